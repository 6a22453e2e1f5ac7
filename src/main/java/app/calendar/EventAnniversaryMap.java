package app.calendar;

import com.torbetra.core.R;

import java.util.HashMap;

/**
 * Per-event tables of the Gregorian-date events (app.welroro.EventRegistry) whose page counts
 * years: the anniversary message array ([0] takes the ordinal, [1] is the text of year zero), the
 * flag that the event year itself is the zeroth anniversary, the card title, and the countdown
 * messages ([0] takes the remaining time, [1] and [2] the year, on the day and in the ten days
 * after it).
 */
public abstract class EventAnniversaryMap {
    public static final HashMap<Festival, Integer> anniversaryTitles = new HashMap<>();
    public static final HashMap<Festival, Boolean> anniversaryFlags = new HashMap<>();
    public static final HashMap<Festival, Integer> cardTitles = new HashMap<>();
    public static final HashMap<Festival, Integer> countdownMessageArrays = new HashMap<>();

    static {
        anniversaryTitles.put(Festival.kGandhiJayanti, R.array.event_anniversary_mahatma_gandhi_jayanti);
        anniversaryTitles.put(Festival.kRabindranathTagoreJayanti,
                R.array.event_anniversary_rabindranath_tagore_jayanti);
        anniversaryTitles.put(Festival.kSwamiVivekanandaJayanti,
                R.array.event_anniversary_swami_vivekananda_jayanti);
        anniversaryTitles.put(Festival.kShivajiJayanti, R.array.event_anniversary_shivaji_jayanti);
        anniversaryTitles.put(Festival.kIndependenceDay, R.array.event_anniversary_independence_day);
        anniversaryTitles.put(Festival.kRepublicDay, R.array.event_anniversary_republic_day);

        for (Festival festival : anniversaryTitles.keySet()) {
            anniversaryFlags.put(festival, true);
        }

        cardTitles.put(Festival.kGandhiJayanti, R.string.event_card_title_gandhi_jayanti);
        cardTitles.put(Festival.kRabindranathTagoreJayanti,
                R.string.event_card_title_rabindranath_tagore_jayanti);
        cardTitles.put(Festival.kSwamiVivekanandaJayanti,
                R.string.event_card_title_swami_vivekananda_jayanti);
        cardTitles.put(Festival.kShivajiJayanti, R.string.event_card_title_shivaji_jayanti);
        cardTitles.put(Festival.kIndependenceDay, R.string.event_card_title_independence_day);
        cardTitles.put(Festival.kRepublicDay, R.string.event_card_title_republic_day);

        countdownMessageArrays.put(Festival.kEnglishNewYear, R.array.event_countdown_messages);
        countdownMessageArrays.put(Festival.kMerryChristmas, R.array.event_countdown_messages);
        countdownMessageArrays.put(Festival.kRepublicDay, R.array.event_countdown_messages);
        countdownMessageArrays.put(Festival.kIndependenceDay, R.array.event_countdown_messages);
    }
}
