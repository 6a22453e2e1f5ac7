/*
 * Provides the shared base for list adapters that mix header, footer, placeholder, ad and content
 * rows in one RecyclerView. updateNDKRawData, left to subclasses, refreshes the raw page data, and
 * processRecyclerViewsDataList rebuilds mRecyclerViewItems from it; notifyExecDataChanged runs
 * both and then redraws. View types are DpRecyclerViewTag ordinals, and onCreateViewHolder and
 * onBindViewHolder send each tag to its matching abstract inflate or prepare hook.
 * insertNativeAdsViews splices FrameLayout ad slots into the item list and shifts the scroll
 * anchors past each one. It then starts a chain that fills the slots one at a time, with activity
 * callbacks re-entering the chain. The anchors are consumed when row 0 first attaches, and a long
 * press records a pending reminder before handing off to the subclass.
 */
package com.torbetra.core.views.common.adapter;

import ads.client.ipc.StringUtils;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdData;
import app.date.CalendarState;
import app.date.DateFormatter;
import device.DeviceUtils;
import app.eventres.LanvomexResources;
import app.grid.drawables.ThemeDrawables;
import app.notes.footer.FooterNotes;
import notification.NotificationChannelCheck;
import app.storage.LocationRecord;
import app.lorsanix.LorsanixRepository;
import app.ui.common.ItemState;
import dialogs.DialogUtils;
import app.url.UrlBuilder;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.common.recycler_view.DpAdViewHolder;
import com.torbetra.core.views.common.recycler_view.DpPendingReminder;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/** Super class for all recycler view based adapter classes. */
public abstract class DpRecyclerViewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Default number of placeholder rows; each new adapter starts with this value until
   * setPlaceHolderRowsCount changes it.
   */
  public static final int kPlaceHolderRowsCount = 10;
  protected Context mContext;
  protected DpHolderFragment mHolderFragment;
  /**
   * Rows shown by the list: content objects plus the FrameLayout ad slots spliced in by
   * insertNativeAdsViews. Any position bound as an ad must hold a FrameLayout, because
   * bindDisplayAdRecyclerView casts it.
   */
  protected List<Object> mRecyclerViewItems;
  protected DaNativeInterface mNativeInterface;
  /**
   * Raw data for the page; it must be set before checkAndSetEmptyListMessage runs, which treats an
   * empty list as no data.
   */
  protected ArrayList<String> mNDKRawOutput;
  protected LanvomexResources mRsc;
  protected ThemeDrawables mThemeUtils;
  protected FooterNotes mLocalizerUtils;
  protected UrlBuilder mLinkUtils;
  protected DpSettings mSettings;
  protected SimpleDateFormat mDateFormat;
  protected Date mTodayDateObject;
  protected int mTodayYYYYDt;
  protected GregorianCalendar mPageDtCalendar;
  protected DateFormatter mDtFormatter;
  /**
   * Page month as 1 to 12, taken from the zero-based Calendar.MONTH of mPageDtCalendar plus one.
   */
  protected int mPageMMDt;
  protected int mPageYYYYDt;
  protected final boolean mIsClassicTheme;
  protected String mTodayDDMMYYYYDt;
  protected int mTodayMMDt;
  protected int mCurrentThemeColor;
  protected LorsanixRepository mLorsanixDBMngr;
  /**
   * Replaced on each long press to remember which row the reminder toggle applies to; null until
   * the first long press.
   */
  protected DpPendingReminder mPendingReminder;
  /**
   * Row to scroll to when row 0 first attaches; -1 means no anchor. It moves down by one for each
   * ad slot inserted before it.
   */
  protected int mListAnchorPosition;
  /**
   * Fallback anchor, used only when mListAnchorPosition is -1; also -1 when unset.
   */
  protected int mListAnchorPositionExt;
  /**
   * List index of the next ad slot for loadNativeAdsViews to fill; it advances by mAdFrequency
   * after each request.
   */
  protected int mNativeAdIndex;
  /**
   * Counts finished ad requests, loaded or failed, and is used only in log messages.
   */
  private int mDummyAdCounterLogger;
  protected int mPlaceHolderRowsCount;
  /**
   * Makes the initial anchor scroll happen at most once per adapter.
   */
  private boolean mFirstListFocusDone;
  private final CalendarState mAppContext;
  /**
   * Gap between ad slots: with 12, each ad is followed by 11 other rows before the next ad.
   */
  protected int mAdFrequency;
  /**
   * List index of the first ad slot.
   */
  protected int mFirstAdPosition;

  public DpRecyclerViewsAdapter(DpHolderFragment fragmentHost) {
    this.mContext = fragmentHost.getContext();
    this.mNativeAdIndex = 0;
    this.mDummyAdCounterLogger = 0;
    this.mPlaceHolderRowsCount = kPlaceHolderRowsCount;
    this.mFirstListFocusDone = false;
    this.mAdFrequency = 12;
    this.mFirstAdPosition = 5;

    this.mHolderFragment = fragmentHost;
    this.mNativeInterface = new DaNativeInterface(this.mContext);
    this.mRsc = LanvomexResources.getInstance(this.mContext);
    this.mThemeUtils = new ThemeDrawables(this.mContext);
    this.mLocalizerUtils = FooterNotes.getInstance(this.mContext);
    this.mLinkUtils = UrlBuilder.getInstance(this.mContext);
    this.mSettings = DpSettings.getSingletonInstance(this.mContext);
    this.mPageDtCalendar = this.mHolderFragment.getPageDateCalendar();
    this.mAppContext = this.mHolderFragment.getAppContext();
    this.mDtFormatter = new DateFormatter(fragmentHost.getContext());

    // Initialize today's date in its various forms.
    this.mDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    // Formatting to dd/MM/yyyy keeps only the day, month and year of the current date. All the
    // other today fields are derived from this one string, so they agree with it.
    this.mTodayDDMMYYYYDt = this.mDateFormat.format(this.mAppContext.copyCurrentDate().getTime());
    this.mTodayDateObject = DateFormatter.parseDate(this.mDateFormat, this.mTodayDDMMYYYYDt);
    this.mTodayMMDt = DateFormatter.parseDateField(Calendar.MONTH, this.mTodayDDMMYYYYDt);
    this.mTodayYYYYDt =
        DateFormatter.parseDateField(Calendar.YEAR, this.mTodayDDMMYYYYDt);
    this.mPageMMDt = this.mPageDtCalendar.get(Calendar.MONTH) + 1;
    this.mPageYYYYDt = this.mPageDtCalendar.get(Calendar.YEAR);

    // Fetch the current theme color.
    this.mCurrentThemeColor = this.mThemeUtils.getPrimaryColor();

    // Requires the host activity to be a DpActivity, or the cast throws ClassCastException.
    // requireActivity throws IllegalStateException if the fragment is not attached.
    this.mLorsanixDBMngr = new LorsanixRepository((DpActivity) this.mHolderFragment.requireActivity());
    // A theme name equal to Classic in any letter case sets the classic flag; getAppTheme must not
    // return null here.
    this.mIsClassicTheme = this.mSettings.getAppTheme().equalsIgnoreCase("Classic");
    this.mRecyclerViewItems = new ArrayList<>();
    this.mPendingReminder = null;
  }

  /**
   * Static bridge to the private scrollToFocusedView, called from the runnable posted in
   * onViewAttachedToWindow.
   */
  public static void scrollAdapterToFocus(DpRecyclerViewsAdapter target) {
    target.scrollToFocusedView();
  }

  /**
   * Static bridge that lets AdapterLongPressListener reach the private
   * handleRecyclerViewLongPress; its result becomes the listener's consumed flag.
   */
  public static boolean onAdapterLongPress(DpRecyclerViewsAdapter adapter,
                                           int position, View view) {
    return adapter.handleRecyclerViewLongPress(position, view);
  }

  /**
   * Root view of the holding fragment, searched for the empty-message text view.
   */
  public View getView() {
    return this.mHolderFragment.getFragmentHolderView();
  }

  public abstract void updateNDKRawData();

  /**
   * Resets state before the item list is rebuilt: the ad chain index goes back to 0 and all rows,
   * old ad slots included, are dropped.
   */
  public void prepareForViewPopulation() {

    this.mNativeAdIndex = 0;
    this.mRecyclerViewItems.clear();
  }

  /**
   * Order matters: the raw data is refreshed first, then the rows are rebuilt from it, and only
   * then is RecyclerView told to redraw every row.
   */
  public void notifyExecDataChanged() {

    this.updateNDKRawData();
    this.processRecyclerViewsDataList();
    this.notifyDataSetChanged();
  }

  /**
   * Hook for subclasses to rebuild mRecyclerViewItems; it does nothing here.
   */
  public void processRecyclerViewsDataList() {

  }

  @NonNull
  public abstract RecyclerView.ViewHolder getInflatedRecyclerView(
      @NonNull ViewGroup parent);

  public abstract void prepareRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position);
  /**
   * Recomputes today's fields the same way the constructor does; the page month and year are left
   * unchanged.
   */
  public void resetRunningDate() {
    this.mTodayDDMMYYYYDt = this.mDateFormat.format(this.mAppContext.copyCurrentDate().getTime());
    this.mTodayDateObject = DateFormatter.parseDate(this.mDateFormat, this.mTodayDDMMYYYYDt);
    this.mTodayMMDt = DateFormatter.parseDateField(Calendar.MONTH, this.mTodayDDMMYYYYDt);
    this.mTodayYYYYDt =
        DateFormatter.parseDateField(Calendar.YEAR, this.mTodayDDMMYYYYDt);
  }

  /**
   * By default no row starts a group; subclasses may override this.
   */
  public boolean shouldDisplayGroupHeader(int position) {
    return false;
  }

  @NonNull
  public abstract RecyclerView.ViewHolder getInflatedFirstHeader(
      @NonNull ViewGroup parent);

  public abstract void prepareFirstHeaderRecyclerView(
      @NonNull RecyclerView.ViewHolder holder, int position);

  @NonNull
  public abstract RecyclerView.ViewHolder getInflatedSecondHeader(
      @NonNull ViewGroup parent);

  public abstract void prepareSecondHeaderRecyclerView(
      @NonNull RecyclerView.ViewHolder holder, int position);

  @NonNull
  public abstract RecyclerView.ViewHolder getInflatedThirdHeader(
      @NonNull ViewGroup parent);

  public abstract void prepareThirdHeaderRecyclerView(
      @NonNull RecyclerView.ViewHolder holder, int position);


  @NonNull
  public String getGroupFestivalsHeaderTitleFormat() {
    return "";
  }

  @NonNull
  public abstract RecyclerView.ViewHolder getInflatedPlaceholderView(
      @NonNull ViewGroup parent);

  public abstract void preparePlaceHolderRecyclerView(
      @NonNull RecyclerView.ViewHolder holder, int position);

  public abstract void prepareRecyclerViewSplash(@NonNull RecyclerView.ViewHolder holder, int position);

  @NonNull
  public abstract RecyclerView.ViewHolder getInflatedFooter(
      @NonNull ViewGroup parent);

  public abstract void prepareFooterRecyclerView(
      @NonNull RecyclerView.ViewHolder holder, int position);

  public abstract void toggleReminderForRecyclerView();

  public abstract boolean enableReminder(Long selectedAdapterItem,
                                                   int position, boolean showAlerts);

  public abstract void disableReminder(LocationRecord locRecordObj, boolean shouldNotifyAdapter);

  public abstract void updateReminderIcon(@NonNull ImageView reminderIcon,
                                          @NonNull LocationRecord recyclerViewItem);

  public abstract void updateReminderCollection();

  public void setPlaceHolderRowsCount(int rowsCount) {
    this.mPlaceHolderRowsCount = rowsCount;
  }

  /**
   * viewType indexes DpRecyclerViewTag.values(), so getItemViewType must return a tag ordinal, and
   * a value out of range throws ArrayIndexOutOfBoundsException. Any tag not listed here gets a
   * content row.
   */
  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {

    DpRecyclerViewTag recyclerViewTag = DpRecyclerViewTag.values()[viewType];

    switch (recyclerViewTag) {
      case kFirstHeader: {
        return getInflatedFirstHeader(parent);
      }

      case kSecondHeader: {
        return getInflatedSecondHeader(parent);
      }

      case kThirdHeader: {
        return getInflatedThirdHeader(parent);
      }

      case kFooter: {
        return getInflatedFooter(parent);
      }

      case kDisplayAd: {
        return getInflatedAdViewCard(parent);
      }

      case kPlaceholder: {
        return getInflatedPlaceholderView(parent);
      }

      default: {
        return getInflatedRecyclerView(parent);
      }
    }
  }

  /**
   * Content rows get real data only once mRecyclerViewItems has entries. While the list is empty,
   * the same view type is filled as a splash row.
   */
  private void bindCoreRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (this.mRecyclerViewItems.size() != 0) {
      this.prepareRecyclerView(holder, position);
    } else {
      // Show the splash view before the RecyclerView is populated.
      this.prepareRecyclerViewSplash(holder, position);
    }
  }

  /**
   * Inflates the ad card into a DpAdViewHolder; the ad view itself is added later, at bind time,
   * by bindDisplayAdRecyclerView.
   */
  @NonNull
  private RecyclerView.ViewHolder getInflatedAdViewCard(@NonNull ViewGroup parent) {

    final View adCardView = StringUtils.inflate(parent,
        R.layout.content_native_ad_holder_recycler, parent, false);
    return new DpAdViewHolder(adCardView);

  }

  /**
   * Records the pressed row in a new DpPendingReminder, then lets the subclass toggle the
   * reminder. It always returns true, so the long click counts as consumed even when nothing is
   * toggled.
   */
  private boolean handleRecyclerViewLongPress(int position, View view) {

    final DpActivity activity = (DpActivity) this.mHolderFragment.requireActivity();

    this.mPendingReminder = new DpPendingReminder();
    this.mPendingReminder.mPosition = position;

    // For Android 12+, proceed setting up the reminder only if exact alarms can be scheduled.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
      if (alarmManager.canScheduleExactAlarms()) {
        this.toggleReminderForRecyclerView();
      }
    } else {
      this.toggleReminderForRecyclerView();
    }

    return true;

  }

  /**
   * Moves the FrameLayout kept in the item list for this position into the recycled card's
   * placeholder. A view can have only one parent, so it is first detached from its old parent,
   * which is cast to LinearLayout; any other parent type would throw ClassCastException. The
   * placeholder is emptied first so a card never shows two ads.
   */
  public void bindDisplayAdRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {

    this.customizeDisplayAdView(holder, position);

    final DpAdViewHolder adViewHolder = (DpAdViewHolder) holder;
    final FrameLayout holderDisplayAdView =
        (FrameLayout) this.mRecyclerViewItems.get(position);

    final ViewGroup adPlaceholder = adViewHolder.mNativeAdPlaceHolder;

    // Remove all the ad views from the recycled FrameLayout holder
    // before loading a fresh ad view.
    if (adPlaceholder.getChildCount() > 0) {
      adPlaceholder.removeAllViews();
    }

    // Detach the preloaded display ad view if already has a parent.
    // This ensures that when the recycled / cached layouts are used,
    // we do not add the ad view to it's existing parent.
    if (holderDisplayAdView.getParent() != null) {
      ((LinearLayout) holderDisplayAdView.getParent()).removeView(holderDisplayAdView);
    }

    // Add the preloaded display ad view onto the native ad view place holder.
    adPlaceholder.addView(holderDisplayAdView);

  }

  /**
   * Hide the RecyclerView and display an empty list message if no data to be
   * displayed on the page.
   */
  public void checkAndSetEmptyListMessage() {
    // Check if there is no data for the page.
    if (this.mNDKRawOutput.isEmpty()) {
      // Hide the RecyclerView.
      ((DpRecycleViewsHolder) this.mHolderFragment)
          .getRecyclerView()
          .setVisibility(View.GONE);

      // Show a text view with empty list message instead.
      final TextView emptyMessageContainer = this.getView()
          .findViewById(R.id.textview_list_empty_message);
      // setTextSize(float) takes sp, so the message shows at 14sp. Nothing here shows the list
      // again; resetEmptyListMessageVisibility does that. Both methods need the fragment to
      // implement DpRecycleViewsHolder and its view to contain textview_list_empty_message.
      emptyMessageContainer.setText(this.mContext.getString(R.string.list_event_empty_message));
      emptyMessageContainer.setVisibility(View.VISIBLE);
      emptyMessageContainer.setTextSize(14f);
    }
  }

  /**
   * Reset the RecyclerView visibility if it was previously hidden and the
   * empty list message is being currently displayed instead to convey 'No data
   * to display' information to the user.
   */
  public void resetEmptyListMessageVisibility() {
    // Restore the RecyclerView visibility and hide the empty list message.
    ((DpRecycleViewsHolder) this.mHolderFragment).getRecyclerView().setVisibility(View.VISIBLE);
    final TextView emptyMessageContainer =
        this.getView().findViewById(R.id.textview_list_empty_message);

    emptyMessageContainer.setVisibility(View.GONE);
  }

  /**
   * Dispatches on the same tag ordinal as onCreateViewHolder, so each holder reaches the prepare
   * hook that pairs with the inflate hook that created it.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    int viewType = this.getItemViewType(position);
    DpRecyclerViewTag recyclerViewTag = DpRecyclerViewTag.values()[viewType];

    // Replace the contents of the view with that element
    switch (recyclerViewTag) {
      case kFirstHeader: {
        this.prepareFirstHeaderRecyclerView(holder, position);
        break;
      }

      case kSecondHeader: {
        this.prepareSecondHeaderRecyclerView(holder, position);
        break;
      }

      case kThirdHeader: {
        this.prepareThirdHeaderRecyclerView(holder, position);
        break;
      }

      case kFooter: {
        this.prepareFooterRecyclerView(holder, position);
        break;
      }

      case kDisplayAd: {
        this.bindDisplayAdRecyclerView(holder, position);
        break;
      }

      case kPlaceholder: {
        this.preparePlaceHolderRecyclerView(holder, position);
        break;
      }

      default: {
        this.bindCoreRecyclerView(holder, position);
        break;
      }
    }

  }

  @Override
  public void onViewAttachedToWindow(@NonNull final RecyclerView.ViewHolder holder) {

    super.onViewAttachedToWindow(holder);
    // This is RecyclerView.NO_POSITION (-1) for a holder whose position is unknown, and that never
    // matches row 0.
    final int position = holder.getAbsoluteAdapterPosition();

    // Scroll to the anchored list position once the first item is attached.
    if (!this.mFirstListFocusDone && position == 0) {
      // The flag is set before posting, so a later re-attach of row 0 cannot queue a second
      // scroll.
      this.mFirstListFocusDone = true;
      final Handler handler = new Handler(Looper.getMainLooper());
      // Posting to the main looper runs the scroll after this attach callback returns, rather than
      // while RecyclerView is still attaching rows.
      handler.postDelayed(() -> scrollAdapterToFocus(this), 1);
    }
  }

  /**
   * Ids are positions, so an item's id changes whenever rows, such as ad slots, are inserted
   * before it.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Worked example with the defaults 5 and 12 and 20 content rows: index 5 ≤ 20, so a slot is
   * inserted and the size becomes 21; index 17 ≤ 21, so another slot is inserted and the size
   * becomes 22; index 29 > 22, so the loop stops. The limit is reread after each insert so earlier
   * slots count toward the spacing, and ≤ allows a slot at the very end. With fewer than 5 rows
   * nothing is inserted, and the chain logs and returns at once. Without an activity nothing
   * happens at all.
   */
  public void insertNativeAdsViews() {
    final Activity parentActivity = this.mHolderFragment.getActivity();

    if (parentActivity != null) {

      int bindingLimit = this.mRecyclerViewItems.size();

      // Insert a placeholder for native ad view cards every mAdFrequency items.
      // The placeholder is implemented as a FrameLayout that is used to display the ads.
      for (int index = this.mFirstAdPosition; index <= bindingLimit;
           index += this.mAdFrequency, 
           // Refresh bind limit to accommodate for the newly inserted ad views.
           // Increase the limit so as to bundle the new ad view into the list.
           bindingLimit = this.mRecyclerViewItems.size()) {

        // Add a dummy object in the list of items, which will then further
        // be processed for populating the native ad views with ads
        // returned asynchronously from the advertiser.

        final FrameLayout adViewContainer = (FrameLayout) parentActivity.getLayoutInflater()
            .inflate(R.layout.content_native_ad_holder, null);
        // Inserting shifts every later row down by one, so the anchors are adjusted straight
        // after.
        this.mRecyclerViewItems.add(index, adViewContainer);
        this.updateListAnchors(index);
      }

      // Attempt to populate the list with native ad views.
      this.mNativeAdIndex = this.mFirstAdPosition;
      // Starts the fill chain at the first slot; each callback continues it from mNativeAdIndex.
      this.loadNativeAdsViews();
    }
  }

  /**
   * Keeps each anchor on its row after an insert. An anchor past insertPosition moves up by one,
   * so 10 becomes 11 for an insert at 5. An anchor equal to insertPosition is not moved, and -1
   * stays -1.
   */
  private void updateListAnchors(int insertPosition) {

    if (-1 != this.mListAnchorPosition) {
      if (this.mListAnchorPosition > insertPosition) {
        this.mListAnchorPosition++;
      }
    }

    if (-1 != this.mListAnchorPositionExt) {
      if (this.mListAnchorPositionExt > insertPosition) {
        this.mListAnchorPositionExt++;
      }
    }
  }

  /**
   * Fills one ad slot per call and steps mNativeAdIndex by mAdFrequency, which matches slots
   * placed exactly that far apart from mFirstAdPosition. The chain continues from onNativeAdLoaded
   * and onNativeAdFailedToLoad and ends once the index reaches the end of the list.
   */
  private void loadNativeAdsViews() {

    // Check the limiting condition for the recursive calls.
    if (this.mNativeAdIndex >= this.mRecyclerViewItems.size()) {
      Log.d("DrikAstro", this.mHolderFragment.getPagePosition() + " - Total " +
          this.mDummyAdCounterLogger + " Native Ads loaded successfully." );
      return;
    }

    final FrameLayout adHolderView = (FrameLayout) this.mRecyclerViewItems.get(this.mNativeAdIndex);
    final DpActivity parentActivity = (DpActivity) this.mHolderFragment.getActivity();

    // Without an activity no request is made, so no callback re-enters and the chain stops here.
    if (parentActivity != null) {
      this.loadNativeAdWithCallback(parentActivity, adHolderView);
    }

    // Move on to the next ad placeholder in the list. After the previous ad
    // is loaded, or on failure of loading the previous ad, the current
    // adapter's callback calls this method again.
    this.mNativeAdIndex += this.mAdFrequency;
  }

  public void loadNativeAdWithCallback(DpActivity parentActivity, FrameLayout adHolderView) {

    parentActivity.loadNativeAdWithCallback(adHolderView, this);
  }

  /**
   * Hook for restyling a loaded ad view before it is saved; it does nothing here.
   */
  public void customizeNativeAd(NativeAdView nativeAdView) {

  }

  /**
   * Called at the start of every ad bind, so an override can restyle the card before the ad view
   * is added to it.
   */
  public void customizeDisplayAdView(@NonNull RecyclerView.ViewHolder holder, int position) {
    final DpAdViewHolder adViewHolder = (DpAdViewHolder) holder;

    // Minimum ad view height of 84dp, in pixels.
    final int minimumAdViewHeight = DeviceUtils.dpToPx(this.mContext, 84);
    adViewHolder.mNativeAdPlaceHolder.setMinimumHeight(minimumAdViewHeight);

  }

  /**
   * Customizes the ad and hands it to the activity only while the fragment still has one, but
   * moves on to the next slot either way.
   */
  public void onNativeAdLoaded(@NonNull NativeAdData nativeAd, @NonNull NativeAdView nativeAdView) {

    this.mDummyAdCounterLogger++;
    Log.d("DrikAstro", this.mHolderFragment.getPagePosition() + " - The Native Ad " +
       this.mDummyAdCounterLogger + " successfully loaded.Attempting to load the next Native Ad in the items list.");
    final DpActivity parentActivity = (DpActivity) this.mHolderFragment.getActivity();

    if (parentActivity != null) {

      this.customizeNativeAd(nativeAdView);
      parentActivity.saveNativeAdForLastRite(nativeAd);
    }

    this.loadNativeAdsViews();
  }

  /**
   * Counts the failure for logging and moves the chain on to the next slot.
   */
  public void onNativeAdFailedToLoad( ) {
    this.mDummyAdCounterLogger++;
    Log.d("DrikAstro", this.mHolderFragment.getPagePosition() + " - The previous Native Ad " +
       this.mDummyAdCounterLogger + " failed to load.Attempting to load the next Native Ad in the items list.");
    this.loadNativeAdsViews();
  }

  /**
   * Returns true and shows an alert dialog when NotificationChannelCheck reports notifications
   * disabled; otherwise returns false without any UI.
   */
  public boolean isNotificationDisabled() {

    if (!new NotificationChannelCheck(this.mContext).areNotificationsEnabled()) {
      ItemState itemState = new ItemState();
      itemState.name = mContext.getString(R.string.notification_enable_alert_message_title);
      itemState.description =
          mContext.getString(R.string.notification_enable_alert_message);
      DialogUtils.showDialog(mHolderFragment.requireActivity(), itemState);
      return true;
    }

    return false;
  }

  /**
   * The listener keeps the position given here, so it stays correct only if the row sets it again
   * when rebound to a new position.
   */
  public void setRecyclerViewLongPressAction(View view, final int position) {
    view.setOnLongClickListener(new AdapterLongPressListener(this, position));
  }

  /**
   * Scrolls so the anchored row sits at the top with zero offset. The main anchor wins and is
   * cleared after use; the fallback is used only when no main anchor is set and is cleared too, so
   * each anchor takes effect once. The layout manager must be a LinearLayoutManager for the cast
   * to succeed.
   */
  private void scrollToFocusedView() {
    final LinearLayoutManager layoutManager = (LinearLayoutManager) ((DpRecycleViewsHolder) this.mHolderFragment)
        .getRecyclerView().getLayoutManager();
    if (-1 != this.mListAnchorPosition) {
      Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(this.mListAnchorPosition, 0);
      this.mListAnchorPosition = -1;
      return;
    }

    if (-1 != this.mListAnchorPositionExt) {
      Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(this.mListAnchorPositionExt, 0);
      this.mListAnchorPositionExt = -1;
    }
  }

}
