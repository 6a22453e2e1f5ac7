/*
 * Serializable holder of the signed-in user's profile, server session and in-progress flag.
 */
package app.signin;

import java.io.Serializable;

public final class SignInState implements Serializable {
    public String email;
    public String displayName;
    public String pictureUri;
    public String googleSubId;
    public String sessionId;
    public Boolean inProgress;
}
