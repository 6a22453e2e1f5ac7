/*
 * Opens the main activity, picks the tarabalama item from its navigation drawer, and inspects the
 * day page that the pager shows. The native library gives the moon's nakshatras for that page's
 * date. Their count sets how many header and row positions the list must hold, and the first of
 * them is the nakshatra that every checked tara is counted against. The helpers scroll and drain
 * the main looper so that RecyclerView has bound the holder at a position before it is read.
 */
package com.torbetra.core.views.dainika_muhurta.balama.tarabalama.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.balama.DpDainikaBalamaHeaderView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.balama.DpDainikaBalamaListRecyclerView;
import com.torbetra.core.views.settings.DpSettings;

import app.eventres.LanvomexResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tarabalama table as the drawer opens it (route 75): for the moon's nakshatra of the day, the
 * tara of every janma nakshatra.
 */
@RunWith(RobolectricTestRunner.class)
public class DpDainikaTarabalamaPagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so posted fragment transactions and adapter
     * updates take effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolling and then idling makes the list lay out and bind the target position; without it
     * findViewHolderForAdapterPosition returns null for a position that is off screen.
     */
    private static RecyclerView.ViewHolder at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tableShowsTheTaraOfEveryJanmaNakshatra() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        // Both flags are set before the activity is built, so its setup runs with these values.
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewTarabalama));
        idle();
        DpDainikaTarabalamaPager pager = (DpDainikaTarabalamaPager) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        // The page fragment is looked up by the tag "f" plus the current item, which is the tag
        // ViewPager2's fragment adapter gives its pages by default.
        DpDainikaTarabalamaHolder holder = (DpDainikaTarabalamaHolder) pager.getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getCurrentItem());
        assertNotNull(holder);

        // The moon's nakshatras of the page's day: one header and one row per janma nakshatra each.
        String[] moon = new DaNativeInterface(app).getNakshatraForDate(holder.getPageDateCalendar());
        // The nakshatra number is the text between the first "=" and the next ";" of the first
        // entry, so "x=14;y" gives 14. It is one-based, hence the minus one when the names are
        // indexed below.
        int headers = moon.length, nakshatra = Integer.parseInt(moon[0].split("=")[1].split(";")[0]);
        RecyclerView list = holder.getRecyclerView();
        // Each of the 27 janma nakshatras takes one position per moon nakshatra, after one header
        // per moon nakshatra, plus one more item. With two moon nakshatras that is 2 + 54 + 1 =
        // 57.
        assertEquals(headers + 27 * headers + 1, list.getAdapter().getItemCount());
        DpDainikaBalamaHeaderView header = (DpDainikaBalamaHeaderView) at(list, 0);
        assertEquals(LanvomexResources.nakshatraNames[nakshatra - 1], header.mHeaderRightTextView.getText().toString());

        // Counted from the janma nakshatra to the moon's: 1 janma, 2 sampat, 3 vipat.
        int[] labels = {R.string.string_muhurta_puja_needed, R.string.string_muhurta_good,
                R.string.string_muhurta_bad};
        for (int count = 0; count < 3; count++) {
            // Steps back count nakshatras from the moon's, zero-based; adding 27 before the second
            // modulo keeps Java's negative remainder in range. With the moon in nakshatra 1 and
            // count 2, (0 - 2) % 27 = -2, which becomes 25, the 26th nakshatra, and counted from
            // there the moon's nakshatra is the third.
            int janma = ((nakshatra - 1 - count) % 27 + 27) % 27;
            DpDainikaBalamaListRecyclerView row =
                    (DpDainikaBalamaListRecyclerView) at(list, headers + janma * headers);
            TextView bala = row.mRightInfoTextView.findViewById(R.id.textview_item_right_info_label);
            assertEquals(app.getString(labels[count]), bala.getText().toString());
        }
    }
}
