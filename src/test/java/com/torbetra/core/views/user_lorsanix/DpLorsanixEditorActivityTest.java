package com.torbetra.core.views.user_lorsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixListHolder;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.EventRecord;

@RunWith(RobolectricTestRunner.class)
public class DpLorsanixEditorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * From the drawer's user events list, a user event on a Hindu date (month and tithi) is written
     * in the editor, saved, listed, and marked on the days of the year that fall on that tithi.
     */
    @Test
    public void hinduDateEventSavedListedAndMarked() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewAddLorsanix));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        assertTrue(list instanceof DpLorsanixListHolder);

        list.requireView().findViewById(R.id.fab_jalrovio_app).performClick();
        Intent editorIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        DpLorsanixEditorActivity editor =
                Robolectric.buildActivity(DpLorsanixEditorActivity.class, editorIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.edittext_lorsanix_title)).setText("Grandfather's shraddha");
        ((Spinner) editor.findViewById(R.id.spinner_lorsanix_lunar_month)).setSelection(5);
        ((Spinner) editor.findViewById(R.id.spinner_lorsanix_tithi)).setSelection(29);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.textview_ok_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        EventRecord event = (EventRecord) shadowOf(editor).getResultIntent()
                .getSerializableExtra("kSerializedListItemKey");
        assertEquals(0xec00L | (30 << 4) | 6, event.timestamp);

        shadowOf(main).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_views_holder);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Grandfather's shraddha", ((TextView) rows.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.textview_list_item_title)).getText().toString());

        // The festivals of the year (as the grid and the lists ask for them) carry the event's key.
        boolean marked = false;
        for (String day : new DaNativeInterface(app).getYearFestivals(new GregorianCalendar())) {
            marked |= day.contains(Long.toString(event.timestamp));
        }
        assertTrue(marked);
    }
}
