/* Stand-in for Alipay's repackaged org.json JSONArray (not served): delegates to Android's org.json. */
package org.json.alipay;

import org.json.JSONArray;

import java.util.List;

public class a {
    private final JSONArray array;

    public a(List<Object> list) {
        array = new JSONArray(list);
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
