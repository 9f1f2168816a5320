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
 * The type Layer xiufu preview binding.
 */
public final class LayerXiufuPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout xiufuPreviewButton;

  @NonNull
  public final ImageView xiufuPreviewFinish;

  private LayerXiufuPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout xiufuPreviewButton, @NonNull ImageView xiufuPreviewFinish) {
    this.rootView = rootView;
    this.xiufuPreviewButton = xiufuPreviewButton;
    this.xiufuPreviewFinish = xiufuPreviewFinish;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate layer xiufu preview binding.
   *
   * @param inflater the inflater
   * @return the layer xiufu preview binding
   */
  @NonNull
  public static LayerXiufuPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unapplied; the caller sets LayoutParams
    // when adding it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate layer xiufu preview binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the layer xiufu preview binding
   */
  @NonNull
  public static LayerXiufuPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself, then added by hand when
    // requested.
    View root = inflater.inflate(R.layout.layer_xiufu_preview, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind layer xiufu preview binding.
   *
   * @param rootView the root view
   * @return the layer xiufu preview binding
   */
  @NonNull
  public static LayerXiufuPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The first absent id in this order is the only one reported.
    missingId: {
      id = R.id.xiufu_preview_button;
      RelativeLayout xiufuPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (xiufuPreviewButton == null) {
        break missingId;
      }

      id = R.id.xiufu_preview_finish;
      ImageView xiufuPreviewFinish = ViewBindings.findChildViewById(rootView, id);
      if (xiufuPreviewFinish == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a RelativeLayout.
      return new LayerXiufuPreviewBinding((RelativeLayout) rootView, xiufuPreviewButton,
          xiufuPreviewFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
