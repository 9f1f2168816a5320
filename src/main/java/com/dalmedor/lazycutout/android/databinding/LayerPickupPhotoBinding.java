/*
 * Binds the layer_pickup_photo layout. inflate creates its view tree and passes the root to bind.
 * bind resolves eight required children, including two RecyclerViews and a SmartRefreshLayout, and
 * only then constructs the binding. Since the constructor is private and each lookup is
 * null-checked, all public fields of a returned instance are non-null. The root must be a
 * ConstraintLayout, because bind casts it before returning.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayerPickupPhotoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Names map from ids in camel case: importGalleryLayout comes from R.id.import_gallery_layout,
   * and pickUpPhotoRvHistory from R.id.pickUpPhoto_rvHistory.
   */
  @NonNull
  public final RecyclerView importGalleryLayout;

  @NonNull
  public final SmartRefreshLayout layRefresh;

  @NonNull
  public final RecyclerView pickUpPhotoRvHistory;

  @NonNull
  public final TextView pickUpPhotoSubTitle;

  @NonNull
  public final TextView pickUpPhotoTvHistory;

  @NonNull
  public final TextView selectBtnPick;

  @NonNull
  public final TextView selectBtnPickContent;

  @NonNull
  public final ImageView selectBtnReturn;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private LayerPickupPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView importGalleryLayout, @NonNull SmartRefreshLayout layRefresh,
      @NonNull RecyclerView pickUpPhotoRvHistory, @NonNull TextView pickUpPhotoSubTitle,
      @NonNull TextView pickUpPhotoTvHistory, @NonNull TextView selectBtnPick,
      @NonNull TextView selectBtnPickContent, @NonNull ImageView selectBtnReturn) {
    this.rootView = rootView;
    this.importGalleryLayout = importGalleryLayout;
    this.layRefresh = layRefresh;
    this.pickUpPhotoRvHistory = pickUpPhotoRvHistory;
    this.pickUpPhotoSubTitle = pickUpPhotoSubTitle;
    this.pickUpPhotoTvHistory = pickUpPhotoTvHistory;
    this.selectBtnPick = selectBtnPick;
    this.selectBtnPickContent = selectBtnPickContent;
    this.selectBtnReturn = selectBtnReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerPickupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent-derived layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerPickupPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the parent only shapes the root's layout params; attaching is left
    // to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layer_pickup_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerPickupPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The id variable always holds the id being searched, so a break reports the first failure in
    // this order; for example, if the first four lookups succeed but pickUpPhoto_tvHistory is
    // absent, the fifth check breaks and the message names that id.
    missingId: {
      id = R.id.import_gallery_layout;
      RecyclerView importGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (importGalleryLayout == null) {
        break missingId;
      }

      id = R.id.layRefresh;
      // The generic lookup is typed by this variable, so a view with this id that is not a
      // SmartRefreshLayout throws ClassCastException here instead of reaching the missing-view
      // path.
      SmartRefreshLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.pickUpPhoto_rvHistory;
      RecyclerView pickUpPhotoRvHistory = ViewBindings.findChildViewById(rootView, id);
      if (pickUpPhotoRvHistory == null) {
        break missingId;
      }

      id = R.id.pickUpPhoto_subTitle;
      TextView pickUpPhotoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickUpPhotoSubTitle == null) {
        break missingId;
      }

      id = R.id.pickUpPhoto_tvHistory;
      TextView pickUpPhotoTvHistory = ViewBindings.findChildViewById(rootView, id);
      if (pickUpPhotoTvHistory == null) {
        break missingId;
      }

      id = R.id.select_btnPick;
      TextView selectBtnPick = ViewBindings.findChildViewById(rootView, id);
      if (selectBtnPick == null) {
        break missingId;
      }

      id = R.id.select_btnPickContent;
      TextView selectBtnPickContent = ViewBindings.findChildViewById(rootView, id);
      if (selectBtnPickContent == null) {
        break missingId;
      }

      id = R.id.select_btnReturn;
      ImageView selectBtnReturn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtnReturn == null) {
        break missingId;
      }

      // Reached only when all eight views were found; this cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayerPickupPhotoBinding((ConstraintLayout) rootView, importGalleryLayout,
          layRefresh, pickUpPhotoRvHistory, pickUpPhotoSubTitle, pickUpPhotoTvHistory,
          selectBtnPick, selectBtnPickContent, selectBtnReturn);
    }
    // Resolves the failing id to its package:id/name resource name so the exception states which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
