/*
 * Stand-in for library code merged under the app's name ReminderSlot (utils.async): the
 * AndroidX CompoundButtonCompat tint statics, and a Firebase Remote Config task that dispatches
 * on its kind (2: set the fetch settings).
 */
package com.torbetra.core.utils.async;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

import java.util.concurrent.Callable;

import app.config.RemoteSettings;
import settings.FetchSettings;

public final class ReminderSlot implements Callable<Object> {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ReminderSlot(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                ((RemoteSettings) target).setConfigSettings((FetchSettings) arg);
                return null;
            default:
                throw new IllegalStateException("ReminderSlot kind " + kind + " is not known");
        }
    }

    public static ColorStateList getButtonTintList(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
