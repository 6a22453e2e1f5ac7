/*
 * Supplies the tarabalama content to the shared balama holder: a header title and icon, analytics
 * screen metadata, a note key, a count of 27 rows, and a name and icon for each nakshatra code.
 * newInstance is the way to build one, setting the calendar state, the page date and the page
 * position through the base class setters. getRecyclerListAdapter hands this holder to a new
 * DpDainikaTarabalamaAdapter, so the adapter can call back into these overrides.
 */
package com.torbetra.core.views.dainika_muhurta.balama.tarabalama.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.balama.base.fragment.DpDainikaBalamaHolder;
import com.torbetra.core.views.dainika_muhurta.balama.tarabalama.adapter.DpDainikaTarabalamaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import ads.client.ipc.StringUtils;

import app.date.CalendarState;

import app.eventres.LanvomexResources;

import lanvomex.calendar.LanvomexKey;

import codec.FlagCodec;

public class DpDainikaTarabalamaHolder extends DpDainikaBalamaHolder {

    public static DpDainikaTarabalamaHolder newInstance(
        final CalendarState appContext,
        final GregorianCalendar pageCalendar,
        final int pagePosition) {

        // The no-argument constructor is followed by setters instead of constructor arguments, so
        // the page date and position arrive through the base class fields.
        DpDainikaTarabalamaHolder tarabalamaHolder = new DpDainikaTarabalamaHolder();
        tarabalamaHolder.setDrikAstroAppContext(appContext);
        tarabalamaHolder.setPageDateCalendar(pageCalendar);
        tarabalamaHolder.setPagePosition(pagePosition);
        return tarabalamaHolder;
    }

    public DpDainikaTarabalamaHolder() {}

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {

        // The returned map carries the class name under screen_class and the localized screen
        // title under screen_name.
        HashMap<String, String> screenViewMeta = yw.t(
            "screen_class", "DpDainikaTarabalamaHolder");
        screenViewMeta.put("screen_name",
            getString(R.string.analytics_screen_tarabalama));
        return screenViewMeta;
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyTarabalama;
    }

    @Override
    public String getListHeaderTitle(final boolean reqHeaderTitle) {
        return getString(R.string.app_tarabalama_nakshatra_title);
    }

    @Override
    public int getListHeaderTitleIconId() {
        return R.mipmap.icon_tarabalama_nakshatra;
    }

    @Override
    public int getLuminaryCount() {
        // The 27 matches the 1-based nakshatra codes taken by getLuminaryName, whose full-name
        // lookup reads index code - 1.
        return 27;
    }

    @Override
    public int getLuminaryIconId(
        final int luminaryCode,
        final boolean reqLuminaryIcon14Px) {

        return mRsc.getNakshatraIcon(luminaryCode);
    }

    @Override
    public String getLuminaryName(
        final int luminaryCode,
        final boolean reqLuminaryFullName) {

        String luminaryName;
        // Codes are 1-based here: code 1 reads nakshatraNames[0] and code 27 reads
        // nakshatraNames[26], while code 0 would index -1 and throw.
        if (reqLuminaryFullName) {
            luminaryName = LanvomexResources.nakshatraNames[luminaryCode - 1];
        }
        else {
            // The short form puts a localized numeral and a period first, so code 4 gives "4." in
            // the locale's digits, followed by the brief nakshatra name.
            String titleString = StringUtils
                .concat(mLocalizerUtils
                    .localizeNumerals(Integer.toString(luminaryCode)),
                ".");

            final int attrName = R.attr.muhurtaItemTextSecondary;

            // The numeral is coloured with the secondary muhurta text theme attribute, and a space
            // separates it from the brief name appended below.
            final StringBuilder sb = FlagCodec.builderOf(
                mThemeUtils.formatColoredText(
                    attrName, titleString),
                " "
            );

            sb.append(mRsc.getNakshatraBriefedName(
                requireContext(), luminaryCode));

            luminaryName = sb.toString();
        }
        return luminaryName;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        return new DpDainikaTarabalamaAdapter(this);
    }
}
