/*
 * Stand-in for the Identity BeginSignInRequest (imported as identity.AdPayloadParcel): which
 * credentials the sign-in offers. autoSignIn asks for automatic sign-in, mode is the theme.
 */
package identity;

public final class AdPayloadParcel {
    public final FlagParcel flags;
    public final ConsentParcel consent;
    public final String accountName;
    public final boolean autoSignIn;
    public final int mode;
    public final ByteArrayParcel byteArray;
    public final StringFlagParcel stringFlags;

    public AdPayloadParcel(FlagParcel flags, ConsentParcel consent, String accountName,
            boolean autoSignIn, int mode, ByteArrayParcel byteArray, StringFlagParcel stringFlags) {
        this.flags = flags;
        this.consent = consent;
        this.accountName = accountName;
        this.autoSignIn = autoSignIn;
        this.mode = mode;
        this.byteArray = byteArray;
        this.stringFlags = stringFlags;
    }

    public static AdPayloadBuilder builder() {
        return new AdPayloadBuilder();
    }
}
