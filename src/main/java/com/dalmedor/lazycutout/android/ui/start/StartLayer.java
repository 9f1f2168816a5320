/*
 * Shows the start screen and sends message 1001 once, through whichever comes first: a 2-second
 * timer, a tap on the background, or an incoming message 2010. All three paths share the delayed
 * runnable and the startSent flag. Cancelling the runnable stops the timer, and the flag blocks a
 * second send. When the "acceptPrivacyPolicy" preference is true, the constructor also initializes
 * OSS and UMeng, logs display and device details, and saves the package name.
 */
package com.dalmedor.lazycutout.android.ui.start;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerStartBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.FullscreenUtil;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.ScheduledExecutorService;

public class StartLayer extends BaseLayer implements MessageHandler {
    private AppCompatActivity context;
    private LayerStartBinding binding;
    /**
     * Class.toString() prefixes "class ", so log lines are tagged with "class " plus the full
     * class name.
     */
    private static final String TAG = StartLayer.class.toString();

    private ScheduledExecutorService pool = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this layer, so
     * construction must happen on a looper thread such as the main thread.
     */
    private Handler mHandler = new Handler();
    private boolean startSent = false;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendStartOnce();
        }
    };

    /**
     * This is the only place 1001 is sent; the flag is checked and set before sending, so a second
     * caller returns early.
     */
    private void sendStartOnce() {
        if (startSent) {
            return;
        }
        startSent = true;
        MessageMgr.getInstance().sendMessage(1001);
    }


    public StartLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerStartBinding.inflate(context.getLayoutInflater());
        binding.startLayerBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending timer stops it from firing later; the flag inside
                // sendStartOnce would block a second send anyway.
                mHandler.removeCallbacks(runnable);
                sendStartOnce();
            }
        });

        // 2秒后自动跳转
        mHandler.postDelayed(runnable, 2000);

        // 如果同意隐私
        if(SharedPreferencesUtil.getInstance().getBoolean("acceptPrivacyPolicy")){
            // 初始化OSS
            ServicesOSS.getInstance(context);

            // 初始化友盟
            UMConfigure.init(context, "UMENG_APP_KEY_PLACEHOLDER", "VIVO", UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.submitPolicyGrantResult(context, true);

            // These values are used only for the debug log lines below; pixels holds the density
            // scale factor, not a pixel count.
            float pixels = context.getResources().getDisplayMetrics().density;
            int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            float xdpi = context.getResources().getDisplayMetrics().xdpi;
            float ydpi = context.getResources().getDisplayMetrics().ydpi;
            // heightPixels1 holds the status bar height that Commom reports, not a screen height.
            int heightPixels1 = Commom.getStatusBarHeight(context);

            String packageName = Commom.getPackageName(context);

            // 输出设备相关参数
            Log.d(TAG, "屏幕参数.density:" + String.valueOf(pixels));
            Log.d(TAG, "屏幕参数.densityDpi:" + String.valueOf(densityDpi));
            Log.d(TAG, "屏幕参数.scaledDensity:" + String.valueOf(scaledDensity));
            Log.d(TAG, "屏幕参数.widthPixels:" + String.valueOf(widthPixels));
            Log.d(TAG, "屏幕参数.heightPixels:" + String.valueOf(heightPixels));
            Log.d(TAG, "屏幕参数.xdpi:" + String.valueOf(xdpi));
            Log.d(TAG, "屏幕参数.ydpi:" + String.valueOf(ydpi));
            Log.d(TAG, "屏幕参数.statusBarHeight:" + String.valueOf(heightPixels1));
            Log.d(TAG, "包名：" + packageName);
            Log.d(TAG, "资源类型:" + DensityUtil.getResolution(context));
            Log.d(TAG, "生产厂商：" + String.valueOf(Build.MANUFACTURER));
            Log.d(TAG, "品牌：" + String.valueOf(Build.BRAND));
            Log.d(TAG, "型号：" + String.valueOf(Build.MODEL));
            Log.d(TAG, "Android版本：" + String.valueOf(Build.VERSION.RELEASE));

            // 存储包名
            SharedPreferencesUtil.getInstance().putString("package_name",packageName);

        }

    }

    @Override
    public void initView()
    {
        // Makes the layout full screen but keeps the status bar, then colors the status bar to
        // match the start screen.
        FullscreenUtil.setFullScreenWithStatusBar(this.context, this.binding);
        FullscreenUtil.setStatusBarBackgroundColor(this.context, "#301F30");


    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }


    /**
     * Only message 2010 is acted on; any other message is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        // Removing the runnable only stops the timer. If a tap or the timer already sent 1001,
        // nothing more is sent.
        if(msg.what == 2010){
            // 取消倒计时
            mHandler.removeCallbacks(runnable);
            // 立即跳转
            sendStartOnce();
        }
    }
}
