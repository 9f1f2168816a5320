/*
 * Gives typed access to the four child views of the layer_certificates_item layout. The inflate
 * methods inflate that layout and hand its top view to bind. bind looks up the four ids in order
 * and throws naming the first absent one; otherwise it returns an instance holding the root and
 * the four views.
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

public final class LayerCertificatesItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView certificatesItemBg;

    @NonNull
    public final TextView certificatesItemSubTitle;

    @NonNull
    public final TextView certificatesItemTitle;

    @NonNull
    public final ImageView imageGougou;

    /**
     * Private, so instances come only from bind after all four lookups succeed.
     */
    private LayerCertificatesItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView certificatesItemBg, @NonNull TextView certificatesItemSubTitle,
            @NonNull TextView certificatesItemTitle, @NonNull ImageView imageGougou) {
        this.rootView = rootView;
        this.certificatesItemBg = certificatesItemBg;
        this.certificatesItemSubTitle = certificatesItemSubTitle;
        this.certificatesItemTitle = certificatesItemTitle;
        this.imageGougou = imageGougou;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerCertificatesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller must add getRoot() to a container for it to show.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerCertificatesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflated top view itself reaches bind; parent only shapes the
        // layout params.
        View root = inflater.inflate(R.layout.layer_certificates_item, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerCertificatesItemBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block; its id is reported below.
        int id;
        missingId: {
            id = R.id.certificates_item_bg;
            ImageView certificatesItemBg = ViewBindings.findChildViewById(rootView, id);
            if (certificatesItemBg == null) {
                break missingId;
            }

            // Example: if certificates_item_bg is found but certificates_item_subTitle is absent,
            // id holds that second id at the break, and the title and image_gougou lookups never
            // run.
            id = R.id.certificates_item_subTitle;
            TextView certificatesItemSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (certificatesItemSubTitle == null) {
                break missingId;
            }

            id = R.id.certificates_item_title;
            TextView certificatesItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (certificatesItemTitle == null) {
                break missingId;
            }

            id = R.id.image_gougou;
            ImageView imageGougou = ViewBindings.findChildViewById(rootView, id);
            if (imageGougou == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast throws ClassCastException if
            // the top view is not a RelativeLayout.
            return new LayerCertificatesItemBinding((RelativeLayout) rootView, certificatesItemBg,
                    certificatesItemSubTitle, certificatesItemTitle, imageGougou);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, and the exception
        // leaves bind and both inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
