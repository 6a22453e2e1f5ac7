/*
 * Stand-in for the Identity BeginSignInRequest.PasskeyJsonRequestOptions (imported as
 * identity.StringFlagParcel).
 */
package identity;

public final class StringFlagParcel {
    public final boolean supported;
    public final String requestJson;

    public StringFlagParcel(boolean supported, String requestJson) {
        this.supported = supported;
        this.requestJson = requestJson;
    }
}
