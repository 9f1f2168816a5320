/*
 * Gives typed, named access to the views of the layer_buyvip layout so callers need no
 * findViewById calls of their own. Both inflate methods inflate that layout and hand its top view
 * to bind, and callers that already hold an inflated root may call bind directly. bind looks up
 * twenty-two child views by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Otherwise it builds one instance holding the root and
 * every child. All fields are final, so an instance never changes after bind returns it.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;

/**
 * Holds view references only: nothing here sets listeners, text or visibility, so each field is
 * exactly the view bind found.
 */
public final class LayerBuyvipBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
     * plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout buyvipBottom;

    @NonNull
    public final CornerRelativeLayout buyvipButton;

    @NonNull
    public final TextView buyvipButtonText;

    /**
     * Only found here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView buyvipCenter;

    @NonNull
    public final TextView buyvipDesc;

    @NonNull
    public final ImageView buyvipFinish;

    @NonNull
    public final TextView buyvipHuiyuanfuwuxieyi;

    @NonNull
    public final RelativeLayout buyvipLayDialog;

    @NonNull
    public final ImageView buyvipLayDialogAli;

    @NonNull
    public final TextView buyvipLayDialogCancel;

    @NonNull
    public final ImageView buyvipLayDialogClose;

    @NonNull
    public final ImageButton buyvipLayDialogConfirm;

    @NonNull
    public final ImageView buyvipLayDialogWechat;

    @NonNull
    public final ImageView buyvipSubtitle;

    @NonNull
    public final TextView buyvipTips;

    @NonNull
    public final ImageView buyvipTop;

    @NonNull
    public final TextView buyvipZidongxufeixieyi;

    @NonNull
    public final TextView closeAutoPay;

    @NonNull
    public final LinearLayout dialogButtonsType2;

    @NonNull
    public final TextView mainLayerDialogTitle;

    @NonNull
    public final TextView privacyPolicyURL;

    @NonNull
    public final TextView userAgreementURL;

    private LayerBuyvipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buyvipBottom,
            @NonNull CornerRelativeLayout buyvipButton, @NonNull TextView buyvipButtonText,
            @NonNull RecyclerView buyvipCenter, @NonNull TextView buyvipDesc, @NonNull ImageView buyvipFinish,
            @NonNull TextView buyvipHuiyuanfuwuxieyi, @NonNull RelativeLayout buyvipLayDialog,
            @NonNull ImageView buyvipLayDialogAli, @NonNull TextView buyvipLayDialogCancel,
            @NonNull ImageView buyvipLayDialogClose, @NonNull ImageButton buyvipLayDialogConfirm,
            @NonNull ImageView buyvipLayDialogWechat, @NonNull ImageView buyvipSubtitle,
            @NonNull TextView buyvipTips, @NonNull ImageView buyvipTop,
            @NonNull TextView buyvipZidongxufeixieyi, @NonNull TextView closeAutoPay,
            @NonNull LinearLayout dialogButtonsType2, @NonNull TextView mainLayerDialogTitle,
            @NonNull TextView privacyPolicyURL, @NonNull TextView userAgreementURL) {
        this.rootView = rootView;
        this.buyvipBottom = buyvipBottom;
        this.buyvipButton = buyvipButton;
        this.buyvipButtonText = buyvipButtonText;
        this.buyvipCenter = buyvipCenter;
        this.buyvipDesc = buyvipDesc;
        this.buyvipFinish = buyvipFinish;
        this.buyvipHuiyuanfuwuxieyi = buyvipHuiyuanfuwuxieyi;
        this.buyvipLayDialog = buyvipLayDialog;
        this.buyvipLayDialogAli = buyvipLayDialogAli;
        this.buyvipLayDialogCancel = buyvipLayDialogCancel;
        this.buyvipLayDialogClose = buyvipLayDialogClose;
        this.buyvipLayDialogConfirm = buyvipLayDialogConfirm;
        this.buyvipLayDialogWechat = buyvipLayDialogWechat;
        this.buyvipSubtitle = buyvipSubtitle;
        this.buyvipTips = buyvipTips;
        this.buyvipTop = buyvipTop;
        this.buyvipZidongxufeixieyi = buyvipZidongxufeixieyi;
        this.closeAutoPay = closeAutoPay;
        this.dialogButtonsType2 = dialogButtonsType2;
        this.mainLayerDialogTitle = mainLayerDialogTitle;
        this.privacyPolicyURL = privacyPolicyURL;
        this.userAgreementURL = userAgreementURL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view bind received, which after inflate is the top view of
        // layer_buyvip.
        return rootView;
    }

    @NonNull
    public static LayerBuyvipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached and its layout_ attributes from XML
        // produce no layout params; the caller must place getRoot() in the view hierarchy for it
        // to show.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerBuyvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, because LayoutInflater returns the parent
        // rather than the inflated view when attaching, and bind needs the layout's own top view
        // to cast to RelativeLayout. Passing parent still lets the inflater build layout params of
        // the parent's type.
        View root = inflater.inflate(R.layout.layer_buyvip, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception is thrown with the root
        // already attached to parent.
        return bind(root);
    }

    /**
     * rootView must be the top view of layer_buyvip; lookups search the views below it, not
     * rootView itself, and rootView's own type is checked only by the cast at the end.
     */
    @NonNull
    public static LayerBuyvipBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block; its id is reported below.
        int id;
        missingId: {
            // Each step stores its id before the lookup, so when a break leaves the block id still
            // names the view that failed.
            id = R.id.buyvip_bottom;
            // The view type comes from the variable, so a view of another class under this id
            // fails with ClassCastException instead of the missing-view message.
            LinearLayout buyvipBottom = ViewBindings.findChildViewById(rootView, id);
            if (buyvipBottom == null) {
                break missingId;
            }

            // Example: if buyvip_bottom is found but buyvip_button is absent, id holds
            // R.id.buyvip_button at the break, the error names buyvip_button, and the twenty
            // remaining ids are never looked up.
            id = R.id.buyvip_button;
            CornerRelativeLayout buyvipButton = ViewBindings.findChildViewById(rootView, id);
            if (buyvipButton == null) {
                break missingId;
            }

            id = R.id.buyvip_button_text;
            TextView buyvipButtonText = ViewBindings.findChildViewById(rootView, id);
            if (buyvipButtonText == null) {
                break missingId;
            }

            id = R.id.buyvip_center;
            RecyclerView buyvipCenter = ViewBindings.findChildViewById(rootView, id);
            if (buyvipCenter == null) {
                break missingId;
            }

            id = R.id.buyvip_desc;
            TextView buyvipDesc = ViewBindings.findChildViewById(rootView, id);
            if (buyvipDesc == null) {
                break missingId;
            }

            id = R.id.buyvip_finish;
            ImageView buyvipFinish = ViewBindings.findChildViewById(rootView, id);
            if (buyvipFinish == null) {
                break missingId;
            }

            id = R.id.buyvip_huiyuanfuwuxieyi;
            TextView buyvipHuiyuanfuwuxieyi = ViewBindings.findChildViewById(rootView, id);
            if (buyvipHuiyuanfuwuxieyi == null) {
                break missingId;
            }

            id = R.id.buyvip_layDialog;
            RelativeLayout buyvipLayDialog = ViewBindings.findChildViewById(rootView, id);
            if (buyvipLayDialog == null) {
                break missingId;
            }

            id = R.id.buyvip_layDialog_ali;
            ImageView buyvipLayDialogAli = ViewBindings.findChildViewById(rootView, id);
            if (buyvipLayDialogAli == null) {
                break missingId;
            }

            id = R.id.buyvip_layDialog_cancel;
            TextView buyvipLayDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (buyvipLayDialogCancel == null) {
                break missingId;
            }

            id = R.id.buyvip_layDialog_close;
            ImageView buyvipLayDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (buyvipLayDialogClose == null) {
                break missingId;
            }

            id = R.id.buyvip_layDialog_confirm;
            ImageButton buyvipLayDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buyvipLayDialogConfirm == null) {
                break missingId;
            }

            id = R.id.buyvip_layDialog_wechat;
            ImageView buyvipLayDialogWechat = ViewBindings.findChildViewById(rootView, id);
            if (buyvipLayDialogWechat == null) {
                break missingId;
            }

            id = R.id.buyvip_subtitle;
            ImageView buyvipSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (buyvipSubtitle == null) {
                break missingId;
            }

            id = R.id.buyvip_tips;
            TextView buyvipTips = ViewBindings.findChildViewById(rootView, id);
            if (buyvipTips == null) {
                break missingId;
            }

            id = R.id.buyvip_top;
            ImageView buyvipTop = ViewBindings.findChildViewById(rootView, id);
            if (buyvipTop == null) {
                break missingId;
            }

            id = R.id.buyvip_zidongxufeixieyi;
            TextView buyvipZidongxufeixieyi = ViewBindings.findChildViewById(rootView, id);
            if (buyvipZidongxufeixieyi == null) {
                break missingId;
            }

            // This id and the last two are written in camelCase in the layout, unlike the
            // underscored ids above, so any rename must match them exactly.
            id = R.id.closeAutoPay;
            TextView closeAutoPay = ViewBindings.findChildViewById(rootView, id);
            if (closeAutoPay == null) {
                break missingId;
            }

            id = R.id.dialog_buttons_type2;
            LinearLayout dialogButtonsType2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonsType2 == null) {
                break missingId;
            }

            id = R.id.main_layerDialog_title;
            TextView mainLayerDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainLayerDialogTitle == null) {
                break missingId;
            }

            id = R.id.privacyPolicyURL;
            TextView privacyPolicyURL = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyURL == null) {
                break missingId;
            }

            id = R.id.userAgreementURL;
            TextView userAgreementURL = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementURL == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded; a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new LayerBuyvipBinding((RelativeLayout) rootView, buyvipBottom, buyvipButton, buyvipButtonText,
                    buyvipCenter, buyvipDesc, buyvipFinish, buyvipHuiyuanfuwuxieyi, buyvipLayDialog,
                    buyvipLayDialogAli, buyvipLayDialogCancel, buyvipLayDialogClose, buyvipLayDialogConfirm,
                    buyvipLayDialogWechat, buyvipSubtitle, buyvipTips, buyvipTop, buyvipZidongxufeixieyi, closeAutoPay,
                    dialogButtonsType2, mainLayerDialogTitle, privacyPolicyURL, userAgreementURL);
        }
        // Turns the numeric id into its full resource name for the message, e.g.
        // "com.dalmedor.lazycutout.android:id/buyvip_bottom".
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path; the exception leaves bind and, through it, both
        // inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
