/*
 * Runs the match flow from the main activity's drawer. The list's button opens the form, and two
 * people are entered one after the other. The home activity then receives the form's result and
 * starts the confirmation screen, and the confirmation's result in turn makes it start the result
 * activity. Each hop is made by building the next activity from the intent Robolectric recorded
 * and handing results back with receiveResult. The test then switches to the user-event list and
 * back, checking that saving into one list leaves the other's count unchanged.
 */
package com.torbetra.core.views.dorrotec_match.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchConfirmation;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchResultActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.user_lorsanix.DpLorsanixEditorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.form.DateTimePickerField;

/**
 * The kundali match (drawer item, route 10): the list's button opens the two-person form, the
 * saved pair goes to the confirmation screen, and the confirmed match opens its result with the
 * points and stays in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DpDorrotecMatchListHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills in one person on the open form: the name, a date-time set through the picker's
     * callback, and a city result fed straight into the form under request code 7, so no city
     * search activity is needed.
     */
    private static void fillPerson(DpDorrotecFormActivity form, String name, int year, String city) {
        ((EditText) form.findViewById(R.id.edit_text_name)).setText(name);
        ((DateTimePickerField) form.formFragment.presenter.dateTimeForm).pickerConfig
                .onDateTimeSet(new GregorianCalendar(year, 2, 2, 6, 15).getTime());
        Intent place = new Intent();
        place.putExtra("kRequestCode", 7);
        // Nine fields, in the order the form's result handler reads them; the coordinates and zone
        // are the same for every city passed in.
        place.putStringArrayListExtra("kCityGeoDataArrayKey", new ArrayList<>(Arrays.asList(
                "1", city, "", "India", "28.6", "77.2", "216", "Asia/Kolkata", "5.5")));
        form.formFragment.performActionOnActivityResult(7, place);
    }

    /**
     * About one second of sleeping and draining the main looper, which gives work posted from
     * other threads time to arrive.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void twoPersonFormIsConfirmedAndShowsItsResult() throws Exception {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity home = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        NavigationView drawer = home.findViewById(R.id.activity_navigation_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewDorrotecMatch));
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container)
                instanceof DpDorrotecMatchListHolder);

        home.findViewById(R.id.fab_jalrovio_app).performClick();
        ShadowActivity.IntentForResult formRequest = shadowOf(home).getNextStartedActivityForResult();
        DpDorrotecFormActivity form =
                Robolectric.buildActivity(DpDorrotecFormActivity.class, formRequest.intent).setup().get();
        fillPerson(form, "Ravi", 1990, "Delhi");
        // The next button keeps the first person and resets the form for the second, which the
        // empty name field confirms.
        form.findViewById(R.id.layout_next_button_container).performClick();
        assertEquals("", ((EditText) form.findViewById(R.id.edit_text_name)).getText().toString());
        fillPerson(form, "Sita", 1992, "Agra");
        form.findViewById(R.id.layout_submit_button_container).performClick();
        // The form's result reaches the home activity, which then starts the confirmation screen
        // checked below.
        shadowOf(home).receiveResult(formRequest.intent, shadowOf(form).getResultCode(),
                shadowOf(form).getResultIntent());
        idle();

        ShadowActivity.IntentForResult confirmRequest = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DpDorrotecMatchConfirmation.class.getName(),
                confirmRequest.intent.getComponent().getClassName());
        DpDorrotecMatchConfirmation confirmation = Robolectric.buildActivity(
                DpDorrotecMatchConfirmation.class, confirmRequest.intent).setup().get();
        confirmation.findViewById(R.id.layout_submit_button_container).performClick();
        shadowOf(home).receiveResult(confirmRequest.intent, shadowOf(confirmation).getResultCode(),
                shadowOf(confirmation).getResultIntent());
        idle();

        Intent shown = shadowOf(app).getNextStartedActivity();
        // Skips any other started activities recorded before the result activity; the loop ends at
        // the first intent for it or when none are left.
        while (shown != null && !DpDorrotecMatchResultActivity.class.getName()
                .equals(shown.getComponent().getClassName())) {
            shown = shadowOf(app).getNextStartedActivity();
        }
        DpDorrotecMatchResultActivity result =
                Robolectric.buildActivity(DpDorrotecMatchResultActivity.class, shown).setup().get();
        idle();
        String points = ((TextView) result.findViewById(R.id.textview_match_points)).getText().toString();
        // Expects a number, optionally with decimals, over 36, such as "24.5/36".
        assertTrue(points, points.matches("\\d+(\\.\\d+)?/36"));
        RecyclerView list = home.findViewById(R.id.recycler_views_holder);
        // The confirmed match stays as the single item in the home activity's list.
        assertEquals(1, list.getAdapter().getItemCount());

        // The user events list opened next, a user event saved there, then the match list again:
        // each list shows only its own items.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewAddLorsanix));
        idle();
        // The list is found again after each switch rather than reused, so the count read is that
        // of the list now shown.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler_views_holder)).getAdapter().getItemCount());
        home.findViewById(R.id.fab_jalrovio_app).performClick();
        Intent editorIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        DpLorsanixEditorActivity editor =
                Robolectric.buildActivity(DpLorsanixEditorActivity.class, editorIntent).setup().get();
        idle();
        ((EditText) editor.findViewById(R.id.edittext_lorsanix_title)).setText("Ravi's birthday");
        // OK saves the event and ends the editor with a result, which is then handed to the home
        // activity.
        editor.findViewById(R.id.textview_ok_button).performClick();
        shadowOf(home).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recycler_views_holder)).getAdapter().getItemCount());
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewDorrotecMatch));
        idle();
        // Back on the match list, the saved event does not appear and the match is still the only
        // item.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recycler_views_holder)).getAdapter().getItemCount());
    }
}
