/*
 * Maps the integer pancha pakshi codes to string, mipmap and colour resource ids. Each lookup is a
 * switch or map over the codes and returns 0 for any code it does not list. The label methods turn
 * that 0 into an empty string instead of calling getString. The rating method resolves an actual
 * colour through ColorResolver. All lookups go through the private getLabelId or their own switch,
 * so a new code must be added to each method that should know it.
 */
package com.torbetra.core.views.pancha_pakshi.utils;

import android.content.Context;

import com.torbetra.core.R;

import color.ColorResolver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names, icons and colours of the pancha pakshi codes in the native rows: the five pakshis
 * 0x2000A001-0x2000A005 (vulture, owl, crow, cock, peacock), their five activities
 * 0x2000A006-0x2000A00A (ruling, eating, walking, sleeping, dying), the effects
 * 0x2000A00B-0x2000A00F (very good to very bad), the relationships 0x2000A010-0x2000A012 (friend,
 * enemy, same pakshi), the pakshas 0x2000A013/0x2000A014 and day and night 0x2000A015/0x2000A016.
 */
public final class DpPanchaPakshiUtils {

    /**
     * Colours of an activity's card: background, window text, divider and time joiner.
     */
    public static final Map<Integer, List<Integer>> kCardColorLookup = new HashMap<>();

    static {
        // Each list holds resource ids in the order background, text, divider, joiner, so callers
        // read indexes 0 to 3. Only the five activity codes are keys, and get returns null for any
        // other code.
        kCardColorLookup.put(0x2000A006, Arrays.asList(R.color.pancha_pakshi_ruling_card,
                R.color.theme_universal_white_focused_text, R.color.pancha_pakshi_card_divider,
                R.color.pancha_pakshi_card_joiner));
        kCardColorLookup.put(0x2000A007, Arrays.asList(R.color.pancha_pakshi_eating_card,
                R.color.theme_universal_white_focused_text, R.color.pancha_pakshi_card_divider,
                R.color.pancha_pakshi_card_joiner));
        kCardColorLookup.put(0x2000A008, Arrays.asList(R.color.pancha_pakshi_walking_card,
                R.color.theme_universal_white_focused_text, R.color.pancha_pakshi_card_divider,
                R.color.pancha_pakshi_card_joiner));
        kCardColorLookup.put(0x2000A009, Arrays.asList(R.color.pancha_pakshi_sleeping_card,
                R.color.theme_universal_white_focused_text, R.color.pancha_pakshi_card_divider,
                R.color.pancha_pakshi_card_joiner));
        kCardColorLookup.put(0x2000A00A, Arrays.asList(R.color.pancha_pakshi_dying_card,
                R.color.theme_universal_white_focused_text, R.color.pancha_pakshi_card_divider,
                R.color.pancha_pakshi_card_joiner));
    }

    /**
     * Private constructor, since every member is static.
     */
    private DpPanchaPakshiUtils() {
    }

    /**
     * The icon of an activity, a paksha or day and night; 0 for other codes.
     */
    public static int getPanchaPakshiIcon(int code) {
        // Pakshi, effect and relationship codes fall to default here. Pakshi pictures come from
        // getPanchaPakshiDetailedIcon instead.
        switch (code) {
            case 0x2000A006: return R.mipmap.icon_pakshi_activity_ruling;
            case 0x2000A007: return R.mipmap.icon_pakshi_activity_eating;
            case 0x2000A008: return R.mipmap.icon_pakshi_activity_walking;
            case 0x2000A009: return R.mipmap.icon_pakshi_activity_sleeping;
            case 0x2000A00A: return R.mipmap.icon_pakshi_activity_dying;
            case 0x2000A013: return R.mipmap.icon_pakshi_shukla_paksha;
            case 0x2000A014: return R.mipmap.icon_pakshi_krishna_paksha;
            case 0x2000A015: return R.mipmap.icon_pakshi_dinamana;
            case 0x2000A016: return R.mipmap.icon_pakshi_ratrimana;
            default: return 0;
        }
    }

    /**
     * The pakshi's picture; 0 for other codes.
     */
    public static int getPanchaPakshiDetailedIcon(int pakshiCode) {
        switch (pakshiCode) {
            case 0x2000A001: return R.mipmap.icon_pakshi_vulture;
            case 0x2000A002: return R.mipmap.icon_pakshi_owl;
            case 0x2000A003: return R.mipmap.icon_pakshi_crow;
            case 0x2000A004: return R.mipmap.icon_pakshi_cock;
            case 0x2000A005: return R.mipmap.icon_pakshi_peacock;
            default: return 0;
        }
    }

