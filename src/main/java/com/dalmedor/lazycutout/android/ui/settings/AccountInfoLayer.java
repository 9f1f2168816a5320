package com.dalmedor.lazycutout.android.ui.settings;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerAccountInfoBinding;
import com.dalmedor.lazycutout.android.services.ServicesAliPhoneLogin;
import com.dalmedor.lazycutout.android.services.ServicesWechat;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

/**
 * Account page (1005): the stored nickname, mobile and WeChat binding, one row each. A row that is
 * not bound yet starts the binding: phone through the one-click phone service, WeChat through a
 * WeChat authorisation with fromAccountInfoLayer set, so ServicesWechat binds instead of logging
 * in. Return and back send 1006. It listens for 2011, which follows a WeChat binding.
 */
public class AccountInfoLayer extends BaseLayer implements MessageHandler {
    AppCompatActivity context;
    LayerAccountInfoBinding binding;

    public AccountInfoLayer(AppCompatActivity context){
        this.context = context;
        binding = LayerAccountInfoBinding.inflate(this.context.getLayoutInflater());
        binding.accountInfoReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1006);
            }
        });
        binding.accountInfoPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bound mobile is only shown; ServicesAliPhoneLogin stores the new one.
                if("".equals(SharedPreferencesUtil.getInstance().getString("mobile"))){
                    ServicesAliPhoneLogin.getInstance().bind();
                }
            }
        });
        binding.accountInfoWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SharedPreferencesUtil.getInstance().getBoolean("is_bind_wx")){
                    return;
                }
                if(!ServicesWechat.getInstance().isWXAppInstalled()) {
                    String msg = AccountInfoLayer.this.context.getResources().getString(R.string.You_havent_installed_WeChat_client);
                    Toast.makeText(AccountInfoLayer.this.context, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // ServicesWechat reads the flag when the user info arrives and clears it after bindWX.
                SharedPreferencesUtil.getInstance().putBoolean("fromAccountInfoLayer", true);
                if(!ServicesWechat.getInstance().isInitSuccess()) {
                    ServicesWechat.getInstance().init(AccountInfoLayer.this.context);
                }
                ServicesWechat.getInstance().login();
            }
        });
        binding.accountInfoBtnDestroyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1013);
            }
        });

        MessageMgr.getInstance().addMessageListener(2011,this);
    }

    @Override
    public void initView() {
        // The phone binding needs the one-click service set up with this activity, as login does.
        ServicesAliPhoneLogin.getInstance().init(context);
        showAccount();
    }

    private void showAccount() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        setRowValue(binding.accountInfoLogin, sp.getString("nickname"));
        String mobile = sp.getString("mobile");
        setRowValue(binding.accountInfoPhone, "".equals(mobile) ? "未绑定" : mobile);
        setRowValue(binding.accountInfoWechat, sp.getBoolean("is_bind_wx") ? "已绑定" : "未绑定");
    }

    /**
     * A row shows its value in the TextView that follows its label; a row holding only its label
     * shows no value.
     */
    private void setRowValue(ViewGroup row, String value) {
        boolean labelSeen = false;
        for(int i = 0; i < row.getChildCount(); i++){
            if(row.getChildAt(i) instanceof TextView){
                if(labelSeen){
                    ((TextView) row.getChildAt(i)).setText(value);
                    return;
                }
                labelSeen = true;
            }
        }
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        MessageMgr.getInstance().sendMessage(1006);
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 2011:
                // Sent from the binding's HTTP callback, so the rows are refreshed on the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAccount();
                    }
                });
                break;
        }
    }
}
