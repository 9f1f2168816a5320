// Stand-in for the Douyin Open SDK's Share (com.bytedance.ies.ugc.aweme:opensdk-common, not served here).
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

public class Share {
    public static class Request {
        public MediaContent mMediaContent;
    }
}
