/*
 * Shows one full-screen guide image whose drawable resource id arrives as the fragment argument
 * "resId".
 */
package com.dalmedor.lazycutout.android.ui.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalmedor.lazycutout.android.R;

public class ContentFragment extends Fragment {
    private int resId;
    /**
     * The empty constructor is kept for the framework, which recreates fragments through it. The
     * restored argument bundle still carries resId.
     */
    public ContentFragment() {
    }

    /**
     * Puts resId into the arguments bundle rather than only a field, so the value survives the
     * fragment being recreated.
     */
    public ContentFragment(int resId) {
        Bundle arguments = new Bundle();
        arguments.putInt("resId", resId);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layer_guide_fragment, container, false);
        // requireArguments throws IllegalStateException if the fragment was built with the empty
        // constructor and never given arguments.
        resId = requireArguments().getInt("resId");

        ImageView imageView = view.findViewById(R.id.guide_fragment_image);

        imageView.setImageResource(resId);
        // MATCH_PARENT on both sides together with FIT_XY stretches the image to fill the view
        // without keeping its aspect ratio.
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }
}
