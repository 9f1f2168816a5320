/*
 * Wraps the views of the layer_certificatesshare layout in one object, so callers reach each child
 * through a typed field instead of looking it up again. Both inflate overloads end in bind. bind
 * looks up nine child views by id in a fixed order and stops at the first one that is absent. If
 * all are found, it hands them, with the LinearLayoutCompat root, to the private constructor.
 * Fields are final and set once, so a binding keeps pointing at the view tree it was built from.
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
 * Instances come only from bind, because the constructor is private and bind is its one caller.
 */
public final class LayerCertificatesshareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView certificatesSizeName;

  @NonNull
  public final ImageView certificatesTable;

  @NonNull
  public final RelativeLayout editphotoTop;

  @NonNull
  public final ImageButton shareBtnContinueBackground;

  @NonNull
  public final ImageButton shareBtnShareBackground;

  @NonNull
  public final TextView shareLayerBtnHomePage;

  @NonNull
  public final ImageView shareLayerFinish;

  @NonNull
  public final ImageView shareLayerImage;

  @NonNull
  public final TextView sizePx;

  /**
   * Receives views that bind has already checked for null, and stores them without further checks.
   */
  private LayerCertificatesshareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView certificatesSizeName, @NonNull ImageView certificatesTable,
      @NonNull RelativeLayout editphotoTop, @NonNull ImageButton shareBtnContinueBackground,
      @NonNull ImageButton shareBtnShareBackground, @NonNull TextView shareLayerBtnHomePage,
      @NonNull ImageView shareLayerFinish, @NonNull ImageView shareLayerImage,
      @NonNull TextView sizePx) {
    this.rootView = rootView;
    this.certificatesSizeName = certificatesSizeName;
    this.certificatesTable = certificatesTable;
    this.editphotoTop = editphotoTop;
    this.shareBtnContinueBackground = shareBtnContinueBackground;
    this.shareBtnShareBackground = shareBtnShareBackground;
    this.shareLayerBtnHomePage = shareLayerBtnHomePage;
    this.shareLayerFinish = shareLayerFinish;
    this.shareLayerImage = shareLayerImage;
    this.sizePx = sizePx;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerCertificatesshareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_ attributes
    // against, so the caller must supply layout params when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerCertificatesshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent then only supplies layout params, and
    // inflate returns the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.layer_certificatesshare, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerCertificatesshareBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor, and jumps to the
    // error code below with id still set to the view that was not found.
    missingId: {
      id = R.id.certificatesSizeName;
      TextView certificatesSizeName = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSizeName == null) {
        break missingId;
      }

      id = R.id.certificates_table;
      ImageView certificatesTable = ViewBindings.findChildViewById(rootView, id);
      if (certificatesTable == null) {
        break missingId;
      }

      id = R.id.editphoto_top;
      RelativeLayout editphotoTop = ViewBindings.findChildViewById(rootView, id);
      if (editphotoTop == null) {
        break missingId;
      }

      id = R.id.share_btnContinueBackground;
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

      id = R.id.shareLayer_finish;
      ImageView shareLayerFinish = ViewBindings.findChildViewById(rootView, id);
      if (shareLayerFinish == null) {
        break missingId;
      }

      id = R.id.shareLayer_image;
      ImageView shareLayerImage = ViewBindings.findChildViewById(rootView, id);
      if (shareLayerImage == null) {
        break missingId;
      }

      id = R.id.sizePx;
      TextView sizePx = ViewBindings.findChildViewById(rootView, id);
      if (sizePx == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, after all nine children were found.
      return new LayerCertificatesshareBinding((LinearLayoutCompat) rootView,
          certificatesSizeName, certificatesTable, editphotoTop, shareBtnContinueBackground,
          shareBtnShareBackground, shareLayerBtnHomePage, shareLayerFinish, shareLayerImage,
          sizePx);
    }
    // Only the first missing view in lookup order is reported. For example, if both
    // certificates_table and sizePx are absent, the message names certificates_table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
