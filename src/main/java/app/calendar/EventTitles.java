/*
 * Holds three static lookup tables keyed by the same four Festival constants, pairing each
 * festival with its anniversary string-array resource, its card date-title string resource and its
 * card title string resource. The tables are filled once in the static initializer when the class
 * loads, and callers read them directly; a lookup for any festival outside these four returns
 * null.
 */
package app.calendar;

import com.torbetra.core.R;

import java.util.HashMap;

/**
 * Maps each anniversary event to its anniversary array, its event card date
 * title and its event card title resources.
 */
public abstract class EventTitles {
    /**
     * Raw HashMap, so every get needs a cast at the call site; the values are integer resource IDs
     * from R.array.
     */
    public static final HashMap anniversaryArrays = new HashMap<>();
    public static final HashMap cardDateTitles;
    public static final HashMap cardTitles;

    static {
        anniversaryArrays.put(Festival.kLaughterDay, R.array.event_anniversary_laughter_day);
        anniversaryArrays.put(Festival.kMotherDay, R.array.event_anniversary_mother_day);
        anniversaryArrays.put(Festival.kFatherDay, R.array.event_anniversary_father_day);
        anniversaryArrays.put(Festival.kFriendshipDay,
            R.array.event_anniversary_friendship_day);

        // This table and cardTitles hold R.string IDs, unlike anniversaryArrays, which holds
        // R.array IDs.
        cardDateTitles = new HashMap<>();
        cardDateTitles.put(
            Festival.kLaughterDay, R.string.event_card_date_title_laughter_day);
        cardDateTitles.put(Festival.kMotherDay, R.string.event_card_date_title_mother_day);
        cardDateTitles.put(Festival.kFatherDay, R.string.event_card_date_title_father_day);
        cardDateTitles.put(
            Festival.kFriendshipDay, R.string.event_card_date_title_friendship_day);

        cardTitles = new HashMap<>();
        cardTitles.put(Festival.kLaughterDay, R.string.event_card_title_laughter_day);
        cardTitles.put(Festival.kMotherDay, R.string.event_card_title_mother_day);
        cardTitles.put(Festival.kFatherDay, R.string.event_card_title_father_day);
        cardTitles.put(Festival.kFriendshipDay, R.string.event_card_title_friendship_day);
    }
}
