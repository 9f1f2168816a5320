/*
 * Gives typed access to the sixteen child views of the layer_camera layout, with the top view
 * exposed as a RelativeLayout. Both inflate methods inflate that layout and pass its top view to
 * bind. bind checks the sixteen ids one after another in field order and throws with the resource
 * name of the first one absent. Otherwise it builds one instance whose final fields never change.
 * Nothing here reacts to input or changes a view; the class only collects views.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;

public final class LayerCameraBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 底部
     */
    @NonNull
    public final RelativeLayout cameraBottom;

    /**
     * CornerRelativeLayout is the project's own layout class from the component package; bind
     * requires a view of that class under this id.
     */
    @NonNull
    public final CornerRelativeLayout cameraButtonCancel;

    @NonNull
    public final CornerRelativeLayout cameraButtonConfirm;

    @NonNull
    public final ImageView cameraImageFinish;

    @NonNull
    public final ImageView cameraImageGallery;

    @NonNull
    public final ImageView cameraImageLighting;

    /**
     * cameraImagePreview and cameraImagePreviewBackground are separate views with separate ids,
     * and bind requires both.
     */
    @NonNull
    public final ImageView cameraImagePreview;

    @NonNull
    public final ImageView cameraImagePreviewBackground;

    @NonNull
    public final ImageView cameraImageTakephoto;

    @NonNull
    public final ImageView cameraImageTurnover;

    @NonNull
    public final RelativeLayout cameraLayConfirm;

    @NonNull
    public final RelativeLayout cameraLayOperation;

    @NonNull
    public final TextView cameraTextSize;

    @NonNull
    public final TextView cameraTextSize2;

    @NonNull
    public final RelativeLayout cameraTop;

    /**
     * 内容
     */
    @NonNull
    public final FrameLayout content;

    /**
     * Private, so an instance exists only after bind has found all sixteen views.
     */
    private LayerCameraBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cameraBottom,
            @NonNull CornerRelativeLayout cameraButtonCancel, @NonNull CornerRelativeLayout cameraButtonConfirm,
            @NonNull ImageView cameraImageFinish, @NonNull ImageView cameraImageGallery,
            @NonNull ImageView cameraImageLighting, @NonNull ImageView cameraImagePreview,
            @NonNull ImageView cameraImagePreviewBackground, @NonNull ImageView cameraImageTakephoto,
            @NonNull ImageView cameraImageTurnover, @NonNull RelativeLayout cameraLayConfirm,
            @NonNull RelativeLayout cameraLayOperation, @NonNull TextView cameraTextSize,
            @NonNull TextView cameraTextSize2, @NonNull RelativeLayout cameraTop, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.cameraBottom = cameraBottom;
        this.cameraButtonCancel = cameraButtonCancel;
        this.cameraButtonConfirm = cameraButtonConfirm;
        this.cameraImageFinish = cameraImageFinish;
        this.cameraImageGallery = cameraImageGallery;
        this.cameraImageLighting = cameraImageLighting;
        this.cameraImagePreview = cameraImagePreview;
        this.cameraImagePreviewBackground = cameraImagePreviewBackground;
        this.cameraImageTakephoto = cameraImageTakephoto;
        this.cameraImageTurnover = cameraImageTurnover;
        this.cameraLayConfirm = cameraLayConfirm;
        this.cameraLayOperation = cameraLayOperation;
        this.cameraTextSize = cameraTextSize;
        this.cameraTextSize2 = cameraTextSize2;
        this.cameraTop = cameraTop;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root comes back detached, and its XML layout_ attributes
        // produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here because LayoutInflater would otherwise return parent, not
        // the layout's top view, and bind casts that top view to RelativeLayout.
        View root = inflater.inflate(R.layout.layer_camera, parent, false);
        // parent must be non-null when attachToParent is true; it receives the root before bind
        // checks the children, so a missing view throws with the root already added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layer_camera top view; ids are searched among the views below it.
     */
    @NonNull
    public static LayerCameraBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block; its id is reported below.
        int id;
        missingId: {
            // Checks run in field order; a view found under an id but of another class throws
            // ClassCastException at the assignment rather than reaching the missing-view message.
            id = R.id.camera_bottom;
            RelativeLayout cameraBottom = ViewBindings.findChildViewById(rootView, id);
            if (cameraBottom == null) {
                break missingId;
            }

            id = R.id.camera_button_cancel;
            CornerRelativeLayout cameraButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (cameraButtonCancel == null) {
                break missingId;
            }

            id = R.id.camera_button_confirm;
            CornerRelativeLayout cameraButtonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (cameraButtonConfirm == null) {
                break missingId;
            }

            id = R.id.camera_image_finish;
            ImageView cameraImageFinish = ViewBindings.findChildViewById(rootView, id);
            if (cameraImageFinish == null) {
                break missingId;
            }

            id = R.id.camera_image_gallery;
            ImageView cameraImageGallery = ViewBindings.findChildViewById(rootView, id);
            if (cameraImageGallery == null) {
                break missingId;
            }

            id = R.id.camera_image_lighting;
            ImageView cameraImageLighting = ViewBindings.findChildViewById(rootView, id);
            if (cameraImageLighting == null) {
                break missingId;
            }

            id = R.id.camera_image_preview;
            ImageView cameraImagePreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraImagePreview == null) {
                break missingId;
            }

            id = R.id.camera_image_preview_background;
            ImageView cameraImagePreviewBackground = ViewBindings.findChildViewById(rootView, id);
            if (cameraImagePreviewBackground == null) {
                break missingId;
            }

            id = R.id.camera_image_takephoto;
            ImageView cameraImageTakephoto = ViewBindings.findChildViewById(rootView, id);
            if (cameraImageTakephoto == null) {
                break missingId;
            }

            id = R.id.camera_image_turnover;
            ImageView cameraImageTurnover = ViewBindings.findChildViewById(rootView, id);
            if (cameraImageTurnover == null) {
                break missingId;
            }

            id = R.id.camera_lay_confirm;
            RelativeLayout cameraLayConfirm = ViewBindings.findChildViewById(rootView, id);
            if (cameraLayConfirm == null) {
                break missingId;
            }

            id = R.id.camera_lay_operation;
            RelativeLayout cameraLayOperation = ViewBindings.findChildViewById(rootView, id);
            if (cameraLayOperation == null) {
                break missingId;
            }

            id = R.id.camera_text_size;
            TextView cameraTextSize = ViewBindings.findChildViewById(rootView, id);
            if (cameraTextSize == null) {
                break missingId;
            }

            // camera_text_size2 is a separate id from camera_text_size, and each must exist on its
            // own.
            id = R.id.camera_text_size2;
            TextView cameraTextSize2 = ViewBindings.findChildViewById(rootView, id);
            if (cameraTextSize2 == null) {
                break missingId;
            }

            // Example: if all views up to camera_text_size2 are found but camera_top is absent, id
            // holds R.id.camera_top at the break, the message names camera_top, and content is
            // never looked up.
            id = R.id.camera_top;
            RelativeLayout cameraTop = ViewBindings.findChildViewById(rootView, id);
            if (cameraTop == null) {
                break missingId;
            }

            // R.id.content is this app's own id from the imported R class, not
            // android.R.id.content, and it is looked up only within rootView.
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; a root of another class fails this
            // cast with ClassCastException.
            return new LayerCameraBinding((RelativeLayout) rootView, cameraBottom, cameraButtonCancel,
                    cameraButtonConfirm, cameraImageFinish, cameraImageGallery, cameraImageLighting, cameraImagePreview,
                    cameraImagePreviewBackground, cameraImageTakephoto, cameraImageTurnover, cameraLayConfirm,
                    cameraLayOperation, cameraTextSize, cameraTextSize2, cameraTop, content);
        }
        // Turns the stored numeric id into its package:type/name resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException and not caught here, so it leaves bind and both inflate
        // methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
