/*
 * A page fragment that lists the events of one festival group, chosen by the inherited
 * mFragmentViewTag. The tag drives two switches. One picks the analytics screen-name string. The
 * other maps the tag to a GroupCalendar and records how many padding days that festival uses. The
 * padding lives in mFestivalPaddedDays, which only getGroupCalendar updates and onViewCreated
 * resets to 0, so getFestivalPaddedDays reflects the current tag only after getGroupCalendar has
 * run.
 */
package com.torbetra.core.views.event_list.group_events.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.event_list.group_events.adapter.DpGroupEventsAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.welroro.GroupCalendar;

import app.date.CalendarState;

public class DpGroupEventsHolder extends DpRecycleViewsHolder {

    /**
     * Extra days for the current festival group: 2 for Durga Puja and Ashwina Navratri and 0 for
     * every other tag. It is written only as a side effect of getGroupCalendar and reset in
     * onViewCreated.
     */
    private int mFestivalPaddedDays;

    /**
     * Builds a holder for one pager page by setting the calendar state, the page's date and the
     * page index on the new instance before returning it.
     */
    public static DpGroupEventsHolder newInstance(CalendarState appContext,
                                                       GregorianCalendar dateCalendar, int position) {
        DpGroupEventsHolder f = new DpGroupEventsHolder();
        f.setDrikAstroAppContext(appContext);
        f.setPageDateCalendar(dateCalendar);
        f.setPagePosition(position);
        return f;
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // Tags without a case of their own leave this at 0.
        int screenNameId = 0;
        switch (mFragmentViewTag) {
            case kGroupDeepavali:
                screenNameId = R.string.analytics_screen_deepavali_calendar;
                break;
            case kGroupDurgaPuja:
                screenNameId = R.string.analytics_screen_durga_puja_calendar;
                break;
            case kGroupOnam:
                screenNameId = R.string.analytics_screen_onam_calendar;
                break;
            case kGroupAshwinaNavratri:
                screenNameId = R.string.analytics_screen_ashwina_navratri_calendar;
                break;
            case kGroupChaitraNavratri:
                screenNameId = R.string.analytics_screen_chaitra_navratri_calendar;
                break;
            case kGroupAshadhaNavratri:
                screenNameId = R.string.analytics_screen_ashadha_navratri_calendar;
                break;
            case kGroupMaghaNavratri:
                screenNameId = R.string.analytics_screen_magha_navratri_calendar;
                break;
            case kGroupSaraswatiPuja:
                screenNameId = R.string.analytics_screen_saraswati_puja_calendar;
                break;
            case kGroupChhathPuja:
                screenNameId = R.string.analytics_screen_chhath_puja_calendar;
                break;
            case kGroupMakaraSankranti:
                screenNameId = R.string.analytics_screen_makara_sankranti_calendar;
                break;
            case kGroupDasara:
                screenNameId = R.string.analytics_screen_dasara_calendar;
                break;
            default:
                break;
        }

        // The metadata carries a fixed screen_class naming this holder, plus the localized screen
        // name chosen by the switch above.
        HashMap<String, String> evtMeta = yw
                .t("screen_class", "DpGroupEventsHolder");
        evtMeta.put("screen_name", getString(screenNameId));
        return evtMeta;
    }

    public int getFestivalPaddedDays() {
        return mFestivalPaddedDays;
    }

    /**
     * Maps the view tag to its GroupCalendar and, as a side effect, sets mFestivalPaddedDays. For
     * example, kGroupDurgaPuja returns GroupCalendar.kDurgaPuja and sets the padding to 2, while
     * an unmatched tag returns GroupCalendar.kUndefined with padding 0.
     */
    public GroupCalendar getGroupCalendar() {
        GroupCalendar groupCalendar = GroupCalendar.kUndefined;
        switch (mFragmentViewTag) {
            case kGroupDeepavali:
                groupCalendar = GroupCalendar.kDeepavali;
                mFestivalPaddedDays = 0;
                break;
            case kGroupDurgaPuja:
                groupCalendar = GroupCalendar.kDurgaPuja;
                mFestivalPaddedDays = 2;
                break;
            case kGroupDasara:
                groupCalendar = GroupCalendar.kDasara;
                mFestivalPaddedDays = 0;
                break;
            case kGroupOnam:
                groupCalendar = GroupCalendar.kOnam;
                mFestivalPaddedDays = 0;
                break;
            case kGroupAshwinaNavratri:
                groupCalendar = GroupCalendar.kAshwinaNavratri;
                mFestivalPaddedDays = 2;
                break;
            case kGroupChaitraNavratri:
                groupCalendar = GroupCalendar.kChaitraNavratri;
                mFestivalPaddedDays = 0;
                break;
            case kGroupAshadhaNavratri:
                groupCalendar = GroupCalendar.kAshadhaNavratri;
                mFestivalPaddedDays = 0;
                break;
            case kGroupMaghaNavratri:
                groupCalendar = GroupCalendar.kMaghaNavratri;
                mFestivalPaddedDays = 0;
                break;
            case kGroupSaraswatiPuja:
                groupCalendar = GroupCalendar.kSaraswatiPuja;
                mFestivalPaddedDays = 0;
                break;
            case kGroupChhathPuja:
                groupCalendar = GroupCalendar.kChhathPuja;
                mFestivalPaddedDays = 0;
                break;
            case kGroupMakaraSankranti:
                groupCalendar = GroupCalendar.kMakaraSankranti;
                mFestivalPaddedDays = 0;
                break;
            default:
                mFestivalPaddedDays = 0;
                break;
        }
        return groupCalendar;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        // A new adapter is built on every call and is handed this holder.
        return new DpGroupEventsAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the padding after the base setup, so a recreated view reports 0 until
        // getGroupCalendar sets it again.
        mFestivalPaddedDays = 0;
    }
}
