/*
 * Holds typed references to the change-template tool layout's cancel and confirm image views and
 * its recycler view, under a LinearLayout root. The inflate methods create the layout and hand the
 * root to bind, while bind alone serves trees that already exist. bind checks each id in a fixed
 * order, breaks out on the first miss, and reports that id by name. Otherwise it returns a binding
 * whose final fields are all non-null.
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

public final class LayerEditphotoToolChangetemplateBinding implements ViewBinding {
  /**
   * Typed LinearLayout here, unlike the RelativeLayout roots of the other tool bindings, so bind's
   * cast must match this layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageConfirm;

  @NonNull
  public final RecyclerView rvGrid;

  /**
   * Private and called only by bind after every lookup succeeded.
   */
  private LayerEditphotoToolChangetemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCancel, @NonNull ImageView imageConfirm,
      @NonNull RecyclerView rvGrid) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.imageConfirm = imageConfirm;
    this.rvGrid = rvGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditphotoToolChangetemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditphotoToolChangetemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is returned because attaching is never passed to the
    // inflater.
    View root = inflater.inflate(R.layout.layer_editphoto_tool_changetemplate, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditphotoToolChangetemplateBinding bind(@NonNull View rootView) {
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

      // rvGrid is also an id name in the change-background binding. Because this lookup searches
      // only under the given root, it finds this layout's grid when handed this layout's tree.
      id = R.id.rvGrid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a LinearLayout.
      return new LayerEditphotoToolChangetemplateBinding((LinearLayout) rootView, imageCancel,
          imageConfirm, rvGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
