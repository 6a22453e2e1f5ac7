/*
 * Click handler for the form's navigation buttons. In either mode it first has the presenter
 * collect the current field values into the given ReminderState. Mode 0 then tells the owning
 * DorrotecFormFragment to show the first-person page. Any other mode runs validate and shows the
 * second-person page only when validate returns false.
 */
package app.form;

import app.fensarel.FormPresenter;
import app.reminder.state.ReminderState;
import dorrotec.form.DorrotecFormFragment;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final ReminderState item;
    public final SectionLayouts holder;


    public ActionClickListener(SectionLayouts sectionLayoutHolder, ReminderState item, int mode) {
        this.mode = mode;
        this.holder = sectionLayoutHolder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        ReminderState item = this.item;
        SectionLayouts sectionLayouts = this.holder;
        // mode is fixed at construction, so each listener always takes the same branch.
        switch (mode) {
            case 0:
                ((FormPresenter) sectionLayouts.presenter).collectInput(item);
                ((DorrotecFormFragment) ((FormPresenter) sectionLayouts.presenter).owner).showFirstPerson();
                break;
            default:
                ((FormPresenter) sectionLayouts.presenter).collectInput(item);
                if (!((FormPresenter) sectionLayouts.presenter).validate(item)) {
                    ((DorrotecFormFragment) ((FormPresenter) sectionLayouts.presenter).owner).showSecondPerson();
                    break;
                }
                break;
        }
    }
}
