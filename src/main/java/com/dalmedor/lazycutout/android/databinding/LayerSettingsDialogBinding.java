/*
 * Binds the layer_settings_dialog layout, rooted at a RelativeLayout, to two TextViews, two
 * ImageViews and one CornerRelativeLayout from the app's component package. Either inflate method
 * builds the tree from the layout resource and passes it to bind; bind can also take a tree that
 * is already inflated. bind checks all five children in order and throws on the first missing one,
 * so a returned object always holds every reference.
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
 * The only constructor is private and is called only from bind after every lookup has succeeded.
 */
public final class LayerSettingsDialogBinding implements ViewBinding {
  /**
   * Top view of the dialog layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainLayerDialogMessage;

  @NonNull
  public final TextView mainLayerDialogTitle;

  @NonNull
  public final ImageView settingsDialogBg;

  @NonNull
  public final ImageView settingsDialogClose;

  @NonNull
  public final CornerRelativeLayout settingsDialogConfirm;

  private LayerSettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mainLayerDialogMessage, @NonNull TextView mainLayerDialogTitle,
      @NonNull ImageView settingsDialogBg, @NonNull ImageView settingsDialogClose,
      @NonNull CornerRelativeLayout settingsDialogConfirm) {
    this.rootView = rootView;
    this.mainLayerDialogMessage = mainLayerDialogMessage;
    this.mainLayerDialogTitle = mainLayerDialogTitle;
    this.settingsDialogBg = settingsDialogBg;
    this.settingsDialogClose = settingsDialogClose;
    this.settingsDialogConfirm = settingsDialogConfirm;
  }

  /**
   * Returns the root as a RelativeLayout instead of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root stays detached and gets no layout params from a parent; attach getRoot() before
   * showing it.
   */
  @NonNull
  public static LayerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the dialog root rather than the parent, while the
    // parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layer_settings_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerSettingsDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.main_layerDialog_message;
      TextView mainLayerDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogMessage == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_title;
      TextView mainLayerDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogTitle == null) {
        break missingId;
      }

      id = R.id.settings_dialog_bg;
      ImageView settingsDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogBg == null) {
        break missingId;
      }

      id = R.id.settings_dialog_close;
      ImageView settingsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogClose == null) {
        break missingId;
      }

      id = R.id.settings_dialog_confirm;
      // The variable's type sets the expected class, so the view with settings_dialog_confirm must
      // be a CornerRelativeLayout; a view of another class causes ClassCastException here.
      CornerRelativeLayout settingsDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed to bind is not a RelativeLayout.
      return new LayerSettingsDialogBinding((RelativeLayout) rootView, mainLayerDialogMessage,
          mainLayerDialogTitle, settingsDialogBg, settingsDialogClose, settingsDialogConfirm);
    }
    // If main_layerDialog_title is the first ID not found, the message ends with that resource's
    // full package:id/main_layerDialog_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
