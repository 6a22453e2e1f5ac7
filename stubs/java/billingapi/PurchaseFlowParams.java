/*
 * Stand-in for the Play Billing BillingFlowParams (imported as billingapi.PurchaseFlowParams).
 */
package billingapi;

public final class PurchaseFlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String profileId;
    /** A params.UpdateParams. */
    public Object updateParams;
    /** An ArrayList of SkuDetails (always empty here). */
    public Object skuDetailsList;
    public boolean offerPersonalized;
    /** A play_billing.e_2 list of ProductParams. */
    public Object productParamsList;
}
