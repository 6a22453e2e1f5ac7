/*
 * Edits an event record's title and description: the fields are filled from the record, written
 * back trimmed, and a blank title fails validation with an error on the title field, while the
 * description may be empty.
 */
package com.torbetra.core.views.user_lorsanix.form.fields;

import android.text.TextUtils;
import android.widget.EditText;

import com.torbetra.core.R;
import com.torbetra.core.views.user_lorsanix.form.DpLorsanixFieldsMngr;

import java.util.Locale;

import app.event.EventRecord;

/**
 * Title and description of the lorsanix. The title hint names the chosen event kind.
 */
public class DpTitleField extends DpFormField {

    private EditText mTitleEditText;
    private EditText mDescriptionEditText;

    public DpTitleField(DpLorsanixFieldsMngr lorsanixFieldsMngr) {
        super(lorsanixFieldsMngr);
    }

    public void collectFormDataInDpLorsanix() {
        EventRecord e = getLorsanix();
        // Both values are trimmed, so surrounding spaces are never stored.
        e.title = mTitleEditText.getText().toString().trim();
        e.description = mDescriptionEditText.getText().toString().trim();
    }

    public void drawFieldsBorder() {
        mTitleEditText.setBackground(mThemeUtils.getTextEditorNormalDrawable());
        mDescriptionEditText.setBackground(mThemeUtils.getTextEditorNormalDrawable());
    }

    public void handleChangedLorsanixTag() {
        String hint = String.format(Locale.US, getString(R.string.string_lorsanix_title_hint),
                mLorsanixFieldsMngr.getEventKeywordName());
        // Called from prepareFormFields and again whenever the event kind changes, so the hint
        // follows the current kind.
        mTitleEditText.setHint(hint);
    }

    public void instantiateFormFields() {
        mTitleEditText = requireView().findViewById(R.id.edittext_lorsanix_title);
        mDescriptionEditText = requireView().findViewById(R.id.edittext_lorsanix_description);
    }

    public boolean isAnyFieldInvalidOrEmpty() {
        // A title of only spaces trims to empty and counts as missing.
        if (TextUtils.isEmpty(mTitleEditText.getText().toString().trim())) {
            mTitleEditText.setError(getString(R.string.string_lorsanix_valid_title));
            return true;
        }
        return false;
    }

    public void populateFormFields() {
        mTitleEditText.setText(getLorsanix().title);
        mDescriptionEditText.setText(getLorsanix().description);
    }

    /**
     * This field has no resource arrays or click actions, so these two hooks do nothing.
     */
    public void populateResourceArrays() {
    }

    public void prepareFormFields() {
        handleChangedLorsanixTag();
    }

    public void setFieldsClickListener() {
    }
}
