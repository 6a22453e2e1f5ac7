/*
 * Stand-in for the Play services auth "default options" marker (imported as common.api.DefaultValue):
 * the shared default instance that DefaultHolder exposes. It carries no state.
 */
package common.api;

public final class DefaultValue {
}
