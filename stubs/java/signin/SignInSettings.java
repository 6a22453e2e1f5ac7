package signin;

/**
 * Stand-in for the Play-services sign-in options of a client request; only the default is used.
 */
public final class SignInSettings {
    public static final SignInSettings DEFAULT = new SignInSettings();
}
