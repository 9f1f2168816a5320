/*
 * Binds the fragment_home layout, whose LinearLayout root contains fifteen views reached through
 * public final fields. Either inflate overload leads into bind, which resolves each view by id one
 * after another. bind stops at the first null and throws NullPointerException carrying that id's
 * resource name. Only a fully resolved set reaches the private constructor, so an instance never
 * holds a null field. The field classes range from ImageView and TextView to RelativeLayout,
 * LinearLayout, RecyclerView and the app's CornerRelativeLayout, and each id in the layout must
 * map to the class declared here.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for {@link LinearLayout} from layout fragment_home.xml
 */
public final class FragmentHomeBinding implements ViewBinding {

    /**
     * Private LinearLayout root; getRoot returns it with that type, which follows from the cast in
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView homeBtnHistory;

    @NonNull
    public final ImageView homeBtnWork;

    @NonNull
    public final ImageView homeButtonSettings;

    @NonNull
    public final ImageView homeImageLogin;

    /**
     * The view with id home_isVip must be a CornerRelativeLayout; a different class makes its
     * lookup throw ClassCastException.
     */
    @NonNull
    public final CornerRelativeLayout homeIsVip;

    @NonNull
    public final TextView homeLabelDaily;

    @NonNull
    public final TextView homeLabelWork;

    @NonNull
    public final ImageView homeLoginArrow;

    @NonNull
    public final RelativeLayout homeLoginLayout;

    /**
     * A LinearLayout found beneath the root, distinct from the LinearLayout root itself.
     */
    @NonNull
    public final LinearLayout homeNotVip;

    /**
     * home_rvDaily and home_rvWork are bound as two separate RecyclerViews; nothing here sets
     * adapters or layout managers on them.
     */
    @NonNull
    public final RecyclerView homeRvDaily;

    @NonNull
    public final RecyclerView homeRvWork;

    @NonNull
    public final TextView homeTvLogin;

    @NonNull
    public final ImageView homeVip;

    @NonNull
    public final TextView homeVipTime;

    /**
     * Private, so only bind can build an instance, and only after every null check passes.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView homeBtnHistory,
            @NonNull ImageView homeBtnWork, @NonNull ImageView homeButtonSettings,
            @NonNull ImageView homeImageLogin, @NonNull CornerRelativeLayout homeIsVip,
            @NonNull TextView homeLabelDaily, @NonNull TextView homeLabelWork,
            @NonNull ImageView homeLoginArrow, @NonNull RelativeLayout homeLoginLayout,
            @NonNull LinearLayout homeNotVip, @NonNull RecyclerView homeRvDaily,
            @NonNull RecyclerView homeRvWork, @NonNull TextView homeTvLogin,
            @NonNull ImageView homeVip, @NonNull TextView homeVipTime) {
        this.rootView = rootView;
        this.homeBtnHistory = homeBtnHistory;
        this.homeBtnWork = homeBtnWork;
        this.homeButtonSettings = homeButtonSettings;
        this.homeImageLogin = homeImageLogin;
        this.homeIsVip = homeIsVip;
        this.homeLabelDaily = homeLabelDaily;
        this.homeLabelWork = homeLabelWork;
        this.homeLoginArrow = homeLoginArrow;
        this.homeLoginLayout = homeLoginLayout;
        this.homeNotVip = homeNotVip;
        this.homeRvDaily = homeRvDaily;
        this.homeRvWork = homeRvWork;
        this.homeTvLogin = homeTvLogin;
        this.homeVip = homeVip;
        this.homeVipTime = homeVipTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; LayoutInflater then ignores the root's layout_ attributes, since
     * there is no container to build params for.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout root. attachToParent
     * then triggers a manual addView, which needs parent to be non-null.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attachment, so a failing lookup leaves the root already in parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree has all fifteen ids, as long as the view itself is a
     * LinearLayout, which the cast in the return requires.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Written before each lookup so that, after a break, it identifies the failed id.
        int id;
        // The labeled block ends only by break, because full success returns from inside it.
        missingId: {
            // Lookup order matters for errors: with home_btnHistory and home_vipTime both absent,
            // only home_btnHistory is reported, because the first null breaks out at once.
            id = R.id.home_btnHistory;
            // The target type is inferred from the variable, so a view of the wrong class under
            // this id throws ClassCastException before the null check.
            ImageView homeBtnHistory = ViewBindings.findChildViewById(rootView, id);
            if (homeBtnHistory == null) {
                break missingId;
            }

            id = R.id.home_btnWork;
            ImageView homeBtnWork = ViewBindings.findChildViewById(rootView, id);
            if (homeBtnWork == null) {
                break missingId;
            }

            id = R.id.home_button_settings;
            ImageView homeButtonSettings = ViewBindings.findChildViewById(rootView, id);
            if (homeButtonSettings == null) {
                break missingId;
            }

            id = R.id.home_image_login;
            ImageView homeImageLogin = ViewBindings.findChildViewById(rootView, id);
            if (homeImageLogin == null) {
                break missingId;
            }

            id = R.id.home_isVip;
            CornerRelativeLayout homeIsVip = ViewBindings.findChildViewById(rootView, id);
            if (homeIsVip == null) {
                break missingId;
            }

            id = R.id.home_labelDaily;
            TextView homeLabelDaily = ViewBindings.findChildViewById(rootView, id);
            if (homeLabelDaily == null) {
                break missingId;
            }

            id = R.id.home_labelWork;
            TextView homeLabelWork = ViewBindings.findChildViewById(rootView, id);
            if (homeLabelWork == null) {
                break missingId;
            }

            id = R.id.home_login_arrow;
            ImageView homeLoginArrow = ViewBindings.findChildViewById(rootView, id);
            if (homeLoginArrow == null) {
                break missingId;
            }

            id = R.id.home_login_layout;
            RelativeLayout homeLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeLoginLayout == null) {
                break missingId;
            }

            id = R.id.home_notVip;
            LinearLayout homeNotVip = ViewBindings.findChildViewById(rootView, id);
            if (homeNotVip == null) {
                break missingId;
            }

            id = R.id.home_rvDaily;
            RecyclerView homeRvDaily = ViewBindings.findChildViewById(rootView, id);
            if (homeRvDaily == null) {
                break missingId;
            }

            id = R.id.home_rvWork;
            RecyclerView homeRvWork = ViewBindings.findChildViewById(rootView, id);
            if (homeRvWork == null) {
                break missingId;
            }

            id = R.id.home_tv_login;
            TextView homeTvLogin = ViewBindings.findChildViewById(rootView, id);
            if (homeTvLogin == null) {
                break missingId;
            }

            id = R.id.home_vip;
            ImageView homeVip = ViewBindings.findChildViewById(rootView, id);
            if (homeVip == null) {
                break missingId;
            }

            id = R.id.home_vipTime;
            TextView homeVipTime = ViewBindings.findChildViewById(rootView, id);
            if (homeVipTime == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout root has another
            // class.
            return new FragmentHomeBinding((LinearLayout) rootView, homeBtnHistory, homeBtnWork,
                    homeButtonSettings, homeImageLogin, homeIsVip, homeLabelDaily, homeLabelWork,
                    homeLoginArrow, homeLoginLayout, homeNotVip, homeRvDaily, homeRvWork,
                    homeTvLogin, homeVip, homeVipTime);
        }
        // Turns the failed id into a package:id/name style string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
