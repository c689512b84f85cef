/* Stand-in for VirtualApp's VAppInstallerParams (a host program, not rebuilt): how to install; the stand-in host takes the defaults. */
package com.lody.virtual.remote;

public class VAppInstallerParams {
    public VAppInstallerParams() {
    }
}
