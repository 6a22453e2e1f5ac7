/*
 * Lets the user pick a city by typing. When a network is available at creation it queries an
 * online service; otherwise it filters a list built from bundled pipe-separated raw resources.
 * Online, each text change starts a CitySearchTask that fetches JSON off the UI thread and builds
 * result rows. The task publishes them to cityResults only when its search id is newer than the
 * last published one, then posts a CityResultsUpdater to the UI thread. Offline, time zones,
 * country names, admin names and city lines are loaded into maps, and each city becomes an
 * HTML-marked label for CitySearchAdapter. Both modes share one item click listener.
 */
package com.torbetra.core.geo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.language.DpLanguageSelectionActivity;

import d6.StringPair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import k4.BaseActivity;
import f6.BackgroundTask;
import app.support.CompatUtils;
import r3.CityResultsUpdater;
import r3.CitySearchItemClickListener;
import r5.AppConfig;
import s3.CitySearchAdapter;
import s3.CitySearchAdapter.CitySearchFilter;
import s3.OnlineCitySearchAdapter;

public class DpCitySearchActivity extends BaseActivity {
  public EditText searchInput;
  /**
   * Keyed by row position 0 to n-1. Each list holds eight strings in the order the task adds them,
   * starting with dpcity_id and ending with city_olson.
   */
  public Map<Integer, ArrayList<String>> cityResults;
  public CitySearchAdapter offlineAdapter;
  public OnlineCitySearchAdapter onlineAdapter;
  public Map<String, String> countryNames;
  /**
   * Keyed by the first two columns of each admin line. City lookups build the key from city
   * columns 3 and 2, in that order.
   */
  public Map<StringPair<String, String>, String> adminNames;
  public SparseArray<String> timeZoneNames;
  public HashMap<String, String> timeZoneMap;
  /**
   * Each city line split on '|', keyed by the numeric id in column 0.
   */
  public SparseArray<String[]> geoEntries;
  /**
   * Stays null when the intent has no extras.
   */
  public String launchedFrom;
  /**
   * Incremented on the UI thread as tasks are created. publishedSearchId is read and written only
   * inside the block synchronized on the activity.
   */
  private int searchCounter;
  private int publishedSearchId;

  @Override
  public void setToolbarTitle(String title) {
    ((ImageView) findViewById(R.id.imageview_title_bar_icon))
        .setImageResource(R.mipmap.icon_actionbar_city_search);

    configureTitleBar();
    TextView pageTitle = (TextView) findViewById(R.id.textview_title_bar_app_name);
    pageTitle.setText(title);
  }

  /**
   * Each line splits into an id and two text columns. Only IOException is caught, so a non-numeric
   * id or a line with fewer than three fields throws.
   */
  public final void loadTimeZones() {
    timeZoneNames = new SparseArray<>();
    timeZoneMap = new HashMap<>();

    InputStream inputStream = getResources().openRawResource(R.raw.dp_olson_tz);
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
    String line;

    try {
      while ((line = bufferedReader.readLine()) != null) {
        String[] timeZone = line.split("\\|");
        int id = Integer.parseInt(timeZone[0], 10);
        timeZoneNames.put(id, timeZone[1] + "|" + timeZone[2]);
        // Keyed by column 1, so a repeated name keeps the last line's column 2.
        timeZoneMap.put(timeZone[1], timeZone[2]);
      }
    } catch (IOException ignored) {
    }
  }

  @Override
  public void onBackPressed() {
    // When the config flag is set, the language screen is started before this one finishes.
    if (AppConfig.showLanguageSelectionOnBack) {
      startActivity(new Intent(this, DpLanguageSelectionActivity.class));
    }
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_city_search);

    setupToolbar();

