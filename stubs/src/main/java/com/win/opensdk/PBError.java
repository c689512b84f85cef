/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): the error a request reports. */
package com.win.opensdk;

public class PBError {
    static final PBError NO_FILL = new PBError(1001, "no fill");
    private final int code;
    private final String msg;

    public PBError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
