package com.dalmedor.lazycutout.android.model.resp;

import java.util.List;

/**
 * One page of templates; count is the total over all pages.
 */
public class TemplateListData {
    int count;
    List<Template> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Template> getList() {
        return list;
    }

    public void setList(List<Template> list) {
        this.list = list;
    }
}
