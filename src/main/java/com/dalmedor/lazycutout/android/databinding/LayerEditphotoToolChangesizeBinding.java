/*
 * Binds the change-size tool layout, a RelativeLayout root holding two image views and a recycler
 * view, to typed final fields. Callers either inflate the layout through one of the inflate
 * methods, which forward the new root to bind, or call bind on an existing tree. bind resolves the
 * three ids in order and returns a fully populated binding, or else throws an error that names the
 * first id it could not find.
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

public final class LayerEditphotoToolChangesizeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageConfirm;

  @NonNull
  public final RecyclerView rvSize;

  private LayerEditphotoToolChangesizeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCancel, @NonNull ImageView imageConfirm,
      @NonNull RecyclerView rvSize) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.imageConfirm = imageConfirm;
    this.rvSize = rvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditphotoToolChangesizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditphotoToolChangesizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects.
    // The optional attach is done separately below.
    View root = inflater.inflate(R.layout.layer_editphoto_tool_changesize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditphotoToolChangesizeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error message. For example, if only rvSize is missing, the first two
      // lookups succeed, id ends as R.id.rvSize, and the thrown message names that id.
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

      id = R.id.rvSize;
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast still fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new LayerEditphotoToolChangesizeBinding((RelativeLayout) rootView, imageCancel,
          imageConfirm, rvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
