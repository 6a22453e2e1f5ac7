/*
 * Stand-in for the Identity "begin sign-in" remote call (imported as helpers.SignInRemoteCall):
 * the request the sign-in client sends.
 */
package helpers;

import authapi.SignInClient;
import identity.AdPayloadParcel;

public final class SignInRemoteCall {
    public final SignInClient client;
    public final AdPayloadParcel request;
    public final int kind;

    public SignInRemoteCall(SignInClient client, AdPayloadParcel request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }
}
