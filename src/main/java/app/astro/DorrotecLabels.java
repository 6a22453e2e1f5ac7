/*
 * Maps integer codes to Android string resource ids in six SparseIntArray tables, each filled once
 * by a static initialiser when the class is first used. Callers look a code up with get, which
 * yields 0 when the code is absent. The three vastu tables share the same four keys, so one code
 * can select a hint, a label and an extended label. The class is abstract and has only static
 * members.
 */
package app.astro;

import android.util.SparseIntArray;

import com.torbetra.core.R;

public abstract class DorrotecLabels {
    // House landlord relationship labels.
    public static final SparseIntArray landlordLabels = new SparseIntArray();

    static {
        // The four keys here rise by one from this first entry; the graha state keys below
        // continue straight after the last of them.
        landlordLabels.put(-1073733631,
                R.string.dorrotec_info_house_landlord_friendly);
        landlordLabels.put(-1073733630,
                R.string.dorrotec_info_house_landlord_enemy);
        landlordLabels.put(-1073733629,
                R.string.dorrotec_info_house_landlord_neutral);
        landlordLabels.put(-1073733628,
                R.string.dorrotec_info_house_landlord_self);
    }

    // Graha state labels.
    public static final SparseIntArray grahaStateLabels = new SparseIntArray();

    static {
        // Five states only; the own-house resource that GrahaDignity.getStateLabel uses for
        // OWNSIGN has no key in this table.
        grahaStateLabels.put(-1073733627,
                R.string.dorrotec_info_graha_state_exalted);
        grahaStateLabels.put(-1073733626,
                R.string.dorrotec_info_graha_state_deep_exalted);
        grahaStateLabels.put(-1073733625,
                R.string.dorrotec_info_graha_state_debilitated);
        grahaStateLabels.put(-1073733624,
                R.string.dorrotec_info_graha_state_deep_debilitated);
        grahaStateLabels.put(-1073733623,
                R.string.dorrotec_info_graha_state_mooltrikona);
    }

    // Rashi characteristic labels.
    public static final SparseIntArray rashiCharacteristicLabels = new SparseIntArray();

    static {
        // Thirteen consecutive keys, each mapped to its own resource.
        rashiCharacteristicLabels.put(
                -1073737727,
                R.string.dorrotec_info_rashi_characteristics_movable);
        rashiCharacteristicLabels.put(
                -1073737726,
                R.string.dorrotec_info_rashi_characteristics_fixed);
        rashiCharacteristicLabels.put(
                -1073737725,
                R.string.dorrotec_info_rashi_characteristics_common);
        rashiCharacteristicLabels.put(
                -1073737724,
                R.string.dorrotec_info_rashi_characteristics_even);
        rashiCharacteristicLabels.put(
                -1073737723,
                R.string.dorrotec_info_rashi_characteristics_odd);
        rashiCharacteristicLabels.put(
                -1073737722,
                R.string.dorrotec_info_rashi_characteristics_masculine_briefed);
        rashiCharacteristicLabels.put(
                -1073737721,
                R.string.dorrotec_info_rashi_characteristics_feminine_briefed);
        rashiCharacteristicLabels.put(
                -1073737720,
                R.string.dorrotec_info_rashi_characteristics_cruel);
        rashiCharacteristicLabels.put(
                -1073737719,
                R.string.dorrotec_info_rashi_characteristics_mild);
        rashiCharacteristicLabels.put(
                -1073737718,
                R.string.dorrotec_info_rashi_characteristics_earthy);
        rashiCharacteristicLabels.put(
                -1073737717,
                R.string.dorrotec_info_rashi_characteristics_airy);
        rashiCharacteristicLabels.put(
                -1073737716,
                R.string.dorrotec_info_rashi_characteristics_watery);
        rashiCharacteristicLabels.put(
                -1073737715,
                R.string.dorrotec_info_rashi_characteristics_fiery);
    }

    // Vastu hint labels.
    public static final SparseIntArray vastuHintLabels = new SparseIntArray();

    static {
        // The first two keys map to distinct resources, while the last two here and in the two
        // tables below all resolve to R.string.dp_dummy.
        vastuHintLabels.put(-1073741811,
                R.string.dorrotec_info_rashi_vastu_hint_kendra);

        vastuHintLabels.put(-1073741810,
                R.string.dorrotec_info_rashi_vastu_hint_trikona);

        vastuHintLabels.put(-1073741809,
                R.string.dp_dummy);
        vastuHintLabels.put(-1073741808,
                R.string.dp_dummy);
    }

    // Vastu labels.
    public static final SparseIntArray vastuLabels = new SparseIntArray();

    static {
        // Same four keys as vastuHintLabels; keep the three vastu tables in step when adding a key
        // so each code resolves in all of them.
        vastuLabels.put(-1073741811,
                R.string.dorrotec_vastu_kendra);

        vastuLabels.put(-1073741810,
                R.string.dorrotec_vastu_trikona);

        vastuLabels.put(-1073741809,
                R.string.dp_dummy);
        vastuLabels.put(-1073741808,
                R.string.dp_dummy);
    }

    // Extended vastu labels.
    public static final SparseIntArray vastuExtLabels = new SparseIntArray();

    static {
        // Same keys again, mapped to the extended resources.
        vastuExtLabels.put(-1073741811,
                R.string.dorrotec_vastu_kendra_ext);

        vastuExtLabels.put(-1073741810,
                R.string.dorrotec_vastu_trikona_ext);

        vastuExtLabels.put(-1073741809,
                R.string.dp_dummy);
        vastuExtLabels.put(-1073741808,
                R.string.dp_dummy);
    }
}
