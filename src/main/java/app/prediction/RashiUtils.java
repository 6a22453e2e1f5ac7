/*
 * Maps the rashi entries of the Destination enum to their localized titles and to numbers 1 to 12,
 * and holds the palette of light/dark card color pairs. Both switches depend on the enum's ordinal
 * positions, so reordering Destination shifts which entries match.
 */
package app.prediction;

import android.content.Context;

import app.constants.Destination;

import com.torbetra.core.R;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class RashiUtils {

    /**
     * Nine two-element lists of color resource ids, each giving the light variant first and the
     * dark variant second.
     */
    public static final ArrayList cardColorPairs = new ArrayList();

    static {
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_purple_light, R.color.theme_universal_prediction_card_purple_dark));
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_crimson_light, R.color.theme_universal_prediction_card_crimson_dark));
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_red_light, R.color.theme_universal_prediction_card_red_dark));
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_green_light, R.color.theme_universal_prediction_card_green_dark));
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_gray_light, R.color.theme_universal_prediction_card_gray_dark));
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_steel_blue_light, R.color.theme_universal_prediction_card_steel_blue_dark));
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_orange_light, R.color.theme_universal_prediction_card_orange_dark));
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_blue_light, R.color.theme_universal_prediction_card_blue_dark));
        cardColorPairs.add(Arrays.asList(R.color.theme_universal_prediction_card_brown_light, R.color.theme_universal_prediction_card_brown_dark));
    }

    // The twelve rashi destinations occupy ordinals 82 to 93.
    public static String getAnchorTitle(Context context, Destination destination) {
        // Any destination outside ordinals 82 to 93 falls through to null, so callers must handle
        // a missing title.
        switch (destination.ordinal()) {
            case 82:
                return context.getString(R.string.anchor_mesha_rashi_title);
            case 83:
                return context.getString(R.string.anchor_vrishabha_rashi_title);
            case 84:
                return context.getString(R.string.anchor_mithuna_rashi_title);
            case 85:
                return context.getString(R.string.anchor_karka_rashi_title);
            case 86:
                return context.getString(R.string.anchor_simha_rashi_title);
            case 87:
                return context.getString(R.string.anchor_kanya_rashi_title);
            case 88:
                return context.getString(R.string.anchor_tula_rashi_title);
            case 89:
                return context.getString(R.string.anchor_vrishchika_rashi_title);
            case 90:
                return context.getString(R.string.anchor_dhanu_rashi_title);
            case 91:
                return context.getString(R.string.anchor_makara_rashi_title);
            case 92:
                return context.getString(R.string.anchor_kumbha_rashi_title);
            case 93:
                return context.getString(R.string.anchor_meena_rashi_title);
            default:
                return null;
        }
    }

    /**
     * Equivalent to ordinal minus 81 for the rashi range; for example, ordinal 86 gives 5 and
     * ordinal 93 gives 12.
     */
    public static int getRashiNumber(Destination destination) {
        switch (destination.ordinal()) {
            case 82:
                return 1;
            case 83:
                return 2;
            case 84:
                return 3;
            case 85:
                return 4;
            case 86:
                return 5;
            case 87:
                return 6;
            case 88:
                return 7;
            case 89:
                return 8;
            case 90:
                return 9;
            case 91:
                return 10;
            case 92:
                return 11;
            case 93:
                return 12;
            default:
                // Zero marks any destination that is not a rashi, since valid results start at 1.
                return 0;
        }
    }
}
