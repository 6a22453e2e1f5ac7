/*
 * Shows the human-readable ayanamsha names from a string-array resource in a list, narrows the
 * list as the user types in a search field, and returns the chosen entry's value string to the
 * calling activity. The names and the values come from two parallel arrays, so the entry at index
 * i in one matches the entry at index i in the other. A click takes the item from the adapter,
 * finds its position in the full name array, and then reads the value at that same position. The
 * result is sent with RESULT_OK before the activity finishes.
 */
package com.torbetra.core.kundali.views;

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

import shared.analytics.tracking.util.AnalyticsUtil;
import shared.app.core.base.BaseActivity;
import shared.app.core.kundali.views.list.AyanamshaFilter;
import shared.app.core.kundali.views.list.AyanamshaListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class DaAyanamshaActivity extends BaseActivity {

    /** Ayanamsha list adapter. */
    public AyanamshaListAdapter adapter;

    /**
     * Sets title in toolbar.
     *
     * @param title will be set into title bar.
     */
    @Override
    public void setToolbarTitle(String title) {
        // The view is looked up on each call, so this works only after setContentView has
        // installed the layout, as onCreate does before it calls this method.
        TextView titleText = findViewById(R.id.textview_title_bar_app_name);
        titleText.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ayanamsha_list);

        // Setup toolbar.
        setupToolbar();
        setToolbarTitle(getString(R.string.toolbar_ayanamsha));

        // Extract ayanamsha types.
        Resources res = getApplicationContext().getResources();
        // The click handler depends on these two arrays staying aligned: name i of the options
        // array is the label for value i of the value array.
        String[] ayanamshaStrings = res.getStringArray(
                R.array.dorrotec_ayanamsha_options);
        final String[] ayanamshaValStrings = res.getStringArray(
                R.array.dorrotec_ayanamsha_options_value);

        // Filling the input array list with human-readable ayanamsha.
        ArrayList<String> ayanamshaList = new ArrayList<String>();
        // The names are copied in resource order, so before any filtering a list position equals
        // its index in ayanamshaStrings.
        for (int i = 0; i < ayanamshaStrings.length; i++) {
            ayanamshaList.add(i, ayanamshaStrings[i]);
        }

        ListView listView = findViewById(R.id.list_view_ayanamsha);
        final ListView listViewFinal = listView;
        adapter = new AyanamshaListAdapter(this, ayanamshaList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            /** {@inheritDoc} */
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The item is taken from the adapter at the clicked position and then looked up by
                // its text in the full name array, so the returned value does not depend on where
                // the item sits in a narrowed list.
                Object clickedElement = (Object)
                        listViewFinal.getAdapter().getItem(position);
                String displayName = clickedElement.toString();

                // For example, a name stored at index 3 of the name array returns the value at
                // index 3 of the value array; if two names were equal, the first one's value would
                // always be used.
                int index = Arrays.asList(ayanamshaStrings)
                        .indexOf(displayName);
                String selectedElement = ayanamshaValStrings[index];

                // Send back the control to caller activity.
                Intent intent = new Intent();
                // The caller reads the chosen value from the result under this key.
                intent.putExtra("kDpAyanamshaTypeStringKey",
                        selectedElement);
                setResult(RESULT_OK, intent);

                finish();
            }
        });

        EditText editText = findViewById(R.id.edit_text_input_ayanamsha_search);

        final AyanamshaFilter filter = new AyanamshaFilter(adapter);
        editText.addTextChangedListener(new TextWatcher() {
            /** {@inheritDoc} */
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            /** {@inheritDoc} */
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every keystroke with the same filter, so the list follows the current
                // text.
                filter.filter(s);
            }

            /** {@inheritDoc} */
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();

        // Mark dorrotec ayanamsha selection screen shown.
        getString(R.string.analytics_screen_dorrotec_ayanamsha);
        AnalyticsUtil.sendScreenView(mTracker);

    }

}
