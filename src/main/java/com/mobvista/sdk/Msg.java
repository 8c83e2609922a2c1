package com.mobvista.sdk;

/**
 * What a listener's onAdError receives: the status (500 for every failure) and its text.
 */
public final class Msg {
    private int status;
    private String msg;

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
