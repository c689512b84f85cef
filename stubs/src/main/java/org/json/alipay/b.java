/* Stand-in for Alipay's repackaged org.json JSONObject (not served): delegates to Android's org.json. */
package org.json.alipay;

import org.json.JSONObject;

import java.util.Map;

public class b {
    private final JSONObject object;

    public b(Map<String, Object> map) {
        object = new JSONObject(map);
    }

    /** quote(): the string as a JSON string literal. */
    public static String c(String string) {
        return JSONObject.quote(string);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
