/*
 * Declares a fixed set of channels, each carrying a numeric id, a lowercase hyphenated slug and a
 * ChannelGroup, and provides two static lookups that turn an id or a slug back into a constant.
 * fromId and fromSlug are separate if-else chains that spell out each id and slug as literals
 * rather than reading channelId or channelSlug. The constant list and both chains therefore agree
 * only as long as all three are edited together. Both lookups end in kUndefined, which is the
 * answer for id 0, for unknown input and for any constant lacking a branch. The three fields are
 * final and set once per constant while the enum class initializes, so the constants share no
 * mutable state.
 */
package app.calendar;

/**
 * Each constant carries a fixed numeric id, a slug and a ChannelGroup. Ids run from 0 to 64
 * without gaps and in declaration order. The exception is kDrikUpdates, which comes last with id
 * 108. The lookups below match ids and slugs explicitly, not through ordinal() or valueOf(). A new
 * constant therefore needs a branch in both fromId and fromSlug, or both will resolve it to
 * kUndefined.
 */
public enum FestivalChannel {
  // slug                                id    Group
  kUndefined                ("undefined-channel", 0, ChannelGroup.kUndefined),

  /**
   * Ids 1 to 14 make up the whole of ChannelGroup.kUpavasa, and no other constant has that group.
   * Because values() keeps declaration order, filtering it by this group yields these fourteen in
   * id order.
   */
  kVinayakaChaturthi        ("vinayaka-chaturthi-channel", 1, ChannelGroup.kUpavasa),
  kEkadashi                 ("ekadashi-channel", 2, ChannelGroup.kUpavasa),
  kSankashtiChaturthi       ("sankashti-chaturthi-channel", 3, ChannelGroup.kUpavasa),
  kPradosha                 ("pradosha-channel", 4, ChannelGroup.kUpavasa),
  kPurnimaVrata             ("purnima-vrata-channel", 5, ChannelGroup.kUpavasa),
  kDarshaAmavasya           ("darsha-amavasya-channel", 6, ChannelGroup.kUpavasa),
  kDurgashtami              ("durgashtami-channel", 7, ChannelGroup.kUpavasa),
  kShivaratri               ("shivaratri-channel", 8, ChannelGroup.kUpavasa),
  kSkandaShashthi           ("skanda-shashthi-channel", 9, ChannelGroup.kUpavasa),
  kRohiniVrata              ("rohini-vrata-channel", 10, ChannelGroup.kUpavasa),
  kSankranti                ("sankranti-channel", 11, ChannelGroup.kUpavasa),
  kKalashtami               ("kalashtami-channel", 12, ChannelGroup.kUpavasa),
  kKrishnaJanmashtami       ("krishna-janmashtami-channel", 13, ChannelGroup.kUpavasa),

  /**
   * kISKCONEkadashi also belongs to kUpavasa. Its slug ends with the full text of kEkadashi's
   * slug, but equalsIgnoreCase compares whole strings, so the earlier "ekadashi-channel" test in
   * fromSlug never captures it.
   */
  kISKCONEkadashi           ("iskcon-ekadashi-channel", 14, ChannelGroup.kUpavasa),

  /**
   * Reserved entries fill unused ids and have ChannelGroup.kUndefined, but they are still real
   * constants. fromId and fromSlug return them for their own id or slug, not kUndefined.
   */
  kReserved15               ("reserved-15-channel", 15, ChannelGroup.kUndefined),

  /**
   * The four kEvents members have ids 16, 41, 42 and 45, which are not contiguous, so membership
   * in this group can be found only through category, not through an id range.
   */
  kTopHinduFestivals        ("top-hindu-festivals-channel", 16, ChannelGroup.kEvents),
  kReserved17               ("reserved-17-channel", 17, ChannelGroup.kUndefined),
  kReserved18               ("reserved-18-channel", 18, ChannelGroup.kUndefined),
  kReserved19               ("reserved-19-channel", 19, ChannelGroup.kUndefined),
  kReserved20               ("reserved-20-channel", 20, ChannelGroup.kUndefined),

