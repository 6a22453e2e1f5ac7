/*
 * Drives the user-event editor through Robolectric. One test re-creates the editor and counts its
 * two pages. The other runs, once for each of two schools, through these steps: open the list from
 * the drawer, start the editor for a result with the add button, check the kind labels, pick
 * Shraddha with a month and tithi, and confirm. The result is then fed back to the main activity.
 * The saved date is checked against the native engine's daily panchang and year festivals. The
 * DpSettings singleton and the engine are shared across both loops, and the list count shows that
 * events saved in the first loop remain in the second.
 */
package com.torbetra.core.views.user_lorsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixListHolder;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.EventRecord;
import app.event.EventType;

@RunWith(RobolectricTestRunner.class)
public class DpLorsanixEditorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * From the drawer's user events list, a user event on a Hindu date (month and tithi) is written
     * in the editor, saved, listed, and marked on the days of the year that fall on that tithi. In
     * both schools the editor starts at today's paksha, and the date listed is in the month and
     * paksha picked, as the daily panchang of that date has them.
     */
    /** The event editor, turned (re-created) while it shows, builds its two pages again. */
    @Test
    public void editorSurvivesARotation() {
        // setup().recreate() destroys and rebuilds the activity as a configuration change does.
        // Idling lets ViewPager2 attach its fragments again.
        DpLorsanixEditorActivity editor = Robolectric.buildActivity(DpLorsanixEditorActivity.class,
                new Intent(app, DpLorsanixEditorActivity.class)).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager2) editor.findViewById(R.id.view_pager_user_lorsanix_form_container))
                .getAdapter().getItemCount());
    }

    @Test
    public void hinduDateEventSavedListedAndMarked() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DaNativeInterface engine = new DaNativeInterface(app);
        // Index i selects the school and also picks the month key expected further on: 0 is
        // purnimanta, 1 is amanta.
        String[] schools = {"purnimanta", "amanta"};
        for (int i = 0; i < 2; i++) {
            settings.setLanvomexSchool(schools[i]);
            // The school is stored before the cache is cleared and the main activity is built, so
            // this loop's engine calls and screens start from the new school.
            engine.clearCache();
            DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
            NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
            // The drawer item is passed straight to the selection handler instead of clicking
            // through the drawer.
            main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewAddLorsanix));
            shadowOf(Looper.getMainLooper()).idle();
            Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
            assertTrue(list instanceof DpLorsanixListHolder);

            list.requireView().findViewById(R.id.fab_jalrovio_app).performClick();
            // The intent the add button started for a result is used twice: to build the editor
            // and later to hand its result back, so the request matches.
            Intent editorIntent = shadowOf(main).getNextStartedActivityForResult().intent;
            DpLorsanixEditorActivity editor =
                    Robolectric.buildActivity(DpLorsanixEditorActivity.class, editorIntent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Spinner tithi = editor.findViewById(R.id.spinner_lorsanix_tithi);
            List<String> today = Arrays.asList(engine.getDainikaPanchangam(new GregorianCalendar()));
            // Position 15 splits the tithi list. Which half starts selected must agree with
            // whether today's panchang holds the row 0x30BB0008=0x30BB0021, the same row later
            // required of the saved date.
            assertEquals(today.contains("0x30BB0008=0x30BB0021"), tithi.getSelectedItemPosition() >= 15);
            // A new event's kind and its labels name the record's first kind, Birthday, on both
            // pages; picking Shraddha relabels them.
            ViewPager2 pager = editor.findViewById(R.id.view_pager_user_lorsanix_form_container);
            // Each page change is followed by an idle so its fragment exists. ViewPager2 tags its
            // fragments "f" plus the item id, here "f1" and "f0".
            pager.setCurrentItem(1, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertKindShown(editor.getSupportFragmentManager().findFragmentByTag("f1").requireView(), "Birthday");
            pager.setCurrentItem(0, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = editor.getSupportFragmentManager().findFragmentByTag("f0").requireView();
            assertKindShown(page, "Birthday");
            ((Spinner) page.findViewById(R.id.spinner_lorsanix_tag)).setSelection(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertKindShown(page, "Shraddha");
            ((EditText) page.findViewById(R.id.edittext_lorsanix_title)).setText("Shraddha " + i);
            ((Spinner) editor.findViewById(R.id.spinner_lorsanix_lunar_month)).setSelection(6);
            // Spinner positions are zero-based: month 6 becomes month 7 and tithi 19 becomes tithi
            // 20, the values checked in the panchang below.
            tithi.setSelection(19);
            shadowOf(Looper.getMainLooper()).idle();
            editor.findViewById(R.id.textview_ok_button).performClick();
            // OK must finish with RESULT_OK and put the EventRecord under kSerializedListItemKey.
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            EventRecord event = (EventRecord) shadowOf(editor).getResultIntent()
                    .getSerializableExtra("kSerializedListItemKey");
            assertEquals(EventType.kShraddha, event.type);

            // Passing the result back to the main activity is what puts the new event into the
            // list.
            shadowOf(main).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = list.requireView().findViewById(R.id.recycler_views_holder);
            // Rows are measured and laid out in a 1080 by 1920 frame so view holders exist;
            // findViewHolderForAdapterPosition returns null for rows that were never laid out.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            // Earlier events stay, so the count is 1 in the first loop and 2 in the second.
            assertEquals(i + 1, rows.getAdapter().getItemCount());
            View row = null;
            // All rows up to i are scanned for this loop's title, since no row order is assumed.
            for (int p = 0; p <= i; p++) {
                View v = rows.findViewHolderForAdapterPosition(p).itemView;
                if (("Shraddha " + i).equals(((TextView) v.findViewById(R.id.textview_list_item_title)).getText().toString())) {
                    row = v;
                }
            }
            assertNotNull(row);

            // The date listed: Krishna Panchami (tithi 20) of Ashwin as the school names months
            // (0x30BB0026 the purnimanta month, 0x30BB0027 the amanta month).
            String[] dmy = event.notes.split("/");
            // The notes hold day/month/year. For example, "15/08/2025" gives year 2025, month
            // index 7 (calendar months start at 0) and day 15.
            GregorianCalendar next = new GregorianCalendar(Integer.parseInt(dmy[2]),
                    Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
            List<String> day = Arrays.asList(engine.getDainikaPanchangam(next));
            assertTrue(day.contains("0x30BB0008=0x30BB0021"));
            // The value 7 is month position 6 plus one.
            assertTrue(day.contains(i == 0 ? "0x30BB0026=7" : "0x30BB0027=7"));
            // The trailing ";" stops 20 from matching a longer number that starts with 20.
            assertTrue(day.stream().anyMatch(r -> r.startsWith("0x30BB0006=20;")));
            assertTrue(((TextView) row.findViewById(R.id.textview_lorsanix_lunar_date_text)).getText().toString()
                    .startsWith("Ashwina, Krishna"));

            // The festivals of that year (as the grid and the lists ask for them) carry the
            // event's key on that date.
            boolean marked = false;
            for (String festivals : engine.getYearFestivals(next)) {
                // A festival string counts only if it starts with the event's date followed by "|"
                // and contains the event's timestamp. The |= keeps the flag true once one string
                // matches.
                marked |= festivals.startsWith(event.notes + "|") && festivals.contains(Long.toString(event.timestamp));
            }
            assertTrue(marked);
        }
    }

    /**
     * The chosen kind has to appear in four places on a page: the kind spinner, the title hint,
     * the next-date heading and the reminder switch.
     */
    private static void assertKindShown(View page, String kind) {
        assertEquals(kind, ((Spinner) page.findViewById(R.id.spinner_lorsanix_tag)).getSelectedItem());
        assertEquals("Title of the " + kind, ((EditText) page.findViewById(R.id.edittext_lorsanix_title)).getHint().toString());
        assertTrue(((TextView) page.findViewById(R.id.textview_next_event_date_title)).getText().toString().contains(kind));
        assertTrue(((TextView) page.findViewById(R.id.switch_lorsanix_reminder)).getText().toString().contains(kind));
    }
}
