/*
 * Stand-in for the Play Billing BillingFlowParams.ProductDetailsParams (imported as
 * billingapi.ProductParams): the product to buy and the offer chosen.
 */
package billingapi;

import shared.ProductParamsBuilder;

public final class ProductParams {
    public final ProductInfo productDetails;
    public final String offerToken;

    public ProductParams(ProductParamsBuilder builder) {
        this.productDetails = (ProductInfo) builder.productDetails;
        this.offerToken = builder.offerToken;
    }
}
