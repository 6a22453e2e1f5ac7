/*
 * Defines the set of festival and observance identifiers as enum constants, each holding an
 * integer festivalCode passed to the constructor and stored in a final field. A code splits into a
 * block, code / 1000, and a position within that block, code % 1000. Regular lunar months use
 * blocks 0 to 11, and leaped lunar months share block 12 at 50-code strides. Solar months use
 * blocks 13 to 24, and blocks 25 to 45 hold national, astronomical, Islamic, regional, Christian,
 * observance and ISKCON entries. The only field is final and set once per constant, so nothing
 * here changes after class initialization. The static allFestivals() method builds an array from
 * an explicit list of names, in the same block grouping as the declarations.
 */
package app.calendar;

/**
 * Each constant carries a numeric festivalCode that is independent of its position. Codes are
 * neither contiguous nor fully in declaration order, so ordinal() and compareTo() cannot stand in
 * for festivalCode. Reordering constants changes ordinals and the natural sort order but leaves
 * every festivalCode unchanged.
 */
public enum Festival {
  /**
   * Code 0 is the lowest value in the enum. Every other constant has a positive code.
   */
  kUndefined                              (0),

  /**
   * The thousands part of a code groups entries by block, and the remainder places an entry within
   * its block. Chaitra has no thousands digit, so its codes run from 114 upward. Code / 1000 is 0
   * both here and for kUndefined, so any check on that block has to test kUndefined separately.
   */
  kKamadaEkadashi                         (114),
  /**
   * In the ekadashi runs, offsets +0 to +5 from x114 are, in order: the plain, Gauna and Vaishnava
   * day, then the plain, Gauna and Vaishnava Parana. The same six-step run repeats at x162 to x167
   * for the second ekadashi of the block.
   */
  kGaunaKamadaEkadashi                    (115),
  /**
   * 116 = 114 + 2, the Vaishnava fast day. The Paranas at 117 to 119 repeat the plain, Gauna and
   * Vaishnava order, so subtracting 3 maps any Parana back to its fast day. For example, 118 - 3 =
   * 115.
   */
  kVaishnavaKamadaEkadashi                (116),
  kKamadaEkadashiParana                   (117),
  kGaunaKamadaEkadashiParana              (118),
  /**
   * 119 closes the first run. No constant uses 120 to 124, so the next Chaitra code is
   * kChaitraPurnima at 125.
   */
  kVaishnavaKamadaEkadashiParana          (119),
  /**
   * A Purnima entry sits at x125 in the blocks that have one. It therefore falls numerically
   * between the Parana run (x119) and the ISKCON entry (x128).
   */
  kChaitraPurnima                         (125),
  /**
   * The ISKCON counterpart of the first ekadashi sits at x128. It is a separate constant from the
   * plain, Gauna and Vaishnava entries, so equality checks treat them as different festivals.
   */
  kISKCONKamadaEkadashi                   (128),

  /**
   * The Sankashti Chaturthi of each regular block sits at x159. The leap-month blocks use a
   * different offset.
   */
  kChaitraSankashtiChaturthi              (159),

  /**
   * 162 starts the second six-step run, 48 above the first run's 114. Every regular lunar block
   * keeps that same gap of 48, for example 1162 - 1114 = 48.
   */
  kVaruthiniEkadashi                      (162),
  kGaunaVaruthiniEkadashi                 (163),
  kVaishnavaVaruthiniEkadashi             (164),
  /**
   * 165 = 162 + 3, the plain Parana of the second run, just as 117 = 114 + 3 in the first run.
   */
  kVaruthiniEkadashiParana                (165),
  kGaunaVaruthiniEkadashiParana           (166),
  /**
   * 167 ends the second run. Codes 168 to 175 are unused, and the ISKCON entry follows at 176.
   */
  kVaishnavaVaruthiniEkadashiParana       (167),
  /**
   * The ISKCON counterpart of the second ekadashi sits at x176.
   */
  kISKCONVaruthiniEkadashi                (176),

  /**
   * Festivals other than the ekadashi runs start at x209 within a block. Gaps in the numbering,
   * such as 213, 217 and 218 here, are not used by any constant in this enum.
   */
  kTeluguUgadi                            (209),
  /**
   * 210 sits one above kTeluguUgadi at 209. From kUndefined through 237, block 0 declares its
   * constants in rising code order, so ordinal order and code order agree within this block.
   */
  kMarathiGudiPadwa                       (210),
  kChaitraNavratri                        (211),
  /**
   * Ghatasthapana sits at remainder 212 here. It is 210 in Ashadha and Magha and 211 in Ashwina,
   * so no single offset finds it across months.
   */
  kChaitraGhatasthapana                   (212),
  kMatsyaJayanti                          (214),
  kChaitraGauriPuja                       (215),
  kGangaur                                (216),
  kChaitraLakshmiPanchami                 (219),
  kYamunaChhath                           (220),
  /**
   * The Chaitra Navaratri entries use 222, 223, 224 and 227 for Maha Ashtami, Sandhi Puja, Maha
   * Navami and Parana. Ashadha and Magha use 212, 213, 214 and 216, and Ashwina uses 218, 219, 220
   * and 222. No shared offset links these four roles across blocks.
   */
  kChaitraMahaAshtami                     (222),
  kChaitraSandhiPuja                      (223),
  kChaitraMahaNavami                      (224),
  /**
   * Codes 225 and 226 between Maha Navami and this Parana are unused. kRamaNavami follows at 228
   * with no gap.
   */
  kChaitraNavaratriParana                 (227),
  /**
   * Variants of the same festival, such as the plain, Smarta and Vaishnava forms, are separate
   * constants with consecutive codes. Nothing here links them to each other.
   */
  kRamaNavami                             (228),
  kRamaNavamiSmarta                       (229),
  kRamaNavamiVaishnava                    (230),
  /**
   * 231 follows the three Rama Navami variants at 228 to 230 directly.
   */
  kMahaviraSwamiJayanti                   (231),
  /**
   * kHanumanaJayanti (232) and kHanumanaJanmotsava (237) are distinct constants.
   * kTeluguHanumanaJayanti (1221), kKannadaHanumanaJayanti (8215) and kTamilHanumathJayanti (8216)
   * are further separate Hanuman entries. An equality check on any one of them matches none of the
   * others.
   */
  kHanumanaJayanti                        (232),
  kJhulelalaJayanti                       (233),
  kVallabhacharyaJayanti                  (234),
  /**
   * 235 is unused, so this entry lands at 236. The next constant, at 237, is the highest code in
   * block 0.
   */
  kChetiChanda                            (236),
  kHanumanaJanmotsava                     (237),

  /**
   * Vaishakha uses block 1. It repeats the Chaitra layout shifted by 1000, so kMohiniEkadashi =
   * 114 + 1000 = 1114.
   */
  kMohiniEkadashi                         (1114),
  /**
   * This is the same 1000 shift as in Chaitra: 115 + 1000 = 1115. Taking 1115 % 1000 gives back
   * 115, the Gauna position.
   */
  kGaunaMohiniEkadashi                    (1115),
  kVaishnavaMohiniEkadashi                (1116),
  kMohiniEkadashiParana                   (1117),
  kGaunaMohiniEkadashiParana              (1118),
  kVaishnavaMohiniEkadashiParana          (1119),
  /**
   * 1125 % 1000 = 125, the Purnima slot. Vaishakha declares it between its Parana run and its
   * ISKCON entry, as Chaitra does, so declaration order and code order still agree here.
   */
  kVaishakhaPurnima                       (1125),
  kISKCONMohiniEkadashi                   (1128),

  /**
   * 1159 / 1000 = 1 and 1159 % 1000 = 159, the Sankashti slot that every block from 0 to 11 uses.
   */
  kVaishakhaSankashtiChaturthi            (1159),

  /**
   * 1162 = 1114 + 48, the same gap between the two runs as in Chaitra.
   */
  kAparaEkadashi                          (1162),
  kGaunaAparaEkadashi                     (1163),
  kVaishnavaAparaEkadashi                 (1164),
  kAparaEkadashiParana                    (1165),
  kGaunaAparaEkadashiParana               (1166),
  kVaishnavaAparaEkadashiParana           (1167),
  /**
   * 1176 = 176 + 1000. No code between 1176 and kParashuramaJayanti at 1209 is used.
   */
  kISKCONAparaEkadashi                    (1176),

  /**
   * Block 1's festival entries run from 1209 to 1221 with no unused codes, unlike Chaitra's
   * festival range.
   */
  kParashuramaJayanti                     (1209),
  kAkshayaTritiya                         (1210),
  kShankaracharyaJayanti                  (1211),
  kSurdasaJayanti                         (1212),
  kGangaSaptami                           (1213),
  kSitaNavami                             (1214),
  kNarasimhaJayanti                       (1215),
  kKurmaJayanti                           (1216),
  /**
   * kBuddhaPurnima (1217) and kBuddhaJayanti (6264) are separate constants in different blocks.
   */
  kBuddhaPurnima                          (1217),
  kNaradaMuniJayanti                      (1218),
  /**
   * kVataSavitriAmavasya (1219) and kVataSavitriPurnima (2212) sit in different blocks. A lookup
   * by either code or constant finds only one of them.
   */
  kVataSavitriAmavasya                    (1219),
  kShaniJayanti                           (1220),
  /**
   * 1221 is the highest code in block 1.
   */
  kTeluguHanumanaJayanti                  (1221),

  /**
   * Jyeshtha uses block 2, with the same offsets as the blocks before it.
   */
  kNirjalaEkadashi                        (2114),
  /**
   * 2115 / 1000 = 2, the Jyeshtha block, and 2115 % 1000 = 115, the Gauna position.
   */
  kGaunaNirjalaEkadashi                   (2115),
  kVaishnavaNirjalaEkadashi               (2116),
  kNirjalaEkadashiParana                  (2117),
  kGaunaNirjalaEkadashiParana             (2118),
  kVaishnavaNirjalaEkadashiParana         (2119),
  /**
   * Jyeshtha declares no Purnima at 2125. After the Parana run ends at 2119, the next constant is
   * this ISKCON entry at 2128.
   */
  kISKCONPandavaNirjalaEkadashi           (2128),

  /**
   * 2159 = 2000 + 159, the standard Sankashti position.
   */
  kJyeshthaSankashtiChaturthi             (2159),

  kYoginiEkadashi                         (2162),
  kGaunaYoginiEkadashi                    (2163),
  kVaishnavaYoginiEkadashi                (2164),
  kYoginiEkadashiParana                   (2165),
  kGaunaYoginiEkadashiParana              (2166),
  kVaishnavaYoginiEkadashiParana          (2167),
  /**
   * 2176 is the ISKCON entry of the second run. Nothing sits between it and the festival range at
   * 2209.
   */
  kISKCONYoginiEkadashi                   (2176),

  /**
   * Block 2's festival codes run from 2209 to 2214 with no gaps, six constants in all.
   */
  kMaharanaPratapJayanti                  (2209),
  kGangaDussehra                          (2210),
  /**
   * kJyeshthaGayatriJayanti (2211) and kGayatriJayanti (4216) are separate constants in different
   * blocks.
   */
  kJyeshthaGayatriJayanti                 (2211),
  kVataSavitriPurnima                     (2212),
  kKabirdasJayanti                        (2213),
  kMaheshaNavami                          (2214),

  /**
   * Ashadha uses block 3.
   */
  kDevshayaniEkadashi                     (3114),
  kGaunaDevshayaniEkadashi                (3115),
  kVaishnavaDevshayaniEkadashi            (3116),
  kDevshayaniEkadashiParana               (3117),
  kGaunaDevshayaniEkadashiParana          (3118),
  kVaishnavaDevshayaniEkadashiParana      (3119),
  /**
   * Ashadha has no constant at the x125 Purnima slot. kGuruPurnima sits in the festival range at
   * 3220 instead.
   */
  kISKCONSayanaEkadashi                   (3128),

  /**
   * 3159 keeps the Sankashti position shared by the regular lunar blocks.
   */
  kAshadhaSankashtiChaturthi              (3159),

  kKamikaEkadashi                         (3162),
  kGaunaKamikaEkadashi                    (3163),
  kVaishnavaKamikaEkadashi                (3164),
  kKamikaEkadashiParana                   (3165),
  kGaunaKamikaEkadashiParana              (3166),
  kVaishnavaKamikaEkadashiParana          (3167),
  kISKCONKamikaEkadashi                   (3176),

  /**
   * Ashadha's festival entries start at 3210, and 3209 and 3211 are unused. The Navaratri
   * remainders 210, 212, 213, 214 and 216 used here match Magha's group starting at 10210.
   */
  kAshadhaGhatasthapana                   (3210),
  kAshadhaMahaAshtami                     (3212),
  kAshadhaSandhiPuja                      (3213),
  kAshadhaMahaNavami                      (3214),
  kAshadhaNavaratriParana                 (3216),
  /**
   * kJayaparvatiVrataBegins (3217) and kJayaparvatiVrataEnds (3222) are separate constants with
   * four codes between them. Nothing in the enum pairs a begin entry with its end entry.
   */
  kJayaparvatiVrataBegins                 (3217),
  kJagannathaPuriRathaYatra               (3218),
  kKokilaVrata                            (3219),
  /**
   * kGuruPurnima (3220) and kVyasaPuja (3221) are consecutive codes but distinct constants.
   */
  kGuruPurnima                            (3220),
  kVyasaPuja                              (3221),
  kJayaparvatiVrataEnds                   (3222),
  kSawanaShivaratri                       (3223),
  kHariyaliAmavasya                       (3224),
  kGujaratiGauriVrataBegins               (3225),
  /**
   * 3226 is the highest code in block 3, directly after kGujaratiGauriVrataBegins at 3225.
   */
  kGujaratiGauriVrataEnds                 (3226),

  /**
   * Shravana uses block 4.
   */
  kShravanaPutradaEkadashi                (4114),
  /**
   * 4115 = 4114 + 1, the Gauna position in the Shravana block.
   */
  kGaunaShravanaPutradaEkadashi           (4115),
  kVaishnavaShravanaPutradaEkadashi       (4116),
  kShravanaPutradaEkadashiParana          (4117),
  kGaunaShravanaPutradaEkadashiParana     (4118),
  kVaishnavaShravanaPutradaEkadashiParana (4119),
  /**
   * The ISKCON name here differs from the Shravana Putrada run at 4114, as with
   * kISKCONPandavaNirjalaEkadashi and kISKCONSayanaEkadashi. Matching by name cannot link the two;
   * the x128 position does.
   */
  kISKCONPavitropanaEkadashi              (4128),

