package com.dalmedor.lazycutout.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dalmedor.lazycutout.android.services.ServicesWechat;

/**
 * Entry screen WeChat opens with its login and share results. It only registers itself with the
 * ServicesWechat singleton, which hands the intent to the WeChat API and finishes this screen.
 */
public class WXEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServicesWechat.getInstance().setWxEntryActivityWeakReference(this);
    }
}
