/*
 * Runs a saved kundali's chart page end to end under Robolectric. openSavedChart stores a kundali
 * through the DAO, follows the home drawer into the kundali list and taps the first row, and three
 * tests start from the activity it returns. Pages that the chart opens are built by hand from the
 * intents the shadows record, and their results are handed back with receiveResult. Each round
 * goes: click, take the recorded intent, build the activity, act, deliver the result. The main
 * looper is idled after every step that posts work, because fragment changes and list updates wait
 * on it.
 */
package dorrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.dasha.DpDashaListActivity;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;
import com.torbetra.core.dorrotec.views.graha_position.DpGrahaPositionsListActivity;
import com.torbetra.core.dorrotec.views.others.ayanamsha.DpAyanamshaActivity;
import com.torbetra.core.views.activity.base.DpAstrologyActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.auth.DorrotecDaoImpl;
import app.constants.Destination;
import app.dial.DiamondChartView;
import app.dial.DialView;
import app.dial.FixedRashiChartView;
import app.welroro.Gender;
import datetimepicker.SlideDateTimePickerBuilder;

/**
 * A saved kundali's chart page (opened from the kundali list): chart styles, division, date
 * change and long press to now; edit with the ayanamsha page; its dasha list and graha
 * positions; the landscape page with both charts.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrotecPagerFragmentTest {
    /**
     * Shared by every test as the source of started-activity records and as a plain context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks queued on the main looper, so posted fragment transactions and adapter
     * updates land before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a kundali, opens the kundali list from the drawer and taps its row. */
    private DpAstrologyActivity openSavedChart() {
        // Both launch settings are written before the home activity is built, so they are already
        // in place when it starts.
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DorrotecData kundali = new DorrotecData();
        kundali.setName("Asha Rao");
        kundali.gender = Gender.kFemale;
        // The birth moment is given as "yyyy-MM-dd HH:mm:ss"; the form test reads the stored date
        // back as dd/MM/yyyy.
        kundali.setDateTime("1990-08-15 10:30:00");
        kundali.ayanamsha = Ayanamsha.kAyanamshaChitraPaksha;
        kundali.metadata.city = "Mumbai";
        kundali.metadata.country = "India";
        kundali.metadata.latitude = 19.07;
        kundali.metadata.longitude = 72.88;
        kundali.metadata.olsonTz = "Asia/Kolkata";
        // An offset of 5.5 hours matches the Asia/Kolkata zone set above.
        kundali.metadata.tzOffset = 5.5;
        kundali.metadata.splitLatitude();
        kundali.metadata.splitLongitude();
        DpLanvomexActivity home = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        // The kundali is stored before the list is opened, so the list shows it at adapter
        // position 0.
        new DorrotecDaoImpl(home).insertListItem(kundali, false);
        NavigationView drawer = home.findViewById(R.id.activity_navigation_view);
        // The drawer listener is called directly; the list activity is only recorded, and the next
        // statement builds it from that intent.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewDorrotecList));
        // The DpAstrologyActivity built here is the object returned, and the chart later opens
        // inside it.
        DpAstrologyActivity astrology = Robolectric.buildActivity(DpAstrologyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = astrology.findViewById(R.id.recycler_views_holder);
        // RecyclerView creates view holders only after a measure and layout pass; without it
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        // The 720 by 1280 bounds leave room for at least the first row.
        list.layout(0, 0, 720, 1280);
        // The click goes to the card view inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview_list_item).performClick();
        // The chart opens in this activity's fragment container, so after idling the returned
        // activity is showing the chart page.
        idle();
        return astrology;
    }

    private static String text(DpAstrologyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the chart-type dialog from its label, checks the requested radio button, confirms with
     * OK, then idles so the chart view is replaced.
     */
    private static void pickChartStyle(DpAstrologyActivity activity, int radioId) {
        activity.findViewById(R.id.textview_dorrotec_chart_type).performClick();
        // getLatestDialog is the dialog that the click above just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radio_group_dorrotec_chart_type)).check(radioId);
        dialog.findViewById(R.id.textview_ok).performClick();
        idle();
    }

    /**
     * The sum of all planet longitudes serves as a fingerprint of the chart: a different moment
     * moves the planets, so the sum changes.
     */
    private static double longitudeSum(DorrotecPagerFragment page) {
        double sum = 0;
        for (Object position : ((java.util.Map<?, ?>) page.dorrotecState.data.planetPositions).values()) {
            sum += ((app.astro.PlanetPosition) position).longitude;
        }
        return sum;
    }

    /** The row of a dasha list that shows the running mark. */
    private static View runningRow(ListView periods) {
        // Builds rows one at a time until one shows the running mark; i has no upper bound, so the
        // loop relies on some row being marked running.
        for (int i = 0; ; i++) {
            View row = periods.getAdapter().getView(i, null, periods);
            if (row.findViewById(R.id.imageview_dasha_running).getVisibility() == View.VISIBLE) {
                return row;
            }
        }
    }

    /** The lord's name in a dasha row's label ("Maha Dasha Shukra"). */
    private static String label(View row) {
        String text = ((TextView) row.findViewById(R.id.textview_dasha_label)).getText().toString();
        // Takes the text after the last space, so "Maha Dasha Shukra" gives "Shukra"; with no
        // space, lastIndexOf returns -1 and the whole text is returned.
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    @Test
    public void chartFollowsStyleDivisionDateAndLongPress() {
        DpAstrologyActivity chart = openSavedChart();
        LinearLayout chartBox = chart.findViewById(R.id.linear_layout_chart_view);
        // The chart box holds the chart as its first child; each style pick swaps that child for
        // another view class.
        assertTrue(chartBox.getChildAt(0) instanceof DialView);
        pickChartStyle(chart, R.id.radio_button_south_chart);
        assertTrue(chartBox.getChildAt(0) instanceof FixedRashiChartView);
        pickChartStyle(chart, R.id.radio_button_east_chart);
        assertTrue(chartBox.getChildAt(0) instanceof DiamondChartView);

        // The caption shown for the first division is kept so the change can be compared.
        String d1Caption = text(chart, R.id.text_view_chart_caption);
        ((Spinner) chart.findViewById(R.id.spinner_division)).setSelection(2);
        // Idling lets the spinner's selection listener rebuild the chart before the caption is
        // read again.
        idle();
        assertNotEquals(d1Caption, text(chart, R.id.text_view_chart_caption));

        // longitudeSum reads the fragment's state directly rather than through the views.
        DorrotecPagerFragment page = (DorrotecPagerFragment)
                chart.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        double birthLongitudes = longitudeSum(page);
        // Clicking the time shows the date-time picker as a fragment tagged kSlideDateTimePicker,
        // which the idle lets the manager attach.
        chart.findViewById(R.id.textview_current_time).performClick();
        idle();
        SlideDateTimePickerBuilder.PickerDialog picker = (SlideDateTimePickerBuilder.PickerDialog)
                chart.getSupportFragmentManager().findFragmentByTag("kSlideDateTimePicker");
        // Calling the picker's listener stands in for the user confirming. GregorianCalendar
        // months start at 0, so this is 26 January 2001, 08:15, in the default zone.
        picker.builder.listener.onDateTimeSet(new GregorianCalendar(2001, 0, 26, 8, 15).getTime());
        idle();
        assertEquals("08:15:00", text(chart, R.id.textview_current_time));
        // After a date change the name label shows the unsaved-name string instead of the saved
        // kundali's name.
        assertEquals(chart.getString(R.string.dorrotec_name_unsaved), text(chart, R.id.textview_dorrotec_name_value));
        assertTrue(text(chart, R.id.textview_current_date).contains("2001"));
        // With a delta, assertNotEquals fails only when the two sums lie within 1e-6 of each
        // other.
        assertNotEquals(birthLongitudes, longitudeSum(page), 1e-6);

        // A long press on the date returns the chart to now, which is checked only by the current
        // year appearing in the date text.
        chart.findViewById(R.id.textview_current_date).performLongClick();
        idle();
        assertTrue(text(chart, R.id.textview_current_date),
                text(chart, R.id.textview_current_date).contains(
                        Integer.toString(new GregorianCalendar().get(GregorianCalendar.YEAR))));
    }

    @Test
    public void editWithTheAyanamshaPageUpdatesTheSavedKundali() {
        DpAstrologyActivity chart = openSavedChart();
        // The edit icon starts the form for a result, and the shadow keeps the request so its
        // intent can build the form.
        chart.findViewById(R.id.imageview_edit_dorrotec).performClick();
        ShadowActivity.IntentForResult editRequest = shadowOf(chart).getNextStartedActivityForResult();
        DpDorrotecFormActivity form =
                Robolectric.buildActivity(DpDorrotecFormActivity.class, editRequest.intent).setup().get();
        EditText name = form.findViewById(R.id.edit_text_name);
        // The form built from the edit request is prefilled with the saved name.
        assertEquals("Asha Rao", name.getText().toString());
        name.setText("Asha R");

        // The ayanamsha field starts its own picker for a result in the same way.
        form.findViewById(R.id.edit_text_ayanamsha).performClick();
        ShadowActivity.IntentForResult ayanamshaRequest = shadowOf(form).getNextStartedActivityForResult();
        DpAyanamshaActivity ayanamshaPage =
                Robolectric.buildActivity(DpAyanamshaActivity.class, ayanamshaRequest.intent).setup().get();
        ListView choices = ayanamshaPage.findViewById(R.id.list_view_ayanamsha);
        // The third entry of the picker is Krishnamurti Paddhati, and it is the one tapped next.
        assertEquals("Krishnamurti Paddhati", choices.getAdapter().getItem(2).toString());
        // The item click sets the picker's result, and the next call hands its code and intent to
        // the form as the framework would.
        shadowOf(choices).performItemClick(2);
        shadowOf(form).receiveResult(ayanamshaRequest.intent, shadowOf(ayanamshaPage).getResultCode(),
                shadowOf(ayanamshaPage).getResultIntent());
        assertEquals("Krishnamurti Paddhati",
                ((EditText) form.findViewById(R.id.edit_text_ayanamsha)).getText().toString());

        form.findViewById(R.id.layout_submit_button_container).performClick();
        // Submitting set the form's result, and that result is delivered to the chart activity
        // that asked for it.
        shadowOf(chart).receiveResult(editRequest.intent, shadowOf(form).getResultCode(),
                shadowOf(form).getResultIntent());
        idle();
        assertEquals("Asha R", text(chart, R.id.textview_dorrotec_name_value));
        DorrotecDaoImpl store = new DorrotecDaoImpl(chart);
        // A count of 1 shows that the edit replaced the stored row rather than adding a second
        // one.
        assertEquals(1, store.getItemCount());
        DorrotecData saved = (DorrotecData) store.findItemById(
                editRequest.intent.getLongExtra("kListItemLocalIdKey", 0));
        assertEquals("Asha R", saved.name);
        assertEquals(Ayanamsha.kAyanamshaKrishnamurtiPaddhati, saved.ayanamsha);
    }

    @Test
    public void dashaListAndGrahaPositionsOpenFromTheChart() {
        DpAstrologyActivity chart = openSavedChart();
        NavigationView drawer = chart.findViewById(R.id.activity_navigation_view);
        // The Vimshottari item in the chart's drawer starts the dasha list activity, which is
        // built from the recorded intent.
        chart.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewVimshottariMahaDasha));
        Intent dashaIntent = shadowOf(app).getNextStartedActivity();
        DpDashaListActivity dasha = Robolectric.buildActivity(DpDashaListActivity.class, dashaIntent).setup().get();
        idle();
        ListView periods = dasha.findViewById(R.id.listview_vimshottari_dasha);
        // Footer views are subtracted so that only period rows are counted, nine of them.
        assertEquals(9, periods.getAdapter().getCount() - periods.getFooterViewsCount());
        assertTrue(((TextView) dasha.findViewById(R.id.textview_title_bar_app_name)).getText().length() > 0);
        // The list ignores taps within 1.5 s of the previous one (and of boot).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The chart's header names the periods that the list marks running.
        View maha = runningRow(periods);
        // The running maha period in the list must carry the same lord that the chart header
        // shows.
        assertEquals(text(chart, R.id.textview_dorrotec_dasha_value), label(maha));
        // Clicking the running maha row opens its sub-periods in a fragment tagged kAntaraDasha;
        // requireView throws if that fragment has no view.
        maha.performClick();
        idle();
        periods = dasha.getSupportFragmentManager().findFragmentByTag("kAntaraDasha")
                .requireView().findViewById(R.id.listview_vimshottari_dasha);
        assertEquals(9, periods.getAdapter().getCount() - periods.getFooterViewsCount());
        assertEquals(text(chart, R.id.textview_dorrotec_antara_dasha_value), label(runningRow(periods)));

        // The planets label on the chart starts the graha positions list, which is built from its
        // recorded intent.
        chart.findViewById(R.id.textview_dorrotec_planets).performClick();
        Intent positionsIntent = shadowOf(app).getNextStartedActivity();
        DpGrahaPositionsListActivity positions =
                Robolectric.buildActivity(DpGrahaPositionsListActivity.class, positionsIntent).setup().get();
        idle();
        LinearLayout cards = positions.findViewById(R.id.layout_graha_positions_details);
        // The child count is also the assertion message; at least nine cards are expected.
        assertTrue(Integer.toString(cards.getChildCount()), cards.getChildCount() >= 9);
    }

    @Test
    public void landscapePageShowsBothChartsAndFourTabs() {
        // The landscape qualifier is set before any activity is built, so each activity in this
        // test inflates its landscape layouts.
        RuntimeEnvironment.setQualifiers("+land");
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity home = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        // This test opens the chart page through the home route without saving a kundali first.
        home.buildActivityView(Destination.kDorrotec);
        DpAstrologyActivity chart = Robolectric.buildActivity(DpAstrologyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // In landscape the container holds LandscapeDorrotecFragment instead of the portrait page.
        assertTrue(chart.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container)
                instanceof LandscapeDorrotecFragment);
        assertEquals(4, ((TabLayout) chart.findViewById(R.id.tab_layout_graha_bhava_details_switcher)).getTabCount());
        // Each of the two chart boxes holds exactly one chart view.
        assertEquals(1, ((LinearLayout) chart.findViewById(R.id.linear_layout_chart_view)).getChildCount());
        assertEquals(1, ((LinearLayout) chart.findViewById(R.id.linear_layout_chart_view_ext)).getChildCount());
        // The two captions must differ, so the boxes do not show the same caption.
        assertNotEquals(text(chart, R.id.text_view_chart_caption), text(chart, R.id.text_view_chart_caption_ext));
    }
}
