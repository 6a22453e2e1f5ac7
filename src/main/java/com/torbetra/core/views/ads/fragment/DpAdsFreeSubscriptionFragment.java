/*
 * Shows a choice between a monthly and a yearly ads-free subscription and starts the Play purchase
 * flow for the chosen plan. Once the view exists, one method fills the benefit texts and wires the
 * cancel and close buttons. A second method reads the billing manager's active product to decide
 * which option is locked, which is preselected and whether the two options can be toggled.
 * startSubscriptionPurchase takes the yearly radio button and the manager, finishes the parent
 * activity, builds product and replacement parameters, runs the billing client's support checks,
 * requests a buy intent bundle and launches it through ProxyBillingActivity. Each failure exit
 * logs an event, and all but one also pass the result to notifyResult.
 */
package com.torbetra.core.views.ads.fragment;

import app.ads.FragmentClickListener;
import app.ads.RadioOptionClickListener;
import app.ads.OptionClickListener;
import app.billing.BillingManager;
import app.support.CompatUtils2;
import app.widget.AnalyticsLogger;
import compat.DrawableUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import billingapi.BillingClientCore;
import billingapi.BillingOutcome;
import billingapi.BillingResults;
import billingapi.BuyIntentExtraParamsTask;
import billingapi.BuyIntentTask;
import billingapi.ProductInfo;
import billingapi.ProductParams;
import billingapi.PurchaseFlowParams;
import billingapi.PurchasesReceiver;
import billingapi.SubscriptionOffer;
import billingapi.UpdateParamsBuilder;

import com.android.billingclient.api.ProxyBillingActivity;
import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpFragment;
import com.google.android.gms.internal.ads.yw;
import com.google.android.gms.internal.play_billing.e_2;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import params.UpdateParams;

import shared.BillingLogger;
import shared.ProductParamsBuilder;

import time.TimeUtil;

/**
 * This class implements ads-free subscription fragment for the app.
 *
 */
public class DpAdsFreeSubscriptionFragment extends DpFragment {

    /**
     * Takes no arguments and sets no bundle. The options shown are read later from the parent
     * activity's billing manager and theme, so a new instance needs nothing passed in.
     */
    public static DpAdsFreeSubscriptionFragment newInstance() {
        return new DpAdsFreeSubscriptionFragment();
    }

    /**
     * Inflates with attachToRoot false because the fragment framework adds the returned view to
     * the container itself. All lookups and listeners are set in onViewCreated, where requireView
     * can return this view.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(
                        R.layout.content_layout_ads_free_subscription, container, false);

        return rootView;
    }

    @Override
    public void onResume() {
        // A screen view is logged on every resume, not only the first one, so returning to this
        // screen from another activity counts again.
        super.onResume();

        // Log analytics screen view event for this screen.
        HashMap params = yw.t("screen_class", "DpAdsFreeSubscriptionFragment");

        // screen_name comes from a string resource and is added to the map that already holds
        // screen_class before the map is handed to the logger.
        params.put(
                "screen_name",
                this.getString(R.string.analytics_screen_ads_free_subscription));

        // requireActivity throws IllegalStateException when the fragment is detached; onResume
        // runs only while the fragment is attached to an activity.
        AnalyticsLogger.logScreenView(
                this.requireActivity(),
                params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before prepareSubscriptionChoiceSelection. Both write the payment title view,
        // and the later call replaces the generic HTML title with the active-plan title when a
        // subscription is active. In the other order that title would be lost.
        this.setAdsFreeSubscriptionViews();

        // Prepare the layout for user's subscription choice
        // selection between monthly and yearly subscriptions.
        this.prepareSubscriptionChoiceSelection();
    }

    /**
     * This method handles cancel button click event.
     * @param view The clicked cancel button.
     */
    private void closeParentOnCancel(View view) {
        // Terminate the activity.
        this.mParentActivity.finish();
    }

    /**
     * This method handles close button click event.
     * @param view The clicked close button.
     */
    private void closeParentOnClose(View view) {
        // Terminate the activity.
        this.mParentActivity.finish();
    }