  /**
   * Ids 21 to 24 are consecutive and are all of the kRashiphala members, so for this group a range
   * test on channelId and a test on category give the same answer.
   */
  kDailyRashiphala          ("daily-rashiphala-channel", 21, ChannelGroup.kRashiphala),
  kWeeklyRashiphala         ("weekly-rashiphala-channel", 22, ChannelGroup.kRashiphala),
  kMonthlyRashiphala        ("monthly-rashiphala-channel", 23, ChannelGroup.kRashiphala),
  kYearlyRashiphala         ("yearly-rashiphala-channel", 24, ChannelGroup.kRashiphala),

  /**
   * The ten kPanchangam members take ids 25 to 34, with no gap and no other group in between.
   */
  kPanchangam               ("panchangam-channel", 25, ChannelGroup.kPanchangam),
  kBrahmaMuhurta            ("brahma-muhurta-channel", 26, ChannelGroup.kPanchangam),
  kPratahSandhya            ("pratah-sandhya-channel", 27, ChannelGroup.kPanchangam),
  kMadhyanaSandhya          ("madhyana-sandhya-channel", 28, ChannelGroup.kPanchangam),
  kSayahnaSandhya           ("sayahna-sandhya-channel", 29, ChannelGroup.kPanchangam),
  kRahuKala                 ("rahu-kala-channel", 30, ChannelGroup.kPanchangam),
  kSunrise                  ("sunrise-channel", 31, ChannelGroup.kPanchangam),
  kSunset                   ("sunset-channel", 32, ChannelGroup.kPanchangam),
  kMoonrise                 ("moonrise-channel", 33, ChannelGroup.kPanchangam),
  kMoonset                  ("moonset-channel", 34, ChannelGroup.kPanchangam),

  /**
   * Six reserved slots, 35 to 40, separate the kPanchangam run from the kEvents ids that start at
   * 41.
   */
  kReserved35               ("reserved-35-channel", 35, ChannelGroup.kUndefined),
  kReserved36               ("reserved-36-channel", 36, ChannelGroup.kUndefined),
  kReserved37               ("reserved-37-channel", 37, ChannelGroup.kUndefined),
  kReserved38               ("reserved-38-channel", 38, ChannelGroup.kUndefined),
  kReserved39               ("reserved-39-channel", 39, ChannelGroup.kUndefined),
  kReserved40               ("reserved-40-channel", 40, ChannelGroup.kUndefined),

  /**
   * kEkadashiParana and kSankashtiMoonrise share kEvents with kTopHinduFestivals, which sits 25
   * ids earlier at 16.
   */
  kEkadashiParana           ("ekadashi-parana-channel", 41, ChannelGroup.kEvents),
  kSankashtiMoonrise        ("sankashti-moonrise-channel", 42, ChannelGroup.kEvents),

  /**
   * These two take ChannelGroup.kUndefined, not kEvents like ids 41, 42 and 45. A check on
   * category alone cannot tell them apart from kUndefined or the reserved slots.
   */
  kPurnimaVrataMoonrise     ("purnima-vrata-moonrise-channel", 43, ChannelGroup.kUndefined),
  kPradoshaVrataSunset      ("pradosha-vrata-sunset-channel", 44, ChannelGroup.kUndefined),

  /**
   * As with kISKCONEkadashi, this slug ends with kEkadashiParana's slug, and whole-string
   * comparison keeps the two apart in fromSlug.
   */
  kISKCONEkadashiParana     ("iskcon-ekadashi-parana-channel", 45, ChannelGroup.kEvents),

