package com.dalmedor.lazycutout.android.model.resp;

import java.util.List;

/**
 * Calendar entries, under WorkMonthResp.data.
 */
public class WorkMonthData {
    /**
     * Null, not empty, until setList runs.
     */
    List<WorkMonth> list;

    public List<WorkMonth> getList() {
        return list;
    }

    public void setList(List<WorkMonth> list) {
        this.list = list;
    }
}
