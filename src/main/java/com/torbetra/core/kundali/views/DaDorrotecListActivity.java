/*
 * Lists saved kundali records read from the "dorrotec" SQLite table, optionally limited to one
 * gender passed in the launching intent. loadKundalis runs the query, builds a Kundali per row,
 * stores the list in the kundalis field and updates the search field's visibility. onCreate calls
 * it before creating the adapter, and onActivityResult calls it again and gives the new list to
 * the adapter. With a gender filter the add button is hidden; without one it gets a click listener
 * and a scroll handler. A name-search watcher is attached to the search field in both cases.
 */
package com.torbetra.core.kundali.views;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torbetra.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import shared.analytics.tracking.util.AnalyticsUtil;
import shared.app.core.base.BaseActivity;
import shared.app.core.kundali.db.KundaliDatabase;
import shared.app.core.kundali.model.Kundali;
import shared.app.core.kundali.views.AddKundaliClickListener;
import shared.app.core.kundali.views.KundaliNameSearchWatcher;
import shared.app.core.kundali.views.list.KundaliListAdapter;
import shared.app.core.widget.FabScrollHandler;
import shared.astro.engine.types.Ayanamsha;
import shared.astro.engine.types.Gender;

import java.util.ArrayList;

public class DaDorrotecListActivity extends BaseActivity {

    /** List of the saved Kundali entries in database. */
    public ArrayList<Kundali> kundalis;

    public ListView dorrotecListView;

    public EditText nameSearchField;

    /**
     * The adapter keeps its own list reference in mDorrotecList, which onActivityResult replaces
     * after a reload.
     */
    public KundaliListAdapter dorrotecAdapter;

    /**
     * Set in onCreate before the first load, because loadKundalis reads the database through this
     * field.
     */
    public KundaliDatabase databaseHelper;

    /** Flag signaling presence of gender filter. */
    public boolean hasGenderFilter;

    /** Keeps track of gender of Kundalis shown in list. */
    public Gender genderFilter;

