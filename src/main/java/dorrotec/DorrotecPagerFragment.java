/*
 * Shows one dorrotec (the record in dorrotecState.data) with its date, time, location, name,
 * running dasha lords, anchor charts and a child pager of graha and bhava cards.
 * checkForActivityIntent picks the record, prepareForViewPagerSetup builds the helpers, fills the
 * header views and runs the first load, and setPagerActivityCreatedAddon wires the toolbar, tabs
 * and click listeners. loadDorrotecData sends one native query and parses its rows into
 * dorrotecState: planet positions on the record and per (division, graha) caches in valueMap.
 * Record changes from the list, from database sync or from a reset go through refreshDorrotec or
 * resetToDefaultDorrotec. Those call notifyDorrotecChanged, which reloads the data, rebinds the
 * charts and posts the event to peers through mPostman. Most methods dereference
 * dorrotecState.data, so they need checkForActivityIntent and setDorrotecDateTime to have run
 * first.
 */
package dorrotec;

import app.animation.FabAnimator;
import app.astro.Ayanamsha;
import app.astro.Bhava;
import app.astro.ChartHolder;
import app.astro.DashaLevel;
import app.astro.Division;
import app.astro.Graha;
import app.astro.DorrotecData;
import app.astro.PlanetPosition;
import app.astro.Rashi;
import app.auth.DorrotecDaoImpl;
import app.prediction.DorrotecAnchorBinder;
import app.constants.Destination;
import app.dasha.TabSelectedAction;
import app.date.CalendarState;
import app.date.DateFormatter;
import errors.ErrorReporter;
import app.eventlinks.SerializablePair;
import app.fab.DetailsViewHolder;
import app.fab.FabClickListener;
import app.fab.FabExpandListener;
import app.fab.FabTouchListener;
import app.model.BaseRecord;
import app.welroro.DateTimeValue;
import app.welroro.GeoLocation;
import app.welroro.DorrotecPart;
import app.welroro.LanvomexQuery;
import datetimepicker.SlideDateTimePickerBuilder;
import app.support.CompatUtils2;
import app.support.CompatUtils;
import command.SyncCommand;
import app.ui.common.ItemState;
import dialogs.DialogUtils;
import app.ui.dialog.DisplayConfig;
import astro.AstroUtils;
import app.widget.AnalyticsLogger;
import dorrotec.cache.DorrotecHelper;
import dorrotec.cache.MapCache;
import dorrotec.graha.bhava.GrahaBhavaPagerFragment;
import dorrotec.spinner.DivisionSelectionListener;
import dorrotec.spinner.GrahaSelectionListener;
import dorrotec.spinner.DorrotecSpinnerController;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.graha_position.DpGrahaPositionsListActivity;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import com.torbetra.core.views.widgets.setting_toolbar.DpDorrotecToolbar;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State is kept in public fields so the helpers built with a reference to this fragment can reach
 * it. For example, setSpinnerListeners reads displayConfig through a spinner controller's fragment
 * field.
 */
