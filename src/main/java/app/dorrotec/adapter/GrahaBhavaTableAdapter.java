/*
 * Fills a table fragment's rows holder with one horizontal row per bhava or per graha, chosen by
 * the page position. populate picks an anchor pair (division, graha) from the settings lists by
 * position and looks up that pair's MapCache in the fragment's dataStore.valueMap. For each cached
 * entry it creates a fresh currentRow and appends cells through addTextCell or addSpannableCell,
 * which both build cells with createCell. It then adds the row and an inflated border row to
 * rowsHolder. Cells are styled by a property map with the keys "text-gravity", "text-padding",
 * "icon-rsc-list", "icon-size" and "icon-color". Widths are percentages of fragment.tableWidth.
 * The add methods append to whatever row populate created last, so they only work after populate
 * has created one.
 */
package app.dorrotec.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.client.ipc.StringUtils;

import app.eventlinks.SerializablePair;
import app.astro.Bhava;
import app.astro.CombustionState;
import app.astro.Division;
import app.astro.Graha;
import app.astro.DorrotecData;
import app.astro.DorrotecLabels;
import app.astro.PlanetPosition;
import app.astro.Rashi;
import astro.AstroUtils;
import app.citysearch.LongitudeFormatter;
import device.DeviceUtils;
import app.dignity.DignityUtils;
import app.dorrotec.table.GrahaBhavaTableFragment;
import app.zalsarix.NakshatraUtils;
import app.picasso.AppUtils;
import app.support.CompatUtils2;
import time.TimeUtil;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpAdapter;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import dorrotec.cache.DorrotecHelper;
import dorrotec.cache.MapCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GrahaBhavaTableAdapter extends DpAdapter {
    // The Fragment that backs this adapter.
    public final GrahaBhavaTableFragment fragment;
    public final LayoutInflater inflater;
    public final LinearLayout rowsHolder;
    /**
     * Row that addTextCell and addSpannableCell append to. It is null until populate creates the
     * first row and is replaced for every bhava or graha.
     */
    public LinearLayout currentRow;

    /**
     * Supplies the anchor graha list and anchor division list that populate indexes by page
     * position.
     */
    public final DpDorrotecSettings settings;

    public GrahaBhavaTableAdapter(GrahaBhavaTableFragment fragment_) {
        super(fragment_);
        fragment = fragment_;

        // The constructor must run after the fragment's view exists, because the rows holder below
        // is found through requireView, which throws when there is no view yet.
        inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // We will add rows to this LinearLayout later.
        rowsHolder = (LinearLayout) fragment.requireView().findViewById(
                R.id.layout_graha_bhava_table_rows_holder);

        settings = DpDorrotecSettings.getSingletonInstance(mContext);
    }

    /**
     * Creates an <il>item</il> as a {@link LinearLayout} object with each property.
     *
     * @param additional_properties Additional properties. Least significant order
     *                              item.
     * @param width                 Width as percentage of the total width of table.
     */
    public final LinearLayout createCell(
            final Map additional_properties,
            final int width) {
        // With no "text-gravity" entry the cell falls back to Gravity.NO_GRAVITY. With no
        // "text-padding" entry the layout's own padding stays.
        int text_gravity = 0;
        int[] text_padding = null;

        final LinearLayout cell = (LinearLayout) inflater.inflate(
                R.layout.dorrotec_graha_bhava_table_cell_layout, null, false);
        final LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final TextView textView = (TextView) cell.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);

        // Set properties such as justification.
        {
            final Object object1 =
                    additional_properties.get("text-gravity");
            if (null != object1) {
                text_gravity = (Integer) object1;
            } else {
                text_gravity = Gravity.NO_GRAVITY;
            }
        }
        {
            final Object object1 =
                    additional_properties.get("text-padding");
            if (null != object1) {
                // The array is read as left, top, right, bottom, so it needs at least four
                // entries.
                text_padding = (int[]) object1;
            } else {
                text_padding = null;
            }
        }

        textView.setGravity(text_gravity);
        if (null != text_padding) {
            textView.setPadding(text_padding[0], text_padding[1], text_padding[2], text_padding[3]);
        }

        // Width in percentage.
        layoutParams.width = fragment.tableWidth * width / 100;
        // The width set just above multiplies before dividing, so the integer division truncates
        // only once. For example, tableWidth 1080 and width 26 give 28080 / 100 = 280 px.
        textView.setLayoutParams(layoutParams);

        // Add image objects if requested
        {
            final Object object1 =
                    additional_properties.get("icon-rsc-list");
            // Icons are applied only when "icon-rsc-list" holds an ArrayList. Its first id becomes
            // the left drawable, and an optional second id becomes the right drawable.
            if (object1 instanceof ArrayList) {
                int icon_color = 0;
                int icon_size = 0;
                int icon_rsc_list_iter11 = 0;
                // Zero means there is no second icon; the right drawable is set only for a
                // non-zero id.
                int icon_rsc_list_iter12 = 0;

                // Set icon color
                {
                    final Object color_obj =
                            additional_properties.get("icon-color");
                    if (null != color_obj) {
                        // Without "icon-color" the tint passed on is 0. populate removes this key
                        // for the combustion icon.
                        icon_color = (int) color_obj;
                    }
                }

                // Set icon size
                {
                    final Object size_obj =
                            additional_properties.get("icon-size");
                    if (null != size_obj) {
                        icon_size = (int) size_obj;
                    }
                }

                final ArrayList icon_rsc_list =
                        (ArrayList) object1;

                // The list must hold at least one id; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                icon_rsc_list_iter11 = (int) icon_rsc_list.get(0);
                if (icon_rsc_list.size() > 1) {
                    icon_rsc_list_iter12 = (int) icon_rsc_list.get(1);
                }

                // In populate the second id is the retrograde motion icon, so only graha rows with
                // that icon show a right-hand drawable.
                textView.setCompoundDrawablesWithIntrinsicBounds(AstroUtils.getTintedIcon(
                        icon_rsc_list_iter11,
                        icon_color,
                        icon_size,
                        mContext),
                        null,
                        icon_rsc_list_iter12 != 0 ? AstroUtils.getTintedIcon(
                                icon_rsc_list_iter12,
                                icon_color,
                                icon_size,
                                mContext) : null,
                        null);
                // Gap in pixels between the icons and the text.
                textView.setCompoundDrawablePadding(12);
            }
        }

        // Set matching layout parameters to the holding linear layout.
        {
            View holder_linear_layout =
                    cell.findViewById(
                            R.id.layout_dorrotec_graha_bhava_table_cell);
            // The holder takes the full row height, so cells in one row line up even when their
            // text wraps to different heights.
            holder_linear_layout.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The cell is not attached yet; the add methods put it into currentRow.
        return cell;
    }

    /**
     * Adds item to ongoing row.
     *
     * @param spannable_text        Text object.
     * @param additional_properties Additional properties. Least significant order
     *                              item.
     * @param width                 Width in percentage of the total table width.
     */
    public final void addSpannableCell(
            final SpannableString spannable_text,
            final HashMap additional_properties,
            final int width) {
        final HashMap augmentedProps;

        // A lone hyphen is the placeholder for an empty value and is always centered, whatever
        // gravity the caller passed.
        if (1 == spannable_text.toString().length() &&
                "-".charAt(0) == spannable_text.toString().charAt(0)) {
            // The change goes into a copy, because populate reuses one property map for every cell
            // of a row. Changing it in place would center all later cells too.
            augmentedProps = new HashMap(additional_properties);
            // Override justification to center if single char is hyphen.
            augmentedProps.put("text-gravity", Gravity.CENTER);
        } else {
            augmentedProps = additional_properties;
        }

        // Create a cell with specified properties.
        final View newItem = createCell(augmentedProps, width);
        ((TextView) newItem.findViewById(
                R.id.textview_dorrotec_graha_bhava_table_cell)).setText(spannable_text);
        // Appends to the row populate created last; this fails if no row exists yet.
        currentRow.addView(newItem);
    }

    /**
     * Adds item to ongoing row.
     *
     * @param text                  Text string.
     * @param additional_properties Additional properties. Least significant order
     *                              item.
     * @param width                 Width in percentage of the total table width.
     */
    public final void addTextCell(
            final String text,
            final HashMap additional_properties,
            final int width) {
        final HashMap augmentedProps;

        // text must be non-null. Like addSpannableCell, a lone "-" is centered through a copied
        // map.
        if (1 == text.length() &&
                "-".charAt(0) == text.charAt(0)) {
            augmentedProps = new HashMap(additional_properties);
            // Override justification to center if single char is hyphen.
            augmentedProps.put("text-gravity", Gravity.CENTER);
        } else {
            augmentedProps = additional_properties;
        }

        // Create a cell with specified properties.
        final View newItem = createCell(augmentedProps, width);
        ((TextView) newItem.findViewById(
                R.id.textview_dorrotec_graha_bhava_table_cell)).setText(CompatUtils2.fromHtml(text));
        // Unlike addSpannableCell, the string is converted with CompatUtils2.fromHtml before it is
        // shown.
        currentRow.addView(newItem);
    }

    public final void populate() {
        // Positions 1 and 3 build bhava rows; positions 0 and 2 fall through to the graha rows in
        // the else branch.
        if (0 != mPagePosition &&
                2 != mPagePosition) {

            // Clearing first keeps a second populate call from stacking duplicate rows.
            rowsHolder.removeAllViews();

            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final ArrayList graha_list = settings.getDorrotecAnchorGrahaList();

            // Position 1 pairs the first anchor division with the first anchor graha. Position 3
            // pairs the second of each, so both lists need at least two entries.
            final SerializablePair anchor = new SerializablePair(
                    settings.getDorrotecAnchorDivisionList().get(
                            1 == mPagePosition ? 0 : 1),
                    1 == mPagePosition ?
                            (Graha) graha_list.get(0) :
                            (Graha) graha_list.get(1)
            );

            // valueMap must already hold a MapCache for this anchor pair; the loop below
            // dereferences it directly.
            final MapCache mapCache = (MapCache) fragment.dataStore
                    .valueMap
                    .get(anchor);

            // One row per entry of cacheMapH, in that map's iteration order. The key is the Bhava,
            // and the value is a numeric string for the rashi.
            for (Map.Entry bhava_iter1 : (Set<Map.Entry>) mapCache.cacheMapH.entrySet()) {
                // Create a new row.
                currentRow = new LinearLayout(mContext);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                currentRow.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // The entry's value is parsed with Long.decode, which accepts decimal, 0x hex or
                // leading-zero octal, and is narrowed to the int key of Rashi.signsByKey.
                final Bhava bhava = (Bhava) bhava_iter1.getKey();
                final String bhava_name = Bhava.toText(mContext, bhava);
                // Get the zodiac house.
                final Rashi rashi = (Rashi) Rashi.signsByKey.get(
                        Long.decode((String) bhava_iter1.getValue()).intValue());
                final String rashi_name = Rashi.getName(mContext, rashi);
                final int rashi_icon = Rashi.getIcon(rashi);
                // Get the list of grahas occupying bhavas.
                final ArrayList grahaInBhavaList;
                {
                    // A bhava with no occupant list gets an empty list, so its graha cell ends up
                    // as "-".
                    final ArrayList inGrahaList = (ArrayList) mapCache.cacheMapI.get(bhava);
                    if (null != inGrahaList) {
                        grahaInBhavaList = inGrahaList;
                    } else {
                        grahaInBhavaList = new ArrayList();
                    }
                }

                final String lord_list_str;
                {
                    final Graha graha = Graha.grahaFromCodeString((String) mapCache.cacheMapL.get(bhava));
                    lord_list_str = Graha.getName(
                            mContext,
                            graha);
                }
                // Get the "entered at time" text.
                final String entered_at_text;
                {
                    // A missing or empty time gives an empty first cell. Otherwise the decoded
                    // value is narrowed to int for formatTime and prefixed by the bhava name.
                    String entered_at = (String) mapCache.cacheMapN.get(bhava);
                    if (null == entered_at || entered_at.isEmpty()) {
                        entered_at_text = "";
                    } else {
                        final long longEnteredAt = Long.decode(entered_at);
                        entered_at_text = StringUtils.concat(
                                bhava_name,
                                TimeUtil.formatTime(mContext, (int) longEnteredAt));
                    }
                }
                {
                    // Get the occupying graha text.
                    final StringBuilder stringBuilder = new StringBuilder();
                    for (Graha graha_object : (ArrayList<Graha>) grahaInBhavaList) {
                        // Skips graha id 1 and any graha for which isDorrotecGrahaHidden returns
                        // true.
                        if (1 == graha_object.value ||
                                AppUtils.isDorrotecGrahaHidden(mContext, graha_object)) {
                            continue;
                        }
                        String graha_text = Graha.getName(mContext, graha_object);
                        // The separator is added only between names, so three grahas read "A, B,
                        // C" with no trailing comma.
                        if (0 != stringBuilder.length()) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(graha_text);
                    }

                    // Every bhava needs a characteristics array here; each element is decoded to
                    // an index into rashiCharacteristicLabels.
                    final String[] characteristics =
                            (String[]) mapCache.cacheMapM.get(bhava);

                    final StringBuilder characteristicsStringBuilder = new StringBuilder();
                    for (final String characteristic : characteristics) {
                        final long characteristic_long = Long.decode(characteristic);
                        final String descriptive_string = mContext.getString(
                                DorrotecLabels.rashiCharacteristicLabels.get(
                                        (int) characteristic_long));
                        if (0 != characteristicsStringBuilder.length()) {
                            characteristicsStringBuilder.append(", ");
                        }
                        characteristicsStringBuilder.append(descriptive_string);
                    }
                    // Get aspected-by text
                    final StringBuilder bhavaAspectedByStringBuilder = new StringBuilder();
                    {
                        // Every bhava also needs an aspected-by list, possibly empty, which gives
                        // "-".
                        final ArrayList aspectedByArrayList = (ArrayList) mapCache.cacheMapK.get(bhava);
                        for (Graha graha_object : (ArrayList<Graha>) aspectedByArrayList) {
                            final String graha_text = Graha.getName(mContext, graha_object);
                            if (0 != bhavaAspectedByStringBuilder.length()) {
                                bhavaAspectedByStringBuilder.append(", ");
                            }
                            bhavaAspectedByStringBuilder.append(graha_text);
                        }
                    }

                    // An empty graha cell gets "-", which addTextCell then centers.
                    if (0 == stringBuilder.toString().length()) {
                        stringBuilder.append("-");
                    }

                    if (0 == bhavaAspectedByStringBuilder.toString().length()) {
                        bhavaAspectedByStringBuilder.append("-");
                    }

                    // The same 5 dp padding applies on all four sides of every cell in the row.
                    final int[] text_padding = new int[4];
                    text_padding[0] =
                            text_padding[1] =
                                    text_padding[2] =
                                            text_padding[3] = DeviceUtils.dpToPx(mContext, 5);

                    // One map serves the whole row, so each put or remove carries over to every
                    // later cell. The order of the calls below is what styles each column.
                    final HashMap additional_properties =
                            new HashMap();

                    // Bhava
                    additional_properties.put("text-gravity", Gravity.START | Gravity.CENTER_VERTICAL);
                    additional_properties.put("text-padding", text_padding);
                    // The first column shows the bhava name joined with the entry time, not the
                    // bare name. The column widths 9, 26, 13, 13, 17 and 22 add up to 100 percent
                    // of tableWidth.
                    addTextCell(entered_at_text, additional_properties, 9);

                    // Graha
                    addTextCell(stringBuilder.toString(), additional_properties, 26);

                    // Lord
                    addTextCell(lord_list_str, additional_properties, 13);

                    // Zodiac House
                    {

                        final ArrayList icon_rsc_list = new ArrayList();
                        icon_rsc_list.add(rashi_icon);
                        additional_properties.put("icon-rsc-list", icon_rsc_list);

                        additional_properties.put("icon-size", 9);
                        // The icon is tinted with the theme's primary color at size 9.
                        additional_properties.put("icon-color", mThemeUtils.getPrimaryColor());

                        addTextCell(rashi_name, additional_properties, 13);
                        // The icon list is removed so later cells carry no icon. icon-size and
                        // icon-color stay in the map but are read only when an icon list is
                        // present.
                        additional_properties.remove("icon-rsc-list");
                    }

                    // Descriptors
                    addTextCell(characteristicsStringBuilder.toString(), additional_properties, 17);

                    // Aspected-by
                    addTextCell(bhavaAspectedByStringBuilder.toString(), additional_properties, 22);

                    // Add a row with bottom border.
                    LinearLayout derived_row = (LinearLayout) inflater.inflate(
                            R.layout.dorrotec_graha_bhava_table_header_border,
                            null,
                            false);
                    // Each bhava row is followed by its own border row.
                    rowsHolder.addView(currentRow);
                    rowsHolder.addView(derived_row);
                }
            }
        } else {
            // Clear the LinearLayout before adding rows.
            rowsHolder.removeAllViews();

            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The graha rows read the same shared DorrotecHelper that the pager adapter assigned
            // to the fragment.
            final DorrotecHelper dorrotec_hu = fragment.dataStore;

            final ArrayList graha_list = settings.getDorrotecAnchorGrahaList();

            final Graha anchorGraha;
            {
                // Position 0 uses the first anchor graha and division; position 2 uses the second
                // of each.
                anchorGraha = 0 == mPagePosition ?
                        (Graha) graha_list.get(0) :
                        (Graha) graha_list.get(1);
            }

            final SerializablePair anchor = new SerializablePair(
                    (Division) settings.getDorrotecAnchorDivisionList().get(
                            0 == mPagePosition ? 0 : 1),
                    anchorGraha
            );

            // As in the bhava branch, valueMap must contain this anchor's MapCache.
            final MapCache mapCache = (MapCache) dorrotec_hu
                    .valueMap
                    .get(anchor);

            // Iterate through all the items one by one and add respective rows.
            for (Map.Entry iter1 : (Set<Map.Entry>) (Set) Graha.grahaIndex.entrySet()) {
                // Create a new row.
                currentRow = new LinearLayout(mContext);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                currentRow.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // Positions and the chart date come from the DorrotecData that the pager adapter
                // placed in fragment.tableAdapter.
                final DorrotecData dorrotec = fragment.tableAdapter;
                final Graha graha;
                {
                    final Graha iter11 = (Graha) iter1.getValue();
                    // Each graha index entry is resolved through AstroUtils.resolveGraha before it
                    // is used as a key, so lookups below use the resolved graha.
                    graha = AstroUtils.resolveGraha(
                            mContext,
                            iter11);
                }
                // Check if the graha is marked as hidden then ignore, skip this iteration.
                if (AppUtils.isDorrotecGrahaHidden(
                        mContext,
                        graha) ||
                        AstroUtils.isGrahaExcluded(
                                dorrotec.dateTime.date, graha)) {
                    // Hidden grahas, and grahas excluded for the chart date, get no row and no
                    // border.
                    continue;
                }

                final int motion_icon;
                PlanetPosition planetPosition = (PlanetPosition) dorrotec.planetPositions.get(graha);
                // Only a sign value of 2 gets the retrograde icon. Any other value leaves
                // motion_icon at 0, so the first cell shows the graha symbol alone.
                if (2 == planetPosition.sign) {
                    motion_icon = R.mipmap.icon_dorrotec_table_motion_retrograde;
                } else {
                    motion_icon = 0;
                }
                final String[] plot_item_list =
                        (String[]) mapCache.cacheMapB.get(graha);

                final double graha_rashi_longitude;
                {
                    // A missing longitude falls back to 0.0, so the longitude, nakshatra and pada
                    // texts are all computed from 0.
                    final Object object = mapCache.cacheMapG.get(graha);
                    if (null != object) {
                        graha_rashi_longitude = (Double) object;
                    } else {
                        graha_rashi_longitude = 0.0;
                    }
                }

                // Get the "entered at time" text.
                final String entered_at_text;
                {
                    // As in the bhava rows, an empty or missing entry time gives an empty string.
                    // Otherwise the decoded value is narrowed to int and formatted.
                    String entered_at = (String) mapCache.cacheMapA.get(graha);
                    if (null == entered_at || entered_at.isEmpty()) {
                        entered_at_text = "";
                    } else {
                        final long longEnteredAt = Long.decode(entered_at);
                        entered_at_text = TimeUtil.formatTime(mContext, (int) longEnteredAt);
                    }
                }
                // Graha symbol.
                final int graha_symbol;
                {
                    final Object object = Graha.grahaSymbolIcons.get(graha);
                    if (null != object) {
                        graha_symbol = (int) object;
                    } else {
                        graha_symbol = 0;
                    }
                }
                // The formatter returns several renderings in a map; only the "deg-rashi-min-sec"
                // entry is shown here.
                final Map longitude_text_map = new LongitudeFormatter(mContext).formatLongitude(graha_rashi_longitude);

                // Longitude
                final SpannableString longitude_text = (SpannableString) longitude_text_map.get("deg-rashi-min-sec");

                final String lord_text;
                final Graha lord =
                        Graha.grahaFromCodeString((String) mapCache.cacheMapE.get(graha));
                final String graha_text = Graha.getName(mContext, graha);
                lord_text =
                        Graha.getName(
                                mContext,
                                lord);

                // The nakshatra and its pada both come from the same longitude, so they always
                // agree with the longitude cell.
                final NakshatraUtils nakshatraUtils = NakshatraUtils.getNakshatra(graha_rashi_longitude);
                final String nakshatra_pada_text = NakshatraUtils.getPadaText(mContext, graha_rashi_longitude);

                final int nakshatra_icon = mRsc.getNakshatraIcon(nakshatraUtils.value);
                final String nakshatra_text_mixed;
                {
                    final Object object1 = NakshatraUtils.nakshatraNames.get(nakshatraUtils);
                    final String nakshatra_name = mContext.getString(
                            null != object1 ? (Integer) object1 : 0);
                    // For example, a nakshatra name N and pada text P give "N, P" in the first
                    // nakshatra cell. The bare name goes in the next cell.
                    nakshatra_text_mixed = StringUtils.concat(
                            nakshatra_name,
                            ", ",
                            nakshatra_pada_text);
                }

                final String nakshatra_text =
                        NakshatraUtils.getNakshatraName(mContext, nakshatraUtils);
                final String landlord_text;
                {
                    // The landlord code is decoded to an index into landlordLabels; missing or
                    // empty gives an empty cell.
                    final String landlord_string = (String) mapCache.cacheMapC.get(graha);
                    if (null == landlord_string || landlord_string.isEmpty()) {
                        landlord_text = "";
                    } else {
                        final long longLandlord = Long.decode(landlord_string);
                        landlord_text = mContext.getString(
                                DorrotecLabels.landlordLabels.get((int) longLandlord));
                    }
                }

                String combustion_text;
                // The combustion state is looked up by planetPosition.house in
                // DignityUtils.combustionStates.
                final CombustionState combustionState = (CombustionState) DignityUtils.combustionStates.get(planetPosition.house);
                int combustion_icon = 0;
                {
                    combustion_text = DignityUtils.getCombustionLabel(mContext, combustionState);
                    // Only the combusted state gets red text and the asta icon; every other state
                    // keeps plain text and no icon.
                    if (CombustionState.kCombusted == combustionState) {
                        // Highlight the combusted state.
                        combustion_text = mThemeUtils.formatRedText(combustion_text);
                        combustion_icon = R.mipmap.icon_dorrotec_asta;
                    }
                }
                final SpannableString combustionText = new SpannableString(CompatUtils2.fromHtml(combustion_text));

                final String grah_state_str;
                {
                    // The KP status label gets a leading ", " so it reads after the combustion
                    // label in the same cell. A missing status adds nothing.
                    final String kp_statuses_long_str =
                            (String) mapCache.cacheMapF.get(graha);
                    if (null == kp_statuses_long_str || kp_statuses_long_str.isEmpty()) {
                        grah_state_str = "";
                    } else {
                        final long longKpStatuses = Long.decode(kp_statuses_long_str);
                        grah_state_str = ", " +
                                mContext.getString(
                                        DorrotecLabels.grahaStateLabels.get(
                                                (int) longKpStatuses));
                    }
                }

                // TextUtils.concat keeps the spans of both parts, so the red combustion text
                // survives the join.
                SpannableString grahaStateText = SpannableString.valueOf(TextUtils.concat(
                        combustionText,
                        new SpannableString(grah_state_str)));

                final Bhava bhava = (Bhava) mapCache.cacheMapD.get(graha);

                // Graha name with entry time
                final String degrees_string =
                        StringUtils.concat(graha_text, entered_at_text);

                // Hint text
                final String kp_text;
                // The hint comes from AstroUtils.formatAspects only when the list exists and its
                // first item is non-empty; otherwise the cell shows a centered "-".
                if (null != plot_item_list && !plot_item_list[0].isEmpty()) {
                    kp_text = AstroUtils.formatAspects(mContext, plot_item_list);

                } else {
                    // No hint text info

                    kp_text = "-";

                }

                final String bhava_name = mContext.getString(
                        R.string.dorrotec_bhava_label);
                final String bhava_text;
                {
                    // For example, a bhava text T and the label L give "T L".
                    bhava_text = StringUtils.concat(
                            Bhava.toText(mContext, bhava),
                            " ",
                            bhava_name);
                }

                final int[] text_padding = new int[4];
                text_padding[0] =
                        text_padding[1] =
                                text_padding[2] =
                                        text_padding[3] = DeviceUtils.dpToPx(mContext, 5);

                // One map for the whole row again, so the gravity, icon and color changes below
                // apply to every following cell until they are changed.
                final HashMap additional_properties =
                        new HashMap();

                // Degrees
                {
                    final ArrayList icon_rsc_list = new ArrayList();
                    icon_rsc_list.add(graha_symbol);
                    if (0 != motion_icon) {
                        icon_rsc_list.add(motion_icon);
                    }
                    // Icon size 15 for the graha symbol and the optional retrograde icon, the only
                    // cell that can carry two icons.
                    additional_properties.put("icon-size", 15);
                    additional_properties.put("icon-rsc-list", icon_rsc_list);
                    additional_properties.put("text-gravity", Gravity.START | Gravity.CENTER_VERTICAL);
                    additional_properties.put("text-padding", text_padding);
                    additional_properties.put("icon-color", mThemeUtils.getPrimaryColor());

                    // degrees_string is the graha name followed directly by the entry time, with
                    // no separator between them.
                    addTextCell(degrees_string, additional_properties, 18);

                    // The longitude cell has no icon; icon-size 15 stays in the map but is unused
                    // until the next icon list.
                    additional_properties.remove("icon-rsc-list");
                    addSpannableCell(longitude_text, additional_properties, 17);
                }

                // Nakshatra
                {
                    final ArrayList icon_rsc_list = new ArrayList();
                    icon_rsc_list.add(nakshatra_icon);
                    additional_properties.put("icon-rsc-list", icon_rsc_list);
                    // The nakshatra icon is drawn at size 9, smaller than the graha symbol.
                    additional_properties.put("icon-size", 9);
                    addTextCell(nakshatra_text_mixed, additional_properties, 25);

                    additional_properties.remove("icon-rsc-list");
                    addTextCell(nakshatra_text, additional_properties, 16);
                }

                // Hint text
                additional_properties.put("text-gravity", Gravity.END);
                // End gravity set here also applies to the bhava cell after it.
                addTextCell(kp_text, additional_properties, 13);

                // Bhava
                addTextCell(bhava_text, additional_properties, 10);

                // Lord
                additional_properties.put("text-gravity", Gravity.START | Gravity.CENTER_VERTICAL);
                // Gravity goes back to start and vertical center for the lord and landlord cells.
                addTextCell(lord_text, additional_properties, 14);

                // Landlord
                addTextCell(landlord_text, additional_properties, 20);

                // Combustion state
                {
                    // The icon-color entry is removed only when the asta icon is added, so
                    // createCell tints that icon with 0.
                    if (0 != combustion_icon) {
                        final ArrayList icon_rsc_list = new ArrayList();
                        icon_rsc_list.add(combustion_icon);
                        additional_properties.put("icon-rsc-list", icon_rsc_list);
                        additional_properties.remove("icon-color");
                    }
                    // The widths in this row are 18+17+25+16+13+10+14+20+20, which is 153 percent
                    // of tableWidth.
                    additional_properties.put("text-gravity", Gravity.CENTER);
                    addSpannableCell(grahaStateText, additional_properties, 20);
                }

                // Add a row with bottom border.
                LinearLayout derived_row = (LinearLayout) inflater.inflate(
                        R.layout.dorrotec_graha_bhava_table_header_border,
                        null,
                        false);
                // Each graha row is followed by its own border row, as in the bhava branch.
                rowsHolder.addView(currentRow);
                rowsHolder.addView(derived_row);
            }
        }
    }
}
