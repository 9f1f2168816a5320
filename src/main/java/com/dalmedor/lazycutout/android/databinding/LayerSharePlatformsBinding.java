/*
 * Binds the layer_share_platforms layout, rooted at a RelativeLayout, to a close ImageView and a
 * RecyclerView. The inflate methods build the tree and pass it to bind, which can also bind an
 * existing tree. bind looks up both children and throws if either is absent, so a returned binding
 * always holds both.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * Only bind creates instances, through the private constructor.
 */
public final class LayerSharePlatformsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sharePlatformsBtnClose;

  /**
   * The binding only stores this RecyclerView; nothing here sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView shareRvPlatfoms;

  private LayerSharePlatformsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sharePlatformsBtnClose, @NonNull RecyclerView shareRvPlatfoms) {
    this.rootView = rootView;
    this.sharePlatformsBtnClose = sharePlatformsBtnClose;
    this.shareRvPlatfoms = shareRvPlatfoms;
  }

  /**
   * Gives back the root as a RelativeLayout, not as a plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerSharePlatformsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerSharePlatformsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent; the parent
    // still sets up layout params.
    View root = inflater.inflate(R.layout.layer_share_platforms, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerSharePlatformsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a failed lookup leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.sharePlatforms_btnClose;
      ImageView sharePlatformsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (sharePlatformsBtnClose == null) {
        break missingId;
      }

      id = R.id.share_rvPlatfoms;
      RecyclerView shareRvPlatfoms = ViewBindings.findChildViewById(rootView, id);
      if (shareRvPlatfoms == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new LayerSharePlatformsBinding((RelativeLayout) rootView, sharePlatformsBtnClose,
          shareRvPlatfoms);
    }
    // If share_rvPlatfoms is missing, the first lookup succeeds, the second breaks, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
