/*
 * Mutable holder of a primary and a secondary string. The fields are public, so they can also be
 * written directly, bypassing the setters.
 */
package app.core;

public class StringPair {
    public String secondary;
    public String primary;

    public String getSecondary() {
        return secondary;
    }

    public String getPrimary() {
        return primary;
    }

    public void setSecondary(String extendAppCode) {
        this.secondary = extendAppCode;
    }

    public void setPrimary(String appCode) {
        this.primary = appCode;
    }
}
