/*
 * Holds the code, msg and data of an articleList reply with no checks; data stays null until
 * setData runs, so it needs testing before its list is read.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of articleList: the item cut-outs of one page.
 */
public class ArticleListResp {
    int code;
    String msg;
    ArticleListData data;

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

    public ArticleListData getData() {
        return data;
    }

    public void setData(ArticleListData data) {
        this.data = data;
    }
}
