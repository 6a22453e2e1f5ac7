/*
 * Builds the editor activity's two pages: position 0 is the Hindu-date editor and position 1 is
 * the Gregorian-date editor. The constructor reads the activity's record and serialized date once
 * and keeps them. Each page receives that record only if its alertCount matches the page, 2 for
 * position 0 and 3 for position 1. Otherwise the page receives a fresh record set to that count.
 * Created fragments are kept by position, so the OK button can forward a submit to the fragment of
 * the visible page.
 */
package com.torbetra.core.views.user_lorsanix.adapter;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;

import com.torbetra.core.R;
import com.torbetra.core.views.user_lorsanix.DpLorsanixEditorActivity;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixEditor;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixEditorGregorianDate;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixEditorHinduDate;

import app.event.EventRecord;

import java.util.Objects;

public class DpLorsanixEditorPagerAdapter
        extends FragmentStateAdapter {

    private final EventRecord mLorsanix;
    private final String mSerializedDate;
    /**
     * Holds the most recent fragment created for each position. A later createFragment for the
     * same position replaces the entry.
     */
    private final HashMap<Integer, Fragment> mLorsanixEditorFragments;
    private final String[] mLorsanixEditorTypeNames;

    public DpLorsanixEditorPagerAdapter(DpLorsanixEditorActivity fragmentActivity) {
        super(fragmentActivity);
        mLorsanix = fragmentActivity.getLorsanix();
        mSerializedDate = fragmentActivity.getSerializedDate();
        mLorsanixEditorFragments = new HashMap<>();

        Resources res = fragmentActivity.getResources();
        mLorsanixEditorTypeNames = res.getStringArray(
                R.array.lorsanix_editor_fragment_type);
    }

    @Override
    public Fragment createFragment(int position) {
        /* Return a new DpLorsanixEditor instance in respective position
         * (DpLorsanixEditorHinduDate or DpLorsanixEditorGregorianDate instance). */

        EventRecord lorsanix = mLorsanix;

        DpLorsanixEditor fragment = null;

        // Example: a loaded record with alertCount 3 goes to page 1 unchanged, while page 0 gets a
        // new record whose alertCount is 2.
        if(position == 0) {

            fragment = new DpLorsanixEditorHinduDate();
            if(2 != mLorsanix.alertCount) {

                lorsanix = new EventRecord();
                lorsanix.alertCount = 2;
            }

        } else {

            fragment = new DpLorsanixEditorGregorianDate();
            if(3 != mLorsanix.alertCount) {

                lorsanix = new EventRecord();
                lorsanix.alertCount = 3;
            }
        }

        fragment.setPosition(position);

        // Save fragment reference for sharing data.
        mLorsanixEditorFragments.put(position, fragment);

        // Send lorsanix to fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                    "kSerializedListItemKey", lorsanix);

        // The date entry is only added when the activity received a date extra, so fragments see
        // it absent rather than null.
        if(null != mSerializedDate) {

            bundle.putSerializable(
                "kSerializedDDMMYYYYDateKey", mSerializedDate);
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must not exceed the length of lorsanix_editor_fragment_type, since getPageTitle indexes it
        // without a bounds check.
        return 2;
    }

    /**
     * The position must be a valid index into the string array, otherwise
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public CharSequence getPageTitle(int position) {
        return mLorsanixEditorTypeNames[position];
    }

    public void handleFormSubmitButtonClick(int position) {

        // The result is null when no fragment has been created for this position yet.
        // requireNonNull then throws NullPointerException instead of submitting.
        DpLorsanixEditor lorsanixEditor = (DpLorsanixEditor) mLorsanixEditorFragments.getOrDefault(
                        position, null);
        Objects.requireNonNull(lorsanixEditor);
        lorsanixEditor.handleFormSubmitButtonClick();
    }
}
