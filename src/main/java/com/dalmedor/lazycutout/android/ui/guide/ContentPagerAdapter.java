/*
 * Feeds a ViewPager2 from a prebuilt list of ContentFragment instances. createFragment returns the
 * list entry at the given position, and the page count is the list size.
 */
package com.dalmedor.lazycutout.android.ui.guide;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ContentPagerAdapter extends FragmentStateAdapter {
    private List<ContentFragment> datas;
    public ContentPagerAdapter(FragmentActivity fragmentActivity, List<ContentFragment> datas) {
        super(fragmentActivity);
        this.datas = datas;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
