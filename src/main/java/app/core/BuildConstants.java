/*
 * Compile-time build flags and names; as static final primitives and strings they are inlined into
 * callers, so changing one means recompiling its users.
 */
package app.core;

public final class BuildConstants {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.gyf.immersionbar.components";

    /**
     * @deprecated Same value as {@link #LIBRARY_PACKAGE_NAME}.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = LIBRARY_PACKAGE_NAME;

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int INVALID_ID = -1;
    public static final String EMPTY_TEXT = "";

}
