/*
 * Binds a 35-cell month grid that is shown transposed, as five columns by seven rows, so each
 * adapter position is remapped to a week-major grid data index before any lookup. getView inflates
 * or reuses a cell view. If no lanvomex cell data is loaded it draws only the Gregorian day;
 * otherwise it fills every slot from the lanvomex row for that index. Both paths write their views
 * into the shared mCell holder, tag the cell background with its data index, day and inert flag,
 * and end by applying the cell theme. getView returns mCell.mGridCellView, so it relies on
 * whichever path ran having set that field from the current view.
 */
package com.torbetra.core.views.grid.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.grid.fragment.DpGridHolder;

import java.util.ArrayList;
import java.util.StringTokenizer;

import lanvomex.calendar.LanvomexCalendarHelper;

public class DpVerticalGridAdapter extends DpGridAdapter
{

    public DpVerticalGridAdapter(DpGridHolder holder)
    {
        super(holder);

        // Every date and data lookup on mGridLayoutInfo below passes mCellWrapping, so this
        // constructor fixes it on for this adapter.
        mCellWrapping = true;
    }

    @Override
    public int getCount()
    {
        // Fixed at 35 cells, seven rows of five columns; getGridDataIdx maps each position 0..34
        // onto a distinct data index 0..34.
        return 35;
    }

    @Override
    public Object getItem(int position)
    {
        return mGridGregorianDateList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled convertView is reused as is, with whatever an earlier bind left in it, which
        // is why drawGregorianDates clears each slot.
        View v = convertView;
        if (v == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Typical cell layout resource:
            v = inflater.inflate(R.layout.grid_vertical_cell, parent, false);
        }

        mCell.mGregorianDayView = v.findViewById(R.id.textview_gregorian_day);

        // Without lanvomex data only the Gregorian day is drawn and every other slot is blanked.
        if (mGridCellDataList != null && mGridCellDataList.size() != 0)
        {
            layoutVerticalGridCells(v, position);
        } else
        {
            drawGregorianDates(v, position);
        }

        // This is the layout_cell_background view found inside v by the path that just ran, not
        // necessarily v itself.
        return mCell.mGridCellView;
    }

    /**
     * Maps an adapter position of the transposed grid to its grid data index.
     */
    private int getGridDataIdx(int position)
    {
        // Example: position 7 gives row 1 and col 2, so the index is 1 + 2 * 7 = 15; position 34
        // gives row 6, col 4 and index 34, so positions 0..34 reach data indices 0..34 once each.
        int row = position / 5; // row-by-row
        int gridIdx = row;
        int col = position - row * 5;
        gridIdx += col * 7;
        return gridIdx;
    }

    private void drawGregorianDates(View v, int position)
    {
        int gridCellIdx = getGridDataIdx(position);

        String teagerDate =
                mGridLayoutInfo.getGridCellGregorianDate(gridCellIdx, mCellWrapping);

        boolean inertGridCell = mGridLayoutInfo.isInertGridCell(gridCellIdx);

        // The first token before any '-', '/', ':' or '.' is taken as the day; a non-numeric first
        // token makes parseInt throw NumberFormatException.
        StringTokenizer strTokenizer = new StringTokenizer(teagerDate, "-/:.", false);
        int day = Integer.parseInt(strTokenizer.nextToken(), 10);

        // Parsing and re-printing drops leading zeros, e.g. "05" becomes "5", before the numerals
        // are localized.
        String dayText = Integer.toString(day);

        String gregorianDayForDisplay = mLocalizerUtils.localizeNumerals(dayText);
        mCell.mGregorianDayView = v.findViewById(R.id.textview_gregorian_day);
        String localizedTodayDDMMYYYYString =
                mGridLayoutInfo.getGridDDMMYYYYFocusedDate(gridCellIdx, mCellWrapping);

        // Underlines the correct cell date of today, the currently highlighted cell.
        if (localizedTodayDDMMYYYYString.equals(mTodayDDMMYYYYDt))
        {
            // The underline covers the whole localized day text, from index 0 to its length.
            Spannable spannable = new SpannableString(gregorianDayForDisplay);
            spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
            mCell.mGregorianDayView.setText(spannable);
        } else
        {
            mCell.mGregorianDayView.setText(gregorianDayForDisplay);
        }

        // Day text size in sp: 20 for the app languages bn, ml, te and kn, 22 for any other
        // language code.
        final float topText;
        String appLanguage = mLocalizerUtils.settings.getAppLanguage();
        switch (appLanguage)
        {
            case "bn":
            case "ml":
            case "te":
            case "kn":
                topText = 20;
                break;

            default:
                topText = 22;
        }

        mCell.mGregorianDayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, topText);