    /**
     * This method prepares the layout for user's subscription choice
     * selection between monthly and yearly subscriptions.
     */
    private void prepareSubscriptionChoiceSelection() {
        // The manager comes from the parent activity field inherited from DpFragment. The same
        // object is later handed to the purchase listener, so its activeSku, product details and
        // selection fields are shared between this setup and the purchase.
        BillingManager billingManager =
                this.mParentActivity.getBillingManager();

        // activeSku is null when no subscription is active.
        String userSubscriptionSelection = billingManager.activeSku;
        // Mapping null to an empty string lets the equals tests below run without a null check and
        // sends this case to the final else branch, where both options stay selectable.
        if (null == userSubscriptionSelection) {
            userSubscriptionSelection = "";
        }

        // Whatever getOfferToken returns for each product id is set as that option's amount text.
        // These are only the first values; the callback assigned below overwrites both views.
        String monthlySubscriptionTitle =
                billingManager.getOfferToken("ads_free_jalrovio_monthly");
        String yearlySubscriptionTitle =
                billingManager.getOfferToken("ads_free_jalrovio_yearly");

        // Each cast needs the layout to declare the id with this view type. A mismatch throws
        // ClassCastException here, and a missing id returns null, which makes the later calls
        // throw NullPointerException.
        RelativeLayout yearlySubscriptionLayout =
                (RelativeLayout)this.requireView().findViewById(R.id.layout_button_yearly_subscription);
        RelativeLayout monthlySubscriptionLayout =
                (RelativeLayout)this.requireView().findViewById(R.id.layout_button_monthly_subscription);

        RadioButton yearlySubscriptionRadioButton =
                (RadioButton)this.requireView().findViewById(R.id.radio_button_yearly_subscription);
        RadioButton monthlySubscriptionRadioButton =
                (RadioButton)this.requireView().findViewById(R.id.radio_button_monthly_subscription);

        TextView yearlySubscriptionTextView =
                (TextView)this.requireView().
                        findViewById(R.id.radio_button_yearly_subscription_amount);
        TextView monthlySubscriptionTextView =
                (TextView)this.requireView().
                        findViewById(R.id.radio_button_monthly_subscription_amount);
        TextView subscriptionChoiceTitle =
                (TextView)this.requireView().
                        findViewById(R.id.textview_ads_free_subscription_choose_payment_title);
        TextView subscriptionChoiceDescription =
                (TextView)this.requireView().
                        findViewById(R.id.textview_ads_free_subscription_choose_payment_description);
        // This is the same confirm button that setAdsFreeSubscriptionViews looked up. Here it
        // receives the purchase listener.
        Button purchaseSubscriptionButtonView =
                (Button)this.requireView().findViewById(R.id.button_subscription_ads_free);

        // Colors come from theme attributes through mThemeUtils, so they follow the active theme.
        // The active color tints the title of a current plan, and the disabled color greys out the
        // locked option's radio and amount text.
        int activeSubscriptionTextColor =
                this.mThemeUtils.resolveColorAttr(R.attr.adsFreeSubscriptionActiveTitle);

        int disabledTextColor =
                this.mThemeUtils.resolveColorAttr(R.attr.radioButtonTextColorDisabled);

        // One drawable instance serves as background for whichever option is locked. At most one
        // branch uses it, so two views never share it here.
        Drawable disabledSubscriptionBackground =
                DrawableUtils.getDrawable(
                        this.requireContext(), R.drawable.radio_button_layout_disabled);

        monthlySubscriptionTextView.setText(monthlySubscriptionTitle);
        yearlySubscriptionTextView.setText(yearlySubscriptionTitle);
        // The details of a billing manager made just now arrive later: show the prices then.
        billingManager.onProductDetailsLoaded = () -> {
            // Assigning the field replaces any callback set earlier, so only the amount views
            // captured by the latest call to this method are refreshed when details load.
            monthlySubscriptionTextView.setText(billingManager.getOfferToken("ads_free_jalrovio_monthly"));
            yearlySubscriptionTextView.setText(billingManager.getOfferToken("ads_free_jalrovio_yearly"));
        };

        // Monthly plan active: the monthly option is disabled and greyed, and the yearly option is
        // activated and checked. No layout listeners are attached in this branch, so the selection
        // stays on yearly, and the purchase path, seeing the yearly radio checked, picks the
        // yearly product.
        if (userSubscriptionSelection.equals("ads_free_jalrovio_monthly")) {
            monthlySubscriptionLayout.setEnabled(false);
            monthlySubscriptionRadioButton.setEnabled(false);

            yearlySubscriptionLayout.setActivated(true);
            yearlySubscriptionRadioButton.setChecked(true);

            monthlySubscriptionRadioButton.setTextColor(disabledTextColor);
            monthlySubscriptionTextView.setTextColor(disabledTextColor);

            monthlySubscriptionLayout.setBackground(disabledSubscriptionBackground);

            // Title names the current plan in the active color. Both active branches show the same
            // update prompt below it.
            subscriptionChoiceTitle.setText(R.string.ads_free_subscription_active_monthly_title);
            subscriptionChoiceTitle.setTextColor(activeSubscriptionTextColor);

            subscriptionChoiceDescription.setText(R.string.string_subscription_update_prompt);
        } else if (userSubscriptionSelection.equals("ads_free_jalrovio_yearly")) {
            yearlySubscriptionLayout.setEnabled(false);
            yearlySubscriptionRadioButton.setEnabled(false);

            monthlySubscriptionLayout.setActivated(true);
            monthlySubscriptionRadioButton.setChecked(true);

            yearlySubscriptionRadioButton.setTextColor(disabledTextColor);
            yearlySubscriptionTextView.setTextColor(disabledTextColor);

            yearlySubscriptionLayout.setBackground(disabledSubscriptionBackground);

            subscriptionChoiceTitle.setText(R.string.ads_free_subscription_active_yearly_title);
            subscriptionChoiceTitle.setTextColor(activeSubscriptionTextColor);

            subscriptionChoiceDescription.setText(R.string.string_subscription_update_prompt);
        } else {
            // No active plan: yearly starts activated, and both layouts get listeners. The two
            // constructions swap the layout order but always pass the radio buttons yearly then
            // monthly. The final argument is 0 for the yearly layout and 1 for the monthly one.
            yearlySubscriptionLayout.setActivated(true);

            yearlySubscriptionLayout.setOnClickListener(
                    new RadioOptionClickListener(
                            yearlySubscriptionLayout, monthlySubscriptionLayout,
                            yearlySubscriptionRadioButton, monthlySubscriptionRadioButton, 0));
            monthlySubscriptionLayout.setOnClickListener(
                    new RadioOptionClickListener(
                            monthlySubscriptionLayout, yearlySubscriptionLayout,
                            yearlySubscriptionRadioButton, monthlySubscriptionRadioButton, 1));
        }

        // Attached in all three branches. The listener receives only the yearly radio button,
        // since the purchase path treats an unchecked yearly radio as a monthly choice.
        purchaseSubscriptionButtonView.setOnClickListener(
                new OptionClickListener(
                        this, yearlySubscriptionRadioButton, billingManager, 1));
    }

