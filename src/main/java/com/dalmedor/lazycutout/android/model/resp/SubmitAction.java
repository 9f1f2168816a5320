/*
 * Pairs a request id with a SubmitAction_Data object, so the image URL is reached as
 * getData().getImageURL(). getData returns null until it is set.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class SubmitAction {
    String RequestId;
    SubmitAction_Data Data;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public SubmitAction_Data getData() {
        return Data;
    }

    public void setData(SubmitAction_Data data) {
        Data = data;
    }
}