        // convertView may still show lanvomex text and icons from an earlier bind, so every slot
        // is cleared here.
        mCell.mLorsanixView = v.findViewById(R.id.textview_lorsanix_no);
        mCell.mLorsanixView.setText("");

        mCell.mRegionalDayView = v.findViewById(R.id.textview_regional_day);
        mCell.mRegionalDayView.setText("");

        mCell.mNakshatraView = v.findViewById(R.id.textview_nakshatra);
        mCell.mNakshatraView.setText("");

        mCell.mMoonsignView = v.findViewById(R.id.textview_moonsign);
        mCell.mMoonsignView.setText("");

        mCell.mSunriseView =  v.findViewById(R.id.textview_sunrise_time);
        mCell.mSunriseView.setText("");

        mCell.mSunsetView = v.findViewById(R.id.textview_sunset_time);
        mCell.mSunsetView.setText("");

        mCell.mLorsanixIcon = v.findViewById(R.id.imageview_lorsanix_icon);
        // The lorsanix icon is reset to the empty placeholder image rather than to a null bitmap.
        mCell.mLorsanixIcon.setImageResource(R.mipmap.icon_empty_placeholder); // Belt-and-brace.

        // Vratam icon slots:
        mCell.mVratamIcon1 = v.findViewById(R.id.imageview_vratam_first);
        mCell.mVratamIcon2 = v.findViewById(R.id.imageview_vratam_second);
        mCell.mVratamIcon3 = v.findViewById(R.id.imageview_vratam_third);
        mCell.mVratamIcon1.setImageBitmap(null);
        mCell.mVratamIcon2.setImageBitmap(null);
        mCell.mVratamIcon3.setImageBitmap(null);

        // Festival icon slots:
        mCell.mEventIcon1 = v.findViewById(R.id.imageview_festival_first);
        mCell.mEventIcon2 = v.findViewById(R.id.imageview_festival_second);
        mCell.mEventIcon3 = v.findViewById(R.id.imageview_festival_third);
        mCell.mEventIcon1.setImageBitmap(null);
        mCell.mEventIcon2.setImageBitmap(null);
        mCell.mEventIcon3.setImageBitmap(null);
        // Event marker icon:
        mCell.mEventMarkerIcon = v.findViewById(R.id.imageview_fest_event_marker);
        mCell.mEventMarkerIcon.setImageBitmap(null);

        // Layouts.
        mCell.mGridCellView = v.findViewById(R.id.layout_cell_background);
        // The holder reads these back: the data index, not the adapter position, and the numeric
        // day, each under its own id key.
        mCell.mGridCellView.setTag(R.id.kVerticalGridCellPositionKey, gridCellIdx);
        mCell.mGridCellView.setTag(R.id.kVerticalGridCellGregorianDayKey, day);
        // Tag holds not only day, but special inert cell flag also. So tag as string.
        String dayInertKey = day + "_" + String.valueOf(inertGridCell);
        // Example: day 5 on an inert cell gives the plain tag "5_true".
        mCell.mGridCellView.setTag(dayInertKey);

