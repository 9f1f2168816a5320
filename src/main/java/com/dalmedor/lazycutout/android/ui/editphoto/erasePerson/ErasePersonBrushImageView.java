package com.dalmedor.lazycutout.android.ui.editphoto.erasePerson;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmedor.lazycutout.android.component.BrushImageView;

/**
 * Brush cursor of the erase-person screen: the same cursor as the manual cut-out's.
 */
public class ErasePersonBrushImageView extends BrushImageView {

    public ErasePersonBrushImageView(Context context) {
        super(context);
    }

    public ErasePersonBrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
