/*
 * A full-screen error layer. The constructor inflates the binding, and setText fills in the
 * message. The exit button only posts a message code, so another handler decides what exiting
 * does.
 */
package com.dalmedor.lazycutout.android.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerErrorBinding;

public class ErrorLayer extends BaseLayer
{
    LayerErrorBinding binding;

    public ErrorLayer(AppCompatActivity activity)
    {
        binding = LayerErrorBinding.inflate(activity.getLayoutInflater());

        binding.btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // confirm exiting the app
                MessageMgr.getInstance().sendMessage(2004);
            }
        });
    }

    public ViewBinding getBinding()
    {
        return binding;
    }

    /**
     * The text can be replaced at any time after construction.
     */
    public void setText(String text)
    {
        binding.tvError.setText(text);
    }

    public void initView()
    {

    }

    /**
     * Always returns false and does no back-key handling of its own.
     */
    public boolean onKeyBack() { return false; }
}
