/*
 * Stand-in for the Play Billing library's table of fixed results (imported as
 * billingapi.BillingResults). Codes are BillingResponseCode values.
 */
package billingapi;

/**
 * Holds the response codes, each matching a Play Billing BillingResponseCode value, and fixed
 * outcomes built from them once when the class loads, each pairing a code with its debug message.
 */
public final class BillingResults {
    public static final int OK_CODE = 0;
    public static final int USER_CANCELED_CODE = 1;
    public static final int ITEM_UNAVAILABLE_CODE = 4;
    public static final int DEVELOPER_ERROR_CODE = 5;
    public static final int ERROR_CODE = 6;
    public static final int ITEM_ALREADY_OWNED_CODE = 7;
    public static final int FEATURE_NOT_SUPPORTED_CODE = -2;
    public static final int SERVICE_DISCONNECTED_CODE = -1;
    public static final int SERVICE_TIMEOUT_CODE = -3;

    public static final BillingOutcome OK = create(OK_CODE, "");
    public static final BillingOutcome SERVICE_DISCONNECTED =
            create(SERVICE_DISCONNECTED_CODE, "Service connection is disconnected.");
    public static final BillingOutcome SERVICE_TIMEOUT =
            create(SERVICE_TIMEOUT_CODE, "Timeout communicating with service.");
    public static final BillingOutcome SUBSCRIPTIONS_NOT_SUPPORTED =
            create(FEATURE_NOT_SUPPORTED_CODE, "Client does not support subscriptions.");
    public static final BillingOutcome EXTRA_PARAMS_NOT_SUPPORTED =
            create(FEATURE_NOT_SUPPORTED_CODE, "Client does not support extra params.");
    public static final BillingOutcome MULTI_ITEM_NOT_SUPPORTED =
            create(FEATURE_NOT_SUPPORTED_CODE, "Client does not support multi-item purchases.");
    public static final BillingOutcome PRODUCT_DETAILS_NOT_SUPPORTED =
            create(FEATURE_NOT_SUPPORTED_CODE, "Client does not support ProductDetails.");
    public static final BillingOutcome OFFER_TOKEN_NOT_SUPPORTED =
            create(FEATURE_NOT_SUPPORTED_CODE, "Client does not support offer_id_token.");
    public static final BillingOutcome LISTENER_MISSING =
            create(DEVELOPER_ERROR_CODE, "PurchasesUpdatedListener must be provided.");

    private BillingResults() {}

    public static BillingOutcome create(int responseCode, String debugMessage) {
        return new BillingOutcome(responseCode, debugMessage);
    }
}