  kShravanaSankashtiChaturthi             (4159),

  kAjaEkadashi                            (4162),
  kGaunaAjaEkadashi                       (4163),
  kVaishnavaAjaEkadashi                   (4164),
  kAjaEkadashiParana                      (4165),
  kGaunaAjaEkadashiParana                 (4166),
  kVaishnavaAjaEkadashiParana             (4167),
  /**
   * 4176 relates to kAjaEkadashi at 4162 only by position, since its name differs.
   */
  kISKCONAnnadaEkadashi                   (4176),

  /**
   * Shravana's festival range runs from 4209 to 4224 with no gaps, then resumes at 4236. Codes
   * 4225 to 4235 are unused.
   */
  kHariyaliTeeja                          (4209),
  kNagaPanchami                           (4210),
  kKalkiJayanti                           (4211),
  kTulasidasaJayanti                      (4212),
  kVaraLakshmiVrata                       (4213),
  /**
   * kRakshaBandhana and kRakhi have distinct codes, 4214 and 4215. They are independent constants,
   * not aliases.
   */
  kRakshaBandhana                         (4214),
  kRakhi                                  (4215),
  kGayatriJayanti                         (4216),
  kKajariTeeja                            (4217),
  kBahulaChaturthi                        (4218),
  kBalaramaJayanti                        (4219),
  /**
   * kKrishnaJanmashtami (4220) and this Smarta variant (4221) begin three consecutive Janmashtami
   * variants ending at 4222. kJanmashtamiDahiHandi follows at 4223.
   */
  kKrishnaJanmashtami                     (4220),
  kKrishnaJanmashtamiSmarta               (4221),
  /**
   * This Janmashtami variant lives in the Shravana block at 4222. It is a different constant from
   * kISKCONKrishnaJanmashtami at 45216.
   */
  kKrishnaJanmashtamiISKCON               (4222),
  kJanmashtamiDahiHandi                   (4223),
  kPithoriVrata                           (4224),
  /**
   * 4236 resumes after the 11 unused codes from 4225 to 4235. kUpakarmaRigaveda and
   * kUpakarmaYajuraveda sit here, while kUpakarmaSamaveda is in Bhadrapada at 5241, so the three
   * Upakarma entries do not share a block.
   */
  kUpakarmaRigaveda                       (4236),
  kUpakarmaYajuraveda                     (4237),
  kGayatriJapama                          (4238),
  kNaraliPurnima                          (4239),
  kHayagreevaJayanti                      (4240),
  kSanskritDiwas                          (4241),
  /**
   * kGujaratiShravanaKrishnaNagaPanchami (4242) and kNagaPanchami (4210) are separate constants in
   * the same block.
   */
  kGujaratiShravanaKrishnaNagaPanchami    (4242),
  kGujaratiRandhanaChhath                 (4243),
  /**
   * 4244 is the highest Shravana code.
   */
  kGujaratiSitalaSatama                   (4244),


  /**
   * Bhadrapada uses block 5.
   */
  kParsvaEkadashi                         (5114),
  /**
   * 5115 / 1000 = 5 and 5115 % 1000 = 115, so this is the Bhadrapada block at the Gauna position.
   */
  kGaunaParsvaEkadashi                    (5115),
  kVaishnavaParsvaEkadashi                (5116),
  kParsvaEkadashiParana                   (5117),
  kGaunaParsvaEkadashiParana              (5118),
  kVaishnavaParsvaEkadashiParana          (5119),
  /**
   * This ISKCON spelling differs from kParsvaEkadashi. The two are linked only by the x114 and
   * x128 positions.
   */
  kISKCONParshvaEkadashi                  (5128),

  kBhadrapadaSankashtiChaturthi           (5159),

  kIndiraEkadashi                         (5162),
  kGaunaIndiraEkadashi                    (5163),
  kVaishnavaIndiraEkadashi                (5164),
  kIndiraEkadashiParana                   (5165),
  kGaunaIndiraEkadashiParana              (5166),
  kVaishnavaIndiraEkadashiParana          (5167),
  kISKCONIndiraEkadashi                   (5176),

  /**
   * Bhadrapada's festival range has one gap, at 5213. From 5214 it runs unbroken to 5252.
   */
  kVarahaJayanti                          (5209),
  kHaratalikaTeeja                        (5210),
  /**
   * kGaneshaChaturthi (5211), kMaghaGaneshaJayanti (10225) and kSimhaVinayakaChaturthi (17238) are
   * unrelated constants in three different blocks.
   */
  kGaneshaChaturthi                       (5211),
  kRishiPanchami                          (5212),
  kRadhaAshtami                           (5214),
  /**
   * kMahalakshmiVrataBegins (5215) and kMahalakshmiVrataEnds (5239) are 24 codes apart, with the
   * whole Mahalaya run between them.
   */
  kMahalakshmiVrataBegins                 (5215),
  kDurvaAshtami                           (5216),
  kVamanaJayanti                          (5217),
  /**
   * kGaneshaVisarjana (5218) is a separate constant from the day-numbered Visarjana entries at
   * 5246 to 5250.
   */
  kGaneshaVisarjana                       (5218),
  kAnantaChaturdashi                      (5219),
  kProshthapadiPurnima                    (5220),
  /**
   * The Mahalaya entries from 5221 to 5238 form one consecutive run of codes.
   */
  kMahalayaBegins                         (5221),
  /**
   * Counting from kMahalayaPratipada at 5222, each following lunar day adds one. For example,
   * kMahalayaAmavasya = 5222 + 14 = 5236.
   */
  kMahalayaPratipada                      (5222),
  kMahalayaDwitiya                        (5223),
  kMahalayaTritiya                        (5224),
  kMahalayaChaturthi                      (5225),
  kMahalayaPanchami                       (5226),
  kMahalayaShashthi                       (5227),
  kMahalayaSaptami                        (5228),
  kMahalayaAshtami                        (5229),
  kMahalayaNavami                         (5230),
  kMahalayaDashami                        (5231),
  kMahalayaEkadashi                       (5232),
  kMahalayaDwadashi                       (5233),
  kMahalayaTrayodashi                     (5234),
  kMahalayaChaturdashi                    (5235),
  kMahalayaAmavasya                       (5236),
  /**
   * The two Shraddha entries at 5237 and 5238 close the Mahalaya run, right after the Amavasya at
   * 5236.
   */
  kMahalayaBharaniShraddha                (5237),
  kMahalayaMaghaShraddha                  (5238),
  kMahalakshmiVrataEnds                   (5239),
  kJivitputrikaVrata                      (5240),
  /**
   * kUpakarmaSamaveda shares only its name prefix with the two Upakarma entries in Shravana. Its
   * code lies in block 5.
   */
  kUpakarmaSamaveda                       (5241),
  kKannadaGowriHabba                      (5242),
  kJyeshthaGauriAvahana                   (5243),
  kJyeshthaGauriPuja                      (5244),
  kJyeshthaGauriVisarjana                 (5245),
  /**
   * The day-numbered Visarjana entries take 5246 to 5250 for days one, two, three, five and seven.
   * The day cannot be read from the code: 5249 is day five, not day four.
   */
  kGaneshaVisarjanaFirstDay               (5246),
  kGaneshaVisarjanaSecondDay              (5247),
  kGaneshaVisarjanaThirdDay               (5248),
  kGaneshaVisarjanaFifthDay               (5249),
  kGaneshaVisarjanaSeventhDay             (5250),
  kAgastyaArghya                          (5251),
  /**
   * 5252 is the highest Bhadrapada code. kGandhiSamvataJayanti and kGandhiJayanti (25113) are
   * separate constants.
   */
  kGandhiSamvataJayanti                   (5252),



  /**
   * Ashwina uses block 6.
   */
  kPapankushaEkadashi                     (6114),
  /**
   * 6115 / 1000 = 6 and 6115 % 1000 = 115, so this is the Ashwina block at the Gauna position.
   */
  kGaunaPapankushaEkadashi                (6115),
  kVaishnavaPapankushaEkadashi            (6116),
  kPapankushaEkadashiParana               (6117),
  kGaunaPapankushaEkadashiParana          (6118),
  kVaishnavaPapankushaEkadashiParana      (6119),
  kISKCONPashankushaEkadashi              (6128),

  kAshwinaSankashtiChaturthi              (6159),

  kRamaEkadashi                           (6162),
  kGaunaRamaEkadashi                      (6163),
  kVaishnavaRamaEkadashi                  (6164),
  kRamaEkadashiParana                     (6165),
  kGaunaRamaEkadashiParana                (6166),
  kVaishnavaRamaEkadashiParana            (6167),
  /**
   * In declaration order, 6176 is followed by 6214 and 6215, not by 6209. Block 6 has no constant
   * at 6209.
   */
  kISKCONRamaEkadashi                     (6176),

  /**
   * These two constants are declared before kAshwinaNavratriBegins even though their codes, 6214
   * and 6215, are higher than 6210 to 6213. Ordinal order here does not follow code order.
   */
  kNavaratriSaraswatiAvahana              (6214),
  /**
   * Because both of these precede kAshwinaNavratriBegins in ordinal order, iterating values()
   * visits 6214 and 6215 before 6210.
   */
  kNavaratriSaraswatiPuja                 (6215),
  /**
   * This constant is declared after 6214 and 6215 but has a lower code, 6210. Sorting by
   * festivalCode and sorting by ordinal give different sequences in this block.
   */
  kAshwinaNavratriBegins                  (6210),
  /**
   * 6211 follows 6210 in both code order and declaration order. 6212 is unused.
   */
  kAshwinaGhatasthapana                   (6211),
  /**
   * 6213 falls between 6211 and the 6214 and 6215 pair declared earlier. Sorting by festivalCode
   * therefore gives 6210, 6211, 6213, 6214, 6215, 6218.
   */
  kUpangaLalitaPanchami                   (6213),
  /**
   * 6216 and 6217 are unused. 6218 starts an unbroken run that continues to 6245.
   */
  kAshwinaMahaAshtami                     (6218),
  kAshwinaSandhiPuja                      (6219),
  kAshwinaMahaNavami                      (6220),
  kAshwinaNavamiHoma                      (6221),
  /**
   * kAshwinaNavaratriParana is 6222, four above kAshwinaMahaAshtami at 6218.
   */
  kAshwinaNavaratriParana                 (6222),
  /**
   * The Durga Puja entries from 6223 to 6237 are interleaved with the two Navaratri Saraswati
   * entries at 6230 and 6231. A range test on 6223 to 6237 would include those two as well.
   */
  kDurgaPujaBilvaNimantrana               (6223),
  kDurgaPujaKalparambha                   (6224),
  kDurgaPujaAkalaBodhona                  (6225),
  kDurgaPujaAmantranaAdhivasa             (6226),
  kDurgaPujaNavapatrika                   (6227),
  kDurgaPujaKolabou                       (6228),
  kDurgaPujaKumariPuja                    (6229),
  kNavaratriSaraswatiBalidana             (6230),
  kNavaratriSaraswatiVisarjana            (6231),
  kDurgaPujaDurgashtami                   (6232),
  kDurgaPujaDurgaNavami                   (6233),
  kDurgaPujaAyudhaPuja                    (6234),
  kDurgaPujaBalidana                      (6235),
  kDurgaPujaSindooraUtsava                (6236),
  kDurgaPujaVisarjana                     (6237),
  /**
   * kVijayadashami (6238), kBengalVijayadashami (6240) and kDasaraMysoreVijayadashami (6258) are
   * three separate constants within one block.
   */
  kVijayadashami                          (6238),
  /**
   * kDussehra and kVijayadashami are separate constants with codes 6239 and 6238. Equality on one
   * never matches the other.
   */
  kDussehra                               (6239),
  kBengalVijayadashami                    (6240),
  /**
   * kBengalMahaNavami (6241), kAshwinaMahaNavami (6220) and kDasaraMysoreMahaNavami (6257) are
   * separate constants.
   */
  kBengalMahaNavami                       (6241),
  kBengalDurgaVisarjana                   (6242),
  kSouthSaraswatiPuja                     (6243),
  kSouthVidyarambhamaDay                  (6244),
  /**
   * kMadhvacharyaJayanti (6245) and kISKCONMadhvacharyaAppearance (45509) are separate constants
   * in different blocks.
   */
  kMadhvacharyaJayanti                    (6245),
  /**
   * The Mysore Dasara entries jump from 6245 to 6256. No constant uses 6246 to 6255.
   */
  kDasaraMysoreDasara                     (6256),
  kDasaraMysoreMahaNavami                 (6257),
  kDasaraMysoreVijayadashami              (6258),
  /**
   * 6259 to 6261 are unused. From kKojagaraVrata at 6262, codes rise by one with no gaps up to
   * 6285.
   */
  kKojagaraVrata                          (6262),
  kSharadaPurnima                         (6263),
  kBuddhaJayanti                          (6264),
  kValmikiJayanti                         (6265),
  kMeerabaiJayanti                        (6266),
  kKarwaChautha                           (6267),
  kAhoiAshtami                            (6268),
  kBrajaRadhaKundaSnana                   (6269),
  kGovatsaDwadashi                        (6270),
  kVasuBaras                              (6271),
  /**
   * kDhanaTrayodashi (6272) and kDhanateras (6273) are consecutive codes but separate constants.
   */
  kDhanaTrayodashi                        (6272),
  kDhanateras                             (6273),
  kDhanvantariPuja                        (6274),
  kYamaDeepam                             (6275),
  kKaliChaudasa                           (6276),
  kDeepavaliHanumanaPuja                  (6277),
  kNarakaChaturdashi                      (6278),
  kKedaraGauriVrata                       (6279),
  kTamilDeepavali                         (6280),
  kDeepavaliLakshmiPuja                   (6281),
  /**
   * kTamilDeepavali (6280), kDeepavaliLakshmiPuja (6281) and kDeepavali (6282) are three
   * constants. kVaranasiDevaDeepavali sits in Kartika at 7233.
   */
  kDeepavali                              (6282),
  kGujaratiDeepavaliChopadaPuja           (6283),
  kGujaratiDeepavaliSharadaPuja           (6284),
  kBengalKaliPuja                         (6285),
  /**
   * 6289 follows three unused codes, 6286 to 6288, and is the highest code in block 6.
   */
  kTeluguAtlaTadde                        (6289),



