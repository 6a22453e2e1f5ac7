/*
 * Stand-in for kotlinx.coroutines' IncompleteStateBox (package-private in the library): an
 * incomplete job state boxed as a completion value, unwrapped by app.picasso.AppUtils.
 */
package app.picasso;

public final class StateBox {
    public final IncompleteState state;

    public StateBox(IncompleteState state) {
        this.state = state;
    }
}
