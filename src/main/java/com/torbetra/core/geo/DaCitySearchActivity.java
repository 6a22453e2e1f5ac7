/*
 * Lets the user pick a city, either from an online search or from geo data bundled as raw
 * resources, and then passes the chosen city's details on. The result of c0.g(this) picks the mode
 * in onCreate. When it is true, each text change starts a CityLookupTask whose results fill
 * cityResults for onlineCityAdapter. Otherwise the country, admin, geo and timezone files are read
 * into maps, and a CityListAdapter filters display strings locally. One item click listener serves
 * both modes: it builds a nine-element list (id, name, admin, country, latitude, longitude,
 * elevation, timezone name, offset) and either returns it as the activity result or sends it to
 * DaCityAddActivity, depending on launchedActivityKey.
 */
package com.torbetra.core.geo;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import c.u.c0;

import com.torbetra.core.R;
import com.torbetra.core.views.language.DpLanguageSelectionActivity;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import app.core.common.activity.BaseActivity;
import app.core.common.config.AppConfig;
import app.core.common.geo.CityResultsUpdater;
import app.core.common.geo.adapter.CityListAdapter;
import app.core.common.geo.adapter.OnlineCityAdapter;
import app.core.common.util.KeyPair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity to search city.
 */
public class DaCitySearchActivity extends BaseActivity {
    /** City adapter for setting database information. */
    public CityListAdapter cityAdapter;
    /** Key of the screen which launched this activity. */
    public String launchedActivityKey;
    /** Search text input. */
    public EditText searchInput;
    /** Adapter for online search results. */
    public OnlineCityAdapter onlineCityAdapter;
    /** Online search results, key is list position. */
    public Map<Integer, ArrayList<String>> cityResults;
    /** The last lookup started; only its results reach cityResults. */
    private CityLookupTask latestLookup;

    /** Countries names map. */
    public Map<String, String> countryNames;
    /** Administrative names map. */
    public Map<KeyPair<String, String>, String> adminNames;
    /** TimeZones map, tag is index and value is timezone name and offset. */
    public SparseArray<String> timezoneNamesById;
    /** geoRecords map, tag is geonameid and value is full geo data. */
    public SparseArray<String[]> geoRecordsById;

    /** TimeZones map, name is timezone name and value is timezone offset. */
    public HashMap<String, String> timezoneOffsetsByName;

    /**
     * Besides setting the title text, this override swaps the toolbar icon to the city search icon
     * and calls refreshTitleBar before the text is written.
     */
    @Override
    public void setTitle(String title) {
        ImageView toolbarLogo =
                (ImageView)findViewById(R.id.imageview_title_bar_icon);
        toolbarLogo.setImageResource(R.mipmap.icon_actionbar_city_search);
        refreshTitleBar();
        ((TextView) findViewById(R.id.textview_title_bar_app_name))
                .setText(title);
    }

    @Override
    public void onBackPressed() {
        // When a language choice is still pending, the language selection screen is started before
        // this activity finishes; finish runs in both cases.
        if (AppConfig.languageSelectionPending) {
            startActivity(new Intent(this, DpLanguageSelectionActivity.class));
        }
        finish();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_search);

        setupTitleBar();

        String activityTitle = getString(R.string.anchor_city_search);
        setTitle(activityTitle);

