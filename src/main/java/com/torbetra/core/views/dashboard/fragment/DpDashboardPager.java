/*
 * Hosts the dashboard's ViewPager2, fixed on page 1 with no transition animation, and fills an
 * optional promotion card from a string map. Once the view exists, onViewCreated submits a
 * settings task built from FetchSettings. It then starts a fetch whose completion goes to a
 * PromotionLoadListener holding this fragment. loadDrikAstroInHouseAd only writes into views that
 * exist and values the map holds. The Companion factory creates the fragment and sets its calendar
 * state before returning it.
 */
package com.torbetra.core.views.dashboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.ReminderSlot;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dashboard.adapter.DpDashboardPagerAdapter;
import com.google.android.gms.internal.ads.kr0;

import app.ads.ViewClickListener;
import app.ads.PromotionLoadListener;
import app.ads.PromotionData;

import settings.FetchSettings;

import java.util.Map;

import app.date.CalendarState;

import device.DeviceUtils;

import app.imaging.ImageLoader;

public final class DpDashboardPager extends DpPagerFragment {

    /**
     * Single shared instance that backs the static newInstance below.
     */
    public static final Companion Companion = new Companion();

    /**
     * The shift delta and the current index are both 1, matching the setCurrentItem(1, false) call
     * in setPagerContext.
     */
    @Override
    public int getPageShiftDelta() {
        return 1;
    }

    @Override
    public int currentPageIndex() {
        return 1;
    }

    /**
     * Left empty, so this pager adds no expansion animation and no page-selected action.
     */
    @Override
    public void setPageExpansionAnimation() {
    }

    @Override
    public void setPageSelectedAction() {
    }

    /**
     * Returns without change when the fragment is detached, its view is gone, the promotion layout
     * is absent or the map is null. Each field is filled only when both its view and its value are
     * non-null, so a missing key leaves that view as the layout had it.
     */
    public final void loadDrikAstroInHouseAd(Map<String, String> adDetails) {
        if (!isAdded()) return;
        // The isAdded() check above means getActivity() returns the host here.
        FragmentActivity activity = getActivity();
        View view = getView();
        if (view == null) return;
        View layoutPromotion =
            (LinearLayout)view.findViewById(R.id.layout_promotion);
        if (layoutPromotion == null) return;
        if (adDetails == null) return;
        String promotionPackage = adDetails.get("promotion_app_package");
        // Show the promotion layout only when the promoted package is not
        // found, else exit silently.
        if (promotionPackage == null
            || promotionPackage.isEmpty()
            || DeviceUtils.getInstalledPackage(
                activity, promotionPackage, 1
                   )
               == null) {
            // Runs only when the condition holds, for example when promotion_app_package is empty.
            // Otherwise the layout keeps its current visibility rather than being hidden.
            layoutPromotion.setVisibility(View.VISIBLE);
            // Initialize text views.
            TextView dpTitle = (TextView)view.findViewById(R.id.dp_title);
            TextView dpBody = (TextView)view.findViewById(R.id.dp_body);
            TextView dpPrice = (TextView)view.findViewById(R.id.dp_price);
            TextView dpStore = (TextView)view.findViewById(R.id.dp_store);
            TextView dpAdvertiser =
                (TextView)view.findViewById(R.id.dp_advertiser);
            // Initialize image view.
            ImageView dpAppIcon = (ImageView)view.findViewById(R.id.dp_app_icon);
            // Initialize ratingbar.
            RatingBar dpStars =
                (RatingBar)view.findViewById(R.id.dp_promotion_stars);
            // Get content from the ad.
            String promotionTitle = adDetails.get("promotion_title");
            String promotionIcon = adDetails.get("promotion_icon");
            String promotionAdvertiser = adDetails.get("promotion_advertiser");
            String promotionBody = adDetails.get("promotion_body");
            String promotionRating = adDetails.get("promotion_rating");
            String promotionPrice = adDetails.get("promotion_price");
            String promotionStore = adDetails.get("promotion_store");
            String promotionButtonTitle =
                adDetails.get("promotion_button_title");
            String promotionUrl = adDetails.get("promotion_url");
            // Assign the contents of the ad to ui elements.
            if (dpTitle != null && promotionTitle != null)
                dpTitle.setText(promotionTitle);
            if (dpAppIcon != null) {
                // An empty icon string skips loading and leaves the image view as the layout set
                // it.
                if (promotionIcon != null && !promotionIcon.isEmpty()) {
                    // Load icon image.
                    ImageLoader.get()
                        .load(promotionIcon)
                        .into(dpAppIcon, null);
                }
            }
            if (dpStars != null && promotionRating != null) {
                // The rating string becomes the bar's value, so "4.5" sets 4.5.
                dpStars.setRating(Float.parseFloat(promotionRating));
            }
            if (dpAdvertiser != null && promotionAdvertiser != null)
                dpAdvertiser.setText(promotionAdvertiser);
            if (dpPrice != null && promotionPrice != null)
                dpPrice.setText(promotionPrice);
            if (dpStore != null && promotionStore != null)
                dpStore.setText(promotionStore);
            if (dpBody != null && promotionBody != null)
                dpBody.setText(promotionBody);
            // Without promotion_url no click listeners are attached and the button text is left
            // unset, so the card only displays content.
            if (promotionUrl != null) {
                ((CardView)view.findViewById(R.id.cardview_promotion))
                    .setOnClickListener(
                        new ViewClickListener(promotionUrl, 1, activity)
                    );
                // The card and the button get separate listener instances built from the same url,
                // flag and activity.
                Button mCtaButton =
                    (Button)view.findViewById(R.id.dp_call_to_action);
                // Button shows the call to action title.
                mCtaButton.setText(promotionButtonTitle);
                mCtaButton.setOnClickListener(
                    new ViewClickListener(promotionUrl, 1, activity)
                );
            }
        }
    }

