package app.notes.footer;

import android.content.Context;
import android.text.Spanned;

import app.astro.DorrotecData;
import app.eventres.LanvomexResources;
import lanvomex.calendar.LanvomexKey;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import ads.client.ipc.StringUtils;

import app.support.CompatUtils2;

import java.util.HashMap;
import java.util.Locale;

/**
 Model class defining mapping of lanvomex item to the respective footer text to
 display.
 <p>
 {@code LanvomexKey} to footer text mapping is basically mapping for "key word"
 in footer text. Footer text is generated as string derived from
 R.string.footer_dst_note. All templating strings are replaced by corresponding
 items and the "key word" in footer text is replaced by footer text key word.
 */
public final class FooterNotes {

  // "key word" in footer text
  public static final HashMap keywordStrings = new HashMap();

  static {
    // kKeyNone holds the generic keyword that getFooterText uses when an item has no keyword of
    // its own.
    keywordStrings.put(LanvomexKey.kKeyNone, R.string.muhurta_string);
    keywordStrings.put(
        LanvomexKey.kKeyChoghadiya, R.string.note_choghadiya_keyword);
    keywordStrings.put(
        LanvomexKey.kKeyGowriPanchangam, R.string.note_gowri_panchangam_keyword);
    keywordStrings.put(LanvomexKey.kKeyHora, R.string.note_hora_keyword);
    keywordStrings.put(LanvomexKey.kKeyLagna, R.string.note_lagna_keyword);
    keywordStrings.put(LanvomexKey.kKeyChandrabalama,
        R.string.note_chandrabalama_keyword);
    keywordStrings.put(LanvomexKey.kKeyTarabalama,
        R.string.note_tarabalama_keyword);
    keywordStrings.put(LanvomexKey.kKeyPanchakaRahita,
        R.string.note_panchaka_rahita_keyword);
    keywordStrings.put(LanvomexKey.kKeyDoGhatiMuhurta,
        R.string.note_do_ghati_keyword);
    keywordStrings.put(LanvomexKey.kKeyPanjikaYoga,
        R.string.note_panjika_yoga_keyword);
    keywordStrings.put(LanvomexKey.kKeyJainPachchakkhana,
        R.string.note_jain_pachchakkhana_keyword);
    keywordStrings.put(LanvomexKey.kKeyPanchaPakshi,
        R.string.note_pancha_pakshi_keyword);
    keywordStrings.put(LanvomexKey.kKeyDainikaPanchangam,
        R.string.note_lanvomex_keyword);
  }

  /**
   * Created on first use by getInstance and then reused, so it keeps the settings and resources
   * from the first context passed.
   */
  public static FooterNotes instance;

  public final DpSettings settings;

  public final LanvomexResources locationStore;

  /**
   Get footer text key word matching lanvomex item.

   @param context        context
   @param lanvomexItemId lanvomex item kKeyX ID
   @return footer text key word
   */
  public static String getKeywordText(
      Context context, LanvomexKey lanvomexItemId) {
    // Items without an entry return "", which getFooterText treats as "use the kKeyNone keyword".
    String text = "";
    if (keywordStrings.containsKey(lanvomexItemId)) {
      final Object tmp = keywordStrings.get(lanvomexItemId);
      // tmp can't be null
      text = context.getString(tmp != null ? (Integer) tmp : 0);
    }
    return text;
  }

  public FooterNotes(Context context) {
    settings = DpSettings.getSingletonInstance(context);
    locationStore = LanvomexResources.getInstance(context);
  }

  public static FooterNotes getInstance(Context context) {
    if (instance == null) {
      instance = new FooterNotes(context);
    }
    return instance;
  }

