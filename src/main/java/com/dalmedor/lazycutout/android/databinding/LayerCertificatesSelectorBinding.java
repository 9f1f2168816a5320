/*
 * Holds typed references to the views of the layer_certificates_selector layout, so callers can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both finish in bind, or passes an already inflated view straight to bind.
 * bind looks up all 27 required child views in a fixed order. Only when every one is found does it
 * build the instance, whose public final fields then stay fixed for its lifetime. If any view is
 * absent, construction stops and a NullPointerException names the first missing id, so no instance
 * is ever built with a null field.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;

public final class LayerCertificatesSelectorBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached only through getRoot. bind fills it by
   * casting the view it was given to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below is set once by the constructor, from a view that bind has already
   * checked is non-null, so callers can use the fields without null checks.
   */
  @NonNull
  public final ImageView certificatesDpiImage;

  @NonNull
  public final TextView certificatesDpiText;

  @NonNull
  public final TextView certificatesDpiText2;

  @NonNull
  public final ImageView certificatesFinish;

  @NonNull
  public final ImageView certificatesHead;

  @NonNull
  public final TextView certificatesHeadHeight;

  @NonNull
  public final TextView certificatesHeadWidth;

  @NonNull
  public final TextView certificatesHeight;

  @NonNull
  public final TextView certificatesHeight2;

  /**
   * Declared as LinearLayout even though the root is LinearLayoutCompat. The view found under
   * certificates_layOther must be assignable to this type, or bind fails before reaching its null
   * check.
   */
  @NonNull
  public final LinearLayout certificatesLayOther;

  @NonNull
  public final TextView certificatesNext;

  @NonNull
  public final RecyclerView certificatesRecyclerView;

  /**
   * The four CornerRelativeLayout fields use the project's own component class, so the views
   * behind their ids must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CornerRelativeLayout certificatesSelectorCorHeight;

  @NonNull
  public final CornerRelativeLayout certificatesSelectorCorWidth;

  @NonNull
  public final TextView certificatesSelectorCusHeight;

  @NonNull
  public final TextView certificatesSelectorCusWidth;

  @NonNull
  public final CornerRelativeLayout certificatesSizeNormal;

  @NonNull
  public final ImageView certificatesSizeNormalImage;

  @NonNull
  public final TextView certificatesSizeNormalText;

  @NonNull
  public final CornerRelativeLayout certificatesSizeOther;

  @NonNull
  public final ImageView certificatesSizeOtherImage;

  @NonNull
  public final TextView certificatesSizeOtherText;

  @NonNull
  public final ImageView certificatesUnitImage;

  @NonNull
  public final TextView certificatesUnitText;

  @NonNull
  public final TextView certificatesWidth;

  @NonNull
  public final TextView certificatesWidth2;

  @NonNull
  public final RelativeLayout editDmhTop;

  /**
   * Private, so every instance comes from bind, which has already checked that all arguments are
   * non-null. The constructor only stores references and does no lookups of its own.
   */
  private LayerCertificatesSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView certificatesDpiImage, @NonNull TextView certificatesDpiText,
      @NonNull TextView certificatesDpiText2, @NonNull ImageView certificatesFinish,
      @NonNull ImageView certificatesHead, @NonNull TextView certificatesHeadHeight,
      @NonNull TextView certificatesHeadWidth, @NonNull TextView certificatesHeight,
      @NonNull TextView certificatesHeight2, @NonNull LinearLayout certificatesLayOther,
      @NonNull TextView certificatesNext, @NonNull RecyclerView certificatesRecyclerView,
      @NonNull CornerRelativeLayout certificatesSelectorCorHeight,
      @NonNull CornerRelativeLayout certificatesSelectorCorWidth,
      @NonNull TextView certificatesSelectorCusHeight, @NonNull TextView certificatesSelectorCusWidth,
      @NonNull CornerRelativeLayout certificatesSizeNormal,
      @NonNull ImageView certificatesSizeNormalImage, @NonNull TextView certificatesSizeNormalText,
      @NonNull CornerRelativeLayout certificatesSizeOther,
      @NonNull ImageView certificatesSizeOtherImage, @NonNull TextView certificatesSizeOtherText,
      @NonNull ImageView certificatesUnitImage, @NonNull TextView certificatesUnitText,
      @NonNull TextView certificatesWidth, @NonNull TextView certificatesWidth2,
      @NonNull RelativeLayout editDmhTop) {
    this.rootView = rootView;
    this.certificatesDpiImage = certificatesDpiImage;
    this.certificatesDpiText = certificatesDpiText;
    this.certificatesDpiText2 = certificatesDpiText2;
    this.certificatesFinish = certificatesFinish;
    this.certificatesHead = certificatesHead;
    this.certificatesHeadHeight = certificatesHeadHeight;
    this.certificatesHeadWidth = certificatesHeadWidth;
    this.certificatesHeight = certificatesHeight;
    this.certificatesHeight2 = certificatesHeight2;
    this.certificatesLayOther = certificatesLayOther;
    this.certificatesNext = certificatesNext;
    this.certificatesRecyclerView = certificatesRecyclerView;
    this.certificatesSelectorCorHeight = certificatesSelectorCorHeight;
    this.certificatesSelectorCorWidth = certificatesSelectorCorWidth;
    this.certificatesSelectorCusHeight = certificatesSelectorCusHeight;
    this.certificatesSelectorCusWidth = certificatesSelectorCusWidth;
    this.certificatesSizeNormal = certificatesSizeNormal;
    this.certificatesSizeNormalImage = certificatesSizeNormalImage;
    this.certificatesSizeNormalText = certificatesSizeNormalText;
    this.certificatesSizeOther = certificatesSizeOther;
    this.certificatesSizeOtherImage = certificatesSizeOtherImage;
    this.certificatesSizeOtherText = certificatesSizeOtherText;
    this.certificatesUnitImage = certificatesUnitImage;
    this.certificatesUnitText = certificatesUnitText;
    this.certificatesWidth = certificatesWidth;
    this.certificatesWidth2 = certificatesWidth2;
    this.editDmhTop = editDmhTop;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayoutCompat so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent is available to build the root's
   * layout parameters. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayerCertificatesSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells the inflater not to attach, and adds the view itself when attachToParent is true.
   * Passing parent still lets the inflater build the root's layout parameters for that parent. A
   * true attachToParent with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static LayerCertificatesSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_certificates_selector, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws, the view stays added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from layer_certificates_selector, whether fresh from inflate or
   * already in a hierarchy. Each lookup first stores its id in id, so after an early break the
   * last stored id is the one that was missing. Only the first missing view is reported, even when
   * several are absent.
   */
  @NonNull
  public static LayerCertificatesSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so the code after it runs only when a break leaves the block.
    missingId: {
      id = R.id.certificates_dpi_image;
      // The lookup result is cast to the declared local type. A view with this id but an
      // incompatible class throws ClassCastException here instead of breaking out.
      ImageView certificatesDpiImage = ViewBindings.findChildViewById(rootView, id);
      if (certificatesDpiImage == null) {
        break missingId;
      }

      id = R.id.certificates_dpi_text;
      TextView certificatesDpiText = ViewBindings.findChildViewById(rootView, id);
      if (certificatesDpiText == null) {
        break missingId;
      }

      id = R.id.certificates_dpi_text2;
      TextView certificatesDpiText2 = ViewBindings.findChildViewById(rootView, id);
      if (certificatesDpiText2 == null) {
        break missingId;
      }

      id = R.id.certificates_finish;
      ImageView certificatesFinish = ViewBindings.findChildViewById(rootView, id);
      if (certificatesFinish == null) {
        break missingId;
      }

      id = R.id.certificates_head;
      ImageView certificatesHead = ViewBindings.findChildViewById(rootView, id);
      if (certificatesHead == null) {
        break missingId;
      }

      id = R.id.certificates_head_height;
      TextView certificatesHeadHeight = ViewBindings.findChildViewById(rootView, id);
      if (certificatesHeadHeight == null) {
        break missingId;
      }

      id = R.id.certificates_head_width;
      TextView certificatesHeadWidth = ViewBindings.findChildViewById(rootView, id);
      if (certificatesHeadWidth == null) {
        break missingId;
      }

      id = R.id.certificates_height;
      TextView certificatesHeight = ViewBindings.findChildViewById(rootView, id);
      if (certificatesHeight == null) {
        break missingId;
      }

      id = R.id.certificates_height2;
      TextView certificatesHeight2 = ViewBindings.findChildViewById(rootView, id);
      if (certificatesHeight2 == null) {
        break missingId;
      }

      id = R.id.certificates_layOther;
      LinearLayout certificatesLayOther = ViewBindings.findChildViewById(rootView, id);
      if (certificatesLayOther == null) {
        break missingId;
      }

      id = R.id.certificates_next;
      TextView certificatesNext = ViewBindings.findChildViewById(rootView, id);
      if (certificatesNext == null) {
        break missingId;
      }

      // The RecyclerView is only found here, not configured. Its adapter and layout manager are
      // left to the code that holds this binding.
      id = R.id.certificates_recyclerView;
      RecyclerView certificatesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (certificatesRecyclerView == null) {
        break missingId;
      }

      id = R.id.certificates_selector_corHeight;
      CornerRelativeLayout certificatesSelectorCorHeight = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorCorHeight == null) {
        break missingId;
      }

      id = R.id.certificates_selector_corWidth;
      CornerRelativeLayout certificatesSelectorCorWidth = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorCorWidth == null) {
        break missingId;
      }

      id = R.id.certificates_selector_cusHeight;
      TextView certificatesSelectorCusHeight = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorCusHeight == null) {
        break missingId;
      }

      id = R.id.certificates_selector_cusWidth;
      TextView certificatesSelectorCusWidth = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorCusWidth == null) {
        break missingId;
      }

      id = R.id.certificates_size_normal;
      CornerRelativeLayout certificatesSizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSizeNormal == null) {
        break missingId;
      }

      id = R.id.certificates_size_normal_image;
      ImageView certificatesSizeNormalImage = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSizeNormalImage == null) {
        break missingId;
      }

      id = R.id.certificates_size_normal_text;
      TextView certificatesSizeNormalText = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSizeNormalText == null) {
        break missingId;
      }

      id = R.id.certificates_size_other;
      CornerRelativeLayout certificatesSizeOther = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSizeOther == null) {
        break missingId;
      }

      id = R.id.certificates_size_other_image;
      ImageView certificatesSizeOtherImage = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSizeOtherImage == null) {
        break missingId;
      }

      id = R.id.certificates_size_other_text;
      TextView certificatesSizeOtherText = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSizeOtherText == null) {
        break missingId;
      }

      id = R.id.certificates_unit_image;
      ImageView certificatesUnitImage = ViewBindings.findChildViewById(rootView, id);
      if (certificatesUnitImage == null) {
        break missingId;
      }

      id = R.id.certificates_unit_text;
      TextView certificatesUnitText = ViewBindings.findChildViewById(rootView, id);
      if (certificatesUnitText == null) {
        break missingId;
      }

      id = R.id.certificates_width;
      TextView certificatesWidth = ViewBindings.findChildViewById(rootView, id);
      if (certificatesWidth == null) {
        break missingId;
      }

      id = R.id.certificates_width2;
      TextView certificatesWidth2 = ViewBindings.findChildViewById(rootView, id);
      if (certificatesWidth2 == null) {
        break missingId;
      }

      // This is the last id checked, so it is reported only when all 26 earlier views were found.
      id = R.id.edit_dmh_top;
      RelativeLayout editDmhTop = ViewBindings.findChildViewById(rootView, id);
      if (editDmhTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to LinearLayoutCompat is checked only
      // now, after all child lookups, and throws ClassCastException if the passed view is some
      // other type.
      return new LayerCertificatesSelectorBinding((LinearLayoutCompat) rootView,
          certificatesDpiImage, certificatesDpiText, certificatesDpiText2, certificatesFinish,
          certificatesHead, certificatesHeadHeight, certificatesHeadWidth, certificatesHeight,
          certificatesHeight2, certificatesLayOther, certificatesNext, certificatesRecyclerView,
          certificatesSelectorCorHeight, certificatesSelectorCorWidth, certificatesSelectorCusHeight,
          certificatesSelectorCusWidth, certificatesSizeNormal, certificatesSizeNormalImage,
          certificatesSizeNormalText, certificatesSizeOther, certificatesSizeOtherImage,
          certificatesSizeOtherText, certificatesUnitImage, certificatesUnitText, certificatesWidth,
          certificatesWidth2, editDmhTop);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // failure at certificates_next gives a name ending in id/certificates_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly bound instance ever escapes. The message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