    /**
     * Reloads the list after a successful result for request 3 or 5.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
        Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The list is reloaded only for a RESULT_OK result on request code 3 or 5; any other code,
        // or a cancelled result, leaves the list unchanged.
        if (RESULT_OK == resultCode
                && (3 == requestCode || 5 == requestCode)) {
            // Update data-set in adapter.
            ArrayList<Kundali> records = loadKundalis();
            // loadKundalis has already replaced the kundalis field, so after this line the
            // activity and the adapter refer to the same new list.
            dorrotecAdapter.mDorrotecList = records;
            dorrotecAdapter.notifyDataSetChanged();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check for gender filter.
        genderFilter = Gender.kNone;
        // These defaults mean no filter. They remain in place when there are no extras or the key
        // is absent.
        hasGenderFilter = false;
        Bundle bundleExtras = getIntent().getExtras();
        if (null != bundleExtras) {
            Gender bundleGenderFilterValue =
                    (Gender) bundleExtras.get("kDpDorrotecGenderTagKey");
            if (null != bundleGenderFilterValue) {
                genderFilter = bundleGenderFilterValue;
                hasGenderFilter = true;
            }
        }

        // Must run before loadKundalis below, which reads databaseHelper.
        databaseHelper = KundaliDatabase.getInstance(
                DaDorrotecListActivity.this);

        setContentView(R.layout.activity_show_all_dorrotec);

        // Setup toolbar.
        setupToolbar();
        setToolbarTitle(getString(R.string.title_all_dorrotec));

        // Must be found before loadKundalis, because that method ends by calling
        // updateSearchVisibility, which uses this field.
        nameSearchField = findViewById(R.id.edittext_dorrotec_name_search);

        dorrotecListView = (ListView) findViewById(R.id.listview_show_dorrotec);

        // The return value is not used here; the adapter on the next line is built from the
        // kundalis field that this call fills.
        loadKundalis();

        dorrotecAdapter = new KundaliListAdapter(DaDorrotecListActivity.this,
                kundalis);
        dorrotecListView.setAdapter(dorrotecAdapter);

        FloatingActionButton addDorrotecFab =
                findViewById(R.id.fab_jalrovio_app);

        // In the filtered view the add button is hidden, and the scroll handler is attached only
        // when the button is shown.
        if (hasGenderFilter) {
            addDorrotecFab.setVisibility(View.GONE);
        } else {
            addDorrotecFab.setOnClickListener(new AddKundaliClickListener(this));

            FabScrollHandler fabHandler = new FabScrollHandler();
            fabHandler.attach(dorrotecListView, addDorrotecFab);
        }

        // Attach listener for name filter.
        nameSearchField.addTextChangedListener(new KundaliNameSearchWatcher(this));
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();

        // Mark dorrotec list screen shown.
        getString(R.string.analytics_screen_dorrotec_list);
        AnalyticsUtil.sendScreenView(mTracker);

    }

    /**
     * Load saved dorrotec list from database.
     *
     * @return List of Kundali entries.
     */
    public final ArrayList<Kundali> loadKundalis() {
        final KundaliDatabase dorrotecDatabase = databaseHelper;
        final Gender dorrotecGenderTag = genderFilter;

        final SQLiteDatabase db = dorrotecDatabase.getReadableDatabase();
        final String[] cols = new String[] {
                "_id", "name",
                "gender", "note",
                "date_time", "geo_data",
                "ayanamsha" };
        // The rows are ordered by ascending date_time as stored in that column.
        String sortBy = "date_time ASC";

        String selectionStr = null;
        String[] selectionArgs = null;
        // With no gender filter, the selection and its arguments stay null and the query returns
        // every row. Otherwise the gender column is matched against the filter's id; for example,
        // an id of 1 gives "gender=?" with the argument "1".
        if (Gender.kNone != dorrotecGenderTag) {
            selectionStr = "gender=?";
            selectionArgs = new String[]{Integer.toString(genderFilter.id)};
        }

        // Read all rows of dorrotec table.
        Cursor cursor = db.query("dorrotec", cols,
                selectionStr, selectionArgs, null, null, sortBy);

        ArrayList<Kundali> resultKundalis =
                new ArrayList<Kundali>();

        // Check for empty database.
        if (cursor != null && cursor.getCount() > 0) {
            // The cursor is moved to the first row before the do-while loop, so that row is read
            // before moveToNext is first checked.
            cursor.moveToFirst();

            Long id;
            String name;
            Integer genderId;
            String note;
            String date;
            String geoLocation;
            Integer ayanamsha;
            Gender dorrotecGender;

            do {
                Kundali dorrotec = new Kundali();

                id = cursor.getLong(
                        cursor.getColumnIndexOrThrow("_id"));
                name = cursor.getString(cursor.getColumnIndexOrThrow(
                    "name"));
                genderId = cursor.getInt(cursor.getColumnIndexOrThrow(
                    "gender"));
                note = cursor.getString(cursor.getColumnIndexOrThrow(
                    "note"));
                date = cursor.getString(cursor.getColumnIndexOrThrow(
                    "date_time"));
                geoLocation = cursor.getString(cursor.getColumnIndexOrThrow(
                    "geo_data"));
                ayanamsha = cursor.getInt(cursor.getColumnIndexOrThrow(
                    "ayanamsha"));

                dorrotec.id = id;
                dorrotec.setName(name);
                // The stored integer is used as a position in Gender.values(), so it must lie
                // between 0 and the number of constants minus one. The same rule holds for the
                // ayanamsha column used with Ayanamsha.values() below.
                dorrotecGender = Gender.values()[genderId];
                dorrotec.gender = dorrotecGender;
                dorrotec.note = note;
                dorrotec.setDateTime(date);
                dorrotec.geoData.parse(geoLocation);
                dorrotec.ayanamsha =
                        Ayanamsha.values()[ayanamsha];

                resultKundalis.add(dorrotec);

            } while (cursor.moveToNext());

            cursor.close();
        }

        kundalis = resultKundalis;
        if (null == kundalis) {
            kundalis = new ArrayList<Kundali>();
        }

        // Runs after every load, so the search field's visibility always reflects the latest
        // record count.
        updateSearchVisibility();

        return kundalis;
    }

    /** Hide or show the search field as per data size. */
    public void updateSearchVisibility() {
        // With 4 records the search field is hidden; with 5 or more it is shown.
        if (kundalis.size() >= 5) {
            nameSearchField.setVisibility(View.VISIBLE);
        } else {
            nameSearchField.setVisibility(View.GONE);
        }
    }
}
