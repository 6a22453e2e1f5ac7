/*
 * Stand-in for the Play Billing client (BillingClientImpl, inlined in the app and imported as
 * billingapi.BillingClientCore). It talks to billingapi.PlayStoreStandIn in place of the Play
 * Store's billing service: that service lists the two subscriptions and takes no payment.
 * Service calls run on a background executor and their results come back on the UI thread.
 */
package billingapi;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import shared.BillingLogger;

/**
 * Answers product, purchase and acknowledge calls from PlayStoreStandIn on one daemon background
 * thread and posts each result to the main thread. Before startConnection it replies at once with
 * SERVICE_DISCONNECTED. The listener given to the constructor is held by the receiver that
 * startConnection registers.
 */
public final class BillingClientCore {
    /** PurchasesUpdatedListener. */
    public interface PurchasesListener {
        void onPurchasesUpdated(BillingOutcome outcome, List<Purchase> purchases);
    }

    /** BillingClientStateListener. */
    public interface StateListener {
        void onBillingSetupFinished(BillingOutcome outcome);

        void onBillingServiceDisconnected();
    }

    /** ProductDetailsResponseListener. */
    public interface ProductDetailsListener {
        void onProductDetailsResponse(BillingOutcome outcome, List<ProductInfo> productDetails);
    }

    /** PurchasesResponseListener. */
    public interface PurchasesQueryListener {
        void onQueryPurchasesResponse(BillingOutcome outcome, List<Purchase> purchases);
    }

    /** AcknowledgePurchaseResponseListener. */
    public interface AcknowledgeListener {
        void onAcknowledgePurchaseResponse(BillingOutcome outcome);
    }

    /** Holds the purchases-updated receiver while the client is connected. */
    public static final class BroadcastManager {
        public final PurchasesReceiver receiver;
        private boolean registered;

        BroadcastManager(PurchasesReceiver receiver) {
            this.receiver = receiver;
        }

        void register(Context context) {
            if (registered) {
                return;
            }
            IntentFilter filter = new IntentFilter(PurchasesReceiver.ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            registered = true;
        }

        void unregister(Context context) {
            if (registered) {
                context.unregisterReceiver(receiver);
                registered = false;
            }
        }
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    public final Context context;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final BillingLogger logger = new BillingLogger();
    public final BroadcastManager broadcastManager;
    public final String libraryVersion = "6.0.1";
    public final boolean pendingPurchasesEnabled;
    public final boolean alternativeBillingEnabled = false;
    // What the stand-in billing service supports: everything the app's purchase flow asks for.
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean productDetailsSupported;
    public boolean offerTokenSupported;
    public boolean packageNameSupported;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });
    private int state = DISCONNECTED;

    public BillingClientCore(Context context, PurchasesListener listener, boolean pendingPurchasesEnabled) {
        this.context = context.getApplicationContext();
        this.broadcastManager = new BroadcastManager(new PurchasesReceiver(listener));
        this.pendingPurchasesEnabled = pendingPurchasesEnabled;
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(StateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResults.OK);
            return;
        }
        // A closed client connects again here, while Play Billing refuses to reuse a client after
        // endConnection. The connection never fails, and every feature flag is set at once rather
        // than from the Play Store service's replies.
        broadcastManager.register(context);
        state = CONNECTED;
        subscriptionsSupported = true;
        extraParamsSupported = true;
        multiItemSupported = true;
        productDetailsSupported = true;
        offerTokenSupported = true;
        packageNameSupported = true;
        uiHandler.post(() -> listener.onBillingSetupFinished(BillingResults.OK));
    }

    public void endConnection() {
        broadcastManager.unregister(context);
        state = CLOSED;
    }

    /** Tells the purchases listener of a result of the purchase flow (with no purchases). */
    public void notifyResult(BillingOutcome outcome) {
        uiHandler.post(() -> broadcastManager.receiver.listener.onPurchasesUpdated(outcome, null));
    }

    /**
     * Runs the task on the client's executor; past the timeout it is cancelled and onTimeout (if
     * any) runs on the handler.
     */
    public Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    public void queryProductDetailsAsync(List<String> productIds, String productType,
            ProductDetailsListener listener) {
        if (!isReady()) {
            listener.onProductDetailsResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        executor.execute(() -> {
            ArrayList<ProductInfo> details = new ArrayList<>();
            BillingOutcome outcome = BillingResults.OK;
            try {
                for (String json : PlayStoreStandIn.getProductDetails(productIds, productType)) {
                    details.add(new ProductInfo(json));
                }
            } catch (org.json.JSONException e) {
                outcome = BillingResults.create(BillingResults.ERROR_CODE, "Error trying to decode SkuDetails.");
                details.clear();
            }
            BillingOutcome result = outcome;
            uiHandler.post(() -> listener.onProductDetailsResponse(result, details));
        });
    }

    public void queryPurchasesAsync(String productType, PurchasesQueryListener listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        executor.execute(() -> {
            ArrayList<Purchase> purchases = new ArrayList<>();
            BillingOutcome outcome = BillingResults.OK;
            try {
                for (String json : PlayStoreStandIn.getPurchases(context, productType)) {
                    purchases.add(new Purchase(json, ""));
                }
            } catch (org.json.JSONException e) {
                outcome = BillingResults.create(BillingResults.ERROR_CODE, "Got an exception trying to decode the purchase!");
                purchases.clear();
            }
            BillingOutcome result = outcome;
            uiHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
        });
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgeListener listener) {
        if (!isReady()) {
            listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
            return;
        }
        // Play Billing first answers an empty purchase token with an error; this stub skips that
        // check and passes any token to PlayStoreStandIn.
        executor.execute(() -> {
            int code = PlayStoreStandIn.acknowledge(purchaseToken);
            uiHandler.post(() -> listener.onAcknowledgePurchaseResponse(BillingResults.create(code, "")));
        });
    }

    /** The service's buy intent reply for a product (the service call of the buy intent tasks). */
    Bundle getBuyIntent(String productId, String productType) {
        return PlayStoreStandIn.getBuyIntent(context, productId, productType);
    }
}
