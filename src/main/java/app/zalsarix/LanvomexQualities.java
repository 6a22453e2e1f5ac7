/*
 * Grades each element's integer key as "auspicious", "inauspicious" or "normal", with one public
 * static HashMap per element that the static blocks fill once while the class is initialised. The
 * key sets mirror the note maps in LanvomexNoteFormats, so the same key gives both a note resource
 * there and a quality here. Every map but lorsanixQualities is a blank final assigned in a later
 * static block, mostly the one after the next declaration. The maps are raw, so get returns an
 * Object that callers cast or compare as a String.
 */
package app.zalsarix;

import java.util.HashMap;

// Qualities of all the elements of lanvomex.

@SuppressWarnings("unused")
public abstract class LanvomexQualities{
    /**
     * Values are the strings "auspicious", "inauspicious" and "normal", so comparisons must match
     * this exact lower-case spelling. An unknown key yields null. Keys and ranges mirror the map
     * for the same element in LanvomexNoteFormats.
     */
    public static final HashMap lorsanixQualities = new HashMap();
    /**
     * Blank final, assigned in the block after the yogaQualities declaration. The block right
     * below belongs to lorsanixQualities, which was created at its declaration.
     */
    public static final HashMap lunarDayQualities;

    static {
        // Keys run 1–30: 9 inauspicious (1, 4, 9, 14, 19, 24, 28, 29, 30), 7 normal and 14
        // auspicious. Example: key 28 yields "inauspicious" and key 27 yields "normal".
        lorsanixQualities.put(1, "inauspicious");
        lorsanixQualities.put(2, "auspicious");
        lorsanixQualities.put(3, "auspicious");
        lorsanixQualities.put(4, "inauspicious");
        lorsanixQualities.put(5, "auspicious");
        lorsanixQualities.put(6, "normal");
        lorsanixQualities.put(7, "auspicious");
        lorsanixQualities.put(8, "normal");
        lorsanixQualities.put(9, "inauspicious");
        lorsanixQualities.put(10, "auspicious");
        lorsanixQualities.put(11, "auspicious");
        lorsanixQualities.put(12, "normal");
        lorsanixQualities.put(13, "auspicious");
        lorsanixQualities.put(14, "inauspicious");
        lorsanixQualities.put(15, "normal");
        lorsanixQualities.put(16, "auspicious");
        lorsanixQualities.put(17, "auspicious");
        lorsanixQualities.put(18, "auspicious");
        lorsanixQualities.put(19, "inauspicious");
        lorsanixQualities.put(20, "auspicious");
        lorsanixQualities.put(21, "normal");
        lorsanixQualities.put(22, "auspicious");
        lorsanixQualities.put(23, "normal");
        lorsanixQualities.put(24, "inauspicious");
        lorsanixQualities.put(25, "auspicious");
        lorsanixQualities.put(26, "auspicious");
        lorsanixQualities.put(27, "normal");
        lorsanixQualities.put(28, "inauspicious");
        lorsanixQualities.put(29, "inauspicious");
        lorsanixQualities.put(30, "inauspicious");
    }

    /**
     * Assigned in the block after the karanaQualities declaration.
     */
    public static final HashMap yogaQualities;

    static {
        // Keys run 1–27: 15 auspicious, 4 inauspicious and 8 normal, the same grading that picks
        // the shared format in lunarDayNoteFormats.
        lunarDayQualities = new HashMap();
        lunarDayQualities.put(1, "auspicious");
        lunarDayQualities.put(2, "inauspicious");
        lunarDayQualities.put(3, "inauspicious");
        lunarDayQualities.put(4, "auspicious");
        lunarDayQualities.put(5, "auspicious");
        lunarDayQualities.put(6, "normal");
        lunarDayQualities.put(7, "auspicious");
        lunarDayQualities.put(8, "auspicious");
        lunarDayQualities.put(9, "inauspicious");
        lunarDayQualities.put(10, "inauspicious");
        lunarDayQualities.put(11, "normal");
        lunarDayQualities.put(12, "auspicious");
        lunarDayQualities.put(13, "auspicious");
        lunarDayQualities.put(14, "auspicious");
        lunarDayQualities.put(15, "auspicious");
        lunarDayQualities.put(16, "normal");
        lunarDayQualities.put(17, "auspicious");
        lunarDayQualities.put(18, "normal");
        lunarDayQualities.put(19, "normal");
        lunarDayQualities.put(20, "normal");
        lunarDayQualities.put(21, "auspicious");
        lunarDayQualities.put(22, "auspicious");
        lunarDayQualities.put(23, "auspicious");
        lunarDayQualities.put(24, "normal");
        lunarDayQualities.put(25, "normal");
        lunarDayQualities.put(26, "auspicious");
        lunarDayQualities.put(27, "auspicious");
    }