        // Extras may be absent. In that case launchedActivityKey stays null, and the click handler
        // then saves the city and opens DaCityAddActivity instead of returning a result.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.launchedActivityKey =
                    (String) bundle.get("kDpLaunchedActivityKey");
        }

        ListView citiesListView =
                (ListView) findViewById(R.id.listview_city_search);

        this.searchInput = (EditText) findViewById(R.id.edittext_city_search);

        // The map is created before either branch, so the online adapter, the click listener and
        // every CityLookupTask share this one instance; tasks clear and refill it in place rather
        // than replacing it.
        this.cityResults = new HashMap<>();

        if (c0.g(this)) {
            onlineCityAdapter = new OnlineCityAdapter(this, cityResults);
            citiesListView.setAdapter(onlineCityAdapter);

            this.searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s,
                                          int start, int before, int count) {
                    // The query is built from the whole current text, URL-encoded by Uri.encode,
                    // not from the changed range, so each request stands on its own.
                    StringBuilder urlParams =
                            new StringBuilder(
                                    "https://www.city-search.example/dkphp/" +
                                            "dp-geo/dp-city-srch.php?search=");
                    urlParams.append(Uri.encode(searchInput.getText().toString()));

                    CityLookupTask task =
                            new CityLookupTask();
                    // Every text change starts its own task. Only the latest one writes into the
                    // shared cityResults map.
                    latestLookup = task;
                    task.execute(urlParams.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s,
                                                int start,
                                                int count,
                                                int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            // keep soft keyboard hidden initially
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // city variables
            String id;
            String[] geoRecord;

            ArrayList<String> list = new ArrayList<>();
            this.countryNames = new HashMap<>();
            this.adminNames = new HashMap<>();
            this.geoRecordsById = new SparseArray<>();
            // The timezone maps are loaded before the geo file is read, but geo lines keep only a
            // timezone index; names and offsets are resolved from timezoneNamesById at click time.
            this.loadOlsonTimezones();

            // open file resource
            InputStream inputStream =
                    getResources().openRawResource(R.raw.dp_country_codes);
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(inputStream));

            String line;
            try {
                line = bufferedReader.readLine();
                // An IOException ends the loop and keeps whatever was read so far; the admin and
                // geo reads below behave the same way.
                while (line != null) {
                    // code + '|' + country
                    String[] tokens = line.split("\\|");
                    this.countryNames.put(tokens[0], tokens[1]);
                    line = bufferedReader.readLine();
                }
            } catch (IOException exception) {
                // Don't do anything now.
            }

            inputStream = getResources().openRawResource(R.raw.dp_admin_codes);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));
            try {
                line = bufferedReader.readLine();
                while (line != null) {
                    // code + '|' + adminCode + '|' + admin name
                    String[] tokens = line.split("\\|");
                    // The key order is (country code, admin code). The geo loop below builds its
                    // lookup key in the same order from tokens[3] and tokens[2], so both places
                    // must stay aligned for admin names to be found.
                    KeyPair<String, String> keyPair =
                            new KeyPair<>(tokens[0], tokens[1]);
                    this.adminNames.put(keyPair, tokens[2]);
                    line = bufferedReader.readLine();
                }
            } catch (IOException exception) {
                // Don't do anything now.
            }

            inputStream = getResources().openRawResource(R.raw.dp_geo_db);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));
            try {
                line = bufferedReader.readLine();
                while (line != null) {
                    // geonameid + '|' + name + '|' + adminCode + '|'
                    // + code + '|'
                    // + lat + '|' + long + '|' + dem + '|' + timezone index
                    String[] tokens = line.split("\\|");

                    // get id
                    int tempId = Integer.parseInt(tokens[0], 10);
                    id = tokens[0];
                    geoRecord = tokens;

                    // The whole token array is kept by geonameid, so the click handler can rebuild
                    // the record from a row's tag without reading the file again.
                    geoRecordsById.put(tempId, geoRecord);

                    String city = tokens[1];
                    KeyPair<String, String> keyCountryCode =
                            new KeyPair<>(tokens[3], tokens[2]);

                    String tempAdmin =
                            this.adminNames.get(keyCountryCode);

                    String country =
                            this.countryNames.get(tokens[3]);

                    // For the name Springfield, admin Ohio, country United States and id 123, the
                    // entry becomes Springfield<br><small>Ohio, United States</small>|123. When no
                    // admin entry exists, the admin part and its comma are left out.
                    String cityAdmin = city + "<br>";
                    cityAdmin = cityAdmin + "<small>";
                    if (tempAdmin != null) {
                        cityAdmin = cityAdmin + tempAdmin + ", ";
                    }
                    cityAdmin = cityAdmin + country + "</small>";

                    cityAdmin = cityAdmin + "|";
                    cityAdmin += id;
                    list.add(cityAdmin);
                    line = bufferedReader.readLine();
                }
            } catch (IOException exception) {
                // Don't do anything now.
            }

            this.cityAdapter = new CityListAdapter(this, list);
            citiesListView.setAdapter(this.cityAdapter);

            // add event listener
            final CityListAdapter.CityListFilter cityListFilter = cityAdapter.new CityListFilter();
            this.searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    cityListFilter.filter(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s,
                                              int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // set search selected item action
        citiesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // place record
                ArrayList<String> result = new ArrayList<>();
                String[] geoRecord;
                String country;
                String admin;
                String[] timezone;


                // onlineCityAdapter is assigned only in the online branch, so a non-null value
                // means the clicked row comes from cityResults, keyed by list position.
                if (onlineCityAdapter != null) {
                    // Online mode never loads the timezone maps in onCreate, so they are read here
                    // on every click to look up the offset by timezone name; a name absent from
                    // the resource gives a null offset.
                    loadOlsonTimezones();
                    ArrayList<String> list;
                    list = cityResults.get(position);
                    // Only slots 0, 1, 4, 5 and 6 are filled, because admin and country come
                    // straight from the online list; slots 2, 3 and 7 stay null and are not read
                    // below.
                    geoRecord = new String[8];
                    geoRecord[0] = list.get(0);
                    geoRecord[1] = list.get(1);
                    admin = list.get(2);
                    country = list.get(3);
                    geoRecord[4] = list.get(4);
                    geoRecord[5] = list.get(5);
                    geoRecord[6] = list.get(6);
                    timezone = new String[2];
                    timezone[0] = list.get(7);
                    timezone[1] =
                            timezoneOffsetsByName.get(timezone[0]);
                } else {
                    // get city identifier
                    TextView cityView = (TextView) view.findViewById(
                            R.id.textview_search_city_string);
                    // The row's tag holds the geonameid as decimal text; parseInt throws if it is
                    // not numeric, and an unknown id makes geoRecordsById return null.
                    String tag = (String)cityView.getTag();
                    int geonameId = Integer.parseInt(tag, 10);
                    geoRecord = geoRecordsById.get(geonameId);
                    // Field 7 of a geo line is the key into timezoneNamesById, whose value has the
                    // form name|offset.
                    int tzDbIndex = Integer.parseInt(geoRecord[7], 10);

                    KeyPair<String, String> keyPair =
                            new KeyPair<>(geoRecord[3], geoRecord[2]);
                    admin = adminNames.get(keyPair);
                    // An offline city with no admin entry gets an empty admin name rather than
                    // null, so that slot of the result always holds a string.
                    if (admin == null) {
                        admin = "";
                    }

                    country = countryNames.get(geoRecord[3]);
                    String timeZoneNameOffset =
                            timezoneNamesById.get(tzDbIndex);
                    // timezone has 2 parts:
                    // timezone name + '|' + timezone offset
                    timezone = timeZoneNameOffset.split("\\|");
                }

                // populate all data
                result.add(geoRecord[0]);   // geonameid
                result.add(geoRecord[1]);   // city name
                result.add(admin);          // admin name
                result.add(country);        // country name
                result.add(geoRecord[4]);   // lat
                result.add(geoRecord[5]);   // long
                result.add(geoRecord[6]);   // elevation
                result.add(timezone[0]);    // timezone name
                result.add(timezone[1]);    // timezone offset

                // finally return data according to the activity
                if (launchedActivityKey != null) {
                    // Only these three launcher keys, matched without regard to case, receive the
                    // list as an activity result; any other non-null key leaves the activity open
                    // and returns nothing.
                    if (launchedActivityKey.equalsIgnoreCase(
                            "kDpFragmentDorrotec")
                            || launchedActivityKey.equalsIgnoreCase(
                            "kDpFragmentDorrotecMatch")
                            || launchedActivityKey.equalsIgnoreCase(
                            "kDpFragmentUserLorsanix")) {
                        // populate intent and finish the activity
                        Intent cityDataIntent = new Intent();
                        cityDataIntent.putStringArrayListExtra(
                                "kDpCityGeoDataArrayKey", result);
                        setResult(RESULT_OK, cityDataIntent);
                        finish();
                    }
                } else {
                    // record current city's geo data
                    geoDataManager.saveCityGeoData(getBaseContext(), result);

                    // initialize
                    DaNativeInterface natInfObj =
                            new DaNativeInterface(DaCitySearchActivity.this);
                    // The native interface is created and initialized with this activity after the
                    // city data is saved and before DaCityAddActivity starts.
                    natInfObj.initialize();

                    // open city add activity
                    ArrayList<String> tzList;
                    tzList = new ArrayList<>(
                            timezoneNamesById.size());
                    // The loop walks keys 1 through size(), so the list follows timezone id order.
                    // This expects the ids in the resource to run from 1 without gaps, because a
                    // missing key adds a null entry.
                    for (int i = 1; i <= timezoneNamesById.size(); i++) {
                        tzList.add(timezoneNamesById.get(i));
                    }

                    Intent intent = new Intent(getApplicationContext(),
                            DaCityAddActivity.class);
                    intent.putExtra(
                            "kDpCityGeoDataArrayKey", result);
                    intent.putExtra("kDpLaunchedActivityKey",
                            "kDpActivityCitySearch");
                    intent.putExtra("kDpOlsonTimezonesListKey", tzList);
                    startActivity(intent);

                    // finish removes the search screen, so going back from DaCityAddActivity does
                    // not return here.
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getString(R.string.analytics_screen_search_city);
        // analytics screen view
        d.a.b.a.a.a(this.screenTracker);
    }

    /**
     * Reads and loads timezones list.
     */
    public final void loadOlsonTimezones() {
        // Both maps are replaced, not cleared, so every call rebuilds them from the raw resource.
        // For a line with id 3 and name Europe/Paris, key 3 maps to Europe/Paris|offset, and
        // Europe/Paris maps to the offset alone.
        this.timezoneNamesById = new SparseArray<>();
        this.timezoneOffsetsByName = new HashMap<>();
        // load timezones data in map
        // load timezones (Olson Timezones) name from res
        InputStream inputStream =
                getResources().openRawResource(R.raw.dp_olson_tz);
        BufferedReader bufferedReader =
                new BufferedReader(new InputStreamReader(inputStream));

        String line;
        try {
            line = bufferedReader.readLine();
            while (line != null) {
                // id +  '|' + name + '|' + timezone offset
                String[] tokens = line.split("\\|");

                // get id
                int index = Integer.parseInt(tokens[0], 10);

                // name | timezone offset
                String temp = tokens[1] + "|" + tokens[2];
                timezoneNamesById.put(index, temp);
                // A name that appears on more than one line keeps the offset from its last line,
                // while each id keeps its own entry in timezoneNamesById.
                timezoneOffsetsByName.put(tokens[1], tokens[2]);

                line = bufferedReader.readLine();
            }
        } catch (IOException exception) {
            // Don't do anything now.
        }
    }

    /**
     * Fetches city search results in background.
     */
    public class CityLookupTask extends AsyncTask<String, String, String> {
        /** Results read in the background, applied to cityResults on the main thread. */
        private Map<Integer, ArrayList<String>> fetchedResults;

        /**
         * Reads the whole response into one string, parses it and fills a local map. On any
         * exception, including a missing geonames array (optJSONArray then returns null and
         * length() throws), fetchedResults stays null and cityResults is left unchanged. The
         * String result is always null; the data travels through fetchedResults instead.
         */
        @Override
        public String doInBackground(String... params) {
            // try-with-resources closes the reader and the stream on both normal and failing
            // paths; the reader's buffer size is 8 chars.
            try (InputStream stream = c0.d(params[0]);
                 BufferedReader reader =
                        new BufferedReader(
                                new InputStreamReader(stream, "UTF-8"), 8)) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String json = sb.toString();

                JSONObject root = new JSONObject(json);
                JSONArray geonames =
                        root.optJSONArray("geonames");
                int length = geonames.length();
                // Built apart and copied into cityResults on the main thread, so keys 0..n-1
                // line up with list positions.
                Map<Integer, ArrayList<String>> fetched = new HashMap<>();
                for (int i = 0; i < length; i++) {
                    JSONObject city = geonames.getJSONObject(i);
                    ArrayList<String> place = new ArrayList<>();
                    // Eight fields are added in the order the click handler reads them by index:
                    // id, name, state, country, latitude, longitude, elevation and Olson name.
                    // optString gives an empty string for a missing key.
                    place.add(
                            city.optString("dpcity_id"));
                    place.add(city.optString("city_name"));
                    place.add(city.optString("city_state"));
                    place.add(city.optString("cntry_name"));
                    place.add(city.optString("city_lat"));
                    place.add(city.optString("city_long"));
                    place.add(city.optString("city_elevation"));
                    place.add(city.optString("city_olson"));

                    fetched.put(i, place);
                }
                fetchedResults = fetched;
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // onPostExecute runs on the main thread, so cityResults changes only there. A task
            // that was superseded by a newer one fails the latestLookup check and is dropped, even
            // if it finishes last.
            if (fetchedResults != null && this == latestLookup) {
                cityResults.clear();
                cityResults.putAll(fetchedResults);
            }
            // The updater is given this task and runs whether or not the fetched results were
            // applied.
            runOnUiThread(new CityResultsUpdater(this));
        }
    }
}
