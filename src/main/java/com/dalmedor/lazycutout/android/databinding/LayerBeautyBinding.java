/*
 * Gives typed access to the eight views of the layer_beauty layout: a bottom bar, a main image,
 * old and new bitmap images with their text views, and cancel and confirm images. inflate builds
 * the tree under a RelativeLayout root, and bind checks each view in a fixed order. A caller
 * therefore gets either a binding with every field set or a NullPointerException naming the first
 * absent view.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerBeautyBinding implements ViewBinding {

	/**
	 * The root view of this binding.
	 */
	private final RelativeLayout rootView;

	public final RelativeLayout editBeautyBottom;

	public final ImageView editBeautyImage;

	public final ImageView editBeautyNewBitmap;

	public final TextView editBeautyNewBitmapText;

	public final ImageView editBeautyOldBitmap;

	public final TextView editBeautyOldBitmapText;

	public final ImageView imageCancel;

	public final ImageView imageConfirm;

	/**
	 * Fields are final and set once here, so a binding keeps pointing at the same views for its
	 * lifetime.
	 */
	private LayerBeautyBinding(
		RelativeLayout rootView, RelativeLayout editBeautyBottom, ImageView editBeautyImage,
		ImageView editBeautyNewBitmap, TextView editBeautyNewBitmapText, ImageView editBeautyOldBitmap,
		TextView editBeautyOldBitmapText, ImageView imageCancel, ImageView imageConfirm
	) {
		this.rootView = rootView;
		this.editBeautyBottom = editBeautyBottom;
		this.editBeautyImage = editBeautyImage;
		this.editBeautyNewBitmap = editBeautyNewBitmap;
		this.editBeautyNewBitmapText = editBeautyNewBitmapText;
		this.editBeautyOldBitmap = editBeautyOldBitmap;
		this.editBeautyOldBitmapText = editBeautyOldBitmapText;
		this.imageCancel = imageCancel;
		this.imageConfirm = imageConfirm;
	}

	/**
	 * Gets the root view of the binding.
	 *
	 * @return Root view of this binding.
	 */
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}

	public static LayerBeautyBinding inflate(LayoutInflater inflater) {
		// Delegates with a null parent and false, the only combination that is valid without a
		// parent.
		return inflate(inflater, null, false);
	}

	public static LayerBeautyBinding inflate(
		LayoutInflater inflater, ViewGroup root, boolean attachToRoot
	) {
		// Requesting no attachment keeps the return value the inflated RelativeLayout; if true
		// were passed, the inflater would return root instead and bind would search the wrong
		// tree.
		View rootView = inflater.inflate(R.layout.layer_beauty, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	public static LayerBeautyBinding bind(View rootView) {
		int id;
		// Eight lookups run in field order. For example, if only imageConfirm is missing, the
		// first seven succeed, the eighth sets id to R.id.imageConfirm and breaks, and the seven
		// views already found are discarded.
		missingId: {
			id = R.id.edit_beauty_bottom;
			RelativeLayout editBeautyBottom = ViewBindings.findChildViewById(rootView, id);
			if (editBeautyBottom == null) {
				break missingId;
			}

			id = R.id.edit_beauty_image;
			ImageView editBeautyImage = ViewBindings.findChildViewById(rootView, id);
			if (editBeautyImage == null) {
				break missingId;
			}

			id = R.id.edit_beauty_newBitmap;
			ImageView editBeautyNewBitmap = ViewBindings.findChildViewById(rootView, id);
			if (editBeautyNewBitmap == null) {
				break missingId;
			}

			id = R.id.edit_beauty_newBitmap_text;
			TextView editBeautyNewBitmapText = ViewBindings.findChildViewById(rootView, id);
			if (editBeautyNewBitmapText == null) {
				break missingId;
			}

			id = R.id.edit_beauty_oldBitmap;
			ImageView editBeautyOldBitmap = ViewBindings.findChildViewById(rootView, id);
			if (editBeautyOldBitmap == null) {
				break missingId;
			}

			id = R.id.edit_beauty_oldBitmap_text;
			TextView editBeautyOldBitmapText = ViewBindings.findChildViewById(rootView, id);
			if (editBeautyOldBitmapText == null) {
				break missingId;
			}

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

			// Also throws ClassCastException if rootView is not a RelativeLayout, which can
			// surface only after all eight views were found.
			return new LayerBeautyBinding((RelativeLayout) rootView, editBeautyBottom, editBeautyImage,
					editBeautyNewBitmap, editBeautyNewBitmapText, editBeautyOldBitmap,
					editBeautyOldBitmapText, imageCancel, imageConfirm);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
