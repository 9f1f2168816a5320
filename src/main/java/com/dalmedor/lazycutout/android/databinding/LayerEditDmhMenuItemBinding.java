/*
 * Binds the layer_edit_dmh_menu_item layout, a RelativeLayout holding an image view and a text
 * view, to an object with two non-null fields. bind checks both ids before building the object,
 * and the inflate methods are shortcuts that inflate the layout and then call bind.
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

public final class LayerEditDmhMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dashboardMenuImage;

  @NonNull
  public final TextView dashboardMenuText;

  private LayerEditDmhMenuItemBinding(@NonNull RelativeLayout rootView,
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
  public static LayerEditDmhMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditDmhMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item's own view; when a parent is given, the root takes its
    // layout params from that parent but is not added to it.
    View root = inflater.inflate(R.layout.layer_edit_dmh_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditDmhMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The image is checked before the text, so if both are missing the error names
      // dashboard_menu_image.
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

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new LayerEditDmhMenuItemBinding((RelativeLayout) rootView, dashboardMenuImage,
          dashboardMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