    /**
     * This method sets the ads-free subscription feature views and
     * attaches event listeners.
     */
    private void setAdsFreeSubscriptionViews() {
        // Every lookup uses requireView, so this must run after onCreateView has returned a view,
        // as it does from onViewCreated.
        TextView adsRemovalFeatureTextView =
                (TextView)this.requireView().
                        findViewById(R.id.textview_ads_free_subscription_benefit_remove_ads);
        TextView otherSubFeatureTextView =
                (TextView)this.requireView().
                        findViewById(R.id.textview_ads_free_subscription_benefit_others);
        TextView paymentOptionsTitleTextView =
                (TextView)this.requireView().
                        findViewById(R.id.textview_ads_free_subscription_choose_payment_title);
        TextView renewCancelInfoTextView =
                (TextView)this.requireView().findViewById(R.id.textview_subscription_renewal_cancel_hint);

        Button cancelButton =
                (Button)this.requireView().findViewById(R.id.button_subscription_cancel);
        Button confirmButton =
                (Button)this.requireView().findViewById(R.id.button_subscription_ads_free);

        ImageView closeButton =
                (ImageView)this.requireView().findViewById(R.id.imageview_ads_free_subscription_close);

        // Each benefit and title resource is passed through CompatUtils2.fromHtml and the result
        // is set as the text. The resources can therefore hold markup rather than plain text.
        adsRemovalFeatureTextView.setText(
                CompatUtils2.fromHtml(
                        this.getString(R.string.ads_free_subscription_benefit_remove_ads)));
        otherSubFeatureTextView.setText(
                CompatUtils2.fromHtml(
                        this.getString(R.string.ads_free_subscription_benefit_others)));
        paymentOptionsTitleTextView.setText(
                CompatUtils2.fromHtml(
                        this.getString(R.string.ads_free_subscription_choose_payment_title)));

        renewCancelInfoTextView.setText(
                CompatUtils2.fromHtml(
                        this.getString(R.string.ads_free_subscription_renew_cancel_hint_info)));
        // LinkMovementMethod makes link spans in this text respond to taps. Without it, links in
        // the renewal and cancel hint would show but do nothing.
        renewCancelInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Landscape only: tightens the spacing. setMargins and setPadding take raw pixels, so the
        // 5, 10, 15 and 20 values here are not scaled by screen density.
        if (this.mLandscapeFlag) {
            RelativeLayout adsFreeSubFeatureLayout =
                    (RelativeLayout)this.requireView().
                            findViewById(R.id.layout_ads_free_subscription_benefits);
            LinearLayout adsFreeSubFeatureListLayout =
                    (LinearLayout)this.requireView().
                            findViewById(R.id.layout_ads_free_subscription_benefits_list);
            RelativeLayout adsFreePaymentOptionsLayout =
                    (RelativeLayout)this.requireView().
                            findViewById(R.id.layout_ads_free_subscription_payment_options);
            LinearLayout adsFreeButtonLayout =
                    (LinearLayout)this.requireView().
                            findViewById(R.id.layout_button_container);
            LinearLayout cancelButtonLayout =
                    (LinearLayout)this.requireView().
                            findViewById(R.id.layout_subscription_cancel);
            LinearLayout confirmButtonLayout =
                    (LinearLayout)this.requireView().
                            findViewById(R.id.layout_subscription_ads_free);

            // Each params object is edited in place rather than passed back through
            // setLayoutParams. This runs from onViewCreated, before the first layout pass reads
            // the params. Each cast needs the parent to supply MarginLayoutParams, or it throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams adsFreeSubFeatureLayoutMarginParams =
                    (ViewGroup.MarginLayoutParams)adsFreeSubFeatureLayout.getLayoutParams();
            adsFreeSubFeatureLayoutMarginParams.setMargins(0, 10, 0, 0);

            ViewGroup.MarginLayoutParams adsFreeSubFeatureListLayoutMarginParams =
                    (ViewGroup.MarginLayoutParams)adsFreeSubFeatureListLayout.getLayoutParams();
            adsFreeSubFeatureListLayoutMarginParams.setMargins(0, 20, 0, 0);

            ViewGroup.MarginLayoutParams adsFreePaymentOptionsLayoutMarginParams =
                    (ViewGroup.MarginLayoutParams)adsFreePaymentOptionsLayout.getLayoutParams();
            adsFreePaymentOptionsLayoutMarginParams.setMargins(0, 10, 0, 10);

            adsFreePaymentOptionsLayout.setPadding(0, 10, 0, 5);

            ViewGroup.MarginLayoutParams adsFreeButtonLayoutMarginParams =
                    (ViewGroup.MarginLayoutParams)adsFreeButtonLayout.getLayoutParams();
            adsFreeButtonLayoutMarginParams.setMargins(0, 10, 0, 0);

            // Both button containers are centered, and the buttons get mirrored 15 px side
            // margins: left on cancel, right on confirm.
            cancelButtonLayout.setGravity(Gravity.CENTER);
            confirmButtonLayout.setGravity(Gravity.CENTER);

            ViewGroup.MarginLayoutParams cancelButtonMarginParams =
                    (ViewGroup.MarginLayoutParams)cancelButton.getLayoutParams();
            cancelButtonMarginParams.setMargins(15,0,0,0);

            ViewGroup.MarginLayoutParams confirmButtonMarginParams =
                    (ViewGroup.MarginLayoutParams)confirmButton.getLayoutParams();
            confirmButtonMarginParams.setMargins(0,0,15,0);
        }

        /* Attach event listeners to buttons. */
        cancelButton.setOnClickListener(new FragmentClickListener(this, 0));
        // Cancel gets 0 and close gets 1. Both private handlers end the same way, by finishing the
        // parent activity.
        closeButton.setOnClickListener(new FragmentClickListener(this, 1));
    }

