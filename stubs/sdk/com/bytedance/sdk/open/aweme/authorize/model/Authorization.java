// Stand-in for the Douyin Open SDK's Authorization (com.bytedance.ies.ugc.aweme:opensdk-common, not served here).
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static class Response extends BaseResp {
        public String grantedPermissions;

        public Response() {
            super(2);
        }
    }
}
