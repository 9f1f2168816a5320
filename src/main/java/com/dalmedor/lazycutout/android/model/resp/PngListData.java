package com.dalmedor.lazycutout.android.model.resp;

import java.util.List;

/**
 * One page of person cut-outs, under PngListResp.data.
 */
public class PngListData {
    List<Png> list;

    public List<Png> getList() {
        return list;
    }

    public void setList(List<Png> list) {
        this.list = list;
    }
}
