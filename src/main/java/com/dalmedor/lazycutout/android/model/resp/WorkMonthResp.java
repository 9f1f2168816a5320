/*
 * Holds a workMonth or wearCalendar reply; data is null until setData runs, and within it the list
 * of days may be null as well.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Response of workMonth and wearCalendar: the images of some days.
 */
public class WorkMonthResp {
    int code;
    String msg;
    WorkMonthData data;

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

    public WorkMonthData getData() {
        return data;
    }

    public void setData(WorkMonthData data) {
        this.data = data;
    }
}
