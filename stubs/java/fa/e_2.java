/*
 * Stand-in for fa.e_2, an obfuscated Play services result-callback interface that
 * common.api.ResultCallback extends; it declares no members.
 */
package fa;

public interface e_2 {
}
