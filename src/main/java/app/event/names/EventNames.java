/*
 * Resolves display text for Festival events and Ekadashi event IDs from Android string resources.
 * getEventName checks four static title maps owned by other classes in a fixed order. If none of
 * them holds the event, it uses the Ekadashi ID stored in the event's FestivalCalendar
 * CalendarEvent, and as a last resort the enum constant name. getEventTitle reuses that lookup but
 * wraps Ekadashi names in the vrat title format. The Context is used only for getString calls, and
 * all shared state is the static maps, which this class reads and never changes.
 */
package app.event.names;

import android.content.Context;

import com.torbetra.core.R;

import java.util.HashMap;
import java.util.Locale;

import app.welroro.CalendarEvent;
import app.welroro.FestivalCalendar;
import app.calendar.EventAnniversaryMap;
import app.calendar.EventTitles;
import app.calendar.Festival;
import app.calendar.MuhurtaTables;
import app.calendar.MuhurtaTitles;

/**
 Event names class.
 */
public abstract class EventNames {
  /**
   * Raw HashMap keyed by Festival constants with Integer values, so any reader has to cast values
   * on the way out.
   */
  public static final HashMap eventIcons = new HashMap();

  static {
    // Only the two solstices and two equinoxes get entries here; the integers are fixed literals,
    // not values looked up from R.
    eventIcons.put(Festival.kWinterSolstice, 1353581313);
    eventIcons.put(Festival.kSummerSolstice, 1353580801);
    eventIcons.put(Festival.kVernalEquinox, 1353580545);
    eventIcons.put(Festival.kAutumnalEquinox, 1353581057);
  }

