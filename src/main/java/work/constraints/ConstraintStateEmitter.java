/*
 * Turns each tracked value into a constraint state and publishes it. A value the controller
 * matches produces a ConstrainedState that carries the controller's scheduler limit; any other
 * value produces the shared UnconstrainedState instance.
 */
package work.constraints;

import flows.MutableStateFlow;
import flows.StateFlow;

import states.ConstrainedState;
import states.ConstraintState;
import states.UnconstrainedState;

public final class ConstraintStateEmitter {
    public final ConstraintController controller;
    /**
     * Must actually be a MutableStateFlow, because emitState casts it and would throw
     * ClassCastException otherwise.
     */
    public final StateFlow stateFlow;

    public ConstraintStateEmitter(ConstraintController constraintController, StateFlow stateFlow) {
        this.controller = constraintController;
        this.stateFlow = stateFlow;
    }

    public final void emitState(Object t) {
        ConstraintState constrainedState;
        ConstraintController constraintController = this.controller;
        if (constraintController.matchesValue(t)) {
            // A new state object is built on each matching emission.
            constrainedState = new ConstrainedState(constraintController.getSchedulerLimit());
        } else {
            constrainedState = UnconstrainedState.INSTANCE;
        }
        ((MutableStateFlow) this.stateFlow).setValue(constrainedState);
    }
}
