/*
 * Hosts the app's main screen: a navigation drawer, a toolbar with search and date actions, and
 * one swappable view fragment chosen by a Destination. Drawer clicks, menu actions, new intents
 * and restored state all reach buildActivityView, which maps the destination to a fragment class
 * loaded by name or to a separate activity, and then hands off to launchFragment. The navigation
 * state lives in mAppStateMngr: state.viewTag holds the current destination and initialState holds
 * an add-on view shown on top of it. onCreate must run initialize, restore that state and build
 * the layout before any drawer or fragment call, because those steps fill the fields the other
 * methods read. Database, clock and midnight events are forwarded to mCurrentPagerFragment only
 * when it is one of the pager types that handle them.
 */
package com.torbetra.core.views.activity.base;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ads.BannerAdManager;
import app.ads.OptionClickListener;
import app.ads.ViewClickListener;

import app.navigation.NavController;
import app.navigation.NavState;

import app.support.CompatUtils2;

import app.date.CalendarState;
import app.date.DateFormatter;

import com.torbetra.core.R;
import com.torbetra.core.views.app_introduction.DpAppIntroductionActivity;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexPager;
import com.torbetra.core.views.event_list.hindu_events.fragment.DpYearEventsPager;
import com.torbetra.core.views.event_list.vrata_upavasa_events.fragment.DpVrataUpavasaPager;
import com.torbetra.core.views.geo.DpCitySearchActivity;
import com.torbetra.core.views.grid.fragment.DpGridPager;
import com.torbetra.core.views.notes.DpNoteEditor;
import com.torbetra.core.views.notes.DpNotesListActivity;
import com.torbetra.core.views.reminders.DpRemindersListActivity;
import com.torbetra.core.views.search.fragment.DpAppSearchResultsHolder;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.DpSettingsActivity;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import com.torbetra.core.views.vedic_time.fragment.DpVedicTimeFragment;
import com.google.android.material.navigation.NavigationView;

import app.constants.RequestCode;
import app.constants.Destination;
import app.constants.FeatureType;
import app.constants.TextValue;

import androidx.core.content.ContextCompat;

import device.DeviceUtils;

import drawerheader.DrawerHeaderLongClickListener;

import drawertoggle.ActionBarDrawerToggleCompat;

import errors.ErrorReporter;

import exitad.ScreenInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import dorrotec.DorrotecPagerFragment;

import listeners.DpActivityUpdateListener;

import listutils.ShortcutListUtils;

import app.anchor.AnchorMapper;

import notifications.NotificationManager2;

import permissions.PermissionUtils;

import scheduling.AlarmScheduler;

import services.SystemServiceResolver;

import shortcuts.ShortcutHelper;

import shortcutsupport.ShortcutSupport;

import app.signin.CloudSignInManager;
import app.signin.SignInState;

import app.grid.drawables.ThemeDrawables;

import app.url.UrlBuilder;

import app.eventlinks.DrikLinkUtilsKt;

/**
 * Base activity for drawer-based screens; subclasses supply the content layout and their own
 * back-press handling, and it receives list-database and date-time callbacks as a
 * DpActivityUpdateListener.
 */
public abstract class DpNaviDrawerActivity extends DpActivity implements DpActivityUpdateListener {

  protected DpDorrotecSettings mDorrotecSettings;
  /**
   * Fragment most recently built by buildActivityView or by the search branch of onNewIntent; it
   * receives forwarded updates and menu actions, and it keeps its previous value when a
   * destination builds no fragment.
   */
  protected Fragment mCurrentPagerFragment;

  protected NotificationManager2 mNotificationManager;

  /**
   * Handler bound to the main looper, created in initialize, so posted work runs on the UI thread.
   */
  protected Handler mHandler;

  protected DrawerLayout mDrawerLayout;
  protected ActionBarDrawerToggleCompat mActionBarDrawerToggle;
  protected NavigationView mNavigationView;

  protected DrikLinkUtilsKt mUtils;

  // Double back to exit app.
  protected boolean mDoubleBackToExitPressedOnce;

  public DpNaviDrawerActivity() {}

