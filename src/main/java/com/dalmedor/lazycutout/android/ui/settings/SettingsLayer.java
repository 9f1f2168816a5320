/*
 * Builds the settings screen from its view binding and turns each entry into a message sent
 * through the MessageMgr singleton, so navigation is done by whoever listens for those ids. The
 * constructor wires the clicks, fills the version label and registers this layer for messages 2000
 * and 2013. handleMessage answers 2000 by sending 1004 and 2013 by rerunning initView. initView
 * only decides, from the stored token, whether the logout entry shows. Entries that open another
 * page unregister the 2000 listener first, and only the constructor registers it again.
 */
package com.dalmedor.lazycutout.android.ui.settings;

import android.content.ClipboardManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerSettingsBinding;
import com.dalmedor.lazycutout.android.databinding.LayerSettingsDialogBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

public class SettingsLayer extends BaseLayer implements MessageHandler {
    AppCompatActivity context;
    LayerSettingsBinding binding;

    public SettingsLayer(AppCompatActivity context){
        this.context = context;
        binding = LayerSettingsBinding.inflate(this.context.getLayoutInflater());
        binding.settingsReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same message that onKeyBack sends, so the return arrow and the hardware back key
                // behave alike.
                MessageMgr.getInstance().sendMessage(1004);
            }
        });

        binding.settingsAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping the 2000 listener before leaving means a 2000 sent while the other page
                // is open no longer reaches handleMessage; nothing in this class adds it back
                // except constructing a new SettingsLayer.
                MessageMgr.getInstance().removeMessageListener(2000,SettingsLayer.this);
                MessageMgr.getInstance().sendMessage(1005);
            }
        });
        binding.settingsPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().removeMessageListener(2000,SettingsLayer.this);
                MessageMgr.getInstance().sendMessage(1007);
            }
        });
        binding.settingsUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().removeMessageListener(2000,SettingsLayer.this);
                MessageMgr.getInstance().sendMessage(1009);
            }
        });
        binding.settingsProblemFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().removeMessageListener(2000,SettingsLayer.this);
                MessageMgr.getInstance().sendMessage(1011);
            }
        });
        // One listener shared by the dialog's backdrop, close and confirm views, so tapping any of
        // the three just hides the top view.
        View.OnClickListener finishDialogEmail = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiMgr.getInstance().hideTop();
            }
        };
        binding.settingsEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog binding is inflated on each tap, so no dialog state carries over
                // between openings.
                LayerSettingsDialogBinding dialogBinding = LayerSettingsDialogBinding.inflate(SettingsLayer.this.context.getLayoutInflater());
                UiMgr.getInstance().showInTop(dialogBinding.getRoot());
                dialogBinding.settingsDialogConfirm.setRadius(90,90,90,90);
                dialogBinding.settingsDialogBg.setOnClickListener(finishDialogEmail);
                dialogBinding.settingsDialogClose.setOnClickListener(finishDialogEmail);
                dialogBinding.settingsDialogConfirm.setOnClickListener(finishDialogEmail);
                // The support address goes to the clipboard as soon as the dialog opens, not when
                // confirm is pressed.
                ClipboardManager clipboard = (ClipboardManager) SettingsLayer.this.context.getSystemService("clipboard");
                clipboard.setText("support@mail.example");
            }
        });

        PackageManager packageManager = this.context.getPackageManager();
        // If the package lookup throws, the version label keeps whatever text the layout gives it.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.context.getPackageName(),0);
            binding.settingsVersion.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Registered once per instance; case 2000 in handleMessage removes this listener again, so
        // it acts at most once.
        MessageMgr.getInstance().addMessageListener(2000,this);
        MessageMgr.getInstance().addMessageListener(2013,this);

    }

    @Override
    public void initView() {
        // Logout is hidden only when the stored token equals the empty string; a null result fails
        // this equals check and shows it. Setting the listener again on each visible pass replaces
        // the previous one.
        if("".equals(SharedPreferencesUtil.getInstance().getString("token"))){
            binding.settingsLogout.setVisibility(View.GONE);
        }else {
            binding.settingsLogout.setVisibility(View.VISIBLE);
            binding.settingsLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageMgr.getInstance().sendMessage(2012);
                }
            });
        }
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        MessageMgr.getInstance().sendMessage(1004);
        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 2000:
                // Unregistering before sending 1004 makes any later 2000 a no-op for this layer.
                MessageMgr.getInstance().removeMessageListener(2000,this);
                MessageMgr.getInstance().sendMessage(1004);
                break;
            case 2013:
                // Rerunning initView on 2013 keeps the logout entry in step with the stored token.
                initView();
        }
    }
}