  /**
   * Kartika uses block 7.
   */
  kDevutthanaEkadashi                     (7114),
  /**
   * 7115 / 1000 = 7 and 7115 % 1000 = 115, so this is the Kartika block at the Gauna position.
   */
  kGaunaDevutthanaEkadashi                (7115),
  kVaishnavaDevutthanaEkadashi            (7116),
  kDevutthanaEkadashiParana               (7117),
  kGaunaDevutthanaEkadashiParana          (7118),
  kVaishnavaDevutthanaEkadashiParana      (7119),
  kISKCONUtthanaEkadashi                  (7128),

  /**
   * This constant is declared after kISKCONUtthanaEkadashi (7128) but has the lower code 7125.
   * Code order and ordinal order disagree here.
   */
  kKartikaPurnima                         (7125),
  /**
   * 7159 follows kKartikaPurnima in both code order and declaration order, so the mismatch is
   * limited to the 7125 and 7128 pair.
   */
  kKartikaSankashtiChaturthi              (7159),

  kUtpannaEkadashi                        (7162),
  kGaunaUtpannaEkadashi                   (7163),
  kVaishnavaUtpannaEkadashi               (7164),
  kUtpannaEkadashiParana                  (7165),
  kGaunaUtpannaEkadashiParana             (7166),
  kVaishnavaUtpannaEkadashiParana         (7167),
  kISKCONUtpannaEkadashi                  (7176),

  /**
   * Kartika's festival codes rise in declaration order from 7209 to 7239. The unused codes are
   * 7215, 7220, 7221, 7223 to 7225, 7229, 7231, 7232, 7234 and 7237.
   */
  kGovardhanaPuja                         (7209),
  kAnnakutaPuja                           (7210),
  kBaliPratipada                          (7211),
  kDeepavaliDyutaKrida                    (7212),
  kGujaratiNewYear                        (7213),
  /**
   * kDeepavaliBhaiyaDooja (7214) and kYamaDwitiya (7216) are separate constants two codes apart.
   * kHoliBhaiyaDooja at 11217 is a third, unrelated one.
   */
  kDeepavaliBhaiyaDooja                   (7214),
  kYamaDwitiya                            (7216),
  kLabhaPanchami                          (7217),
  kGopashtami                             (7218),
  kSkandaSooraSamharam                    (7219),
  kChhathPuja                             (7222),
  kKansaVadha                             (7226),
  kTulasiVivaha                           (7227),
  kAkshayaNavami                          (7228),
  kVaikunthaChaturdashi                   (7230),
  kVaranasiDevaDeepavali                  (7233),
  kGuruNanakJayanti                       (7235),
  kKalaBhairavaJayanti                    (7236),
  kJagaddhatriPuja                        (7238),
  /**
   * 7239 is the highest code in block 7.
   */
  kTeluguNagulaChavithi                   (7239),



  /**
   * Margashirsha uses block 8.
   */
  kMokshadaEkadashi                       (8114),
  /**
   * 8115 / 1000 = 8 and 8115 % 1000 = 115, so this is the Margashirsha block at the Gauna
   * position.
   */
  kGaunaMokshadaEkadashi                  (8115),
  kVaishnavaMokshadaEkadashi              (8116),
  kMokshadaEkadashiParana                 (8117),
  kGaunaMokshadaEkadashiParana            (8118),
  kVaishnavaMokshadaEkadashiParana        (8119),
  /**
   * Margashirsha has no Purnima constant. After 8128 the next code is the Sankashti entry at 8159.
   */
  kISKCONMokshadaEkadashi                 (8128),

  kMargashirshaSankashtiChaturthi         (8159),

  kSaphalaEkadashi                        (8162),
  kGaunaSaphalaEkadashi                   (8163),
  kVaishnavaSaphalaEkadashi               (8164),
  kSaphalaEkadashiParana                  (8165),
  kGaunaSaphalaEkadashiParana             (8166),
  kVaishnavaSaphalaEkadashiParana         (8167),
  kISKCONSaphalaEkadashi                  (8176),

  /**
   * Block 8's festival range runs from 8209 to 8216 with no gaps.
   */
  kRamaSitaVivahaPanchami                 (8209),
  kSubramanyaShashthi                     (8210),
  kChampaShashthi                         (8211),
  kGitaJayanti                            (8212),
  kDattatreyaJayanti                      (8213),
  kAnnapurnaJayanti                       (8214),
  kKannadaHanumanaJayanti                 (8215),
  kTamilHanumathJayanti                   (8216),



  /**
   * Pausha uses block 9.
   */
  kPaushaPutradaEkadashi                  (9114),
  /**
   * 9115 / 1000 = 9 and 9115 % 1000 = 115, so this is the Pausha block at the Gauna position.
   */
  kGaunaPaushaPutradaEkadashi             (9115),
  kVaishnavaPaushaPutradaEkadashi         (9116),
  kPaushaPutradaEkadashiParana            (9117),
  kGaunaPaushaPutradaEkadashiParana       (9118),
  kVaishnavaPaushaPutradaEkadashiParana   (9119),
  /**
   * kISKCONPutradaEkadashi (9128) shares a word with kShravanaPutradaEkadashi (4114) and
   * kPaushaPutradaEkadashi (9114). Only its code places it in block 9.
   */
  kISKCONPutradaEkadashi                  (9128),

  /**
   * This constant is declared after the ISKCON entry at 9128 but has code 9125, so it is out of
   * code order by position.
   */
  kPaushaPurnima                          (9125),

  /**
   * 9159 comes after kPaushaPurnima in both code order and declaration order.
   */
  kPaushaSankashtiChaturthi               (9159),

  kShattilaEkadashi                       (9162),
  kGaunaShattilaEkadashi                  (9163),
  kVaishnavaShattilaEkadashi              (9164),
  kShattilaEkadashiParana                 (9165),
  kGaunaShattilaEkadashiParana            (9166),
  kVaishnavaShattilaEkadashiParana        (9167),
  kISKCONShatTilaEkadashi                 (9176),

  /**
   * Block 9's festival range runs from 9209 to 9215 with no gaps.
   */
  kGuruGobindSinghJayanti                 (9209),
  kTailangaSwamiJayanti                   (9210),
  kShakambhariPurnima                     (9211),
  kSakataChautha                          (9212),
  /**
   * kSwamiVivekanandaJayantiSamvat (9213) and kSwamiVivekanandaJayanti (25119) are separate
   * constants, one in the Pausha block and one in the national-day block.
   */
  kSwamiVivekanandaJayantiSamvat          (9213),
  kMauniAmavasya                          (9214),
  kBanadaAshtami                          (9215),

  /**
   * Magha uses block 10.
   */
  kJayaEkadashi                           (10114),
  /**
   * From here block numbers take two digits. The block is code / 1000, not the leading digit:
   * 10115 starts with 1 but 10115 / 1000 = 10.
   */
  kGaunaJayaEkadashi                      (10115),
  kVaishnavaJayaEkadashi                  (10116),
  kJayaEkadashiParana                     (10117),
  kGaunaJayaEkadashiParana                (10118),
  kVaishnavaJayaEkadashiParana            (10119),
  kISKCONBhaimiEkadashi                   (10128),

  /**
   * This constant is declared after 10128 but has code 10125. The same mismatch between ordinal
   * and code occurs as in Kartika and Pausha.
   */
  kMaghaPurnima                           (10125),

  kMaghaSankashtiChaturthi                (10159),

  kVijayaEkadashi                         (10162),
  kGaunaVijayaEkadashi                    (10163),
  kVaishnavaVijayaEkadashi                (10164),
  kVijayaEkadashiParana                   (10165),
  kGaunaVijayaEkadashiParana              (10166),
  kVaishnavaVijayaEkadashiParana          (10167),
  kISKCONVijayaEkadashi                   (10176),

  /**
   * Magha's festival entries start at 10210, and 10209 is unused. 10210 % 1000 = 210 equals 3210 %
   * 1000, and the Navaratri roles here repeat Ashadha's remainders 212, 213, 214 and 216.
   */
  kMaghaGhatasthapana                     (10210),
  kMaghaMahaAshtami                       (10212),
  kMaghaSandhiPuja                        (10213),
  kMaghaMahaNavami                        (10214),
  kMaghaNavaratriParana                   (10216),
  /**
   * Unused codes 10217 and 10219 separate kMaghaNavaratriParana, kVasantaPanchami and
   * kRathaSaptami.
   */
  kVasantaPanchami                        (10218),
  kRathaSaptami                           (10220),
  kBhishmaAshtami                         (10221),
  kRavidasJayanti                         (10222),
  /**
   * 10223 is unused. kMahaShivaratri (10224) and kSawanaShivaratri (3223) are separate constants.
   */
  kMahaShivaratri                         (10224),
  kMaghaGaneshaJayanti                    (10225),
  kNarmadaJayanti                         (10226),
  kYashodaJayanti                         (10227),
  kShabariJayanti                         (10228),
  /**
   * 10229 is the highest Magha code.
   */
  kJanakiJayanti                          (10229),



  /**
   * Phalguna uses block 11, the last of the regular lunar blocks.
   */
  kAmalakiEkadashi                        (11114),
  /**
   * 11115 / 1000 = 11 and 11115 % 1000 = 115, so this is the Phalguna block at the Gauna position.
   */
  kGaunaAmalakiEkadashi                   (11115),
  kVaishnavaAmalakiEkadashi               (11116),
  kAmalakiEkadashiParana                  (11117),
  kGaunaAmalakiEkadashiParana             (11118),
  kVaishnavaAmalakiEkadashiParana         (11119),
  kISKCONAmalakiEkadashi                  (11128),

  /**
   * This constant is declared after 11128 but has code 11125, so it is out of code order by
   * position.
   */
  kPhalgunaPurnima                        (11125),
  kPhalgunaSankashtiChaturthi             (11159),

  kPapmochaniEkadashi                     (11162),
  kGaunaPapmochaniEkadashi                (11163),
  kVaishnavaPapmochaniEkadashi            (11164),
  kPapmochaniEkadashiParana               (11165),
  kGaunaPapmochaniEkadashiParana          (11166),
  kVaishnavaPapmochaniEkadashiParana      (11167),
  kISKCONPapamochaniEkadashi              (11176),

  /**
   * Phalguna's festival range from 11209 has two unused codes, 11216 and 11224.
   */
  kPhuleraDooja                           (11209),
  kRamakrishnaJayanti                     (11210),
  /**
   * kChhotiHoli (11211), kHolikaDahana (11212) and kHoli (11215) are separate constants.
   */
  kChhotiHoli                             (11211),
  kHolikaDahana                           (11212),
  kVasantaPurnima                         (11213),
  /**
   * kChaitanyaMahaprabhuJayanti (11214) and kISKCONChaitanyaMahaprabhuAppearance (45209) are
   * separate constants.
   */
  kChaitanyaMahaprabhuJayanti             (11214),
  kHoli                                   (11215),
  kHoliBhaiyaDooja                        (11217),
  kHoliBhatraDwitiya                      (11218),
  /**
   * kChhatrapatiShivajiJayanti (11219) and kShivajiJayanti (25123) are separate constants in
   * different blocks.
   */
  kChhatrapatiShivajiJayanti              (11219),
  kRangaPanchami                          (11220),
  kSheetalaSaptami                        (11221),
  /**
   * kSheetalaAshtami (11222) and kBasoda (11223) are consecutive codes but separate constants.
   */
  kSheetalaAshtami                        (11222),
  kBasoda                                 (11223),
  /**
   * 11225 is the highest code in the regular lunar blocks. Block 12 begins at 12114.
   */
  kLakshmiJayanti                         (11225),



  /**
   * Block 12 holds the leaped months. They are packed into one thousand-range at 50 codes apart,
   * starting with Chaitra at 12114. For example, leaped Ashwina, the seventh month, starts at
   * 12114 + 6 * 50 = 12414, and leaped Phalguna starts at 12114 + 11 * 50 = 12664.
   */
  kLeapedChaitraShuklaEkadashi                  (12114),
  /**
   * Within a leaped month, the first ekadashi run takes offsets +0 to +5 in the same plain, Gauna,
   * Vaishnava, Parana order as the regular blocks. Here "Gauna" and "Vaishnava" come after the
   * paksha in the name, not before it.
   */
  kLeapedChaitraShuklaGaunaEkadashi             (12115),
  /**
   * 12116 = 12114 + 2, the Vaishnava position, matching 116 in the regular layout.
   */
  kLeapedChaitraShuklaVaishnavaEkadashi         (12116),
  kLeapedChaitraShuklaEkadashiParana            (12117),
  kLeapedChaitraShuklaGaunaEkadashiParana       (12118),
  /**
   * 12119 = 12114 + 5 closes the first leaped run. Codes 12120 to 12127 are unused.
   */
  kLeapedChaitraShuklaVaishnavaEkadashiParana   (12119),
  /**
   * Within a leaped month, the ISKCON Padmini entry sits at +14 from the start of that month, for
   * example 12114 + 14 = 12128.
   */
  kISKCONChaitraPadminiEkadashi                 (12128),

  /**
   * Within a leaped month, the Sankashti Chaturthi sits at +20, for example 12114 + 20 = 12134.
   * This differs from the x159 position used in the regular blocks.
   */
  kLeapedChaitraSankashtiChaturthi              (12134),

  /**
   * The second ekadashi run of a leaped month takes offsets +23 to +28, for example 12137 to
   * 12142.
   */
  kLeapedChaitraKrishnaEkadashi                 (12137),
  /**
   * 12138 = 12137 + 1. In the second leaped run, as in the first, the Gauna day sits one above the
   * plain day.
   */
  kLeapedChaitraKrishnaGaunaEkadashi            (12138),
  kLeapedChaitraKrishnaVaishnavaEkadashi        (12139),
  kLeapedChaitraKrishnaEkadashiParana           (12140),
  kLeapedChaitraKrishnaGaunaEkadashiParana      (12141),
  /**
   * 12142 = 12114 + 28. The next code in this leaped month is the ISKCON Parama entry at +38.
   */
  kLeapedChaitraKrishnaVaishnavaEkadashiParana  (12142),
  /**
   * The ISKCON Parama entry sits at +38, for example 12114 + 38 = 12152. The next leaped month
   * starts 12 codes later at +50.
   */
  kISKCONChaitraParamaEkadashi                  (12152),


