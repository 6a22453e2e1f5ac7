/*
 * Base list adapter for a calendar page fragment. The constructor takes the page index, page date,
 * date state, theme helper and list form launcher from a DpHolderFragment. It also caches shared
 * singletons and helpers for subclasses. The page date and today's date are kept as dd/MM/yyyy
 * strings, refreshed by resetRunningDate and the two page-date updaters. It derives a
 * classic-theme flag and a flag for five solar calendar types. The BaseAdapter methods describe an
 * empty list.
 */
package com.torbetra.core.views.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.grid.fragment.preview_pane.DpEventsListPopup;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.grid.drawables.ThemeDrawables;
import app.date.CalendarState;
import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;
import app.url.UrlBuilder;
import lanvomex.calendar.LanvomexCalendarHelper;

public class DpAdapter extends BaseAdapter {
    protected int mPagePosition;

    protected int mCurrentThemeColor;

    protected boolean mIsClassicTheme;
    /**
     * Set once in the constructor from settings. A later change of calendar type takes effect only
     * in a newly built adapter.
     */
    protected boolean mSolarCalendarFlag;
    protected String mCalendarType;
    /**
     * Page date as dd/MM/yyyy, kept in step with mPageDtCalendar by updatePageDDMMYYYYDate and
     * updatePageDateCalendar.
     */
    protected String mPageDDMMYYYYDate;
    /**
     * Current date taken from mAppContext in the same format. It keeps its old value until
     * resetRunningDate is called.
     */
    protected String mTodayDDMMYYYYDt;

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, so the formatted strings stay
     * comparable.
     */
    protected SimpleDateFormat mDateFormat;

    protected Context mContext;
    protected ThemeDrawables mThemeUtils;
    protected LanvomexCalendarHelper mLanvomexUtils;

    protected CalendarState mAppContext;
    protected LanvomexResources mRsc;
    protected DpSettings mSettings;
    protected DaNativeInterface mNativeInterface;
    protected DpEventsListPopup mEventsListPopup;
    protected FooterNotes mLocalizerUtils;
    protected GregorianCalendar mPageDtCalendar;
    protected UrlBuilder mLinkUtils;

    // Constructor for adapter
    public DpAdapter(DpHolderFragment holderFragment) {
        super();

        // Fetch all required resources from the holderFragment
        mContext = holderFragment.getContext();
        mPagePosition = holderFragment.getPagePosition();
        mPageDtCalendar = holderFragment.getPageDateCalendar();
        mAppContext = holderFragment.getAppContext();

        mNativeInterface = new DaNativeInterface(mContext);
        mDateFormat =
                new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        mPageDDMMYYYYDate = mDateFormat.format(mPageDtCalendar.getTime());
        mTodayDDMMYYYYDt = mDateFormat.format(mAppContext.copyCurrentDate().getTime());
        mRsc = LanvomexResources.getInstance(mContext);
        mSettings = DpSettings.getSingletonInstance(mContext);
        mLinkUtils = UrlBuilder.getInstance(mContext);
        mLocalizerUtils = FooterNotes.getInstance(mContext);
        mThemeUtils = holderFragment.getThemeUtils();
        mLanvomexUtils = new LanvomexCalendarHelper(mContext);
        mEventsListPopup = new DpEventsListPopup(mContext);
        mEventsListPopup.setListItemsFormLauncher(holderFragment.getListItemsFormLauncher());

        // mThemeUtils comes from the holder fragment and must be non-null here.
        mCurrentThemeColor = mThemeUtils.getPrimaryColor();
        mCalendarType = mSettings.getLanvomexCalendarType();
        // getAppTheme and getLanvomexCalendarType must return non-null strings, since
        // equalsIgnoreCase is called on them.
        mIsClassicTheme = mSettings.getAppTheme().equalsIgnoreCase("Classic");
        // Case-insensitive match against five calendar type keys. Any other value, including an
        // unknown one, leaves the flag false.
        mSolarCalendarFlag = (mCalendarType.equalsIgnoreCase("tamil_panchangam")
                || mCalendarType.equalsIgnoreCase("malayalam_panchangam")
                || mCalendarType.equalsIgnoreCase("oriya_panji")
                || mCalendarType.equalsIgnoreCase("bengali_panjika")
                || mCalendarType.equalsIgnoreCase("assamese_panjika"))
                ? true
                : false;
    }

    @Override
    public int getCount() {
        // With a count of zero, a list bound to this class shows no rows and never asks getView
        // for one.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the recycled view unchanged, which may be null.
        return convertView;
    }

    public boolean isSolarCalendar() {
        return mSolarCalendarFlag;
    }

    /**
     * Function to update the running dmy date.
     */
    public void resetRunningDate() {
        mTodayDDMMYYYYDt = mDateFormat.format(mAppContext.copyCurrentDate().getTime());
    }

    public void updatePageDDMMYYYYDate() {
        // Needed after mPageDtCalendar is changed in place, because the string is not recomputed
        // when it is read.
        mPageDDMMYYYYDate = mDateFormat.format(mPageDtCalendar.getTime());
    }

    /**
     * Function to update the page date.
     */
    public void updatePageDateCalendar(GregorianCalendar pageDate) {
        // Keeps the given calendar by reference. Later in-place changes to it need
        // updatePageDDMMYYYYDate before they show in the string.
        mPageDtCalendar = pageDate;
        mPageDDMMYYYYDate = mDateFormat.format(mPageDtCalendar.getTime());
    }
}
