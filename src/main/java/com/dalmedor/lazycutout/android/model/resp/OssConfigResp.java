/*
 * Three plain fields with getters and setters; nothing is checked, and data is null until setData
 * runs, so it is tested before its values are read.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of ossConfig.
 */
public class OssConfigResp {
    int code;
    String msg;
    OssConfigData data;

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

    public OssConfigData getData() {
        return data;
    }

    public void setData(OssConfigData data) {
        this.data = data;
    }
}
