/*
 * Defines the operations an action bar offers its host, such as display options, the navigation
 * icon, background, window title, menu invalidation and shortcut handling. Overflow, close,
 * collapse, key-shortcut and action-mode queries have defaults that report nothing handled by
 * returning false or null, so a subclass overrides only what it supports.
 */
package app.ui.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import actionmode.ActionModeBase;

/**
 * Base contract of an action bar; subclasses supply the abstract operations, the rest default to doing nothing.
 */
public abstract class ActionBarBase {

    public abstract void setDisplayHomeAsUp(boolean showHomeAsUp);

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void setHomeButtonEnabled(boolean enabled);

    public abstract boolean hasExpandedActionView();

    public abstract void invalidateOptionsMenu();

    public abstract int getDisplayOptions();

    public boolean isOverflowShowing() {
        return false;
    }

    public abstract void setNavigationIcon(int resId);

    public abstract void setBackgroundDrawable(Drawable drawable);

    public abstract void setWindowTitle(CharSequence title);

    public abstract void setWindowTitleHidden(boolean hidden);

    public abstract Context getThemedContext();

    public abstract boolean isShowing();

    public boolean closeOptionsMenu() {
        return false;
    }

    public boolean collapseActionView() {
        return false;
    }

    public void onConfigurationChanged() {}

    public boolean onKeyShortcut(final KeyEvent event) {
        return false;
    }

    public abstract boolean performShortcut(int keyCode, KeyEvent event);

    /**
     * The default null means no action mode is started here, whatever the callback.
     */
    public ActionModeBase startActionMode(ActionModeCallback callback) {
        return null;
    }

    public abstract void hideMenu();
}
