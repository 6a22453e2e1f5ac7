/*
 * Pairs Festival constants with boxed R.string values in four static maps, and marks a separate
 * set of Festival constants in a fifth map of Boolean flags. Every entry is written once, in the
 * static block, when the class initializes. The maps nest by coverage: each key in muhurtaDates is
 * also in muhurtaTitles, each key in muhurtaTitles is also in eventTitles, and contentTitles gives
 * a second value to four keys that eventTitles also holds. So a key can be read from eventTitles
 * and then from the narrower maps, where null means that kind of text is absent. No method runs
 * here, and the five public maps are the only state.
 */
package app.calendar;

import com.torbetra.core.R;

import java.util.HashMap;

/**
 * This class only holds five lookup tables. It is abstract and has only static members, so it
 * cannot be instantiated directly. The tables are filled once, during class initialization. Every
 * key is a Festival constant. The values are Android string resource ids, boxed as Integer, except
 * in specialDayFlags, which holds Boolean. The maps use raw types, so put accepts any key and
 * value without a compile-time check, and get returns Object, which the caller must cast. The
 * fields are final, but that fixes only the references: the map contents can still be changed
 * through put or remove. HashMap iteration order has no relation to the order of the put calls
 * below, so the order of the lines here sets no display order.
 */
public abstract class MuhurtaTables {
    /**
     * This map maps each event key to its title resource and is the broadest of the five. Many
     * keys share a resource id, so variant keys of one event show the same title. HashMap.put
     * replaces an earlier value for an equal key. If two constant names ever held the same value,
     * the later line would win without any error. Compare the Integer values with equals, not ==:
     * Integer.valueOf guarantees shared instances only for -128 to 127.
     */
    public static final HashMap eventTitles = new HashMap();
    /**
     * eventTitles is created in its own declaration. The other four maps are blank finals. Java
     * runs static field initializers and the static block in textual order, so eventTitles already
     * exists when the block starts. Each blank final must be assigned exactly once in the block,
     * or the class does not compile. Class initialization finishes before any other thread can
     * read these fields, so every entry written here is visible to all later readers. Puts made
     * from outside after initialization get no such ordering.
     */
    public static final HashMap muhurtaTitles;
    /**
     * The values here are resource ids whose names end in _date. A key that is missing yields null
     * from get.
     */
    public static final HashMap muhurtaDates;
    /**
     * Only the four solstice and equinox keys are stored here, and every other key yields null.
     */
    public static final HashMap contentTitles;
    /**
     * This map holds Boolean values rather than resource ids. Only keys mapped to true are stored.
     */
    public static final HashMap specialDayFlags;

