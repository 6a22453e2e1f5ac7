/*
 * Builds a static map, filled once when the class is initialized, from each Festival constant to a
 * CalendarEvent, and exposes it as the public field events for other code to look up. Entries are
 * added in three ways: CalendarEvent constructors called directly, EventMaps.putWithOffset, and
 * EventMaps.putWithYear. The two helpers are handed the map itself, so they insert into the same
 * table as the explicit puts. The tag string passed in splits the entries into groups: plain lunar
 * entries, three solar ones, then the "iskcon-lunar-lorsanix-event" block. The class is abstract
 * and holds only static state, so it is never instantiated.
 */
package app.welroro;

import static app.calendar.Festival.*;
import static app.welroro.CalendarSystem.kBengali;
import static app.welroro.CalendarSystem.kHindu;
import static app.welroro.CalendarSystem.kMalayalam;
import static app.welroro.CalendarSystem.kTamil;
import static app.welroro.CalendarSystem.kUndefined;

import java.util.HashMap;

import app.calendar.Festival;
import app.util.EventMaps;

/**
 * A collection of recurring festivals in the Lunisolar calendar.
 */
public abstract class FestivalEvents {
  /**
   * The map is public, static and mutable, and within this class only the static initializer below
   * writes to it. HashMap.get returns null for any Festival that was never put here. The map is
   * keyed by Festival, so putting the same constant twice would keep only the last value.
   */
  public static final HashMap<Festival, CalendarEvent> events = new HashMap<>();

