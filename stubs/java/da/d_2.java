/*
 * Stand-in for da.d_2, the obfuscated Play services Feature class: the feature named by
 * common.api.MissingFeatureException. The exception only prints it.
 */
package da;

public final class d_2 {
}
