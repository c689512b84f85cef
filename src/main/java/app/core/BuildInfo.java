/*
 * Compile-time build constants: a non-debug release build with no flavor, version code -1 and an
 * empty version name, where both package constants hold the same value.
 */
package app.core;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.gyf.immersionbar";
    @Deprecated
    public static final String LEGACY_PACKAGE = "com.gyf.immersionbar";
    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
