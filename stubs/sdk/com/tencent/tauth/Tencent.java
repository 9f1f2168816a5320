// Stand-in for the QQ Open SDK's com.tencent.tauth.Tencent (com.tencent.tauth:qqopensdk, not served here).
// It cannot talk to the QQ app: "installed?" is answered from the PackageManager, and a share
// request answers through the listener with an error when QQ is missing and a cancel otherwise.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    // Request code the real SDK uses for share results.
    static final int REQUEST_QQ_SHARE = 10103;

    private static boolean isPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        isPermissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String fileProviderAuthority) {
        // The app id and file provider only matter to the QQ app, which this stand-in never reaches.
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
            return;
        }
        // No QQ protocol here: the user is taken to come back without sharing.
        listener.onCancel();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(null);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
