/*
 * Stand-in for the Identity SignInOptions (imported as identity.SignInOptions).
 */
package identity;

public final class SignInOptions {
}
