/*
 * Turns native integer ids into localized strings for kuta tabs, union verdicts and ashta kuta
 * remarks, asks the native library for jyotisha data on two people, and builds a two-colored title
 * span. Each lookup is a plain switch over fixed ids whose result goes straight to
 * context.getString, so lookups share nothing but the context. The three id sets do not overlap:
 * remarks run from -2147483647 to -2147483601, tabs from -2147483600 to -2147483593 and unions
 * from -2147483591 to -2147483584. An id therefore resolves in at most one of the three lookup
 * methods.
 */
package app.dorrotec.labels;

import app.astro.DorrotecData;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import java.util.ArrayList;
import java.util.Arrays;

import ads.client.ipc.StringUtils;

import app.welroro.LanvomexQuery;

/**
 * Maps native kuta ids to localized strings and builds the combined dorrotec query. Every lookup
 * returns null for an id it does not list.
 */
public final class DorrotecLabelProvider {
    /**
     * Used for every string lookup, for the theme in formatTitle and to build the native bridge
     * and the query. It is the only state, and no method changes it, so one instance can serve any
     * number of calls.
     */
    public final Context context;

    /**
     * Initializes the DorrotecLabelProvider object.
     *
     * @param context Context object.
     */
    public DorrotecLabelProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns a string describing a given Kuta match tab.
     *
     * @param tabId Kuta match tab id.
     * @return String title.
     */
    public final String getMatchTitle(int tabId) {
        String tabTitle = null;
        // The eight tab ids are consecutive but listed out of numeric order, so a new tab needs an
        // id outside this range and outside the union and remark ranges. For example, -2147483597
        // resolves to the yoni tab title.
        switch (tabId) {
            case -2147483593:
                tabTitle = context.getString(R.string.dorrotec_match_nadi_kuta_tab_title);
                break;
            case -2147483594:
                tabTitle = context.getString(R.string.dorrotec_match_bhakuta_kuta_tab_title);
                break;
            case -2147483595:
                tabTitle = context.getString(R.string.dorrotec_match_gana_kuta_tab_title);
                break;
            case -2147483598:
                tabTitle = context.getString(R.string.dorrotec_match_tara_kuta_tab_title);
                break;
            case -2147483597:
                tabTitle = context.getString(R.string.dorrotec_match_yoni_kuta_tab_title);
                break;
            case -2147483600:
                tabTitle = context.getString(R.string.dorrotec_match_varna_kuta_tab_title);
                break;
            case -2147483599:
                tabTitle = context.getString(R.string.dorrotec_match_vashya_kuta_tab_title);
                break;
            case -2147483596:
                tabTitle = context.getString(R.string.dorrotec_match_maitri_kuta_tab_title);
                break;
            default:
                tabTitle = null;
        }
        return tabTitle;
    }

    /**
     * Returns a string describing a given Kuta match union.
     *
     * @param unionId Kuta match union id.
     * @return String title.
     */
    public final String getUnionLabel(int unionId) {
        String unionLabel = null;
        // The eight union ids are consecutive, from -2147483591 to -2147483584. -2147483592 sits
        // between the tab and union ranges and is listed by none of the three lookups, so every
        // lookup returns null for it.
        switch (unionId) {
            case -2147483591:
                unionLabel = context.getString(R.string.dorrotec_match_union_excellent);
                break;
            case -2147483590:
                unionLabel = context.getString(R.string.dorrotec_match_union_very_good);
                break;
            case -2147483589:
                unionLabel = context.getString(R.string.dorrotec_match_union_normal);
                break;
            case -2147483588:
                unionLabel = context.getString(R.string.dorrotec_match_union_not_recommended);
                break;
            case -2147483587:
                unionLabel = context.getString(R.string.dorrotec_match_union_low_match_points);
                break;
            case -2147483586:
                unionLabel = context.getString(R.string.dorrotec_match_union_bhakuta_n_low_match_points);
                break;
            case -2147483585:
                unionLabel = context.getString(R.string.dorrotec_match_union_nadi_dosha);
                break;
            case -2147483584:
                unionLabel = context.getString(R.string.dorrotec_match_union_bhakuta_dosha);
                break;
            default:
                unionLabel = null;
        }
        return unionLabel;
    }

    /**
     * Returns jyotisha data in the form of a string along with the string
     * of locations.
     *
     * @param first First person.
     * @param second Second person.
     * @return Array List of strings.
     */
    public final ArrayList getJyotishaData(DorrotecData first, DorrotecData second) {
        DorrotecData pArray[] = new DorrotecData[2];

        DaNativeInterface jniBridge = new DaNativeInterface(context);
        String[] dataArray = null;
        pArray[0] = first;
        pArray[1] = second;
        // These assignments change the caller's objects, not copies, because pArray only holds the
        // same two references. After this call both arguments keep calcMode 2.
        pArray[0].calcMode = 2;
        pArray[1].calcMode = 2;

        // Generate the query string.
        LanvomexQuery queryObj = new LanvomexQuery(context);
        // The query takes fixed settings for every call. Only the two people vary, and they go in
        // as primary and secondary location in argument order, so swapping the arguments changes
        // the query.
        queryObj.serviceGroup = 5;
        queryObj.dorrotecType = 1;
        queryObj.arithmeticType = 1;
        queryObj.timeFormat = 10;
        queryObj.daClock = 2;
        queryObj.primaryLocation = first;
        queryObj.secondaryLocation = second;
        String queryStr = queryObj.buildQueryString();

        // The native result is copied into a new ArrayList so the first element can be replaced
        // and the caller gets a list it can grow. An empty result makes dataList.get(0) below
        // throw IndexOutOfBoundsException. A null result makes Arrays.asList throw
        // NullPointerException.
        dataArray = jniBridge.getJyotishaData(queryStr);
        // Element 0 gets both people joined on with "|" and each name tied to its gender code with
        // "-". For example, a first element X with people A/M and B/F becomes "X|A-M|B-F". A null
        // name is joined as the text "null" by string concatenation.
        ArrayList dataList = new ArrayList(Arrays.asList(dataArray));

        // append info ...
        dataList.set(0, dataList.get(0) + "|" +
            pArray[0].name + "-" +
            pArray[0].gender.code + "|" +
            pArray[1].name + "-" +
            pArray[1].gender.code);

        // Only element 0 is changed. The other native strings are returned in the order the
        // library gave them.
        return dataList;
    }

