/*
 * Drives the month grid of a calendar page and the festival list shown below it, all keyed to the
 * page date held in mPageDtCalendar. updateGridDataNDK and updateMonthEventsNDK fetch per-day rows
 * and event strings from the native interface, and both cache them by month and year.
 * prepareGregorianDateList lays out one date per cell and rebuilds DpGridLayoutInfo, which maps
 * cell indices to the current month and wraps overflow days into the first row.
 * prepareGridEventMarkerList turns event codes into icon maps and a (day, month) event map, and it
 * must run after prepareGregorianDateList, which clears them. The theme and draw methods then
 * style each cell through the shared mCell holder, and setSelected moves the focus styling from
 * one cell to another.
 */
package com.torbetra.core.views.grid.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.adapter.DpAdapter;
import com.torbetra.core.views.grid.fragment.DpGridHolder;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import app.ads.ViewClickListener;

import app.eventres.LanvomexResources;

import app.format.LorsanixEventUtils;

import app.eventlinks.SerializablePair;
import app.eventlinks.DrikLinkUtilsKt;

import app.auth.AuthAccount;

import app.notes.NoteEntry;

import notes.popup.NotesPopupMenu;

import app.welroro.CalendarSystem;
import app.welroro.LanvomexQuery;

import app.date.DateFormatter;

import lanvomex.calendar.LanvomexCalendarHelper;

import ads.client.ipc.StringUtils;

import app.support.CompatUtils2;

import androidx.collection.LongSparseArray;

import errors.ErrorReporter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;

public class DpGridAdapter extends DpAdapter {

        /**
         * Holds the views of one grid cell so the theme and draw methods can reach them without
         * repeated lookups. The nakshatra, moonsign, sunrise, sunset and regional-day views and
         * the second and third event icons are null-checked before use, because a cell layout may
         * not have them.
         */
        public static class DpCell {

            protected TextView mGregorianDayView;
            protected TextView mLorsanixView;
            protected TextView mRegionalDayView;
            protected ImageView mVratamIcon1;
            protected ImageView mVratamIcon2;
            protected ImageView mVratamIcon3;
            protected ImageView mEventIcon1;
            protected ImageView mEventIcon2;
            protected ImageView mEventIcon3;
            protected ImageView mEventMarkerIcon;
            protected ImageView mLorsanixIcon;
            protected ViewGroup mGridCellView;
            protected TextView mNakshatraView;
            protected TextView mMoonsignView;
            protected TextView mSunriseView;
            protected TextView mSunsetView;

        }


        /**
         * Inner, not static, so it reads the adapter's mPageDtCalendar, mGridCellDataList and
         * mCellWrapping directly. It turns a cell index into the row it shows and tells whether
         * that cell belongs to the current month. Example: a 31-day month whose 1st falls on
         * Saturday occupies cells 6 to 36. With wrapping on, cells 0 and 1 show the days of cells
         * 35 and 36, so the grid fits in five rows.
         */
        public class DpGridLayoutInfo {

            /**
             * Ranges from 0 for Sunday to 6 for Saturday. The same value is the count of leading
             * previous-month cells and the index where the current month begins.
             */
            protected int mGridFirstWeekday;
            protected int mGridTotalDaysInMonth;     // Of the current month.
            protected int mGridPreviousMonthCellsCount;    // Of the previous month.
            /**
             * Inclusive bounds of the current month's cells in grid order, before any wrapping.
             */
            protected int mGridCurrentMonthCellIdxBegins;
            protected int mGridCurrentMonthCellIdxEnds;

            /* Set when the current month ends at cell 35, so that this last cell is
               wrapped into the first cell of the grid. */
            protected boolean mGridImposedSingleCell;

            /* Set when the current month ends at cell 36, so that the last two cells are
               wrapped into the first two cells of the grid. */
            protected boolean mGridImposedTwinCells;

            /**
             * weekday is a Calendar.DAY_OF_WEEK value from 1 to 7, and mPageDtCalendar must
             * already be on the page month. Example: weekday 7 with 30 days gives begins 6 and
             * ends 35, which sets the single-cell flag. With 31 days it ends at 36, which sets the
             * twin flag instead.
             */
            public DpGridLayoutInfo(int weekday) {

                mGridFirstWeekday = weekday - 1;             // Adjusting for weekday index starting 0.
                mGridTotalDaysInMonth =
                    mPageDtCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                mGridPreviousMonthCellsCount = mGridFirstWeekday;
                mGridCurrentMonthCellIdxBegins = mGridFirstWeekday;
                mGridCurrentMonthCellIdxEnds = mGridCurrentMonthCellIdxBegins
                    + mGridTotalDaysInMonth - 1;   /* As it begins with 0
                                                      hence adjusting by one. */

                mGridImposedSingleCell = false;
                mGridImposedTwinCells = false;

                // The last index can be at most 6 + 31 − 1 = 36, so 35 and 36 are the only ends
                // that spill past five rows of seven.
                if(35 == mGridCurrentMonthCellIdxEnds) {
                    mGridImposedSingleCell = true;
                } else if(36 == mGridCurrentMonthCellIdxEnds) {
                    mGridImposedTwinCells = true;
                }

            }

            /**
             * With wrapping on, cell 0 shows row 35 when either flag is set, and cell 1 shows row
             * 36 only in the twin case. Every other index reads its own row. Twin example: idx 0
             * gives row 35, idx 1 gives row 36, idx 2 gives row 2. In the wrapping cases the data
             * list must hold at least 36 or 37 rows.
             */
            public String[] getGridCellData(int idx, boolean isGridCellWrappingEnabled) {
                return isGridCellWrappingEnabled && idx == 0 &&
                    (mGridImposedTwinCells || mGridImposedSingleCell)
                        ? mGridCellDataList.get(35) :
                        (isGridCellWrappingEnabled && 1 == idx && mGridImposedTwinCells
                            ? mGridCellDataList.get(36) : mGridCellDataList.get(idx));
            }


            /**
             * Applies the same wrapping rule as getGridCellData, but to the dd/MM/yyyy date list,
             * so a wrapped cell reports the date it actually shows.
             */
            public String getGridCellGregorianDate(int idx, boolean isGridCellWrappingEnabled) {
                return isGridCellWrappingEnabled && idx == 0 &&
                    (mGridImposedTwinCells || mGridImposedSingleCell)
                        ? mGridGregorianDateList.get(35) :
                        (isGridCellWrappingEnabled && 1 == idx && mGridImposedTwinCells
                            ? mGridGregorianDateList.get(36) : mGridGregorianDateList.get(idx));
            }


            /**
             * Uses the same mapping over the date list. The returned string is compared against
             * mTodayDDMMYYYYDt by isFocusOnRunningCell and is handed out by
             * getGregorianDate_ForCellWrapping.
             */
            public String getGridDDMMYYYYFocusedDate(int idx, boolean isGridCellWrappingEnabled) {
                return isGridCellWrappingEnabled && idx == 0 &&
                    (mGridImposedTwinCells || mGridImposedSingleCell)
                        ? mGridGregorianDateList.get(35) :
                        (isGridCellWrappingEnabled && 1 == idx && mGridImposedTwinCells
                            ? mGridGregorianDateList.get(36) : mGridGregorianDateList.get(idx));
            }


            /**
             * Equals mGridTotalDaysInMonth, since ends = begins + total − 1. Example: cells 6 to
             * 35 give 35 − 6 + 1 = 30.
             */
            public int getTotalDaysInMonth() {
                return mGridCurrentMonthCellIdxEnds - mGridCurrentMonthCellIdxBegins + 1;
            }


            /**
             * Reads the adapter's mCellWrapping rather than taking it as an argument, so the
             * answer changes with that flag. A cell outside the begins..ends range is inert,
             * unless it is a wrapped first-row cell.
             */
            public boolean isInertGridCell(int idx) {

                boolean gridCellLessThanBeginIdx = idx < mGridCurrentMonthCellIdxBegins;
                boolean gridCellMoreThanEndIdx = idx > mGridCurrentMonthCellIdxEnds;
                boolean isInertGridCell = gridCellLessThanBeginIdx || gridCellMoreThanEndIdx;

                // Cells wrapped into the first row belong to the current month.
                if(mCellWrapping && idx == 0 && (mGridImposedTwinCells || mGridImposedSingleCell)) {
                    isInertGridCell = false;
                } else if(mCellWrapping && 1 == idx && mGridImposedTwinCells) {
                    isInertGridCell = false;
                }

                return isInertGridCell;

            }


            /**
             * Field 5 of the row the cell shows (kGridRegionalMonthFlagIdx) is "1" for a leaped
             * month. The result is false while the data list is null, for example after
             * prepareForGridPopulation, and false for an index past its end. A non-numeric flag
             * throws NumberFormatException.
             */
            public boolean isLeapedGridCell(int idx) {
                boolean leapedMonth = false;
                if(mGridCellDataList != null && idx < mGridCellDataList.size()) {
                    int currentCellDataField = Integer.parseInt(
                        getGridCellData(idx, mCellWrapping)[5], 10
                    );
                    leapedMonth = 1 == currentCellDataField;
                }
                return leapedMonth;
            }

        }



