/*
 * Stand-in for kotlinx.coroutines' Empty (package-private in the library; app.picasso.AppUtils
 * holds the two shared instances): the state of a job with no handlers, active or not.
 */
package app.picasso;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
