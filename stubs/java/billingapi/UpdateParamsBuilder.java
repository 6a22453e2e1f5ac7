/*
 * Stand-in for the Play Billing SubscriptionUpdateParams.Builder (imported as
 * billingapi.UpdateParamsBuilder).
 */
package billingapi;

import android.text.TextUtils;

import params.UpdateParams;

public final class UpdateParamsBuilder {
    public String oldPurchaseToken;
    public String externalTransactionId;
    public int firstMode;
    public int secondMode;
    public boolean emptyUpdate;

    public UpdateParams build() {
        boolean hasToken = !TextUtils.isEmpty(oldPurchaseToken) || !TextUtils.isEmpty(null);
        boolean hasTransaction = !TextUtils.isEmpty(externalTransactionId);
        if (hasToken && hasTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!emptyUpdate && !hasToken && !hasTransaction) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        UpdateParams params = new UpdateParams();
        params.oldPurchaseToken = oldPurchaseToken;
        params.externalTransactionId = externalTransactionId;
        params.firstMode = firstMode;
        params.secondMode = secondMode;
        return params;
    }
}
