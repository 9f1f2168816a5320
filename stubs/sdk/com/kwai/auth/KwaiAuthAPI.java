// Stand-in for the Kuaishou Open SDK's KwaiAuthAPI (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
// It cannot talk to the Kuaishou apps: a login request answers onFailed with -1005 (app not
// installed) when none of the request's platforms is installed, and onCancel otherwise.
package com.kwai.auth;

import android.app.Activity;
import android.app.Application;

import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

public class KwaiAuthAPI {
    public static final int ERR_APP_NOT_INSTALLED = -1005;

    private static KwaiAuthAPI instance;

    public static void init(Application application) {
        instance = new KwaiAuthAPI();
    }

    public static KwaiAuthAPI getInstance() {
        return instance;
    }

    public boolean sendRequest(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        if (!KwaiApps.anyInstalled(activity, request.getPlatformArray())) {
            listener.onFailed(request.getState(), ERR_APP_NOT_INSTALLED, "kwai app not installed");
            return false;
        }
        listener.onCancel();
        return false;
    }
}
