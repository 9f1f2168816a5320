/*
 * Binds the history item layout. inflate builds R.layout.layer_history_item, and bind resolves
 * five child views in turn: image, imgSelected, layImg, tvId and unSelected. bind returns an
 * instance with all five set, or throws NullPointerException naming the first id it could not
 * find. The instance also carries the root for getRoot.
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

public final class LayerHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgSelected;

  /**
   * CornerRelativeLayout is the app's own layout class; bind only checks that a view with this id
   * exists and can be assigned to this type.
   */
  @NonNull
  public final CornerRelativeLayout layImg;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final RelativeLayout unSelected;

  private LayerHistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imgSelected, @NonNull CornerRelativeLayout layImg,
      @NonNull TextView tvId, @NonNull RelativeLayout unSelected) {
    this.rootView = rootView;
    this.image = image;
    this.imgSelected = imgSelected;
    this.layImg = layImg;
    this.tvId = tvId;
    this.unSelected = unSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent set to false gives the item the parent's layout params
    // without adding it, leaving attachment to the caller. Passing true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layer_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerHistoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching, so the reported id always matches the lookup that
      // failed.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.layImg;
      // The result is cast on assignment, so a view with id layImg of another class throws
      // ClassCastException instead of the missing-view exception.
      CornerRelativeLayout layImg = ViewBindings.findChildViewById(rootView, id);
      if (layImg == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.unSelected;
      RelativeLayout unSelected = ViewBindings.findChildViewById(rootView, id);
      if (unSelected == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout.
      return new LayerHistoryItemBinding((RelativeLayout) rootView, image, imgSelected, layImg,
          tvId, unSelected);
    }
    // Only the first missing view is reported. If imgSelected and tvId were both absent, the
    // message would name imgSelected, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
