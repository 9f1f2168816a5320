package com.dalmedor.lazycutout.android.ui.login;

import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.R;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Look of the one-click phone login page. It is built from the auth helper, so init runs after the
 * helper exists, and configAuthPage hands the page settings to that helper.
 */
public class BaseUIConfig {
    private AppCompatActivity mActivity;
    private PhoneNumberAuthHelper mAuthHelper;
    private int mScreenWidthDp;

    public BaseUIConfig(AppCompatActivity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /**
     * There is one page style, a full-screen portrait page, so the type is not read.
     */
    public static BaseUIConfig init(int type, AppCompatActivity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig(activity, authHelper);
    }

    public void configAuthPage() {
        // 按屏幕宽度设置登录按钮宽度，两侧各留30dp
        mScreenWidthDp = AppUtils.px2dp(mActivity, AppUtils.getPhoneWidthPixels(mActivity));
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavText(mActivity.getResources().getString(R.string.app_name))
                .setLogoImgPath("app_icon")
                .setLogBtnWidth(mScreenWidthDp - 60)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .create());
    }
}
