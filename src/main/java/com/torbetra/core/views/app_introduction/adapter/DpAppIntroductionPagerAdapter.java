/*
 * Gives a ViewPager2 five introduction pages. Each page is a DpAppIntroductionHolder that
 * createFragment builds for that index, and FragmentStateAdapter creates these fragments as they
 * are needed.
 */
package com.torbetra.core.views.app_introduction.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torbetra.core.views.app_introduction.DpAppIntroductionActivity;
import com.torbetra.core.views.app_introduction.fragment.DpAppIntroductionHolder;

public class DpAppIntroductionPagerAdapter extends FragmentStateAdapter {

    public DpAppIntroductionPagerAdapter(DpAppIntroductionActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        return DpAppIntroductionHolder.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // This count must stay equal to the five cases in the holder's switches. Index 5 or higher
        // would give an empty title, an empty description and a zero image id.
        return 5;
    }
}
