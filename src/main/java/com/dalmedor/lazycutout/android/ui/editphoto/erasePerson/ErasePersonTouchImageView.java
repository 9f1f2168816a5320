package com.dalmedor.lazycutout.android.ui.editphoto.erasePerson;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmedor.lazycutout.android.component.TouchImageView;

/**
 * Zoom and pan image view of the erase-person screen: the same view as the manual cut-out's.
 */
public class ErasePersonTouchImageView extends TouchImageView {

    public ErasePersonTouchImageView(Context context) {
        super(context);
    }

    public ErasePersonTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
