/*
 * Builds the month grid route in DpLanvomexActivity and works two toolbar items. The time-format
 * dialog must store its choice in DpSettings, and the date item must add a fragment tagged
 * "datePicker". Each test sets the same two settings flags before building the activity and idles
 * the main looper after each action, so its results are in place before the checks.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RadioGroup;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The month grid's toolbar (route 2): the time format picked in its dialog is stored; the date
 * item opens the date picker.
 */
@RunWith(RobolectricTestRunner.class)
public class DpLanvomexToolbarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void timeFormatPickedOnTheGridToolbarIsStored() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity home = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        home.buildActivityView(Destination.kMonthGridCalendar);
        // Idling commits the grid fragment, so its toolbar items can be found by id on the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.textview_time_format_selector).performClick();
        // The click opens the dialog, and getLatestDialog returns it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radio_group_time_format))
                .check(R.id.radio_button_24_hour_format);
        // The stored value changes only after OK is pressed, not when the radio button is checked.
        dialog.findViewById(R.id.textview_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The 24-hour radio button is stored as "24_hour".
        assertEquals("24_hour", settings.getLanvomexTimeFormat());
    }

    /** The date item opens the grid pager's date picker. */
    @Test
    public void dateItemOpensTheDatePicker() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity home = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        home.buildActivityView(Destination.kMonthGridCalendar);
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.textview_change_date).performClick();
        // The picker is shown through the fragment manager, so an idle is needed before its tag
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("datePicker"));
    }
}
