package com.torbetra.core.views.user_lorsanix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetra.core.views.common.fragment.DpFragment;
import com.torbetra.core.views.user_lorsanix.form.DpLorsanixFieldsMngr;

import app.date.DateFormatter;
import app.event.EventRecord;
import app.support.CompatUtils2;
import app.lorsanix.LorsanixRepository;

/**
 * Base fragment for editing a lorsanix. Subclasses supply the layout of the form.
 */
public class DpLorsanixEditor extends DpFragment {
    
    /**
     * View of the fragment inflated from R.layout.
     */
    protected View mInflatedView;
    
    /**
     * Manages the form fields of this editor.
     */
    protected DpLorsanixFieldsMngr mLorsanixFieldsMngr;
    
    /**
     * Lorsanix being edited, read from the fragment arguments in {@link #extractBundleData()}.
     */
    protected EventRecord mLorsanix;
    
    /**
     * Serialized DDMMYYYY date passed in the fragment arguments.
     */
    protected String mSerializedDate;
    
    /**
     * Page position of this fragment, set through {@link #setPosition(int)}.
     */
    protected int mPagePosition;
    
    /**
     * Database manager for the lorsanix records.
     */
    protected LorsanixRepository mLorsanixDBMngr;
    
    /**
     * DtFormatter is used to format date or time.
     */
    protected DateFormatter mDtFormatter;
    
    /**
     * Reads the lorsanix and the serialized date from the fragment arguments, if any.
     */
    private void extractBundleData() {
        // Without arguments, mLorsanix and mSerializedDate are both left null.
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The same key carries the lorsanix back to the parent activity in saveLorsanixIntoDatabase.
            mLorsanix = (EventRecord) CompatUtils2.getSerializable(
                    bundle,
                    "kSerializedListItemKey",
                    EventRecord.class
            );
            
            mSerializedDate = bundle.getString("kSerializedDDMMYYYYDateKey");
        }
    }
    
    /**
     * Getter for the variable mDtFormatter.
     *
     * @return Stored value in the variable mDtFormatter.
     */
    public DateFormatter getDtFormatter() {
        return mDtFormatter;
    }
    
    /**
     * Getter for the variable mSerializedDate.
     *
     * @return Stored value in the variable mSerializedDate.
     */
    public String getSerializedDate() {
        return mSerializedDate;
    }
    
    /**
     * Getter for the variable mLorsanix.
     *
     * @return Stored value in the variable mLorsanix.
     */
    public EventRecord getLorsanix() {
        return mLorsanix;
    }
    
    /**
     * Getter for the variable mInflatedView.
     *
     * @return Stored value in the variable mInflatedView.
     */
    @Override
    public View getView() {
        // Returns the view stored by the subclass's onCreateView rather than the framework's own
        // field, so it is null until a subclass has set mInflatedView.
        return mInflatedView;
    }
    
    /**
     * Collects the form data into the lorsanix and saves it, unless a field is invalid or empty.
     */
    public void handleFormSubmitButtonClick() {
        // An invalid or empty field stops everything here: nothing is collected, saved or
        // returned, and the editor stays open.
        if(!mLorsanixFieldsMngr.isAnyFieldInvalidOrEmpty()) {
            mLorsanixFieldsMngr.collectFormDataInDpLorsanix();
            saveLorsanixIntoDatabase();
        }
    }
    
    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned, but
     * before any saved state has been restored in to the view.
     *
     * @param view               The View returned by onCreateView(LayoutInflater, ViewGroup,
     *                           Bundle).
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *                           saved state as given here.
     */
    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments, repository and formatter are set before DpLorsanixFieldsMngr is built, so
        // getLorsanix, getSerializedDate and getDtFormatter already return their values while the
        // manager prepares and fills the fields.
        extractBundleData();
        mLorsanixDBMngr = new LorsanixRepository(mParentActivity);
        mDtFormatter = new DateFormatter(getContext());
        mLorsanixFieldsMngr = new DpLorsanixFieldsMngr(this);
        // Fields are instantiated first, then bordered, given their resource arrays, prepared and
        // populated. Click listeners are attached last, once the fields hold their values.
        mLorsanixFieldsMngr.instantiateFormFields();
        mLorsanixFieldsMngr.drawFieldsBorder();
        mLorsanixFieldsMngr.populateResourceArrays();
        mLorsanixFieldsMngr.prepareFormFields();
        mLorsanixFieldsMngr.populateFormFields();
        mLorsanixFieldsMngr.setFieldsClickListener();
    }
    
    /**
     * Hands the lorsanix back to the parent activity as its result and closes it. The request code is
     * 1 for a lorsanix that already has an id and 2 otherwise.
     */
    public void saveLorsanixIntoDatabase() {

        int requestCode = mLorsanix.localId > 0 ? 1 : 2;
            
        // Nothing is written to a database here. The record travels back in the result intent, and
        // finishing the activity closes the editor.
        Intent intent = new Intent();
        intent.putExtra("kRequestCode", requestCode);
        intent.putExtra("kSerializedListItemKey", mLorsanix);
        mParentActivity.setResult(Activity.RESULT_OK, intent);
        mParentActivity.finish();
    }
    
    /**
     * Setter for the variable mPagePosition.
     *
     * @param position Parameter which is to be set to the variable mPagePosition.
     */
    public void setPosition(int position) {
        mPagePosition = position;
    }
}
