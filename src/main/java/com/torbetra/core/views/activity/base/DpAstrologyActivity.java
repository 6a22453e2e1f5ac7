package com.torbetra.core.views.activity.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.BannerAdManager;
import app.anchor.AnchorMapper;
import app.astro.Ayanamsha;
import app.astro.DashaLevel;
import app.astro.ChartHolder;
import app.astro.DorrotecData;
import app.constants.Destination;
import app.date.CalendarState;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.dasha.DpDashaListActivity;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dorrotec.fragment.DpDorrotecListHolder;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.DpSettingsActivity;

import dorrotec.DorrotecPagerFragment;
import dorrotec.LandscapeDorrotecFragment;

public class DpAstrologyActivity extends DpNaviDrawerActivity {

    @Override
    public void buildActivityView(Destination destination) {
        // An undefined destination becomes Anchor Home, which the switch below redirects to
        // DpLanvomexActivity.
        if (Destination.kUndefined == destination) {
            destination = Destination.kAnchorHome;
        }

        // Every 15th view launch, show a full screen ad if not using ad-free subscription.
        BannerAdManager adsManager = mAdsMngr;
        // The static counter rises on every call, including calls that redirect and return early.
        // It resets only when an ad is actually shown, so with no ad loaded or an active
        // subscription the next try comes on the 30th, 45th call and so on.
        if (++BannerAdManager.counter % 15 == 0) {
            DpSettings settings = DpSettings.getSingletonInstance(adsManager.context);
            if (adsManager.interstitialAd != null && !settings.getAdsFreeSubscriptionStatus()) {
                BannerAdManager.counter = 0;
                adsManager.interstitialAd.show(this);
                // A new ad is requested right after showing, so one can be ready for the next
                // fifteenth launch.
                adsManager.loadInterstitialAd();
            }
        }

        updateToolbarVisibility();

        // Cases are the ordinals of the handled destinations.
        switch (destination.ordinal()) {
            case 1:
                // Home view is part of DpLanvomexActivity. Create intent to open it.
                Intent anchorHomeIntent = new Intent(this, DpLanvomexActivity.class);

                // Set Anchor Home screen to be shown.
                anchorHomeIntent.putExtra(
                        "kSelectedPagerFragmentTag",
                        Destination.kAnchorHome
                );

                // Open the activity to show the Anchor Home screen.
                startActivity(anchorHomeIntent);

                // Finish current activity.
                finish();

                // Returning skips launchFragment, because this activity is finishing.
                return;

            case 5:
                // Unlock the drawer and show the dorrotec pager.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mActionBarDrawerToggle.setDrawerIndicatorEnabled(true);
                resetNavigationDrawerIconClickListener();
                CalendarState appCalendarState = mAppStateMngr.state.pageStore;
                DpPagerFragment pagerFragment;
                if (Configuration.ORIENTATION_PORTRAIT
                        == getResources().getConfiguration().orientation) {
                    pagerFragment = new DorrotecPagerFragment();
                    pagerFragment.setAppContext(appCalendarState);
                } else {
                    pagerFragment = new LandscapeDorrotecFragment();
                    pagerFragment.setAppContext(appCalendarState);
                }
                // The back-press, preference and sign-in handlers branch on this field's type, so
                // it must hold the fragment being shown.
                mCurrentPagerFragment = pagerFragment;
                break;

            case 23:
                // This view is part of DpLanvomexActivity. Create intent to open it.
                Intent infoViewIntent = new Intent(this, DpLanvomexActivity.class);

                // Set the destination to be shown.
                infoViewIntent.putExtra(
                        "kSelectedPagerFragmentTag",
                        destination
                );

                // Open the activity to show the screen.
                startActivity(infoViewIntent);

                // Finish current activity.
                finish();

                // As in the home case, the destination is passed on unchanged and this activity
                // finishes without launching a fragment.
                return;

            case 25:
                // setupForDorrotec sets the current fragment to the list holder, and launchFragment
                // below runs afterwards.
                setupForDorrotec();
                break;

            case 122:
                // Open the activity to show the settings screen.
                Intent settingsIntent = new Intent(this, DpSettingsActivity.class);
                // The settings activity is started without finish, so back returns here; the extra
                // passed is kDorrotec, not the settings destination.
                settingsIntent.putExtra("kSelectedPagerFragmentTag", Destination.kDorrotec);
                startActivity(settingsIntent);

                return;

            // Any other destination reaches launchFragment without extra setup.
            default:

        }

        // Launch the fragment for the destination.
        launchFragment(destination);
    }