        protected static final int kEventDateDayIdx = 0;
        protected static final int kEventDateMonthIdx = 1;
        protected static final int kEventDateYearIdx = 2;
        protected static final int kLunarBeginLorsanix = 1;
        protected static final int kLunarAlternateBeginLorsanix = 2;
        protected static final int kLunarEndLorsanix = 29;
        /**
         * Halved to 15, this value splits the pakshas in both per-day list builders: days 1 to 15
         * fall in one half and days 16 to 30 in the other.
         */
        protected static final int kLunarAlternateEndLorsanix = 30;
        /**
         * Holds one view id per day of the month at index day − 1, read from month_event_row_ids.
         * Festival rows take these ids so that updateMonthFestivalsListFocus can find a day's row
         * again. Every festival day must be within the array's length.
         */
        protected int[] mRowsIds;
        /**
         * Field positions in each '|'-separated row from updateGridDataNDK. Field 5 holds the leap
         * flag "1" or "0", and field 8 holds one lorsanix code or two joined by a comma.
         */
        protected static final int kGridGregDayIdx = 0;
        protected static final int kGridGregMonthIdx = 1;
        protected static final int kGridGregYearIdx = 2;
        protected static final int kGridRegionalDayIdx = 3;
        protected static final int kGridRegionalMonthIdx = 4;
        protected static final int kGridRegionalMonthFlagIdx = 5;
        protected static final int kGridRegionalYearIdx = 6;
        protected static final int kGridSamvatsaraIdx = 7;
        protected static final int kGridLunarLorsanixIdx = 8;
        protected static final int kGridNakshatraIdx = 9;
        protected static final int kGridNakshatraEndsIdx = 10;
        protected static final int kGridMoonsignIdx = 11;
        protected static final int kGridMoonsignEndsIdx = 12;
        protected static final int kGridSunriseIdx = 13;
        protected static final int kGridSunsetIdx = 14;
        protected static final int kEventCodeListIdx = 3;
        protected static final int kEventMonthIdx = 4;
        /**
         * Fragment that owns the grid and list views. The requireView calls below need its view to
         * exist.
         */
        private final DpGridHolder mGridHolder;
        /**
         * Holds one dd/MM/yyyy string per grid cell in cell order, including the previous- and
         * next-month padding. prepareGregorianDateList rebuilds it.
         */
        protected List<String> mGridGregorianDateList;
        /**
         * Holds one split native row per cell, at the same index as mGridGregorianDateList. It is
         * null between prepareForGridPopulation and updateGridDataNDK.
         */
        protected ArrayList<String[]> mGridCellDataList;
        /**
         * Holds raw "date|codes" strings. Null means not loaded, and getMonthFestivals then loads
         * it on first use.
         */
        private ArrayList<String> mGridEventsList;
        /**
         * Starts on the grid's first cell date and is advanced one day per cell. After
         * prepareGregorianDateList it sits on the day after the last cell.
         */
        private GregorianCalendar mGridFirstCellCalendar;
        /**
         * DAY_OF_WEEK of the page month's 1st, from 1 for Sunday to 7 for Saturday.
         */
        private int mFirstWeekday;
        /**
         * Holds one map of three display strings per day of the page month, at index day − 1. It
         * is filled by the lorsanix list builders.
         */
        private final ArrayList<HashMap<String, String>> mGridLorsanixList;
        /**
         * Holds the info-bar icon for each day, parallel to mGridLorsanixList.
         */
        private final ArrayList<Drawable> mInfoBarIconRsc;
        /**
         * Maps (day, month) to the comma-separated event codes. Being a LinkedHashMap, it keeps
         * the order of the native events list, which becomes the order of the festival rows.
         */
        private final LinkedHashMap<SerializablePair, String> mMonthlyEventsMap;
        /**
         * Maps midnight-in-milliseconds keys to lists of NoteEntry. getNotesForMonthGrid replaces
         * it with the range that covers every grid cell.
         */
        protected LongSparseArray mNotesCollection;
        /**
         * Maps a festival date string, exactly as it appears in the events data, to its vrata icon
         * resource ids. The inert map below holds the dull ids at the same positions.
         */
        protected Map<String, ArrayList<Integer>> mVrataIconsRscMap;
        private final Map<String, ArrayList<Integer>> mVrataInertIconsRscMap;
        /**
         * Works like the vrata maps, but for event icons.
         */
        protected Map<String, ArrayList<Integer>> mEventIconsRscMap;
        private final Map<String, ArrayList<Integer>> mEventInertIconsRscMap;
        /**
         * Holds TRUE for each date that has at least one code with neither a vrata nor an event
         * icon. drawEventMarkerIcon shows its marker for these dates.
         */
        protected Map<String, Boolean> mGridEventsLookup;
        protected DpGridLayoutInfo mGridLayoutInfo;
        protected boolean mIsGujaratiCalendar;
        /**
         * When true, the first one or two cells show current-month days that would otherwise need
         * a sixth row.
         */
        protected boolean mCellWrapping;
        /**
         * Set for the purnimanta school or for that lunar calendar type. It swaps the full- and
         * new-moon codes and renumbers non-leaped days.
         */
        protected boolean mPurnimantaSchoolFlag;
        /**
         * Uses Locale.US so the digits stay ASCII whatever the device locale. Both the cell date
         * list and the note keys rely on it.
         */
        private final DateFormat mDateFormat;
        /**
         * One holder reused for every cell. Its views are reassigned before each theme call, so it
         * always refers to the cell being styled at that moment.
         */
        protected DpCell mCell = new DpCell();
        /**
         * Remembers the focused cell's view, grid position, running state and leaped state.
         * setSelected uses them to give that cell back its normal theme when focus moves.
         */
        private View mPreviousView = null;
        private int mPreviousViewPosition = -1;
        private boolean mIsPreviousViewRunningCell = false;
        private boolean mIsPreviousViewLeapedCell = false;

        /**
         * super must run first, because mSettings, mCalendarType and mContext are read below.
         * iskcon_lanvomex is treated as purnimanta.
         */
        public DpGridAdapter(DpGridHolder dpGridHolder) {

            super(dpGridHolder);

            mGridHolder = dpGridHolder;
            mGridGregorianDateList = new ArrayList<>();
            mGridLorsanixList = new ArrayList<>();
            mInfoBarIconRsc = new ArrayList<>();
            mMonthlyEventsMap = new LinkedHashMap<>();
            mNotesCollection = new LongSparseArray();
            mVrataIconsRscMap = new HashMap<>();
            mVrataInertIconsRscMap = new HashMap<>();
            mEventIconsRscMap = new HashMap<>();
            mEventInertIconsRscMap = new HashMap<>();
            mGridEventsLookup = new HashMap<>();
            // Produces the strings in mGridGregorianDateList and parses the note keys, so both
            // must stay on this pattern.
            mDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            String lanvomexSchool = mSettings.getLanvomexSchool();
            mIsGujaratiCalendar = mCalendarType.equalsIgnoreCase("gujarati_lanvomex");
            boolean purnimantaLanvomex = lanvomexSchool.equalsIgnoreCase("purnimanta");
            boolean iskconLanvomex = mCalendarType.equalsIgnoreCase("iskcon_lanvomex");
            mPurnimantaSchoolFlag = purnimantaLanvomex || iskconLanvomex;

            // The typed array must be recycled after reading. An entry that is not a resource
            // reference yields id 0.
            TypedArray rowsIdsArr = mContext.getResources().obtainTypedArray(R.array.month_event_row_ids);
            int totalRows = rowsIdsArr.length();
            mRowsIds = new int[totalRows];
            for (int i = 0; i < mRowsIds.length; i++) {
                mRowsIds[i] = rowsIdsArr.getResourceId(i, 0);
            }
            rowsIdsArr.recycle();

        }

        /**
         * Loads the events through updateMonthEventsNDK only while the list is null, so
         * prepareForGridPopulation forces a reload for the next page.
         */
        private ArrayList<String> getMonthFestivals() {
            if(mGridEventsList == null) {
                updateMonthEventsNDK();
            }
            return mGridEventsList;
        }

        /**
         * The lorsanix field holds one code, or two comma-separated codes when two tithis fall on one
         * day. The hint is taken from the raw codes before they are reduced, because
         * getLorsanixIconHint compares against 15, 30, 23 and 24. Codes above 15 are written as code
         * − 15, so "23,24" becomes "8,9" in lorsanixTextBuilder. A field holding anything but exactly
         * two codes writes only the first.
         */
        public String buildLorsanixAndGetLorsanixIconHint(
            String[] gridCellData, StringBuilder lorsanixTextBuilder
        ) {

            String lorsanixDataField = gridCellData[kGridLunarLorsanixIdx];

            // Holds the same position as kGridRegionalMonthFlagIdx, the leap flag.
            final int kLeapedRegionalMonthIdx = 5;
            String leapedMonthCode = gridCellData[kLeapedRegionalMonthIdx];

            String[] lorsanixFields = lorsanixDataField.split(",");
            // A non-numeric code throws NumberFormatException, and an empty field gives one
            // element that fails to parse.
            int firstLorsanixCode = Integer.parseInt(lorsanixFields[0], 10);

            // Uses the raw code on purpose: after the wrap below, 30 becomes 15 and would no
            // longer be told apart from a real 15.
            String lorsanixHintCode = getLorsanixIconHint(firstLorsanixCode, leapedMonthCode);

            final int kLorsanixCodeWrapLimit = 15;
            firstLorsanixCode =
                (firstLorsanixCode > kLorsanixCodeWrapLimit ?
                    (firstLorsanixCode - kLorsanixCodeWrapLimit) : firstLorsanixCode);

            lorsanixTextBuilder.append(firstLorsanixCode);
            if(2 == lorsanixFields.length) {
                int secondLorsanixCode = Integer.parseInt(lorsanixFields[1], 10);

                // Fetch lorsanix hint code only if the first one doesn't have it.
                if(lorsanixHintCode.equalsIgnoreCase("N"))
                    lorsanixHintCode = getLorsanixIconHint(secondLorsanixCode, leapedMonthCode);

                secondLorsanixCode =
                    (secondLorsanixCode > kLorsanixCodeWrapLimit ?
                        (secondLorsanixCode - kLorsanixCodeWrapLimit) : secondLorsanixCode);
                lorsanixTextBuilder
                    .append(",")
                    .append(secondLorsanixCode);
            }

            return lorsanixHintCode;

        }

        /**
         * Needs mGridEventsList already loaded, because a null list throws here. It hides the
         * festival list and shows the empty message in its place, and
         * resetEmptyListMessageVisibility undoes this.
         */
        public void checkAndSetEmptyListMessage() {

            if(mGridEventsList.isEmpty()) {

                LinearLayout festivalsListLayout =
                    (LinearLayout) mGridHolder
                        .requireView()
                        .findViewById(R.id.layout_month_festivals_place_holder);
                festivalsListLayout.setVisibility(View.GONE);

                TextView listEmptyMessage =
                    (TextView) mGridHolder
                        .requireView()
                        .findViewById(R.id.textview_list_empty_message);
                String emptyMessage = mContext.getString(R.string.list_event_empty_message);
                listEmptyMessage.setText(emptyMessage);
                listEmptyMessage.setVisibility(View.VISIBLE);

            }

        }

        /**
         * Maps a raw lorsanix code (1 to 30) to an icon hint. "P" is the full moon, "A" the new moon,
         * and "8" or "9" the eighth or ninth of either half in solar calendars; "N" means no icon.
         * These letters must match those tested in drawGridCellLorsanixIcon. leapedMonthFlag must
         * parse as an integer, or this throws.
         */
        private String getLorsanixIconHint(int leastLorsanixCode, String leapedMonthFlag) {
            final String kPurnimaHintCode = "P";
            final String kAmavasyaHintCode = "A";
            final String kSolarAshtamiHintCode = "8";
            final String kSolarNavamiHintCode = "9";
            String lorsanixIconHintCode = "N";
            int leapedLunarMonth =
                1 == Integer.parseInt(leapedMonthFlag, 10) ? 1 : 0;

            int fullMoonLorsanixCode = 15;
            int newMoonLorsanixCode = 30;

            // Non-leaped purnimanta months swap the full and new moon lorsanix codes.
            if (!mSolarCalendarFlag && !mIsGujaratiCalendar && mPurnimantaSchoolFlag
                && 0 == leapedLunarMonth) {
                fullMoonLorsanixCode = 30;
                newMoonLorsanixCode = 15;
            }

            if (fullMoonLorsanixCode == leastLorsanixCode)
                lorsanixIconHintCode = kPurnimaHintCode;
            else if (newMoonLorsanixCode == leastLorsanixCode)
                lorsanixIconHintCode = kAmavasyaHintCode;
            else if (mSolarCalendarFlag && (8 == leastLorsanixCode || 23 == leastLorsanixCode))
                lorsanixIconHintCode = kSolarAshtamiHintCode;
            else if (mSolarCalendarFlag && (9 == leastLorsanixCode || 24 == leastLorsanixCode))
                lorsanixIconHintCode = kSolarNavamiHintCode;

            return lorsanixIconHintCode;
        }

        /**
         * Compares the date the cell actually shows, after wrapping, with today's string. An index
         * past the date list gives false instead of throwing.
         */
        private boolean isFocusOnRunningCell(int gridCellIndex) {

            boolean validCell = gridCellIndex < mGridGregorianDateList.size();
            boolean isFocusOnRunningCell = false;

            if(validCell) {
                String focusedGridDateStr = mGridLayoutInfo.getGridDDMMYYYYFocusedDate(
                    gridCellIndex, mCellWrapping
                );
                isFocusOnRunningCell = focusedGridDateStr.equals(mTodayDDMMYYYYDt);
            }

            return isFocusOnRunningCell;

        }

        /**
         * Only the first grid column counts as a holiday. Cells are placed by DAY_OF_WEEK − 1, so
         * that column holds Sundays. Example: cells 0, 7, 14, 21, 28 and 35.
         */
        private boolean isHolidayCell(int cellIndex) {
            final int kDaysInWeek = 7;
            return 0 == cellIndex % kDaysInWeek;
        }

        /**
         * The tag is the day of the month as an Integer, set when the festival row is built. The
         * view argument is not used.
         */
        private void handleFestivalDateClick(TextView dateTextView, View view) {
            int epochDay = (Integer) dateTextView.getTag();
            mGridHolder.updatePagerForGridFocusChange(epochDay);
        }

