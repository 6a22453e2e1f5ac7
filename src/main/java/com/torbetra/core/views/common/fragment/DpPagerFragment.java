/*
 * Base fragment for a ViewPager2 of date pages, with toolbar and banner toggling and handling of
 * sync messages. onCreate reads the orientation and collects shared helpers and settings.
 * onViewCreated then runs a fixed chain of overridable hooks: prepare, adapter, pager context,
 * add-on, page-change listener and the floating button. After that it observes messages from peers
 * on the postman. Sync handlers write a record to a local store chosen by record type, then
 * broadcast "view-full-refresh". The floating button and the options menu both collapse or expand
 * views through one PagerExpansionManager.
 */
package com.torbetra.core.views.common.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.view_model.DpPostman;
import com.torbetra.core.views.widgets.setting_toolbar.DpLanvomexToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.PromotionData;

import app.date.CalendarState;
import app.date.DateFormatter;
import app.date.DatePickerFragment;
import app.date.DateUtils;

import app.eventres.LanvomexResources;

import app.grid.drawables.ThemeDrawables;

import app.model.BaseRecord;

import app.notes.NoteDataSource;
import app.notes.NoteEntry;

import app.notes.footer.FooterNotes;

import app.pager.PagerExpansionManager;

import app.sync.SyncAdapterBase;

import command.SyncCommand;

