/*
 * Shows saved records from the dorrotec SQLite table, oldest date_time first, optionally limited
 * to one gender passed in the launching intent. onCreate sets the filter, loads rows into
 * dorrotecList and hands that list to the adapter. onResultReload repeats the load for request
 * codes 3 and 5 and gives the adapter the new list. Each load also toggles the name search field.
 * With a gender filter, the add button is hidden instead of wired.
 */
package com.torbetra.core.dorrotec.views;

import a4.DorrotecListAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torbetra.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import d6.ListFabHelper;
import k4.BaseActivity;
import u9.AyanamshaType;
import u9.Gender;
import v3.Dorrotec;
import w3.DorrotecDbHelper;
import z3.DorrotecNameSearchWatcher;
import z3.NewDorrotecClickListener;

public class DpDorrotecListActivity extends BaseActivity {
  public static final int defaultRequest = 0;

  public EditText nameSearchInput;

  public ListView dorrotecListView;

  public DorrotecDbHelper dbHelper;

  public ArrayList<Dorrotec> dorrotecList;

  public DorrotecListAdapter dorrotecAdapter;

  /**
   * kNone means no gender filter; any other value limits the query to that gender.
   */
  public Gender genderFilter;

  /**
   * True only when the intent carried a non-null gender; it decides whether the add button is
   * shown.
   */
  public boolean hasGenderFilter;

  @Override
  public void onResultReload(int requestCode, Intent data) {
    if (3 == requestCode || 5 == requestCode) {
      this.dorrotecList = this.loadKundalis();
      // loadKundalis builds a new ArrayList each time, so the adapter must be pointed at it before
      // notifyDataSetChanged, or it keeps showing the old rows.
      this.dorrotecAdapter.dorrotecList = this.dorrotecList;
      this.dorrotecAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Queries on the calling thread. As side effects it replaces dorrotecList and updates the search
   * field, so nameSearchInput must be assigned before the first call.
   */
  public final ArrayList<Dorrotec> loadKundalis() {
    SQLiteOpenHelper dbHelper = this.dbHelper;
    Gender gender = this.genderFilter;

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    String[] allColumns = {
        "_id", "name", "gender",
        "note", "date_time",
        "geo_data", "ayanamsha",
    };
    String selection;
    String[] selectionArgs;

    // The filter binds the enum's value field as a string argument. For example, a gender whose
    // value is 1 queries gender=? with "1".
    if (Gender.kNone != gender) {
      selection = "gender=?";
      selectionArgs = new String[]{Integer.toString(gender.value)};
    } else {
      selection = null;
      selectionArgs = null;
    }

    Cursor cursor = db.query(
        "dorrotec",
        allColumns,
        selection,
        selectionArgs,
        null,
        null,
        "date_time ASC");

    ArrayList<Dorrotec> dorrotecItems = new ArrayList<>();
    // A null or empty cursor yields an empty list, which in turn hides the search field.
    if (cursor != null && cursor.getCount() > 0) {
      cursor.moveToFirst();
      do {
        Dorrotec dorrotec = new Dorrotec();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        String name = cursor.getString(
            cursor.getColumnIndexOrThrow("name"));
        Integer genderIdx = cursor.getInt(
            cursor.getColumnIndexOrThrow("gender"));
        String note = cursor.getString(
            cursor.getColumnIndexOrThrow("note"));
        String date = cursor.getString(
            cursor.getColumnIndexOrThrow("date_time"));
        String geoData = cursor.getString(
            cursor.getColumnIndexOrThrow("geo_data"));
        Integer ayanamshaIdx = cursor.getInt(
            cursor.getColumnIndexOrThrow("ayanamsha"));

        dorrotec.id = id;
        dorrotec.setName(name);
        // Stored integers are read back as indexes into Gender.values() and
        // AyanamshaType.values(), so each must lie within that enum's range.
        dorrotec.gender = Gender.values()[genderIdx];
        dorrotec.note = note;
        dorrotec.setDateTime(date);
        // geo_data is parsed into the Dorrotec's own location object rather than assigned to a
        // field.
        dorrotec.location.deserialize(geoData);
        dorrotec.ayanamsha = AyanamshaType.values()[ayanamshaIdx];

        dorrotecItems.add(dorrotec);
      } while (cursor.moveToNext());

      cursor.close();
    }

    this.dorrotecList = dorrotecItems;
    this.updateSearchVisibility();
    return this.dorrotecList;
  }

  public void updateSearchVisibility() {
    /*
     * Show the filter field only if the number of saved kundalis is greater than or equal to 5.
     */
    EditText nameSearchInput = this.nameSearchInput;
    if (this.dorrotecList.size() >= 5) {
      nameSearchInput.setVisibility(View.VISIBLE);
    } else {
      nameSearchInput.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Defaults are set first, so a missing bundle or gender leaves the list unfiltered.
    this.genderFilter = Gender.kNone;
    this.hasGenderFilter = false;
    Bundle bundle = this.getIntent().getExtras();
    if (null != bundle) {
      Gender gender = (Gender) bundle.get("kDorrotecGenderTagKey");
      if (null != gender) {
        this.genderFilter = gender;
        this.hasGenderFilter = true;
      }
    }

    this.dbHelper = DorrotecDbHelper.getInstance(this);

    this.setContentView(R.layout.activity_show_all_dorrotec);
    this.setupToolbar();
    this.setToolbarTitle(this.getString(R.string.title_all_dorrotec));

    // Looked up before loadKundalis, which sets its visibility.
    this.nameSearchInput = (EditText) this.findViewById(R.id.edittext_dorrotec_name_search);

    this.dorrotecListView = (ListView) this.findViewById(R.id.listview_show_dorrotec);

    /*
     * Load the kundalis stored in the database and show them in the list view
     * through the adapter.
     */
    this.loadKundalis();
    // The adapter is created after the load so that it starts with the filled list.
    this.dorrotecAdapter = new DorrotecListAdapter(DpDorrotecListActivity.this, this.dorrotecList);
    this.dorrotecListView.setAdapter(this.dorrotecAdapter);

    /*
     * The button for adding a new dorrotec is hidden when the list is filtered by gender.
     */
    FloatingActionButton newDorrotecButton = this.findViewById(R.id.fab_jalrovio_app);
    if (this.hasGenderFilter) {
      newDorrotecButton.setVisibility(View.GONE);
    } else {
      newDorrotecButton.setOnClickListener(new NewDorrotecClickListener(this, 0));
      (new ListFabHelper()).attachToListView(this.dorrotecListView, newDorrotecButton);
    }

    this.nameSearchInput.addTextChangedListener(new DorrotecNameSearchWatcher(this));
  }

  @Override
  public void onResume() {
    super.onResume();
    this.getString(R.string.analytics_screen_dorrotec_list);
  }

}