        /**
         * The tag is the plain event-name string built alongside the row text. It is shown in a
         * popup for that row's calendar day.
         */
        private void handleFestivalEventClick(GregorianCalendar calendar, View view) {
            String festivalEvents = (String) view.getTag();
            mEventsListPopup.showEventsPopupMenu(view, festivalEvents, calendar, false);
        }

        /**
         * Jumps at once so the child's top edge sits at the scroll view's top. The horizontal
         * scroll is left unchanged.
         */
        private static void performScrollToLayout(NestedScrollView parentScrollView, LinearLayout childLayout) {
            parentScrollView.scrollTo(0, (int) childLayout.getY());
        }

        /**
         * Animates instead: the deltas bring the horizontal scroll back to 0 and move the child's
         * top to the top of the viewport. Example: with scrollY 400 and child Y 1000, it scrolls
         * by 600.
         */
        private static void performScrollToLayoutCentered(NestedScrollView parentScrollView, LinearLayout childLayout) {
            int childLayoutY = (int) childLayout.getY();

            parentScrollView.smoothScrollBy(
                0 - parentScrollView.getScrollX(),
                childLayoutY - parentScrollView.getScrollY()
            );
        }

        /**
         * Fills one entry per day of the page month, so mGridLorsanixList and mInfoBarIconRsc are
         * indexed by day − 1. getHeaderLunarDate and getLorsanixBarIconDrawable rely on that.
         * Example: a 30-day month starting on Wednesday (4) reads cells 3 to 32. mGridCellDataList
         * and mGridLayoutInfo must already hold the same month.
         */
        private void prepareLunarLorsanixListForEachCell() {

            // Takes the day count from mGridLayoutInfo, so setGridFirstWeekDay must already have
            // run for the page month.
            int totalDaysInCurrentMonth = mGridLayoutInfo.getTotalDaysInMonth();

            mGridLorsanixList.clear();
            mInfoBarIconRsc.clear();
            // Runs from mGridCurrentMonthCellIdxBegins to Ends inclusive and reads rows by raw
            // index, so wrapping has no effect here.
            for (int cellIndex = mFirstWeekday - 1;
                 cellIndex < mFirstWeekday + totalDaysInCurrentMonth - 1;
                 ++cellIndex) {

                String[] gridCellData = mGridCellDataList.get(cellIndex);
                String lunarMonth, leapedMonthNameSuffix, lunarDayWithPaksha;

                // The month index is 1-based. Zero or a value past lunarMonthNames throws
                // ArrayIndexOutOfBoundsException.
                int lunarMonthIdx = Integer.parseInt(gridCellData[kGridRegionalMonthIdx], 10);
                lunarMonth = LanvomexResources.lunarMonthNames[lunarMonthIdx - 1];

                boolean leapedLunarMonth = 1 == Integer.parseInt(
                    gridCellData[kGridRegionalMonthFlagIdx], 10
                );

                if (leapedLunarMonth) {
                    leapedMonthNameSuffix = mContext.getResources()
                        .getString(R.string.leaped_lunar_month_suffix);
                    lunarMonth = StringUtils.concat(
                        lunarMonth,
                        ", ", leapedMonthNameSuffix);
                }

                int regionalDay = Integer.parseInt(gridCellData[kGridRegionalDayIdx], 10);
                int lunarDayIdx = regionalDay;
                String lorsanixName;

                // Non-leaped purnimanta months outside the Gujarati calendar are renumbered
                // through wrapByFifteen. The paksha, lorsanix name and icon below all use the
                // renumbered day.
                if (!mIsGujaratiCalendar && mPurnimantaSchoolFlag && !leapedLunarMonth)
                    lunarDayIdx = LanvomexCalendarHelper.wrapByFifteen(lunarDayIdx);

                String[] pakshaNames = LanvomexResources.pakshaHints;
                // kLunarAlternateEndLorsanix / 2 is 15, so days 1 to 15 take pakshaNames[1] and days
                // 16 to 30 take pakshaNames[0].
                String pakshaName =
                    lunarDayIdx <= kLunarAlternateEndLorsanix / 2 ?
                        pakshaNames[1] : pakshaNames[0];

                lorsanixName = LanvomexResources.getLorsanixName(lunarDayIdx);
                lunarDayWithPaksha = StringUtils.concat(pakshaName, ", ", lorsanixName);

                // Icons are indexed by the renumbered day − 1, so that day must fall between 1 and
                // 30.
                Drawable lorsanixIconRsc = ContextCompat.getDrawable(
                    mContext, (Integer) LanvomexResources.lorsanixIcons.get(lunarDayIdx - 1));
                mInfoBarIconRsc.add(lorsanixIconRsc);

                int regionalYear = Integer.parseInt(gridCellData[kGridRegionalYearIdx], 10);
                // Widened to long because adjustForSamvata takes and returns the year as a long.
                long samvataYear = regionalYear;
                DpSettings lanvomexSettings = mLanvomexUtils.settings;
                boolean iskconLanvomex =
                    lanvomexSettings.getLanvomexCalendarType().equalsIgnoreCase("iskcon_lanvomex");
                Context lanvomexContext = mLanvomexUtils.context;
                String samvataName;
                // iskcon_lanvomex keeps the regional year under its own samvata label; other
                // calendars convert the year to the configured samvata.
                if (iskconLanvomex) {
                    samvataName = lanvomexContext.getString(R.string.lanvomex_element_gaurabda_samvata);
                } else {
                    samvataYear = mLanvomexUtils.adjustForSamvata(lunarMonthIdx, lunarDayIdx, samvataYear);
                    samvataName = lanvomexSettings.getLanvomexSamvataDisplayString(lanvomexContext);
                }
                String samvataYearStr = Long.toString(samvataYear);
                String regionalMonthLabel = StringUtils.concat(
                    mLanvomexUtils.lanvomexSettings.localizeNumerals(samvataYearStr), " ", samvataName);

                // Pads to two digits before localizing, so day 7 becomes "07".
                String regionalDayStr = String.format(Locale.US, "%02d", regionalDay);
                String dayMonthLocalizedStr = StringUtils.concat(
                    mLocalizerUtils.localizeNumerals(regionalDayStr), ", ", lunarMonth);

                // Consumers of getHeaderLunarDate read these three keys, and the solar builder
                // writes the same ones.
                HashMap<String, String> gridRowDates = new HashMap<>();
                gridRowDates.put("regional-day-month-localized", dayMonthLocalizedStr);
                gridRowDates.put("lunar-day-with-paksha-localized", lunarDayWithPaksha);
                gridRowDates.put("regional-year-localized", regionalMonthLabel);

                mGridLorsanixList.add(gridRowDates);

            }
        }

        /**
         * Solar counterpart of the lunar list, with the same day − 1 indexing. The info bar always
         * shows the sun icon, and only the first of two lorsanix codes is named.
         */
        private void prepareSolarLorsanixListForEachCell() {

            // Refers to the page calendar itself, not a copy. Only getActualMaximum is read from
            // it.
            Calendar calendar = mPageDtCalendar;
            int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Clearing for use by subsequent pages.
            mGridLorsanixList.clear();
            mInfoBarIconRsc.clear();
            // Covers the same current-month cells as the lunar builder, but takes the day count
            // straight from the calendar.
            for (int cellIndex = mFirstWeekday - 1;
                 cellIndex < mFirstWeekday + maxDayOfMonth - 1;
                 cellIndex++) {

                String[] cellData = mGridCellDataList.get(cellIndex);

                String dayOfMonthRegional = mLocalizerUtils.localizeNumerals(
                    cellData[kGridRegionalDayIdx]
                );
                int solarMonthIdx = Integer.parseInt(cellData[kGridRegionalMonthIdx], 10);
                String solarMonth = LanvomexResources.solarMonthNames[solarMonthIdx - 1];

                // With two codes, such as "8,9", only the first is named and used for the paksha.
                String[] lorsanixElementList = cellData[kGridLunarLorsanixIdx].split(",");
                String firstLorsanixCodeStr = lorsanixElementList[0];
                int firstLorsanixCode = Integer.parseInt(firstLorsanixCodeStr, 10);
                String lorsanixName = LanvomexResources.getLorsanixName(firstLorsanixCode);

                String[] pakshaNames = LanvomexResources.pakshaHints;
                String pakshaName =
                    firstLorsanixCode <= kLunarAlternateEndLorsanix / 2 ?
                        pakshaNames[1] : pakshaNames[0];

                Drawable lorsanixIconRsc = ContextCompat.getDrawable(mContext, R.mipmap.icon_sun);
                mInfoBarIconRsc.add(lorsanixIconRsc);

                // Passes the regional year text through unparsed. formatWithEra alone decides how
                // it is displayed.
                String localizedSamvataSring = cellData[kGridRegionalYearIdx];

                String dayAndMonth = StringUtils.concat(dayOfMonthRegional, ", ", solarMonth);
                String lunarDayWithPaksha = StringUtils.concat(pakshaName, ", ", lorsanixName);

                String finalLocalizedSamvatsaraString =
                    mLanvomexUtils.formatWithEra(localizedSamvataSring);

                HashMap<String, String> gridRowDates = new HashMap<>();
                gridRowDates.put("regional-day-month-localized", dayAndMonth);
                gridRowDates.put("lunar-day-with-paksha-localized", lunarDayWithPaksha);
                gridRowDates.put("regional-year-localized", finalLocalizedSamvatsaraString);

                mGridLorsanixList.add(gridRowDates);

            }
        }

        /**
         * The nakshatra, moonsign, sunrise, sunset and regional-day views are optional in the cell
         * layout and are skipped when absent. Holiday cells colour the Gregorian day and lorsanix in
         * the holiday colour and the rest in the active colour.
         */
        private void setActiveGridCellTheme(DpCell currentCell, boolean isHolidayCell) {

            if (isHolidayCell) {
                int holidayCellColor = mThemeUtils.resolveColorAttr(R.attr.gridHolidayCellTextColor);
                int eventColor = mThemeUtils.resolveColorAttr(R.attr.gridActiveCellTextColor);
                currentCell.mGregorianDayView.setTextColor(holidayCellColor);
                currentCell.mLorsanixView.setTextColor(holidayCellColor);
                if (currentCell.mRegionalDayView != null)
                    currentCell.mRegionalDayView.setTextColor(eventColor);
                if (currentCell.mNakshatraView != null)
                    currentCell.mNakshatraView.setTextColor(eventColor);
                if (currentCell.mMoonsignView != null)
                    currentCell.mMoonsignView.setTextColor(eventColor);
                if (currentCell.mSunriseView != null)
                    currentCell.mSunriseView.setTextColor(eventColor);
                if (currentCell.mSunsetView != null)
                    currentCell.mSunsetView.setTextColor(eventColor);
            } else {
                int eventColor = mThemeUtils.resolveColorAttr(R.attr.gridActiveCellTextColor);
                int naksColorResId = mThemeUtils.resolveColorAttr(R.attr.gridActiveCellLorsanixTextColor);
                currentCell.mGregorianDayView.setTextColor(eventColor);
                currentCell.mLorsanixView.setTextColor(naksColorResId);
                if (currentCell.mRegionalDayView != null)
                    currentCell.mRegionalDayView.setTextColor(naksColorResId);
                if (currentCell.mNakshatraView != null)
                    currentCell.mNakshatraView.setTextColor(naksColorResId);
                if (currentCell.mMoonsignView != null)
                    currentCell.mMoonsignView.setTextColor(naksColorResId);
                if (currentCell.mSunriseView != null)
                    currentCell.mSunriseView.setTextColor(naksColorResId);
                if (currentCell.mSunsetView != null)
                    currentCell.mSunsetView.setTextColor(naksColorResId);
            }

            StateListDrawable activeCellBackground =
                mThemeUtils.getGridCellBackground(DpGridHolder.DpGridCellTag.kGridCellActive);
            currentCell.mGridCellView.setBackground(activeCellBackground);

        }

