// Part of the stand-in for the Kuaishou Open SDK (com.github.kwaisocial:kwai-opensdk-withauth, not served here):
// maps the SDK's platform names to the app packages and answers "installed?" from the PackageManager.
package com.kwai.auth;

import android.content.Context;
import android.content.pm.PackageManager;

public class KwaiApps {
    public static String packageOf(String platform) {
        return "nebula_app".equals(platform) ? "com.kuaishou.nebula" : "com.smile.gifmaker";
    }

    public static boolean anyInstalled(Context context, String[] platforms) {
        for (String platform : platforms) {
            try {
                context.getPackageManager().getPackageInfo(packageOf(platform), 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next platform
            }
        }
        return false;
    }
}
