/* Stand-in for the host program's scan-page flag (com.xwx, not rebuilt): whether the virtual app's scanner page is showing. */
package com.xwx;

public class ScanPageState {
    private static final ScanPageState INSTANCE = new ScanPageState();
    private volatile boolean scanPage;

    public static ScanPageState getInstance() {
        return INSTANCE;
    }

    public void setScanPage(boolean scanPage) {
        this.scanPage = scanPage;
    }

    public boolean isScanPage() {
        return scanPage;
    }
}
