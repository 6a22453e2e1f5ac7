/*
 * Shows planetary positions for one dorrotec: a chart, tabs, date and time fields and location
 * details. The lifecycle takes the dorrotec from the activity intent or the saved app context, and
 * builds a default one if neither exists. It then asks the native interface for
 * semicolon-separated planet lines and parses them into planetPositions before the chart groups
 * grahas by rashi. Picker changes, current-time resets, city search results and ayanamsha changes
 * update the single mDorrotec, recompute positions, redraw and notify peer pages. The date and
 * time strings kept in two fields mirror the dorrotec's dateTime and decide whether a picked value
 * counts as a change.
 */
package com.torbetra.core.views.planetary_positions.fragment;

import app.astro.Ayanamsha;
import app.astro.Graha;
import app.astro.IntValue;
import app.astro.DorrotecData;
import app.astro.PlanetPosition;
import app.astro.Rashi;

import app.citysearch.CoordinateFormatter;
import app.citysearch.LongitudeFormatter;

import app.date.CalendarState;
import app.date.DateFormatter;

import app.welroro.DateTimeValue;
import app.welroro.GeoLocation;
import app.welroro.LanvomexQuery;

import app.widget.AnalyticsLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.geo.DpCitySearchActivity;
import com.torbetra.core.views.planetary_positions.adapter.DpPlanetaryPositionsPagerAdapter;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import com.torbetra.core.views.widgets.setting_toolbar.DpPlanetaryPositionsToolbar;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.tabs.TabLayout;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import astro.AstroUtils;

import io.HttpRequest;

import datetimepicker.SlideDateTimeListener;
import datetimepicker.SlideDateTimePickerBuilder;

import app.support.CompatUtils2;

/**
 * Pager fragment for the planetary positions of one dorrotec. It shows the chart, one tab per
 * planet, date/time pickers and location details. Every change to the dorrotec is posted to peer
 * pages with the dorrotec attached, so each page reads the same object.
 */
public class DpPlanetaryPositionsPager extends DpPagerFragment {

  /**
   * Created in prepareForViewPagerSetup and used only by getNDKDataForPagerDorrotec, so no planet
   * query can run before that setup step.
   */
  private DaNativeInterface mNativeInterface;
  /**
   * Read by getDefaultDorrotec, updatePagesForAyanamshaChange and setDorrotecToolbar to get the
   * current ayanamsha label.
   */
  private DpDorrotecSettings mDorrotecSettings;
  private DpPlanetaryPositionsToolbar mPlanetaryPositionsToolbar;
  private LongitudeFormatter mLongitudeFormatter;
  private CoordinateFormatter mLatitudeFormatter;
  /**
   * Null until checkForActivityIntent runs, and still null afterwards if neither the intent nor
   * the app context holds one; setDorrotecDateTime then replaces it with a default.
   */
  private DorrotecData mDorrotec;

  /**
   * Kept in the "dd/MM/yyyy" form, and mHHMMSSTime in "HH:mm:ss", both matching dorrotec.dateTime.
   * The picker listener compares its formatted output against them, so they must stay in step with
   * the dorrotec.
   */
  private String mDDMMYYYYDate;
  private String mHHMMSSTime;
  /**
   * Built in setDateTimePickerClickListener. setCurrentDateTime calls it directly, so that method
   * can only run after setPagerActivityCreatedAddon has installed the listener.
   */
  private SlideDateTimeListener mSlideDateTimeListener;
  /**
   * Last date confirmed in the picker. getDateForPickerDialog prefers it over reparsing the two
   * strings, so the picker reopens on the exact Date that was picked.
   */
  private Date mPickerSelectedDate;