  /**
   * Leaped Vaishakha starts at 12114 + 50 = 12164, and all its offsets follow the leaped Chaitra
   * pattern.
   */
  kLeapedVaishakhaShuklaEkadashi                  (12164),
  /**
   * To recover a leaped month index, subtract 12114 and divide by 50. For example, (12165 - 12114)
   * / 50 = 1, which is Vaishakha, and the remainder 1 is the Gauna offset.
   */
  kLeapedVaishakhaShuklaGaunaEkadashi             (12165),
  kLeapedVaishakhaShuklaVaishnavaEkadashi         (12166),
  kLeapedVaishakhaShuklaEkadashiParana            (12167),
  kLeapedVaishakhaShuklaGaunaEkadashiParana       (12168),
  kLeapedVaishakhaShuklaVaishnavaEkadashiParana   (12169),
  /**
   * 12178 = 12164 + 14, the Padmini position for leaped Vaishakha.
   */
  kISKCONVaishakhaPadminiEkadashi                 (12178),

  /**
   * 12184 = 12164 + 20, the leaped Sankashti position.
   */
  kLeapedVaishakhaSankashtiChaturthi              (12184),

  /**
   * 12187 = 12164 + 23 starts the second leaped run.
   */
  kLeapedVaishakhaKrishnaEkadashi                 (12187),
  kLeapedVaishakhaKrishnaGaunaEkadashi            (12188),
  kLeapedVaishakhaKrishnaVaishnavaEkadashi        (12189),
  kLeapedVaishakhaKrishnaEkadashiParana           (12190),
  kLeapedVaishakhaKrishnaGaunaEkadashiParana      (12191),
  kLeapedVaishakhaKrishnaVaishnavaEkadashiParana  (12192),
  /**
   * (12202 - 12114) / 50 = 1 with remainder 38. The +38 offset therefore still falls inside the
   * month's 50-code window.
   */
  kISKCONVaishakhaParamaEkadashi                  (12202),


  /**
   * 12214 = 12114 + 2 * 50 starts leaped Jyeshtha. Its remainder, 12214 % 1000 = 214, shows that
   * the regular x114 rule does not hold inside block 12.
   */
  kLeapedJyeshthaShuklaEkadashi                  (12214),
  kLeapedJyeshthaShuklaGaunaEkadashi             (12215),
  kLeapedJyeshthaShuklaVaishnavaEkadashi         (12216),
  kLeapedJyeshthaShuklaEkadashiParana            (12217),
  kLeapedJyeshthaShuklaGaunaEkadashiParana       (12218),
  kLeapedJyeshthaShuklaVaishnavaEkadashiParana   (12219),
  /**
   * 12228 = 12214 + 14, the leaped Padmini position.
   */
  kISKCONJyeshthaPadminiEkadashi                 (12228),

  /**
   * 12234 = 12214 + 20.
   */
  kLeapedJyeshthaSankashtiChaturthi              (12234),

  kLeapedJyeshthaKrishnaEkadashi                 (12237),
  kLeapedJyeshthaKrishnaGaunaEkadashi            (12238),
  kLeapedJyeshthaKrishnaVaishnavaEkadashi        (12239),
  kLeapedJyeshthaKrishnaEkadashiParana           (12240),
  kLeapedJyeshthaKrishnaGaunaEkadashiParana      (12241),
  kLeapedJyeshthaKrishnaVaishnavaEkadashiParana  (12242),
  /**
   * 12252 = 12214 + 38, the last leaped Jyeshtha entry.
   */
  kISKCONJyeshthaParamaEkadashi                  (12252),

  /**
   * 12264 = 12114 + 3 * 50 starts leaped Ashadha.
   */
  kLeapedAshadhaShuklaEkadashi                  (12264),
  kLeapedAshadhaShuklaGaunaEkadashi             (12265),
  kLeapedAshadhaShuklaVaishnavaEkadashi         (12266),
  kLeapedAshadhaShuklaEkadashiParana            (12267),
  kLeapedAshadhaShuklaGaunaEkadashiParana       (12268),
  kLeapedAshadhaShuklaVaishnavaEkadashiParana   (12269),
  /**
   * 12278 = 12264 + 14, and the Sankashti entry below is 12264 + 20 = 12284.
   */
  kISKCONAshadhaPadminiEkadashi                 (12278),

  kLeapedAshadhaSankashtiChaturthi              (12284),

  kLeapedAshadhaKrishnaEkadashi                 (12287),
  kLeapedAshadhaKrishnaGaunaEkadashi            (12288),
  kLeapedAshadhaKrishnaVaishnavaEkadashi        (12289),
  kLeapedAshadhaKrishnaEkadashiParana           (12290),
  kLeapedAshadhaKrishnaGaunaEkadashiParana      (12291),
  kLeapedAshadhaKrishnaVaishnavaEkadashiParana  (12292),
  /**
   * (12302 - 12114) / 50 = 3 remainder 38. Code / 1000 is still 12 even though the leaped months
   * cross into the 12300s.
   */
  kISKCONAshadhaParamaEkadashi                  (12302),

  /**
   * 12314 = 12114 + 4 * 50 starts leaped Shravana.
   */
  kLeapedShravanaShuklaEkadashi                  (12314),
  kLeapedShravanaShuklaGaunaEkadashi             (12315),
  kLeapedShravanaShuklaVaishnavaEkadashi         (12316),
  kLeapedShravanaShuklaEkadashiParana            (12317),
  kLeapedShravanaShuklaGaunaEkadashiParana       (12318),
  kLeapedShravanaShuklaVaishnavaEkadashiParana   (12319),
  kISKCONShravanaPadminiEkadashi                 (12328),

  kLeapedShravanaSankashtiChaturthi              (12334),

  kLeapedShravanaKrishnaEkadashi                 (12337),
  kLeapedShravanaKrishnaGaunaEkadashi            (12338),
  kLeapedShravanaKrishnaVaishnavaEkadashi        (12339),
  kLeapedShravanaKrishnaEkadashiParana           (12340),
  kLeapedShravanaKrishnaGaunaEkadashiParana      (12341),
  kLeapedShravanaKrishnaVaishnavaEkadashiParana  (12342),
  kISKCONShravanaParamaEkadashi                  (12352),

  /**
   * 12364 = 12114 + 5 * 50 starts leaped Bhadrapada.
   */
  kLeapedBhadrapadaShuklaEkadashi                  (12364),
  kLeapedBhadrapadaShuklaGaunaEkadashi             (12365),
  kLeapedBhadrapadaShuklaVaishnavaEkadashi         (12366),
  kLeapedBhadrapadaShuklaEkadashiParana            (12367),
  kLeapedBhadrapadaShuklaGaunaEkadashiParana       (12368),
  kLeapedBhadrapadaShuklaVaishnavaEkadashiParana   (12369),
  kISKCONBhadrapadaPadminiEkadashi                 (12378),

  kLeapedBhadrapadaSankashtiChaturthi              (12384),

  kLeapedBhadrapadaKrishnaEkadashi                 (12387),
  kLeapedBhadrapadaKrishnaGaunaEkadashi            (12388),
  kLeapedBhadrapadaKrishnaVaishnavaEkadashi        (12389),
  kLeapedBhadrapadaKrishnaEkadashiParana           (12390),
  kLeapedBhadrapadaKrishnaGaunaEkadashiParana      (12391),
  kLeapedBhadrapadaKrishnaVaishnavaEkadashiParana  (12392),
  kISKCONBhadrapadaParamaEkadashi                  (12402),

  kLeapedAshwinaShuklaEkadashi                  (12414),
  kLeapedAshwinaShuklaGaunaEkadashi             (12415),
  kLeapedAshwinaShuklaVaishnavaEkadashi         (12416),
  kLeapedAshwinaShuklaEkadashiParana            (12417),
  kLeapedAshwinaShuklaGaunaEkadashiParana       (12418),
  kLeapedAshwinaShuklaVaishnavaEkadashiParana   (12419),
  kISKCONAshwinaPadminiEkadashi                 (12428),

  /**
   * 12434 = 12414 + 20, the Sankashti entry of leaped Ashwina.
   */
  kLeapedAshwinaSankashtiChaturthi              (12434),

  kLeapedAshwinaKrishnaEkadashi                 (12437),
  kLeapedAshwinaKrishnaGaunaEkadashi            (12438),
  kLeapedAshwinaKrishnaVaishnavaEkadashi        (12439),
  kLeapedAshwinaKrishnaEkadashiParana           (12440),
  kLeapedAshwinaKrishnaGaunaEkadashiParana      (12441),
  kLeapedAshwinaKrishnaVaishnavaEkadashiParana  (12442),
  kISKCONAshwinaParamaEkadashi                  (12452),

  /**
   * 12464 = 12114 + 7 * 50 starts leaped Kartika.
   */
  kLeapedKartikaShuklaEkadashi                  (12464),
  kLeapedKartikaShuklaGaunaEkadashi             (12465),
  kLeapedKartikaShuklaVaishnavaEkadashi         (12466),
  kLeapedKartikaShuklaEkadashiParana            (12467),
  kLeapedKartikaShuklaGaunaEkadashiParana       (12468),
  kLeapedKartikaShuklaVaishnavaEkadashiParana   (12469),
  kISKCONKartikaPadminiEkadashi                 (12478),

  kLeapedKartikaSankashtiChaturthi              (12484),

  kLeapedKartikaKrishnaEkadashi                 (12487),
  kLeapedKartikaKrishnaGaunaEkadashi            (12488),
  kLeapedKartikaKrishnaVaishnavaEkadashi        (12489),
  kLeapedKartikaKrishnaEkadashiParana           (12490),
  kLeapedKartikaKrishnaGaunaEkadashiParana      (12491),
  kLeapedKartikaKrishnaVaishnavaEkadashiParana  (12492),
  kISKCONKartikaParamaEkadashi                  (12502),

  /**
   * 12514 = 12114 + 8 * 50 starts leaped Margashirsha.
   */
  kLeapedMargashirshaShuklaEkadashi                  (12514),
  kLeapedMargashirshaShuklaGaunaEkadashi             (12515),
  kLeapedMargashirshaShuklaVaishnavaEkadashi         (12516),
  kLeapedMargashirshaShuklaEkadashiParana            (12517),
  kLeapedMargashirshaShuklaGaunaEkadashiParana       (12518),
  kLeapedMargashirshaShuklaVaishnavaEkadashiParana   (12519),
  kISKCONMargashirshaPadminiEkadashi                 (12528),

  kLeapedMargashirshaSankashtiChaturthi              (12534),

  kLeapedMargashirshaKrishnaEkadashi                 (12537),
  kLeapedMargashirshaKrishnaGaunaEkadashi            (12538),
  kLeapedMargashirshaKrishnaVaishnavaEkadashi        (12539),
  kLeapedMargashirshaKrishnaEkadashiParana           (12540),
  kLeapedMargashirshaKrishnaGaunaEkadashiParana      (12541),
  kLeapedMargashirshaKrishnaVaishnavaEkadashiParana  (12542),
  kISKCONMargashirshaParamaEkadashi                  (12552),

  /**
   * 12564 = 12114 + 9 * 50 starts leaped Pausha.
   */
  kLeapedPaushaShuklaEkadashi                  (12564),
  kLeapedPaushaShuklaGaunaEkadashi             (12565),
  kLeapedPaushaShuklaVaishnavaEkadashi         (12566),
  kLeapedPaushaShuklaEkadashiParana            (12567),
  kLeapedPaushaShuklaGaunaEkadashiParana       (12568),
  kLeapedPaushaShuklaVaishnavaEkadashiParana   (12569),
  kISKCONPaushaPadminiEkadashi                 (12578),

  kLeapedPaushaSankashtiChaturthi              (12584),

  kLeapedPaushaKrishnaEkadashi                 (12587),
  kLeapedPaushaKrishnaGaunaEkadashi            (12588),
  kLeapedPaushaKrishnaVaishnavaEkadashi        (12589),
  kLeapedPaushaKrishnaEkadashiParana           (12590),
  kLeapedPaushaKrishnaGaunaEkadashiParana      (12591),
  kLeapedPaushaKrishnaVaishnavaEkadashiParana  (12592),
  kISKCONPaushaParamaEkadashi                  (12602),

  /**
   * 12614 = 12114 + 10 * 50 starts leaped Magha.
   */
  kLeapedMaghaShuklaEkadashi                  (12614),
  kLeapedMaghaShuklaGaunaEkadashi             (12615),
  kLeapedMaghaShuklaVaishnavaEkadashi         (12616),
  kLeapedMaghaShuklaEkadashiParana            (12617),
  kLeapedMaghaShuklaGaunaEkadashiParana       (12618),
  kLeapedMaghaShuklaVaishnavaEkadashiParana   (12619),
  kISKCONMaghaPadminiEkadashi                 (12628),

  kLeapedMaghaSankashtiChaturthi              (12634),

  kLeapedMaghaKrishnaEkadashi                 (12637),
  kLeapedMaghaKrishnaGaunaEkadashi            (12638),
  kLeapedMaghaKrishnaVaishnavaEkadashi        (12639),
  kLeapedMaghaKrishnaEkadashiParana           (12640),
  kLeapedMaghaKrishnaGaunaEkadashiParana      (12641),
  kLeapedMaghaKrishnaVaishnavaEkadashiParana  (12642),
  /**
   * Codes 12653 to 12663 are unused, as are the 11 codes after each leaped month's Parama entry.
   * Leaped Phalguna begins at 12664.
   */
  kISKCONMaghaParamaEkadashi                  (12652),


  /**
   * Leaped Phalguna ends at 12702, which is the highest code in block 12.
   */
  kLeapedPhalgunaShuklaEkadashi                  (12664),
  kLeapedPhalgunaShuklaGaunaEkadashi             (12665),
  kLeapedPhalgunaShuklaVaishnavaEkadashi         (12666),
  kLeapedPhalgunaShuklaEkadashiParana            (12667),
  kLeapedPhalgunaShuklaGaunaEkadashiParana       (12668),
  kLeapedPhalgunaShuklaVaishnavaEkadashiParana   (12669),
  kISKCONPhalgunaPadminiEkadashi                 (12678),

  /**
   * 12684 = 12664 + 20.
   */
  kLeapedPhalgunaSankashtiChaturthi              (12684),

