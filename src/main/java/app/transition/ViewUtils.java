/*
 * Chooses a ViewUtilsBase implementation once, when the class loads, from the SDK level (29 and
 * up, 23 and up, 22 and up, else the base), and forwards setLeftTopRightBottom to it.
 */
package app.transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import app.property.PropertyCompat;

public abstract class ViewUtils {

	public static ViewUtilsBase IMPL;

	public static final PropertyCompat TRANSITION_ALPHA =
		new PropertyCompat(Float.class, "translationAlpha", 6);

	static {
		if (Build.VERSION.SDK_INT >= 29) {
			IMPL = new ViewUtilsApi29();
		} else if (Build.VERSION.SDK_INT >= 23) {
			IMPL = new ViewUtilsApi23();
		} else if (Build.VERSION.SDK_INT >= 22) {
			IMPL = new ViewUtilsApi22();
		} else {
			IMPL = new ViewUtilsBase();
		}
		new PropertyCompat(Rect.class, "clipBounds", 7);
	}

	public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
		IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
	}
}
