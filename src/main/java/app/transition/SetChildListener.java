/*
 * Listens to each child of a TransitionSet: the first child start starts the set once, and the
 * last child end clears started and ends the set.
 */
package app.transition;

public final class SetChildListener extends TransitionListener {
	public TransitionSet transitionSet;

	@Override
	public final void onTransitionStart(Transition transition) {
		if (!transitionSet.started) {
			transitionSet.start();
			transitionSet.started = true;
		}
	}

	@Override
	public final void onTransitionEnd(Transition transition) {
		--transitionSet.unfinishedChildren;
		if (transitionSet.unfinishedChildren == 0) {
			// All child animations have ended. Dispatch endTransition callback
			transitionSet.started = false;
			transitionSet.end();
		}
		// Each child drops this callback after ending, so it is counted once.
		transition.removeCallback(this);
	}
}
