/*
 * Lets the user search for a city, then either returns it to the calling screen or saves it and
 * opens DpCityAddActivity. Without a network, bundled pipe-separated geo, country, state and time
 * zone tables are loaded into lookup maps, and a local list is filtered as the user types. Online,
 * each text change starts a DpGeoDataJSON task that fetches JSON from the web service, and only
 * the most recently started task may replace the shown results. A tap gathers the same fields from
 * whichever source is active, and the launch extra decides where they go.
 */
package com.torbetra.core.views.geo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.geo.adapter.DpCitySearchAdapter;
import com.torbetra.core.views.geo.adapter.DpOnlineCitySearchAdapter;
import com.torbetra.core.views.language.DpLanguageSelectionActivity;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.internal.ads.yw;

import app.eventlinks.SerializablePair;
import app.widget.AnalyticsLogger;

import errors.ErrorReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.support.CompatUtils;

import logging.ErrorLogger;

/**
 * Activity to display city search screen.
 */
public class DpCitySearchActivity extends DpActivity {
  private EditText mCitySearchInput;
  /**
   * Value of the kLaunchedActivityKey extra; it stays null when extras are missing, which sends a
   * tapped city down the save-and-open-DpCityAddActivity path.
   */
  private String mIntentFilterOption;
  /**
   * Only one of the two adapters is created in onCreate, depending on connectivity, and the tap
   * handler tests mOnlineSearchAdapter for null to tell which mode is active.
   */
  private DpCitySearchAdapter mOfflineSearchAdapter;
  private DpOnlineCitySearchAdapter mOnlineSearchAdapter;
  /**
   * Last accepted online result set, keyed by result position; it is kept when the newest task
   * produced no map, so the list keeps its previous rows.
   */
  private Map<Integer, ArrayList<String>> mParsedJSONMap;
  /**
   * Most recently started search task; updateSearchResults ignores results from any other task.
   */
  private DpGeoDataJSON mLatestGeoTask;
  /**
   * Offline rows keyed by numeric geo id, holding the split tokens of each geo database line.
   */
  private SparseArray<String[]> mGeoTokensLookup;
  /**
   * State names keyed by a pair of country code and state code, in that order.
   */
  private Map<SerializablePair, String> mStateCodeMap;
  private Map<String, String> mCountryCodeMap;
  /**
   * Time zone id to "name|offset"; the list handed to DpCityAddActivity reads ids 1 through the
   * map size.
   */
  private SparseArray<String> mOlsonTzMap;
  /**
   * Olson name to offset, used to find the offset for online results, which carry only the name.
   */
  private HashMap<String, String> mOlsonTzOffsetMap;

  /**
   * Logs the city search request made to the web server.
   */
  private void logRequestToWebServer() {
    String url_path =
        "https://www.citysearch.example/ajax/geo/app/dp-city-search.php?search="
            .split(Pattern.quote("?"))[0]
            .replace("https://www.citysearch.example", "");
    // The title is looked up by the full search URL, including "?search=", not by the stripped
    // path.
    String screenName = (String) AnalyticsLogger.apiTitles.get(
        "https://www.citysearch.example/ajax/geo/app/dp-city-search.php?search=");

    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("api_url", url_path);
    paramsMap.put("api_title", screenName);
    paramsMap.put("city_search_query", mCitySearchInput.getText().toString());
    AnalyticsLogger.logEvent(this, paramsMap);
  }

  public void includeContentViewLayout() {
    setContentView(R.layout.activity_city_search);
  }

  @Override
  public void updateToolbarTitle(String title) {
    ImageView appIcon = (ImageView) this.findViewById(R.id.imageview_title_bar_icon);
    appIcon.setImageResource(R.mipmap.icon_actionbar_city_search);
    super.updateToolbarTitle(title);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // On first launch, leaving the search screen opens language selection instead of just closing.
    if (mSettings.getFirstLaunchFlag()) {
        startActivity(new Intent(this, DpLanguageSelectionActivity.class));
    }
    this.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.includeContentViewLayout();
    this.loadBannerAd();
    this.updateToolbarTitle(getString(R.string.anchor_city_search));

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      mIntentFilterOption = extras.getString("kLaunchedActivityKey");
    }

    ListView cityListView = (ListView) this.findViewById(R.id.listview_city_search);
    mCitySearchInput = (EditText) this.findViewById(R.id.edittext_city_search);
    mCitySearchInput.requestFocus();

