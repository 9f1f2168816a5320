/*
 * Binds the guide screen. inflate builds R.layout.layer_guide, and bind checks four views beneath
 * the root in a fixed order: the button, the button container, the pager and its indicator. The
 * first id not found ends the checks and becomes the text of a NullPointerException, so bind never
 * returns an instance with a field left unset. The root serves twice, as rootView and as
 * guideBackground.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.ui.guide.Vp2IndicatorView;

public final class LayerGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout guideBackground;

  @NonNull
  public final ImageView guideButton;

  @NonNull
  public final RelativeLayout guideLayButton;

  @NonNull
  public final ViewPager2 guideViewPager;

  @NonNull
  public final Vp2IndicatorView guideVp2indicatorView;

  private LayerGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout guideBackground, @NonNull ImageView guideButton,
      @NonNull RelativeLayout guideLayButton, @NonNull ViewPager2 guideViewPager,
      @NonNull Vp2IndicatorView guideVp2indicatorView) {
    this.rootView = rootView;
    this.guideBackground = guideBackground;
    this.guideButton = guideButton;
    this.guideLayButton = guideLayButton;
    this.guideViewPager = guideViewPager;
    this.guideVp2indicatorView = guideVp2indicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by hand afterwards, so bind
    // always receives the layout root. attachToParent set to true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layer_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // guideBackground is the root itself cast to RelativeLayout, not a lookup. It can never be
      // missing and is the same object getRoot returns. A root of another type throws
      // ClassCastException here, before any id is checked.
      RelativeLayout guideBackground = (RelativeLayout) rootView;

      // id is updated before each lookup, so after a break it names exactly the view whose lookup
      // failed.
      id = R.id.guide_button;
      ImageView guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.guide_lay_button;
      RelativeLayout guideLayButton = ViewBindings.findChildViewById(rootView, id);
      if (guideLayButton == null) {
        break missingId;
      }

      id = R.id.guide_viewPager;
      ViewPager2 guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      id = R.id.guide_vp2indicatorView;
      Vp2IndicatorView guideVp2indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (guideVp2indicatorView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the root is passed both as rootView
      // and, already cast, as guideBackground.
      return new LayerGuideBinding((RelativeLayout) rootView, guideBackground, guideButton,
          guideLayButton, guideViewPager, guideVp2indicatorView);
    }
    // If guide_button and guide_viewPager were both absent, only guide_button would be reported,
    // because the block stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
