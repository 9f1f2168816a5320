/*
 * Binds the layer_mytemplate_item layout. inflate creates the view tree from that resource and
 * passes its root to bind. bind resolves six required children, among them a CornerRelativeLayout
 * and a CircularProgressIndicator, before building the object. With a private constructor and a
 * null check on each lookup, every public field of a returned binding is non-null. The root must
 * be a RelativeLayout, since bind casts it.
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
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayerMytemplateItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerRelativeLayout cornerFrameLayout;

  /**
   * Field names follow the ids in camel case: dashboardTemplateProgress comes from
   * R.id.dashboard_templateProgress, and mytemplateItemImgSelected from
   * R.id.mytemplate_item_imgSelected.
   */
  @NonNull
  public final CircularProgressIndicator dashboardTemplateProgress;

  @NonNull
  public final ImageView mytemplateItemAgain;

  @NonNull
  public final ImageView mytemplateItemImage;

  @NonNull
  public final ImageView mytemplateItemImgSelected;

  @NonNull
  public final RelativeLayout mytemplateItemUnSelected;

  /**
   * Only bind calls this, and it passes only views it has checked for null.
   */
  private LayerMytemplateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerRelativeLayout cornerFrameLayout,
      @NonNull CircularProgressIndicator dashboardTemplateProgress,
      @NonNull ImageView mytemplateItemAgain, @NonNull ImageView mytemplateItemImage,
      @NonNull ImageView mytemplateItemImgSelected,
      @NonNull RelativeLayout mytemplateItemUnSelected) {
    this.rootView = rootView;
    this.cornerFrameLayout = cornerFrameLayout;
    this.dashboardTemplateProgress = dashboardTemplateProgress;
    this.mytemplateItemAgain = mytemplateItemAgain;
    this.mytemplateItemImage = mytemplateItemImage;
    this.mytemplateItemImgSelected = mytemplateItemImgSelected;
    this.mytemplateItemUnSelected = mytemplateItemUnSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerMytemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerMytemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the parent is used only for the root's layout params;
    // the optional addView means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layer_mytemplate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerMytemplateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The checks run in a fixed order and stop at the first failure; for example, if
    // cornerFrameLayout is absent, id stays R.id.cornerFrameLayout, the other five lookups are
    // skipped, and that is the name reported.
    missingId: {
      id = R.id.cornerFrameLayout;
      CornerRelativeLayout cornerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornerFrameLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_templateProgress;
      // The lookup's result takes the type of this variable, so a view with this id that is not a
      // CircularProgressIndicator raises ClassCastException here.
      CircularProgressIndicator dashboardTemplateProgress = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTemplateProgress == null) {
        break missingId;
      }

      id = R.id.mytemplate_item_again;
      ImageView mytemplateItemAgain = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateItemAgain == null) {
        break missingId;
      }

      id = R.id.mytemplate_item_image;
      ImageView mytemplateItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateItemImage == null) {
        break missingId;
      }

      id = R.id.mytemplate_item_imgSelected;
      ImageView mytemplateItemImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateItemImgSelected == null) {
        break missingId;
      }

      id = R.id.mytemplate_item_unSelected;
      RelativeLayout mytemplateItemUnSelected = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateItemUnSelected == null) {
        break missingId;
      }

      // Reached only after all six views were found; a root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new LayerMytemplateItemBinding((RelativeLayout) rootView, cornerFrameLayout,
          dashboardTemplateProgress, mytemplateItemAgain, mytemplateItemImage,
          mytemplateItemImgSelected, mytemplateItemUnSelected);
    }
    // Converts the failing id into its package:id/name resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
