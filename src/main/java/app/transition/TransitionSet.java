/*
 * Groups child transitions and runs them together or in sequence depending on playTogether.
 * Setters push their value to every current child and record a bit in changeFlags, so addChild can
 * replay it onto children added later. Capture, pause, resume, cancel and target calls are
 * forwarded to the children. runAnimators gives each child a SetChildListener and counts
 * unfinishedChildren, so the set starts on the first child start and ends after the last child
 * end.
 */
package app.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.callback.AdLoadCallback;
import codec.FlagCodec;
import app.motion.PathMotion;
import app.scope.EvalScope;

public class TransitionSet extends Transition {
	public ArrayList<Transition> childTransitions = new ArrayList<>();

	public boolean playTogether = true;

	/**
	 * Set to the child count in runAnimators and decremented by SetChildListener; the set ends
	 * when it reaches 0.
	 */
	public int unfinishedChildren;

	/**
	 * Keeps the set from starting again when several children start; cleared when the last child
	 * ends.
	 */
	public boolean started = false;

	/**
	 * Bits recording which settings to replay onto new children: 0x1 interpolator, 0x2 play mode,
	 * 0x4 path motion, 0x8 propagation.
	 */
	public int changeFlags = 0;

	@Override
	public final void setPlayModeFlag() {
		changeFlags |= 0x2;
		final int numChildren = childTransitions.size();
		for (int i = 0; i < numChildren; i++) {
			childTransitions.get(i).setPlayModeFlag();
		}
	}

	@Override
	public final void setStartDelay(long startDelay) {
		// This stores only the set's own value. createAnimators adds it to the children's start
		// delays.
		this.startDelay = startDelay;
	}

	@Override
	public final void setInterpolator(TimeInterpolator interpolator) {
		changeFlags |= 0x1;
		if (childTransitions != null) {
			int numChildren = childTransitions.size();
			for (int i = 0; i < numChildren; i++) {
				childTransitions.get(i).setInterpolator(interpolator);
			}
		}
		this.interpolator = interpolator;
	}

	/**
	 * Sets the parent and replays the duration plus each flagged setting, so a child added after
	 * setInterpolator still gets the set's interpolator.
	 */
	public final void addChild(Transition transition) {
		childTransitions.add(transition);
		transition.parent = this;
		// A negative duration is never pushed to a new child.
		if (duration >= 0) {
			transition.setDuration(duration);
		}
		if ((changeFlags & 0x1) != 0) {
			transition.setInterpolator(interpolator);
		}
		if ((changeFlags & 0x2) != 0) {
			transition.setPlayModeFlag();
		}
		if ((changeFlags & 0x4) != 0) {
			transition.setPathMotion(pathMotion);
		}
		if ((changeFlags & 0x8) != 0) {
			transition.setPropagation(propagation);
		}
	}

	@Override
	public final void addCallback(TransitionCallback listener) {
		super.addCallback(listener);
	}

	@Override
	public final void addTarget(View target) {
		for (int i = 0; i < childTransitions.size(); ++i) {
			childTransitions.get(i).addTarget(target);
		}
		// The target is added to every child as well as to this set's own targets; removeTarget
		// mirrors this.
		targets.add(target);
	}

	@Override
	public final void cancel() {
		// The set itself is cancelled before its children; pause and resume follow the same order.
		super.cancel();
		int numChildren = childTransitions.size();
		for (int i = 0; i < numChildren; i ++) {
			childTransitions.get(i).cancel();
		}
	}

	@Override
	public final void captureStartValues(TransitionValues transitionValues) {
		// A child captures only if both the set and the child target the view, and each such child
		// is recorded in targetedTransitions.
		if (isValidTarget(transitionValues.view)) {
			for (Transition transition : childTransitions) {
				if (transition.isValidTarget(transitionValues.view)) {
					transition.captureStartValues(transitionValues);
					transitionValues.targetedTransitions.add(transition);
				}
			}
		}
	}

	@Override
	public final void captureAllValues(TransitionValues transitionValues) {
		int numChildren = childTransitions.size();
		for (int i = 0; i < numChildren; ++i) {
			childTransitions.get(i).captureAllValues(transitionValues);
		}
	}

	@Override
	public final void captureEndValues(TransitionValues transitionValues) {
		if (isValidTarget(transitionValues.view)) {
			for (Transition transition : childTransitions) {
				if (transition.isValidTarget(transitionValues.view)) {
					transition.captureEndValues(transitionValues);
					transitionValues.targetedTransitions.add(transition);
				}
			}
		}
	}