  kLeapedPhalgunaKrishnaEkadashi                 (12687),
  kLeapedPhalgunaKrishnaGaunaEkadashi            (12688),
  kLeapedPhalgunaKrishnaVaishnavaEkadashi        (12689),
  kLeapedPhalgunaKrishnaEkadashiParana           (12690),
  kLeapedPhalgunaKrishnaGaunaEkadashiParana      (12691),
  kLeapedPhalgunaKrishnaVaishnavaEkadashiParana  (12692),
  /**
   * (12702 - 12114) / 50 = 11 remainder 38, the last month index and the Parama offset. Codes
   * 12703 to 13107 are unused.
   */
  kISKCONPhalgunaParamaEkadashi                  (12702),

  /**
   * Blocks 13 to 24 follow the solar months, one block each, from Mesha at 13108 to Meena at
   * 24108. The Sankranti of each sits at x108, and other entries in the block start at x209.
   */
  kMeshaSankranti                         (13108),
  /**
   * 13209 % 1000 = 209, so the solar blocks reuse the x209 festival start of the lunar blocks. The
   * Sankranti takes x108, a position no lunar block uses.
   */
  kSolarNewYear                           (13209),
  /**
   * 13210 is unused. The remaining Mesha festival codes run from 13211 to 13218.
   */
  kChitraPournami                         (13211),
  kPuthandu                               (13212),
  kVishuKani                              (13213),
  kRamanujaJayanti                        (13214),
  kThrissurPooram                         (13215),
  /**
   * kRabindranathTagoreJayantiBengal (13216) and kRabindranathTagoreJayanti (25118) are separate
   * constants.
   */
  kRabindranathTagoreJayantiBengal        (13216),
  kPohelaBoishakha                        (13217),
  kOriyaNewYearPanaSankranti              (13218),
  /**
   * Each Sankranti is 1000 above the one before it, so kMeenaSankranti = 13108 + 11 * 1000 =
   * 24108.
   */
  kVrishabhaSankranti                     (14108),
  /**
   * 14209 is unused. This is the only Vrishabha festival.
   */
  kVaikasiVisakam                         (14210),
  /**
   * Block 15 holds only its Sankranti.
   */
  kMithunaSankranti                       (15108),
  kKarkaSankranti                         (16108),
  /**
   * 16210 is unused, between the two Karka festivals.
   */
  kAadiAmavasai                           (16209),
  kAadiPerukku                            (16211),
  kSimhaSankranti                         (17108),
  kVishwakarmaPuja                        (17209),
  /**
   * kThiruvonamOnam (17219) and kOnam (17232) are separate constants 13 codes apart.
   */
  kThiruvonamOnam                         (17219),
  kOnam                                   (17232),
  kAshtamiRohini                          (17236),
  kMalayalamNewYear                       (17237),
  kSimhaVinayakaChaturthi                 (17238),
  kKanyaSankranti                         (18108),
  /**
   * Blocks 18 and 19 each hold only their Sankranti.
   */
  kTulaSankranti                          (19108),
  kVrishchikaSankranti                    (20108),
  /**
   * The Guruvayur ekadashi run uses offsets x110 to x115 inside the Vrishchika block. Its six
   * entries follow the same plain, Gauna, Vaishnava, Parana order but start 4 lower than the x114
   * used in the lunar blocks.
   */
  kGuruvayurEkadashi                      (20110),
  kGaunaGuruvayurEkadashi                 (20111),
  kVaishnavaGuruvayurEkadashi             (20112),
  kGuruvayurEkadashiParana                (20113),
  /**
   * 20114 % 1000 = 114, the same remainder as a lunar first ekadashi. The remainder alone does not
   * identify the role; the block from code / 1000 is needed as well.
   */
  kGaunaGuruvayurEkadashiParana           (20114),
  kVaishnavaGuruvayurEkadashiParana       (20115),
  /**
   * The Vrishchika festivals are at 20209 and 20211, and 20210 is unused.
   */
  kKarthikaiDeepam                        (20209),
  kMandalaPoojaBegins                     (20211),
  kDhanuSankranti                         (21108),
  /**
   * The Vaikuntha ekadashi run uses x110 to x115 inside the Dhanu block, with the same layout as
   * the Guruvayur run.
   */
  kVaikunthaEkadashi                      (21110),
  kGaunaVaikunthaEkadashi                 (21111),
  kVaishnavaVaikunthaEkadashi             (21112),
  kVaikunthaEkadashiParana                (21113),
  /**
   * 21114 has the same remainder overlap with the lunar x114 slot as 20114.
   */
  kGaunaVaikunthaEkadashiParana           (21114),
  kVaishnavaVaikunthaEkadashiParana       (21115),
  kArudraDarshanam                        (21209),
  /**
   * kMandalaPooja (21210) and kMandalaPoojaBegins (20211) are separate constants in adjacent
   * blocks.
   */
  kMandalaPooja                           (21210),
  kMakaraSankranti                        (22108),
  /**
   * Block 22's festivals run from 22209 to 22214, skip 22215, then continue to 22222.
   */
  kBhogiPandigai                          (22209),
  kThaiPongal                             (22210),
  kMattuPongal                            (22211),
  kKaanumPongal                           (22212),
  /**
   * kUttarayana (22213) and kMakaraSankranti (22108) are separate constants in the same block.
   */
  kUttarayana                             (22213),
  kMakaravilakku                          (22214),
  kMaghaBihu                              (22216),
  kPeddaPanduga                           (22217),
  kKanumaPanduga                          (22218),
  kMukkanuma                              (22219),
  kMaghi                                  (22220),
  kThaiAmavasai                           (22221),
  kThaiPoosam                             (22222),
  /**
   * The Kumbha block holds two festivals after its Sankranti, at 23209 and 23210.
   */
  kKumbhaSankranti                        (23108),
  kMasiMagam                              (23209),
  kAttukalPongal                          (23210),
  kMeenaSankranti                         (24108),
  kKaradaiyanNombu                        (24209),
  /**
   * 24210 is the highest code in the solar blocks. The next constant starts block 25.
   */
  kPanguniUthiram                         (24210),


  /**
   * Block 25 holds the national days. Its codes start at 25109 and skip 25110, 25111 and 25117.
   */
  kRepublicDay                            (25109),
  /**
   * 25112 follows 25109 after two unused codes.
   */
  kIndependenceDay                        (25112),
  kGandhiJayanti                          (25113),
  kAmbedkarJayanti                        (25114),
  kNehruJayanti                           (25115),
  kSubhasChandraBoseJayanti               (25116),
  /**
   * 25117 is unused, so this entry at 25118 does not directly follow kSubhasChandraBoseJayanti at
   * 25116.
   */
  kRabindranathTagoreJayanti              (25118),
  kSwamiVivekanandaJayanti                (25119),
  kVisvesvarayaJayanti                    (25120),
  kShaheedDiwas                           (25121),
  kGandhiPunyatithi                       (25122),
  /**
   * 25123 is the highest national-day code.
   */
  kShivajiJayanti                         (25123),


  /**
   * Block 26 holds the solstices and equinoxes.
   */
  kWinterSolstice                         (26109),
  /**
   * Block 26 runs from 26109 to 26112 with no gaps. Blocks 25, 33, 34, 37 and 38 also start at
   * x109.
   */
  kSummerSolstice                         (26110),
  kVernalEquinox                          (26111),
  kAutumnalEquinox                        (26112),

  /**
   * Block 33 holds the Islamic entries. Blocks 27 to 32 have no constants in this enum.
   */
  kIslamicAlHijra                         (33109),
  /**
   * kIslamicAlHijra (33109) and kIslamicIslamicNewYear (33110) are separate constants.
   */
  kIslamicIslamicNewYear                  (33110),
  kIslamicDayOfAshura                     (33111),
  kIslamicMuharrama                       (33112),
  kIslamicMiladUnNabi                     (33113),
  kIslamicIdEMilada                       (33114),
  kIslamicHazarataAli                     (33115),
  kIslamicJamataUlVida                    (33116),
  kIslamicEidAlFitr                       (33117),
  kIslamicRamadana                        (33118),
  /**
   * kIslamicEidAlAdha (33119) and kIslamicBakaraId (33120) are adjacent but separate constants.
   * The Islamic block runs from 33109 to 33120 with no gaps.
   */
  kIslamicEidAlAdha                       (33119),
  kIslamicBakaraId                        (33120),

  /**
   * Block 34 holds these two entries.
   */
  kLohri                                  (34109),
  /**
   * Blocks 35 and 36 have no constants. The next block used is 37.
   */
  kBaisakhi                               (34110),

  /**
   * Block 37 holds the Christian and English New Year entries.
   */
  kEaster                                 (37109),
  kGoodFriday                             (37110),
  /**
   * Block 37 runs from 37109 to 37112 with no gaps.
   */
  kEnglishNewYear                         (37111),
  kMerryChristmas                         (37112),

  /**
   * Block 38 holds the observance days. 38125 is not used.
   */
  kLaughterDay                            (38109),
  kMotherDay                              (38110),
  kFatherDay                              (38111),
  kFriendshipDay                          (38112),
  kValentineDay                           (38113),
  /**
   * kNationalYouthDay (38114) and kSwamiVivekanandaJayanti (25119) are separate constants. Its
   * remainder 114 also matches the lunar first-ekadashi position, but the block differs.
   */
  kNationalYouthDay                       (38114),
  kWorldEarthDay                          (38115),
  kWomenDay                               (38116),
  kLabourDay                              (38117),
  kYogaDay                                (38118),
  kTeacherDay                             (38119),
  kHindiDiwas                             (38120),
  kChildrenDay                            (38121),
  kWorldAIDSDay                           (38122),
  kNoTobaccoDay                           (38123),
  kEngineersDay                           (38124),
  kWorldCancerDay                         (38126),
  /**
   * 38127 is the highest observance-day code.
   */
  kWorldEnvironmentDay                    (38127),

  /**
   * Block 45 holds the ISKCON entries in several sub-ranges: 45209 to 45218, a few scattered codes
   * in the 453xx range, 45509 to 45518, 45609 to 45684, and 45710 on its own.
   */
  kISKCONChaitanyaMahaprabhuAppearance    (45209),
  /**
   * kISKCONBalaramaAppearance (45210) and kBalaramaJayanti (4219) are separate constants.
   */
  kISKCONBalaramaAppearance               (45210),
  kISKCONNityanandaPrabhuAppearance       (45211),
  kISKCONNarasimhaChaturdashi             (45212),
  kISKCONRadhashtami                      (45213),
  /**
   * kISKCONRamaNavami (45214) and kRamaNavamiVaishnava (230) are separate constants.
   */
  kISKCONRamaNavami                       (45214),
  kISKCONAdvaitaAcharyaAppearance         (45215),
  kISKCONKrishnaJanmashtami               (45216),
  /**
   * kISKCONVamanaDvadashi (45217) shares its remainder 217 with kVamanaJayanti (5217), but their
   * blocks are 45 and 5.
   */
  kISKCONVamanaDvadashi                   (45217),
  /**
   * 45218 ends the first ISKCON sub-range. The next code, 45320, starts the scattered 453xx
   * entries.
   */
  kISKCONVarahaDvadashi                   (45218),
  /**
   * kISKCONGovardhanaPuja (45320) and kGovardhanaPuja (7209) are separate constants.
   */
  kISKCONGovardhanaPuja                   (45320),
  kISKCONNandotsava                       (45330),
  kISKCONShriRadhaRamanaDevajiAppearance  (45346),
  /**
   * 45348 is the last of the 453xx entries.
   */
  kISKCONSitaDeviAppearance               (45348),
  /**
   * 45509 starts a run of ten consecutive codes ending at 45518.
   */
  kISKCONMadhvacharyaAppearance           (45509),
  kISKCONVamshidasaBabajiDisappearance    (45510),
  /**
   * Here an Appearance entry and its Disappearance entry take consecutive codes, 45511 and 45512,
   * with Appearance first. One pair below reverses that order.
   */
  kISKCONBhaktisiddhantaSarasvatiAppearance       (45511),
  kISKCONBhaktisiddhantaSarasvatiDisappearance    (45512),
  kISKCONBhaktivinodaThakuraAppearance            (45513),
  kISKCONBhaktivinodaThakuraDisappearance         (45514),
  kISKCONGauraKishoraDasaBabajiDisappearance      (45515),
  kISKCONJagannathaDasaBabajiDisappearance        (45516),
  kISKCONPrabhupadaAppearance                     (45517),
  kISKCONPrabhupadaDisappearance                  (45518),
  /**
   * 45609 starts the longest unbroken run in the enum: 76 codes, ending at 45684.
   */
  kISKCONAbhiramaThakuraDisappearance             (45609),
  kISKCONBaladevaVidyabhushanaDisappearance       (45610),
  kISKCONBhugarbhaGoswamiDisappearance            (45611),
  kISKCONDevanandaPanditaDisappearance            (45612),
  kISKCONDhananjayaPanditaDisappearance           (45613),
  kISKCONGadadharaDasaGoswamiDisappearance        (45614),
  /**
   * 45615 and 45616 are the Appearance and Disappearance entries for one name.
   */
  kISKCONGadadharaPanditaAppearance               (45615),
  kISKCONGadadharaPanditaDisappearance            (45616),
  kISKCONGauridasaPanditaDisappearance            (45617),
  kISKCONGovindaGhoshDisappearance                (45618),
  kISKCONIshvaraPuriDisappearance                 (45619),
  kISKCONJagadishaPanditaAppearance               (45620),
  kISKCONJagadishaPanditaDisappearance            (45621),
  kISKCONJayadevaGoswamiDisappearance             (45622),
  kISKCONKaliyaKrishnadasaDisappearance           (45623),
  kISKCONKashishvaraPanditaDisappearance          (45624),
  kISKCONLochanaDasaThakuraAppearance             (45625),
  kISKCONLochanaDasaThakuraDisappearance          (45626),
  kISKCONMadhavendraPuriAppearance                (45627),
  kISKCONMadhavendraPuriDisappearance             (45628),
  kISKCONMadhuPanditaDisappearance                (45629),
  /**
   * kISKCONMadhvacharyaDisappearance (45630) sits in a different sub-range from
   * kISKCONMadhvacharyaAppearance (45509).
   */
  kISKCONMadhvacharyaDisappearance                (45630),
  kISKCONMaheshaPanditaDisappearance              (45631),
  kISKCONMukundaDattaDisappearance                (45632),
  kISKCONMurariGuptaDisappearance                 (45633),
  kISKCONNarahariSarakaraThakuraDisappearance     (45634),
  kISKCONNimbarkacharyaAppearance                 (45635),
  kISKCONParameshvariDasaThakuraDisappearance     (45636),
  kISKCONPundarikaVidyanidhiAppearance            (45637),
  kISKCONPurushottamaDasaThakuraDisappearance     (45638),
  /**
   * Here Disappearance (45638) comes before Appearance (45639). Every other Appearance and
   * Disappearance pair in this block puts Appearance first.
   */
  kISKCONPurushottamaDasaThakuraAppearance        (45639),
  kISKCONRaghunandanaThakuraAppearance            (45640),
  kISKCONRaghunandanaThakuraDisappearance         (45641),
  kISKCONRamachandraKavirajaDisappearance         (45642),
  kISKCONRamanandaRayaDisappearance               (45643),
  /**
   * kISKCONRamanujacharyaAppearance (45644) and kRamanujaJayanti (13214) are separate constants.
   */
  kISKCONRamanujacharyaAppearance                 (45644),
  kISKCONRamanujacharyaDisappearance              (45645),
  kISKCONRasikanandaAppearance                    (45646),
  kISKCONRasikanandaDisappearance                 (45647),
  kISKCONSharangaThakuraDisappearance             (45648),
  kISKCONShivanandaSenaDisappearance              (45649),
  kISKCONShridharaPanditaDisappearance            (45650),
  kISKCONShrinivasaAcharyaAppearance              (45651),
  kISKCONShrinivasaAcharyaDisappearance           (45652),
  kISKCONShrivasaPanditaAppearance                (45653),
  kISKCONShrivasaPanditaDisappearance             (45654),
  kISKCONSvarupaDamodaraGoswamiDisappearance      (45655),
  kISKCONShyamanandaPrabhuAppearance              (45656),
  kISKCONShyamanandaPrabhuDisappearance           (45657),
  kISKCONUddharanaDattaThakuraDisappearance       (45658),
  kISKCONVakreshvaraPanditaAppearance             (45659),
  kISKCONVakreshvaraPanditaDisappearance          (45660),
  kISKCONVamshivadanaThakuraAppearance            (45661),
  kISKCONVasudevaGhoshDisappearance               (45662),
  kISKCONVirabhadraAppearance                     (45663),
  kISKCONGopalaBhattaGoswamiAppearance            (45664),
  kISKCONGopalaBhattaGoswamiDisappearance         (45665),
  kISKCONHaridasaThakuraDisappearance             (45666),
  kISKCONJivaGoswamiAppearance                    (45667),
  kISKCONJivaGoswamiDisappearance                 (45668),
  kISKCONKrishnadasaKavirajaGoswamiDisappearance  (45669),
  kISKCONLokanathaGoswamiDisappearance            (45670),
  kISKCONNarottamaDasaThakuraAppearance           (45671),
  kISKCONNarottamaDasaThakuraDisappearance        (45672),
  kISKCONRaghunathaBhattaGoswamiDisappearance     (45673),
  kISKCONRaghunathaDasaGoswamiAppearance          (45674),
  kISKCONRaghunathaDasaGoswamiDisappearance       (45675),
  kISKCONRupaGoswamiDisappearance                 (45676),
  kISKCONSanatanaGoswamiDisappearance             (45677),
  kISKCONVishvanathaChakravartiThakuraDisappearance       (45678),
  kISKCONVrindavanaDasaThakuraAppearance          (45679),
  kISKCONVrindavanaDasaThakuraDisappearance       (45680),
  kISKCONGangamataGoswaminiAppearance             (45681),
  kISKCONJahnavaDeviAppearance                    (45682),
  kISKCONSitaThakuraniAppearance                  (45683),
  /**
   * 45684 ends the 456xx run. Codes 45685 to 45709 are unused.
   */
  kISKCONVishnupriyaDeviAppearance                (45684),
  /**
   * 45710 is both the last declared constant and the highest code. The final ordinal and the
   * largest festivalCode coincide here, even though ordinal and code order disagree elsewhere in
   * the enum.
   */
  kISKCONJayanandaPrabhuDisappearance             (45710)

