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
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The type Rowlayout binding.
 */
public final class RowlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator dashboardTemplateProgress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private RowlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator dashboardTemplateProgress, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.dashboardTemplateProgress = dashboardTemplateProgress;
    this.image = image;
    this.name = name;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate rowlayout binding.
   *
   * @param inflater the inflater
   * @return the rowlayout binding
   */
  @NonNull
  public static RowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied; LayoutParams must come
    // from whoever adds the row.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate rowlayout binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the rowlayout binding
   */
  @NonNull
  public static RowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row root, not the parent.
    View root = inflater.inflate(R.layout.rowlayout, parent, false);
    // parent must be non-null whenever this flag is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind rowlayout binding.
   *
   * @param rootView the root view
   * @return the rowlayout binding
   */
  @NonNull
  public static RowlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks stop at the first absent view in this order, and only its id is reported.
    missingId: {
      id = R.id.dashboard_templateProgress;
      CircularProgressIndicator dashboardTemplateProgress = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTemplateProgress == null) {
        break missingId;
      }

      // The lookup is made from this rootView, so the result is a view inside this row.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The row root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RowlayoutBinding((RelativeLayout) rootView, dashboardTemplateProgress, image,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
