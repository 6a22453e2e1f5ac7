/*
 * Stand-in for the Identity BeginSignInRequest.PasswordRequestOptions (imported as
 * identity.FlagParcel): whether saved passwords are offered.
 */
package identity;

public final class FlagParcel {
    public final boolean supported;

    public FlagParcel(boolean supported) {
        this.supported = supported;
    }
}
