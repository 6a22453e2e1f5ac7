/*
 * Stand-in for the Play Billing BillingFlowParams.ProductDetailsParams.Builder (imported as
 * shared.ProductParamsBuilder).
 */
package shared;

public final class ProductParamsBuilder {
    /** A billingapi.ProductInfo. */
    public Object productDetails;
    public String offerToken;
}
