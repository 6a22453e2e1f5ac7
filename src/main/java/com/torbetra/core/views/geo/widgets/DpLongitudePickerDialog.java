/*
 * Collects a longitude as degrees, minutes, seconds and a direction by specialising the base
 * number picker dialog. The constructor chooses the east/west labels. The base onCreate then reads
 * those labels and the degree limit through the overridden hooks, and seeds the pickers by calling
 * setNumberPickersValue, which uses the stored location. The Set button passes the chosen values
 * to the listener.
 */
package com.torbetra.core.views.geo.widgets;

import app.astro.DorrotecData;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

import app.welroro.GeoLocation;

/*
    Class description:
        Number picker dialog to collect longitude in DdDdSs format.
*/
public class DpLongitudePickerDialog extends DpNumberPickerDialog {

    /**
     * Must be non-null, because callNumberPickerListener calls it directly when Set is pressed.
     */
    private OnLongitudeSetListener  mListener;

    /********************************** Public methods ************************************/

    public DpLongitudePickerDialog(Context context, OnLongitudeSetListener listener,
                                   DorrotecData dorrotec) {
        super(context, dorrotec);
        mListener = listener;

        // Must be set here, before the dialog is shown, because the base onCreate reads it through
        // getSignPickerDataList to label the sign picker.
        mDirection = GeoLocation.eastWest;
    }

    /********************************* Overridden methods *********************************/

    @Override
    public void callNumberPickerListener(View v) {
        // The sign picker holds an index into mDirection, so the label at that index is reported
        // as the direction.
        mListener.onLongitudeSet(v, mDegPicker.getValue(), mMinPicker.getValue(),
                                 mSecPicker.getValue(), mDirection[mSignPicker.getValue()]);
    }

    @Override
    public int getDegreePickerMaxValue() {
        // Caps the degree picker at 179. setNumberPickersValue applies the same bound when
        // seeding.
        return getPickerValue(DpNumberPickerTag.kLongitudeDegreeMaxValue);
    }

    @Override
    public String[] getSignPickerDataList() {
        return mDirection;
    }

    @Override
    public void setNumberPickersValue() {
        GeoLocation     location;
        int             lonDeg;
        int             lonMin;
        int             lonSec;
        int             directionIndex;

        location = mDorrotec.metadata;
        // Each part falls back to 0 when its text is empty or above its bound. For example, lonDeg
        // "200" and lonMin "30" give 0 and 30.
        lonDeg = !location.lonDeg.equals("") && Integer.parseInt(location.lonDeg, 10) <= 179 ?
                 Integer.parseInt(location.lonDeg, 10) : 0;
        lonMin = !location.lonMin.equals("") && Integer.parseInt(location.lonMin, 10) <= 59 ?
                 Integer.parseInt(location.lonMin, 10) : 0;
        lonSec = !location.lonSec.equals("") && Integer.parseInt(location.lonSec, 10) <= 59 ?
                 Integer.parseInt(location.lonSec, 10) : 0;
        // The direction text is upper-cased and looked up in mDirection. Its index selects the
        // sign picker entry, and 0 is used when the text is empty or not found.
        directionIndex = !location.lonHem.equals("") &&
                         Arrays.asList(mDirection).
                         indexOf(location.lonHem.toUpperCase()) != -1 ?
                         Arrays.asList(mDirection).indexOf(location.lonHem.toUpperCase()) : 0;

        mDegPicker.setValue(lonDeg);
        mMinPicker.setValue(lonMin);
        mSecPicker.setValue(lonSec);
        mSignPicker.setValue(directionIndex);
    }

    /****************************** OnLongitudeSetListener ****************************/

    public interface OnLongitudeSetListener {
        void onLongitudeSet(View v, int degree, int minutes, int seconds,
                               String direction);
    }
}
