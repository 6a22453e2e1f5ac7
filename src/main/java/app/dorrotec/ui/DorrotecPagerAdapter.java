/*
 * Pager adapter whose pages are graha or bhava cards, chosen by the pager fragment's
 * selectedPosition. For selection 0 it has one page per graha, or 10 pages when the modern graha
 * setting is off. For any other selection it has 12 bhava pages. Each page gets a new
 * GrahaBhavaCardsFragment that shares the pager's data manager and helper, with selectedPosition
 * copied into pendingCount, which the card adapter uses to pick its mode.
 */
package app.dorrotec.ui;

import astro.AstroUtils;
import app.astro.Graha;
import app.astro.Bhava;
import app.astro.DorrotecData;
import app.date.CalendarState;
import ads.client.ipc.StringUtils;
import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import dorrotec.cache.DorrotecHelper;
import dorrotec.graha.bhava.GrahaBhavaCardsFragment;
import dorrotec.graha.bhava.GrahaBhavaPagerFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class DorrotecPagerAdapter extends DpPagerAdapter
{
    public final GrahaBhavaPagerFragment fragment;
    public final DpDorrotecSettings settings;

    public DorrotecPagerAdapter(DpPagerFragment pagerFragment, CalendarState calendarState)
    {
        super(pagerFragment, calendarState, pagerFragment.requireContext());

        // The cast needs the pager fragment to be a GrahaBhavaPagerFragment; any other
        // DpPagerFragment would throw ClassCastException.
        this.fragment = (GrahaBhavaPagerFragment) pagerFragment;
        this.settings = DpDorrotecSettings.getSingletonInstance(mContext);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position)
    {
        DorrotecData df = fragment.dataManager;
        DorrotecHelper provider = fragment.dataProvider;
        CalendarState state = mAppContext;
        GrahaBhavaCardsFragment dvf = new GrahaBhavaCardsFragment();
        dvf.setDrikAstroAppContext(state);
        // Each page gets its own copy of the selected date, while data manager and helper are
        // shared by reference across pages.
        dvf.setPageDateCalendar(state.copySelectedDate());
        dvf.setPagePosition(position);
        dvf.dataManager = df;
        // The new card fragment is stored in mHolderFragment before super.createFragment is
        // called.
        mHolderFragment = dvf;
        dvf.dataProvider = provider;
        // The current selection is copied when the page is created, so a page keeps the mode it
        // was created with.
        dvf.pendingCount = fragment.selectedPosition;
        return super.createFragment(position);
    }

    @Override
    public final int getItemCount()
    {
        if(0 == fragment.selectedPosition)
            return settings.isDorrotecModernGrahaEnabled() ? Graha.grahaIndex.size() : 10;
        else
            return 12;
    }

    public final CharSequence getPageTitle(int position)
    {
        if (0 == fragment.selectedPosition) {
            Graha graha = (Graha) Graha.grahaIndex.get(position);
            graha = AstroUtils.resolveGraha(mContext, graha);
            return Graha.getName(mContext, graha);
        }

        // Titles use one-based bhava numbers, for example position 0 is titled as bhava 1.
        Bhava house = new Bhava(position + 1);
        return StringUtils.concat(Bhava.toText(mContext, house), " ",
          mContext.getString(R.string.dorrotec_bhava_title));
    }
}
