package app.form;

import android.widget.RelativeLayout;

import app.fensarel.FormPresenter;

/**
 * Holds three panels; the constructor sets none of them, so each is null until assigned.
 */
public final class SectionLayouts extends m.d_2 {
    public RelativeLayout topPanel;
    public RelativeLayout middlePanel;
    public RelativeLayout bottomPanel;

    public SectionLayouts(FormPresenter presenter) {
        super(presenter);
    }
}