  /**
   * Eleven reserved slots, 46 to 56, fill the gap up to the weekday run, so the Sunday constant
   * lands on 57.
   */
  kReserved46               ("reserved-46-channel", 46, ChannelGroup.kUndefined),
  kReserved47               ("reserved-47-channel", 47, ChannelGroup.kUndefined),
  kReserved48               ("reserved-48-channel", 48, ChannelGroup.kUndefined),
  kReserved49               ("reserved-49-channel", 49, ChannelGroup.kUndefined),
  kReserved50               ("reserved-50-channel", 50, ChannelGroup.kUndefined),
  kReserved51               ("reserved-51-channel", 51, ChannelGroup.kUndefined),
  kReserved52               ("reserved-52-channel", 52, ChannelGroup.kUndefined),
  kReserved53               ("reserved-53-channel", 53, ChannelGroup.kUndefined),
  kReserved54               ("reserved-54-channel", 54, ChannelGroup.kUndefined),
  kReserved55               ("reserved-55-channel", 55, ChannelGroup.kUndefined),
  kReserved56               ("reserved-56-channel", 56, ChannelGroup.kUndefined),

  /**
   * Ids 57 to 63 run Sunday to Saturday. id - 57 gives 0 for Sunday through 6 for Saturday, e.g.
   * kWednesdayFasting 60 - 57 = 3.
   */
  kSundayFasting            ("sunday-fasting-channel", 57, ChannelGroup.kWeeklyFasting),
  kMondayFasting            ("monday-fasting-channel", 58, ChannelGroup.kWeeklyFasting),
  kTuesdayFasting           ("tuesday-fasting-channel", 59, ChannelGroup.kWeeklyFasting),
  kWednesdayFasting         ("wednesday-fasting-channel", 60, ChannelGroup.kWeeklyFasting),
  kThursdayFasting          ("thursday-fasting-channel", 61, ChannelGroup.kWeeklyFasting),
  kFridayFasting            ("friday-fasting-channel", 62, ChannelGroup.kWeeklyFasting),
  /**
   * Saturday closes the weekday run at 63, and 63 - 57 = 6.
   */
  kSaturdayFasting          ("saturday-fasting-channel", 63, ChannelGroup.kWeeklyFasting),
  /**
   * This is the highest id that fromId maps to a constant of its own.
   */
  kReserved64               ("reserved-64-channel", 64, ChannelGroup.kUndefined),

  /**
   * No branch in fromId or fromSlug returns this constant, so fromId(108) and
   * fromSlug("drik-topic") both yield kUndefined. Its id also breaks the run of consecutive ids:
   * here channelId is 108 while ordinal() is 65.
   */
  kDrikUpdates              ("drik-topic", 108, ChannelGroup.kUndefined),

  /**
   * The lone semicolon ends the constant list. It is required because fields, a constructor and
   * methods follow, and Java accepts the trailing comma after kDrikUpdates that comes before it.
   */
  ;

  /**
   * id is an Integer unboxed into the int field. Every constant passes a literal, so it is never
   * null here.
   */
  private FestivalChannel(String slug, Integer id, ChannelGroup group) {
    // These assignments run once for each of the 66 constants during class initialization, so
    // every field is set by the time fromId or fromSlug can be called from outside.
    channelId = id;
    channelSlug = slug;
    category = group;
  }

  /**
   * channelId equals ordinal() for every constant except kDrikUpdates. fromId(c.channelId) returns
   * c for every constant with an id from 0 to 64, and kUndefined reaches itself through the
   * fallback.
   */
  public final int channelId;
  /**
   * Slugs are stored in lowercase and fromSlug matches any case, so fromSlug(c.channelSlug)
   * returns c for ids 0 to 64, again with kUndefined coming through the fallback. For kDrikUpdates
   * the round trip gives kUndefined instead.
   */
  public final String channelSlug;
  /**
   * Groups are shared. 27 of the 66 constants carry ChannelGroup.kUndefined: kUndefined itself,
   * the 23 reserved slots, ids 43 and 44, and kDrikUpdates.
   */
  public final ChannelGroup category;