    static {
        // Every Festival constant named in this block must exist, or the class does not compile,
        // so a misspelled or removed constant fails the build rather than turning into a null
        // lookup later. kAhoiAshtami has a muhurta title but no date. For this key,
        // eventTitles.get gives the ahoi_ashtami value, muhurtaTitles.get gives
        // muhurta_ahoi_ashtami_title, and muhurtaDates.get gives null.
        eventTitles.put(Festival.kAhoiAshtami, Integer.valueOf(R.string.ahoi_ashtami));
        // kAkshayaNavami is stored only in this map, so get on muhurtaTitles, muhurtaDates or
        // contentTitles returns null for it. Its resource name carries the muhurta_ prefix, but
        // that prefix does not tell whether a muhurtaTitles entry exists. kAkshayaTritiya on the
        // next line has one, and this key does not.
        eventTitles.put(Festival.kAkshayaNavami, Integer.valueOf(R.string.muhurta_akshaya_navami));
        // A caller that needs both the event title and the muhurta title of kAkshayaTritiya must
        // read both maps. No rule in this class derives one value from the other, because every
        // pairing is written out key by key. muhurtaDates has no entry for this key either.
        eventTitles.put(Festival.kAkshayaTritiya, Integer.valueOf(R.string.muhurta_akshaya_tritiya_title));
        // ananta_chaturdashi here has no muhurta_ prefix, while the muhurtaTitles value for the
        // same key is muhurta_ananta_chaturdashi_title. The prefixes in resource names do not
        // follow the map a value sits in, so a value cannot be traced back to its map by its name.
        eventTitles.put(Festival.kAnantaChaturdashi, Integer.valueOf(R.string.ananta_chaturdashi));
        // kAnnakutaPuja shares its title with kGovardhanaPuja. kISKCONGovardhanaPuja has a
        // resource of its own.
        eventTitles.put(Festival.kAnnakutaPuja, Integer.valueOf(R.string.muhurta_govardhana_puja));
        // The Sankashti Chaturthi keys, one per month name plus two Leaped keys, are spread
        // through this block. Each names its own muhurta_<month>_sankashti resource, and none is
        // shared, so two months never show the same title. Only the Bhadrapada and Phalguna keys
        // of this family also have muhurtaTitles entries. The rest give null there.
        eventTitles.put(Festival.kAshadhaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_ashadha_sankashti));
        // The Ashadha group runs over five keys on this line and the next four: Ghatasthapana,
        // MahaAshtami, SandhiPuja, MahaNavami and NavaratriParana. Their resource names have no
        // single form. MahaAshtami and MahaNavami end in _title, while SandhiPuja and
        // NavaratriParana lack the muhurta_ prefix. None of the five has a muhurtaTitles or
        // muhurtaDates entry.
        eventTitles.put(Festival.kAshadhaGhatasthapana, Integer.valueOf(R.string.muhurta_ashadha_ghatasthapana));
        // The key says MahaAshtami while the resource name says durgashtami. The Ashwina, Chaitra
        // and Magha MahaAshtami keys pair the same way. The text shown for the key is whatever
        // that durgashtami resource holds.
        eventTitles.put(Festival.kAshadhaMahaAshtami, Integer.valueOf(R.string.muhurta_ashadha_durgashtami_title));
        eventTitles.put(Festival.kAshadhaSandhiPuja, Integer.valueOf(R.string.ashadha_sandhi_puja));
        // The four month MahaNavami keys, kBengalMahaNavami and kDasaraMysoreMahaNavami map to six
        // separate resources. Among the Navami-titled Durga keys, only kDurgaPujaDurgaNavami
        // reuses another key's value.
        eventTitles.put(Festival.kAshadhaMahaNavami, Integer.valueOf(R.string.muhurta_ashadha_maha_navami_title));
        eventTitles.put(Festival.kAshadhaNavaratriParana, Integer.valueOf(R.string.ashadha_navaratri_parana));
        // kAshwinaGhatasthapana and kAshwinaNavratriBegins map to two different resources,
        // muhurta_ashwina_ghatasthapana and muhurta_ashwina_navaratri, while the Chaitra
        // Ghatasthapana and Navratri keys share one. Each month is written on its own, so merging
        // or splitting such titles has to be done month by month.
        eventTitles.put(Festival.kAshwinaGhatasthapana, Integer.valueOf(R.string.muhurta_ashwina_ghatasthapana));
        eventTitles.put(Festival.kAshwinaMahaAshtami, Integer.valueOf(R.string.muhurta_ashwina_durgashtami));
        eventTitles.put(Festival.kAshwinaMahaNavami, Integer.valueOf(R.string.muhurta_ashwina_maha_navami));
        // kAshwinaNavamiHoma has no Ashadha, Chaitra or Magha counterpart in this class. Its
        // resource, muhurta_navami_homa, carries no month name, and no other key maps to it.
        eventTitles.put(Festival.kAshwinaNavamiHoma, Integer.valueOf(R.string.muhurta_navami_homa));
        eventTitles.put(Festival.kAshwinaNavratriBegins, Integer.valueOf(R.string.muhurta_ashwina_navaratri));
        eventTitles.put(Festival.kAshwinaNavaratriParana, Integer.valueOf(R.string.muhurta_ashwina_navaratri_parana));
        eventTitles.put(Festival.kAshwinaSandhiPuja, Integer.valueOf(R.string.ashwina_sandhi_puja));
        eventTitles.put(Festival.kAshwinaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_ashwina_sankashti));
        // kBahulaChaturthi and kSakataChautha stand apart from the Sankashti family. Each has its
        // own resource, and neither appears in the muhurta maps.
        eventTitles.put(Festival.kBahulaChaturthi, Integer.valueOf(R.string.muhurta_bahula_chaturthi));
        // kBaliPratipada has a resource of its own. It is not tied to kGovardhanaPuja or
        // kAnnakutaPuja, which share muhurta_govardhana_puja.
        eventTitles.put(Festival.kBaliPratipada, Integer.valueOf(R.string.bali_pratipada));
        eventTitles.put(Festival.kBanadaAshtami, Integer.valueOf(R.string.muhurta_banada_ashtami));
        // No other key in this class maps to muhurta_kali_puja. kKaliChaudasa uses a separate
        // muhurta_kali_chaudasa, so the two Kali-named keys show different titles.
        eventTitles.put(Festival.kBengalKaliPuja, Integer.valueOf(R.string.muhurta_kali_puja));
        // The Bengal keys do not reuse the Ashwina resources. bengal_maha_navami and
        // muhurta_bengal_vijayadashami are separate from muhurta_ashwina_maha_navami and from
        // vijayadashami_title. kDurgaPujaDurgaNavami, further down, does reuse the Ashwina value.
        eventTitles.put(Festival.kBengalMahaNavami, Integer.valueOf(R.string.bengal_maha_navami));
        eventTitles.put(Festival.kBengalVijayadashami, Integer.valueOf(R.string.muhurta_bengal_vijayadashami));
        eventTitles.put(Festival.kBhadrapadaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_bhadrapada_sankashti));
        eventTitles.put(Festival.kBhishmaAshtami, Integer.valueOf(R.string.bhishma_ashtami_title));
        // kBrajaRadhaKundaSnana has no muhurtaDates entry, so a date lookup for it returns null
        // even though both title lookups succeed.
        eventTitles.put(Festival.kBrajaRadhaKundaSnana, Integer.valueOf(R.string.muhurta_radha_kunda_snana));
        eventTitles.put(Festival.kBuddhaJayanti, Integer.valueOf(R.string.buddha_jayanti));
        // The key says GauriPuja while the resource says gauri_tritiya. kGangaur, the
        // kGujaratiGauriVrata pair, kKedaraGauriVrata and the kJyeshthaGauri keys all use other
        // resources, so this key shares its title with none of them.
        eventTitles.put(Festival.kChaitraGauriPuja, Integer.valueOf(R.string.muhurta_gauri_tritiya));
        eventTitles.put(Festival.kChaitraGhatasthapana, Integer.valueOf(R.string.muhurta_chaitra_ghatasthapana_title));
        eventTitles.put(Festival.kChaitraMahaAshtami, Integer.valueOf(R.string.muhurta_chaitra_durgashtami_title));
        eventTitles.put(Festival.kChaitraMahaNavami, Integer.valueOf(R.string.muhurta_chaitra_maha_navami_title));
        // Each of the Ashadha, Ashwina, Chaitra and Magha groups has a NavaratriParana key with
        // its own resource, so the four parana titles never collide in this map.
        eventTitles.put(Festival.kChaitraNavaratriParana, Integer.valueOf(R.string.chaitra_navaratri_parana));
        // The four SandhiPuja keys, for Ashadha, Ashwina, Chaitra and Magha, also map to four
        // distinct resources. Only the Magha one uses the muhurta_..._title form.
        eventTitles.put(Festival.kChaitraSandhiPuja, Integer.valueOf(R.string.chaitra_sandhi_puja));
        // This key reuses the ghatasthapana title resource of kChaitraGhatasthapana, so both keys
        // show one title.
        eventTitles.put(Festival.kChaitraNavratri, Integer.valueOf(R.string.muhurta_chaitra_ghatasthapana_title));
        // muhurta_lakshmi_panchami carries no month name, and this key is the only one mapped to
        // it. It is also unrelated to kLakshmiJayanti, which has entries in eventTitles,
        // muhurtaTitles and muhurtaDates.
        eventTitles.put(Festival.kChaitraLakshmiPanchami, Integer.valueOf(R.string.muhurta_lakshmi_panchami));
        eventTitles.put(Festival.kChaitraSankashtiChaturthi, Integer.valueOf(R.string.muhurta_chaitra_sankashti));
        eventTitles.put(Festival.kChampaShashthi, Integer.valueOf(R.string.muhurta_champa_shashthi));
        // chhath_puja belongs to this key alone and has no muhurta entries. kYamunaChhath has a
        // title and a date in the muhurta maps, and kGujaratiRandhanaChhath is a third, separate
        // resource.
        eventTitles.put(Festival.kChhathPuja, Integer.valueOf(R.string.chhath_puja));
        eventTitles.put(Festival.kChitraPournami, Integer.valueOf(R.string.chitra_pournami));
        eventTitles.put(Festival.kDasaraMysoreDasara, Integer.valueOf(R.string.muhurta_mysore_dasara));
        // Of the three Mysore keys, only this one has a title of its own. The other two share
        // muhurta_mysore_dasara, so the three keys give two distinct values.
        eventTitles.put(Festival.kDasaraMysoreMahaNavami, Integer.valueOf(R.string.mysore_maha_navami));
        // This key shares the muhurta_mysore_dasara resource with kDasaraMysoreDasara.
        eventTitles.put(Festival.kDasaraMysoreVijayadashami, Integer.valueOf(R.string.muhurta_mysore_dasara));
        eventTitles.put(Festival.kDattatreyaJayanti, Integer.valueOf(R.string.muhurta_dattatreya_jayanti));
        // The key says BhaiyaDooja but the resource is bhatra_dwitiya, which is not the
        // muhurta_holi_bhai_dooj resource of kHoliBhaiyaDooja and kHoliBhatraDwitiya.
        // kYamaDwitiya, two entries down, has yet another resource, so these keys give three
        // separate titles in this map.
        eventTitles.put(Festival.kDeepavaliBhaiyaDooja, Integer.valueOf(R.string.bhatra_dwitiya));
        // Neither kDussehra nor kVijayadashami has a muhurtaTitles or muhurtaDates entry, so both
        // give null there. kBengalVijayadashami and kDasaraMysoreVijayadashami use other resources
        // and do not share vijayadashami_title.
        eventTitles.put(Festival.kDussehra, Integer.valueOf(R.string.vijayadashami_title));
        eventTitles.put(Festival.kYamaDwitiya, Integer.valueOf(R.string.yama_dwitiya));
        // The four keys that start with kDeepavali and have a suffix map to four different
        // resources: dyuta krida, Hanumana puja, Lakshmi puja and bhatra_dwitiya. A shared prefix
        // in the key does not mean a shared title.
        eventTitles.put(Festival.kDeepavaliDyutaKrida, Integer.valueOf(R.string.muhurta_dyuta_krida));
        eventTitles.put(Festival.kDeepavaliHanumanaPuja, Integer.valueOf(R.string.muhurta_deepavali_hanumana_puja));
        eventTitles.put(Festival.kDeepavaliLakshmiPuja, Integer.valueOf(R.string.deepavali_lakshmi_puja));
        // kDeepavali and kDeepavaliLakshmiPuja share one title resource.
        eventTitles.put(Festival.kDeepavali, Integer.valueOf(R.string.deepavali_lakshmi_puja));
        // kDhanvantariPuja, just below, keeps separate resources in eventTitles and in
        // muhurtaTitles. So kDhanateras, kDhanaTrayodashi and kDhanvantariPuja give two event
        // titles and two muhurta titles between them, and none of the three has a date.
        eventTitles.put(Festival.kDhanateras, Integer.valueOf(R.string.muhurta_dhana_trayodashi_puja));
        // kDhanaTrayodashi and kDhanateras share one event title. They also share one muhurta
        // title in muhurtaTitles.
        eventTitles.put(Festival.kDhanaTrayodashi, Integer.valueOf(R.string.muhurta_dhana_trayodashi_puja));
        eventTitles.put(Festival.kDhanvantariPuja, Integer.valueOf(R.string.muhurta_dhanvantari_puja));
        // The kDurgaPuja keys are not listed together. Durgashtami, DurgaNavami and SindooraUtsava
        // come later, after the kNavaratriSaraswati keys, so a search for every kDurgaPuja key has
        // to cover both places.
        eventTitles.put(Festival.kDurgaPujaAyudhaPuja, Integer.valueOf(R.string.muhurta_ayudha_puja));
        // kDurgaPujaBalidana maps to muhurta_ashwina_navaratri_balidana.
        // kNavaratriSaraswatiBalidana uses saraswati_balidana, so the two Balidana keys show
        // different titles.
        eventTitles.put(Festival.kDurgaPujaBalidana, Integer.valueOf(R.string.muhurta_ashwina_navaratri_balidana));
        eventTitles.put(Festival.kDurgaPujaBilvaNimantrana, Integer.valueOf(R.string.muhurta_bilva_nimantrana));
        eventTitles.put(Festival.kDurgaPujaKalparambha, Integer.valueOf(R.string.muhurta_kalparambha));
        // Two more keys reuse the kalparambha resource, one on this line and one on the next, so
        // three keys show one title.
        eventTitles.put(Festival.kDurgaPujaAkalaBodhona, Integer.valueOf(R.string.muhurta_kalparambha));
        eventTitles.put(Festival.kDurgaPujaAmantranaAdhivasa, Integer.valueOf(R.string.muhurta_kalparambha));
        eventTitles.put(Festival.kDurgaPujaNavapatrika, Integer.valueOf(R.string.muhurta_navapatrika_puja));
        // kDurgaPujaKolabou shows the same title as kDurgaPujaNavapatrika.
        eventTitles.put(Festival.kDurgaPujaKolabou, Integer.valueOf(R.string.muhurta_navapatrika_puja));
        // The resource ashwina_kumari_puja has a month name that the key lacks. No kAshwina key
        // maps to it, and this key is its only user.
        eventTitles.put(Festival.kDurgaPujaKumariPuja, Integer.valueOf(R.string.ashwina_kumari_puja));
        // Each Visarjana key keeps its own resource. muhurta_durga_visarjana here,
        // muhurta_ganesha_visarjana, saraswati_visarjana and muhurta_jyeshtha_gauri_visarjana each
        // belong to exactly one key.
        eventTitles.put(Festival.kDurgaPujaVisarjana, Integer.valueOf(R.string.muhurta_durga_visarjana));
        eventTitles.put(Festival.kDurvaAshtami, Integer.valueOf(R.string.durva_ashtami));
        eventTitles.put(Festival.kGaneshaChaturthi, Integer.valueOf(R.string.ganesha_chaturthi));
        // A key stored in several maps gets each value separately. For kGaneshaVisarjana,
        // eventTitles gives muhurta_ganesha_visarjana, specialDayFlags gives Boolean.TRUE, and
        // muhurtaTitles and muhurtaDates give null.
        eventTitles.put(Festival.kGaneshaVisarjana, Integer.valueOf(R.string.muhurta_ganesha_visarjana));
        // kGangaDussehra maps to ganga_avatara, not to vijayadashami_title, so it does not share
        // the kDussehra title despite the key name. kGangaSaptami on the next line has its own
        // ganga_saptami_title.
        eventTitles.put(Festival.kGangaDussehra, Integer.valueOf(R.string.ganga_avatara));
        eventTitles.put(Festival.kGangaSaptami, Integer.valueOf(R.string.ganga_saptami_title));
        eventTitles.put(Festival.kGangaur, Integer.valueOf(R.string.gangaur_title));
        // kGayatriJapama, kGayatriJayanti and kJyeshthaGayatriJayanti are three keys with three
        // resources. Only the two Jayanti keys also have muhurta titles and dates.
        eventTitles.put(Festival.kGayatriJapama, Integer.valueOf(R.string.muhurta_gayatri_japama));
        eventTitles.put(Festival.kGitaJayanti, Integer.valueOf(R.string.muhurta_gita_jayanti));
        // kGovardhanaPuja has only this entry. The Govardhana muhurta title sits under
        // kISKCONGovardhanaPuja, a different key, so muhurtaTitles.get(Festival.kGovardhanaPuja)
        // returns null.
        eventTitles.put(Festival.kGovardhanaPuja, Integer.valueOf(R.string.muhurta_govardhana_puja));
        // The muhurtaTitles value for this key is muhurta_govatsa_dwadashi_title, a different
        // resource from the one here. muhurtaDates holds nothing for it, so a date lookup returns
        // null.
        eventTitles.put(Festival.kGovatsaDwadashi, Integer.valueOf(R.string.muhurta_govatsa_dwadashi));
        // Neither Gujarati Deepavali key shares the deepavali_lakshmi_puja value of kDeepavali. Of
        // the kGujarati keys, only kGujaratiNewYear has muhurta entries.
        eventTitles.put(Festival.kGujaratiDeepavaliChopadaPuja, Integer.valueOf(R.string.muhurta_chopada_puja));
        // muhurta_sharada_puja_title differs from south_saraswati_puja and from the saraswati_*
        // resources, and no other key maps to it.
        eventTitles.put(Festival.kGujaratiDeepavaliSharadaPuja, Integer.valueOf(R.string.muhurta_sharada_puja_title));
        eventTitles.put(Festival.kGujaratiGauriVrataBegins, Integer.valueOf(R.string.muhurta_gujarati_gauri_vrata));
        // The Begins and Ends keys share one resource, so the title alone cannot tell the start
        // from the end. The Jayaparvati and Mahalakshmi pairs follow the same pattern.
        eventTitles.put(Festival.kGujaratiGauriVrataEnds, Integer.valueOf(R.string.muhurta_gujarati_gauri_vrata));
        eventTitles.put(Festival.kGujaratiRandhanaChhath, Integer.valueOf(R.string.muhurta_gujarati_randhana_chhath));
        // gujarati_naga_panchami is distinct from naga_panchami, used by kNagaPanchami, and from
        // nagula_chavithi, used by kTeluguNagulaChavithi, so these three keys show three titles.
        eventTitles.put(Festival.kGujaratiShravanaKrishnaNagaPanchami, Integer.valueOf(R.string.gujarati_naga_panchami));
        // gujarati_sitala_satama, sheetala_ashtami and muhurta_sheetala_saptami are three separate
        // resources. Only kBasoda shares one of them, with kSheetalaAshtami.
        eventTitles.put(Festival.kGujaratiSitalaSatama, Integer.valueOf(R.string.gujarati_sitala_satama));
        // The three Teeja keys, Haratalika, Hariyali and Kajari, each have their own resource, and
        // only kKajariTeeja has muhurta entries. kHariyaliTeeja is also separate from
        // kHariyaliAmavasya, which has a muhurta title and date.
        eventTitles.put(Festival.kHaratalikaTeeja, Integer.valueOf(R.string.muhurta_haratalika_teeja));
        eventTitles.put(Festival.kHariyaliTeeja, Integer.valueOf(R.string.muhurta_hariyali_teeja));
        eventTitles.put(Festival.kHayagreevaJayanti, Integer.valueOf(R.string.hayagriva_jayanti));
        // holi_dhuleti_title here and muhurta_holi_dhuleti_title in muhurtaTitles differ only by
        // prefix, but they are two resources. kHoli has no date. Of the keys whose names start
        // with kHoli, only kHoliBhaiyaDooja and kHoliBhatraDwitiya get one.
        eventTitles.put(Festival.kHoli, Integer.valueOf(R.string.holi_dhuleti_title));
        eventTitles.put(Festival.kHolikaDahana, Integer.valueOf(R.string.holika_dahana_title));
        // kChhotiHoli shows the same title as kHolikaDahana.
        eventTitles.put(Festival.kChhotiHoli, Integer.valueOf(R.string.holika_dahana_title));
        eventTitles.put(Festival.kJagaddhatriPuja, Integer.valueOf(R.string.muhurta_jagaddhatri_puja));
        eventTitles.put(Festival.kJayaparvatiVrataBegins, Integer.valueOf(R.string.muhurta_jayaparvati_vrata));
        eventTitles.put(Festival.kJayaparvatiVrataEnds, Integer.valueOf(R.string.muhurta_jayaparvati_vrata));
        // The key spells Jhulelala and the resource jhulelal_jayanti_title, and neither has a
        // muhurta entry. Lookups match on the Festival constant, so the spelling inside a resource
        // name has no effect on them.
        eventTitles.put(Festival.kJhulelalaJayanti, Integer.valueOf(R.string.jhulelal_jayanti_title));
        eventTitles.put(Festival.kJivitputrikaVrata, Integer.valueOf(R.string.muhurta_jivitputrika));
        // The three kJyeshthaGauri keys, Avahana, Puja and Visarjana, each map to their own
        // muhurta_jyeshtha_gauri_* resource. None of them is in muhurtaTitles.
        eventTitles.put(Festival.kJyeshthaGauriAvahana, Integer.valueOf(R.string.muhurta_jyeshtha_gauri_avahana));
        eventTitles.put(Festival.kJyeshthaGauriPuja, Integer.valueOf(R.string.muhurta_jyeshtha_gauri_puja));
        eventTitles.put(Festival.kJyeshthaGauriVisarjana, Integer.valueOf(R.string.muhurta_jyeshtha_gauri_visarjana));
        eventTitles.put(Festival.kJyeshthaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_jyeshtha_sankashti));
        // Many Jayanti keys in this part, such as kKalaBhairavaJayanti and kKalkiJayanti, have no
        // muhurta entries, while every Jayanti key in the run that starts at kMauniAmavasya has
        // them. Membership in muhurtaTitles is set key by key, not by the form of the name.
        eventTitles.put(Festival.kKalaBhairavaJayanti, Integer.valueOf(R.string.muhurta_kala_bhairava_jayanti));
        eventTitles.put(Festival.kKaliChaudasa, Integer.valueOf(R.string.muhurta_kali_chaudasa));
        eventTitles.put(Festival.kKalkiJayanti, Integer.valueOf(R.string.muhurta_kalki_jayanti));
        eventTitles.put(Festival.kKannadaGowriHabba, Integer.valueOf(R.string.muhurta_kannada_gowri_habba));
        // Five Jayanti or Janmotsava keys naming Hanumana use four resources:
        // kannada_hanumana_jayanti, muhurta_telugu_hanumana_jayanti, muhurta_hanuman_jayanti and
        // muhurta_tamil_hanumath_jayanthi. Only the keys with the last two resources appear in
        // muhurtaTitles and muhurtaDates.
        eventTitles.put(Festival.kKannadaHanumanaJayanti, Integer.valueOf(R.string.kannada_hanumana_jayanti));
        eventTitles.put(Festival.kKartikaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_kartika_sankashti));
        // karwa_chautha here and muhurta_karwa_chautha_title in muhurtaTitles are separate
        // resources. muhurtaDates holds no entry, so a date lookup for kKarwaChautha returns null.
        eventTitles.put(Festival.kKarwaChautha, Integer.valueOf(R.string.karwa_chautha));
        eventTitles.put(Festival.kKedaraGauriVrata, Integer.valueOf(R.string.muhurta_kedara_gauri_vrata));
        // kKojagaraVrata and kSharadaPurnima keep separate resources, muhurta_kojagara_vrata and
        // muhurta_sharada_purnima. Neither is among the Purnima keys that carry muhurta titles and
        // dates.
        eventTitles.put(Festival.kKojagaraVrata, Integer.valueOf(R.string.muhurta_kojagara_vrata));
        eventTitles.put(Festival.kKokilaVrata, Integer.valueOf(R.string.muhurta_kokila_vrata));
        eventTitles.put(Festival.kKrishnaJanmashtami, Integer.valueOf(R.string.krishna_janmashtami));
        // The Smarta key shares the plain Janmashtami title. The ISKCON key on the next line has
        // its own.
        eventTitles.put(Festival.kKrishnaJanmashtamiSmarta, Integer.valueOf(R.string.krishna_janmashtami));
        // This key and kISKCONKrishnaJanmashtami are separate keys with separate resources. Only
        // the other one appears in muhurtaTitles.
        eventTitles.put(Festival.kKrishnaJanmashtamiISKCON, Integer.valueOf(R.string.iskcon_krishna_janmashtami));
        eventTitles.put(Festival.kKurmaJayanti, Integer.valueOf(R.string.kurma_jayanti));
        // kJanmashtamiDahiHandi shares no Janmashtami title. It has muhurta_dahi_handi and no
        // entries in the muhurta maps.
        eventTitles.put(Festival.kJanmashtamiDahiHandi, Integer.valueOf(R.string.muhurta_dahi_handi));
        eventTitles.put(Festival.kLabhaPanchami, Integer.valueOf(R.string.muhurta_labha_panchami));
        // The two Leaped keys are distinct from kAshwinaSankashtiChaturthi and
        // kShravanaSankashtiChaturthi and have their own resources. A lookup with a Leaped key
        // never falls back to the plain month key, so each must be present on its own.
        eventTitles.put(Festival.kLeapedAshwinaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_leaped_ashwina_sankashti));
        eventTitles.put(Festival.kLeapedShravanaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_leaped_shravana_sankashti));
        // eventTitles gives muhurta_ganesha_jayanti for this key and muhurtaTitles gives
        // muhurta_ganesha_jayanti_title, while muhurtaDates gives null. kGaneshaChaturthi is a
        // separate key with its own pair.
        eventTitles.put(Festival.kMaghaGaneshaJayanti, Integer.valueOf(R.string.muhurta_ganesha_jayanti));
        eventTitles.put(Festival.kMaghaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_magha_sankashti));
        // The Magha group uses the muhurta_..._title form for MahaAshtami, SandhiPuja and
        // MahaNavami, but not for Ghatasthapana or NavaratriParana.
        eventTitles.put(Festival.kMaghaGhatasthapana, Integer.valueOf(R.string.muhurta_magha_ghatasthapana));
        eventTitles.put(Festival.kMaghaMahaAshtami, Integer.valueOf(R.string.muhurta_magha_durgashtami_title));
        eventTitles.put(Festival.kMaghaSandhiPuja, Integer.valueOf(R.string.muhurta_magha_sandhi_puja_title));
        eventTitles.put(Festival.kMaghaMahaNavami, Integer.valueOf(R.string.muhurta_magha_maha_navami_title));
        eventTitles.put(Festival.kMaghaNavaratriParana, Integer.valueOf(R.string.magha_navaratri_parana));
        eventTitles.put(Festival.kMahalakshmiVrataBegins, Integer.valueOf(R.string.muhurta_mahalakshmi_vrata));
        eventTitles.put(Festival.kMahalakshmiVrataEnds, Integer.valueOf(R.string.muhurta_mahalakshmi_vrata));
        // kMahalayaBegins and kMahalayaPratipada share the pratipada resource. Every later day of
        // the series has its own resource.
        eventTitles.put(Festival.kMahalayaBegins, Integer.valueOf(R.string.shraddha_pratipada));
        eventTitles.put(Festival.kMahalayaPratipada, Integer.valueOf(R.string.shraddha_pratipada));
        eventTitles.put(Festival.kMahalayaDwitiya, Integer.valueOf(R.string.shraddha_dwitiya));
        eventTitles.put(Festival.kMahalayaTritiya, Integer.valueOf(R.string.shraddha_tritiya));
        eventTitles.put(Festival.kMahalayaChaturthi, Integer.valueOf(R.string.shraddha_chaturthi));
        eventTitles.put(Festival.kMahalayaPanchami, Integer.valueOf(R.string.shraddha_panchami));
        eventTitles.put(Festival.kMahalayaShashthi, Integer.valueOf(R.string.shraddha_shashthi));
        eventTitles.put(Festival.kMahalayaSaptami, Integer.valueOf(R.string.shraddha_saptami));
        eventTitles.put(Festival.kMahalayaAshtami, Integer.valueOf(R.string.shraddha_ashtami));
        eventTitles.put(Festival.kMahalayaNavami, Integer.valueOf(R.string.shraddha_navami));
        eventTitles.put(Festival.kMahalayaDashami, Integer.valueOf(R.string.shraddha_dashami));
        eventTitles.put(Festival.kMahalayaEkadashi, Integer.valueOf(R.string.shraddha_ekadashi));
        eventTitles.put(Festival.kMahalayaDwadashi, Integer.valueOf(R.string.shraddha_dwadashi));
        eventTitles.put(Festival.kMahalayaTrayodashi, Integer.valueOf(R.string.shraddha_trayodashi));
        eventTitles.put(Festival.kMahalayaChaturdashi, Integer.valueOf(R.string.shraddha_chaturdashi));
        eventTitles.put(Festival.kMahalayaAmavasya, Integer.valueOf(R.string.shraddha_amavasya));
        // The Bharani and Magha Shraddha keys fall outside the run of day-named kMahalaya keys but
        // use the same shraddha_ resource family, each with a resource of its own.
        eventTitles.put(Festival.kMahalayaBharaniShraddha, Integer.valueOf(R.string.shraddha_bharani));
        // shraddha_magha is unrelated to the kMagha-prefixed keys. kMaghaPurnima and the Magha
        // Navaratri keys use muhurta_magha_* resources instead.
        eventTitles.put(Festival.kMahalayaMaghaShraddha, Integer.valueOf(R.string.shraddha_magha));
        // For example, eventTitles.get(Festival.kMahaShivaratri) and
        // eventTitles.get(Festival.kSawanaShivaratri) return different values, while
        // muhurtaTitles.get for either key returns muhurta_shivaratri_title. Neither key has a
        // date.
        eventTitles.put(Festival.kMahaShivaratri, Integer.valueOf(R.string.maha_shivaratri_title));
        // kMarathiGudiPadwa and kTeluguUgadi use gudi_padwa and ugadi, two separate resources, and
        // neither has muhurta entries.
        eventTitles.put(Festival.kMarathiGudiPadwa, Integer.valueOf(R.string.gudi_padwa));
        eventTitles.put(Festival.kMargashirshaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_margashirsha_sankashti));
        eventTitles.put(Festival.kMasiMagam, Integer.valueOf(R.string.masi_magam_title));
        // The resource named here is muhurta_matsya_jayanti_date_title, yet kMatsyaJayanti has no
        // muhurtaDates entry. The value stored is whatever that resource holds, and
        // muhurtaDates.get(Festival.kMatsyaJayanti) returns null.
        eventTitles.put(Festival.kMatsyaJayanti, Integer.valueOf(R.string.muhurta_matsya_jayanti_date_title));
        eventTitles.put(Festival.kNagaPanchami, Integer.valueOf(R.string.naga_panchami));
        // kNarakaChaturdashi, kKaliChaudasa and kTamilDeepavali each keep a separate resource, and
        // none of them is shared with kDeepavali.
        eventTitles.put(Festival.kNarakaChaturdashi, Integer.valueOf(R.string.muhurta_naraka_chaturdashi));
        eventTitles.put(Festival.kNarasimhaJayanti, Integer.valueOf(R.string.narasimha_jayanti));
        // The four kNavaratriSaraswati keys use bare saraswati_* resources, and
        // kSouthSaraswatiPuja uses south_saraswati_puja, so kNavaratriSaraswatiPuja and
        // kSouthSaraswatiPuja show different titles.
        eventTitles.put(Festival.kNavaratriSaraswatiAvahana, Integer.valueOf(R.string.saraswati_avahana));
        eventTitles.put(Festival.kNavaratriSaraswatiBalidana, Integer.valueOf(R.string.saraswati_balidana));
        eventTitles.put(Festival.kNavaratriSaraswatiPuja, Integer.valueOf(R.string.saraswati_puja));
        eventTitles.put(Festival.kNavaratriSaraswatiVisarjana, Integer.valueOf(R.string.saraswati_visarjana));
        // These two keys reuse the Ashwina Durgashtami and Maha Navami resources from the kAshwina
        // keys above, so each pair shows one title.
        eventTitles.put(Festival.kDurgaPujaDurgashtami, Integer.valueOf(R.string.muhurta_ashwina_durgashtami));
        eventTitles.put(Festival.kDurgaPujaDurgaNavami, Integer.valueOf(R.string.muhurta_ashwina_maha_navami));
        // kDurgaPujaSindooraUtsava closes the second cluster of kDurgaPuja keys. It has its own
        // resource and no muhurta entries.
        eventTitles.put(Festival.kDurgaPujaSindooraUtsava, Integer.valueOf(R.string.muhurta_sindoora_utsava));
        eventTitles.put(Festival.kParashuramaJayanti, Integer.valueOf(R.string.muhurta_parashurama_jayanti));
        eventTitles.put(Festival.kPaushaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_pausha_sankashti));
        eventTitles.put(Festival.kPhalgunaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_phalguna_sankashti));
        eventTitles.put(Festival.kPithoriVrata, Integer.valueOf(R.string.muhurta_pithori_vrata));
        // shraddha_purnima links this key to the Mahalaya series by resource only. A test on the
        // kMahalaya prefix does not match kProshthapadiPurnima.
        eventTitles.put(Festival.kProshthapadiPurnima, Integer.valueOf(R.string.shraddha_purnima));
        // Neither kRakshaBandhana nor kRakhi has a muhurtaDates entry, so each gives a muhurta
        // title and a null date.
        eventTitles.put(Festival.kRakshaBandhana, Integer.valueOf(R.string.raksha_bandhana));
        // kRakhi shares the resource of kRakshaBandhana here, and the two keys also share one
        // entry value in muhurtaTitles.
        eventTitles.put(Festival.kRakhi, Integer.valueOf(R.string.raksha_bandhana));
        // kRamaNavami, kRamaNavamiSmarta and kRamaNavamiVaishnava have no muhurta entries. The
        // only Rama Navami key in muhurtaTitles is kISKCONRamaNavami.
        eventTitles.put(Festival.kRamaNavami, Integer.valueOf(R.string.rama_navami_title));
        // All three Rama Navami keys share one title resource. kISKCONRamaNavami has its own.
        eventTitles.put(Festival.kRamaNavamiSmarta, Integer.valueOf(R.string.rama_navami_title));
        eventTitles.put(Festival.kRamaNavamiVaishnava, Integer.valueOf(R.string.rama_navami_title));
        // kRathaSaptami and kJagannathaPuriRathaYatra both have Ratha in their names but map to
        // different resources, and only the latter has muhurta entries.
        eventTitles.put(Festival.kRathaSaptami, Integer.valueOf(R.string.muhurta_ratha_saptami));
        eventTitles.put(Festival.kRishiPanchami, Integer.valueOf(R.string.rishi_panchami));
        eventTitles.put(Festival.kSakataChautha, Integer.valueOf(R.string.sakata_chautha));
        eventTitles.put(Festival.kSawanaShivaratri, Integer.valueOf(R.string.muhurta_shivaratri));
        eventTitles.put(Festival.kSharadaPurnima, Integer.valueOf(R.string.muhurta_sharada_purnima));
        eventTitles.put(Festival.kSheetalaAshtami, Integer.valueOf(R.string.sheetala_ashtami));
        // kBasoda shares the Sheetala Ashtami title. kSheetalaSaptami has a separate resource.
        eventTitles.put(Festival.kBasoda, Integer.valueOf(R.string.sheetala_ashtami));
        eventTitles.put(Festival.kSheetalaSaptami, Integer.valueOf(R.string.muhurta_sheetala_saptami));
        // kSitaNavami, kJanakiJayanti and kISKCONSitaDeviAppearance are three keys with three
        // resources. The last two have both muhurta titles and dates, and kSitaNavami has neither.
        eventTitles.put(Festival.kSitaNavami, Integer.valueOf(R.string.sita_navami_title));
        eventTitles.put(Festival.kSkandaSooraSamharam, Integer.valueOf(R.string.soorasamharam_title));
        eventTitles.put(Festival.kShravanaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_shravana_sankashti));
        eventTitles.put(Festival.kSouthSaraswatiPuja, Integer.valueOf(R.string.south_saraswati_puja));
        eventTitles.put(Festival.kSouthVidyarambhamaDay, Integer.valueOf(R.string.vidyarambhama));
        // kChampaShashthi and kSubramanyaShashthi map to separate resources, and
        // kSkandaSooraSamharam maps to a third. None of them has muhurta entries.
        eventTitles.put(Festival.kSubramanyaShashthi, Integer.valueOf(R.string.muhurta_subrahmanya_shashthi));
        eventTitles.put(Festival.kTamilDeepavali, Integer.valueOf(R.string.tamil_deepavali));
        eventTitles.put(Festival.kTeluguAtlaTadde, Integer.valueOf(R.string.muhurta_atla_tadde));
        eventTitles.put(Festival.kTeluguHanumanaJayanti, Integer.valueOf(R.string.muhurta_telugu_hanumana_jayanti));
        eventTitles.put(Festival.kTeluguNagulaChavithi, Integer.valueOf(R.string.nagula_chavithi));
        eventTitles.put(Festival.kTeluguUgadi, Integer.valueOf(R.string.ugadi));
        // The three kUpakarma keys map to three resources, and none appears in muhurtaTitles.
        // kGayatriJapama is separate from all three.
        eventTitles.put(Festival.kUpakarmaRigaveda, Integer.valueOf(R.string.muhurta_upakarma_rigaveda));
        eventTitles.put(Festival.kUpakarmaSamaveda, Integer.valueOf(R.string.muhurta_upakarma_samaveda));
        eventTitles.put(Festival.kUpakarmaYajuraveda, Integer.valueOf(R.string.muhurta_upakarma_yajuraveda));
        eventTitles.put(Festival.kUpangaLalitaPanchami, Integer.valueOf(R.string.muhurta_lalita_panchami));
        // kVaikunthaChaturdashi has an event title, but the kVaikunthaEkadashi keys flagged in
        // specialDayFlags have none. The two families share only part of their names.
        eventTitles.put(Festival.kVaikunthaChaturdashi, Integer.valueOf(R.string.muhurta_vaikuntha_chaturdashi));
        eventTitles.put(Festival.kVaishakhaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_vaishakha_sankashti));
        // kVamanaJayanti and kISKCONVamanaDvadashi are separate keys. The first has no muhurta
        // entries, and the second has a title and a date. kVarahaJayanti and kISKCONVarahaDvadashi
        // split the same way.
        eventTitles.put(Festival.kVamanaJayanti, Integer.valueOf(R.string.muhurta_vamana_jayanti));
        // kVaraLakshmiVrata maps to a resource of its own, separate from the
        // muhurta_mahalakshmi_vrata value of the Mahalakshmi pair and from
        // muhurta_lakshmi_jayanti.
        eventTitles.put(Festival.kVaraLakshmiVrata, Integer.valueOf(R.string.muhurta_vara_lakshmi_vrata));
        eventTitles.put(Festival.kVarahaJayanti, Integer.valueOf(R.string.varaha_jayanti));
        // muhurta_deva_deepavali is not the deepavali_lakshmi_puja resource of kDeepavali, so the
        // two keys show different titles.
        eventTitles.put(Festival.kVaranasiDevaDeepavali, Integer.valueOf(R.string.muhurta_deva_deepavali));
        eventTitles.put(Festival.kVasantaPanchami, Integer.valueOf(R.string.vasanta_panchami));
        // The two Vata Savitri keys use separate resources, one for Amavasya and one for Purnima.
        // Neither is among the Amavasya and Purnima keys of the muhurta run, so neither has a
        // title or date there.
        eventTitles.put(Festival.kVataSavitriAmavasya, Integer.valueOf(R.string.vata_savitri_amavasya));
        eventTitles.put(Festival.kVataSavitriPurnima, Integer.valueOf(R.string.vata_savitri_purnima));
        // kVasuBaras shares the Govatsa Dwadashi title, but only kGovatsaDwadashi has a
        // muhurtaTitles entry.
        eventTitles.put(Festival.kVasuBaras, Integer.valueOf(R.string.muhurta_govatsa_dwadashi));
        // kVijayadashami and kDussehra share one title resource.
        eventTitles.put(Festival.kVijayadashami, Integer.valueOf(R.string.vijayadashami_title));
        // kVyasaPuja and kGuruPurnima map to separate resources, and only kGuruPurnima has a
        // muhurta title and date.
        eventTitles.put(Festival.kVyasaPuja, Integer.valueOf(R.string.muhurta_vyasa_puja));
        // kYamaDeepam, kYamaDwitiya and kYamunaChhath share no resource, and only kYamunaChhath
        // has muhurta entries.
        eventTitles.put(Festival.kYamaDeepam, Integer.valueOf(R.string.muhurta_yama_deepam));
        // Christian/Western
        eventTitles.put(Festival.kEaster, Integer.valueOf(R.string.easter));
        // kEaster and kGoodFriday have only event titles, so every other map in this class returns
        // null for them.
        eventTitles.put(Festival.kGoodFriday, Integer.valueOf(R.string.good_friday));
        // Islamic
        eventTitles.put(Festival.kIslamicHazarataAli, Integer.valueOf(R.string.hazarata_ali_birthday));
        // The twelve keys under the Islamic heading map to seven resources. None of them appears
        // in the muhurta maps, contentTitles or specialDayFlags.
        eventTitles.put(Festival.kIslamicJamataUlVida, Integer.valueOf(R.string.jamata_ul_vida));
        eventTitles.put(Festival.kIslamicAlHijra, Integer.valueOf(R.string.islamic_new_year));
        // In the Islamic group, five pairs of keys each share one resource. They are AlHijra with
        // IslamicNewYear, DayOfAshura with Muharrama, MiladUnNabi with IdEMilada, EidAlFitr with
        // Ramadana, and EidAlAdha with BakaraId.
        eventTitles.put(Festival.kIslamicIslamicNewYear, Integer.valueOf(R.string.islamic_new_year));
        eventTitles.put(Festival.kIslamicDayOfAshura, Integer.valueOf(R.string.muharrama));
        eventTitles.put(Festival.kIslamicMuharrama, Integer.valueOf(R.string.muharrama));
        eventTitles.put(Festival.kIslamicMiladUnNabi, Integer.valueOf(R.string.id_e_milada));
        eventTitles.put(Festival.kIslamicIdEMilada, Integer.valueOf(R.string.id_e_milada));
        eventTitles.put(Festival.kIslamicEidAlFitr, Integer.valueOf(R.string.islamic_ramadana));
        eventTitles.put(Festival.kIslamicRamadana, Integer.valueOf(R.string.islamic_ramadana));
        eventTitles.put(Festival.kIslamicEidAlAdha, Integer.valueOf(R.string.bakara_id));
        eventTitles.put(Festival.kIslamicBakaraId, Integer.valueOf(R.string.bakara_id));
        // From this line through kVaishakhaPurnima, every key except kRadhaAshtami also has an
        // entry in muhurtaTitles and in muhurtaDates. Those entries are listed there in the same
        // order. An addition to this run needs a title and a date entry to match the rest.
        eventTitles.put(Festival.kMauniAmavasya, Integer.valueOf(R.string.muhurta_mauni_amavasya));
        // Across the run from kMauniAmavasya to kVaishakhaPurnima, the three maps follow one
        // naming pattern. eventTitles holds muhurta_X, muhurtaTitles holds muhurta_X_title and
        // muhurtaDates holds muhurta_X_date, with the same X in all three. For kBuddhaPurnima, X
        // is buddha_purnima. A key added to this run needs all three resources written with one X.
        eventTitles.put(Festival.kMaharanaPratapJayanti, Integer.valueOf(R.string.muhurta_maharana_pratap_jayanti));
        eventTitles.put(Festival.kGandhiSamvataJayanti, Integer.valueOf(R.string.muhurta_mahatma_gandhi_jayanti));
        eventTitles.put(Festival.kChhatrapatiShivajiJayanti, Integer.valueOf(R.string.muhurta_shivaji_jayanti));
        eventTitles.put(Festival.kSwamiVivekanandaJayantiSamvat, Integer.valueOf(R.string.muhurta_swami_vivekananda_jayanti));
        eventTitles.put(Festival.kGuruGobindSinghJayanti, Integer.valueOf(R.string.muhurta_guru_gobind_singh_jayanti));
        eventTitles.put(Festival.kGuruNanakJayanti, Integer.valueOf(R.string.muhurta_guru_nanak_jayanti));
        eventTitles.put(Festival.kBalaramaJayanti, Integer.valueOf(R.string.muhurta_balarama_jayanti));
        eventTitles.put(Festival.kHoliBhaiyaDooja, Integer.valueOf(R.string.muhurta_holi_bhai_dooj));
        // kHoliBhatraDwitiya and kHoliBhaiyaDooja share one resource in eventTitles, muhurtaTitles
        // and muhurtaDates.
        eventTitles.put(Festival.kHoliBhatraDwitiya, Integer.valueOf(R.string.muhurta_holi_bhai_dooj));
        // kBuddhaPurnima and kBuddhaJayanti are separate keys. kBuddhaJayanti has only
        // buddha_jayanti in eventTitles, while kBuddhaPurnima has all three muhurta_buddha_purnima
        // entries.
        eventTitles.put(Festival.kBuddhaPurnima, Integer.valueOf(R.string.muhurta_buddha_purnima));
        // kGopashtami is separate from kGovatsaDwadashi and kVasuBaras, and only kGopashtami has a
        // muhurta date.
        eventTitles.put(Festival.kGopashtami, Integer.valueOf(R.string.muhurta_gopashtami));
        // Here X is gujarati_new_year_event, so the event title resource itself ends in _event,
        // and the muhurta pair ends in _event_title and _event_date.
        eventTitles.put(Festival.kGujaratiNewYear, Integer.valueOf(R.string.muhurta_gujarati_new_year_event));
        eventTitles.put(Festival.kGuruPurnima, Integer.valueOf(R.string.muhurta_guru_purnima));
        eventTitles.put(Festival.kHanumanaJayanti, Integer.valueOf(R.string.muhurta_hanuman_jayanti));
        // kHanumanaJanmotsava shares kHanumanaJayanti's resource in all three maps.
        eventTitles.put(Festival.kHanumanaJanmotsava, Integer.valueOf(R.string.muhurta_hanuman_jayanti));
        // Here X is tamil_hanumath_jayanthi, spelled jayanthi while the key says Jayanti. The
        // resource names for the other maps must be copied exactly, not derived from the key.
        eventTitles.put(Festival.kTamilHanumathJayanti, Integer.valueOf(R.string.muhurta_tamil_hanumath_jayanthi));
        eventTitles.put(Festival.kKansaVadha, Integer.valueOf(R.string.muhurta_kansa_vadh));
        eventTitles.put(Festival.kNaradaMuniJayanti, Integer.valueOf(R.string.muhurta_narada_jayanti));
        // kPhuleraDooja is unrelated to kHoliBhaiyaDooja despite the shared Dooja ending. X is
        // phulera_dooj for this key and holi_bhai_dooj for the other.
        eventTitles.put(Festival.kPhuleraDooja, Integer.valueOf(R.string.muhurta_phulera_dooj));
        // kRadhaAshtami has only an event title. It is absent from muhurtaTitles and muhurtaDates,
        // so lookups there return null. The separate key kISKCONRadhashtami has entries in all
        // three maps.
        eventTitles.put(Festival.kRadhaAshtami, Integer.valueOf(R.string.muhurta_radha_ashtami));
        eventTitles.put(Festival.kRangaPanchami, Integer.valueOf(R.string.muhurta_ranga_panchami));
        eventTitles.put(Festival.kJagannathaPuriRathaYatra, Integer.valueOf(R.string.muhurta_ratha_yatra));
        eventTitles.put(Festival.kHariyaliAmavasya, Integer.valueOf(R.string.muhurta_hariyali_amavasya));
        eventTitles.put(Festival.kShaniJayanti, Integer.valueOf(R.string.muhurta_shani_jayanti));
        eventTitles.put(Festival.kJanakiJayanti, Integer.valueOf(R.string.muhurta_janaki_jayanti));
        eventTitles.put(Festival.kKajariTeeja, Integer.valueOf(R.string.muhurta_kajari_teej));
        // kTulasiVivaha and kRamaSitaVivahaPanchami both use vivah in their resource names. As
        // tulasi_vivah and vivah_panchami they are different resources in each of the three maps.
        eventTitles.put(Festival.kTulasiVivaha, Integer.valueOf(R.string.muhurta_tulasi_vivah));
        eventTitles.put(Festival.kRamaSitaVivahaPanchami, Integer.valueOf(R.string.muhurta_vivah_panchami));
        eventTitles.put(Festival.kYamunaChhath, Integer.valueOf(R.string.muhurta_yamuna_chhath));
        eventTitles.put(Festival.kAnnapurnaJayanti, Integer.valueOf(R.string.muhurta_annapurna_jayanti));
        // kGayatriJayanti and kJyeshthaGayatriJayanti have different X values, gayatri_jayanti and
        // jyeshtha_gayatri_jayanti, so each has its own title and date.
        eventTitles.put(Festival.kGayatriJayanti, Integer.valueOf(R.string.muhurta_gayatri_jayanti));
        eventTitles.put(Festival.kJyeshthaGayatriJayanti, Integer.valueOf(R.string.muhurta_jyeshtha_gayatri_jayanti));
        eventTitles.put(Festival.kLakshmiJayanti, Integer.valueOf(R.string.muhurta_lakshmi_jayanti));
        // kChaitanyaMahaprabhuJayanti and kISKCONChaitanyaMahaprabhuAppearance are separate keys.
        // Each has an event title, a muhurta title and a date, all from different resources, so
        // the two show the same date string only if those resources hold the same text.
        eventTitles.put(Festival.kChaitanyaMahaprabhuJayanti, Integer.valueOf(R.string.muhurta_chaitanya_mahaprabhu_jayanti));
        eventTitles.put(Festival.kKabirdasJayanti, Integer.valueOf(R.string.muhurta_kabirdas_jayanti));
        // kMadhvacharyaJayanti is likewise separate from kISKCONMadhvacharyaAppearance and
        // kISKCONMadhvacharyaDisappearance, which have their own resources in all three maps.
        eventTitles.put(Festival.kMadhvacharyaJayanti, Integer.valueOf(R.string.muhurta_madhvacharya_jayanti));
        eventTitles.put(Festival.kMahaviraSwamiJayanti, Integer.valueOf(R.string.muhurta_mahavir_jayanti));
        eventTitles.put(Festival.kMeerabaiJayanti, Integer.valueOf(R.string.muhurta_meerabai_jayanti));
        eventTitles.put(Festival.kRamakrishnaJayanti, Integer.valueOf(R.string.muhurta_ramakrishna_jayanti));
        eventTitles.put(Festival.kRavidasJayanti, Integer.valueOf(R.string.muhurta_ravidas_jayanti));
        eventTitles.put(Festival.kShabariJayanti, Integer.valueOf(R.string.muhurta_shabari_jayanti));
        eventTitles.put(Festival.kShankaracharyaJayanti, Integer.valueOf(R.string.muhurta_shankaracharya_jayanti));
        eventTitles.put(Festival.kSurdasaJayanti, Integer.valueOf(R.string.muhurta_surdas_jayanti));
        eventTitles.put(Festival.kTailangaSwamiJayanti, Integer.valueOf(R.string.muhurta_tailang_swami_jayanti));
        eventTitles.put(Festival.kTulasidasaJayanti, Integer.valueOf(R.string.muhurta_tulsidas_jayanti));
        eventTitles.put(Festival.kVallabhacharyaJayanti, Integer.valueOf(R.string.muhurta_vallabhacharya_jayanti));
        eventTitles.put(Festival.kValmikiJayanti, Integer.valueOf(R.string.muhurta_valmiki_jayanti));
        // kSanskritDiwas has neither Jayanti nor Purnima in its name, but it sits in this run,
        // which is what gives it a muhurta title and a date.
        eventTitles.put(Festival.kSanskritDiwas, Integer.valueOf(R.string.muhurta_sanskrit_diwas));
        eventTitles.put(Festival.kMaheshaNavami, Integer.valueOf(R.string.muhurta_mahesh_navami));
        eventTitles.put(Festival.kNarmadaJayanti, Integer.valueOf(R.string.muhurta_narmada_jayanti));
        eventTitles.put(Festival.kYashodaJayanti, Integer.valueOf(R.string.muhurta_yashoda_jayanti));
        // The run ends with nine Purnima keys, from kNaraliPurnima to kVaishakhaPurnima. Each has
        // its own X, so no two of them share a title or date. Purnima keys outside the run, such
        // as kSharadaPurnima and kVataSavitriPurnima, have no muhurta entries.
        eventTitles.put(Festival.kNaraliPurnima, Integer.valueOf(R.string.muhurta_narali_purnima));
        eventTitles.put(Festival.kShakambhariPurnima, Integer.valueOf(R.string.muhurta_shakambhari_purnima));
        // kChaitraPurnima is distinct from kChitraPournami, which maps to chitra_pournami and has
        // no muhurta entries.
        eventTitles.put(Festival.kChaitraPurnima, Integer.valueOf(R.string.muhurta_chaitra_purnima));
        // kKartikaPurnima and kVaranasiDevaDeepavali are separate keys with unrelated resources,
        // and only kKartikaPurnima has a date.
        eventTitles.put(Festival.kKartikaPurnima, Integer.valueOf(R.string.muhurta_kartik_purnima));
        // Of the kMagha-prefixed keys, only kMaghaPurnima has a muhurta date. kMaghaGaneshaJayanti
        // has a muhurta title without one, and the rest have event titles only.
        eventTitles.put(Festival.kMaghaPurnima, Integer.valueOf(R.string.muhurta_magha_purnima));
        eventTitles.put(Festival.kPaushaPurnima, Integer.valueOf(R.string.muhurta_paush_purnima));
        // kPhalgunaPurnima and kPhalgunaSankashtiChaturthi both have muhurta titles, but only
        // kPhalgunaPurnima has a date.
        eventTitles.put(Festival.kPhalgunaPurnima, Integer.valueOf(R.string.muhurta_phalguna_purnima));
        // kVasantaPurnima and kVasantaPanchami are separate keys, and only the Purnima key has
        // muhurta entries.
        eventTitles.put(Festival.kVasantaPurnima, Integer.valueOf(R.string.muhurta_vasanta_purnima));
        // kVaishakhaPurnima is the last key of the run. kVaishakhaSankashtiChaturthi is a separate
        // key with an event title only.
        eventTitles.put(Festival.kVaishakhaPurnima, Integer.valueOf(R.string.muhurta_vaishakha_purnima));
        // These four keys are also the only keys of contentTitles.
        eventTitles.put(Festival.kWinterSolstice, Integer.valueOf(R.string.winter_solstice));
        // summer_solstice here and summer_solstice_content_title in contentTitles are two
        // resources, so one key gives different values depending on which map is read. The other
        // three keys of this group pair the same way.
        eventTitles.put(Festival.kSummerSolstice, Integer.valueOf(R.string.summer_solstice));
        eventTitles.put(Festival.kVernalEquinox, Integer.valueOf(R.string.vernal_equinox));
        eventTitles.put(Festival.kAutumnalEquinox, Integer.valueOf(R.string.autumnal_equinox));
        // Every ISKCON key from here on also has a muhurtaTitles entry. All but
        // kISKCONGovardhanaPuja, kISKCONNandotsava, kISKCONKrishnaJanmashtami and
        // kISKCONRamaNavami also have a muhurtaDates entry.
        eventTitles.put(Festival.kISKCONAbhiramaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_abhirama_thakura_disappearance));
        // The keys from kISKCONAbhiramaThakuraDisappearance through
        // kISKCONVrindavanaDasaThakuraDisappearance are sorted by the name after the kISKCON
        // prefix, with Appearance before Disappearance where both exist. muhurtaTitles and
        // muhurtaDates repeat this order, so a missing entry shows when the three lists are
        // compared. Each value here has the form event_iskcon_X, with the same X in
        // muhurta_X_title and muhurta_X_date.
        eventTitles.put(Festival.kISKCONBaladevaVidyabhushanaDisappearance,
                Integer.valueOf(R.string.event_iskcon_baladeva_vidyabhushana_disappearance));
        eventTitles.put(Festival.kISKCONBhaktisiddhantaSarasvatiAppearance,
                Integer.valueOf(R.string.event_iskcon_bhaktisiddhanta_sarasvati_appearance));
        // An Appearance key and a Disappearance key for one name are separate keys with separate
        // resources in all three maps. No such pair shares a value here.
        eventTitles.put(Festival.kISKCONBhaktisiddhantaSarasvatiDisappearance,
                Integer.valueOf(R.string.event_iskcon_bhaktisiddhanta_sarasvati_disappearance));
        eventTitles.put(Festival.kISKCONBhaktivinodaThakuraAppearance,
                Integer.valueOf(R.string.event_iskcon_bhaktivinoda_thakura_appearance));
        eventTitles.put(Festival.kISKCONBhaktivinodaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_bhaktivinoda_thakura_disappearance));
        eventTitles.put(Festival.kISKCONBhugarbhaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_bhugarbha_goswami_disappearance));
        eventTitles.put(Festival.kISKCONDevanandaPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_devananda_pandita_disappearance));
        eventTitles.put(Festival.kISKCONDhananjayaPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_dhananjaya_pandita_disappearance));
        // kISKCONGadadharaDasaGoswamiDisappearance and the kISKCONGadadharaPandita keys are
        // different names despite the shared first word. Their resources have nothing in common
        // except that word.
        eventTitles.put(Festival.kISKCONGadadharaDasaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_gadadhara_dasa_goswami_disappearance));
        // A name with both keys, such as GadadharaPandita here, needs six puts in all: one per key
        // in eventTitles, muhurtaTitles and muhurtaDates. If any one is left out, that lookup
        // returns null.
        eventTitles.put(Festival.kISKCONGadadharaPanditaAppearance,
                Integer.valueOf(R.string.event_iskcon_gadadhara_pandita_appearance));
        eventTitles.put(Festival.kISKCONGadadharaPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_gadadhara_pandita_disappearance));
        eventTitles.put(Festival.kISKCONGangamataGoswaminiAppearance,
                Integer.valueOf(R.string.event_iskcon_gangamata_goswamini_appearance));
        eventTitles.put(Festival.kISKCONGauraKishoraDasaBabajiDisappearance,
                Integer.valueOf(R.string.event_iskcon_gaura_kishora_dasa_babaji_disappearance));
        eventTitles.put(Festival.kISKCONGauridasaPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_gauridasa_pandita_disappearance));
        eventTitles.put(Festival.kISKCONGopalaBhattaGoswamiAppearance,
                Integer.valueOf(R.string.event_iskcon_gopala_bhatta_goswami_appearance));
        eventTitles.put(Festival.kISKCONGopalaBhattaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_gopala_bhatta_goswami_disappearance));
        eventTitles.put(Festival.kISKCONGovindaGhoshDisappearance, Integer.valueOf(R.string.event_iskcon_govinda_ghosh_disappearance));
        eventTitles.put(Festival.kISKCONHaridasaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_haridasa_thakura_disappearance));
        eventTitles.put(Festival.kISKCONIshvaraPuriDisappearance, Integer.valueOf(R.string.event_iskcon_ishvara_puri_disappearance));
        eventTitles.put(Festival.kISKCONJagadishaPanditaAppearance,
                Integer.valueOf(R.string.event_iskcon_jagadisha_pandita_appearance));
        eventTitles.put(Festival.kISKCONJagadishaPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_jagadisha_pandita_disappearance));
        eventTitles.put(Festival.kISKCONJagannathaDasaBabajiDisappearance,
                Integer.valueOf(R.string.event_iskcon_jagannatha_dasa_babaji_disappearance));
        eventTitles.put(Festival.kISKCONJahnavaDeviAppearance,
                Integer.valueOf(R.string.event_iskcon_jahnava_devi_appearance));
        eventTitles.put(Festival.kISKCONJayadevaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_jayadeva_goswami_disappearance));
        eventTitles.put(Festival.kISKCONJayanandaPrabhuDisappearance,
                Integer.valueOf(R.string.event_iskcon_jayananda_prabhu_disappearance));
        eventTitles.put(Festival.kISKCONJivaGoswamiAppearance, Integer.valueOf(R.string.event_iskcon_jiva_goswami_appearance));
        eventTitles.put(Festival.kISKCONJivaGoswamiDisappearance, Integer.valueOf(R.string.event_iskcon_jiva_goswami_disappearance));
        eventTitles.put(Festival.kISKCONKaliyaKrishnadasaDisappearance,
                Integer.valueOf(R.string.event_iskcon_kaliya_krishnadasa_disappearance));
        eventTitles.put(Festival.kISKCONKashishvaraPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_kashishvara_pandita_disappearance));
        eventTitles.put(Festival.kISKCONKrishnadasaKavirajaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_krishnadasa_kaviraja_goswami_disappearance));
        eventTitles.put(Festival.kISKCONLochanaDasaThakuraAppearance,
                Integer.valueOf(R.string.event_iskcon_lochana_dasa_thakura_appearance));
        eventTitles.put(Festival.kISKCONLochanaDasaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_lochana_dasa_thakura_disappearance));
        eventTitles.put(Festival.kISKCONLokanathaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_lokanatha_goswami_disappearance));
        eventTitles.put(Festival.kISKCONMadhavendraPuriAppearance, Integer.valueOf(R.string.event_iskcon_madhavendra_puri_appearance));
        eventTitles.put(Festival.kISKCONMadhavendraPuriDisappearance,
                Integer.valueOf(R.string.event_iskcon_madhavendra_puri_disappearance));
        eventTitles.put(Festival.kISKCONMadhuPanditaDisappearance, Integer.valueOf(R.string.event_iskcon_madhu_pandita_disappearance));
        eventTitles.put(Festival.kISKCONMadhvacharyaAppearance, Integer.valueOf(R.string.event_iskcon_madhvacharya_appearance));
        eventTitles.put(Festival.kISKCONMadhvacharyaDisappearance, Integer.valueOf(R.string.event_iskcon_madhvacharya_disappearance));
        eventTitles.put(Festival.kISKCONMaheshaPanditaDisappearance, Integer.valueOf(R.string.event_iskcon_mahesha_pandita_disappearance));
        eventTitles.put(Festival.kISKCONMukundaDattaDisappearance, Integer.valueOf(R.string.event_iskcon_mukunda_datta_disappearance));
        eventTitles.put(Festival.kISKCONMurariGuptaDisappearance, Integer.valueOf(R.string.event_iskcon_murari_gupta_disappearance));
        eventTitles.put(Festival.kISKCONNarahariSarakaraThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_narahari_sarakara_thakura_disappearance));
        eventTitles.put(Festival.kISKCONNarottamaDasaThakuraAppearance,
                Integer.valueOf(R.string.event_iskcon_narottama_dasa_thakura_appearance));
        eventTitles.put(Festival.kISKCONNarottamaDasaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_narottama_dasa_thakura_disappearance));
        // Nimbarkacharya has only an Appearance key, and no map in this class holds a
        // Disappearance key for it.
        eventTitles.put(Festival.kISKCONNimbarkacharyaAppearance, Integer.valueOf(R.string.event_iskcon_nimbarkacharya_appearance));
        eventTitles.put(Festival.kISKCONParameshvariDasaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_parameshvari_dasa_thakura_disappearance));
        // The key says Prabhupada and the resources say shrila_prabhupada. X comes from the
        // resource names, not from the key, so the sister entries must use
        // shrila_prabhupada_appearance.
        eventTitles.put(Festival.kISKCONPrabhupadaAppearance, Integer.valueOf(R.string.event_iskcon_shrila_prabhupada_appearance));
        eventTitles.put(Festival.kISKCONPrabhupadaDisappearance, Integer.valueOf(R.string.event_iskcon_shrila_prabhupada_disappearance));
        eventTitles.put(Festival.kISKCONPundarikaVidyanidhiAppearance,
                Integer.valueOf(R.string.event_iskcon_pundarika_vidyanidhi_appearance));
        eventTitles.put(Festival.kISKCONPurushottamaDasaThakuraAppearance,
                Integer.valueOf(R.string.event_iskcon_purushottama_dasa_thakura_appearance));
        eventTitles.put(Festival.kISKCONPurushottamaDasaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_purushottama_dasa_thakura_disappearance));
        eventTitles.put(Festival.kISKCONRaghunandanaThakuraAppearance,
                Integer.valueOf(R.string.event_iskcon_raghunandana_thakura_appearance));
        eventTitles.put(Festival.kISKCONRaghunandanaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_raghunandana_thakura_disappearance));
        eventTitles.put(Festival.kISKCONRaghunathaBhattaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_raghunatha_bhatta_goswami_disappearance));
        eventTitles.put(Festival.kISKCONRaghunathaDasaGoswamiAppearance,
                Integer.valueOf(R.string.event_iskcon_raghunatha_dasa_goswami_appearance));
        eventTitles.put(Festival.kISKCONRaghunathaDasaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_raghunatha_dasa_goswami_disappearance));
        eventTitles.put(Festival.kISKCONRamachandraKavirajaDisappearance,
                Integer.valueOf(R.string.event_iskcon_ramachandra_kaviraja_disappearance));
        eventTitles.put(Festival.kISKCONRamanandaRayaDisappearance, Integer.valueOf(R.string.event_iskcon_ramananda_raya_disappearance));
        eventTitles.put(Festival.kISKCONRamanujacharyaAppearance, Integer.valueOf(R.string.event_iskcon_ramanujacharya_appearance));
        eventTitles.put(Festival.kISKCONRamanujacharyaDisappearance, Integer.valueOf(R.string.event_iskcon_ramanujacharya_disappearance));
        eventTitles.put(Festival.kISKCONRasikanandaAppearance, Integer.valueOf(R.string.event_iskcon_rasikananda_appearance));
        eventTitles.put(Festival.kISKCONRasikanandaDisappearance, Integer.valueOf(R.string.event_iskcon_rasikananda_disappearance));
        eventTitles.put(Festival.kISKCONRupaGoswamiDisappearance, Integer.valueOf(R.string.event_iskcon_rupa_goswami_disappearance));
        eventTitles.put(Festival.kISKCONSanatanaGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_sanatana_goswami_disappearance));
        eventTitles.put(Festival.kISKCONSharangaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_sharanga_thakura_disappearance));
        eventTitles.put(Festival.kISKCONShivanandaSenaDisappearance,
                Integer.valueOf(R.string.event_iskcon_shivananda_sena_disappearance));
        eventTitles.put(Festival.kISKCONShridharaPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_shridhara_pandita_disappearance));
        eventTitles.put(Festival.kISKCONShrinivasaAcharyaAppearance,
                Integer.valueOf(R.string.event_iskcon_shrinivasa_acharya_appearance));
        eventTitles.put(Festival.kISKCONShrinivasaAcharyaDisappearance,
                Integer.valueOf(R.string.event_iskcon_shrinivasa_acharya_disappearance));
        eventTitles.put(Festival.kISKCONShrivasaPanditaAppearance, Integer.valueOf(R.string.event_iskcon_shrivasa_pandita_appearance));
        eventTitles.put(Festival.kISKCONShrivasaPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_shrivasa_pandita_disappearance));
        eventTitles.put(Festival.kISKCONShyamanandaPrabhuAppearance,
                Integer.valueOf(R.string.event_iskcon_shyamananda_prabhu_appearance));
        eventTitles.put(Festival.kISKCONShyamanandaPrabhuDisappearance,
                Integer.valueOf(R.string.event_iskcon_shyamananda_prabhu_disappearance));
        // kISKCONSitaThakuraniAppearance and kISKCONSitaDeviAppearance are different keys. The
        // first sits in the sorted run, and the second is in the unsorted group after it.
        eventTitles.put(Festival.kISKCONSitaThakuraniAppearance, Integer.valueOf(R.string.event_iskcon_sita_thakurani_appearance));
        eventTitles.put(Festival.kISKCONSvarupaDamodaraGoswamiDisappearance,
                Integer.valueOf(R.string.event_iskcon_svarupa_damodara_goswami_disappearance));
        eventTitles.put(Festival.kISKCONUddharanaDattaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_uddharana_datta_thakura_disappearance));
        eventTitles.put(Festival.kISKCONVakreshvaraPanditaAppearance,
                Integer.valueOf(R.string.event_iskcon_vakreshvara_pandita_appearance));
        eventTitles.put(Festival.kISKCONVakreshvaraPanditaDisappearance,
                Integer.valueOf(R.string.event_iskcon_vakreshvara_pandita_disappearance));
        eventTitles.put(Festival.kISKCONVamshidasaBabajiDisappearance,
                Integer.valueOf(R.string.event_iskcon_vamshidasa_babaji_disappearance));
        eventTitles.put(Festival.kISKCONVamshivadanaThakuraAppearance,
                Integer.valueOf(R.string.event_iskcon_vamshivadana_thakura_appearance));
        eventTitles.put(Festival.kISKCONVasudevaGhoshDisappearance, Integer.valueOf(R.string.event_iskcon_vasudeva_ghosh_disappearance));
        eventTitles.put(Festival.kISKCONVirabhadraAppearance, Integer.valueOf(R.string.event_iskcon_virabhadra_appearance));
        eventTitles.put(Festival.kISKCONVishnupriyaDeviAppearance,
                Integer.valueOf(R.string.event_iskcon_vishnupriya_devi_appearance));
        eventTitles.put(Festival.kISKCONVishvanathaChakravartiThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_vishvanatha_chakravarti_thakura_disappearance));
        eventTitles.put(Festival.kISKCONVrindavanaDasaThakuraAppearance,
                Integer.valueOf(R.string.event_iskcon_vrindavana_dasa_thakura_appearance));
        // This is the last key of the sorted run. The fourteen keys that follow are not in
        // alphabetical order.
        eventTitles.put(Festival.kISKCONVrindavanaDasaThakuraDisappearance,
                Integer.valueOf(R.string.event_iskcon_vrindavana_dasa_thakura_disappearance));
        // kISKCONGovardhanaPuja is a separate key from kGovardhanaPuja. It has a muhurta title but
        // no entry in muhurtaDates.
        eventTitles.put(Festival.kISKCONGovardhanaPuja, Integer.valueOf(R.string.event_iskcon_govardhana_puja));
        // kISKCONNandotsava has no date entry, so muhurtaDates.get(Festival.kISKCONNandotsava)
        // returns null while its muhurta title lookup succeeds.
        eventTitles.put(Festival.kISKCONNandotsava, Integer.valueOf(R.string.event_iskcon_nandotsava));
        // Of the trailing keys from here on, only kISKCONKrishnaJanmashtami and kISKCONRamaNavami
        // are missing from muhurtaDates. The others have a date.
        eventTitles.put(Festival.kISKCONShriRadhaRamanaDevajiAppearance,
                Integer.valueOf(R.string.event_iskcon_shri_radha_ramana_devaji_appearance));
        eventTitles.put(Festival.kISKCONAdvaitaAcharyaAppearance, Integer.valueOf(R.string.event_iskcon_advaita_acharya_appearance));
        eventTitles.put(Festival.kISKCONChaitanyaMahaprabhuAppearance,
                Integer.valueOf(R.string.event_iskcon_chaitanya_mahaprabhu_appearance));
        // This key is separate from kKrishnaJanmashtamiISKCON and names a different resource. Only
        // this key has a muhurtaTitles entry, and neither has a date.
        eventTitles.put(Festival.kISKCONKrishnaJanmashtami, Integer.valueOf(R.string.event_iskcon_krishna_janmashtami));
        eventTitles.put(Festival.kISKCONBalaramaAppearance, Integer.valueOf(R.string.event_iskcon_balarama_appearance));
        // kISKCONNarasimhaChaturdashi and kNarasimhaJayanti are separate keys, and only this one
        // has muhurta entries.
        eventTitles.put(Festival.kISKCONNarasimhaChaturdashi, Integer.valueOf(R.string.event_iskcon_narasimha_chaturdashi));
        eventTitles.put(Festival.kISKCONNityanandaPrabhuAppearance, Integer.valueOf(R.string.event_iskcon_nityananda_prabhu_appearance));
        eventTitles.put(Festival.kISKCONRadhashtami, Integer.valueOf(R.string.event_iskcon_radhashtami));
        // kISKCONRamaNavami has a muhurta title but no date entry.
        eventTitles.put(Festival.kISKCONRamaNavami, Integer.valueOf(R.string.event_iskcon_rama_navami));
        eventTitles.put(Festival.kISKCONSitaDeviAppearance, Integer.valueOf(R.string.event_iskcon_sita_devi_appearance));
        eventTitles.put(Festival.kISKCONVamanaDvadashi, Integer.valueOf(R.string.event_iskcon_vamana_dvadashi));
        eventTitles.put(Festival.kISKCONVarahaDvadashi, Integer.valueOf(R.string.event_iskcon_varaha_dvadashi));

        // Every key in this map also has an entry in eventTitles, but most eventTitles keys have
        // none here, and get returns null for them. The value is a second string resource, kept
        // apart from the event title. The one exception is kBrajaRadhaKundaSnana, whose entry here
        // names the same resource as its eventTitles entry.
        muhurtaTitles = new HashMap();
        // For this key, eventTitles holds the _title resource and this map holds the _time
        // resource, so the two lookups give different strings.
        muhurtaTitles.put(Festival.kAkshayaTritiya, Integer.valueOf(R.string.muhurta_akshaya_tritiya_time));
        muhurtaTitles.put(Festival.kMaghaGaneshaJayanti, Integer.valueOf(R.string.muhurta_ganesha_jayanti_title));
        muhurtaTitles.put(Festival.kAnantaChaturdashi, Integer.valueOf(R.string.muhurta_ananta_chaturdashi_title));
        // muhurtaTitles.get(Festival.kBhadrapadaSankashtiChaturthi) returns
        // muhurta_bhadrapada_sankashti_title, while the same call with kShravanaSankashtiChaturthi
        // returns null, because no entry exists for that key.
        muhurtaTitles.put(Festival.kBhadrapadaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_bhadrapada_sankashti_title));
        // kSawanaShivaratri and kMahaShivaratri share this muhurta title, though their event
        // titles are different resources.
        muhurtaTitles.put(Festival.kSawanaShivaratri, Integer.valueOf(R.string.muhurta_shivaratri_title));
        muhurtaTitles.put(Festival.kHoli, Integer.valueOf(R.string.muhurta_holi_dhuleti_title));
        muhurtaTitles.put(Festival.kKarwaChautha, Integer.valueOf(R.string.muhurta_karwa_chautha_title));
        muhurtaTitles.put(Festival.kMahaShivaratri, Integer.valueOf(R.string.muhurta_shivaratri_title));
        muhurtaTitles.put(Festival.kPhalgunaSankashtiChaturthi, Integer.valueOf(R.string.muhurta_phalguna_sankashti_title));
        muhurtaTitles.put(Festival.kRakshaBandhana, Integer.valueOf(R.string.muhurta_raksha_bandhana_title));
        muhurtaTitles.put(Festival.kRakhi, Integer.valueOf(R.string.muhurta_raksha_bandhana_title));
        // muhurta_ganesha_chaturthi has no _title suffix, and the eventTitles value
        // ganesha_chaturthi has no muhurta_ prefix. kGaneshaVisarjana has no muhurta title at all.
        muhurtaTitles.put(Festival.kGaneshaChaturthi, Integer.valueOf(R.string.muhurta_ganesha_chaturthi));
        muhurtaTitles.put(Festival.kAhoiAshtami, Integer.valueOf(R.string.muhurta_ahoi_ashtami_title));
        // This entry names the same resource as the eventTitles entry for this key, so both
        // lookups show one string.
        muhurtaTitles.put(Festival.kBrajaRadhaKundaSnana, Integer.valueOf(R.string.muhurta_radha_kunda_snana));
        muhurtaTitles.put(Festival.kGovatsaDwadashi, Integer.valueOf(R.string.muhurta_govatsa_dwadashi_title));
        // The Dhana Trayodashi pair shares one muhurta title, matching their shared event title.
        muhurtaTitles.put(Festival.kDhanaTrayodashi, Integer.valueOf(R.string.muhurta_dhana_trayodashi_puja_muhurta));
        muhurtaTitles.put(Festival.kDhanateras, Integer.valueOf(R.string.muhurta_dhana_trayodashi_puja_muhurta));
        // muhurta_dhanvantari_puja_title is separate from the puja_muhurta resource shared by the
        // two Dhana keys above it.
        muhurtaTitles.put(Festival.kDhanvantariPuja, Integer.valueOf(R.string.muhurta_dhanvantari_puja_title));
        // From here through kVaishakhaPurnima the keys follow the eventTitles order, without
        // kRadhaAshtami. Each of them also has a muhurtaDates entry.
        muhurtaTitles.put(Festival.kMauniAmavasya, Integer.valueOf(R.string.muhurta_mauni_amavasya_title));
        muhurtaTitles.put(Festival.kMaharanaPratapJayanti, Integer.valueOf(R.string.muhurta_maharana_pratap_jayanti_title));
        muhurtaTitles.put(Festival.kGandhiSamvataJayanti, Integer.valueOf(R.string.muhurta_mahatma_gandhi_jayanti_title));
        muhurtaTitles.put(Festival.kChhatrapatiShivajiJayanti, Integer.valueOf(R.string.muhurta_shivaji_jayanti_title));
        muhurtaTitles.put(Festival.kSwamiVivekanandaJayantiSamvat, Integer.valueOf(R.string.muhurta_swami_vivekananda_jayanti_title));
        muhurtaTitles.put(Festival.kGuruGobindSinghJayanti, Integer.valueOf(R.string.muhurta_guru_gobind_singh_jayanti_title));
        muhurtaTitles.put(Festival.kGuruNanakJayanti, Integer.valueOf(R.string.muhurta_guru_nanak_jayanti_title));
        muhurtaTitles.put(Festival.kBalaramaJayanti, Integer.valueOf(R.string.muhurta_balarama_jayanti_title));
        muhurtaTitles.put(Festival.kHoliBhaiyaDooja, Integer.valueOf(R.string.muhurta_holi_bhai_dooj_title));
        muhurtaTitles.put(Festival.kHoliBhatraDwitiya, Integer.valueOf(R.string.muhurta_holi_bhai_dooj_title));
        muhurtaTitles.put(Festival.kBuddhaPurnima, Integer.valueOf(R.string.muhurta_buddha_purnima_title));
        muhurtaTitles.put(Festival.kGopashtami, Integer.valueOf(R.string.muhurta_gopashtami_title));
        muhurtaTitles.put(Festival.kGujaratiNewYear, Integer.valueOf(R.string.muhurta_gujarati_new_year_event_title));
        muhurtaTitles.put(Festival.kGuruPurnima, Integer.valueOf(R.string.muhurta_guru_purnima_title));
        muhurtaTitles.put(Festival.kHanumanaJayanti, Integer.valueOf(R.string.muhurta_hanuman_jayanti_title));
        muhurtaTitles.put(Festival.kHanumanaJanmotsava, Integer.valueOf(R.string.muhurta_hanuman_jayanti_title));
        muhurtaTitles.put(Festival.kTamilHanumathJayanti, Integer.valueOf(R.string.muhurta_tamil_hanumath_jayanthi_title));
        muhurtaTitles.put(Festival.kKansaVadha, Integer.valueOf(R.string.muhurta_kansa_vadh_title));
        muhurtaTitles.put(Festival.kNaradaMuniJayanti, Integer.valueOf(R.string.muhurta_narada_jayanti_title));
        muhurtaTitles.put(Festival.kPhuleraDooja, Integer.valueOf(R.string.muhurta_phulera_dooj_title));
        muhurtaTitles.put(Festival.kRangaPanchami, Integer.valueOf(R.string.muhurta_ranga_panchami_title));
        muhurtaTitles.put(Festival.kJagannathaPuriRathaYatra, Integer.valueOf(R.string.muhurta_ratha_yatra_title));
        muhurtaTitles.put(Festival.kHariyaliAmavasya, Integer.valueOf(R.string.muhurta_hariyali_amavasya_title));
        // For a key in this run the three lookups all succeed. For kShaniJayanti, eventTitles
        // gives muhurta_shani_jayanti, this map gives muhurta_shani_jayanti_title and muhurtaDates
        // gives muhurta_shani_jayanti_date.
        muhurtaTitles.put(Festival.kShaniJayanti, Integer.valueOf(R.string.muhurta_shani_jayanti_title));
        muhurtaTitles.put(Festival.kJanakiJayanti, Integer.valueOf(R.string.muhurta_janaki_jayanti_title));
        muhurtaTitles.put(Festival.kKajariTeeja, Integer.valueOf(R.string.muhurta_kajari_teej_title));
        muhurtaTitles.put(Festival.kTulasiVivaha, Integer.valueOf(R.string.muhurta_tulasi_vivah_title));
        muhurtaTitles.put(Festival.kRamaSitaVivahaPanchami, Integer.valueOf(R.string.muhurta_vivah_panchami_title));
        muhurtaTitles.put(Festival.kYamunaChhath, Integer.valueOf(R.string.muhurta_yamuna_chhath_title));
        muhurtaTitles.put(Festival.kAnnapurnaJayanti, Integer.valueOf(R.string.muhurta_annapurna_jayanti_title));
        muhurtaTitles.put(Festival.kGayatriJayanti, Integer.valueOf(R.string.muhurta_gayatri_jayanti_title));
        muhurtaTitles.put(Festival.kJyeshthaGayatriJayanti, Integer.valueOf(R.string.muhurta_jyeshtha_gayatri_jayanti_title));
        muhurtaTitles.put(Festival.kLakshmiJayanti, Integer.valueOf(R.string.muhurta_lakshmi_jayanti_title));
        muhurtaTitles.put(Festival.kChaitanyaMahaprabhuJayanti, Integer.valueOf(R.string.muhurta_chaitanya_mahaprabhu_jayanti_title));
        muhurtaTitles.put(Festival.kKabirdasJayanti, Integer.valueOf(R.string.muhurta_kabirdas_jayanti_title));
        muhurtaTitles.put(Festival.kMadhvacharyaJayanti, Integer.valueOf(R.string.muhurta_madhvacharya_jayanti_title));
        muhurtaTitles.put(Festival.kMahaviraSwamiJayanti, Integer.valueOf(R.string.muhurta_mahavir_jayanti_title));
        muhurtaTitles.put(Festival.kMeerabaiJayanti, Integer.valueOf(R.string.muhurta_meerabai_jayanti_title));
        muhurtaTitles.put(Festival.kRamakrishnaJayanti, Integer.valueOf(R.string.muhurta_ramakrishna_jayanti_title));
        muhurtaTitles.put(Festival.kRavidasJayanti, Integer.valueOf(R.string.muhurta_ravidas_jayanti_title));
        muhurtaTitles.put(Festival.kShabariJayanti, Integer.valueOf(R.string.muhurta_shabari_jayanti_title));
        muhurtaTitles.put(Festival.kShankaracharyaJayanti, Integer.valueOf(R.string.muhurta_shankaracharya_jayanti_title));
        muhurtaTitles.put(Festival.kSurdasaJayanti, Integer.valueOf(R.string.muhurta_surdas_jayanti_title));
        muhurtaTitles.put(Festival.kTailangaSwamiJayanti, Integer.valueOf(R.string.muhurta_tailang_swami_jayanti_title));
        muhurtaTitles.put(Festival.kTulasidasaJayanti, Integer.valueOf(R.string.muhurta_tulsidas_jayanti_title));
        muhurtaTitles.put(Festival.kVallabhacharyaJayanti, Integer.valueOf(R.string.muhurta_vallabhacharya_jayanti_title));
        muhurtaTitles.put(Festival.kValmikiJayanti, Integer.valueOf(R.string.muhurta_valmiki_jayanti_title));
        muhurtaTitles.put(Festival.kSanskritDiwas, Integer.valueOf(R.string.muhurta_sanskrit_diwas_title));
        muhurtaTitles.put(Festival.kMaheshaNavami, Integer.valueOf(R.string.muhurta_mahesh_navami_title));
        muhurtaTitles.put(Festival.kNarmadaJayanti, Integer.valueOf(R.string.muhurta_narmada_jayanti_title));
        muhurtaTitles.put(Festival.kYashodaJayanti, Integer.valueOf(R.string.muhurta_yashoda_jayanti_title));
        muhurtaTitles.put(Festival.kNaraliPurnima, Integer.valueOf(R.string.muhurta_narali_purnima_title));
        muhurtaTitles.put(Festival.kShakambhariPurnima, Integer.valueOf(R.string.muhurta_shakambhari_purnima_title));
        muhurtaTitles.put(Festival.kChaitraPurnima, Integer.valueOf(R.string.muhurta_chaitra_purnima_title));
        muhurtaTitles.put(Festival.kKartikaPurnima, Integer.valueOf(R.string.muhurta_kartik_purnima_title));
        muhurtaTitles.put(Festival.kMaghaPurnima, Integer.valueOf(R.string.muhurta_magha_purnima_title));
        muhurtaTitles.put(Festival.kPaushaPurnima, Integer.valueOf(R.string.muhurta_paush_purnima_title));
        muhurtaTitles.put(Festival.kPhalgunaPurnima, Integer.valueOf(R.string.muhurta_phalguna_purnima_title));
        muhurtaTitles.put(Festival.kVasantaPurnima, Integer.valueOf(R.string.muhurta_vasanta_purnima_title));
        // After this line muhurtaTitles has received 78 puts: the eighteen early keys and the
        // sixty keys of this run.
        muhurtaTitles.put(Festival.kVaishakhaPurnima, Integer.valueOf(R.string.muhurta_vaishakha_purnima_title));
        // The ISKCON block follows the eventTitles order. The dates map lacks four of these keys.
        muhurtaTitles.put(Festival.kISKCONAbhiramaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_abhirama_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONBaladevaVidyabhushanaDisappearance,
                Integer.valueOf(R.string.muhurta_baladeva_vidyabhushana_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONBhaktisiddhantaSarasvatiAppearance,
                Integer.valueOf(R.string.muhurta_bhaktisiddhanta_sarasvati_appearance_title));
        muhurtaTitles.put(Festival.kISKCONBhaktisiddhantaSarasvatiDisappearance,
                Integer.valueOf(R.string.muhurta_bhaktisiddhanta_sarasvati_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONBhaktivinodaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_bhaktivinoda_thakura_appearance_title));
        muhurtaTitles.put(Festival.kISKCONBhaktivinodaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_bhaktivinoda_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONBhugarbhaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_bhugarbha_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONDevanandaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_devananda_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONDhananjayaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_dhananjaya_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONGadadharaDasaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_gadadhara_dasa_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONGadadharaPanditaAppearance,
                Integer.valueOf(R.string.muhurta_gadadhara_pandita_appearance_title));
        muhurtaTitles.put(Festival.kISKCONGadadharaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_gadadhara_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONGangamataGoswaminiAppearance,
                Integer.valueOf(R.string.muhurta_gangamata_goswamini_appearance_title));
        muhurtaTitles.put(Festival.kISKCONGauraKishoraDasaBabajiDisappearance,
                Integer.valueOf(R.string.muhurta_gaura_kishora_dasa_babaji_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONGauridasaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_gauridasa_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONGopalaBhattaGoswamiAppearance,
                Integer.valueOf(R.string.muhurta_gopala_bhatta_goswami_appearance_title));
        muhurtaTitles.put(Festival.kISKCONGopalaBhattaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_gopala_bhatta_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONGovindaGhoshDisappearance,
                Integer.valueOf(R.string.muhurta_govinda_ghosh_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONHaridasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_haridasa_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONIshvaraPuriDisappearance,
                Integer.valueOf(R.string.muhurta_ishvara_puri_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONJagadishaPanditaAppearance,
                Integer.valueOf(R.string.muhurta_jagadisha_pandita_appearance_title));
        muhurtaTitles.put(Festival.kISKCONJagadishaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_jagadisha_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONJagannathaDasaBabajiDisappearance,
                Integer.valueOf(R.string.muhurta_jagannatha_dasa_babaji_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONJahnavaDeviAppearance, Integer.valueOf(R.string.muhurta_jahnava_devi_appearance_title));
        muhurtaTitles.put(Festival.kISKCONJayadevaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_jayadeva_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONJayanandaPrabhuDisappearance,
                Integer.valueOf(R.string.muhurta_jayananda_prabhu_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONJivaGoswamiAppearance, Integer.valueOf(R.string.muhurta_jiva_goswami_appearance_title));
        muhurtaTitles.put(Festival.kISKCONJivaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_jiva_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONKaliyaKrishnadasaDisappearance,
                Integer.valueOf(R.string.muhurta_kaliya_krishnadasa_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONKashishvaraPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_kashishvara_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONKrishnadasaKavirajaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_krishnadasa_kaviraja_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONLochanaDasaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_lochana_dasa_thakura_appearance_title));
        muhurtaTitles.put(Festival.kISKCONLochanaDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_lochana_dasa_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONLokanathaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_lokanatha_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONMadhavendraPuriAppearance,
                Integer.valueOf(R.string.muhurta_madhavendra_puri_appearance_title));
        muhurtaTitles.put(Festival.kISKCONMadhavendraPuriDisappearance,
                Integer.valueOf(R.string.muhurta_madhavendra_puri_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONMadhuPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_madhu_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONMadhvacharyaAppearance, Integer.valueOf(R.string.muhurta_madhvacharya_appearance_title));
        muhurtaTitles.put(Festival.kISKCONMadhvacharyaDisappearance,
                Integer.valueOf(R.string.muhurta_madhvacharya_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONMaheshaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_mahesha_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONMukundaDattaDisappearance,
                Integer.valueOf(R.string.muhurta_mukunda_datta_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONMurariGuptaDisappearance,
                Integer.valueOf(R.string.muhurta_murari_gupta_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONNarahariSarakaraThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_narahari_sarakara_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONNarottamaDasaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_narottama_dasa_thakura_appearance_title));
        muhurtaTitles.put(Festival.kISKCONNarottamaDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_narottama_dasa_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONNimbarkacharyaAppearance, Integer.valueOf(R.string.muhurta_nimbarkacharya_appearance_title));
        muhurtaTitles.put(Festival.kISKCONParameshvariDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_parameshvari_dasa_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONPrabhupadaAppearance, Integer.valueOf(R.string.muhurta_shrila_prabhupada_appearance_title));
        muhurtaTitles.put(Festival.kISKCONPrabhupadaDisappearance,
                Integer.valueOf(R.string.muhurta_shrila_prabhupada_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONPundarikaVidyanidhiAppearance,
                Integer.valueOf(R.string.muhurta_pundarika_vidyanidhi_appearance_title));
        muhurtaTitles.put(Festival.kISKCONPurushottamaDasaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_purushottama_dasa_thakura_appearance_title));
        muhurtaTitles.put(Festival.kISKCONPurushottamaDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_purushottama_dasa_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONRaghunandanaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_raghunandana_thakura_appearance_title));
        muhurtaTitles.put(Festival.kISKCONRaghunandanaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_raghunandana_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONRaghunathaBhattaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_raghunatha_bhatta_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONRaghunathaDasaGoswamiAppearance,
                Integer.valueOf(R.string.muhurta_raghunatha_dasa_goswami_appearance_title));
        muhurtaTitles.put(Festival.kISKCONRaghunathaDasaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_raghunatha_dasa_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONRamachandraKavirajaDisappearance,
                Integer.valueOf(R.string.muhurta_ramachandra_kaviraja_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONRamanandaRayaDisappearance,
                Integer.valueOf(R.string.muhurta_ramananda_raya_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONRamanujacharyaAppearance, Integer.valueOf(R.string.muhurta_ramanujacharya_appearance_title));
        muhurtaTitles.put(Festival.kISKCONRamanujacharyaDisappearance,
                Integer.valueOf(R.string.muhurta_ramanujacharya_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONRasikanandaAppearance, Integer.valueOf(R.string.muhurta_rasikananda_appearance_title));
        muhurtaTitles.put(Festival.kISKCONRasikanandaDisappearance,
                Integer.valueOf(R.string.muhurta_rasikananda_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONRupaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_rupa_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONSanatanaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_sanatana_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONSharangaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_sharanga_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONShivanandaSenaDisappearance,
                Integer.valueOf(R.string.muhurta_shivananda_sena_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONShridharaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_shridhara_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONShrinivasaAcharyaAppearance,
                Integer.valueOf(R.string.muhurta_shrinivasa_acharya_appearance_title));
        muhurtaTitles.put(Festival.kISKCONShrinivasaAcharyaDisappearance,
                Integer.valueOf(R.string.muhurta_shrinivasa_acharya_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONShrivasaPanditaAppearance,
                Integer.valueOf(R.string.muhurta_shrivasa_pandita_appearance_title));
        muhurtaTitles.put(Festival.kISKCONShrivasaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_shrivasa_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONShyamanandaPrabhuAppearance,
                Integer.valueOf(R.string.muhurta_shyamananda_prabhu_appearance_title));
        muhurtaTitles.put(Festival.kISKCONShyamanandaPrabhuDisappearance,
                Integer.valueOf(R.string.muhurta_shyamananda_prabhu_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONSitaThakuraniAppearance,
                Integer.valueOf(R.string.muhurta_sita_thakurani_appearance_title));
        muhurtaTitles.put(Festival.kISKCONSvarupaDamodaraGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_svarupa_damodara_goswami_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONUddharanaDattaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_uddharana_datta_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONVakreshvaraPanditaAppearance,
                Integer.valueOf(R.string.muhurta_vakreshvara_pandita_appearance_title));
        muhurtaTitles.put(Festival.kISKCONVakreshvaraPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_vakreshvara_pandita_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONVamshidasaBabajiDisappearance,
                Integer.valueOf(R.string.muhurta_vamshidasa_babaji_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONVamshivadanaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_vamshivadana_thakura_appearance_title));
        muhurtaTitles.put(Festival.kISKCONVasudevaGhoshDisappearance,
                Integer.valueOf(R.string.muhurta_vasudeva_ghosh_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONVirabhadraAppearance, Integer.valueOf(R.string.muhurta_virabhadra_appearance_title));
        muhurtaTitles.put(Festival.kISKCONVishnupriyaDeviAppearance,
                Integer.valueOf(R.string.muhurta_vishnupriya_devi_appearance_title));
        muhurtaTitles.put(Festival.kISKCONVishvanathaChakravartiThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_vishvanatha_chakravarti_thakura_disappearance_title));
        muhurtaTitles.put(Festival.kISKCONVrindavanaDasaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_vrindavana_dasa_thakura_appearance_title));
        muhurtaTitles.put(Festival.kISKCONVrindavanaDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_vrindavana_dasa_thakura_disappearance_title));
        // kISKCONGovardhanaPuja and kISKCONNandotsava get muhurta titles here but have no
        // muhurtaDates entry.
        muhurtaTitles.put(Festival.kISKCONGovardhanaPuja, Integer.valueOf(R.string.muhurta_iskcon_govardhana_puja_title));
        // muhurta_nandotsava_title drops the iskcon part, while
        // muhurta_iskcon_govardhana_puja_title just above keeps it. The trailing ISKCON titles
        // follow no single naming rule, so each one must be checked by hand.
        muhurtaTitles.put(Festival.kISKCONNandotsava, Integer.valueOf(R.string.muhurta_nandotsava_title));
        muhurtaTitles.put(Festival.kISKCONShriRadhaRamanaDevajiAppearance,
                Integer.valueOf(R.string.muhurta_shri_radha_ramana_devaji_appearance_title));
        muhurtaTitles.put(Festival.kISKCONAdvaitaAcharyaAppearance, Integer.valueOf(R.string.muhurta_advaita_acharya_appearance_title));
        muhurtaTitles.put(Festival.kISKCONChaitanyaMahaprabhuAppearance,
                Integer.valueOf(R.string.muhurta_chaitanya_mahaprabhu_appearance_title));
        // kISKCONKrishnaJanmashtami has a muhurta title but no date entry.
        muhurtaTitles.put(Festival.kISKCONKrishnaJanmashtami, Integer.valueOf(R.string.muhurta_krishna_janmashtami_title));
        muhurtaTitles.put(Festival.kISKCONBalaramaAppearance, Integer.valueOf(R.string.muhurta_balarama_appearance_title));
        muhurtaTitles.put(Festival.kISKCONNarasimhaChaturdashi, Integer.valueOf(R.string.muhurta_narasimha_chaturdashi_title));
        muhurtaTitles.put(Festival.kISKCONNityanandaPrabhuAppearance,
                Integer.valueOf(R.string.muhurta_nityananda_prabhu_appearance_title));
        // muhurta_radhashtami_title has no iskcon part, but it belongs to kISKCONRadhashtami.
        // kRadhaAshtami has no entry here.
        muhurtaTitles.put(Festival.kISKCONRadhashtami, Integer.valueOf(R.string.muhurta_radhashtami_title));
        // kISKCONRamaNavami has a muhurta title but no date entry.
        muhurtaTitles.put(Festival.kISKCONRamaNavami, Integer.valueOf(R.string.muhurta_iskcon_rama_navami_title));
        muhurtaTitles.put(Festival.kISKCONSitaDeviAppearance, Integer.valueOf(R.string.muhurta_sita_devi_appearance_title));
        muhurtaTitles.put(Festival.kISKCONVamanaDvadashi, Integer.valueOf(R.string.muhurta_vamana_dvadashi_title));
        // This is the last put into muhurtaTitles, which makes 179 in all: eighteen before the
        // kMauniAmavasya run, sixty in it and 101 in the ISKCON block.
        muhurtaTitles.put(Festival.kISKCONVarahaDvadashi, Integer.valueOf(R.string.muhurta_varaha_dvadashi_title));

        // The keys here are a subset of the muhurtaTitles keys, but not all of them. Two groups of
        // muhurtaTitles keys have no date here. The first is the first eighteen, kAkshayaTritiya
        // through kDhanvantariPuja. The second is kISKCONGovardhanaPuja, kISKCONNandotsava,
        // kISKCONKrishnaJanmashtami and kISKCONRamaNavami. For those keys get returns null, so
        // having a muhurta title does not mean a date string exists.
        muhurtaDates = new HashMap();
        // This run follows the order of the matching muhurtaTitles run, and each key here has a
        // title there.
        muhurtaDates.put(Festival.kMauniAmavasya, Integer.valueOf(R.string.muhurta_mauni_amavasya_date));
        // Each date in this run has a title put for the same key, with a matching X. A key added
        // to the run's title list without a put here would return a title and a null date.
        muhurtaDates.put(Festival.kMaharanaPratapJayanti, Integer.valueOf(R.string.muhurta_maharana_pratap_jayanti_date));
        muhurtaDates.put(Festival.kGandhiSamvataJayanti, Integer.valueOf(R.string.muhurta_mahatma_gandhi_jayanti_date));
        muhurtaDates.put(Festival.kChhatrapatiShivajiJayanti, Integer.valueOf(R.string.muhurta_shivaji_jayanti_date));
        muhurtaDates.put(Festival.kSwamiVivekanandaJayantiSamvat, Integer.valueOf(R.string.muhurta_swami_vivekananda_jayanti_date));
        muhurtaDates.put(Festival.kGuruGobindSinghJayanti, Integer.valueOf(R.string.muhurta_guru_gobind_singh_jayanti_date));
        muhurtaDates.put(Festival.kGuruNanakJayanti, Integer.valueOf(R.string.muhurta_guru_nanak_jayanti_date));
        muhurtaDates.put(Festival.kBalaramaJayanti, Integer.valueOf(R.string.muhurta_balarama_jayanti_date));
        muhurtaDates.put(Festival.kHoliBhaiyaDooja, Integer.valueOf(R.string.muhurta_holi_bhai_dooj_date));
        muhurtaDates.put(Festival.kHoliBhatraDwitiya, Integer.valueOf(R.string.muhurta_holi_bhai_dooj_date));
        muhurtaDates.put(Festival.kBuddhaPurnima, Integer.valueOf(R.string.muhurta_buddha_purnima_date));
        muhurtaDates.put(Festival.kGopashtami, Integer.valueOf(R.string.muhurta_gopashtami_date));
        muhurtaDates.put(Festival.kGujaratiNewYear, Integer.valueOf(R.string.muhurta_gujarati_new_year_event_date));
        muhurtaDates.put(Festival.kGuruPurnima, Integer.valueOf(R.string.muhurta_guru_purnima_date));
        muhurtaDates.put(Festival.kHanumanaJayanti, Integer.valueOf(R.string.muhurta_hanuman_jayanti_date));
        muhurtaDates.put(Festival.kHanumanaJanmotsava, Integer.valueOf(R.string.muhurta_hanuman_jayanti_date));
        muhurtaDates.put(Festival.kTamilHanumathJayanti, Integer.valueOf(R.string.muhurta_tamil_hanumath_jayanthi_date));
        muhurtaDates.put(Festival.kKansaVadha, Integer.valueOf(R.string.muhurta_kansa_vadh_date));
        muhurtaDates.put(Festival.kNaradaMuniJayanti, Integer.valueOf(R.string.muhurta_narada_jayanti_date));
        muhurtaDates.put(Festival.kPhuleraDooja, Integer.valueOf(R.string.muhurta_phulera_dooj_date));
        muhurtaDates.put(Festival.kRangaPanchami, Integer.valueOf(R.string.muhurta_ranga_panchami_date));
        muhurtaDates.put(Festival.kJagannathaPuriRathaYatra, Integer.valueOf(R.string.muhurta_ratha_yatra_date));
        muhurtaDates.put(Festival.kHariyaliAmavasya, Integer.valueOf(R.string.muhurta_hariyali_amavasya_date));
        muhurtaDates.put(Festival.kShaniJayanti, Integer.valueOf(R.string.muhurta_shani_jayanti_date));
        muhurtaDates.put(Festival.kJanakiJayanti, Integer.valueOf(R.string.muhurta_janaki_jayanti_date));
        muhurtaDates.put(Festival.kKajariTeeja, Integer.valueOf(R.string.muhurta_kajari_teej_date));
        muhurtaDates.put(Festival.kTulasiVivaha, Integer.valueOf(R.string.muhurta_tulasi_vivah_date));
        muhurtaDates.put(Festival.kRamaSitaVivahaPanchami, Integer.valueOf(R.string.muhurta_vivah_panchami_date));
        muhurtaDates.put(Festival.kYamunaChhath, Integer.valueOf(R.string.muhurta_yamuna_chhath_date));
        muhurtaDates.put(Festival.kAnnapurnaJayanti, Integer.valueOf(R.string.muhurta_annapurna_jayanti_date));
        muhurtaDates.put(Festival.kGayatriJayanti, Integer.valueOf(R.string.muhurta_gayatri_jayanti_date));
        muhurtaDates.put(Festival.kJyeshthaGayatriJayanti, Integer.valueOf(R.string.muhurta_jyeshtha_gayatri_jayanti_date));
        muhurtaDates.put(Festival.kLakshmiJayanti, Integer.valueOf(R.string.muhurta_lakshmi_jayanti_date));
        muhurtaDates.put(Festival.kChaitanyaMahaprabhuJayanti, Integer.valueOf(R.string.muhurta_chaitanya_mahaprabhu_jayanti_date));
        muhurtaDates.put(Festival.kKabirdasJayanti, Integer.valueOf(R.string.muhurta_kabirdas_jayanti_date));
        muhurtaDates.put(Festival.kMadhvacharyaJayanti, Integer.valueOf(R.string.muhurta_madhvacharya_jayanti_date));
        muhurtaDates.put(Festival.kMahaviraSwamiJayanti, Integer.valueOf(R.string.muhurta_mahavir_jayanti_date));
        muhurtaDates.put(Festival.kMeerabaiJayanti, Integer.valueOf(R.string.muhurta_meerabai_jayanti_date));
        muhurtaDates.put(Festival.kRamakrishnaJayanti, Integer.valueOf(R.string.muhurta_ramakrishna_jayanti_date));
        muhurtaDates.put(Festival.kRavidasJayanti, Integer.valueOf(R.string.muhurta_ravidas_jayanti_date));
        muhurtaDates.put(Festival.kShabariJayanti, Integer.valueOf(R.string.muhurta_shabari_jayanti_date));
        muhurtaDates.put(Festival.kShankaracharyaJayanti, Integer.valueOf(R.string.muhurta_shankaracharya_jayanti_date));
        muhurtaDates.put(Festival.kSurdasaJayanti, Integer.valueOf(R.string.muhurta_surdas_jayanti_date));
        muhurtaDates.put(Festival.kTailangaSwamiJayanti, Integer.valueOf(R.string.muhurta_tailang_swami_jayanti_date));
        muhurtaDates.put(Festival.kTulasidasaJayanti, Integer.valueOf(R.string.muhurta_tulsidas_jayanti_date));
        muhurtaDates.put(Festival.kVallabhacharyaJayanti, Integer.valueOf(R.string.muhurta_vallabhacharya_jayanti_date));
        muhurtaDates.put(Festival.kValmikiJayanti, Integer.valueOf(R.string.muhurta_valmiki_jayanti_date));
        muhurtaDates.put(Festival.kSanskritDiwas, Integer.valueOf(R.string.muhurta_sanskrit_diwas_date));
        muhurtaDates.put(Festival.kMaheshaNavami, Integer.valueOf(R.string.muhurta_mahesh_navami_date));
        muhurtaDates.put(Festival.kNarmadaJayanti, Integer.valueOf(R.string.muhurta_narmada_jayanti_date));
        muhurtaDates.put(Festival.kYashodaJayanti, Integer.valueOf(R.string.muhurta_yashoda_jayanti_date));
        muhurtaDates.put(Festival.kNaraliPurnima, Integer.valueOf(R.string.muhurta_narali_purnima_date));
        muhurtaDates.put(Festival.kShakambhariPurnima, Integer.valueOf(R.string.muhurta_shakambhari_purnima_date));
        muhurtaDates.put(Festival.kChaitraPurnima, Integer.valueOf(R.string.muhurta_chaitra_purnima_date));
        muhurtaDates.put(Festival.kKartikaPurnima, Integer.valueOf(R.string.muhurta_kartik_purnima_date));
        muhurtaDates.put(Festival.kMaghaPurnima, Integer.valueOf(R.string.muhurta_magha_purnima_date));
        muhurtaDates.put(Festival.kPaushaPurnima, Integer.valueOf(R.string.muhurta_paush_purnima_date));
        muhurtaDates.put(Festival.kPhalgunaPurnima, Integer.valueOf(R.string.muhurta_phalguna_purnima_date));
        muhurtaDates.put(Festival.kVasantaPurnima, Integer.valueOf(R.string.muhurta_vasanta_purnima_date));
        // This closes a run of sixty date entries. It matches the sixty muhurtaTitles entries from
        // kMauniAmavasya through kVaishakhaPurnima, and the sixty-one eventTitles entries of that
        // stretch less kRadhaAshtami.
        muhurtaDates.put(Festival.kVaishakhaPurnima, Integer.valueOf(R.string.muhurta_vaishakha_purnima_date));
        // The ISKCON dates follow the muhurtaTitles order. Govardhana Puja, Nandotsava, Krishna
        // Janmashtami and Rama Navami are skipped.
        muhurtaDates.put(Festival.kISKCONAbhiramaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_abhirama_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONBaladevaVidyabhushanaDisappearance,
                Integer.valueOf(R.string.muhurta_baladeva_vidyabhushana_disappearance_date));
        muhurtaDates.put(Festival.kISKCONBhaktisiddhantaSarasvatiAppearance,
                Integer.valueOf(R.string.muhurta_bhaktisiddhanta_sarasvati_appearance_date));
        muhurtaDates.put(Festival.kISKCONBhaktisiddhantaSarasvatiDisappearance,
                Integer.valueOf(R.string.muhurta_bhaktisiddhanta_sarasvati_disappearance_date));
        muhurtaDates.put(Festival.kISKCONBhaktivinodaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_bhaktivinoda_thakura_appearance_date));
        muhurtaDates.put(Festival.kISKCONBhaktivinodaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_bhaktivinoda_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONBhugarbhaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_bhugarbha_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONDevanandaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_devananda_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONDhananjayaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_dhananjaya_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONGadadharaDasaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_gadadhara_dasa_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONGadadharaPanditaAppearance,
                Integer.valueOf(R.string.muhurta_gadadhara_pandita_appearance_date));
        muhurtaDates.put(Festival.kISKCONGadadharaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_gadadhara_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONGangamataGoswaminiAppearance,
                Integer.valueOf(R.string.muhurta_gangamata_goswamini_appearance_date));
        muhurtaDates.put(Festival.kISKCONGauraKishoraDasaBabajiDisappearance,
                Integer.valueOf(R.string.muhurta_gaura_kishora_dasa_babaji_disappearance_date));
        muhurtaDates.put(Festival.kISKCONGauridasaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_gauridasa_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONGopalaBhattaGoswamiAppearance,
                Integer.valueOf(R.string.muhurta_gopala_bhatta_goswami_appearance_date));
        muhurtaDates.put(Festival.kISKCONGopalaBhattaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_gopala_bhatta_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONGovindaGhoshDisappearance,
                Integer.valueOf(R.string.muhurta_govinda_ghosh_disappearance_date));
        muhurtaDates.put(Festival.kISKCONHaridasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_haridasa_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONIshvaraPuriDisappearance,
                Integer.valueOf(R.string.muhurta_ishvara_puri_disappearance_date));
        muhurtaDates.put(Festival.kISKCONJagadishaPanditaAppearance,
                Integer.valueOf(R.string.muhurta_jagadisha_pandita_appearance_date));
        muhurtaDates.put(Festival.kISKCONJagadishaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_jagadisha_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONJagannathaDasaBabajiDisappearance,
                Integer.valueOf(R.string.muhurta_jagannatha_dasa_babaji_disappearance_date));
        muhurtaDates.put(Festival.kISKCONJahnavaDeviAppearance, Integer.valueOf(R.string.muhurta_jahnava_devi_appearance_date));
        muhurtaDates.put(Festival.kISKCONJayadevaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_jayadeva_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONJayanandaPrabhuDisappearance,
                Integer.valueOf(R.string.muhurta_jayananda_prabhu_disappearance_date));
        muhurtaDates.put(Festival.kISKCONJivaGoswamiAppearance, Integer.valueOf(R.string.muhurta_jiva_goswami_appearance_date));
        muhurtaDates.put(Festival.kISKCONJivaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_jiva_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONKaliyaKrishnadasaDisappearance,
                Integer.valueOf(R.string.muhurta_kaliya_krishnadasa_disappearance_date));
        muhurtaDates.put(Festival.kISKCONKashishvaraPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_kashishvara_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONKrishnadasaKavirajaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_krishnadasa_kaviraja_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONLochanaDasaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_lochana_dasa_thakura_appearance_date));
        muhurtaDates.put(Festival.kISKCONLochanaDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_lochana_dasa_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONLokanathaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_lokanatha_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONMadhavendraPuriAppearance,
                Integer.valueOf(R.string.muhurta_madhavendra_puri_appearance_date));
        muhurtaDates.put(Festival.kISKCONMadhavendraPuriDisappearance,
                Integer.valueOf(R.string.muhurta_madhavendra_puri_disappearance_date));
        muhurtaDates.put(Festival.kISKCONMadhuPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_madhu_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONMadhvacharyaAppearance, Integer.valueOf(R.string.muhurta_madhvacharya_appearance_date));
        muhurtaDates.put(Festival.kISKCONMadhvacharyaDisappearance,
                Integer.valueOf(R.string.muhurta_madhvacharya_disappearance_date));
        muhurtaDates.put(Festival.kISKCONMaheshaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_mahesha_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONMukundaDattaDisappearance,
                Integer.valueOf(R.string.muhurta_mukunda_datta_disappearance_date));
        muhurtaDates.put(Festival.kISKCONMurariGuptaDisappearance,
                Integer.valueOf(R.string.muhurta_murari_gupta_disappearance_date));
        muhurtaDates.put(Festival.kISKCONNarahariSarakaraThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_narahari_sarakara_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONNarottamaDasaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_narottama_dasa_thakura_appearance_date));
        muhurtaDates.put(Festival.kISKCONNarottamaDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_narottama_dasa_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONNimbarkacharyaAppearance, Integer.valueOf(R.string.muhurta_nimbarkacharya_appearance_date));
        muhurtaDates.put(Festival.kISKCONParameshvariDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_parameshvari_dasa_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONPrabhupadaAppearance, Integer.valueOf(R.string.muhurta_shrila_prabhupada_appearance_date));
        muhurtaDates.put(Festival.kISKCONPrabhupadaDisappearance,
                Integer.valueOf(R.string.muhurta_shrila_prabhupada_disappearance_date));
        muhurtaDates.put(Festival.kISKCONPundarikaVidyanidhiAppearance,
                Integer.valueOf(R.string.muhurta_pundarika_vidyanidhi_appearance_date));
        muhurtaDates.put(Festival.kISKCONPurushottamaDasaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_purushottama_dasa_thakura_appearance_date));
        muhurtaDates.put(Festival.kISKCONPurushottamaDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_purushottama_dasa_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONRaghunandanaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_raghunandana_thakura_appearance_date));
        muhurtaDates.put(Festival.kISKCONRaghunandanaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_raghunandana_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONRaghunathaBhattaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_raghunatha_bhatta_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONRaghunathaDasaGoswamiAppearance,
                Integer.valueOf(R.string.muhurta_raghunatha_dasa_goswami_appearance_date));
        muhurtaDates.put(Festival.kISKCONRaghunathaDasaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_raghunatha_dasa_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONRamachandraKavirajaDisappearance,
                Integer.valueOf(R.string.muhurta_ramachandra_kaviraja_disappearance_date));
        muhurtaDates.put(Festival.kISKCONRamanandaRayaDisappearance,
                Integer.valueOf(R.string.muhurta_ramananda_raya_disappearance_date));
        muhurtaDates.put(Festival.kISKCONRamanujacharyaAppearance, Integer.valueOf(R.string.muhurta_ramanujacharya_appearance_date));
        muhurtaDates.put(Festival.kISKCONRamanujacharyaDisappearance,
                Integer.valueOf(R.string.muhurta_ramanujacharya_disappearance_date));
        muhurtaDates.put(Festival.kISKCONRasikanandaAppearance, Integer.valueOf(R.string.muhurta_rasikananda_appearance_date));
        muhurtaDates.put(Festival.kISKCONRasikanandaDisappearance,
                Integer.valueOf(R.string.muhurta_rasikananda_disappearance_date));
        muhurtaDates.put(Festival.kISKCONRupaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_rupa_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONSanatanaGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_sanatana_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONSharangaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_sharanga_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONShivanandaSenaDisappearance,
                Integer.valueOf(R.string.muhurta_shivananda_sena_disappearance_date));
        muhurtaDates.put(Festival.kISKCONShridharaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_shridhara_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONShrinivasaAcharyaAppearance,
                Integer.valueOf(R.string.muhurta_shrinivasa_acharya_appearance_date));
        muhurtaDates.put(Festival.kISKCONShrinivasaAcharyaDisappearance,
                Integer.valueOf(R.string.muhurta_shrinivasa_acharya_disappearance_date));
        muhurtaDates.put(Festival.kISKCONShrivasaPanditaAppearance,
                Integer.valueOf(R.string.muhurta_shrivasa_pandita_appearance_date));
        muhurtaDates.put(Festival.kISKCONShrivasaPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_shrivasa_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONShyamanandaPrabhuAppearance,
                Integer.valueOf(R.string.muhurta_shyamananda_prabhu_appearance_date));
        muhurtaDates.put(Festival.kISKCONShyamanandaPrabhuDisappearance,
                Integer.valueOf(R.string.muhurta_shyamananda_prabhu_disappearance_date));
        muhurtaDates.put(Festival.kISKCONSitaThakuraniAppearance, Integer.valueOf(R.string.muhurta_sita_thakurani_appearance_date));
        muhurtaDates.put(Festival.kISKCONSvarupaDamodaraGoswamiDisappearance,
                Integer.valueOf(R.string.muhurta_svarupa_damodara_goswami_disappearance_date));
        muhurtaDates.put(Festival.kISKCONUddharanaDattaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_uddharana_datta_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONVakreshvaraPanditaAppearance,
                Integer.valueOf(R.string.muhurta_vakreshvara_pandita_appearance_date));
        muhurtaDates.put(Festival.kISKCONVakreshvaraPanditaDisappearance,
                Integer.valueOf(R.string.muhurta_vakreshvara_pandita_disappearance_date));
        muhurtaDates.put(Festival.kISKCONVamshidasaBabajiDisappearance,
                Integer.valueOf(R.string.muhurta_vamshidasa_babaji_disappearance_date));
        muhurtaDates.put(Festival.kISKCONVamshivadanaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_vamshivadana_thakura_appearance_date));
        muhurtaDates.put(Festival.kISKCONVasudevaGhoshDisappearance,
                Integer.valueOf(R.string.muhurta_vasudeva_ghosh_disappearance_date));
        muhurtaDates.put(Festival.kISKCONVirabhadraAppearance, Integer.valueOf(R.string.muhurta_virabhadra_appearance_date));
        muhurtaDates.put(Festival.kISKCONVishnupriyaDeviAppearance,
                Integer.valueOf(R.string.muhurta_vishnupriya_devi_appearance_date));
        muhurtaDates.put(Festival.kISKCONVishvanathaChakravartiThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_vishvanatha_chakravarti_thakura_disappearance_date));
        muhurtaDates.put(Festival.kISKCONVrindavanaDasaThakuraAppearance,
                Integer.valueOf(R.string.muhurta_vrindavana_dasa_thakura_appearance_date));
        // This is the last key of the sorted ISKCON run, which has 87 keys in each of the three
        // maps.
        muhurtaDates.put(Festival.kISKCONVrindavanaDasaThakuraDisappearance,
                Integer.valueOf(R.string.muhurta_vrindavana_dasa_thakura_disappearance_date));
        // The trailing ISKCON group has fourteen keys in eventTitles and muhurtaTitles but ten
        // here, because four keys have no date.
        muhurtaDates.put(Festival.kISKCONShriRadhaRamanaDevajiAppearance,
                Integer.valueOf(R.string.muhurta_shri_radha_ramana_devaji_appearance_date));
        muhurtaDates.put(Festival.kISKCONAdvaitaAcharyaAppearance, Integer.valueOf(R.string.muhurta_advaita_acharya_appearance_date));
        muhurtaDates.put(Festival.kISKCONChaitanyaMahaprabhuAppearance,
                Integer.valueOf(R.string.muhurta_chaitanya_mahaprabhu_appearance_date));
        muhurtaDates.put(Festival.kISKCONBalaramaAppearance, Integer.valueOf(R.string.muhurta_balarama_appearance_date));
        muhurtaDates.put(Festival.kISKCONNarasimhaChaturdashi, Integer.valueOf(R.string.muhurta_narasimha_chaturdashi_date));
        muhurtaDates.put(Festival.kISKCONNityanandaPrabhuAppearance,
                Integer.valueOf(R.string.muhurta_nityananda_prabhu_appearance_date));
        muhurtaDates.put(Festival.kISKCONRadhashtami, Integer.valueOf(R.string.muhurta_radhashtami_date));
        muhurtaDates.put(Festival.kISKCONSitaDeviAppearance, Integer.valueOf(R.string.muhurta_sita_devi_appearance_date));
        muhurtaDates.put(Festival.kISKCONVamanaDvadashi, Integer.valueOf(R.string.muhurta_vamana_dvadashi_date));
        // This is the last put into muhurtaDates, which makes 157 in all: 60 in the first run and
        // 97 for ISKCON keys. The 22 muhurtaTitles keys without a date are the eighteen early keys
        // and four ISKCON keys, and 179 minus 157 gives that 22.
        muhurtaDates.put(Festival.kISKCONVarahaDvadashi, Integer.valueOf(R.string.muhurta_varaha_dvadashi_date));

        // Lookups for any key other than these four return null.
        contentTitles = new HashMap();
        // Values from the Integer maps come back as Object. A cast to Integer that is then unboxed
        // into an int throws NullPointerException for an absent key. Examples are any key other
        // than these four here, or kAkshayaTritiya in muhurtaDates, so the null check must come
        // before unboxing.
        contentTitles.put(Festival.kWinterSolstice, Integer.valueOf(R.string.winter_solstice_content_title));
        // All four contentTitles values end in _content_title, and no other map in this class uses
        // those resources.
        contentTitles.put(Festival.kSummerSolstice, Integer.valueOf(R.string.summer_solstice_content_title));
        contentTitles.put(Festival.kVernalEquinox, Integer.valueOf(R.string.vernal_equinox_content_title));
        contentTitles.put(Festival.kAutumnalEquinox, Integer.valueOf(R.string.autumnal_equinox_content_title));

        // Every value stored here is true, so only whether a key is present carries meaning. For
        // any other key get returns null, not false, and unboxing that null into a boolean throws
        // NullPointerException. Test with containsKey or Boolean.TRUE.equals instead. Of these
        // thirteen keys only kGaneshaVisarjana also has an entry in eventTitles. The Guruvayur and
        // Vaikuntha Ekadashi keys appear in no other map of this class.
        specialDayFlags = new HashMap();
        // kGaneshaVisarjana is the only flagged key that also has an event title in this class.
        specialDayFlags.put(Festival.kGaneshaVisarjana, Boolean.valueOf(true));
        // The Guruvayur Ekadashi keys come in plain, Gauna and Vaishnava forms, each with a
        // matching Parana key, and all six are flagged.
        specialDayFlags.put(Festival.kGuruvayurEkadashi, Boolean.valueOf(true));
        // Boolean.valueOf(true) returns the shared Boolean.TRUE object, so every value in this map
        // is one instance, and value == Boolean.TRUE holds for any key that is present.
        specialDayFlags.put(Festival.kGaunaGuruvayurEkadashi, Boolean.valueOf(true));
        specialDayFlags.put(Festival.kVaishnavaGuruvayurEkadashi, Boolean.valueOf(true));
        // A Parana key is flagged separately from its Ekadashi key. Each key is stored on its own,
        // so a lookup for one says nothing about the other.
        specialDayFlags.put(Festival.kGuruvayurEkadashiParana, Boolean.valueOf(true));
        specialDayFlags.put(Festival.kGaunaGuruvayurEkadashiParana, Boolean.valueOf(true));
        specialDayFlags.put(Festival.kVaishnavaGuruvayurEkadashiParana, Boolean.valueOf(true));
        // The Vaikuntha Ekadashi keys repeat the same six-key pattern as the Guruvayur ones above.
        specialDayFlags.put(Festival.kVaikunthaEkadashi, Boolean.valueOf(true));
        // A flag here does not give a key a title. None of the Vaikuntha Ekadashi keys has an
        // eventTitles entry, so eventTitles.get returns null for each of them even though
        // specialDayFlags holds true.
        specialDayFlags.put(Festival.kGaunaVaikunthaEkadashi, Boolean.valueOf(true));
        specialDayFlags.put(Festival.kVaishnavaVaikunthaEkadashi, Boolean.valueOf(true));
        specialDayFlags.put(Festival.kVaikunthaEkadashiParana, Boolean.valueOf(true));
        specialDayFlags.put(Festival.kGaunaVaikunthaEkadashiParana, Boolean.valueOf(true));
        // This thirteenth put takes the map past its threshold of 12, the default capacity of 16
        // times the load factor of 0.75, so the table is rehashed once during initialization. With
        // twelve keys it would not be.
        specialDayFlags.put(Festival.kVaishnavaVaikunthaEkadashiParana, Boolean.valueOf(true));
    }
}
