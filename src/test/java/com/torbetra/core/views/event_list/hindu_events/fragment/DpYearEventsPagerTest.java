package com.torbetra.core.views.event_list.hindu_events.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaPager;
import com.torbetra.core.views.settings.DpSettings;

import java.util.ArrayList;
import java.util.Calendar;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The yearly festivals (route 4) list the festivals of the picked month and year, dated by the
 * native library from their lunar month and tithi, and a row opens the festival's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DpYearEventsPagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Fragment shown(DpLanvomexActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
    }

    /**
     * Scrolls the visible month page through its rows and hands each bound title view to the
     * visitor while its row is on screen (the list recycles row views as it scrolls).
     */
    private static void visitMonthRows(DpYearEventsPager pager, java.util.function.Consumer<TextView> visitor) {
        ViewPager2 months = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + months.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.recycler_views_holder);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row != null && row.itemView.findViewById(R.id.textview_event_list_title) != null) {
                visitor.accept(row.itemView.findViewById(R.id.textview_event_list_title));
            }
        }
    }

    /** The titles of the visible month page's rows. */
    private static ArrayList<String> monthRows(DpYearEventsPager pager) {
        ArrayList<String> rows = new ArrayList<>();
        visitMonthRows(pager, title -> rows.add(title.getText().toString()));
        return rows;
    }

    @Test
    public void monthPageListsItsFestivalsAndFollowsTheYear() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent intent = new Intent(app, DpLanvomexActivity.class)
                .putExtra("kSelectedPagerFragmentTag", Destination.kYearlyEvents)
                .putExtra("kPageDateKey", "15/04/2025");
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, intent).setup().get();
        DpYearEventsPager pager = (DpYearEventsPager) shown(main);

        // Rama Navami (Chaitra shukla navami) fell on 6 April 2025.
        assertTrue(monthRows(pager).contains("Rama Navami"));

        // In 2026 it falls in March, so April 2026 no longer lists it.
        pager.requireView().findViewById(R.id.layout_navi_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(monthRows(pager).contains("Rama Navami"));

        // Back in 2025, the festival's row opens its page.
        pager.requireView().findViewById(R.id.layout_navi_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        visitMonthRows(pager, title -> {
            if ("Rama Navami".contentEquals(title.getText())) {
                ((android.view.View) title.getParent().getParent()).performClick();
            }
        });
        assertTrue(shown(main) instanceof DpEventMuhurtaPager);
    }

    /** A month picked in another year keeps the selected day, limited to that month's length. */
    @Test
    public void pickedMonthKeepsTheDayWithinItsLength() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent intent = new Intent(app, DpLanvomexActivity.class)
                .putExtra("kSelectedPagerFragmentTag", Destination.kYearlyEvents)
                .putExtra("kPageDateKey", "31/01/2025");
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, intent).setup().get();
        DpYearEventsPager pager = (DpYearEventsPager) shown(main);

        pager.setDatePickerDate(2026, Calendar.FEBRUARY, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Calendar selected = pager.getAppContext().copySelectedDate();
        assertEquals(2026, selected.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, selected.get(Calendar.MONTH));
        assertEquals(28, selected.get(Calendar.DAY_OF_MONTH));
    }
}
