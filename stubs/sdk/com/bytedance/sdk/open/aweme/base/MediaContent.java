// Stand-in for the Douyin Open SDK's MediaContent (com.bytedance.ies.ugc.aweme:opensdk-common, not served here).
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public IMediaObject mMediaObject;
}
