/*
 * Forwards each collected value to the listener, together with the work spec fixed at
 * construction. It casts the value to ConstraintStatus, so any other value type throws
 * ClassCastException.
 */
package app.constraints;

import x2.r_2;

/**
 * Flow collector that invokes callback for each emitted value.
 */
public final class ConstraintEmitter implements uf.i_2 {
    public final ConstraintListener listener;
    public final r_2 workSpec;

    public ConstraintEmitter(ConstraintListener listener, r_2 workSpec) {
        this.listener = listener;
        this.workSpec = workSpec;
    }

    @Override
    public final Object c(Object value, cf.e_2 e) {
        listener.onConstraintsChanged(workSpec, (ConstraintStatus) value);
        return ye.h_2.a;
    }
}
