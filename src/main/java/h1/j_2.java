/*
 * Watches edits to an EditText and hands changed text to the shared l_2 object when its state
 * allows, or registers a per-field callback object otherwise. The static helper reprocesses a
 * whole field and restores its selection.
 */
package h1;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import f1.l_2;

import n.t3_2;

public final class j_2 implements TextWatcher {
    public final EditText z;
    public final boolean A;
    public boolean C = true;

    /**
     * Created lazily for this field on the first call that needs registration, then reused.
     */
    public t3_2 B;


    public j_2(EditText z) {
        this.z = z;
        A = false;
        C = true;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Work happens only outside the layout editor, while C is true and l_2.j is non-null (A is
        // final and false, so it adds nothing), for edits that inserted at least as many
        // characters as they replaced, on Spannable text.
        if ((!z.isInEditMode() && C) &&
            (A || l_2.j != null) &&
            i1 <= i2 && charSequence instanceof Spannable s) {

            final int loadState = l_2.a().b();

            // State 1 processes the changed range; states 0 and 3 register the callback.
            switch (loadState) {
                case 1:
                    // Only the inserted span is processed: inserting 3 characters at index 10
                    // gives i = 10 and i2 = 3, so the range is 10 to 13.
                    l_2.a().f(i, i + i2, s);
                    break;

                case 0:
                case 3:
                    l_2 emojiCompat = l_2.a();

                    // Reusing B means repeated edits register the same object; any state other
                    // than 0, 1 or 3 leaves the text untouched.
                    if (B == null) {
                        B = new t3_2(z);
                    }

                    emojiCompat.g(B);
                    break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }


    /**
     * Does nothing unless the state is 1, the field is non-null and it is attached to a window.
     */
    public static void a(EditText editText, int loadState) {

        // Process the whole text again and keep the selection.
        if ((loadState == 1) &&
            (editText != null) &&
            editText.isAttachedToWindow()) {

            final Editable editable = editText.getEditableText();

            final int selStart = Selection.getSelectionStart(editable);
            final int selEnd = Selection.getSelectionEnd(editable);

            final l_2 emojiCompat = l_2.a();
            // A null editable is passed on with length 0.
            emojiCompat.f(0, editable == null ? 0 : editable.length(), editable);

            // Selection getters return -1 when absent, so only valid ends are restored, preferring
            // the full range.
            if (selStart >= 0 && selEnd >= 0) {
                Selection.setSelection(editable, selStart, selEnd);

            } else if (selStart >= 0) {
                Selection.setSelection(editable, selStart);

            } else if (selEnd >= 0) {
                Selection.setSelection(editable, selEnd);
            }
        }

    }
}
