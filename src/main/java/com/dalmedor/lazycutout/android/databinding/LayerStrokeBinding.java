/*
 * Binds the layer_stroke layout, rooted at a RelativeLayout, to two ImageViews. The inflate
 * methods build the tree and pass it to bind, which throws if either child is missing, so a
 * returned binding always holds both.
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

import com.dalmedor.lazycutout.android.R;

/**
 * Created only by bind through the private constructor, so neither field is ever null.
 */
public final class LayerStrokeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView strokeImage;

  @NonNull
  public final ImageView strokeImageBg;

  private LayerStrokeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView strokeImage,
      @NonNull ImageView strokeImageBg) {
    this.rootView = rootView;
    this.strokeImage = strokeImage;
    this.strokeImageBg = strokeImageBg;
  }

  /**
   * Returns the root with its RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerStrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; the optional parent is used only to build
    // layout params.
    View root = inflater.inflate(R.layout.layer_stroke, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerStrokeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path can name whichever of the two views was
      // missing first.
      id = R.id.stroke_image;
      ImageView strokeImage = ViewBindings.findChildViewById(rootView, id);
      if (strokeImage == null) {
        break missingId;
      }

      id = R.id.stroke_imageBg;
      ImageView strokeImageBg = ViewBindings.findChildViewById(rootView, id);
      if (strokeImageBg == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new LayerStrokeBinding((RelativeLayout) rootView, strokeImage, strokeImageBg);
    }
    // If stroke_imageBg is the absent one, the first lookup succeeds, and the message ends with
    // the full resource name of stroke_imageBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
