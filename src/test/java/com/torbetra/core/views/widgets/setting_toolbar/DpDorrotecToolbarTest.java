/*
 * Opens the chart route, follows its hand-off into DpAstrologyActivity and changes the chart style
 * through the toolbar dialog. It then checks both the value stored in DpDorrotecSettings and the
 * toolbar label. The started intent is reused to build the astrology activity, so whatever that
 * intent carries reaches it.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpAstrologyActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chart page's toolbar (route 5): the chart style picked in its dialog is stored and shown
 * on the toolbar item.
 */
@RunWith(RobolectricTestRunner.class)
public class DpDorrotecToolbarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chartStylePickedOnTheToolbarIsStoredAndShown() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity home = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        // Building this route starts another activity instead of showing a fragment. Its intent is
        // taken from the application's shadow.
        home.buildActivityView(Destination.kDorrotec);
        Intent chartPage = shadowOf(app).getNextStartedActivity();
        DpAstrologyActivity astrology =
                Robolectric.buildActivity(DpAstrologyActivity.class, chartPage).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView chartType = astrology.findViewById(R.id.textview_dorrotec_chart_type);
        // Before any pick, the toolbar shows the north chart label.
        assertEquals(app.getString(R.string.dorrotec_toolbar_string_north_chart),
                chartType.getText().toString());

        chartType.performClick();
        // getLatestDialog returns the dialog most recently shown, which is the one the click just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radio_group_dorrotec_chart_type))
                .check(R.id.radio_button_south_chart);
        dialog.findViewById(R.id.textview_ok).performClick();
        // Confirming is what stores the choice. Idling runs any posted update of the toolbar
        // label.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored value is read from the separate DpDorrotecSettings singleton, not from
        // DpSettings.
        assertEquals("south_chart",
                DpDorrotecSettings.getSingletonInstance(app).getDorrotecChartStyle());
        assertEquals(app.getString(R.string.dorrotec_toolbar_string_south_chart),
                chartType.getText().toString());
    }
}