  /**
   * Maps a numeric id back to its constant. Only ids 1 to 64 have branches. Id 0, negative ids and
   * anything above 64, including 108, fall through to kUndefined. Each call walks the chain in
   * order, so the cost grows with the id, up to 64 comparisons for id 64.
   */
  public static FestivalChannel fromId(int id) {
    // The chain starts at 1, so id 0 is never tested and reaches the final return.
    if (1 == id) {
      return FestivalChannel.kVinayakaChaturthi;
    } else if (2 == id) {
      return FestivalChannel.kEkadashi;
    } else if (3 == id) {
      return FestivalChannel.kSankashtiChaturthi;
    } else if (4 == id) {
      return FestivalChannel.kPradosha;
    } else if (5 == id) {
      return FestivalChannel.kPurnimaVrata;
    } else if (6 == id) {
      return FestivalChannel.kDarshaAmavasya;
    } else if (7 == id) {
      return FestivalChannel.kDurgashtami;
    } else if (8 == id) {
      return FestivalChannel.kShivaratri;
    } else if (9 == id) {
      return FestivalChannel.kSkandaShashthi;
    } else if (10 == id) {
      return FestivalChannel.kRohiniVrata;
    } else if (11 == id) {
      return FestivalChannel.kSankranti;
    } else if (12 == id) {
      return FestivalChannel.kKalashtami;
    } else if (13 == id) {
      return FestivalChannel.kKrishnaJanmashtami;
    } else if (14 == id) {
      return FestivalChannel.kISKCONEkadashi;
    } else if (15 == id) {
      // A reserved id comes back as its own constant. Rejecting reserved slots therefore needs a
      // separate check after the lookup, and a category check would also catch ids 43 and 44.
      return FestivalChannel.kReserved15;
    } else if (16 == id) {
      return FestivalChannel.kTopHinduFestivals;
    } else if (17 == id) {
      return FestivalChannel.kReserved17;
    } else if (18 == id) {
      return FestivalChannel.kReserved18;
    } else if (19 == id) {
      return FestivalChannel.kReserved19;
    } else if (20 == id) {
      return FestivalChannel.kReserved20;
    } else if (21 == id) {
      return FestivalChannel.kDailyRashiphala;
    } else if (22 == id) {
      return FestivalChannel.kWeeklyRashiphala;
    } else if (23 == id) {
      return FestivalChannel.kMonthlyRashiphala;
    } else if (24 == id) {
      return FestivalChannel.kYearlyRashiphala;
    } else if (25 == id) {
      return FestivalChannel.kPanchangam;
    } else if (26 == id) {
      return FestivalChannel.kBrahmaMuhurta;
    } else if (27 == id) {
      return FestivalChannel.kPratahSandhya;
    } else if (28 == id) {
      return FestivalChannel.kMadhyanaSandhya;
    } else if (29 == id) {
      return FestivalChannel.kSayahnaSandhya;
    } else if (30 == id) {
      return FestivalChannel.kRahuKala;
    } else if (31 == id) {
      return FestivalChannel.kSunrise;
    } else if (32 == id) {
      return FestivalChannel.kSunset;
    } else if (33 == id) {
      return FestivalChannel.kMoonrise;
    } else if (34 == id) {
      return FestivalChannel.kMoonset;
    } else if (35 == id) {
      return FestivalChannel.kReserved35;
    } else if (36 == id) {
      return FestivalChannel.kReserved36;
    } else if (37 == id) {
      return FestivalChannel.kReserved37;
    } else if (38 == id) {
      return FestivalChannel.kReserved38;
    } else if (39 == id) {
      return FestivalChannel.kReserved39;
    } else if (40 == id) {
      return FestivalChannel.kReserved40;
    } else if (41 == id) {
      return FestivalChannel.kEkadashiParana;
    } else if (42 == id) {
      return FestivalChannel.kSankashtiMoonrise;
    } else if (43 == id) {
      return FestivalChannel.kPurnimaVrataMoonrise;
    } else if (44 == id) {
      // Id 44 is returned as an ordinary constant, because fromId never looks at category and its
      // kUndefined group does not make the id count as unknown.
      return FestivalChannel.kPradoshaVrataSunset;
    } else if (45 == id) {
      return FestivalChannel.kISKCONEkadashiParana;
    } else if (46 == id) {
      return FestivalChannel.kReserved46;
    } else if (47 == id) {
      return FestivalChannel.kReserved47;
    } else if (48 == id) {
      return FestivalChannel.kReserved48;
    } else if (49 == id) {
      return FestivalChannel.kReserved49;
    } else if (50 == id) {
      return FestivalChannel.kReserved50;
    } else if (51 == id) {
      return FestivalChannel.kReserved51;
    } else if (52 == id) {
      return FestivalChannel.kReserved52;
    } else if (53 == id) {
      return FestivalChannel.kReserved53;
    } else if (54 == id) {
      return FestivalChannel.kReserved54;
    } else if (55 == id) {
      return FestivalChannel.kReserved55;
    } else if (56 == id) {
      return FestivalChannel.kReserved56;
    } else if (57 == id) {
      // Traced for 57: fromId fails the 56 tests for ids 1 to 56 before returning kSundayFasting.
      // Subtracting 57 from the result's channelId then gives 0, the Sunday index.
      return FestivalChannel.kSundayFasting;
    } else if (58 == id) {
      return FestivalChannel.kMondayFasting;
    } else if (59 == id) {
      return FestivalChannel.kTuesdayFasting;
    } else if (60 == id) {
      return FestivalChannel.kWednesdayFasting;
    } else if (61 == id) {
      return FestivalChannel.kThursdayFasting;
    } else if (62 == id) {
      return FestivalChannel.kFridayFasting;
    } else if (63 == id) {
      return FestivalChannel.kSaturdayFasting;
    } else if (64 == id) {
      // 64 is the last test, so ids 65 to 107 and 108 fail all 64 comparisons and return
      // kUndefined.
      return FestivalChannel.kReserved64;
    }
    // Also reached for id 0, which is kUndefined's own id. A result of kUndefined does not tell an
    // unknown id apart from 0.
    return FestivalChannel.kUndefined;
  }

