/*
 * String constants used as parameter keys for strength and index values.
 */
package app.core;

public final class ParamKeys {
    public static final String STRENGTH = "Strength";
    public static final String INDEX = "Index";
}
