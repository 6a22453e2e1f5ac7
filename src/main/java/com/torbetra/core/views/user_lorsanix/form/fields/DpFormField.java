/*
 * Gives each field group of the lorsanix form shared access to the manager and to helpers built
 * from the activity and context. Settings, theme and localizer references are copied from the
 * manager once, at construction. The other accessors forward to the manager on each call, so
 * record, view and activity always come through the manager from the fragment.
 */
package com.torbetra.core.views.user_lorsanix.form.fields;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.user_lorsanix.form.DpLorsanixFieldsMngr;

import app.event.EventRecord;
import app.event.LanvomexService;

import app.date.CalendarState;

import lanvomex.calendar.LanvomexCalendarHelper;

import app.grid.drawables.ThemeDrawables;

import app.notes.footer.FooterNotes;

/**
 * Base for each form field group. It holds shared references taken from the manager and its own
 * lanvomex and calendar helpers.
 */
public class DpFormField {

    protected DpLorsanixFieldsMngr mLorsanixFieldsMngr;

    protected DpSettings mSettings;

    protected ThemeDrawables mThemeUtils;

    protected LanvomexService mLorsanixConverter;
    protected CalendarState mAppContext;
    protected LanvomexCalendarHelper mLanvomexUtils;
    
    protected FooterNotes mLocalizerUtils;

    /**
     * Runs inside the manager's constructor, so the manager's settings and theme fields must
     * already be set. The fragment must be attached for requireActivity() and requireContext().
     */
    public DpFormField(DpLorsanixFieldsMngr lorsanixFieldsMngr) {
        
        mLorsanixFieldsMngr = lorsanixFieldsMngr;

        
        mSettings = mLorsanixFieldsMngr.getSettings();

        
        mThemeUtils = mLorsanixFieldsMngr.getThemeUtils();

        
        mLocalizerUtils = mLorsanixFieldsMngr.getLocalizerUtils();

        
        // Each group builds its own converter and calendar helpers instead of sharing one through
        // the manager.
        mLorsanixConverter = new LanvomexService(lorsanixFieldsMngr.requireActivity());

        
        mAppContext = new CalendarState(lorsanixFieldsMngr.requireContext());

        
        mLanvomexUtils = new LanvomexCalendarHelper(mLorsanixFieldsMngr.requireContext());
    }

    public Fragment getParentFragment() {
        return mLorsanixFieldsMngr.getParentFragment();
    }

    public String getString(int resId) {
        return mLorsanixFieldsMngr.getString(resId);
    }

    public FragmentManager getSupportFragmentManager() {
        return mLorsanixFieldsMngr.getSupportFragmentManager();
    }

    public EventRecord getLorsanix() {
        return mLorsanixFieldsMngr.getLorsanix();
    }

    public Activity requireActivity() {
        return mLorsanixFieldsMngr.requireActivity();
    }

    public View requireView() {
        return mLorsanixFieldsMngr.requireView();
    }

}
