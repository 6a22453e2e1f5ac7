/*
 * A pager fragment for match results that fills the DpPagerFragment hooks. setViewPagerAdapter
 * puts a DpDorrotecMatchPagerAdapter on the ViewPager2. setPagerActivityCreatedAddon then attaches
 * a scrollable TabLayout whose titles come from that adapter. setPageExpansionAnimation loads a
 * banner ad. The kuta string list and the pair id are plain fields with setters and getters, and
 * the adapter is built with this fragment.
 */
package com.torbetra.core.views.dorrotec_match.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class DpDorrotecMatchPager extends DpPagerFragment {
    private DpDorrotecMatchPagerAdapter mKMResultPagerAdapter;
    private ArrayList<String> mAshtaKutaDataList;
    private long mDorrotecPairId;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
            R.layout.content_dorrotec_match_result_pager_fragment, container, false);
    }

    @Override
    public void setPageExpansionAnimation() {
        // This hook does nothing but load the banner ad into this fragment's view.
        mParentActivity.loadBannerAd(requireView());
    }

    @Override
    public void setViewPagerAdapter() {
        // setTabLayout builds its mediator on mViewPager and takes titles from
        // mKMResultPagerAdapter, so this must run before it.
        mViewPager = (ViewPager2) getView()
            .findViewById(R.id.view_pager_fragment_holder);
        mKMResultPagerAdapter = new DpDorrotecMatchPagerAdapter(this, getContext());
        mViewPager.setAdapter(mKMResultPagerAdapter);
    }

    public ArrayList<String> getDorrotecMilanData() {
        return mAshtaKutaDataList;
    }

    public long getDorrotecPairId() {
        return mDorrotecPairId;
    }

    public void setFensaRelData(ArrayList<String> mAshtaKutaDataList) {
        this.mAshtaKutaDataList = mAshtaKutaDataList;
    }

    public void setDorrotecPairId(long mDorrotecPairId) {
        this.mDorrotecPairId = mDorrotecPairId;
    }

    public void setTabLayout() {
        TabLayout tabLayout =
            requireView().findViewById(R.id.tab_layout_dorrotec_match_result_container);
        // In scrollable mode, tabs keep their natural width and can be scrolled, instead of being
        // squeezed to fit the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Connect the TabLayout with the ViewPager
        TabLayoutMediator tabLayoutMediator =
            new TabLayoutMediator(
                tabLayout, mViewPager, this::setTabTitle);
        // attach() creates one tab for each adapter page, calls setTabTitle for each position, and
        // keeps tab selection and page in step.
        tabLayoutMediator.attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switch the current fragment to the fragment which is in
                //      focus.
                int currentTab = tabLayout.getSelectedTabPosition();
                mViewPager.setCurrentItem(currentTab);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
        });
    }

    private void setTabTitle(TabLayout.Tab tab, int position) {
        // Titles are looked up by position, so position 0 shows the adapter's first page title.
        tab.setText(mKMResultPagerAdapter.getPageTitle(position));
    }

    @Override
    public void setPagerContext() {
    }

    @Override
    public void setPageSelectedAction() {
    }

    @Override
    public void setPagerActivityCreatedAddon() {
        // The tab layout is set up only from this hook, after the adapter exists.
        setTabLayout();
    }

}
