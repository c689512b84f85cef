/*
 * Callback contract that supplies an extra map of string key-value parameters when asked.
 */
package app.core;

import java.util.HashMap;

public interface ExtraParamsProvider {
    HashMap<String,String> getExtraParams();
}
