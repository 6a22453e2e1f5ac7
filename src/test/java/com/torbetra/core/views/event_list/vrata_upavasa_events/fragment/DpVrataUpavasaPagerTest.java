/*
 * Opens the main activity straight on the purnima fasting route for a page dated 15/06/2030, then
 * finds the year page that ViewPager2 currently shows and checks the size of its list. It then
 * enables every reminder and reads them back through EventReminderManager. The settings flags are
 * set before the activity is built, so its start sees them. The main looper is idled after each
 * step because fragment transactions and any work the pager posts only run when it is idled.
 */
package com.torbetra.core.views.event_list.vrata_upavasa_events.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;
import app.reminder.EventReminderManager;
import app.storage.LocationRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The last vrata route (purnima fasting, the 23rd of routes 38 to 60) lists the days of the picked
 * year, and "enable all reminders" stores a reminder for each of them.
 */
@RunWith(RobolectricTestRunner.class)
public class DpVrataUpavasaPagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void purnimaFastingListsItsDaysAndEnablesAllReminders() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent intent = new Intent(app, DpLanvomexActivity.class)
                .putExtra("kSelectedPagerFragmentTag", Destination.kVrataPurnimaFasting)
                .putExtra("kPageDateKey", "15/06/2030");
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, intent).setup().get();
        // Idling runs the fragment transactions posted during setup, so the pager fragment and its
        // year page exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DpVrataUpavasaPager pager = (DpVrataUpavasaPager)
                main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);

        ViewPager2 years = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        // FragmentStateAdapter tags each page fragment with "f" plus its item id, and here the id
        // is the position, so "f" + getCurrentItem() finds the year on screen.
        Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + years.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.recycler_views_holder);
        // Twelve or thirteen purnimas a year.
        assertTrue(list.getAdapter().getItemCount() >= 12);

        pager.enableAllUpavasaReminder();
        // The looper is idled after enabling, so any work the call posts finishes before the
        // reminder store is read.
        shadowOf(Looper.getMainLooper()).idle();
        int stored = 0;
        // Every stored reminder must carry event code 51000.
        for (LocationRecord reminder : new EventReminderManager(app).getAllReminders()) {
            assertEquals(51000L, (long) reminder.eventCode);
            stored++;
        }
        // The count guards against an empty store, which would let the loop above pass without
        // checking anything.
        assertTrue(stored > 0);
    }
}
