/*
 * A dialog layer built on BaseLayer through view binding. The constructor fills in the title and
 * message and wires the buttons. initView then shows one of two button rows according to
 * dialogButtonStyle. Cancel and close buttons post message 2008 through MessageMgr, and confirm
 * buttons run the optional callback before taking that same hide path.
 */
package com.dalmedor.lazycutout.android.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerDialogBinding;
import com.dalmedor.lazycutout.android.type.IDialogConfirm;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class DialogLayer extends BaseLayer {

    LayerDialogBinding binding ;
    IDialogConfirm dialogConfirm;
    /**
     * 1 shows dialogButtonsType1; any other value, including this default 2, shows
     * dialogButtonsType2.
     */
    int dialogButtonStyle = 2;


    public DialogLayer(AppCompatActivity context, String title, String message, IDialogConfirm dialogConfirm) {

        //1.通过 layer_dialog 生成 View，并把 layer_dialog 作为布局填充到生成的view上
        binding = LayerDialogBinding.inflate(context.getLayoutInflater());

        //动作交给layer去执行，因此传入到layer
        this.dialogConfirm = dialogConfirm;

        //2.把其他的设计交给layer自己处理，在构造类中就开始生成对应布局和基础的设计
        binding.mainLayerDialogTitle.setText(title);
        binding.mainLayerDialogMessage.setText(message);
        // The three dismissing buttons share one listener, and each button row has its own confirm
        // button.
        binding.mainLayerDialogBtnCancel.setOnClickListener(hideDialog);
        binding.mainLayerDialogBtnClose.setOnClickListener(hideDialog);
        binding.mainLayerDialogBtnCancel2.setOnClickListener(hideDialog);
        binding.mainLayerDialogBtnConfirm.setOnClickListener(onConfirm);
        binding.mainLayerDialogBtnConfirm2.setOnClickListener(onConfirm);

    }


    @Override
    public void initView() {

        // The style is read only here, so setButtonStyle matters only if called before initView
        // runs.
        if(dialogButtonStyle == 1){
            binding.dialogButtonsType1.setVisibility(View.VISIBLE);
            binding.dialogButtonsType2.setVisibility(View.GONE);
        }else{
            binding.dialogButtonsType1.setVisibility(View.GONE);
            binding.dialogButtonsType2.setVisibility(View.VISIBLE);
        }
    }

    public void setButtonStyle(int btnStyle)
    {
        dialogButtonStyle = btnStyle;
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        // Back key returns false and posts no hide message.
        return false;
    }


    /**
     * Field initializers run before the constructor body, so both listeners already exist when the
     * constructor attaches them.
     */
    View.OnClickListener hideDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MessageMgr.getInstance().sendMessage(2008);
        }
    };

    View.OnClickListener onConfirm = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The callback is optional; the dialog hides either way, always after the callback
            // returns.
            if(dialogConfirm!=null)
                dialogConfirm.onConfirm();
            hideDialog.onClick(v);
        }
    };
}
