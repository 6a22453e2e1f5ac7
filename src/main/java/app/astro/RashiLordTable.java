/*
 * Holds two static lookup tables over graha and sign codes: signLords gives the graha that lords
 * each of the twelve signs, and lookupTable gives a 0 to 3 value for an ordered pair of grahas.
 * The same class also serves as the value type of lookupTable, each instance carrying one value in
 * index, so a caller reads lookupTable.get(a).get(b).index. Both tables are filled by static
 * initialisers when the class is first used, and lookups with fresh Graha or Rashi keys rely on
 * those classes' equals and hashCode.
 */
package app.astro;

import java.util.HashMap;

public final class RashiLordTable {
    // Maps sign code to the graha code that lords over it.
    public static final HashMap<Rashi, Graha>
            signLords = new HashMap<>();

    static {
        // Sign codes run 1 to 12 with no entry for 0, so the 0 that GrahaDignity.signPairs uses
        // for a missing second sign finds nothing here. For the seven grahas listed, the signs
        // they lord agree with signPairs, e.g. code 7 lords 1 and 8; codes 13 and 14 lord no sign
        // in this table.
        signLords.put(new Rashi(1),
                new Graha(7));

        signLords.put(new Rashi(2),
                new Graha(5));

        signLords.put(new Rashi(3),
                new Graha(4));

        signLords.put(new Rashi(4),
                new Graha(3));

        signLords.put(new Rashi(5),
                new Graha(2));

        signLords.put(new Rashi(6),
                new Graha(4));

        signLords.put(new Rashi(7),
                new Graha(5));

        signLords.put(new Rashi(8),
                new Graha(7));

        signLords.put(new Rashi(9),
                new Graha(8));

        signLords.put(new Rashi(10),
                new Graha(9));

        signLords.put(new Rashi(11),
                new Graha(9));

        signLords.put(new Rashi(12),
                new Graha(8));
    }

    /**
     * The 0 to 3 value an instance carries when it sits in lookupTable.
     */
    public final int index;

    /**
     * No range check; a value outside 0 to 3 is kept as given.
     */
    public RashiLordTable(int index) {
        this.index = index;
    }

    // Maps each graha code to a map from graha codes to a relationship
    // value (0 to 3).
    public static final HashMap<Graha, HashMap<Graha,
            RashiLordTable>> lookupTable = new HashMap<>();

