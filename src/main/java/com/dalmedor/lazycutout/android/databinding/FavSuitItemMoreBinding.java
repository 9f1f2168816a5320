/*
 * Binds the fav_suit_item_more layout, a RelativeLayout holding an ImageView and a TextView. The
 * inflate overloads create the tree and pass its root to bind, which checks both children before
 * it builds the binding. A missing child makes bind throw instead of returning a binding.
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

public final class FavSuitItemMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favSuitMoreImage;

  @NonNull
  public final TextView favSuitMoreLabel;

  private FavSuitItemMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favSuitMoreImage,
      @NonNull TextView favSuitMoreLabel) {
    this.rootView = rootView;
    this.favSuitMoreImage = favSuitMoreImage;
    this.favSuitMoreLabel = favSuitMoreLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavSuitItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavSuitItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return this layout's root even when a parent is given, and
    // the parent is used only for layout params.
    View root = inflater.inflate(R.layout.fav_suit_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavSuitItemMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The image is looked up before the label, so if both are missing the image id is the one
    // reported.
    missingId: {
      id = R.id.fav_suit_more_image;
      ImageView favSuitMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (favSuitMoreImage == null) {
        break missingId;
      }

      id = R.id.fav_suit_more_label;
      TextView favSuitMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (favSuitMoreLabel == null) {
        break missingId;
      }

      // Casting the root needs the layout's top element to be a RelativeLayout.
      return new FavSuitItemMoreBinding((RelativeLayout) rootView, favSuitMoreImage,
          favSuitMoreLabel);
    }
    // A missing label gives a message ending in id/fav_suit_more_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
