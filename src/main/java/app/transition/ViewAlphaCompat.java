/*
 * Gets and sets a view's transition alpha, falling back to plain alpha. The first
 * NoSuchMethodError clears the static flag, so every later call on any instance goes straight to
 * the fallback.
 */
package app.transition;

import android.view.View;

import app.viewprop.ViewPropertyBase;

public abstract class ViewAlphaCompat extends ViewPropertyBase {
	public static boolean alphaApiAvailable = true;

	public float getTransitionAlpha(View view) {
		if (alphaApiAvailable) {
			try {
				return view.getTransitionAlpha();
			} catch (NoSuchMethodError e) {
				alphaApiAvailable = false;
			}
		}
		return view.getAlpha();
	}

	public void setTransitionAlpha(View view, float alpha) {
		if (alphaApiAvailable) {
			try {
				view.setTransitionAlpha(alpha);
				return;
			} catch (NoSuchMethodError e) {
				alphaApiAvailable = false;
			}
		}
		view.setAlpha(alpha);
	}
}
