// Stand-in for the Kuaishou Open SDK's IKwaiOpenAPI (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
// "Listerer" is the SDK's own spelling.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

public interface IKwaiOpenAPI {
    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    void setOpenSdkConfig(OpenSdkConfig config);

    String getOpenAPISessionId();

    boolean sendReq(BaseReq req, Activity activity);
}
