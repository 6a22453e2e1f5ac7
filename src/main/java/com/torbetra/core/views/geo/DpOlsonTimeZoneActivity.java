/*
 * Shows the bundled Olson time zones in a filterable list and returns the one the user taps to the
 * calling screen. onCreate reads the pipe-separated time zone resource into a sparse map of
 * "name|offset" strings by id, turns it into an id-ordered list for the adapter, and wires the
 * search box to the adapter's filter. A tap splits the chosen entry into name and offset and
 * finishes with them as the result. The click listener and the filter setup reach the list view
 * and adapter through the static getters.
 */
package com.torbetra.core.views.geo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.geo.adapter.DpOlsonTimeZoneAdapter;
import com.google.android.gms.internal.ads.yw;

import app.widget.AnalyticsLogger;

import errors.ErrorReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity to pick an Olson time zone from a searchable list.
 */
public class DpOlsonTimeZoneActivity extends DpActivity {
  private ListView mContinentSearchListView;
  private SparseArray<String> mOlsonTzMap;
  private DpOlsonTimeZoneAdapter mAdapter;

  public void includeContentViewLayout() {
    setContentView(R.layout.activity_olson_time_zone);
  }

  @Override
  public void updateToolbarTitle(String title) {
    // Only sets the title text; the superclass version is not called.
    TextView appTitle =
        (TextView) this.findViewById(R.id.textview_title_bar_app_name);
    appTitle.setText(title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.includeContentViewLayout();
    loadBannerAd();
    this.updateToolbarTitle(
        getString(R.string.toolbar_olson_timezone_list));

    mContinentSearchListView = (ListView) this
        .findViewById(R.id.list_continent_search);
    EditText inputContinentSearch =
        (EditText) this.findViewById(R.id.input_continent_search);

    // Prepare olson TZ data list.
    mOlsonTzMap = new SparseArray();
    InputStream inputStream =
        this.getResources().openRawResource(R.raw.dp_olson_tz);
    BufferedReader reader =
        new BufferedReader(new InputStreamReader(inputStream));
    try {
      String line = reader.readLine();
      while (line != null) {
        String[] tokens = line.split("\\|");
        // Each line is "id|name|offset"; the stored value rejoins name and offset with a pipe so a
        // tap can split them again.
        int olson_id = Integer.parseInt(tokens[0], 10);
        mOlsonTzMap.put(olson_id, tokens[1] + "|" + tokens[2]);
        line = reader.readLine();
      }
    } catch (IOException e) {
      ErrorReporter.report();
    }

    // Ids are read 1 through size, so they must run from 1 without gaps: with ids 1, 2 and 4 the
    // list gets two entries and a null, and 4 is lost.
    int numIds = mOlsonTzMap.size();
    ArrayList<String> olsonTzList = new ArrayList(numIds);
    for (int i = 1; i <= numIds; ++i) {
      olsonTzList.add(mOlsonTzMap.get(i));
    }

    mAdapter = new DpOlsonTimeZoneAdapter(this, olsonTzList);
    mContinentSearchListView.setAdapter(mAdapter);
    mContinentSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView lv = getContinentSearchListView(DpOlsonTimeZoneActivity.this);
        // The entry is read through the list view's adapter at the tapped position and split back
        // into Olson name and offset.
        String[] olsonTzInfo = lv.getAdapter().getItem(position).toString().split("\\|");
        Intent sourceIntent = new Intent();
        sourceIntent.putExtra("kOlsonTimezoneStringKey", olsonTzInfo[0]);
        sourceIntent.putExtra("kOlsonTzOffsetStringKey", olsonTzInfo[1]);
        // Request code 5 travels as an extra next to RESULT_OK.
        sourceIntent.putExtra("kRequestCode", 5);
        DpOlsonTimeZoneActivity.this.setResult(RESULT_OK, sourceIntent);
        DpOlsonTimeZoneActivity.this.finish();
      }
    });

    // The adapter must already be set above, since the getter returns mAdapter.
    final Filter olsonFilter = getOlsonAdapter(DpOlsonTimeZoneActivity.this).getFilter();
    inputContinentSearch.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One filter runs on every change of the search text, so its requests run in order.
        olsonFilter.filter(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    HashMap<String, String> paramsMap = yw.t("screen_class", "DpOlsonTimeZoneActivity");
    paramsMap.put(
        "screen_name",
        getString(R.string.analytics_screen_dorrotec_olson_timezone));
    AnalyticsLogger.logScreenView(this, paramsMap);
  }

  public static DpOlsonTimeZoneAdapter getOlsonAdapter(DpOlsonTimeZoneActivity activity) {
    return activity.mAdapter;
  }

  public static ListView getContinentSearchListView(DpOlsonTimeZoneActivity activity) {
    return activity.mContinentSearchListView;
  }
}
