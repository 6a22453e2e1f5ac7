/*
 * Robolectric tests of the daily muhurta tables. Each one opens a DpRecycleViewsDailyPager from
 * the drawer or by Destination, reads the slot rows the native library gives for the Hindu day
 * running now, and checks the RecyclerView rows, footer, weekday tabs, dialogs, running-muhurta
 * bar and reminders against them. showRunningDay stores the pager, the day, the native rows and
 * the running slot index in fields. row, showDay, choghadiyaName and the assertions then read
 * those fields, so it must run first. Native rows are "|"-separated: field 0 a start;end window,
 * field 1 a name code, field 2 "1" on the running slot, field 3 per-table data. Each test restores
 * the default time zone afterwards.
 */
package com.torbetra.core.views.dainika_muhurta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaFooterView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.balama.DpDainikaBalamaHeaderView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.balama.DpDainikaBalamaListRecyclerView;
import com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.fragment.DpDainikaChandrabalamaHolder;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.settings.DpSettings;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import app.constants.Destination;
import app.eventres.LanvomexResources;
import app.welroro.LanvomexQuery;
import app.welroro.MuhurtaType;
import muhurtareminder.MuhurtaReminder;
import muhurtareminder.MuhurtaReminderDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The daily muhurta tables as the drawer and the dashboard cards open them (routes 6, 7, 8, 12,
 * 74, 76-79), on the Hindu day running now: their slots with the running one marked, the footer
 * notes, the weekday tabs, the alert dialogs, the running muhurta bar and the reminder a long press
 * toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class DpDainikaMuhurtaTablesTest {
    /**
     * Choghadiya names in native code order: a code minus 0x20000001 indexes these seven entries.
     */
    private static final int[] kChoghadiyaNames = {R.string.muhurta_choghadiya_amrita,
            R.string.muhurta_choghadiya_shubh, R.string.muhurta_choghadiya_labh,
            R.string.muhurta_choghadiya_char, R.string.muhurta_choghadiya_rog,
            R.string.muhurta_choghadiya_kala, R.string.muhurta_choghadiya_udveg};
    /**
     * The Robolectric application, used for native calls, resources, the alarm service and the
     * database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this captures the zone before the test changes
     * it; restoreZone sets it back.
     */
    private final TimeZone mDefaultZone = TimeZone.getDefault();
    /**
     * The pager that showRunningDay last found; showDay, the tab checks and the running bar go
     * through it.
     */
    private DpRecycleViewsDailyPager mPager;
    private GregorianCalendar mDay;
    private String[] mRows;
    /**
     * Stays -1 until a native row flagged "1" is found, and is reset to -1 at the start of each
     * showRunningDay.
     */
    private int mRunning = -1;

    private static void idle() {
        // Drains the main looper so date changes, page creation and list binding finish before
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(mDefaultZone);
    }

    private DpLanvomexActivity start() {
        // The first-run flags are set before the activity is built, and setup runs it to the
        // resumed state.
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        return Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
    }

    /** Opens the table from the drawer and shows the Hindu day running now. */
    private DpDainikaMuhurtaHolder open(int drawerItem, MuhurtaType type) {
        DpLanvomexActivity main = start();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        // Calls the drawer listener directly; idle runs the fragment transaction before
        // showRunningDay looks up the pager.
        main.onNavigationItemSelected(drawer.getMenu().findItem(drawerItem));
        idle();
        return showRunningDay(main, type);
    }

    /** Shows the Hindu day running now on the table the activity holds. */
    private DpDainikaMuhurtaHolder showRunningDay(DpLanvomexActivity main, MuhurtaType type) {
        // The cast fails if the drawer item or destination put a different fragment in the
        // container.
        mPager = (DpRecycleViewsDailyPager) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);

        // Today's rows, or yesterday's before today's Hindu day has begun.
        mDay = mPager.getAppContext().copyCurrentDate();
        mRunning = -1;
        // On the first pass back is 0 and the day stays today. If no row is running, the second
        // pass subtracts 1 and reads yesterday, so mDay ends at most one day before today.
        for (int back = 0; back < 2 && mRunning < 0; back++) {
            mDay.add(Calendar.DATE, -back);
            mRows = new DaNativeInterface(app).getMuhurtaForDate(mDay, type);
            for (int i = 0; i < mRows.length; i++) {
                // If several rows carry "1", the last one is kept.
                if (mRows[i].split("\\|")[2].equals("1")) mRunning = i;
            }
        }
        // Fails when neither today nor yesterday has a running slot.
        assertTrue("no running slot", mRunning >= 0);
        return showDay(mDay);
    }

    private DpDainikaMuhurtaHolder showDay(GregorianCalendar day) {
        // Calendar months are already 0-based, matching what setDatePickerDate takes.
        mPager.setDatePickerDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        idle();
        ViewPager2 viewPager = mPager.requireView().findViewById(R.id.view_pager_fragment_holder);
        DpDainikaMuhurtaHolder holder = (DpDainikaMuhurtaHolder) mPager.getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getCurrentItem());
        assertNotNull(holder);
        return holder;
    }

    /** The row that shows the slot, wherever the headers put it. */
    private static DpDainikaMuhurtaListRecyclerView row(DpDainikaMuhurtaHolder holder, int slot) {
        RecyclerView list = holder.getRecyclerView();
        DpDainikaMuhurtaRecyclerViewsAdapter adapter =
                (DpDainikaMuhurtaRecyclerViewsAdapter) list.getAdapter();
        // Adapter positions include headers and the footer. Only kCore items are slots, and
        // getAdjustedPosition maps such a position back to its slot index.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (DpRecyclerViewTag.kCore.getNumVal() == adapter.getItemViewType(position)
                    && adapter.getAdjustedPosition(position) == slot) {
                // The row is scrolled to and laid out first, because
                // findViewHolderForAdapterPosition only returns holders that are currently bound.
                list.scrollToPosition(position);
                idle();
                return (DpDainikaMuhurtaListRecyclerView) list.findViewHolderForAdapterPosition(position);
            }
        }
        // Reached when no kCore position maps to the requested slot.
        throw new AssertionError("no row for slot " + slot);
    }

    private String choghadiyaName(int slot) {
        // Integer.decode reads the "0x" prefix as hex: a code of 0x20000003 gives index 2, the
        // Labh name.
        return app.getString(kChoghadiyaNames[Integer.decode(mRows[slot].split("\\|")[1]) - 0x20000001]);
    }

    @Test
    public void choghadiyaShowsTheDaysSlotsWithTheRunningOneMarked() {
        DpDainikaMuhurtaHolder holder = open(R.id.kViewChoghadiyaMuhurta, MuhurtaType.kChoghadiya);

        // The choghadiya table has 16 native rows, and each slot is checked for name, time text
        // and hourglass.
        assertEquals(16, mRows.length);
        for (int slot = 0; slot < 16; slot++) {
            DpDainikaMuhurtaListRecyclerView row = row(holder, slot);
            assertEquals(choghadiyaName(slot), row.mLabelTextView.getText().toString());
            assertTrue(row.mTimeWindowTextView.getText().length() > 0);
            // The hourglass shows on the running slot only; every other slot must have it GONE.
            assertEquals("hourglass of slot " + slot, slot == mRunning ? View.VISIBLE : View.GONE,
                    row.mSandboxImgView.getVisibility());
        }

        // Every weekday has slots overlapping vara vela, kala vela or rahu kala: a tap on one
        // explains its alert icon.
        for (int slot = 0; slot < 16; slot++) {
            DpDainikaMuhurtaListRecyclerView row = row(holder, slot);
            // Only the first slot with a visible alert icon is tapped. Its dialog must mention the
            // choghadiya note keyword, and the test ends there.
            if (View.VISIBLE == row.mAlertIconImgView.getVisibility()) {
                row.mRecyclerViewContainer.performClick();
                idle();
                TextView details = ShadowDialog.getLatestDialog().findViewById(R.id.text_alert_icon_details);
                assertTrue(details.getText().toString()
                        .contains(app.getString(R.string.note_choghadiya_keyword)));
                return;
            }
        }
        // Reached only when none of the 16 slots shows the icon.
        throw new AssertionError("no slot with an alert icon");
    }

    /**
     * The other slot tables as their dashboard cards open them: every slot of the day (jain
     * pachchakkhana adds a row per moment), the running one marked, the footer notes; then the
     * weekday tabs.
     */
    @Test
    public void everyTableShowsTheDaysSlotsAndItsWeekdays() {
        // One activity serves every table: buildActivityView swaps the container's fragment for
        // each destination, and showRunningDay refills the fields for it.
        DpLanvomexActivity main = start();
        Object[][] tables = {{Destination.kHoraMuhurta, MuhurtaType.kHora},
                {Destination.kGowriPanchangam, MuhurtaType.kDayGowriPanchangam},
                {Destination.kPanchakaRahita, MuhurtaType.kPanchakaRahita},
                {Destination.kDoGhatiMuhurta, MuhurtaType.kDoGhatiMuhurta},
                {Destination.kPanjikaYoga, MuhurtaType.kPanjikaYoga},
                {Destination.kJainPachchakkhana, MuhurtaType.kJainPachchakkhana}};
        for (Object[] table : tables) {
            main.buildActivityView((Destination) table[0]);
            idle();
            DpDainikaMuhurtaHolder holder = showRunningDay(main, (MuhurtaType) table[1]);
            int slots = mRows.length;
            for (String row : mRows) {
                // Jain pachchakkhana adds one list row per comma-separated item in field 3, so a
                // row whose field 3 is "a,b" counts three rows in all.
                if (table[1] == MuhurtaType.kJainPachchakkhana) slots += row.split("\\|")[3].split(",").length;
            }
            RecyclerView list = holder.getRecyclerView();
            DpDainikaMuhurtaRecyclerViewsAdapter adapter =
                    (DpDainikaMuhurtaRecyclerViewsAdapter) list.getAdapter();
            // Here the running index comes from the adapter rather than the native flag, and it
            // must be non-negative for every table.
            int running = adapter.getCurrentMuhurtaIndex(), shown = 0;
            assertTrue(table[0] + " runs nothing", running >= 0);
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // Headers and the footer are skipped, so shown counts slot rows only and must
                // equal slots.
                if (DpRecyclerViewTag.kCore.getNumVal() != adapter.getItemViewType(position)) continue;
                int slot = adapter.getAdjustedPosition(position);
                DpDainikaMuhurtaListRecyclerView row = row(holder, slot);
                assertTrue(row.mLabelTextView.getText().length() > 0);
                assertEquals(table[0] + " hourglass of slot " + slot, slot == running ? View.VISIBLE : View.GONE,
                        row.mSandboxImgView.getVisibility());
                shown++;
            }
            assertEquals(table[0].toString(), slots, shown);
            // The footer is scrolled to before its holder is read; both its DST note and its
            // day-change note must have text.
            list.scrollToPosition(adapter.getFooterPosition());
            idle();
            DpDainikaMuhurtaFooterView footer = (DpDainikaMuhurtaFooterView)
                    list.findViewHolderForAdapterPosition(adapter.getFooterPosition());
            assertTrue(footer.mDSTTextView.getText().length() > 0);
            assertTrue(footer.mDayChangeTextView.getText().length() > 0);
        }

        // Seven weekday tabs from Sunday; a tab shows its day of the week.
        TabLayout tabs = mPager.requireView().findViewById(R.id.tab_layout_weekdays);
        assertEquals(7, tabs.getTabCount());
        // Counting from Sunday at index 0, tab 4 is Thursday; its text must equal the US short
        // weekday, "Thu".
        tabs.getTabAt(4).select();
        idle();
        ViewPager2 viewPager = mPager.requireView().findViewById(R.id.view_pager_fragment_holder);
        DpDainikaMuhurtaHolder thursday = (DpDainikaMuhurtaHolder) mPager.getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getCurrentItem());
        assertEquals(Calendar.THURSDAY, thursday.getPageDateCalendar().get(Calendar.DAY_OF_WEEK));
        assertEquals(new SimpleDateFormat("EEE", Locale.US).format(thursday.getPageDateCalendar().getTime()),
                tabs.getTabAt(4).getText().toString());
    }

    /** Chandrabalama (route 74): counted from the janma rashi to the moon's, 1 is good, 12 bad. */
    @Test
    public void chandrabalamaCountsFromTheJanmaRashiToTheMoons() {
        DpLanvomexActivity main = start();
        // Opened by destination rather than from the drawer, and read on the pager's current page
        // without picking a date.
        main.buildActivityView(Destination.kChandrabalama);
        idle();
        DpRecycleViewsDailyPager pager = (DpRecycleViewsDailyPager) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        RecyclerView list = ((DpDainikaChandrabalamaHolder) pager.getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getCurrentItem())).getRecyclerView();
        // The item count must be 13 times headers plus one, and the assertion checks that the
        // division is exact: 14 items give headers 1.
        int headers = (list.getAdapter().getItemCount() - 1) / 13;
        assertEquals(13 * headers + 1, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        idle();
        String moon = ((DpDainikaBalamaHeaderView) list.findViewHolderForAdapterPosition(0))
                .mHeaderRightTextView.getText().toString();
        // The moon's rashi name from the first header is looked up in zodiacNames, and its index
        // is the base for both checks.
        int rashi = Arrays.asList(LanvomexResources.zodiacNames).indexOf(moon);
        assertTrue(moon, rashi >= 0);
        // The moon's own rashi counts 1 and must read good. The rashi after it counts round to 12
        // and must read bad. The modulo turns index 11 into 0.
        int[] counts = {rashi, (rashi + 1) % 12};
        int[] labels = {R.string.string_muhurta_good, R.string.string_muhurta_bad};
        for (int i = 0; i < 2; i++) {
            // The row for index c sits at headers + c * headers: with one header, index 0 is
            // position 1 and index 11 is position 12.
            int position = headers + counts[i] * headers;
            list.scrollToPosition(position);
            idle();
            DpDainikaBalamaListRecyclerView row =
                    (DpDainikaBalamaListRecyclerView) list.findViewHolderForAdapterPosition(position);
            // The good or bad label is a child inside the row's right info view.
            TextView bala = row.mRightInfoTextView.findViewById(R.id.textview_item_right_info_label);
            assertEquals(app.getString(labels[i]), bala.getText().toString());
        }
    }

    @Test
    public void lagnaRowShowsItsPushkaraNavamsha() {
        DpDainikaMuhurtaHolder holder = open(R.id.kViewLagnaMuhurta, MuhurtaType.kLagnaTable);

        // The lagna table has 12 native rows, and the running one must show the hourglass.
        assertEquals(12, mRows.length);
        assertEquals(View.VISIBLE, row(holder, mRunning).mSandboxImgView.getVisibility());
        row(holder, 0).mRecyclerViewContainer.performClick();
        idle();
        TextView details = ShadowDialog.getLatestDialog().findViewById(R.id.text_alert_icon_details);
        // Field 3 of the first row is split on "-", and the dialog text must contain the first
        // five characters of its first part.
        String first = mRows[0].split("\\|")[3].split("-")[0];
        assertTrue(details.getText().toString(), details.getText().toString().contains(first.substring(0, 5)));
    }

    @Test
    public void runningMuhurtaIsShownAndMovesOnWhenItEnds() throws Exception {
        DpDainikaMuhurtaHolder holder = open(R.id.kViewChoghadiyaMuhurta, MuhurtaType.kChoghadiya);
        // The running-muhurta bar lives in the pager's view, and its text must contain the running
        // slot's choghadiya name.
        TextView bar = mPager.requireView().findViewById(R.id.textview_running_muhurta);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.getText().toString().contains(choghadiyaName(mRunning)));

        // The running slot's end, as the running muhurta reads it (UTC moments).
        DaNativeInterface nativeInterface = new DaNativeInterface(app);
        LanvomexQuery query = new LanvomexQuery(app);
        // The query is set for the choghadiya table, and timeFormat is assigned after
        // setCommonParams, so 11 is the value sent in the query string.
        query.serviceGroup = 2;
        query.lanvomexType = MuhurtaType.kChoghadiya;
        nativeInterface.setCommonParams(query);
        query.timeFormat = 11;
        // The location gets mDay's date before it is handed to setLocation, so the rows belong to
        // the running day.
        DaNativeInterface.setDate(query.primaryLocation, mDay);
        nativeInterface.setLocation(query.primaryLocation);
        String window = nativeInterface.getMuhurtaData(query.buildQueryString())[mRunning].split("\\|")[0];
        SimpleDateFormat utc = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Field 0 of the running row is start;end, and the end is parsed as a UTC moment with
        // millisecond precision.
        long end = utc.parse(window.split(";")[1]).getTime();

        // Advances the looper clock to one second past the slot's end: if the end is 30 minutes
        // away, this idles 30 minutes and 1 second, running any timers due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(end - System.currentTimeMillis() + 1000));
        // The mark moves to the next slot; after the day's last slot the day is over.
        DpDainikaMuhurtaRecyclerViewsAdapter adapter =
                (DpDainikaMuhurtaRecyclerViewsAdapter) holder.getRecyclerView().getAdapter();
        // With mRunning 7 the expected index is 8; with mRunning 15, the last slot, it is -1.
        assertEquals(mRunning < 15 ? mRunning + 1 : -1, adapter.getCurrentMuhurtaIndex());

        // A tap on the bar brings the pager back to the running day.
        GregorianCalendar later = (GregorianCalendar) mDay.clone();
        later.add(Calendar.DATE, 30);
        showDay(later);
        bar.performClick();
        idle();
        // Only the day of year is compared after the tap on the bar.
        GregorianCalendar shown = mPager.getAppContext().copySelectedDate();
        assertEquals(mDay.get(Calendar.DAY_OF_YEAR), shown.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void longPressOnAFutureSlotTogglesItsReminder() {
        // The device keeps the city's time; exact alarms are allowed.
        TimeZone.setDefault(TimeZone.getTimeZone(DpSettings.getSingletonInstance(app).getOlsonTz()));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        open(R.id.kViewChoghadiyaMuhurta, MuhurtaType.kChoghadiya);
        // Even when mDay is yesterday because today's Hindu day has not begun, the day after it
        // has a first slot that starts after now.
        GregorianCalendar tomorrow = (GregorianCalendar) mDay.clone();
        tomorrow.add(Calendar.DATE, 1);
        DpDainikaMuhurtaHolder holder = showDay(tomorrow);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarms already scheduled are counted first, so only the change caused by the long
        // presses is checked.
        int alarms = shadowOf(alarmManager).getScheduledAlarms().size();
        // The reminders DAO reads the app's Room database directly, so stored rows are checked
        // without going through the UI.
        MuhurtaReminderDao reminders = DpJalroVioDB.getInstance(app).muhurtaReminderDao();

        // Tomorrow's first slot: a row stored and an alarm set for it.
        row(holder, 0).mRecyclerViewContainer.performLongClick();
        idle();
        assertEquals(1, reminders.getCount());
        MuhurtaReminder reminder = reminders.getAll().get(0);
        // The stored code is compared with kChoghadiyaFirst from lanvomex.muhurta.MuhurtaType, a
        // different type from the app.welroro.MuhurtaType used to open the table.
        assertEquals(lanvomex.muhurta.MuhurtaType.kChoghadiyaFirst.value, reminder.muhurtaCode.intValue());
        assertEquals(alarms + 1, shadowOf(alarmManager).getScheduledAlarms().size());

        // A second long press clears both.
        row(holder, 0).mRecyclerViewContainer.performLongClick();
        idle();
        // After the second press both the stored row and the extra alarm are gone, so the counts
        // return to their starting values.
        assertEquals(0, reminders.getCount());
        assertEquals(alarms, shadowOf(alarmManager).getScheduledAlarms().size());
    }
}
