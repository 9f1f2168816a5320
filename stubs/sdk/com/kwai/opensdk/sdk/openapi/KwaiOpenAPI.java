// Stand-in for the Kuaishou Open SDK's KwaiOpenAPI (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
// It cannot talk to the Kuaishou apps: a request answers every added listener with error -1005
// (app not installed) when none of its platforms is installed, and -1 (cancelled) otherwise.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.auth.KwaiApps;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    private final List<IKwaiAPIEventListener> listeners = new ArrayList<>();
    private final String sessionId = UUID.randomUUID().toString();
    private OpenSdkConfig config;

    public KwaiOpenAPI(Activity activity) {
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public boolean sendReq(BaseReq req, Activity activity) {
        BaseResp resp = new BaseResp(req.getCommand());
        resp.transaction = req.transaction;
        if (!KwaiApps.anyInstalled(activity, req.getPlatformArray())) {
            resp.errorCode = KwaiAuthAPI.ERR_APP_NOT_INSTALLED;
            resp.errorMsg = "kwai app not installed";
        } else {
            resp.errorCode = -1;
            resp.errorMsg = "cancelled";
        }
        for (IKwaiAPIEventListener listener : listeners) {
            listener.onRespResult(resp);
        }
        return false;
    }
}
