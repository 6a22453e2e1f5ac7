/*
 * Starts a transition on a scene root at most once while the root is pending, and keeps one weakly
 * held map of running transitions per thread. beginTransition clones the given or default
 * transition, pauses whatever already runs on the root and runs the clone with the root. It then
 * clears the root's current-scene tag and registers a SceneAttachListener for the root's
 * attach-state and pre-draw events.
 */
package app.transition;

import android.view.ViewGroup;

import app.collection.TransitionMap;
import app.viewcompat.ViewStateCache;
import com.torbetra.core.R;
import com.google.android.gms.internal.ads.yw;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {
	public static final AutoTransition defaultTransition;

	static {
		AutoTransition transition = new AutoTransition();
		// playTogether false makes the three children run one after another in the order they are
		// added.
		transition.playTogether = false;
		transition.addChild(new Fade(2));
		transition.addChild(new ChangeBounds());
		transition.addChild(new Fade(1));
		defaultTransition = transition;
	}

	public static final ThreadLocal<WeakReference<TransitionMap>> runningTransitions =
		new ThreadLocal<>();

	public static final ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<>();

	public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
		// A root that is already pending or not yet laid out is ignored.
		if (!pendingSceneRoots.contains(sceneRoot) && ViewStateCache.isLaidOut(sceneRoot)) {
			pendingSceneRoots.add(sceneRoot);
			// A null transition falls back to defaultTransition; either way, a clone is what gets
			// run.
			Transition transitionClone = (transition == null ?
				defaultTransition : transition).clone();

			TransitionMap runningTransitions = getRunningTransitions();
			ArrayList<Transition> currentTransitions =
				(ArrayList<Transition>) runningTransitions.getOrDefault(sceneRoot, null);
			if (currentTransitions != null && currentTransitions.size() > 0) {
				for (Transition runningTransition : currentTransitions) {
					runningTransition.pause(sceneRoot);
				}
			}

			if (transitionClone != null) {
				transitionClone.runWithRoot(sceneRoot, true);
			}

			yw.B(sceneRoot.getTag(R.id.transition_current_scene));
			sceneRoot.setTag(R.id.transition_current_scene, null);

			if (transitionClone != null) {
				SceneAttachListener sceneAttachListener = new SceneAttachListener();
				sceneAttachListener.transition = transitionClone;
				sceneAttachListener.root = sceneRoot;

				sceneRoot.addOnAttachStateChangeListener(sceneAttachListener);
				sceneRoot.getViewTreeObserver().addOnPreDrawListener(sceneAttachListener);
			}
		}
	}

	public static TransitionMap getRunningTransitions() {
		// The map is held weakly, so once it is collected, a fresh empty map is created and stored
		// for this thread.
		WeakReference<TransitionMap> runningTransitions = TransitionManager.runningTransitions.get();
		if (runningTransitions != null) {
			TransitionMap runningTransitionsMap = runningTransitions.get();
			if (runningTransitionsMap != null) {
				return runningTransitionsMap;
			}
		}
		TransitionMap runningTransitionsMap = new TransitionMap();
		runningTransitions =
			new WeakReference<>(runningTransitionsMap);
		TransitionManager.runningTransitions.set(runningTransitions);
		return runningTransitionsMap;
	}
}
