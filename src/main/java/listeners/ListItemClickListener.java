package listeners;

import android.view.View;

import com.torbetra.core.views.dorrotec.adapter.DpDorrotecListRecyclerViewAdapter;

/**
 * Clicks on a row of the dorrotec list: 0 the card, 1 delete, 2 edit, 3 upload.
 */
public final class ListItemClickListener implements View.OnClickListener {
    public final DpDorrotecListRecyclerViewAdapter adapter;
    public final int listItemIndex;
    public final int kind;

    public ListItemClickListener(DpDorrotecListRecyclerViewAdapter adapter, int listItemIndex, int kind) {
        this.adapter = adapter;
        this.listItemIndex = listItemIndex;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: DpDorrotecListRecyclerViewAdapter.onCardClick(adapter, listItemIndex, view); break;
            case 1: DpDorrotecListRecyclerViewAdapter.onDeleteIconClick(adapter, listItemIndex, view); break;
            case 2: DpDorrotecListRecyclerViewAdapter.onEditIconClick(adapter, listItemIndex, view); break;
            default: DpDorrotecListRecyclerViewAdapter.onUploadIconClick(adapter, listItemIndex, view); break;
        }
    }
}
