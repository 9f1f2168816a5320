/*
 * Holds a submitAction reply. Reaching the image URL passes through data and then its Data, and
 * each step may still be null, so each needs testing.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of submitAction. The cut-out's URL is data.Data.ImageURL.
 */
public class SubmitActionResp {
    int code;
    String msg;
    SubmitAction data;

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

    public SubmitAction getData() {
        return data;
    }

    public void setData(SubmitAction data) {
        this.data = data;
    }
}