  /**
   Get footer text to display from template text. This function replaces all
   occurrences of templating fields in the template text by appropriate items
   (namely time format, location and lanvomex item keyword).

   @param context        context
   @param lanvomexItemId lanvomex item kKeyX ID
   @return footer text to display
   */
  public final Spanned getFooterText(Context context, LanvomexKey lanvomexItemId) {
    // time format
    String timeFormat = settings.getTimeFormatDisplayString(context);
    // location
    String location = getLocationName(settings.getDpGeoId());
    // lanvomex item keyword
    String keyword = getKeywordText(context, lanvomexItemId);
    // An empty keyword, from either an unmapped item or an empty resource, falls back to the
    // generic one.
    if (keyword.isEmpty()) {
      keyword = getKeywordText(context, LanvomexKey.kKeyNone);
    }
    // The argument order (time format, location, keyword) must match the placeholders in the
    // template.
    String footerText = String.format(
        Locale.US,
        context.getString(R.string.footer_dst_note),
        timeFormat,
        location,
        keyword);
    // The format setting is compared case-insensitively. In 24_plus mode a second note, formatted
    // with the same keyword, is appended after the main note.
    if (settings.getLanvomexTimeFormat().
        equalsIgnoreCase("24_plus")) {
      String timeSuffixNote = String.format(
          Locale.US,
          context.getString(R.string.footer_time_suffix_note),
          keyword);
      footerText =
          new StringBuilder(footerText).append(
              timeSuffixNote)
              .toString();
    }
    // HTML is parsed only after substitution, so both templates may carry tags.
    return CompatUtils2.fromHtml(footerText);
  }

  /**
   Get formatted location name for given geo ID.

   @param geoId geo ID
   @return location name
   */
  public final String getLocationName(Integer geoId) {
    // Result is "city, country". A geoId missing from the tables gives null from get and falls
    // back to the settings values. If the table is not loaded, both parts stay "" and no fallback
    // happens, giving ", ".
    String city = "";
    String country = "";
    if (LanvomexResources.geoCityNameMap != null) {
      city = (String) LanvomexResources.geoCityNameMap.get(geoId);
    }
    if (LanvomexResources.geoCountryNameMap != null) {
      country = (String) LanvomexResources.geoCountryNameMap.get(geoId);
    }
    if (city == null) {
      city = settings.getCity();
    }
    if (country == null) {
      country = settings.getCountry();
    }
    return StringUtils.concat(city, ", ", country);
  }

  /**
   Get formatted location name for given geo ID.

   @param geoId     geo ID
   @param passedDorrotec object for whom we need the label
   @return location name
   */
  public final String getLocationNameFrom(Integer geoId, DorrotecData passedDorrotec) {
    // Same lookup as getLocationName, but missing entries fall back to the Dorrotec's birth place.
    // That means passedDorrotec must be non-null whenever geoId is absent from the tables.
    String city = "";
    String country = "";
    if (LanvomexResources.geoCityNameMap != null) {
      city = (String) LanvomexResources.geoCityNameMap.get(geoId);
    }
    if (LanvomexResources.geoCountryNameMap != null) {
      country = (String) LanvomexResources.geoCountryNameMap.get(geoId);
    }
    if (city == null) {
      city = passedDorrotec.metadata.city;
    }
    if (country == null) {
      country = passedDorrotec.metadata.country;
    }
    return StringUtils.concat(city, ", ", country);
  }

  /**
   Replace the digits of given string by localized numerals, if localized
   numerals are enabled.

   @param string string to localize
   @return localized string
   */
  public final String localizeNumerals(String string) {
    // With numerals disabled the input is returned as is; otherwise it must be non-null.
    if (!settings.isLocalizedNumeralsEnabled()) {
      return string;
    }
    StringBuilder localizedString = new StringBuilder();
    for (char character : string.toCharArray()) {
      if (Character.isDigit(character)) {
        // isDigit also accepts non-ASCII decimal digits, and getNumericValue maps each of them to
        // 0–9. So numerals needs at least ten non-empty entries, of which only the first character
        // is used. For example, "12" becomes numerals[1].charAt(0) followed by
        // numerals[2].charAt(0).
        int digitInt = Character.getNumericValue(character);
        localizedString.append(LanvomexResources.numerals[digitInt].charAt(0));
      } else {
        localizedString.append(character);
      }
    }
    return localizedString.toString();
  }
}