  /**
   * Maps a slug back to its constant using equalsIgnoreCase, so "Ekadashi-Channel" matches
   * kEkadashi. Leading or trailing spaces are not trimmed and make the match fail. A null slug
   * throws NullPointerException at the first comparison, and an empty string returns kUndefined.
   */
  public static FestivalChannel fromSlug(String slug) {
    // The first matching branch wins. If two constants were given the same slug, the one tested
    // later could never be returned.
    if (slug.equalsIgnoreCase("vinayaka-chaturthi-channel")) {
      // For an unknown slug all 64 equalsIgnoreCase calls run before the fallback. Each call
      // returns false at once when the lengths differ and compares characters only when they are
      // equal.
      return FestivalChannel.kVinayakaChaturthi;
    } else if (slug.equalsIgnoreCase("ekadashi-channel")) {
      // equalsIgnoreCase maps case per character without using the default locale, so a given slug
      // matches or fails the same way on every system.
      return FestivalChannel.kEkadashi;
    } else if (slug.equalsIgnoreCase("sankashti-chaturthi-channel")) {
      return FestivalChannel.kSankashtiChaturthi;
    } else if (slug.equalsIgnoreCase("pradosha-channel")) {
      return FestivalChannel.kPradosha;
    } else if (slug.equalsIgnoreCase("purnima-vrata-channel")) {
      return FestivalChannel.kPurnimaVrata;
    } else if (slug.equalsIgnoreCase("darsha-amavasya-channel")) {
      return FestivalChannel.kDarshaAmavasya;
    } else if (slug.equalsIgnoreCase("durgashtami-channel")) {
      return FestivalChannel.kDurgashtami;
    } else if (slug.equalsIgnoreCase("shivaratri-channel")) {
      return FestivalChannel.kShivaratri;
    } else if (slug.equalsIgnoreCase("skanda-shashthi-channel")) {
      return FestivalChannel.kSkandaShashthi;
    } else if (slug.equalsIgnoreCase("rohini-vrata-channel")) {
      return FestivalChannel.kRohiniVrata;
    } else if (slug.equalsIgnoreCase("sankranti-channel")) {
      return FestivalChannel.kSankranti;
    } else if (slug.equalsIgnoreCase("kalashtami-channel")) {
      return FestivalChannel.kKalashtami;
    } else if (slug.equalsIgnoreCase("krishna-janmashtami-channel")) {
      return FestivalChannel.kKrishnaJanmashtami;
    } else if (slug.equalsIgnoreCase("iskcon-ekadashi-channel")) {
      return FestivalChannel.kISKCONEkadashi;
    } else if (slug.equalsIgnoreCase("reserved-15-channel")) {
      // As in fromId, a reserved slug returns its own reserved constant, not kUndefined.
      return FestivalChannel.kReserved15;
    } else if (slug.equalsIgnoreCase("top-hindu-festivals-channel")) {
      return FestivalChannel.kTopHinduFestivals;
    } else if (slug.equalsIgnoreCase("reserved-17-channel")) {
      return FestivalChannel.kReserved17;
    } else if (slug.equalsIgnoreCase("reserved-18-channel")) {
      return FestivalChannel.kReserved18;
    } else if (slug.equalsIgnoreCase("reserved-19-channel")) {
      return FestivalChannel.kReserved19;
    } else if (slug.equalsIgnoreCase("reserved-20-channel")) {
      return FestivalChannel.kReserved20;
    } else if (slug.equalsIgnoreCase("daily-rashiphala-channel")) {
      return FestivalChannel.kDailyRashiphala;
    } else if (slug.equalsIgnoreCase("weekly-rashiphala-channel")) {
      return FestivalChannel.kWeeklyRashiphala;
    } else if (slug.equalsIgnoreCase("monthly-rashiphala-channel")) {
      return FestivalChannel.kMonthlyRashiphala;
    } else if (slug.equalsIgnoreCase("yearly-rashiphala-channel")) {
      return FestivalChannel.kYearlyRashiphala;
    } else if (slug.equalsIgnoreCase("panchangam-channel")) {
      return FestivalChannel.kPanchangam;
    } else if (slug.equalsIgnoreCase("brahma-muhurta-channel")) {
      return FestivalChannel.kBrahmaMuhurta;
    } else if (slug.equalsIgnoreCase("pratah-sandhya-channel")) {
      return FestivalChannel.kPratahSandhya;
    } else if (slug.equalsIgnoreCase("madhyana-sandhya-channel")) {
      return FestivalChannel.kMadhyanaSandhya;
    } else if (slug.equalsIgnoreCase("sayahna-sandhya-channel")) {
      return FestivalChannel.kSayahnaSandhya;
    } else if (slug.equalsIgnoreCase("rahu-kala-channel")) {
      return FestivalChannel.kRahuKala;
    } else if (slug.equalsIgnoreCase("sunrise-channel")) {
      return FestivalChannel.kSunrise;
    } else if (slug.equalsIgnoreCase("sunset-channel")) {
      return FestivalChannel.kSunset;
    } else if (slug.equalsIgnoreCase("moonrise-channel")) {
      return FestivalChannel.kMoonrise;
    } else if (slug.equalsIgnoreCase("moonset-channel")) {
      return FestivalChannel.kMoonset;
    } else if (slug.equalsIgnoreCase("reserved-35-channel")) {
      return FestivalChannel.kReserved35;
    } else if (slug.equalsIgnoreCase("reserved-36-channel")) {
      return FestivalChannel.kReserved36;
    } else if (slug.equalsIgnoreCase("reserved-37-channel")) {
      return FestivalChannel.kReserved37;
    } else if (slug.equalsIgnoreCase("reserved-38-channel")) {
      return FestivalChannel.kReserved38;
    } else if (slug.equalsIgnoreCase("reserved-39-channel")) {
      return FestivalChannel.kReserved39;
    } else if (slug.equalsIgnoreCase("reserved-40-channel")) {
      return FestivalChannel.kReserved40;
    } else if (slug.equalsIgnoreCase("ekadashi-parana-channel")) {
      return FestivalChannel.kEkadashiParana;
    } else if (slug.equalsIgnoreCase("sankashti-moonrise-channel")) {
      return FestivalChannel.kSankashtiMoonrise;
    } else if (slug.equalsIgnoreCase("purnima-vrata-moonrise-channel")) {
      // This constant is found by slug like any other, even though its category is kUndefined. The
      // result differs from kUndefined and from the reserved slots only in identity, channelId and
      // channelSlug.
      return FestivalChannel.kPurnimaVrataMoonrise;
    } else if (slug.equalsIgnoreCase("pradosha-vrata-sunset-channel")) {
      return FestivalChannel.kPradoshaVrataSunset;
    } else if (slug.equalsIgnoreCase("iskcon-ekadashi-parana-channel")) {
      return FestivalChannel.kISKCONEkadashiParana;
    } else if (slug.equalsIgnoreCase("reserved-46-channel")) {
      return FestivalChannel.kReserved46;
    } else if (slug.equalsIgnoreCase("reserved-47-channel")) {
      return FestivalChannel.kReserved47;
    } else if (slug.equalsIgnoreCase("reserved-48-channel")) {
      return FestivalChannel.kReserved48;
    } else if (slug.equalsIgnoreCase("reserved-49-channel")) {
      return FestivalChannel.kReserved49;
    } else if (slug.equalsIgnoreCase("reserved-50-channel")) {
      return FestivalChannel.kReserved50;
    } else if (slug.equalsIgnoreCase("reserved-51-channel")) {
      return FestivalChannel.kReserved51;
    } else if (slug.equalsIgnoreCase("reserved-52-channel")) {
      return FestivalChannel.kReserved52;
    } else if (slug.equalsIgnoreCase("reserved-53-channel")) {
      return FestivalChannel.kReserved53;
    } else if (slug.equalsIgnoreCase("reserved-54-channel")) {
      return FestivalChannel.kReserved54;
    } else if (slug.equalsIgnoreCase("reserved-55-channel")) {
      return FestivalChannel.kReserved55;
    } else if (slug.equalsIgnoreCase("reserved-56-channel")) {
      return FestivalChannel.kReserved56;
    } else if (slug.equalsIgnoreCase("sunday-fasting-channel")) {
      // The seven weekday slugs are tested from Sunday to Saturday, the same order as their ids 57
      // to 63.
      return FestivalChannel.kSundayFasting;
    } else if (slug.equalsIgnoreCase("monday-fasting-channel")) {
      return FestivalChannel.kMondayFasting;
    } else if (slug.equalsIgnoreCase("tuesday-fasting-channel")) {
      return FestivalChannel.kTuesdayFasting;
    } else if (slug.equalsIgnoreCase("wednesday-fasting-channel")) {
      return FestivalChannel.kWednesdayFasting;
    } else if (slug.equalsIgnoreCase("thursday-fasting-channel")) {
      return FestivalChannel.kThursdayFasting;
    } else if (slug.equalsIgnoreCase("friday-fasting-channel")) {
      return FestivalChannel.kFridayFasting;
    } else if (slug.equalsIgnoreCase("saturday-fasting-channel")) {
      return FestivalChannel.kSaturdayFasting;
    } else if (slug.equalsIgnoreCase("reserved-64-channel")) {
      // This is the 64th and last comparison. "drik-topic" fails it like every other unknown slug
      // and goes on to the fallback.
      return FestivalChannel.kReserved64;
    }
    // Also reached for "undefined-channel", which has no branch of its own. kUndefined here means
    // no branch matched, whether the slug is unknown or belongs to a constant without a branch.
    return FestivalChannel.kUndefined;
  }

}
