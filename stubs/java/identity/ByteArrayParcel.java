/*
 * Stand-in for the Identity BeginSignInRequest.PasskeysRequestOptions (imported as
 * identity.ByteArrayParcel).
 */
package identity;

public final class ByteArrayParcel {
    public final boolean supported;
    public final byte[] challenge;
    public final String rpId;

    public ByteArrayParcel(boolean supported, byte[] challenge, String rpId) {
        this.supported = supported;
        this.challenge = challenge;
        this.rpId = rpId;
    }
}