  /**
   * Forwards a cloud-database change to the current fragment. The two branches differ only in the
   * cast: a Dorrotec pager is called through its own type, while grid and dainika lanvomex pagers
   * share the DpPagerFragment method.
   */
  private void handleCloudListItemsDatabaseUpdate(final List<Object> data) {
    // Only Dorrotec, grid and dainika lanvomex pagers receive cloud updates; any other current
    // fragment drops them.
    if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
      DorrotecPagerFragment pagerFragment = (DorrotecPagerFragment) mCurrentPagerFragment;
      pagerFragment.handleCloudListItemsDatabaseUpdate(data);
    } else if (mCurrentPagerFragment instanceof DpGridPager
        || mCurrentPagerFragment instanceof DpDainikaLanvomexPager) {
      DpPagerFragment pagerFragment = (DpPagerFragment) mCurrentPagerFragment;
      pagerFragment.handleCloudListItemsDatabaseUpdate(data);
    }
  }
  /**
   * Device-database counterpart of the cloud handler, with the same three receiving pager types;
   * any other current fragment drops the update.
   */
  private void handleDeviceListItemsDatabaseUpdate(final List<Object> data) {
    if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
      DorrotecPagerFragment pagerFragment = (DorrotecPagerFragment) mCurrentPagerFragment;
      pagerFragment.handleDeviceListItemsDatabaseUpdate(data);
    } else if (mCurrentPagerFragment instanceof DpGridPager
        || mCurrentPagerFragment instanceof DpDainikaLanvomexPager) {
      DpPagerFragment pagerFragment = (DpPagerFragment) mCurrentPagerFragment;
      pagerFragment.handleDeviceListItemsDatabaseUpdate(data);
    }
  }

  /**
   * Sets up the helpers that the rest of the activity reads; onCreate calls it before restoring
   * state, so it must not depend on mAppStateMngr contents.
   */
  private void initialize() {
    mDorrotecSettings = DpDorrotecSettings.getSingletonInstance(this);

    mNotificationManager = new NotificationManager2(this);

    mHandler = new Handler(Looper.getMainLooper());

    mUtils = new DrikLinkUtilsKt();

    // Initialise double back to exit press flag.
    mDoubleBackToExitPressedOnce = false;
  }

  /**
   * Resets the double back press flag (mDoubleBackToExitPressedOnce) to false on
   * expiration of two second delay.
   */
  private void resetDoubleBackToExitPressed() {
    mDoubleBackToExitPressedOnce = false;
  }

  /**
   * Builds the first screen in a fixed order: the content layout must be inflated before the
   * toolbar and drawer look up their views, and the navigation view must exist before
   * buildActivityView checks menu items in launchFragment.
   */
  private void launchActivityView() {
    includeContentViewLayout();
    loadBannerAd();
    setToolbarAndNavigationDrawer();

    // Create dynamic shortcuts for quick access to specific app destinations.
    int sdkVersion = Build.VERSION.SDK_INT;
    // Dynamic shortcuts use ShortcutManager, which exists only from API 26 (O), so older devices
    // skip this whole block.
    if (sdkVersion >= Build.VERSION_CODES.O) {
      Context context = this.getApplicationContext();
      ShortcutManager manager = ShortcutHelper.asShortcutManager(SystemServiceResolver.getSystemServiceCompat(context, ShortcutHelper.shortcutServiceName()));
      // Each shortcut pairs a string resource label with an icon and a fragment key string; all
      // four are pushed together as one list, and nothing is pushed when the manager is missing or
      // reports it is unavailable.
      if (manager != null && ShortcutSupport.isAvailable(manager)) {
        String label1 = context.getResources().getString(R.string.anchor_dainika_panchangam);
        Icon icon1 = android.support.v4.media.b_2.d(context);
        ShortcutInfo item1 = AlarmScheduler.createShortcut(context, label1, icon1, "kFragmentDainikaPanchangam");

        String label2 = context.getResources().getString(R.string.anchor_dorrotec);
        Icon icon2 = android.support.v4.media.b_2.A(context);
        ShortcutInfo item2 = AlarmScheduler.createShortcut(context, label2, icon2, "kFragmentDorrotec");

        String label3 = context.getResources().getString(R.string.anchor_prediction);
        Icon icon3 = android.support.v4.media.b_2.C(context);
        ShortcutInfo item3 = AlarmScheduler.createShortcut(context, label3, icon3, "kFragmentRashiPrediction");

        String label4 = context.getResources().getString(R.string.anchor_lyrics);
        Icon icon4 = android.support.v4.media.b_2.D(context);
        ShortcutInfo item4 = AlarmScheduler.createShortcut(context, label4, icon4, "kFragmentAnchorLyrics");

        List<ShortcutInfo> shortcuts = ShortcutListUtils.toList(new ShortcutInfo[]{item1, item2, item3, item4});
        ShortcutHelper.pushShortcuts(manager, shortcuts);
      }
    }

    // Load current fragment.
    buildActivityView(mAppStateMngr.state.viewTag);

    // Request the notification permission once more than three days passed since the stored time.
    // Integer division truncates the elapsed days, so the request fires only once at least four
    // whole days (345,600,000 ms) have passed. For example, 3.9 days becomes 3, which is not
    // greater than 3.
    if ((new Date().getTime() - DeviceUtils.getLastPromptTime(mNotificationManager.context)) / DateUtils.DAY_IN_MILLIS > 3L) {
      // The elapsed-days test runs on every API level, but the request itself is made only on API
      // 33 (TIRAMISU) and later.
      PermissionUtils permissionUtils = ((DpActivity) mNotificationManager.activity).getPermissionUtils();
      if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        permissionUtils.requestPermission(RequestCode.kPostNotifications);
      }
    }
  }

  /**
   * Static entry point so the posted lambda can reset the flag on the given activity through the
   * private instance method.
   */
  public static void resetDoubleBackToExitPressed(DpNaviDrawerActivity activity) {
    activity.resetDoubleBackToExitPressed();
  }

  /**
   * Launches date picker dialog.
   */
  private void openDatePickerDialog() {
    if (mAppStateMngr.hasInitialView()) {
      Destination viewIdDepth = mAppStateMngr.initialState.viewTag;
      String fragmentTag = AnchorMapper.fragmentTagFor(viewIdDepth);

      FragmentManager fragmentMngr = getSupportFragmentManager();
      // The found fragment is cast without a type check, so any fragment registered under an
      // add-on tag must be a DpPagerFragment.
      DpPagerFragment fragment =  (DpPagerFragment) fragmentMngr.findFragmentByTag(fragmentTag);
      if (fragment != null) {
        fragment.openDatePickerDialog();
      }
    } else {
      if (mCurrentPagerFragment instanceof DpPagerFragment) {
        DpPagerFragment fragment = (DpPagerFragment) mCurrentPagerFragment;
        fragment.openDatePickerDialog();
      } else {
        String cantChangeDate
            = getString(R.string.string_date_picker_action_error_message);
        Toast.makeText(getApplicationContext(), cantChangeDate, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Updates current lanvomex date.
   *
   * @param year : Year, in AD format.
   * @param month : 0-11 month-index.
   * @param day : 1-31 day-index.
   */
  private void updatePagerForDatePicker(int year, int month, int day) {
    Fragment fragment = mCurrentPagerFragment;
    if (mAppStateMngr.hasInitialView()) {
      Destination viewIdDepth = mAppStateMngr.initialState.viewTag;
      String fragmentTag = AnchorMapper.fragmentTagFor(viewIdDepth);
      fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }
    DpPagerFragment pagerFragment = (DpPagerFragment) fragment;
    if (pagerFragment != null) {
      pagerFragment.setDatePickerDate(year, month, day);
    }
  }

  /**
   * Central router from a Destination to what the user sees. kUndefined falls back to home. The
   * first switch maps each ordinal to a fragment class path and a construction mode. An empty path
   * sends the destination to the second switch, which either opens another activity, a web page or
   * the subscription flow, or relaunches without building a new fragment. Otherwise the class is
   * built by reflection and launchFragment shows it.
   */
  @Override
  public void buildActivityView(Destination destination) {
    if (Destination.kUndefined == destination) {
      destination = Destination.kAnchorHome;
    }

    // Launch ads when the user switches to a new view: every 15th switch.
    BannerAdManager adsMngr = mAdsMngr;
    // The shared counter is incremented on every call, and the interstitial is considered on
    // multiples of 15. It resets to 0 only when the ad is actually shown. For example, with no
    // loaded ad at count 15, counting continues to 16 and beyond and the next chance comes at 30.
    // After a show, the next ad is loaded right away so one is ready for a later turn.
    if (++BannerAdManager.counter % 15 == 0) {
      DpSettings adsSettings = DpSettings.getSingletonInstance(adsMngr.context);
      if (adsMngr.interstitialAd != null && !adsSettings.getAdsFreeSubscriptionStatus()) {
        BannerAdManager.counter = 0;
        adsMngr.interstitialAd.show(this);
        adsMngr.loadInterstitialAd();
      }
    }

    // Ensure that toolbar is visible (device might be in the middle of zoom exit).
    updateToolbarVisibility();

    // The calendar state is handed to each fragment factory, so every built pager starts from the
    // app's current page dates.
    CalendarState appState = mAppStateMngr.state.pageStore;

    TextValue packagePath;
    // Cases key on Destination ordinals, so inserting, removing or reordering enum constants shifts
    // every mapping here and in the second switch below. Each path is appended to "com.torbetra.core"
    // and loaded by name, so renaming or moving a listed fragment class fails only at runtime.
    switch (destination.ordinal()) {
      case 1:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardPager", false);
        break;
      case 2:
        packagePath = new TextValue(".views.grid.fragment.DpGridPager", false);
        break;
      case 3:
        packagePath
            = new TextValue(".views.dainika_lanvomex.fragment.DpDainikaLanvomexPager", false);
        break;
      case 4:
        packagePath
            = new TextValue(".views.event_list.hindu_events.fragment.DpYearEventsPager", false);
        break;
      case 6:
        packagePath
            = new TextValue(".views.dainika_muhurta.choghadiya.fragment.DpDainikaChoghadiyaPager", false);
        break;
      case 7:
        packagePath = new TextValue(".views.dainika_muhurta.hora.fragment.DpDainikaHoraPager", false);
        break;
      case 8:
        packagePath = new TextValue(".views.dainika_muhurta.lagna.fragment.DpDainikaLagnaPager", false);
        break;
      case 9:
        packagePath = new TextValue(".views.user_lorsanix.fragment.DpLorsanixListHolder", false);
        break;
      case 10:
        packagePath = new TextValue(".views.dorrotec_match.fragment.DpDorrotecMatchListHolder", false);
        break;
      case 11:
        packagePath = new TextValue(".views.vedic_time.fragment.DpVedicTimeFragment");
        break;
      case 12:
        packagePath = new TextValue(".views.dainika_muhurta.gowri_panchangam.fragment.DpDainikaGowriPanchangamPager", false);
        break;
      case 15:
        packagePath
            = new TextValue(".views.about.fragment.DpAboutJalrovio");
        break;
      case 17:
        packagePath
            = new TextValue(".views.feedback.fragment.DpAppFeedback");
        break;
      case 18:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardDailyMuhurta");
        break;
      case 19:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardGroupEvents");
        break;
      case 20:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardVrataCollection");
        break;
      case 21:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardRegionalCalendars");
        break;
      case 22:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardLanvomexInfo");
        break;
      case 23:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardJyotisha");
        break;
      case 24:
        packagePath
            = new TextValue(".views.planetary_positions.fragment.DpPlanetaryPositionsPager", false);
        break;
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
        packagePath = new TextValue(".views.event_list.group_events.fragment.DpGroupEventsPager", true);
        break;
      case 38:
      case 39:
      case 40:
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
      case 58:
      case 59:
      case 60:
        packagePath
            = new TextValue(".views.event_list.vrata_upavasa_events.fragment.DpVrataUpavasaPager", true);
        break;
      case 61:
      case 62:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
      case 70:
      case 71:
      case 72:
      case 73:
        packagePath
            = new TextValue(".views.event_list.hindu_events.fragment.DpRegionalEventsPager", true);
        break;
      case 74:
        packagePath
            = new TextValue(".views.dainika_muhurta.balama.chandrabalama.fragment.DpDainikaChandrabalamaPager", false);
        break;
      case 75:
        packagePath
            = new TextValue(".views.dainika_muhurta.balama.tarabalama.fragment.DpDainikaTarabalamaPager", false);
        break;
      case 76:
        packagePath = new TextValue(".views.dainika_muhurta.panchaka_rahita.fragment.DpDainikaPanchakaRahitaPager", false);
        break;
      case 77:
        packagePath = new TextValue(".views.dainika_muhurta.do_ghati.fragment.DpDainikaDoGhatiMuhurtaPager", false);
        break;
      case 78:
        packagePath = new TextValue(".views.dainika_muhurta.panjika_yoga.fragment.DpDainikaPanjikaYogaPager", false);
        break;
      case 79:
        packagePath = new TextValue(".views.dainika_muhurta.jain_pachchakkhana.fragment.DpDainikaJainPachchakkhanaPager", false);
        break;
      case 80:
        packagePath = new TextValue(".views.pancha_pakshi.fragment.DpPanchaPakshiPager", false);
        break;
      case 81:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardPredictionAnchor");
        break;
      case 82:
      case 83:
      case 84:
      case 85:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 91:
      case 92:
      case 93:
        packagePath = new TextValue(".views.prediction.fragment.DpPredictionTabsHolder", true);
        break;
      case 94:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardLyrics");
        break;
      case 95:
      case 96:
      case 97:
      case 98:
        packagePath = new TextValue(".views.lyrics.fragment.DpLyricsListPager", true);
        break;
      case 100:
        packagePath = new TextValue(".views.dashboard.fragment.DpDashboardDeitiesNames");
        break;
      case 101:
      case 102:
      case 103:
      case 104:
      case 105:
      case 106:
        packagePath = new TextValue(".views.lyrics.fragment.DpLyricsListPager", true);
        break;
      case 107:
      case 108:
      case 109:
      case 110:
      case 111:
      case 112:
      case 113:
      case 114:
        packagePath
            = new TextValue(".views.tutorial.fragment.DpTutorialFragment", true);
        break;
      // These ordinals, and any ordinal not listed above such as 16, get an empty path so that the
      // second switch decides what happens.
      case 5:
      case 25:
      case 99:
      case 115:
      case 116:
      case 117:
      case 118:
      case 119:
      case 121:
      case 122:
      case 123:
      default:
        packagePath = new TextValue("", false);
        break;
    }

    if (packagePath.text.isEmpty()) {
      // Ordinals 5 and 25 move to the astrology activity, passing the destination and calendar
      // state, and finish this one so it is not left underneath. 16 opens a web page in a custom
      // tab with campaign parameters added. 122 opens settings and 123 starts the subscription
      // flow. All of these return without touching mCurrentPagerFragment.
      switch (destination.ordinal()) {
        case 5:
        case 25:
          Intent dorrotecListIntent = new Intent(this, DpAstrologyActivity.class);
          dorrotecListIntent.putExtra("kSelectedPagerFragmentTag", destination);
          dorrotecListIntent.putExtra("kAppContextKey", mAppStateMngr.state.pageStore);
          startActivity(dorrotecListIntent);
          finish();
          return;
        case 16:
          UrlBuilder urlBuilder = UrlBuilder.getInstance(this);
          DrikLinkUtilsKt.openInCustomTab(this, "https://www.calendar-app.example?" + urlBuilder.getCampaignParams());
          return;
        case 122:
          startActivity(new Intent(this, DpSettingsActivity.class));
          return;
        case 123:
          beginAdsFreeSubscription();
          return;
        default:
          // Remaining empty-path destinations reuse whatever fragment is already current, while
          // launchFragment still updates the title, menu check state and viewTag.
          launchFragment(destination);
          return;
      }
    }

    // Any reflection failure, such as a missing class or factory, is reported and swallowed.
    // mCurrentPagerFragment then keeps its previous value and launchFragment still runs with the
    // new destination.
    try {
      Class<?> fragmentClass = Class.forName("com.torbetra.core" + packagePath.text);
      // The enabled flag picks how the fragment is built. Null calls the no-argument constructor,
      // false calls a static newInstance(CalendarState), and true calls newInstance(CalendarState,
      // Destination). Every class listed with true must declare that two-argument factory.
      if (packagePath.enabled == null) {
        mCurrentPagerFragment = (Fragment) fragmentClass.newInstance();
      } else if (!packagePath.enabled) {
        Method m = fragmentClass.getMethod("newInstance", CalendarState.class);
        mCurrentPagerFragment = (Fragment) m.invoke(null, appState);
      } else {
        Class<?>[] paramTypes = new Class[]{CalendarState.class, Destination.class};
        Method m = fragmentClass.getMethod("newInstance", paramTypes);
        mCurrentPagerFragment = (Fragment) m.invoke(null, appState, destination);
      }
    } catch (Exception e) {
      ErrorReporter.report();
    }
    launchFragment(destination);
  }

  /**
   * Called from onResume and on demand. If the stored current date and the clock in the app's time
   * zone show different day-of-month values, for example a stored 14th and a clock reading of the
   * 15th, the calendars are reset and the pagers that track midnight are notified.
   */
  public void checkAppDateContext() {
    // Verify current date to ensure that lanvomex date switches over correctly,
    // at midnight.
    CalendarState appState = mAppStateMngr.state.pageStore;
    Calendar currentCalendar = appState.copyCurrentDate();
    Calendar now
        = (GregorianCalendar) Calendar.getInstance(appState.timeZone);
    // The value 1 is Calendar.SUNDAY here; the variable is then reused to hold today's day of
    // month.
    int today = 1;
    now.setFirstDayOfWeek(today);

    today = now.get(Calendar.DAY_OF_MONTH);
    int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
    if (currentDay != today) {
      appState.resetCalendars();
      updatePagerForMidnightSwitchOver();
    }
  }

  /**
   * First checks for a pending second press, which exits through the default back handling.
   * Ads-free users get a two-second double-press window. All other users get a non-cancelable exit
   * dialog that hosts the shared ad view, and its buttons decide whether to exit.
   */
  public void handleAppExitOnBackPress() {
    if (mDoubleBackToExitPressedOnce) {
      super.onBackPressed();
    } else {
      if (isUserHasActiveAdsFreeSubscription()) {
        // Users with ads-free subscription exit on a second back press within two seconds.
        mDoubleBackToExitPressedOnce = true;
        final int kTwoSecond = 2 * 1000;
        Toast.makeText(this, getString(R.string.exit_app_help_string), Toast.LENGTH_SHORT)
            .show();
        new Handler(Looper.getMainLooper()).postDelayed(
            () -> resetDoubleBackToExitPressed(this),
            kTwoSecond);
        return;
      }

      // Show the exit dialog with an ad.
      ScreenInfo exitAdScreen = mApplication.appServices;
      ThemeDrawables themeUtils = getThemeUtils();
      Dialog dialog = new Dialog(this);
      exitAdScreen.exitDialog = dialog;
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      ((Dialog) exitAdScreen.exitDialog).setContentView(R.layout.content_dialog_app_exit_ad_layout);
      ((Dialog) exitAdScreen.exitDialog).setCancelable(false);
      Window window = ((Dialog) exitAdScreen.exitDialog).getWindow();
      Objects.requireNonNull(window);
      // A transparent window background lets the rounded GradientDrawable corners set below show
      // through.
      window.setBackgroundDrawable(new ColorDrawable(0));

      // An Android view can have only one parent, so the shared ad view is detached from any
      // earlier container before it is added to this dialog's placeholder.
      ViewGroup adParent = (ViewGroup) ((FrameLayout) exitAdScreen.adView).getParent();
      if (adParent != null) {
        adParent.removeAllViews();
      }
      ((FrameLayout) exitAdScreen.adView).setVisibility(View.VISIBLE);
      ViewGroup adPlaceholder
          = (LinearLayout) ((Dialog) exitAdScreen.exitDialog).findViewById(R.id.layout_ad_placeholder);
      adPlaceholder.removeAllViews();
      ScreenInfo.prepareAdContainer(this, adPlaceholder);
      adPlaceholder.addView((FrameLayout) exitAdScreen.adView);

      View dialogLayout
          = (ViewGroup) ((Dialog) exitAdScreen.exitDialog).findViewById(R.id.relative_layout_dialog_exit_app);
      int backgroundColor = themeUtils.resolveColorAttr(R.attr.contentBackgroundColor);
      GradientDrawable dialogBackground = new GradientDrawable();
      // GradientDrawable takes eight radii, an x and y pair for each corner starting at top-left
      // and going clockwise, so 20 on every entry rounds all four corners of the dialog body.
      dialogBackground.setCornerRadii(
          new float[]{20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F});
      dialogBackground.setColor(backgroundColor);
      dialogLayout.setBackground(dialogBackground);

      View buttonsLayout
          = (ViewGroup) ((Dialog) exitAdScreen.exitDialog).findViewById(R.id.layout_exit_app_buttons);
      int orientation = themeUtils.context.getResources().getConfiguration().orientation;
      // In portrait only the top-left and top-right corners of the button strip are rounded. In
      // landscape the pairs at positions 0-1 and 6-7 are set, which rounds the top-left and
      // bottom-left corners instead.
      float[] cornerRadii = {20.0F, 20.0F, 20.0F, 20.0F, 0.0F, 0.0F, 0.0F, 0.0F};
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        cornerRadii = new float[]{20.0F, 20.0F, 0.0F, 0.0F, 0.0F, 0.0F, 20.0F, 20.0F};
      }
      int buttonsColor = themeUtils.resolveColorAttr(R.attr.exitAdButtonBackground);
      GradientDrawable buttonsBackground = new GradientDrawable();
      buttonsBackground.setCornerRadii(cornerRadii);
      buttonsBackground.setColor(buttonsColor);
      buttonsLayout.setBackground(buttonsBackground);

      // Portrait wraps the dialog height to its content; landscape fills the whole screen in both
      // dimensions.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        ((Dialog) exitAdScreen.exitDialog).getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      } else {
        ((Dialog) exitAdScreen.exitDialog).getWindow().setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }

      View yesButton = (Button) ((Dialog) exitAdScreen.exitDialog).findViewById(R.id.textview_yes);
      yesButton.setBackground(themeUtils.createPressedStateDrawable(R.attr.colorPrimaryDark, R.attr.colorPrimary));
      // Both listeners get the shared app-services object and this activity, so the dialog's
      // button actions can act on the dialog and the ad.
      yesButton.setOnClickListener(new ViewClickListener(exitAdScreen, 0, this));

      View noButton = (Button) ((Dialog) exitAdScreen.exitDialog).findViewById(R.id.textview_no);
      noButton.setBackground(themeUtils.createPressedStateDrawable(R.attr.colorPrimaryDark, R.attr.colorPrimary));
      noButton.setOnClickListener(new OptionClickListener(exitAdScreen, adPlaceholder, this, 0));

      ((Dialog) exitAdScreen.exitDialog).show();
      // Marks the shared ad as consumed once it has been shown in the dialog.
      ScreenInfo.adLoaded = false;
    }
  }

  /**
   * Passes a device date or time change to the current fragment, but only to the vedic time
   * fragment or a daily recycler pager, which reset their timers; other views ignore it.
   */
  @Override
  public void handleDeviceDateTimeUpdateReceiver() {
    if (mCurrentPagerFragment instanceof DpVedicTimeFragment) {
      DpVedicTimeFragment fragment = (DpVedicTimeFragment) mCurrentPagerFragment;
      fragment.resetTimersOnDateTimeUpdate();
    } else if (mCurrentPagerFragment instanceof DpRecycleViewsDailyPager) {
      DpRecycleViewsDailyPager fragment = (DpRecycleViewsDailyPager) mCurrentPagerFragment;
      fragment.resetTimersOnDateTimeUpdate();
    }
  }

  /**
   * The first list element must be a String naming the broadcast action, so an empty list or a
   * non-String head fails here. Actions other than the two names below are ignored.
   */
  @Override
  public void handleListItemsDatabaseUpdate(final List<Object> data) {
    String kBroadCastAction = (String) data.get(0);
    if (kBroadCastAction.equals("cloud-list-items-database-modified")) {
      handleCloudListItemsDatabaseUpdate(data);
    } else if (kBroadCastAction.equals("device-list-items-database-modified")) {
      handleDeviceListItemsDatabaseUpdate(data);
    }
  }

  public abstract void handleOnBackPressed();

  public abstract void includeContentViewLayout();

  /**
   * Finishes a navigation step. It sets the title, and only when the destination maps to a
   * fragment tag does it move the drawer check mark, close any add-on view, record the destination
   * and show mCurrentPagerFragment under that tag. The previous destination must be read before
   * state.viewTag is overwritten, or the old menu item could not be found to uncheck. If the tag
   * is null, only the title changes.
   */
  public void launchFragment(final Destination destination) {
    setActionBarTitle(AnchorMapper.titleFor(this, destination));

    String fragmentTag = AnchorMapper.fragmentTagFor(destination);
    if (fragmentTag != null) {
      Menu viewMenu = mNavigationView.getMenu();

      MenuItem curMenuItem = viewMenu.findItem(AnchorMapper.viewIdFor(destination));
      if (curMenuItem != null) {
        if (!curMenuItem.isChecked()) {
          curMenuItem.setChecked(true);
        }
        mNavigationView.setCheckedItem(curMenuItem);
      }

      Destination prevSelectedViewIdDepth = mAppStateMngr.state.viewTag;
      MenuItem prevMenuItem = viewMenu.findItem(AnchorMapper.viewIdFor(prevSelectedViewIdDepth));
      if ((prevMenuItem != null) && prevMenuItem.isChecked()) {
        // The old item stays checked when the same destination is chosen again, because it is also
        // the current item.
        if (prevSelectedViewIdDepth != destination) {
          prevMenuItem.setChecked(false);
        }
      }
      // Opening a main view replaces the add-on state with a fresh NavState, so no add-on is
      // considered open afterwards.
      mAppStateMngr.initialState = new NavState();
      mAppStateMngr.state.viewTag = destination;

      takeActionOnSelectedItem(mCurrentPagerFragment, fragmentTag);
    }
  }

  /**
   * Back presses are handled in priority order: an open drawer closes first, then an open add-on
   * view is dismissed and the title restored to the underlying view, and only then does the
   * subclass handler run.
   */
  @Override
  public void onBackPressed() {
    DrawerLayout drawer = findViewById(R.id.app_drawer_layout);
    if (drawer.isDrawerOpen(Gravity.START)) {
      drawer.closeDrawers();
    } else if (mAppStateMngr.hasInitialView()) {
      // Close add-on fragment.
      mAppStateMngr.initialState = new NavState();
      Destination viewIdDepth = mAppStateMngr.state.viewTag;
      setActionBarTitle(AnchorMapper.titleFor(this, viewIdDepth));
      super.onBackPressed();
    } else {
      handleOnBackPressed();
    }
  }

  /**
   * Performs activity creation handling:
   *   Shows the app introduction or the city search on first use.
   *   Otherwise initialises instance variables, restores the app state and
   *       builds the activity view.
   *
   * @param savedInstanceState
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The introduction screen takes precedence over city search, and both finish this activity so
    // that Back does not return to an uninitialised screen.
    super.onCreate(savedInstanceState);
    DpSettings launchSettings = DpSettings.getSingletonInstance(this);
    if (launchSettings.getAppIntroductionFlag()) {
      startActivity(new Intent(this, DpAppIntroductionActivity.class));
      finish();
    } else if (launchSettings.getFirstLaunchFlag()) {
      startActivity(new Intent(this, DpCitySearchActivity.class));
      finish();
    } else {
      // The fields must be set up and the state restored before launchActivityView, since it reads
      // mNotificationManager and the restored viewTag.
      initialize();

      // Restore the @mAppStateMngr from the saved state.
      mAppStateMngr.restoreState(savedInstanceState);

      launchActivityView();
    }
  }

  /**
   * Shows options menu.
   *
   * @param menu : the options menu, in which you place your items.
   *
   * @return You must return true for the menu to be displayed; if you
   *     return false it will not be shown.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflates the common menu, tints the search icon with the toolbar title color, wires the
    // SearchView to this activity's searchable configuration and replaces the cursor drawable. It
    // always returns true so the menu is shown.
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.drik_lanvomex_common_options, menu);

    updateMenuProminentOptionsTitle(menu);

    // Add a custom search bar inside action bar.
    SearchManager searchManager
        = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    MenuItem searchItem = menu.findItem(R.id.action_search_app);

    Drawable searchIcon = searchItem.getIcon();
    if (searchIcon != null) {
      // The singleton lookup's return value is not used; the tint comes from the theme attribute
      // resolved just below.
      DpSettings.getSingletonInstance(this);
      TypedValue typedValue = new TypedValue();
      getTheme().resolveAttribute(R.attr.appToolbarTitleTextIconColor, typedValue, true);
      int iconColor = typedValue.data;
      // Calling mutate before setting the color filter keeps the tint off other users of the same
      // drawable resource.
      searchIcon.mutate();
      searchIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
    }

    SearchView searchView = (SearchView) searchItem.getActionView();
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    // With iconified-by-default off, the search field shows expanded rather than as an icon only.
    searchView.setIconifiedByDefault(false);

    SearchView.SearchAutoComplete editText
        = searchView.findViewById(R.id.search_src_text);

    // Customize the cursor handle component inside the search edit text field.
    int cursorFrameId = R.drawable.custom_cursor;
    Drawable cursorDrawable = ContextCompat.getDrawable(this, cursorFrameId);
    Drawable[] drawables = new Drawable[] {cursorDrawable, cursorDrawable};
    // From API 29 (Q) the cursor drawable can be set directly. Earlier versions set TextView's
    // private editor field by reflection, writing an array holding the drawable twice. If that
    // fails, it is reported and the default cursor stays.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      editText.setTextCursorDrawable(cursorDrawable);
    } else {
      try {
        Field editorField = TextView.class.getDeclaredField("mEditor");
        editorField.setAccessible(true);
        Object editor = editorField.get(editText);
        Objects.requireNonNull(editor);
        Field cursorField = editor.getClass().getDeclaredField("mCursorDrawable");
        cursorField.setAccessible(true);
        cursorField.set(editor, drawables);
      } catch (Exception e) {
        ErrorReporter.report();
      }
    }
    return true;
  }

  /**
   * Called before the activity is destroyed.
   */
  @Override
  public void onDestroy() {
    // Removes the selected-view extra from the intent this activity holds, so that intent object
    // no longer carries the destination.
    Intent intent = getIntent();
    intent.removeExtra("kSelectedPagerFragmentTag");
    super.onDestroy();
  }

  /**
   * Share, rate and sign-out act directly without changing the view. Every other item is mapped to
   * a Destination and routed through buildActivityView, where an unmatched id stays kUndefined and
   * becomes home. The drawer is closed and true is returned in every case.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    if (itemId == R.id.kViewShareApp) {
      shareJalrovioApp();
    } else if (itemId == R.id.kViewRateApp) {
      rateJalrovioApp();
    } else if (itemId == R.id.kViewCloudSignOut) {
      CloudSignInManager authManager = mAuthMngr;
      // Sign-out is requested only when the manager's signInCancelled flag is set; otherwise this
      // item does nothing besides closing the drawer.
      if (authManager.signInCancelled) {
        authManager.signOut(this);
      }
    } else {
      Destination destination = Destination.kUndefined;
      if (R.id.kViewAnchorHome == itemId) {
        // Choosing home releases the navigation state manager's held state before routing.
        mAppStateMngr.release();
        destination = Destination.kAnchorHome;
      } else if (R.id.kViewMonthGridCalendar == itemId) {
        destination = Destination.kMonthGridCalendar;
      } else if (R.id.kViewDainikaPanchangam == itemId) {
        destination = Destination.kDainikaPanchangam;
      } else if (R.id.kViewYearlyEvents == itemId) {
        destination = Destination.kYearlyEvents;
        // The yearly-events item's label is refreshed on selection, the same way
        // updateEventsNavigationItemLabel sets it.
        item.setTitle(DrikLinkUtilsKt.getYearlyEventsAnchor(this));
      } else if (R.id.kViewAddLorsanix == itemId) {
        destination = Destination.kAddLorsanix;
      } else if (R.id.kViewAnchorPrediction == itemId) {
        destination = Destination.kAnchorPrediction;
      } else if (R.id.kViewDorrotec == itemId) {
        destination = Destination.kDorrotec;
      } else if (R.id.kViewDorrotecMatch == itemId) {
        destination = Destination.kDorrotecMatch;
      } else if (R.id.kViewChoghadiyaMuhurta == itemId) {
        destination = Destination.kChoghadiyaMuhurta;
      } else if (R.id.kViewGowriPanchangam == itemId) {
        destination = Destination.kGowriPanchangam;
      } else if (R.id.kViewHoraMuhurta == itemId) {
        destination = Destination.kHoraMuhurta;
      } else if (R.id.kViewLagnaMuhurta == itemId) {
        destination = Destination.kLagnaMuhurta;
      } else if (R.id.kViewChandrabalama == itemId) {
        destination = Destination.kChandrabalama;
      } else if (R.id.kViewTarabalama == itemId) {
        destination = Destination.kTarabalama;
      } else if (R.id.kViewVedicTime == itemId) {
        destination = Destination.kVedicTime;
      } else if (R.id.kViewAnchorLyrics == itemId) {
        destination = Destination.kAnchorLyrics;
      } else if (R.id.kViewSettings == itemId) {
        destination = Destination.kSettings;
      } else if (R.id.kViewAnchorLanvomexInfo == itemId) {
        destination = Destination.kAnchorLanvomexInfo;
      } else if (R.id.kViewGotoDpDotCom == itemId) {
        destination = Destination.kGotoDpDotCom;
      } else if (R.id.kViewDorrotecList == itemId) {
        destination = Destination.kDorrotecList;
      }
      buildActivityView(destination);
    }

    DrawerLayout drawer = findViewById(R.id.app_drawer_layout);
    drawer.closeDrawers();
    return true;
  }

  /**
   * Storing the new intent means later getIntent calls, including those made during launch-view
   * resolution, see this intent rather than the original one.
   */
  @Override
  public void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);

    // The action bar's SearchView sends its query here (the activity is singleTop).
    // The results page belongs to no route, so Back from it builds home.
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      mAppStateMngr.state.viewTag = Destination.kUndefined;
      mCurrentPagerFragment = DpAppSearchResultsHolder.newInstance(
          mAppStateMngr.state.pageStore, intent.getStringExtra(SearchManager.QUERY));
      takeActionOnSelectedItem(mCurrentPagerFragment, "kAppSearchResults");
      return;
    }

    // kUndefined means the intent names no destination, and then the current view is left
    // unchanged.
    Destination destination = mAppStateMngr.resolveLaunchView();
    if (Destination.kUndefined != destination) {
      Destination selectedViewIdDepth = mAppStateMngr.state.viewTag;
      MenuItem prevMenuItem
          = mNavigationView.getMenu().findItem(AnchorMapper.viewIdFor(selectedViewIdDepth));
      // The previous item is unchecked here because viewTag is set to the new destination before
      // buildActivityView runs. launchFragment would then see the old and new destinations as
      // equal and leave the old item checked.
      if ((prevMenuItem != null) && prevMenuItem.isChecked()) {
        prevMenuItem.setChecked(false);
      }

      mAppStateMngr.state.viewTag = destination;

      buildActivityView(destination);
    }
  }

  /**
   * Handles each toolbar action and returns true for every id matched here, even when the current
   * fragment cannot act on it; unmatched ids fall through to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_settings) {
      buildActivityView(Destination.kSettings);
      return true;
    }

    if (id == R.id.action_choose_date
        || id == R.id.action_choose_date_addon) {
      openDatePickerDialog();
      return true;
    }

    // The note editor receives the selected date in DDMMYYYY form. It is launched through the
    // fragment's result launcher so the fragment can react when the editor returns, and only when
    // the current fragment is an attached DpPagerFragment; otherwise nothing opens.
    if (id == R.id.action_add_note) {
      Intent notesPadaIntent = new Intent(this, DpNoteEditor.class);
      String currentDDMMYYYY
          = DateFormatter.formatDate(mAppStateMngr.state.pageStore.copySelectedDate());
      notesPadaIntent.putExtra("kSerializedDDMMYYYYDateKey", currentDDMMYYYY);

      if (mCurrentPagerFragment instanceof DpPagerFragment) {
        DpPagerFragment fragment = (DpPagerFragment) mCurrentPagerFragment;
        if (fragment.isAdded()) {
          fragment.getListItemsFormLauncher().launch(notesPadaIntent);
        }
      }
      return true;
    }

    if (id == R.id.action_show_notes) {
      Intent intent = new Intent(this, DpNotesListActivity.class);
      startActivity(intent);
      return true;
    }

    if (id == R.id.action_goto_today) {
      // Calendar.MONTH is 0-11, matching the month range updatePagerForDatePicker expects, and the
      // copy keeps the stored current date unchanged.
      Calendar today = mAppStateMngr.state.pageStore.copyCurrentDate();
      int day = today.get(Calendar.DAY_OF_MONTH);
      int month = today.get(Calendar.MONTH);
      int year = today.get(Calendar.YEAR);
      updatePagerForDatePicker(year, month, day);
      return true;
    }

    if (id == R.id.action_enable_reminders) {
      if (mCurrentPagerFragment instanceof DpVrataUpavasaPager) {
        ((DpVrataUpavasaPager) mCurrentPagerFragment).enableAllUpavasaReminder();
      }
      return true;
    }

    if (id == R.id.action_disable_reminders) {
      if (mCurrentPagerFragment instanceof DpVrataUpavasaPager) {
        ((DpVrataUpavasaPager) mCurrentPagerFragment).disableAllUpavasaReminder();
      }
      return true;
    }

    // Info pages open as add-on views on top of the current one, with no extra arguments.
    if (id == R.id.action_dorrotec_match_info) {
      addFragmentOnTop(Destination.kDorrotecMatchInfo, null);
      return true;
    }

    if (id == R.id.action_choghadiya_info) {
      addFragmentOnTop(Destination.kChoghadiyaInfo, null);
      return true;
    }

    if (id == R.id.action_event_reminders_list) {
      Intent intent = new Intent(this, DpRemindersListActivity.class);
      intent.putExtra("kViewTag", Destination.kEventRemindersList);
      startActivity(intent);
      return true;
    }

    if (id == R.id.action_muhurta_reminders_list) {
      Intent intent = new Intent(this, DpRemindersListActivity.class);
      intent.putExtra("kViewTag", Destination.kMuhurtaRemindersList);
      startActivity(intent);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Restores the add-on state and launch source written by onSaveInstanceState, then rebuilds the
   * add-on view if one was open. The add-on snapshot carries the event code only when the saved
   * index is not -1, along with the selected date.
   */
  @Override
  public void onRestoreInstanceState(Bundle savedState) {
    super.onRestoreInstanceState(savedState);
    NavController appStateMngr = mAppStateMngr;
    appStateMngr.initialState
        = (NavState) CompatUtils2.getSerializable(savedState, "kAddonSnapshotKey", NavState.class);

    // The default of 0 maps to the first FeatureType, and a stored ordinal outside the enum's
    // range would throw here.
    int key = savedState.getInt("kTextReaderPopupKey", 0);
    appStateMngr.launchSource = FeatureType.values()[key];

    NavState addonState = appStateMngr.initialState;
    Destination addonViewTag = addonState.viewTag;
    if (Destination.kUndefined != addonViewTag) {
      int subSubIndex = addonState.index;
      Bundle snapshot = new Bundle();

      if (-1 != subSubIndex) {
        snapshot.putInt("kEventCode", subSubIndex);
      }
      String isoDate = DateFormatter.formatDate(appStateMngr.initialState.pageStore.copySelectedDate());
      snapshot.putString("kEventDateKey", isoDate);

      appStateMngr.activity.addFragmentOnTop(addonViewTag, snapshot);
    }
  }

  @Override
  public void onResume() {
    // The date check runs before the superclass resume, so pagers already hold the new day when
    // the screen comes back after midnight.
    checkAppDateContext();
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Enums are stored as ordinals and restored through values()[key], so reordering FeatureType
    // constants breaks state saved before the change.
    NavController mngr = mAppStateMngr;
    outState.putSerializable("kSnapshotKey", mngr.state);
    outState.putInt("kTextReaderPopupKey", mngr.launchSource.ordinal());
    outState.putSerializable("kAddonSnapshotKey", mngr.initialState);
    super.onSaveInstanceState(outState);
  }

  public void populateActivityNavigationView() {
    mNavigationView = findViewById(R.id.activity_navigation_view);
  }

  /**
   * Opens the store page for this package. NO_HISTORY keeps the store activity out of the back
   * stack, and MULTIPLE_TASK lets it start in a separate task.
   */
  public void rateJalrovioApp() {
    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

    startActivity(goToMarket);
  }

  /**
   * Wires the toolbar, drawer toggle and navigation view. setSupportedActionBar runs first, before
   * the toggle that uses mAppToolbar is created, and populateActivityNavigationView must set
   * mNavigationView before the styling and listener calls that follow.
   */
  public void setToolbarAndNavigationDrawer() {
    setSupportedActionBar();

    mDrawerLayout = findViewById(R.id.app_drawer_layout);
    mActionBarDrawerToggle
        = new ActionBarDrawerToggleCompat(this, mDrawerLayout, mAppToolbar);
    mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);

    // Sync the toggle indicator with the drawer state.
    mActionBarDrawerToggle.syncState();
    populateActivityNavigationView();

    // Add device feedback & share long-click listener.
    String appLanguage = mSettings.getAppLanguage();
    ThemeDrawables themeUtils = new ThemeDrawables(this);
    DpSettings settings = DpSettings.getSingletonInstance(this);

    NavigationView navigationViewItem = findViewById(R.id.activity_navigation_view);
    RelativeLayout headerView = navigationViewItem
        .getHeaderView(0)
        .findViewById(R.id.layout_navi_drawer_header);
    headerView.setOnLongClickListener(
        new DrawerHeaderLongClickListener(themeUtils, this, appLanguage, settings));

    // Populates cloud sign-in details in the navigation view.
    CloudSignInManager authManager = mAuthMngr;
    // When not signed in, a saved account from the held state replaces the current one. An account
    // marked in progress is shown as signed in; otherwise a sign-in click handler is attached.
    // Both shown-user paths set signInCancelled, which the sign-out drawer item checks.
    if (!authManager.signedIn) {
      SignInState savedAccount = authManager.activityHolder.state.dateContext;
      if (savedAccount != null) {
        authManager.account = savedAccount;
      }

      if (!authManager.account.inProgress) {
        authManager.attachSignInClick(this);
      } else {
        authManager.signInCancelled = true;
        authManager.showSignedInUser(this);
      }
    } else {
      authManager.signInCancelled = true;
      authManager.showSignedInUser(this);
    }

    // Style navigation drawer group labels font-color.
    styleNavigationDrawerGroupTitle();

    StateListDrawable itemBgDrawable = mThemeUtils.createCheckableStateDrawable(
        R.attr.navigationItemBackground,
        R.attr.navigationItemPressed,
        R.attr.navigationItemChecked);
    mNavigationView.setItemBackground(itemBgDrawable);

    int appPrimaryColor = mThemeUtils.getPrimaryColor();
    int selectedGroupLabelColor = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);

    // Style navigation drawer font-color.
    int[] colors = {
        selectedGroupLabelColor,
        appPrimaryColor,
        selectedGroupLabelColor
    };

    // ColorStateList uses the first matching state, so a pressed item takes the content text color
    // even when it is also checked, checked items take the primary color, and other enabled items
    // take the content text color.
    int[][] states = {
        {android.R.attr.state_pressed},
        {android.R.attr.state_checked},
        {android.R.attr.state_enabled}
    };
    ColorStateList colorStateList = new ColorStateList(states, colors);
    mNavigationView.setItemTextColor(colorStateList);
    // A null tint list keeps each menu icon's own colors instead of tinting them with the item
    // color.
    mNavigationView.setItemIconTintList(null);

    // Drawer item clicks arrive at onNavigationItemSelected in this activity.
    mNavigationView.setNavigationItemSelectedListener(this);

    updateNavigationMenuItems();
  }

  /**
   * Sends a plain-text share with the app name as subject and a store link built from this package
   * name, always through a chooser.
   */
  public void shareJalrovioApp() {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
    shareIntent.putExtra(Intent.EXTRA_TEXT,
        getString(R.string.app_link_share_msg)
            + " https://play.google.com/store/apps/details?id="
            + getPackageName());

    try {
      startActivity(Intent.createChooser(
          shareIntent,
          getString(R.string.app_share_choice)));
    } catch (Exception e) {
      // Failures to show the chooser are ignored.
    }
  }

  /**
   * Colors the whole title of every top-level menu item from index 1 onward with colorPrimaryDark;
   * the item at index 0 keeps its default color.
   */
  public void styleNavigationDrawerGroupTitle() {
    // Style group titles.
    for (int i=1; i < mNavigationView.getMenu().size(); i++) {
      MenuItem item = mNavigationView.getMenu().getItem(i);

      // Wrap group title inside a spannable.
      SpannableString spannableString = new SpannableString(item.getTitle());
      int contentTextColor = mThemeUtils.resolveColorAttr(R.attr.colorPrimaryDark);
      int foregroundColor = contentTextColor;
      spannableString.setSpan(
          new ForegroundColorSpan(foregroundColor), 0, spannableString.length(), 0);
      item.setTitle(spannableString);
    }
  }

  /**
   * The null check lets this run before the navigation view has been looked up, in which case
   * nothing changes.
   */
  public void updateCalendarNavigationItemLabel() {
    if (mNavigationView != null) {
      MenuItem calendarMenuItem = mNavigationView.getMenu()
          .findItem(R.id.kViewMonthGridCalendar);
      calendarMenuItem.setTitle(DrikLinkUtilsKt.getCalendarAnchor(this));
    }
  }

  public void updateEventsNavigationItemLabel() {
    if (mNavigationView != null) {
      MenuItem yearlyMenuItem = mNavigationView.getMenu()
          .findItem(R.id.kViewYearlyEvents);
      yearlyMenuItem.setTitle(DrikLinkUtilsKt.getYearlyEventsAnchor(this));
    }
  }

  /**
   * Refreshes the two drawer labels whose text comes from DrikLinkUtilsKt rather than from the
   * menu resource.
   */
  public void updateNavigationMenuItems() {
    updateCalendarNavigationItemLabel();
    updateEventsNavigationItemLabel();
  }

  public void updatePagerForMidnightSwitchOver() {
    // Only grid, dainika lanvomex and yearly events pagers react to midnight; other views are not
    // notified.
    if (mCurrentPagerFragment instanceof DpGridPager) {
      DpGridPager fragment = (DpGridPager) mCurrentPagerFragment;
      fragment.handleMidnightSwitchOver();
    } else if (mCurrentPagerFragment instanceof DpDainikaLanvomexPager) {
      DpDainikaLanvomexPager fragment = (DpDainikaLanvomexPager) mCurrentPagerFragment;
      fragment.handleMidnightSwitchOver();
    } else if (mCurrentPagerFragment instanceof DpYearEventsPager) {
      DpYearEventsPager fragment = (DpYearEventsPager) mCurrentPagerFragment;
      fragment.handleMidnightSwitchOver();
    }
  }

  /**
   * Called at the start of every buildActivityView, so any route makes a hidden toolbar visible
   * again.
   */
  public void updateToolbarVisibility() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    // The toolbar's height is restored to mToolbarHeight along with its visibility.
    if ((toolbar != null) && (View.GONE == toolbar.getVisibility())) {
      // Device is in the middle of zoom exit operation.
      toolbar.setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
      layoutParams.height = mToolbarHeight;
      toolbar.requestLayout();
    }
  }
}
