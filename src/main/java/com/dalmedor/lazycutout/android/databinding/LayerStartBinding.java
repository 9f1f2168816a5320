/*
 * Binds the layer_start layout to a logo ImageView, a LinearLayout and a background reference that
 * is the RelativeLayout root itself. The inflate methods build the tree and forward it to bind.
 * Only the first two children are looked up by ID, and bind throws if either is missing.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * Each field is non-null once bind returns, and startLayerBackground and getRoot() refer to the
 * same view.
 */
public final class LayerStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout mainStartLayout;

  /**
   * Not found by ID; bind fills it from the root cast.
   */
  @NonNull
  public final RelativeLayout startLayerBackground;

  private LayerStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout mainStartLayout, @NonNull RelativeLayout startLayerBackground) {
    this.rootView = rootView;
    this.logo = logo;
    this.mainStartLayout = mainStartLayout;
    this.startLayerBackground = startLayerBackground;
  }

  /**
   * Narrows ViewBinding.getRoot to return RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root rather than the parent, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layer_start, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerStartBinding bind(@NonNull View rootView) {
    // Can only ever hold R.id.logo or R.id.main_startLayout, because the background needs no
    // lookup.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_startLayout;
      // Searches only below rootView, so a root with the main_startLayout ID does not count as a
      // match.
      LinearLayout mainStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainStartLayout == null) {
        break missingId;
      }

      // The root view itself is the start layer background
      RelativeLayout startLayerBackground = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout has already failed with ClassCastException at the
      // background cast above, before this second cast runs.
      return new LayerStartBinding((RelativeLayout) rootView, logo, mainStartLayout,
          startLayerBackground);
    }
    // For example, a layout with a logo but no main_startLayout reaches this line with id equal to
    // R.id.main_startLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
