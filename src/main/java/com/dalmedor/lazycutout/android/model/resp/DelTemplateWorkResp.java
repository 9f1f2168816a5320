package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of delPng, delTempletWork and destroyAccount: the code and its message.
 */
public class DelTemplateWorkResp {
    int code;
    String msg;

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
}
