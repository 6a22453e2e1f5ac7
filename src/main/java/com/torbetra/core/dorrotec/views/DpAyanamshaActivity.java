/*
 * Lists ayanamsha names from a string-array resource, narrows them as the user types, and returns
 * the value that matches the picked name to the caller. onCreate loads two arrays, names and
 * values, and treats them as parallel by index. The adapter shows the names, and a TextWatcher
 * passes each text change to an AyanamshaFilter over that adapter. A click maps the chosen name
 * back to its index, picks the value at that index, sets a RESULT_OK intent and finishes.
 */
package com.torbetra.core.dorrotec.views;

import a4.AyanamshaAdapter;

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
import java.util.List;
import java.util.Objects;

import a4.AyanamshaFilter;
import k4.BaseActivity;

public class DpAyanamshaActivity extends BaseActivity {
  public AyanamshaAdapter ayanamshaAdapter;

  @Override
  public void setToolbarTitle(String title) {
    TextView pageTitle = (TextView) findViewById(R.id.textview_title_bar_app_name);
    pageTitle.setText(title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ayanamsha_list);

    setupToolbar();

    String pageTitle = getString(R.string.toolbar_ayanamsha);
    setToolbarTitle(pageTitle);

    Resources resources = getApplicationContext().getResources();
    final String[] ayanamshaNames = resources.getStringArray(R.array.dorrotec_ayanamsha_options);
    final String[] ayanamshaValue = resources.getStringArray(R.array.dorrotec_ayanamsha_options_value);

    // Copies the names in resource order, so the adapter works on its own list rather than the
    // resource array.
    ArrayList<String> cities = new ArrayList<>();
    for (int i = 0; i < ayanamshaNames.length; i++) {
      cities.add(i, ayanamshaNames[i]);
    }

    final ListView searchListView = (ListView) findViewById(R.id.list_view_ayanamsha);
    ayanamshaAdapter = new AyanamshaAdapter(this, cities);
    searchListView.setAdapter(ayanamshaAdapter);
    searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter because position counts rows in the filtered list. For
        // example, if only the third name is left, position 0 yields that name, indexOf gives 2,
        // and ayanamshaValue[2] is returned.
        String ayanamsha = searchListView.getAdapter().getItem(position).toString();
        List<String> ayanamshaList = Arrays.asList(ayanamshaNames);
        // indexOf returns the first match, so the values array needs an entry at every index the
        // names array has.
        int ayanamshaPosition = ayanamshaList.indexOf(ayanamsha);
        String ayanamshaKey = ayanamshaValue[ayanamshaPosition];


        Intent resultIntent = new Intent();
        resultIntent.putExtra("kAyanamshaTypeStringKey", ayanamshaKey);
        resultIntent.putExtra("kRequestCode", 8);
        setResult(RESULT_OK, resultIntent);
        finish();
      }
    });

    EditText searchInput = (EditText) findViewById(R.id.edit_text_input_ayanamsha_search);
    final AyanamshaFilter filter = new AyanamshaFilter(ayanamshaAdapter);
    searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Objects.requireNonNull(ayanamshaAdapter);
        // Each change filters on the full current text, not only on the characters just typed.
        filter.filter(charSequence);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    getString(R.string.analytics_screen_dorrotec_ayanamsha);
  }
}
