package com.torbetra.core.views.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.app.DpApplication;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.view_model.DpListItemsDBPostman;
import com.torbetra.core.views.view_model.DpPost;
import com.torbetra.core.views.view_model.DpPostman;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import ads.NativeAdData;

import app.ads.BannerAdManager;
import app.ads.NativeAdBinder;
import app.anchor.AnchorMapper;
import app.auth.AuthAccount;
import app.billing.BillingManager;
import app.calendar.ActivityComponents;
import app.constants.Destination;
import app.constants.RequestCode;
import app.date.CalendarState;
import app.grid.drawables.ThemeDrawables;
import app.navigation.NavController;
import app.navigation.NavState;
import app.signin.ActivityCallback;
import app.signin.CloudSignInManager;
import app.support.CompatUtils;
import app.support.CompatUtils2;
import app.result.ResultLauncher;

import listeners.DpActivityUpdateListener;

import errors.ErrorReporter;

import exitad.ScreenInfo;

import permissions.PermissionUtils;

/**
 * Base of every activity of the app: applies the chosen theme, holds the per-activity managers
 * (navigation state, ads, cloud sign-in, permissions, the two postmen), the toolbar, the fragment
 * container and the ad slots that fragments ask for.
 */
public abstract class DpActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

  protected DpApplication mApplication;
  protected DpSettings mSettings;
  protected ThemeDrawables mThemeUtils;
  protected NavController mAppStateMngr;
  protected BannerAdManager mAdsMngr;
  protected CloudSignInManager mAuthMngr;
  protected PermissionUtils mPermissionUtils;
  protected ActivityComponents mGoogleCalMngr;
  protected BillingManager mBillingMngr;
  // Launches the sign-in screen; its answer goes to forwardAuthActivityResult.
  private ActivityResultLauncher<IntentSenderRequest> mAuthResultLauncher;
  /**
   * Screens started for a result (as DpFragment's launcher): a RESULT_OK answer with data reaches
   * performActionOnActivityResult with its kRequestCode extra (-1 when absent).
   */
  protected final ActivityResultLauncher<Intent> mActivityResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), result -> {
        if (Activity.RESULT_OK == result.getResultCode() && null != result.getData()) {
          performActionOnActivityResult(result.getData().getIntExtra("kRequestCode", -1), result.getData());
        }
      });

  protected Toolbar mAppToolbar;
  protected int mToolbarHeight;

  // Set by handleSharedPreferenceChange; the current view is rebuilt on the next resume.
  protected boolean mRebuildFragment;

  private DpPostman mPostman;
  private DpListItemsDBPostman mListItemsDBPostman;

  // Native ads shown by this activity's lists, destroyed when their fragment goes.
  private final ArrayList<NativeAdData> mNativeAds = new ArrayList<>();
  // Image loads in flight, by feature (see addPicassoTarget).
  private final java.util.HashMap<app.analytics.LanvomexFeature, app.imageload.ImageLoadTarget> mPicassoTargets =
      new java.util.HashMap<>();

  // The app language this activity's resources were made in.
  private String mAppLanguage;

  /**
   * Every screen shows the stored app language, as DpApplication does for the application. Only
   * the resources take its locale; the base context, and its system services, stay as they are.
   */
  @Override
  protected void attachBaseContext(Context newBase) {
    mAppLanguage = DpSettings.getSingletonInstance(newBase).getAppLanguage();
    super.attachBaseContext(newBase);
    Configuration locale = new Configuration();
    locale.setLocales(CompatUtils.createLocaleContext(newBase, mAppLanguage)
        .getResources().getConfiguration().getLocales());
    applyOverrideConfiguration(locale);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    mSettings = DpSettings.getSingletonInstance(this);
    mThemeUtils = new ThemeDrawables(this);
    // The theme must be set before any view is inflated.
    mThemeUtils.applyAppTheme();
    // Every screen builds its fragments anew in onCreate (from NavController's saved state or the
    // intent), so the framework restores none: a restored pager would have no calendar state.
    super.onCreate(null);

    mApplication = (DpApplication) getApplication();
    // The exit dialog's ad is requested by each new activity until one has loaded.
    if (!ScreenInfo.initialized) {
      mApplication.appServices.refresh(this);
    }
    mPermissionUtils = new PermissionUtils(this);
    mAppStateMngr = new NavController(this);
    mAdsMngr = new BannerAdManager(this);
    // The first interstitial; the router shows it on the 15th route change and loads the next.
    if (canRequestAds()) {
      mAdsMngr.loadInterstitialAd();
    }
    mAuthMngr = new CloudSignInManager(this, mAppStateMngr);
    mAuthResultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartIntentSenderForResult(), new ActivityCallback(this, 0));

    ViewModelProvider provider = new ViewModelProvider(this);
    mPostman = provider.get(DpPostman.class);
    mListItemsDBPostman = provider.get(DpListItemsDBPostman.class);
    mPostman.receivePostForPeers().observe(this, new ActivityCallback(this, 3));
    mListItemsDBPostman.receivePostForPeers().observe(this, new ActivityCallback(this, 0));

    getAppPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A language chosen on another screen (settings) shows once this screen is made anew.
    if (!mAppLanguage.equals(mSettings.getAppLanguage())) {
      recreate();
    } else if (mRebuildFragment) {
      mRebuildFragment = false;
      buildActivityView(mAppStateMngr.state.viewTag);
    }
  }

  @Override
  protected void onDestroy() {
    if (mBillingMngr != null) {
      mBillingMngr.destroy();
    }
    getAppPreferences().unregisterOnSharedPreferenceChangeListener(this);
    super.onDestroy();
  }

  private SharedPreferences getAppPreferences() {
    return getSharedPreferences(getString(R.string.app_preference_storage_key),
        Context.MODE_PRIVATE);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (key != null) {
      handleSharedPreferenceChange(key);
    }
  }

  /**
   * Hook for a changed preference of the app's preference file.
   */
  public void handleSharedPreferenceChange(String key) {
  }

  /**
   * Builds the view of a route; activities that host routes override it.
   */
  public void buildActivityView(Destination destination) {
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    return false;
  }

  /**
   * Shows a fragment in the activity's fragment container, replacing the current one.
   */
  public void takeActionOnSelectedItem(Fragment fragment, String fragmentTag) {
    if (fragment == null) {
      return;
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Leaving a route drops any add-on view shown on top of the previous one.
    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    fragmentManager.beginTransaction()
        .replace(R.id.layout_fragment_container, fragment, fragmentTag)
        .commitAllowingStateLoss();
  }

  /**
   * Shows the view of a route on top of the current one (back returns to it). The arguments may
   * carry kEventCode and kEventDateKey.
   */
  public void addFragmentOnTop(Destination destination, Bundle arguments) {
    CalendarState pageStore = new CalendarState(getApplicationContext());
    int eventCode = -1;
    if (arguments != null) {
      eventCode = arguments.getInt("kEventCode", -1);
      String pageDate = arguments.getString("kEventDateKey");
      if (pageDate != null) {
        pageStore.setSelectedDateFromString(pageDate);
      }
    }

    Fragment fragment = newAddonFragment(destination, pageStore, eventCode);
    if (fragment == null) {
      return;
    }
    if (arguments != null) {
      fragment.setArguments(arguments);
    }

    NavState addonState = new NavState();
    addonState.viewTag = destination;
    addonState.index = eventCode;
    addonState.pageStore = pageStore;
    mAppStateMngr.initialState = addonState;

    getSupportFragmentManager().beginTransaction()
        .add(R.id.layout_fragment_container, fragment, AnchorMapper.fragmentTagFor(destination))
        .addToBackStack(null)
        .commitAllowingStateLoss();
    // An event page is titled with its event's name, or without an event code with the generic
    // event title, as DpEventMuhurtaActivity does.
    String title;
    if (destination == Destination.kEventMuhurta
        || destination == Destination.kExceptionalEventMuhurta) {
      title = getString(R.string.anchor_event_muhurta);
      if (eventCode > 0) {
        app.eventres.LanvomexResources.getInstance(this);
        title = CompatUtils2.fromHtml(app.eventres.LanvomexResources.getEventName(eventCode)).toString();
      }
    } else {
      title = AnchorMapper.titleFor(this, destination);
    }
    setActionBarTitle(title);
  }

  /**
   * The view of an add-on route, made by its class's static newInstance (loaded by name, as the
   * router does), or null.
   */
  private Fragment newAddonFragment(Destination destination, CalendarState pageStore,
                                    int eventCode) {
    String packagePath;
    Object[] args;
    switch (destination) {
      case kEventMuhurta:
        packagePath = ".views.event_muhurta.fragment.DpEventMuhurtaPager";
        args = new Object[]{pageStore, CompatUtils2.fromValue(eventCode)};
        break;
      case kExceptionalEventMuhurta:
        packagePath = ".views.event_muhurta.fragment.DpEventMuhurtaHolder";
        args = new Object[]{pageStore, pageStore.copySelectedDate(), 0};
        break;
      case kChoghadiyaInfo:
      case kDorrotecMatchInfo:
        packagePath = ".views.tutorial.fragment.DpTutorialFragment";
        args = new Object[]{pageStore, destination};
        break;
      case kChoghadiyaMuhurta:
        packagePath = ".views.dainika_muhurta.choghadiya.fragment.DpDainikaChoghadiyaPager";
        args = new Object[]{pageStore};
        break;
      case kHoraMuhurta:
        packagePath = ".views.dainika_muhurta.hora.fragment.DpDainikaHoraPager";
        args = new Object[]{pageStore};
        break;
      case kLagnaMuhurta:
        packagePath = ".views.dainika_muhurta.lagna.fragment.DpDainikaLagnaPager";
        args = new Object[]{pageStore};
        break;
      case kGowriPanchangam:
        packagePath = ".views.dainika_muhurta.gowri_panchangam.fragment.DpDainikaGowriPanchangamPager";
        args = new Object[]{pageStore};
        break;
      case kChandrabalama:
        packagePath = ".views.dainika_muhurta.balama.chandrabalama.fragment.DpDainikaChandrabalamaPager";
        args = new Object[]{pageStore};
        break;
      case kTarabalama:
        packagePath = ".views.dainika_muhurta.balama.tarabalama.fragment.DpDainikaTarabalamaPager";
        args = new Object[]{pageStore};
        break;
      default:
        return null;
    }
    try {
      Class<?> fragmentClass = Class.forName("com.torbetra.core" + packagePath);
      for (Method m : fragmentClass.getMethods()) {
        if (m.getName().equals("newInstance") && Modifier.isStatic(m.getModifiers())
            && m.getParameterCount() == args.length) {
          return (Fragment) m.invoke(null, args);
        }
      }
    } catch (Exception e) {
      ErrorReporter.report();
    }
    return null;
  }

  public void setSupportedActionBar() {
    mAppToolbar = findViewById(R.id.toolbar);
    if (mAppToolbar == null) {
      return;
    }
    setSupportActionBar(mAppToolbar);
    mToolbarHeight = mAppToolbar.getLayoutParams().height;
    mAppToolbar.setOnLongClickListener(new LongClickRouter(0, this));
  }

  public void setActionBarWithBackButton() {
    setSupportedActionBar();
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    if (mAppToolbar != null) {
      mAppToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
  }

  public void setActionBarTitle(String title) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(title);
    } else if (mAppToolbar != null) {
      mAppToolbar.setTitle(title);
    }
  }

  /**
   * Sets the title of an activity that shows one page, with a back button in its toolbar.
   */
  public void updateToolbarTitle(String title) {
    if (mAppToolbar == null) {
      setActionBarWithBackButton();
    }
    setActionBarTitle(title);
  }

  /**
   * Gives the titles of the overflow options the theme's content text colour.
   */
  public void updateMenuProminentOptionsTitle(Menu menu) {
    int textColor = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      if (item.getIcon() == null && item.getTitle() != null) {
        SpannableString title = new SpannableString(item.getTitle().toString());
        title.setSpan(new ForegroundColorSpan(textColor), 0, title.length(), 0);
        item.setTitle(title);
      }
    }
  }

  /**
   * A long press on the toolbar shows its whole title.
   */
  public static boolean forwardActionBarLongClick(DpActivity activity, View view) {
    if (activity.mAppToolbar == null || activity.mAppToolbar.getTitle() == null) {
      return false;
    }
    Toast.makeText(activity, activity.mAppToolbar.getTitle(), Toast.LENGTH_SHORT).show();
    return true;
  }

  public static boolean forwardActionBarMenuItemClick(DpActivity activity, MenuItem item) {
    return activity.onOptionsItemSelected(item);
  }

  /**
   * Sign-in and sign-out posts of the postman.
   */
  public static void forwardCloudAuthEvent(DpActivity activity, List<?> post) {
    if (post == null || post.isEmpty()) {
      return;
    }
    Object message = post.get(0);
    if (DpPost.kCloudSignedIn.equals(message)
        || DpPost.kCloudSignedInAccountUpdated.equals(message)) {
      activity.handleSuccessfulSignInOnDrikCloud();
    }
  }

  /**
   * List-item database posts go to activities that show lists.
   */
  @SuppressWarnings("unchecked")
  public static void forwardListItemsEvent(DpActivity activity, List<?> post) {
    if (post == null || post.isEmpty() || DpPost.kUndefined.equals(post.get(0))) {
      return;
    }
    if (activity instanceof DpActivityUpdateListener) {
      ((DpActivityUpdateListener) activity).handleListItemsDatabaseUpdate((List<Object>) post);
    }
  }

  /**
   * The sign-in screen's answer goes to the sign-in manager.
   */
  public static void forwardAuthActivityResult(DpActivity activity, ActivityResult result) {
    activity.mAuthMngr.onSignInResult(activity, result);
  }

  /**
   * Hook for the answer of a result launcher registered with an ActivityCallback of type 1.
   */
  public static void forwardRequestCodeActivityResult(DpActivity activity, ActivityResult result) {
  }

  public ActivityResultLauncher<IntentSenderRequest> getAuthResultLauncher() {
    return mAuthResultLauncher;
  }

  /**
   * The cloud refused the session (HTTP 401): sign in again. The refused command was stored by
   * the sync task; the list holders issue it once the "cloud-signed-in" post arrives.
   */
  public void handleNotAuthorizedResponseFromServer() {
    mAuthMngr.signIn(this);
  }

  /**
   * Hook run once a cloud sign-in has completed: the stored account is reloaded and, on a screen
   * with the navigation drawer, shown in its header (which then allows sign-out, as
   * DpNaviDrawerActivity does for a signed-in start).
   */
  public void handleSuccessfulSignInOnDrikCloud() {
    mAuthMngr.loadAccountFromStore();
    if (mAuthMngr.signedIn) {
      mAuthMngr.signInCancelled = true;
      mAuthMngr.showSignedInUser(this);
    }
  }

  /**
   * Hook for the device's date or time having been changed.
   */
  public void handleDeviceDateTimeUpdateReceiver() {
  }

  /**
   * Hook for the user's answer to a permission request made through getPermissionUtils.
   */
  public void handleRequestedPermissionUserResponse(RequestCode requestCode, boolean isGranted) {
  }

  public boolean isSignedInOnCloud() {
    return mAuthMngr.signedIn;
  }

  private boolean mSignInSuggested;

  /**
   * Offers cloud sign-in, once per screen, to a user who is not signed in (the chart page asks
   * when it opens, since saved kundalis can be kept in the cloud).
   */
  public void suggestSignIn() {
    if (!mSignInSuggested && !isSignedInOnCloud()) {
      mSignInSuggested = true;
      Toast.makeText(this, R.string.cloud_sign_in_suggestion_message, Toast.LENGTH_LONG).show();
    }
  }

  public boolean isSignedInOnDevice() {
    return !mAuthMngr.account.googleSubId.isEmpty();
  }

  public AuthAccount getAuthAccount() {
    return mAuthMngr.accountRepository.getCurrentAccount();
  }

  public boolean isUserHasActiveAdsFreeSubscription() {
    return mSettings.getAdsFreeSubscriptionStatus();
  }

  public boolean canRequestAds() {
    return !isUserHasActiveAdsFreeSubscription();
  }

  /**
   * Shows the banner of the activity's own layout.
   */
  public void loadBannerAd() {
    loadBannerAd(getWindow().getDecorView());
  }

  /**
   * Shows a banner in the banner slot of the given view, if it has one.
   */
  public void loadBannerAd(View rootView) {
    ViewGroup bannerWrapper = rootView.findViewById(R.id.layout_admob_unit);
    if (bannerWrapper != null) {
      mAdsMngr.showBanner(this, bannerWrapper);
    }
  }

  public void loadNativeAd(View adPlaceholder) {
    loadNativeAdInto((ViewGroup) adPlaceholder, false, null);
  }

  public void loadNativeAdWithMediaContent(View adPlaceholder) {
    loadNativeAdInto((ViewGroup) adPlaceholder, true, null);
  }

  public void loadLandscapeNativeAdWithMediaContent(View adPlaceholder) {
    loadNativeAdInto((ViewGroup) adPlaceholder, false, null);
  }

  public void loadNativeAdWithCallback(FrameLayout adPlaceholder, DpRecyclerViewsAdapter adapter) {
    loadNativeAdInto(adPlaceholder, true, adapter);
  }

  public void loadLandscapeNativeAdWithCallback(FrameLayout adPlaceholder,
                                                DpRecyclerViewsAdapter adapter) {
    loadNativeAdInto(adPlaceholder, false, adapter);
  }

  /**
   * Loads a native ad into the placeholder; a list adapter hears the outcome, else the ad is kept
   * to be destroyed with its fragment.
   */
  private void loadNativeAdInto(ViewGroup adPlaceholder, boolean withMedia,
                                DpRecyclerViewsAdapter adapter) {
    if (adPlaceholder == null || isUserHasActiveAdsFreeSubscription()) {
      return;
    }
    NativeAdBinder.load(this, withMedia, new NativeAdBinder.Callback() {
      @Override
      public void onNativeAdLoaded(NativeAdData nativeAd, NativeAdView nativeAdView) {
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(nativeAdView);
        adPlaceholder.setVisibility(View.VISIBLE);
        if (adapter != null) {
          adapter.onNativeAdLoaded(nativeAd, nativeAdView);
        } else {
          saveNativeAdForLastRite(nativeAd);
        }
      }

      @Override
      public void onNativeAdFailedToLoad() {
        if (adapter != null) {
          adapter.onNativeAdFailedToLoad();
        }
      }
    });
  }

  public void saveNativeAdForLastRite(NativeAdData nativeAd) {
    mNativeAds.add(nativeAd);
  }

  public void fragmentOnResume() {
    invalidateOptionsMenu();
  }

  public void fragmentOnPause() {
    closeOptionsMenu();
  }

  /**
   * A fragment going away takes the native ads of its lists with it.
   */
  public void fragmentOnDestroy() {
    for (NativeAdData nativeAd : mNativeAds) {
      nativeAd.destroy();
    }
    mNativeAds.clear();
  }

  public DpPostman getPostman() {
    return mPostman;
  }

  public DpListItemsDBPostman getListItemsDBPostman() {
    return mListItemsDBPostman;
  }

  public NavController getAppStateMngr() {
    return mAppStateMngr;
  }

  public CloudSignInManager getAuthManager() {
    return mAuthMngr;
  }

  /**
   * The ads-free subscription billing of this activity, connected on first use.
   */
  public BillingManager getBillingManager() {
    if (mBillingMngr == null) {
      mBillingMngr = new BillingManager(this);
    }
    return mBillingMngr;
  }

  public PermissionUtils getPermissionUtils() {
    return mPermissionUtils;
  }

  /**
   * The device-calendar helpers of this activity (notes source, permissions, upload task), made
   * on first use.
   */
  public ActivityComponents getGoogleCalManager() {
    if (mGoogleCalMngr == null) {
      mGoogleCalMngr = new ActivityComponents(this);
    }
    return mGoogleCalMngr;
  }

  /**
   * PermissionUtils asks with the RequestCode's ordinal; the answer goes to
   * handleRequestedPermissionUserResponse.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode < 0 || requestCode >= RequestCode.values().length) {
      return;
    }
    boolean granted = grantResults.length > 0;
    for (int result : grantResults) {
      granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
    handleRequestedPermissionUserResponse(RequestCode.values()[requestCode], granted);
  }

  public ThemeDrawables getThemeUtils() {
    return mThemeUtils;
  }

  /**
   * Keeps an image load's target under its feature while the image loads: the image loader holds
   * its targets only weakly.
   */
  public void addPicassoTarget(app.analytics.LanvomexFeature feature, app.imageload.ImageLoadTarget target) {
    mPicassoTargets.put(feature, target);
  }

  public void deletePicassoTarget(app.analytics.LanvomexFeature feature) {
    mPicassoTargets.remove(feature);
  }

  /**
   * Opens the ads-free subscription page.
   */
  public void beginAdsFreeSubscription() {
    android.content.Intent intent = new android.content.Intent();
    intent.setClassName(this, "com.torbetra.core.views.activity.top_view.DpTopViewActivity");
    intent.putExtra("kViewTag", Destination.kRemoveAds);
    startActivity(intent);
  }

  /**
   * Creates this activity anew, so that a changed theme or format shows on every view.
   */
  public void restartActivity() {
    recreate();
  }

  /** Starts an in-app update flow (AppUpdateController.startUpdate) for a result. */
  public ResultLauncher getInAppUpdateResultLauncher() {
    return new ResultLauncher(this, 0);
  }

  public ActivityResultLauncher<Intent> getActivityResultLauncher() {
    return mActivityResultLauncher;
  }

  /** No-op hook for subclasses: the answer of a screen started through mActivityResultLauncher. */
  public void performActionOnActivityResult(int requestCode, Intent data) {
  }
}
