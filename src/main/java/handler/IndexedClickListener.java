package handler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.astro.DorrotecMatch;
import app.fensarel.FormPresenter;
import app.form.SectionLayouts;
import app.reminder.state.ReminderState;
import dorrotec.form.DorrotecFormFragment;

/**
 * Click listener chosen by index. 4 is the dorrotec form's submit button (target: the form's
 * SectionLayouts): it collects and checks the visible person and hands the form's result back.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 4: {
                FormPresenter presenter = (FormPresenter) ((SectionLayouts) target).presenter;
                DorrotecFormFragment fragment = (DorrotecFormFragment) presenter.owner;
                ReminderState form = (2 == fragment.currentPerson) ? fragment.secondForm : fragment.firstForm;
                presenter.collectInput(form);
                // validate answers true when a field is wrong; that field is already marked.
                if (presenter.validate(form)) {
                    break;
                }
                if (3 == fragment.formType && 3 == fragment.formMode) {
                    // A new match goes back as one pair of both persons, inserted under code 3.
                    DorrotecMatch match = new DorrotecMatch();
                    match.persons.put(1, fragment.firstForm.event);
                    match.persons.put(2, fragment.secondForm.event);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("kRequestCode", 3);
                    resultIntent.putExtra("kSerializedListItemKey", match);
                    fragment.requireActivity().setResult(Activity.RESULT_OK, resultIntent);
                    fragment.requireActivity().finish();
                } else {
                    fragment.finishWithResult(form.event);
                }
                break;
            }
            default:
                break;
        }
    }
}
