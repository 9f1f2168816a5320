/*
 * Gives typed access to the three required views of the change-background tool layout: two image
 * views and a recycler view under a RelativeLayout root. The inflate methods build the layout and
 * pass its root to bind, and bind can also be used on a tree inflated elsewhere. bind resolves the
 * ids in a fixed order and either returns a binding with every final field set or throws an error
 * that names the first missing id.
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

public final class LayerEditphotoToolChangebackgroundBinding implements ViewBinding {
  /**
   * getRoot returns this with the narrower RelativeLayout type, which is the type bind casts the
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageConfirm;

  @NonNull
  public final RecyclerView rvGrid;

  private LayerEditphotoToolChangebackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCancel, @NonNull ImageView imageConfirm,
      @NonNull RecyclerView rvGrid) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.imageConfirm = imageConfirm;
    this.rvGrid = rvGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditphotoToolChangebackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditphotoToolChangebackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater always returns the layout root itself,
    // and the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.layer_editphoto_tool_changebackground, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditphotoToolChangebackgroundBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // imageCancel and imageConfirm are id names also looked up by other tool bindings. The
      // search covers only the given root, so the result depends on which tree is passed in.
      id = R.id.imageCancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.imageConfirm;
      ImageView imageConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imageConfirm == null) {
        break missingId;
      }

      id = R.id.rvGrid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even when
      // all three views were found.
      return new LayerEditphotoToolChangebackgroundBinding((RelativeLayout) rootView, imageCancel,
          imageConfirm, rvGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
