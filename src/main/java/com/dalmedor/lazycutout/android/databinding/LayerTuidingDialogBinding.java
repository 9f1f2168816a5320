/*
 * Binds the dialog layout's root RelativeLayout and its five required child views into one holder
 * object. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * child by id and either constructs the holder or throws, naming the first id it could not find.
 * Callers then reach the views through the public final fields and getRoot.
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
 * The type Layer tuiding dialog binding.
 */
public final class LayerTuidingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeAutoPayDialogBg;

  @NonNull
  public final ImageView closeAutoPayDialogClose;

  @NonNull
  public final CornerRelativeLayout closeAutoPayDialogConfirm;

  @NonNull
  public final TextView mainLayerDialogMessage;

  @NonNull
  public final TextView mainLayerDialogTitle;

  /**
   * Private, so bind is the only way to get an instance; bind calls it only after all five lookups
   * return non-null, so every field is non-null for the object's life.
   */
  private LayerTuidingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeAutoPayDialogBg, @NonNull ImageView closeAutoPayDialogClose,
      @NonNull CornerRelativeLayout closeAutoPayDialogConfirm,
      @NonNull TextView mainLayerDialogMessage, @NonNull TextView mainLayerDialogTitle) {
    this.rootView = rootView;
    this.closeAutoPayDialogBg = closeAutoPayDialogBg;
    this.closeAutoPayDialogClose = closeAutoPayDialogClose;
    this.closeAutoPayDialogConfirm = closeAutoPayDialogConfirm;
    this.mainLayerDialogMessage = mainLayerDialogMessage;
    this.mainLayerDialogTitle = mainLayerDialogTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the view bind received, cast to RelativeLayout, which is the top of the inflated
    // tree.
    return rootView;
  }

  /**
   * Inflate layer tuiding dialog binding.
   *
   * @param inflater the inflater
   * @return the layer tuiding dialog binding
   */
  @NonNull
  public static LayerTuidingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_ attributes get no parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate layer tuiding dialog binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the layer tuiding dialog binding
   */
  @NonNull
  public static LayerTuidingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from it; attachment stays
    // false here and happens in the explicit addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layer_tuiding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind layer tuiding dialog binding.
   *
   * @param rootView the root view
   * @return the layer tuiding dialog binding
   */
  @NonNull
  public static LayerTuidingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // On any failed lookup, the break jumps to the error path while id still holds the id just
    // tried. For example, if the background is found but closeAutoPayDialog_close is not, id
    // equals R.id.closeAutoPayDialog_close at the break, and the later three ids are never
    // checked.
    missingId: {
      id = R.id.closeAutoPayDialog_bg;
      ImageView closeAutoPayDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (closeAutoPayDialogBg == null) {
        break missingId;
      }

      id = R.id.closeAutoPayDialog_close;
      ImageView closeAutoPayDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (closeAutoPayDialogClose == null) {
        break missingId;
      }

      id = R.id.closeAutoPayDialog_confirm;
      CornerRelativeLayout closeAutoPayDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (closeAutoPayDialogConfirm == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new LayerTuidingDialogBinding((RelativeLayout) rootView, closeAutoPayDialogBg,
          closeAutoPayDialogClose, closeAutoPayDialogConfirm, mainLayerDialogMessage,
          mainLayerDialogTitle);
    }
    // Converts the numeric id to its resource name in package:type/entry form, so the exception
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
