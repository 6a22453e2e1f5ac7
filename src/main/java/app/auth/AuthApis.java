/*
 * Builds two API descriptors once, in the static initializer when the class first loads, each from
 * a name string, a numbered ApiKey and an OptionsBuilder, and exposes them as shared constants.
 */
package app.auth;

import api.EventMenuHost;

import work.impl.OptionsBuilder;

public abstract class AuthApis {
    /**
     * Both fields are final, so the static block must assign each exactly once.
     */
    public static final EventMenuHost googleSignInApi;
    public static final EventMenuHost proxyApi;

    static {
        // Each API gets its own key, 1 and 2, and its own OptionsBuilder instance.
        ApiKey apiKey = new ApiKey(1);
        OptionsBuilder optionsBuilder = new OptionsBuilder();

        googleSignInApi =
                new EventMenuHost("Auth.GOOGLE_SIGN_IN_API", apiKey, optionsBuilder);
        ApiKey apiKey2 = new ApiKey(2);
        OptionsBuilder optionsBuilder2 = new OptionsBuilder();

        proxyApi =
                new EventMenuHost("Auth.PROXY_API", apiKey2, optionsBuilder2);
    }
}