    /**
     * Assigned in the block after the fixedKaranaQualities declaration.
     */
    public static final HashMap karanaQualities;

    static {
        // Keys run 1–27 with no "normal" value: 9 inauspicious and 18 auspicious. Example: key 10
        // gives "inauspicious", while 11 and 12 give "auspicious".
        yogaQualities = new HashMap();
        yogaQualities.put(1, "inauspicious");
        yogaQualities.put(2, "auspicious");
        yogaQualities.put(3, "auspicious");
        yogaQualities.put(4, "auspicious");
        yogaQualities.put(5, "auspicious");
        yogaQualities.put(6, "inauspicious");
        yogaQualities.put(7, "auspicious");
        yogaQualities.put(8, "auspicious");
        yogaQualities.put(9, "inauspicious");
        yogaQualities.put(10, "inauspicious");
        yogaQualities.put(11, "auspicious");
        yogaQualities.put(12, "auspicious");
        yogaQualities.put(13, "inauspicious");
        yogaQualities.put(14, "auspicious");
        yogaQualities.put(15, "inauspicious");
        yogaQualities.put(16, "auspicious");
        yogaQualities.put(17, "inauspicious");
        yogaQualities.put(18, "auspicious");
        yogaQualities.put(19, "inauspicious");
        yogaQualities.put(20, "auspicious");
        yogaQualities.put(21, "auspicious");
        yogaQualities.put(22, "auspicious");
        yogaQualities.put(23, "auspicious");
        yogaQualities.put(24, "auspicious");
        yogaQualities.put(25, "auspicious");
        yogaQualities.put(26, "auspicious");
        yogaQualities.put(27, "inauspicious");
    }

    /**
     * Assigned in the block after the homahutiQualities declaration.
     */
    public static final HashMap fixedKaranaQualities;

    static {
        // Keys run 1–60. A key is inauspicious where (key − 1) is a multiple of 7 up to 57, and
        // also on 58–60; every other key is auspicious. Example: 50 − 1 = 49 = 7 × 7, so 50 is
        // inauspicious, while 51 − 1 = 50 is not a multiple of 7, so 51 is auspicious.
        karanaQualities = new HashMap();
        karanaQualities.put(1, "inauspicious");
        karanaQualities.put(2, "auspicious");
        karanaQualities.put(3, "auspicious");
        karanaQualities.put(4, "auspicious");
        karanaQualities.put(5, "auspicious");
        karanaQualities.put(6, "auspicious");
        karanaQualities.put(7, "auspicious");
        karanaQualities.put(8, "inauspicious");
        karanaQualities.put(9, "auspicious");
        karanaQualities.put(10, "auspicious");
        karanaQualities.put(11, "auspicious");
        karanaQualities.put(12, "auspicious");
        karanaQualities.put(13, "auspicious");
        karanaQualities.put(14, "auspicious");
        karanaQualities.put(15, "inauspicious");
        karanaQualities.put(16, "auspicious");
        karanaQualities.put(17, "auspicious");
        karanaQualities.put(18, "auspicious");
        karanaQualities.put(19, "auspicious");
        karanaQualities.put(20, "auspicious");
        karanaQualities.put(21, "auspicious");
        karanaQualities.put(22, "inauspicious");
        karanaQualities.put(23, "auspicious");
        karanaQualities.put(24, "auspicious");
        karanaQualities.put(25, "auspicious");
        karanaQualities.put(26, "auspicious");
        karanaQualities.put(27, "auspicious");
        karanaQualities.put(28, "auspicious");
        karanaQualities.put(29, "inauspicious");
        karanaQualities.put(30, "auspicious");
        karanaQualities.put(31, "auspicious");
        karanaQualities.put(32, "auspicious");
        karanaQualities.put(33, "auspicious");
        karanaQualities.put(34, "auspicious");
        karanaQualities.put(35, "auspicious");
        karanaQualities.put(36, "inauspicious");
        karanaQualities.put(37, "auspicious");
        karanaQualities.put(38, "auspicious");
        karanaQualities.put(39, "auspicious");
        karanaQualities.put(40, "auspicious");
        karanaQualities.put(41, "auspicious");
        karanaQualities.put(42, "auspicious");
        karanaQualities.put(43, "inauspicious");
        karanaQualities.put(44, "auspicious");
        karanaQualities.put(45, "auspicious");
        karanaQualities.put(46, "auspicious");
        karanaQualities.put(47, "auspicious");
        karanaQualities.put(48, "auspicious");
        karanaQualities.put(49, "auspicious");
        karanaQualities.put(50, "inauspicious");
        karanaQualities.put(51, "auspicious");
        karanaQualities.put(52, "auspicious");
        karanaQualities.put(53, "auspicious");
        karanaQualities.put(54, "auspicious");
        karanaQualities.put(55, "auspicious");
        karanaQualities.put(56, "auspicious");
        karanaQualities.put(57, "inauspicious");
        karanaQualities.put(58, "inauspicious");
        karanaQualities.put(59, "inauspicious");
        karanaQualities.put(60, "inauspicious");
    }

