/*
 * This watcher runs on each text change. It trims the text, lower-cases it and filters the
 * activity's full list again, never the previous matches, so deleting characters widens the list
 * again.
 */
package com.torbetra.core.dorrotec.views.list;

import android.text.Editable;
import android.text.TextWatcher;


import java.util.ArrayList;
import java.util.Locale;

import app.astro.DorrotecData;

/**
 * Narrows the stored-dorrotec list to the names containing the typed text, ignoring case.
 */
public final class DorrotecSearchWatcher implements TextWatcher {
    public final DpDorrotecListActivity activity;

    public DorrotecSearchWatcher(DpDorrotecListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<DorrotecData> matches = new ArrayList<>();
        for (DorrotecData dorrotec : activity.kundalis) {
            // Entries with a null name are skipped. An empty or blank query matches every entry
            // with a name, since every string contains the empty string.
            if (dorrotec.name != null && dorrotec.name.toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(dorrotec);
            }
        }
        activity.adapter.items = matches;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
