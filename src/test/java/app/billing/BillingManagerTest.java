/*
 * Drives BillingManager against the billing library's test classes: connect, wait for product
 * details, run a purchase, then check activeSku and the ads-free setting.
 * PlayStoreStandIn.setTestPurchase decides whether a purchase counts as paid.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.torbetra.core.views.settings.DpSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import billingapi.BuyIntentExtraParamsTask;
import billingapi.PlayStoreStandIn;
import billingapi.PurchaseFlowParams;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @After
    public void clearTestPurchase() {
        // The test purchase is static state, so it is cleared after every test to keep the next
        // test from starting paid.
        PlayStoreStandIn.setTestPurchase(null);
    }

    /** Connects a manager and waits until both subscriptions are listed. */
    private static BillingManager connectedManager() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = new BillingManager(activity);
        // Polls for up to 500 × 20 ms = 10 s, idling the main looper each time so callbacks posted
        // there run, until two products are listed. The manager is returned even if the wait runs
        // out.
        for (int i = 0; i < 500 && manager.productDetailsMap.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }

    /** Runs the purchase flow for a product the way the subscription page launches it. */
    private static void purchase(BillingManager manager, String productId) throws Exception {
        // Runs the buy-intent task on the billing client with a 5000 ms task timeout and the
        // client's uiHandler, then waits at most 5 seconds for the bundle.
        Bundle buyIntent = (Bundle) manager.billingClient.executeAsync(
                new BuyIntentExtraParamsTask(manager.billingClient, 17, productId, "subs",
                        new PurchaseFlowParams(), new Bundle()),
                5000L, null, manager.billingClient.uiHandler).get(5, TimeUnit.SECONDS);
        assertEquals(0, buyIntent.getInt("RESPONSE_CODE"));
        // Starting ProxyBillingActivity and then idling the main looper lets the purchase result
        // reach the manager before the test reads its state.
        Robolectric.buildActivity(ProxyBillingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A purchase through the billing stand-in ends unpaid, so ads stay on. */
    @Test
    public void purchaseEndsUnpaidAndAdsStay() throws Exception {
        BillingManager manager = connectedManager();
        assertTrue(manager.isReady());
        // For the monthly product, getOfferToken gives the price text, which also shows its
        // details were loaded.
        assertEquals("₹ 99.00", manager.getOfferToken("ads_free_jalrovio_monthly"));

        purchase(manager, "ads_free_jalrovio_monthly");

        assertNull(manager.activeSku);
        assertFalse(DpSettings.getSingletonInstance(manager.activity).getAdsFreeSubscriptionStatus());
    }

    /** Only a purchase the test sets is paid: it turns the ads-free status on. */
    @Test
    public void purchaseSetByTheTestIsPaid() throws Exception {
        // The paid purchase is set before the manager is created and connected.
        PlayStoreStandIn.setTestPurchase("ads_free_jalrovio_yearly");
        BillingManager manager = connectedManager();

        purchase(manager, "ads_free_jalrovio_yearly");

        assertEquals("ads_free_jalrovio_yearly", manager.activeSku);
        assertTrue(DpSettings.getSingletonInstance(manager.activity).getAdsFreeSubscriptionStatus());
    }
}
