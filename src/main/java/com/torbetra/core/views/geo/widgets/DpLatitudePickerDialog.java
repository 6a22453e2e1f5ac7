/*
 * Collects a latitude as degrees, minutes, seconds and a hemisphere by specialising the base
 * number picker dialog. The constructor chooses the hemisphere labels. The base onCreate then
 * reads those labels and the degree limit through the overridden hooks, and seeds the pickers by
 * calling setNumberPickersValue, which uses the stored location. The Set button hands the chosen
 * values to the listener.
 */
package com.torbetra.core.views.geo.widgets;

import app.astro.DorrotecData;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

import app.welroro.GeoLocation;

/*
    Class description:
        Number picker dialog to collect latitude in DdDdSs format.
*/
public class DpLatitudePickerDialog extends DpNumberPickerDialog {

    /**
     * Must be non-null, because callNumberPickerListener calls it directly when Set is pressed.
     */
    private OnLatitudeSetListener  mListener;

    /********************************** Public methods ************************************/

    public DpLatitudePickerDialog(Context context, OnLatitudeSetListener listener, DorrotecData dorrotec) {
        super(context, dorrotec);
        mListener = listener;

        // Must be set here, before the dialog is shown, because the base onCreate reads it through
        // getSignPickerDataList to label the sign picker.
        mDirection = GeoLocation.southNorth;
    }

    /********************************* Overridden methods *********************************/

    @Override
    public void callNumberPickerListener(View v) {
        // The sign picker holds an index into mDirection, so the label at that index is reported
        // as the hemisphere, not the number.
        mListener.onLatitudeSet(v, mDegPicker.getValue(), mMinPicker.getValue(),
                                mSecPicker.getValue(), mDirection[mSignPicker.getValue()]);
    }

    @Override
    public int getDegreePickerMaxValue() {
        // Caps the degree picker at 89. setNumberPickersValue applies the same bound when seeding.
        return getPickerValue(DpNumberPickerTag.kLatitudeDegreeMaxValue);
    }

    @Override
    public String[] getSignPickerDataList() {
        return mDirection;
    }

    @Override
    public void setNumberPickersValue() {
        GeoLocation     location;
        int             latDeg;
        int             latMin;
        int             latSec;
        int             hemisphereIndex;

        location = mDorrotec.metadata;
        // Each part falls back to 0 when its text is empty or above its bound. For example, latDeg
        // "45" and latMin "75" give 45 and 0.
        latDeg = !location.latDeg.equals("") && Integer.parseInt(location.latDeg, 10) <= 89 ?
                 Integer.parseInt(location.latDeg, 10) : 0;
        latMin = !location.latMin.equals("") && Integer.parseInt(location.latMin, 10) <= 59 ?
                 Integer.parseInt(location.latMin, 10) : 0;
        latSec = !location.latSec.equals("") && Integer.parseInt(location.latSec, 10) <= 59 ?
                 Integer.parseInt(location.latSec, 10) : 0;
        // The hemisphere text is upper-cased and looked up in mDirection. Its index selects the
        // sign picker entry, and 0 is used when the text is empty or not found.
        hemisphereIndex = !location.latHem.equals("") &&
                          Arrays.asList(mDirection).
                          indexOf(location.latHem.toUpperCase()) != -1 ?
                          Arrays.asList(mDirection).indexOf(location.latHem.toUpperCase()) : 0;

        mDegPicker.setValue(latDeg);
        mMinPicker.setValue(latMin);
        mSecPicker.setValue(latSec);
        mSignPicker.setValue(hemisphereIndex);
    }

    /****************************** OnLatitudeSetListener *****************************/

    public interface OnLatitudeSetListener {
        void onLatitudeSet(View v, int degree, int minutes, int seconds,
                           String hemisphereSign);
    }
}
