/*
 * Maps each element's integer key to the string resource id of its note, with one public static
 * HashMap per element that the static blocks fill once, in textual order, while the class is
 * initialised. Most maps use small 1-based keys, while shivavasa and kumbha chakra use large
 * consecutive int literals. Keys are autoboxed Integer objects and values are R.string ids held as
 * Object, so readers cast the result of get, and a key that was never put yields null. Each map
 * has exactly the key set of the map for the same element in LanvomexQualities, so an edit to one
 * file should be repeated in the other.
 */
package app.zalsarix;

import com.torbetra.core.R;

import java.util.HashMap;

/**
 * The annotation covers the whole class. The class is abstract and has only static members, so it
 * is never instantiated and its maps are reached as static fields. final fixes only each map
 * reference, not the entries inside it.
 */
@SuppressWarnings("unused")

public abstract class LanvomexNoteFormats {

    // Note strings for elements.
    public static final HashMap lorsanixNoteFormats = new HashMap();
    /**
     * Declared as a blank final and assigned further down, in the static block that follows the
     * yogaNoteFormats declaration. From here on each static block fills the map declared one step
     * earlier, not the field just above it. Moving a declaration or a block changes which
     * assignment the compiler accepts, because a blank static final must be assigned exactly once
     * in a static initialiser and cannot be read by simple name before that.
     */
    public static final HashMap lunarDayNoteFormats;

