// Stand-in for the Kuaishou Open SDK's IKwaiAPIEventListener (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
