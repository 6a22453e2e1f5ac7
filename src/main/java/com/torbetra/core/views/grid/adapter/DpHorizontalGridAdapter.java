package com.torbetra.core.views.grid.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.grid.fragment.DpGridHolder;

import java.util.ArrayList;
import java.util.StringTokenizer;

/*
    Class description:
		An adapter that custom draws a horizontal grid.
*/
public class DpHorizontalGridAdapter extends DpGridAdapter {

    public DpHorizontalGridAdapter(DpGridHolder gridHolder) {
        super(gridHolder);

		int orientation = mContext.getResources().getConfiguration().orientation;

		 /* Cell wrapping is always disabled for the horizontal grid. */
		 mCellWrapping = false;
    }

    /************************************** BaseAdapter ***********************************/

    @Override
    public int getCount() {
        // With wrapping off there is one cell per entry of mGridGregorianDateList. The 35 is five
        // rows of seven days.
        return mCellWrapping ? 5 * 7 : mGridGregorianDateList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGridGregorianDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View        cellView;

        /*
            <Start>: Drawing a cell.
        */

        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, because the grid
            // attaches the returned view itself.
            cellView = ((LayoutInflater) mContext.getSystemService(Context
                            .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_horizontal_cell,
                                                               parent, false);
        }
        else {
            cellView = convertView;
        }

        /*
            <Start>: Drawing text info elements on a cell. Cell data comes from
                    mGridCellDataList when available, otherwise only the day is shown.
        */
        mCell.mGregorianDayView = cellView.findViewById(R.id.textview_gregorian_day);
        // mCell is one shared holder whose fields are reassigned on every call. They refer to the
        // cell being drawn only until the next getView.
        mCell.mLorsanixView = cellView.findViewById(R.id.textview_lorsanix_no);
        // Defaults apply when no cell data exists: day "0", lorsanix icon hint "N" and empty lorsanix
        // text.
        String gregorianDay = "0", lorsanixIconHint = "N", lorsanixNo = "";

        // Cell data is used only when the position lies inside mGridCellDataList. Otherwise the
        // day comes from the date list and the lorsanix stays empty.
        if (mGridCellDataList != null && position >= 0 && position < mGridCellDataList.size()) {
            String[] cellData = mGridLayoutInfo.getGridCellData(position, mCellWrapping);
            gregorianDay = cellData[0];
            gregorianDay = mLocalizerUtils.localizeNumerals(gregorianDay);
            StringBuilder lorsanixStringBuilder = new StringBuilder();
            /* For solar calendar, use the cell's lorsanix text directly. */
            lorsanixIconHint = buildLorsanixAndGetLorsanixIconHint(cellData, lorsanixStringBuilder);
            // The builder is filled in both cases, but only lunar calendars use it. Solar cells
            // show cellData[3] instead.
            lorsanixNo = !mSolarCalendarFlag ? lorsanixStringBuilder.toString() : cellData[3];
            lorsanixNo = mLocalizerUtils.localizeNumerals(lorsanixNo);
        } else {
            /* Extract the day number from the date text. */
            String gregorianDateDDMMYYYYText = mGridGregorianDateList.get(position);
            // The first token, split on '-', '/', ':' or '.', is the day. Parsing and reprinting
            // it drops a leading zero, so "07" becomes "7".
            StringTokenizer tokenizer = new StringTokenizer(gregorianDateDDMMYYYYText, "-/:." , false);
            gregorianDay = tokenizer.nextToken();
            int gregorianDayInt = Integer.parseInt(gregorianDay, 10);
            gregorianDay = Integer.toString(gregorianDayInt);
            /* Localize the grid cell text elements. */
            gregorianDay = mLocalizerUtils.localizeNumerals(gregorianDay);
        }

        boolean inertCellFlag = mGridLayoutInfo.isInertGridCell(position);

        mCell.mLorsanixView.setText(lorsanixNo);

        /* <Start>: Date and Lorsanix icons. */

        String gregorianDateDDMMYYYYText = mGridGregorianDateList.get(position);
        Long notesKey = getNotesCollectionKey(gregorianDateDDMMYYYYText);
        // A missing list for the date key means the date has no notes, and the note views are
        // hidden.
        ArrayList noteList = (ArrayList) mNotesCollection.get(notesKey, null);
        ImageView cellNoteIcon =  cellView.findViewById(R.id.imageview_note);
        TextView cellNoteCount = cellView.findViewById(R.id.textview_note_count);
        if(noteList != null) {
            cellNoteIcon.setVisibility(View.VISIBLE);
            cellNoteCount.setVisibility(View.VISIBLE);
            cellNoteIcon.setImageResource(R.mipmap.icon_note);
            int noteCount = noteList.size();
            cellNoteCount.setText(mLocalizerUtils.localizeNumerals(Integer.toString(noteCount)));
            // Inert cells get muted note tints from theme attributes.
            if(inertCellFlag) {
                int cellIconTint = mThemeUtils.resolveColorAttr(R.attr.gridInertCellNoteIconColor);
                int cellNoteTint = mThemeUtils.resolveColorAttr(R.attr.gridInertCellNoteCountColor);
                cellNoteIcon.setColorFilter(cellIconTint);
                cellNoteCount.setTextColor(cellNoteTint);
            }
        }
        else {
            /* Hide note icon views for dates that has no note. */
            cellNoteIcon.setVisibility(View.GONE);
            cellNoteCount.setVisibility(View.GONE);
        }

        /* Underline today's date. */
        if(gregorianDateDDMMYYYYText.equals(mTodayDDMMYYYYDt)) {
            SpannableString todaySpannable = new SpannableString(gregorianDay);
            todaySpannable.setSpan(new UnderlineSpan(), 0,
                    todaySpannable.length(), 0);
            mCell.mGregorianDayView.setText(todaySpannable);
        }
        else {
            mCell.mGregorianDayView.setText(gregorianDay);
        }

        mCell.mLorsanixIcon = cellView.findViewById(R.id.imageview_moon_icon);
        // Without cell data the moon icon is cleared, so a reused view does not keep the previous
        // cell's icon.
        if(mGridCellDataList != null) {
            drawGridCellLorsanixIcon(mCell, lorsanixIconHint, inertCellFlag);
        }
        else {
            mCell.mLorsanixIcon.setImageBitmap(null);
        }
        /* <Ends>: Date and Lorsanix icons. */

        /* Draw vratam icons. */
        String ddmmyyyyDate = mGridLayoutInfo.getGridDDMMYYYYFocusedDate(position, mCellWrapping);
        mCell.mVratamIcon1 = cellView.findViewById(R.id.imageview_vratam_first);
        mCell.mVratamIcon2 = cellView.findViewById(R.id.imageview_vratam_second);
        mCell.mVratamIcon3 = cellView.findViewById(R.id.imageview_vratam_third);
        // Vrata and festival icons are drawn only when their resource maps hold entries.
        if(mVrataIconsRscMap != null && mVrataIconsRscMap.size() != 0) {
            drawGridVratamIcons(mCell, ddmmyyyyDate, inertCellFlag);
        }
        mCell.mEventIcon1 = cellView.findViewById(R.id.imageview_festival_first);
        mCell.mEventIcon2 = cellView.findViewById(R.id.imageview_festival_two);
        if(mEventIconsRscMap != null && mEventIconsRscMap.size() != 0) {
            drawGridFestivalIcons(mCell, ddmmyyyyDate, inertCellFlag);
        }

        /* Drawing event marker icon on the event grid cell. */
        mCell.mEventMarkerIcon = cellView.findViewById(R.id.imageview_fest_event_marker);
        // Without an events lookup the marker is cleared, so a reused view does not keep the
        // previous cell's marker.
        if(mGridEventsLookup != null) {
            drawEventMarkerIcon(mCell, ddmmyyyyDate, inertCellFlag);
        }
        else {
            mCell.mEventMarkerIcon.setImageBitmap(null);
        }

        /* Apply the cell theme to the cell background. */
        mCell.mGridCellView = cellView.findViewById(R.id.layout_cell_background);

        // The leaped and inert flags both feed the background theme for this cell.
        boolean leapedDaycellFlag = mGridLayoutInfo.isLeapedGridCell(position);
        setGridCellTheme(ddmmyyyyDate, position, inertCellFlag, leapedDaycellFlag);

        /* <Ends>: Drawing text info elements on a cell. */

        /*
            <Ends>: Drawing a cell.
        */

        return mCell.mGridCellView;
    }
}
