/*
 * Presenter-bound holder of the previous, next and submit button containers. ActionClickListener
 * reaches the FormPresenter through this holder's presenter field.
 */
package app.form;

import android.widget.RelativeLayout;

import app.base.DbTransactionManager;
import app.fensarel.FormPresenter;

public final class SectionLayouts extends DbTransactionManager {
    public RelativeLayout previousButtonContainer;
    public RelativeLayout nextButtonContainer;
    public RelativeLayout submitButtonContainer;

    public SectionLayouts(FormPresenter presenter) {
        super(presenter);
    }
}
