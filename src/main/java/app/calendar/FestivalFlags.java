/*
 * Builds three static lookup tables keyed by Festival constants, filled once by the static
 * initializer the first time the class is used. enabledFlags marks festivals as switched on, while
 * alertTitles and dateAlertTitles map a festival to an array resource ID for its alert titles. The
 * maps are filled independently, so a festival present in one may be absent from another, and
 * callers must look each one up on its own and handle null. The fields are final, but that fixes
 * only the references: any code can still put into or remove from these HashMaps.
 */
package app.calendar;

import com.torbetra.core.R;

import java.util.HashMap;

/**
 * Static per-festival settings: an enabled flag plus alert-title array resources.
 */
public abstract class FestivalFlags {
    /**
     * Only true is ever stored. An absent festival returns null, not false, so unboxing get()
     * directly throws NullPointerException. Use Boolean.TRUE.equals(get(key)) or containsKey
     * instead.
     */
    public static final HashMap enabledFlags = new HashMap<>();

    /**
     * Raw HashMap, so get returns Object and callers must cast to Integer before unboxing. Every
     * key put here is also put into enabledFlags. An absent festival yields null, so check for
     * null before unboxing to int.
     */
    public static final HashMap alertTitles;
    /**
     * A separate, smaller map of date-alert array resources. Of its four keys, three (the Gandhi,
     * Shivaji and Vivekananda festivals) also have entries in both enabledFlags and alertTitles.
     */
    public static final HashMap dateAlertTitles;

    static {
        // The literal true autoboxes to Boolean.TRUE. HashMap ignores insertion order, so the
        // order and grouping of these puts have no effect, and putting the same festival twice
        // just overwrites the entry.
        enabledFlags.put(Festival.kMaharanaPratapJayanti, true);
        enabledFlags.put(Festival.kGandhiSamvataJayanti, true);

        enabledFlags.put(Festival.kChhatrapatiShivajiJayanti, true);
        enabledFlags.put(Festival.kSwamiVivekanandaJayantiSamvat, true);

        enabledFlags.put(Festival.kGuruGobindSinghJayanti, true);
        enabledFlags.put(Festival.kGuruNanakJayanti, true);

        enabledFlags.put(Festival.kBuddhaPurnima, true);
        // kGitaJayanti is enabled but has no alertTitles entry, so a lookup there returns null.
        enabledFlags.put(Festival.kGitaJayanti, true);
        enabledFlags.put(Festival.kGujaratiNewYear, true);
        enabledFlags.put(Festival.kChaitanyaMahaprabhuJayanti, true);
        enabledFlags.put(Festival.kKabirdasJayanti, true);
        enabledFlags.put(Festival.kMadhvacharyaJayanti, true);
        enabledFlags.put(Festival.kMahaviraSwamiJayanti, true);
        enabledFlags.put(Festival.kMeerabaiJayanti, true);
        enabledFlags.put(Festival.kRabindranathTagoreJayantiBengal, true);
        enabledFlags.put(Festival.kRamakrishnaJayanti, true);
        enabledFlags.put(Festival.kRavidasJayanti, true);
        enabledFlags.put(Festival.kShankaracharyaJayanti, true);
        enabledFlags.put(Festival.kSurdasaJayanti, true);
        enabledFlags.put(Festival.kTailangaSwamiJayanti, true);
        enabledFlags.put(Festival.kTulasidasaJayanti, true);
        enabledFlags.put(Festival.kVallabhacharyaJayanti, true);

        // A newly enabled festival also needs an alertTitles entry here below, or its alert-title
        // lookup returns null, as kGitaJayanti's does.
        enabledFlags.put(Festival.kMalayalamNewYear, true);

        // Values are R.array resource IDs, not string IDs, so they must be read as array
        // resources.
        alertTitles = new HashMap<>();
        // Each put autoboxes the int resource ID to an Integer, which is what a lookup returns as
        // Object.
        alertTitles.put(Festival.kMalayalamNewYear, R.array.event_malayalam_kollavarsham);
        alertTitles.put(Festival.kGujaratiNewYear, R.array.event_gujarati_samvat);
        alertTitles.put(Festival.kMaharanaPratapJayanti, R.array.event_anniversary_maharana_pratap);
        alertTitles.put(Festival.kGandhiSamvataJayanti, R.array.event_anniversary_mahatma_gandhi_jayanti);
        alertTitles.put(Festival.kChhatrapatiShivajiJayanti, R.array.event_anniversary_shivaji_jayanti);
        alertTitles.put(Festival.kSwamiVivekanandaJayantiSamvat, R.array.event_anniversary_swami_vivekananda_jayanti);
        alertTitles.put(Festival.kGuruGobindSinghJayanti, R.array.event_anniversary_guru_gobind_singh);
        alertTitles.put(Festival.kGuruNanakJayanti, R.array.event_anniversary_guru_nanak);
        alertTitles.put(Festival.kBuddhaPurnima, R.array.event_anniversary_buddha_purnima);
        alertTitles.put(Festival.kChaitanyaMahaprabhuJayanti, R.array.event_anniversary_chaitanya_mahaprabhu);
        alertTitles.put(Festival.kKabirdasJayanti, R.array.event_anniversary_sant_kabirdas);
        alertTitles.put(Festival.kMadhvacharyaJayanti, R.array.event_anniversary_sri_madhvacharya);
        alertTitles.put(Festival.kMahaviraSwamiJayanti, R.array.event_anniversary_mahavir_swami);
        alertTitles.put(Festival.kMeerabaiJayanti, R.array.event_anniversary_meera_bai);
        alertTitles.put(Festival.kRabindranathTagoreJayantiBengal, R.array.event_anniversary_rabindranath_tagore_jayanti);
        alertTitles.put(Festival.kRamakrishnaJayanti, R.array.event_anniversary_ramakrishna_paramahamsa);
        alertTitles.put(Festival.kRavidasJayanti, R.array.event_anniversary_guru_ravidas);
        alertTitles.put(Festival.kShankaracharyaJayanti, R.array.event_anniversary_adi_shankaracharya);
        alertTitles.put(Festival.kSurdasaJayanti, R.array.event_anniversary_surdas);
        alertTitles.put(Festival.kTailangaSwamiJayanti, R.array.event_anniversary_tailang_swami);
        alertTitles.put(Festival.kTulasidasaJayanti, R.array.event_anniversary_tulsidas);
        alertTitles.put(Festival.kVallabhacharyaJayanti, R.array.event_anniversary_shri_vallabhacharya);
        // Final, and assigned exactly once within this block.
        dateAlertTitles = new HashMap<>();
        // These values are array resources too, so they are read the same way as alertTitles
        // values, but from this map rather than as a fallback.
        dateAlertTitles.put(Festival.kGandhiSamvataJayanti, R.array.event_gandhi_jayanti_date_alert);
        dateAlertTitles.put(Festival.kChhatrapatiShivajiJayanti, R.array.event_shivaji_jayanti_date_alert);
        dateAlertTitles.put(Festival.kSwamiVivekanandaJayantiSamvat, R.array.event_vivekananda_jayanti_date_alert);
        // kAttukalPongal appears only in this map, with no enabledFlags or alertTitles entry.
        dateAlertTitles.put(Festival.kAttukalPongal, R.array.event_attukal_pongal_date_alert);
    }

}
