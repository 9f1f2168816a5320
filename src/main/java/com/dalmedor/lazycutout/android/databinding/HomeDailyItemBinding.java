/*
 * Binds the home_daily_item layout, a RelativeLayout root with two ImageViews, two TextViews and a
 * CornerRelativeLayout beneath it. inflate hands the new tree to bind, which looks the five views
 * up by id in a fixed order and builds the binding only if all of them exist. Otherwise bind
 * throws NullPointerException naming the first id not found. The fields are final, so one instance
 * always refers to the views of one inflated item.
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
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;

/**
 * Binding for {@link RelativeLayout} from layout home_daily_item.xml
 */
public final class HomeDailyItemBinding implements ViewBinding {

    /**
     * Private root, returned by getRoot as RelativeLayout because bind casts it to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView homeDailyItemHistoryImage;

    @NonNull
    public final ImageView homeDailyItemImage;

    @NonNull
    public final TextView homeDailyItemMonth;

    /**
     * Spelled with a lowercase i, as its id homeDailyitem_day is, unlike homeDailyItem_month;
     * references must use this exact spelling.
     */
    @NonNull
    public final TextView homeDailyitemDay;

    /**
     * Must be a CornerRelativeLayout under id layImage; another class makes the lookup throw
     * ClassCastException.
     */
    @NonNull
    public final CornerRelativeLayout layImage;

    /**
     * Private; reached only from bind, once every child is known to be non-null.
     */
    private HomeDailyItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView homeDailyItemHistoryImage, @NonNull ImageView homeDailyItemImage,
            @NonNull TextView homeDailyItemMonth, @NonNull TextView homeDailyitemDay,
            @NonNull CornerRelativeLayout layImage) {
        this.rootView = rootView;
        this.homeDailyItemHistoryImage = homeDailyItemHistoryImage;
        this.homeDailyItemImage = homeDailyItemImage;
        this.homeDailyItemMonth = homeDailyItemMonth;
        this.homeDailyitemDay = homeDailyitemDay;
        this.layImage = layImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, so the call returns the item root, then adds it to
     * parent only when attachToParent is true. A null parent with true throws
     * NullPointerException.
     */
    @NonNull
    public static HomeDailyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_daily_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a RelativeLayout root holding all five ids beneath it.
     */
    @NonNull
    public static HomeDailyItemBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the message after the block names the failing id.
        int id;
        missingId: {
            // Checked first, so if this id and any later one are both absent,
            // homeDailyItem_historyImage is the one reported.
            id = R.id.homeDailyItem_historyImage;
            ImageView homeDailyItemHistoryImage = ViewBindings.findChildViewById(rootView, id);
            if (homeDailyItemHistoryImage == null) {
                break missingId;
            }

            id = R.id.homeDailyItem_image;
            ImageView homeDailyItemImage = ViewBindings.findChildViewById(rootView, id);
            if (homeDailyItemImage == null) {
                break missingId;
            }

            id = R.id.homeDailyItem_month;
            TextView homeDailyItemMonth = ViewBindings.findChildViewById(rootView, id);
            if (homeDailyItemMonth == null) {
                break missingId;
            }

            id = R.id.homeDailyitem_day;
            TextView homeDailyitemDay = ViewBindings.findChildViewById(rootView, id);
            if (homeDailyitemDay == null) {
                break missingId;
            }

            id = R.id.layImage;
            CornerRelativeLayout layImage = ViewBindings.findChildViewById(rootView, id);
            if (layImage == null) {
                break missingId;
            }

            return new HomeDailyItemBinding((RelativeLayout) rootView, homeDailyItemHistoryImage,
                    homeDailyItemImage, homeDailyItemMonth, homeDailyitemDay, layImage);
        }
        // Example: with layImage absent, id remains R.id.layImage, and the exception text ends
        // with its package:id/layImage resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
