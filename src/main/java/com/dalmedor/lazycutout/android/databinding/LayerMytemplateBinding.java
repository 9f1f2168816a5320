/*
 * Binds the layer_mytemplate layout to typed view references. inflate builds the view tree from
 * that resource and hands its root to bind. bind looks up nine required child views by id and only
 * then calls the private constructor. Because bind is the only way to build an instance, every
 * public field of a returned binding is non-null, and a layout missing any listed id fails at bind
 * time rather than at first use. The root must be a RelativeLayout for bind's cast to succeed.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayerMytemplateBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, whose RelativeLayout return type narrows ViewBinding's
   * View so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name is its layout id in camel case, so ivBlank comes from R.id.ivBlank and
   * mytemplateBtnReturn from R.id.mytemplate_btnReturn.
   */
  @NonNull
  public final ImageView ivBlank;

  @NonNull
  public final ImageView ivCreateWork;

  @NonNull
  public final RelativeLayout layBlank;

  @NonNull
  public final ImageView mytemplateBtnReturn;

  @NonNull
  public final RelativeLayout mytemplateLayBottom;

  @NonNull
  public final SmartRefreshLayout mytemplateLayRefresh;

  @NonNull
  public final RecyclerView mytemplateRvList;

  @NonNull
  public final TextView mytemplateTvDelete;

  @NonNull
  public final TextView mytemplateTvEdit;

  /**
   * Private so that bind is the only caller; it passes only views it has already checked for null.
   */
  private LayerMytemplateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBlank,
      @NonNull ImageView ivCreateWork, @NonNull RelativeLayout layBlank,
      @NonNull ImageView mytemplateBtnReturn, @NonNull RelativeLayout mytemplateLayBottom,
      @NonNull SmartRefreshLayout mytemplateLayRefresh, @NonNull RecyclerView mytemplateRvList,
      @NonNull TextView mytemplateTvDelete, @NonNull TextView mytemplateTvEdit) {
    this.rootView = rootView;
    this.ivBlank = ivBlank;
    this.ivCreateWork = ivCreateWork;
    this.layBlank = layBlank;
    this.mytemplateBtnReturn = mytemplateBtnReturn;
    this.mytemplateLayBottom = mytemplateLayBottom;
    this.mytemplateLayRefresh = mytemplateLayRefresh;
    this.mytemplateRvList = mytemplateRvList;
    this.mytemplateTvDelete = mytemplateTvDelete;
    this.mytemplateTvEdit = mytemplateTvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerMytemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root gets no layout
    // params from a parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerMytemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params for the root, and
    // addView below does the attaching; a true attachToParent therefore needs a non-null parent,
    // since it is dereferenced.
    View root = inflater.inflate(R.layout.layer_mytemplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerMytemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step stores its id before searching, and the lookup order decides which id is reported
    // when several views are absent; for example, with ivBlank and ivCreateWork found but layBlank
    // absent, the third check breaks with id equal to R.id.layBlank and the last six lookups never
    // run.
    missingId: {
      id = R.id.ivBlank;
      ImageView ivBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivBlank == null) {
        break missingId;
      }

      id = R.id.ivCreateWork;
      ImageView ivCreateWork = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateWork == null) {
        break missingId;
      }

      id = R.id.layBlank;
      RelativeLayout layBlank = ViewBindings.findChildViewById(rootView, id);
      if (layBlank == null) {
        break missingId;
      }

      id = R.id.mytemplate_btnReturn;
      ImageView mytemplateBtnReturn = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateBtnReturn == null) {
        break missingId;
      }

      id = R.id.mytemplate_layBottom;
      RelativeLayout mytemplateLayBottom = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateLayBottom == null) {
        break missingId;
      }

      id = R.id.mytemplate_layRefresh;
      // The lookup returns whatever type the local variable asks for, so a view with this id but
      // of another class fails here with ClassCastException, not with the missing-view exception.
      SmartRefreshLayout mytemplateLayRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateLayRefresh == null) {
        break missingId;
      }

      id = R.id.mytemplate_rvList;
      RecyclerView mytemplateRvList = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateRvList == null) {
        break missingId;
      }

      id = R.id.mytemplate_tvDelete;
      TextView mytemplateTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateTvDelete == null) {
        break missingId;
      }

      id = R.id.mytemplate_tvEdit;
      TextView mytemplateTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (mytemplateTvEdit == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new LayerMytemplateBinding((RelativeLayout) rootView, ivBlank, ivCreateWork, layBlank,
          mytemplateBtnReturn, mytemplateLayBottom, mytemplateLayRefresh, mytemplateRvList,
          mytemplateTvDelete, mytemplateTvEdit);
    }
    // Turns the numeric id into its package:id/name resource name so the exception message names
    // the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
