package com.torbetra.core.views.event_muhurta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.WebServices;
import webservices.WebServicesServer;

/**
 * A festival's page (as a link or the widget opens it) shows the festival's date in the year of
 * the page and its muhurta card, from the rows the native library computes, and the description
 * the web services send.
 */
@RunWith(RobolectricTestRunner.class)
public class DpEventMuhurtaActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String allText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Opens the festival's page as a link or the widget does and returns its year page. */
    private View page(int eventCode, String dateKey) {
        Intent intent = new Intent(app, DpEventMuhurtaActivity.class)
                .putExtra("kEventCode", eventCode)
                .putExtra("kEventDateKey", dateKey);
        DpEventMuhurtaActivity activity =
                Robolectric.buildActivity(DpEventMuhurtaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        ViewPager2 years = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + years.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        return page.requireView();
    }

    @Test
    public void pageShowsTheDatedMuhurtaOfTheYear() {
        View view = page(228, "15/06/2025");

        // Rama Navami 2025: Chaitra shukla navami at sunrise in New Delhi, 6 April.
        View dateCard = view.findViewById(R.id.layout_event_muhurta_primary_date);
        assertEquals("Rama Navami",
                ((TextView) dateCard.findViewById(R.id.textview_muhurta_date_title)).getText().toString());
        assertTrue(((TextView) dateCard.findViewById(R.id.textview_gregorian_day)).getText().toString()
                .startsWith("6"));
        assertEquals("April 2025",
                ((TextView) dateCard.findViewById(R.id.textview_gregorian_month_year)).getText().toString());
        String card = allText(view.findViewById(R.id.layout_muhurta_card_container));
        // The muhurta row has Rama Navami's own label, and the duration row its word.
        assertTrue(card, card.contains("Rama Navami Madhyahna Muhurta - "));
        assertTrue(card, card.contains("\nDuration - "));
        assertTrue(card, card.contains("Navami Begins"));
    }

    @Test
    public void pageBeforeTheEventsFirstYearShowsTheDateOfThatYear() {
        // Gandhi Jayanti (kept by its lunar date) starts in 1869, so an 1800 page shows 1869.
        View dateCard = page(5252, "15/06/1800").findViewById(R.id.layout_event_muhurta_primary_date);
        String monthYear = ((TextView) dateCard.findViewById(R.id.textview_gregorian_month_year)).getText().toString();
        assertEquals("October 1869", monthYear);
    }

    /** With the web services running, the festival's description arrives and fills its card. */
    @Test
    public void descriptionArrivesFromTheWebServices() throws Exception {
        WebServicesServer server = WebServicesServer.start(0);
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
        try {
            TextView description = page(5211, "14/09/2026").findViewById(R.id.textview_muhurta_description);
            long end = System.currentTimeMillis() + 10_000;
            while (description.getText().length() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(description.getText().toString(),
                    description.getText().toString().contains("Shukla Chaturthi of Bhadrapada"));
        } finally {
            server.stop();
            System.clearProperty(WebServices.PROPERTY);
        }
    }

    /** The leaped Ashwina Sankashti page (its single-page view) names the Ashwina event. */
    @Test
    public void leapedAshwinaSankashtiPageShowsItsOwnTitle() {
        Intent intent = new Intent(app, DpEventMuhurtaActivity.class)
                .putExtra("kEventCode", 12434)
                .putExtra("kEventDateKey", "15/06/2025");
        DpEventMuhurtaActivity activity =
                Robolectric.buildActivity(DpEventMuhurtaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String text = allText(activity.getWindow().getDecorView());
        assertTrue(text, text.contains("The muhurta of Leaped Ashwina Sankashti is not available for 2025."));
    }
}
