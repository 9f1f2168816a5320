// Stand-in for the Douyin Open SDK's BaseResp (com.bytedance.ies.ugc.aweme:opensdk-common, not served here).
// Type 2 is an authorisation result, type 4 a share result; error code 0 is success.
package com.bytedance.sdk.open.aweme.common.model;

public class BaseResp {
    public int errorCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
