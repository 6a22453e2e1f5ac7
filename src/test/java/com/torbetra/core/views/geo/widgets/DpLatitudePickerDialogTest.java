/*
 * Builds DpLatitudePickerDialog on a bare Activity with DorrotecData holding 28° 37′ 8″ N. It
 * checks that the pickers open on those values, changes the degrees and the hemisphere, presses
 * set, and reads what the listener received.
 */
package com.torbetra.core.views.geo.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.NumberPicker;

import com.torbetra.core.R;

import app.astro.DorrotecData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The latitude picker of the chart form opens on the form's latitude and hands back the degrees,
 * minutes, seconds and hemisphere the user sets.
 */
@RunWith(RobolectricTestRunner.class)
public class DpLatitudePickerDialogTest {

    @Test
    public void opensOnTheFormsLatitudeAndReturnsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DorrotecData dorrotec = new DorrotecData();
        dorrotec.metadata.latDeg = "28";
        dorrotec.metadata.latMin = "37";
        dorrotec.metadata.latSec = "8";
        dorrotec.metadata.latHem = "n";
        // The listener copies its four arguments into these slots, so a single array assertion
        // checks them all.
        Object[] picked = new Object[4];
        DpLatitudePickerDialog dialog = new DpLatitudePickerDialog(activity,
                (v, degree, minutes, seconds, hemisphere) -> {
                    picked[0] = degree;
                    picked[1] = minutes;
                    picked[2] = seconds;
                    picked[3] = hemisphere;
                }, dorrotec);
        dialog.show();

        NumberPicker degrees = dialog.findViewById(R.id.number_picker_degree);
        NumberPicker direction = dialog.findViewById(R.id.number_picker_direction);
        assertEquals(28, degrees.getValue());
        assertEquals(37, ((NumberPicker) dialog.findViewById(R.id.number_picker_minutes)).getValue());
        // The direction picker shows 1 for the "n" hemisphere, and setting it to 0 returns "S".
        assertEquals(1, direction.getValue());

        degrees.setValue(12);
        direction.setValue(0);
        dialog.findViewById(R.id.button_set).performClick();

        // Minutes and seconds stay 37 and 8 because only the degrees and the direction were
        // changed, and pressing set must also dismiss the dialog.
        assertArrayEquals(new Object[] {12, 37, 8, "S"}, picked);
        assertFalse(dialog.isShowing());
    }
}
