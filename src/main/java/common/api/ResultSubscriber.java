/*
 * Declares no members of its own; every method comes from fa.j_2.
 */
package common.api;

public interface ResultSubscriber extends fa.j_2 {
}
