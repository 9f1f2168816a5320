/*
 * Binds the fragment_dashboard layout: the two inflate overloads build the view tree, and bind
 * resolves fourteen descendant views by id. bind then hands those views to the private constructor
 * together with the root. Unlike the other bindings here, the root is kept as a plain View, so
 * bind never casts it and a root of any class is accepted. The fields span Material app bar
 * classes, three RecyclerViews, a SmartRefreshLayout and the app's CornerRelativeLayout, and each
 * lookup must find the exact class it is assigned to. The first id absent in lookup order makes
 * bind throw NullPointerException carrying that id's resource name.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for {@link View} from layout fragment_dashboard.xml
 */
public final class FragmentDashboardBinding implements ViewBinding {

    /**
     * Typed as View rather than a layout class, so getRoot returns View and callers needing
     * ViewGroup methods must cast it themselves.
     */
    @NonNull
    private final View rootView;

    /**
     * Each public view field is final and assigned only in the constructor from a bind lookup, so
     * it stays tied to this one tree.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * CornerRelativeLayout lives in the app's component package; the view under
     * dashboard_btnByPhoto must be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final CornerRelativeLayout dashboardBtnByPhoto;

    @NonNull
    public final ImageView dashboardBtnByPhotoImage;

    @NonNull
    public final CornerRelativeLayout dashboardBtnByVideo;

    @NonNull
    public final ImageView dashboardBtnByVideoImage;

    @NonNull
    public final ImageView dashboardBtnFloating;

    @NonNull
    public final ImageView dashboardBtnVip;

    @NonNull
    public final RecyclerView dashboardRvFav;

    @NonNull
    public final RecyclerView dashboardRvMenu;

    @NonNull
    public final TextView dashboardSubTitle;

    /**
     * bind requires the view with id layRefresh to be a SmartRefreshLayout from the com.scwang
     * refresh package, or the lookup throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout layRefresh;

    /**
     * Looked up under the plain id recyclerView, separate from the dashboard_rvFav and
     * dashboard_rvMenu lists.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Private constructor: only bind calls it, and only after all fourteen lookups have returned
     * non-null views.
     */
    private FragmentDashboardBinding(@NonNull View rootView, @NonNull AppBarLayout appBar,
            @NonNull CornerRelativeLayout dashboardBtnByPhoto,
            @NonNull ImageView dashboardBtnByPhotoImage,
            @NonNull CornerRelativeLayout dashboardBtnByVideo,
            @NonNull ImageView dashboardBtnByVideoImage, @NonNull ImageView dashboardBtnFloating,
            @NonNull ImageView dashboardBtnVip, @NonNull RecyclerView dashboardRvFav,
            @NonNull RecyclerView dashboardRvMenu, @NonNull TextView dashboardSubTitle,
            @NonNull SmartRefreshLayout layRefresh, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.dashboardBtnByPhoto = dashboardBtnByPhoto;
        this.dashboardBtnByPhotoImage = dashboardBtnByPhotoImage;
        this.dashboardBtnByVideo = dashboardBtnByVideo;
        this.dashboardBtnByVideoImage = dashboardBtnByVideoImage;
        this.dashboardBtnFloating = dashboardBtnFloating;
        this.dashboardBtnVip = dashboardBtnVip;
        this.dashboardRvFav = dashboardRvFav;
        this.dashboardRvMenu = dashboardRvMenu;
        this.dashboardSubTitle = dashboardSubTitle;
        this.layRefresh = layRefresh;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attachment; LayoutInflater ignores the root's
     * layout_ attributes because there is no container to resolve them against.
     */
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by hand after inflating with false, so the inflater returns the
     * layout root and not parent. Passing true with a null parent throws NullPointerException at
     * addView.
     */
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a lookup fails the root stays added to parent.
        return bind(root);
    }

    /**
     * The root is used as it is, so this accepts whatever view holds all fourteen ids beneath it.
     */
    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // Holds the id being searched; after a break it names the lookup that returned null.
        int id;
        missingId: {
            // Lookups run in this order, which decides which id is reported when more than one is
            // absent. For example, if both app_bar and toolbar are absent, only app_bar is named.
            id = R.id.app_bar;
            // Assigning to AppBarLayout inserts a cast, so a view of another class under app_bar
            // throws ClassCastException instead of reaching the null check.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.dashboard_btnByPhoto;
            CornerRelativeLayout dashboardBtnByPhoto = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBtnByPhoto == null) {
                break missingId;
            }

            id = R.id.dashboard_btnByPhotoImage;
            ImageView dashboardBtnByPhotoImage = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBtnByPhotoImage == null) {
                break missingId;
            }

            id = R.id.dashboard_btnByVideo;
            CornerRelativeLayout dashboardBtnByVideo = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBtnByVideo == null) {
                break missingId;
            }

            id = R.id.dashboard_btnByVideoImage;
            ImageView dashboardBtnByVideoImage = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBtnByVideoImage == null) {
                break missingId;
            }

            id = R.id.dashboard_btnFloating;
            ImageView dashboardBtnFloating = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBtnFloating == null) {
                break missingId;
            }

            id = R.id.dashboard_btnVip;
            ImageView dashboardBtnVip = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBtnVip == null) {
                break missingId;
            }

            id = R.id.dashboard_rvFav;
            RecyclerView dashboardRvFav = ViewBindings.findChildViewById(rootView, id);
            if (dashboardRvFav == null) {
                break missingId;
            }

            id = R.id.dashboard_rvMenu;
            RecyclerView dashboardRvMenu = ViewBindings.findChildViewById(rootView, id);
            if (dashboardRvMenu == null) {
                break missingId;
            }

            id = R.id.dashboard_subTitle;
            TextView dashboardSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (dashboardSubTitle == null) {
                break missingId;
            }

            id = R.id.layRefresh;
            SmartRefreshLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // rootView is passed without a cast, matching the View-typed field.
            return new FragmentDashboardBinding(rootView, appBar, dashboardBtnByPhoto,
                    dashboardBtnByPhotoImage, dashboardBtnByVideo, dashboardBtnByVideoImage,
                    dashboardBtnFloating, dashboardBtnVip, dashboardRvFav, dashboardRvMenu,
                    dashboardSubTitle, layRefresh, recyclerView, toolbar, toolbarLayout);
        }
        // getResourceName gives the package:type/entry form of the failed id, which is appended to
        // the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
