/*
 * Wraps a payWechat reply; the order values sit in data, which is null until setData runs and
 * needs testing before use.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of payWechat.
 */
public class PayWechatResp {
    int code;
    String msg;
    PayWechatData data;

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

    public PayWechatData getData() {
        return data;
    }

    public void setData(PayWechatData data) {
        this.data = data;
    }
}
