// Stand-in for the Douyin Open SDK's BaseReq (com.bytedance.ies.ugc.aweme:opensdk-common, not served here).
package com.bytedance.sdk.open.aweme.common.model;

public class BaseReq {
}
