package app.dignity;

import android.content.Context;

import com.torbetra.core.R;

import java.util.HashMap;

import app.astro.CombustionState;

/**
 * Combustion of a graha: the code the chart rows carry (PlanetPosition.house) and its label.
 */
public final class DignityUtils {
    /** Row code to state: 0 undefined, 1 combusted, 2 illuminated, 3 never combusted, 4 not known. */
    public static final HashMap<Integer, CombustionState> combustionStates = new HashMap<>();

    static {
        for (CombustionState state : CombustionState.values()) {
            combustionStates.put(state.ordinal(), state);
        }
    }

    /** "" for an undefined or unknown state. */
    public static String getCombustionLabel(Context context, CombustionState state) {
        if (CombustionState.kCombusted == state) return context.getString(R.string.dorrotec_graha_combusted);
        if (CombustionState.kIlluminated == state) return context.getString(R.string.dorrotec_graha_illuminated);
        if (CombustionState.kNeverCombusted == state) return context.getString(R.string.dorrotec_graha_never_combusted);
        return "";
    }
}
