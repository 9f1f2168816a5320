package com.dalmedor.lazycutout.android.model.resp;

import java.util.List;

/**
 * One page of item cut-outs, under ArticleListResp.data.
 */
public class ArticleListData {
    List<Article> list;

    public List<Article> getList() {
        return list;
    }

    public void setList(List<Article> list) {
        this.list = list;
    }
}