    @Override
    public void setPagerContext() {
        // Passing false skips the smooth scroll, so page 1 appears at once instead of animating
        // from page 0.
        mViewPager.setCurrentItem(1, false);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.content_dashboard_pager_fragment, container, false
        );
    }

    @Override
    public void setViewPagerAdapter() {
        // requireView throws until onCreateView has returned a view, so this must be called after
        // view creation.
        mViewPager =
            (ViewPager2)requireView().findViewById(
                                          R.id.view_pager_fragment_holder
                                      );
        mPagerAdapter =
            new DpDashboardPagerAdapter(this, this.getContext());
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener gets the field's current reference, so assigning a new object to
        // mInHouseAds later does not change what that listener holds.
        PromotionData mInHouseAds = this.mInHouseAds;
        app.config.RemoteSettings mAdMobManager = app.config.RemoteSettings.getInstance();
        long interval = fetch.FetchDefaults.MINIMUM_FETCH_INTERVAL;
        // The job allows a timeout of 60 and waits at least the default fetch interval between
        // runs.
        final FetchSettings repeatingJobConfig = new FetchSettings();
        repeatingJobConfig.timeout = 60L;
        repeatingJobConfig.minimumInterval = interval;
        // Run the task with these settings on the manager's executor.
        kr0.d(
            new ReminderSlot(
                mAdMobManager, 2,
                repeatingJobConfig
            ), mAdMobManager.executor
        );
        // Listen for completion of the fetch.
        mAdMobManager.fetch()
            .addOnCompleteListener(
                new PromotionLoadListener(
                    mInHouseAds, mAdMobManager,
                    this)
            );
    }

    /**
     * Static entry point that forwards to Companion, so callers can write
     * DpDashboardPager.newInstance(state).
     */
    public static final DpDashboardPager newInstance(CalendarState appContext) {
        return Companion.newInstance(appContext);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the fragment with the no-argument constructor, then sets the calendar state
         * before anyone else can use it.
         */
        public final DpDashboardPager newInstance(CalendarState appContext) {
            DpDashboardPager newFragment = new DpDashboardPager();
            newFragment.setAppContext(appContext);
            return newFragment;
        }
    }
}