    static {
        // Reused for every row, but each block assigns a new map before filling it; refilling a
        // single map would leave all rows pointing at one map holding the last-written values.
        HashMap<Graha, RashiLordTable> navamsaFilter;

        navamsaFilter = new HashMap<>();
        // Every row gives 0 for the graha's own code and for codes 13 and 14, and lists the same
        // nine inner keys as the GrahaDignity tables, so get returns null for inner keys 15 and
        // 16.
        navamsaFilter.put(new Graha(2), new RashiLordTable(0));
        navamsaFilter.put(new Graha(3), new RashiLordTable(2));
        navamsaFilter.put(new Graha(7), new RashiLordTable(2));
        // Rows are not symmetric: row 2 gives code 4 the value 3, but row 4 gives code 2 the value
        // 2, so the order of the two lookups matters.
        navamsaFilter.put(new Graha(4), new RashiLordTable(3));
        navamsaFilter.put(new Graha(8), new RashiLordTable(2));
        navamsaFilter.put(new Graha(5), new RashiLordTable(1));
        navamsaFilter.put(new Graha(9), new RashiLordTable(1));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(2), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new Graha(2), new RashiLordTable(2));
        navamsaFilter.put(new Graha(3), new RashiLordTable(0));
        // Example: lookupTable.get(new Graha(3)).get(new Graha(7)).index is 3, taken from this
        // row.
        navamsaFilter.put(new Graha(7), new RashiLordTable(3));
        navamsaFilter.put(new Graha(4), new RashiLordTable(2));
        navamsaFilter.put(new Graha(8), new RashiLordTable(3));
        navamsaFilter.put(new Graha(5), new RashiLordTable(3));
        navamsaFilter.put(new Graha(9), new RashiLordTable(3));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(3), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new Graha(2), new RashiLordTable(2));
        navamsaFilter.put(new Graha(3), new RashiLordTable(2));
        navamsaFilter.put(new Graha(7), new RashiLordTable(0));
        navamsaFilter.put(new Graha(4), new RashiLordTable(1));
        navamsaFilter.put(new Graha(8), new RashiLordTable(2));
        navamsaFilter.put(new Graha(5), new RashiLordTable(3));
        navamsaFilter.put(new Graha(9), new RashiLordTable(3));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(7), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new Graha(2), new RashiLordTable(2));
        navamsaFilter.put(new Graha(3), new RashiLordTable(1));
        navamsaFilter.put(new Graha(7), new RashiLordTable(3));
        navamsaFilter.put(new Graha(4), new RashiLordTable(0));
        navamsaFilter.put(new Graha(8), new RashiLordTable(3));
        navamsaFilter.put(new Graha(5), new RashiLordTable(2));
        navamsaFilter.put(new Graha(9), new RashiLordTable(3));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(4), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new Graha(2), new RashiLordTable(2));
        navamsaFilter.put(new Graha(3), new RashiLordTable(2));
        navamsaFilter.put(new Graha(7), new RashiLordTable(2));
        navamsaFilter.put(new Graha(4), new RashiLordTable(1));
        navamsaFilter.put(new Graha(8), new RashiLordTable(0));
        navamsaFilter.put(new Graha(5), new RashiLordTable(1));
        navamsaFilter.put(new Graha(9), new RashiLordTable(3));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(8), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new Graha(2), new RashiLordTable(1));
        navamsaFilter.put(new Graha(3), new RashiLordTable(1));
        navamsaFilter.put(new Graha(7), new RashiLordTable(3));
        navamsaFilter.put(new Graha(4), new RashiLordTable(2));
        navamsaFilter.put(new Graha(8), new RashiLordTable(3));
        navamsaFilter.put(new Graha(5), new RashiLordTable(0));
        navamsaFilter.put(new Graha(9), new RashiLordTable(2));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(5), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new Graha(2), new RashiLordTable(1));
        navamsaFilter.put(new Graha(3), new RashiLordTable(1));
        navamsaFilter.put(new Graha(7), new RashiLordTable(1));
        navamsaFilter.put(new Graha(4), new RashiLordTable(2));
        navamsaFilter.put(new Graha(8), new RashiLordTable(3));
        navamsaFilter.put(new Graha(5), new RashiLordTable(2));
        navamsaFilter.put(new Graha(9), new RashiLordTable(0));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(9), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new Graha(2), new RashiLordTable(1));
        navamsaFilter.put(new Graha(3), new RashiLordTable(1));
        navamsaFilter.put(new Graha(7), new RashiLordTable(1));
        navamsaFilter.put(new Graha(4), new RashiLordTable(3));
        navamsaFilter.put(new Graha(8), new RashiLordTable(3));
        navamsaFilter.put(new Graha(5), new RashiLordTable(2));
        navamsaFilter.put(new Graha(9), new RashiLordTable(2));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(13), navamsaFilter);
        // Code 15 gets the same map object as code 13, not a copy, so a change to one row shows in
        // the other; GrahaDignity.stateAt maps 15 to 13 in the same way.
        lookupTable.put(new Graha(15), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new Graha(2), new RashiLordTable(2));
        navamsaFilter.put(new Graha(3), new RashiLordTable(2));
        navamsaFilter.put(new Graha(7), new RashiLordTable(2));
        navamsaFilter.put(new Graha(4), new RashiLordTable(3));
        navamsaFilter.put(new Graha(8), new RashiLordTable(3));
        navamsaFilter.put(new Graha(5), new RashiLordTable(1));
        navamsaFilter.put(new Graha(9), new RashiLordTable(1));
        navamsaFilter.put(new Graha(13), new RashiLordTable(0));
        navamsaFilter.put(new Graha(14), new RashiLordTable(0));
        lookupTable.put(new Graha(14), navamsaFilter);
        // Code 16 likewise shares code 14's map object.
        lookupTable.put(new Graha(16), navamsaFilter);
    }
}
