package app.chandrabalama;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chandrabalama status of each rashi for each moon sign: row = moon rashi - 1, column = rashi - 1.
 * The moon counted from the rashi (1-12) is good in places 1, 3, 6, 7, 10 and 11 (status 1); the
 * eighth place is marked 8; every other place is 0.
 */
public final class ChandrabalamaTable {
    public static final List<List<Integer>> table = new ArrayList<>();

    static {
        for (int moon = 0; moon < 12; moon++) {
            Integer[] row = new Integer[12];
            for (int rashi = 0; rashi < 12; rashi++) {
                int place = Math.floorMod(moon - rashi, 12) + 1;
                row[rashi] = (place == 8) ? 8 : Arrays.asList(1, 3, 6, 7, 10, 11).contains(place) ? 1 : 0;
            }
            table.add(Arrays.asList(row));
        }
    }

    private ChandrabalamaTable() {
    }
}
