/* Stand-in for VirtualApp's VAppInstallerResult (a host program, not rebuilt): the outcome of one install. */
package com.lody.virtual.remote;

public class VAppInstallerResult {
    public static final int STATUS_SUCCESS = 0;
    /** The file is missing, no APK, or its manifest names no package. */
    public static final int STATUS_BAD_APK = 1;
    /** The APK could not be copied into the host's app directory. */
    public static final int STATUS_COPY_FAILED = 2;

    public final int status;
    public final String packageName;

    public VAppInstallerResult(int status, String packageName) {
        this.status = status;
        this.packageName = packageName;
    }
}
