// Stand-in for the Kuaishou Open SDK's ILoginListener (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
package com.kwai.auth;

import com.kwai.auth.common.InternalResponse;

public interface ILoginListener {
    void onSuccess(InternalResponse response);

    void onFailed(String state, int errCode, String errMsg);

    void onCancel();
}