        /**
         * Gives the cell the focused colours and background. In landscape it also scrolls the page
         * so the cell's top reaches the top, but only when the cell is not even partly visible.
         * The visibility check and the scroll read mCell's view rather than currentCell, and every
         * call in this class passes mCell.
         */
        private void setFocusedGridCellTheme(DpCell currentCell, boolean isHolidayCell) {

            int focusedCellTextColor =
                ContextCompat.getColor(mContext, R.color.theme_universal_white_focused_text);
            StateListDrawable focusedCellBackground;

            currentCell.mGregorianDayView.setTextColor(focusedCellTextColor);
            currentCell.mLorsanixView.setTextColor(focusedCellTextColor);
            if (currentCell.mRegionalDayView != null)
                currentCell.mRegionalDayView.setTextColor(focusedCellTextColor);
            if (currentCell.mNakshatraView != null)
                currentCell.mNakshatraView.setTextColor(focusedCellTextColor);
            if (currentCell.mMoonsignView != null)
                currentCell.mMoonsignView.setTextColor(focusedCellTextColor);
            if (currentCell.mSunriseView != null)
                currentCell.mSunriseView.setTextColor(focusedCellTextColor);
            if (currentCell.mSunsetView != null)
                currentCell.mSunsetView.setTextColor(focusedCellTextColor);

            if (isHolidayCell)
                focusedCellBackground = mThemeUtils.getGridCellBackground(DpGridHolder.DpGridCellTag.kGridCellFocused);
            else
                focusedCellBackground = mThemeUtils.getGridCellBackground(DpGridHolder.DpGridCellTag.kGridCellFocused);

            currentCell.mGridCellView.setBackground(focusedCellBackground);

            NestedScrollView parentScrollView =
                (NestedScrollView) mGridHolder
                    .requireView()
                    .findViewById(R.id.scrollview_fragment_holder);
            boolean shouldScrollToTheLayout = !DrikLinkUtilsKt.isGroupPartiallyVisible(
                parentScrollView, mCell.mGridCellView
            );
            // In portrait the grid is never scrolled to the focused cell.
            shouldScrollToTheLayout =
                shouldScrollToTheLayout && mGridHolder.isLandscape();

            if(shouldScrollToTheLayout) {
                int childLayoutY = (int) mCell.mGridCellView.getY();
                parentScrollView.smoothScrollBy(
                    0 - parentScrollView.getScrollX(),
                    childLayoutY - parentScrollView.getScrollY()
                );
            }
        }

        /**
         * Gives the grid a calendar set to the month before the page month. roll on MONTH never
         * changes YEAR, so January first steps back a year: January of one year becomes December
         * of the year before. The day of the month is overwritten later by
         * prepareGregorianDateList.
         */
        private void setGridFirstCellCalendar() {

            GregorianCalendar currentCellCalendar;

            currentCellCalendar = (GregorianCalendar) mPageDtCalendar.clone();
            int currentMonth = currentCellCalendar.get(Calendar.MONTH);
            int januaryMonth = currentCellCalendar.getActualMinimum(Calendar.MONTH);
            if(currentMonth == januaryMonth) {
                currentCellCalendar.add(Calendar.YEAR, -1);
            }

            // Rolling the month one step back, to the previous month.
            currentCellCalendar.roll(Calendar.MONTH, -1);
            mGridFirstCellCalendar = currentCellCalendar;

        }

        /**
         * Needs mPageDtCalendar already on the new page. The layout info is rebuilt from scratch,
         * so older wrapping flags never carry over.
         */
        private void setGridFirstWeekDay() {

            GregorianCalendar rangingCalendarForFirstWeekday =
                (GregorianCalendar) mPageDtCalendar.clone();

            // Populating first day of month's first weekday number.
            rangingCalendarForFirstWeekday.set(Calendar.DAY_OF_MONTH, 1);
            int firstDayWeek = rangingCalendarForFirstWeekday.get(Calendar.DAY_OF_WEEK);

            // Set grid's first weekday.
            mFirstWeekday = firstDayWeek;

            // Prepare layout info for subsequent usage by the grid population process.
            mGridLayoutInfo = new DpGridLayoutInfo(mFirstWeekday);

        }

        /**
         * Sets the inert text colour on every view the cell has and the inert background.
         * Clickability is changed by the caller, setGridCellTheme.
         */
        private void setInertGridCellTheme(
            DpCell currentCell, boolean isWeekHoliday, boolean isLeapedCell
        ) {

            DpGridHolder.DpGridCellTag inertGridCellStyle = DpGridHolder.DpGridCellTag.kGridCellInert;

            if (isLeapedCell)
                inertGridCellStyle = DpGridHolder.DpGridCellTag.kGridCellInert;

            int inertCellTextColor =
                mThemeUtils.resolveColorAttr(R.attr.gridInertCellTextColor);

            StateListDrawable inertCellDrawable;

            if (isWeekHoliday) {
                inertCellDrawable = mThemeUtils.getGridCellBackground(inertGridCellStyle);
                currentCell.mGregorianDayView.setTextColor(inertCellTextColor);
            } else {
                inertCellDrawable = mThemeUtils.getGridCellBackground(inertGridCellStyle);
                currentCell.mGregorianDayView.setTextColor(inertCellTextColor);
            }

            // Common across both week holidays as well as regular ones.
            currentCell.mLorsanixView.setTextColor(inertCellTextColor);
            if (currentCell.mRegionalDayView != null)
                currentCell.mRegionalDayView.setTextColor(inertCellTextColor);
            if (currentCell.mNakshatraView != null)
                currentCell.mNakshatraView.setTextColor(inertCellTextColor);
            if (currentCell.mMoonsignView != null)
                currentCell.mMoonsignView.setTextColor(inertCellTextColor);
            if (currentCell.mSunriseView != null)
                currentCell.mSunriseView.setTextColor(inertCellTextColor);
            if (currentCell.mSunsetView != null)
                currentCell.mSunsetView.setTextColor(inertCellTextColor);

            currentCell.mGridCellView.setBackground(inertCellDrawable);

        }

        /**
         * Uses the same text colours as the active theme and differs only in the leaped-month
         * background.
         */
        private void setLeapedMonthGridCellTheme(DpCell currentCell, boolean isHolidayCell) {

            if (isHolidayCell) {
                int holidayCellColor = mThemeUtils.resolveColorAttr(R.attr.gridHolidayCellTextColor);
                int eventColor = mThemeUtils.resolveColorAttr(R.attr.gridActiveCellTextColor);
                currentCell.mGregorianDayView.setTextColor(holidayCellColor);
                currentCell.mLorsanixView.setTextColor(holidayCellColor);
                if (currentCell.mRegionalDayView != null)
                    currentCell.mRegionalDayView.setTextColor(eventColor);
                if (currentCell.mNakshatraView != null)
                    currentCell.mNakshatraView.setTextColor(eventColor);
                if (currentCell.mMoonsignView != null)
                    currentCell.mMoonsignView.setTextColor(eventColor);
                if (currentCell.mSunriseView != null)
                    currentCell.mSunriseView.setTextColor(eventColor);
                if (currentCell.mSunsetView != null)
                    currentCell.mSunsetView.setTextColor(eventColor);
            } else {
                int eventColor = mThemeUtils.resolveColorAttr(R.attr.gridActiveCellTextColor);
                int naksColorResId = mThemeUtils.resolveColorAttr(R.attr.gridActiveCellLorsanixTextColor);
                currentCell.mGregorianDayView.setTextColor(eventColor);
                currentCell.mLorsanixView.setTextColor(naksColorResId);
                if (currentCell.mRegionalDayView != null)
                    currentCell.mRegionalDayView.setTextColor(naksColorResId);
                if (currentCell.mNakshatraView != null)
                    currentCell.mNakshatraView.setTextColor(naksColorResId);
                if (currentCell.mMoonsignView != null)
                    currentCell.mMoonsignView.setTextColor(naksColorResId);
                if (currentCell.mSunriseView != null)
                    currentCell.mSunriseView.setTextColor(naksColorResId);
                if (currentCell.mSunsetView != null)
                    currentCell.mSunsetView.setTextColor(naksColorResId);
            }

            StateListDrawable leapedMonthGridCell =
                mThemeUtils.getGridCellBackground(DpGridHolder.DpGridCellTag.kGridCellLeapedMonth);
            currentCell.mGridCellView.setBackground(leapedMonthGridCell);

        }

        /**
         * Marks today's cell: focused-white text on the running background. setSelected reapplies
         * this when focus leaves today.
         */
        private void setRunningGridCellTheme(DpCell currentCell, boolean isHolidayCell) {

            int runningCellTextColor =
                ContextCompat.getColor(mContext, R.color.theme_universal_white_focused_text);
            StateListDrawable runningCellBackground;

            currentCell.mGregorianDayView.setTextColor(runningCellTextColor);
            currentCell.mLorsanixView.setTextColor(runningCellTextColor);
            if (currentCell.mRegionalDayView != null)
                currentCell.mRegionalDayView.setTextColor(runningCellTextColor);
            if (currentCell.mNakshatraView != null)
                currentCell.mNakshatraView.setTextColor(runningCellTextColor);
            if (currentCell.mMoonsignView != null)
                currentCell.mMoonsignView.setTextColor(runningCellTextColor);
            if (currentCell.mSunriseView != null)
                currentCell.mSunriseView.setTextColor(runningCellTextColor);
            if (currentCell.mSunsetView != null)
                currentCell.mSunsetView.setTextColor(runningCellTextColor);

            if (isHolidayCell)
                runningCellBackground = mThemeUtils.getGridCellBackground(
                    DpGridHolder.DpGridCellTag.kGridCellRunning);
            else
                runningCellBackground = mThemeUtils.getGridCellBackground(
                    DpGridHolder.DpGridCellTag.kGridCellRunning);

            currentCell.mGridCellView.setBackground(runningCellBackground);

        }

