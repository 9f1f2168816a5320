/*
 * Holds one templetList reply; data.count is the total over all pages while data.list is only this
 * page, so the two differ whenever more pages remain.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of templetList: one page of templates.
 */
public class TemplateListResp {
    int code;
    String msg;
    TemplateListData data;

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

    public TemplateListData getData() {
        return data;
    }

    public void setData(TemplateListData data) {
        this.data = data;
    }
}
