package app.astro;

import java.util.HashMap;

/**
 * Holds two static tables, plus instances that each wrap one relationship value from lookupTable.
 */
public final class RashiLordTable {
    // Maps sign code to the graha code that lords over it.
    public static final HashMap<RashiCode, GrahaCode>
            signLords = new HashMap<>();

    static {
        // Covers sign codes 1 to 12. Several grahas lord two signs, and codes 13 and 14 lord none.
        signLords.put(new RashiCode(1),
                new GrahaCode(7));

        signLords.put(new RashiCode(2),
                new GrahaCode(5));

        signLords.put(new RashiCode(3),
                new GrahaCode(4));

        signLords.put(new RashiCode(4),
                new GrahaCode(3));

        signLords.put(new RashiCode(5),
                new GrahaCode(2));

        signLords.put(new RashiCode(6),
                new GrahaCode(4));

        signLords.put(new RashiCode(7),
                new GrahaCode(5));

        signLords.put(new RashiCode(8),
                new GrahaCode(7));

        signLords.put(new RashiCode(9),
                new GrahaCode(8));

        signLords.put(new RashiCode(10),
                new GrahaCode(9));

        signLords.put(new RashiCode(11),
                new GrahaCode(9));

        signLords.put(new RashiCode(12),
                new GrahaCode(8));
    }

    /**
     * A relationship value from 0 to 3.
     */
    public final int index;

    public RashiLordTable(int index) {
        this.index = index;
    }

    // Maps each graha code to a map from graha codes to a relationship
    // value (0 to 3).
    public static final HashMap<GrahaCode, HashMap<GrahaCode,
            RashiLordTable>> lookupTable = new HashMap<>();

    static {
        // Read as lookupTable.get(a).get(b). The table is not symmetric: get(2).get(4) is 3, while
        // get(4).get(2) is 2, so the order of the keys matters.
        HashMap<GrahaCode, RashiLordTable> navamsaFilter;

        // Each row needs a fresh map. Filling the same map again would leave every outer key
        // pointing at the last row written.
        navamsaFilter = new HashMap<>();
        // Every row gives itself 0, and every row also gives codes 13 and 14 the value 0.
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(2), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(3), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(7), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(4), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(8), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(5), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(9), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(13), navamsaFilter);
        // Code 15 shares this same map object with code 13, matching the remap in
        // GrahaDignity.stateAt, so a change to it shows under both keys. No inner map has keys 15
        // or 16, so using either as the second key returns null.
        lookupTable.put(new GrahaCode(15), navamsaFilter);

        navamsaFilter = new HashMap<>();
        navamsaFilter.put(new GrahaCode(2), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(3), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(7), new RashiLordTable(2));
        navamsaFilter.put(new GrahaCode(4), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(8), new RashiLordTable(3));
        navamsaFilter.put(new GrahaCode(5), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(9), new RashiLordTable(1));
        navamsaFilter.put(new GrahaCode(13), new RashiLordTable(0));
        navamsaFilter.put(new GrahaCode(14), new RashiLordTable(0));
        lookupTable.put(new GrahaCode(14), navamsaFilter);
        // Code 16 shares this same map object with code 14, so a change to it shows under both
        // keys.
        lookupTable.put(new GrahaCode(16), navamsaFilter);
    }
}
