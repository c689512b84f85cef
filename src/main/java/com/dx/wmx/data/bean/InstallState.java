/*
 * Lists the install and download stages. Each has a numeric code and a display text; the codes run
 * from 0 to 6 in declaration order.
 */
package com.dx.wmx.data.bean;

public enum InstallState {
    CHECKING(0, "检测中"),
    INSTALLING(1, "安装中"),
    INSTALLED(2, "已安装"),
    INSTALL_FAILED(3, "安装失败"),
    DOWNLOADING(4, "下载中"),
    DOWNLOAD_FAILED(5, "下载失败"),
    CHECK_FAILED(6, "检测失败");

    /**
     * Codes are fixed per constant, so they stay the same if constants are reordered, unlike
     * ordinal().
     */
    private final int state;
    private final String text;

    InstallState(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }
}
