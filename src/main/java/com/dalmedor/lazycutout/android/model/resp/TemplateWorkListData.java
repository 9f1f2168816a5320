package com.dalmedor.lazycutout.android.model.resp;

import java.util.List;

/**
 * One page of saved works, under TemplateWorkListResp.data.
 */
public class TemplateWorkListData {
    List<TemplateWork> list;

    public List<TemplateWork> getList() {
        return list;
    }

    public void setList(List<TemplateWork> list) {
        this.list = list;
    }
}