    /**
     * Returns string for Ashta Kuta.
     *
     * @param remarkId Remark ID.
     * @return Formatted string.
     */
    public final String getAshtaKutaLabel(int remarkId) {
        String outputStr = null;

        // No default branch is needed, because outputStr starts as null and stays null for an
        // unlisted id. The cases are grouped by kind: gana, graha, yoni, tara, vashya, varna, then
        // nadi. Together they fill the range -2147483647 to -2147483601 with no gaps. For example,
        // -2147483609 gives the Venus string and -2147483645 gives the antya nadi string.
        switch (remarkId) {
            case -2147483603:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_gana_deva);
                break;
            case -2147483602:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_gana_manava);
                break;
            case -2147483601:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_gana_rakshasa);
                break;

            // Graha ids run from -2147483612 to -2147483604 but are not in the order the cases
            // list them. Mars is -2147483608 and Venus is -2147483609, so check the value itself
            // rather than its place in the list.
            case -2147483612:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_sun);
                break;
            case -2147483611:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_moon);
                break;
            case -2147483608:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_mars);
                break;
            case -2147483610:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_mercury);
                break;
            case -2147483607:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_jupiter);
                break;
            case -2147483609:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_venus);
                break;
            case -2147483606:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_saturn);
                break;
            case -2147483605:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_rahu);
                break;
            case -2147483604:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_graha_ketu);
                break;

            case -2147483623:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_serpent);
                break;
            case -2147483626:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_horse);
                break;
            case -2147483625:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_elephant);
                break;
            case -2147483624:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_sheep);
                break;
            case -2147483622:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_dog);
                break;
            case -2147483621:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_cat);
                break;
            case -2147483620:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_rat);
                break;
            case -2147483619:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_cow);
                break;
            case -2147483618:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_buffalo);
                break;
            case -2147483617:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_tiger);
                break;
            case -2147483616:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_hare);
                break;
            case -2147483615:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_monkey);
                break;
            case -2147483614:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_mongoose);
                break;
            case -2147483613:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_yoni_lion);
                break;

            case -2147483635:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_janma);
                break;
            case -2147483634:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_sampata);
                break;
            case -2147483633:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_vipata);
                break;
            case -2147483632:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_kshema);
                break;
            case -2147483631:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_pratyaka);
                break;
            case -2147483630:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_sadhana);
                break;
            case -2147483629:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_naidhana);
                break;
            case -2147483628:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_mitra);
                break;
            case -2147483627:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_tara_param_mitra);
                break;

            case -2147483640:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_vashya_manava);
                break;
            case -2147483639:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_vashya_chatushpada);
                break;
            // Vanachara is -2147483637 and jalachara is -2147483638, the reverse of their listed
            // order. Keep this in mind when matching ids against native output.
            case -2147483637:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_vashya_vanachara);
                break;
            case -2147483638:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_vashya_jalachara);
                break;
            case -2147483636:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_vashya_keet);
                break;

            case -2147483644:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_varna_brahmin);
                break;
            case -2147483643:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_varna_kshatriya);
                break;
            case -2147483642:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_varna_vaishya);
                break;
            case -2147483641:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_varna_shudra);
                break;

            case -2147483647:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_nadi_aadi);
                break;
            case -2147483646:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_nadi_madhya);
                break;
            case -2147483645:
                outputStr = context.getString(R.string.dorrotec_ashta_kuta_nadi_antya);
                break;
        }

        return outputStr;
    }

    /**
     * Generates a SpannableString that contains two string titles separated by
     * a single forward slash.
     *
     * @param fStr First string, whose first two characters are highlighted.
     * @param sStr Second string.
     * @return Two strings merged into a SpannableString.
     */
    public final SpannableString formatTitle(String fStr, String sStr) {
        DpSettings.getSingletonInstance(context);
        // The color is read from the theme of this context, so the same call can give different
        // colors under different themes. With resolveRefs true, typedValue.data holds the final
        // color value when colorPrimary resolves to a plain color.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;

        String targetStr = StringUtils.concat(fStr, "/", sStr);
        SpannableString targetStrSpan = new SpannableString(targetStr);
        // Both spans cover indices 0 to 2 of the combined string, not just of fStr. If fStr has
        // one character, the slash is enlarged and tinted too. If the combined string is shorter
        // than two characters, setSpan throws IndexOutOfBoundsException. RelativeSizeSpan(2f)
        // draws those characters at twice the surrounding text size.
        targetStrSpan.setSpan(new RelativeSizeSpan(2f), 0, 2, 0);
        targetStrSpan.setSpan(new ForegroundColorSpan(color), 0, 2, 0);
        return targetStrSpan;
    }
}