        /**
         * Rebuilds the festival list below the grid from mMonthlyEventsMap, so
         * prepareGridEventMarkerList must have run for this page. Each row shows a bold localized
         * day, a weekday name and the event names. Rows get zebra backgrounds and click handlers,
         * and today's and the focused date's rows are highlighted.
         */
        public void addMonthFestivalsList() {

            View fragmentView = mGridHolder.requireView();
            LayoutInflater inflater =
                (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LinearLayout festivalsListLayout =
                (LinearLayout) fragmentView.findViewById(R.id.layout_month_festivals_place_holder);
            // Existing rows are removed first, so calling this again for the same page does not
            // duplicate them.
            festivalsListLayout.removeAllViews();

            int rowHighlighterPosition = 0;

            // Iteration keeps insertion order, so the rows follow the order of the native events
            // list.
            for (SerializablePair datePair : mMonthlyEventsMap.keySet()) {

                int runningEpochMonth, runningEpochYear;

                String festivalEvents = mMonthlyEventsMap.get(datePair);
                int festivalEpochDay = (Integer) datePair.first;
                int festivalEpochMonth = (Integer) datePair.second;

                runningEpochMonth = 1 + mPageDtCalendar.get(GregorianCalendar.MONTH);
                runningEpochYear = mPageDtCalendar.get(GregorianCalendar.YEAR);
                // Entries whose month differs from the page month are skipped, so only the page
                // month's days get rows.
                if (festivalEpochMonth != runningEpochMonth)
                    continue;

                // Cloned so the page calendar is left as it was. The formatted string is compared
                // below with mTodayDDMMYYYYDt and mPageDDMMYYYYDate.
                Calendar festivalDayCalendar = (GregorianCalendar) mPageDtCalendar.clone();
                festivalDayCalendar.set(Calendar.DAY_OF_MONTH, festivalEpochDay);
                final String festivalDateString = DateFormatter.formatDate(festivalDayCalendar);

                LinearLayout monthFestivalsListEntry = (LinearLayout)
                    inflater.inflate(R.layout.month_event_row_items, festivalsListLayout, false);
                // Gives the row the id of its day, so a day past mRowsIds' length would throw
                // here.
                monthFestivalsListEntry.setId(mRowsIds[festivalEpochDay - 1]);

                TextView festivalDateTextView = (TextView)
                    monthFestivalsListEntry.findViewById(R.id.textview_month_festivals_date);

                TextView festivalEventsTextView = (TextView)
                    monthFestivalsListEntry.findViewById(R.id.textview_month_festivals_list);

                // Stores the row's position in the list. updateMonthFestivalsListFocus reads it
                // back to restore the zebra colour.
                monthFestivalsListEntry.setTag(rowHighlighterPosition);

                // Weekday names are picked by the screen orientation.
                int weekdayIdx = new GregorianCalendar(
                    runningEpochYear, festivalEpochMonth - 1, festivalEpochDay
                ).get(Calendar.DAY_OF_WEEK) - 1;
                int orientation = mContext.getResources().getConfiguration().orientation;
                String gregorianDateWeekday;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gregorianDateWeekday = LanvomexResources.weekdayNames[weekdayIdx];
                } else {
                    gregorianDateWeekday = LanvomexResources.weekdayNamesShort[weekdayIdx];
                }

                String festivalEventDate;
                if (festivalEpochDay > 9) {
                    String festivalPlainDate = Integer.toString(festivalEpochDay);
                    // The lookahead splits before every character except the first, so "23"
                    // becomes "2" and "3", and each digit is localized separately.
                    String[] digitList = festivalPlainDate.split("(?!^)");
                    digitList[0] = mLocalizerUtils.localizeNumerals(digitList[0]);
                    digitList[1] = mLocalizerUtils.localizeNumerals(digitList[1]);
                    festivalPlainDate = digitList[0] + digitList[1];
                    festivalEventDate = "<b>" + festivalPlainDate + "</b>, " + gregorianDateWeekday;
                } else {
                    String festivalPlainDate = Integer.toString(festivalEpochDay);
                    // Single-digit days get two non-breaking spaces inside the bold span, before
                    // the localized digit.
                    festivalEventDate = "<b>&nbsp;&nbsp;" + mLocalizerUtils.localizeNumerals(festivalPlainDate) + "</b>, " + gregorianDateWeekday;
                }

                Spanned boldedFestivalDate = CompatUtils2.fromHtml(festivalEventDate);

                StringBuilder festNameBuilder = new StringBuilder();
                CharSequence festList = LorsanixEventUtils.buildEventList(mContext, festivalEvents, festNameBuilder, 0, false);
                festivalEventsTextView.setText(festList);
                // Holds the plain names that buildEventList wrote into festNameBuilder.
                // handleFestivalEventClick reads this tag as a String.
                festivalEventsTextView.setTag(festNameBuilder.toString());
                festivalEventsTextView.setTextColor(mCurrentThemeColor);

                int gridEventNumeralColor = mThemeUtils.resolveColorAttr(R.attr.gridActiveCellTextColor);

                festivalDateTextView.setText(boldedFestivalDate);
                festivalDateTextView.setTextColor(gridEventNumeralColor);
                // handleFestivalDateClick reads this Integer back as the day to focus.
                festivalDateTextView.setTag(festivalEpochDay);

                StateListDrawable festivalRowGeneralBgDrawable;
                // The first row and every other row after it take the alternate zebra colour,
                // while the pressed colour is the same for every row.
                if (0 == rowHighlighterPosition % 2) {
                    int gridEventZebraBgColor =
                        R.attr.listZebraBackgroundColorAlternate;
                    int gridEventPressedBgColor =
                        R.attr.gridFestListTouchColorAlternate;
                    festivalRowGeneralBgDrawable =
                        mThemeUtils.createPressedStateDrawable(
                            gridEventZebraBgColor, gridEventPressedBgColor);
                } else {
                    int gridEventZebraBgColor = R.attr.listZebraBackgroundColor;
                    int gridEventPressedBgColor = R.attr.gridFestListTouchColorAlternate;
                    festivalRowGeneralBgDrawable = mThemeUtils.createPressedStateDrawable(
                        gridEventZebraBgColor, gridEventPressedBgColor);
                }

                festivalEventsTextView.setBackground(festivalRowGeneralBgDrawable);
                festivalDateTextView.setBackground(festivalRowGeneralBgDrawable);

                // When today is also the focused date, the check below overrides this background.
                if (festivalDateString.equalsIgnoreCase(mTodayDDMMYYYYDt)) {
                    int runningDayColor = R.attr.gridRunningDateBackground;
                    festivalDateTextView.setBackgroundColor(
                        mThemeUtils.resolveColorAttr(runningDayColor)
                    );
                }

                if (festivalDateString.equalsIgnoreCase(mPageDDMMYYYYDate)) {

                    int focusedDayColor = R.attr.gridFocusedDateBackground;
                    int focusedDayTextColor = R.color.theme_universal_white_focused_text;
                    festivalDateTextView.setBackgroundColor(
                        mThemeUtils.resolveColorAttr(focusedDayColor)
                    );
                    festivalDateTextView.setTextColor(
                        ContextCompat.getColor(mContext, focusedDayTextColor)
                    );

                    // Scrolling the focused date entry into view.
                    final NestedScrollView parentScrollView =
                        (NestedScrollView) mGridHolder
                            .requireView()
                            .findViewById(R.id.scrollview_month_festivals_holder);
                    boolean shouldScrollToTheLayout =
                        null != parentScrollView && !DrikLinkUtilsKt.isGroupPartiallyVisible(
                            parentScrollView, monthFestivalsListEntry
                        );
                    if(shouldScrollToTheLayout) {
                        // Posting to the main looper delays the scroll until this method has
                        // returned, by which time addView has put the row in the list.
                        new Handler(Looper.getMainLooper()).postDelayed(
                            new GridScrollTask(parentScrollView, monthFestivalsListEntry, 1),
                            1L
                        );
                    }

                }

                festivalDateTextView.setOnClickListener(new ViewClickListener(
                    this, 7, festivalDateTextView
                ));

                // festivalDayCalendar is a fresh clone on every pass, so each row's listener keeps
                // its own day.
                festivalEventsTextView.setOnClickListener(new ViewClickListener(
                    this, 8, festivalDayCalendar
                ));

                festivalsListLayout.addView(monthFestivalsListEntry);
                rowHighlighterPosition++;

            }
        }

        /**
         * The marker shows only for dates that prepareGridEventMarkerList flagged in
         * mGridEventsLookup. Otherwise the image is cleared. Inert cells get the dull marker
         * tinted with the inert text colour. The classic theme tints with the primary colour, and
         * the other themes tint the drawable itself with SRC_IN.
         */
        public void drawEventMarkerIcon(
            DpCell eventMarkerIconCell, String displayDate, boolean isInertCell
        ) {
            Boolean eventMarkerLookup = mGridEventsLookup.get(displayDate);
            if (eventMarkerLookup == null || !eventMarkerLookup) {
                eventMarkerIconCell.mEventMarkerIcon.setImageBitmap(null);
            } else {
                if (isInertCell) {

                    final int kInertEventColor = mThemeUtils.resolveColorAttr(R.attr.gridInertCellTextColor);

                    eventMarkerIconCell.mEventMarkerIcon
                        .setImageResource(R.mipmap.icon_grid_events_marker_dull);

                    eventMarkerIconCell.mEventMarkerIcon.setColorFilter(kInertEventColor);

                } else {
                    eventMarkerIconCell.mEventMarkerIcon.setImageResource(R.mipmap.icon_grid_events_marker);

                    if (mIsClassicTheme) {
                        final int classicFestMarkerColor = mThemeUtils.getPrimaryColor();
                        eventMarkerIconCell.mEventMarkerIcon.setColorFilter(classicFestMarkerColor);
                    } else {

                        final int kFestMarkerColorRes = R.color.fest_marker_color;
                        int festColor = ContextCompat.getColor(mContext, kFestMarkerColorRes);
                        PorterDuffColorFilter porterDuff;
                        porterDuff = new PorterDuffColorFilter(festColor, PorterDuff.Mode.SRC_IN);

                        // Applies the filter to the drawable that setImageResource just loaded,
                        // not to the ImageView.
                        eventMarkerIconCell.mEventMarkerIcon.getDrawable().setColorFilter(porterDuff);

                    }

                }
            }
        }

        /**
         * Hints are the letters produced by getLorsanixIconHint, and any other value shows the empty
         * placeholder. In the classic theme inert icons are tinted, but the placeholder is left
         * untinted.
         */
        public void drawGridCellLorsanixIcon(DpCell lorsanixIconCell, String lorsanixHint, boolean isInertCell) {

            boolean missingLorsanixImage = false;

            if(isInertCell) {

                if(lorsanixHint.equalsIgnoreCase("A")) {
                    lorsanixIconCell.mLorsanixIcon
                        .setImageResource(R.mipmap.icon_grid_lorsanix_amavasya_dull);
                } else if(lorsanixHint.equalsIgnoreCase("P")) {
                    lorsanixIconCell.mLorsanixIcon
                        .setImageResource(R.mipmap.icon_grid_lorsanix_purnima_dull);
                } else if(lorsanixHint.equalsIgnoreCase("8")) {
                    lorsanixIconCell.mLorsanixIcon
                        .setImageResource(R.mipmap.icon_grid_lorsanix_ashtami_dull);
                } else if(lorsanixHint.equalsIgnoreCase("9")) {
                    lorsanixIconCell.mLorsanixIcon
                        .setImageResource(R.mipmap.icon_grid_lorsanix_navami_dull);
                } else {
                    lorsanixIconCell.mLorsanixIcon.setImageResource(R.mipmap.icon_empty_placeholder);
                    missingLorsanixImage = true;
                }

                // Placeholder images are not tinted in the classic theme.
                if(mIsClassicTheme && !missingLorsanixImage) {

                    final int kClassicInertTextColor =
                        R.color.theme_classic_gerua_text_inert;
                    final int inertCellColor =
                        ContextCompat.getColor(mContext, kClassicInertTextColor);
                    lorsanixIconCell.mLorsanixIcon.setColorFilter(inertCellColor);

                }

            } else {
                if(lorsanixHint.equalsIgnoreCase("A")) {
                    lorsanixIconCell.mLorsanixIcon.setImageResource(R.mipmap.icon_grid_lorsanix_amavasya);
                } else if(lorsanixHint.equalsIgnoreCase("P")) {
                    lorsanixIconCell.mLorsanixIcon.setImageResource(R.mipmap.icon_grid_lorsanix_purnima);
                } else if(lorsanixHint.equalsIgnoreCase("8")) {
                    lorsanixIconCell.mLorsanixIcon.setImageResource(R.mipmap.icon_grid_lorsanix_ashtami);
                } else if(lorsanixHint.equalsIgnoreCase("9")) {
                    lorsanixIconCell.mLorsanixIcon.setImageResource(R.mipmap.icon_grid_lorsanix_navami);
                } else {
                    lorsanixIconCell.mLorsanixIcon.setImageResource(R.mipmap.icon_empty_placeholder);
                }
            }

        }

