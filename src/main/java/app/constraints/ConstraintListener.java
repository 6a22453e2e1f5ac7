package app.constraints;

import x2.r_2;

/**
 * Listener for constraint changes of a work spec.
 */
public interface ConstraintListener {
    /**
     * ConstraintEmitter calls this once for every emitted status, always with the same work spec.
     */
    void onConstraintsChanged(r_2 workSpec, ConstraintStatus constraints);
}
