/*
 * Supplies the pages and tab titles of a lyrics pager. The current Destination tag picks one
 * string-array resource: its length sets the page count and its entries are the titles. Each page
 * is a DpLyricsListHolder built for its position and handed the same tag. setFragmentViewTag must
 * be called before the count, titles or pages are read, because each of those paths switches on
 * the tag.
 */
package com.torbetra.core.views.lyrics.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.constants.Destination;
import app.date.CalendarState;
import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.lyrics.fragment.DpLyricsListHolder;

public class DpLyricsListPagerAdapter extends DpPagerAdapter {

    /**
     * The chosen lyrics category. It is null until setFragmentViewTag runs, and switching on a
     * null enum throws NullPointerException.
     */
    protected Destination mFragmentViewTag;

    public DpLyricsListPagerAdapter(DpPagerFragment pagerFragment,
                                    CalendarState calendarState,
                                    Context context) {
        super(pagerFragment, calendarState, context);
    }

    @Override
    public Fragment createFragment(int position) {
        // The holder is stored in the inherited mHolderFragment and given the tag before the
        // superclass call runs.
        mHolderFragment = DpLyricsListHolder.newInstance(position);
        ((DpLyricsListHolder) mHolderFragment).setFragmentViewTag(mFragmentViewTag);
        return super.createFragment(position);
    }


    /**
     * The array is read from resources again on each call. A position equal to or above the array
     * length throws ArrayIndexOutOfBoundsException.
     */
    public CharSequence getPageTitle(int position) {
        return getTabStringsList()[position];
    }

    @Override
    public int getItemCount() {
        // The page count equals the number of tab strings, so a three-entry array gives three
        // pages.
        return getTabStringsList().length;
    }

    @Override
    public void setFragmentViewTag(Destination fragmentViewTag) {
        mFragmentViewTag = fragmentViewTag;
    }

    /**
     * Maps each of the ten listed lyrics tags to its tab-title array. Any other tag returns null.
     */
    private String[] getTabStringsList() {
        String[] stringArray = null;
        switch (mFragmentViewTag) {
            case kLyricsDeitiesNames1000:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_1000_names_tabs_strings);
                break;
            case kLyricsDeitiesNames108:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_108_names_tabs_strings);
                break;
            case kLyricsDeitiesNames32:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_32_names_tabs_strings);
                break;
            case kLyricsDeitiesNames24:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_24_names_tabs_strings);
                break;
            case kLyricsDeitiesNames21:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_21_names_tabs_strings);
                break;
            case kLyricsDeitiesNames12:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_12_names_tabs_strings);
                break;
            case kLyricsAshtakam:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_ashtakam_tabs_strings);
                break;
            case kLyricsStotram:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_stotram_tabs_strings);
                break;
            case kLyricsChalisa:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_chalisa_tabs_strings);
                break;
            case kLyricsAarti:
                stringArray = mContext.getResources().getStringArray(R.array.lyrics_aarti_tabs_strings);
                break;
        }
        return stringArray;
    }

}
