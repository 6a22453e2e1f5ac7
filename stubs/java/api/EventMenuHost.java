/*
 * Stand-in for the Play services Api (imported as api.EventMenuHost): one named client API with
 * its client key and client builder, as app.auth.AuthApis declares the sign-in APIs.
 */
package api;

public final class EventMenuHost {
    public final String name;
    public final Object clientKey;
    public final Object clientBuilder;

    public EventMenuHost(String name, Object clientKey, Object clientBuilder) {
        this.name = name;
        this.clientKey = clientKey;
        this.clientBuilder = clientBuilder;
    }
}
