/*
 * A Robolectric test that opens the pancha pakshi page through the main activity and picks the
 * crow in the toolbar dialog. It then confirms that choice through a fresh native interface. It
 * scans the native muhurta rows to find the Hindu day whose running activity exists, points the
 * pager's date at that day and reads the visible holder's list. The settings flags are written
 * before the activity is built, and every view read is preceded by idling the main looper so that
 * posted fragment and layout work has finished.
 */
package com.torbetra.core.views.pancha_pakshi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.common.recycler_view.DpAdViewHolder;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaFooterView;
import com.torbetra.core.views.common.recycler_view.pancha_pakshi.DpPanchaPakshiListRecyclerView;
import com.torbetra.core.views.settings.DpSettings;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.constants.Destination;
import app.welroro.MuhurtaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pancha pakshi as its dashboard card opens it (route 80), on the Hindu day running now: the
 * activity cards with the running one marked, its sub activities, the ad rows, the legend in the
 * footer and the pakshi chosen on the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class DpPanchaPakshiPagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so fragment transactions, dialog callbacks and
     * RecyclerView layout complete before the next lookup.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls before looking up the holder, because findViewHolderForAdapterPosition returns null
     * for positions that are not laid out; the idle lets that layout pass happen.
     */
    private static RecyclerView.ViewHolder at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void activitiesOfTheChosenPakshiWithTheRunningOneMarked() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        main.buildActivityView(Destination.kPanchaPakshi);
        idle();
        DpPanchaPakshiPager pager = (DpPanchaPakshiPager) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);

        // Choose the crow on the toolbar.
        pager.requireView().findViewById(R.id.textview_pakshi_selector).performClick();
        // The dialog opened by the selector click is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_button_pakshi_crow)).setChecked(true);
        dialog.findViewById(R.id.textview_ok).performClick();
        idle();
        // The choice is read back through a new native interface instance, so it must have been
        // stored and not only displayed; the crow reads as 3.
        assertEquals(3, new DaNativeInterface(app).getPanchaPakshiParams());
        assertEquals(app.getString(R.string.pancha_pakshi_crow), ((TextView) pager.requireView()
                .findViewById(R.id.textview_pakshi_selector)).getText().toString());

        // The Hindu day running now: today's main activities, or yesterday's before sunrise.
        GregorianCalendar day = pager.getAppContext().copyCurrentDate();
        // Index of the running card among the main rows; -1 until found.
        int running = -1;
        // Pass 0 adds 0 days (today); pass 1 adds -1 to the same calendar (yesterday). The loop
        // stops at the first day that has a running row, so the calendar is left on that day.
        for (int back = 0; back < 2 && running < 0; back++) {
            day.add(Calendar.DATE, -back);
            int cards = 0;
            for (String row : new DaNativeInterface(app).getMuhurtaForDate(day, MuhurtaType.kPanchaPakshi)) {
                // Rows are semicolon separated. Only rows whose field 0 is "main" count as cards.
                // Every main row must carry the same field 5 value, and field 11 equal to "2"
                // marks the running one.
                String[] fields = row.split(";");
                if (fields[0].equals("main")) {
                    assertEquals("0x2000A003", fields[5]);
                    // Counts cards, not raw rows, so running is a card index that can be mapped
                    // onto the adapter.
                    if (fields[11].equals("2")) running = cards;
                    cards++;
                }
            }
        }
        assertTrue("no running activity", running >= 0);
        // Shows the day found above, which is yesterday when the search fell back before sunrise.
        pager.setDatePickerDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        idle();
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which here is the
        // current position.
        DpPanchaPakshiHolder holder = (DpPanchaPakshiHolder) pager.getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getCurrentItem());
        assertNotNull(holder);
        RecyclerView list = holder.getRecyclerView();

        // Ten cards, an ad after every three, and the footer with the legend.
        assertEquals(10 + 3 + 1, list.getAdapter().getItemCount());
        // Position 3 follows cards 0 to 2, so it is the first ad.
        DpAdViewHolder ad = (DpAdViewHolder) at(list, 3);
        assertEquals(1, ((ViewGroup) ad.mNativeAdPlaceHolder.getChildAt(0)).getChildCount());
        // The footer is the last of the 14 items, at position 13.
        DpDainikaMuhurtaFooterView footer = (DpDainikaMuhurtaFooterView) at(list, 13);
        assertNotNull(footer.mFooterLayout.findViewById(R.id.layout_pakshi_hint));

        // Adapter position is the card index plus one ad per three cards before it. For example,
        // card 7 sits at 7 + 7/3 = 9: cards 0-2 at 0-2, ad at 3, cards 3-5 at 4-6, ad at 7, card 6
        // at 8, card 7 at 9.
        DpPanchaPakshiListRecyclerView card =
                (DpPanchaPakshiListRecyclerView) at(list, running + running / 3);
        assertEquals(View.VISIBLE, card.mSandboxImgView.getVisibility());
        card.mMainActivityHolderCardView.performClick();
        idle();
        // Fetched again after the click, because rebinding can put the card in a different holder.
        card = (DpPanchaPakshiListRecyclerView) at(list, running + running / 3);
        assertEquals(View.VISIBLE, card.mSubActivityHolderLayout.getVisibility());
        assertEquals(5, card.mSubActivityHolderLayout.getChildCount());
    }
}