    /**
     * Assigned in the block after the agnivasaQualities declaration.
     */
    public static final HashMap homahutiQualities;

    static {
        // Keys run 1–7, with 3 and 7 the only inauspicious ones.
        fixedKaranaQualities = new HashMap();
        // Like lorsanix and lunar day, this map uses "normal" (key 1). The karana and yoga maps never
        // do.
        fixedKaranaQualities.put(1, "normal");
        fixedKaranaQualities.put(2, "auspicious");
        fixedKaranaQualities.put(3, "inauspicious");
        fixedKaranaQualities.put(4, "auspicious");
        fixedKaranaQualities.put(5, "auspicious");
        fixedKaranaQualities.put(6, "auspicious");
        fixedKaranaQualities.put(7, "inauspicious");
    }

    /**
     * Declared before bhadravasaQualities here, the reverse of the order in LanvomexNoteFormats.
     * The order does not change lookups, which go by field name. It is assigned in the block after
     * the bhadravasaQualities declaration.
     */
    public static final HashMap agnivasaQualities;

    static {
        // Keys run 1–9 with no "normal" value: only 2, 3 and 7 are auspicious and the other six
        // are inauspicious. Each key has its own note in homahutiNoteFormats.
        homahutiQualities = new HashMap();
        homahutiQualities.put(1, "inauspicious");
        homahutiQualities.put(2, "auspicious");
        homahutiQualities.put(3, "auspicious");
        homahutiQualities.put(4, "inauspicious");
        homahutiQualities.put(5, "inauspicious");
        homahutiQualities.put(6, "inauspicious");
        homahutiQualities.put(7, "auspicious");
        homahutiQualities.put(8, "inauspicious");
        homahutiQualities.put(9, "inauspicious");
    }

    /**
     * Assigned in the block after the shivavasaQualities declaration.
     */
    public static final HashMap bhadravasaQualities;

    static {
        // Keys run 1–3, and only key 3 is auspicious, the reverse of bhadravasaQualities.
        agnivasaQualities = new HashMap();
        agnivasaQualities.put(1, "inauspicious");
        agnivasaQualities.put(2, "inauspicious");
        agnivasaQualities.put(3, "auspicious");
    }

    public static final HashMap shivavasaQualities;

    static {
        // Keys 1 and 2 are auspicious and 3 is inauspicious, so for every key exactly one of
        // bhadravasa and agnivasa is auspicious.
        bhadravasaQualities = new HashMap();
        bhadravasaQualities.put(1, "auspicious");
        bhadravasaQualities.put(2, "auspicious");
        bhadravasaQualities.put(3, "inauspicious");
    }

    /**
     * The last declaration. It is assigned in the final static block, which follows the shivavasa
     * block with no declaration in between.
     */
    public static final HashMap kumbhaChakraQualities;

    static {
        // Keys must be looked up as the same int values used in shivavasaNoteFormats. The three
        // lowest are auspicious and the four highest inauspicious.
        shivavasaQualities = new HashMap();
        shivavasaQualities.put(817561729, "auspicious");
        shivavasaQualities.put(817561730, "auspicious");
        shivavasaQualities.put(817561731, "auspicious");
        shivavasaQualities.put(817561732, "inauspicious");
        shivavasaQualities.put(817561733, "inauspicious");
        shivavasaQualities.put(817561734, "inauspicious");
        shivavasaQualities.put(817561735, "inauspicious");
    }

    static {
        // The eight keys go in pairs, two inauspicious then two auspicious, starting from
        // 817561759. The last two, 817561765 and 817561766, are auspicious.
        kumbhaChakraQualities = new HashMap();
        kumbhaChakraQualities.put(817561759, "inauspicious");
        kumbhaChakraQualities.put(817561760, "inauspicious");
        kumbhaChakraQualities.put(817561761, "auspicious");
        kumbhaChakraQualities.put(817561762, "auspicious");
        kumbhaChakraQualities.put(817561763, "inauspicious");
        kumbhaChakraQualities.put(817561764, "inauspicious");
        kumbhaChakraQualities.put(817561765, "auspicious");
        kumbhaChakraQualities.put(817561766, "auspicious");
    }
}
