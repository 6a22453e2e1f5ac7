/*
 * Shows the dorrotecs stored in the local SQLite "dorrotec" table, in rising date_time order,
 * optionally limited to one gender given by the launching intent. loadKundalis runs the query,
 * turns each row into a DorrotecData, stores the result in the kundalis field and shows the search
 * box only for longer lists. onCreate builds the adapter from the first load; onReturnResult
 * reloads after request codes 3 or 5 and hands the new list to that adapter. Without a gender
 * filter a floating button offers creation and follows list scrolling; with one the button is
 * hidden.
 */
package com.torbetra.core.dorrotec.views.list;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.widget.AnalyticsLogger;
import com.torbetra.core.dorrotec.views.BaseActivity;
import app.eventlinks.FabScrollListener;
import app.astro.DorrotecData;
import app.support.CompatUtils2;
import app.db.DatabaseHelper;
import app.astro.Ayanamsha;
import app.welroro.Gender;

/**
 * This is an activity for showing kundalis stored
 * on the device in sorted order.
 */
public class DpDorrotecListActivity extends BaseActivity {
    public static final int defaultGenderIndex = 0;

    public boolean openDorrotecFromList;
    public Gender gender;
    /**
     * True only when the intent carried a gender extra; it decides whether the create button is
     * hidden.
     */
    public boolean hasGenderFilter;
    public ListView dorrotecListView;
    /**
     * Replaced with a new list on each loadKundalis call, not changed in place.
     */
    public ArrayList<DorrotecData> kundalis;
    public EditText searchEditText;
    public DatabaseHelper dbHelper;
    public DorrotecListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a gender extra, gender stays kNone, which loadKundalis treats as no filter, so
        // every stored dorrotec is returned.
        gender = Gender.kNone;
        hasGenderFilter = false;
        openDorrotecFromList = getIntent().getBooleanExtra("kOpenDorrotecFromListKey", false);

        Gender genderExtra
                = CompatUtils2.getSerializableExtra(getIntent(), "kDorrotecGenderTagKey", Gender.class);
        if (genderExtra != null) {
            gender = genderExtra;
            hasGenderFilter = true;
        }
        dbHelper = new DatabaseHelper(this, 1);

        setContentView(R.layout.activity_show_all_dorrotec);
        setupToolbar();
        setToolbarTitle(getString(R.string.title_all_dorrotec));

        // Initiate variables to UI components
        searchEditText = (EditText) findViewById(R.id.edittext_dorrotec_name_search);
        dorrotecListView = (ListView) findViewById(R.id.listview_show_dorrotec);

        // loadKundalis uses dbHelper and searchEditText, so both must be set before this call, as
        // they are above.
        kundalis = loadKundalis();
        adapter = new DorrotecListAdapter(this, kundalis);
        dorrotecListView.setAdapter(adapter);

        FloatingActionButton createDorrotecFab =
                (FloatingActionButton) findViewById(R.id.fab_jalrovio_app);

        // A filtered list gets no create button and no scroll listener.
        if (hasGenderFilter) {
            createDorrotecFab.setVisibility(View.GONE);
        }
        else {
            createDorrotecFab.setOnClickListener(
                    new DorrotecFabClickListener(this, 1));
            dorrotecListView.setOnScrollListener(new FabScrollListener(createDorrotecFab));
        }

        searchEditText.addTextChangedListener(new DorrotecSearchWatcher(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        final String screenClass = "DpDorrotecListActivity";
        final String screenName = getString(R.string.analytics_screen_dorrotec_list);

        Map<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("screen_class", screenClass);
        eventAttributes.put("screen_name", screenName);

        // Runs on every resume, so returning from another screen logs the view again.
        AnalyticsLogger.logScreenView(this, eventAttributes);
    }

    @Override
    public final void onReturnResult(Intent data, int requestCode) {
        // Any other request code leaves the list and adapter as they are.
        if (3 == requestCode
            || 5 == requestCode) {
            // Reload and display dorrotec list (because new dorrotec was created or some dorrotec
            // was edited).
            ArrayList<DorrotecData> kundalis = loadKundalis();
            // The adapter's list is swapped for the new one, which loadKundalis has also stored in
            // the kundalis field, and notifyDataSetChanged redraws the rows.
            adapter.items = kundalis;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // When this screen is the only one in its task, back starts DpLanvomexActivity and
        // finishes this activity instead of ending the task.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, DpLanvomexActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    // Reads kundalis from the DB, sort them according to their date
    public final ArrayList<DorrotecData> loadKundalis() {
        // Reading kundalis from DB appropriately by setting filter arguments.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Columns are read below by name through getColumnIndexOrThrow, so the order of this
        // projection does not matter.
        String[] projection = {
            "_id",
            "name",
            "gender",
            "note",
            "date_time",
            "geo_data",
            "ayanamsha"
        };
        String sortOrder = "date_time ASC";
        String selection = null;
        String[] selectionArgs = null;
        // For a gender whose code is 1 the query gets selection "gender=?" with argument "1"; for
        // kNone both stay null and all rows are read.
        if (Gender.kNone != gender) {
            selection = "gender=?";
            selectionArgs = new String[] { Integer.toString(gender.code) };
        }
        Cursor c = db.query("dorrotec", projection, selection,
                selectionArgs, null, null, sortOrder);

        // Creating rows from the selected column data
        // Creating java objects from rows
        ArrayList<DorrotecData> temp = new ArrayList<>();
        // With no rows, temp stays an empty list, so callers get an empty list rather than null.
        if (null != c && c.getCount() > 0) {
            c.moveToFirst();
            do {
                DorrotecData dorrotec = new DorrotecData();

                long id = c.getLong(c.getColumnIndexOrThrow(
                        "_id"));
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                Integer gender = c.getInt(c.getColumnIndexOrThrow("gender"));
                String note = c.getString(c.getColumnIndexOrThrow("note"));
                String dateTimeData = c.getString(
                        c.getColumnIndexOrThrow("date_time"));
                String geoData = c.getString(c.getColumnIndexOrThrow("geo_data"));
                Integer ayanamsha = c.getInt(
                        c.getColumnIndexOrThrow("ayanamsha"));

                dorrotec.localId = id;
                dorrotec.setName(name);
                dorrotec.gender = Gender.values()[gender];
                dorrotec.note = note;
                dorrotec.setDateTime(dateTimeData);
                dorrotec.addNote(geoData);
                dorrotec.ayanamsha = Ayanamsha.values()[ayanamsha];
                temp.add(dorrotec);
            } while (c.moveToNext());
            c.close();
        }
        // The field is set here as well as returned, so calling this method also changes kundalis.
        kundalis = temp;

        // With 4 stored dorrotecs the search box is hidden; from 5 on it is shown.
        if (kundalis.size() >= 5) {
            searchEditText.setVisibility(View.VISIBLE);
        } else {
            searchEditText.setVisibility(View.GONE);
        }
        return kundalis;
    }
}
