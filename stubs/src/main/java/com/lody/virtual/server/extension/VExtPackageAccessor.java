/* Stand-in for VirtualApp's extension-engine helper (a host program, not rebuilt): the stand-in host runs no extension engine. */
package com.lody.virtual.server.extension;

public class VExtPackageAccessor {
    /** Whether the extension engine is up: never here. */
    public static boolean hasExtPackageBootPermission() {
        return false;
    }
}
