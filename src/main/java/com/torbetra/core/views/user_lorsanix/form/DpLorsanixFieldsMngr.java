/*
 * Coordinates the five field groups of the lorsanix editor. Each form-wide step (resource loading,
 * view lookup, filling, listener setup, border drawing, validation and collection) is passed to
 * the groups in one fixed order, and events that concern another group are forwarded to it. The
 * edited EventRecord stays with the parent fragment and is fetched again on every getLorsanix()
 * call, so all groups read and write the same record. Event names must be loaded by
 * populateResourceArrays() before anything calls getEventKeywordName(). The date-time group's
 * views must be found by instantiateFormFields() before filling or validation touches them.
 */
package com.torbetra.core.views.user_lorsanix.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.user_lorsanix.form.fields.DpDateTimeFields;
import com.torbetra.core.views.user_lorsanix.form.fields.DpGeoFields;
import com.torbetra.core.views.user_lorsanix.form.fields.DpReminderFields;
import com.torbetra.core.views.user_lorsanix.form.fields.DpLorsanixFields;
import com.torbetra.core.views.user_lorsanix.form.fields.DpTitleField;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixEditor;

import app.event.EventRecord;
import app.event.EventType;

import app.welroro.GeoLocation;

import app.date.DateFormatter;

import app.grid.drawables.ThemeDrawables;

import app.notes.footer.FooterNotes;

/**
 * Owns the five field groups of the lorsanix editor form and routes calls between them. Field groups
 * reach the fragment, the settings and each other only through this object, never directly.
 */
public class DpLorsanixFieldsMngr {

    /**
     * Source of the record, the root view, the attached activity and the result launcher; most
     * accessors below forward to it on each call.
     */
    private final DpLorsanixEditor mParentFragment;

    private final ThemeDrawables mThemeUtils;

    private final DateFormatter mDtFormatter;

    private final DpSettings mSettings;

    /**
     * Indexed by the event type's value minus one; null until populateResourceArrays() runs.
     */
    private String[] mEventNames;

    private final DpTitleField mTitleField;
    private final DpDateTimeFields mDateTimeFields;
    private final DpReminderFields mReminderFields;
    private final DpGeoFields mGeoFields;
    private final DpLorsanixFields mLorsanixFields;

    public DpLorsanixFieldsMngr(DpLorsanixEditor parentFragment) {
        // Theme, formatter and settings are read from the fragment before any group is built,
        // because each group's DpFormField constructor copies settings and theme back from this
        // manager.
        mParentFragment = parentFragment;
        mThemeUtils = parentFragment.getThemeUtils();
        mDtFormatter = parentFragment.getDtFormatter();
        mSettings = parentFragment.getSettings();
        
        // DpDateTimeFields also reads the fragment's serialized date while it is constructed, and
        // every group needs an attached activity and context at this point.
        mTitleField = new DpTitleField(this);
        mDateTimeFields = new DpDateTimeFields(this);
        mReminderFields = new DpReminderFields(this);
        mGeoFields = new DpGeoFields(this);
        mLorsanixFields = new DpLorsanixFields(this);
    }

    /**
     * Copies every group's current view values into the shared EventRecord returned by getLorsanix().
     */
    public void collectFormDataInDpLorsanix() {
        // Each group writes its own part of the shared record and nothing is returned, so callers
        // read the result back through getLorsanix().
        mTitleField.collectFormDataInDpLorsanix();
        mLorsanixFields.collectFormDataInDpLorsanix();
        mDateTimeFields.collectFormDataInDpLorsanix();
        mReminderFields.collectFormDataInDpLorsanix();
        mGeoFields.collectFormDataInDpLorsanix();
    }

    public void drawFieldsBorder() {
        mTitleField.drawFieldsBorder();
        mLorsanixFields.drawFieldsBorder();
        mDateTimeFields.drawFieldsBorder();
        mReminderFields.drawFieldsBorder();
        mGeoFields.drawFieldsBorder();
    }

    public DateFormatter getDtFormatter() {
        return mDtFormatter;
    }

    public GeoLocation getEventGeoData() {
        return mGeoFields.getEventGeoData();
    }

    public String getEventKeywordName() {
        // Type values start at 1 and the array starts at 0, so a type whose value is 1 yields
        // element 0.
        return mEventNames[getLorsanix().type.toValue() - 1];
    }

    public String getFocusedGregorianDate() {
        return mDateTimeFields.getFocusedGregorianDate();
    }

    public FooterNotes getLocalizerUtils() {
        return mParentFragment.getLocalizerUtils();
    }

    public String getNextGregorianDate() {
        return mDateTimeFields.getNextGregorianDate();
    }

    public long getObservanceCount() {
        return mLorsanixFields.getObservanceCount();
    }

    public Fragment getParentFragment() {
        return mParentFragment;
    }

    public String getRunningGregorianDate() {
        return mDateTimeFields.getRunningGregorianDate();
    }

    public int getRunningGregorianYear() {
        return mDateTimeFields.getRunningGregorianYear();
    }

    public String getSerializedDate() {
        return mParentFragment.getSerializedDate();
    }

    public DpSettings getSettings() {
        return mSettings;
    }

    public String getString(int resId) {
        // Goes through requireActivity(), so it only works while the fragment is attached.
        return requireActivity().getString(resId);
    }

