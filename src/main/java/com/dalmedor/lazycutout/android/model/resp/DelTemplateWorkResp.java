package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of delPng and delTempletWork.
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
