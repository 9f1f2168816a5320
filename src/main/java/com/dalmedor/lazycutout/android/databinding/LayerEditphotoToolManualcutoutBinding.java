/*
 * Binds the manual-cutout tool layout, a LinearLayout root holding three image views and a
 * recycler view, to typed final fields. Callers use inflate to create the layout, which then calls
 * bind on the new root, or call bind on a tree they already have. bind resolves the four ids in a
 * fixed order and returns a binding only when all of them are found. Otherwise it throws an error
 * that names the first missing id.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerEditphotoToolManualcutoutBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a LinearLayout, the same type bind casts the supplied view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageConfirm;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so every instance comes from bind with four views it has already checked for null.
   */
  private LayerEditphotoToolManualcutoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCancel, @NonNull ImageView imageConfirm,
      @NonNull ImageView imageEdit, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.imageConfirm = imageConfirm;
    this.imageEdit = imageEdit;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditphotoToolManualcutoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditphotoToolManualcutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater, so the returned view is the layout root,
    // which bind needs to cast and search.
    View root = inflater.inflate(R.layout.layer_editphoto_tool_manualcutout, parent, false);
    // A true flag needs a real parent, because addView is called on it without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditphotoToolManualcutoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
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

      // imageEdit is the one view that the other tool layouts' bindings do not look up. It is
      // checked third, so if it and rvList are both missing, imageEdit is the one reported.
      id = R.id.imageEdit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException here if the supplied root is not a LinearLayout, even though all
      // four lookups succeeded.
      return new LayerEditphotoToolManualcutoutBinding((LinearLayout) rootView, imageCancel,
          imageConfirm, imageEdit, rvList);
    }
    // The id holds the value from the lookup that broke out. For example, a missing imageConfirm
    // leaves R.id.imageConfirm here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
