package account;

import android.accounts.Account;

import collection.ObjectSet;
import signin.SignInSettings;

/**
 * Stand-in for the Play-services client settings that a sign-in API client is built with (the
 * account, the scopes asked for, the package and view names, the sign-in options).
 */
public final class ClientRequest {
    public final Account account;
    public final ObjectSet scopes;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final SignInSettings signInSettings;

    public ClientRequest(Account account, ObjectSet scopes, String realClientPackageName,
                         String realClientClassName, SignInSettings signInSettings) {
        this.account = account;
        this.scopes = scopes;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.signInSettings = signInSettings;
    }
}
