/*
 * Inflates the font toolbar layout into binding when constructed and attaches no listeners.
 * getBinding returns null instead of that binding, and initView and onKeyBack do nothing beyond
 * returning.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.font;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.databinding.LayerEditphotoToolFontBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class ToolbarFontLayer extends BaseLayer {

    AppCompatActivity context;

    LayerEditphotoToolFontBinding binding;

    @Override
    public void initView() {

    }

    public ToolbarFontLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerEditphotoToolFontBinding.inflate(context.getLayoutInflater());
    }

    @Override
    public ViewBinding getBinding() {
        return null;
    }


    @Override
    public boolean onKeyBack() {
        return false;
    }
}
