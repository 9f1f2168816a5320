/*
 * Binds the fav_suit_item_new layout, a RelativeLayout root with one required ImageView. inflate
 * creates the tree and passes its root to bind, which returns a binding only when that image is
 * found and otherwise throws with its resource name.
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

public final class FavSuitItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favSuitItemNewImage;

  private FavSuitItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favSuitItemNewImage) {
    this.rootView = rootView;
    this.favSuitItemNewImage = favSuitItemNewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavSuitItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavSuitItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; the optional manual addView
    // below then attaches it.
    View root = inflater.inflate(R.layout.fav_suit_item_new, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavSuitItemNewBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    // With a single child, a break here can only mean fav_suit_item_new_image was not found under
    // the root.
    missingId: {
      id = R.id.fav_suit_item_new_image;
      ImageView favSuitItemNewImage = ViewBindings.findChildViewById(rootView, id);
      if (favSuitItemNewImage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new FavSuitItemNewBinding((RelativeLayout) rootView, favSuitItemNewImage);
    }
    // The resulting message ends in id/fav_suit_item_new_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
