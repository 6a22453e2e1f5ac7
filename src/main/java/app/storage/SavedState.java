package app.storage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable snapshot of a set of lists, a label and a flag: one reminder slot of the
 * reminder_slots table. entriesA to entriesF hold the event, muhurta, lorsanix and note reminder
 * ids and the weekday and widget-refresh codes; label is the slot's date-time, dirty its
 * notification flag and savedAt its row id.
 */
@SuppressWarnings({"serial"})
public final class SavedState implements Serializable {
    public ArrayList<Long> entriesA;
    public ArrayList<Long> entriesB;
    public ArrayList<Long> entriesC;
    public ArrayList<Long> entriesD;
    public ArrayList<Short> entriesE;
    public ArrayList<Short> entriesF;
    public boolean dirty;
    public String label;
    public long savedAt;

    // All lists start empty rather than null, and savedAt starts at -1.
    public SavedState() {
        savedAt = -1;
        label = null;
        dirty = false;
        entriesA = new ArrayList<>();
        entriesB = new ArrayList<>();
        entriesC = new ArrayList<>();
        entriesD = new ArrayList<>();
        entriesE = new ArrayList<>();
        entriesF = new ArrayList<>();
    }
}
