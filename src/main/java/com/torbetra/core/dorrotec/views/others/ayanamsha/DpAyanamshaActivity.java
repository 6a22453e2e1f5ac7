/*
 * Lists the ayanamsha names from a string array resource, lets the user narrow them by typing, and
 * returns the chosen one's value to the caller. The names and values arrays are parallel: a tapped
 * name is found in names, and the entry at the same index in values is sent back with RESULT_OK
 * before the activity finishes. Each change in the search box goes through one AyanamshaFilter
 * built on the list adapter. setToolbarTitle writes into the title bar text view, and onResume
 * logs a screen view.
 */
package com.torbetra.core.dorrotec.views.others.ayanamsha;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbetra.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.widget.AnalyticsLogger;
import com.torbetra.core.dorrotec.views.BaseActivity;
import ui.ayanamsha.AyanamshaFilter;
import ui.ayanamsha.AyanamshaListAdapter;

public class DpAyanamshaActivity extends BaseActivity {
    public AyanamshaListAdapter ayanamshaAdapter;

    @Override
    public final void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.textview_title_bar_app_name)).setText(title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ayanamsha_list);
        setupToolbar();
        setToolbarTitle(getString(R.string.toolbar_ayanamsha));

        Resources resources = getApplicationContext().getResources();
        // values must line up with names index by index and have at least as many entries, because
        // a name's index is used to read its value.
        final String[] names = resources.getStringArray(R.array.dorrotec_ayanamsha_options);
        final String[] values = resources.getStringArray(R.array.dorrotec_ayanamsha_options_value);

        ArrayList<String> ayanamshaList = new ArrayList<>();
        // The names are copied in their resource order into a list that the adapter receives.
        for (int i = 0; i < names.length; i++) {
            ayanamshaList.add(i, names[i]);
        }

        final ListView listView = (ListView) findViewById(R.id.list_view_ayanamsha);

        ayanamshaAdapter = new AyanamshaListAdapter(this, ayanamshaList);
        listView.setAdapter(ayanamshaAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The name is read through the list's adapter at the tapped position, and the
                // value is then looked up by that name, not by the position.
                String clickedItem = listView.getAdapter().getItem(position).toString();
                // If the tapped item is names[3], indexOf gives 3 and values[3] is sent; with
                // duplicate names the first match wins.
                String valueToSend = values[Arrays.asList(names).indexOf(clickedItem)];

                Intent callingIntent = new Intent();
                callingIntent.putExtra("kAyanamshaTypeStringKey", valueToSend);
                // The result carries request code 6, the one the form reads ayanamsha picks under.
                callingIntent.putExtra("kRequestCode", 6);
                // The result is set before finish so the caller receives it when this activity
                // closes.
                setResult(Activity.RESULT_OK, callingIntent);
                finish();
            }
        });

        EditText editTextSearchAyanamsha
                = (EditText) findViewById(R.id.edit_text_input_ayanamsha_search);
        final AyanamshaFilter ayanamshaFilter = new AyanamshaFilter(ayanamshaAdapter);
        editTextSearchAyanamsha.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // One filter serves every text change, so its requests run in order.
                ayanamshaFilter.filter(s);
            }
        });
    }

    /**
     * Runs on every resume, so each return to this list logs another screen view.
     */
    @Override
    public final void onResume() {
        super.onResume();

        final String screenClass = "DpAyanamshaActivity";
        final String screenName = getString(R.string.analytics_screen_dorrotec_ayanamsha_list);
        Map<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("screen_class", screenClass);
        eventAttributes.put("screen_name", screenName);
        AnalyticsLogger.logScreenView(this, eventAttributes);
    }
}
