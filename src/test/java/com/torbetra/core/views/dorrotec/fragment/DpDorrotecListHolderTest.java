/*
 * Drives the Dorrotec list flow through Robolectric one activity at a time. The recorded intent of
 * each started activity is used to build the next, and each result is handed back with
 * receiveResult, since Robolectric neither launches activities nor returns between them by itself.
 * A local web-services server is started and its base URL published through a system property
 * before any activity runs, and the finally block undoes both so later tests start clean. A second
 * test checks text contrast on the form's fields under two themes.
 */
package com.torbetra.core.views.dorrotec.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;
import com.torbetra.core.views.activity.base.DpAstrologyActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.geo.DpCitySearchActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.auth.DorrotecDaoImpl;
import app.dial.DialView;
import app.form.DateTimePickerField;
import app.net.WebServices;
import dorrotec.DorrotecPagerFragment;
import webservices.WebServicesServer;

/**
 * The kundali list (drawer item, route 25): its button opens the form, the form's city comes from
 * city search on the web-services stand-in, the saved kundali shows in the list, and its row opens
 * its chart; the form's text reads on its fields in the light and dark themes.
 */
@RunWith(RobolectricTestRunner.class)
public class DpDorrotecListHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sleeps and drains the main looper fifty times, about one second in all, which gives work on
     * other threads time to post its results back to the main thread.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newKundaliWithSearchedCityIsListedAndOpensItsChart() throws Exception {
        WebServicesServer server = WebServicesServer.start(0);
        // Set before any activity is built, so web-service calls made during setup already go to
        // this server.
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
        try {
            DpSettings settings = DpSettings.getSingletonInstance(app);
            settings.setAppIntroductionFlag(false);
            settings.setFirstLaunchFlag();
            DpLanvomexActivity home = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
            NavigationView drawer = home.findViewById(R.id.activity_navigation_view);
            home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewDorrotecList));
            // Choosing the drawer item starts another activity; the test builds it from the intent
            // that Robolectric recorded.
            DpAstrologyActivity astrology = Robolectric.buildActivity(DpAstrologyActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            idle();
            assertTrue(astrology.getSupportFragmentManager()
                    .findFragmentById(R.id.layout_fragment_container) instanceof DpDorrotecListHolder);

            astrology.findViewById(R.id.fab_jalrovio_app).performClick();
            // The recorded request keeps the intent whose request code receiveResult later uses to
            // route the form's result back to the astrology activity.
            ShadowActivity.IntentForResult formRequest = shadowOf(astrology).getNextStartedActivityForResult();
            DpDorrotecFormActivity form =
                    Robolectric.buildActivity(DpDorrotecFormActivity.class, formRequest.intent).setup().get();
            ((EditText) form.findViewById(R.id.edit_text_name)).setText("Asha Rao");
            ((DateTimePickerField) form.formFragment.presenter.dateTimeForm).pickerConfig
                    .onDateTimeSet(new GregorianCalendar(1990, 7, 15, 10, 30).getTime());

            form.findViewById(R.id.edit_text_birth_city).performClick();
            ShadowActivity.IntentForResult cityRequest = shadowOf(form).getNextStartedActivityForResult();
            DpCitySearchActivity search =
                    Robolectric.buildActivity(DpCitySearchActivity.class, cityRequest.intent).setup().get();
            ((EditText) search.findViewById(R.id.edittext_city_search)).setText("mumbai");
            ListView cities = search.findViewById(R.id.listview_city_search);
            // Polls for up to 500 rounds of 30 ms, about 15 seconds, until the search list has
            // items, since the search answers asynchronously from the server.
            for (int i = 0; i < 500 && (cities.getAdapter() == null || cities.getAdapter().getCount() == 0); i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(cities).performItemClick(0);
            // Delivers the city search's result to the form under the city request's code, as the
            // system would on return.
            shadowOf(form).receiveResult(cityRequest.intent, shadowOf(search).getResultCode(),
                    shadowOf(search).getResultIntent());
            // The field shows the capitalised name from the picked search result, not the
            // lowercase query typed above.
            assertEquals("Mumbai", ((EditText) form.findViewById(R.id.edit_text_birth_city)).getText().toString());

            form.findViewById(R.id.layout_submit_button_container).performClick();
            shadowOf(astrology).receiveResult(formRequest.intent, shadowOf(form).getResultCode(),
                    shadowOf(form).getResultIntent());
            idle();
            // The saved item is checked both in storage, through a fresh DAO, and in the list's
            // adapter.
            assertEquals(1, new DorrotecDaoImpl(astrology).getItemCount());
            RecyclerView list = astrology.findViewById(R.id.recycler_views_holder);
            assertEquals(1, list.getAdapter().getItemCount());

            // A manual measure and layout make the RecyclerView create its view holders; without
            // them the holder at position 0 is null.
            list.measure(0, 0);
            list.layout(0, 0, 720, 1280);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview_list_item).performClick();
            idle();
            Fragment chart = astrology.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
            assertTrue(chart instanceof DorrotecPagerFragment);
            assertEquals("Asha Rao", ((TextView) astrology.findViewById(R.id.textview_dorrotec_name_value)).getText().toString());
            assertEquals("10:30:00", ((TextView) astrology.findViewById(R.id.textview_current_time)).getText().toString());
            // The chart view is expected as the first child of the chart container.
            assertTrue(((LinearLayout) astrology.findViewById(R.id.linear_layout_chart_view)).getChildAt(0) instanceof DialView);
            assertTrue(((TextView) astrology.findViewById(R.id.textview_dorrotec_dasha_value)).getText().length() > 0);
        } finally {
            server.stop();
            System.clearProperty(WebServices.PROPERTY);
        }
    }

    /** The text of a field reads on the field's own fill (contrast 4.5:1 or more). */
    private static void assertReadsOn(TextView field) {
        // getCurrent resolves a state-list background to the drawable for the field's current
        // state. That fill must then be a ColorDrawable, or a GradientDrawable with a color set,
        // for its color to be read.
        Drawable fill = field.getBackground().getCurrent();
        int color = fill instanceof ColorDrawable ? ((ColorDrawable) fill).getColor()
                : ((GradientDrawable) fill).getColor().getDefaultColor();
        // The ratio runs from 1 for equal colors to 21 for black on white, and calculateContrast
        // throws if the background color is not fully opaque.
        double contrast = ColorUtils.calculateContrast(field.getCurrentTextColor(), color);
        assertTrue(field.getText() + " contrast " + contrast, contrast >= 4.5);
    }

    @Test
    public void formTextReadsOnItsFieldsInClassicAndDark() {
        for (String theme : new String[] {"Classic", "Dark"}) {
            // The theme is saved before the form is built, so the form picks it up when it is
            // created.
            DpSettings.getSingletonInstance(app).setAppTheme(theme);
            // The form is opened directly with its context extra rather than through the list's
            // button.
            Intent intent = new Intent(app, DpDorrotecFormActivity.class)
                    .putExtra("kDorrotecFormContextKey", "kNewFormContextKey");
            DpDorrotecFormActivity form = Robolectric.buildActivity(DpDorrotecFormActivity.class, intent).setup().get();
            EditText name = form.findViewById(R.id.edit_text_name);
            name.setText("Asha Rao");
            assertReadsOn(name);
            // The radio option is checked as a TextView, whose text color and background the same
            // helper reads.
            assertReadsOn(form.findViewById(R.id.radio_female_option));
        }
    }
}