  static {
    // Reading this field makes sure EventRegistry is initialized first.
    HashMap registry = EventRegistry.events;

    // This is the only entry built with the two-argument constructor, which takes just the int and
    // the pattern. Across the whole table, the int before the pattern follows one pairing with the
    // pattern's second field. -1 appears only with 09 to 12, and 0 only with 01 to 09. For
    // example, this entry pairs -1 with 10, while kRamaSitaVivahaPanchami pairs 0 with 09. A new
    // entry that broke this pairing would be the first of its kind.
    events.put(kMauniAmavasya, new CalendarEvent(-1, "30/10/%s"));
    // putWithYear takes the tag, the pattern and an int, then the target map and the key. Because
    // it is given events directly, the entry lands in the same map as the explicit puts.
    EventMaps.putWithYear("lunar-lorsanix-event", "03/03/%s", 1540, events, kMaharanaPratapJayanti);
    EventMaps.putWithYear("lunar-lorsanix-event", "26/06/%s", 1869, events, kGandhiSamvataJayanti);
    // The six-argument constructor takes, in order, the tag, a boolean, the int that putWithOffset
    // receives first, the pattern, a CalendarSystem and a trailing int, here 1630. Every plain
    // lunar entry built this way passes kUndefined.
    events.put(kChhatrapatiShivajiJayanti, new CalendarEvent("lunar-lorsanix-event", false, -1, "18/12/%s", kUndefined, 1630));
    events.put(kSwamiVivekanandaJayantiSamvat, new CalendarEvent("lunar-lorsanix-event", false, -1, "22/10/%s", kUndefined, 1863));
    // Every entry in the table whose boolean is true also has -1 before the pattern. None of the
    // helper calls takes a boolean argument, so each of these entries is written with the
    // constructor, as this one is.
    events.put(kGuruGobindSinghJayanti, new CalendarEvent("lunar-lorsanix-event", true, -1, "07/10/%s", kUndefined, 1667));
    EventMaps.putWithYear("lunar-lorsanix-event", "15/08/%s", 1469, events, kGuruNanakJayanti);

    // putWithOffset takes only the int, the pattern, the map and the key. Unlike putWithYear, it
    // gets no tag string and no trailing int from the caller.
    EventMaps.putWithOffset(0, "21/05/%s", events, kBalaramaJayanti);
    // This call and the next pass identical arguments under two different keys, which gives two
    // independent entries. The same holds for kHanumanaJayanti and kHanumanaJanmotsava, and for
    // kPhalgunaPurnima and kVasantaPurnima.
    EventMaps.putWithOffset(-1, "17/12/%s", events, kHoliBhaiyaDooja);
    EventMaps.putWithOffset(-1, "17/12/%s", events, kHoliBhatraDwitiya);
    // The int here is negative, -562, as it is for kGujaratiNewYear (-57) and
    // kMahaviraSwamiJayanti (-598). putWithYear therefore receives values below zero, and any
    // change to how it uses that int has to keep handling them.
    EventMaps.putWithYear("lunar-lorsanix-event", "15/02/%s", -562, events, kBuddhaPurnima);
    EventMaps.putWithOffset(0, "08/08/%s", events, kGopashtami);
    EventMaps.putWithYear("lunar-lorsanix-event", "01/08/%s", -57, events, kGujaratiNewYear);
    EventMaps.putWithOffset(0, "15/04/%s", events, kGuruPurnima);
    EventMaps.putWithOffset(0, "15/01/%s", events, kHanumanaJayanti);
    EventMaps.putWithOffset(0, "15/01/%s", events, kHanumanaJanmotsava);
    // Like kAnnapurnaJayanti, kShakambhariPurnima and kPaushaPurnima, this constructor entry
    // passes 0 as the trailing int. The other plain lunar constructor entries pass four-digit
    // values such as 1630 or 1486.
    events.put(kTamilHanumathJayanti, new CalendarEvent("lunar-lorsanix-event", true, -1, "30/09/%s", kUndefined, 0));
    EventMaps.putWithOffset(0, "10/08/%s", events, kKansaVadha);
    EventMaps.putWithOffset(0, "16/02/%s", events, kNaradaMuniJayanti);
    EventMaps.putWithOffset(-1, "02/12/%s", events, kPhuleraDooja);
    EventMaps.putWithOffset(-1, "20/12/%s", events, kRangaPanchami);
    EventMaps.putWithOffset(0, "02/04/%s", events, kJagannathaPuriRathaYatra);
    EventMaps.putWithOffset(0, "30/04/%s", events, kHariyaliAmavasya);
    EventMaps.putWithOffset(0, "30/02/%s", events, kShaniJayanti);
    EventMaps.putWithOffset(-1, "23/11/%s", events, kJanakiJayanti);
    EventMaps.putWithOffset(0, "18/05/%s", events, kKajariTeeja);
    EventMaps.putWithOffset(0, "12/08/%s", events, kTulasiVivaha);
    EventMaps.putWithOffset(0, "05/09/%s", events, kRamaSitaVivahaPanchami);
    EventMaps.putWithOffset(0, "06/01/%s", events, kYamunaChhath);
    events.put(kAnnapurnaJayanti, new CalendarEvent("lunar-lorsanix-event", true, -1, "15/09/%s", kUndefined, 0));
    // Three keys get the same putWithOffset arguments, 0 with "15/05/%s": this one, kSanskritDiwas
    // and kNaraliPurnima. Each still becomes its own entry.
    EventMaps.putWithOffset(0, "15/05/%s", events, kGayatriJayanti);
    EventMaps.putWithOffset(0, "11/03/%s", events, kJyeshthaGayatriJayanti);
    EventMaps.putWithOffset(-1, "15/12/%s", events, kLakshmiJayanti);

    // This entry has the same pattern, the same -1 and the same trailing 1486 as
    // kISKCONChaitanyaMahaprabhuAppearance further down. The two differ only in tag and
    // CalendarSystem (kUndefined here, kHindu there), and both stay in the map under separate
    // keys.
    events.put(kChaitanyaMahaprabhuJayanti, new CalendarEvent("lunar-lorsanix-event", false, -1, "15/12/%s", kUndefined, 1486));
    EventMaps.putWithYear("lunar-lorsanix-event", "15/03/%s", 1377, events, kKabirdasJayanti);
    EventMaps.putWithYear("lunar-lorsanix-event", "10/07/%s", 1238, events, kMadhvacharyaJayanti);
    EventMaps.putWithYear("lunar-lorsanix-event", "13/01/%s", -598, events, kMahaviraSwamiJayanti);
    EventMaps.putWithYear("lunar-lorsanix-event", "15/07/%s", 1498, events, kMeerabaiJayanti);
    events.put(kRamakrishnaJayanti, new CalendarEvent("lunar-lorsanix-event", false, -1, "02/12/%s", kUndefined, 1836));
    events.put(kRavidasJayanti, new CalendarEvent("lunar-lorsanix-event", false, -1, "15/11/%s", kUndefined, 1377));
    EventMaps.putWithOffset(-1, "22/11/%s", events, kShabariJayanti);
    // kShankaracharyaJayanti and kSurdasaJayanti share the tag and the pattern "05/02/%s" but pass
    // different ints, 788 and 1478. The resulting entries differ only in that value and in their
    // key.
    EventMaps.putWithYear("lunar-lorsanix-event", "05/02/%s", 788, events, kShankaracharyaJayanti);
    EventMaps.putWithYear("lunar-lorsanix-event", "05/02/%s", 1478, events, kSurdasaJayanti);
    events.put(kTailangaSwamiJayanti, new CalendarEvent("lunar-lorsanix-event", true, -1, "11/10/%s", kUndefined, 1607));
    EventMaps.putWithYear("lunar-lorsanix-event", "07/05/%s", 1497, events, kTulasidasaJayanti);
    EventMaps.putWithYear("lunar-lorsanix-event", "26/01/%s", 1479, events, kVallabhacharyaJayanti);
    EventMaps.putWithOffset(0, "15/07/%s", events, kValmikiJayanti);
    EventMaps.putWithOffset(0, "15/05/%s", events, kSanskritDiwas);
    EventMaps.putWithOffset(0, "09/03/%s", events, kMaheshaNavami);
    EventMaps.putWithOffset(-1, "07/11/%s", events, kNarmadaJayanti);
    EventMaps.putWithOffset(-1, "21/11/%s", events, kYashodaJayanti);
    EventMaps.putWithOffset(0, "15/05/%s", events, kNaraliPurnima);
    // kShakambhariPurnima here and kPaushaPurnima a few lines down are built from identical
    // constructor arguments: true, -1, "15/10/%s", kUndefined and 0. Changing one therefore does
    // not change the other.
    events.put(kShakambhariPurnima, new CalendarEvent("lunar-lorsanix-event", true, -1, "15/10/%s", kUndefined, 0));
    EventMaps.putWithOffset(0, "15/01/%s", events, kChaitraPurnima);
    EventMaps.putWithOffset(0, "15/08/%s", events, kKartikaPurnima);
    EventMaps.putWithOffset(-1, "15/11/%s", events, kMaghaPurnima);
    events.put(kPaushaPurnima, new CalendarEvent("lunar-lorsanix-event", true, -1, "15/10/%s", kUndefined, 0));
    EventMaps.putWithOffset(-1, "15/12/%s", events, kPhalgunaPurnima);
    EventMaps.putWithOffset(-1, "15/12/%s", events, kVasantaPurnima);
    EventMaps.putWithOffset(0, "15/02/%s", events, kVaishakhaPurnima);

    // These are the only "solar-lorsanix-event" entries. They are also the only ones naming a
    // calendar other than kHindu or kUndefined, and all three take 0 before the pattern.
    events.put(kAadiPerukku, new CalendarEvent("solar-lorsanix-event", false, 0, "18/04/%s", kTamil, 0));
    // Of the three solar entries, kAadiPerukku passes 0 as its trailing int. This one and the
    // kBengali entry below pass nonzero values, 824 and 1861.
    events.put(kMalayalamNewYear, new CalendarEvent("solar-lorsanix-event", false, 0, "01/05/%s", kMalayalam, 824));
    events.put(kRabindranathTagoreJayantiBengal, new CalendarEvent("solar-lorsanix-event", false, 0, "25/01/%s", kBengali, 1861));

    // Every entry from here on uses "iskcon-lunar-lorsanix-event" with kHindu, while the plain lunar
    // entries above use kUndefined. Several keys here share one pattern; for example, "08/08/%s"
    // is on three entries. That is allowed because the map is keyed by Festival, not by date, so
    // adding an entry with a repeated pattern replaces nothing.
    events.put(kISKCONChaitanyaMahaprabhuAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "15/12/%s", kHindu, 1486));
    events.put(kISKCONNityanandaPrabhuAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "13/11/%s", kHindu, 0));
    events.put(kISKCONAdvaitaAcharyaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "07/11/%s", kHindu, 1434));
    // After the first three entries of this block, the rest fall into two runs, each ordered
    // alphabetically by constant name. One runs from kISKCONBalaramaAppearance through
    // kISKCONVarahaDvadashi, the other from kISKCONAbhiramaThakuraDisappearance to the end. Order
    // has no effect on the map's contents, but keeping a new entry in its run's order keeps the
    // list easy to search.
    events.put(kISKCONBalaramaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/05/%s", kHindu, 0));
    events.put(kISKCONNarasimhaChaturdashi, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "14/02/%s", kHindu, 0));
    events.put(kISKCONRadhashtami, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "08/06/%s", kHindu, 0));
    events.put(kISKCONShriRadhaRamanaDevajiAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/02/%s", kHindu, 0));
    events.put(kISKCONSitaDeviAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "09/02/%s", kHindu, 0));
    events.put(kISKCONVamanaDvadashi, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "12/06/%s", kHindu, 0));
    events.put(kISKCONVarahaDvadashi, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "12/11/%s", kHindu, 0));
    events.put(kISKCONAbhiramaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "22/01/%s", kHindu, 0));
    events.put(kISKCONBaladevaVidyabhushanaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "10/03/%s", kHindu, 0));
    events.put(kISKCONBhaktisiddhantaSarasvatiAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "20/11/%s", kHindu, 1874));
    // This is one of the entries in this block whose boolean is true. Each such entry here also
    // uses -1 and a pattern whose second field is 09 or 10, for example
    // kISKCONDevanandaPanditaDisappearance with "26/09/%s".
    events.put(kISKCONBhaktisiddhantaSarasvatiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", true, -1, "19/09/%s", kHindu, 1937));
    events.put(kISKCONBhaktivinodaThakuraAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "13/06/%s", kHindu, 1838));
    events.put(kISKCONBhaktivinodaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "30/03/%s", kHindu, 1914));
    events.put(kISKCONBhugarbhaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "14/08/%s", kHindu, 0));
    events.put(kISKCONDevanandaPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", true, -1, "26/09/%s", kHindu, 0));
    events.put(kISKCONDhananjayaPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "08/08/%s", kHindu, 0));
    events.put(kISKCONGadadharaDasaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "08/08/%s", kHindu, 0));
    events.put(kISKCONGadadharaPanditaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "30/01/%s", kHindu, 0));
    events.put(kISKCONGadadharaPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "30/03/%s", kHindu, 0));
    events.put(kISKCONGangamataGoswaminiAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "10/03/%s", kHindu, 0));
    events.put(kISKCONGauraKishoraDasaBabajiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "11/08/%s", kHindu, 1915));
    events.put(kISKCONGauridasaPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "12/05/%s", kHindu, 0));
    events.put(kISKCONGopalaBhattaGoswamiAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "20/10/%s", kHindu, 1503));
    events.put(kISKCONGopalaBhattaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "20/04/%s", kHindu, 1578));
    events.put(kISKCONGovindaGhoshDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "27/12/%s", kHindu, 0));
    events.put(kISKCONHaridasaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "14/06/%s", kHindu, 0));
    events.put(kISKCONIshvaraPuriDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "27/11/%s", kHindu, 0));
    events.put(kISKCONJagadishaPanditaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", true, -1, "12/10/%s", kHindu, 0));
    // The appearance and disappearance entries for one name are independent keys. Here both pass
    // true and -1 but with different patterns, "12/10/%s" and "03/10/%s".
    // kISKCONJivaGoswamiDisappearance repeats this entry's pattern, boolean and int exactly, with
    // a trailing 1598 instead of 0.
    events.put(kISKCONJagadishaPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", true, -1, "03/10/%s", kHindu, 0));
    events.put(kISKCONJagannathaDasaBabajiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "01/12/%s", kHindu, 1894));
    events.put(kISKCONJahnavaDeviAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "09/02/%s", kHindu, 0));
    events.put(kISKCONJayadevaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "21/10/%s", kHindu, 0));
    events.put(kISKCONJayanandaPrabhuDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "13/02/%s", kHindu, 0));
    events.put(kISKCONJivaGoswamiAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "12/06/%s", kHindu, 1513));
    events.put(kISKCONJivaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", true, -1, "03/10/%s", kHindu, 1598));
    events.put(kISKCONKaliyaKrishnadasaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "27/08/%s", kHindu, 0));
    events.put(kISKCONKashishvaraPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "14/08/%s", kHindu, 0));
    events.put(kISKCONKrishnadasaKavirajaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "12/07/%s", kHindu, 0));
    events.put(kISKCONLochanaDasaThakuraAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", true, -1, "01/10/%s", kHindu, 1523));
    events.put(kISKCONLochanaDasaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "22/10/%s", kHindu, 0));
    events.put(kISKCONLokanathaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "23/04/%s", kHindu, 0));
    events.put(kISKCONMadhavendraPuriAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/02/%s", kHindu, 0));
    events.put(kISKCONMadhavendraPuriDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "12/12/%s", kHindu, 0));
    events.put(kISKCONMadhuPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "09/02/%s", kHindu, 0));
    // This entry matches kMadhvacharyaJayanti's pattern and int, "10/07/%s" and 1238. That entry
    // was added through putWithYear with the plain lunar tag, while this one spells out false, 0
    // and kHindu explicitly. Comparing the two shows what putWithYear supplies on its own.
    events.put(kISKCONMadhvacharyaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "10/07/%s", kHindu, 1238));
    events.put(kISKCONMadhvacharyaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "09/11/%s", kHindu, 1317));
    events.put(kISKCONMaheshaPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", true, -1, "28/09/%s", kHindu, 0));
    events.put(kISKCONMukundaDattaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/03/%s", kHindu, 0));
    events.put(kISKCONMurariGuptaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/07/%s", kHindu, 0));
    events.put(kISKCONNarahariSarakaraThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "26/08/%s", kHindu, 0));
    events.put(kISKCONNarottamaDasaThakuraAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "15/11/%s", kHindu, 1466));
    events.put(kISKCONNarottamaDasaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "20/07/%s", kHindu, 0));
    events.put(kISKCONNimbarkacharyaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/08/%s", kHindu, 0));
    events.put(kISKCONParameshvariDasaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/02/%s", kHindu, 0));
    events.put(kISKCONPrabhupadaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "04/08/%s", kHindu, 1977));
    events.put(kISKCONPundarikaVidyanidhiAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "05/11/%s", kHindu, 0));
    events.put(kISKCONPurushottamaDasaThakuraAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "04/12/%s", kHindu, 0));
    events.put(kISKCONPurushottamaDasaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "20/11/%s", kHindu, 0));
    events.put(kISKCONRaghunandanaThakuraAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "05/11/%s", kHindu, 1510));
    events.put(kISKCONRaghunandanaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "04/05/%s", kHindu, 0));
    events.put(kISKCONRaghunathaBhattaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "12/07/%s", kHindu, 1579));
    events.put(kISKCONRaghunathaDasaGoswamiAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "05/11/%s", kHindu, 1494));
    events.put(kISKCONRaghunathaDasaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "12/07/%s", kHindu, 1586));
    events.put(kISKCONRamachandraKavirajaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "20/10/%s", kHindu, 0));
    events.put(kISKCONRamanandaRayaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "20/02/%s", kHindu, 0));
    events.put(kISKCONRamanujacharyaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "05/01/%s", kHindu, 1017));
    events.put(kISKCONRamanujacharyaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "10/11/%s", kHindu, 1137));
    events.put(kISKCONRasikanandaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "01/08/%s", kHindu, 1590));
    events.put(kISKCONRasikanandaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "01/12/%s", kHindu, 0));
    events.put(kISKCONRupaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "12/05/%s", kHindu, 1564));
    events.put(kISKCONSanatanaGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/04/%s", kHindu, 1558));
    events.put(kISKCONSharangaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "28/08/%s", kHindu, 0));
    events.put(kISKCONShivanandaSenaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "02/04/%s", kHindu, 0));
    events.put(kISKCONShridharaPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/03/%s", kHindu, 0));
    events.put(kISKCONShrinivasaAcharyaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/02/%s", kHindu, 1517));
    events.put(kISKCONShrinivasaAcharyaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "08/08/%s", kHindu, 0));
    events.put(kISKCONShrivasaPanditaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "23/12/%s", kHindu, 0));
    events.put(kISKCONShrivasaPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "25/03/%s", kHindu, 0));
    events.put(kISKCONShyamanandaPrabhuAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/01/%s", kHindu, 0));
    events.put(kISKCONShyamanandaPrabhuDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "16/03/%s", kHindu, 0));
    events.put(kISKCONSitaThakuraniAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "05/06/%s", kHindu, 0));
    events.put(kISKCONSvarupaDamodaraGoswamiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "02/04/%s", kHindu, 0));
    events.put(kISKCONUddharanaDattaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", true, -1, "28/09/%s", kHindu, 0));
    events.put(kISKCONVakreshvaraPanditaAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "20/03/%s", kHindu, 0));
    events.put(kISKCONVakreshvaraPanditaDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "06/04/%s", kHindu, 0));
    events.put(kISKCONVamshidasaBabajiDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "04/05/%s", kHindu, 0));
    events.put(kISKCONVamshivadanaThakuraAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "15/01/%s", kHindu, 0));
    events.put(kISKCONVasudevaGhoshDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "02/08/%s", kHindu, 0));
    events.put(kISKCONVirabhadraAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "24/07/%s", kHindu, 0));
    // Five entries in this block pass false and -1 with "05/11/%s": this one, the next, and those
    // for kISKCONPundarikaVidyanidhiAppearance, kISKCONRaghunandanaThakuraAppearance and
    // kISKCONRaghunathaDasaGoswamiAppearance. They differ only in key and trailing int. This one
    // and the kISKCONPundarikaVidyanidhiAppearance entry both pass 0, so their arguments are
    // identical.
    events.put(kISKCONVishnupriyaDeviAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "05/11/%s", kHindu, 0));
    events.put(kISKCONVishvanathaChakravartiThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, -1, "05/11/%s", kHindu, 1708));
    events.put(kISKCONVrindavanaDasaThakuraAppearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "27/02/%s", kHindu, 1507));
    // This is the last put in the static block. After class initialization completes, events holds
    // every entry above, and nothing else in this class adds to it.
    events.put(kISKCONVrindavanaDasaThakuraDisappearance, new CalendarEvent("iskcon-lunar-lorsanix-event", false, 0, "25/01/%s", kHindu, 1589));
  }
}