	@Override
	public final Transition clone() {
		// Children are cloned one by one into a new list and reparented to the clone, so the
		// clone's child list is separate from this set's.
		TransitionSet clone = (TransitionSet) super.clone();
		clone.childTransitions = new ArrayList<>();
		int numChildren = childTransitions.size();
		for (int i = 0; i < numChildren; ++i) {
			Transition childClone = childTransitions.get(i).clone();
			clone.childTransitions.add(childClone);
			childClone.parent = clone;
		}
		return clone;
	}

	@Override
	public final void createAnimators(ViewGroup sceneRoot, EvalScope startValues, EvalScope endValues,
			ArrayList<TransitionValues> startValuesList,
			ArrayList<TransitionValues> endValuesList) {

		// The set's start delay is added to the child's start delay. For example, set 100 and
		// child 300 give 400; set 100 and child 0 give 100. Because setStartDelay is called on the
		// child, the child's own value changes.
		long startDelay = this.startDelay;

		int numTransitions = childTransitions.size();
		for (int i = 0; i < numTransitions; i++) {
			Transition childTransition = childTransitions.get(i);
			// When played in sequence only the first child gets the set's delay
			if (startDelay > 0 && (playTogether || i == 0)) {
				long delay = childTransition.startDelay;
				if (delay > 0) {
					childTransition.setStartDelay(delay + startDelay);
				} else {
					childTransition.setStartDelay(startDelay);
				}
			}
			childTransition.createAnimators(sceneRoot, startValues, endValues, startValuesList,
				endValuesList);
		}
	}

	@Override
	public final void pause(View sceneRoot) {
		super.pause(sceneRoot);
		int numChildren = childTransitions.size();
		for (int i = 0; i < numChildren; i ++) {
			childTransitions.get(i).pause(sceneRoot);
		}
	}

	@Override
	public final void removeCallback(TransitionCallback listener) {
		super.removeCallback(listener);
	}

	@Override
	public final void removeTarget(View target) {
		for (int i = 0; i < childTransitions.size(); ++i) {
			childTransitions.get(i).removeTarget(target);
		}
		targets.remove(target);
	}

	@Override
	public final void resume(ViewGroup sceneRoot) {
		super.resume(sceneRoot);
		int numChildren = childTransitions.size();
		for (int i = 0; i < numChildren; i ++) {
			childTransitions.get(i).resume(sceneRoot);
		}
	}

	@Override
	public final void runAnimators() {
		// With no children, the set starts and ends at once, so its callbacks still fire.
		if (childTransitions.isEmpty()) {
			start();
			end();
			return;
		}

		// One shared listener counts child ends; it is attached before any child runs, so the
		// first start is seen.
		SetChildListener listener = new SetChildListener();
		listener.transitionSet = this;
		for (Transition childTransition : childTransitions) {
			childTransition.addCallback(listener);
		}
		unfinishedChildren = childTransitions.size();
		if (!playTogether) {
			// Each child except the last gets a SequentialStarter that holds the next child, and
			// only the first child is run here.
			for (int i = 1; i < childTransitions.size(); i++) {
				childTransitions.get(i - 1).addCallback(
					new SequentialStarter(this, 2, childTransitions.get(i)));
			}
			Transition firstTransition = childTransitions.get(0);
			if (firstTransition != null) {
				firstTransition.runAnimators();
			}
		} else {
			for (Transition childTransition : childTransitions) {
				childTransition.runAnimators();
			}
		}
	}

	@Override
	public final String toIndentedString(String prefix) {
		String result = super.toIndentedString(prefix);
		// Each child goes on its own line, with two more spaces of indent per level; with prefix
		// "", children get "  " and grandchildren "    ".
		for (int i = 0; i < childTransitions.size(); ++i) {
			result = FlagCodec.builderOf(result, "\n")
					.append(childTransitions.get(i).toIndentedString(prefix + "  "))
					.toString();
		}

		return result;
	}

	@Override
	public final void setDuration(long duration) {
		this.duration = duration;
		// A negative duration is stored on the set but is not passed to its children.
		if (duration >= 0) {
			if (childTransitions != null) {
				int numChildren = childTransitions.size();
				for (int i = 0; i < numChildren; i++) {
					childTransitions.get(i).setDuration(duration);
				}
			}
		}
	}

	@Override
	public final void setPathMotion(PathMotion pathMotion) {
		super.setPathMotion(pathMotion);
		changeFlags |= 0x4;
		if (childTransitions != null) {
			for (int i = 0; i < childTransitions.size(); i++) {
				childTransitions.get(i).setPathMotion(pathMotion);
			}
		}
	}

	@Override
	public final void setPropagation(AdLoadCallback propagation) {
		this.propagation = propagation;
		changeFlags |= 0x8;
		int numChildren = childTransitions.size();
		for (int i = 0; i < numChildren; ++i) {
			childTransitions.get(i).setPropagation(propagation);
		}
	}
}
