/*
 * Mutable setting record of a key, a value and an enabled flag, filled in through its setters.
 */
package app.core;

public class SettingEntry {

    private String key;
    private String value;
    private boolean enabled;


    public void setKey(String key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
