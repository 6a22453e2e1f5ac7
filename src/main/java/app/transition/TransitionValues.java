/*
 * Snapshot of one view's captured property values keyed by string, plus the transitions that
 * captured them. Equality needs the same view instance and equal value maps; targetedTransitions
 * takes no part in equals or hashCode.
 */
package app.transition;

import android.view.View;

import androidx.transition.Transition;

import ads.client.ipc.StringUtils;
import codec.FlagCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {

	public final View view;

	public final HashMap<String, Object> values = new HashMap<>();

	/**
	 * Transitions that captured values for {@code view}.
	 */
	public final ArrayList<Transition> targetedTransitions = new ArrayList<>();

	public TransitionValues(View view) {
		this.view = view;
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof TransitionValues) {
			TransitionValues values = (TransitionValues) other;
			return view == values.view && this.values.equals(values.values);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// view must be non-null here; the hash is 31 times the view's hash plus the map's hash,
		// matching the fields that equals compares.
		return 31 * view.hashCode() +
			this.values.hashCode();
	}

	@Override
	public final String toString() {
		String returnValue = FlagCodec.builderOf("TransitionValues@" +
				Integer.toHexString(hashCode()) + ":\n",
			"    view = ").append(view).append("\n").toString();
		returnValue = StringUtils.concat(returnValue, "    values:");
		for (String s : (Set<String>) values.keySet()) {
			returnValue += "    " + s + ": " + values.get(s) + "\n";
		}
		return returnValue;
	}
}
