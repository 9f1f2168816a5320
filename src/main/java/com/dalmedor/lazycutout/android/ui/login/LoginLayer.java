/*
 * Login layer built from one view binding and offering two routes, ServicesAliPhoneLogin and
 * ServicesWechat. Both routes first require the agreement checkbox, then report an analytics map
 * as message 2017 before starting the login. Other controls send fixed MessageMgr codes: 1015 to
 * close with a status bar colour, 1009 for the user agreement and 1007 for the privacy policy.
 * initView unchecks the box and initialises the phone-login service, so the agreement must be
 * confirmed again each time.
 */
package com.dalmedor.lazycutout.android.ui.login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerLoginBinding;
import com.dalmedor.lazycutout.android.services.ServicesAliPhoneLogin;
import com.dalmedor.lazycutout.android.services.ServicesWechat;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginLayer extends BaseLayer {
    private final static String TAG = "com.dalmedor.lazycutout.android.ui.login.LoginLayer";
    private LayerLoginBinding binding;
    /**
     * Sent with message 1015 when the return button is pressed. A caller can change it with the
     * setter before then.
     */
    private String statusBarColorWhenLoginLayerClose = "#FFFFFF";
    AppCompatActivity context;

    public String getStatusBarColorWhenLoginLayerClose() {
        return statusBarColorWhenLoginLayerClose;
    }

    public void setStatusBarColorWhenLoginLayerClose(String statusBarColorWhenLoginLayerClose) {
        this.statusBarColorWhenLoginLayerClose = statusBarColorWhenLoginLayerClose;
    }

    public LoginLayer(AppCompatActivity context) {
        super();
        this.context = context;
        // The binding is inflated once, so the listeners below attach to the same views that
        // getBinding returns.
        binding = LayerLoginBinding.inflate(context.getLayoutInflater());
        //region 公共事件
        binding.oneclickSubmitBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing dims the button to 0.35 alpha, and release or cancel restores it.
                // Returning false lets the view go on handling the touch, so its click listener
                // still fires.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    binding.oneclickSubmitBackground.setAlpha(0.35f);
                } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    binding.oneclickSubmitBackground.setAlpha(1);
                }
                return false;
            }
        });
        binding.oneclickProgressbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.oneclickProgressbar.setVisibility(View.GONE);
            }
        });
        binding.oneclickSubmitBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unchecked, only the 2007 notice is sent and no login starts.
                if(!binding.loginCheckbox.isChecked()) {
                    MessageMgr.getInstance().sendMessage(2007, "请同意《用户协议》和《隐私策略》");
                    return;
                }
                //update for dataanalysis
                Map<String, String> map = new HashMap<>();
                // The analytics map is sent before login() is called, so the event is recorded
                // even if the login later fails.
                map.put("eventName", "Login_Operation");
                map.put("operation", "yijian");
                MessageMgr.getInstance().sendMessage(2017, map);
                ServicesAliPhoneLogin.getInstance().login();
            }
        });
        binding.oneclickWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!binding.loginCheckbox.isChecked()) {
                    MessageMgr.getInstance().sendMessage(2007, "请同意《用户协议》和《隐私策略》");
                    return;
                }
                // The install check comes before the analytics event, so a missing client gets
                // only a toast and no event is sent.
                boolean isWeChatInstalled = ServicesWechat.getInstance().isWXAppInstalled();
                if(!isWeChatInstalled) {
                    String msg2 = context.getResources().getString(R.string.You_havent_installed_WeChat_client);
                    Toast.makeText(context, msg2, Toast.LENGTH_SHORT).show();
                    return;
                }
                //update for dataanalysis
                Map<String, String> map = new HashMap<>();
                map.put("eventName", "Login_Operation");
                map.put("operation", "wechat");
                MessageMgr.getInstance().sendMessage(2017, map);
                // The service is initialised lazily on first use, and only when it has not yet
                // reported success.
                if(!ServicesWechat.getInstance().isInitSuccess()) {
                    ServicesWechat.getInstance().init(context);
                }
                ServicesWechat.getInstance().login();
            }
        });
        binding.oneclickReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1015, statusBarColorWhenLoginLayerClose);
                // Clears the flag that WorkAdapter sets when an empty token sends the user here.
                SharedPreferencesUtil.getInstance().putBoolean("needOpenPickUpPhotoLayer", false);
            }
        });
        binding.oneclickUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1009);
            }
        });
        binding.oneclickPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1007);
            }
        });
        //endregion
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public void initView() {
        // Unchecking on every init means an earlier acceptance does not carry over to the next
        // time the layer is shown.
        binding.loginCheckbox.setChecked(false);
        ServicesAliPhoneLogin.getInstance().init(context);
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }
    public void getResultWithToken(String token){
    }
}
