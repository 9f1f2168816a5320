// Stand-in for the Kuaishou Open SDK's SinglePicturePublish (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
package com.kwai.opensdk.sdk.model.postshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class SinglePicturePublish {
    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public String getCommand() {
            return "SinglePicturePublish";
        }
    }
}