    /**
     * This method starts subscription purchase flow either for monthly or yearly subscription
     * depending on the user's subscription selection.
     *
     * @param yearlySubscription Radio button of the yearly subscription option.
     * @param billingManager Subscription billing manager.
     * @param view View of the clicked subscription button.
     */
    private void startSubscriptionPurchase(
            RadioButton yearlySubscription, BillingManager billingManager, View view) {
        /* Close the subscription choosing activity on subscribe user choice.
         * Subsequent activity is the Google Play billing flow. */
        this.mParentActivity.finish();

        // Any state in which the yearly radio is unchecked counts as monthly, including the case
        // where neither radio is checked.
        String userSubscriptionSelection;
        if (yearlySubscription.isChecked()) {
            userSubscriptionSelection = "yearly-subscription";
        } else {
            userSubscriptionSelection = "monthly-subscription";
        }

        // If the manager is not ready, the method ends here with the parent activity already
        // finished and no billing result reported.
        if (billingManager.isReady()) {
            // The selection string is turned into a product id stored on the shared manager, where
            // the lookup below reads it back.
            if (userSubscriptionSelection.equals("monthly-subscription")) {
                billingManager.selectedProductId = "ads_free_jalrovio_monthly";
            } else if (userSubscriptionSelection.equals("yearly-subscription")) {
                billingManager.selectedProductId = "ads_free_jalrovio_yearly";
            }
            // productDetailsMap is keyed by product id. The lookup result is stored as the
            // selection before the null test, so a null is stored first and then replaced by the
            // yearly details.
            ProductInfo productDetails =
                    (ProductInfo) billingManager.productDetailsMap.get(billingManager.selectedProductId);
            billingManager.selectedProductDetails = productDetails;
            // When the chosen id has no loaded details, the yearly details become the selection,
            // but no purchase starts in this call, because the whole flow lives in the else
            // branch.
            if (productDetails == null) {
                // Fall back to the yearly product details.
                billingManager.selectedProductDetails =
                        (ProductInfo) billingManager.productDetailsMap.get("ads_free_jalrovio_yearly");
            } else {
                Objects.toString(productDetails);
                // Only the first subscription offer is used. Example: with offers [A, B] the token
                // of A is sent; with a null or empty list the token is an empty string, which
                // still passes the null check below.
                List subscriptionOffers = billingManager.selectedProductDetails.subscriptionOffers;
                String offerToken;
                if (subscriptionOffers != null && subscriptionOffers.size() > 0) {
                    offerToken = ((SubscriptionOffer) subscriptionOffers.get(0)).offerToken;
                } else {
                    offerToken = "";
                }

                // Build the product parameters of the purchase.
                ProductParamsBuilder paramsBuilder = new ProductParamsBuilder();
                // After these assignments the builder's offer token is the one chosen above, taken
                // from the first subscription offer or left empty.
                ProductInfo selectedDetails = billingManager.selectedProductDetails;
                paramsBuilder.productDetails = selectedDetails;
                if (selectedDetails.getOneTimeOffer() != null) {
                    paramsBuilder.offerToken = selectedDetails.getOneTimeOffer().offerToken;
                }
                paramsBuilder.offerToken = offerToken;
                // productDetails is non-null here, because the null case took the other branch.
                // offerToken is null only when the first offer's own token field is null.
                if ((ProductInfo) paramsBuilder.productDetails == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (offerToken == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }
                // The single ProductParams is wrapped in an unmodifiable list of one entry and
                // then copied into a mutable list for the checks below.
                Object[] paramsArray = {new ProductParams(paramsBuilder)};
                ArrayList paramsList = new ArrayList<>(1);
                Object firstParamsEntry = paramsArray[0];
                Objects.requireNonNull(firstParamsEntry);
                paramsList.add(firstParamsEntry);
                List productParamsList = Collections.unmodifiableList(paramsList);

                // Build the subscription update parameters.
                UpdateParamsBuilder updateBuilder = new UpdateParamsBuilder();
                // First-purchase defaults: both modes 0 and no old purchase token.
                updateBuilder.firstMode = 0;
                updateBuilder.secondMode = 0;
                updateBuilder.emptyUpdate = true;
                ArrayList productParamsCopy = new ArrayList<>(productParamsList);
                // With an active plan, its purchase token is carried into the update params and
                // later into the buy intent bundle as oldSkuPurchaseToken. Example: with monthly
                // active, yearly is the only enabled option, so the yearly purchase carries the
                // monthly purchase's token.
                if (billingManager.activeSku != null) {
                    UpdateParamsBuilder oldSubscriptionBuilder = new UpdateParamsBuilder();
                    oldSubscriptionBuilder.firstMode = 0;
                    oldSubscriptionBuilder.secondMode = 0;
                    oldSubscriptionBuilder.oldPurchaseToken = billingManager.activePurchaseToken;
                    UpdateParams oldSubscriptionParams = oldSubscriptionBuilder.build();
                    // The builder is rebuilt from the built params, so the update params take over
                    // the old token, both modes and the external transaction id.
                    updateBuilder = new UpdateParamsBuilder();
                    updateBuilder.oldPurchaseToken = (String) oldSubscriptionParams.oldPurchaseToken;
                    updateBuilder.firstMode = oldSubscriptionParams.firstMode;
                    updateBuilder.secondMode = oldSubscriptionParams.secondMode;
                    updateBuilder.externalTransactionId = (String) oldSubscriptionParams.externalTransactionId;
                }

                // Validate the product parameters.
                boolean hasProducts = !productParamsCopy.isEmpty();
                // The one-entry list built above passes this test. For a single product, the loop
                // only checks that entry for null, and the package test compares the product with
                // itself.
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                // The first product is the reference for both the type check and the package
                // check.
                ProductParams firstProduct = (ProductParams) productParamsCopy.get(0);
                for (int index = 0; index < productParamsCopy.size(); index++) {
                    ProductParams currentProduct = (ProductParams) productParamsCopy.get(index);
                    if (currentProduct == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (index != 0) {
                        ProductInfo currentDetails = currentProduct.productDetails;
                        // Products after the first must share its type unless they are
                        // play_pass_subs. Example: [subs, inapp] throws, while [subs,
                        // play_pass_subs] passes.
                        if (!currentDetails.productType.equals(firstProduct.productDetails.productType)
                                && !currentDetails.productType.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                // optString returns an empty string for a missing key, so products without a
                // packageName compare equal. A play_pass_subs product, as the first or the current
                // one, skips the package test.
                String packageName = firstProduct.productDetails.json.optString("packageName");
                for (ProductParams currentProduct : (ArrayList<ProductParams>) productParamsCopy) {
                    if (!firstProduct.productDetails.productType.equals("play_pass_subs")
                            && !currentProduct.productDetails.productType.equals("play_pass_subs")
                            && !packageName.equals(currentProduct.productDetails.json.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }

                // Build the purchase flow parameters.
                PurchaseFlowParams flowParams = new PurchaseFlowParams();
                // hasPackageName is true only when the first product's JSON has a non-empty
                // packageName. When true, it makes the extra-params support check below apply.
                flowParams.hasPackageName = hasProducts
                        && !((ProductParams) productParamsCopy.get(0)).productDetails.json.optString("packageName").isEmpty();
                // accountId, profileId and offerPersonalized are fixed to unset here, so the
                // matching bundle entries below are never added from this method.
                flowParams.accountId = null;
                flowParams.profileId = null;
                flowParams.updateParams = updateBuilder.build();
                // The SKU details list starts empty, so the bundle is later built from the product
                // params and the multi-item test is not met.
                flowParams.skuDetailsList = new ArrayList<>();
                flowParams.offerPersonalized = false;
                flowParams.productParamsList = e_2.t(productParamsCopy);

                // The client and activity are taken from the manager. The purchase screen is later
                // started from this activity.
                BillingClientCore billingClient = billingManager.billingClient;
                Activity activity = billingManager.activity;
                // A purchases listener must be registered on the broadcast manager. Without one,
                // LISTENER_MISSING is only logged and, unlike every other exit, nothing is passed
                // to notifyResult.
                if (billingClient.broadcastManager != null
                        && ((PurchasesReceiver) billingClient.broadcastManager.receiver).listener != null) {
                    // A client that is not ready ends with SERVICE_DISCONNECTED, which is logged
                    // and passed to notifyResult. Each exit's log entry has a different first
                    // argument and 2 as the second.
                    if (!billingClient.isReady()) {
                        BillingLogger logger = billingClient.logger;
                        BillingOutcome disconnectedResult = BillingResults.SERVICE_DISCONNECTED;
                        logger.logEvent(TimeUtil.createLogEntry(2, 2, disconnectedResult));
                        billingClient.notifyResult(disconnectedResult);
                    } else {
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll((ArrayList) flowParams.skuDetailsList);
                        e_2 productParamsImmutable = (e_2) flowParams.productParamsList;
                        Iterator skuIterator = skuDetailsList.iterator();
                        yw.B(skuIterator.hasNext() ? skuIterator.next() : null);
                        Iterator productIterator = productParamsImmutable.iterator();
                        // productId and productType come from the first product, and both buy
                        // intent tasks below receive them.
                        ProductParams firstParams =
                                (ProductParams) (productIterator.hasNext() ? productIterator.next() : null);
                        ProductInfo firstDetails = firstParams.productDetails;
                        String productId = firstDetails.productId;
                        String productType = firstDetails.productType;
                        // A subscription needs subscriptionsSupported. The type is compared
                        // exactly with subs, so a play_pass_subs product is not stopped by this
                        // test.
                        if (productType.equals("subs") && !billingClient.subscriptionsSupported) {
                            p_2.e("BillingClient", "Current client doesn't support subscriptions.");
                            BillingLogger logger = billingClient.logger;
                            BillingOutcome unsupportedResult = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                            logger.logEvent(TimeUtil.createLogEntry(9, 2, unsupportedResult));
                            billingClient.notifyResult(unsupportedResult);
                        } else {
                            // Extra buy intent params are needed unless all optional values are unset.
                            checkExtraParams: {
                                // The labeled block is left early only when every optional value
                                // is unset: no account or profile id, no external transaction id,
                                // both modes 0, no package name and no personalization flag. In
                                // any other case the client must report extraParamsSupported, or
                                // the flow stops with EXTRA_PARAMS_NOT_SUPPORTED.
                                if (flowParams.accountId == null && flowParams.profileId == null) {
                                    Object updateParamsObject = flowParams.updateParams;
                                    UpdateParams updateParams = (UpdateParams) updateParamsObject;
                                    if ((String) updateParams.externalTransactionId == null) {
                                        // Variant 3 swaps the roles of the two mode fields: there,
                                        // replacement is firstMode and proration is secondMode;
                                        // otherwise it is the reverse. Example: variant 3, both
                                        // modes 0 and no package name: the block is left and the
                                        // support check is skipped.
                                        int replacementMode = updateParams.variant == 3
                                                ? updateParams.firstMode : updateParams.secondMode;
                                        if (replacementMode == 0) {
                                            int prorationMode = updateParams.variant == 3
                                                    ? updateParams.secondMode : updateParams.firstMode;
                                            if (prorationMode == 0 && !flowParams.hasPackageName
                                                    && !flowParams.offerPersonalized) {
                                                break checkExtraParams;
                                            }
                                        }
                                    }
                                }
                                if (!billingClient.extraParamsSupported) {
                                    p_2.e("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    BillingLogger logger = billingClient.logger;
                                    BillingOutcome unsupportedResult = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                    logger.logEvent(TimeUtil.createLogEntry(18, 2, unsupportedResult));
                                    billingClient.notifyResult(unsupportedResult);
                                    return;
                                }
                            }
                            // skuDetailsList is the copy of the empty list set above, so from this
                            // method the multi-item test is not met.
                            if (skuDetailsList.size() > 1 && !billingClient.multiItemSupported) {
                                p_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                BillingLogger logger = billingClient.logger;
                                BillingOutcome unsupportedResult = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                                logger.logEvent(TimeUtil.createLogEntry(19, 2, unsupportedResult));
                                billingClient.notifyResult(unsupportedResult);
                            } else if (!productParamsImmutable.isEmpty() && !billingClient.productDetailsSupported) {
                                p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                BillingLogger logger = billingClient.logger;
                                BillingOutcome unsupportedResult = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                                logger.logEvent(TimeUtil.createLogEntry(20, 2, unsupportedResult));
                                billingClient.notifyResult(unsupportedResult);
                            } else {
                                Future future;
                                int failureCode;
                                // There are two request paths. With extra params, a task carrying
                                // a bundle is built with an API level chosen below; without them,
                                // a plain task gets only the product id and type. failureCode is
                                // kept for the log entry used when no bundle comes back.
                                if (billingClient.extraParamsSupported) {
                                    boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;
                                    boolean alternativeBillingEnabled = billingClient.alternativeBillingEnabled;
                                    String libraryVersion = billingClient.libraryVersion;
                                    // playBillingLibraryVersion is always put. Each other key goes
                                    // into the bundle only when its value is set.
                                    Bundle extraParams = new Bundle();
                                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                    UpdateParams updateParams = (UpdateParams) flowParams.updateParams;
                                    // Proration is tried first, and the replacement mode fills the
                                    // same prorationMode key only when proration is 0. Example:
                                    // variant 3, firstMode 2, secondMode 0: proration is
                                    // secondMode, which is 0, and replacement is firstMode, which
                                    // is 2, so prorationMode becomes 2.
                                    int prorationMode = updateParams.variant == 3
                                            ? updateParams.secondMode : updateParams.firstMode;
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    } else {
                                        int replacementMode = updateParams.variant == 3
                                                ? updateParams.firstMode : updateParams.secondMode;
                                        if (replacementMode != 0) {
                                            extraParams.putInt("prorationMode", replacementMode);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(flowParams.accountId)) {
                                        extraParams.putString("accountId", flowParams.accountId);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.profileId)) {
                                        extraParams.putString("obfuscatedProfileId", flowParams.profileId);
                                    }
                                    if (flowParams.offerPersonalized) {
                                        extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    // The old purchase token of an active plan enters the bundle
                                    // here. A null or empty token adds nothing, so a first
                                    // purchase carries no oldSkuPurchaseToken.
                                    if (!TextUtils.isEmpty((String) ((UpdateParams) flowParams.updateParams).oldPurchaseToken)) {
                                        extraParams.putString("oldSkuPurchaseToken",
                                                (String) ((UpdateParams) flowParams.updateParams).oldPurchaseToken);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) ((UpdateParams) flowParams.updateParams).externalTransactionId)) {
                                        extraParams.putString("originalExternalTransactionId",
                                                (String) ((UpdateParams) flowParams.updateParams).externalTransactionId);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsPurchaseParams", null);
                                    }
                                    // These two flags copy client settings, not anything chosen on
                                    // this screen.
                                    if (pendingPurchasesEnabled) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        extraParams.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // Taken only when SKU details were supplied. The list set
                                    // above is empty, so the product-params branch runs.
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuDetailsIterator = skuDetailsList.iterator();
                                        if (skuDetailsIterator.hasNext()) {
                                            yw.B(skuDetailsIterator.next());
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            int size = skuDetailsList.size();
                                            if (1 < size) {
                                                yw.B(skuDetailsList.get(1));
                                                throw null;
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // For each product: its details token when non-empty, its
                                        // offer token always (even when empty), its serialized doc
                                        // id when non-empty, and from index 1 on its id and type
                                        // as additional items. Example: one product gives a
                                        // one-entry offer token list and no additionalSkus.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsImmutable.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsImmutable.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        for (int index = 0; index < productParamsImmutable.size(); index++) {
                                            ProductParams currentParams = (ProductParams) productParamsImmutable.get(index);
                                            ProductInfo currentDetails = currentParams.productDetails;
                                            if (!currentDetails.detailsToken.isEmpty()) {
                                                detailsTokens.add(currentDetails.detailsToken);
                                            }
                                            offerTokens.add(currentParams.offerToken);
                                            if (!TextUtils.isEmpty(currentDetails.serializedDocId)) {
                                                serializedDocIds.add(currentDetails.serializedDocId);
                                            }
                                            if (index > 0) {
                                                additionalSkus.add(((ProductParams) productParamsImmutable.get(index)).productDetails.productId);
                                                additionalSkuTypes.add(((ProductParams) productParamsImmutable.get(index)).productDetails.productType);
                                            }
                                        }
                                        // SKU_OFFER_ID_TOKEN_LIST is always put on this path, so
                                        // the offer-token support check below applies to every
                                        // purchase built from product params.
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Without offerTokenSupported the flow stops with
                                    // OFFER_TOKEN_NOT_SUPPORTED before any request is made.
                                    if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                                        if (!billingClient.offerTokenSupported) {
                                            BillingLogger logger = billingClient.logger;
                                            BillingOutcome unsupportedResult = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                                            logger.logEvent(TimeUtil.createLogEntry(21, 2, unsupportedResult));
                                            billingClient.notifyResult(unsupportedResult);
                                            return;
                                        }
                                    }
                                    boolean hasSkuPackageName;
                                    // skuPackageName repeats the first product's packageName.
                                    // hasSkuPackageName feeds the API level choice below.
                                    if (!TextUtils.isEmpty(firstParams.productDetails.json.optString("packageName"))) {
                                        extraParams.putString("skuPackageName",
                                                firstParams.productDetails.json.optString("packageName"));
                                        hasSkuPackageName = true;
                                    } else {
                                        hasSkuPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountName", null);
                                    }
                                    // A null launching intent is only logged, and the flow goes
                                    // on. A PROXY_PACKAGE extra adds the proxy package and its
                                    // versionName; if that package is not installed, the text
                                    // package not found is stored instead.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        p_2.e("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        extraParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            extraParams.putString("proxyPackageVersion",
                                                    billingClient.context.getPackageManager()
                                                            .getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // API level: 17 when product details are supported and
                                    // products exist; else 15 when package names are supported and
                                    // one was set; else 9 with pending purchases enabled;
                                    // otherwise 6. Example: productDetailsSupported with one
                                    // product gives 17 whatever the other flags are.
                                    int apiVersion = billingClient.productDetailsSupported && !productParamsImmutable.isEmpty()
                                            ? 17
                                            : billingClient.packageNameSupported && hasSkuPackageName
                                                    ? 15
                                                    : billingClient.pendingPurchasesEnabled ? 9 : 6;
                                    BuyIntentExtraParamsTask buyIntentTask = new BuyIntentExtraParamsTask(
                                            billingClient, apiVersion, productId, productType, flowParams, extraParams);
                                    // executeAsync gets a 5000 ms timeout and the client's UI
                                    // handler. A null future is treated below as a disconnect.
                                    future = billingClient.executeAsync(buyIntentTask, 5000L, null, billingClient.uiHandler);
                                    failureCode = 78;
                                } else {
                                    future = billingClient.executeAsync(
                                            new BuyIntentTask(billingClient, productId, productType, 0),
                                            5000L, null, billingClient.uiHandler);
                                    failureCode = 80;
                                }
                                try {
                                    if (future == null) {
                                        BillingLogger logger = billingClient.logger;
                                        BillingOutcome disconnectedResult = BillingResults.SERVICE_DISCONNECTED;
                                        logger.logEvent(TimeUtil.createLogEntry(25, 2, disconnectedResult));
                                        billingClient.notifyResult(disconnectedResult);
                                        return;
                                    }
                                    // future.get waits up to 5000 ms for the bundle, blocking the
                                    // thread that runs this method. A timeout or cancellation is
                                    // caught below as SERVICE_TIMEOUT.
                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = p_2.a(buyIntentBundle, "BillingClient");
                                    String debugMessage = p_2.c(buyIntentBundle, "BillingClient");
                                    // Any nonzero responseCode ends the flow. The log entry uses
                                    // 23 when a bundle came back and the path's failureCode, 78 or
                                    // 80, when it did not.
                                    if (responseCode != 0) {
                                        p_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        BillingOutcome failureResult = BillingResults.create(responseCode, debugMessage);
                                        billingClient.logger.logEvent(TimeUtil.createLogEntry(
                                                buyIntentBundle != null ? 23 : failureCode, 2, failureResult));
                                        billingClient.notifyResult(failureResult);
                                        return;
                                    }
                                    // On success, the PendingIntent stored under BUY_INTENT is
                                    // handed to ProxyBillingActivity, which is started from the
                                    // manager's activity. The purchase result is not handled in
                                    // this method.
                                    Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    proxyIntent.putExtra("BUY_INTENT",
                                            (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(proxyIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    // CancellationException is unchecked, so it has to be caught
                                    // before the general Exception clause. A timeout and a
                                    // cancellation both give SERVICE_TIMEOUT.
                                    p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                            e);
                                    BillingLogger logger = billingClient.logger;
                                    BillingOutcome timeoutResult = BillingResults.SERVICE_TIMEOUT;
                                    logger.logEvent(TimeUtil.createLogEntry(4, 2, timeoutResult));
                                    billingClient.notifyResult(timeoutResult);
                                    return;
                                } catch (Exception e) {
                                    // Any other exception, such as an interrupted wait or an
                                    // ExecutionException wrapping a failure inside the task, gives
                                    // SERVICE_DISCONNECTED.
                                    p_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect",
                                            e);
                                    BillingLogger logger = billingClient.logger;
                                    BillingOutcome disconnectedResult = BillingResults.SERVICE_DISCONNECTED;
                                    logger.logEvent(TimeUtil.createLogEntry(5, 2, disconnectedResult));
                                    billingClient.notifyResult(disconnectedResult);
                                    return;
                                }
                                BillingOutcome okResult = BillingResults.OK;
                            }
                        }
                    }
                } else {
                    billingClient.logger.logEvent(TimeUtil.createLogEntry(12, 2, BillingResults.LISTENER_MISSING));
                }
            }
        }
    }

    /**
     * Public static entry points that forward to the private handlers. Because they are static and
     * public, classes outside this one can call them by passing the fragment in.
     */
    public static void onCloseClicked(DpAdsFreeSubscriptionFragment dpAdsFreeSubscriptionFragment, View view) {
        dpAdsFreeSubscriptionFragment.closeParentOnClose(view);
    }

    /**
     * Forwards all three values unchanged. The checked state of the radio button decides between
     * the monthly and the yearly product.
     */
    public static void purchaseSubscription(DpAdsFreeSubscriptionFragment dpAdsFreeSubscriptionFragment, RadioButton yearlySubscriptionRadioButton, BillingManager billingManager, View view) {
        dpAdsFreeSubscriptionFragment.startSubscriptionPurchase(yearlySubscriptionRadioButton, billingManager, view);
    }

    public static void onCancelClicked(DpAdsFreeSubscriptionFragment dpAdsFreeSubscriptionFragment, View view) {
        dpAdsFreeSubscriptionFragment.closeParentOnCancel(view);
    }

    /**
     * This method contains sequence of steps that should
     * be carried out when the user selects a subscription option from the given layout.
     *
     * @param firstRelativeLayout Layout that is selected by the user.
     * @param secondRelativeLayout Layout that is unselected previously.
     * @param firstRadioButton Radio button to uncheck.
     * @param secondRadioButton Radio button to check.
     * @param view View that was clicked.
     */
    private static void setMonthlySelected(
            RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
            RadioButton firstRadioButton, RadioButton secondRadioButton, View view) {
        // Activates the first layout but, unlike setYearlySelected, unchecks the first radio and
        // checks the second. With the arguments of the listener given 1 above (monthly layout
        // first, radios yearly then monthly), this activates monthly and checks the monthly radio.
        firstRelativeLayout.setActivated(true);
        secondRelativeLayout.setActivated(false);

        firstRadioButton.setChecked(false);
        secondRadioButton.setChecked(true);
    }

    /**
     * This method contains sequence of steps that should
     * be carried out when the user selects a subscription option from the given layout.
     *
     * @param firstRelativeLayout Layout that is selected by the user.
     * @param secondRelativeLayout Layout that is unselected previously.
     * @param firstRadioButton Radio button in the selected layout.
     * @param secondRadioButton Radio button in the unselected layout.
     * @param view View that was clicked.
     */
    private static void setYearlySelected(
            RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
            RadioButton firstRadioButton, RadioButton secondRadioButton, View view) {
        // With the arguments of the listener given 0 above, the yearly layout is activated, the
        // yearly radio checked and the monthly radio cleared. That checked state is what
        // startSubscriptionPurchase reads.
        firstRelativeLayout.setActivated(true);
        secondRelativeLayout.setActivated(false);

        firstRadioButton.setChecked(true);
        secondRadioButton.setChecked(false);
    }

    /**
     * Public forwarders for the two private selection helpers. Arguments pass through in the same
     * order.
     */
    public static void selectYearlySubscription(RelativeLayout selectedLayout, RelativeLayout unselectedLayout, RadioButton selectedRadioButton, RadioButton unselectedRadioButton, View view) {
        DpAdsFreeSubscriptionFragment.setYearlySelected(selectedLayout, unselectedLayout, selectedRadioButton, unselectedRadioButton, view);
    }

    public static void selectMonthlySubscription(RelativeLayout selectedLayout, RelativeLayout unselectedLayout, RadioButton selectedRadioButton, RadioButton unselectedRadioButton, View view) {
        DpAdsFreeSubscriptionFragment.setMonthlySelected(selectedLayout, unselectedLayout, selectedRadioButton, unselectedRadioButton, view);
    }
}
