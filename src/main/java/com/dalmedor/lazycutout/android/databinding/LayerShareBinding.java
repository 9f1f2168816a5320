/*
 * Binds the layer_share layout, rooted at a LinearLayoutCompat, to six children: two ImageViews, a
 * RelativeLayout, two ImageButtons and a TextView. The inflate methods create the tree and forward
 * its root to bind, which can also be given an existing tree. bind resolves each ID in field order
 * and stops with an exception at the first one that is missing, so a returned binding holds all
 * six views. All references are final.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * Built only by bind, so each public field is non-null and lives under rootView.
 */
public final class LayerShareBinding implements ViewBinding {
  /**
   * The layout root, returned with its concrete type by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView editPhotoImageContent;

  @NonNull
  public final RelativeLayout editphotoTop;

  @NonNull
  public final ImageButton shareBtnContinueBackground;

  @NonNull
  public final ImageButton shareBtnShareBackground;

  @NonNull
  public final TextView shareLayerBtnHomePage;

  @NonNull
  public final ImageView shareLayerBtnReturn;

  private LayerShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView editPhotoImageContent, @NonNull RelativeLayout editphotoTop,
      @NonNull ImageButton shareBtnContinueBackground,
      @NonNull ImageButton shareBtnShareBackground, @NonNull TextView shareLayerBtnHomePage,
      @NonNull ImageView shareLayerBtnReturn) {
    this.rootView = rootView;
    this.editPhotoImageContent = editPhotoImageContent;
    this.editphotoTop = editphotoTop;
    this.shareBtnContinueBackground = shareBtnContinueBackground;
    this.shareBtnShareBackground = shareBtnShareBackground;
    this.shareLayerBtnHomePage = shareLayerBtnHomePage;
    this.shareLayerBtnReturn = shareLayerBtnReturn;
  }

  /**
   * Narrows ViewBinding.getRoot to return LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is left unattached and its layout_ attributes are not applied
   * as layout params.
   */
  @NonNull
  public static LayerShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects; the
    // optional parent is used only to build layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.layer_share, parent, false);
    // Asking to attach while parent is null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerShareBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that the error path can name the first absent view.
    int id;
    missingId: {
      id = R.id.editPhoto_imageContent;
      ImageView editPhotoImageContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoImageContent == null) {
        break missingId;
      }

      // editphoto_top and editPhoto_imageContent differ in letter case and are separate resource
      // IDs, so each must be present on its own.
      id = R.id.editphoto_top;
      RelativeLayout editphotoTop = ViewBindings.findChildViewById(rootView, id);
      if (editphotoTop == null) {
        break missingId;
      }

      id = R.id.share_btnContinueBackground;
      // A view with this ID that is not an ImageButton fails with ClassCastException at this
      // assignment rather than being treated as missing.
      ImageButton shareBtnContinueBackground = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnContinueBackground == null) {
        break missingId;
      }

      id = R.id.share_btnShareBackground;
      ImageButton shareBtnShareBackground = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnShareBackground == null) {
        break missingId;
      }

      id = R.id.shareLayer_btnHomePage;
      TextView shareLayerBtnHomePage = ViewBindings.findChildViewById(rootView, id);
      if (shareLayerBtnHomePage == null) {
        break missingId;
      }

      id = R.id.shareLayer_btnReturn;
      ImageView shareLayerBtnReturn = ViewBindings.findChildViewById(rootView, id);
      if (shareLayerBtnReturn == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view given to bind is not a LinearLayoutCompat.
      return new LayerShareBinding((LinearLayoutCompat) rootView, editPhotoImageContent,
          editphotoTop, shareBtnContinueBackground, shareBtnShareBackground, shareLayerBtnHomePage,
          shareLayerBtnReturn);
    }
    // If share_btnShareBackground is the first absent ID, three lookups succeed, the fourth
    // breaks, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
