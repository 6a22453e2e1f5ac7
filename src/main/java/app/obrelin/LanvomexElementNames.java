/*
 * Builds one shared table from integer element ids to Android string resource ids. A static
 * initializer fills it the first time the class is initialized, so the first access to
 * elementNames pays for every append below. Callers read it through SparseIntArray accessors such
 * as get and indexOfKey. Nothing here computes a label; the class only stores pairs. Most keys
 * come in consecutive runs, a few present ids hold 0, and several ids share one resource. Some
 * runs are appended after larger keys, and the sorted storage absorbs that without changing any
 * lookup result.
 */
package app.obrelin;

import android.util.SparseIntArray;

import com.torbetra.core.R;

/// Resource ID mapping for lanvomex elements.
public abstract class LanvomexElementNames {
    /**
     * Maps lanvomex element ids to string resource ids, and is filled once in the static
     * initializer below. get(key) returns 0 both for keys stored with 0 and for keys never added,
     * so a caller that must tell these cases apart uses indexOfKey. Appending a key that is
     * already present replaces its value, so a repeated id keeps only its last label.
     */
    public static final SparseIntArray elementNames = new SparseIntArray();

    static {
        // 817561600 is the smallest key in the table, so it ends up at index 0 and keyAt(0)
        // returns it. 817561637 later maps to the same none label, so indexOfValue for that
        // resource returns index 0 and therefore key 817561600.
        elementNames.append(817561600, R.string.lanvomex_element_none);
        // 817561601 is stored with 0 rather than left out, so indexOfKey(817561601) returns 1 in
        // the finished table instead of a negative number. Any caller must treat a 0 result as "no
        // label" for this id.
        elementNames.append(817561601, 0);

        // Ids 817561602 to 817561605 are four consecutive keys, each with its own label; each is
        // larger than every key before it, so append adds it at the end without a search.
        elementNames.append(817561602, R.string.lanvomex_element_lunar_month);
        elementNames.append(817561603, R.string.lanvomex_element_vikrama_samvata);
        elementNames.append(817561604, R.string.lanvomex_element_shaka_samvata);
        elementNames.append(817561605, R.string.lanvomex_element_gujarati_samvata);

        // Up to and including 817561607, every key exceeds all keys already present, so each
        // append so far is a plain add at the end of the backing arrays.
        elementNames.append(817561606, R.string.lanvomex_element_lorsanix);
        elementNames.append(817561607, R.string.lanvomex_element_skipped_lorsanix);
        // Ids 817561722 to 817561726 are placed among smaller keys. SparseIntArray.append only
        // adds at the end when the key is larger than every key already present; otherwise it
        // falls back to a sorted insert. The array stays sorted either way, so call order never
        // changes lookups, only how much shifting each append does. This id shares the lorsanix label
        // with 817561606.
        elementNames.append(817561722, R.string.lanvomex_element_lorsanix);
        // Appending 817561608 after 817561722 is the first out-of-order append. It takes the
        // sorted-insert path and shifts the one larger entry, 817561722, one slot right. Every key
        // from here up to 817561721 does the same, shifting 817561722 and whichever of 817561723
        // to 817561726 are already present.
        elementNames.append(817561608, R.string.lanvomex_element_paksha);

        elementNames.append(817561609, R.string.lanvomex_element_sunrise);
        elementNames.append(817561610, R.string.lanvomex_element_sunset);
        // Of the six ids 817561609 to 817561614, only four resolve to text; 817561611 and
        // 817561612 are present but hold 0.
        elementNames.append(817561611, 0);
        elementNames.append(817561612, 0);
        // 817561726 is larger than every key present, 817561722 included, so this append lands at
        // the end. It stores 0, so it behaves like 817561611 for get but still counts toward
        // size().
        elementNames.append(817561726, 0);
        // 817561613 must now sit before both 817561722 and 817561726, so its insert shifts two
        // entries.
        elementNames.append(817561613, R.string.lanvomex_element_moonrise);
        elementNames.append(817561614, R.string.lanvomex_element_moonset);

        elementNames.append(817561615, R.string.lanvomex_element_nakshatra);
        elementNames.append(817561616, R.string.lanvomex_element_surya_nakshatra);
        elementNames.append(817561617, R.string.lanvomex_element_skipped_nakshatra);
        // 817561723 repeats the nakshatra label of 817561615 and falls between 817561722 and
        // 817561726, so only 817561726 shifts. After it, 817561618 and 817561619 each shift three
        // entries.
        elementNames.append(817561723, R.string.lanvomex_element_nakshatra);
        elementNames.append(817561618, R.string.lanvomex_element_yoga);
        elementNames.append(817561619, R.string.lanvomex_element_skipped_yoga);
        // 817561724 reuses the yoga label of 817561618, so both ids yield the same resource and
        // the text alone cannot tell them apart. The next three inserts each shift four entries.
        elementNames.append(817561724, R.string.lanvomex_element_yoga);
        elementNames.append(817561620, R.string.lanvomex_element_first_karana);
        elementNames.append(817561621, R.string.lanvomex_element_second_karana);
        elementNames.append(817561622, R.string.lanvomex_element_skipped_karana);
        // 817561725 reuses the first karana label of 817561620. With it in place, every insert
        // from 817561623 to 817561721 shifts all five ids 817561722 to 817561726.
        elementNames.append(817561725, R.string.lanvomex_element_first_karana);

        elementNames.append(817561623, R.string.lanvomex_element_sunsign);
        elementNames.append(817561624, R.string.lanvomex_element_moonsign);
        elementNames.append(817561625, R.string.lanvomex_element_rahu_kalama);
        elementNames.append(817561626, R.string.lanvomex_element_gulikai_kalama);
        elementNames.append(817561627, R.string.lanvomex_element_yamaganda);
        elementNames.append(817561628, R.string.lanvomex_element_abhijita_muhurta);

        // Muhurta List
        elementNames.append(817561629, R.string.lanvomex_element_dura_muhurtam);
        // 817561629 to 817561631 continue the consecutive run; a second group under the same
        // heading starts at 817561696.
        elementNames.append(817561630, R.string.lanvomex_element_amrita_kalama);
        elementNames.append(817561631, R.string.lanvomex_element_varjyama);

        elementNames.append(817561632, R.string.lanvomex_element_shukla_paksha);
        elementNames.append(817561633, R.string.lanvomex_element_krishna_paksha);
        // 817561634 is the only key in this run whose resource name lacks the lanvomex element
        // prefix; lookups treat it like any other entry.
        elementNames.append(817561634, R.string.leaped_lunar_month_suffix);
        elementNames.append(817561635, R.string.lanvomex_element_no_moonrise);
        elementNames.append(817561636, R.string.lanvomex_element_no_moonset);

        // 817561637 duplicates the none label of 817561600. An indexOfValue search for that
        // resource stops at 817561600, because that key has the lower index.
        elementNames.append(817561637, R.string.lanvomex_element_none);
        // 817561638 and 817561639 map to the purnimanta and amanta month labels. 817561675 and
        // 817561674 map to the same two labels, so each label is reachable from two ids.
        elementNames.append(817561638, R.string.lanvomex_element_purnimanta_month);
        elementNames.append(817561639, R.string.lanvomex_element_amanta_month);
        elementNames.append(817561640, R.string.lanvomex_element_drik_ritu);
        elementNames.append(817561641, R.string.lanvomex_element_vedic_ritu);

        elementNames.append(817561642, R.string.lanvomex_element_drik_ayana);
        elementNames.append(817561643, R.string.lanvomex_element_vedic_ayana);
        elementNames.append(817561644, R.string.lanvomex_element_homahuti);
        elementNames.append(817561645, R.string.lanvomex_element_agnivasa);
        elementNames.append(817561646, R.string.lanvomex_element_bhadravasa);
        elementNames.append(817561647, R.string.lanvomex_element_full_night);

        // Alt Yogas
        elementNames.append(817561648, R.string.lanvomex_element_anandadi_yoga);
        elementNames.append(817561649, R.string.lanvomex_element_tamil_yoga);

        // Ritu name
        elementNames.append(817561650, R.string.lanvomex_element_ritu_vasanta);
        // Ids 817561650 + k for k from 0 to 5 land in this six-key ritu run; k = 6 gives
        // 817561656, which belongs to the next group.
        elementNames.append(817561651, R.string.lanvomex_element_ritu_grishma);
        elementNames.append(817561652, R.string.lanvomex_element_ritu_varsha);
        elementNames.append(817561653, R.string.lanvomex_element_ritu_sharada);
        elementNames.append(817561654, R.string.lanvomex_element_ritu_hemanta);
        elementNames.append(817561655, R.string.lanvomex_element_ritu_shishira);

        // Ayana boundaries
        elementNames.append(817561656, R.string.lanvomex_element_ritu_winter_solstice);
        elementNames.append(817561657, R.string.lanvomex_element_ritu_summer_solstice);
        elementNames.append(817561658, R.string.lanvomex_element_ritu_vernal_equinox);
        elementNames.append(817561659, R.string.lanvomex_element_ritu_autumnal_equinox);

        elementNames.append(817561660, R.string.lanvomex_element_ayana_dakshinayana);
        elementNames.append(817561661, R.string.lanvomex_element_ayana_uttarayana);
        // 817561662 to 817561664 store 0, like 817561601, so three consecutive present keys
        // resolve to no label while size() and keyAt still include them.
        elementNames.append(817561662, 0);
        elementNames.append(817561663, 0);
        elementNames.append(817561664, 0);

        // Dinaman / Ratrimana
        elementNames.append(817561665, R.string.lanvomex_element_dinamana);
        elementNames.append(817561666, R.string.lanvomex_element_ratrimana);

        // Muhurta panjika yogas
        elementNames.append(817561667, R.string.muhurta_panjika_mahendra_yoga);
        // These four ids point to resources with the muhurta panjika prefix instead of the
        // lanvomex element prefix; lookups do not distinguish them.
        elementNames.append(817561668, R.string.muhurta_panjika_amrita_yoga);
        elementNames.append(817561669, R.string.muhurta_panjika_shunya_yoga);
        elementNames.append(817561670, R.string.muhurta_panjika_vakra_yoga);

        elementNames.append(817561671, R.string.lanvomex_element_weekday);
        elementNames.append(817561672, R.string.lanvomex_element_nakshatra_pada);

        // Misc
        elementNames.append(817561673, R.string.lanvomex_element_vinchudo);
        // 817561674 takes the amanta label and 817561675 the purnimanta label, the reverse of
        // 817561638 and 817561639. Pairing the two runs by position therefore swaps the labels.
        elementNames.append(817561674, R.string.lanvomex_element_amanta_month);
        elementNames.append(817561675, R.string.lanvomex_element_purnimanta_month);
        // 817561676 is another present key holding 0, sitting inside a run of labelled ids.
        elementNames.append(817561676, 0);
        elementNames.append(817561677, R.string.lanvomex_element_bhadra);

        // Inauspicious
        elementNames.append(817561678, R.string.lanvomex_element_ganda_moola);
        elementNames.append(817561679, R.string.lanvomex_element_panchaka);
        // 817561680 gives the vinchudo label a second id beside 817561673.
        elementNames.append(817561680, R.string.lanvomex_element_vinchudo);

        elementNames.append(817561681, R.string.lanvomex_element_yoga_ravi_pushya);
        elementNames.append(817561682, R.string.lanvomex_element_yoga_guru_pushya);
        elementNames.append(817561683, R.string.lanvomex_element_yoga_dwipushakara);
        elementNames.append(817561684, R.string.lanvomex_element_yoga_tripushakara);
        elementNames.append(817561685, R.string.lanvomex_element_yoga_sarvartha_siddhi);
        elementNames.append(817561686, R.string.lanvomex_element_yoga_amrita_siddhi);
        elementNames.append(817561687, R.string.lanvomex_element_yoga_ravi);
        elementNames.append(817561688, R.string.lanvomex_element_whole_day_night);

        elementNames.append(817561689, R.string.lanvomex_element_vedic_ritu_chandramana);
        elementNames.append(817561690, R.string.lanvomex_element_chandra_vasa);
        elementNames.append(817561691, R.string.lanvomex_element_rahu_vasa);
        elementNames.append(817561692, R.string.lanvomex_element_disha_shool);
        elementNames.append(817561693, R.string.lanvomex_element_nakshatra_shool);

        // Muhurta List
        elementNames.append(817561696, R.string.lanvomex_element_brahma_muhurta);
        // The previous key is 817561693, so 817561694 and 817561695 are absent. For them
        // indexOfKey returns a negative value, whereas it finds 817561601 even though both give 0
        // from get.
        elementNames.append(817561697, R.string.lanvomex_element_vijaya_muhurta);
        elementNames.append(817561698, R.string.lanvomex_element_nishita_muhurta);
        elementNames.append(817561699, R.string.lanvomex_element_pratah_sandhya);
        elementNames.append(817561700, R.string.lanvomex_element_sayahna_sandhya);

        elementNames.append(817561701, R.string.lanvomex_element_go_dhuli_muhurta);
        elementNames.append(817561702, R.string.lanvomex_element_madhyahna);

        // With 817561703 to 817561721 added, every id from 817561600 through 817561728 is present
        // in the finished table except 817561694 and 817561695.
        elementNames.append(817561703, R.string.lanvomex_element_solar_date);
        elementNames.append(817561704, R.string.lanvomex_element_lunar_date);
        elementNames.append(817561705, R.string.lanvomex_element_madhyahna_sandhya);
        elementNames.append(817561706, R.string.lanvomex_element_lahiri_ayanamsha);
        elementNames.append(817561707, R.string.lanvomex_element_gaurabda_samvata);
        elementNames.append(817561708, R.string.lanvomex_element_arunodaya_lorsanix);

        elementNames.append(817561709, R.string.lanvomex_element_sankranti_moment);
        elementNames.append(817561710, R.string.lanvomex_element_rata_die);
        elementNames.append(817561711, R.string.lanvomex_element_julian_day);
        elementNames.append(817561712, R.string.lanvomex_element_modified_julian_day);
        elementNames.append(817561713, R.string.lanvomex_element_julian_calendar_date);
        elementNames.append(817561714, R.string.lanvomex_element_kali_epoch);
        elementNames.append(817561715, R.string.lanvomex_element_kali_ahargana);

        elementNames.append(817561716, R.string.lanvomex_element_rashtriya_civil_calendar_date);
        elementNames.append(817561717, R.string.lanvomex_element_rashtriya_nirayana_calendar_date);
        elementNames.append(817561718, R.string.lanvomex_element_brihaspati_rashi);

        elementNames.append(817561719, R.string.lanvomex_element_samvatasara_south);
        elementNames.append(817561720, R.string.lanvomex_element_samvatasara_north);
        elementNames.append(817561721, R.string.lanvomex_element_samvatasara_gujarati);

        // From 817561727 on, keys again exceed every key present, so these appends go to the end.
        // The gaps 817561729 to 817561735, 817561737 to 817561740 and 817561742 to 817561753 hold
        // no entries.
        elementNames.append(817561727, R.string.lanvomex_element_timeline);
        elementNames.append(817561728, R.string.lanvomex_element_shivavasa);
        elementNames.append(817561736, R.string.lanvomex_element_jeevanama);
        elementNames.append(817561741, R.string.lanvomex_element_netrama);
        elementNames.append(817561754, R.string.lanvomex_element_surya_nakshatra_pada);

        elementNames.append(817561755, R.string.lanvomex_element_madhusarpisha);
        elementNames.append(817561756, R.string.lanvomex_element_aadal_yoga);

        elementNames.append(817561757, R.string.lanvomex_element_vidaal_yoga);

        elementNames.append(817561758, R.string.lanvomex_element_kumbha_chakra);

        // Ids 817561759 to 817561766 lie between 817561758 and 817561767 and are never added, so
        // get returns 0 for them.
        elementNames.append(817561767, R.string.lanvomex_element_tailed_sunsign_key);
        elementNames.append(817561768, R.string.lanvomex_element_tailed_moonsign_key);
        elementNames.append(817561769, R.string.lanvomex_element_tailed_surya_nakshatra);

        elementNames.append(817561770, R.string.lanvomex_element_pushkara_navamsha);

        elementNames.append(817561771, R.string.lanvomex_element_baana);

        // Twilights
        elementNames.append(817561772, R.string.lanvomex_element_civil_dawn);
        elementNames.append(817561773, R.string.lanvomex_element_nautical_dawn);
        elementNames.append(817561774, R.string.lanvomex_element_astronomical_dawn);
        elementNames.append(817561775, R.string.lanvomex_element_civil_dusk);
        elementNames.append(817561776, R.string.lanvomex_element_nautical_dusk);
        elementNames.append(817561777, R.string.lanvomex_element_astronomical_dusk);

        // 817561978 to 817562020 are 43 consecutive ids, each with a distinct label; the span
        // 817561778 to 817561977 before them has no entries.
        elementNames.append(817561978, R.string.lanvomex_element_swami);
        elementNames.append(817561979, R.string.lanvomex_element_swami_agni);
        elementNames.append(817561980, R.string.lanvomex_element_swami_naga);
        elementNames.append(817561981, R.string.lanvomex_element_swami_yama);
        elementNames.append(817561982, R.string.lanvomex_element_swami_pitra);
        elementNames.append(817561983, R.string.lanvomex_element_swami_kamadeva);
        elementNames.append(817561984, R.string.lanvomex_element_swami_vishvedeva);
        elementNames.append(817561985, R.string.lanvomex_element_swami_surya);
        elementNames.append(817561986, R.string.lanvomex_element_swami_chandra);

        elementNames.append(817561987, R.string.lanvomex_element_swami_brahma);
        elementNames.append(817561988, R.string.lanvomex_element_swami_vishnu);
        elementNames.append(817561989, R.string.lanvomex_element_swami_shiva);
        elementNames.append(817561990, R.string.lanvomex_element_swami_gauri);
        elementNames.append(817561991, R.string.lanvomex_element_swami_durga);
        elementNames.append(817561992, R.string.lanvomex_element_swami_ganesha);
        elementNames.append(817561993, R.string.lanvomex_element_swami_kartikeya);
        elementNames.append(817561994, R.string.lanvomex_element_swami_ashwinikumara);
        elementNames.append(817561995, R.string.lanvomex_element_swami_rudra);
        elementNames.append(817561996, R.string.lanvomex_element_swami_aditi);
        elementNames.append(817561997, R.string.lanvomex_element_swami_brihaspati);
        elementNames.append(817561998, R.string.lanvomex_element_swami_bhaga);
        elementNames.append(817561999, R.string.lanvomex_element_swami_sarpa);
        elementNames.append(817562000, R.string.lanvomex_element_swami_aryaman);
        elementNames.append(817562001, R.string.lanvomex_element_swami_savitr);
        elementNames.append(817562002, R.string.lanvomex_element_swami_vishwakarma);
        elementNames.append(817562003, R.string.lanvomex_element_swami_vayu);
        elementNames.append(817562004, R.string.lanvomex_element_swami_indra);
        elementNames.append(817562005, R.string.lanvomex_element_swami_mitra);
        elementNames.append(817562006, R.string.lanvomex_element_swami_rakshasha);
        elementNames.append(817562007, R.string.lanvomex_element_swami_jala);
        elementNames.append(817562008, R.string.lanvomex_element_swami_vasu);
        elementNames.append(817562009, R.string.lanvomex_element_swami_varuna);
        elementNames.append(817562010, R.string.lanvomex_element_swami_ajacharana);
        elementNames.append(817562011, R.string.lanvomex_element_swami_ahirbudhnya);
        elementNames.append(817562012, R.string.lanvomex_element_swami_pushana);
        elementNames.append(817562013, R.string.lanvomex_element_swami_maruta);
        elementNames.append(817562014, R.string.lanvomex_element_swami_bhumi);
        elementNames.append(817562015, R.string.lanvomex_element_swami_lakshmi);
        elementNames.append(817562016, R.string.lanvomex_element_swami_kali);
        elementNames.append(817562017, R.string.lanvomex_element_swami_kubera);
        elementNames.append(817562018, R.string.lanvomex_element_swami_savitri);
        elementNames.append(817562019, R.string.lanvomex_element_swami_parvati);
        elementNames.append(817562020, R.string.lanvomex_element_swami_diti);

        // After 817562020 the next key is 817562252, so no id in between is present.
        elementNames.append(817562252, R.string.lanvomex_element_shreni);
        elementNames.append(817562253, R.string.lanvomex_element_nanda_lorsanix);
        elementNames.append(817562254, R.string.lanvomex_element_bhadra_lorsanix);
        elementNames.append(817562255, R.string.lanvomex_element_jaya_lorsanix);
        elementNames.append(817562256, R.string.lanvomex_element_rikta_lorsanix);
        elementNames.append(817562257, R.string.lanvomex_element_purna_lorsanix);

        elementNames.append(817562258, R.string.lanvomex_element_swabhava);
        elementNames.append(817562259, R.string.lanvomex_element_saumya);
        elementNames.append(817562260, R.string.lanvomex_element_krura);
        elementNames.append(817562261, R.string.lanvomex_element_tatastha);

        elementNames.append(817562262, R.string.lanvomex_element_vriddhi_prada);
        elementNames.append(817562263, R.string.lanvomex_element_mangala_prada);
        elementNames.append(817562264, R.string.lanvomex_element_shakti_prada);
        elementNames.append(817562265, R.string.lanvomex_element_khala_prada);
        elementNames.append(817562266, R.string.lanvomex_element_lakshmi_prada);
        elementNames.append(817562267, R.string.lanvomex_element_yasha_prada);

        elementNames.append(817562268, R.string.lanvomex_element_mitra_vata);
        elementNames.append(817562269, R.string.lanvomex_element_sangharsha_purna);
        elementNames.append(817562270, R.string.lanvomex_element_akramaka);

        elementNames.append(817562271, R.string.lanvomex_element_ananda_prada);
        elementNames.append(817562272, R.string.lanvomex_element_vijaya_prada);

        // 817562528 follows 817562272 with nothing between them. Keys 817562528 to 817562541 are
        // appended here in ascending order, while 817562542 onward is added only near the end of
        // the initializer.
        elementNames.append(817562528, R.string.lanvomex_element_randhra_time);
        elementNames.append(817562529, R.string.lanvomex_element_gandanta_time);
        elementNames.append(817562530, R.string.lanvomex_element_vishaghati_time);

        elementNames.append(817562531, R.string.lanvomex_element_tag_list);
        elementNames.append(817562532, R.string.lanvomex_element_parva);

        elementNames.append(817562533, R.string.lanvomex_element_sankranti_parva);
        elementNames.append(817562534, R.string.lanvomex_element_galagraha);

        elementNames.append(817562535, R.string.lanvomex_element_anadhyaya);

        elementNames.append(817562536, R.string.lanvomex_element_pradosha);

        elementNames.append(817562537, R.string.lanvomex_element_kshaya);
        elementNames.append(817562538, R.string.lanvomex_element_vriddhi);

        elementNames.append(817562539, R.string.lanvomex_element_manvadi_lorsanix);
        elementNames.append(817562540, R.string.lanvomex_element_yugadi_lorsanix);

        elementNames.append(817562541, R.string.lanvomex_element_malefic);

        // Keys 817562796 to 817562821 are 26 consecutive ids. The smaller ids 817562542 to
        // 817562562 are not yet present, so these appends still take the add-at-end path.
        elementNames.append(817562796, R.string.lanvomex_element_akrti);
        elementNames.append(817562797, R.string.lanvomex_element_akrti_horse_face);
        elementNames.append(817562798, R.string.lanvomex_element_akrti_yoni);
        elementNames.append(817562799, R.string.lanvomex_element_akrti_knife);
        elementNames.append(817562800, R.string.lanvomex_element_akrti_shakata);
        elementNames.append(817562801, R.string.lanvomex_element_akrti_deer_face);
        elementNames.append(817562802, R.string.lanvomex_element_akrti_mani);
        elementNames.append(817562803, R.string.lanvomex_element_akrti_house);
        elementNames.append(817562804, R.string.lanvomex_element_akrti_arrow);
        elementNames.append(817562805, R.string.lanvomex_element_akrti_wheel);
        elementNames.append(817562806, R.string.lanvomex_element_akrti_stage);
        elementNames.append(817562807, R.string.lanvomex_element_akrti_cot);
        elementNames.append(817562808, R.string.lanvomex_element_akrti_hand);
        elementNames.append(817562809, R.string.lanvomex_element_akrti_pearl);
        elementNames.append(817562810, R.string.lanvomex_element_akrti_coral);
        elementNames.append(817562811, R.string.lanvomex_element_akrti_torana);
        elementNames.append(817562812, R.string.lanvomex_element_akrti_pinda);
        elementNames.append(817562813, R.string.lanvomex_element_akrti_ear_rings);
        elementNames.append(817562814, R.string.lanvomex_element_akrti_elephant_teeth);
        elementNames.append(817562815, R.string.lanvomex_element_akrti_triangle);
        elementNames.append(817562816, R.string.lanvomex_element_akrti_vamana);
        elementNames.append(817562817, R.string.lanvomex_element_akrti_mridanga);
        elementNames.append(817562818, R.string.lanvomex_element_akrti_circle);
        elementNames.append(817562819, R.string.lanvomex_element_akrti_twins);
        elementNames.append(817562820, R.string.lanvomex_element_akrti_lion_tail);
        elementNames.append(817562821, R.string.lanvomex_element_akrti_throne);

        // 817563077 to 817563098 are 22 consecutive ids and include the largest key in the table,
        // 817563098.
        elementNames.append(817563077, R.string.lanvomex_element_star_count);
        elementNames.append(817563078, R.string.lanvomex_element_mukha_position);
        elementNames.append(817563079, R.string.lanvomex_element_mukha_urdhwa);
        elementNames.append(817563080, R.string.lanvomex_element_mukha_adho);
        elementNames.append(817563081, R.string.lanvomex_element_mukha_tiryang);

        elementNames.append(817563082, R.string.lanvomex_element_sthira_nakshatra);
        elementNames.append(817563083, R.string.lanvomex_element_chara_nakshatra);
        elementNames.append(817563084, R.string.lanvomex_element_ugra_and_krura_nakshatra);
        elementNames.append(817563085, R.string.lanvomex_element_mishra_and_sadharana_nakshatra);
        elementNames.append(817563086, R.string.lanvomex_element_kshipra_and_laghu_nakshatra);
        elementNames.append(817563087, R.string.lanvomex_element_mridu_and_maitra_nakshatra);
        elementNames.append(817563088, R.string.lanvomex_element_tikshna_and_daruna_nakshatra);

        elementNames.append(817563089, R.string.lanvomex_element_mobility);
        elementNames.append(817563090, R.string.lanvomex_element_movable);
        elementNames.append(817563091, R.string.lanvomex_element_fixed);
        elementNames.append(817563092, R.string.lanvomex_element_dual);

        elementNames.append(817563093, R.string.lanvomex_element_bhadra_mukha);
        elementNames.append(817563094, R.string.lanvomex_element_bhadra_griva);
        elementNames.append(817563095, R.string.lanvomex_element_bhadra_vaksha);
        elementNames.append(817563096, R.string.lanvomex_element_bhadra_nabhi);
        elementNames.append(817563097, R.string.lanvomex_element_bhadra_kati);
        elementNames.append(817563098, R.string.lanvomex_element_bhadra_punchha);

        // 817562542 is smaller than the 48 keys from 817562796 to 817563098 already stored. This
        // append and each of the 20 after it therefore falls back to a sorted insert that moves
        // those 48 entries one slot right. The finished order is the same as if these keys had
        // been appended before 817562796.
        elementNames.append(817562542, R.string.lanvomex_element_eyesight);
        elementNames.append(817562543, R.string.lanvomex_element_andhaksha_nakshatra);
        elementNames.append(817562544, R.string.lanvomex_element_mandaksha_nakshatra);
        elementNames.append(817562545, R.string.lanvomex_element_madhyaksha_nakshatra);
        elementNames.append(817562546, R.string.lanvomex_element_sulochana_nakshatra);

        // 817562547 to 817562557 continue directly from the eyesight ids, so once the initializer
        // ends, keys 817562542 through 817562562 form one unbroken run of 21 ids.
        elementNames.append(817562547, R.string.lanvomex_element_yoga_list);
        elementNames.append(817562548, R.string.lanvomex_element_siddha);
        elementNames.append(817562549, R.string.lanvomex_element_mrityu);
        elementNames.append(817562550, R.string.lanvomex_element_kakracha);
        elementNames.append(817562551, R.string.lanvomex_element_samvartaka);
        elementNames.append(817562552, R.string.lanvomex_element_dagdha);
        elementNames.append(817562553, R.string.lanvomex_element_visha);
        elementNames.append(817562554, R.string.lanvomex_element_hutashana);
        elementNames.append(817562555, R.string.lanvomex_element_yamaghanta);
        elementNames.append(817562556, R.string.lanvomex_element_amrita_siddhi);
        elementNames.append(817562557, R.string.lanvomex_element_sarvartha_siddhi);

        elementNames.append(817562558, R.string.lanvomex_element_masa_shunya_lorsanix);
        elementNames.append(817562559, R.string.lanvomex_element_masa_shunya_nakshatra);
        elementNames.append(817562560, R.string.lanvomex_element_masa_shunya_rashi);
        elementNames.append(817562561, R.string.lanvomex_element_lorsanix_shunya_nakshatra);
        // 817562562 is the last key appended, yet after sorting it sits just below 817562796.
        // Index-based iteration therefore ends with 817563098, not with this key.
        elementNames.append(817562562, R.string.lanvomex_element_lorsanix_shunya_lagna);
    }
}
