/*
 * Plain holder of the order values a WeChat Pay request is built from, each kept exactly as set
 * with no checks or defaults beyond null and 0. appid, partnerid, prepayid, noncestr and sign feed
 * the request fields of the same names, and out_trade_no stays with the app's own order.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * WeChat Pay order fields for PayReq, under PayWechatResp.data.
 */
public class PayWechatData {
    String appid;
    String partnerid;
    String prepayid;
    String noncestr;
    /**
     * A long, unlike the string fields beside it, so a string field filled from it needs
     * converting.
     */
    long timestamp;
    String sign;
    String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
