/*
 * Gives typed access to the three views of the home_template_item layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds the corner layout, image and progress
 * indicator beneath that root and builds the binding only if all three exist; otherwise it throws
 * a NullPointerException naming the view that is absent.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class HomeTemplateItemBinding implements ViewBinding {

	/**
	 * The root view of this binding.
	 */
	private final RelativeLayout rootView;

	public final CornerRelativeLayout homeWorkCorner;

	public final ImageView homeWorkItemImage;

	public final CircularProgressIndicator homeWorkItemProgress;

	/**
	 * Private, so instances come only from bind, after every view has passed its null check.
	 */
	private HomeTemplateItemBinding(
		RelativeLayout rootView, CornerRelativeLayout homeWorkCorner, ImageView homeWorkItemImage,
		CircularProgressIndicator homeWorkItemProgress
	) {
		this.rootView = rootView;
		this.homeWorkCorner = homeWorkCorner;
		this.homeWorkItemImage = homeWorkItemImage;
		this.homeWorkItemProgress = homeWorkItemProgress;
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

	public static HomeTemplateItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static HomeTemplateItemBinding inflate(
		LayoutInflater inflater, ViewGroup root, boolean attachToRoot
	) {
		// With attachToRoot false the inflater returns the layout's own root, which bind needs,
		// while root still supplies layout params; attaching happens afterwards through addView.
		View rootView = inflater.inflate(R.layout.home_template_item, root, false);
		if (attachToRoot) {
			// Reached only when attachToRoot is true, so root must then be non-null or addView
			// throws.
			root.addView(rootView);
		}
		return bind(rootView);
	}

	public static HomeTemplateItemBinding bind(View rootView) {
		int id;
		// Each step writes its ID to id before searching, so a break leaves id holding the first
		// view that was not found.
		missingId: {
			id = R.id.home_work_corner;
			CornerRelativeLayout homeWorkCorner = ViewBindings.findChildViewById(rootView, id);
			if (homeWorkCorner == null) {
				break missingId;
			}

			id = R.id.home_work_item_image;
			ImageView homeWorkItemImage = ViewBindings.findChildViewById(rootView, id);
			if (homeWorkItemImage == null) {
				break missingId;
			}

			id = R.id.home_work_item_progress;
			CircularProgressIndicator homeWorkItemProgress = ViewBindings.findChildViewById(rootView, id);
			if (homeWorkItemProgress == null) {
				break missingId;
			}

			return new HomeTemplateItemBinding((RelativeLayout) rootView, homeWorkCorner,
					homeWorkItemImage, homeWorkItemProgress);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
