/*
 * Shows a preview screen with two buttons: one sends message 1021 and the other sends message
 * 1098. Whatever listens for those codes handles the response. The layer keeps no state besides
 * its binding and activity, so initView has nothing to reset.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.enhanceFace;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerXiufuPreviewBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class EnhanceFacePreviewLayer extends BaseLayer {
    LayerXiufuPreviewBinding binding;
    AppCompatActivity context;

    public EnhanceFacePreviewLayer(AppCompatActivity activity){
        this.context = activity;
        binding = LayerXiufuPreviewBinding.inflate(activity.getLayoutInflater());
        binding.xiufuPreviewButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1021);
            }
        });
        binding.xiufuPreviewFinish.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1098);
            }
        });
    }

    @Override
    public void initView(){}

    @Override
    public ViewBinding getBinding(){
        return binding;
    }

    @Override
    public boolean onKeyBack(){
        return false;
    }


}
