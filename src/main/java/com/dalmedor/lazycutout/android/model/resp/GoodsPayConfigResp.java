/*
 * Carries a goodsPayConfig reply in three plain fields. code starts at 0 and msg and data at null,
 * and nothing here validates them, so data needs a null check.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of goodsPayConfig: the goods on sale.
 */
public class GoodsPayConfigResp {
    int code;
    String msg;
    GoodsPayConfigData data;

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

    public GoodsPayConfigData getData() {
        return data;
    }

    public void setData(GoodsPayConfigData data) {
        this.data = data;
    }
}
