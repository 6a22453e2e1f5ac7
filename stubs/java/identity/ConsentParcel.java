/*
 * Stand-in for the Identity BeginSignInRequest.GoogleIdTokenRequestOptions (imported as
 * identity.ConsentParcel): whether Google accounts are offered, for which server client.
 */
package identity;

import java.util.List;

public final class ConsentParcel {
    public final boolean supported;
    public final String serverClientId;
    public final String nonce;
    public final boolean filterByAuthorizedAccounts;
    public final String linkedServiceId;
    public final List idTokenDepositionScopes;
    public final boolean requestVerifiedPhoneNumber;

    /**
     * This stub accepts filterByAuthorizedAccounts and requestVerifiedPhoneNumber both true, which
     * the Identity class rejects.
     */
    public ConsentParcel(boolean supported, String serverClientId, String nonce,
            boolean filterByAuthorizedAccounts, String linkedServiceId, List idTokenDepositionScopes,
            boolean requestVerifiedPhoneNumber) {
        this.supported = supported;
        this.serverClientId = serverClientId;
        this.nonce = nonce;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        this.linkedServiceId = linkedServiceId;
        this.idTokenDepositionScopes = idTokenDepositionScopes;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }
}
