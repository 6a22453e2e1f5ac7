/*
 * Fills a new-kundali form under Robolectric, partly through its views and partly by calling the
 * fragment's presenter and result handler directly, then submits it. The first test reads the
 * activity result, stores the returned kundali with the DAO and reads it back by its new local id.
 * The second leaves the name empty and expects an error on the name field with the activity still
 * open. openNewForm and cityResult give both tests the same starting form and the same city
 * answer.
 */
package dorrotec.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.auth.DorrotecDaoImpl;
import app.form.DateTimePickerField;
import app.welroro.Gender;

/**
 * A new kundali typed into the form (name, gender, birth date and time from the picker, city from
 * city search, ayanamsha from its picker) comes back under request code 3, is stored as the
 * kundali list stores it and is read back; a form without a name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrotecFormFragmentTest {

    /**
     * The kDorrotecFormContextKey extra, set to kNewFormContextKey, is the only extra passed; no
     * list item id is given.
     */
    private static DpDorrotecFormActivity openNewForm() {
        Intent intent = new Intent();
        intent.putExtra("kDorrotecFormContextKey", "kNewFormContextKey");
        DpDorrotecFormActivity activity =
                Robolectric.buildActivity(DpDorrotecFormActivity.class, intent).setup().get();
        // Idling after setup lets posted work on the main looper finish before fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent cityResult() {
        // The city search answers with geo id, city, state, country, latitude, longitude,
        // elevation, Olson zone and offset.
        Intent city = new Intent();
        // The city answer carries its own request code 7, the same code later passed to
        // performActionOnActivityResult.
        city.putExtra("kRequestCode", 7);
        // Nine values in a fixed order, coordinates included as strings; the read-back expects
        // 28.6139 and 77.209 within 0.01.
        city.putStringArrayListExtra("kCityGeoDataArrayKey", new ArrayList<>(Arrays.asList(
                "1273294", "New Delhi", "Delhi", "India", "28.6139", "77.2090", "216",
                "Asia/Kolkata", "5.5")));
        return city;
    }

    @Test
    public void newKundaliIsReturnedSavedAndReadBack() {
        DpDorrotecFormActivity activity = openNewForm();
        DorrotecFormFragment form = activity.formFragment;

        ((EditText) activity.findViewById(R.id.edit_text_name)).setText("  Asha   Rao ");
        ((RadioButton) activity.findViewById(R.id.radio_female_option)).performClick();
        DateTimePickerField dateTime = (DateTimePickerField) form.presenter.dateTimeForm;
        // Month 7 is August, so the stored values are "15/08/1990" and "10:30:00".
        dateTime.pickerConfig.onDateTimeSet(new GregorianCalendar(1990, 7, 15, 10, 30).getTime());
        form.performActionOnActivityResult(7, cityResult());
        Intent ayanamsha = new Intent();
        // The key "krishnamurthi-paddhati" is read back as kAyanamshaKrishnamurtiPaddhati; it is
        // delivered under code 6.
        ayanamsha.putExtra("kAyanamshaTypeStringKey", "krishnamurthi-paddhati");
        form.performActionOnActivityResult(6, ayanamsha);

        activity.findViewById(R.id.layout_submit_button_container).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The result carries request code 3 in its own kRequestCode extra.
        assertEquals(3, result.getIntExtra("kRequestCode", 0));
        DorrotecData kundali = (DorrotecData) result.getSerializableExtra("kSerializedListItemKey");
        assertNotNull(kundali);

        // Insertion assigns localId on the same object, which must then be above zero.
        new DorrotecDaoImpl(activity).insertListItem(kundali, false);
        assertTrue(kundali.localId > 0);
        // A second DAO reads the kundali back by that id, so the values checked below come from
        // storage.
        DorrotecData back = (DorrotecData) new DorrotecDaoImpl(activity).findItemById(kundali.localId);
        assertEquals("Asha Rao", back.name);
        assertEquals(Gender.kFemale, back.gender);
        assertEquals("15/08/1990", back.dateTime.date);
        assertEquals("10:30:00", back.dateTime.time);
        assertEquals("New Delhi", back.metadata.city);
        assertEquals("Asia/Kolkata", back.metadata.olsonTz);
        assertEquals(28.6139, back.metadata.latitude, 0.01);
        assertEquals(77.209, back.metadata.longitude, 0.01);
        assertEquals(Ayanamsha.kAyanamshaKrishnamurtiPaddhati, back.ayanamsha);
    }

    @Test
    public void kundaliWithoutNameIsRefused() {
        DpDorrotecFormActivity activity = openNewForm();
        DorrotecFormFragment form = activity.formFragment;
        // Date and city are filled but no name, so only the name check can refuse the submit.
        DateTimePickerField dateTime = (DateTimePickerField) form.presenter.dateTimeForm;
        dateTime.pickerConfig.onDateTimeSet(new GregorianCalendar(1990, 7, 15, 10, 30).getTime());
        form.performActionOnActivityResult(7, cityResult());

        activity.findViewById(R.id.layout_submit_button_container).performClick();

        // An activity that is not finishing shows the submit was refused.
        assertTrue(!activity.isFinishing());
        EditText name = activity.findViewById(R.id.edit_text_name);
        assertEquals(activity.getString(R.string.error_empty_name_alert_message), name.getError().toString());
    }
}
