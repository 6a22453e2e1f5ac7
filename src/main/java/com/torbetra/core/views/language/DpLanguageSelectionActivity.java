/*
 * Shows a language list and stores the chosen language before opening the Lanvomex screen. An
 * adapter is built from two string arrays, and the row whose native letter is "E" starts out
 * highlighted, while the stored key starts as "en". onLanguageItemClick changes the key and the
 * highlighted row. onNextButtonClick and onBackPressed both save the key, set the first-launch
 * flag and start the next activity. The list and adapter are created in onCreate, so the static
 * handlers rely on onCreate having run first.
 */
package com.torbetra.core.views.language;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.grid.fragment.ItemClickListener;
import com.torbetra.core.views.language.adapter.DpLanguageSelectionAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.popup.ClickDispatcher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.widget.AnalyticsLogger;

public final class DpLanguageSelectionActivity extends DpActivity {
  /**
   * Two-letter key saved as the app language; it stays "en" until onLanguageItemClick maps a
   * position to another key.
   */
  private String mLanguageKey = "en";
  private ListView mLanguageListView;
  private FloatingActionButton mLanguageFloatingButton;
  private DpLanguageSelectionAdapter mLanguageAdapter;

  private void includeContentViewLayout() {
    setContentView(R.layout.activity_language_selection);
  }

  /**
   * Writes the flag and the language to mSettings, then starts the next screen; finish() takes
   * this activity off the back stack, so pressing back on the next screen does not return here.
   */
  private void launchLanvomexActivity() {
    // Set the first launch flag
    mSettings.setFirstLaunchFlag();

    // Save the selected app language
    mSettings.setAppLanguage(mLanguageKey);

    // Launch the Lanvomex activity
    startActivity(new Intent(DpLanguageSelectionActivity.this, DpLanvomexActivity.class));
    finish();
  }

  public static void onNextButtonClick(
      DpLanguageSelectionActivity activity, View unusedView) {
    activity.launchLanvomexActivity();
  }

  /**
   * Maps a list position to a key: positions 0 to 11 each set a fixed code, so position 2 gives
   * "en", and any other position keeps the previous key while the adapter still highlights that
   * position.
   */
  public static void onLanguageItemClick(
      DpLanguageSelectionActivity activity,
      AdapterView<?> parent,
      View unusedView,
      int position,
      long unusedId) {
    // Update the language key on click
    switch (position) {
      case 0:
        activity.mLanguageKey = "as";
        break;
      case 1:
        activity.mLanguageKey = "bn";
        break;
      case 2:
        activity.mLanguageKey = "en";
        break;
      case 3:
        activity.mLanguageKey = "gu";
        break;
      case 4:
        activity.mLanguageKey = "hi";
        break;
      case 5:
        activity.mLanguageKey = "kn";
        break;
      case 6:
        activity.mLanguageKey = "ml";
        break;
      case 7:
        activity.mLanguageKey = "mr";
        break;
      case 8:
        activity.mLanguageKey = "or";
        break;
      case 9:
        activity.mLanguageKey = "sa";
        break;
      case 10:
        activity.mLanguageKey = "ta";
        break;
      case 11:
        activity.mLanguageKey = "te";
        break;
      default:
        break;
    }

    // Update the selected item in the list adapter
    activity.mLanguageAdapter.setSelectedPosition(position);
    // Forces the list to redraw its rows so the new selected position is shown.
    activity.mLanguageAdapter.notifyDataSetChanged();
  }

  private void populateLanguageList() {
    // Setup the adapter for the ListView
    String[] mLanguageList =
        getResources().getStringArray(R.array.lanvomex_language_options_with_native);
    // Both arrays go to the adapter, and the native-letter array also locates the default row.
    String[] mLanguageListNativeLetters =
        getResources().getStringArray(R.array.lanvomex_language_options_native_letters);
    mLanguageAdapter = new DpLanguageSelectionAdapter(this, mLanguageList, mLanguageListNativeLetters);
    mLanguageListView.setAdapter(mLanguageAdapter);

    // Set the default language to be English
    final int defaultLanguagePosition =
        Arrays.asList(mLanguageListNativeLetters).indexOf("E");
    // indexOf returns the first entry equal to "E", or -1 if none matches, and that same value
    // goes to both the list and the adapter.
    mLanguageListView.setSelection(defaultLanguagePosition);
    mLanguageAdapter.setSelectedPosition(defaultLanguagePosition);

    // Set item click listener
    mLanguageListView.setOnItemClickListener(new ItemClickListener(1, this));
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Back also saves the language and opens the Lanvomex screen, so leaving this screen always
    // stores a choice.
    launchLanvomexActivity();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Setup the basic values
    includeContentViewLayout();
    // updateToolbarTitle is overridden below, so this call also sets the tinted title icon.
    updateToolbarTitle(getResources().getString(R.string.language_select_title));

    // Setup the floating action button
    mLanguageFloatingButton = findViewById(R.id.fab_language_next);

    // Setup the language list
    mLanguageListView = findViewById(R.id.language_selector_list_view);
    // populateLanguageList calls setAdapter on mLanguageListView, so the list view must be found
    // first.
    populateLanguageList();

    // Setup listener for button click
    mLanguageFloatingButton.setOnClickListener(new ClickDispatcher(12, this));
  }

  @Override
  public void onResume() {
    super.onResume();

    // Log an analytics event
    final Map<String, String> extraEventData = new HashMap<>();
    // Runs on every resume, so returning to this screen logs another screen view.
    extraEventData.put("screen_class", "DpLanguageSelectionActivity");
    extraEventData.put(
        "screen_name",
        getString(R.string.analytics_screen_language_selection_activity));
    AnalyticsLogger.logScreenView(this, extraEventData);
  }

  @Override
  public void updateToolbarTitle(String title) {
    ImageView titleBarIcon = findViewById(R.id.imageview_title_bar_icon);
    Drawable titleBarIconDrawable =
        ResourcesCompat.getDrawable(
            getResources(), R.mipmap.icon_change_language, /* theme= */ null);
    // Throws NullPointerException at this point if the icon resource cannot be loaded, before it
    // reaches wrap.
    Objects.requireNonNull(titleBarIconDrawable);
    // Wrapping gives a drawable that DrawableCompat can tint on older platform versions; the tint
    // 0xFFFFFFFF is opaque white.
    titleBarIconDrawable = DrawableCompat.wrap(titleBarIconDrawable);
    DrawableCompat.setTint(titleBarIconDrawable, 0xFFFFFFFF);
    titleBarIcon.setImageDrawable(titleBarIconDrawable);
    super.updateToolbarTitle(title);
  }
}
