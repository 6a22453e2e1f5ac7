/*
 * Pairs a list screen's LinearLayout container with its RecyclerView, and both references are
 * fixed at construction.
 */
package app.ui.holder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListHolder {

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public ListHolder(LinearLayout container, RecyclerView recyclerView) {
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