public class DorrotecPagerFragment
    extends DpPagerFragment {
  public static final int kDefaultIndex = 0;

  /**
   * When non-null, openDateTimePickerDialog starts from this date. When null, it parses dateString
   * and timeString instead.
   */
  public Date pickerDate;
  /**
   * Parsed together with timeString using the pattern dd/MM/yyyy HH:mm:ss. Written by
   * getDefaultDorrotec and setDorrotecDateTime, and reformatted for display only when it is
   * exactly 10 characters long.
   */
  public String dateString;
  /**
   * Time half of the text pair parsed with dateString. It is written at the same points as
   * dateString.
   */
  public String timeString;
  public DetailsViewHolder fabMenu;
  public DorrotecDaoImpl dorrotecStore;
  /**
   * Lord code from field 1 of the running maha dasha row, or null when no row carried the running
   * flag.
   */
  public String mYoginiDashaWidgetDashaString;
  /**
   * Lord code from field 1 of the running antara dasha row. updateDashaViews writes names only
   * when this and the maha code are both non-null.
   */
  public String mYoginiDashaWidgetAntaraDashaString;
  public DpDorrotecSettings dorrotecSettings;
  /**
   * Native generator that turns a built query string into result rows. It is created in
   * prepareForViewPagerSetup and used by both loadDorrotecData and findRunningDasha.
   */
  public DaNativeInterface mJyotishGenerator;
  /**
   * Holds the active record in data plus the computed caches: valueMap keyed by (division, graha)
   * pairs, currentPair during parsing, and hexPattern for filtering graha codes.
   */
  public DorrotecHelper dorrotecState;
  /**
   * Main-looper handler that runs refreshRunnable. It stays null until prepareForViewPagerSetup
   * runs, which is why onDestroy checks it.
   */
  public Handler refreshHandler;
  public TabLayout tabLayout;
  /**
   * Binds the primary and secondary chart layouts and captions. It must exist before
   * setPagerActivityCreatedAddon calls bindDorrotecAnchors.
   */
  public DorrotecAnchorBinder chartViews;
  public DpDorrotecToolbar toolbarHelper;
  /**
   * Built with argument 1 and paired with the graha selection listener.
   */
  public DorrotecSpinnerController primarySelector;
  /**
   * Built with argument 0 and paired with the division selection listener.
   */
  public DorrotecSpinnerController secondarySelector;
  /**
   * Set to layout "primary" in portrait and "conjoined" otherwise. loadDorrotecData reads both its
   * layout and its division to shape the query.
   */
  public DisplayConfig displayConfig;
  /**
   * Created in setPagerActivityCreatedAddon. setCurrentDateTime and the picker dialog depend on
   * that having happened.
   */
  public DateTimePickedListener mDtPickerListener;

  /**
   * Registered as a field initializer because the activity result API requires registration before
   * the fragment is created. Results are handed to a DorrotecResultHandler bound to this fragment.
   */
  public final ActivityResultLauncher<Intent> citySearchLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new DorrotecResultHandler(this));

  /**
   * A single Runnable instance, so the removeCallbacks call in onDestroy matches exactly the
   * object that was posted.
   */
  public final Runnable refreshRunnable = this::refreshDashaWidget;

  public DorrotecPagerFragment() {
  }

  /**
   * Gatekeeper for the edit action. It shows a no-internet dialog, or an authorization toast, or
   * asks the FAB menu holder to open the editor.
   */
  public static void requestEdit(DorrotecPagerFragment fragment) {
    // A positive remote id marks a cloud dorrotec. Editing one offline shows only the no-internet
    // message.
    boolean isSyncSupported = fragment.dorrotecState.data.cloudId > 0L;
    if (isSyncSupported && !CompatUtils.isNetworkAvailable(fragment.requireContext())) {
      ItemState message = new ItemState();
      message.description = fragment.requireContext().getString(R.string
                                                                    .string_no_internet_error);
      DialogUtils.showDialog(fragment.requireActivity(), message);
    }
    else if (!fragment.mParentActivity.isSignedInOnCloud()
             && 0L != fragment.dorrotecState.data.cloudId) {
      // Reached when the network is available or the cloud id is not positive, the cloud id is
      // non-zero, and there is no cloud sign-in. The toast depends on whether a device sign-in
      // still exists.
      DpActivity activity = fragment.mParentActivity;
      if (activity.isSignedInOnDevice()) {
        Toast.makeText(fragment.requireContext(),
                       R.string.auth_drik_reauthorization_message,
                       Toast.LENGTH_LONG).show();
      }
      else {
        Toast.makeText(fragment.requireContext(),
                       R.string.cloud_dorrotec_edit_needs_authorization_message,
                       Toast.LENGTH_LONG).show();
      }
    }
    else {
      // Only a record with cloud id 0, or one whose owner is signed in on the cloud, gets here.
      DetailsViewHolder details = fragment.fabMenu;
      details.editDorrotec();
    }
  }

  /**
   * Answers a "dorrotec-full-refresh" post: the graha and bhava cards are built again from the
   * reloaded data, on the tab that is selected.
   */
  public final void reloadDorrotec() {
    // getSelectedTabPosition returns -1 when no tab is selected, and Math.max turns that into 0.
    // Before initTabs has run, tabLayout is null and the first tab is used.
    int selected = (null == tabLayout) ? 0 : Math.max(0, tabLayout.getSelectedTabPosition());
    showGrahaBhavaCardsPager(selected);
  }

  /**
   * Reads the running maha dasha of the active dorrotec and, within it, the running antara dasha,
   * and shows both lords. Rows are "level|lordCode|start|end|running".
   */
  public final void refreshDashaWidget() {
    // The maha lookup must succeed before the antara lookup can run, because the antara query
    // reads the maha lord from dorrotec.entries.
    DorrotecData dorrotec = dorrotecState.data;
    String[] maha = findRunningDasha(dorrotec, DashaLevel.kMahaDasha);
    String[] antara = null;
    if (null != maha) {
      // The running maha period is stored under kMahaDasha so findRunningDasha can take its lord
      // as the graha of the antara query.
      ChartHolder period = new ChartHolder();
      period.chart = Graha.grahaFromCodeString(maha[1]);
      // Fields 2 and 3 are whitespace-separated with the time first and the date second. The time
      // gains ":00" as seconds, so "10:15 D" becomes date D and time "10:15:00".
      String[] start = maha[2].split("\\s+");
      String[] end = maha[3].split("\\s+");
      period.entries.add(new DateTimeValue(start[1], start[0] + ":00", 2));
      period.entries.add(new DateTimeValue(end[1], end[0] + ":00", 2));
      dorrotec.entries.put(DashaLevel.kMahaDasha, period);
      antara = findRunningDasha(dorrotec, DashaLevel.kAntaraDasha);
    }
    // Both codes are reassigned on every run, so a failed lookup clears them to null.
    // updateDashaViews then leaves the two text views showing their previous text.
    mYoginiDashaWidgetDashaString = (null == maha) ? null : maha[1];
    mYoginiDashaWidgetAntaraDashaString = (null == antara) ? null : antara[1];
    updateDashaViews();
  }

  /**
   * Returns the pipe-split fields of the first result row whose fifth field is "1", or null when
   * no row has that flag.
   */
  private String[] findRunningDasha(DorrotecData dorrotec, DashaLevel level) {
    LanvomexQuery query = new LanvomexQuery(requireContext());
    // Common parameters come from the generator. The fields set next select the dasha service, the
    // level and the record.
    mJyotishGenerator.setCommonParams(query);
    query.serviceGroup = 5;
    query.dorrotecType = 3;
    query.dashaDivision = level;
    query.primaryLocation = dorrotec;
    // For every level other than maha, the query names the maha lord read from entries.
    // refreshDashaWidget must store that entry before asking for the antara level.
    if (DashaLevel.kMahaDasha != level) {
      query.graha = dorrotec.entries.get(DashaLevel.kMahaDasha).chart;
    }
    for (String row : mJyotishGenerator.getJyotishaData(query.buildQueryString())) {
      String[] fields = row.split("\\|");
      // Field 4 is the running flag. The length check keeps that index in range for short rows.
      if (fields.length > 4 && "1".equals(fields[4])) {
        return fields;
      }
    }
    return null;
  }

  public static DpActivity getParentActivity(DorrotecPagerFragment fragment) {
    return fragment.mParentActivity;
  }

  /**
   * Inform the components about a change in the dorrotec longitude format.
   */
  public final void notifyLongitudeFormatChanged() {
    // Update the layout for all kinds of events.
    displayConfig.updateLayout(this.requireContext());

    // Peers receive a two-element list: the event id, then the active dorrotec.
    ArrayList<Object> events = new ArrayList<>();
    // Unlike notifyDorrotecChanged, nothing is reloaded and no chart is rebound here. Only the
    // layout update and this post happen.
    String eventId = "dorrotec-longitude-format-changed";
    events.add(eventId);
    events.add(dorrotecState.data);
    mPostman.deliverPostToPeers(events);
  }

  /**
   * Inform the components about a change in the dorrotec display configuration.
   */
  public final void notifySpinnerItemChanged() {
    // Data is reloaded before the chart is rebound so the binder sees caches for the new spinner
    // selection. heartData is kept, and the dasha widget is not refreshed.
    loadDorrotecData();
    refreshDorrotecChart();

    // Send a message that anything related to the dorrotec panels can listen to this message.
    ArrayList<Object> eventClassifier = new ArrayList<>();
    eventClassifier.add("dorrotec-spinner-item-changed");
    eventClassifier.add(dorrotecState.data);
    mPostman.deliverPostToPeers(eventClassifier);
  }

  /**
   * Sets the item selection listeners on the graha and division spinners.
   */
  public void setSpinnerListeners() {
    // Each spinner gets its listener together with the displayConfig read through its controller's
    // fragment. The primary controller feeds the graha listener, the secondary one the division
    // listener.
    DorrotecSpinnerController grahaSpinnerControl = this.primarySelector;
    DisplayConfig displayConfig = grahaSpinnerControl.fragment.displayConfig;
    Spinner grahaSpinner = grahaSpinnerControl.firstSpinner;
    grahaSpinner.setOnItemSelectedListener(new GrahaSelectionListener(grahaSpinnerControl,
                                                                      false, grahaSpinner,
                                                                      displayConfig
    ));

    DorrotecSpinnerController divisionSpinnerControl = this.secondarySelector;
    displayConfig = divisionSpinnerControl.fragment.displayConfig;
    Spinner divisionSpinner = divisionSpinnerControl.firstSpinner;
    divisionSpinner.setOnItemSelectedListener(
        new DivisionSelectionListener(divisionSpinnerControl,
                                      divisionSpinner,
                                      displayConfig
        ));
  }

  /**
   * Sets the titles on the various detail tabs
   */
  public void setTabTitles() {
    // getTabAt returns null for a missing index, so requireNonNull fails at once if this runs
    // before initTabs has added both tabs.
    TabLayout.Tab tab = tabLayout.getTabAt(0);
    Objects.requireNonNull(tab).setText(getTabTitle(0));

    tab = tabLayout.getTabAt(1);
    Objects.requireNonNull(tab).setText(getTabTitle(1));
  }

  @Override
  public final void checkForActivityIntent(Bundle savedBundle) {
    // The intent's serialized record wins over the one kept in mAppContext. If both are null, data
    // stays null until setDorrotecDateTime builds a default.
    FragmentActivity activity = requireActivity();
    Intent caller = activity.getIntent();

    DorrotecData initialList =
        CompatUtils2.getSerializableExtra(caller, "kSerializedListItemKey", DorrotecData.class);

    // Fall back to the saved dorrotec when the activity intent carries none.
    if (null == initialList) {
      initialList = mAppContext.dorrotecData;
    }

    // A new helper is created on every call, so caches from an earlier setup are dropped along
    // with it.
    dorrotecState = new DorrotecHelper(requireContext());
    dorrotecState.data = initialList;

    mParentActivity.suggestSignIn();
  }

  /**
   * Create a dorrotec data initialized from current settings.
   *
   * @return Dorrotec set up with the given date and time and the configured ayanamsha.
   */
  public final DorrotecData getDefaultDorrotec(GregorianCalendar initialDate) {
    // This also overwrites dateString and timeString, so the date views and the picker follow the
    // default record.
    dateString = DateFormatter.formatDate(initialDate);
    timeString = DateFormatter.formatTime(initialDate);

    DorrotecData defaultDorrotec = new DorrotecData(this.getContext());
    DateTimeValue dorrotecDateTime = defaultDorrotec.dateTime;
    dorrotecDateTime.date = dateString;
    dorrotecDateTime.setTime(timeString);

    // The ayanamsha always comes from settings. setDorrotecToolbar and resetToDefaultDorrotec read
    // the same setting.
    defaultDorrotec.ayanamsha =
        Ayanamsha.fromLabel(dorrotecSettings.getAstroAyanamshaType());

    return defaultDorrotec;
  }

  @Override
  public final GregorianCalendar getFirstPageDate() {
    return mAppContext.copySelectedDate();
  }

  @Override
  public final void handleCloudListItemsDatabaseUpdate(List eventOrType) {
    // Element 1 is the command and element 2 the record. Insert only stores the record, while
    // update and delete also affect the shown dorrotec if it is the active one.
    SyncCommand eventType = (SyncCommand) eventOrType.get(1);
    if (SyncCommand.kInsert == eventType) {
      BaseRecord dataItem = (BaseRecord) eventOrType.get(2);
      dorrotecStore.saveListItem(dataItem);
    }
    else if (SyncCommand.kUpdate == eventType) {
      BaseRecord dataItem = (BaseRecord) eventOrType.get(2);
      dorrotecStore.saveListItem(dataItem);

      // In case we updated the dorrotec which is active in the interface, we reflect the changes.
      if (this.dorrotecState.data.localId == dataItem.localId) {
        // The record is cast to DorrotecData. refreshDorrotec then chooses between a full reload
        // and copying only the name and id.
        refreshDorrotec((DorrotecData) dataItem);
      }
    }
    else if (SyncCommand.kDelete == eventType) {
      BaseRecord dataItem = (BaseRecord) eventOrType.get(2);
      dorrotecStore.deleteListItem(dataItem);

      // In case we are deleting the active dorrotec from interface, we revert to the default.
      if (this.dorrotecState.data.localId == dataItem.localId) {
        // The active record is replaced by an unsaved one for the current moment, and the full
        // refresh follows.
        resetToDefaultDorrotec();
      }
    }
  }

  @Override
  public final void handleDeviceListItemsDatabaseUpdate(List eventOrType) {
    // Device updates do not write through the DAO here. Only the active dorrotec is refreshed or
    // reset.
    SyncCommand eventType = (SyncCommand) eventOrType.get(1);
    // Inserts are ignored here, and nothing is written through dorrotecStore.
    if (SyncCommand.kUpdate == eventType) {
      BaseRecord dataItem = (BaseRecord) eventOrType.get(2);

      // In case we updated the dorrotec which is active in the interface, we reflect the changes.
      if (this.dorrotecState.data.localId == dataItem.localId) {
        refreshDorrotec((DorrotecData) dataItem);
      }
    }
    else if (SyncCommand.kDelete == eventType) {
      BaseRecord dataItem = (BaseRecord) eventOrType.get(2);

      // In case we are deleting the active dorrotec from interface, we revert to the default.
      if (this.dorrotecState.data.localId == dataItem.localId) {
        resetToDefaultDorrotec();
      }
    }
  }

  /**
   * Serve the selection of an item from the dorrotec list activity.
   *
   * @param eventOrType Request details with embedded selected list item
   */
  @Override
  public final void handleSelectedDorrotecFromList(List eventOrType) {
    // Element 1 carries the selected dorrotec. refreshDorrotec then decides whether a full reload is
    // needed.
    refreshDorrotec((DorrotecData) eventOrType.get(1));
  }

  @Override
  public final boolean isToolbarVisible() {
    return toolbarHelper.isToolbarVisible();
  }

  public void initTabs() {
    // Exactly two tabs are added before titling. setTabTitles and setupTabListeners both index
    // tabs 0 and 1.
    View pagerFragmentView = requireView();
    this.tabLayout = pagerFragmentView.findViewById(R.id.tab_layout_graha_bhava_details_switcher);
    TabLayout tabs = this.tabLayout;
    TabLayout.Tab tab = tabs.newTab();
    tabs.addTab(tab);

    tabs = this.tabLayout;
    tab = tabs.newTab();
    tabs.addTab(tab);

    setTabTitles();
  }

  /**
   * Resets the dorrotec to the current date and time.
   */
  public final void resetToDefaultDorrotec() {
    // The calendar is forced to the present moment before the default dorrotec is built from it.
    GregorianCalendar now = mAppContext.copyCurrentDate();
    // setTime replaces the instant but keeps the calendar's own time zone and settings.
    Date today = new Date();
    now.setTime(today);

    DorrotecHelper dorrotecState = this.dorrotecState;
    DorrotecData currentList = getDefaultDorrotec(now);
    dorrotecState.data = currentList;

    DpDorrotecSettings dorrotecSettings = this.dorrotecSettings;
    Ayanamsha ayanamshaType = Ayanamsha.fromLabel(dorrotecSettings.getAstroAyanamshaType());
    // The toolbar ayanamsha comes from the same setting getDefaultDorrotec used, so the toolbar
    // and the record agree.
    toolbarHelper.resetToolbarAyanamsha(ayanamshaType);

    // Header views are redrawn from the new record first. notifyDorrotecChanged then clears
    // heartData, reloads, posts the dasha refresh, rebinds the charts and notifies peers.
    setDorrotecDateTime();
    updateGeoDetails();
    updateNameAndButtons();
    notifyDorrotecChanged("dorrotec-full-refresh", true);
  }

  public final void updateGeoDetails() {
    View pagerFragmentView = requireView();
    LinearLayout geoDetailsLayout =
        pagerFragmentView.findViewById(R.id.layout_chart_geo_details);
    TextView locationNameTextView =
        pagerFragmentView.findViewById(R.id.textview_location_value);
    TextView latitudeTextView =
        pagerFragmentView.findViewById(R.id.textview_geo_latitude_value);
    TextView longitudeTextView =
        pagerFragmentView.findViewById(R.id.textview_geo_longitude_value);
    TextView timezoneTextView =
        pagerFragmentView.findViewById(R.id.textview_geo_timezone_value);

    // Apply the theme background and text colour on the view elements.
    LayerDrawable background = mThemeUtils.getChartBackground();
    geoDetailsLayout.setBackground(background);

    int contentTextColor = mThemeUtils.getContentTextColor();
    GeoLocation geoLocation = this.dorrotecState.data.metadata;

    // The shown location name comes from mLocalizerUtils, looked up by geoId together with the
    // whole record.
    int sign = geoLocation.geoId;
    String locationSign = mLocalizerUtils.getLocationNameFrom(sign, this.dorrotecState.data);

    // Locale.US keeps a dot as the decimal separator before localizeNumerals converts the digits.
    // For example, latitude 28.6139 becomes "28.61, " and the trailing comma joins it to the
    // longitude shown beside it.
    String latitude =
        String.format(Locale.US, "%.2f", geoLocation.latitude) + ", ";
    String longitude =
        String.format(Locale.US, "%.2f", geoLocation.longitude);

    // The offset is passed as Double.toString text, so 5.5 goes in as "5.5" before formatOffset
    // and numeral localization.
    String delta = Double.toString(geoLocation.tzOffset);
    delta = AstroUtils.formatOffset(delta);
    String zoneOffset =
        mLocalizerUtils.localizeNumerals(delta);
    // The label is the Olson zone id, a comma, then the localized offset. It gets no content text
    // colour, unlike the location name.
    String zone = geoLocation.olsonTz + ", " + zoneOffset;

    locationNameTextView.setText(locationSign);
    locationNameTextView.setTextColor(contentTextColor);

    latitude = mLocalizerUtils.localizeNumerals(latitude);
    latitudeTextView.setText(latitude);
    longitude = mLocalizerUtils.localizeNumerals(longitude);
    longitudeTextView.setText(longitude);
    timezoneTextView.setText(zone);
  }

  public final boolean onBackPressed() {
    DetailsViewHolder handler = this.fabMenu;
    boolean handled = false;

    // An expanded FAB menu takes the back press first. Navigation to the list happens only when
    // the menu was already collapsed.
    if (handler.isExpanded) {
      handler.collapseFabMenu();
      handled = true;
    }

    if (handled) {
      return true;
    }

    // A saved dorrotec (item id > 0) goes back to the list. For an unsaved one, false is returned
    // so the caller handles back.
    if (this.dorrotecState.data.localId > 0) {
      mParentActivity.buildActivityView(Destination.kDorrotecList);
      handled = true;
    }

    return handled;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    return inflater.inflate(R.layout.content_dorrotec_pager_fragment, container, false);
  }

  @Override
  public final void onDestroy() {
    // Removing the extra keeps a recreated fragment from reopening the list item instead of the
    // saved dorrotec.
    FragmentActivity activity = requireActivity();
    Intent intentArg = activity.getIntent();
    intentArg.removeExtra("kSerializedListItemKey");

    // refreshHandler is null when prepareForViewPagerSetup never ran. Removing the pending
    // runnable stops a queued dasha refresh from touching a dead view.
    if (null != refreshHandler) {
      Runnable callback = this.refreshRunnable;
      refreshHandler.removeCallbacks(callback);
    }

    super.onDestroy();
  }

  @Override
  public final void onPrepareOptionsMenu(Menu menu) {
    // Set visibility off for the note menu items that do not apply for dorrotec details view.
    MenuItem notesItem = menu.findItem(R.id.action_add_note);
    MenuItem showNotesItem = menu.findItem(R.id.action_show_notes);

    // findItem returns null when the current menu has no item with that id, so each item is
    // checked separately.
    if (null != notesItem) {
      notesItem.setVisible(false);
    }

    if (null != showNotesItem) {
      showNotesItem.setVisible(false);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Track the screen view for analytics.
    trackScreenView();
  }

  @Override
  public final void onSaveInstanceState(Bundle savingState) {
    super.onSaveInstanceState(savingState);

    // This is the fallback read by checkForActivityIntent when the intent carries no dorrotec.
    this.mAppContext.dorrotecData = this.dorrotecState.data;
  }

  @Override
  public final void onViewCreated(View viewInstance, Bundle instanceState) {
    super.onViewCreated(viewInstance, instanceState);

    // The provider is tied to the view lifecycle at the CREATED state. Its menu entries therefore
    // go away when the view is destroyed.
    mParentActivity.addMenuProvider(new DorrotecMenuProvider(this),
                                    this.getViewLifecycleOwner(), Lifecycle.State.CREATED
    );
  }

  public final void openDateTimePickerDialog(int pickerCode) {
    int pickerColor = mThemeUtils.getContentTextColor();

    FragmentActivity activity = requireActivity();
    FragmentManager manager = activity.getSupportFragmentManager();

    // A parse failure is reported and leaves currentDate null, so the picker opens with no initial
    // date.
    Date currentDate = pickerDate;
    if (null == currentDate) {
      try {
        SimpleDateFormat dtParser = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        String dateTime = dateString + " " + timeString;
        currentDate = dtParser.parse(dateTime);
      } catch (ParseException e) {
        ErrorReporter.report();
      }
    }

    DateTimePickedListener listener = this.mDtPickerListener;
    SlideDateTimePickerBuilder picker = new SlideDateTimePickerBuilder(manager);
    picker.listener = listener;
    picker.initialDate = currentDate;
    // No minimum or maximum is set, so any moment can be picked.
    picker.minDate = null;
    picker.maxDate = null;
    picker.showTime = true;
    picker.showDate = false;

    picker.themeResId = R.style.AppTheme;
    picker.themeColor = pickerColor;
    // The request code is handed back to mDtPickerListener, so one listener can tell which view
    // opened the picker.
    picker.requestCode = pickerCode;
    picker.show();
  }

  public final void updateNameAndButtons() {
    View fragmentView = requireView();
    TextView nameTile = fragmentView.findViewById(R.id.textview_dorrotec_name_value);
    ImageView saveButton = fragmentView.findViewById(R.id.imageview_save_dorrotec);
    ImageView editButton = fragmentView.findViewById(R.id.imageview_edit_dorrotec);

    int contentTextColor = mThemeUtils.getContentTextColor();
    nameTile.setTextColor(contentTextColor);

    DorrotecData dorrotec = this.dorrotecState.data;
    // Item id > 0 marks a stored dorrotec. It shows its name and the edit button, while an unsaved
    // one shows the placeholder name and the save button.
    boolean isDorrotecSaved = dorrotec.localId > 0;
    if (isDorrotecSaved) {
      dorrotec = this.dorrotecState.data;
      nameTile.setText(dorrotec.name);
      saveButton.setVisibility(View.GONE);
      editButton.setVisibility(View.VISIBLE);
    }
    else {
      FragmentActivity activity = requireActivity();
      String dorrotecName = activity.getString(R.string.dorrotec_name_unsaved);
      nameTile.setText(dorrotecName);
      saveButton.setVisibility(View.VISIBLE);
      editButton.setVisibility(View.GONE);
    }
  }

  @Override
  public final void prepareForViewPagerSetup() {

    // The binder keeps a reference back to this fragment. The four views assigned below must be
    // set before bindDorrotecAnchors runs.
    this.chartViews = new DorrotecAnchorBinder(3);
    this.chartViews.dorrotecPagerFragment = this;

    View pagerFragmentView = requireView();
    LinearLayout primaryChartLayout =
        pagerFragmentView.findViewById(R.id.linear_layout_chart_view);
    LinearLayout extendedChartLayout =
        pagerFragmentView.findViewById(R.id.linear_layout_chart_view_ext);

    TextView primaryContainerTitle = pagerFragmentView.findViewById(R.id.text_view_chart_caption);
    TextView extendedContainerTitle =
        pagerFragmentView.findViewById(R.id.text_view_chart_caption_ext);

    this.chartViews.primaryGrahaDorrotecLinearLayout = primaryChartLayout;
    this.chartViews.secondaryGrahaDorrotecLinearLayout = extendedChartLayout;
    this.chartViews.primaryInfluenceTextView = primaryContainerTitle;
    this.chartViews.secondaryInfluenceTextView = extendedContainerTitle;

    // The handler uses the main looper, so refreshRunnable always runs on the UI thread.
    Looper looper = Looper.getMainLooper();
    this.refreshHandler = new Handler(looper);

    Context context = getContext();
    DaNativeInterface nativeGenerator = new DaNativeInterface(context);
    this.mJyotishGenerator = nativeGenerator;

    DpDorrotecSettings dorrotecSettings =
        DpDorrotecSettings.getSingletonInstance(getContext());
    this.dorrotecSettings = dorrotecSettings;

    DpActivity activity = this.mParentActivity;
    this.dorrotecStore = new DorrotecDaoImpl(activity);

    this.fabMenu = new DetailsViewHolder(this);

    context = requireContext();
    DisplayConfig displayConfig = new DisplayConfig();
    Resources resources = context.getResources();
    Configuration configuration = resources.getConfiguration();
    // Portrait uses "primary", and landscape or an undefined orientation uses "conjoined". With
    // "primary", loadDorrotecData asks for only the first anchor graha and division. With
    // "conjoined", it sends both full lists.
    String layout = "primary";
    int currentOrientation = configuration.orientation;
    if (Configuration.ORIENTATION_PORTRAIT != currentOrientation) {
      layout = "conjoined";
    }
    displayConfig.layout = layout;
    displayConfig.division = DorrotecPart.kDivision;
    this.displayConfig = displayConfig;

    // Argument 1 goes to the primary controller and 0 to the secondary one. setSpinnerListeners
    // depends on that pairing.
    DorrotecSpinnerController spinnerControl = new DorrotecSpinnerController(this, 1);
    this.primarySelector = spinnerControl;

    spinnerControl = new DorrotecSpinnerController(this, 0);
    this.secondarySelector = spinnerControl;

    // This must run before the spinners and loadDorrotecData, because it creates the default
    // dorrotec when none exists.
    setDorrotecDateTime();

    spinnerControl = this.primarySelector;
    // The spinners are set up only after setDorrotecDateTime, so they always find a non-null
    // record.
    spinnerControl.setupSpinners();

    spinnerControl = this.secondarySelector;
    spinnerControl.setupSpinners();

    updateGeoDetails();
    updateNameAndButtons();
    // The first load runs after the header views are drawn. The dasha refresh that follows reads
    // data this load does not touch, but it needs the record and the generator.
    loadDorrotecData();
    Handler handler = this.refreshHandler;
    Runnable callback = this.refreshRunnable;
    // The refresh is posted rather than called, so it runs on a later pass of the main looper
    // after this setup has returned.
    handler.post(callback);

    initTabs();

    // A new DorrotecResultHandler receives peer posts while the view lifecycle owner is active.
    mPostman.receivePostForPeers().observe(this.getViewLifecycleOwner(),
                                           new DorrotecResultHandler(this));
  }

  public final void updateDashaViews() {
    View fragmentView = this.requireView();
    TextView dasaLordTextView =
        fragmentView.findViewById(R.id.textview_dorrotec_dasha_value);
    TextView antaraLordTextView =
        fragmentView.findViewById(R.id.textview_dorrotec_antara_dasha_value);

    // If either code is null, both text views keep whatever they showed before.
    String dasaCodeString = this.mYoginiDashaWidgetDashaString;
    String antaraDasaCodeString = mYoginiDashaWidgetAntaraDashaString;
    if ((null != dasaCodeString) && (null != antaraDasaCodeString)) {
      Graha dasaLord = Graha.grahaFromCodeString(dasaCodeString);
      Graha antaraLord = Graha.grahaFromCodeString(antaraDasaCodeString);

      FragmentActivity activity = this.getActivity();
      String dasaLordName = Graha.getName(activity, dasaLord);
      String antaraLordName = Graha.getName(activity, antaraLord);

      dasaLordTextView.setText(dasaLordName);
      antaraLordTextView.setText(antaraLordName);
    }
  }

  /**
   * Builds four titles from the first two anchor divisions and returns one by index; any index
   * other than 0 to 3 gives "". setTabTitles uses only 0 and 1, which both use division 0, so
   * index 1 gives the bhava template filled with that division's title.
   */
  public final String getTabTitle(int index) {
    String tabTitle = "";

    DpDorrotecSettings dorrotecSettings = this.dorrotecSettings;

    ArrayList<Division> divisions = dorrotecSettings.getDorrotecAnchorDivisionList();

    Context context = requireContext();
    // The anchor division list must hold at least two entries, because get(1) below is always
    // evaluated.
    Division division = divisions.get(0);
    HashMap<Division, Integer> titleMap = Division.titleResIds;
    Integer titleId = titleMap.get(division);
    if (null == titleId) {
      titleId = 0;
    }
    String dasamsaTitle = context.getString(titleId);

    context = requireContext();
    division = divisions.get(1);
    titleId = titleMap.get(division);
    if (null == titleId) {
      titleId = 0;
    }
    String navamsaTitle = context.getString(titleId);

    String grahaDetailsTabTitleTemplate = getString(R.string.dorrotec_graha_details_tab);
    String bhavaDetailsTabTitleTemplate = getString(R.string.dorrotec_bhava_details_tab);

    // Locale.US makes the template formatting independent of the device locale.
    Locale locale = Locale.US;
    String dasamsaGrahaDetailsTabTitle =
        String.format(locale, grahaDetailsTabTitleTemplate, dasamsaTitle);
    String dasamsaBhavaDetailsTabTitle =
        String.format(locale, bhavaDetailsTabTitleTemplate, dasamsaTitle);
    String navamsaGrahaDetailsTabTitle =
        String.format(locale, grahaDetailsTabTitleTemplate, navamsaTitle);
    String navamsaBhavaDetailsTabTitle =
        String.format(locale, bhavaDetailsTabTitleTemplate, navamsaTitle);

    switch (index) {
      case 0:
        tabTitle = dasamsaGrahaDetailsTabTitle;
        break;

      case 1:
        tabTitle = dasamsaBhavaDetailsTabTitle;
        break;

      case 2:
        tabTitle = navamsaGrahaDetailsTabTitle;
        break;

      case 3:
        tabTitle = navamsaBhavaDetailsTabTitle;
        break;

      default:
        break;
    }

    return tabTitle;
  }

  public final void refreshDorrotecChart() {
    DorrotecAnchorBinder chartViews = this.chartViews;
    chartViews.bindDorrotecAnchors();
  }

  public final void openGrahaPositionsList() {
    FragmentActivity activity = getActivity();
    Intent intent = new Intent(activity, DpGrahaPositionsListActivity.class);
    // The record travels under the same intent key that checkForActivityIntent reads, together
    // with mAppContext under its own key.
    intent.putExtra("kSerializedListItemKey", this.dorrotecState.data);
    intent.putExtra("kAppContextKey", mAppContext);
    startActivity(intent);
  }

  public final void setCurrentDateTime() {
    GeoLocation currentLocation = this.dorrotecState.data.metadata;

    // Process the current date and time.
    String timeZoneId = currentLocation.olsonTz;
    // The wall-clock fields are read in the dorrotec's own time zone and then set on a device-zone
    // calendar. The resulting Date therefore shows the location's local time. For example, at
    // 12:00 UTC with "Asia/Kolkata" it shows 17:30 in the device zone.
    TimeZone geoTimeZone = TimeZone.getTimeZone(timeZoneId);
    Calendar currentDate = new GregorianCalendar(geoTimeZone);

    int day = currentDate.get(Calendar.DAY_OF_MONTH);
    int month = currentDate.get(Calendar.MONTH);
    int year = currentDate.get(Calendar.YEAR);
    int hours = currentDate.get(Calendar.HOUR_OF_DAY);
    int minutes = currentDate.get(Calendar.MINUTE);

    // Calendar.set leaves the seconds and milliseconds of the current instant untouched, so only
    // the minute fields are copied exactly.
    currentDate = Calendar.getInstance();
    currentDate.set(year, month, day, hours, minutes);
    Date currentDt = currentDate.getTime();
    // The result goes through the same listener as a picker choice, so it is handled exactly like
    // a user-picked date.
    mDtPickerListener.onDateTimeSet(currentDt);
  }

  /**
   * Sets the values for the date and the time text views
   *
   * @param currentDate The calendar instance for the current date and time.
   */
  public final void setDateAndTimePickers(GregorianCalendar currentDate) {
    View fragmentView = this.requireView();
    TextView currentDateTextView = fragmentView.findViewById(R.id.textview_current_date);
    TextView currentTimeTextView = fragmentView.findViewById(R.id.textview_current_time);

    HashMap<String, Boolean> flags = new HashMap<>();
    flags.put("suppress-zero", true);
    flags.put("short-weekday", true);
    String currentDateString = dateString;
    // Only a 10-character dateString, such as one in dd/MM/yyyy form, is reformatted from the
    // calendar with zero suppression and a short weekday. Any other length is shown as stored.
    if (10 == currentDateString.length()) {
      currentDateString = mDtFormatter.formatCalendarWithOptions(currentDate, flags);
    }
    String currentTimeString = mDtFormatter.formatTime(currentDate);

    // Only the classic theme sets the content text colour. Other themes keep the colours already
    // on the views.
    if (mIsClassicTheme) {
      int contentTextColor = mThemeUtils.getContentTextColor();
      currentDateTextView.setTextColor(contentTextColor);
      currentTimeTextView.setTextColor(contentTextColor);
    }

    GradientDrawable background = mThemeUtils.getDateTimeDrawable();
    currentDateTextView.setBackground(background);

    background = mThemeUtils.getDateTimeDrawable();
    currentTimeTextView.setBackground(background);

    currentDateTextView.setText(currentDateString);
    currentTimeTextView.setText(currentTimeString);
  }

  @Override
  public final void setDatePickerDate(int year, int month, int day) {
    // The picked year, month and day are ignored. The views are always reset to the present moment
    // at the record's location.
    setCurrentDateTime();
  }

  public final void setDorrotecDateTime() {
    GregorianCalendar currentDate;

    // With no dorrotec, a default one is built from the current calendar, so every later step can
    // dereference dorrotecData.
    DorrotecData dorrotecList = this.dorrotecState.data;
    if (null == dorrotecList) {
      // In this branch, getDefaultDorrotec sets dateString and timeString itself.
      currentDate = mAppContext.copyCurrentDate();
      DorrotecData defaultDorrotec = getDefaultDorrotec(currentDate);
      this.dorrotecState.data = defaultDorrotec;
    }
    else {
      DateTimeValue dateTime = dorrotecList.dateTime;
      dateString = dateTime.date;
      timeString = dateTime.time;

      // If parsing fails, the error is reported and the calendar keeps the present moment, which
      // the views then show.
      currentDate =
          (GregorianCalendar) Calendar.getInstance();

      try {
        SimpleDateFormat dtParser = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        String dateTime2 = dateString + " " + timeString;
        Date currentDt = dtParser.parse(dateTime2);
        currentDate.setTime(currentDt);
      } catch (Exception e) {
        ErrorReporter.report();
      }
    }

    setDateAndTimePickers(currentDate);
  }

  public void setDorrotecToolbar() {
    Context context = getContext();
    this.toolbarHelper = new DpDorrotecToolbar(context);

    DpDorrotecSettings dorrotecSettings = this.dorrotecSettings;
    String ayanamshaType = dorrotecSettings.getAstroAyanamshaType();

    DorrotecData currentList = this.dorrotecState.data;

    // A stored dorrotec keeps its own ayanamsha. An unsaved one takes the one configured in
    // settings.
    Ayanamsha ayanamsha = (currentList.localId > 0L)
        ? currentList.ayanamsha
        : Ayanamsha.fromLabel(ayanamshaType);

    DpDorrotecToolbar dpToolbar = this.toolbarHelper;
    // The ayanamsha is set before createDorrotecToolbar builds the views, and the fragment is
    // attached last.
    dpToolbar.setToolbarAyanamsha(ayanamsha);

    View view = requireView();
    dpToolbar.createDorrotecToolbar(view);

    dpToolbar.setFragment(this);
  }

  @Override
  public final void setPageExpansionAnimation() {
    DetailsViewHolder holder = this.fabMenu;

    FabAnimator animator = new FabAnimator();
    holder.animator = animator;

    // Every FAB view is looked up under the holder's rootView, not under this fragment's view.
    View rootView = holder.rootView;
    FloatingActionButton actionButton =
        rootView.findViewById(R.id.fab_jalrovio_app);
    holder.fabButton = actionButton;

    LinearLayout fabGroupContainer =
        rootView.findViewById(R.id.layout_fab_group_container);
    holder.fabGroupContainer = fabGroupContainer;

    LinearLayout fabExpandLayout =
        rootView.findViewById(R.id.layout_fab_expand_view);
    holder.fabExpandView = fabExpandLayout;

    LinearLayout fabLocationLayout =
        rootView.findViewById(R.id.layout_fab_location);
    holder.fabLocation = fabLocationLayout;

    LinearLayout fabOtherDorrotecLayout =
        rootView.findViewById(R.id.layout_fab_other_dorrotec);
    holder.fabOtherDorrotec = fabOtherDorrotecLayout;

    LinearLayout fabSaveDorrotecLayout =
        rootView.findViewById(R.id.layout_fab_save_dorrotec);
    holder.fabSaveDorrotec = fabSaveDorrotecLayout;

    LinearLayout fabEditDorrotecLayout =
        rootView.findViewById(R.id.layout_fab_edit_dorrotec);
    holder.fabEditDorrotec = fabEditDorrotecLayout;

    LinearLayout fabCloseDorrotecLayout =
        rootView.findViewById(R.id.layout_fab_close_dorrotec);
    holder.fabCloseDorrotec = fabCloseDorrotecLayout;

    View expandView = holder.fabExpandView;
    Context context = holder.context;
    DpSettings settings = DpSettings.getSingletonInstance(context);
    Resources resources = context.getResources();
    Configuration config = resources.getConfiguration();
    // The expand listener gets the ad containers, the shared settings and the orientation at the
    // moment of setup. It does not react to later rotation.
    boolean isLandscape = Configuration.ORIENTATION_LANDSCAPE == config.orientation;
    ViewGroup bannerAdUnit = rootView.findViewById(R.id.layout_toolbar);
    ViewGroup cardAdUnit = rootView.findViewById(R.id.layout_admob_unit);
    View.OnClickListener listener = new FabExpandListener(holder,
                                                     cardAdUnit, bannerAdUnit, settings,
                                                     isLandscape);
    expandView.setOnClickListener(listener);

    fabOtherDorrotecLayout = holder.fabOtherDorrotec;
    // Action codes passed to FabClickListener: 0 main button, 1 save, 2 close, 3 location, 4 other
    // dorrotec, 5 edit.
    listener = new FabClickListener(holder, 4);
    fabOtherDorrotecLayout.setOnClickListener(listener);

    fabLocationLayout = holder.fabLocation;
    listener = new FabClickListener(holder, 3);
    fabLocationLayout.setOnClickListener(listener);

    fabSaveDorrotecLayout = holder.fabSaveDorrotec;
    listener = new FabClickListener(holder, 1);
    fabSaveDorrotecLayout.setOnClickListener(listener);

    fabEditDorrotecLayout = holder.fabEditDorrotec;
    listener = new FabClickListener(holder, 5);
    fabEditDorrotecLayout.setOnClickListener(listener);

    fabCloseDorrotecLayout = holder.fabCloseDorrotec;
    listener = new FabClickListener(holder, 2);
    fabCloseDorrotecLayout.setOnClickListener(listener);

    AppCompatActivity activity = holder.activity;
    ActionBar supportActionBar = activity.getSupportActionBar();
    holder.actionBar = supportActionBar;
    ActionBar actionBar = holder.actionBar;
    // requireNonNull fails at once if the activity has no support action bar. Without that check,
    // setHomeButtonEnabled would be called on null.
    Objects.requireNonNull(actionBar);
    actionBar.setHomeButtonEnabled(true);

    View decorView = activity.findViewById(R.id.toolbar);
    Toolbar toolbar = (Toolbar) decorView;
    holder.toolbar = toolbar;

    FloatingActionButton fabButton = holder.fabButton;
    listener = new FabClickListener(holder, 0);
    fabButton.setOnClickListener(listener);

    LinearLayout groupContainer = holder.fabGroupContainer;
    View.OnTouchListener touchListener = new FabTouchListener(0, holder);
    groupContainer.setOnTouchListener(touchListener);

    // A holder still marked as expanded is collapsed, so each setup starts with the menu closed.
    boolean isExpanded = holder.isExpanded;
    if (isExpanded) {
      holder.collapseFabMenu();
    }
  }

  @Override
  public final void setPageSelectedAction() {
    // attachTabMediator does nothing in this class, so selecting a page here has no effect unless
    // a subclass overrides it.
    attachTabMediator();
  }

  /** Landscape links its tabs to the graha/bhava tables pager here; portrait has none. */
  public void attachTabMediator() {
  }

  public void onTabPageSelected(int position) {
  }

  @Override
  public final void setPagerActivityCreatedAddon() {

    // The toolbar is built first because it reads dorrotecState.data and settings and needs the
    // view to exist.
    setDorrotecToolbar();

    // This relies on chartViews, created in prepareForViewPagerSetup.
    chartViews.bindDorrotecAnchors();
    // setupTabListeners selects tab 0 before adding its listener, so that first selection does not
    // trigger TabSelectedAction.
    setupTabListeners();

    // Start with the graha details cards.
    showGrahaBhavaCardsPager(0);

    View fragmentView = this.requireView();
    final TextView currentDateTextView = fragmentView.findViewById(R.id.textview_current_date);
    final TextView currentTimeTextView = fragmentView.findViewById(R.id.textview_current_time);
    // Created here, after the first load. openDateTimePickerDialog and setCurrentDateTime pass
    // this listener along, so they need this method to have run.
    this.mDtPickerListener = new DateTimePickedListener(0, this);

    // Click codes: date 0, time 1, save 2, location 3, edit 4. Long clicks on the date and time
    // views use 0 and 1.
    currentDateTextView.setOnClickListener(new DorrotecClickListener(this, 0));
    currentDateTextView.setOnLongClickListener(new DorrotecLongClickListener(this, 0));
    currentTimeTextView.setOnClickListener(new DorrotecClickListener(this, 1));
    currentTimeTextView.setOnLongClickListener(new DorrotecLongClickListener(this, 1));

    ImageView imageView = fragmentView.findViewById(R.id.imageview_location_icon);
    imageView.setOnClickListener(new DorrotecClickListener(this, 3));

    imageView = fragmentView.findViewById(R.id.imageview_save_dorrotec);
    imageView.setOnClickListener(new DorrotecClickListener(this, 2));

    imageView = fragmentView.findViewById(R.id.imageview_edit_dorrotec);
    imageView.setOnClickListener(new DorrotecClickListener(this, 4));

    // The spinner listeners are set last, after the first load, the chart bind and the child
    // pager.
    setSpinnerListeners();
  }

  @Override
  public final void setPagerContext() {
  }

  @Override
  public final void showHideToolbar() {
    this.toolbarHelper.showHideToolbar();
  }

  public void trackScreenView() {
    // Prepare the screen details for the analytics logger.
    HashMap screenInfo =
        yw.t("screen_class", "DpDorrotecPager");
    String screenName = getString(R.string.analytics_screen_dorrotec);
    screenInfo.put("screen_name", screenName);

    // The screen is logged on every onResume, so returning to this screen logs it again.
    AnalyticsLogger.logScreenView(requireActivity(), screenInfo);
  }

  public void showGrahaBhavaCardsPager(int selectedPosition) {
    CalendarState context = mAppContext;
    // A new child fragment is built on each call and receives both the record and its helper. Its
    // cards always reflect the current dorrotecState.
    GrahaBhavaPagerFragment bhavaFragment = new GrahaBhavaPagerFragment();
    bhavaFragment.setAppContext(context);
    DorrotecHelper dorrotecState = this.dorrotecState;
    bhavaFragment.dataManager = dorrotecState.data;

    bhavaFragment.dataProvider = dorrotecState;
    bhavaFragment.selectedPosition = selectedPosition;

    FragmentManager fragmentManager = getChildFragmentManager();
    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
    // replace removes whatever occupies the inner frame, so repeated calls never stack pagers
    // under the same tag.
    transaction.replace(R.id.layout_content_frame_inner, bhavaFragment,
                  "kFragmentGrahaBhavaCardsPager");
    // commit is not immediate. The transaction runs on a later pass of the main thread.
    transaction.commit();
  }

  /**
   * Rebuilds the computed data for the active record with one native query. Each result row is
   * then parsed into planetPositions, or into the MapCache for its (division, graha) pair in
   * dorrotecState.valueMap.
   */
  public final void loadDorrotecData() {
    DorrotecData currentList = dorrotecState.data;
    // Mode 2 is in force while the query is built and is copied into the query's dorrotec at 1064.
    // It goes back to 1 once the native call returns.
    currentList.calcMode = 2;

    DaNativeInterface jyotishGenerator = this.mJyotishGenerator;
    DisplayConfig displayConfig = this.displayConfig;
    // The query uses the generator's own context and settings object, not the fragment's.
    Context context = jyotishGenerator.context;
    LanvomexQuery query = new LanvomexQuery(context);
    query.serviceGroup = 5;
    query.dorrotecType = 6;

    DorrotecPart part = (DorrotecPart) displayConfig.division;
    query.dorrotecPart = part;
    String cpld = currentList.heartData;
    // heartData must be non-null. An empty string sends no heart flag, which is the state
    // notifyDorrotecChanged forces before a full reload.
    if (!cpld.isEmpty()) {
      query.dorrotecHeart = 2;
    }

    DpDorrotecSettings dorrotecSettings = jyotishGenerator.dorrotecSettings;
    ArrayList<Graha> grahaList = dorrotecSettings.getDorrotecAnchorGrahaList();
    ArrayList<Division> divisions = dorrotecSettings.getDorrotecAnchorDivisionList();
    String layoutConfig = (String) displayConfig.layout;
    // "primary" sends index 0 of both anchor lists and "secondary" sends index 1. Any other
    // layout, such as "conjoined", sends both whole lists.
    if (layoutConfig.equalsIgnoreCase("primary")) {
      Graha graha = grahaList.get(0);
      query.graha = graha;
      Division division = divisions.get(0);
      query.dorrotecDivision = division;
    }
    else if (layoutConfig.equalsIgnoreCase("secondary")) {
      Graha graha = grahaList.get(1);
      query.graha = graha;
      Division division = divisions.get(1);
      query.dorrotecDivision = division;
    }
    else {
      query.grahas = grahaList;
      query.divisions = divisions;
    }
    // Common parameters are applied after the layout-specific fields and before the record is
    // attached.
    jyotishGenerator.setCommonParams(query);

    DateTimeValue dateTimeValue = currentList.dateTime;
    String currentDate = dateTimeValue.date;
    String time = dateTimeValue.time;
    dateTimeValue = new DateTimeValue(currentDate, time, 2);

    cpld = currentList.heartData;
    GeoLocation location = currentList.metadata;
    // The query gets a separate dorrotec holding only location, date and time, ayanamsha, query
    // mode and heart data. Name and item id are never sent.
    DorrotecData savedList = new DorrotecData();
    savedList.metadata = location;
    savedList.dateTime = dateTimeValue;
    savedList.ayanamsha = currentList.ayanamsha;
    savedList.calcMode = currentList.calcMode;
    savedList.heartData = cpld;

    query.primaryLocation = savedList;
    String queryString = query.buildQueryString();
    String[] result = jyotishGenerator.getJyotishaData(queryString);

    DorrotecHelper dataProvider = this.dorrotecState;
    currentList = dataProvider.data;
    currentList.calcMode = 1;

    layoutConfig = (String) displayConfig.layout;

    int currentOrientation = dataProvider.context.getResources().getConfiguration().orientation;

    // Portrait and conjoined layouts drop every cached pair. Other landscape layouts keep only the
    // entries for (division 0, graha 0) and (division 1, graha 1), and the rows below then add to
    // or overwrite them.
    if (Configuration.ORIENTATION_PORTRAIT == currentOrientation) {
      dataProvider.valueMap = new HashMap<>();
    }
    else {
      if (layoutConfig.equals("conjoined")) {
        dataProvider.valueMap = new HashMap<>();
      }
      else {
        DpDorrotecSettings dorrotecSettings2 = dataProvider.settings;
        ArrayList<Graha> grahaList2 = dorrotecSettings2.getDorrotecAnchorGrahaList();
        ArrayList<Division> divisions2 = dorrotecSettings2.getDorrotecAnchorDivisionList();
        Division firstDivision = divisions2.get(0);
        Graha firstGraha = grahaList2.get(0);
        SerializablePair firstDorrotecPair = new SerializablePair(firstDivision, firstGraha);
        Division secondDivision = divisions2.get(1);
        Graha secondGraha = grahaList2.get(1);
        SerializablePair secondDorrotecPair = new SerializablePair(secondDivision,
                                                                  secondGraha
        );

        // Keep only the cached details of the two anchor kundalis.
        Map oldMap = dataProvider.valueMap;
        HashMap newMap = new HashMap();
        // The raw Map types need explicit casts. Every key must be a SerializablePair and every
        // value a MapCache.
        for (Object entryObject : oldMap.entrySet()) {
          Map.Entry entry = (Map.Entry) entryObject;
          Object pairObject = entry.getKey();
          SerializablePair pair3 = (SerializablePair) pairObject;
          if (pair3.equals(firstDorrotecPair) || pair3.equals(secondDorrotecPair)) {
            pairObject = entry.getKey();
            pair3 = (SerializablePair) pairObject;
            Object valueObject = entry.getValue();
            MapCache value2 = (MapCache) valueObject;
            newMap.put(pair3, value2);
          }
        }
        dataProvider.valueMap = newMap;
      }
    }

    dataProvider = this.dorrotecState;
    // The first pipe field of a row is key~grahaCode, and a missing code defaults to 1. For
    // example, "K~3|p|..." sets currentPair to the division stored under key "K" with graha code
    // 3.
    for (String outputUnit : result) {
      String pipe = "\\|";
      String[] pipeTokens = outputUnit.split(pipe);
      String tilde = "~";
      String[] tildeTokens = pipeTokens[0].split(tilde);
      String heart = tildeTokens[0];

      int graha_code = 1;
      if (1 < tildeTokens.length) {
        graha_code = Integer.parseInt(tildeTokens[1], 10);
      }

      Graha graha = new Graha(graha_code);
      String key = tildeTokens[0];
      Division division = (Division) Division.divisionsByKey.get(key);
      dataProvider.currentPair = new SerializablePair(division, graha);

      // Heart and yoga rows are recognised by their first field before field 1 is read, so they
      // need not carry a p or h kind.
      String tokenLowerCase = heart.toLowerCase();
      tokenLowerCase = tokenLowerCase.split("\\|")[0];
      String planets = "p";
      String houses = "h";
      String yoga = "yoga";
      // The heart row's second field is stored as-is in heartData. While heartData is non-empty,
      // the next load sends dorrotecHeart = 2.
      if (tokenLowerCase.equalsIgnoreCase("heart")) {
        // The heart payload is field 1 of the raw row. Stored as heartData, it makes the next load
        // send the heart flag until a full refresh clears it.
        String dataStr = outputUnit.split("\\|")[1];
        this.dorrotecState.data.heartData = dataStr;
        HashMap planetMap = new HashMap();

        String comma = ",";
        // Planet groups are comma-separated. Each group holds exactly eight colon-separated
        // fields: id, longitude, latitude, right ascension, declination, motion, combustion
        // state code, speed. Fewer fields throw ArrayIndexOutOfBoundsException.
        String[] planetGroups = dataStr.split(comma);
        for (String planetGroup : planetGroups) {
          String colon = ":";
          String[] planetItem = planetGroup.split(colon);
          int grahaId = Integer.parseInt(planetItem[0], 10);
          double longitude = Double.parseDouble(planetItem[1]);
          double latitude = Double.parseDouble(planetItem[2]);
          double rightAscension = Double.parseDouble(planetItem[3]);
          double declination = Double.parseDouble(planetItem[4]);
          int motion = Integer.parseInt(planetItem[5]);
          int combustion = Integer.parseInt(planetItem[6]);
          double speed = Double.parseDouble(planetItem[7]);
          Graha planet = new Graha(grahaId);
          // The motion goes into sign and the combustion code into house; the rows carry no
          // distance.
          PlanetPosition position =
              new PlanetPosition(
                  longitude,
                  latitude,
                  speed,
                  declination,
                  0.0,
                  motion,
                  combustion
              );
          // Right ascension is set separately after construction.
          position.rightAscension = rightAscension;
          // Grahas with codes 101 to 125 are left out of the positions.
          if ((grahaId < 101) || (grahaId > 125)) {
            planetMap.put(planet, position);
          }
        }
        // The whole positions map is replaced, so grahas missing from this heart row disappear
        // from the record.
        dataProvider.data.planetPositions = planetMap;
        continue;
      }
      else if (tokenLowerCase.equalsIgnoreCase(yoga)) {
        // Yoga rows are skipped without touching any cache.
        continue;
      }

      // Field 1 selects the row kind: p for a graha row, h for a house row. Rows of any other kind
      // are ignored.
      tokenLowerCase = pipeTokens[1].toLowerCase();
      if (tokenLowerCase.equalsIgnoreCase(planets)) {
        // A p row needs at least ten fields: 2 graha code, 3 motion, 4 a comma list of bhavas, 5
        // bhava number (empty gives -1), 6 rashi, 7 longitude, 8 nakshatra, 9 pada longitude
        // (empty gives 0.0).
        String grahaString = pipeTokens[2];
        String motionInfo = pipeTokens[3];
        String[] bhavas = pipeTokens[4].split(",");
        String longitudeString = pipeTokens[7];
        String bhavaString = pipeTokens[5];
        int bhava = bhavaString.isEmpty() ? -1 : Integer.parseInt(bhavaString, 10);
        String rashi = pipeTokens[6];
        String nakshatra = pipeTokens[8];
        String longitudePadaString = pipeTokens[9];
        double longitudePada =
            longitudePadaString.isEmpty() ? 0.0 : Double.parseDouble(longitudePadaString);

        Map cacheMap = dataProvider.valueMap;
        Object o = dataProvider.currentPair;
        boolean cacheHasKey = cacheMap.containsKey(o);
        // Only p rows create a pair's MapCache. LinkedHashMaps keep the entries in row order for
        // whatever reads them later.
        if (!cacheHasKey) {
          MapCache cache = new MapCache();
          cache.cacheMapA = new LinkedHashMap<>();
          cache.cacheMapB = new LinkedHashMap<>();
          cache.cacheMapC = new LinkedHashMap<>();
          cache.cacheMapD = new LinkedHashMap<>();
          cache.cacheMapE = new LinkedHashMap<>();
          cache.cacheMapF = new LinkedHashMap<>();
          cache.cacheMapG = new LinkedHashMap<>();
          cache.cacheMapH = new LinkedHashMap<>();
          cache.cacheMapI = new LinkedHashMap<>();
          cache.cacheMapJ = new LinkedHashMap<>();
          cache.cacheMapK = new LinkedHashMap<>();
          cache.cacheMapL = new LinkedHashMap<>();
          cache.cacheMapM = new LinkedHashMap<>();
          cache.cacheMapN = new LinkedHashMap<>();
          cache.cacheMapD = new LinkedHashMap<>();
          Map map = dataProvider.valueMap;
          SerializablePair pair2 = dataProvider.currentPair;
          map.put(pair2, cache);
        }

        // The maps below are keyed by graha. A repeated graha for the same pair overwrites its
        // values but keeps its first position in the LinkedHashMap.
        Graha graha2 = Graha.grahaFromCodeString(grahaString);
        MapCache value = (MapCache) dataProvider.valueMap.get(dataProvider.currentPair);
        value.cacheMapA.put(graha2, motionInfo);
        value.cacheMapB.put(graha2, bhavas);
        value.cacheMapC.put(graha2, longitudeString);
        Bhava bhavaObj = new Bhava(bhava);
        value.cacheMapD.put(graha2, bhavaObj);
        value.cacheMapE.put(graha2, rashi);
        value.cacheMapF.put(graha2, nakshatra);
        Double pada = longitudePada;
        value.cacheMapG.put(graha2, pada);
      }
      else if (tokenLowerCase.equalsIgnoreCase(houses)) {
        // An h row needs at least nine fields: 2 house number, 3 house longitudes, 4 rashi
        // planets, 5 house name, 6 rashi code, 7 house planets, 8 house details.
        String houseNumber = pipeTokens[2];
        int houseNumber2 = Integer.parseInt(houseNumber, 10);

        String houseLongitudes = pipeTokens[3];
        String planetsInRashi = pipeTokens[4];
        String houseName = pipeTokens[5];
        String rashi = pipeTokens[6];
        String planetsInHouse = pipeTokens[7];
        String houseDetails = pipeTokens[8];

        String[] planetList = planetsInRashi.split(",");
        String[] housePlanetList = planetsInHouse.split(",");
        String[] houseDetailList = houseDetails.split(",");

        final List<Graha> rashiPlanets = new ArrayList<>();
        // Only tokens that wholly match hexPattern become grahas. Anything else in the comma lists
        // is dropped.
        final Pattern grahaMatcher = dataProvider.hexPattern;
        for (String grahaString : planetList) {
          Matcher matcher = grahaMatcher.matcher(grahaString);
          boolean isMatch = matcher.matches();
          if (isMatch) {
            Graha rashiGraha = Graha.grahaFromCodeString(grahaString);
            rashiPlanets.add(rashiGraha);
          }
        }

        final List<Graha> housePlanets = new ArrayList<>();
        for (String planet : housePlanetList) {
          Matcher matcher = grahaMatcher.matcher(planet);
          boolean isMatch = matcher.matches();
          if (isMatch) {
            Graha graha2 = Graha.grahaFromCodeString(planet);
            housePlanets.add(graha2);
          }
        }

        Bhava bhava2 = new Bhava(houseNumber2);
        HashMap rashis = Rashi.names;
        // Long.decode accepts decimal, 0x or # hex, and leading-zero octal. The value is narrowed
        // to int for the signsByKey lookup, while cacheMapH keeps the raw text.
        long rashiCode = Long.decode(rashi);

        int rashiCodeCasted = (int) rashiCode;
        Rashi rashiObj = (Rashi) Rashi.signsByKey.get(rashiCodeCasted);

        Map tempCacheMap = dataProvider.valueMap;
        SerializablePair rot = dataProvider.currentPair;
        // Each h row needs a MapCache for its pair, created by an earlier p row or kept by the
        // filtering above.
        MapCache value = (MapCache) tempCacheMap.get(rot);

        tempCacheMap = value.cacheMapH;
        tempCacheMap.put(bhava2, rashi);
        tempCacheMap = value.cacheMapI;

        // Store the rashi planets only if there are some.
        if (!rashiPlanets.isEmpty()) {
          tempCacheMap.put(bhava2, rashiPlanets);
          tempCacheMap = value.cacheMapJ;
          // cacheMapJ is keyed by the Rashi object rather than the house, so two houses in the
          // same rashi share one entry and the later row wins.
          tempCacheMap.put(rashiObj, rashiPlanets);
        }

        tempCacheMap = value.cacheMapK;
        // House planets are stored even when the list is empty, unlike the rashi planets.
        tempCacheMap.put(bhava2, housePlanets);

        tempCacheMap = value.cacheMapL;
        tempCacheMap.put(bhava2, houseName);

        tempCacheMap = value.cacheMapM;
        tempCacheMap.put(bhava2, houseDetailList);

        tempCacheMap = value.cacheMapN;
        tempCacheMap.put(bhava2, houseLongitudes);
      }
    }
  }

  /**
   * Determines whether the dorrotec has changed.
   *
   * @param newList Dorrotec with the proposed details
   */
  public final void refreshDorrotec(DorrotecData newList) {
    // The checks run in order and stop at the first difference. A null chart option, label or
    // source on the old dorrotec always counts as a change.
    Log.d("DorrotecLog", "Going to refresh Dorrotec Pager....");
    // Check if the model item has changed - refresh details if yes.
    Ayanamsha oldAyanamsha = dorrotecState.data.ayanamsha;
    Ayanamsha newAyanamsha = newList.ayanamsha;
    // The toolbar follows the new ayanamsha before any other check, even when the rest of the
    // record turns out unchanged.
    if (oldAyanamsha != newAyanamsha) {
      toolbarHelper.resetToolbarAyanamsha(newAyanamsha);
    }

    boolean hasChanged = false;
    DorrotecData oldDorrotec = dorrotecState.data;

    // The equals calls use the new record's fields, so its metadata, dateTime, gender and
    // ayanamsha must be non-null.
    if (!newList.metadata.equals(oldDorrotec.metadata)) {
      hasChanged = true;
    }
    else if (!newList.dateTime.equals(oldDorrotec.dateTime)) {
      hasChanged = true;
    }
    else if (!newList.gender.equals(oldDorrotec.gender)) {
      hasChanged = true;
    }
    else if (!newList.ayanamsha.equals(oldDorrotec.ayanamsha)) {
      hasChanged = true;
    }
    else if ((null == oldDorrotec.dorrotecTag)
             || (!newList.dorrotecTag.equals(oldDorrotec.dorrotecTag))) {
      hasChanged = true;
    }
    else if ((null == oldDorrotec.groupTag)
             || (!newList.groupTag.equals(oldDorrotec.groupTag))) {
      hasChanged = true;
    }
    else if ((null == oldDorrotec.note)
             || (!newList.note.equals(oldDorrotec.note))) {
      hasChanged = true;
    }

    if (hasChanged) {
      // On a change the new object replaces the active dorrotec, and its date, location and
      // computed data are reloaded.
      this.dorrotecState.data = newList;
      Log.d("DorrotecLog", "Dorrotec got updated...performing full page refresh!");

      setDorrotecDateTime();
      updateGeoDetails();
      notifyDorrotecChanged("dorrotec-full-refresh", true);
    }
    else {
      // Update the name and the database identifier.
      DorrotecData currentList = this.dorrotecState.data;
      // When nothing differs, the active object is kept and only its name and localId are copied,
      // so the cached computed data stays valid. Renaming a saved record takes this path.
      String newName = newList.name;
      currentList.setName(newName);

      currentList = this.dorrotecState.data;
      currentList.localId = newList.localId;
    }

    // This runs on both paths. Saving an unsaved record gives it a positive localId, which swaps
    // the save button for the edit button.
    updateNameAndButtons();
  }

  /**
   * Configures the tab listener objects that do the tasks on tab selection.
   */
  public void setupTabListeners() {
    TabLayout.Tab tab = tabLayout.getTabAt(0);
    // Tab 0 is selected before the listener is added, so this selection does not reach
    // TabSelectedAction.
    Objects.requireNonNull(tab).select();
    TabSelectedAction displayMode = new TabSelectedAction(1, this);
    this.tabLayout.addOnTabSelectedListener(displayMode);
  }

  public final void showYamaGrahaYearError(Graha grahaId) {
    Context context = requireContext();
    String notSupported =
        context.getString(R.string.dorrotec_yama_graha_year_not_supported);

    String grahaName = Graha.getName(requireContext(), grahaId);
    // The localized message is filled with the graha's display name and shown in a dialog.
    String unsupportedError = String.format(Locale.US, notSupported, grahaName);

    ItemState message = new ItemState();
    message.description = unsupportedError;
    DialogUtils.showDialog(requireActivity(), message);
  }

  /**
   * Update all the dorrotec widgets with the current settings and notify the peers.
   *
   * @param trigger    name of the event delivered to the peers.
   * @param hasChanged whether the previous data is to be discarded.
   */
  public final void notifyDorrotecChanged(String trigger, boolean hasChanged) {
    Context context = requireContext();
    // With hasChanged false, only the layout update, the chart rebind and the peer post happen.
    // The caches and the dasha widget stay as they were.
    DisplayConfig displayConfig = this.displayConfig;

    // Update the layout for all kinds of events.
    displayConfig.updateLayout(context);

    // Clearing heartData first means the reload sends no dorrotecHeart flag, and the heart row in
    // the new result fills it again.
    if (hasChanged) {
      // Discard the data and reload the details.
      String initialData = "";
      dorrotecState.data.heartData = initialData;
      loadDorrotecData();

      // The refresh runnable is posted only after loadDorrotecData has rebuilt the caches it reads.
      refreshHandler.post(refreshRunnable);

    }

    // Refresh the chart and deliver the event to the peers.
    refreshDorrotecChart();

    // Peers receive a two-element list: the trigger name, then the active dorrotec.
    ArrayList<Object> events = new ArrayList<>();
    events.add(trigger);
    events.add(dorrotecState.data);
    mPostman.deliverPostToPeers(events);
  }
}