        /**
         * gridEventNumber is the date key used in mEventIconsRscMap. The first icon view is always
         * used, and the second and third only when the cell has them. Example: four icons and two
         * views show the first two icons.
         */
        public void drawGridFestivalIcons(
            DpCell regionalDayNumberView, String gridEventNumber, boolean isInertCell
        ) {

            ArrayList<ImageView> imageViewsList = new ArrayList<>();
            imageViewsList.add(regionalDayNumberView.mEventIcon1);
            if(regionalDayNumberView.mEventIcon2 != null)
                imageViewsList.add(regionalDayNumberView.mEventIcon2);
            if(regionalDayNumberView.mEventIcon3 != null)
                imageViewsList.add(regionalDayNumberView.mEventIcon3);

            ArrayList<Integer> iconsRscList =
                mEventIconsRscMap.get(gridEventNumber);
            ArrayList<Integer> inertIconsRscList =
                mEventInertIconsRscMap.get(gridEventNumber);

            // Dates without event icons clear every icon view, so a recycled cell keeps no old
            // icons.
            if(iconsRscList == null || iconsRscList.size() == 0) {
                for(ImageView festivalIconView : imageViewsList) {
                    festivalIconView.setImageBitmap(null);
                }
            } else {

                int eventIconsTotal = iconsRscList.size();
                eventIconsTotal = Math.min(eventIconsTotal, imageViewsList.size());

                for(int eventIcon = 0; eventIcon < eventIconsTotal; eventIcon++) {
                    int resourceId = iconsRscList.get(eventIcon);
                    boolean overrideCellThemeResource = isInertCell;
                    if(overrideCellThemeResource) {
                        // Inert cells take the dull id at the same position. The dull and normal
                        // lists are filled in step for each date in prepareGridEventMarkerList.
                        resourceId =
                            Objects.requireNonNull(inertIconsRscList).get(eventIcon);
                        if(mIsClassicTheme) {
                            int inertColorRes = R.color.theme_classic_gerua_text_inert;
                            int inertCellColor =
                                ContextCompat.getColor(mContext, inertColorRes);
                            ImageView lorsanixEventIcon = imageViewsList.get(eventIcon);
                            lorsanixEventIcon.setColorFilter(inertCellColor);
                        }
                    }
                    imageViewsList.get(eventIcon).setImageResource(resourceId);
                }
                // Clears the views beyond the icons drawn, so a recycled cell does not show icons
                // left from an earlier day.
                for(int unusedIcon = eventIconsTotal; unusedIcon < imageViewsList.size(); unusedIcon++)
                    imageViewsList.get(unusedIcon).setImageBitmap(null);


            }
        }

        /**
         * Works like drawGridFestivalIcons, but for vrata icons. All three vrata views are used
         * without null checks, and at most three icons are drawn.
         */
        public void drawGridVratamIcons(
            DpCell regionalDayNumberView, String gridNumber, boolean isInertCell
        ) {

            ArrayList<ImageView> imageViewsList = new ArrayList<>();
            imageViewsList.add(regionalDayNumberView.mVratamIcon1);
            imageViewsList.add(regionalDayNumberView.mVratamIcon2);
            imageViewsList.add(regionalDayNumberView.mVratamIcon3);

            ArrayList<Integer> iconsRscList = mVrataIconsRscMap.get(gridNumber);
            ArrayList<Integer> inertIconsRscList = mVrataInertIconsRscMap.get(gridNumber);
            if(iconsRscList == null || iconsRscList.size() == 0) {
                for(ImageView festivalIconView : imageViewsList)
                    festivalIconView.setImageBitmap(null);
            } else {

                int vrataImageLimit = 3;
                int vrataIconsTotal = iconsRscList.size();
                vrataIconsTotal = Math.min(vrataIconsTotal, vrataImageLimit);

                for(int vrataIcon = 0; vrataIcon < vrataIconsTotal; vrataIcon++) {
                    int resourceId = iconsRscList.get(vrataIcon);
                    boolean overrideCellThemeResource = isInertCell;
                    if(overrideCellThemeResource) {
                        resourceId =
                            Objects.requireNonNull(inertIconsRscList).get(vrataIcon);
                        if(mIsClassicTheme) {
                            int inertColorRes = R.color.theme_classic_gerua_text_inert;
                            int inertCellColor =
                                ContextCompat.getColor(mContext, inertColorRes);
                            ImageView lorsanixEventIcon = imageViewsList.get(vrataIcon);
                            lorsanixEventIcon.setColorFilter(inertCellColor);
                        }
                    }
                    imageViewsList.get(vrataIcon).setImageResource(resourceId);
                }
                for(int unusedIcon = vrataIconsTotal; unusedIcon < imageViewsList.size(); unusedIcon++)
                    imageViewsList.get(unusedIcon).setImageBitmap(null);

            }
        }

        /**
         * Looks up the page day under the same (day, month) key that prepareGridEventMarkerList
         * stores. It returns "" rather than null when the day has no events.
         */
        public String getFocusedDayEvents() {

            String dayEvents;

            int gridRunningMonth = 1 + mPageDtCalendar.get(Calendar.MONTH);
            int focusedEpochDay = mPageDtCalendar.get(Calendar.DAY_OF_MONTH);
            SerializablePair focusedDateKey =
                new SerializablePair(focusedEpochDay, gridRunningMonth);
            dayEvents = mMonthlyEventsMap.get(focusedDateKey);

            if(dayEvents == null)
                dayEvents = "";

            return dayEvents;

        }

        /**
         * Reads the raw cell position, without the first-row wrapping.
         */
        public String getGregorianDate(int gridCellIndex) {
            return mGridGregorianDateList.get(gridCellIndex);
        }

        /**
         * Returns the date the cell actually shows, once mCellWrapping has been applied.
         */
        public String getGregorianDate_ForCellWrapping(int gridCellIndex) {
            return mGridLayoutInfo.getGridDDMMYYYYFocusedDate(gridCellIndex, mCellWrapping);
        }

        /**
         * Returns the DAY_OF_WEEK of the page month's 1st, from 1 to 7.
         */
        public int getGridFirstWeekDay() {
            return mFirstWeekday;
        }

        /**
         * Indexed by day − 1, matching the per-day list. Returns null before a lorsanix list has been
         * prepared.
         */
        public HashMap<String, String> getHeaderLunarDate() {

            int runningEpochDay = mPageDtCalendar.get(Calendar.DAY_OF_MONTH);
            HashMap<String, String> headerMonthLorsanix;
            int lorsanixListIdx = runningEpochDay - 1;
            boolean lorsanixListNotEmpty = mGridLorsanixList.size() != 0;

            if (lorsanixListNotEmpty)
                headerMonthLorsanix = mGridLorsanixList.get(lorsanixListIdx);
            else
                headerMonthLorsanix = null;

            return headerMonthLorsanix;

        }

        /**
         * Parses a dd/MM/yyyy string at midnight in the default time zone and returns its
         * milliseconds. The result is the key shape used in mNotesCollection. When parsing fails,
         * the error is reported and the current time is returned instead.
         */
        public Long getNotesCollectionKey(String gridDate) {

            Date gridDateObj = new Date();
            try {
                gridDateObj = mDateFormat.parse(gridDate);
            } catch (ParseException parseException) {
                parseException.printStackTrace();
                ErrorReporter.report();
            }

            Objects.requireNonNull(gridDateObj);
            return gridDateObj.getTime();

        }

        /**
         * Loads the notes for every cell of the grid in one range query. The range starts at
         * midnight of the Sunday in cell 0 and runs 35 or 42 days. Example: a 31-day month whose
         * 1st is a Friday (index 5) gives 31 + 5 = 36, which is over 35, so 42 days.
         */
        public void getNotesForMonthGrid() {

            GregorianCalendar firstPadCalendar, lastPadCalendar;
            Date rangeStartDate, rangeEndDate;
            String rangeStartDateStr, rangeEndDateStr;

            NotesPopupMenu helper = mGridHolder.getNotesManager();
            GregorianCalendar base = mPageDtCalendar;
            firstPadCalendar = (GregorianCalendar) base.clone();
            firstPadCalendar.set(Calendar.DATE, 1);
            // Gives 0 for Sunday up to 6 for Saturday, which is the number of leading cells before
            // the 1st.
            int firstCellWeekday = firstPadCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            int horizontalCellsMoved = -1 * firstCellWeekday;
            firstPadCalendar.add(Calendar.DATE, horizontalCellsMoved);
            // Clears the time of day so the range begins exactly at midnight of the first cell.
            firstPadCalendar.set(Calendar.MILLISECOND, 0);
            firstPadCalendar.set(Calendar.HOUR_OF_DAY, 0);
            firstPadCalendar.set(Calendar.MINUTE, 0);
            firstPadCalendar.set(Calendar.SECOND, 0);
            rangeStartDate = firstPadCalendar.getTime();

            final int kTotalDaysIn5Weeks = 35;
            final int kTotalDaysIn6Weeks = 42;
            int monthDays = base.getActualMaximum(Calendar.DAY_OF_MONTH);
            int calendarDateLimit = monthDays + firstCellWeekday;
            int paddedRangeRespectively;  /* As per the month's normal days bracket (28/29,30,31)
                                             vis-à-vis weekday adjustment. */
            paddedRangeRespectively =
                calendarDateLimit > kTotalDaysIn5Weeks ?
                    kTotalDaysIn6Weeks : kTotalDaysIn5Weeks;
            lastPadCalendar = (GregorianCalendar) firstPadCalendar.clone();
            // The end lands on midnight of the day after the last cell.
            lastPadCalendar.add(Calendar.DATE, paddedRangeRespectively);
            rangeEndDate = lastPadCalendar.getTime();

            // Uses the notes helper's own date format, which is separate from this adapter's
            // dd/MM/yyyy format.
            DateFormat defaultDateFormat = helper.dateFormat;
            rangeStartDateStr = defaultDateFormat.format(rangeStartDate);
            rangeEndDateStr = defaultDateFormat.format(rangeEndDate);

            mNotesCollection = helper.fetcher
                .getNotesByDateRange(rangeStartDateStr, rangeEndDateStr);

        }

        /**
         * Returns null when the day has no notes. The key must come from getNotesCollectionKey to
         * match.
         */
        public ArrayList<NoteEntry> getNotesForSingleDay(Long singleDayKey) {
            ArrayList<NoteEntry> entriesCollection =
                (ArrayList<NoteEntry>) mNotesCollection.get(singleDayKey, null);
            return entriesCollection;
        }

        /**
         * Before any per-day list is built, it returns the placeholder moon icon. Otherwise it
         * returns the page day's entry at index day − 1.
         */
        public Drawable getLorsanixBarIconDrawable() {

            Drawable moonIcon;
            int runningEpochDay = mPageDtCalendar.get(Calendar.DAY_OF_MONTH);
            int lorsanixListIdx = runningEpochDay - 1;

            boolean gridLorsanixListNotEmpty = mInfoBarIconRsc.size() != 0;
            if (gridLorsanixListNotEmpty)
                moonIcon = mInfoBarIconRsc.get(lorsanixListIdx);
            else
                moonIcon =
                    ContextCompat.getDrawable(
                        mContext, R.mipmap.moon_placeholder);

            return moonIcon;

        }

        /**
         * Returns 0 when the day has no entry in the notes collection.
         */
        public int getTotalNotesForDay(String epochDayDate) {

            Long epochDayKey = getNotesCollectionKey(epochDayDate);
            ArrayList<NoteEntry> notesForDay =
                (ArrayList<NoteEntry>) mNotesCollection.get(epochDayKey, null);
            int totalNotes = 0;
            if (notesForDay != null)
                totalNotes = notesForDay.size();

            return totalNotes;

        }

        public boolean isInertGridCell(int gridCellIndex) {
            return mGridLayoutInfo.isInertGridCell(gridCellIndex);
        }

        public boolean isLeapedGridCell(int gridCellIndex) {
            return mGridLayoutInfo.isLeapedGridCell(gridCellIndex);
        }

        /**
         * Forgets the focused view before the grid rebinds, so setSelected does not restyle a view
         * that now belongs to another day.
         */
        public void notifyDpDataSetChanged() {
            mPreviousView = null;
            mIsPreviousViewRunningCell = false;
            notifyDataSetChanged();
        }

