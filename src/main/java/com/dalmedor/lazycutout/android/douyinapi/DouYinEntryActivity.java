/*
 * Activity that, in onCreate after the super call, passes itself to the ServicesTiktok singleton.
 * It sets no layout and has no other logic.
 */
package com.dalmedor.lazycutout.android.douyinapi;

import android.app.Activity;
import android.os.Bundle;

import com.dalmedor.lazycutout.android.services.ServicesTiktok;

public class DouYinEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServicesTiktok.getInstance().setDouYinEntryActivityWeakReference(this);
    }
}
