/*
 * Routes to the ads-free page, which opens in a separate DpTopViewActivity built from the started
 * intent. The test polls until the billing manager's productDetailsMap holds two products, then
 * checks that both plan buttons are visible with their prices. Pressing subscribe starts
 * ProxyBillingActivity from the page. Once that activity is built and the looper idled, the page
 * must be finishing, with no active sku and with no subscription reported by either the settings
 * or the page.
 */
package com.torbetra.core.views.ads.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProxyBillingActivity;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.settings.DpSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.BillingManager;
import app.constants.Destination;

/**
 * Route 123 opens the ads-free subscription page: it lists the monthly and yearly plans with their
 * prices from the billing stand-in, and a purchase through it ends unpaid, so ads stay on.
 */
@RunWith(RobolectricTestRunner.class)
public class DpAdsFreeSubscriptionFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void plansAreListedAndPurchaseEndsUnpaid() throws Exception {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        // This route starts another activity instead of swapping the main container's fragment.
        main.buildActivityView(Destination.kRemoveAds);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DpTopViewActivity.class.getName(), next.getComponent().getClassName());

        DpTopViewActivity page = Robolectric.buildActivity(DpTopViewActivity.class, next).setup().get();
        BillingManager billing = page.getBillingManager();
        // Up to 1000 rounds of 10 ms. The loop itself asserts nothing; the size check after the
        // fragment lookup fails if time ran out.
        for (int i = 0; i < 1000 && billing.productDetailsMap.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        assertTrue(shown instanceof DpAdsFreeSubscriptionFragment);
        View view = shown.requireView();
        RadioButton monthly = view.findViewById(R.id.radio_button_monthly_subscription);
        RadioButton yearly = view.findViewById(R.id.radio_button_yearly_subscription);
        assertEquals(View.VISIBLE, monthly.getVisibility());
        assertEquals(View.VISIBLE, yearly.getVisibility());
        assertEquals(2, billing.productDetailsMap.size());
        // Each price is shown as the formatted text from the product details, for example "₹
        // 99.00" for the monthly plan.
        assertEquals("₹ 99.00", ((TextView) view.findViewById(R.id.radio_button_monthly_subscription_amount)).getText().toString());
        assertEquals("₹ 999.00", ((TextView) view.findViewById(R.id.radio_button_yearly_subscription_amount)).getText().toString());

        // The purchase flow starts asynchronously, so the loop polls the page's own started
        // activities, not the application's.
        view.findViewById(R.id.button_subscription_ads_free).performClick();
        Intent flow = null;
        for (int i = 0; i < 1000 && flow == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            flow = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        // Building the billing activity ends the flow. There is no condition to wait for, so it
        // idles a fixed 50 rounds, about half a second.
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // An unpaid end leaves no active sku, keeps the stored subscription status false and
        // closes the page.
        assertTrue(page.isFinishing());
        assertNull(billing.activeSku);
        assertFalse(settings.getAdsFreeSubscriptionStatus());
        assertFalse(page.isUserHasActiveAdsFreeSubscription());
    }
}