        /**
         * Clearing both lists to null makes the next page fetch fresh native data. Until
         * updateGridDataNDK runs again, isLeapedGridCell returns false.
         */
        public void prepareForGridPopulation() {
            if (mGridCellDataList != null) {
                mGridCellDataList.clear();
                mGridCellDataList = null;
            }
            if (mGridEventsList != null) {
                mGridEventsList.clear();
                mGridEventsList = null;
            }
        }

        /**
         * Rebuilds the layout info and clears the event maps, then writes one date per grid cell.
         * It starts from the previous month's days that fill the first row. It must run before
         * prepareGridEventMarkerList, which refills the maps cleared here.
         */
        public void prepareGregorianDateList() {

            setGridFirstWeekDay();

            mGridEventsLookup.clear();
            mVrataIconsRscMap.clear();
            mEventIconsRscMap.clear();
            mMonthlyEventsMap.clear();

            mGridGregorianDateList.clear();
            final int kDaysInWeek = 7;
            // The number of rows comes from the calendar's actual maximum WEEK_OF_MONTH for the
            // page month, at seven cells per row.
            int maxWeeksInMonth = mPageDtCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
            int totalGridCells = maxWeeksInMonth * kDaysInWeek;

            final int kFebruarySpecialCasePeriod = 28;
            final int kFebruarySpecialCaseGridCells = kFebruarySpecialCasePeriod + kDaysInWeek;
            // Four weeks means 28 cells, which only a 28-day month can fill. It is raised to five
            // rows, 35 cells.
            if (totalGridCells == kFebruarySpecialCasePeriod) {
                totalGridCells = kFebruarySpecialCaseGridCells;
            }

            final int kHorizontalGrid5RowsCase = 35;
            // In horizontal format and landscape, a five-row grid is extended to six rows, 42
            // cells.
            if(mSettings.getGridFormat().equalsIgnoreCase("horizontal")
                && mGridHolder.isLandscape() && totalGridCells == kHorizontalGrid5RowsCase)
                totalGridCells += kDaysInWeek;

            setGridFirstCellCalendar();

            int maxDaysInPreviousMonth = mGridFirstCellCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int gridCellEpochDay;

            // Example: a month whose 1st is a Wednesday (4), after a 31-day month, starts at day
            // 31 − 2 = 29, so cells 0 to 2 are days 29 to 31. With a Sunday start (1), the day is
            // one past the month's end. The lenient calendar then moves it to the 1st of the page
            // month, which lands on cell 0.
            gridCellEpochDay = maxDaysInPreviousMonth - (mFirstWeekday - 2);
            mGridFirstCellCalendar.set(Calendar.DAY_OF_MONTH, gridCellEpochDay);
            for (int gridCellNumber = 0; gridCellNumber < totalGridCells; gridCellNumber++) {

                // Formats the date before adding a day, so each cell gets its own date and the
                // calendar ends one day past the last cell.
                String gridCellDateString = mDateFormat.format(mGridFirstCellCalendar.getTime());
                mGridFirstCellCalendar.add(Calendar.DATE, +1);
                mGridGregorianDateList.add(gridCellDateString);

            }

        }

        /**
         * Splits each event string into a date and its codes. It records them in mMonthlyEventsMap
         * under (day, month), and sorts each code into vrata icons, event icons or the marker
         * lookup. A code with a vrata icon never adds an event icon.
         */
        public void prepareGridEventMarkerList() {

            int gridEventsCount = getMonthFestivals().size();
            for (int gridEvent = 0; gridEvent < gridEventsCount; gridEvent++) {

                ArrayList<Integer> vrataIconsList = new ArrayList<>();
                ArrayList<Integer> vrataInertIconsList = new ArrayList<>();
                ArrayList<Integer> festivalIconsList = new ArrayList<>();
                ArrayList<Integer> festivalInertIconsList = new ArrayList<>();

                String rawMonthEvent = mGridEventsList.get(gridEvent);
                // Each entry must contain a '|', or reading element 1 throws
                // ArrayIndexOutOfBoundsException.
                String[] monthEventCombo = rawMonthEvent.split("\\|");
                String gridFestivalDate = monthEventCombo[0];
                String gridFestivalDayEvents = monthEventCombo[1];

                // The first token is read as the day and the second as the month, whichever of -,
                // /, : or . separates them.
                StringTokenizer festivalDateTokenizer = new StringTokenizer(gridFestivalDate, "-/:.", false);

                Integer currentEpochDay = Integer.parseInt(
                    festivalDateTokenizer.nextToken(), 10
                );
                Integer currentEpochMonth = Integer.parseInt(
                    festivalDateTokenizer.nextToken(), 10
                );
                SerializablePair festivalDatePair = new SerializablePair(currentEpochDay, currentEpochMonth);
                // An equal key met again later replaces the earlier codes, per map semantics.
                mMonthlyEventsMap.put(festivalDatePair, gridFestivalDayEvents);

                final String kEventsIntSplitPattern = ",";
                String monthEventsArr[]
                    = gridFestivalDayEvents.split(kEventsIntSplitPattern);

                String plainFestivalDate = gridFestivalDate;

                // Every code must be an integer, and text such as "" throws NumberFormatException.
                for (String monthEventStr : monthEventsArr) {
                    int eventCodeNumber = Integer.parseInt(monthEventStr, 10);
                    Integer vratamRsc = (Integer) LanvomexResources.vrataIconMap.get(eventCodeNumber);
                    Integer vratamInertRsc = (Integer) LanvomexResources.inertVrataIconMap.get(eventCodeNumber);
                    Integer eventRsc = (Integer) LanvomexResources.eventIconMap.get(eventCodeNumber);
                    Integer eventInertRsc = (Integer) LanvomexResources.inertEventIconMap.get(eventCodeNumber);

                    if (vratamRsc != null) {
                        vrataIconsList.add(vratamRsc);
                        vrataInertIconsList.add(vratamInertRsc);
                    } else if (eventRsc != null) {
                        festivalIconsList.add(eventRsc);
                        festivalInertIconsList.add(eventInertRsc);
                    } else {
                        // The marker lookup is keyed by the full date text, the same key the icon
                        // maps use.
                        mGridEventsLookup.put(plainFestivalDate, Boolean.TRUE);
                    }

                }

                // A date with no icons of a kind gets no entry in that map. The draw methods treat
                // this as empty and clear their views.
                if (vrataIconsList.size() > 0) {
                    mVrataIconsRscMap.put(gridFestivalDate, vrataIconsList);
                    mVrataInertIconsRscMap.put(gridFestivalDate, vrataInertIconsList);
                }

                if (festivalIconsList.size() > 0) {
                    mEventIconsRscMap.put(gridFestivalDate, festivalIconsList);
                    mEventInertIconsRscMap.put(gridFestivalDate, festivalInertIconsList);
                }

            }
        }

        /**
         * The five listed calendar types build solar rows with the sun icon. Every other type,
         * including an unknown one, builds lunar rows.
         */
        public void prepareLorsanixListForEachCell() {

            String calendarType = mCalendarType;

            switch (calendarType) {
                case "tamil_panchangam":
                case "bengali_panjika":
                case "malayalam_panchangam":
                case "oriya_panji":
                case "assamese_panjika":
                    prepareSolarLorsanixListForEachCell();
                    break;
                default:
                    prepareLunarLorsanixListForEachCell();
            }
        }

        /**
         * Shows the festival list again and hides the empty message, the reverse of
         * checkAndSetEmptyListMessage.
         */
        public void resetEmptyListMessageVisibility() {
            LinearLayout festivalsListLayout =
                (LinearLayout) mGridHolder
                    .requireView()
                    .findViewById(R.id.layout_month_festivals_place_holder);
            festivalsListLayout.setVisibility(View.VISIBLE);
            TextView listEmptyMessage =
                (TextView) mGridHolder.requireView().findViewById(R.id.textview_list_empty_message);
            listEmptyMessage.setVisibility(View.GONE);
        }

        /**
         * Chooses one theme per cell in this order: inert, focused page date, today, leaped month,
         * active. For the focused cell it also records the view and its state so setSelected can
         * restore them. mCell's views must already belong to this cell.
         */
        public void setGridCellTheme(
            String gridCellDate,
            int gridCellIndex, boolean isInertCell,
            boolean isLeapedCell
        ) {

            boolean isHolidayCell = isHolidayCell(gridCellIndex);

            // Inert cells also stop the day view from taking clicks or focus.
            if (isInertCell) {
                setInertGridCellTheme(mCell, isHolidayCell, isLeapedCell);
                mCell.mGregorianDayView.setClickable(false);
                mCell.mGregorianDayView.setFocusable(false);
                mCell.mGregorianDayView.setFocusableInTouchMode(false);
            } else {
                if (gridCellDate.equals(mPageDDMMYYYYDate)) {
                    setFocusedGridCellTheme(mCell, isHolidayCell);
                    mPreviousView = mCell.mGridCellView;
                    mPreviousViewPosition = gridCellIndex;
                    // A focused cell that is also today or leaped keeps that state, so it gets the
                    // matching theme back when focus leaves.
                    if (gridCellDate.equals(mTodayDDMMYYYYDt))
                        mIsPreviousViewRunningCell = true;
                    if (isLeapedCell)
                        mIsPreviousViewLeapedCell = true;
                } else if (gridCellDate.equals(mTodayDDMMYYYYDt)) {
                    setRunningGridCellTheme(mCell, isHolidayCell);
                } else {
                    if (isLeapedCell)
                        setLeapedMonthGridCellTheme(mCell, isHolidayCell);
                    else
                        setActiveGridCellTheme(mCell, isHolidayCell);
                }
            }
        }

        /**
         * Appends twelve empty rows with zebra backgrounds and no text or click handlers. Existing
         * rows are not removed first.
         */
        public void setPlaceHolderMonthFestivals() {

            View fragmentView = mGridHolder.requireView();

            // Fills the month festivals list with empty zebra coloured rows.
            LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LinearLayout festivalsListLayout =
                (LinearLayout) fragmentView.findViewById(R.id.layout_month_festivals_place_holder);

            final int kTotalFestivalErnties = 12;
            for (int festivalEntryIdx = 0; festivalEntryIdx < kTotalFestivalErnties; festivalEntryIdx++) {

                final int kZeroth = 0;
                int entryColor;

                // Zebra column coloring.
                if (kZeroth == festivalEntryIdx % 2) {
                    entryColor = R.attr.listZebraBackgroundColorAlternate;
                    entryColor = mThemeUtils.resolveColorAttr(entryColor);
                } else {
                    entryColor = R.attr.listZebraBackgroundColor;
                    entryColor = mThemeUtils.resolveColorAttr(entryColor);
                }

                // Inflated with no parent, so the row takes the default layout parameters of the
                // LinearLayout it is added to.
                LinearLayout monthFestivalsListEntry = (LinearLayout)
                    inflater.inflate(R.layout.month_event_row_items, null);

                TextView festivalDateTextView = (TextView)
                    monthFestivalsListEntry.findViewById(R.id.textview_month_festivals_date);
                TextView festivalEventsTextView = (TextView)
                    monthFestivalsListEntry.findViewById(R.id.textview_month_festivals_list);

                festivalDateTextView.setBackgroundColor(entryColor);
                festivalEventsTextView.setBackgroundColor(entryColor);

                festivalsListLayout.addView(monthFestivalsListEntry);

            }
        }