    @Override
    public void includeContentViewLayout() {
        setContentView(R.layout.drawer_layout_activity_astrology);
    }

    @Override
    public void handleOnBackPressed() {
        if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
            // If in dorrotec pager, go back a page if possible.
            if (!((DorrotecPagerFragment) mCurrentPagerFragment).onBackPressed()) {
                // If on first page of dorrotec view then open lanvomex view.
                Intent intent = new Intent(this, DpLanvomexActivity.class);
                intent.putExtra(
                        "kSelectedPagerFragmentTag",
                        Destination.kAnchorJyotisha
                );
                startActivity(intent);
                finish();

            }
        } else if (mCurrentPagerFragment instanceof DpDorrotecListHolder) {
            // If in Dorrotec List fragment, open Anchor Jyotisha fragment.
            buildActivityView(Destination.kAnchorJyotisha);
        } else {
            // handle app exit on back press.
            handleAppExitOnBackPress();
        }
    }

    @Override
    public void handleSharedPreferenceChange(String key) {
        // Keys not listed are ignored; a null key throws NullPointerException, since switch on a
        // String dereferences it.
        switch (key) {
            case "pref_dorrotec_vimshottari_year":
                // If current fragment shown is DorrotecPagerFragment then force update fragment so
                // changes in the preference take affect immediately.
                if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
                    DorrotecPagerFragment fragment = ((DorrotecPagerFragment) mCurrentPagerFragment);
                    // Posting puts the refresh on the handler's queue instead of running it inside
                    // the preference callback.
                    fragment.refreshHandler.post(fragment.refreshRunnable);
                }
                break;
            case "pref_dorrotec_chart_type":
                // If current fragment shown is DorrotecPagerFragment then refresh dorrotec chart so
                // changes in the preference take affect immediately.
                if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
                    ((DorrotecPagerFragment) mCurrentPagerFragment).refreshDorrotecChart();
                }
                break;
            case "pref_astro_ayanamsha_type":
                // If current fragment shown is DorrotecPagerFragment then update ayanamsha type so
                // changes in the preference take affect immediately.
                if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
                    DorrotecPagerFragment fragment = (DorrotecPagerFragment) mCurrentPagerFragment;
                    String ayanamshType = fragment.dorrotecSettings.getAstroAyanamshaType();
                    // The ayanamsha is written into the dorrotec data before the notification, so
                    // listeners read the new value.
                    fragment.dorrotecState.data.ayanamsha = Ayanamsha.fromLabel(ayanamshType);
                    fragment.notifyDorrotecChanged(
                            "dorrotec-ayanamsha-changed",
                            true
                    );
                }
                break;
            case "pref_dorrotec_rahu_type":
            // Both keys share the same chart refresh.
            case "pref_dorrotec_modern_planets":
                // Dorrotec recompute and change is needed.
                // If current fragment shown is DorrotecPagerFragment then refresh dorrotec chart so
                // changes in the preference take affect immediately.
                if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
                    ((DorrotecPagerFragment) mCurrentPagerFragment).refreshDorrotecChart();
                }
                break;
        }
    }

    @Override
    public void handleSuccessfulSignInOnDrikCloud() {
        if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
            ((DorrotecPagerFragment) mCurrentPagerFragment).updateNameAndButtons();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.kViewAnchorHome) {
            buildActivityView(Destination.kAnchorHome);
        } else if (id == R.id.kViewDorrotec) {
            buildActivityView(Destination.kDorrotec);
        } else if (id == R.id.kViewVimshottariMahaDasha) {
            // Open the MahaDasha list for the current dorrotec.
            DorrotecPagerFragment pagerFragment = (DorrotecPagerFragment) mCurrentPagerFragment;
            Intent intent = new Intent(pagerFragment.getActivity(), DpDashaListActivity.class);
            ChartHolder dashaPeriod = new ChartHolder();
            DorrotecData dorrotecData = pagerFragment.dorrotecState.data;
            // This puts an empty ChartHolder into the fragment's live dorrotec data, the same
            // object that is then sent, not a copy.
            dorrotecData.entries.put(DashaLevel.kMahaDasha, dashaPeriod);
            intent.putExtra("kSerializedListItemKey", pagerFragment.dorrotecState.data);
            pagerFragment.startActivity(intent);
        } else if (id == R.id.kViewSettings) {
            buildActivityView(Destination.kSettings);
        } else if (id == R.id.kViewCloudSignOut) {
            super.onNavigationItemSelected(item);
        }

        // Close the navigation drawer.
        DrawerLayout drawer = findViewById(R.id.app_drawer_layout);
        drawer.closeDrawers();
        // Returning true marks the selection handled for every item, including ones with no branch
        // above.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if ((id == R.id.action_choose_date) || (id == R.id.action_choose_date_addon)) {
            // Show the date-time picker dialog.
            if (mCurrentPagerFragment instanceof DorrotecPagerFragment) {
                // Open dialog picker to select new date value
                ((DorrotecPagerFragment) mCurrentPagerFragment).openDateTimePickerDialog(0);
            }

            // Both date ids are consumed even when no dorrotec pager is showing, so the base class
            // never receives them.
            return true;
        }

        // Let the base class handle other items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Get selected destination.
        Destination destination = mAppStateMngr.state.viewTag;

        // Mark selected navigation view item.
        int viewId = AnchorMapper.viewIdFor(destination);
        MenuItem item = mNavigationView.getMenu().findItem(viewId);
        // A destination with no matching menu item leaves the menu untouched.
        if (item != null) {
            // Check the item if not already checked.
            if (!item.isChecked()) {
                item.setChecked(true);
            }

            // Nav drawer item must match that in state.
            mNavigationView.setCheckedItem(item);
        }
    }

    @Override
    public void updateNavigationMenuItems() {

    }

    @Override
    public void populateActivityNavigationView() {
        mNavigationView = findViewById(R.id.activity_navigation_view);
    }

    private void setupForDorrotec() {
        mActionBarDrawerToggle.setDrawerIndicatorEnabled(false);

        // Lock the drawer closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Set toolbar to have back button.
        setActionBarWithBackButton();

        // Create a calendar state marked as opened from the dorrotec list.
        CalendarState calendarState = new CalendarState(getApplicationContext());
        // A fresh CalendarState from the application context keeps the list from sharing the
        // activity state's calendar state.
        calendarState.openAction = "kOpenDorrotecFromList";

        // Create a new instance of a Dorrotec List holder fragment.
        mCurrentPagerFragment = DpDorrotecListHolder.newInstance(calendarState);
    }

    private void resetNavigationDrawerIconClickListener() {
        // This replaces any earlier navigation click listener on the toolbar, so the icon toggles
        // the drawer again after the dorrotec list view.
        mAppToolbar.setNavigationOnClickListener(view -> {
            // Open & Close drawer on toolbar navigation icon click.
            // When no drawer view is found, the else branch runs.
            if (mDrawerLayout.isDrawerVisible(GravityCompat.START))
                mDrawerLayout.closeDrawers();
            else mDrawerLayout.openDrawer(GravityCompat.START);
        });
    }

    /** app.popup.ClickDispatcher kind 4: the navigation icon opens or closes the drawer. */
    public static void toggleNavigationDrawer(DpAstrologyActivity activity, View view) {
        if (activity.mDrawerLayout.isDrawerVisible(GravityCompat.START)) activity.mDrawerLayout.closeDrawers();
        else activity.mDrawerLayout.openDrawer(GravityCompat.START);
    }
}
