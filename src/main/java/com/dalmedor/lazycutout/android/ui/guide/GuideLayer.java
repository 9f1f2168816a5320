/*
 * Builds the first-run guide: five ContentFragment pages in a ViewPager2 with an attached
 * indicator, plus a button that ends the guide. A page change callback tracks whether the last
 * page is selected and whether the user is dragging. It shows the button only while the fifth page
 * is the one reported by onPageScrolled. Clicking the button stores guide_finish as true through
 * SharedPreferencesUtil and then posts message 1002.
 */
package com.dalmedor.lazycutout.android.ui.guide;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerGuideBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideLayer extends BaseLayer {

    private int guideStep;
    private SharedPreferences sp = null;

    /**
     * Set in onPageSelected: true while the selected page is the last entry in datas.
     */
    private boolean isLastPage = false;
    /**
     * True only while the scroll state is SCROLL_STATE_DRAGGING; settling or idle sets it back to
     * false.
     */
    private boolean isDragPage = false;
    private static final String TAG = GuideLayer.class.toString();
    private AppCompatActivity context;

    public LayerGuideBinding binding;

    public GuideLayer(AppCompatActivity context) {
        this.context = context;

        binding = LayerGuideBinding.inflate(context.getLayoutInflater());


        List<ContentFragment> datas = new ArrayList<>();
        datas.add(new ContentFragment(R.mipmap.guide1_foreground));
        datas.add(new ContentFragment(R.mipmap.guide2_foreground));
        datas.add(new ContentFragment(R.mipmap.guide3_foreground));
        datas.add(new ContentFragment(R.mipmap.guide4_foreground));
        datas.add(new ContentFragment(R.mipmap.guide5_foreground));

        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(context, datas);
        binding.guideViewPager.setAdapter(contentPagerAdapter);
        binding.guideVp2indicatorView.attachToViewPager2(binding.guideViewPager);

        binding.guideViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // With five pages, this is true only for position 4.
                isLastPage = (position == datas.size() - 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the page to the left of the current offset. Swiping from
                // index 3 to 4 reports 3 until the scroll ends, so the button appears only once
                // page 4 settles. Dragging back from 4 reports 3 as soon as the offset leaves
                // zero, which hides the button. The fixed 4 equals datas.size() - 1 only while
                // there are five pages.
                if (position == 4) {
                    binding.guideLayButton.setVisibility(View.VISIBLE);
                } else {
                    binding.guideLayButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isDragPage = (state == ViewPager2.SCROLL_STATE_DRAGGING);
            }
        });
        binding.guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.getInstance().putBoolean("guide_finish", true);

                MessageMgr.getInstance().sendMessage(1002);
            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }
}
