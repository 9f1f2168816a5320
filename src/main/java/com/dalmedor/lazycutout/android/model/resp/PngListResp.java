/*
 * Holds a pngList reply as code, msg and data; data starts null, and its list of person cut-outs
 * can only be reached once data is set.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of pngList: the person cut-outs of one page.
 */
public class PngListResp {
    int code;
    String msg;
    PngListData data;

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

    public PngListData getData() {
        return data;
    }

    public void setData(PngListData data) {
        this.data = data;
    }
}
