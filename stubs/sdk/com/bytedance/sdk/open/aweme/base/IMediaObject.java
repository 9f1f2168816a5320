// Stand-in for the Douyin Open SDK's IMediaObject (com.bytedance.ies.ugc.aweme:opensdk-common, not served here).
package com.bytedance.sdk.open.aweme.base;

public interface IMediaObject {
}
