package inputfields;

/**
 * Stands in for the Material text-field end-icon delegate that tracks focus (merged into
 * DpFieldsFocusChangeListener, other kinds): it records the focus, redraws, and on losing focus
 * turns itself off and clears its dirty flag.
 */
public abstract class FocusTrackingDelegate {
    public boolean hasFocus;
    public boolean dirty;

    public abstract void refreshState();

    public abstract void setActive(boolean active);
}
