/*
 * Holds a templateWorklist reply as code, msg and data; nothing here checks them, and data remains
 * null until setData runs, so its list needs a null test.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of templateWorklist: one page of saved works.
 */
public class TemplateWorkListResp {
    int code;
    String msg;
    TemplateWorkListData data;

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

    public TemplateWorkListData getData() {
        return data;
    }

    public void setData(TemplateWorkListData data) {
        this.data = data;
    }
}
