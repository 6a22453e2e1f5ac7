/*
 * Drives one month page of a calendar grid, filling it in a fixed chain of steps and keeping its
 * optional header and preview pane in step with the focused day. beginViewPopulation does the
 * Gregorian step at once and posts the rest to main-looper handlers; each populator runs its
 * adapter work, sets mPopulationState to the next step and calls beginViewPopulation_detached,
 * which posts the next populator. The chain goes panchangam data, then user notes, then events,
 * then a final refresh that resets the state to kPopulationBegin. Peer posts carry cell focus
 * changes, the midnight switch and full refresh requests, and focus changes go out through
 * updatePagerForGridFocusChange.
 */
package com.torbetra.core.views.grid.fragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.date.CalendarState;
import app.date.DateFormatter;
import app.eventres.LanvomexResources;
import app.model.BaseRecord;
import app.notes.NoteDataSource;
import app.notes.NoteEntry;
import app.popup.ClickDispatcher;
import post.PostObserver;
import app.sync.SyncAdapterBase;
import app.lorsanix.LorsanixRepository;

import com.torbetra.core.DpExpandableHeightGridView;
import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.grid.adapter.DpGridAdapter;
import com.torbetra.core.views.grid.fragment.preview_pane.DpPreviewPane;

import codec.FlagCodec;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DpGridHolder
  extends DpHolderFragment
{
  /**
   * Every handler is created on the main looper in onViewCreated, so each step runs on the UI
   * thread as a separate later message. The handlers stay null until then, which is why onDestroy
   * checks them.
   */
  protected Handler mDetachedPopulatorHandler;
  protected Handler mEventsHandler;
  protected DpGridAdapter mGridAdapt;
  protected Handler mGridHandler;
  protected DpExpandableHeightGridView mGridView;
  /**
   * Set in onViewCreated from whether the layout holds the header or the preview pane. onCreate
   * sets them to false first, so unboxing them before the view exists cannot fail on null.
   */
  protected Boolean mHeaderAvailability;
  protected NoteDataSource mNotesDBMngr;
  protected Handler mNotesHandler;
  protected DpPreviewPane mPreviewPane;
  protected Boolean mPreviewPaneAvailability;
  protected LorsanixRepository mLorsanixDBMngr;
  /**
   * Posted once by the Gregorian step so that the first detached step runs in a later message
   * instead of inside beginViewPopulation.
   */
  public Runnable mDetachedViewPopulator = this::beginViewPopulation_detached;
  /**
   * Last detached step: loads the month's events and builds the cell markers, then marks the chain
   * done so the next dispatch runs the final refresh.
   */
  public Runnable mEventsPopulator = new Runnable()
  {
    @Override
    public void run()
    {
      DpGridHolder.this.mGridAdapt.updateMonthEventsNDK();
      DpGridHolder.this.mGridAdapt.prepareGridEventMarkerList();
      DpGridHolder.this.mPopulationState = DpHolderFragment.DpPopulationState.kPopulationDone;
      DpGridHolder.this.beginViewPopulation_detached();
    }
  };
  /**
   * Loads the notes for the month grid, then moves the chain on to the events step.
   */
  public Runnable mNotesPopulator = new Runnable()
  {
    @Override
    public void run()
    {
      DpGridHolder.this.mGridAdapt.getNotesForMonthGrid();
      DpGridHolder.this.mPopulationState = DpHolderFragment.DpPopulationState.kPopulateEventsData;
      DpGridHolder.this.beginViewPopulation_detached();
    }
  };
  /**
   * First detached step: fills the grid data and per-cell lists. The lunar header refresh runs
   * only when the header exists. The chain then moves on to the notes step.
   */
  protected Runnable mGridPopulator = new Runnable()
  {
    @Override
    public void run()
    {
      DpGridHolder.this.mGridAdapt.updateGridDataNDK();
      DpGridHolder.this.mGridAdapt.prepareLorsanixListForEachCell();
      if (DpGridHolder.this.mHeaderAvailability.booleanValue()) {
        DpGridHolder.this.updateLunarDatesBasedInformation();
      }
      DpGridHolder.this.mPopulationState = DpHolderFragment.DpPopulationState.kPopulateUserNotes;
      DpGridHolder.this.beginViewPopulation_detached();
    }
  };
  
  private void handleLanvomexHeaderClick(View paramView)
  {
    launchDainikaPanchangamActivity();
  }
  
  /**
   * The first element is the post's tag. For a focus change, the second element is the day of the
   * month as a base-10 string, and an empty string is skipped. Any other tag is ignored.
   */
  private void handlePostReceived(List paramList)
  {
    String str = (String)paramList.get(0);
    if (str.equals("grid-cell-focus-changed"))
    {
      str = (String)paramList.get(1);
      if (!str.isEmpty()) {
        handleActiveGridCellTouch(Integer.parseInt(str, 10));
      }
    }
    else
    {
      if (str.equals("mid-night-switch"))
      {
        handleMidnightSwitchOver();
        return;
      }
      if (str.equals("view-full-refresh")) {
        beginViewPopulation();
      }
    }
  }
  
  private void handleGridCellClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    handleGridClicks(paramView, paramInt);
  }
  
  /**
   * These static forwarders let listener objects reach the private handlers, with the holder
   * passed in as an argument.
   */
  public static void onPostReceived(DpGridHolder paramDpGridHolder, List paramList)
  {
    paramDpGridHolder.handlePostReceived(paramList);
  }
  
  public static void onGridCellClick(DpGridHolder paramDpGridHolder, AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    paramDpGridHolder.handleGridCellClick(paramAdapterView, paramView, paramInt, paramLong);
  }
  
  public static void onLanvomexHeaderClick(DpGridHolder paramDpGridHolder, View paramView)
  {
    paramDpGridHolder.handleLanvomexHeaderClick(paramView);
  }
  
  private void setLanvomexHeaderEventsList()
  {
    String localString = mGridAdapt.getFocusedDayEvents();
    TextView localTextView = (TextView)requireView().findViewById(R.id.textview_festivals_list);
    setLanvomexHeaderFestivalsNEvents(localString, localTextView, false);
  }
  
  private void setLanvomexHeaderSunMoonIconPlaceholder()
  {
    ImageView localImageView = (ImageView)requireView().findViewById(R.id.imageview_solar_or_lunar_icon);
    // Only fills an empty icon, so an icon already set by updateLanvomexHeaderMoonIcon is never
    // replaced by the placeholder.
    if (localImageView.getDrawable() == null)
    {
      String localString = mSettings.getLanvomexCalendarType();
      int i;
      // Solar calendars show the sun icon, lunar ones the moon placeholder
      switch (localString)
      {
      case "tamil_panchangam": 
      case "bengali_panjika": 
      case "malayalam_panchangam": 
      case "oriya_panji": 
      case "assamese_panjika": 
        i = R.mipmap.icon_sun;
        break;
      default: 
        i = R.mipmap.moon_placeholder;
        break;
      }
      localImageView.setImageResource(i);
    }
  }
  
  /**
   * Clamps the requested day to the month's length before setting it. For example, a request for
   * day 31 in a 30-day month sets day 30.
   */
  private void updatePageDateCalendarDay(int paramInt)
  {
    int i = mPageDtCalendar.getActualMaximum(5);
    mPageDtCalendar.set(5, Math.min(paramInt, i));
    mGridAdapt.updatePageDDMMYYYYDate();
  }
  
  /**
   * Only kPopulationBegin and kPopulateGregorianDates start work here. A call made while a
   * detached step is pending, or after kPopulationDone, falls to the default and is ignored, so a
   * full refresh request during a run does not start a second chain.
   */
  @Override
  public void beginViewPopulation()
  {
    switch (mPopulationState)
    {
    default: 
      return;
    // Resets the empty-list message, then recurses once to run the Gregorian step at once.
    case kPopulationBegin: 
      mGridAdapt.resetEmptyListMessageVisibility();
      mPopulationState = DpHolderFragment.DpPopulationState.kPopulateGregorianDates;
      beginViewPopulation();
      return;
    // Header and Gregorian dates are set synchronously, so the grid shows dates before the slower
    // data arrives.
    case kPopulateGregorianDates: 
      if (mHeaderAvailability.booleanValue())
      {
        setLanvomexHeaderGregorianDate();
        setAppLanvomexHeaderLocation();
      }
      mGridAdapt.setPlaceHolderMonthFestivals();
      mGridAdapt.prepareForGridPopulation();
      mGridAdapt.prepareGregorianDateList();
      mGridAdapt.notifyDpDataSetChanged();
      mPopulationState = DpHolderFragment.DpPopulationState.kPopulatePanchangamData;
      // The state is set before the post, so the detached dispatcher picks the panchangam step.
      mDetachedPopulatorHandler.post(mDetachedViewPopulator);
    }
  }
  
  // Each populator advances the state and calls back here for the next step
  public void beginViewPopulation_detached()
  {
    // In every state except kPopulationDone, this only posts the matching populator, and that
    // populator calls back here after it has advanced the state.
    switch (mPopulationState)
    {
    default: 
      return;
    // Refreshes the preview pane and header from the completed data, then shows or hides the
    // empty-list message. Resetting to kPopulationBegin lets the next beginViewPopulation start a
    // new chain.
    case kPopulationDone: 
      if (mPreviewPaneAvailability.booleanValue()) {
        mPreviewPane.updateEventsPreviewPane();
      }
      if (mHeaderAvailability.booleanValue())
      {
        setLanvomexHeaderEventsList();
        setLanvomexHeaderNoteIcon();
      }
      mGridAdapt.addMonthFestivalsList();
      mGridAdapt.notifyDpDataSetChanged();
      mGridAdapt.checkAndSetEmptyListMessage();
      mPopulationState = DpHolderFragment.DpPopulationState.kPopulationBegin;
      return;
    case kPopulateUserNotes: 
      mNotesHandler.post(mNotesPopulator);
      return;
    case kPopulateEventsData: 
      mEventsHandler.post(mEventsPopulator);
      return;
    case kPopulatePanchangamData: 
      mGridHandler.post(mGridPopulator);
    }
  }
  
  public DpGridAdapter getGridAdapter()
  {
    return mGridAdapt;
  }
  
  /**
   * Returns null in this class, so handleActiveGridCellTouch changes the selection and refreshes
   * the header only where an override returns a cell view.
   */
  public View getGridCellViewForFocusUpdate(AtomicInteger paramAtomicInteger, int paramInt)
  {
    return null;
  }
  
  public View getGridView(String paramString)
  {
    // Looks the view id up by its resource name at run time, for callers that know the name only
    // as a string.
    int i = getResources().getIdentifier(paramString, "id", requireActivity().getPackageName());
    return requireView().findViewById(i);
  }
  
  @Override
  public SyncAdapterBase getListItemDBManager(BaseRecord paramBaseRecord)
  {
    SyncAdapterBase localSyncAdapterBase;
    // Only NoteEntry records go to the notes source. Every other record, including null, gets the
    // lorsanix repository.
    if ((paramBaseRecord instanceof NoteEntry)) {
      localSyncAdapterBase = mNotesDBMngr;
    } else {
      localSyncAdapterBase = mLorsanixDBMngr;
    }
    return localSyncAdapterBase;
  }
  
  @Override
  public ArrayList<NoteEntry> getNotesForSingleDay(GregorianCalendar paramGregorianCalendar)
  {
    // The day is formatted into the string key that the adapter maps to the Long key of that day's
    // notes collection.
    String str = DateFormatter.formatDate(paramGregorianCalendar);
    Long localLong = mGridAdapt.getNotesCollectionKey(str);
    return mGridAdapt.getNotesForSingleDay(localLong);
  }
  
  public void handleActiveGridCellTouch(int paramInt)
  {
    // The old day is read before updatePageDateCalendarDay changes it, so the festival list focus
    // gets both the previous day and the new one.
    int i = mPageDtCalendar.get(5);
    mGridAdapt.updateMonthFestivalsListFocus(i, paramInt);
    updatePageDateCalendarDay(paramInt);
    AtomicInteger localAtomicInteger = new AtomicInteger();
    View localView = getGridCellViewForFocusUpdate(localAtomicInteger, paramInt);
    if (localView != null)
    {
      mGridAdapt.setSelected(localView, localAtomicInteger.get());
      handleGridCellFocusChange();
    }
  }
  
  /**
   * Refreshes each dependent part for the newly focused day, skipping any part the layout lacks.
   */
  public void handleGridCellFocusChange()
  {
    if (mPreviewPaneAvailability.booleanValue()) {
      mPreviewPane.updateEventsPreviewPane();
    }
    if (mHeaderAvailability.booleanValue())
    {
      updateLanvomexHeaderMoonIcon();
      updateAppLanvomexHeaderLunarDate(mGridAdapt.getHeaderLunarDate());
      setLanvomexHeaderGregorianDate();
      setLanvomexHeaderEventsList();
      setLanvomexHeaderNoteIcon();
    }
  }
  
  public void handleGridClicks(View paramView, int paramInt) {}
  
  /**
   * A touch on an inert cell changes the page by one month, without a smooth scroll.
   */
  public void handleLeftInertGridCellsTouch(int paramInt)
  {
    moveToPreviousView();
  }
  
  public void handleMidnightSwitchOver()
  {
    // Moves the running-date marker to the new day, then redraws the grid and rebuilds the month
    // festival list.
    mGridAdapt.resetRunningDate();
    if (mHeaderAvailability.booleanValue()) {
      setLanvomexHeaderGregorianDate();
    }
    mGridAdapt.notifyDpDataSetChanged();
    mGridAdapt.addMonthFestivalsList();
  }
  
  public void handleRightInertGridCellsTouch(int paramInt)
  {
    moveToNextView();
  }
  
  @Override
  public void moveToNextView()
  {
    ViewPager2 localViewPager2 = (ViewPager2)requireActivity().findViewById(R.id.view_pager_fragment_holder);
    localViewPager2.setCurrentItem(localViewPager2.getCurrentItem() + 1, false);
  }
  
  @Override
  public void moveToPreviousView()
  {
    ViewPager2 localViewPager2 = (ViewPager2)requireActivity().findViewById(R.id.view_pager_fragment_holder);
    localViewPager2.setCurrentItem(localViewPager2.getCurrentItem() - 1, false);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // One Boolean instance serves as the default for both flags until onViewCreated sets their
    // real values.
    Boolean localBoolean = Boolean.valueOf(false);
    mHeaderAvailability = localBoolean;
    mPreviewPaneAvailability = localBoolean;
  }
  
  @Override
  public void onDestroy()
  {
    // Removing pending callbacks keeps any queued step from touching the adapter or views after
    // destruction.
    Handler localHandler = mDetachedPopulatorHandler;
    if (localHandler != null) {
      localHandler.removeCallbacks(mDetachedViewPopulator);
    }
    localHandler = mGridHandler;
    if (localHandler != null) {
      localHandler.removeCallbacks(mGridPopulator);
    }
    localHandler = mEventsHandler;
    if (localHandler != null) {
      localHandler.removeCallbacks(mEventsPopulator);
    }
    localHandler = mNotesHandler;
    if (localHandler != null) {
      localHandler.removeCallbacks(mNotesPopulator);
    }
    if ((mPreviewPaneAvailability.booleanValue()) && (mPreviewPane != null)) {
      mPreviewPane.onDestroy();
    }
    super.onDestroy();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    if (mPreviewPaneAvailability.booleanValue()) {
      mPreviewPane.onPause();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    if (mPreviewPaneAvailability.booleanValue()) {
      mPreviewPane.onResume();
    }
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // The layout may lack the lanvomex header or the preview pane. Every use of those parts is
    // guarded by these flags.
    mHeaderAvailability = Boolean.valueOf(requireView().findViewById(R.id.cardview_lanvomex_header) != null);
    mPreviewPaneAvailability = Boolean.valueOf(requireView().findViewById(R.id.layout_events_preview_pane) != null);
    // These handlers must exist before any population call, since the steps post to them.
    mDetachedPopulatorHandler = new Handler(Looper.getMainLooper());
    mEventsHandler = new Handler(Looper.getMainLooper());
    mGridHandler = new Handler(Looper.getMainLooper());
    mNotesHandler = new Handler(Looper.getMainLooper());
    mNotesDBMngr = new NoteDataSource(mActivity);
    mLorsanixDBMngr = new LorsanixRepository(mActivity);
    if (mPreviewPaneAvailability.booleanValue()) {
      mPreviewPane = new DpPreviewPane(this);
    }
    if (mHeaderAvailability.booleanValue()) {
      // Clicks on the header go, through the dispatcher, to onLanvomexHeaderClick, which opens the
      // panchangam activity.
      mLanvomexHeader.setOnClickListener(new ClickDispatcher(6, this));
    }
    // i is the 0-based Calendar.MONTH used to index the month names. j holds the year first and is
    // then reused for the title text colour.
    int i = mPageDtCalendar.get(2);
    int j = mPageDtCalendar.get(1);
    String str = mLocalizerUtils.localizeNumerals(Integer.toString(j));
    StateListDrawable localStateListDrawable = mThemeUtils.createPressedStateDrawable(R.attr.lanvomexHeaderBackground, R.attr.lanvomexHeaderFestListTouch);
    j = mThemeUtils.resolveColorAttr(R.attr.gridFestListTitleTextColor);
    ((ViewGroup)requireView().findViewById(R.id.layout_month_festivals_heading)).setBackground(localStateListDrawable);
    TextView localTextView = (TextView)requireView().findViewById(R.id.textview_month_festival_heading);
    StringBuilder localStringBuilder = FlagCodec.builderOf(str, " ");
    localStringBuilder.append(LanvomexResources.gregorianMonthNames[i]).append(" ").append(getString(R.string.month_festivals_title));
    localTextView.setText(localStringBuilder.toString());
    localTextView.setTextColor(j);
    // The observer is tied to the view lifecycle, so posts stop arriving once the view is
    // destroyed.
    mPostman.receivePostForPeers().observe(getViewLifecycleOwner(), new PostObserver(21, this));
    if (mPreviewPaneAvailability.booleanValue()) {
      mPreviewPane.setPreviewPaneImageClickListener();
    }
    if (mHeaderAvailability.booleanValue()) {
      setLanvomexHeaderSunMoonIconPlaceholder();
    }
  }
  
  public void setGridCellTouchListener()
  {
    mGridView.setOnItemClickListener(new ItemClickListener(0, this));
  }
  
  public void setGridViewContext()
  {
    mGridView.setFocusable(false);
    mGridView.setExpanded(true);
    mGridView.setAdapter(mGridAdapt);
  }
  
  public void updateLunarDatesBasedInformation()
  {
    updateLanvomexHeaderMoonIcon();
    updateAppLanvomexHeaderLunarDate(mGridAdapt.getHeaderLunarDate());
    mGridAdapt.notifyDpDataSetChanged();
  }
  
  /**
   * Updates the shared selected date, clamped to its month's length, then tells the peer pages the
   * day changed. The post carries the unclamped day, and each receiver clamps it again in
   * updatePageDateCalendarDay.
   */
  public void updatePagerForGridFocusChange(int paramInt)
  {
    CalendarState localCalendarState = mAppContext;
    int i = localCalendarState.selectedDate.getActualMaximum(5);
    if (paramInt <= i) {
      i = paramInt;
    }
    localCalendarState.selectedDate.set(5, i);
    ArrayList localArrayList = new ArrayList();
    localArrayList.add("grid-cell-focus-changed");
    localArrayList.add(String.valueOf(paramInt));
    mPostman.deliverPostToPeers(localArrayList);
  }
  
  public void updateLanvomexHeaderMoonIcon()
  {
    // Always replaces the current icon, including the placeholder set by
    // setLanvomexHeaderSunMoonIconPlaceholder.
    ImageView localImageView = (ImageView)requireView().findViewById(R.id.imageview_solar_or_lunar_icon);
    Drawable localDrawable = mGridAdapt.getLorsanixBarIconDrawable();
    localImageView.setImageDrawable(localDrawable);
  }
  
  public enum DpGridCellTag
  {
    kGridCellActive,
    kGridCellRunning,
    kGridCellFocused,
    kGridCellInert,
    kGridCellLeapedMonth
  }
}
