/*
 * Fixed string keys for slimming configuration entries: per-region strengths, slim flags,
 * orientation and debug. Changing a literal changes the key that every reader must use.
 */
package app.core;

public class SlimConfigKeys {
    public static final String BODY_SLIM_STRENGTH = "BodySlimStrength";
    public static final String LEG_SLIM_STRENGTH = "LegSlimStrength";
    public static final String WAIST_SLIM_STRENGTH = "WaistSlimStrength";
    public static final String SHOULDER_SLIM_STRENGTH = "ShoulderSlimStrength";
    public static final String HIP_SLIM_STRENGTH = "HipSlimStrength";
    public static final String HEAD_SLIM = "HeadSlim";
    public static final String LEG_SLIM = "LegSlim";
    public static final String CLEAR_SLIM = "ClearSlim";
    public static final String ORIENTATION = "Orientation";
    public static final String DEBUG = "Debug";
}
