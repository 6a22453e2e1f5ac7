/*
 * Stand-in for kotlinx.coroutines' Incomplete (package-private in the library, imported under
 * app.picasso by the coroutine code merged into app.picasso.AppUtils): a job state that is not
 * final yet.
 */
package app.picasso;

public interface IncompleteState {
    boolean isActive();
}
