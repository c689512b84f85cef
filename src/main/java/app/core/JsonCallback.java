/*
 * A callback that receives one JSONObject through onJsonReceived.
 */
package app.core;

import org.json.JSONObject;

public interface JsonCallback{
    void onJsonReceived(JSONObject json);
}
