/*
 * Stand-in for the Identity BeginSignInRequest.Builder (imported as identity.AdPayloadBuilder).
 */
package identity;

public final class AdPayloadBuilder {
    public FlagParcel flags = new FlagParcel(false);
    public ByteArrayParcel byteArray = new ByteArrayParcel(false, null, null);
    public StringFlagParcel stringFlags = new StringFlagParcel(false, null);
    public String accountName;
    public int mode;
}
