/*
 * Binds the fragment_dashboard_menu_item layout, whose RelativeLayout root holds one ImageView and
 * one TextView found by id. The inflate overloads create the tree and pass it to bind, which
 * checks dashboard_menu_image before dashboard_menu_text and throws NullPointerException naming
 * the first id it cannot find.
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

/**
 * Binding for {@link RelativeLayout} from layout fragment_dashboard_menu_item.xml
 */
public final class FragmentDashboardMenuItemBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot as a RelativeLayout, the class bind casts the root to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView dashboardMenuImage;

    @NonNull
    public final TextView dashboardMenuText;

    /**
     * Private; bind is the only caller, and it has already rejected null children.
     */
    private FragmentDashboardMenuItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView dashboardMenuImage, @NonNull TextView dashboardMenuText) {
        this.rootView = rootView;
        this.dashboardMenuImage = dashboardMenuImage;
        this.dashboardMenuText = dashboardMenuText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, then calls addView itself when attachToParent is
     * true, which needs a non-null parent.
     */
    @NonNull
    public static FragmentDashboardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the final cast throws ClassCastException. A child with
     * the right id but another class fails at its own assignment.
     */
    @NonNull
    public static FragmentDashboardMenuItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so the code after the labeled block can name the id whose lookup
        // returned null.
        int id;
        missingId: {
            id = R.id.dashboard_menu_image;
            ImageView dashboardMenuImage = ViewBindings.findChildViewById(rootView, id);
            if (dashboardMenuImage == null) {
                break missingId;
            }

            id = R.id.dashboard_menu_text;
            TextView dashboardMenuText = ViewBindings.findChildViewById(rootView, id);
            if (dashboardMenuText == null) {
                break missingId;
            }

            return new FragmentDashboardMenuItemBinding((RelativeLayout) rootView,
                    dashboardMenuImage, dashboardMenuText);
        }
        // If dashboard_menu_text is absent but the image exists, id is R.id.dashboard_menu_text
        // here, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
