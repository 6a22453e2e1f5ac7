/*
 * Stand-in for the Identity sign-out remote call (imported as app.remote.SignOutRemoteCall).
 */
package app.remote;

import common.api.ApiClient;

public final class SignOutRemoteCall {
    public final int kind;
    public final ApiClient client;

    public SignOutRemoteCall(int kind, ApiClient client) {
        this.kind = kind;
        this.client = client;
    }
}
