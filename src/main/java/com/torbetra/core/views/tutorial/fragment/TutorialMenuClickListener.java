/*
 * Routes a menu item click, by a fixed action code, to a static handler whose boolean result tells
 * whether the click was consumed.
 */
package com.torbetra.core.views.tutorial.fragment;

import android.view.MenuItem;

import com.torbetra.core.views.lyrics.DpLyricsReaderActivity;

/**
 * Dispatches menu item clicks to the tutorial fragment or the lyrics reader.
 */
public final class TutorialMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final Object target;

    public TutorialMenuClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Code 0 zooms the tutorial text in, 1 zooms it out, and any other code goes to the lyrics
        // reader. The target's type must match the code, or the cast throws ClassCastException.
        switch (action) {
            case 0:
                return DpTutorialFragment.handleZoomInClick((DpTutorialFragment) target, item);
            case 1:
                return DpTutorialFragment.handleZoomOutClick((DpTutorialFragment) target, item);
            default:
                return ((DpLyricsReaderActivity) target).showLanguageShortcutsMenu(item);
        }
    }
}
