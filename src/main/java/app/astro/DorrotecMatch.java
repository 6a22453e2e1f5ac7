/*
 * Pairs two chart records for a match, stored in persons under keys 1 and 2 and read back through
 * the two getters.
 */
package app.astro;

import app.model.BaseRecord;

import java.util.ArrayList;
import java.util.HashMap;

public final class DorrotecMatch extends BaseRecord {
    public int firstIndex = -1;
    public int secondIndex = -1;
    public final HashMap<Integer, DorrotecData> persons = new HashMap<>();

    public ArrayList items = new ArrayList<>();
    public boolean matched = false;
    public String pdfName = "";

    public DorrotecMatch() {
    }

    public final DorrotecData getFirstChart() {
        // Returns null until a record is put under key 1.
        return persons.get(1);
    }

    public final DorrotecData getSecondChart() {
        return persons.get(2);
    }
}
