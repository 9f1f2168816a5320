/*
 * Wraps the watermark dialog layout and lets the caller attach handlers to its cancel and confirm
 * buttons; the back-key and initView hooks do nothing.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.databinding.EditphotoWatermarkDialogBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class WaterMarkDialogLayer extends BaseLayer
{
    AppCompatActivity context;
    EditphotoWatermarkDialogBinding binding;

    public WaterMarkDialogLayer(AppCompatActivity context)
    {
        this.context = context;
        binding = EditphotoWatermarkDialogBinding.inflate(context.getLayoutInflater());
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    @Override
    public void initView()
    {

    }

    /**
     * Each setter replaces any earlier listener on its button. Passing null leaves the button with
     * no click handler.
     */
    public void setCancelClickedListener(View.OnClickListener onCancelClickedListen)
    {
        binding.editphotoWatermarkBtnCancel.setOnClickListener(onCancelClickedListen);
    }

    public void setConfirmClickedListener(View.OnClickListener onConfirmClickedLis)
    {
        binding.editphotoWatermarkBtnConfirm.setOnClickListener(onConfirmClickedLis);
    }
}