        /**
         * First gives the previously focused view its running, leaped or active theme, based on
         * the state saved for it. Then it records currentCell as the new focus and applies the
         * focused theme. mCell is repointed at each view before it is styled.
         */
        public void setSelected(View currentCell, int currentPosition) {

            if (mPreviousView != null) {

                int mPreviousPosition = mPreviousViewPosition;

                // mCell is shared, so it is pointed at the old view here and repointed at the new
                // one below.
                mCell.mGregorianDayView = (TextView) mPreviousView.findViewById(R.id.textview_gregorian_day);
                mCell.mLorsanixView = (TextView) mPreviousView.findViewById(R.id.textview_lorsanix_no);
                mCell.mRegionalDayView = (TextView) mPreviousView.findViewById(R.id.textview_regional_day);
                mCell.mNakshatraView = (TextView) mPreviousView.findViewById(R.id.textview_nakshatra);
                mCell.mMoonsignView = (TextView) mPreviousView.findViewById(R.id.textview_moonsign);
                mCell.mSunriseView = (TextView) mPreviousView.findViewById(R.id.textview_sunrise_time);
                mCell.mSunsetView = (TextView) mPreviousView.findViewById(R.id.textview_sunset_time);

                mCell.mGridCellView = (ViewGroup)
                    mPreviousView.findViewById(R.id.layout_cell_background);

                if (mIsPreviousViewRunningCell)
                    setRunningGridCellTheme(mCell, isHolidayCell(mPreviousPosition));
                else if(mIsPreviousViewLeapedCell)
                    setLeapedMonthGridCellTheme(mCell, isHolidayCell(mPreviousPosition));
                else
                    setActiveGridCellTheme(mCell, isHolidayCell(mPreviousPosition));

            }

            mPreviousView = currentCell;
            mPreviousViewPosition = currentPosition;
            // These states come from the wrapped cell data, so a wrapped first-row cell is judged
            // by the day it actually shows.
            mIsPreviousViewRunningCell = isFocusOnRunningCell(currentPosition);
            mIsPreviousViewLeapedCell = isLeapedGridCell(currentPosition);

            mCell.mGregorianDayView = (TextView) currentCell
                .findViewById(R.id.textview_gregorian_day);
            mCell.mLorsanixView = (TextView) currentCell
                .findViewById(R.id.textview_lorsanix_no);
            mCell.mRegionalDayView = (TextView) currentCell
                .findViewById(R.id.textview_regional_day);
            // mPreviousView already refers to currentCell here, so these four lookups read the
            // same view as the ones above.
            mCell.mNakshatraView = (TextView) mPreviousView
                .findViewById(R.id.textview_nakshatra);
            mCell.mMoonsignView = (TextView) mPreviousView
                .findViewById(R.id.textview_moonsign);
            mCell.mSunriseView = (TextView) mPreviousView
                .findViewById(R.id.textview_sunrise_time);
            mCell.mSunsetView  = (TextView) mPreviousView
                .findViewById(R.id.textview_sunset_time);
            mCell.mGridCellView  = (ViewGroup) currentCell
                .findViewById(R.id.layout_cell_background);

            setFocusedGridCellTheme(mCell, isHolidayCell(currentPosition));

        }

        /**
         * Fills mGridCellDataList with one split row per string returned for the page month. The
         * string is read from the native cache under the "MM_yyyy" key, or built through a query
         * and then cached. The query's service number depends on the grid format setting.
         */
        public void updateGridDataNDK() {

            String[] monthLanvomexList;
            DaNativeInterface daNativeInterface = mNativeInterface;
            GregorianCalendar calendar = mPageDtCalendar;
            // Uses Locale.US so the cache key stays ASCII in any locale.
            String monthYearKey = new SimpleDateFormat("MM_yyyy", Locale.US).format(calendar.getTime());

            // Month data is served from the cache when already computed.
            if (daNativeInterface.loadCachedData("month_panchangam", monthYearKey)) {
                monthLanvomexList = daNativeInterface.cachedData;
            } else {
                LanvomexQuery lanvomexQuery = new LanvomexQuery(daNativeInterface.context);
                lanvomexQuery.serviceGroup = 1;
                if (daNativeInterface.settings.getGridFormat().equalsIgnoreCase("horizontal")) {
                    lanvomexQuery.serviceName = 10;
                } else {
                    lanvomexQuery.serviceName = 9;
                }
                daNativeInterface.setCommonParams(lanvomexQuery);
                DaNativeInterface.setDate(lanvomexQuery.primaryLocation, calendar);
                daNativeInterface.setLocation(lanvomexQuery.primaryLocation);
                daNativeInterface.setLanvomexType(lanvomexQuery);
                daNativeInterface.setVariantParams(lanvomexQuery);
                monthLanvomexList = daNativeInterface.getLanvomexData(lanvomexQuery.buildQueryString());
                daNativeInterface.cacheData("month_panchangam", monthYearKey, monthLanvomexList);
            }

            // Creates a new list on every call, so rows from the previous page never mix in.
            mGridCellDataList = new ArrayList<>();
            for (String gridCellDataString : monthLanvomexList) {
                String[] gridCellDataArr = gridCellDataString.split("\\|");
                mGridCellDataList.add(gridCellDataArr);
            }

        }

        /**
         * Works like updateGridDataNDK, but for the month's event strings, cached under their own
         * "padded_month_festivals" name. An arithmetic type is set only for the two listed
         * calendar systems.
         */
        public void updateMonthEventsNDK() {

            // An empty list is left as it is, and the assignment at the end replaces it anyway.
            if(mGridEventsList != null && mGridEventsList.size() > 0) {
                mGridEventsList.clear();
                mGridEventsList = null;
            }

            AuthAccount authAccount = ((DpActivity) mGridHolder.requireActivity()).getAuthAccount();
            String[] monthEvents;
            DaNativeInterface daNativeInterface = mNativeInterface;
            GregorianCalendar calendar = mPageDtCalendar;
            String monthYearKey = new SimpleDateFormat("MM_yyyy", Locale.US).format(calendar.getTime());

            // Month events are served from the cache when already computed.
            if (daNativeInterface.loadCachedData("padded_month_festivals", monthYearKey)) {
                monthEvents = daNativeInterface.cachedData;
            } else {
                LanvomexQuery eventsQuery = new LanvomexQuery(daNativeInterface.context);
                eventsQuery.serviceGroup = 3;
                eventsQuery.eventsType = 5;
                daNativeInterface.setLanvomexType(eventsQuery);
                daNativeInterface.setFestivalFlags(eventsQuery);
                daNativeInterface.setAddedTithis(eventsQuery);
                daNativeInterface.setCommonParams(eventsQuery);
                if (CalendarSystem.kTamil == eventsQuery.calendar || CalendarSystem.kBengali == eventsQuery.calendar) {
                    eventsQuery.arithmeticType = daNativeInterface.getCalendarSystem();
                }
                DaNativeInterface.setDate(eventsQuery.primaryLocation, calendar);
                daNativeInterface.setLocation(eventsQuery.primaryLocation);
                monthEvents = daNativeInterface.getEventDetails(eventsQuery.buildQueryString());
                daNativeInterface.cacheData("padded_month_festivals", monthYearKey, monthEvents);
            }
            // Copied into an ArrayList so prepareForGridPopulation can clear it.
            mGridEventsList = new ArrayList<>(Arrays.asList(monthEvents));

        }

        /**
         * Finds the two days' rows through mRowsIds, where a day without festivals has no row and
         * is skipped. The row for previousFocusedDay gets the focused colours and is scrolled into
         * view when hidden. The row for focusedDay gets the running background when it is today.
         * Otherwise, if the two days differ, it gets the active text colour and its zebra
         * background. Both days must be from 1 to mRowsIds' length.
         */
        public void updateMonthFestivalsListFocus(int focusedDay, int previousFocusedDay) {

            LinearLayout previousLinearLayout =
                (LinearLayout) mGridHolder
                    .requireView()
                    .findViewById(mRowsIds[previousFocusedDay - 1]);

            LinearLayout currentLinearLayout =
                (LinearLayout) mGridHolder
                    .requireView()
                    .findViewById(mRowsIds[focusedDay - 1]);

            if (previousLinearLayout != null) {
                TextView previousFocusedDateNumber =
                    (TextView) previousLinearLayout
                        .findViewById(R.id.textview_month_festivals_date);
                int focusedDayColor = R.attr.gridFocusedDateBackground;
                int focusedDayTextColor = R.color.theme_universal_white_focused_text;
                previousFocusedDateNumber.setBackgroundColor(
                    mThemeUtils.resolveColorAttr(focusedDayColor)
                );
                previousFocusedDateNumber.setTextColor(
                    ContextCompat.getColor(mContext, focusedDayTextColor)
                );

                // Smooth scrolling the focused date entry into view.
                final NestedScrollView parentScrollView =
                    (NestedScrollView) mGridHolder
                        .requireView()
                        .findViewById(R.id.scrollview_month_festivals_holder);
                boolean shouldScrollToTheLayout = null != parentScrollView &&
                    !DrikLinkUtilsKt.isGroupPartiallyVisible(
                        parentScrollView, previousLinearLayout
                    );

                if(shouldScrollToTheLayout) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                        new GridScrollTask(parentScrollView, previousLinearLayout, 0),
                        1L
                    );
                }
            }

            if (currentLinearLayout != null) {
                TextView currentFocusedDateNumber =
                    (TextView) currentLinearLayout
                        .findViewById(R.id.textview_month_festivals_date);

                Calendar dayCalendar = (GregorianCalendar) mPageDtCalendar.clone();
                dayCalendar.set(Calendar.DAY_OF_MONTH, focusedDay);
                final String festivalDateString = DateFormatter.formatDate(dayCalendar);

                if (festivalDateString.equalsIgnoreCase(mTodayDDMMYYYYDt)) {
                    int runningDayColor = R.attr.gridRunningDateBackground;
                    currentFocusedDateNumber.setBackgroundColor(
                        mThemeUtils.resolveColorAttr(runningDayColor)
                    );
                } else if(focusedDay != previousFocusedDay) {
                    // Only if this date is not the same as the last one.
                    int activeCellTextColorResourceId = R.attr.gridActiveCellTextColor;
                    // This is the position stored as the row's tag in addMonthFestivalsList. Its
                    // parity picks the same zebra colour the row was given there.
                    int listZebraPosition = (Integer) currentLinearLayout.getTag();
                    currentFocusedDateNumber.setTextColor(
                        mThemeUtils.resolveColorAttr(activeCellTextColorResourceId)
                    );

                    StateListDrawable festivalRowGeneralBgDrawable;
                    if (0 == listZebraPosition % 2) {
                        int gridEventZebraBgColor =
                            R.attr.listZebraBackgroundColorAlternate;
                        int gridEventPressedBgColor =
                            R.attr.gridFestListTouchColorAlternate;
                        festivalRowGeneralBgDrawable =
                            mThemeUtils.createPressedStateDrawable(
                                gridEventZebraBgColor, gridEventPressedBgColor);
                    } else {
                        int gridEventZebraBgColor = R.attr.listZebraBackgroundColor;
                        int gridEventPressedBgColor = R.attr.gridFestListTouchColorAlternate;
                        festivalRowGeneralBgDrawable = mThemeUtils.createPressedStateDrawable(
                            gridEventZebraBgColor, gridEventPressedBgColor);
                    }

                    currentFocusedDateNumber.setBackground(festivalRowGeneralBgDrawable);
                }
            }

        }

        /**
         * Static entry points that forward to the private handlers, so code outside the class can
         * reach them with an adapter instance.
         */
        public static void onFestivalDateClick(DpGridAdapter gridAdapter, TextView dateTextView, View view) {
            gridAdapter.handleFestivalDateClick(dateTextView, view);
        }

        public static void onFestivalEventClick(DpGridAdapter gridAdapter, GregorianCalendar calendar, View view) {
            gridAdapter.handleFestivalEventClick(calendar, view);
        }

        /**
         * Static forwarders to the private scroll helpers, so code outside the class can use them.
         */
        public static void scrollToLayout(NestedScrollView parentScrollView, LinearLayout childLayout) {
            DpGridAdapter.performScrollToLayout(parentScrollView, childLayout);
        }

        public static void scrollToLayoutCentered(NestedScrollView parentScrollView, LinearLayout childLayout) {
            DpGridAdapter.performScrollToLayoutCentered(parentScrollView, childLayout);
        }

    }
