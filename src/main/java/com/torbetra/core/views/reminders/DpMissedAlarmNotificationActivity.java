/*
 * Shows the missed reminders handed over in the launching intent as a list. onCreate blocks screen
 * capture, applies the app theme and inflates the layout, then sets up the custom toolbar. After
 * that it reads the serializable list stored under "kMissedReminderListKey" into the inherited
 * mReminderList, finds the recycler view and calls the inherited setRecyclerAdapter. onResume logs
 * a screen-view analytics event on every return to the foreground.
 */
package com.torbetra.core.views.reminders;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torbetra.core.R;
import com.google.android.gms.internal.ads.yw;

import app.widget.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;

import app.grid.drawables.ThemeDrawables;

import app.support.CompatUtils2;

public class DpMissedAlarmNotificationActivity extends DpAlarmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Prevent screen capture. */
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        /* Update the theme. */
        new ThemeDrawables(this).applyAppTheme();

        /* Bring-in the layout. */
        setContentView(R.layout.activity_missed_alarms);
        // updateToolbarTitle looks up views in the inflated layout, so it must run after
        // setContentView; before that the lookups return null.
        updateToolbarTitle();

        /* Populate the alarms list from the intent. */
        Intent intent = getIntent();
        Bundle intentBundle = intent.getExtras();

        // With no extras, the list and the recycler view field are left unassigned and
        // setRecyclerAdapter is never called, so only the toolbar is set up.
        if (intentBundle != null) {
            mReminderList = CompatUtils2.getSerializable(intentBundle, "kMissedReminderListKey", ArrayList.class);
            mNotificationRecyclerView = findViewById(R.id.recycler_view_missed_alarm);
            setRecyclerAdapter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map from yw.t gets a screen_name entry added before logging, and because this runs
        // in onResume the event fires again each time the activity comes back to the foreground.
        HashMap<String, String> eventData = yw.t(
                "screen_class", "DpMissedAlarmNotificationActivity");
        eventData.put("screen_name", getString(R.string.analytics_screen_missed_alarm_notification));
        AnalyticsLogger.logScreenView(this, eventData);
    }

    public void updateToolbarTitle() {

        String actionBarTitle = getString(R.string.missed_reminders_list_actionbar_title);

        /* Include the logo in the action bar. */
        ImageView logoImgView = findViewById(R.id.imageview_title_bar_icon);
        logoImgView.setImageResource(R.mipmap.dp_app_icon);

        /* Include the title bar & hide the default title. */
        Toolbar dpToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dpToolbar);

        // The title goes into a custom TextView inside the toolbar layout, and the built-in title
        // is hidden so it does not show alongside it. If no support action bar exists, the title
        // text is never set.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().show();

            TextView appNameTextView = findViewById(R.id.textview_title_bar_app_name);
            appNameTextView.setText(actionBarTitle);
        }
    }
}
