/*
 * Stand-in for the Play services Api.ClientKey (named app.auth.ApiKey by AuthApis): the key of one
 * client API; the int tells the keys apart.
 */
package app.auth;

public final class ApiKey {
    public final int kind;

    public ApiKey(int kind) {
        this.kind = kind;
    }
}
