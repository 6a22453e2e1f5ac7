package inputfields;

/**
 * Stands in for the Material text-field end-icon delegate whose focus handler was merged into
 * DpFieldsFocusChangeListener (kind 1): on a focus change it applies its current state again.
 */
public abstract class FocusRefreshDelegate {
    public abstract boolean currentState();

    public abstract void applyState(boolean state);
}
