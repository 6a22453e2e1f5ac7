/*
 * Handles clicks on the notes popup menu by opening a notes list or an editor for one date. The
 * owning NotesPopupMenu supplies the activity and the result launcher, and the date text given at
 * construction goes into each intent as an extra.
 */
package notes.popup;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.notes.DpNoteEditor;
import com.torbetra.core.views.notes.DpNotesListActivity;
import com.torbetra.core.views.user_lorsanix.DpLorsanixEditorActivity;

/**
 * Defines notes popup click handling.
 */
public final class NotesPopupListener implements PopupMenu.OnMenuItemClickListener {
  public final NotesPopupMenu owner;
  public final String dateText;

  public NotesPopupListener(NotesPopupMenu owner, String dateText) {
    this.owner = owner;
    this.dateText = dateText;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    NotesPopupMenu owner = this.owner;
    int itemId = item.getItemId();
    DpActivity baseActivity = owner.baseActivity;
    String dateTextDDMMYYYY = this.dateText;
    // Stays true for the three known item ids; any other id returns false, reporting the click as
    // not consumed.
    boolean handled = true;

    // Show all notes for date.
    if (R.id.action_show_notes == itemId) {
      Intent intent = new Intent(baseActivity, DpNotesListActivity.class);

      intent.putExtra("kSerializedDDMMYYYYDateKey", dateTextDDMMYYYY);

      // The list screen is started directly and returns no result, while both editor screens below
      // go through the launcher so their results come back.
      owner.activity.startActivity(intent);
    } else if (R.id.action_add_note == item.getItemId()) {
      // Add a note for given date.
      Intent intent = new Intent(baseActivity, DpNoteEditor.class);

      intent.putExtra("kSerializedDDMMYYYYDateKey", dateTextDDMMYYYY);

      owner.launcher.launch(intent);
    } else if (R.id.action_add_lorsanix == item.getItemId()) {
      // Add lorsanix for given date.
      Intent intent = new Intent(baseActivity, DpLorsanixEditorActivity.class);

      intent.putExtra("kSerializedDDMMYYYYDateKey", dateTextDDMMYYYY);

      owner.launcher.launch(intent);
    } else {
      handled = false;
    }

    return handled;
  }
}
