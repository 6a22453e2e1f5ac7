/*
 * Maps integer dosha condition codes to string resource ids in a static SparseIntArray, which is
 * filled once when the class loads. Callers look up a code to find the label to show;
 * SparseIntArray.get returns 0 for a code that is not listed.
 */
package app.labels;

import android.util.SparseIntArray;

import com.torbetra.core.R;

/**
 * The class is abstract and has only static members, so it is used without instances.
 */
public abstract class DoshaLabels {
    /**
     * Labels for dosha conditions.
     */
    public static final SparseIntArray labelResIds = new SparseIntArray();

    static {
        // Keys are appended in ascending order, so each append lands at the end of the array. A
        // new code that keeps this order stays a cheap append.
        labelResIds.append(
                1085999877, R.string.lanvomex_element_dosha_value_lorsanix);
        labelResIds.append(
                1086000136, R.string.lanvomex_element_dosha_value_nakshatra);
        labelResIds.append(
                1086000137, R.string.lanvomex_element_dosha_value_yoga_visha);
        labelResIds.append(
                1086000138, R.string.lanvomex_element_dosha_value_karana);
        labelResIds.append(
                1086000385, R.string.lanvomex_element_dosha_value_weekday);

        // The second group keeps ascending order after the first, so the whole table is still
        // sorted by key.
        labelResIds.append(
                1086001155, R.string.lanvomex_element_dosha_value_lorsanix_randhra);
        labelResIds.append(
                1086001156, R.string.lanvomex_element_dosha_value_lorsanix_gandanta);
        labelResIds.append(
                1086001157, R.string.lanvomex_element_dosha_value_lorsanix_vriddhi);
        labelResIds.append(
                1086001158, R.string.lanvomex_element_dosha_value_lorsanix_kshaya);
        labelResIds.append(
                1086001159, R.string.lanvomex_element_dosha_value_nakshatra_gandanta);
        labelResIds.append(
                1086001160, R.string.lanvomex_element_dosha_value_nakshatra_visha);
        labelResIds.append(
                1086001161, R.string.lanvomex_element_dosha_value_rahu);
    }
}