  /**
   * Registered as a field initializer because AndroidX requires registerForActivityResult before
   * the fragment is created. The same launcher serves every city search started by
   * onLocationClick.
   */
  private final ActivityResultLauncher mActivityResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), result -> {
        // Cancelled results, results without data and results whose kRequestCode is not 7 are
        // dropped. A missing extra yields the default -1, so it is dropped too.
        if (Activity.RESULT_OK == result.getResultCode()) {
          final Intent intent = result.getData();
          if (null != intent && 7 == intent.getIntExtra("kRequestCode", -1))
            onCitySearchActivityResult(intent);
        }
      });

  public static DpPlanetaryPositionsPager newInstance(CalendarState calendarState) {
    // The calendar state is handed over before the fragment is attached, so lifecycle methods can
    // read mAppContext.
    DpPlanetaryPositionsPager fragment = new DpPlanetaryPositionsPager();
    fragment.setAppContext(calendarState);
    return fragment;
  }

  @Override
  public View onCreateView(
      LayoutInflater layoutInflater,
      ViewGroup viewGroupContainer,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return layoutInflater.inflate(
        R.layout.content_planetary_positions_pager_fragment,
        viewGroupContainer, false);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.drik_lanvomex_date_options,  menu);
    menuInflater.inflate(R.menu.drik_lanvomex_dorrotec_options, menu);
    menuInflater.inflate(R.menu.drik_lanvomex_toolbar_option, menu);
    // Runs after all three menus are inflated, so the menu it receives already holds their items.
    this.handleLanvomexToolbarMenuItem(menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    MenuItem addNoteMenuItem = menu.findItem(R.id.action_add_note);
    MenuItem showNotesMenuItem = menu.findItem(R.id.action_show_notes);
    // Each note action is hidden only when the inflated menus contain it; findItem returns null
    // otherwise.
    if (null != addNoteMenuItem) {
      addNoteMenuItem.setVisible(false);
    }
    if (null != showNotesMenuItem) {
      showNotesMenuItem.setVisible(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Logs a screen view on every resume, not just the first, with the screen class and the
    // localized screen name.
    Map<String, String> params = yw.t(
        "screen_class",
        "DpPlanetaryPositionsPager");
    params.put(
        "screen_name",
        this.getString(R.string.analytics_screen_planetary_positions));
    AnalyticsLogger.logScreenView(this.requireActivity(), params);
  }

  /**
   * A dorrotec passed in the intent takes priority over the one saved in onSaveInstanceState.
   * onDestroy removes the extra, so a recreated fragment falls back to savedDorrotec.
   */
  @Override
  public void checkForActivityIntent(Bundle savedInstanceState) {
    final Intent intent = requireActivity().getIntent();
    mDorrotec = CompatUtils2.getSerializableExtra(
        intent, "kSerializedListItemKey", DorrotecData.class);
    // The app context copy is the one written by onSaveInstanceState, so this branch restores the
    // dorrotec after the fragment is recreated.
    if (null == mDorrotec)
      mDorrotec = mAppContext.dorrotecData;
  }

  /**
   * Order matters. getDefaultDorrotec reads mDorrotecSettings. displayLocationDetails needs
   * mDorrotec. The planet query needs mNativeInterface and the dorrotec's date, time and location.
   */
  @Override
  public void prepareForViewPagerSetup() {
    mNativeInterface = new DaNativeInterface(requireContext());
    mDorrotecSettings = DpDorrotecSettings.getSingletonInstance(requireContext());
    mLongitudeFormatter = new LongitudeFormatter(requireContext());
    // The 25 by 25 icon size is set on the formatter once, right after it is built.
    mLongitudeFormatter.iconHeight = 25;
    mLongitudeFormatter.iconWidth = 25;
    mLatitudeFormatter = new CoordinateFormatter(requireContext());
    // Must run before displayLocationDetails, because this call creates the default dorrotec when
    // mDorrotec is still null.
    setDorrotecDateTime();
    displayLocationDetails();
    // Fills planetPositions, which drawDorrotecChart later reads in setPagerActivityCreatedAddon.
    getNDKDataForPagerDorrotec();
  }

  @Override
  public void setViewPagerAdapter() {
    mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);
    // setTabsForEachPlanet casts mPagerAdapter back to this adapter type and pairs it with
    // mViewPager, so both must be set here first.
    mPagerAdapter = new DpPlanetaryPositionsPagerAdapter(
        this, mAppContext, getContext());
    mViewPager.setAdapter(mPagerAdapter);
  }

  @Override
  public void setPageSelectedAction() {
    /* Do nothing */
  }

  /**
   * The arguments are ignored; any date set request resets the dorrotec to the current date and
   * time.
   */
  @Override
  public void setDatePickerDate(int year, int month, int day) {
    /* Reset the date to current date. */
    setCurrentDateTime();
  }

  /**
   * drawDorrotecChart relies on planetPositions filled in prepareForViewPagerSetup. setTabsForEachPlanet
   * relies on the adapter created in setViewPagerAdapter.
   */
  @Override
  public void setPagerActivityCreatedAddon() {
    // In landscape the activity toolbar is removed from layout; setDorrotecToolbar also hides the
    // dorrotec toolbar in that mode.
    if (mLandscapeFlag) {
      final Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
      toolbar.setVisibility(View.GONE);
    }

    this.setDorrotecToolbar();
    this.drawDorrotecChart();
    this.setTabsForEachPlanet();
    this.setDateTimePickerClickListener();
    this.setLocationPickerClickListener();
  }

  @Override
  public void showHideToolbar() {
    // Delegates to the toolbar built in setDorrotecToolbar, so it needs
    // setPagerActivityCreatedAddon to have run.
    mPlanetaryPositionsToolbar.showHideToolbar();
  }

  @Override
  public boolean isToolbarVisible() {
    return mPlanetaryPositionsToolbar.isToolbarVisible();
  }

  /**
   * Same sequence as a date/time change: recompute positions for the new location, refresh the
   * display, then post to peers. The cache key and place name are reset before the recompute.
   */
  public void onCitySearchActivityResult(@NonNull Intent data) {
    ArrayList<String> selectedCityData = data.getStringArrayListExtra("kCityGeoDataArrayKey");
    // The new location replaces the old one in place. Any page already holding this same dorrotec
    // object sees the change before the message is posted.
    mDorrotec.metadata.fromList(selectedCityData);
    mDorrotec.localId = -1;
    mDorrotec.setName(null);
    // Must follow fromList because the query is built from mDorrotec.metadata. The chart redraw
    // must follow the query so it reads the new positions.
    this.getNDKDataForPagerDorrotec();
    this.drawDorrotecChart();
    displayLocationDetails();
    final ArrayList<Object> message = yw.s(
        "dorrotec-geo-data-changed");
    // Peers receive a list whose last element is the dorrotec itself, so they read the same object
    // this pager changed.
    message.add(mDorrotec);
    mPostman.deliverPostToPeers(message);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Lets checkForActivityIntent fall back to this dorrotec once onDestroy has removed the intent
    // extra.
    mAppContext.dorrotecData = mDorrotec;
  }

  @Override
  public void onDestroy() {
    // Removed before super.onDestroy so a fragment later built from the same activity intent does
    // not reload the older dorrotec.
    requireActivity().getIntent().removeExtra("kSerializedListItemKey");
    super.onDestroy();
  }

  public DorrotecData getDorrotec() {
    return mDorrotec;
  }

  public void updateFragmentsForModernGrahaVisibilityChange() {
    // Only a redraw; a visibility change does not alter the stored positions.
    this.drawDorrotecChart();
  }

  public void refreshOnRahuTypeChange() {
    this.refreshDorrotecChart();
  }

  public void refreshOnLocaleChange() {
    // Chart and tabs are rebuilt so labels use the new locale's strings; positions are not
    // recomputed.
    this.drawDorrotecChart();
    this.setTabsForEachPlanet();
    final ArrayList<Object> message = new ArrayList<>();
    message.add("dorrotec-string-resources-changed");
    message.add(mDorrotec);
    mPostman.deliverPostToPeers(message);
  }

  public void updatePagerForLongitudeStyleChange() {
    // Only the location panel is redrawn here; peers reformat their own longitudes on the message.
    this.displayLocationDetails();
    final ArrayList<Object> message = yw.s(
        "dorrotec-longitude-format-changed");
    message.add(mDorrotec);
    mPostman.deliverPostToPeers(message);
  }

  public void updatePagesForAyanamshaChange() {
    final String ayanamsha = mDorrotecSettings.getAstroAyanamshaType();
    // Unlike date and location changes, localId and the name are left as they are here.
    mDorrotec.ayanamsha = Ayanamsha.fromLabel(ayanamsha);
    // Positions are recomputed because the query carries mDorrotec.ayanamsha; the redraw must
    // follow so the chart uses the new longitudes.
    this.getNDKDataForPagerDorrotec();
    this.drawDorrotecChart();

    final ArrayList<Object> message = yw.s(
        "dorrotec-ayanamsha-changed");
    message.add(mDorrotec);
    mPostman.deliverPostToPeers(message);
  }

  @Override
  public GregorianCalendar getFirstPageDate() {
    return mAppContext.copySelectedDate();
  }

  public void refreshDorrotecChart() {
    this.drawDorrotecChart();
  }

  public Date getDateForPickerDialog() {
    Date pickerDate = mPickerSelectedDate;
    // Without a prior pick, the stored strings are parsed in the device zone. If parsing fails,
    // the method returns null and the picker gets a null initial date.
    if (null == pickerDate) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
      try {
        pickerDate = dateFormat.parse(mDDMMYYYYDate + " " + mHHMMSSTime);
      } catch (ParseException ignored) {
      }
    }
    return pickerDate;
  }

  public void setDateTimePickerClickListener() {
    TextView currentDateTextView =
        requireView().findViewById(R.id.textview_current_date);
    TextView currentTimeTextView =
        requireView().findViewById(R.id.textview_current_time);

    mSlideDateTimeListener = new SlideDateTimeListener() {

      @Override
      public void onDateTimeSet(Date date) {
        mPickerSelectedDate = date;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String selectedDate = dateFormat.format(date);
        String selectedTime = timeFormat.format(date);
        // Compared as formatted strings, so picking a value that matches to the second does
        // nothing: no recompute, no redraw and no message. mPickerSelectedDate is still updated.
        if (!selectedDate.equalsIgnoreCase(mDDMMYYYYDate)
            || !selectedTime.equalsIgnoreCase(mHHMMSSTime)) {
          // Same reset as a city change, since the dorrotec no longer matches its stored entry.
          mDorrotec.localId = -1;
          mDorrotec.setName(null);
          mDDMMYYYYDate = selectedDate;
          mHHMMSSTime = selectedTime;
          GregorianCalendar gregorianCalendar =
              (GregorianCalendar) GregorianCalendar.getInstance();
          gregorianCalendar.setTime(date);
          // Refreshes the visible date and time text from the picked Date before positions are
          // recomputed.
          setDateAndTimePickers(gregorianCalendar);
          // Settings must be updated before getNDKDataForPagerDorrotec, which builds its query from
          // them.
          mDorrotec.dateTime.date = mDDMMYYYYDate;
          mDorrotec.dateTime.setTime(mHHMMSSTime);
          getNDKDataForPagerDorrotec();
          // Redraws and notifies peers only after the new positions are in place.
          updateFragmentsForDatetimeChange();
        }
      }

    };
    currentDateTextView.setOnClickListener(new PlanetaryPositionsClickListener(this, 1));
    currentDateTextView.setOnLongClickListener(new PlanetaryPositionsLongClickListener(this, 0));
    currentTimeTextView.setOnClickListener(new PlanetaryPositionsClickListener(this, 2));
    currentTimeTextView.setOnLongClickListener(new PlanetaryPositionsLongClickListener(this, 1));
  }

  private void setDateAndTimePickers(GregorianCalendar gregorianCalendar) {
    TextView currentDateTextView =
        requireView().findViewById(R.id.textview_current_date);
    TextView currentTimeTextView =
        requireView().findViewById(R.id.textview_current_time);

    HashMap<String, Boolean> options = new HashMap<>();
    options.put("suppress-zero", true);
    options.put("short-weekday", true);
    String currentDateString = mDtFormatter.formatCalendarWithOptions(
        gregorianCalendar, options);
    String currentTimeString = mDtFormatter.formatTimeOfDay(gregorianCalendar);

    // Only the classic theme overrides the text color; the background drawable is set for every
    // theme.
    if (mIsClassicTheme) {
      int eventsTextColor = mThemeUtils.getPrimaryTextColor();
      currentDateTextView.setTextColor(eventsTextColor);
      currentTimeTextView.setTextColor(eventsTextColor);
    }
    currentDateTextView.setBackground(mThemeUtils.getDateTimeDrawable());
    currentTimeTextView.setBackground(mThemeUtils.getDateTimeDrawable());

    currentDateTextView.setText(currentDateString);
    currentTimeTextView.setText(currentTimeString);
  }

  private void setDorrotecDateTime() {
    GregorianCalendar gregorianCalendar;
    // With no dorrotec, a default is built from the app's current date, and that also fills the
    // two mirror strings.
    if (null == mDorrotec) {
      gregorianCalendar = mAppContext.copyCurrentDate();
      mDorrotec = this.getDefaultDorrotec(gregorianCalendar);
    } else {
      mDDMMYYYYDate = mDorrotec.dateTime.date;
      mHHMMSSTime = mDorrotec.dateTime.time;
      // Starts at the current moment, so if the stored strings do not parse, the fields show the
      // present time instead.
      gregorianCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
      SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
      try {
        Date defaultDateTime = dateFormat.parse(mDDMMYYYYDate + " " + mHHMMSSTime);
        gregorianCalendar.setTime(defaultDateTime);
      } catch (Exception ignored) {
      }
    }
    setDateAndTimePickers(gregorianCalendar);
  }

  private void setLocationPickerClickListener() {
    ImageView locationImageView =
        requireView().findViewById(R.id.imageview_location_icon);
    locationImageView.setOnClickListener(new PlanetaryPositionsClickListener(this, 0));
  }

  /**
   * Returning true consumes the long press, so no click is fired after it. onCurrentTimeLongClick
   * does the same.
   */
  public static boolean onCurrentDateLongClick(DpPlanetaryPositionsPager fragment, View view) {
    fragment.setCurrentDateTimeWithToast();
    return true;
  }

  public static void onDateClick(DpPlanetaryPositionsPager fragment, View view) {
    // Date and time taps differ only in the picker type passed to openDateTimePickerDialog.
    fragment.openDateTimePickerDialog(0);
  }

  public static void onLocationClick(DpPlanetaryPositionsPager fragment, View view) {
    Intent intent = new Intent(fragment.getActivity(), DpCitySearchActivity.class);
    intent.putExtra("kLaunchedActivityKey", "kFragmentDorrotec");
    // The result returns through mActivityResultLauncher, which calls onCitySearchActivityResult
    // only for an OK result carrying request code 7.
    fragment.mActivityResultLauncher.launch(intent);
  }

  public static boolean onCurrentTimeLongClick(DpPlanetaryPositionsPager fragment, View view) {
    fragment.setCurrentDateTimeWithToast();
    return true;
  }

  public static void onTimeClick(DpPlanetaryPositionsPager fragment, View view) {
    fragment.openDateTimePickerDialog(1);
  }

  public void openDateTimePickerDialog(int pickerType) {
    int primaryTextColor = mThemeUtils.getPrimaryTextColor();
    FragmentManager fragmentManager = this.requireActivity().getSupportFragmentManager();
    // May be null when no pick has been made and the stored strings do not parse.
    Date mAppContextDate = getDateForPickerDialog();
    SlideDateTimePickerBuilder slideDateTimePickerBuilder =
        new SlideDateTimePickerBuilder(fragmentManager);
    // Uses the shared listener, so a confirmed pick follows the same change path as a current-time
    // reset.
    slideDateTimePickerBuilder.listener = mSlideDateTimeListener;
    slideDateTimePickerBuilder.initialDate = mAppContextDate;
    slideDateTimePickerBuilder.minDate = null;
    slideDateTimePickerBuilder.maxDate = null;
    slideDateTimePickerBuilder.is24HourTimeSpecified = true;
    slideDateTimePickerBuilder.is24HourTime = false;
    slideDateTimePickerBuilder.themeResId = R.style.AppTheme;
    slideDateTimePickerBuilder.themeColor = primaryTextColor;
    slideDateTimePickerBuilder.pickerType = pickerType;
    slideDateTimePickerBuilder.show();
  }

  /**
   * Wall-clock fields are read in the dorrotec's Olson zone and rebuilt in the device's default
   * zone. Formatting the Date with default-zone formatters then shows the location's local time.
   * Example: with the device at 06:30 UTC and the dorrotec in Asia/Kolkata, the fields are 12:00,
   * and the Date reads 12:00 on the device. Seconds and milliseconds are not set, so they keep the
   * device's current values. An unknown zone ID falls back to GMT.
   */
  private void setCurrentDateTime() {
    String timezoneString = mDorrotec.metadata.olsonTz;
    GregorianCalendar gregorianCalendar =
        new GregorianCalendar(TimeZone.getTimeZone(timezoneString));
    int day = gregorianCalendar.get(Calendar.DAY_OF_MONTH);
    int month = gregorianCalendar.get(Calendar.MONTH);
    int year = gregorianCalendar.get(Calendar.YEAR);
    int hour = gregorianCalendar.get(Calendar.HOUR_OF_DAY);
    int minute = gregorianCalendar.get(Calendar.MINUTE);
    Calendar selectedDateCalendar = Calendar.getInstance();
    selectedDateCalendar.set(year, month, day, hour, minute);
    Date date = selectedDateCalendar.getTime();
    // Goes through the listener instead of updating fields here, so the reset reuses its compare,
    // recompute, redraw and notify steps.
    mSlideDateTimeListener.onDateTimeSet(date);
  }

  private void setCurrentDateTimeWithToast() {
    this.setCurrentDateTime();
    Context context = this.getContext();
    final String toastMessage = this.getString(R.string.goto_current_datetime_info_string);
    // The toast shows after the reset, even when the listener found no change.
    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
  }

  /**
   * The first returned line is skipped. Every other line must split on ';' into at least 12 fields:
   * graha code, longitude, latitude, longitude speed, distance in AU, rashi, nakshatra, pada, right
   * ascension, declination, motion (2 retrograde), combustion code. A
   * short or non-numeric line throws before planetPositions is assigned, so the previous planet data stays.
   * A repeated graha code keeps the last line. No lines at all gives an empty map.
   */
  private void getNDKDataForPagerDorrotec() {
    LanvomexQuery lanvomexQuery = new LanvomexQuery(mNativeInterface.context);
    lanvomexQuery.serviceGroup = 4;
    lanvomexQuery.planetaryType = 1;
    // Common parameters are applied before the location and date are attached to the query.
    mNativeInterface.setCommonParams(lanvomexQuery);
    // The query dorrotec holds only location, date/time and ayanamsha, so dateTime must already
    // hold the new date and time before this runs.
    DateTimeValue queryDateTime =
        new DateTimeValue(mDorrotec.dateTime.date, mDorrotec.dateTime.time, 2);
    DorrotecData queryDorrotec = new DorrotecData();
    // metadata is the same object as in mDorrotec, not a copy; only dateTime is rebuilt.
    queryDorrotec.metadata = mDorrotec.metadata;
    queryDorrotec.dateTime = queryDateTime;
    queryDorrotec.ayanamsha = mDorrotec.ayanamsha;
    lanvomexQuery.primaryLocation = queryDorrotec;
    String[] planetLines = mNativeInterface.getPlanetaryData(lanvomexQuery.buildQueryString());
    HashMap<Graha, PlanetPosition> planetData = new HashMap<>();
    boolean isFirstLine = true;
    for (String planetLine : planetLines) {
      // The first entry carries no planet data.
      if (isFirstLine) {
        isFirstLine = false;
        continue;
      }
      // String.split drops trailing empty fields, so a line ending in ";;" holds fewer fields than
      // separators. Fields past the twelfth are ignored.
      String[] planetInformation = planetLine.split(";");
      final Graha graha = Graha.grahaFromCodeString(planetInformation[0]);
      final double longitude = Double.parseDouble(planetInformation[1]);
      final double latitude = Double.parseDouble(planetInformation[2]);
      final double longitudeSpeed = Double.parseDouble(planetInformation[3]);
      final double distanceAu = Double.parseDouble(planetInformation[4]);
      final int rashi = Integer.parseInt(planetInformation[5]);
      final int nakshatra = Integer.parseInt(planetInformation[6]);
      final double pada = Double.parseDouble(planetInformation[7]);
      final double rightAscension = Double.parseDouble(planetInformation[8]);
      final double declination = Double.parseDouble(planetInformation[9]);
      final int motion = Integer.parseInt(planetInformation[10]);
      final int combustion = Integer.parseInt(planetInformation[11]);

      // As on the chart page, the motion goes into sign and the combustion code into house.
      PlanetPosition position = new PlanetPosition(
          longitude, latitude,
          longitudeSpeed, declination,
          distanceAu,
          motion, combustion);
      // Right ascension is not a constructor argument, so it is set on the built position
      // afterwards.
      position.rightAscension = rightAscension;
      planetData.put(graha, position);
    }
    mDorrotec.planetPositions = planetData;
  }

  private void displayLocationDetails() {
    LinearLayout chartDetailsLayout = (LinearLayout) requireView().
        findViewById(R.id.layout_chart_geo_details);
    TextView locationTextView = (TextView)
        requireView().findViewById(R.id.textview_location_value);
    TextView latitudeTextView = (TextView)
        requireView().findViewById(R.id.textview_geo_latitude_value);
    TextView longitudeTextView = (TextView)
        requireView().findViewById(R.id.textview_geo_longitude_value);
    TextView timezoneTextView = (TextView)
        requireView().findViewById(R.id.textview_geo_timezone_value);

    chartDetailsLayout.setBackground(mThemeUtils.getChartBackground());
    GeoLocation geoLocation = mDorrotec.metadata;
    int geoId = geoLocation.geoId;
    String locationInfo = mLocalizerUtils.getLocationNameFrom(geoId, mDorrotec);
    // Locale.US keeps a dot as the decimal separator, e.g. 28.6139 becomes "28.61";
    // localizeNumerals then converts the digits for display.
    Locale locale = Locale.US;
    String latitude = String.format(locale, "%.2f", geoLocation.latitude);
    String longitude = String.format(locale, "%.2f", geoLocation.longitude);
    // The offset is passed as text, e.g. 5.5 becomes "5.5", and formatOffset turns it into the
    // shown GMT offset.
    String gmtOffset = AstroUtils.formatOffset(Double.toString(geoLocation.tzOffset));
    String timezoneOlsonString =
        geoLocation.olsonTz + ", " + mLocalizerUtils.localizeNumerals(gmtOffset);
    int eventsTextColor = mThemeUtils.getPrimaryTextColor();
    locationTextView.setText(locationInfo);
    locationTextView.setTextColor(eventsTextColor);
    latitudeTextView.setText(mLocalizerUtils.localizeNumerals(latitude));
    longitudeTextView.setText(mLocalizerUtils.localizeNumerals(longitude));
    timezoneTextView.setText(timezoneOlsonString);
  }

  private DorrotecData getDefaultDorrotec(GregorianCalendar gregorianCalendar) {
    // Also sets the two mirror strings, so the picker listener compares against the default date
    // and time.
    mDDMMYYYYDate = DateFormatter.formatDate(gregorianCalendar);
    mHHMMSSTime = DateFormatter.formatTime(gregorianCalendar);
    DorrotecData dorrotec = new DorrotecData(this.getContext());
    dorrotec.dateTime.date = mDDMMYYYYDate;
    dorrotec.dateTime.setTime(mHHMMSSTime);
    // Reads mDorrotecSettings, which is why prepareForViewPagerSetup assigns it before
    // setDorrotecDateTime.
    final String ayanamshaLabel = mDorrotecSettings.getAstroAyanamshaType();
    dorrotec.ayanamsha = Ayanamsha.fromLabel(ayanamshaLabel);
    return dorrotec;
  }

  private void updateFragmentsForDatetimeChange() {
    // Location details are not redrawn because a date or time change leaves the location
    // unchanged.
    this.drawDorrotecChart();
    final ArrayList<Object> message = yw.s("dorrotec-datetime-changed");
    message.add(mDorrotec);
    mPostman.deliverPostToPeers(message);
  }

  public void setTabsForEachPlanet() {
    DpPlanetaryPositionsPagerAdapter pagerAdapter =
        (DpPlanetaryPositionsPagerAdapter) mPagerAdapter;
    TabLayout tabLayout = requireView().findViewById(R.id.tab_layout_planets);
    // Scrollable mode lets all planet tabs fit, however many pages the adapter has.
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    // Each tab's title comes from the adapter's page title for the same position.
    new TabLayoutMediator(tabLayout, mViewPager,
        (tab, position) -> tab.setText(pagerAdapter.getPageTitle(position))
    ).attach();

    tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {

      @Override
      public void onTabSelected(Tab tab) {
        // Moves the pager to the selected tab's index, keeping tab and page in step.
        int currentPosition = tabLayout.getSelectedTabPosition();
        mViewPager.setCurrentItem(currentPosition);
      }

      @Override
      public void onTabReselected(Tab tab) { }

      @Override
      public void onTabUnselected(Tab tab) { }

    });
  }

  private void setDorrotecToolbar() {
    mPlanetaryPositionsToolbar = new DpPlanetaryPositionsToolbar(this.getContext());
    final String ayanamshaType = mDorrotecSettings.getAstroAyanamshaType();
    mPlanetaryPositionsToolbar.setToolbarAyanamsha(
        Ayanamsha.fromLabel(ayanamshaType));
    // Built on this fragment's view, so it requires onCreateView to have completed.
    mPlanetaryPositionsToolbar.createDorrotecToolbar(requireView());
    mPlanetaryPositionsToolbar.setFragment(this);
    if (mLandscapeFlag)
      mPlanetaryPositionsToolbar.hideToolbar();
  }

  /**
   * Old chart views are removed first, so a redraw replaces the chart rather than stacking another
   * one. The chart uses the longitudes already in planetPositions and does not recompute them.
   */
  private void drawDorrotecChart() {
    final LinearLayout dorrotecChartContainer = requireView().
        findViewById(R.id.linear_layout_chart_view);
    // The new chart is attached to this same container through dorrotecChart.container.
    dorrotecChartContainer.removeAllViews();
    HttpRequest dorrotecChart = new HttpRequest(requireContext(), 2);
    dorrotecChart.container = dorrotecChartContainer;
    HashMap<Graha, PlanetPosition> charts = mDorrotec.planetPositions;
    HashMap<IntValue, ArrayList<Graha>> rashiGrahaPositions =
        (HashMap<IntValue, ArrayList<Graha>>) dorrotecChart.data;
    // The chart's own map is cleared before grouping, so only the current positions are placed.
    rashiGrahaPositions.clear();
    Rashi ascendantRashi = null;
    // Group the grahas by the rashi they occupy.
    for (Map.Entry<Graha, PlanetPosition> chartEntry : charts.entrySet()) {
      Graha graha = chartEntry.getKey();
      IntValue rashi = Rashi.fromDegrees(chartEntry.getValue().longitude);
      ArrayList<Graha> planetsInRashi = rashiGrahaPositions.get(rashi);
      // The first graha in a rashi starts that rashi's list; later ones are appended in HashMap
      // iteration order, which is not fixed.
      if (planetsInRashi == null) {
        planetsInRashi = new ArrayList<>();
        planetsInRashi.add(graha);
        rashiGrahaPositions.put(rashi, planetsInRashi);
      } else
        planetsInRashi.add(graha);
      // The graha whose value is 1 supplies the selected rashi; if none is present, selection
      // stays null.
      if (1 == graha.value)
        ascendantRashi = new Rashi(rashi.value);
    }
    dorrotecChart.selection = ascendantRashi;
    dorrotecChart.execute();
  }

}
