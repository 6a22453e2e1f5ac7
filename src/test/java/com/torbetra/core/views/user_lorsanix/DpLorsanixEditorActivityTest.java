package com.torbetra.core.views.user_lorsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.event.EventRecord;
import app.lorsanix.LorsanixRepository;

@RunWith(RobolectricTestRunner.class)
public class DpLorsanixEditorActivityTest {

    @Before
    public void freshDatabase() {
        DpJalroVioDB.instance = null;
    }

    /** A user event on a Hindu date (month and tithi) is returned by the editor, saved, and listed. */
    @Test
    public void hinduDateEventSavedAndListed() {
        DpLorsanixEditorActivity activity =
                Robolectric.buildActivity(DpLorsanixEditorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.edittext_lorsanix_title)).setText("Grandfather's shraddha");
        ((Spinner) activity.findViewById(R.id.spinner_lorsanix_lunar_month)).setSelection(5);
        ((Spinner) activity.findViewById(R.id.spinner_lorsanix_tithi)).setSelection(29);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.textview_ok_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("kRequestCode", -1));
        EventRecord event = (EventRecord) result.getSerializableExtra("kSerializedListItemKey");
        assertEquals(6, event.repeatCount);
        assertEquals(30, event.reminderMinutes);
        assertEquals(0xec00L | (30 << 4) | 6, event.timestamp);
        assertNotNull(event.notes);

        LorsanixRepository repository = new LorsanixRepository(activity);
        repository.saveNewLorsanix(event);
        ArrayList<EventRecord> listed = repository.listBySub(event.timestamp);
        assertEquals(1, listed.size());
        assertEquals("Grandfather's shraddha", listed.get(0).title3);
    }
}
