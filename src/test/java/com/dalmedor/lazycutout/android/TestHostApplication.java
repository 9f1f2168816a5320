package com.dalmedor.lazycutout.android;

import android.app.Application;

import java.lang.reflect.Field;

/**
 * The test host's application (robolectric.properties). Robolectric makes a new application for
 * every test but keeps static fields, so the app's singletons and Picasso's are dropped here, and
 * Picasso's provider, which a device starts from the manifest, gets this application.
 */
public class TestHostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        reset("com.dalmedor.lazycutout.android.MessageMgr", "instance", null);
        reset("com.dalmedor.lazycutout.android.UiMgr", "instance", null);
        reset("com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil", "instance", null);
        for (String s : new String[] {"OSS", "Wechat", "Tiktok", "Kuaishou", "QQ", "Weibo", "AliPhoneLogin"}) {
            reset("com.dalmedor.lazycutout.android.services.Services" + s, "instance", null);
        }
        reset("com.squareup.picasso.Picasso", "singleton", null);
        reset("com.squareup.picasso.PicassoProvider", "context", this);
    }

    private static void reset(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + fieldName, e);
        }
    }
}
