/*
 * Supplies the ten pages of the match result pager: a summary page, a details page, and eight kuta
 * pages. Every page gets its own bundle holding the pair's local id and the result string list,
 * both taken from the pager fragment in the constructor. getPageTitle maps each position to its
 * tab label.
 */
package com.torbetra.core.views.dorrotec_match.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torbetra.core.R;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchAshtaKutaHolder;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchKutaHolder;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchPager;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchSummaryHolder;

import java.util.ArrayList;

public class DpDorrotecMatchPagerAdapter extends FragmentStateAdapter {
    private final long mDorrotecPairId;
    /**
     * Must stay equal to the number of cases in getPageTitle; createFragment sends every position
     * from 2 to 9 to DpDorrotecMatchKutaHolder.
     */
    final private static int kNumberOfTabs = 10;
    private final ArrayList<String> mAshtaKutaDataList;
    private final Context mContext;

    public DpDorrotecMatchPagerAdapter(DpDorrotecMatchPager fragment, Context context) {
        super(fragment);
        mContext = context;
        // The id and the list reference are taken once here, so every page created later gets
        // these same values.
        mDorrotecPairId = fragment.getDorrotecPairId();
        mAshtaKutaDataList = fragment.getDorrotecMilanData();
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment resultFragment;
        // A fresh Bundle per call means each fragment owns its own arguments object.
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable("kListItemLocalIdKey", mDorrotecPairId);
        fragmentBundle.putSerializable("kFensaRelDataKey", mAshtaKutaDataList);

        if (position == 0) {
            resultFragment = new DpDorrotecMatchSummaryHolder();
        }
        else if (1 == position) {
            resultFragment = new DpDorrotecMatchAshtaKutaHolder();
        }
        else {
            // The position is passed to newInstance, so position 5, for example, builds the page
            // titled with the yoni kuta label.
            resultFragment = DpDorrotecMatchKutaHolder.newInstance(position);
        }
        resultFragment.setArguments(fragmentBundle);
        return resultFragment;
    }

    @Override
    public int getItemCount() {
        return kNumberOfTabs;
    }

    /**
     * Not a FragmentStateAdapter override; any position outside 0 to 9 returns null.
     */
    public CharSequence getPageTitle(int position) {
        String pageTitle = null;
        switch (position) {
            case 0:
                pageTitle = mContext.getString(R.string.dorrotec_match_result_tab_title);
                break;
            case 1:
                pageTitle = mContext.getString(R.string.dorrotec_match_details_tab_title);
                break;
            case 2:
                pageTitle = mContext.getString(R.string.dorrotec_match_varna_kuta_tab_title);
                break;
            case 3:
                pageTitle = mContext.getString(R.string.dorrotec_match_vashya_kuta_tab_title);
                break;
            case 4:
                pageTitle = mContext.getString(R.string.dorrotec_match_tara_kuta_tab_title);
                break;
            case 5:
                pageTitle = mContext.getString(R.string.dorrotec_match_yoni_kuta_tab_title);
                break;
            case 6:
                pageTitle = mContext.getString(R.string.dorrotec_match_maitri_kuta_tab_title);
                break;
            case 7:
                pageTitle = mContext.getString(R.string.dorrotec_match_gana_kuta_tab_title);
                break;
            case 8:
                pageTitle = mContext.getString(R.string.dorrotec_match_bhakuta_kuta_tab_title);
                break;
            case 9:
                pageTitle = mContext.getString(R.string.dorrotec_match_nadi_kuta_tab_title);
                break;
        }
        return pageTitle;
    }
}
