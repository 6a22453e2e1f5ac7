/*
 * One dialog click listener shared by several dialogs, where kind picks the action. Kind 0 and any
 * unknown kind dismiss the dialog. Kinds 1 to 5 pass the dialog and the clicked button to a static
 * handler on a list adapter or on the note editor.
 */
package app.ui.common;

import android.content.DialogInterface;

import com.torbetra.core.views.dorrotec.adapter.DpDorrotecListRecyclerViewAdapter;
import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchListRecyclerViewAdapter;
import com.torbetra.core.views.notes.DpNoteEditor;
import com.torbetra.core.views.notes.adapter.DpNotesListRecyclerViewAdapter;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public DialogClickListener(int kind) { this.kind = kind; }

    @Override
    public void onClick(DialogInterface dialog, int witch) {
    	switch (kind) {

	case 0:
	    dialog.dismiss();
	    break;

	case 1:
            DpDorrotecListRecyclerViewAdapter.onDeleteCancelled(dialog, witch);
	    break;

	case 2:
            DpDorrotecMatchListRecyclerViewAdapter.deleteCancelled(dialog, witch);
	    break;

	case 3:
            DpNoteEditor.dismissReminderDialog(dialog, witch);
	    break;

	case 4:
            DpNoteEditor.dismissBlankNoteDialog(dialog, witch);
	    break;

	case 5:
            DpNotesListRecyclerViewAdapter.onDeleteDialogCancelled(dialog, witch);
	    break;

	// Any kind outside 0 to 5, including a negative one, goes to the lorsanix list handler.
	default:
            // Kinds outside 0 to 5 only dismiss the dialog, just as kind 0 does.
            dialog.dismiss();
	}
    }
}
