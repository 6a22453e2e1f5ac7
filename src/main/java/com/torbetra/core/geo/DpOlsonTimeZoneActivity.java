/*
 * Shows the time zones from the bundled pipe-separated raw resource in a filterable list and
 * returns the picked one to the caller. onCreate parses each line into a SparseArray keyed by
 * numeric id and copies the entries into the adapter's list by id. It then wires a click listener
 * that splits the chosen entry into two extras with request code 7. A TextWatcher passes each text
 * change to an OlsonTimeZoneFilter.
 */
package com.torbetra.core.geo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbetra.core.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import k4.BaseActivity;
import s3.OlsonTimeZoneAdapter;
import s3.OlsonTimeZoneAdapter.OlsonTimeZoneFilter;

public class DpOlsonTimeZoneActivity extends BaseActivity {
  public OlsonTimeZoneAdapter timeZoneAdapter;
  public SparseArray<String> timeZoneNames;
  public ListView timeZoneList;

  @Override
  public void setToolbarTitle(String title) {
    TextView pageTitle = (TextView) findViewById(R.id.textview_title_bar_app_name);
    pageTitle.setText(title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_olson_time_zone);

    setupToolbar();

    String pageTitle = getString(R.string.toolbar_olson_timezone_list);
    setToolbarTitle(pageTitle);

    timeZoneList = (ListView) findViewById(R.id.list_continent_search);
    EditText searchInput = (EditText) findViewById(R.id.input_continent_search);

    timeZoneNames = new SparseArray<>();
    InputStream inputStream = getResources().openRawResource(R.raw.dp_olson_tz);
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
    String line;

    try {
      while ((line = bufferedReader.readLine()) != null) {
        String[] timeZones = line.split("\\|");
        int id = Integer.parseInt(timeZones[0], 10);
        // Columns 1 and 2 are joined with '|' so that the click handler can split them apart
        // again.
        timeZoneNames.put(id, timeZones[1] + "|" + timeZones[2]);
      }
    } catch (IOException e) {
    }

    ArrayList<String> cities = new ArrayList<>(timeZoneNames.size());
    // Entries are read by id from 1 to size, so ids must run 1..n without gaps. For example, with
    // ids 1, 2 and 4 the size is 3, get(3) adds null, and id 4 is never shown.
    for (int i = 1; i <= timeZoneNames.size(); i++) {
      cities.add(timeZoneNames.get(i));
    }

    timeZoneAdapter = new OlsonTimeZoneAdapter(this, cities);
    timeZoneList.setAdapter(timeZoneAdapter);
    timeZoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parentView,
          View clickedRowView,
          int position,
          long id) {
        // Read from the adapter because position counts rows of the filtered list.
        Object selectedCity = timeZoneList.getAdapter().getItem(position);
        String[] olsentTzString = selectedCity.toString().split("\\|");

        Intent olsonResultIntent = new Intent();

        // Part 0 is column 1 of the file line and part 1 is column 2.
        olsonResultIntent.putExtra("kOlsonTimezoneStringKey",
            olsentTzString[0]);
        olsonResultIntent.putExtra("kOlsonTzOffsetStringKey",
            olsentTzString[1]);
        // Request code 7 travels in the result together with the two strings.
        olsonResultIntent.putExtra("kRequestCode", 7);
        setResult(RESULT_OK, olsonResultIntent);
        finish();
      }
    });

    final OlsonTimeZoneFilter olsonTimeZoneFilter = new OlsonTimeZoneFilter(timeZoneAdapter);
    searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // No action required.
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each change filters on the full current text.
        Objects.requireNonNull(timeZoneAdapter);
        olsonTimeZoneFilter.filter(charSequence);
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // No action required.
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    getString(R.string.analytics_screen_dorrotec_olson_timezone);
  }

}
