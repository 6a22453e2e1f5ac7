/*
 * Stand-in for the Identity SignInCredential: the signed-in Google account. The stand-in's id
 * token is the account's server auth code, which the app sends to its sign-in server.
 */
package identity;

public final class SignInCredential {
    public final String id;
    public final String displayName;
    public final String profilePictureUri;
    public final String googleIdToken;

    public SignInCredential(String id, String displayName, String profilePictureUri,
            String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.profilePictureUri = profilePictureUri;
        this.googleIdToken = googleIdToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProfilePictureUri() {
        return profilePictureUri;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