  /**
   Get name of Ekadashi matching the input constant.

   @param context context
   @param kEvent ekadashi event ID
   @return Name of Ekadashi matching the input ekadashi ID, or an empty
   string if the ID is not an Ekadashi event
   */
  public static String getEkadashiName(Context context, int kEvent) {
    // Stays as the empty string when no case matches, for example a zero or non-Ekadashi ID, so
    // callers receive empty text rather than an exception.
    String eventName = "";
    // Each case maps one R.id constant to its own string resource; for example,
    // R.id.kEventJayaEkadashi returns the text of R.string.event_jaya_ekadashi.
    switch (kEvent) {
      case R.id.kEventYoginiEkadashi:
        eventName = context.getString(R.string.event_yogini_ekadashi);
        break;
      case R.id.kEventNirjalaEkadashi:
        eventName = context.getString(R.string.event_nirjala_ekadashi);
        break;
      case R.id.kEventAjaEkadashi:
        eventName = context.getString(R.string.event_aja_ekadashi);
        break;
      case R.id.kEventParsvaEkadashi:
        eventName = context.getString(R.string.event_parsva_ekadashi);
        break;
      case R.id.kEventIndiraEkadashi:
        eventName = context.getString(R.string.event_indira_ekadashi);
        break;
      case R.id.kEventPaushaPutradaEkadashi:
        eventName = context.getString(R.string.event_pausha_putrada_ekadashi);
        break;
      case R.id.kEventShravanaPutradaEkadashi:
        eventName = context.getString(R.string.event_shravana_putrada_ekadashi);
        break;
      case R.id.kEventMohiniEkadashi:
        eventName = context.getString(R.string.event_mohini_ekadashi);
        break;
      case R.id.kEventVaruthiniEkadashi:
        eventName = context.getString(R.string.event_varuthini_ekadashi);
        break;
      case R.id.kEventRamaEkadashi:
        eventName = context.getString(R.string.event_rama_ekadashi);
        break;
      case R.id.kEventUtpannaEkadashi:
        eventName = context.getString(R.string.event_utpanna_ekadashi);
        break;
      case R.id.kEventDevshayaniEkadashi:
        eventName = context.getString(R.string.event_devshayani_ekadashi);
        break;
      case R.id.kEventDevutthanaEkadashi:
        eventName = context.getString(R.string.event_devutthana_ekadashi);
        break;
      case R.id.kEventKamadaEkadashi:
        eventName = context.getString(R.string.event_kamada_ekadashi);
        break;
      case R.id.kEventPapankushaEkadashi:
        eventName = context.getString(R.string.event_papankusha_ekadashi);
        break;
      case R.id.kEventPapmochaniEkadashi:
        eventName = context.getString(R.string.event_papmochani_ekadashi);
        break;
      case R.id.kEventMokshadaEkadashi:
        eventName = context.getString(R.string.event_mokshada_ekadashi);
        break;
      case R.id.kEventGuruvayurEkadashi:
        eventName = context.getString(R.string.event_guruvayur_ekadashi);
        break;
      case R.id.kEventVaikunthaEkadashi:
        eventName = context.getString(R.string.event_vaikuntha_ekadashi);
        break;
      case R.id.kEventKamikaEkadashi:
        eventName = context.getString(R.string.event_kamika_ekadashi);
        break;
      case R.id.kEventPadminiEkadashi:
        eventName = context.getString(R.string.event_padmini_ekadashi);
        break;
      case R.id.kEventParamaEkadashi:
        eventName = context.getString(R.string.event_parama_ekadashi);
        break;
      case R.id.kEventSaphalaEkadashi:
        eventName = context.getString(R.string.event_saphala_ekadashi);
        break;
      case R.id.kEventShattilaEkadashi:
        eventName = context.getString(R.string.event_shattila_ekadashi);
        break;
      case R.id.kEventJayaEkadashi:
        eventName = context.getString(R.string.event_jaya_ekadashi);
        break;
      case R.id.kEventVijayaEkadashi:
        eventName = context.getString(R.string.event_vijaya_ekadashi);
        break;
      case R.id.kEventAmalakiEkadashi:
        eventName = context.getString(R.string.event_amalaki_ekadashi);
        break;
      case R.id.kEventAparaEkadashi:
        eventName = context.getString(R.string.event_apara_ekadashi);
        break;
      // The ISKCON variants use separate ID constants and separate string resources, so an
      // Ekadashi that appears in both lists resolves independently for each one.
      case R.id.kEventISKCONKamikaEkadashi:
        eventName = context.getString(R.string.event_iskcon_kamika_ekadashi);
        break;
      case R.id.kEventISKCONParsvaEkadashi:
        eventName = context.getString(R.string.event_iskcon_parsva_ekadashi);
        break;
      case R.id.kEventISKCONPadminiEkadashi:
        eventName = context.getString(R.string.event_iskcon_padmini_ekadashi);
        break;
      case R.id.kEventISKCONParamaEkadashi:
        eventName = context.getString(R.string.event_iskcon_parama_ekadashi);
        break;
      case R.id.kEventISKCONPavitropanaEkadashi:
        eventName = context.getString(R.string.event_iskcon_pavitropana_ekadashi);
        break;
      case R.id.kEventISKCONAparaEkadashi:
        eventName = context.getString(R.string.event_iskcon_apara_ekadashi);
        break;
      case R.id.kEventISKCONPapmochaniEkadashi:
        eventName = context.getString(R.string.event_iskcon_papmochani_ekadashi);
        break;
      case R.id.kEventISKCONAnnadaEkadashi:
        eventName = context.getString(R.string.event_iskcon_annada_ekadashi);
        break;
      case R.id.kEventISKCONUtpannaEkadashi:
        eventName = context.getString(R.string.event_iskcon_utpanna_ekadashi);
        break;
      case R.id.kEventISKCONShayanaEkadashi:
        eventName = context.getString(R.string.event_iskcon_shayana_ekadashi);
        break;
      case R.id.kEventISKCONKamadaEkadashi:
        eventName = context.getString(R.string.event_iskcon_kamada_ekadashi);
        break;
      case R.id.kEventISKCONPashankushaEkadashi:
        eventName = context.getString(R.string.event_iskcon_pashankusha_ekadashi);
        break;
      case R.id.kEventISKCONRamaEkadashi:
        eventName = context.getString(R.string.event_iskcon_rama_ekadashi);
        break;
      case R.id.kEventISKCONMohiniEkadashi:
        eventName = context.getString(R.string.event_iskcon_mohini_ekadashi);
        break;
      case R.id.kEventISKCONVaruthiniEkadashi:
        eventName = context.getString(R.string.event_iskcon_varuthini_ekadashi);
        break;
      case R.id.kEventISKCONBhaimiEkadashi:
        eventName = context.getString(R.string.event_iskcon_bhaimi_ekadashi);
        break;
      case R.id.kEventISKCONIndiraEkadashi:
        eventName = context.getString(R.string.event_iskcon_indira_ekadashi);
        break;
      case R.id.kEventISKCONPutradaEkadashi:
        eventName = context.getString(R.string.event_iskcon_putrada_ekadashi);
        break;
      case R.id.kEventISKCONSaphalaEkadashi:
        eventName = context.getString(R.string.event_iskcon_saphala_ekadashi);
        break;
      case R.id.kEventISKCONShatTilaEkadashi:
        eventName = context.getString(R.string.event_iskcon_shattila_ekadashi);
        break;
      case R.id.kEventISKCONUtthanaEkadashi:
        eventName = context.getString(R.string.event_iskcon_utthana_ekadashi);
        break;
      case R.id.kEventISKCONPandavaNirjalaEkadashi:
        eventName = context.getString(R.string.event_iskcon_pandava_nirjala_ekadashi);
        break;
      case R.id.kEventISKCONYoginiEkadashi:
        eventName = context.getString(R.string.event_iskcon_yogini_ekadashi);
        break;
      case R.id.kEventISKCONMokshadaEkadashi:
        eventName = context.getString(R.string.event_iskcon_mokshada_ekadashi);
        break;
      case R.id.kEventISKCONVijayaEkadashi:
        eventName = context.getString(R.string.event_iskcon_vijaya_ekadashi);
        break;
      case R.id.kEventISKCONAmalakiEkadashi:
        eventName = context.getString(R.string.event_iskcon_amalaki_ekadashi);
        break;
    }
    // There is no fallthrough between cases, because every case ends in a break, so exactly one
    // resource or none is read.
    return eventName;
  }
    
