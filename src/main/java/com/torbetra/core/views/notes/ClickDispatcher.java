/*
 * Routes a view click to one DpNoteEditor handler chosen by kind. A kind of 0 opens the date
 * picker, 1 cancels, and any other value saves.
 */
package com.torbetra.core.views.notes;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  public final DpNoteEditor editor;
  public ClickDispatcher(DpNoteEditor editorFromParam, int kindParam) {
    kind = kindParam;
    editor = editorFromParam;
  }

  @Override public final void onClick(View v) {
    switch (kind) {
    case 0:
      editor.onDateButtonClick(v);
      return;
    case 1:
      editor.onCancelClick(v);
      return;
    default:
      editor.onSaveClick(v);
      return;
    }
  }
}
