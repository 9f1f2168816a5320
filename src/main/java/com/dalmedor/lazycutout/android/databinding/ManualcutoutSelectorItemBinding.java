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

import com.dalmedor.lazycutout.android.R;

/**
 * The type Manualcutout selector item binding.
 */
public final class ManualcutoutSelectorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageSelected;

  private ManualcutoutSelectorItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageSelected) {
    this.rootView = rootView;
    this.image = image;
    this.imageSelected = imageSelected;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate manualcutout selector item binding.
   *
   * @param inflater the inflater
   * @return the manualcutout selector item binding
   */
  @NonNull
  public static ManualcutoutSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not applied; the caller must supply
    // LayoutParams when adding the item.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate manualcutout selector item binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the manualcutout selector item binding
   */
  @NonNull
  public static ManualcutoutSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the item root; the parent only provides layout params.
    View root = inflater.inflate(R.layout.manualcutout_selector_item, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind manualcutout selector item binding.
   *
   * @param rootView the root view
   * @return the manualcutout selector item binding
   */
  @NonNull
  public static ManualcutoutSelectorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups stop at the first absent id in this order, and only that id is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageSelected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      // The item root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ManualcutoutSelectorItemBinding((RelativeLayout) rootView, image, imageSelected);
    }
    // The id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
