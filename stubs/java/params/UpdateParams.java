/*
 * Stand-in for the Play Billing BillingFlowParams.SubscriptionUpdateParams (imported as
 * params.UpdateParams). variant tells which of the two modes is the replacement mode (3: the
 * first); the stand-in's builder makes variant 0.
 */
package params;

public final class UpdateParams {
    public Object oldPurchaseToken;
    public Object externalTransactionId;
    public int firstMode;
    public int secondMode;
    public int variant;
}
