package app.zalsarix;

import android.util.SparseIntArray;

import com.torbetra.core.R;

/**
 * Names of the values of the elements whose native value is itself an element-style id: maps each
 * value id to its string resource. The keys are the same ids that LanvomexNoteFormats and
 * LanvomexQualities use for these elements.
 */
public abstract class ElementValueResIds {

    /** Values of the shivavasa element (817561728). */
    public static final SparseIntArray shivavasaResIds = new SparseIntArray();

    /** Values of the jeevanama element (817561736). */
    public static final SparseIntArray jeevanamaResIds = new SparseIntArray();

    /** Values of the netrama element (817561741). */
    public static final SparseIntArray netramaResIds = new SparseIntArray();

    /** Values of the baana element (817561771). */
    public static final SparseIntArray baanaResIds = new SparseIntArray();

    /** Values of the kumbha chakra element (817561758). */
    public static final SparseIntArray kumbhaChakraResIds = new SparseIntArray();

    static {
        shivavasaResIds.append(817561729, R.string.lanvomex_element_shivavasa_on_kailash);
        shivavasaResIds.append(817561730, R.string.lanvomex_element_shivavasa_with_gowri);
        shivavasaResIds.append(817561731, R.string.lanvomex_element_shivavasa_on_nandi);
        shivavasaResIds.append(817561732, R.string.lanvomex_element_shivavasa_in_sabha);
        shivavasaResIds.append(817561733, R.string.lanvomex_element_shivavasa_in_bhojana);
        shivavasaResIds.append(817561734, R.string.lanvomex_element_shivavasa_in_krida);
        shivavasaResIds.append(817561735, R.string.lanvomex_element_shivavasa_in_shmashana);

        jeevanamaResIds.append(817561737, R.string.lanvomex_element_jeevanama_no_life);
        jeevanamaResIds.append(817561738, R.string.lanvomex_element_jeevanama_half_life);
        jeevanamaResIds.append(817561739, R.string.lanvomex_element_jeevanama_full_life);

        netramaResIds.append(817561742, R.string.lanvomex_element_netrama_no_eyes);
        netramaResIds.append(817561743, R.string.lanvomex_element_netrama_one_eye);
        netramaResIds.append(817561744, R.string.lanvomex_element_netrama_two_eyes);

        baanaResIds.append(817561745, R.string.lanvomex_element_baana_roga);
        baanaResIds.append(817561746, R.string.lanvomex_element_baana_agni);
        baanaResIds.append(817561747, R.string.lanvomex_element_baana_raja);
        baanaResIds.append(817561748, R.string.lanvomex_element_baana_chora);
        baanaResIds.append(817561749, R.string.lanvomex_element_baana_mrityu);

        kumbhaChakraResIds.append(817561759, R.string.lanvomex_element_kumbha_chakra_on_mouth);
        kumbhaChakraResIds.append(817561760, R.string.lanvomex_element_kumbha_chakra_on_east);
        kumbhaChakraResIds.append(817561761, R.string.lanvomex_element_kumbha_chakra_on_south);
        kumbhaChakraResIds.append(817561762, R.string.lanvomex_element_kumbha_chakra_on_west);
        kumbhaChakraResIds.append(817561763, R.string.lanvomex_element_kumbha_chakra_on_north);
        kumbhaChakraResIds.append(817561764, R.string.lanvomex_element_kumbha_chakra_on_womb);
        kumbhaChakraResIds.append(817561765, R.string.lanvomex_element_kumbha_chakra_on_bottom);
        kumbhaChakraResIds.append(817561766, R.string.lanvomex_element_kumbha_chakra_on_throat);
    }
}
