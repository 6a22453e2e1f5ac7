/*
 * Handles clicks on one lyrics row. It keeps the row's key, title and position from construction
 * and passes them, with the clicked view, to the owning adapter's handleLyricsItemClick.
 */
package com.torbetra.core.views.lyrics.adapter;

import android.view.View;

public final class LyricsClickListener implements View.OnClickListener {
    public LyricsClickListener(DpLyricsListAdapter adapter, String lyricsKey, String lyricsTitle, int position) {
        this.adapter = adapter;
        this.lyricsKey = lyricsKey;
        this.lyricsTitle = lyricsTitle;
        this.position = position;
    }

    public final DpLyricsListAdapter adapter;
    public final String lyricsKey;
    public final String lyricsTitle;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.handleLyricsItemClick(lyricsKey, lyricsTitle, position, view);
    }
}