    static {
        // Keys run 1–30. Every key with a named format, rather than the auspicious or normal one,
        // is "inauspicious" in LanvomexQualities.lorsanixQualities: 1, 4, 9, 14, 19, 24, 28, 29 and
        // 30. The auspicious and normal keys line up there too, so a change here should be
        // mirrored in that map.
        lorsanixNoteFormats.put(1, R.string.element_shukla_pratipada_note_format);
        // Several keys share one resource id, as 2 and 3 do here, so a note id alone cannot be
        // turned back into its key. Only the nine named formats are unique to a single key.
        lorsanixNoteFormats.put(2, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(3, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(4, R.string.element_shukla_chaturthi_note_format);
        lorsanixNoteFormats.put(5, R.string.element_auspicious_note_format);
        // Across keys 1–30 the split is 14 auspicious, 7 normal (6, 8, 12, 15, 21, 23, 27) and 9
        // named formats. A new key needs both an entry here and a quality in LanvomexQualities.
        lorsanixNoteFormats.put(6, R.string.element_normal_note_format);
        lorsanixNoteFormats.put(7, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(8, R.string.element_normal_note_format);
        lorsanixNoteFormats.put(9, R.string.element_shukla_navami_note_format);
        lorsanixNoteFormats.put(10, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(11, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(12, R.string.element_normal_note_format);
        lorsanixNoteFormats.put(13, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(14, R.string.element_shukla_chaturdashi_note_format);
        lorsanixNoteFormats.put(15, R.string.element_normal_note_format);
        lorsanixNoteFormats.put(16, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(17, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(18, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(19, R.string.element_krishna_chaturthi_note_format);
        lorsanixNoteFormats.put(20, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(21, R.string.element_normal_note_format);
        lorsanixNoteFormats.put(22, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(23, R.string.element_normal_note_format);
        lorsanixNoteFormats.put(24, R.string.element_krishna_navami_note_format);
        lorsanixNoteFormats.put(25, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(26, R.string.element_auspicious_note_format);
        lorsanixNoteFormats.put(27, R.string.element_normal_note_format);
        lorsanixNoteFormats.put(28, R.string.element_krishna_trayodashi_note_format);
        lorsanixNoteFormats.put(29, R.string.element_krishna_chaturdashi_note_format);
        lorsanixNoteFormats.put(30, R.string.element_krishna_amavasya_note_format);
    }

    /**
     * Blank final too: it is assigned in the block after the karanaNoteFormats declaration, while
     * the block right below fills lunarDayNoteFormats.
     */
    public static final HashMap yogaNoteFormats;

    static {
        // This is the only assignment of lunarDayNoteFormats, so the field holds null until this
        // block runs during class initialisation and holds the same map object afterwards.
        lunarDayNoteFormats = new HashMap();
        // Keys run 1–27. The format for each key matches its quality in
        // LanvomexQualities.lunarDayQualities: inauspicious for 2, 3, 9 and 10, and normal for 6,
        // 11, 16, 18–20, 24 and 25.
        lunarDayNoteFormats.put(1, R.string.element_auspicious_note_format);
        // Example: a lookup with key 2 returns the inauspicious format id here and "inauspicious"
        // from lunarDayQualities. Unlike lorsanix, this map has no per-key named formats, only the
        // three shared ones.
        lunarDayNoteFormats.put(2, R.string.element_inauspicious_note_format);
        lunarDayNoteFormats.put(3, R.string.element_inauspicious_note_format);
        lunarDayNoteFormats.put(4, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(5, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(6, R.string.element_normal_note_format);
        lunarDayNoteFormats.put(7, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(8, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(9, R.string.element_inauspicious_note_format);
        lunarDayNoteFormats.put(10, R.string.element_inauspicious_note_format);
        lunarDayNoteFormats.put(11, R.string.element_normal_note_format);
        lunarDayNoteFormats.put(12, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(13, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(14, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(15, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(16, R.string.element_normal_note_format);
        lunarDayNoteFormats.put(17, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(18, R.string.element_normal_note_format);
        lunarDayNoteFormats.put(19, R.string.element_normal_note_format);
        lunarDayNoteFormats.put(20, R.string.element_normal_note_format);
        lunarDayNoteFormats.put(21, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(22, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(23, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(24, R.string.element_normal_note_format);
        lunarDayNoteFormats.put(25, R.string.element_normal_note_format);
        lunarDayNoteFormats.put(26, R.string.element_auspicious_note_format);
        lunarDayNoteFormats.put(27, R.string.element_auspicious_note_format);
    }

    /**
     * Assigned in the block after the fixedKaranaNoteFormats declaration; the block below belongs
     * to yogaNoteFormats.
     */
    public static final HashMap karanaNoteFormats;

    static {
        // The yoga map is filled here, one block later than its declaration. Each of its nine
        // named formats appears once, so a yoga note id identifies its key, while the auspicious
        // id is shared by the other 18 keys.
        yogaNoteFormats = new HashMap();
        // Keys run 1–27. The nine keys with their own named format (1, 6, 9, 10, 13, 15, 17, 19,
        // 27) are exactly those marked "inauspicious" in LanvomexQualities.yogaQualities. All
        // other keys use the auspicious format.
        yogaNoteFormats.put(1, R.string.element_vishkambha_note_format);
        yogaNoteFormats.put(2, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(3, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(4, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(5, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(6, R.string.element_atiganda_note_format);
        yogaNoteFormats.put(7, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(8, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(9, R.string.element_shula_note_format);
        yogaNoteFormats.put(10, R.string.element_ganda_note_format);
        yogaNoteFormats.put(11, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(12, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(13, R.string.element_vyaghata_note_format);
        yogaNoteFormats.put(14, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(15, R.string.element_vajra_note_format);
        yogaNoteFormats.put(16, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(17, R.string.element_vyatipata_note_format);
        yogaNoteFormats.put(18, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(19, R.string.element_parigha_note_format);
        yogaNoteFormats.put(20, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(21, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(22, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(23, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(24, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(25, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(26, R.string.element_auspicious_note_format);
        yogaNoteFormats.put(27, R.string.element_vaidhriti_note_format);
    }

    /**
     * Assigned in the block after the homahutiNoteFormats declaration; the next block fills
     * karanaNoteFormats.
     */
    public static final HashMap fixedKaranaNoteFormats;

    static {
        // karanaNoteFormats is built here with 60 keys: twelve inauspicious and the other 48
        // auspicious, with no normal entries.
        karanaNoteFormats = new HashMap();
        // Keys run 1–60. The inauspicious format falls on 1 + 7n for n = 0..8 (1, 8, 15, ... 57)
        // and also on 58, 59 and 60. Every other key is auspicious, at the same positions as
        // LanvomexQualities.karanaQualities.
        karanaNoteFormats.put(1, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(2, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(3, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(4, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(5, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(6, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(7, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(8, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(9, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(10, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(11, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(12, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(13, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(14, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(15, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(16, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(17, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(18, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(19, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(20, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(21, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(22, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(23, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(24, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(25, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(26, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(27, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(28, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(29, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(30, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(31, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(32, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(33, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(34, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(35, R.string.element_auspicious_note_format);
        // Example of the step-of-seven rule: 36 = 1 + 7 × 5, so it takes the inauspicious format,
        // and the next such key is 43 = 1 + 7 × 6.
        karanaNoteFormats.put(36, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(37, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(38, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(39, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(40, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(41, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(42, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(43, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(44, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(45, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(46, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(47, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(48, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(49, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(50, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(51, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(52, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(53, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(54, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(55, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(56, R.string.element_auspicious_note_format);
        karanaNoteFormats.put(57, R.string.element_inauspicious_note_format);
        // 57 = 1 + 7 × 8 ends the pattern and 58 to 60 follow it, so the last four keys form the
        // only run of consecutive inauspicious entries in this map.
        karanaNoteFormats.put(58, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(59, R.string.element_inauspicious_note_format);
        karanaNoteFormats.put(60, R.string.element_inauspicious_note_format);
    }

    /**
     * Assigned in the block after the bhadravasaNoteFormats declaration; the block below fills
     * fixedKaranaNoteFormats.
     */
    public static final HashMap homahutiNoteFormats;

    static {
        // Keys run 1–7 and use only the shared formats, matching fixedKaranaQualities entry for
        // entry: normal for 1, inauspicious for 3 and 7, and auspicious for 2, 4, 5 and 6.
        fixedKaranaNoteFormats = new HashMap();
        fixedKaranaNoteFormats.put(1, R.string.element_normal_note_format);
        fixedKaranaNoteFormats.put(2, R.string.element_auspicious_note_format);
        fixedKaranaNoteFormats.put(3, R.string.element_inauspicious_note_format);
        fixedKaranaNoteFormats.put(4, R.string.element_auspicious_note_format);
        fixedKaranaNoteFormats.put(5, R.string.element_auspicious_note_format);
        fixedKaranaNoteFormats.put(6, R.string.element_auspicious_note_format);
        fixedKaranaNoteFormats.put(7, R.string.element_inauspicious_note_format);
    }

    /**
     * Assigned in the block after the agnivasaNoteFormats declaration; the block below fills
     * homahutiNoteFormats.
     */
    public static final HashMap bhadravasaNoteFormats;

    static {
        // Keys run 1–9. Unlike the maps above, each key gets its own note resource rather than a
        // shared graded format, so the grading lives only in homahutiQualities: auspicious for 2,
        // 3 and 7 and inauspicious for the other six.
        homahutiNoteFormats = new HashMap();
        homahutiNoteFormats.put(1, R.string.element_homahuti_sun_note);
        homahutiNoteFormats.put(2, R.string.element_homahuti_budha_note);
        homahutiNoteFormats.put(3, R.string.element_homahuti_shukra_note);
        homahutiNoteFormats.put(4, R.string.element_homahuti_shani_note);
        homahutiNoteFormats.put(5, R.string.element_homahuti_chandra_note);
        homahutiNoteFormats.put(6, R.string.element_homahuti_mangal_note);
        homahutiNoteFormats.put(7, R.string.element_homahuti_guru_note);
        homahutiNoteFormats.put(8, R.string.element_homahuti_rahu_note);
        homahutiNoteFormats.put(9, R.string.element_homahuti_ketu_note);
    }

    /**
     * Assigned in the block after the shivavasaNoteFormats declaration; the block below fills
     * bhadravasaNoteFormats.
     */
    public static final HashMap agnivasaNoteFormats;

    static {
        // Each of the three keys has its own note, so here too the grading lives only in
        // bhadravasaQualities: keys 1 and 2 are auspicious and 3 is inauspicious.
        bhadravasaNoteFormats = new HashMap();
        // bhadravasa and agnivasa use the same three keys with the same place names, but separate
        // resources. In LanvomexQualities their qualities are opposite for every key, so the two
        // maps must not be swapped.
        bhadravasaNoteFormats.put(1, R.string.element_bhadravasa_akasha_note);
        bhadravasaNoteFormats.put(2, R.string.element_bhadravasa_patala_note);
        bhadravasaNoteFormats.put(3, R.string.element_bhadravasa_prithvi_note);
    }

    public static final HashMap shivavasaNoteFormats;

    static {
        // agnivasaNoteFormats mirrors the bhadravasa keys; in agnivasaQualities keys 1 and 2 are
        // inauspicious and only 3 is auspicious.
        agnivasaNoteFormats = new HashMap();
        agnivasaNoteFormats.put(1, R.string.element_agnivasa_akasha_note);
        agnivasaNoteFormats.put(2, R.string.element_agnivasa_patala_note);
        agnivasaNoteFormats.put(3, R.string.element_agnivasa_prithvi_note);
    }

    /**
     * The last declaration. It is assigned in the final static block, which, unlike the others,
     * follows another block directly with no declaration between them.
     */
    public static final HashMap kumbhaChakraNoteFormats;

    static {
        // The keys are int literals boxed to Integer, so a lookup must pass an int or Integer of
        // the same value. A long or a String with the same digits finds nothing, and get returns
        // null.
        shivavasaNoteFormats = new HashMap();
        // Keys are seven consecutive integers from 817561729 to 817561735, not small indexes.
        // Lookups must use these exact values, which are repeated in
        // LanvomexQualities.shivavasaQualities.
        shivavasaNoteFormats.put(817561729, R.string.element_shivavasa_shiva_on_kailash_note);
        shivavasaNoteFormats.put(817561730, R.string.element_shivavasa_shiva_with_gowri_note);
        shivavasaNoteFormats.put(817561731, R.string.element_shivavasa_shiva_on_nandi_note);
        shivavasaNoteFormats.put(817561732, R.string.element_shivavasa_shiva_in_sabha_note);
        shivavasaNoteFormats.put(817561733, R.string.element_shivavasa_shiva_in_bhojana_note);
        shivavasaNoteFormats.put(817561734, R.string.element_shivavasa_shiva_in_krida_note);
        shivavasaNoteFormats.put(817561735, R.string.element_shivavasa_shiva_in_shmashana_note);
    }

    static {
        // Filled last of all the maps, so once class initialisation finishes every field holds a
        // populated map.
        kumbhaChakraNoteFormats = new HashMap();
        // Keys are eight consecutive integers from 817561759 to 817561766, the same set as
        // LanvomexQualities.kumbhaChakraQualities.
        kumbhaChakraNoteFormats.put(817561759, R.string.element_kumbha_chakra_on_mouth_note);
        kumbhaChakraNoteFormats.put(817561760, R.string.element_kumbha_chakra_on_east_note);
        kumbhaChakraNoteFormats.put(817561761, R.string.element_kumbha_chakra_on_south_note);
        kumbhaChakraNoteFormats.put(817561762, R.string.element_kumbha_chakra_on_west_note);
        kumbhaChakraNoteFormats.put(817561763, R.string.element_kumbha_chakra_on_north_note);
        kumbhaChakraNoteFormats.put(817561764, R.string.element_kumbha_chakra_on_womb_note);
        kumbhaChakraNoteFormats.put(817561765, R.string.element_kumbha_chakra_on_bottom_note);
        kumbhaChakraNoteFormats.put(817561766, R.string.element_kumbha_chakra_on_throat_note);
    }
}
