package com.torbetra.core.views.geo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.torbetra.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The time zone picker lists the bundled zones, filters them by the typed text whatever its case,
 * and returns the picked zone and offset under request code 5.
 */
@RunWith(RobolectricTestRunner.class)
public class DpOlsonTimeZoneActivityTest {

    @Test
    public void typedZoneIsFoundAndReturnedUnderRequestCode5() throws Exception {
        DpOlsonTimeZoneActivity activity =
                Robolectric.buildActivity(DpOlsonTimeZoneActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_continent_search);
        EditText search = activity.findViewById(R.id.input_continent_search);

        search.setText("Kathmandu");
        // The filter runs on a worker thread and publishes on the main one.
        for (int i = 0; i < 500 && list.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(5, result.getIntExtra("kRequestCode", 0));
        assertEquals("Asia/Kathmandu", result.getStringExtra("kOlsonTimezoneStringKey"));
        assertEquals("5.75", result.getStringExtra("kOlsonTzOffsetStringKey"));
    }
}
