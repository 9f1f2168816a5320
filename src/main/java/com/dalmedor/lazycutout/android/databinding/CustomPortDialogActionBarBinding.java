/*
 * Binds the custom_port_dialog_action_bar layout, whose root is a ConstraintLayout, to typed
 * references for its close image and its title text. inflate builds the tree and hands its root to
 * bind. bind finds both children by id and either builds the binding or throws
 * NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class CustomPortDialogActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  private CustomPortDialogActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPortDialogActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPortDialogActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated ConstraintLayout, not parent, is returned and
    // bound. The optional addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_port_dialog_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPortDialogActionBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type makes this
      // throw ClassCastException.
      return new CustomPortDialogActionBarBinding((ConstraintLayout) rootView, btnClose, tvTitle);
    }
    // id keeps the value from the lookup that broke out. If btn_close is missing, tv_title is
    // never searched for, and the message names btn_close even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
