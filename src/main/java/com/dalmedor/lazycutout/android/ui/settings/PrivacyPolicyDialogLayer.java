package com.dalmedor.lazycutout.android.ui.settings;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerPrivacypolicyDialogBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

/**
 * First-run consent to the privacy policy and user agreement, shown by 1065. Agreeing stores
 * acceptPrivacyPolicy and sends 1066; disagreeing closes the app, since nothing else may run
 * before consent. The two links open the documents on top of this dialog.
 */
public class PrivacyPolicyDialogLayer extends BaseLayer {
    AppCompatActivity context;
    LayerPrivacypolicyDialogBinding binding;

    public PrivacyPolicyDialogLayer(AppCompatActivity context){
        this.context = context;
        binding = LayerPrivacypolicyDialogBinding.inflate(this.context.getLayoutInflater());
        binding.mainLayerDialogBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before 1066 is sent, so the OSS and Umeng start already see consent.
                SharedPreferencesUtil.getInstance().putBoolean("acceptPrivacyPolicy", true);
                MessageMgr.getInstance().sendMessage(1066);
            }
        });
        binding.mainLayerDialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyDialogLayer.this.context.finish();
            }
        });
        binding.textviewYinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1007);
            }
        });
        binding.textviewYonghuxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1009);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        // The dialog stays until the user agrees or disagrees.
        return false;
    }
}
