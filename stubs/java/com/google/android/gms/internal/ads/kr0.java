/*
 * Stand-in for com.google.android.gms.internal.ads.kr0, an obfuscated helper class of Google
 * Play services whose statics were merged into the app's classes. Only the members the app
 * calls: theme colour resolution and blending (Material), task factories (Tasks.forResult,
 * forException, call), precondition helpers, and a statistics row of the ad SDK's database.
 */
package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.Task;

public final class kr0 {
    private kr0() {}

    /**
     * The theme's value of the attribute; throws naming the component when the theme has none.
     */
    public static TypedValue A(Context context, String componentName, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                            + "You can either set the attribute in your theme or update your theme "
                            + "to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    /** The colour the view's theme gives the attribute. */
    public static int l(int attr, View view) {
        TypedValue value = A(view.getContext(), view.getClass().getCanonicalName(), attr);
        if (value.resourceId != 0) {
            return view.getContext().getColor(value.resourceId);
        }
        return value.data;
    }

    /** The overlay colour at the given opacity laid over the background colour. */
    public static int s(int backgroundColor, float overlayAlpha, int overlayColor) {
        int alpha = Math.round(android.graphics.Color.alpha(overlayColor) * overlayAlpha);
        return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, alpha), backgroundColor);
    }

    /** Adds a statistic at 0 to the offline signal statistics table. */
    public static void o3(SQLiteDatabase db, String statisticName) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", statisticName);
        values.put("value", 0);
        db.insert("offline_signal_statistics", null, values);
    }

    /** A task finished with the result. */
    public static Task k(Object result) {
        return Task.forResult(result);
    }

    /** A task failed with the exception. */
    public static Task j(Exception e) {
        return Task.forException(e);
    }

    /** A task that runs the callable on the executor. */
    public static Task d(Callable callable, Executor executor) {
        if (executor == null) {
            throw new NullPointerException("Executor must not be null");
        }
        if (callable == null) {
            throw new NullPointerException("Callback must not be null");
        }
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            } catch (Throwable t) {
                task.setException(new RuntimeException(t));
            }
        });
        return task;
    }

    /** The message for an index outside 0..size. */
    public static String k2(String desc, int index, int size) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, index);
        }
        return String.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    /** The value, which must not be null. */
    public static <T> T y0(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    // Futures and tasks of the ads SDK's request pipeline (ad response normalisation, signal
    // collection): the merged library code names them, the app never runs them.

    public static <T> T S(Object context, Object kind) {
        throw new UnsupportedOperationException("kr0.S");
    }

    public static <T> T g3(Object value) {
        throw new UnsupportedOperationException("kr0.g3");
    }

    public static <T> T K3(Object future, Object function, Object executor) {
        throw new UnsupportedOperationException("kr0.K3");
    }

    public static void b3(Object future, Object callback, Object task, Object flag) {
        throw new UnsupportedOperationException("kr0.b3");
    }

    public static <T> T M3(Object future, Object timeout, Object unit, Object scheduler) {
        throw new UnsupportedOperationException("kr0.M3");
    }

    public static <T> T N2(Object future, Object exceptionType, Object function, Object executor) {
        throw new UnsupportedOperationException("kr0.N2");
    }

    public static void Q3(Object future, Object callback, Object executor) {
        throw new UnsupportedOperationException("kr0.Q3");
    }

    public static <T> T X2(Object callable) {
        throw new UnsupportedOperationException("kr0.X2");
    }

    public static <T> T Q(Object context, Object packageName, Object version) {
        throw new UnsupportedOperationException("kr0.Q");
    }
}
