/*
 * Builds one shared lookup table, filled once when the class is first initialized, that pairs each
 * Festival constant with a hyphenated string and, for many entries, with an R.id value and further
 * flags. Most entries go through EventMaps.putEvent, which is given the string, the map and the
 * constant, or EventMaps.putEventWithId, which is also given an R.id value. The rest are direct
 * HashMap.put calls that key the map by the Festival constant and store a CalendarEvent built on
 * the spot. Many constants share one string, so the pairing from constants to strings is
 * many-to-one. Within this class only the static block writes to the map; readers reach it through
 * the public field.
 */
package app.welroro;

import com.torbetra.core.R;

import java.util.HashMap;

import app.calendar.Festival;
import app.util.EventMaps;

/**
 * Declared abstract and holding only a static field and a static block, so it acts purely as a
 * holder for the table; callers read FestivalCalendar.festivals and never need an instance of the
 * class.
 */
public abstract class FestivalCalendar {
  /**
   * Declared with the raw HashMap type, so get returns Object and a reader casts the value itself;
   * the direct put lines show Festival constants as keys and CalendarEvent objects as values.
   * Being final, the reference is fixed once the static block assigns it, but the contents of the
   * map can still be changed by anyone holding this public reference.
   */
  public static final HashMap festivals;
  static {
    // The assignment must come before the first EventMaps call, because each call is handed the
    // current value of festivals, and that value is null until this line runs. The map starts at
    // the default HashMap capacity and grows several times while the entries below go in, which
    // costs work only at class initialization, not on later lookups.
    festivals = new HashMap();

    // The string "mesha-sankranti" is passed for two constants, kMeshaSankranti here and
    // kSolarNewYear on the next line. This is the first of many places where several constants
    // share one string. In the direct put lines further down, the Festival constant is the map
    // key, so a shared string there never makes one entry replace another.
    EventMaps.putEvent("mesha-sankranti", festivals, Festival.kMeshaSankranti);
    EventMaps.putEvent("mesha-sankranti", festivals, Festival.kSolarNewYear);
    // The twelve sankranti lines from mesha to meena all follow the pattern of a sign name plus
    // "-sankranti", and each line has its own string; only the mesha string is also given a second
    // constant.
    EventMaps.putEvent("vrishabha-sankranti", festivals, Festival.kVrishabhaSankranti);
    EventMaps.putEvent("mithuna-sankranti", festivals, Festival.kMithunaSankranti);
    EventMaps.putEvent("karka-sankranti", festivals, Festival.kKarkaSankranti);
    EventMaps.putEvent("simha-sankranti", festivals, Festival.kSimhaSankranti);
    EventMaps.putEvent("kanya-sankranti", festivals, Festival.kKanyaSankranti);
    EventMaps.putEvent("tula-sankranti", festivals, Festival.kTulaSankranti);
    EventMaps.putEvent("vrishchika-sankranti", festivals, Festival.kVrishchikaSankranti);
    EventMaps.putEvent("dhanu-sankranti", festivals, Festival.kDhanuSankranti);
    EventMaps.putEvent("makara-sankranti", festivals, Festival.kMakaraSankranti);
    EventMaps.putEvent("kumbha-sankranti", festivals, Festival.kKumbhaSankranti);
    EventMaps.putEvent("meena-sankranti", festivals, Festival.kMeenaSankranti);
    // HashMap does not iterate in insertion order, so the grouping and sequence of the lines in
    // this block only help the reader. Moving a direct put line changes nothing unless the same
    // Festival constant is put elsewhere as well, in which case HashMap keeps whichever put runs
    // later.
    EventMaps.putEvent("ugadi", festivals, Festival.kTeluguUgadi);
    EventMaps.putEvent("gudi-padwa", festivals, Festival.kMarathiGudiPadwa);
    EventMaps.putEvent("cheti-chanda", festivals, Festival.kChetiChanda);
    EventMaps.putEvent("jhulelala-jayanti", festivals, Festival.kJhulelalaJayanti);
    // The string "chaitra-gauri-tritiya" is paired with kChaitraGauriPuja, so the string and the
    // constant name do not use the same words; the pairing exists only on this line, and searching
    // the code for one spelling will not find the other.
    EventMaps.putEvent("chaitra-gauri-tritiya", festivals, Festival.kChaitraGauriPuja);
    EventMaps.putEvent("gangaur", festivals, Festival.kGangaur);
    // Chaitra ghatasthapana and Chaitra Navratri share the string "chaitra-ghatasthapana". The
    // Ashwina season further down instead gives its navaratri start and its ghatasthapana two
    // separate strings, so copying one season's lines as a template for the other would change
    // which constants share a string.
    EventMaps.putEvent("chaitra-ghatasthapana", festivals, Festival.kChaitraGhatasthapana);
    EventMaps.putEvent("chaitra-ghatasthapana", festivals, Festival.kChaitraNavratri);
    EventMaps.putEvent("matsya-jayanti", festivals, Festival.kMatsyaJayanti);
    EventMaps.putEvent("buddha-jayanti", festivals, Festival.kBuddhaPurnima);
    EventMaps.putEvent("buddha-jayanti", festivals, Festival.kBuddhaJayanti);
    // Like the start of the season, the Chaitra lakshmi-panchami entry is specific to this month;
    // Ashadha and Magha have no matching line.
    EventMaps.putEvent("chaitra-lakshmi-panchami", festivals, Festival.kChaitraLakshmiPanchami);
    // From here the Chaitra sub-events follow the same four strings that Ashadha, Ashwina and
    // Magha also use after their ghatasthapana line: durga-ashtami, sandhi-puja, durga-navami and
    // navaratri-parana, each prefixed by the month. The constants are named MahaAshtami and
    // MahaNavami while the strings say durga-ashtami and durga-navami.
    EventMaps.putEvent("chaitra-durga-ashtami", festivals, Festival.kChaitraMahaAshtami);
    EventMaps.putEvent("chaitra-sandhi-puja", festivals, Festival.kChaitraSandhiPuja);
    EventMaps.putEvent("chaitra-durga-navami", festivals, Festival.kChaitraMahaNavami);
    EventMaps.putEvent("chaitra-navaratri-parana", festivals, Festival.kChaitraNavaratriParana);
    // Three constants share "rama-navami": a general one plus its Smarta and Vaishnava variants.
    // The ISKCON variant is not in this group; it appears near the end of the block with its own
    // "iskcon-rama-navami" string, so a change to this string does not reach it.
    EventMaps.putEvent("rama-navami", festivals, Festival.kRamaNavami);
    EventMaps.putEvent("rama-navami", festivals, Festival.kRamaNavamiSmarta);
    EventMaps.putEvent("rama-navami", festivals, Festival.kRamaNavamiVaishnava);
    EventMaps.putEvent("parashurama-jayanti", festivals, Festival.kParashuramaJayanti);
    // From here each entry in the Vaishakha and Jyeshtha festival run has a string of its own; the
    // run has no shared strings until the vrata pairs further down.
    EventMaps.putEvent("akshaya-tritiya", festivals, Festival.kAkshayaTritiya);
    EventMaps.putEvent("sita-navami", festivals, Festival.kSitaNavami);
    EventMaps.putEvent("ganga-saptami", festivals, Festival.kGangaSaptami);
    EventMaps.putEvent("narasimha-jayanti", festivals, Festival.kNarasimhaJayanti);
    EventMaps.putEvent("kurma-jayanti", festivals, Festival.kKurmaJayanti);
    // The two Vata Savitri observances get separate strings ("vata-savitri-amavasya" here and
    // "vata-savitri-purnima" three lines down), so each of their constants carries its own string
    // rather than sharing one as the begin and end vrata constants do.
    EventMaps.putEvent("vata-savitri-amavasya", festivals, Festival.kVataSavitriAmavasya);
    // This Telugu Hanumana Jayanti has a region-prefixed string; the Kannada variant further down
    // has "kannada-hanumana-jayanti", so the two regional constants never share a string.
    EventMaps.putEvent("telugu-hanumana-jayanti", festivals, Festival.kTeluguHanumanaJayanti);
    EventMaps.putEvent("ganga-dussehra", festivals, Festival.kGangaDussehra);
    EventMaps.putEvent("vata-savitri-purnima", festivals, Festival.kVataSavitriPurnima);
    // The Ashadha sub-events repeat the Chaitra pattern exactly: ghatasthapana, durga-ashtami,
    // sandhi-puja, durga-navami and navaratri-parana, each with an "ashadha-" prefix. Only the
    // month prefix distinguishes these strings from their Chaitra, Ashwina and Magha counterparts.
    EventMaps.putEvent("ashadha-ghatasthapana", festivals, Festival.kAshadhaGhatasthapana);
    EventMaps.putEvent("ashadha-durga-ashtami", festivals, Festival.kAshadhaMahaAshtami);
    EventMaps.putEvent("ashadha-sandhi-puja", festivals, Festival.kAshadhaSandhiPuja);
    EventMaps.putEvent("ashadha-durga-navami", festivals, Festival.kAshadhaMahaNavami);
    EventMaps.putEvent("ashadha-navaratri-parana", festivals, Festival.kAshadhaNavaratriParana);
    // The begin and end constants of a vrata share one string, so the string alone cannot tell the
    // two days apart; only the Festival constant does. Jayaparvati, Gujarati Gauri and, further
    // down, Mahalakshmi vrata all follow this begin/end pattern.
    EventMaps.putEvent("jayaparvati-vrata", festivals, Festival.kJayaparvatiVrataBegins);
    EventMaps.putEvent("jayaparvati-vrata", festivals, Festival.kJayaparvatiVrataEnds);
    EventMaps.putEvent("gujarati-gauri-vrata", festivals, Festival.kGujaratiGauriVrataBegins);
    EventMaps.putEvent("gujarati-gauri-vrata", festivals, Festival.kGujaratiGauriVrataEnds);
    EventMaps.putEvent("kokila-vrata", festivals, Festival.kKokilaVrata);
    EventMaps.putEvent("vyasa-puja", festivals, Festival.kVyasaPuja);
    EventMaps.putEvent("sawana-shivaratri", festivals, Festival.kSawanaShivaratri);
    EventMaps.putEvent("hariyali-teeja", festivals, Festival.kHariyaliTeeja);
    // The general Naga Panchami uses "naga-panchami"; the Gujarati Shravana Krishna variant
    // further down has its own "gujarati-naga-panchami" string.
    EventMaps.putEvent("naga-panchami", festivals, Festival.kNagaPanchami);
    EventMaps.putEvent("kalki-jayanti", festivals, Festival.kKalkiJayanti);
    EventMaps.putEvent("vara-lakshmi-vrata", festivals, Festival.kVaraLakshmiVrata);
    // Raksha Bandhana and Rakhi are two constants under one string, "raksha-bandhana".
    EventMaps.putEvent("raksha-bandhana", festivals, Festival.kRakshaBandhana);
    EventMaps.putEvent("raksha-bandhana", festivals, Festival.kRakhi);
    // Each of the three Vedic upakarma observances gets its own string rather than a shared one,
    // so each of the three constants carries a distinct string.
    EventMaps.putEvent("upakarma-rigaveda", festivals, Festival.kUpakarmaRigaveda);
    EventMaps.putEvent("upakarma-yajuraveda", festivals, Festival.kUpakarmaYajuraveda);
    EventMaps.putEvent("upakarma-samaveda", festivals, Festival.kUpakarmaSamaveda);
    EventMaps.putEvent("hayagreeva-jayanti", festivals, Festival.kHayagreevaJayanti);
    EventMaps.putEvent("gayatri-japama", festivals, Festival.kGayatriJapama);
    EventMaps.putEvent("pithori-vrata", festivals, Festival.kPithoriVrata);
    EventMaps.putEvent("bahula-chaturthi", festivals, Festival.kBahulaChaturthi);
    EventMaps.putEvent("gujarati-naga-panchami", festivals, Festival.kGujaratiShravanaKrishnaNagaPanchami);
    // The two Gujarati entries below each have a region prefix in both the string and the constant
    // name.
    EventMaps.putEvent("gujarati-randhana-chhath", festivals, Festival.kGujaratiRandhanaChhath);
    EventMaps.putEvent("gujarati-sitala-satama", festivals, Festival.kGujaratiSitalaSatama);
    // Two constants share "krishna-janmashtami". The ISKCON Janmashtami constant on the line after
    // next gets "iskcon-krishna-janmashtami", and that same string is passed again near the end of
    // the block for kISKCONKrishnaJanmashtami, a different constant.
    EventMaps.putEvent("krishna-janmashtami", festivals, Festival.kKrishnaJanmashtami);
    EventMaps.putEvent("krishna-janmashtami", festivals, Festival.kKrishnaJanmashtamiSmarta);
    EventMaps.putEvent("iskcon-krishna-janmashtami", festivals, Festival.kKrishnaJanmashtamiISKCON);
    EventMaps.putEvent("janmashtami-dahi-handi", festivals, Festival.kJanmashtamiDahiHandi);
    EventMaps.putEvent("haratalika-teeja", festivals, Festival.kHaratalikaTeeja);
    EventMaps.putEvent("kannada-gowri-habba", festivals, Festival.kKannadaGowriHabba);
    EventMaps.putEvent("varaha-jayanti", festivals, Festival.kVarahaJayanti);
    EventMaps.putEvent("ganesha-chaturthi", festivals, Festival.kGaneshaChaturthi);
    EventMaps.putEvent("rishi-panchami", festivals, Festival.kRishiPanchami);
    EventMaps.putEvent("radha-ashtami", festivals, Festival.kRadhaAshtami);
    // Jyeshtha Gauri has three stages, avahana, puja and visarjana, each with its own string and
    // its own constant, unlike the vrata pairs above whose two constants share one string.
    EventMaps.putEvent("jyeshtha-gauri-avahana", festivals, Festival.kJyeshthaGauriAvahana);
    EventMaps.putEvent("jyeshtha-gauri-puja", festivals, Festival.kJyeshthaGauriPuja);
    EventMaps.putEvent("jyeshtha-gauri-visarjana", festivals, Festival.kJyeshthaGauriVisarjana);
    EventMaps.putEvent("durva-ashtami", festivals, Festival.kDurvaAshtami);
    EventMaps.putEvent("agastya-arghya", festivals, Festival.kAgastyaArghya);
    EventMaps.putEvent("mahalakshmi-vrata", festivals, Festival.kMahalakshmiVrataBegins);
    EventMaps.putEvent("mahalakshmi-vrata", festivals, Festival.kMahalakshmiVrataEnds);
    EventMaps.putEvent("vamana-jayanti", festivals, Festival.kVamanaJayanti);
    // The general Ganesha Visarjana gets the bare "ganesha-visarjana" string. The day-specific
    // variants that follow append a day number.
    EventMaps.putEvent("ganesha-visarjana", festivals, Festival.kGaneshaVisarjana);
    // Only days 1, 2, 3, 5 and 7 have visarjana entries here, each pairing the "-N" suffix with a
    // constant named for the same day; adding another day means adding both a constant and a line
    // here.
    EventMaps.putEvent("ganesha-visarjana-1", festivals, Festival.kGaneshaVisarjanaFirstDay);
    EventMaps.putEvent("ganesha-visarjana-2", festivals, Festival.kGaneshaVisarjanaSecondDay);
    EventMaps.putEvent("ganesha-visarjana-3", festivals, Festival.kGaneshaVisarjanaThirdDay);
    EventMaps.putEvent("ganesha-visarjana-5", festivals, Festival.kGaneshaVisarjanaFifthDay);
    EventMaps.putEvent("ganesha-visarjana-7", festivals, Festival.kGaneshaVisarjanaSeventhDay);
    EventMaps.putEvent("ananta-chaturdashi", festivals, Festival.kAnantaChaturdashi);
    EventMaps.putEvent("jivitputrika-vrata", festivals, Festival.kJivitputrikaVrata);
    EventMaps.putEvent("upanga-lalita-panchami", festivals, Festival.kUpangaLalitaPanchami);
    // The Durga Puja entries from here onward mostly use strings that do not start with
    // "durga-puja" ("bilva-nimantrana", "navapatrika-puja", "ashwina-kumari-puja"), so a search on
    // the Festival constant prefix kDurgaPuja finds these lines more reliably than a search on the
    // string.
    EventMaps.putEvent("bilva-nimantrana", festivals, Festival.kDurgaPujaBilvaNimantrana);
    // Three constants share "durga-puja-kalparambha": Kalparambha, Akala Bodhona and Amantrana
    // Adhivasa. On the next pair of lines, Navapatrika and Kolabou likewise share
    // "navapatrika-puja".
    EventMaps.putEvent("durga-puja-kalparambha", festivals, Festival.kDurgaPujaKalparambha);
    EventMaps.putEvent("durga-puja-kalparambha", festivals, Festival.kDurgaPujaAkalaBodhona);
    EventMaps.putEvent("durga-puja-kalparambha", festivals, Festival.kDurgaPujaAmantranaAdhivasa);
    EventMaps.putEvent("navapatrika-puja", festivals, Festival.kDurgaPujaNavapatrika);
    EventMaps.putEvent("navapatrika-puja", festivals, Festival.kDurgaPujaKolabou);
    EventMaps.putEvent("ashwina-kumari-puja", festivals, Festival.kDurgaPujaKumariPuja);
    // The four Navaratri Saraswati stages each get a distinct "saraswati-" string; the southern
    // Saraswati Puja further down uses the separate string "south-saraswati-puja", so its constant
    // and these never share a string.
    EventMaps.putEvent("saraswati-avahana", festivals, Festival.kNavaratriSaraswatiAvahana);
    EventMaps.putEvent("saraswati-puja", festivals, Festival.kNavaratriSaraswatiPuja);
    EventMaps.putEvent("saraswati-balidana", festivals, Festival.kNavaratriSaraswatiBalidana);
    EventMaps.putEvent("saraswati-visarjana", festivals, Festival.kNavaratriSaraswatiVisarjana);
    // In the Ashwina season, the navaratri start and the ghatasthapana have separate strings
    // ("ashwina-navaratri", "ashwina-ghatasthapana"), whereas Chaitra puts both under one. The
    // Ashwina block then continues with the same four sub-event strings as the other seasons, and
    // adds "ashwina-navami-homa".
    EventMaps.putEvent("ashwina-navaratri", festivals, Festival.kAshwinaNavratriBegins);
    EventMaps.putEvent("ashwina-ghatasthapana", festivals, Festival.kAshwinaGhatasthapana);
    EventMaps.putEvent("ashwina-durga-ashtami", festivals, Festival.kAshwinaMahaAshtami);
    EventMaps.putEvent("ashwina-sandhi-puja", festivals, Festival.kAshwinaSandhiPuja);
    EventMaps.putEvent("ashwina-durga-navami", festivals, Festival.kAshwinaMahaNavami);
    EventMaps.putEvent("ashwina-navaratri-parana", festivals, Festival.kAshwinaNavaratriParana);
    EventMaps.putEvent("ashwina-navami-homa", festivals, Festival.kAshwinaNavamiHoma);
    // These two lines reuse "ashwina-durga-ashtami" and "ashwina-durga-navami" from a few lines
    // above, this time for the Durga Puja constants. Each of those strings is therefore shared by
    // two constants, the Ashwina Maha one and the Durga Puja one.
    EventMaps.putEvent("ashwina-durga-ashtami", festivals, Festival.kDurgaPujaDurgashtami);
    EventMaps.putEvent("ashwina-durga-navami", festivals, Festival.kDurgaPujaDurgaNavami);
    EventMaps.putEvent("sindoora-utsava", festivals, Festival.kDurgaPujaSindooraUtsava);
    EventMaps.putEvent("ashwina-navami-balidana", festivals, Festival.kDurgaPujaBalidana);
    EventMaps.putEvent("ayudha-puja", festivals, Festival.kDurgaPujaAyudhaPuja);
    EventMaps.putEvent("durga-puja-visarjana", festivals, Festival.kDurgaPujaVisarjana);
    // Bengal variants get their own "bengal-" strings for visarjana, Vijayadashami and Maha
    // Navami. The general Vijayadashami and Dussehra constants share "vijayadashami" instead.
    EventMaps.putEvent("bengal-durga-puja-visarjana", festivals, Festival.kBengalDurgaVisarjana);
    EventMaps.putEvent("vijayadashami", festivals, Festival.kVijayadashami);
    EventMaps.putEvent("vijayadashami", festivals, Festival.kDussehra);
    EventMaps.putEvent("bengal-vijayadashami", festivals, Festival.kBengalVijayadashami);
    EventMaps.putEvent("bengal-maha-navami", festivals, Festival.kBengalMahaNavami);
    EventMaps.putEvent("south-saraswati-puja", festivals, Festival.kSouthSaraswatiPuja);
    EventMaps.putEvent("south-vidyarambhama-day", festivals, Festival.kSouthVidyarambhamaDay);
    // Mysore Dasara and Mysore Vijayadashami share "mysore-dasara", while Mysore Maha Navami gets
    // "mysore-maha-navami". Two of the three Mysore constants therefore share a string.
    EventMaps.putEvent("mysore-dasara", festivals, Festival.kDasaraMysoreDasara);
    EventMaps.putEvent("mysore-maha-navami", festivals, Festival.kDasaraMysoreMahaNavami);
    EventMaps.putEvent("mysore-dasara", festivals, Festival.kDasaraMysoreVijayadashami);
    EventMaps.putEvent("kojagara-vrata", festivals, Festival.kKojagaraVrata);
    EventMaps.putEvent("sharada-purnima", festivals, Festival.kSharadaPurnima);
    EventMaps.putEvent("atla-tadde", festivals, Festival.kTeluguAtlaTadde);
    EventMaps.putEvent("karwa-chautha", festivals, Festival.kKarwaChautha);
    EventMaps.putEvent("ahoi-ashtami", festivals, Festival.kAhoiAshtami);
    EventMaps.putEvent("radha-kunda-snana", festivals, Festival.kBrajaRadhaKundaSnana);
    // Vasu Baras and Govatsa Dwadashi are two constants under "govatsa-dwadashi".
    EventMaps.putEvent("govatsa-dwadashi", festivals, Festival.kVasuBaras);
    EventMaps.putEvent("govatsa-dwadashi", festivals, Festival.kGovatsaDwadashi);
    EventMaps.putEvent("yama-deepam", festivals, Festival.kYamaDeepam);
    // Dhanateras and Dhana Trayodashi share "dhanatrayodashi-kubera-puja", a string that names
    // neither constant directly; Dhanvantari Puja on the line after next keeps a separate string.
    EventMaps.putEvent("dhanatrayodashi-kubera-puja", festivals, Festival.kDhanateras);
    EventMaps.putEvent("dhanatrayodashi-kubera-puja", festivals, Festival.kDhanaTrayodashi);
    EventMaps.putEvent("dhanvantari-puja", festivals, Festival.kDhanvantariPuja);
    EventMaps.putEvent("kali-chaudasa", festivals, Festival.kKaliChaudasa);
    EventMaps.putEvent("deepavali-hanumana-puja", festivals, Festival.kDeepavaliHanumanaPuja);
    EventMaps.putEvent("naraka-chaturdashi", festivals, Festival.kNarakaChaturdashi);
    EventMaps.putEvent("tamil-deepavali", festivals, Festival.kTamilDeepavali);
    EventMaps.putEvent("kedara-gauri-vrata", festivals, Festival.kKedaraGauriVrata);
    // The general Deepavali constant shares "deepavali-lakshmi-puja" with the Lakshmi Puja
    // constant, so both carry the Lakshmi Puja string.
    EventMaps.putEvent("deepavali-lakshmi-puja", festivals, Festival.kDeepavaliLakshmiPuja);
    EventMaps.putEvent("deepavali-lakshmi-puja", festivals, Festival.kDeepavali);
    // The Gujarati Sharada and Chopada constants end in "Puja", but their strings end in
    // "-muhurta"; the spelling of the constant does not predict the string.
    EventMaps.putEvent("deepavali-sharada-muhurta", festivals, Festival.kGujaratiDeepavaliSharadaPuja);
    EventMaps.putEvent("deepavali-chopada-muhurta", festivals, Festival.kGujaratiDeepavaliChopadaPuja);
    EventMaps.putEvent("bengal-kali-puja", festivals, Festival.kBengalKaliPuja);
    EventMaps.putEvent("govardhana-puja", festivals, Festival.kGovardhanaPuja);
    EventMaps.putEvent("govardhana-puja", festivals, Festival.kAnnakutaPuja);
    EventMaps.putEvent("bali-pratipada", festivals, Festival.kBaliPratipada);
    EventMaps.putEvent("deepavali-dyuta-krida", festivals, Festival.kDeepavaliDyutaKrida);
    EventMaps.putEvent("yama-dwitiya", festivals, Festival.kYamaDwitiya);
    EventMaps.putEvent("deepavali-bhaiya-dooja", festivals, Festival.kDeepavaliBhaiyaDooja);
    EventMaps.putEvent("telugu-nagula-chavithi", festivals, Festival.kTeluguNagulaChavithi);
    EventMaps.putEvent("labha-panchami", festivals, Festival.kLabhaPanchami);
    EventMaps.putEvent("chhath-puja", festivals, Festival.kChhathPuja);
    // The constant kSkandaSooraSamharam is paired with the string "skanda-shashthi", so the two
    // names differ.
    EventMaps.putEvent("skanda-shashthi", festivals, Festival.kSkandaSooraSamharam);
    EventMaps.putEvent("akshaya-navami", festivals, Festival.kAkshayaNavami);
    EventMaps.putEvent("jagaddhatri-puja", festivals, Festival.kJagaddhatriPuja);
    EventMaps.putEvent("vaikuntha-chaturdashi", festivals, Festival.kVaikunthaChaturdashi);
    EventMaps.putEvent("varanasi-deva-deepavali", festivals, Festival.kVaranasiDevaDeepavali);
    EventMaps.putEvent("kala-bhairava-jayanti", festivals, Festival.kKalaBhairavaJayanti);
    EventMaps.putEvent("subramanya-shashthi", festivals, Festival.kSubramanyaShashthi);
    EventMaps.putEvent("champa-shashthi", festivals, Festival.kChampaShashthi);
    EventMaps.putEvent("gita-jayanti", festivals, Festival.kGitaJayanti);
    EventMaps.putEvent("dattatreya-jayanti", festivals, Festival.kDattatreyaJayanti);
    EventMaps.putEvent("kannada-hanumana-jayanti", festivals, Festival.kKannadaHanumanaJayanti);
    EventMaps.putEvent("sakata-chautha", festivals, Festival.kSakataChautha);
    // Unlike its neighbours, this entry is a direct put. It pairs kBanadaAshtami with the string
    // "shakambhari-navaratri" and passes -1 where the ekadashi entries below pass an R.id value,
    // plus the flag true. The helper calls take no flag argument, so a direct put is how an entry
    // here sets that boolean explicitly.
    festivals.put(Festival.kBanadaAshtami, new CalendarEvent(-1, "shakambhari-navaratri", true));
    EventMaps.putEvent("vasanta-panchami", festivals, Festival.kVasantaPanchami);
    EventMaps.putEvent("ratha-saptami", festivals, Festival.kRathaSaptami);
    EventMaps.putEvent("bhishma-ashtami", festivals, Festival.kBhishmaAshtami);
    // The Magha season repeats the same five sub-event strings as Chaitra and Ashadha, each with a
    // "magha-" prefix. The Ganesha Jayanti line that follows is tied to Magha only through its
    // constant name; its string carries no month prefix.
    EventMaps.putEvent("magha-ghatasthapana", festivals, Festival.kMaghaGhatasthapana);
    EventMaps.putEvent("magha-durga-ashtami", festivals, Festival.kMaghaMahaAshtami);
    EventMaps.putEvent("magha-sandhi-puja", festivals, Festival.kMaghaSandhiPuja);
    EventMaps.putEvent("magha-durga-navami", festivals, Festival.kMaghaMahaNavami);
    EventMaps.putEvent("magha-navaratri-parana", festivals, Festival.kMaghaNavaratriParana);
    EventMaps.putEvent("ganesha-jayanti", festivals, Festival.kMaghaGaneshaJayanti);
    EventMaps.putEvent("maha-shivaratri", festivals, Festival.kMahaShivaratri);
    // Holika Dahana and Chhoti Holi share "holika-dahana", while Holi itself gets "holi"; the last
    // of the three lines below likewise pairs Basoda with "sheetala-ashtami".
    EventMaps.putEvent("holika-dahana", festivals, Festival.kHolikaDahana);
    EventMaps.putEvent("holika-dahana", festivals, Festival.kChhotiHoli);
    EventMaps.putEvent("holi", festivals, Festival.kHoli);
    EventMaps.putEvent("sheetala-saptami", festivals, Festival.kSheetalaSaptami);
    EventMaps.putEvent("sheetala-ashtami", festivals, Festival.kSheetalaAshtami);
    EventMaps.putEvent("sheetala-ashtami", festivals, Festival.kBasoda);

    // The twelve monthly sankashti entries run from Chaitra to Phalguna. The first seven go
    // through EventMaps.putEvent, and the last five are direct puts so that each can set the
    // boolean flag.
    EventMaps.putEvent("chaitra-sankashti", festivals, Festival.kChaitraSankashtiChaturthi);
    EventMaps.putEvent("vaishakha-sankashti", festivals, Festival.kVaishakhaSankashtiChaturthi);
    EventMaps.putEvent("jyeshtha-sankashti", festivals, Festival.kJyeshthaSankashtiChaturthi);
    EventMaps.putEvent("ashadha-sankashti", festivals, Festival.kAshadhaSankashtiChaturthi);
    EventMaps.putEvent("shravana-sankashti", festivals, Festival.kShravanaSankashtiChaturthi);
    EventMaps.putEvent("bhadrapada-sankashti", festivals, Festival.kBhadrapadaSankashtiChaturthi);
    EventMaps.putEvent("ashwina-sankashti", festivals, Festival.kAshwinaSankashtiChaturthi);
    // The Kartika, Margashirsha, Pausha and Magha sankashti entries each pass -1 and true. For
    // example, kKartikaSankashtiChaturthi becomes CalendarEvent(-1, "kartika-sankashti", true).
    festivals.put(Festival.kKartikaSankashtiChaturthi, new CalendarEvent(-1, "kartika-sankashti", true));
    festivals.put(Festival.kMargashirshaSankashtiChaturthi, new CalendarEvent(-1, "margashirsha-sankashti", true));
    festivals.put(Festival.kPaushaSankashtiChaturthi, new CalendarEvent(-1, "pausha-sankashti", true));
    festivals.put(Festival.kMaghaSankashtiChaturthi, new CalendarEvent(-1, "magha-sankashti", true));
    // Phalguna is the one direct-put sankashti entry whose flag is false:
    // kPhalgunaSankashtiChaturthi becomes CalendarEvent(-1, "phalguna-sankashti", false). It is
    // the only difference from the four lines above apart from the string.
    festivals.put(Festival.kPhalgunaSankashtiChaturthi, new CalendarEvent(-1, "phalguna-sankashti", false));

    // Twelve leaped sankashti entries follow, one per month from Chaitra to Phalguna, each with
    // the string "leaped-" plus the month plus "-sankashti". All twelve go through the helper, so
    // none of them sets a flag the way the direct puts above do.
    EventMaps.putEvent("leaped-chaitra-sankashti", festivals, Festival.kLeapedChaitraSankashtiChaturthi);
    EventMaps.putEvent("leaped-vaishakha-sankashti", festivals, Festival.kLeapedVaishakhaSankashtiChaturthi);
    EventMaps.putEvent("leaped-jyeshtha-sankashti", festivals, Festival.kLeapedJyeshthaSankashtiChaturthi);
    EventMaps.putEvent("leaped-ashadha-sankashti", festivals, Festival.kLeapedAshadhaSankashtiChaturthi);
    EventMaps.putEvent("leaped-shravana-sankashti", festivals, Festival.kLeapedShravanaSankashtiChaturthi);
    EventMaps.putEvent("leaped-bhadrapada-sankashti", festivals, Festival.kLeapedBhadrapadaSankashtiChaturthi);
    EventMaps.putEvent("leaped-ashwina-sankashti", festivals, Festival.kLeapedAshwinaSankashtiChaturthi);
    EventMaps.putEvent("leaped-kartika-sankashti", festivals, Festival.kLeapedKartikaSankashtiChaturthi);
    EventMaps.putEvent("leaped-margashirsha-sankashti", festivals, Festival.kLeapedMargashirshaSankashtiChaturthi);
    EventMaps.putEvent("leaped-pausha-sankashti", festivals, Festival.kLeapedPaushaSankashtiChaturthi);
    EventMaps.putEvent("leaped-magha-sankashti", festivals, Festival.kLeapedMaghaSankashtiChaturthi);
    EventMaps.putEvent("leaped-phalguna-sankashti", festivals, Festival.kLeapedPhalgunaSankashtiChaturthi);
    // From here to Easter, most lines pair a single constant with a single string; the exceptions
    // share a string across two constants, as Onam and the Islamic pairs do below.
    EventMaps.putEvent("ramanuja-jayanti", festivals, Festival.kRamanujaJayanti);
    EventMaps.putEvent("vishwakarma-puja", festivals, Festival.kVishwakarmaPuja);
    // Onam and Thiruvonam Onam share "thiruvonam-onam".
    EventMaps.putEvent("thiruvonam-onam", festivals, Festival.kOnam);
    EventMaps.putEvent("thiruvonam-onam", festivals, Festival.kThiruvonamOnam);
    EventMaps.putEvent("simha-vinayaka-chaturthi", festivals, Festival.kSimhaVinayakaChaturthi);
    EventMaps.putEvent("vishu-kani", festivals, Festival.kVishuKani);
    EventMaps.putEvent("attukal-pongal", festivals, Festival.kAttukalPongal);
    // The Pongal days each have their own string; Bhogi's constant is kBhogiPandigai, while its
    // string is the shorter "bhogi".
    EventMaps.putEvent("thai-pongal", festivals, Festival.kThaiPongal);
    EventMaps.putEvent("bhogi", festivals, Festival.kBhogiPandigai);
    EventMaps.putEvent("mattu-pongal", festivals, Festival.kMattuPongal);
    EventMaps.putEvent("kaanum-pongal", festivals, Festival.kKaanumPongal);
    EventMaps.putEvent("uttarayana", festivals, Festival.kUttarayana);
    EventMaps.putEvent("makara-vilakku", festivals, Festival.kMakaravilakku);
    // The Telugu Sankranti-season days Pedda Panduga, Kanuma Panduga and Mukkanuma each get their
    // own string.
    EventMaps.putEvent("pedda-panduga", festivals, Festival.kPeddaPanduga);
    EventMaps.putEvent("kanuma-panduga", festivals, Festival.kKanumaPanduga);
    EventMaps.putEvent("mukkanuma", festivals, Festival.kMukkanuma);
    EventMaps.putEvent("maghi", festivals, Festival.kMaghi);
    // The Oriya, Tamil and Bengali new-year entries each have a distinct string, and none of them
    // shares a string with the solar new year paired with mesha-sankranti at the top of the block.
    EventMaps.putEvent("oriya-new-year", festivals, Festival.kOriyaNewYearPanaSankranti);
    EventMaps.putEvent("puthandu", festivals, Festival.kPuthandu);
    EventMaps.putEvent("pohela-boishakha", festivals, Festival.kPohelaBoishakha);
    EventMaps.putEvent("magha-bihu", festivals, Festival.kMaghaBihu);
    EventMaps.putEvent("thrissur-pooram", festivals, Festival.kThrissurPooram);
    EventMaps.putEvent("karthikai-deepam", festivals, Festival.kKarthikaiDeepam);
    EventMaps.putEvent("thai-poosam", festivals, Festival.kThaiPoosam);
    EventMaps.putEvent("masi-magam", festivals, Festival.kMasiMagam);
    EventMaps.putEvent("karadaiyan-nombu", festivals, Festival.kKaradaiyanNombu);
    EventMaps.putEvent("panguni-uthiram", festivals, Festival.kPanguniUthiram);
    EventMaps.putEvent("vaikasi-visakam", festivals, Festival.kVaikasiVisakam);
    EventMaps.putEvent("ashtami-rohini", festivals, Festival.kAshtamiRohini);
    EventMaps.putEvent("arudra-darshanam", festivals, Festival.kArudraDarshanam);
    EventMaps.putEvent("chitra-pournami", festivals, Festival.kChitraPournami);
    EventMaps.putEvent("aadi-amavasai", festivals, Festival.kAadiAmavasai);
    EventMaps.putEvent("thai-amavasai", festivals, Festival.kThaiAmavasai);
    // The start of Mandala Pooja and Mandala Pooja itself are two constants with two separate
    // strings, "mandala-pooja-begins" and "mandala-pooja".
    EventMaps.putEvent("mandala-pooja-begins", festivals, Festival.kMandalaPoojaBegins);
    EventMaps.putEvent("mandala-pooja", festivals, Festival.kMandalaPooja);
    // The Proshthapadi Purnima constant uses the string "proshthapadi-purnima-shraddha", with the
    // same "-shraddha" ending that the Mahalaya entries use.
    EventMaps.putEvent("proshthapadi-purnima-shraddha", festivals, Festival.kProshthapadiPurnima);
    // Mahalaya Begins and Mahalaya Pratipada share "mahalaya-pratipada-shraddha". After that, each
    // lunar day from dwitiya to amavasya has its own "mahalaya-<day>-shraddha" string and
    // constant.
    EventMaps.putEvent("mahalaya-pratipada-shraddha", festivals, Festival.kMahalayaBegins);
    EventMaps.putEvent("mahalaya-pratipada-shraddha", festivals, Festival.kMahalayaPratipada);
    EventMaps.putEvent("mahalaya-dwitiya-shraddha", festivals, Festival.kMahalayaDwitiya);
    EventMaps.putEvent("mahalaya-tritiya-shraddha", festivals, Festival.kMahalayaTritiya);
    EventMaps.putEvent("mahalaya-chaturthi-shraddha", festivals, Festival.kMahalayaChaturthi);
    EventMaps.putEvent("mahalaya-panchami-shraddha", festivals, Festival.kMahalayaPanchami);
    EventMaps.putEvent("mahalaya-shashthi-shraddha", festivals, Festival.kMahalayaShashthi);
    EventMaps.putEvent("mahalaya-saptami-shraddha", festivals, Festival.kMahalayaSaptami);
    EventMaps.putEvent("mahalaya-ashtami-shraddha", festivals, Festival.kMahalayaAshtami);
    EventMaps.putEvent("mahalaya-navami-shraddha", festivals, Festival.kMahalayaNavami);
    EventMaps.putEvent("mahalaya-dashami-shraddha", festivals, Festival.kMahalayaDashami);
    EventMaps.putEvent("mahalaya-ekadashi-shraddha", festivals, Festival.kMahalayaEkadashi);
    EventMaps.putEvent("mahalaya-dwadashi-shraddha", festivals, Festival.kMahalayaDwadashi);
    EventMaps.putEvent("mahalaya-trayodashi-shraddha", festivals, Festival.kMahalayaTrayodashi);
    EventMaps.putEvent("mahalaya-chaturdashi-shraddha", festivals, Festival.kMahalayaChaturdashi);
    EventMaps.putEvent("mahalaya-amavasya-shraddha", festivals, Festival.kMahalayaAmavasya);
    // Bharani and Magha shraddha are the last two Mahalaya entries; their strings and constants
    // are named after a nakshatra rather than a lunar day.
    EventMaps.putEvent("mahalaya-bharani-shraddha", festivals, Festival.kMahalayaBharaniShraddha);
    EventMaps.putEvent("mahalaya-magha-shraddha", festivals, Festival.kMahalayaMaghaShraddha);
    // The solstice and equinox entries pair four constants with four separate strings.
    EventMaps.putEvent("winter-solstice", festivals, Festival.kWinterSolstice);
    EventMaps.putEvent("summer-solstice", festivals, Festival.kSummerSolstice);
    EventMaps.putEvent("vernal-equinox", festivals, Festival.kVernalEquinox);
    EventMaps.putEvent("autumnal-equinox", festivals, Festival.kAutumnalEquinox);
    // Each Islamic line pair places two constants under one string. For example, kIslamicAlHijra
    // and kIslamicIslamicNewYear both take "islamic-new-year", and kIslamicEidAlFitr shares
    // "islamic-ramadana" with kIslamicRamadana.
    EventMaps.putEvent("islamic-new-year", festivals, Festival.kIslamicAlHijra);
    EventMaps.putEvent("islamic-new-year", festivals, Festival.kIslamicIslamicNewYear);
    EventMaps.putEvent("islamic-muharrama", festivals, Festival.kIslamicDayOfAshura);
    EventMaps.putEvent("islamic-muharrama", festivals, Festival.kIslamicMuharrama);
    EventMaps.putEvent("islamic-id-e-milada", festivals, Festival.kIslamicMiladUnNabi);
    EventMaps.putEvent("islamic-id-e-milada", festivals, Festival.kIslamicIdEMilada);
    EventMaps.putEvent("islamic-hazarata-ali", festivals, Festival.kIslamicHazarataAli);
    EventMaps.putEvent("islamic-ramadana", festivals, Festival.kIslamicRamadana);
    EventMaps.putEvent("islamic-ramadana", festivals, Festival.kIslamicEidAlFitr);
    EventMaps.putEvent("islamic-bakara-id", festivals, Festival.kIslamicEidAlAdha);
    EventMaps.putEvent("islamic-bakara-id", festivals, Festival.kIslamicBakaraId);
    EventMaps.putEvent("islamic-jamata-ul-vida", festivals, Festival.kIslamicJamataUlVida);
    // The strings "lohadi" and "vaishakhi" are spelled differently from their constants kLohri and
    // kBaisakhi; the pairing lives only on these lines.
    EventMaps.putEvent("lohadi", festivals, Festival.kLohri);
    EventMaps.putEvent("vaishakhi", festivals, Festival.kBaisakhi);
    // Good Friday and Easter close the helper-only section; the ekadashi entries below also pass
    // an R.id value.
    EventMaps.putEvent("good-friday", festivals, Festival.kGoodFriday);
    EventMaps.putEvent("easter", festivals, Festival.kEaster);

    // Each ekadashi group below has six constants, for the plain, Gauna and Vaishnava ekadashi and
    // the Parana of each. All six receive the same string and R.id. The string is built from
    // month, paksha and "-ekadashi"; the ekadashi's own name appears only in the R.id and the
    // constant. For example, kGaunaKamadaEkadashiParana gets "chaitra-shukla-ekadashi" and
    // R.id.kEventKamadaEkadashi, exactly as kKamadaEkadashi does.
    EventMaps.putEventWithId("chaitra-shukla-ekadashi", R.id.kEventKamadaEkadashi, festivals, Festival.kKamadaEkadashi);
    EventMaps.putEventWithId("chaitra-shukla-ekadashi", R.id.kEventKamadaEkadashi, festivals, Festival.kGaunaKamadaEkadashi);
    EventMaps.putEventWithId("chaitra-shukla-ekadashi", R.id.kEventKamadaEkadashi, festivals, Festival.kVaishnavaKamadaEkadashi);
    EventMaps.putEventWithId("chaitra-shukla-ekadashi", R.id.kEventKamadaEkadashi, festivals, Festival.kKamadaEkadashiParana);
    EventMaps.putEventWithId("chaitra-shukla-ekadashi", R.id.kEventKamadaEkadashi, festivals, Festival.kGaunaKamadaEkadashiParana);
    EventMaps.putEventWithId("chaitra-shukla-ekadashi", R.id.kEventKamadaEkadashi, festivals, Festival.kVaishnavaKamadaEkadashiParana);
    // The Krishna-paksha group for each month comes directly after its Shukla group, and uses its
    // own string and its own R.id (here kEventVaruthiniEkadashi).
    EventMaps.putEventWithId("chaitra-krishna-ekadashi", R.id.kEventVaruthiniEkadashi, festivals, Festival.kVaruthiniEkadashi);
    EventMaps.putEventWithId("chaitra-krishna-ekadashi", R.id.kEventVaruthiniEkadashi, festivals, Festival.kGaunaVaruthiniEkadashi);
    EventMaps.putEventWithId("chaitra-krishna-ekadashi", R.id.kEventVaruthiniEkadashi, festivals, Festival.kVaishnavaVaruthiniEkadashi);
    EventMaps.putEventWithId("chaitra-krishna-ekadashi", R.id.kEventVaruthiniEkadashi, festivals, Festival.kVaruthiniEkadashiParana);
    EventMaps.putEventWithId("chaitra-krishna-ekadashi", R.id.kEventVaruthiniEkadashi, festivals, Festival.kGaunaVaruthiniEkadashiParana);
    EventMaps.putEventWithId("chaitra-krishna-ekadashi", R.id.kEventVaruthiniEkadashi, festivals, Festival.kVaishnavaVaruthiniEkadashiParana);
    EventMaps.putEventWithId("vaishakha-shukla-ekadashi", R.id.kEventMohiniEkadashi, festivals, Festival.kMohiniEkadashi);
    EventMaps.putEventWithId("vaishakha-shukla-ekadashi", R.id.kEventMohiniEkadashi, festivals, Festival.kGaunaMohiniEkadashi);
    EventMaps.putEventWithId("vaishakha-shukla-ekadashi", R.id.kEventMohiniEkadashi, festivals, Festival.kVaishnavaMohiniEkadashi);
    EventMaps.putEventWithId("vaishakha-shukla-ekadashi", R.id.kEventMohiniEkadashi, festivals, Festival.kMohiniEkadashiParana);
    EventMaps.putEventWithId("vaishakha-shukla-ekadashi", R.id.kEventMohiniEkadashi, festivals, Festival.kGaunaMohiniEkadashiParana);
    EventMaps.putEventWithId("vaishakha-shukla-ekadashi", R.id.kEventMohiniEkadashi, festivals, Festival.kVaishnavaMohiniEkadashiParana);
    EventMaps.putEventWithId("vaishakha-krishna-ekadashi", R.id.kEventAparaEkadashi, festivals, Festival.kAparaEkadashi);
    EventMaps.putEventWithId("vaishakha-krishna-ekadashi", R.id.kEventAparaEkadashi, festivals, Festival.kGaunaAparaEkadashi);
    EventMaps.putEventWithId("vaishakha-krishna-ekadashi", R.id.kEventAparaEkadashi, festivals, Festival.kVaishnavaAparaEkadashi);
    EventMaps.putEventWithId("vaishakha-krishna-ekadashi", R.id.kEventAparaEkadashi, festivals, Festival.kAparaEkadashiParana);
    EventMaps.putEventWithId("vaishakha-krishna-ekadashi", R.id.kEventAparaEkadashi, festivals, Festival.kGaunaAparaEkadashiParana);
    EventMaps.putEventWithId("vaishakha-krishna-ekadashi", R.id.kEventAparaEkadashi, festivals, Festival.kVaishnavaAparaEkadashiParana);
    // The general Nirjala group uses R.id.kEventNirjalaEkadashi. The ISKCON entry for the same
    // month and paksha, near the end of the block, uses a different id,
    // kEventISKCONPandavaNirjalaEkadashi.
    EventMaps.putEventWithId("jyeshtha-shukla-ekadashi", R.id.kEventNirjalaEkadashi, festivals, Festival.kNirjalaEkadashi);
    EventMaps.putEventWithId("jyeshtha-shukla-ekadashi", R.id.kEventNirjalaEkadashi, festivals, Festival.kGaunaNirjalaEkadashi);
    EventMaps.putEventWithId("jyeshtha-shukla-ekadashi", R.id.kEventNirjalaEkadashi, festivals, Festival.kVaishnavaNirjalaEkadashi);
    EventMaps.putEventWithId("jyeshtha-shukla-ekadashi", R.id.kEventNirjalaEkadashi, festivals, Festival.kNirjalaEkadashiParana);
    EventMaps.putEventWithId("jyeshtha-shukla-ekadashi", R.id.kEventNirjalaEkadashi, festivals, Festival.kGaunaNirjalaEkadashiParana);
    EventMaps.putEventWithId("jyeshtha-shukla-ekadashi", R.id.kEventNirjalaEkadashi, festivals, Festival.kVaishnavaNirjalaEkadashiParana);
    EventMaps.putEventWithId("jyeshtha-krishna-ekadashi", R.id.kEventYoginiEkadashi, festivals, Festival.kYoginiEkadashi);
    EventMaps.putEventWithId("jyeshtha-krishna-ekadashi", R.id.kEventYoginiEkadashi, festivals, Festival.kGaunaYoginiEkadashi);
    EventMaps.putEventWithId("jyeshtha-krishna-ekadashi", R.id.kEventYoginiEkadashi, festivals, Festival.kVaishnavaYoginiEkadashi);
    EventMaps.putEventWithId("jyeshtha-krishna-ekadashi", R.id.kEventYoginiEkadashi, festivals, Festival.kYoginiEkadashiParana);
    EventMaps.putEventWithId("jyeshtha-krishna-ekadashi", R.id.kEventYoginiEkadashi, festivals, Festival.kGaunaYoginiEkadashiParana);
    EventMaps.putEventWithId("jyeshtha-krishna-ekadashi", R.id.kEventYoginiEkadashi, festivals, Festival.kVaishnavaYoginiEkadashiParana);
    EventMaps.putEventWithId("ashadha-shukla-ekadashi", R.id.kEventDevshayaniEkadashi, festivals, Festival.kDevshayaniEkadashi);
    EventMaps.putEventWithId("ashadha-shukla-ekadashi", R.id.kEventDevshayaniEkadashi, festivals, Festival.kGaunaDevshayaniEkadashi);
    EventMaps.putEventWithId("ashadha-shukla-ekadashi", R.id.kEventDevshayaniEkadashi, festivals, Festival.kVaishnavaDevshayaniEkadashi);
    EventMaps.putEventWithId("ashadha-shukla-ekadashi", R.id.kEventDevshayaniEkadashi, festivals, Festival.kDevshayaniEkadashiParana);
    EventMaps.putEventWithId("ashadha-shukla-ekadashi", R.id.kEventDevshayaniEkadashi, festivals, Festival.kGaunaDevshayaniEkadashiParana);
    EventMaps.putEventWithId("ashadha-shukla-ekadashi", R.id.kEventDevshayaniEkadashi, festivals, Festival.kVaishnavaDevshayaniEkadashiParana);
    EventMaps.putEventWithId("ashadha-krishna-ekadashi", R.id.kEventKamikaEkadashi, festivals, Festival.kKamikaEkadashi);
    EventMaps.putEventWithId("ashadha-krishna-ekadashi", R.id.kEventKamikaEkadashi, festivals, Festival.kGaunaKamikaEkadashi);
    EventMaps.putEventWithId("ashadha-krishna-ekadashi", R.id.kEventKamikaEkadashi, festivals, Festival.kVaishnavaKamikaEkadashi);
    EventMaps.putEventWithId("ashadha-krishna-ekadashi", R.id.kEventKamikaEkadashi, festivals, Festival.kKamikaEkadashiParana);
    EventMaps.putEventWithId("ashadha-krishna-ekadashi", R.id.kEventKamikaEkadashi, festivals, Festival.kGaunaKamikaEkadashiParana);
    EventMaps.putEventWithId("ashadha-krishna-ekadashi", R.id.kEventKamikaEkadashi, festivals, Festival.kVaishnavaKamikaEkadashiParana);
    EventMaps.putEventWithId("shravana-shukla-ekadashi", R.id.kEventShravanaPutradaEkadashi, festivals, Festival.kShravanaPutradaEkadashi);
    EventMaps.putEventWithId("shravana-shukla-ekadashi", R.id.kEventShravanaPutradaEkadashi, festivals, Festival.kGaunaShravanaPutradaEkadashi);
    EventMaps.putEventWithId("shravana-shukla-ekadashi", R.id.kEventShravanaPutradaEkadashi, festivals, Festival.kVaishnavaShravanaPutradaEkadashi);
    EventMaps.putEventWithId("shravana-shukla-ekadashi", R.id.kEventShravanaPutradaEkadashi, festivals, Festival.kShravanaPutradaEkadashiParana);
    EventMaps.putEventWithId("shravana-shukla-ekadashi", R.id.kEventShravanaPutradaEkadashi, festivals, Festival.kGaunaShravanaPutradaEkadashiParana);
    EventMaps.putEventWithId("shravana-shukla-ekadashi", R.id.kEventShravanaPutradaEkadashi, festivals, Festival.kVaishnavaShravanaPutradaEkadashiParana);
    EventMaps.putEventWithId("shravana-krishna-ekadashi", R.id.kEventAjaEkadashi, festivals, Festival.kAjaEkadashi);
    EventMaps.putEventWithId("shravana-krishna-ekadashi", R.id.kEventAjaEkadashi, festivals, Festival.kGaunaAjaEkadashi);
    EventMaps.putEventWithId("shravana-krishna-ekadashi", R.id.kEventAjaEkadashi, festivals, Festival.kVaishnavaAjaEkadashi);
    EventMaps.putEventWithId("shravana-krishna-ekadashi", R.id.kEventAjaEkadashi, festivals, Festival.kAjaEkadashiParana);
    EventMaps.putEventWithId("shravana-krishna-ekadashi", R.id.kEventAjaEkadashi, festivals, Festival.kGaunaAjaEkadashiParana);
    EventMaps.putEventWithId("shravana-krishna-ekadashi", R.id.kEventAjaEkadashi, festivals, Festival.kVaishnavaAjaEkadashiParana);
    EventMaps.putEventWithId("bhadrapada-shukla-ekadashi", R.id.kEventParsvaEkadashi, festivals, Festival.kParsvaEkadashi);
    EventMaps.putEventWithId("bhadrapada-shukla-ekadashi", R.id.kEventParsvaEkadashi, festivals, Festival.kGaunaParsvaEkadashi);
    EventMaps.putEventWithId("bhadrapada-shukla-ekadashi", R.id.kEventParsvaEkadashi, festivals, Festival.kVaishnavaParsvaEkadashi);
    EventMaps.putEventWithId("bhadrapada-shukla-ekadashi", R.id.kEventParsvaEkadashi, festivals, Festival.kParsvaEkadashiParana);
    EventMaps.putEventWithId("bhadrapada-shukla-ekadashi", R.id.kEventParsvaEkadashi, festivals, Festival.kGaunaParsvaEkadashiParana);
    EventMaps.putEventWithId("bhadrapada-shukla-ekadashi", R.id.kEventParsvaEkadashi, festivals, Festival.kVaishnavaParsvaEkadashiParana);
    EventMaps.putEventWithId("bhadrapada-krishna-ekadashi", R.id.kEventIndiraEkadashi, festivals, Festival.kIndiraEkadashi);
    EventMaps.putEventWithId("bhadrapada-krishna-ekadashi", R.id.kEventIndiraEkadashi, festivals, Festival.kGaunaIndiraEkadashi);
    EventMaps.putEventWithId("bhadrapada-krishna-ekadashi", R.id.kEventIndiraEkadashi, festivals, Festival.kVaishnavaIndiraEkadashi);
    EventMaps.putEventWithId("bhadrapada-krishna-ekadashi", R.id.kEventIndiraEkadashi, festivals, Festival.kIndiraEkadashiParana);
    EventMaps.putEventWithId("bhadrapada-krishna-ekadashi", R.id.kEventIndiraEkadashi, festivals, Festival.kGaunaIndiraEkadashiParana);
    EventMaps.putEventWithId("bhadrapada-krishna-ekadashi", R.id.kEventIndiraEkadashi, festivals, Festival.kVaishnavaIndiraEkadashiParana);
    EventMaps.putEventWithId("ashwina-shukla-ekadashi", R.id.kEventPapankushaEkadashi, festivals, Festival.kPapankushaEkadashi);
    EventMaps.putEventWithId("ashwina-shukla-ekadashi", R.id.kEventPapankushaEkadashi, festivals, Festival.kGaunaPapankushaEkadashi);
    EventMaps.putEventWithId("ashwina-shukla-ekadashi", R.id.kEventPapankushaEkadashi, festivals, Festival.kVaishnavaPapankushaEkadashi);
    EventMaps.putEventWithId("ashwina-shukla-ekadashi", R.id.kEventPapankushaEkadashi, festivals, Festival.kPapankushaEkadashiParana);
    EventMaps.putEventWithId("ashwina-shukla-ekadashi", R.id.kEventPapankushaEkadashi, festivals, Festival.kGaunaPapankushaEkadashiParana);
    EventMaps.putEventWithId("ashwina-shukla-ekadashi", R.id.kEventPapankushaEkadashi, festivals, Festival.kVaishnavaPapankushaEkadashiParana);
    EventMaps.putEventWithId("ashwina-krishna-ekadashi", R.id.kEventRamaEkadashi, festivals, Festival.kRamaEkadashi);
    EventMaps.putEventWithId("ashwina-krishna-ekadashi", R.id.kEventRamaEkadashi, festivals, Festival.kGaunaRamaEkadashi);
    EventMaps.putEventWithId("ashwina-krishna-ekadashi", R.id.kEventRamaEkadashi, festivals, Festival.kVaishnavaRamaEkadashi);
    EventMaps.putEventWithId("ashwina-krishna-ekadashi", R.id.kEventRamaEkadashi, festivals, Festival.kRamaEkadashiParana);
    EventMaps.putEventWithId("ashwina-krishna-ekadashi", R.id.kEventRamaEkadashi, festivals, Festival.kGaunaRamaEkadashiParana);
    EventMaps.putEventWithId("ashwina-krishna-ekadashi", R.id.kEventRamaEkadashi, festivals, Festival.kVaishnavaRamaEkadashiParana);
    // The Kartika Shukla group uses the R.id kEventDevutthanaEkadashi, while its ISKCON
    // counterpart below uses kEventISKCONUtthanaEkadashi; these are two distinct ids.
    EventMaps.putEventWithId("kartika-shukla-ekadashi", R.id.kEventDevutthanaEkadashi, festivals, Festival.kDevutthanaEkadashi);
    EventMaps.putEventWithId("kartika-shukla-ekadashi", R.id.kEventDevutthanaEkadashi, festivals, Festival.kGaunaDevutthanaEkadashi);
    EventMaps.putEventWithId("kartika-shukla-ekadashi", R.id.kEventDevutthanaEkadashi, festivals, Festival.kVaishnavaDevutthanaEkadashi);
    EventMaps.putEventWithId("kartika-shukla-ekadashi", R.id.kEventDevutthanaEkadashi, festivals, Festival.kDevutthanaEkadashiParana);
    EventMaps.putEventWithId("kartika-shukla-ekadashi", R.id.kEventDevutthanaEkadashi, festivals, Festival.kGaunaDevutthanaEkadashiParana);
    EventMaps.putEventWithId("kartika-shukla-ekadashi", R.id.kEventDevutthanaEkadashi, festivals, Festival.kVaishnavaDevutthanaEkadashiParana);
    EventMaps.putEventWithId("kartika-krishna-ekadashi", R.id.kEventUtpannaEkadashi, festivals, Festival.kUtpannaEkadashi);
    EventMaps.putEventWithId("kartika-krishna-ekadashi", R.id.kEventUtpannaEkadashi, festivals, Festival.kGaunaUtpannaEkadashi);
    EventMaps.putEventWithId("kartika-krishna-ekadashi", R.id.kEventUtpannaEkadashi, festivals, Festival.kVaishnavaUtpannaEkadashi);
    EventMaps.putEventWithId("kartika-krishna-ekadashi", R.id.kEventUtpannaEkadashi, festivals, Festival.kUtpannaEkadashiParana);
    EventMaps.putEventWithId("kartika-krishna-ekadashi", R.id.kEventUtpannaEkadashi, festivals, Festival.kGaunaUtpannaEkadashiParana);
    EventMaps.putEventWithId("kartika-krishna-ekadashi", R.id.kEventUtpannaEkadashi, festivals, Festival.kVaishnavaUtpannaEkadashiParana);
    // Margashirsha Shukla is the last group entered through putEventWithId before the direct puts
    // begin.
    EventMaps.putEventWithId("margashirsha-shukla-ekadashi", R.id.kEventMokshadaEkadashi, festivals, Festival.kMokshadaEkadashi);
    EventMaps.putEventWithId("margashirsha-shukla-ekadashi", R.id.kEventMokshadaEkadashi, festivals, Festival.kGaunaMokshadaEkadashi);
    EventMaps.putEventWithId("margashirsha-shukla-ekadashi", R.id.kEventMokshadaEkadashi, festivals, Festival.kVaishnavaMokshadaEkadashi);
    EventMaps.putEventWithId("margashirsha-shukla-ekadashi", R.id.kEventMokshadaEkadashi, festivals, Festival.kMokshadaEkadashiParana);
    EventMaps.putEventWithId("margashirsha-shukla-ekadashi", R.id.kEventMokshadaEkadashi, festivals, Festival.kGaunaMokshadaEkadashiParana);
    EventMaps.putEventWithId("margashirsha-shukla-ekadashi", R.id.kEventMokshadaEkadashi, festivals, Festival.kVaishnavaMokshadaEkadashiParana);
    // From Margashirsha Krishna to Phalguna Krishna, the groups are direct puts of
    // CalendarEvent(id, string, flag, 0), still six constants per group with the same id and
    // string. The flag is true for the Saphala and Pausha Putrada groups and false for the five
    // groups after them. For example, kSaphalaEkadashiParana maps to (R.id.kEventSaphalaEkadashi,
    // "margashirsha-krishna-ekadashi", true, 0).
    festivals.put(Festival.kSaphalaEkadashi, new CalendarEvent(R.id.kEventSaphalaEkadashi, "margashirsha-krishna-ekadashi", true, 0));
    festivals.put(Festival.kGaunaSaphalaEkadashi, new CalendarEvent(R.id.kEventSaphalaEkadashi, "margashirsha-krishna-ekadashi", true, 0));
    festivals.put(Festival.kVaishnavaSaphalaEkadashi, new CalendarEvent(R.id.kEventSaphalaEkadashi, "margashirsha-krishna-ekadashi", true, 0));
    festivals.put(Festival.kSaphalaEkadashiParana, new CalendarEvent(R.id.kEventSaphalaEkadashi, "margashirsha-krishna-ekadashi", true, 0));
    festivals.put(Festival.kGaunaSaphalaEkadashiParana, new CalendarEvent(R.id.kEventSaphalaEkadashi, "margashirsha-krishna-ekadashi", true, 0));
    festivals.put(Festival.kVaishnavaSaphalaEkadashiParana, new CalendarEvent(R.id.kEventSaphalaEkadashi, "margashirsha-krishna-ekadashi", true, 0));
    festivals.put(Festival.kPaushaPutradaEkadashi, new CalendarEvent(R.id.kEventPaushaPutradaEkadashi, "pausha-shukla-ekadashi", true, 0));
    festivals.put(Festival.kGaunaPaushaPutradaEkadashi, new CalendarEvent(R.id.kEventPaushaPutradaEkadashi, "pausha-shukla-ekadashi", true, 0));
    festivals.put(Festival.kVaishnavaPaushaPutradaEkadashi, new CalendarEvent(R.id.kEventPaushaPutradaEkadashi, "pausha-shukla-ekadashi", true, 0));
    festivals.put(Festival.kPaushaPutradaEkadashiParana, new CalendarEvent(R.id.kEventPaushaPutradaEkadashi, "pausha-shukla-ekadashi", true, 0));
    festivals.put(Festival.kGaunaPaushaPutradaEkadashiParana, new CalendarEvent(R.id.kEventPaushaPutradaEkadashi, "pausha-shukla-ekadashi", true, 0));
    festivals.put(Festival.kVaishnavaPaushaPutradaEkadashiParana, new CalendarEvent(R.id.kEventPaushaPutradaEkadashi, "pausha-shukla-ekadashi", true, 0));
    // From Shattila onward, the flag switches to false; the trailing 0 stays the same. For
    // example, kGaunaShattilaEkadashi maps to (R.id.kEventShattilaEkadashi,
    // "pausha-krishna-ekadashi", false, 0).
    festivals.put(Festival.kShattilaEkadashi, new CalendarEvent(R.id.kEventShattilaEkadashi, "pausha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kGaunaShattilaEkadashi, new CalendarEvent(R.id.kEventShattilaEkadashi, "pausha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaShattilaEkadashi, new CalendarEvent(R.id.kEventShattilaEkadashi, "pausha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kShattilaEkadashiParana, new CalendarEvent(R.id.kEventShattilaEkadashi, "pausha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kGaunaShattilaEkadashiParana, new CalendarEvent(R.id.kEventShattilaEkadashi, "pausha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaShattilaEkadashiParana, new CalendarEvent(R.id.kEventShattilaEkadashi, "pausha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kJayaEkadashi, new CalendarEvent(R.id.kEventJayaEkadashi, "magha-shukla-ekadashi", false, 0));
    festivals.put(Festival.kGaunaJayaEkadashi, new CalendarEvent(R.id.kEventJayaEkadashi, "magha-shukla-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaJayaEkadashi, new CalendarEvent(R.id.kEventJayaEkadashi, "magha-shukla-ekadashi", false, 0));
    festivals.put(Festival.kJayaEkadashiParana, new CalendarEvent(R.id.kEventJayaEkadashi, "magha-shukla-ekadashi", false, 0));
    festivals.put(Festival.kGaunaJayaEkadashiParana, new CalendarEvent(R.id.kEventJayaEkadashi, "magha-shukla-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaJayaEkadashiParana, new CalendarEvent(R.id.kEventJayaEkadashi, "magha-shukla-ekadashi", false, 0));
    festivals.put(Festival.kVijayaEkadashi, new CalendarEvent(R.id.kEventVijayaEkadashi, "magha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kGaunaVijayaEkadashi, new CalendarEvent(R.id.kEventVijayaEkadashi, "magha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaVijayaEkadashi, new CalendarEvent(R.id.kEventVijayaEkadashi, "magha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kVijayaEkadashiParana, new CalendarEvent(R.id.kEventVijayaEkadashi, "magha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kGaunaVijayaEkadashiParana, new CalendarEvent(R.id.kEventVijayaEkadashi, "magha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaVijayaEkadashiParana, new CalendarEvent(R.id.kEventVijayaEkadashi, "magha-krishna-ekadashi", false, 0));
    festivals.put(Festival.kAmalakiEkadashi, new CalendarEvent(R.id.kEventAmalakiEkadashi, "phalguna-shukla-ekadashi", false, 0));
    festivals.put(Festival.kGaunaAmalakiEkadashi, new CalendarEvent(R.id.kEventAmalakiEkadashi, "phalguna-shukla-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaAmalakiEkadashi, new CalendarEvent(R.id.kEventAmalakiEkadashi, "phalguna-shukla-ekadashi", false, 0));
    festivals.put(Festival.kAmalakiEkadashiParana, new CalendarEvent(R.id.kEventAmalakiEkadashi, "phalguna-shukla-ekadashi", false, 0));
    festivals.put(Festival.kGaunaAmalakiEkadashiParana, new CalendarEvent(R.id.kEventAmalakiEkadashi, "phalguna-shukla-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaAmalakiEkadashiParana, new CalendarEvent(R.id.kEventAmalakiEkadashi, "phalguna-shukla-ekadashi", false, 0));
    // Papmochani is the last of the seven direct-put groups. Here the R.id is spelled Papmochani,
    // and the ISKCON entry below reuses this same id even though its constant is spelled
    // Papamochani.
    festivals.put(Festival.kPapmochaniEkadashi, new CalendarEvent(R.id.kEventPapmochaniEkadashi, "phalguna-krishna-ekadashi", false, 0));
    festivals.put(Festival.kGaunaPapmochaniEkadashi, new CalendarEvent(R.id.kEventPapmochaniEkadashi, "phalguna-krishna-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaPapmochaniEkadashi, new CalendarEvent(R.id.kEventPapmochaniEkadashi, "phalguna-krishna-ekadashi", false, 0));
    festivals.put(Festival.kPapmochaniEkadashiParana, new CalendarEvent(R.id.kEventPapmochaniEkadashi, "phalguna-krishna-ekadashi", false, 0));
    festivals.put(Festival.kGaunaPapmochaniEkadashiParana, new CalendarEvent(R.id.kEventPapmochaniEkadashi, "phalguna-krishna-ekadashi", false, 0));
    festivals.put(Festival.kVaishnavaPapmochaniEkadashiParana, new CalendarEvent(R.id.kEventPapmochaniEkadashi, "phalguna-krishna-ekadashi", false, 0));
    // The leaped ekadashi groups run over twelve months with two pakshas each, six constants per
    // group. Every Shukla group uses R.id.kEventPadminiEkadashi and every Krishna group uses
    // R.id.kEventParamaEkadashi, so in these groups the id does not identify the month; only the
    // string does. For example, kLeapedMaghaKrishnaVaishnavaEkadashiParana maps to
    // "leaped-magha-krishna-ekadashi" with the Parama id.
    EventMaps.putEventWithId("leaped-chaitra-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedChaitraShuklaEkadashi);
    // The leaped constants place Gauna or Vaishnava after the month and paksha
    // (kLeapedChaitraShuklaGaunaEkadashi), whereas the regular groups put it first
    // (kGaunaKamadaEkadashi); a search for one naming pattern does not match the other.
    EventMaps.putEventWithId("leaped-chaitra-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedChaitraShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-chaitra-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedChaitraShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-chaitra-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedChaitraShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-chaitra-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedChaitraShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-chaitra-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedChaitraShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-chaitra-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedChaitraKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-chaitra-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedChaitraKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-chaitra-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedChaitraKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-chaitra-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedChaitraKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-chaitra-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedChaitraKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-chaitra-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedChaitraKrishnaVaishnavaEkadashiParana);
    // The Vaishakha leaped group reuses the same Padmini and Parama ids as the Chaitra leaped
    // group; only the "leaped-vaishakha-" string distinguishes them.
    EventMaps.putEventWithId("leaped-vaishakha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedVaishakhaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-vaishakha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedVaishakhaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-vaishakha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedVaishakhaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-vaishakha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedVaishakhaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-vaishakha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedVaishakhaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-vaishakha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedVaishakhaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-vaishakha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedVaishakhaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-vaishakha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedVaishakhaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-vaishakha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedVaishakhaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-vaishakha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedVaishakhaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-vaishakha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedVaishakhaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-vaishakha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedVaishakhaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-jyeshtha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedJyeshthaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-jyeshtha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedJyeshthaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-jyeshtha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedJyeshthaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-jyeshtha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedJyeshthaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-jyeshtha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedJyeshthaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-jyeshtha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedJyeshthaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-jyeshtha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedJyeshthaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-jyeshtha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedJyeshthaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-jyeshtha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedJyeshthaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-jyeshtha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedJyeshthaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-jyeshtha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedJyeshthaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-jyeshtha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedJyeshthaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashadha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshadhaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-ashadha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshadhaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-ashadha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshadhaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-ashadha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshadhaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashadha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshadhaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashadha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshadhaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashadha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshadhaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-ashadha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshadhaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-ashadha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshadhaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-ashadha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshadhaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashadha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshadhaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashadha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshadhaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-shravana-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedShravanaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-shravana-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedShravanaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-shravana-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedShravanaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-shravana-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedShravanaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-shravana-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedShravanaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-shravana-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedShravanaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-shravana-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedShravanaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-shravana-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedShravanaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-shravana-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedShravanaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-shravana-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedShravanaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-shravana-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedShravanaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-shravana-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedShravanaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-bhadrapada-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedBhadrapadaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-bhadrapada-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedBhadrapadaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-bhadrapada-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedBhadrapadaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-bhadrapada-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedBhadrapadaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-bhadrapada-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedBhadrapadaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-bhadrapada-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedBhadrapadaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-bhadrapada-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedBhadrapadaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-bhadrapada-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedBhadrapadaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-bhadrapada-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedBhadrapadaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-bhadrapada-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedBhadrapadaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-bhadrapada-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedBhadrapadaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-bhadrapada-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedBhadrapadaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashwina-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshwinaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-ashwina-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshwinaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-ashwina-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshwinaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-ashwina-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshwinaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashwina-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshwinaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashwina-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedAshwinaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashwina-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshwinaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-ashwina-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshwinaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-ashwina-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshwinaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-ashwina-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshwinaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashwina-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshwinaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-ashwina-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedAshwinaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-kartika-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedKartikaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-kartika-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedKartikaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-kartika-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedKartikaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-kartika-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedKartikaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-kartika-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedKartikaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-kartika-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedKartikaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-kartika-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedKartikaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-kartika-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedKartikaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-kartika-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedKartikaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-kartika-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedKartikaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-kartika-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedKartikaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-kartika-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedKartikaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-margashirsha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMargashirshaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-margashirsha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMargashirshaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-margashirsha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMargashirshaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-margashirsha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMargashirshaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-margashirsha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMargashirshaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-margashirsha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMargashirshaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-margashirsha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMargashirshaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-margashirsha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMargashirshaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-margashirsha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMargashirshaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-margashirsha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMargashirshaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-margashirsha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMargashirshaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-margashirsha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMargashirshaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-pausha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPaushaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-pausha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPaushaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-pausha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPaushaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-pausha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPaushaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-pausha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPaushaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-pausha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPaushaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-pausha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPaushaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-pausha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPaushaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-pausha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPaushaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-pausha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPaushaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-pausha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPaushaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-pausha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPaushaKrishnaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-magha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMaghaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-magha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMaghaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-magha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMaghaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-magha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMaghaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-magha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMaghaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-magha-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedMaghaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-magha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMaghaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-magha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMaghaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-magha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMaghaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-magha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMaghaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-magha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMaghaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-magha-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedMaghaKrishnaVaishnavaEkadashiParana);
    // Phalguna is the last leaped month. Together with the groups above, this gives 24 leaped
    // groups of six lines each, all following the same string and id pattern.
    EventMaps.putEventWithId("leaped-phalguna-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPhalgunaShuklaEkadashi);
    EventMaps.putEventWithId("leaped-phalguna-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPhalgunaShuklaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-phalguna-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPhalgunaShuklaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-phalguna-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPhalgunaShuklaEkadashiParana);
    EventMaps.putEventWithId("leaped-phalguna-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPhalgunaShuklaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-phalguna-shukla-ekadashi", R.id.kEventPadminiEkadashi, festivals, Festival.kLeapedPhalgunaShuklaVaishnavaEkadashiParana);
    EventMaps.putEventWithId("leaped-phalguna-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPhalgunaKrishnaEkadashi);
    EventMaps.putEventWithId("leaped-phalguna-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPhalgunaKrishnaGaunaEkadashi);
    EventMaps.putEventWithId("leaped-phalguna-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPhalgunaKrishnaVaishnavaEkadashi);
    EventMaps.putEventWithId("leaped-phalguna-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPhalgunaKrishnaEkadashiParana);
    EventMaps.putEventWithId("leaped-phalguna-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPhalgunaKrishnaGaunaEkadashiParana);
    EventMaps.putEventWithId("leaped-phalguna-krishna-ekadashi", R.id.kEventParamaEkadashi, festivals, Festival.kLeapedPhalgunaKrishnaVaishnavaEkadashiParana);
    // The Guruvayur group names its string after the solar month vrishchika instead of a lunar
    // month, but otherwise follows the same six-constant pattern through putEventWithId.
    EventMaps.putEventWithId("vrishchika-shukla-ekadashi", R.id.kEventGuruvayurEkadashi, festivals, Festival.kGuruvayurEkadashi);
    EventMaps.putEventWithId("vrishchika-shukla-ekadashi", R.id.kEventGuruvayurEkadashi, festivals, Festival.kGaunaGuruvayurEkadashi);
    EventMaps.putEventWithId("vrishchika-shukla-ekadashi", R.id.kEventGuruvayurEkadashi, festivals, Festival.kVaishnavaGuruvayurEkadashi);
    EventMaps.putEventWithId("vrishchika-shukla-ekadashi", R.id.kEventGuruvayurEkadashi, festivals, Festival.kGuruvayurEkadashiParana);
    EventMaps.putEventWithId("vrishchika-shukla-ekadashi", R.id.kEventGuruvayurEkadashi, festivals, Festival.kGaunaGuruvayurEkadashiParana);
    EventMaps.putEventWithId("vrishchika-shukla-ekadashi", R.id.kEventGuruvayurEkadashi, festivals, Festival.kVaishnavaGuruvayurEkadashiParana);
    // Vaikuntha Ekadashi also uses a solar-month string ("dhanu-shukla-ekadashi"). It is a direct
    // put with flag true and trailing 0, the same flag and trailing value as the Saphala and
    // Pausha Putrada groups.
    festivals.put(Festival.kVaikunthaEkadashi, new CalendarEvent(R.id.kEventVaikunthaEkadashi, "dhanu-shukla-ekadashi", true, 0));
    festivals.put(Festival.kGaunaVaikunthaEkadashi, new CalendarEvent(R.id.kEventVaikunthaEkadashi, "dhanu-shukla-ekadashi", true, 0));
    festivals.put(Festival.kVaishnavaVaikunthaEkadashi, new CalendarEvent(R.id.kEventVaikunthaEkadashi, "dhanu-shukla-ekadashi", true, 0));
    festivals.put(Festival.kVaikunthaEkadashiParana, new CalendarEvent(R.id.kEventVaikunthaEkadashi, "dhanu-shukla-ekadashi", true, 0));
    festivals.put(Festival.kGaunaVaikunthaEkadashiParana, new CalendarEvent(R.id.kEventVaikunthaEkadashi, "dhanu-shukla-ekadashi", true, 0));
    festivals.put(Festival.kVaishnavaVaikunthaEkadashiParana, new CalendarEvent(R.id.kEventVaikunthaEkadashi, "dhanu-shukla-ekadashi", true, 0));

    // Each ISKCON ekadashi line uses the constructor overload that takes the string before the id,
    // followed by a flag and an int, and has one constant rather than six. The string inserts
    // "-iskcon-" before "ekadashi". Fourteen of the twenty-four entries reuse the general group's
    // R.id, Kamada's id here for example, while the other ten have an id with ISKCON in its name.
    festivals.put(Festival.kISKCONKamadaEkadashi, new CalendarEvent("chaitra-shukla-iskcon-ekadashi", R.id.kEventKamadaEkadashi, false, 0));
    festivals.put(Festival.kISKCONVaruthiniEkadashi, new CalendarEvent("chaitra-krishna-iskcon-ekadashi", R.id.kEventVaruthiniEkadashi, false, 0));
    festivals.put(Festival.kISKCONMohiniEkadashi, new CalendarEvent("vaishakha-shukla-iskcon-ekadashi", R.id.kEventMohiniEkadashi, false, 0));
    festivals.put(Festival.kISKCONAparaEkadashi, new CalendarEvent("vaishakha-krishna-iskcon-ekadashi", R.id.kEventAparaEkadashi, false, 0));
    // Pandava Nirjala is the first ISKCON entry with an id of its own. Sayana, Pavitropana,
    // Annada, Parshva, Pashankusha, Utthana, Putrada, ShatTila and Bhaimi also get ISKCON ids, and
    // the other ISKCON entries share the general ids.
    festivals.put(Festival.kISKCONPandavaNirjalaEkadashi, new CalendarEvent("jyeshtha-shukla-iskcon-ekadashi", R.id.kEventISKCONPandavaNirjalaEkadashi, false, 0));
    festivals.put(Festival.kISKCONYoginiEkadashi, new CalendarEvent("jyeshtha-krishna-iskcon-ekadashi", R.id.kEventYoginiEkadashi, false, 0));
    // The constant is spelled Sayana, but the id is spelled Shayana; the ISKCON Parshva entry is
    // paired with an id spelled Parsva in the same way. The two spellings are paired only on these
    // lines.
    festivals.put(Festival.kISKCONSayanaEkadashi, new CalendarEvent("ashadha-shukla-iskcon-ekadashi", R.id.kEventISKCONShayanaEkadashi, false, 0));
    festivals.put(Festival.kISKCONKamikaEkadashi, new CalendarEvent("ashadha-krishna-iskcon-ekadashi", R.id.kEventKamikaEkadashi, false, 0));
    festivals.put(Festival.kISKCONPavitropanaEkadashi, new CalendarEvent("shravana-shukla-iskcon-ekadashi", R.id.kEventISKCONPavitropanaEkadashi, false, 0));
    festivals.put(Festival.kISKCONAnnadaEkadashi, new CalendarEvent("shravana-krishna-iskcon-ekadashi", R.id.kEventISKCONAnnadaEkadashi, false, 0));
    festivals.put(Festival.kISKCONParshvaEkadashi, new CalendarEvent("bhadrapada-shukla-iskcon-ekadashi", R.id.kEventISKCONParsvaEkadashi, false, 0));
    festivals.put(Festival.kISKCONIndiraEkadashi, new CalendarEvent("bhadrapada-krishna-iskcon-ekadashi", R.id.kEventIndiraEkadashi, false, 0));
    festivals.put(Festival.kISKCONPashankushaEkadashi, new CalendarEvent("ashwina-shukla-iskcon-ekadashi", R.id.kEventISKCONPashankushaEkadashi, false, 0));
    festivals.put(Festival.kISKCONRamaEkadashi, new CalendarEvent("ashwina-krishna-iskcon-ekadashi", R.id.kEventRamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONUtthanaEkadashi, new CalendarEvent("kartika-shukla-iskcon-ekadashi", R.id.kEventISKCONUtthanaEkadashi, false, 0));
    festivals.put(Festival.kISKCONUtpannaEkadashi, new CalendarEvent("kartika-krishna-iskcon-ekadashi", R.id.kEventUtpannaEkadashi, false, 0));
    festivals.put(Festival.kISKCONMokshadaEkadashi, new CalendarEvent("margashirsha-shukla-iskcon-ekadashi", R.id.kEventMokshadaEkadashi, false, 0));
    // ISKCON Saphala and Putrada pass true and -1. Their general counterparts use the same flag,
    // true, but a trailing 0: kISKCONSaphalaEkadashi maps to
    // ("margashirsha-krishna-iskcon-ekadashi", R.id.kEventSaphalaEkadashi, true, -1), while
    // kSaphalaEkadashi has true and 0.
    festivals.put(Festival.kISKCONSaphalaEkadashi, new CalendarEvent("margashirsha-krishna-iskcon-ekadashi", R.id.kEventSaphalaEkadashi, true, -1));
    festivals.put(Festival.kISKCONPutradaEkadashi, new CalendarEvent("pausha-shukla-iskcon-ekadashi", R.id.kEventISKCONPutradaEkadashi, true, -1));
    // The five ISKCON entries from ShatTila to Papamochani pass false and -1. These and the two
    // lines above are the only seven entries in the table with a trailing -1.
    festivals.put(Festival.kISKCONShatTilaEkadashi, new CalendarEvent("pausha-krishna-iskcon-ekadashi", R.id.kEventISKCONShatTilaEkadashi, false, -1));
    festivals.put(Festival.kISKCONBhaimiEkadashi, new CalendarEvent("magha-shukla-iskcon-ekadashi", R.id.kEventISKCONBhaimiEkadashi, false, -1));
    festivals.put(Festival.kISKCONVijayaEkadashi, new CalendarEvent("magha-krishna-iskcon-ekadashi", R.id.kEventVijayaEkadashi, false, -1));
    festivals.put(Festival.kISKCONAmalakiEkadashi, new CalendarEvent("phalguna-shukla-iskcon-ekadashi", R.id.kEventAmalakiEkadashi, false, -1));
    festivals.put(Festival.kISKCONPapamochaniEkadashi, new CalendarEvent("phalguna-krishna-iskcon-ekadashi", R.id.kEventPapmochaniEkadashi, false, -1));
    // The twenty-four leaped ISKCON entries each pass false and 0. They pair Shukla with
    // kEventISKCONPadminiEkadashi and Krishna with kEventISKCONParamaEkadashi, mirroring the
    // general leaped groups but with the ISKCON ids. Their constants name the month and Padmini or
    // Parama rather than the paksha, while the string names the paksha.
    festivals.put(Festival.kISKCONChaitraPadminiEkadashi, new CalendarEvent("leaped-chaitra-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONChaitraParamaEkadashi, new CalendarEvent("leaped-chaitra-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONVaishakhaPadminiEkadashi, new CalendarEvent("leaped-vaishakha-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONVaishakhaParamaEkadashi, new CalendarEvent("leaped-vaishakha-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONJyeshthaPadminiEkadashi, new CalendarEvent("leaped-jyeshtha-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONJyeshthaParamaEkadashi, new CalendarEvent("leaped-jyeshtha-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONAshadhaPadminiEkadashi, new CalendarEvent("leaped-ashadha-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONAshadhaParamaEkadashi, new CalendarEvent("leaped-ashadha-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONShravanaPadminiEkadashi, new CalendarEvent("leaped-shravana-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONShravanaParamaEkadashi, new CalendarEvent("leaped-shravana-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONBhadrapadaPadminiEkadashi, new CalendarEvent("leaped-bhadrapada-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONBhadrapadaParamaEkadashi, new CalendarEvent("leaped-bhadrapada-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONAshwinaPadminiEkadashi, new CalendarEvent("leaped-ashwina-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONAshwinaParamaEkadashi, new CalendarEvent("leaped-ashwina-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONKartikaPadminiEkadashi, new CalendarEvent("leaped-kartika-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONKartikaParamaEkadashi, new CalendarEvent("leaped-kartika-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONMargashirshaPadminiEkadashi, new CalendarEvent("leaped-margashirsha-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONMargashirshaParamaEkadashi, new CalendarEvent("leaped-margashirsha-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONPaushaPadminiEkadashi, new CalendarEvent("leaped-pausha-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONPaushaParamaEkadashi, new CalendarEvent("leaped-pausha-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONMaghaPadminiEkadashi, new CalendarEvent("leaped-magha-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONMaghaParamaEkadashi, new CalendarEvent("leaped-magha-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    festivals.put(Festival.kISKCONPhalgunaPadminiEkadashi, new CalendarEvent("leaped-phalguna-shukla-iskcon-ekadashi", R.id.kEventISKCONPadminiEkadashi, false, 0));
    festivals.put(Festival.kISKCONPhalgunaParamaEkadashi, new CalendarEvent("leaped-phalguna-krishna-iskcon-ekadashi", R.id.kEventISKCONParamaEkadashi, false, 0));
    // The remaining ISKCON festivals go back to EventMaps.putEvent, one constant per string, each
    // string starting with "iskcon-".
    EventMaps.putEvent("iskcon-govardhana-puja", festivals, Festival.kISKCONGovardhanaPuja);
    EventMaps.putEvent("iskcon-nandotsava", festivals, Festival.kISKCONNandotsava);
    EventMaps.putEvent("iskcon-rama-navami", festivals, Festival.kISKCONRamaNavami);
    // The string "iskcon-krishna-janmashtami" was already passed for kKrishnaJanmashtamiISKCON in
    // the Janmashtami group. Here it is paired with kISKCONKrishnaJanmashtami, a different
    // constant, so two constants share this string.
    EventMaps.putEvent("iskcon-krishna-janmashtami", festivals, Festival.kISKCONKrishnaJanmashtami);
    // A Festival constant that no line here names has no entry, and festivals.get returns null for
    // it, as HashMap does for any absent key. Adding a festival therefore needs a line in this
    // block as well as the constant itself.
    EventMaps.putEvent("iskcon-prabhupada-appearance", festivals, Festival.kISKCONPrabhupadaAppearance);
  }
}