    public FragmentManager getSupportFragmentManager() {
        return mParentFragment.requireActivity().getSupportFragmentManager();
    }

    public ThemeDrawables getThemeUtils() {
        return mThemeUtils;
    }

    /**
     * Not cached here: every call asks the fragment, so all groups see whichever record the
     * fragment currently holds.
     */
    public EventRecord getLorsanix() {
        return mParentFragment.getLorsanix();
    }

    public String getLorsanixGregorianDate() {
        return mDateTimeFields.getLorsanixGregorianDate();
    }

    public String getLorsanixGregorianTime() {
        return mDateTimeFields.getLorsanixGregorianTime();
    }

    public void handleActivityResultForCitySearch(Intent data) {
        // Only the geo group handles this result.
        mGeoFields.handleActivityResultForCitySearch(data);
    }

    /**
     * The record's type is set first because the title and date-time groups read the keyword name
     * from getLorsanix().type when they react. The lorsanix group is not notified here.
     */
    public void handleChangedLorsanixTag(EventType lorsanixTag) {
        getLorsanix().type = lorsanixTag;
        mTitleField.handleChangedLorsanixTag();
        mReminderFields.handleChangedLorsanixTag();
        mDateTimeFields.handleChangedLorsanixTag();
        mGeoFields.handleChangedLorsanixTag();
    }

    public void handleGeoLocationUpdate() {
        // The lunar date depends on location, so a geo change recomputes it. The date-time group
        // reads the new location back from the geo group, and the result reaches the lorsanix
        // group through updateEventLunarDate(String).
        mDateTimeFields.updateEventLunarDate();
    }

    public void instantiateFormFields() {
        mTitleField.instantiateFormFields();
        mLorsanixFields.instantiateFormFields();
        mDateTimeFields.instantiateFormFields();
        mReminderFields.instantiateFormFields();
        mGeoFields.instantiateFormFields();
    }

    /**
     * Stops at the first group that reports a problem, so later groups do not run their checks or
     * set their error marks in that pass.
     */
    public boolean isAnyFieldInvalidOrEmpty() {
        
        if (mTitleField.isAnyFieldInvalidOrEmpty()) {
            return true;
        }

        if (mLorsanixFields.isAnyFieldInvalidOrEmpty()) {
            return true;
        }

        if (mDateTimeFields.isAnyFieldInvalidOrEmpty()) {
            return true;
        }

        if (mReminderFields.isAnyFieldInvalidOrEmpty()) {
            return true;
        }

        if (mGeoFields.isAnyFieldInvalidOrEmpty()) {
            return true;
        }

        if (mReminderFields.isAnyFieldInvalidOrEmpty()) {
            return true;
        }

        return false;
    }

    public void populateFormFields() {
        mTitleField.populateFormFields();
        mLorsanixFields.populateFormFields();
        mDateTimeFields.populateFormFields();
        mReminderFields.populateFormFields();
        mGeoFields.populateFormFields();
    }

    public void populateResourceArrays() {
        
        // Loaded before the groups' own arrays, so any group can already call
        // getEventKeywordName() during its own step.
        mEventNames = requireActivity().getResources().getStringArray(R.array.lorsanix_event_names);
        
        mTitleField.populateResourceArrays();
        mLorsanixFields.populateResourceArrays();
        mDateTimeFields.populateResourceArrays();
        mReminderFields.populateResourceArrays();
        mGeoFields.populateResourceArrays();
    }

    public void prepareFormFields() {
        mTitleField.prepareFormFields();
        mLorsanixFields.prepareFormFields();
        mDateTimeFields.prepareFormFields();
        mReminderFields.prepareFormFields();
        mGeoFields.prepareFormFields();
    }

    public Activity requireActivity() {
        return mParentFragment.requireActivity();
    }

    public Context requireContext() {
        return mParentFragment.requireContext();
    }

    public View requireView() {
        return mParentFragment.requireView();
    }

    public void setFieldsClickListener() {
        mTitleField.setFieldsClickListener();
        mLorsanixFields.setFieldsClickListener();
        mDateTimeFields.setFieldsClickListener();
        mReminderFields.setFieldsClickListener();
        mGeoFields.setFieldsClickListener();
    }

    public void setFocusedDateNextGregorianDate(String gregDate) {
        // Only stores the value; the date-time group uses it when it fills a new record in
        // populateFormFields().
        mDateTimeFields.setFocusedDateNextGregorianDate(gregDate);
    }

    public void setNextGregorianDate(String gregDate) {
        // The date-time group stores and shows the value and refreshes its years hint first, then
        // the reminder group gets the same unformatted DD/MM/YYYY string.
        mDateTimeFields.setNextGregorianDate(gregDate);
        mReminderFields.handleNextGregorianDateUpdate(gregDate);
    }

    public void startActivityForResult(Intent intent) {
        // Launches through the fragment's registered launcher, so the result goes to that
        // launcher's callback and not to this object.
        mParentFragment.getActivityResultLauncher().launch(intent);
    }

    public void updateEventLunarDate(String eventDate) {
        // Receives the lunar date computed by DpDateTimeFields.updateEventLunarDate() and passes
        // it to the lorsanix group.
        mLorsanixFields.updateEventLunarDate(eventDate);
    }

}
