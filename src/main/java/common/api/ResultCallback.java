/*
 * Declares no members of its own; every method comes from fa.e_2.
 */
package common.api;

public interface ResultCallback extends fa.e_2 {
}
