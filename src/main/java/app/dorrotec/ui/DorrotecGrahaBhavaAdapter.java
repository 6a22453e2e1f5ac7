/*
 * Fills one information card for a pager page, in one of two modes set by the fragment's
 * pendingCount. A pendingCount of zero shows one graha, taken from Graha.grahaIndex at the page
 * position; any other value shows one bhava, numbered page position plus one. buildCardRows must
 * run first: it clears the card, inflates the header rows and gives each one an id. bindCardValues
 * then finds those rows by id and fills their value cell and icon, so pendingCount must not change
 * between the two calls. Values come from the fragment's DorrotecData and from the MapCache that
 * its DorrotecHelper holds for the first anchor division and graha in the settings.
 */
package app.dorrotec.ui;

import astro.AstroUtils;
import app.astro.Bhava;
import app.astro.CombustionState;
import app.dignity.DignityUtils;
import app.astro.Division;
import app.astro.Graha;
import app.astro.DorrotecData;
import app.astro.DorrotecLabels;
import app.astro.PlanetPosition;
import app.astro.Rashi;
import app.citysearch.LongitudeFormatter;
import device.DeviceUtils;
import app.eventlinks.SerializablePair;
import app.zalsarix.NakshatraUtils;
import app.picasso.AppUtils;
import app.support.CompatUtils2;
import ads.client.ipc.StringUtils;
import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpAdapter;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import dorrotec.cache.DorrotecHelper;
import dorrotec.cache.MapCache;
import dorrotec.graha.bhava.GrahaBhavaCardsFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public final class DorrotecGrahaBhavaAdapter extends DpAdapter
{
    /**
     * Container looked up once in the fragment's holder view; buildCardRows adds rows to it and
     * bindCardValues finds them again by id.
     */
    public final LinearLayout cardLayout;

    /**
     * Shared settings instance; its first anchor graha and first anchor division pick which cached
     * MapCache both modes read.
     */
    public final DpDorrotecSettings settings;

    /**
     * Source of the shared data: dataManager, dataProvider and the pendingCount that selects graha
     * or bhava mode.
     */
    public final GrahaBhavaCardsFragment fragment;

    public DorrotecGrahaBhavaAdapter(GrahaBhavaCardsFragment grahaBhavaCardsFragment)
    {
        super(grahaBhavaCardsFragment);

        this.fragment = grahaBhavaCardsFragment;
        // The card must already exist in the holder view when the adapter is built, because the
        // lookup below runs only here.
        View holderView = fragment.getFragmentHolderView();
        this.cardLayout =
                (LinearLayout)holderView.findViewById(R.id.layout_graha_bhava_information_card);
        this.settings = DpDorrotecSettings.getSingletonInstance(mContext);
    }

    /**
     * Writes the page's values into the rows that buildCardRows created, reading the same
     * pendingCount to pick the mode. If a row id is missing from the card, findViewById returns
     * null and the following setText call fails, so the two methods have to stay in step.
     */
    public final void bindCardValues()
    {
        TextView textView;
        ImageView imageView;
        LinearLayout.LayoutParams lp;

        LinearLayout card = this.cardLayout;
        DpDorrotecSettings settings = this.settings;

        DorrotecData dorrotecData = fragment.dataManager;
        // Graha mode: mPagePosition indexes Graha.grahaIndex, the same list the pager uses for its
        // titles and item count.
        if(0 == fragment.pendingCount)
        {
            Graha graha = (Graha)Graha.grahaIndex.get(mPagePosition);
            // For a graha excluded on this chart's date the method returns before touching any
            // row, so the cells keep whatever text they already hold.
            if(AstroUtils.isGrahaExcluded(dorrotecData.dateTime.date, graha))
                return;

            DorrotecHelper provider = fragment.dataProvider;
            // Only the first entry of each anchor list is used; the pair (division, graha) is the
            // key under which the helper caches this chart's maps.
            Graha anchorGraha = (Graha)settings.getDorrotecAnchorGrahaList().get(0);
            Division anchorDiv = (Division)settings.getDorrotecAnchorDivisionList().get(0);
            SerializablePair serializableKey = new SerializablePair(anchorDiv, anchorGraha);
            MapCache hp = (MapCache)provider.valueMap.get(serializableKey);

            // The resolved graha, not the raw index entry, is the key for every cache map and for
            // planetPositions below.
            Graha resolvedGraha = AstroUtils.resolveGraha(mContext, graha);
            Bhava houseOfGraha = (Bhava)hp.cacheMapD.get(resolvedGraha);
            String[] aspectOnGrahaList = (String[])hp.cacheMapB.get(resolvedGraha);
            Double grahaLongitude = (Double)hp.cacheMapG.get(resolvedGraha);
            // A graha with no cached longitude is shown at 0.0, which also drives the nakshatra
            // lookup below.
            grahaLongitude = grahaLongitude != null ? grahaLongitude : 0.0;

            LongitudeFormatter longitude = new LongitudeFormatter(mContext);
            Map longitudes =
                    longitude.formatLongitude(grahaLongitude);
            // The formatter returns several renderings keyed by name; only the degree, rashi,
            // minute and second form is shown in the longitude row.
            SpannableString longitudeDescription = (SpannableString)longitudes.get("deg-rashi-min-sec");

            String grahaOwnerOfHouse = (String)hp.cacheMapE.get(resolvedGraha);
            Graha houseOwnerGraha = Graha.grahaFromCodeString(grahaOwnerOfHouse);
            String houseOwnerDescription = Graha.getName(mContext, houseOwnerGraha);

            NakshatraUtils nakshatra =
                    NakshatraUtils.getNakshatra(grahaLongitude);
            String nakshatraDescription =
                    NakshatraUtils.getName(mContext, grahaLongitude);

            int nakshatraResId = mRsc.getNakshatraIcon(nakshatra.value);
            Object nakshatraLordResId = NakshatraUtils.lordResIds.get(nakshatra);
            // A nakshatra with no lord entry falls back to resource id 0.
            int nakshatraLord = null != nakshatraLordResId ? ((Integer)nakshatraLordResId).intValue() : 0;
            // Gives "lord label, nakshatra name" for the nakshatra row.
            String nakshatraText =
                    StringUtils.concat(
                            mContext.getString(nakshatraLord), ", ", nakshatraDescription);

            String briefing = NakshatraUtils.getLordName(mContext, nakshatra);

            // Forward text and icon are the default; only the retrograde case below replaces both.
            String motionText = mContext.getString(R.string.dorrotec_info_graha_forward);
            int motionResId = R.mipmap.icon_dorrotec_motion_forward;
            PlanetPosition position =
                    (PlanetPosition)dorrotecData.planetPositions.get(resolvedGraha);
            // 2 marks a retrograde motion
            if(2 == position.sign)
            {
                String retrogradeText = mContext.getString(R.string.dorrotec_info_graha_retrograde);
                // The red markup is turned into styled text by fromHtml when the motion row is
                // set.
                motionText = mThemeUtils.formatRedText(retrogradeText);
                motionResId = R.mipmap.icon_dorrotec_motion_retrograde;
            }
            // Numerals are localized here, and the format call uses Locale.US, so the format
            // string itself adds no locale-specific digits.
            String speedText = mLocalizerUtils.localizeNumerals(AstroUtils.formatDegrees(position.speed));
            String speedFormat = mContext.getString(R.string.dorrotec_info_graha_speed_format);
            // Result is "motion, formatted speed", shown in the motion row.
            motionText =
                    StringUtils.concat(motionText, ", ", String.format(Locale.US, speedFormat, speedText));

            String rulerText = (String)hp.cacheMapC.get(resolvedGraha);
            String ruler = "";
            // Cached codes are strings; an empty or missing one leaves the relationship row blank
            // instead of calling Long.decode, which would throw on an empty string.
            if(null != rulerText && !rulerText.isEmpty())
            {
                // Long.decode also accepts hex ("0x..", "#..") and leading-zero octal forms; the
                // decoded value then indexes landlordLabels.
                Long rulerIndex = Long.decode(rulerText);
                int landlordDescription =
                        DorrotecLabels.landlordLabels.get(rulerIndex.intValue());
                ruler = mContext.getString(landlordDescription);
            }

            // The asta icon is held back and becomes the dignities icon only when the graha is
            // combusted.
            int grahaStateBmap = R.mipmap.icon_dorrotec_asta;
            String grahaState = (String)hp.cacheMapF.get(resolvedGraha);
            String grahaStateDescription = "";
            if(null != grahaState && !grahaState.isEmpty())
            {
                Long stateIndex = Long.decode(grahaState);
                int resId =
                        DorrotecLabels.grahaStateLabels.get(stateIndex.intValue());
                grahaStateDescription = mContext.getString(resId);
            }
            // Dignities start with the graha-state label, or empty; later parts are joined with ",
            // ".
            StringBuilder dignities = new StringBuilder(grahaStateDescription);
            int resId = 0;
            // The combustion state is looked up by the position's house value.
            CombustionState state = (CombustionState)DignityUtils.combustionStates.get(position.house);
            String dignityText = DignityUtils.getCombustionLabel(mContext, state);
            if(CombustionState.kCombusted == state)
            {
                dignityText = mThemeUtils.formatRedText(dignityText);
                resId = grahaStateBmap;
            }
            // The separator is added only when a state is defined and something precedes it; the
            // label itself is appended either way.
            if(CombustionState.kUndefined != state && !dignities.toString().isEmpty())
                dignities.append(", ");
            // The label may carry red markup, so it goes through fromHtml before being appended.
            dignities.append(CompatUtils2.fromHtml(dignityText));

            String vastuExt = (String)hp.cacheMapA.get(resolvedGraha);
            // The same decode-and-label scheme as the ruler code, but only a non-empty label is
            // appended.
            if(null != vastuExt && !vastuExt.isEmpty())
            {
                Long vastuExtIndex = Long.decode(vastuExt);
                String vastuExtDescription =
                        mContext.getString(DorrotecLabels.vastuExtLabels.get(vastuExtIndex.intValue()));
                if(!vastuExtDescription.isEmpty())
                {
                    if(!dignities.toString().isEmpty())
                        dignities.append(", ");
                    dignities.append(vastuExtDescription);
                }
            }
            // An empty dignities list is shown as "-" instead of a blank cell.
            if(dignities.toString().isEmpty())
                dignities.append("-");

            String aspectedBy = "-";
            // The aspect list counts as empty when it is missing or its first entry is an empty
            // string; either way the cell shows "-".
            if(null != aspectOnGrahaList && !aspectOnGrahaList[0].isEmpty())
                aspectedBy = AstroUtils.formatAspects(mContext, aspectOnGrahaList);
            String houseText = mContext.getString(R.string.dorrotec_bhava_label);
            // Gives "bhava text label", for example the house number text followed by the bhava
            // label string.
            houseText = StringUtils.concat(Bhava.toText(mContext, houseOfGraha), " ", houseText);

            LinearLayout row1 = (LinearLayout)card.findViewById(R.id.kGrahaLongitudeRow);
            textView = (TextView)row1.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            textView.setText(longitudeDescription);

            LinearLayout row2 = (LinearLayout)card.findViewById(R.id.kGrahaNakshatraRow);
            textView = (TextView)row2.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            imageView = (ImageView)row2.findViewById(R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
            textView.setText(nakshatraText);
            imageView.setImageResource(nakshatraResId);
            if(mIsClassicTheme)
            {
                imageView.setColorFilter(mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
            }

            LinearLayout row3 = (LinearLayout)card.findViewById(R.id.kGrahaNakshatraLordRow);
            textView = (TextView)row3.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            textView.setText(briefing);

            LinearLayout row4 = (LinearLayout)card.findViewById(R.id.kGrahaMotionRow);
            textView = (TextView)row4.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            imageView = (ImageView)row4.findViewById(R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
            textView.setText(CompatUtils2.fromHtml(motionText));
            imageView.setImageResource(motionResId);
            if(mIsClassicTheme)
            {
                imageView.setColorFilter(mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
            }

            LinearLayout row5 = (LinearLayout)card.findViewById(R.id.kGrahaRulerRow);
            textView = (TextView)row5.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            // The row created with id kGrahaRulerRow shows the aspect list.
            textView.setText(aspectedBy);

            LinearLayout row6 = (LinearLayout)card.findViewById(R.id.kGrahaIsInRow);
            textView = (TextView)row6.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            textView.setText(houseText);

            LinearLayout row7 =
                    (LinearLayout)card.findViewById(R.id.kGrahaBhavaOwnerRow);
            textView = (TextView)row7.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            textView.setText(houseOwnerDescription);
            // A fixed 16dp square is set on the owner row's icon, converted to pixels for the
            // device density.
            int size = DeviceUtils.dpToPx(mContext, 16);
            lp = new LinearLayout.LayoutParams(size, size);
            imageView = (ImageView)row7.findViewById(R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
            imageView.setLayoutParams(lp);

            LinearLayout row8 = (LinearLayout)card.findViewById(R.id.kGrahaRelationshipRow);
            textView = (TextView)row8.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            // The relationship row shows the decoded ruler label, or an empty string when no code
            // was cached.
            textView.setText(ruler);

            LinearLayout row9 = (LinearLayout)card.findViewById(R.id.kGrahaDignitiesRow);
            textView = (TextView)row9.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            imageView = (ImageView)row9.findViewById(R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
            textView.setText(dignities.toString());
            // The dignities icon changes only in the combusted case; otherwise the icon keeps what
            // the inflated layout provides.
            if(0 != resId)
                imageView.setImageResource(resId);
        }
        else
        {
            // Bhava mode: same cache lookup as graha mode, keyed by the first anchor division and
            // graha.
            DorrotecHelper provider = fragment.dataProvider;
            Graha anchorGraha = (Graha)settings.getDorrotecAnchorGrahaList().get(0);
            Division anchorDiv = (Division)settings.getDorrotecAnchorDivisionList().get(0);
            SerializablePair serializableKey = new SerializablePair(anchorDiv, anchorGraha);
            MapCache hp = (MapCache)provider.valueMap.get(serializableKey);

            // Pages are zero-based and bhavas one-based: page 0 is bhava 1 and page 11 is bhava
            // 12.
            Bhava house = new Bhava(mPagePosition + 1);
            String rashiDepositId = (String)hp.cacheMapH.get(house);
            // The rashi code must be present and decodable here; unlike the graha branch, there is
            // no empty check before Long.decode.
            Long rashiDepositIndex = Long.decode(rashiDepositId);
            Rashi rashi = (Rashi)Rashi.signsByKey.get(rashiDepositIndex.intValue());
            String rashiDescription = Rashi.getName(mContext, rashi);

            ArrayList<Graha> grahaList = (ArrayList<Graha>)hp.cacheMapI.get(house);
            // A bhava with no cached residents gets an empty list, so the residents row shows "-".
            grahaList = null != grahaList ? grahaList : new ArrayList<Graha>();

            Graha anchorGrahaOfBhava =
                    Graha.grahaFromCodeString((String)hp.cacheMapL.get(house));
            String anchorGrahaOfBhavaDescription = Graha.getName(mContext, anchorGrahaOfBhava);

            ArrayList<Graha> aspectedBy = (ArrayList<Graha>)hp.cacheMapK.get(house);
            Object bhavaLabelResId = Bhava.labelResIds.get(house);
            // Missing label or icon entries fall back to resource id 0.
            int bhavaLabel = null != bhavaLabelResId ? ((Integer)bhavaLabelResId).intValue() : 0;
            String bhavaDescription = mContext.getString(bhavaLabel);
            Object bhavaIconResId = Bhava.imageResIds.get(house);
            int bhavaIcon = null != bhavaIconResId ? ((Integer)bhavaIconResId).intValue() : 0;
            StringBuilder houseBuilder = new StringBuilder(bhavaDescription);
            String houseQuality = (String)hp.cacheMapN.get(house);
            // A non-empty house-quality code adds its vastu label after the bhava label, separated
            // by ", ".
            if(null != houseQuality && !houseQuality.isEmpty())
            {
                Long houseQualityId = Long.decode(houseQuality);
                String houseQualityDescription =
                        mContext.getString(DorrotecLabels.vastuLabels.get(houseQualityId.intValue()));
                if(!houseQualityDescription.isEmpty())
                {
                    houseBuilder.append(", ");
                    houseBuilder.append(houseQualityDescription);
                }
            }

            String[] qualities = (String[])hp.cacheMapM.get(house);

            StringBuilder planetsInBhavaBuilder = new StringBuilder();
            for (Graha grahaDeposit : grahaList)
            {
                // Grahas hidden by the app's setting are skipped entirely, so a bhava holding only
                // hidden grahas also shows "-".
                if(AppUtils.isDorrotecGrahaHidden(mContext, grahaDeposit)) continue;

                String grahaDescription = Graha.getName(mContext, grahaDeposit);
                if(planetsInBhavaBuilder.length() != 0)
                    planetsInBhavaBuilder.append(", ");
                planetsInBhavaBuilder.append(grahaDescription);
            }

            StringBuilder rashiQualitiesBuilder = new StringBuilder();
            for (String qualityRaw : qualities)
            {
                // Each quality is a code string decoded like the other cached codes; the two
                // special codes bypass rashiCharacteristicLabels.
                Long qualityLong = Long.decode(qualityRaw);
                // masculine and feminine codes have their own labels
                int quality = (qualityLong.intValue() == -1073737722) ? R.string.dorrotec_info_rashi_characteristics_masculine
                        : (qualityLong.intValue() == -1073737721) ? R.string.dorrotec_info_rashi_characteristics_feminine
                        : DorrotecLabels.rashiCharacteristicLabels.get(qualityLong.intValue());

                String qualityDescription = mContext.getString(quality);
                if(rashiQualitiesBuilder.length() != 0)
                    rashiQualitiesBuilder.append(", ");
                rashiQualitiesBuilder.append(qualityDescription);
            }

            StringBuilder aspectedByBuilder = new StringBuilder();
            for (Graha valueGraha : aspectedBy)
            {
                String grahaDescription = Graha.getName(mContext, valueGraha);
                if(aspectedByBuilder.length() != 0)
                    aspectedByBuilder.append(", ");

                aspectedByBuilder.append(grahaDescription);
            }

            // Empty residents or aspect lists become "-" so the cells never appear blank.
            String planetsInBhava = (0 == planetsInBhavaBuilder.toString().length()) ? "-" : planetsInBhavaBuilder.toString();
            String aspectedByString = (0 == aspectedByBuilder.toString().length()) ? "-" : aspectedByBuilder.toString();

            LinearLayout row1 = (LinearLayout)card.findViewById(R.id.kBhavaRow);
            TextView tv1 =
                    (TextView)row1.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            ImageView iv1 = (ImageView)row1.findViewById(R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
            tv1.setText(houseBuilder);
            iv1.setImageResource(bhavaIcon);
            if(mIsClassicTheme)
            {
                iv1.setColorFilter(mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
            }

            LinearLayout row2 = (LinearLayout)card.findViewById(R.id.kBhavaResidentsRow);
            tv1 = (TextView)row2.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            // Residents go through fromHtml, so any markup in graha names is rendered as styles.
            tv1.setText(CompatUtils2.fromHtml(planetsInBhava));

            LinearLayout row3 = (LinearLayout)card.findViewById(R.id.kBhavaOwnerRow);
            tv1 = (TextView)row3.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            tv1.setText(anchorGrahaOfBhavaDescription);

            LinearLayout row4 = (LinearLayout)card.findViewById(R.id.kBhavaRashiRow);
            tv1 = (TextView)row4.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            iv1 = (ImageView)row4.findViewById(R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
            int rashiIcon = Rashi.getIcon(rashi);
            // The rashi icon is tinted with the theme's primary color only under the classic
            // theme, as in the other icon rows.
            iv1.setImageResource(rashiIcon);
            if(mIsClassicTheme)
            {
                iv1.setColorFilter(mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
            }
            tv1.setText(rashiDescription);

            LinearLayout row5 = (LinearLayout)card.findViewById(R.id.kBhavaQualitiesRow);
            tv1 = (TextView)row5.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            tv1.setText(rashiQualitiesBuilder.toString());

            LinearLayout row6 = (LinearLayout)card.findViewById(R.id.kBhavaAspectedByRow);
            tv1 = (TextView)row6.findViewById(R.id.textview_dorrotec_graha_bhava_table_cell);
            tv1.setText(aspectedByString);
        }
    }

    /**
     * Clears the card and inflates fresh rows, 9 in graha mode and 6 in bhava mode, each with a
     * header title and an id that bindCardValues looks up. Loop order fixes the top-to-bottom
     * order of the rows.
     */
    public final void buildCardRows()
    {
        LinearLayout card = this.cardLayout;
        // Removing the old rows first keeps rows from an earlier mode or page from piling up or
        // keeping duplicate ids.
        card.removeAllViews();

        if(0 == fragment.pendingCount)
        {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for(int i = 0; i < 9; i++)
            {
                // Inflating with a null root drops the row layout's own root layout params;
                // addView then gives the row the card's default LinearLayout params.
                @SuppressLint("InflateParams") LinearLayout row =
                        (LinearLayout)inflater.inflate(R.layout.dorrotec_graha_bhava_card_row_layout, null, false);
                TextView tv = (TextView)row.findViewById(R.id.textview_dorrotec_graha_bhava_table_header_cell);
                int id;
                if(0 == i)
                {
                    tv.setText(R.string.dorrotec_info_longitude_title);
                    id = R.id.kGrahaLongitudeRow;
                }
                else if(1 == i)
                {
                    tv.setText(R.string.dorrotec_info_nakshatra_title);
                    id = R.id.kGrahaNakshatraRow;
                }
                else if(2 == i)
                {
                    tv.setText(R.string.dorrotec_info_nakshatra_lord_title);
                    id = R.id.kGrahaNakshatraLordRow;
                }
                else if(3 == i)
                {
                    tv.setText(R.string.dorrotec_info_motion_title);
                    id = R.id.kGrahaMotionRow;
                }
                else if(4 == i)
                {
                    tv.setText(R.string.dorrotec_graha_details_table_ruler_title);
                    id = R.id.kGrahaRulerRow;
                }
                else if(5 == i)
                {
                    tv.setText(R.string.dorrotec_graha_details_table_is_in_title);
                    id = R.id.kGrahaIsInRow;
                }
                else if(6 == i)
                {
                    tv.setText(R.string.dorrotec_graha_details_table_bhava_owner_title);
                    id = R.id.kGrahaBhavaOwnerRow;
                }
                else if(7 == i)
                {
                    tv.setText(R.string.dorrotec_graha_details_table_relationship_title);
                    id = R.id.kGrahaRelationshipRow;
                }
                else
                {
                    tv.setText(R.string.dorrotec_graha_details_table_dignities_title);
                    id = R.id.kGrahaDignitiesRow;
                }
                // These ids are the only link between the rows built here and the values bound
                // later.
                row.setId(id);
                card.addView(row);
            }
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for(int i = 0; i < 6; i++)
            {
                @SuppressLint("InflateParams") LinearLayout row =
                        (LinearLayout)inflater.inflate(R.layout.dorrotec_graha_bhava_card_row_layout, null, false);
                TextView tv = (TextView)row.findViewById(R.id.textview_dorrotec_graha_bhava_table_header_cell);

                int id;
                if(0 == i)
                {
                    tv.setText(R.string.dorrotec_bhava_details_table_bhava_title);
                    id = R.id.kBhavaRow;
                }
                else if(1 == i)
                {
                    tv.setText(R.string.dorrotec_bhava_details_table_resident_title);
                    id = R.id.kBhavaResidentsRow;
                }
                else if(2 == i)
                {
                    tv.setText(R.string.dorrotec_bhava_details_table_owner_title);
                    id = R.id.kBhavaOwnerRow;
                }
                else if(3 == i)
                {
                    tv.setText(R.string.dorrotec_bhava_details_table_rashi_title);
                    id = R.id.kBhavaRashiRow;
                }
                else if(4 == i)
                {
                    tv.setText(R.string.dorrotec_bhava_details_table_qualities_title);
                    id = R.id.kBhavaQualitiesRow;
                }
                else
                {
                    tv.setText(R.string.dorrotec_bhava_details_table_aspected_title);
                    id = R.id.kBhavaAspectedByRow;
                }
                row.setId(id);
                card.addView(row);
            }
        }
    }
}
