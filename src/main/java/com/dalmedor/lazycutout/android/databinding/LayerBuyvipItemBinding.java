/*
 * Gives typed access to the six child views of the layer_buyvip_item layout. The inflate methods
 * inflate that layout and pass its top view to bind. bind looks the six ids up in a fixed order
 * and throws naming the first one that is absent; otherwise it returns an instance holding the
 * root and all six views.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerBuyvipItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView buyvipItemImage;

    @NonNull
    public final TextView buyvipItemMonth;

    @NonNull
    public final TextView buyvipItemPrice;

    @NonNull
    public final TextView buyvipItemRmb;

    @NonNull
    public final TextView buyvipItemSubtitle;

    @NonNull
    public final TextView buyvipItemTitle;

    /**
     * Private, so every instance comes from bind and each field has already been checked for null.
     */
    private LayerBuyvipItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buyvipItemImage,
            @NonNull TextView buyvipItemMonth, @NonNull TextView buyvipItemPrice, @NonNull TextView buyvipItemRmb,
            @NonNull TextView buyvipItemSubtitle, @NonNull TextView buyvipItemTitle) {
        this.rootView = rootView;
        this.buyvipItemImage = buyvipItemImage;
        this.buyvipItemMonth = buyvipItemMonth;
        this.buyvipItemPrice = buyvipItemPrice;
        this.buyvipItemRmb = buyvipItemRmb;
        this.buyvipItemSubtitle = buyvipItemSubtitle;
        this.buyvipItemTitle = buyvipItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerBuyvipItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with no parent; the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerBuyvipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so the layout's own top view comes back for bind's
        // RelativeLayout cast; parent only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.layer_buyvip_item, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerBuyvipItemBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block; its id is reported below.
        int id;
        missingId: {
            id = R.id.buyvip_item_image;
            ImageView buyvipItemImage = ViewBindings.findChildViewById(rootView, id);
            if (buyvipItemImage == null) {
                break missingId;
            }

            id = R.id.buyvip_item_month;
            TextView buyvipItemMonth = ViewBindings.findChildViewById(rootView, id);
            if (buyvipItemMonth == null) {
                break missingId;
            }

            // Example: with the image and month views present but buyvip_item_price absent, id
            // holds R.id.buyvip_item_price at the break, and the rmb, subtitle and title lookups
            // never run.
            id = R.id.buyvip_item_price;
            TextView buyvipItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (buyvipItemPrice == null) {
                break missingId;
            }

            id = R.id.buyvip_item_rmb;
            TextView buyvipItemRmb = ViewBindings.findChildViewById(rootView, id);
            if (buyvipItemRmb == null) {
                break missingId;
            }

            id = R.id.buyvip_item_subtitle;
            TextView buyvipItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (buyvipItemSubtitle == null) {
                break missingId;
            }

            id = R.id.buyvip_item_title;
            TextView buyvipItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (buyvipItemTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; a root of any class other than
            // RelativeLayout fails here with ClassCastException.
            return new LayerBuyvipItemBinding((RelativeLayout) rootView, buyvipItemImage, buyvipItemMonth,
                    buyvipItemPrice, buyvipItemRmb, buyvipItemSubtitle, buyvipItemTitle);
        }
        // getResourceName turns the numeric id into the package:type/name form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers catching failures of bind or inflate must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
