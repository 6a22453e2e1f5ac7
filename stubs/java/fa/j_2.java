/*
 * Stand-in for fa.j_2, an obfuscated Play services result-listener interface that
 * common.api.ResultSubscriber extends; it declares no members.
 */
package fa;

public interface j_2 {
}