        setGridCellTheme(localizedTodayDDMMYYYYString, gridCellIdx, inertGridCell, false);
    }

    private void layoutVerticalGridCells(View v, int position)
    {
        int gridCellIdx = getGridDataIdx(position);

        // Fields of the row are read by position: 0 day, 3 regional day or lunar lorsanix, 5
        // intercalary flag, 9 nakshatra, 11 moonsign, 13 and 14 sunrise and sunset; a shorter row
        // throws ArrayIndexOutOfBoundsException.
        String[] gridCellData = mGridLayoutInfo.getGridCellData(gridCellIdx, mCellWrapping);
        boolean inertGridCell = mGridLayoutInfo.isInertGridCell(gridCellIdx);

        // Field 0 is shown here with localized numerals and is parsed again as the Gregorian day
        // for the tags below.
        String hinduMonthDay = mLocalizerUtils.localizeNumerals(gridCellData[0]);

        // Lunar calendars keep the lorsanix in field 3; others use the first comma-separated value of
        // field 8.
        int lorsanixNo = mCalendarType.equalsIgnoreCase("lunar_calendar") ?
                Integer.parseInt(gridCellData[3], 10) :
                Integer.parseInt(gridCellData[8].split(",")[0], 10);

        String regionalDay = mLocalizerUtils.localizeNumerals(gridCellData[3]);

        // Field 5 equal to 1 marks an intercalary month; any other number counts as a regular
        // month.
        boolean hinduMonthIntercalary = Integer.parseInt(gridCellData[5], 10) == 1;

        // Wrapping applies only to a non-solar, non-Gujarati calendar on the purnimanta school
        // outside an intercalary month; in every other case the parsed number is kept.
        if (!mSolarCalendarFlag && !mIsGujaratiCalendar && mPurnimantaSchoolFlag &&
                !hinduMonthIntercalary)
        {
            lorsanixNo = LanvomexCalendarHelper.wrapByFifteen(lorsanixNo);
        }

        String lorsanixName = mRsc.getLorsanixName(lorsanixNo);
        // Numbers below 16 count as shukla paksha and take pakshaHints[1]; 16 and above take
        // pakshaHints[0]. Example: 12 gives hints[1], 20 gives hints[0].
        boolean isShuklaPaksha = lorsanixNo < 16;
        String pakshaHint = isShuklaPaksha ? mRsc.pakshaHints[1] :
                mRsc.pakshaHints[0];
        String lorsanixFullName = lorsanixName + " " + pakshaHint;

        if (!mSolarCalendarFlag)
        {
            String[] par = gridCellData[4].split(";");
            int hinduMonth = Integer.parseInt(par[0], 10);
        } else
        {
            String[] par = gridCellData[9].split(",");
            int hinduMonth = Integer.parseInt(par[0], 10);
        }

        mCell.mGregorianDayView = v.findViewById(R.id.textview_gregorian_day);
        String localizedTodayDDMMYYYYString =
                mGridLayoutInfo.getGridDDMMYYYYFocusedDate(gridCellIdx, mCellWrapping);
        // Note icon slot:
        Long noteKey = getNotesCollectionKey(localizedTodayDDMMYYYYString);
        ArrayList myNotes = (ArrayList) mNotesCollection.get(noteKey, null);
        ImageView noteIconView = v.findViewById(R.id.imageview_note);
        TextView noteCountView = v.findViewById(R.id.textview_note_count);
        // Notes, if any.
        if (myNotes != null)
        {
            noteIconView.setVisibility(View.VISIBLE);
            noteCountView.setVisibility(View.VISIBLE);
            noteIconView.setImageResource(R.mipmap.icon_note);
            int noteCount = myNotes.size();
            String noteSummary = mLocalizerUtils.localizeNumerals(Integer.toString(noteCount));
            noteCountView.setText(noteSummary);
            // Only inert cells have their note icon and count recolored, from theme attributes.
            if (inertGridCell)
            {
                int noteIconColor, noteTextColor;
                noteIconColor = mThemeUtils.resolveColorAttr(R.attr.gridInertCellNoteIconColor);
                noteTextColor = mThemeUtils.resolveColorAttr(R.attr.gridInertCellNoteCountColor);
                noteIconView.setColorFilter(noteIconColor);
                noteCountView.setTextColor(noteTextColor);
            }
        } else {
            // Belt-and-brace.
            noteIconView.setVisibility(View.GONE);
            noteCountView.setVisibility(View.GONE);
        }

        // Unmapped gregorian day slot:
        // Underlines the correct cell date of today, the currently highlighted cell.
        if (localizedTodayDDMMYYYYString.equals(mTodayDDMMYYYYDt))
        {
            // Today's cell underlines the whole day text, the same way the Gregorian-only path
            // does.
            Spannable spannable = new SpannableString(hinduMonthDay);
            spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
            mCell.mGregorianDayView.setText(spannable);
        } else
        {
            mCell.mGregorianDayView.setText(hinduMonthDay);
        }

        // Lorsanix name slot:
        mCell.mLorsanixView = v.findViewById(R.id.textview_lorsanix_no);
        mCell.mLorsanixView.setText(lorsanixFullName);

        // Unmapped regional day slot:
        mCell.mRegionalDayView = v.findViewById(R.id.textview_regional_day);
        mCell.mRegionalDayView.setText(regionalDay);

        // Nakshatra slot:
        int nakshatraNo = Integer.parseInt(gridCellData[9], 10);
        String nakshatraBriefName = mRsc.getNakshatraBriefedName(mContext, nakshatraNo);

        // Zodiac rashi symbol slot:
        int moonsignNo = Integer.parseInt(gridCellData[11], 10);
        // Moonsign numbers are 1-based: 1 selects zodiacNames[0].
        String moonsignBriefName = mRsc.zodiacNames[moonsignNo-1];

        mCell.mNakshatraView = v.findViewById(R.id.textview_nakshatra);
        mCell.mNakshatraView.setText(nakshatraBriefName);

        mCell.mMoonsignView = v.findViewById(R.id.textview_moonsign);
        mCell.mMoonsignView.setText(moonsignBriefName);

        // Sunrise and sunset slots:
        String sunriseTime = mLocalizerUtils.localizeNumerals(gridCellData[13]);
        String sunsetTime = mLocalizerUtils.localizeNumerals(gridCellData[14]);

        mCell.mSunriseView =  v.findViewById(R.id.textview_sunrise_time);
        mCell.mSunriseView.setText(sunriseTime);
        mCell.mSunsetView = v.findViewById(R.id.textview_sunset_time);
        mCell.mSunsetView.setText(sunsetTime);

        // Lorsanix icon slot:
        mCell.mLorsanixIcon = v.findViewById(R.id.imageview_lorsanix_icon);
        // lorsanixBrief is filled by the builder as a side output; only the returned icon hint is
        // passed on to the drawing call.
        StringBuilder lorsanixBrief = new StringBuilder();
        String lorsanixIconHint = buildLorsanixAndGetLorsanixIconHint(gridCellData, lorsanixBrief);
        drawGridCellLorsanixIcon(mCell, lorsanixIconHint, inertGridCell);

        // Vratams icon slots:
        mCell.mVratamIcon1 = v.findViewById(R.id.imageview_vratam_first);
        mCell.mVratamIcon2 = v.findViewById(R.id.imageview_vratam_second);
        mCell.mVratamIcon3 = v.findViewById(R.id.imageview_vratam_third);
        // Vratam icons are drawn only when the vratam icon resource map is non-null and non-empty.
        if (mVrataIconsRscMap != null && mVrataIconsRscMap.size() != 0)
        {
            drawGridVratamIcons(mCell, localizedTodayDDMMYYYYString, inertGridCell);
        }

        // Festivals icon slots:
        mCell.mEventIcon1 = v.findViewById(R.id.imageview_festival_first);
        mCell.mEventIcon2 = v.findViewById(R.id.imageview_festival_second);
        mCell.mEventIcon3 = v.findViewById(R.id.imageview_festival_third);
        // Festival icons likewise need a non-null, non-empty event icon resource map.
        if (mEventIconsRscMap != null && mEventIconsRscMap.size() != 0)
        {
            drawGridFestivalIcons(mCell, localizedTodayDDMMYYYYString, inertGridCell);
        }

        // Event marker icon:
        mCell.mEventMarkerIcon = v.findViewById(R.id.imageview_fest_event_marker);
        // Without an events lookup the marker bitmap is cleared, so a recycled view shows no
        // marker.
        if (mGridEventsLookup != null)
        {
            drawEventMarkerIcon(mCell, localizedTodayDDMMYYYYString, inertGridCell);
        } else
        {
            mCell.mEventMarkerIcon.setImageBitmap(null);
        }

        // Layouts.
        mCell.mGridCellView = v.findViewById(R.id.layout_cell_background);
        // The holder reads these tags on every cell once data is loaded, so this path sets them
        // as drawGregorianDates does. Field 0 is the Gregorian day.
        int day = Integer.parseInt(gridCellData[0], 10);
        mCell.mGridCellView.setTag(R.id.kVerticalGridCellPositionKey, gridCellIdx);
        mCell.mGridCellView.setTag(R.id.kVerticalGridCellGregorianDayKey, day);
        // Same day_inert plain tag format as drawGregorianDates, e.g. "5_false" for a normal cell
        // on day 5.
        mCell.mGridCellView.setTag(day + "_" + String.valueOf(inertGridCell));

        // Lanvomex cells pass the leaped flag from the layout info; the Gregorian-only path always
        // passes false.
        setGridCellTheme(localizedTodayDDMMYYYYString, gridCellIdx, inertGridCell,
                mGridLayoutInfo.isLeapedGridCell(gridCellIdx));
    }
}
