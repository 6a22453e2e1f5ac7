package app.storage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable snapshot of a set of lists, a label and a flag.
 */
@SuppressWarnings({"serial", "rawtypes"})
public final class SavedState implements Serializable {
    public ArrayList singleColumnSorts;
    public ArrayList secondarySingleColumnSorts;
    public ArrayList mixedColumnFilters;
    public ArrayList mixedColumnSearches;
    public ArrayList multipleColumnFilters;
    public ArrayList multipleColumnSorts;
    public boolean dirty;
    public String label;
    public long savedAt;

    // All lists start empty rather than null, and savedAt starts at -1. Elements are untyped, so
    // each one must be Serializable for the snapshot to serialize.
    public SavedState() {
        savedAt = -1;
        label = null;
        dirty = false;
        singleColumnSorts = new ArrayList<>();
        secondarySingleColumnSorts = new ArrayList<>();
        mixedColumnFilters = new ArrayList<>();
        mixedColumnSearches = new ArrayList<>();
        multipleColumnFilters = new ArrayList<>();
        multipleColumnSorts = new ArrayList<>();
    }
}
