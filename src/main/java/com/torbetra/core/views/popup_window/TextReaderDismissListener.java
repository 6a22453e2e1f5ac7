package com.torbetra.core.views.popup_window;

import android.widget.PopupWindow;

import com.torbetra.core.views.activity.base.DpActivity;

import app.constants.FeatureType;

import app.textreader.TextReaderState;

/**
 * The reader, activity and feature type are fixed at construction and passed unchanged to the
 * shared dismiss handler on every dismiss.
 */
public final class TextReaderDismissListener implements PopupWindow.OnDismissListener {
    public final TextReaderState reader;
    public final DpActivity activity;
    public final FeatureType listener;

    public TextReaderDismissListener(TextReaderState reader, DpActivity activity, FeatureType listener) {
        this.reader = reader;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        // A dismissal that did not come from the close button resets the launch source, if it
        // still belongs to this popup.
        if (!reader.dismissed) {
            if (activity.getAppStateMngr().launchSource == listener) {
                activity.getAppStateMngr().launchSource = FeatureType.kUndefined;
            }
            reader.dismissed = true;
        }
    }
}