    /**
     * Returns the same picture as getPanchaPakshiDetailedIcon for every code.
     */
    public static int getPanchaPakshiSimpleIcon(int pakshiCode) {
        return getPanchaPakshiDetailedIcon(pakshiCode);
    }

    /**
     * The full name of a code, "" for an unknown one.
     */
    public static String getPanchaPakshiLabel(Context context, int code) {
        // For example, 0x2000A007 maps to R.string.pancha_pakshi_eating, while an unlisted code
        // maps to 0 and so returns an empty string without a resource lookup.
        int labelId = getLabelId(code, false);
        return (0 == labelId) ? "" : context.getString(labelId);
    }

    /**
     * The short name of an activity or an effect, the full name of other codes.
     */
    public static String getPanchaPakshiBriefedLabel(Context context, int code) {
        // Only activities 0x2000A006-0x2000A00A and effects 0x2000A00B-0x2000A00F have brief
        // strings. For example, 0x2000A008 gives pancha_pakshi_walking_brief, and 0x2000A001 gives
        // the same vulture string as the full label.
        int labelId = getLabelId(code, true);
        return (0 == labelId) ? "" : context.getString(labelId);
    }

    /**
     * Green for the good effects, grey for the average one, red for the bad ones.
     */
    public static int getPakshiEffectRatingColor(Context context, int effectCode) {
        int colorId;
        // The check sets only an upper bound, so 0x2000A00B, 0x2000A00C and any smaller int are
        // green. Only 0x2000A00D is grey, and 0x2000A00E, 0x2000A00F and any larger code fall to
        // red.
        if (effectCode <= 0x2000A00C) {
            colorId = R.color.theme_universal_muhurta_label_dark_green_background;
        } else if (effectCode == 0x2000A00D) {
            colorId = R.color.theme_universal_muhurta_label_dark_gray_background;
        } else {
            colorId = R.color.theme_universal_muhurta_label_red_background;
        }
        // Unlike the other lookups here, this returns a resolved colour value rather than a
        // resource id.
        return ColorResolver.getColor(context, colorId);
    }

    /**
     * briefed changes the result only in the activity and effect cases. Pakshi, relationship,
     * paksha and day or night codes return the same id either way.
     */
    private static int getLabelId(int code, boolean briefed) {
        switch (code) {
            case 0x2000A001: return R.string.pancha_pakshi_vulture;
            case 0x2000A002: return R.string.pancha_pakshi_owl;
            case 0x2000A003: return R.string.pancha_pakshi_crow;
            case 0x2000A004: return R.string.pancha_pakshi_cock;
            case 0x2000A005: return R.string.pancha_pakshi_peacock;
            case 0x2000A006:
                return briefed ? R.string.pancha_pakshi_ruling_brief : R.string.pancha_pakshi_ruling;
            case 0x2000A007:
                return briefed ? R.string.pancha_pakshi_eating_brief : R.string.pancha_pakshi_eating;
            case 0x2000A008:
                return briefed ? R.string.pancha_pakshi_walking_brief : R.string.pancha_pakshi_walking;
            case 0x2000A009:
                return briefed ? R.string.pancha_pakshi_sleeping_brief : R.string.pancha_pakshi_sleeping;
            case 0x2000A00A:
                return briefed ? R.string.pancha_pakshi_dying_brief : R.string.pancha_pakshi_dying;
            case 0x2000A00B:
                return briefed ? R.string.pancha_pakshi_effect_very_good_brief
                        : R.string.pancha_pakshi_effect_very_good;
            case 0x2000A00C:
                return briefed ? R.string.pancha_pakshi_effect_good_brief
                        : R.string.pancha_pakshi_effect_good;
            case 0x2000A00D:
                return briefed ? R.string.pancha_pakshi_effect_average_brief
                        : R.string.pancha_pakshi_effect_average;
            case 0x2000A00E:
                return briefed ? R.string.pancha_pakshi_effect_bad_brief
                        : R.string.pancha_pakshi_effect_bad;
            case 0x2000A00F:
                return briefed ? R.string.pancha_pakshi_effect_very_bad_brief
                        : R.string.pancha_pakshi_effect_very_bad;
            case 0x2000A010: return R.string.pancha_pakshi_relation_friend;
            case 0x2000A011: return R.string.pancha_pakshi_relation_enemy;
            case 0x2000A012: return R.string.pancha_pakshi_relation_same;
            case 0x2000A013: return R.string.pancha_pakshi_shukla_paksha;
            case 0x2000A014: return R.string.pancha_pakshi_krishna_paksha;
            case 0x2000A015: return R.string.pancha_pakshi_dinamana;
            case 0x2000A016: return R.string.pancha_pakshi_ratrimana;
            default: return 0;
        }
    }
}
