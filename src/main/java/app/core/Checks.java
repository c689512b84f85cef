/*
 * Argument guards that all route through throwIllegalArgument, so every failure surfaces as an
 * IllegalArgumentException carrying the caller's message unchanged.
 */
package app.core;

public class Checks {
    public static void checkNotNull(Object object, String msg) {
        if (object == null) {
            throwIllegalArgument(msg);
        }
    }

    public static void fail(String msg) {
        throwIllegalArgument(msg);
    }

    private static void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