    String pageTitle = getString(R.string.anchor_city_search);
    setToolbarTitle(pageTitle);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      launchedFrom = (String) extras.get("kLaunchedActivityKey");
    }

    ListView searchListView = (ListView) findViewById(R.id.listview_city_search);
    searchInput = (EditText) findViewById(R.id.edittext_city_search);
    searchInput.requestFocus();

    // Attach the listeners.
    TextWatcher textWatcher;

    // The network is checked only once, so the mode chosen here lasts for the activity's life.
    if (CompatUtils.isNetworkAvailable(this)) {
      onlineAdapter = new OnlineCitySearchAdapter(this);
      searchListView.setAdapter(onlineAdapter);

      textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          // No action to be performed.
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          // The full current text is URL-encoded. Each change starts its own task and none
          // is cancelled here, so several searches may run at once.
          String cityUrl = "https://www.citysearch.example/ajax/geo/app/dp-city-search.php?search="
              + Uri.encode(DpCitySearchActivity.this.searchInput.getText().toString());
          // Each task takes the next search id when it is constructed, so ids follow keystroke
          // order even if responses arrive out of order.
          DpCitySearchActivity.CitySearchTask citySearchTask = new DpCitySearchActivity.CitySearchTask();
          citySearchTask.execute(cityUrl);
        }

        @Override
        public void afterTextChanged(Editable editable) {
          // No action to be performed.
        }
      };
    } else {
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

      String associatedAdminCode;
      String cityDetails;
      ArrayList<String> cities = new ArrayList<>();

      countryNames = new HashMap<>();
      adminNames = new HashMap<>();
      geoEntries = new SparseArray<>();

      // Time zones are loaded only on this offline path, so timeZoneNames and timeZoneMap stay
      // null in online mode.
      loadTimeZones();

      // Load the country names and codes.
      InputStream inputStream = getResources().openRawResource(R.raw.dp_country_codes);
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
      String line;

      try {
        while ((line = bufferedReader.readLine()) != null) {
          String[] countries = line.split("\\|");
          // Column 0 is the country code, the same code cities carry in column 3, and it maps to
          // the name in column 1.
          countryNames.put(countries[0], countries[1]);
        }
      } catch (IOException ignored) {
      }

      // Load the admin names and codes.
      inputStream = getResources().openRawResource(R.raw.dp_admin_codes);
      bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

      try {
        while ((line = bufferedReader.readLine()) != null) {
          String[] admins = line.split("\\|");
          StringPair<String, String> keyPair = new StringPair<>(admins[0], admins[1]);
          adminNames.put(keyPair, admins[2]);

        }
      } catch (IOException ignored) {
      }

      // Load the city entries.
      inputStream = getResources().openRawResource(R.raw.dp_geo_db);
      bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

      try {
        while ((line = bufferedReader.readLine()) != null) {
          String[] geoEntry = line.split("\\|");
          int id = Integer.parseInt(geoEntry[0], 10);
          geoEntries.put(id, geoEntry);

          // Display city names along with state and country info.
          associatedAdminCode = geoEntry[1];
          // For a city line whose columns 2 and 3 are A and C, the admin key is (C, A).
          StringPair<String, String> stringPair = new StringPair<>(geoEntry[3], geoEntry[2]);
          String adminName = adminNames.get(stringPair);
          String countryName = countryNames.get(geoEntry[3]);

          // Column 1 forms the label's first line. For example, column 1 X, admin name Y, country
          // Z and id 42 give "X<br><small>Y, Z</small>|42". With no admin match it is
          // "X<br><small>Z</small>|42", and an unknown country code is concatenated as "null".
          cityDetails = associatedAdminCode + "<br>";
          cityDetails += "<small>";
          if (adminName != null) {
            cityDetails += adminName + ", ";
          }
          cityDetails += countryName + "</small>";
          cityDetails = cityDetails + "|";
          cityDetails = cityDetails + geoEntry[0];
          cities.add(cityDetails);
        }
      } catch (IOException ignored) {
      }

      offlineAdapter = new CitySearchAdapter(this, cities);
      searchListView.setAdapter(offlineAdapter);

      final CitySearchFilter citySearchFilter = new CitySearchFilter(offlineAdapter);
      textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
          // No action to be performed.
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
          Objects.requireNonNull(offlineAdapter);
          citySearchFilter.filter(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {
          // No action to be performed.
        }
      };
    }

    searchInput.addTextChangedListener(textWatcher);
    // One click listener, given this activity and 0, serves both adapters.
    searchListView.setOnItemClickListener(new CitySearchItemClickListener(this, 0));
  }

  @Override
  public void onResume() {
    super.onResume();
    getString(R.string.analytics_screen_search_city);
  }

  public class CitySearchTask extends BackgroundTask {
    /**
     * Assigned during construction, before execute, so the id reflects creation order.
     */
    private final int searchId = ++searchCounter;

    @Override
    public Object doInBackground(Object obj) {
      String cityURL = (String) obj;
      String cityDetails;
      try (InputStream is = CompatUtils.openUrlStream(cityURL);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8), 8)) {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          sb.append(line);
        }
        cityDetails = sb.toString();

        JSONObject jsonObject = new JSONObject(cityDetails);
        // If the response lacks a geonames array, optJSONArray gives null and length() throws into
        // the catch below, leaving cityResults as it was.
        JSONArray geonamesResults = jsonObject.optJSONArray("geonames");
        int len = geonamesResults.length();

        // The map is built locally and replaces cityResults only when complete and newer than
        // the last published search.
        Map<Integer, ArrayList<String>> results = new HashMap<>();
        for (int i = 0; i < len; i++) {
          ArrayList<String> cityDetailList = new ArrayList<>();
          JSONObject city = geonamesResults.getJSONObject(i);
          cityDetailList.add(city.optString("dpcity_id"));
          cityDetailList.add(city.optString("city_name"));
          cityDetailList.add(city.optString("city_state"));
          cityDetailList.add(city.optString("cntry_name"));
          cityDetailList.add(city.optString("city_lat"));
          cityDetailList.add(city.optString("city_long"));
          cityDetailList.add(city.optString("city_elevation"));
          cityDetailList.add(city.optString("city_olson"));

          results.put(i, cityDetailList);
        }
        synchronized (DpCitySearchActivity.this) {
          // The compare and the publish happen under one lock, so a slower, older response cannot
          // overwrite a newer one. For example, if search 5 was published, search 4 finishing
          // later is dropped.
          if (searchId > publishedSearchId) {
            publishedSearchId = searchId;
            DpCitySearchActivity.this.cityResults = results;
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      return null;
    }

    @Override
    public void onError(Exception ex) {
      ex.printStackTrace();
    }

    @Override
    public void onSuccess(Object obj) {
      String result = (String) obj;
      // The results map is already set, so this only schedules the UI update on the main thread.
      DpCitySearchActivity.this.runOnUiThread(new CityResultsUpdater(this));
    }
  }

}