  /**
   * Lookup order is anniversary card titles, card date titles, muhurta titles, muhurta table titles,
   * then Ekadashi-linked festivals, and finally the enum name. The first map holding the key wins,
   * so an event listed in several maps takes the earliest title. With no match at all,
   * Festival.kWinterSolstice yields "WinterSolstice".
   */
  public static String getEventName(Context context, Festival kEvent) {
    String eventName;
    // Each branch reads the stored Integer and passes it to getString, so every value in these
    // maps must be a string resource ID.
    if (EventAnniversaryMap.cardTitles.containsKey(kEvent)) {
      Integer id = (Integer) EventAnniversaryMap.cardTitles.get(kEvent);
      eventName = context.getString(id);
    } else if (EventTitles.cardDateTitles.containsKey(kEvent)) {
      Integer id = (Integer) EventTitles.cardDateTitles.get(kEvent);
      eventName = context.getString(id);
    }else if (MuhurtaTitles.titles.containsKey(kEvent)) {
      Integer id = (Integer) MuhurtaTitles.titles.get(kEvent);
      eventName = context.getString(id);
    } else if (MuhurtaTables.eventTitles.containsKey(kEvent)) {
      Integer id = (Integer) MuhurtaTables.eventTitles.get(kEvent);
      eventName = context.getString(id);
    } else if (FestivalCalendar.festivals.containsKey(kEvent)
        && ((CalendarEvent) FestivalCalendar.festivals.get(kEvent)).offsetYears != 0) {
      // The nonzero offsetYears value is treated as an Ekadashi ID; if it matches no case in
      // getEkadashiName, the result is an empty name and not the enum-name fallback.
      int kEkadashiEvent = ((CalendarEvent) FestivalCalendar.festivals.get(kEvent)).offsetYears;
      eventName = getEkadashiName(context, kEkadashiEvent);
    } else {
      // ignore first character of event constant name which is 'k'
      eventName = kEvent.name().substring(1);
    }
    return eventName;
  }
  
  /**
   * Unlike getEventName, this checks the Ekadashi link before the four title maps, so an event
   * that has a map title and also a nonzero offsetYears gets its title from the Ekadashi path but
   * its name from the map.
   */
  public static String getEventTitle(Context context, Festival kEvent) {
    String eventTitle;
    if (FestivalCalendar.festivals.
        containsKey(kEvent)) {
      // A festival that is present with offsetYears equal to zero is not an Ekadashi-linked event
      // and falls to the else branch.
      if (((CalendarEvent) FestivalCalendar.festivals.get(kEvent)).offsetYears != 0) {
        int kEkadashiEvent = ((CalendarEvent) FestivalCalendar.festivals.get(kEvent)).offsetYears;
        // Locale.US fixes how the format pattern is applied whatever the device locale; the
        // Ekadashi name fills the single placeholder in event_muhurta_title_vrat_format.
        eventTitle = String.format(
            Locale.US,
            context.getString(R.string.event_muhurta_title_vrat_format),
            getEkadashiName(context, kEkadashiEvent));
      } else {
        // getEventName cannot reach its Ekadashi branch from here, because offsetYears is zero, so
        // the result comes from a title map or the enum name.
        eventTitle = getEventName(context, kEvent);
      }
    } else {
      // Events that are absent from FestivalCalendar take getEventName's full lookup order
      // unchanged.
      eventTitle = getEventName(context, kEvent);
    }
    return eventTitle;
  }
}