    // Connectivity is checked only here, so the mode stays fixed for this activity even if the
    // network changes later.
    if (!CompatUtils.isNetworkAvailable(this)) {
      // Device is offline, use local city data.
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

      // Prepare adapter with lookup table.
      ArrayList<String> citySearchData = new ArrayList<>();

      // These maps must exist before the prepare methods fill them, and the country and state maps
      // must be filled before the loop below looks names up in them.
      mCountryCodeMap = new HashMap<>();
      mStateCodeMap = new HashMap<>();
      mGeoTokensLookup = new SparseArray<>();
      // Prepare lookup table.
      this.prepareOlsonTzMap();
      this.prepareCountryCodeMap();
      this.prepareStateMap();
      InputStream inputStream = this.getResources().openRawResource(R.raw.dp_geo_db);
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      try {
        String line = reader.readLine();
        while (line != null) {
          // Each line is pipe separated: token 0 is the numeric geo id, 1 the city name, 2 the
          // state code, 3 the country code, 4 to 6 latitude, longitude and elevation, and 7 a time
          // zone id into mOlsonTzMap.
          String[] tokens = line.split("\\|");
          int geo_id = Integer.parseInt(tokens[0], 10);
          // A repeated geo id replaces the earlier tokens here, though both rows still enter the
          // search list.
          mGeoTokensLookup.put(geo_id, tokens);
          String cityNameString = tokens[1];
          SerializablePair stateKey =
              new SerializablePair(tokens[3], tokens[2]);
          String stateNameString = mStateCodeMap.get(stateKey);
          String countryNameString = mCountryCodeMap.get(tokens[3]);

          // Builds an HTML-styled row with the id after a trailing pipe, e.g.
          // "Lyon<br><small>Auvergne, France</small>|42"; the state part is dropped when no state
          // name matches.
          String lookupString = cityNameString + "<br>";
          lookupString = lookupString + "<small>";
          if (stateNameString != null) {
            lookupString = lookupString + stateNameString + ", ";
          }
          lookupString = lookupString + countryNameString + "</small>";
          lookupString = lookupString + "|";
          lookupString = lookupString + tokens[0];
          citySearchData.add(lookupString);
          line = reader.readLine();
        }
      } catch (IOException e) {
        // A read failure is reported, and the rows read so far are still shown.
        ErrorReporter.report();
      }
      mOfflineSearchAdapter = new DpCitySearchAdapter(this, citySearchData);
      cityListView.setAdapter(mOfflineSearchAdapter);
      final Filter offlineFilter = mOfflineSearchAdapter.getFilter();
      mCitySearchInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // One filter runs on every change of the input, so its requests run in order.
          offlineFilter.filter(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
      });
    } else {
      // Device is online, use web service for geo lookup.
      mOnlineSearchAdapter = new DpOnlineCitySearchAdapter(this);
      cityListView.setAdapter(mOnlineSearchAdapter);
      mCitySearchInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The whole current text is percent-encoded so spaces and symbols stay inside the search
          // parameter.
          String searchUrl =
              "https://www.citysearch.example/ajax/geo/app/dp-city-search.php?search="
                  + Uri.encode(mCitySearchInput.getText().toString());
          DpGeoDataJSON geoDataJsonTask = new DpGeoDataJSON();
          // Recording the task before starting it marks it as the newest; earlier tasks are not
          // cancelled here, but updateSearchResults ignores their results.
          mLatestGeoTask = geoDataJsonTask;
          geoDataJsonTask.execute(searchUrl);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
      });
    }
    cityListView.setOnItemClickListener(
        (adapterView, view, position, id) -> {
          ArrayList<String> cityGeoData = new ArrayList<>();
          String dpCityId;
          String cityName;
          String stateName;
          String countryName;
          String cityLatitude;
          String cityLongitude;
          String cityElevation;
          String olsonString;
          String olsonOffsetString;
          // Online results carry the Olson name but no offset, so the time zone tables are
          // reloaded and the offset is looked up by name; an unknown name gives a null offset.
          if (mOnlineSearchAdapter != null) {
            // Internet connection is available.
            this.prepareOlsonTzMap();
            // The indices match the order in which DpGeoDataJSON builds each result: id, city,
            // state, country, latitude, longitude, elevation, Olson name.
            ArrayList<String> offlineData = mOnlineSearchAdapter.getCityLookup(position);
            cityName = offlineData.get(1);
            stateName = offlineData.get(2);
            countryName = offlineData.get(3);
            dpCityId = offlineData.get(0);
            cityLatitude = offlineData.get(4);
            cityLongitude = offlineData.get(5);
            cityElevation = offlineData.get(6);
            olsonString = offlineData.get(7);
            olsonOffsetString = mOlsonTzOffsetMap.get(olsonString);
          } else {
            // Android is offline.
            TextView cityInfoView = (TextView) view.findViewById(R.id.textview_search_city_string);
            // The row view's tag is parsed as the base-10 geo id that keys mGeoTokensLookup.
            String searchIndex = (String) cityInfoView.getTag();
            int geoId = Integer.parseInt(searchIndex, 10);

            String[] geoTokens = mGeoTokensLookup.get(geoId);

            int olsonTzId = Integer.parseInt(geoTokens[7], 10);
            cityName = geoTokens[1];
            SerializablePair stateKey =
                    new SerializablePair(geoTokens[3], geoTokens[2]);
            // A city with no matching state gets an empty state here, while its search row simply
            // omits it.
            stateName = mStateCodeMap.get(stateKey) != null
                    ? mStateCodeMap.get(stateKey)
                    : "";
            countryName = mCountryCodeMap.get(geoTokens[3]);

            dpCityId = geoTokens[0];
            cityLatitude = geoTokens[4];
            cityLongitude = geoTokens[5];
            cityElevation = geoTokens[6];

            // The entry is "name|offset", so the split yields the Olson name and its offset.
            String[] olsonIdAndTz = mOlsonTzMap.get(olsonTzId).split("\\|");
            olsonString = olsonIdAndTz[0];
            olsonOffsetString = olsonIdAndTz[1];
          }
          // Both sources end in the same nine entries in this order, with the offset last.
          cityGeoData.add(dpCityId);
          cityGeoData.add(cityName);
          cityGeoData.add(stateName);
          cityGeoData.add(countryName);
          cityGeoData.add(cityLatitude);
          cityGeoData.add(cityLongitude);
          cityGeoData.add(cityElevation);
          cityGeoData.add(olsonString);
          cityGeoData.add(olsonOffsetString);

          // Any other non-null launch value matches no branch, so the tap does nothing and the
          // screen stays open.
          if (mIntentFilterOption != null) {
            // Search triggered by Dorrotec, match making and user lorsanix screens.
            if (mIntentFilterOption
                    .equalsIgnoreCase("kFragmentDorrotec")
                || mIntentFilterOption.equalsIgnoreCase(
                    "kFragmentDorrotecMatch")
                || mIntentFilterOption
                    .equalsIgnoreCase("kFragmentUserLorsanix")) {
              // Return the user selected city to calling activity.
              Intent sourceIntent = new Intent();
              sourceIntent.putStringArrayListExtra(
                  "kCityGeoDataArrayKey", cityGeoData);
              // Request code 7 travels as an extra next to RESULT_OK.
              sourceIntent.putExtra(
                  "kRequestCode", 7);
              this.setResult(Activity.RESULT_OK, sourceIntent);
              this.finish();
            }
          } else {
            // Save pending city.
            mSettings.updateGeoSharedPreferences(this, cityGeoData);
            DaNativeInterface djni = new DaNativeInterface(this);
            djni.initialize();
            // mOlsonTzMap is loaded in both modes, since online taps reload it above; ids are read
            // 1 through size, so with ids 1, 2 and 4 the list gets entries 1, 2 and null, and 4 is
            // lost.
            int numIds = mOlsonTzMap.size();
            ArrayList<String> olsonTzList = new ArrayList<>(numIds);
            for (int i = 1; i <= numIds; ++i) {
              olsonTzList.add(mOlsonTzMap.get(i));
            }

            Intent intent = new Intent(getApplicationContext(), DpCityAddActivity.class);
            intent.putExtra("kCityGeoDataArrayKey", cityGeoData);
            intent.putExtra(
                "kLaunchedActivityKey",
                "kActivityCitySearch");
            intent.putExtra("kOlsonTimezonesListKey", olsonTzList);
            startActivity(intent);
            // Finishing removes the search screen, so going back from DpCityAddActivity does not
            // return here.
            finish();
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    HashMap<String, String> paramsMap = yw.t("screen_class", "DpCitySearchActivity");
    paramsMap.put(
        "screen_name",
        getString(R.string.analytics_screen_search_city));
    AnalyticsLogger.logScreenView(this, paramsMap);
  }

  /**
   * Fetches city search data from JSON API endpoint and parses the data into
   * key-value hash map.
   */
  public class DpGeoDataJSON extends AsyncTaskBase<String, String> {
    /**
     * Written on the background thread and read on the UI thread in updateSearchResults, hence
     * volatile; it stays null if the request fails before the map is created.
     */
    private volatile Map<Integer, ArrayList<String>> mResultMap;

    /**
     * This always returns null. Results are passed through mResultMap instead.
     */
    @Override
    public String doInBackground(String urlQuery) {
      try (InputStream inputStream = CompatUtils.openUrlStream(urlQuery);
        BufferedReader reader = new BufferedReader(
          new InputStreamReader(inputStream, StandardCharsets.UTF_8), 8
        )) {
        // The whole response is joined into one string because JSONObject parses complete text.
        StringBuilder sb = new StringBuilder();

        String line = reader.readLine();
        while (line != null) {
          sb.append(line);
          line = reader.readLine();
        }
        String result = sb.toString();
        JSONObject rootJSON = new JSONObject(result);
        // When "geonames" is missing, optJSONArray returns null and the length call throws, which
        // the catch below only logs.
        JSONArray searchResultsJSON = rootJSON.optJSONArray("geonames");

        int numResults = searchResultsJSON.length();
        Map<Integer, ArrayList<String>> parsedMap = new HashMap<>();
        // The map is published before it is filled, so a failure partway leaves the rows parsed so
        // far in mResultMap.
        mResultMap = parsedMap;

        for (int i = 0; i < numResults; ++i) {
          ArrayList<String> geoDataMap = new ArrayList<>();
          JSONObject cityResult = searchResultsJSON.getJSONObject(i);
          // optString turns missing fields into empty strings, so each result list always has
          // eight entries in this fixed order.
          geoDataMap.add(cityResult.optString("dpcity_id"));
          geoDataMap.add(cityResult.optString("city_name"));
          geoDataMap.add(cityResult.optString("city_state"));
          geoDataMap.add(cityResult.optString("cntry_name"));
          geoDataMap.add(cityResult.optString("city_lat"));
          geoDataMap.add(cityResult.optString("city_long"));
          geoDataMap.add(cityResult.optString("city_elevation"));
          geoDataMap.add(cityResult.optString("city_olson"));
          parsedMap.put(i, geoDataMap);
        }
      } catch (Exception err) {
          ErrorLogger.logError(err, err);
      }
      return null;
    }

    @Override
    public void onBackgroundError(Exception err) {
      err.printStackTrace();
    }

    @Override
    public void onPostExecute(String result) {
      runOnUiThread(() -> {
        updateSearchResults();
      });
    }

    /**
     * Updates city search list items after receiving "search suggestions"
     * results.
     */
    void updateSearchResults() {
      // Only the newest task may change the list; a stale task skips the update but still logs the
      // request below.
      if (this == mLatestGeoTask) {
        // A failed newest task keeps the previous results; if none exist yet, the adapter is given
        // null.
        if (mResultMap != null) {
          mParsedJSONMap = mResultMap;
        }
        // notify adapter of updated result set
        mOnlineSearchAdapter.setListData(mParsedJSONMap);
        mOnlineSearchAdapter.notifyDataSetChanged();
      }
      DpCitySearchActivity.this.logRequestToWebServer();
    }
  }

  /**
   * Fills mCountryCodeMap from "code|name" lines; the map must already exist, and a repeated code
   * keeps the last name.
   */
  private void prepareCountryCodeMap() {
    InputStream countryCodeStream =
        this.getResources().openRawResource(R.raw.dp_country_codes);
    BufferedReader reader = new BufferedReader(new InputStreamReader(countryCodeStream));
    try {
      String line = reader.readLine();
      while (line != null) {
        String[] tokens = line.split("\\|");
        mCountryCodeMap.put(tokens[0], tokens[1]);
        line = reader.readLine();
      }
    } catch (IOException e) {
      ErrorReporter.report();
    }
  }

  /**
   * Rebuilds both Olson maps from scratch on each call from "id|name|offset" lines: mOlsonTzMap
   * keeps "name|offset" under the id, and mOlsonTzOffsetMap maps the name to the offset.
   */
  private void prepareOlsonTzMap() {
    // Prepare Olson time zone list.
    mOlsonTzMap = new SparseArray<>();
    mOlsonTzOffsetMap = new HashMap<>();
    InputStream inputStream =
        this.getResources().openRawResource(R.raw.dp_olson_tz);
    BufferedReader reader =
        new BufferedReader(new InputStreamReader(inputStream));
    try {
      String line = reader.readLine();
      while (line != null) {
        String[] tokens = line.split("\\|");
        int tz_id = Integer.parseInt(tokens[0], 10);
        mOlsonTzMap.put(tz_id, tokens[1] + '|' + tokens[2]);
        mOlsonTzOffsetMap.put(tokens[1], tokens[2]);
        line = reader.readLine();
      }
    } catch (IOException e) {
      ErrorReporter.report();
    }
  }

  /**
   * Fills mStateCodeMap from "country|state|name" lines keyed by the first two fields; the map
   * must already exist, which onCreate ensures.
   */
  private void prepareStateMap() {
    InputStream stateCodeStream =
        this.getResources().openRawResource(R.raw.dp_admin_codes);
    BufferedReader reader = new BufferedReader(new InputStreamReader(stateCodeStream));
    try {
      String line = reader.readLine();
      while (line != null) {
        String[] tokens = line.split("\\|");
        SerializablePair stateCodeKey = new SerializablePair(tokens[0], tokens[1]);
        mStateCodeMap.put(stateCodeKey, tokens[2]);
        line = reader.readLine();
      }
    } catch (IOException e) {
      ErrorReporter.report();
    }
  }
}
