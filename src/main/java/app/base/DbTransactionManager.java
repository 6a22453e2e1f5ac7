package app.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.fensarel.FormPresenter;
import app.form.ErrorClearingWatcher;
import app.grid.drawables.ThemeDrawables;
import dorrotec.form.DorrotecFormFragment;

/**
 * Base of the dorrotec form's sections (FormFieldHolder, DateTimePickerField, GeoFormFragment,
 * SectionLayouts): the presenter's owner is the DorrotecFormFragment, and mAdvancePanel is its
 * AdvanceOptionsPanel. The same merged class also carried two library roles that FormFieldHolder
 * overrides: a Room shared statement (n is its query) and the androidx.collection map/set view
 * callbacks (d to l).
 */
public abstract class DbTransactionManager extends SharedSQLiteStatement {
    public Object themeDrawables;
    public Object presenter;
    public Object mAdvancePanel;

    protected DbTransactionManager() {
        super(null);
    }

    protected DbTransactionManager(RoomDatabase database) {
        super(database);
    }

    protected DbTransactionManager(FormPresenter presenter) {
        super(null);
        this.presenter = presenter;
        this.themeDrawables = presenter.dataSource;
        this.mAdvancePanel = presenter.sectionGroup;
    }

    /**
     * Keeps the soft keyboard away from a field whose value comes from a picker.
     */
    public static void disableSoftInput(EditText field) {
        field.setShowSoftInputOnFocus(false);
    }

    public final DorrotecFormFragment getFormFragment() {
        return (DorrotecFormFragment) ((FormPresenter) presenter).owner;
    }

    public final View requireRootView() {
        return getFormFragment().requireView();
    }

    public final Context getFormContext() {
        return getFormFragment().requireContext();
    }

    public final Activity requireHostActivity() {
        return getFormFragment().requireActivity();
    }

    public final String resolveString(int resId) {
        return getFormFragment().getString(resId);
    }

    /**
     * Clears the field's error mark as soon as its text changes; adjustSoftInput keeps the
     * keyboard hidden for fields filled from pickers.
     */
    public final void setupField(EditText field, boolean adjustSoftInput) {
        field.addTextChangedListener(new ErrorClearingWatcher(this, field, adjustSoftInput));
    }

    public final void showError(EditText field, String message) {
        field.setBackground(((ThemeDrawables) themeDrawables).getTextEditorErrorDrawable());
        field.setError(message);
        field.requestFocus();
    }

    @Override
    protected final String createQuery() {
        return n();
    }

    public String n() {
        throw new UnsupportedOperationException("not a statement");
    }

    public void d() {
        throw new UnsupportedOperationException("not a collection");
    }

    public Object e(int index, int offset) {
        throw new UnsupportedOperationException("not a collection");
    }

    public ArrayMap f() {
        throw new UnsupportedOperationException("not a collection");
    }

    public int g() {
        throw new UnsupportedOperationException("not a collection");
    }

    public int h(Object object) {
        throw new UnsupportedOperationException("not a collection");
    }

    public int i(Object object) {
        throw new UnsupportedOperationException("not a collection");
    }

    public void j(Object object, Object value) {
        throw new UnsupportedOperationException("not a collection");
    }

    public void k(int index) {
        throw new UnsupportedOperationException("not a collection");
    }

    public Object l(int index, Object object) {
        throw new UnsupportedOperationException("not a collection");
    }
}
