/*
 * Builds three maps from Festival constants to R.string resource ids, filled once by the static
 * initializer when the class is first loaded. titles holds a general title per festival, and
 * punyaKalaTitles holds a punya kala title for a smaller set. dateTitles holds a date title for
 * just three festivals. One festival can appear in several maps with a different string in each,
 * so the caller picks the map for the label it needs. HashMap.get returns null for a festival
 * absent from that map.
 */
package app.calendar;

import com.torbetra.core.R;

import java.util.HashMap;

/**
 * Abstract and holding only static state, so it cannot be instantiated directly and is used only
 * through its three public maps.
 */
public abstract class MuhurtaTitles {

    /**
     * Raw HashMap, so each int resource id is autoboxed to Integer on put. A caller must cast the
     * result of get before use. A missing key gives null, and unboxing that null throws
     * NullPointerException.
     */
    public static final HashMap titles = new HashMap();
    /**
     * Both maps stay unassigned until the static block creates them; because they are final, each
     * must be assigned exactly once there.
     */
    public static final HashMap punyaKalaTitles;
    public static final HashMap dateTitles;

    static {
        // Muhurta titles
        titles.put(Festival.kAadiAmavasai, R.string.muhurta_aadi_amavasai);
        titles.put(Festival.kArudraDarshanam, R.string.arudra_darshanam);
        titles.put(Festival.kAshtamiRohini, R.string.muhurta_ashtami_rohini);
        titles.put(Festival.kAttukalPongal, R.string.muhurta_attukal_pongala);
        titles.put(Festival.kBaisakhi, R.string.muhurta_vaishakhi_date_title);
        titles.put(Festival.kBhogiPandigai, R.string.muhurta_bhogi);
        titles.put(Festival.kChitraPournami, R.string.chitra_pournami);
        titles.put(Festival.kDhanuSankranti, R.string.muhurta_dhanu_sankranti_title);
        titles.put(Festival.kKanyaSankranti, R.string.muhurta_kanya_sankranti_title);
        titles.put(Festival.kKaradaiyanNombu, R.string.karadaiyan_nombu);
        titles.put(Festival.kKarkaSankranti, R.string.muhurta_karka_sankranti_title);
        titles.put(Festival.kKumbhaSankranti, R.string.muhurta_kumbha_sankranti_title);
        titles.put(Festival.kLohri, R.string.muhurta_lohri);
        titles.put(Festival.kMaghaBihu, R.string.muhurta_magha_bihu);
        titles.put(Festival.kMakaraSankranti, R.string.muhurta_makara_sankranti_title);
        titles.put(Festival.kMandalaPoojaBegins, R.string.muhurta_mandala_pooja_begins);
        titles.put(Festival.kMandalaPooja, R.string.muhurta_mandala_pooja);
        titles.put(Festival.kMasiMagam, R.string.masi_magam_title);
        titles.put(Festival.kMeenaSankranti, R.string.muhurta_meena_sankranti_title);
        titles.put(Festival.kMeshaSankranti, R.string.muhurta_mesha_sankranti_title);
        titles.put(Festival.kMithunaSankranti, R.string.muhurta_mithuna_sankranti_title);
        titles.put(Festival.kPanguniUthiram, R.string.muhurta_panguni_uthiram);
        titles.put(Festival.kPohelaBoishakha, R.string.muhurta_pohela_boishakha);
        titles.put(Festival.kPuthandu, R.string.puthandu);
        titles.put(Festival.kRamanujaJayanti, R.string.muhurta_ramanuja_jayanti);
        titles.put(Festival.kRathaSaptami, R.string.muhurta_ratha_saptami);
        titles.put(Festival.kSimhaSankranti, R.string.muhurta_simha_sankranti_title);
        titles.put(Festival.kSimhaVinayakaChaturthi, R.string.muhurta_simha_vinayaka_chaturthi);
        // kSolarNewYear reuses the Mesha Sankranti string rather than one of its own. The punya
        // kala map below does the same, so both keys yield identical ids from either map.
        titles.put(Festival.kSolarNewYear, R.string.muhurta_mesha_sankranti_title);
        titles.put(Festival.kThaiAmavasai, R.string.muhurta_thai_amavasai);
        titles.put(Festival.kThaiPongal, R.string.thai_pongal);
        titles.put(Festival.kThaiPoosam, R.string.thai_poosam_title);
        // Two distinct constant names share the onam string. A put on an existing key would
        // replace its value, but no constant name repeats in this block.
        titles.put(Festival.kThiruvonamOnam, R.string.onam);
        titles.put(Festival.kOnam, R.string.onam);
        titles.put(Festival.kThrissurPooram, R.string.thrissur_pooram);
        titles.put(Festival.kTulaSankranti, R.string.muhurta_tula_sankranti_title);
        titles.put(Festival.kVaikasiVisakam, R.string.vaikasi_visakam);
        titles.put(Festival.kVaikunthaChaturdashi, R.string.muhurta_vaikuntha_chaturdashi);
        titles.put(Festival.kVishuKani, R.string.muhurta_vishu_kani);
        titles.put(Festival.kVrishabhaSankranti, R.string.muhurta_vrishabha_sankranti_title);
        titles.put(Festival.kVrishchikaSankranti, R.string.muhurta_vrishchika_sankranti_title);

        titles.put(Festival.kKarthikaiDeepam, R.string.karthigai_deepam);
        titles.put(Festival.kMattuPongal, R.string.muhurta_mattu_pongal);
        titles.put(Festival.kKaanumPongal, R.string.muhurta_kaanum_pongal);
        titles.put(Festival.kUttarayana, R.string.muhurta_uttarayana);
        titles.put(Festival.kMakaravilakku, R.string.muhurta_makara_vilakku);
        titles.put(Festival.kPeddaPanduga, R.string.muhurta_pedda_panduga);
        titles.put(Festival.kKanumaPanduga, R.string.muhurta_kanuma_panduga);
        titles.put(Festival.kMukkanuma, R.string.muhurta_mukkanuma);
        titles.put(Festival.kMaghi, R.string.muhurta_maghi);
        titles.put(Festival.kAadiPerukku, R.string.muhurta_aadi_perukku);
        titles.put(Festival.kMalayalamNewYear, R.string.muhurta_malayalam_new_year);
        titles.put(Festival.kRabindranathTagoreJayantiBengal, R.string.muhurta_rabindranath_tagore_jayanti);

        titles.put(Festival.kVishwakarmaPuja, R.string.vishwakarma_puja);

        // Punya Kala titles
        punyaKalaTitles = new HashMap();
        // Each of the twelve sankranti keys gets its own _punya_kala string, unlike their entries
        // in titles. The entries after them reuse or vary strings from titles.
        punyaKalaTitles.put(Festival.kMeshaSankranti, R.string.muhurta_mesha_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kVrishabhaSankranti, R.string.muhurta_vrishabha_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kMithunaSankranti, R.string.muhurta_mithuna_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kKarkaSankranti, R.string.muhurta_karka_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kSimhaSankranti, R.string.muhurta_simha_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kKanyaSankranti, R.string.muhurta_kanya_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kTulaSankranti, R.string.muhurta_tula_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kVrishchikaSankranti, R.string.muhurta_vrishchika_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kDhanuSankranti, R.string.muhurta_dhanu_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kMakaraSankranti, R.string.muhurta_makara_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kKumbhaSankranti, R.string.muhurta_kumbha_sankranti_punya_kala);
        punyaKalaTitles.put(Festival.kMeenaSankranti, R.string.muhurta_meena_sankranti_punya_kala);
        // Same string id as in titles, so a lookup in either map returns an identical label for
        // this festival.
        punyaKalaTitles.put(Festival.kRamanujaJayanti, R.string.muhurta_ramanuja_jayanti);
        // This key maps to muhurta_karthigai_deepam_title here but to karthigai_deepam in titles.
        // The map chosen decides which text appears.
        punyaKalaTitles.put(Festival.kKarthikaiDeepam, R.string.muhurta_karthigai_deepam_title);

        // These three keys are the only ones present in all three maps, each with its own string.
        // For kAadiPerukku that is muhurta_aadi_perukku in titles, the _title variant here and the
        // _date variant in dateTitles.
        punyaKalaTitles.put(Festival.kAadiPerukku, R.string.muhurta_aadi_perukku_title);
        punyaKalaTitles.put(Festival.kMalayalamNewYear, R.string.muhurta_malayalam_new_year_title);
        punyaKalaTitles.put(Festival.kRabindranathTagoreJayantiBengal, R.string.muhurta_rabindranath_tagore_jayanti_title);
        // Repeats the Mesha Sankranti punya kala id assigned above, mirroring the titles map.
        punyaKalaTitles.put(Festival.kSolarNewYear, R.string.muhurta_mesha_sankranti_punya_kala);

        // dateTitles covers only three festivals, so get returns null for every other key, and a
        // caller must handle that case.
        dateTitles = new HashMap();
        dateTitles.put(Festival.kAadiPerukku, R.string.muhurta_aadi_perukku_date);
        dateTitles.put(Festival.kMalayalamNewYear, R.string.muhurta_malayalam_new_year_date);
        dateTitles.put(Festival.kRabindranathTagoreJayantiBengal, R.string.muhurta_rabindranath_tagore_jayanti_date);
    }
}