  ;

  /**
   * This is the numeric identifier that callers see. It is final, so a constant's code cannot
   * change at runtime. The enum itself does not check that no two constants share a value.
   */
  public final int festivalCode;

  /**
   * The code is stored exactly as given, with no range check or validation.
   */
  Festival(int festivalCode) {
    // Java runs this constructor once per constant, in declaration order, while the enum class
    // initializes. festivalCode is therefore set before any caller can reach a constant.
    this.festivalCode = festivalCode;
  }

  /**
   * Builds and returns a fresh array on every call, so a caller that modifies the returned array
   * does not affect any other caller. The list is maintained by hand and is separate from
   * values(). A constant added to the enum above appears here only if it is also added to this
   * list. kUndefined is the first element, so callers that iterate over the list meet it before
   * any real festival.
   */
  public static Festival[] allFestivals() {
    // The array's length is the number of names in this list, not values().length. Code that
    // indexes one array by positions taken from the other relies on the two lists matching. The
    // list keeps the declaration grouping, so kKartikaPurnima (7125) still follows
    // kISKCONUtthanaEkadashi (7128); the result is not sorted by festivalCode. Each call allocates
    // a new array, so a caller that keeps one reference avoids repeated allocation.
    return new Festival[]
       {
         kUndefined,

         kKamadaEkadashi,
         kGaunaKamadaEkadashi,
         kVaishnavaKamadaEkadashi,
         kKamadaEkadashiParana,
         kGaunaKamadaEkadashiParana,
         kVaishnavaKamadaEkadashiParana,
         kChaitraPurnima,
         kISKCONKamadaEkadashi,

           kChaitraSankashtiChaturthi,

           kVaruthiniEkadashi,
           kGaunaVaruthiniEkadashi,
           kVaishnavaVaruthiniEkadashi,
           kVaruthiniEkadashiParana,
           kGaunaVaruthiniEkadashiParana,
           kVaishnavaVaruthiniEkadashiParana,
           kISKCONVaruthiniEkadashi,

           kTeluguUgadi,
           kMarathiGudiPadwa,
           kChaitraNavratri,
           kChaitraGhatasthapana,
           kMatsyaJayanti,
           kChaitraGauriPuja,
           kGangaur,
           kChaitraLakshmiPanchami,
           kYamunaChhath,
           kChaitraMahaAshtami,
           kChaitraSandhiPuja,
           kChaitraMahaNavami,
           kChaitraNavaratriParana,
           kRamaNavami,
           kRamaNavamiSmarta,
           kRamaNavamiVaishnava,
           kMahaviraSwamiJayanti,
           kHanumanaJayanti,
           kJhulelalaJayanti,
           kVallabhacharyaJayanti,
           kChetiChanda,
           kHanumanaJanmotsava,

           kMohiniEkadashi,
           kGaunaMohiniEkadashi,
           kVaishnavaMohiniEkadashi,
           kMohiniEkadashiParana,
           kGaunaMohiniEkadashiParana,
           kVaishnavaMohiniEkadashiParana,
           kVaishakhaPurnima,
           kISKCONMohiniEkadashi,

           kVaishakhaSankashtiChaturthi,

           kAparaEkadashi,
           kGaunaAparaEkadashi,
           kVaishnavaAparaEkadashi,
           kAparaEkadashiParana,
           kGaunaAparaEkadashiParana,
           kVaishnavaAparaEkadashiParana,
           kISKCONAparaEkadashi,

           kParashuramaJayanti,
           kAkshayaTritiya,
           kShankaracharyaJayanti,
           kSurdasaJayanti,
           kGangaSaptami,
           kSitaNavami,
           kNarasimhaJayanti,
           kKurmaJayanti,
           kBuddhaPurnima,
           kNaradaMuniJayanti,
           kVataSavitriAmavasya,
           kShaniJayanti,
           kTeluguHanumanaJayanti,

           kNirjalaEkadashi,
           kGaunaNirjalaEkadashi,
           kVaishnavaNirjalaEkadashi,
           kNirjalaEkadashiParana,
           kGaunaNirjalaEkadashiParana,
           kVaishnavaNirjalaEkadashiParana,
           kISKCONPandavaNirjalaEkadashi,

           kJyeshthaSankashtiChaturthi,

           kYoginiEkadashi,
           kGaunaYoginiEkadashi,
           kVaishnavaYoginiEkadashi,
           kYoginiEkadashiParana,
           kGaunaYoginiEkadashiParana,
           kVaishnavaYoginiEkadashiParana,
           kISKCONYoginiEkadashi,

           kMaharanaPratapJayanti,
           kGangaDussehra,
           kJyeshthaGayatriJayanti,
           kVataSavitriPurnima,
           kKabirdasJayanti,
           kMaheshaNavami,

           kDevshayaniEkadashi,
           kGaunaDevshayaniEkadashi,
           kVaishnavaDevshayaniEkadashi,
           kDevshayaniEkadashiParana,
           kGaunaDevshayaniEkadashiParana,
           kVaishnavaDevshayaniEkadashiParana,
           kISKCONSayanaEkadashi,

           kAshadhaSankashtiChaturthi,

           kKamikaEkadashi,
           kGaunaKamikaEkadashi,
           kVaishnavaKamikaEkadashi,
           kKamikaEkadashiParana,
           kGaunaKamikaEkadashiParana,
           kVaishnavaKamikaEkadashiParana,
           kISKCONKamikaEkadashi,

           kAshadhaGhatasthapana,
           kAshadhaMahaAshtami,
           kAshadhaSandhiPuja,
           kAshadhaMahaNavami,
           kAshadhaNavaratriParana,
           kJayaparvatiVrataBegins,
           kJagannathaPuriRathaYatra,
           kKokilaVrata,
           kGuruPurnima,
           kVyasaPuja,
           kJayaparvatiVrataEnds,
           kSawanaShivaratri,
           kHariyaliAmavasya,
           kGujaratiGauriVrataBegins,
           kGujaratiGauriVrataEnds,

           kShravanaPutradaEkadashi,
           kGaunaShravanaPutradaEkadashi,
           kVaishnavaShravanaPutradaEkadashi,
           kShravanaPutradaEkadashiParana,
           kGaunaShravanaPutradaEkadashiParana,
           kVaishnavaShravanaPutradaEkadashiParana,
           kISKCONPavitropanaEkadashi,

           kShravanaSankashtiChaturthi,

           kAjaEkadashi,
           kGaunaAjaEkadashi,
           kVaishnavaAjaEkadashi,
           kAjaEkadashiParana,
           kGaunaAjaEkadashiParana,
           kVaishnavaAjaEkadashiParana,
           kISKCONAnnadaEkadashi,

           kHariyaliTeeja,
           kNagaPanchami,
           kKalkiJayanti,
           kTulasidasaJayanti,
           kVaraLakshmiVrata,
           kRakshaBandhana,
           kRakhi,
           kGayatriJayanti,
           kKajariTeeja,
           kBahulaChaturthi,
           kBalaramaJayanti,
           kKrishnaJanmashtami,
           kKrishnaJanmashtamiSmarta,
           kKrishnaJanmashtamiISKCON,
           kJanmashtamiDahiHandi,
           kPithoriVrata,
           kUpakarmaRigaveda,
           kUpakarmaYajuraveda,
           kGayatriJapama,
           kNaraliPurnima,
           kHayagreevaJayanti,
           kSanskritDiwas,
           kGujaratiShravanaKrishnaNagaPanchami,
           kGujaratiRandhanaChhath,
           kGujaratiSitalaSatama,

           kParsvaEkadashi,
           kGaunaParsvaEkadashi,
           kVaishnavaParsvaEkadashi,
           kParsvaEkadashiParana,
           kGaunaParsvaEkadashiParana,
           kVaishnavaParsvaEkadashiParana,
           kISKCONParshvaEkadashi,

           kBhadrapadaSankashtiChaturthi,

           kIndiraEkadashi,
           kGaunaIndiraEkadashi,
           kVaishnavaIndiraEkadashi,
           kIndiraEkadashiParana,
           kGaunaIndiraEkadashiParana,
           kVaishnavaIndiraEkadashiParana,
           kISKCONIndiraEkadashi,

           kVarahaJayanti,
           kHaratalikaTeeja,
           kGaneshaChaturthi,
           kRishiPanchami,
           kRadhaAshtami,
           kMahalakshmiVrataBegins,
           kDurvaAshtami,
           kVamanaJayanti,
           kGaneshaVisarjana,
           kAnantaChaturdashi,
           kProshthapadiPurnima,
           kMahalayaBegins,
           kMahalayaPratipada,
           kMahalayaDwitiya,
           kMahalayaTritiya,
           kMahalayaChaturthi,
           kMahalayaPanchami,
           kMahalayaShashthi,
           kMahalayaSaptami,
           kMahalayaAshtami,
           kMahalayaNavami,
           kMahalayaDashami,
           kMahalayaEkadashi,
           kMahalayaDwadashi,
           kMahalayaTrayodashi,
           kMahalayaChaturdashi,
           kMahalayaAmavasya,
           kMahalayaBharaniShraddha,
           kMahalayaMaghaShraddha,
           kMahalakshmiVrataEnds,
           kJivitputrikaVrata,
           kUpakarmaSamaveda,
           kKannadaGowriHabba,
           kJyeshthaGauriAvahana,
           kJyeshthaGauriPuja,
           kJyeshthaGauriVisarjana,
           kGaneshaVisarjanaFirstDay,
           kGaneshaVisarjanaSecondDay,
           kGaneshaVisarjanaThirdDay,
           kGaneshaVisarjanaFifthDay,
           kGaneshaVisarjanaSeventhDay,
           kAgastyaArghya,
           kGandhiSamvataJayanti,

           kPapankushaEkadashi,
           kGaunaPapankushaEkadashi,
           kVaishnavaPapankushaEkadashi,
           kPapankushaEkadashiParana,
           kGaunaPapankushaEkadashiParana,
           kVaishnavaPapankushaEkadashiParana,
           kISKCONPashankushaEkadashi,

           kAshwinaSankashtiChaturthi,

           kRamaEkadashi,
           kGaunaRamaEkadashi,
           kVaishnavaRamaEkadashi,
           kRamaEkadashiParana,
           kGaunaRamaEkadashiParana,
           kVaishnavaRamaEkadashiParana,
           kISKCONRamaEkadashi,

           kNavaratriSaraswatiAvahana,
           kNavaratriSaraswatiPuja,
           kAshwinaNavratriBegins,
           kAshwinaGhatasthapana,
           kUpangaLalitaPanchami,
           kAshwinaMahaAshtami,
           kAshwinaSandhiPuja,
           kAshwinaMahaNavami,
           kAshwinaNavamiHoma,
           kAshwinaNavaratriParana,
           kDurgaPujaBilvaNimantrana,
           kDurgaPujaKalparambha,
           kDurgaPujaAkalaBodhona,
           kDurgaPujaAmantranaAdhivasa,
           kDurgaPujaNavapatrika,
           kDurgaPujaKolabou,
           kDurgaPujaKumariPuja,
           kNavaratriSaraswatiBalidana,
           kNavaratriSaraswatiVisarjana,
           kDurgaPujaDurgashtami,
           kDurgaPujaDurgaNavami,
           kDurgaPujaAyudhaPuja,
           kDurgaPujaBalidana,
           kDurgaPujaSindooraUtsava,
           kDurgaPujaVisarjana,
           kVijayadashami,
           kDussehra,
           kBengalVijayadashami,
           kBengalMahaNavami,
           kBengalDurgaVisarjana,
           kSouthSaraswatiPuja,
           kSouthVidyarambhamaDay,
           kMadhvacharyaJayanti,
           kDasaraMysoreDasara,
           kDasaraMysoreMahaNavami,
           kDasaraMysoreVijayadashami,
           kKojagaraVrata,
           kSharadaPurnima,
           kBuddhaJayanti,
           kValmikiJayanti,
           kMeerabaiJayanti,
           kKarwaChautha,
           kAhoiAshtami,
           kBrajaRadhaKundaSnana,
           kGovatsaDwadashi,
           kVasuBaras,
           kDhanaTrayodashi,
           kDhanateras,
           kDhanvantariPuja,
           kYamaDeepam,
           kKaliChaudasa,
           kDeepavaliHanumanaPuja,
           kNarakaChaturdashi,
           kKedaraGauriVrata,
           kTamilDeepavali,
           kDeepavaliLakshmiPuja,
           kDeepavali,
           kGujaratiDeepavaliChopadaPuja,
           kGujaratiDeepavaliSharadaPuja,
           kBengalKaliPuja,
           kTeluguAtlaTadde,

           kDevutthanaEkadashi,
           kGaunaDevutthanaEkadashi,
           kVaishnavaDevutthanaEkadashi,
           kDevutthanaEkadashiParana,
           kGaunaDevutthanaEkadashiParana,
           kVaishnavaDevutthanaEkadashiParana,
           kISKCONUtthanaEkadashi,

           kKartikaPurnima,
           kKartikaSankashtiChaturthi,

           kUtpannaEkadashi,
           kGaunaUtpannaEkadashi,
           kVaishnavaUtpannaEkadashi,
           kUtpannaEkadashiParana,
           kGaunaUtpannaEkadashiParana,
           kVaishnavaUtpannaEkadashiParana,
           kISKCONUtpannaEkadashi,

           kGovardhanaPuja,
           kAnnakutaPuja,
           kBaliPratipada,
           kDeepavaliDyutaKrida,
           kGujaratiNewYear,
           kDeepavaliBhaiyaDooja,
           kYamaDwitiya,
           kLabhaPanchami,
           kGopashtami,
           kSkandaSooraSamharam,
           kChhathPuja,
           kKansaVadha,
           kTulasiVivaha,
           kAkshayaNavami,
           kVaikunthaChaturdashi,
           kVaranasiDevaDeepavali,
           kGuruNanakJayanti,
           kKalaBhairavaJayanti,
           kJagaddhatriPuja,
           kTeluguNagulaChavithi,

           kMokshadaEkadashi,
           kGaunaMokshadaEkadashi,
           kVaishnavaMokshadaEkadashi,
           kMokshadaEkadashiParana,
           kGaunaMokshadaEkadashiParana,
           kVaishnavaMokshadaEkadashiParana,
           kISKCONMokshadaEkadashi,

           kMargashirshaSankashtiChaturthi,

           kSaphalaEkadashi,
           kGaunaSaphalaEkadashi,
           kVaishnavaSaphalaEkadashi,
           kSaphalaEkadashiParana,
           kGaunaSaphalaEkadashiParana,
           kVaishnavaSaphalaEkadashiParana,
           kISKCONSaphalaEkadashi,

           kRamaSitaVivahaPanchami,
           kSubramanyaShashthi,
           kChampaShashthi,
           kGitaJayanti,
           kDattatreyaJayanti,
           kAnnapurnaJayanti,
           kKannadaHanumanaJayanti,
           kTamilHanumathJayanti,



           kPaushaPutradaEkadashi,
           kGaunaPaushaPutradaEkadashi,
           kVaishnavaPaushaPutradaEkadashi,
           kPaushaPutradaEkadashiParana,
           kGaunaPaushaPutradaEkadashiParana,
           kVaishnavaPaushaPutradaEkadashiParana,
           kISKCONPutradaEkadashi,

           kPaushaPurnima,

           kPaushaSankashtiChaturthi,

           kShattilaEkadashi,
           kGaunaShattilaEkadashi,
           kVaishnavaShattilaEkadashi,
           kShattilaEkadashiParana,
           kGaunaShattilaEkadashiParana,
           kVaishnavaShattilaEkadashiParana,
           kISKCONShatTilaEkadashi,

           kGuruGobindSinghJayanti,
           kTailangaSwamiJayanti,
           kShakambhariPurnima,
           kSakataChautha,
           kSwamiVivekanandaJayantiSamvat,
           kMauniAmavasya,
           kBanadaAshtami,

           kJayaEkadashi,
           kGaunaJayaEkadashi,
           kVaishnavaJayaEkadashi,
           kJayaEkadashiParana,
           kGaunaJayaEkadashiParana,
           kVaishnavaJayaEkadashiParana,
           kISKCONBhaimiEkadashi,

           kMaghaPurnima,

           kMaghaSankashtiChaturthi,

           kVijayaEkadashi,
           kGaunaVijayaEkadashi,
           kVaishnavaVijayaEkadashi,
           kVijayaEkadashiParana,
           kGaunaVijayaEkadashiParana,
           kVaishnavaVijayaEkadashiParana,
           kISKCONVijayaEkadashi,

           kMaghaGhatasthapana,
           kMaghaMahaAshtami,
           kMaghaSandhiPuja,
           kMaghaMahaNavami,
           kMaghaNavaratriParana,
           kVasantaPanchami,
           kRathaSaptami,
           kBhishmaAshtami,
           kRavidasJayanti,
           kMahaShivaratri,
           kMaghaGaneshaJayanti,
           kNarmadaJayanti,
           kYashodaJayanti,
           kShabariJayanti,
           kJanakiJayanti,


           kAmalakiEkadashi,
           kGaunaAmalakiEkadashi,
           kVaishnavaAmalakiEkadashi,
           kAmalakiEkadashiParana,
           kGaunaAmalakiEkadashiParana,
           kVaishnavaAmalakiEkadashiParana,
           kISKCONAmalakiEkadashi,

           kPhalgunaPurnima,

           kPhalgunaSankashtiChaturthi,

           kPapmochaniEkadashi,
           kGaunaPapmochaniEkadashi,
           kVaishnavaPapmochaniEkadashi,
           kPapmochaniEkadashiParana,
           kGaunaPapmochaniEkadashiParana,
           kVaishnavaPapmochaniEkadashiParana,
           kISKCONPapamochaniEkadashi,

           kPhuleraDooja,
           kRamakrishnaJayanti,
           kChhotiHoli,
           kHolikaDahana,
           kVasantaPurnima,
           kChaitanyaMahaprabhuJayanti,
           kHoli,
           kHoliBhaiyaDooja,
           kHoliBhatraDwitiya,
           kChhatrapatiShivajiJayanti,
           kRangaPanchami,
           kSheetalaSaptami,
           kSheetalaAshtami,
           kBasoda,
           kLakshmiJayanti,



           kLeapedChaitraShuklaEkadashi,
           kLeapedChaitraShuklaGaunaEkadashi,
           kLeapedChaitraShuklaVaishnavaEkadashi,
           kLeapedChaitraShuklaEkadashiParana,
           kLeapedChaitraShuklaGaunaEkadashiParana,
           kLeapedChaitraShuklaVaishnavaEkadashiParana,
           kISKCONChaitraPadminiEkadashi,

           kLeapedChaitraSankashtiChaturthi,

           kLeapedChaitraKrishnaEkadashi,
           kLeapedChaitraKrishnaGaunaEkadashi,
           kLeapedChaitraKrishnaVaishnavaEkadashi,
           kLeapedChaitraKrishnaEkadashiParana,
           kLeapedChaitraKrishnaGaunaEkadashiParana,
           kLeapedChaitraKrishnaVaishnavaEkadashiParana,
           kISKCONChaitraParamaEkadashi,



           kLeapedVaishakhaShuklaEkadashi,
           kLeapedVaishakhaShuklaGaunaEkadashi,
           kLeapedVaishakhaShuklaVaishnavaEkadashi,
           kLeapedVaishakhaShuklaEkadashiParana,
           kLeapedVaishakhaShuklaGaunaEkadashiParana,
           kLeapedVaishakhaShuklaVaishnavaEkadashiParana,
           kISKCONVaishakhaPadminiEkadashi,

           kLeapedVaishakhaSankashtiChaturthi,

           kLeapedVaishakhaKrishnaEkadashi,
           kLeapedVaishakhaKrishnaGaunaEkadashi,
           kLeapedVaishakhaKrishnaVaishnavaEkadashi,
           kLeapedVaishakhaKrishnaEkadashiParana,
           kLeapedVaishakhaKrishnaGaunaEkadashiParana,
           kLeapedVaishakhaKrishnaVaishnavaEkadashiParana,
           kISKCONVaishakhaParamaEkadashi,


           kLeapedJyeshthaShuklaEkadashi,
           kLeapedJyeshthaShuklaGaunaEkadashi,
           kLeapedJyeshthaShuklaVaishnavaEkadashi,
           kLeapedJyeshthaShuklaEkadashiParana,
           kLeapedJyeshthaShuklaGaunaEkadashiParana,
           kLeapedJyeshthaShuklaVaishnavaEkadashiParana,
           kISKCONJyeshthaPadminiEkadashi,

           kLeapedJyeshthaSankashtiChaturthi,

           kLeapedJyeshthaKrishnaEkadashi,
           kLeapedJyeshthaKrishnaGaunaEkadashi,
           kLeapedJyeshthaKrishnaVaishnavaEkadashi,
           kLeapedJyeshthaKrishnaEkadashiParana,
           kLeapedJyeshthaKrishnaGaunaEkadashiParana,
           kLeapedJyeshthaKrishnaVaishnavaEkadashiParana,
           kISKCONJyeshthaParamaEkadashi,


           kLeapedAshadhaShuklaEkadashi,
           kLeapedAshadhaShuklaGaunaEkadashi,
           kLeapedAshadhaShuklaVaishnavaEkadashi,
           kLeapedAshadhaShuklaEkadashiParana,
           kLeapedAshadhaShuklaGaunaEkadashiParana,
           kLeapedAshadhaShuklaVaishnavaEkadashiParana,
           kISKCONAshadhaPadminiEkadashi,

           kLeapedAshadhaSankashtiChaturthi,

           kLeapedAshadhaKrishnaEkadashi,
           kLeapedAshadhaKrishnaGaunaEkadashi,
           kLeapedAshadhaKrishnaVaishnavaEkadashi,
           kLeapedAshadhaKrishnaEkadashiParana,
           kLeapedAshadhaKrishnaGaunaEkadashiParana,
           kLeapedAshadhaKrishnaVaishnavaEkadashiParana,
           kISKCONAshadhaParamaEkadashi,


           kLeapedShravanaShuklaEkadashi,
           kLeapedShravanaShuklaGaunaEkadashi,
           kLeapedShravanaShuklaVaishnavaEkadashi,
           kLeapedShravanaShuklaEkadashiParana,
           kLeapedShravanaShuklaGaunaEkadashiParana,
           kLeapedShravanaShuklaVaishnavaEkadashiParana,
           kISKCONShravanaPadminiEkadashi,

           kLeapedShravanaSankashtiChaturthi,

           kLeapedShravanaKrishnaEkadashi,
           kLeapedShravanaKrishnaGaunaEkadashi,
           kLeapedShravanaKrishnaVaishnavaEkadashi,
           kLeapedShravanaKrishnaEkadashiParana,
           kLeapedShravanaKrishnaGaunaEkadashiParana,
           kLeapedShravanaKrishnaVaishnavaEkadashiParana,
           kISKCONShravanaParamaEkadashi,

           kLeapedBhadrapadaShuklaEkadashi,
           kLeapedBhadrapadaShuklaGaunaEkadashi,
           kLeapedBhadrapadaShuklaVaishnavaEkadashi,
           kLeapedBhadrapadaShuklaEkadashiParana,
           kLeapedBhadrapadaShuklaGaunaEkadashiParana,
           kLeapedBhadrapadaShuklaVaishnavaEkadashiParana,
           kISKCONBhadrapadaPadminiEkadashi,

           kLeapedBhadrapadaSankashtiChaturthi,

           kLeapedBhadrapadaKrishnaEkadashi,
           kLeapedBhadrapadaKrishnaGaunaEkadashi,
           kLeapedBhadrapadaKrishnaVaishnavaEkadashi,
           kLeapedBhadrapadaKrishnaEkadashiParana,
           kLeapedBhadrapadaKrishnaGaunaEkadashiParana,
           kLeapedBhadrapadaKrishnaVaishnavaEkadashiParana,
           kISKCONBhadrapadaParamaEkadashi,

           kLeapedAshwinaShuklaEkadashi,
           kLeapedAshwinaShuklaGaunaEkadashi,
           kLeapedAshwinaShuklaVaishnavaEkadashi,
           kLeapedAshwinaShuklaEkadashiParana,
           kLeapedAshwinaShuklaGaunaEkadashiParana,
           kLeapedAshwinaShuklaVaishnavaEkadashiParana,
           kISKCONAshwinaPadminiEkadashi,

           kLeapedAshwinaSankashtiChaturthi,

           kLeapedAshwinaKrishnaEkadashi,
           kLeapedAshwinaKrishnaGaunaEkadashi,
           kLeapedAshwinaKrishnaVaishnavaEkadashi,
           kLeapedAshwinaKrishnaEkadashiParana,
           kLeapedAshwinaKrishnaGaunaEkadashiParana,
           kLeapedAshwinaKrishnaVaishnavaEkadashiParana,
           kISKCONAshwinaParamaEkadashi,


           kLeapedKartikaShuklaEkadashi,
           kLeapedKartikaShuklaGaunaEkadashi,
           kLeapedKartikaShuklaVaishnavaEkadashi,
           kLeapedKartikaShuklaEkadashiParana,
           kLeapedKartikaShuklaGaunaEkadashiParana,
           kLeapedKartikaShuklaVaishnavaEkadashiParana,
           kISKCONKartikaPadminiEkadashi,

           kLeapedKartikaSankashtiChaturthi,

           kLeapedKartikaKrishnaEkadashi,
           kLeapedKartikaKrishnaGaunaEkadashi,
           kLeapedKartikaKrishnaVaishnavaEkadashi,
           kLeapedKartikaKrishnaEkadashiParana,
           kLeapedKartikaKrishnaGaunaEkadashiParana,
           kLeapedKartikaKrishnaVaishnavaEkadashiParana,
           kISKCONKartikaParamaEkadashi,


           kLeapedMargashirshaShuklaEkadashi,
           kLeapedMargashirshaShuklaGaunaEkadashi,
           kLeapedMargashirshaShuklaVaishnavaEkadashi,
           kLeapedMargashirshaShuklaEkadashiParana,
           kLeapedMargashirshaShuklaGaunaEkadashiParana,
           kLeapedMargashirshaShuklaVaishnavaEkadashiParana,
           kISKCONMargashirshaPadminiEkadashi,

           kLeapedMargashirshaSankashtiChaturthi,

           kLeapedMargashirshaKrishnaEkadashi,
           kLeapedMargashirshaKrishnaGaunaEkadashi,
           kLeapedMargashirshaKrishnaVaishnavaEkadashi,
           kLeapedMargashirshaKrishnaEkadashiParana,
           kLeapedMargashirshaKrishnaGaunaEkadashiParana,
           kLeapedMargashirshaKrishnaVaishnavaEkadashiParana,
           kISKCONMargashirshaParamaEkadashi,


           kLeapedPaushaShuklaEkadashi,
           kLeapedPaushaShuklaGaunaEkadashi,
           kLeapedPaushaShuklaVaishnavaEkadashi,
           kLeapedPaushaShuklaEkadashiParana,
           kLeapedPaushaShuklaGaunaEkadashiParana,
           kLeapedPaushaShuklaVaishnavaEkadashiParana,
           kISKCONPaushaPadminiEkadashi,

           kLeapedPaushaSankashtiChaturthi,

           kLeapedPaushaKrishnaEkadashi,
           kLeapedPaushaKrishnaGaunaEkadashi,
           kLeapedPaushaKrishnaVaishnavaEkadashi,
           kLeapedPaushaKrishnaEkadashiParana,
           kLeapedPaushaKrishnaGaunaEkadashiParana,
           kLeapedPaushaKrishnaVaishnavaEkadashiParana,
           kISKCONPaushaParamaEkadashi,

           kLeapedMaghaShuklaEkadashi,
           kLeapedMaghaShuklaGaunaEkadashi,
           kLeapedMaghaShuklaVaishnavaEkadashi,
           kLeapedMaghaShuklaEkadashiParana,
           kLeapedMaghaShuklaGaunaEkadashiParana,
           kLeapedMaghaShuklaVaishnavaEkadashiParana,
           kISKCONMaghaPadminiEkadashi,

           kLeapedMaghaSankashtiChaturthi,

           kLeapedMaghaKrishnaEkadashi,
           kLeapedMaghaKrishnaGaunaEkadashi,
           kLeapedMaghaKrishnaVaishnavaEkadashi,
           kLeapedMaghaKrishnaEkadashiParana,
           kLeapedMaghaKrishnaGaunaEkadashiParana,
           kLeapedMaghaKrishnaVaishnavaEkadashiParana,
           kISKCONMaghaParamaEkadashi,


           kLeapedPhalgunaShuklaEkadashi,
           kLeapedPhalgunaShuklaGaunaEkadashi,
           kLeapedPhalgunaShuklaVaishnavaEkadashi,
           kLeapedPhalgunaShuklaEkadashiParana,
           kLeapedPhalgunaShuklaGaunaEkadashiParana,
           kLeapedPhalgunaShuklaVaishnavaEkadashiParana,
           kISKCONPhalgunaPadminiEkadashi,

           kLeapedPhalgunaSankashtiChaturthi,

           kLeapedPhalgunaKrishnaEkadashi,
           kLeapedPhalgunaKrishnaGaunaEkadashi,
           kLeapedPhalgunaKrishnaVaishnavaEkadashi,
           kLeapedPhalgunaKrishnaEkadashiParana,
           kLeapedPhalgunaKrishnaGaunaEkadashiParana,
           kLeapedPhalgunaKrishnaVaishnavaEkadashiParana,
           kISKCONPhalgunaParamaEkadashi,


           kMeshaSankranti,
           kSolarNewYear,
           kChitraPournami,
           kPuthandu,
           kVishuKani,
           kRamanujaJayanti,
           kThrissurPooram,
           kRabindranathTagoreJayantiBengal,
           kPohelaBoishakha,
           kOriyaNewYearPanaSankranti,
           kVrishabhaSankranti,
           kVaikasiVisakam,
           kMithunaSankranti,
           kKarkaSankranti,
           kAadiAmavasai,
           kAadiPerukku,
           kSimhaSankranti,
           kVishwakarmaPuja,
           kThiruvonamOnam,
           kOnam,
           kAshtamiRohini,
           kMalayalamNewYear,
           kSimhaVinayakaChaturthi,
           kKanyaSankranti,
           kTulaSankranti,
           kVrishchikaSankranti,
           kGuruvayurEkadashi,
           kGaunaGuruvayurEkadashi,
           kVaishnavaGuruvayurEkadashi,
           kGuruvayurEkadashiParana,
           kGaunaGuruvayurEkadashiParana,
           kVaishnavaGuruvayurEkadashiParana,
           kKarthikaiDeepam,
           kMandalaPoojaBegins,
           kDhanuSankranti,
           kVaikunthaEkadashi,
           kGaunaVaikunthaEkadashi,
           kVaishnavaVaikunthaEkadashi,
           kVaikunthaEkadashiParana,
           kGaunaVaikunthaEkadashiParana,
           kVaishnavaVaikunthaEkadashiParana,
           kArudraDarshanam,
           kMandalaPooja,
           kMakaraSankranti,
           kBhogiPandigai,
           kThaiPongal,
           kMattuPongal,
           kKaanumPongal,
           kUttarayana,
           kMakaravilakku,
           kMaghaBihu,
           kPeddaPanduga,
           kKanumaPanduga,
           kMukkanuma,
           kMaghi,
           kThaiAmavasai,
           kThaiPoosam,
           kKumbhaSankranti,
           kMasiMagam,
           kAttukalPongal,
           kMeenaSankranti,
           kKaradaiyanNombu,
           kPanguniUthiram,


           kRepublicDay,
           kIndependenceDay,
           kGandhiJayanti,
           kAmbedkarJayanti,
           kNehruJayanti,
           kSubhasChandraBoseJayanti,
           kRabindranathTagoreJayanti,
           kSwamiVivekanandaJayanti,
           kVisvesvarayaJayanti,
           kShaheedDiwas,
           kGandhiPunyatithi,
           kShivajiJayanti,

           kWinterSolstice,
           kSummerSolstice,
           kVernalEquinox,
           kAutumnalEquinox,


           kIslamicAlHijra,
           kIslamicIslamicNewYear,
           kIslamicDayOfAshura,
           kIslamicMuharrama,
           kIslamicMiladUnNabi,
           kIslamicIdEMilada,
           kIslamicHazarataAli,
           kIslamicJamataUlVida,
           kIslamicEidAlFitr,
           kIslamicRamadana,
           kIslamicEidAlAdha,
           kIslamicBakaraId,

           kLohri,
           kBaisakhi,

           kEaster,
           kGoodFriday,
           kEnglishNewYear,
           kMerryChristmas,


           kLaughterDay,
           kMotherDay,
           kFatherDay,
           kFriendshipDay,
           kValentineDay,
           kNationalYouthDay,
           kWorldEarthDay,
           kWomenDay,
           kLabourDay,
           kYogaDay,
           kTeacherDay,
           kHindiDiwas,
           kChildrenDay,
           kWorldAIDSDay,
           kNoTobaccoDay,
           kEngineersDay,
           kWorldCancerDay,
           kWorldEnvironmentDay,

           kISKCONChaitanyaMahaprabhuAppearance,
           kISKCONBalaramaAppearance,
           kISKCONNityanandaPrabhuAppearance,
           kISKCONNarasimhaChaturdashi,
           kISKCONRadhashtami,
           kISKCONRamaNavami,
           kISKCONAdvaitaAcharyaAppearance,
           kISKCONKrishnaJanmashtami,
           kISKCONVamanaDvadashi,
           kISKCONVarahaDvadashi,
           kISKCONGovardhanaPuja,
           kISKCONNandotsava,
           kISKCONShriRadhaRamanaDevajiAppearance,
           kISKCONSitaDeviAppearance,
           kISKCONMadhvacharyaAppearance,
           kISKCONVamshidasaBabajiDisappearance,
           kISKCONBhaktisiddhantaSarasvatiAppearance,
           kISKCONBhaktisiddhantaSarasvatiDisappearance,
           kISKCONBhaktivinodaThakuraAppearance,
           kISKCONBhaktivinodaThakuraDisappearance,
           kISKCONGauraKishoraDasaBabajiDisappearance,
           kISKCONJagannathaDasaBabajiDisappearance,
           kISKCONPrabhupadaAppearance,
           kISKCONPrabhupadaDisappearance,
           kISKCONAbhiramaThakuraDisappearance,
           kISKCONBaladevaVidyabhushanaDisappearance,
           kISKCONBhugarbhaGoswamiDisappearance,
           kISKCONDevanandaPanditaDisappearance,
           kISKCONDhananjayaPanditaDisappearance,
           kISKCONGadadharaDasaGoswamiDisappearance,
           kISKCONGadadharaPanditaAppearance,
           kISKCONGadadharaPanditaDisappearance,
           kISKCONGauridasaPanditaDisappearance,
           kISKCONGovindaGhoshDisappearance,
           kISKCONIshvaraPuriDisappearance,
           kISKCONJagadishaPanditaAppearance,
           kISKCONJagadishaPanditaDisappearance,
           kISKCONJayadevaGoswamiDisappearance,
           kISKCONKaliyaKrishnadasaDisappearance,
           kISKCONKashishvaraPanditaDisappearance,
           kISKCONLochanaDasaThakuraAppearance,
           kISKCONLochanaDasaThakuraDisappearance,
           kISKCONMadhavendraPuriAppearance,
           kISKCONMadhavendraPuriDisappearance,
           kISKCONMadhuPanditaDisappearance,
           kISKCONMadhvacharyaDisappearance,
           kISKCONMaheshaPanditaDisappearance,
           kISKCONMukundaDattaDisappearance,
           kISKCONMurariGuptaDisappearance,
           kISKCONNarahariSarakaraThakuraDisappearance,
           kISKCONNimbarkacharyaAppearance,
           kISKCONParameshvariDasaThakuraDisappearance,
           kISKCONPundarikaVidyanidhiAppearance,
           kISKCONPurushottamaDasaThakuraDisappearance,
           kISKCONPurushottamaDasaThakuraAppearance,
           kISKCONRaghunandanaThakuraAppearance,
           kISKCONRaghunandanaThakuraDisappearance,
           kISKCONRamachandraKavirajaDisappearance,
           kISKCONRamanandaRayaDisappearance,
           kISKCONRamanujacharyaAppearance,
           kISKCONRamanujacharyaDisappearance,
           kISKCONRasikanandaAppearance,
           kISKCONRasikanandaDisappearance,
           kISKCONSharangaThakuraDisappearance,
           kISKCONShivanandaSenaDisappearance,
           kISKCONShridharaPanditaDisappearance,
           kISKCONShrinivasaAcharyaAppearance,
           kISKCONShrinivasaAcharyaDisappearance,
           kISKCONShrivasaPanditaAppearance,
           kISKCONShrivasaPanditaDisappearance,
           kISKCONSvarupaDamodaraGoswamiDisappearance,
           kISKCONShyamanandaPrabhuAppearance,
           kISKCONShyamanandaPrabhuDisappearance,
           kISKCONUddharanaDattaThakuraDisappearance,
           kISKCONVakreshvaraPanditaAppearance,
           kISKCONVakreshvaraPanditaDisappearance,
           kISKCONVamshivadanaThakuraAppearance,
           kISKCONVasudevaGhoshDisappearance,
           kISKCONVirabhadraAppearance,
           kISKCONGopalaBhattaGoswamiAppearance,
           kISKCONGopalaBhattaGoswamiDisappearance,
           kISKCONHaridasaThakuraDisappearance,
           kISKCONJivaGoswamiAppearance,
           kISKCONJivaGoswamiDisappearance,
           kISKCONKrishnadasaKavirajaGoswamiDisappearance,
           kISKCONLokanathaGoswamiDisappearance,
           kISKCONNarottamaDasaThakuraAppearance,
           kISKCONNarottamaDasaThakuraDisappearance,
           kISKCONRaghunathaBhattaGoswamiDisappearance,
           kISKCONRaghunathaDasaGoswamiAppearance,
           kISKCONRaghunathaDasaGoswamiDisappearance,
           kISKCONRupaGoswamiDisappearance,
           kISKCONSanatanaGoswamiDisappearance,
           kISKCONVishvanathaChakravartiThakuraDisappearance,
           kISKCONVrindavanaDasaThakuraAppearance,
           kISKCONVrindavanaDasaThakuraDisappearance,
           kISKCONGangamataGoswaminiAppearance,
           kISKCONJahnavaDeviAppearance,
           kISKCONSitaThakuraniAppearance,
           kISKCONVishnupriyaDeviAppearance,
           kISKCONJayanandaPrabhuDisappearance

       };
  }
}