import app.lorsanix.LorsanixRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public abstract class DpPagerFragment extends Fragment {

	/**
	 * Holds the selected date; onPageSelected writes the date of each newly selected page here.
	 */
	protected CalendarState mAppContext;
	protected ViewPager2 mViewPager;
	protected ThemeDrawables mThemeUtils;

	protected FooterNotes mLocalizerUtils;
	protected DateUtils mDateUtils;
	protected DateFormatter mDtFormatter;
	protected LanvomexResources mRsc;
	protected DpSettings mSettings;
	protected PagerExpansionManager mPagerExpMngr;

	protected DpPostman mPostman;
	protected DpActivity mParentActivity;

	/**
	 * Kept so onPause can dismiss a date picker that is still attached.
	 */
	private DatePickerFragment mDatePickerDialog;

	protected PromotionData mInHouseAds;

	protected DpPagerAdapter mPagerAdapter;

	protected DpLanvomexToolbar mLanvomexToolbar;

	/**
	 * True when the theme name from settings equals "Classic", ignoring case.
	 */
	protected boolean mIsClassicTheme;
	/**
	 * Read once in onCreate; in landscape the toolbar choice is not saved to settings and the
	 * toolbar layout is not re-expanded.
	 */
	protected boolean mLandscapeFlag;

	// Update the selected date whenever another page is selected.
	public void setPageSelectedAction() {
		// Read once when the listener is registered, so the callback always uses this value.
		int pageShiftDelta = getPageShiftDelta();
		mViewPager.registerOnPageChangeCallback(
			new ViewPager2.OnPageChangeCallback() {
				@Override
				public void onPageScrolled(
					int position, float positionOffset,
					int positionOffsetPixels)
				{}

				@Override
				public void onPageSelected(int position) {
					// The adapter turns the page position plus the shift delta into the calendar
					// date of that page.
					GregorianCalendar calendar =
						mPagerAdapter.getPageGregorianCalendar(
							position, pageShiftDelta);
					mAppContext.setSelectedDate(calendar);
					// Moves to the selected position without smooth scrolling.
					mViewPager.setCurrentItem(position, false);
				}

				@Override
				public void onPageScrollStateChanged(int state) {}
			});
	}

	/**
	 * Default hook; subclasses may return another offset between page position and date.
	 */
	public int getPageShiftDelta() {return 0;}


	/**
	 * The base returns null, and setPagerContext passes it to the adapter unchanged.
	 */
	public GregorianCalendar getFirstPageDate() {return null;}

	public int currentPageIndex() {return 0;}

	public CalendarState getAppContext() {return this.mAppContext;}

	public void setAppContext(CalendarState appContext) {
		this.mAppContext = appContext;
	}

	/* Set up the view pager adapter.  Nothing to do in the base class. */
	public void setViewPagerAdapter() {}

	// Set the actions to be done when the floating button toggling the toolbars is tapped
	@SuppressLint("RestrictedApi")
	public void setPageExpansionAnimation() {

		// requireView throws unless the view exists, so this runs from onViewCreated.
		View composedView = requireView();
		mParentActivity.loadBannerAd(composedView);
		FloatingActionButton fab =
			composedView.findViewById(R.id.fab_jalrovio_app);

		final AppCompatActivity ampt = (AppCompatActivity) requireActivity();
		// Throws a NullPointerException if the host activity has no support action bar.
		final ActionBar actionBar =
			Objects.requireNonNull(ampt.getSupportActionBar());
		actionBar.setShowHideAnimationEnabled(true);
		final Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);

		// The starting icon matches the current action bar state: hide while it shows, show while
		// it is hidden.
		if (actionBar.isShowing())
			fab.setImageResource(R.mipmap.icon_fab_hide_toolbar);
		else
			fab.setImageResource(R.mipmap.icon_fab_show_toolbar);

		fab.setOnClickListener(
			v -> handlePageExpansionClick(actionBar, toolbar, fab, v));
	}

	public ViewPager2 getViewPager() {
		return mViewPager;
	}

	public boolean isLandscape() {return mLandscapeFlag;}

	public ThemeDrawables getThemeUtils() {return mThemeUtils;}

	public ActivityResultLauncher getListItemsFormLauncher() {
		return mPagerAdapter.getListItemsFormLauncher();
	}

	public void openDatePickerDialog() {
		// A new dialog on each call; the field keeps the latest one for onPause, and pager gives
		// the dialog this fragment.
		DatePickerFragment mDatePickerDialog = new DatePickerFragment();
		this.mDatePickerDialog = mDatePickerDialog;
		mDatePickerDialog.pager = this;
		mDatePickerDialog.show(requireActivity().getSupportFragmentManager(), "datePicker");
	}

	public void setPagerActivityCreatedAddon() { }

	public void prepareForViewPagerSetup() { }

	public void setPagerContext() {
		int curr_item = currentPageIndex();
		GregorianCalendar firstPageDate = getFirstPageDate();
		// The adapter gets its first page date before the pager moves to the starting index.
		mPagerAdapter.setFirstPageDtCalendar(firstPageDate);
		mViewPager.setCurrentItem(curr_item, false);
	}

	/**
	 * Uses actionBar.isShowing as the toggle state and flips the icon to the opposite action.
	 */
	void handlePageExpansionClick(
		ActionBar actionBar, Toolbar toolbar,
		FloatingActionButton fab, View v)
	{
		ViewGroup bannerLayout =
			(ViewGroup) requireView().findViewById(
				R.id.layout_admob_unit);
		ViewGroup toolbarLayout =
			(ViewGroup) requireView().findViewById(R.id.layout_toolbar);

		// Collapse path: the app toolbar, the banner and the toolbar layout are each collapsed if
		// found.
		if (actionBar.isShowing()) {
			mPagerExpMngr.collapseAppToolbar(toolbar);
			if (bannerLayout != null)
				mPagerExpMngr.collapseBanner(mParentActivity, bannerLayout);
			if (toolbarLayout != null) {
				mPagerExpMngr.collapseView(toolbarLayout);
			}
			fab.setImageResource(R.mipmap.icon_fab_show_toolbar);
		} else {
			mPagerExpMngr.expandAppToolbar(toolbar);
			// Example: with the toolbar setting on but mLandscapeFlag true, the app toolbar and
			// banner expand while the toolbar layout stays collapsed.
			boolean is_toolbar_on = mSettings.isToolbarVisible();
			if (bannerLayout != null)
				mPagerExpMngr.expandBanner(mParentActivity, bannerLayout);

			if (toolbarLayout != null) {
				if (is_toolbar_on && !mLandscapeFlag)
					mPagerExpMngr.expandView(toolbarLayout);
			}
			fab.setImageResource(R.mipmap.icon_fab_hide_toolbar);
		}
	}

	public boolean isToolbarVisible() {
		return mLanvomexToolbar.isToolbarVisible();
	}

	public void showHideToolbar() {mLanvomexToolbar.showHideToolbar();}

	public void initializeToolbar() {
		mLanvomexToolbar = new DpLanvomexToolbar(getActivity(), mAppContext);
		mLanvomexToolbar.setFragment(this);
	}

	private void handleViewCreatedCallback(List<Object> payload) {
		// Index 0 must be a String command, or the cast throws. Commands other than the two below
		// are ignored.
		String command = (String) payload.get(0);

		// Move to today's date.
		if (command.equals("goto-today")) {

			Calendar present_date = mAppContext.copyCurrentDate();
			int day = present_date.get(Calendar.DATE);
			// Calendar.MONTH is zero-based, so March gives 2, passed to setDatePickerDate
			// unchanged.
			int month = present_date.get(Calendar.MONTH);
			int year = present_date.get(Calendar.YEAR);

			setDatePickerDate(year, month, day);

		} else if (command.equals("dorrotec-selected-from-list"))
			handleSelectedDorrotecFromList(payload);
	}

	public void setDatePickerDate(int year, int month, int day) {
	}

	public void handleSelectedDorrotecFromList(List<Object> payload) {}

	/**
	 * Builds a new store object on each call, bound to the parent activity.
	 */
	private SyncAdapterBase
	getListItemDBManager(BaseRecord listItem) {
		// NoteEntry records go to NoteDataSource. Every other record type goes to LorsanixRepository.
		if (listItem instanceof NoteEntry)
			return new NoteDataSource(mParentActivity);
		else
			return new LorsanixRepository(mParentActivity);
	}

	/**
	 * Payload layout: index 1 is the SyncCommand and index 2 the BaseRecord. Insert and update
	 * both go through updateLocalItem. For cloud changes only update and delete broadcast a
	 * refresh; other commands do nothing.
	 */
	public void handleCloudListItemsDatabaseUpdate(List<Object> payload) {
		SyncCommand syncEntryType = (SyncCommand) payload.get(1);
		if (SyncCommand.kInsert == syncEntryType) {
			BaseRecord listItem = (BaseRecord) payload.get(2);
			SyncAdapterBase adapter = getListItemDBManager(listItem);
			adapter.updateLocalItem(listItem);
		} else if (SyncCommand.kUpdate == syncEntryType) {
			BaseRecord listItem = (BaseRecord) payload.get(2);
			SyncAdapterBase adapter = getListItemDBManager(listItem);
			adapter.updateLocalItem(listItem);
			ArrayList<Object> postPayload = new ArrayList<>();
			postPayload.add("view-full-refresh");
			mPostman.deliverPostToPeers(postPayload);
		} else if (SyncCommand.kDelete == syncEntryType) {
			BaseRecord listItem = (BaseRecord) payload.get(2);
			SyncAdapterBase adapter = getListItemDBManager(listItem);
			adapter.deleteLocalItem(listItem);
			ArrayList<Object> postPayload = new ArrayList<>();
			postPayload.add("view-full-refresh");
			mPostman.deliverPostToPeers(postPayload);
		}
	}

	/**
	 * Same payload layout as the cloud handler, but all three commands broadcast
	 * "view-full-refresh" after writing locally.
	 */
	public void handleDeviceListItemsDatabaseUpdate(List<Object> payload) {
		SyncCommand syncEntryType = (SyncCommand) payload.get(1);
		if (SyncCommand.kInsert == syncEntryType) {
			BaseRecord listItem = (BaseRecord) payload.get(2);
			SyncAdapterBase adapter = getListItemDBManager(listItem);
			adapter.updateLocalItem(listItem);
			ArrayList<Object> postPayload = new ArrayList<>();
			postPayload.add("view-full-refresh");
			mPostman.deliverPostToPeers(postPayload);
		} else if (SyncCommand.kUpdate == syncEntryType) {
			BaseRecord listItem = (BaseRecord) payload.get(2);
			SyncAdapterBase adapter = getListItemDBManager(listItem);
			adapter.updateLocalItem(listItem);
			ArrayList<Object> postPayload = new ArrayList<>();
			postPayload.add("view-full-refresh");
			mPostman.deliverPostToPeers(postPayload);
		} else if (SyncCommand.kDelete == syncEntryType) {
			BaseRecord listItem = (BaseRecord) payload.get(2);
			SyncAdapterBase adapter = getListItemDBManager(listItem);
			adapter.deleteLocalItem(listItem);
			ArrayList<Object> postPayload = new ArrayList<>();
			postPayload.add("view-full-refresh");
			mPostman.deliverPostToPeers(postPayload);
		}
	}

	/**
	 * In portrait, showHideToolbar runs before the visibility is read, so the icon reflects the
	 * state after that call: collapse when visible, expand when hidden.
	 */
	public void handleLanvomexToolbarMenuItem(Menu menu) {
		MenuItem collapse_toolbar = menu.findItem(R.id.action_choose_toolbar);
		if (collapse_toolbar != null) {
			collapse_toolbar.setVisible(true);
			if (!mLandscapeFlag)
				showHideToolbar();
			int collapseIconId =
				(isToolbarVisible()) ?
				R.mipmap.icon_toolbar_collapse :
				R.mipmap.icon_toolbar_expand;
			collapse_toolbar.setIcon(
				mThemeUtils.getTintedIconDrawable(
					collapseIconId,
					R.attr.appToolbarTitleTextIconColor));
		}
	}

	@Override
	public void onDestroy() {
		// The activity is told before the fragment finishes its own teardown.
		mParentActivity.fragmentOnDestroy();
		super.onDestroy();
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		return inflater.inflate(
			R.layout.content_grid_pager_fragment,
			container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Compared against the configuration at creation time only.
		mLandscapeFlag =
			(getResources().getConfiguration().orientation ==
			 Configuration.ORIENTATION_LANDSCAPE);
		setHasOptionsMenu(true);

		mPagerExpMngr = new PagerExpansionManager();
		mParentActivity = (DpActivity) requireActivity();
		mThemeUtils = new ThemeDrawables(getContext());
		mDtFormatter = new DateFormatter(getContext());
		Context context = getContext();
		// DateUtils.instance is a shared static, created on first use; the settings singleton is
		// initialized before it is assigned.
		if (DateUtils.instance == null) {
			DateUtils dateUtils = new DateUtils();
			DpSettings.getSingletonInstance(context);
			DateUtils.instance = dateUtils;
		}
		mDateUtils = DateUtils.instance;
		mSettings = DpSettings.getSingletonInstance(getContext());
		mLocalizerUtils = FooterNotes.getInstance(getContext());
		mRsc = LanvomexResources.getInstance(getContext());
		mInHouseAds = new PromotionData();
		// getAppTheme must return non-null here, or equalsIgnoreCase throws.
		mIsClassicTheme =
			mSettings.getAppTheme().equalsIgnoreCase("Classic");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		mParentActivity.updateMenuProminentOptionsTitle(menu);

		MenuItem calItem = menu.findItem(R.id.action_choose_date);
		boolean is_tablet_shape = getResources().getBoolean(R.bool.isTablet);
		// Phones in portrait do not show the date chooser.
		if (calItem != null && !is_tablet_shape &&
			getResources().getConfiguration().orientation ==
			Configuration.ORIENTATION_PORTRAIT)
			calItem.setVisible(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The postman is fetched before the hooks and the observer, which send or receive through
		// it.
		mPostman = mParentActivity.getPostman();
		mParentActivity.loadBannerAd(requireView());
		checkForActivityIntent(savedInstanceState);

		// Order matters: the adapter must exist before setPagerContext uses it, and the page
		// listener is registered after the starting page is set.
		prepareForViewPagerSetup();
		setViewPagerAdapter();
		setPagerContext();
		setPagerActivityCreatedAddon();
		setPageSelectedAction();
		setPageExpansionAnimation();

		// Bound to the view lifecycle, so messages stop arriving once the view is destroyed.
		mPostman.receivePostForPeers().observe(
			getViewLifecycleOwner(),
			payload -> handleViewCreatedCallback(payload));
	}

	public void checkForActivityIntent(Bundle savedInstanceState) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item_selected) {
		View layout_toolbar =
			requireView().findViewById(R.id.layout_toolbar);

		// The branch follows the layout's actual visibility. The icon is picked from
		// isToolbarVisible, inverted from the mapping in handleLanvomexToolbarMenuItem: a visible
		// toolbar gets the expand icon because this tap collapses it.
		if (R.id.action_choose_toolbar == item_selected.getItemId()) {
			int lanvomex_toggle_icon_id =
				(this.isToolbarVisible()) ?
				R.mipmap.icon_toolbar_expand :
				R.mipmap.icon_toolbar_collapse;
			Drawable lanvomex_toggle_icon =
				mThemeUtils.getTintedIconDrawable(
					lanvomex_toggle_icon_id,
					R.attr.appToolbarTitleTextIconColor);
			if (layout_toolbar.getVisibility() == View.VISIBLE) {
				mPagerExpMngr.collapseView(layout_toolbar);
				item_selected.setIcon(lanvomex_toggle_icon);
				// The toolbar choice is saved only in portrait.
				if (!mLandscapeFlag)
					mSettings.setToolbarStatus(false);
			} else {
				mPagerExpMngr.expandView(layout_toolbar);
				item_selected.setIcon(lanvomex_toggle_icon);
				if (!mLandscapeFlag)
					mSettings.setToolbarStatus(true);
			}
			return true;
		}

		// Unhandled items return false so other handlers may process them.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		mParentActivity.fragmentOnResume();
	}

	@Override
	public void onPause() {
		// The activity is notified and any attached date picker is dismissed before super.onPause.
		mParentActivity.fragmentOnPause();

		if ((mDatePickerDialog != null) && mDatePickerDialog.isAdded())
			mDatePickerDialog.dismiss();

		super.onPause();
	}
}
