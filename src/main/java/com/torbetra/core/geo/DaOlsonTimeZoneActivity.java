/*
 * Shows the Olson timezone list from a raw resource, filters it as the user types and returns the
 * chosen timezone to the caller. onCreate reads id|name|offset lines into timezones, copies them
 * in id order into the list behind timezoneAdapter, and then attaches a click listener and a text
 * watcher. A click splits the chosen name|offset entry and sends both parts back as the activity
 * result before finishing.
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

import app.core.common.activity.BaseActivity;
import app.core.common.geo.adapter.TimezoneAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Activity to search Olson time zone.
 */
public class DaOlsonTimeZoneActivity extends BaseActivity {
    /** Filterable list adapter for the views. */
    public TimezoneAdapter timezoneAdapter;

    /** Timezones map, key is index and value is timezone name and offset. */
    public SparseArray<String> timezones;

    /** View for displaying the Olson timezones. */
    public ListView timezoneList;

    @Override
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.textview_title_bar_app_name))
            .setText(title);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olson_time_zone);

        setupTitleBar();

        String activityTitle = getString(R.string.toolbar_olson_timezone_list);
        setTitle(activityTitle);

        timezoneList = (ListView) findViewById(R.id.list_continent_search);

        EditText searchInput =
                (EditText) findViewById(R.id.input_continent_search);

        this.timezones = new SparseArray<>();

        // For each line, the stored value joins name and offset with a pipe so the click handler
        // can split them apart again. An IOException ends reading and keeps the entries read so
        // far.
        InputStream is = getResources().openRawResource(R.raw.dp_olson_tz);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        String line;
        try {
            line = br.readLine();
            while (line != null) {
                // id +  '|' + name + '|' + timezone offset
                String[] tokens = line.split("\\|");

                // get id
                int index = Integer.parseInt(tokens[0], 10);

                // name | timezone offset
                timezones.put(index, tokens[1] + "|" + tokens[2]);

                line = br.readLine();
            }
        } catch (IOException e) {
            // Don't do anything now.
        }

        ArrayList<String> list1;
        list1 = new ArrayList<>(timezones.size());
        // Keys are read from 1 through size(), so the list follows id order; this expects ids in
        // the resource to start at 1 with no gaps, otherwise null entries are added.
        for (int i = 1; i <= timezones.size(); i++) {
            list1.add(timezones.get(i));
        }

        this.timezoneAdapter = new TimezoneAdapter(this, list1);
        timezoneList.setAdapter(this.timezoneAdapter);

        timezoneList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The entry is taken from the adapter attached to the list view at the clicked
                // position, not from list1.
                String item = timezoneList.getAdapter().getItem(position).toString();
                // For the entry Europe/Paris|offset, tz[0] is Europe/Paris and tz[1] is the
                // offset; an entry without a pipe would make tz[1] throw.
                String[] tz = item.split("\\|");
                Intent intent = new Intent();
                intent.putExtra("kDpOlsonTimezoneStringKey", tz[0]);
                intent.putExtra("kDpOlsonTzOffsetStringKey", tz[1]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // add event listener
        final TimezoneAdapter.TimezoneFilter timezoneFilter = timezoneAdapter.new TimezoneFilter();
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The list is filtered again on every text change by the same filter, using the
                // whole current text.
                timezoneFilter.filter(s);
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

    @Override
    public void onResume() {
        super.onResume();
        getString(R.string.analytics_screen_dorrotec_olson_timezone);
        // analytics screen view
        d.a.b.a.a.a(this.screenTracker);
    }
}
