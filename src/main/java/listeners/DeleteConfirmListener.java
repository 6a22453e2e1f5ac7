/*
 * Forwards a press of the delete dialog's button, with the row index and the dialog, to the
 * adapter's static onDeleteConfirmed.
 */
package listeners;

import android.content.DialogInterface;

import com.torbetra.core.views.dorrotec.adapter.DpDorrotecListRecyclerViewAdapter;

/**
 * Kind 0: the OK button of the dorrotec delete dialog deletes the row's dorrotec.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DpDorrotecListRecyclerViewAdapter adapter;
    public final int listItemIndex;
    public final int kind;

    public DeleteConfirmListener(DpDorrotecListRecyclerViewAdapter adapter, int listItemIndex, int kind) {
        this.adapter = adapter;
        this.listItemIndex = listItemIndex;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No check is made on which button was pressed; the which value reaches the adapter
        // unchanged.
        DpDorrotecListRecyclerViewAdapter.onDeleteConfirmed(adapter, listItemIndex, dialog, which);
    }
}
