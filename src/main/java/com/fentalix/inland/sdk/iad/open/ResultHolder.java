package com.fentalix.inland.sdk.iad.open;

/**
 * The answer of one platform request: its params, whether it filled, the error if not, and the
 * loaded ad (a view, or the views of a draw) where the platform hands one over.
 */
public class ResultHolder<P> {
    private P params;
    private boolean success;
    private int code;
    private String msg;
    private Object ad;

    public P getParams() {
        return params;
    }

    public void setParams(P params) {
        this.params = params;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }
}
