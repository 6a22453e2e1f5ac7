package com.torbetra.core.views.planetary_positions.adapter;

import app.astro.CombustionState;
import app.astro.Graha;
import app.astro.GrahaDignity;
import app.astro.IntValue;
import app.astro.DorrotecData;
import app.astro.PlanetPosition;
import app.astro.Rashi;
import app.astro.RashiLordTable;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpAdapter;
import com.torbetra.core.views.planetary_positions.fragment.DpPlanetaryPositionsHolder;

import color.ColorResolver;

import app.citysearch.CoordinateFormatter;
import app.citysearch.LongitudeFormatter;

import java.util.HashMap;
import java.util.Locale;

import astro.AstroUtils;

import ads.client.ipc.StringUtils;

import app.support.CompatUtils2;

import app.zalsarix.NakshatraUtils;

import app.eventres.LanvomexResources;

import app.dignity.DignityUtils;

public class DpPlanetaryPositionsAdapter extends DpAdapter {
  private final DpPlanetaryPositionsHolder mPlanetaryPositionsHolder;

  private final LinearLayout mPlanetInfoLayout;
  private final LayoutInflater mLayoutInflater;
  private final LongitudeFormatter mLongitudeFormatter;
  private final CoordinateFormatter mLatitudeFormatter;

  private final DorrotecData mDorrotec;

  /**
   * The holder must be stored before getView() is called below, because getView() reads the
   * holder's fragment view and would find no holder if the order were swapped.
   */
  public DpPlanetaryPositionsAdapter(
      DpPlanetaryPositionsHolder planetaryPositionsHolder) {
    super(planetaryPositionsHolder);

    mPlanetaryPositionsHolder = planetaryPositionsHolder;

    // Obtain references to the views of interest.
    mPlanetInfoLayout =
        getView().findViewById(R.id.layout_planet_information_details);

    // Load the longitude formatter, to pretty print longitude values.
    mLongitudeFormatter = new LongitudeFormatter(mContext);
    mLatitudeFormatter = new CoordinateFormatter(mContext);

    mLayoutInflater = (LayoutInflater) mContext.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    // The dorrotec is read once here, so this adapter keeps this reference even if the holder later
    // returns a different dorrotec object.
    mDorrotec = mPlanetaryPositionsHolder.getDorrotec();
  }

  private void includeGrahaDeclinationRow(PlanetPosition planetDetails) {
    // With a null root, the layout_* attributes of the item's root are ignored and the row is not
    // attached yet; addView at the end attaches it. Each row is inflated fresh, so no text color
    // or tint is carried over from an earlier graha.
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView = infoRow.findViewById(
        R.id.textview_planetary_info_title);
    TextView infoValueTextView = infoRow.findViewById(
        R.id.textview_planetary_info_value);

    infoTitleTextView.setText(R.string.dorrotec_info_declination_title);
    infoValueTextView.setText(AstroUtils.formatDouble(planetDetails.declination,
        mLocalizerUtils));

    mPlanetInfoLayout.addView(infoRow);
  }

  /**
   * Includes the table row in the corresponding table for the given graha-info.
   */
  private void includeGrahaLatitudeSharaRow(PlanetPosition planetDetails) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView = infoRow.findViewById(
        R.id.textview_planetary_info_title);
    TextView infoValueTextView = infoRow.findViewById(
        R.id.textview_planetary_info_value);

    infoTitleTextView.setText(R.string.dorrotec_info_latitude_title);

    // The same value feeds both formatters below.
    double latitude = planetDetails.latitude;

    // Format the latitude value.
    String latitudeDecimal = AstroUtils.formatDouble(latitude,
        mLocalizerUtils);

    String latitudeFormatted =
    		mLatitudeFormatter.formatCoordinate(latitude);
    // The value reads as the formatted coordinate followed by the decimal value in parentheses,
    // and it is parsed as HTML, so any markup the formatter emits is rendered rather than shown as
    // text.
    infoValueTextView.setText(CompatUtils2.fromHtml(
    		latitudeFormatted + " (" + latitudeDecimal + ")"));

    mPlanetInfoLayout.addView(infoRow);

  }

  private void includeGrahaLongitudeRow(PlanetPosition planetDetails) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView = infoRow.findViewById(
        R.id.textview_planetary_info_title);
    TextView infoValueTextView = infoRow.findViewById(
        R.id.textview_planetary_info_value);
    ImageView iconImageView = infoRow.findViewById(
        R.id.imageview_planetary_info_icon);

    infoTitleTextView.setText(R.string.dorrotec_info_longitude_title);

    double longitude = planetDetails.longitude;

    // Format the longitude value.
    infoValueTextView.setText((SpannableString) mLongitudeFormatter
        .formatLongitude(longitude).get("deg-rashi-min-sec-ext"));
    // The icon shows the rashi that contains the same longitude as the text.
    iconImageView.setImageResource(Rashi.getIcon(Rashi.fromDegrees(longitude)));

    if (mIsClassicTheme) {
      iconImageView.setColorFilter(mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
    }

    mPlanetInfoLayout.addView(infoRow);
  }

  private void includeGrahaMotionRow(PlanetPosition planetDetails) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView = infoRow.findViewById(
        R.id.textview_planetary_info_title);
    TextView infoValueTextView = infoRow.findViewById(
        R.id.textview_planetary_info_value);
    ImageView iconImageView = infoRow.findViewById(
        R.id.imageview_planetary_info_icon);

    infoTitleTextView.setText(R.string.dorrotec_info_motion_title);

    String motion = mContext.getString(R.string.dorrotec_info_graha_forward);
    int drawableId;
    // Only a sign value of 2 counts as retrograde. Every other value, including unexpected ones,
    // shows forward motion with the default text color.
    if (2 == planetDetails.sign) {
      motion = mContext.getString(R.string.dorrotec_info_graha_retrograde);
      infoValueTextView.setTextColor(ColorResolver.getColor(mContext, R.color.theme_universal_red_chart_text_color));
      drawableId = R.mipmap.icon_dorrotec_motion_retrograde;
    } else {
      drawableId = R.mipmap.icon_dorrotec_motion_forward;
    }

    // Set the icon if available.
    iconImageView.setImageResource(drawableId);

    // Set the text color to our theme's primary color if we are in classic
    // theme.
    if (mIsClassicTheme) {
      iconImageView.setColorFilter(mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
    }

    infoValueTextView.setText(motion);

    mPlanetInfoLayout.addView(infoRow);
  }

  /**
   * Includes row about graha nakshatra's lord.
   */
  private void includeGrahaNakshatraLordRow(PlanetPosition planetDetails) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView = infoRow.findViewById(
        R.id.textview_planetary_info_title);
    TextView infoValueTextView = infoRow.findViewById(
        R.id.textview_planetary_info_value);

    infoTitleTextView.setText(R.string.dorrotec_info_nakshatra_lord_title);

    NakshatraUtils nakshatraInfo = NakshatraUtils.getNakshatra(planetDetails.longitude);
    String nakshatraLord = NakshatraUtils.getLordName(mContext, nakshatraInfo);
    infoValueTextView.setText(nakshatraLord);

    mPlanetInfoLayout.addView(infoRow);
  }


  private void includeGrahaNakshatraRow(PlanetPosition planetDetails) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView = infoRow.findViewById(
        R.id.textview_planetary_info_title);
    TextView infoValueTextView = infoRow.findViewById(
        R.id.textview_planetary_info_value);
    ImageView iconImageView = infoRow.findViewById(
        R.id.imageview_planetary_info_icon);

    infoTitleTextView.setText(R.string.dorrotec_info_nakshatra_title);

    double longitude = planetDetails.longitude;

    // Find the nakshatra of the longitude value.
    IntValue nakshatraInfo = NakshatraUtils.getNakshatra(longitude);
    String formattedNakshatraPada =
        NakshatraUtils.getPadaText(mContext, longitude);
    // nakshatraInfo.value is 1-based. The icon lookup receives it unchanged, while the name array
    // is indexed from 0; for example, value 1 uses nakshatraNames[0].
    int iconResId = mRsc.getNakshatraIcon(nakshatraInfo.value);
    String infoDataTxt = LanvomexResources.nakshatraNames[
        nakshatraInfo.value - 1] + ", " + formattedNakshatraPada;
    infoValueTextView.setText(infoDataTxt);
    iconImageView.setImageResource(iconResId);

    // Set the text color to our theme's primary color if we are in classic
    // theme.
    if (mIsClassicTheme) {
      iconImageView.setColorFilter(mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
    }

    mPlanetInfoLayout.addView(infoRow);
  }

  /**
   * Includes row about graha raw longitude, without any manipulation.
   */
  private void includeGrahaRawLongitudeRow(PlanetPosition planetDetails) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView =
        infoRow.findViewById(R.id.textview_planetary_info_title);
    TextView infoValueTextView =
        infoRow.findViewById(R.id.textview_planetary_info_value);

    infoTitleTextView.setText(R.string.dorrotec_info_raw_longitude_title);

    String infoValueTxt = AstroUtils.formatDouble(
        planetDetails.longitude, mLocalizerUtils);

    infoValueTextView.setText(infoValueTxt);

    mPlanetInfoLayout.addView(infoRow);
  }

  /**
   * Includes row about graha's relation with the rashi that it resides in.
   */
  private void includeGrahaResidingRelationshipRow(PlanetPosition planetDetails,
                                                   Graha grahaType) {
    String infoValueTxt = null;
    Rashi rashiType = Rashi.fromDegrees(planetDetails.longitude);
    // The landlord is compared to the graha by value, not by object identity.
    IntValue landlord = (Graha) RashiLordTable.signLords.get(rashiType);
    if (landlord.value == grahaType.value) {
      infoValueTxt = mContext.getString(R.string.dorrotec_info_house_landlord_self);
    } else {
      HashMap lordTableEntry =
          (HashMap) RashiLordTable.lookupTable.get(grahaType);
      // A graha with no lookup entry gets no relationship row. An index other than 1, 2 or 3 also
      // leaves the text null and skips the row.
      if (null != lordTableEntry) {
        RashiLordTable lordRecord = (RashiLordTable) lordTableEntry.get(landlord);
        if (2 == lordRecord.index) {
          infoValueTxt = mContext.getString(R.string.dorrotec_info_house_landlord_friendly);
        } else if (1 == lordRecord.index) {
          infoValueTxt = mContext.getString(R.string.dorrotec_info_house_landlord_enemy);
        } else if (3 == lordRecord.index) {
          infoValueTxt = mContext.getString(R.string.dorrotec_info_house_landlord_neutral);
        }
      }
    }

    // The relationship row is the only row built after its value is known, so it is either added
    // complete or not added at all.
    if (null == infoValueTxt) {
      return;
    }

    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView =
        infoRow.findViewById(R.id.textview_planetary_info_title);
    TextView infoValueTextView =
        infoRow.findViewById(R.id.textview_planetary_info_value);

    infoTitleTextView.setText(
        R.string.dorrotec_info_house_landlord_relationship_title);
    infoValueTextView.setText(infoValueTxt);

    mPlanetInfoLayout.addView(infoRow);
  }

  /**
   * Includes row about graha right ascension.
   */
  private void includeGrahaRightAscensionRow(PlanetPosition planetDetails) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView =
        infoRow.findViewById(R.id.textview_planetary_info_title);
    TextView infoValueTextView =
        infoRow.findViewById(R.id.textview_planetary_info_value);

    infoTitleTextView.setText(R.string.dorrotec_info_right_ascension_title);
    infoValueTextView.setText(
        AstroUtils.formatDouble(planetDetails.rightAscension, mLocalizerUtils));

    mPlanetInfoLayout.addView(infoRow);
  }

  private void includeGrahaSpeedRow(PlanetPosition planetDetails) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView = infoRow.findViewById(
        R.id.textview_planetary_info_title);
    TextView infoValueTextView = infoRow.findViewById(
        R.id.textview_planetary_info_value);
    ImageView iconImageView = infoRow.findViewById(
        R.id.imageview_planetary_info_icon);

    String planetSpeed =
        AstroUtils.formatDouble(planetDetails.speed,
            mLocalizerUtils);
    String formatText = mContext.getString(R.string.dorrotec_info_graha_speed_format);
    // The number is already localized by formatDouble and is inserted as text, so Locale.US only
    // governs the format string itself.
    String infoTxt = String.format(Locale.US, formatText, planetSpeed);

    infoTitleTextView.setText(R.string.dorrotec_info_speed_title);
    infoValueTextView.setText(infoTxt);
    iconImageView.setImageResource(R.drawable.icon_graha_speed);

    mPlanetInfoLayout.addView(infoRow);
  }

  private void includeGrahaStrengthRow(PlanetPosition planetDetails,
                                       Graha grahaType) {
    LinearLayout infoRow = (LinearLayout) mLayoutInflater.inflate(
        R.layout.planetary_details_single_item, null, false);

    TextView infoTitleTextView = infoRow.findViewById(
        R.id.textview_planetary_info_title);
    TextView infoValueTextView = infoRow.findViewById(
        R.id.textview_planetary_info_value);
    ImageView iconImageView = infoRow.findViewById(
        R.id.imageview_planetary_info_icon);

    infoTitleTextView.setText(R.string.dorrotec_info_planet_state_title);


    String dignityStateTxt = null;
    int dignityIconResId = 0;

    // Check dignity of the graha.
    GrahaDignity grahaDignity = GrahaDignity.stateAt(grahaType,
        planetDetails.longitude);
    // A state of 0 means there is no dignity to report, and dignityStateTxt stays null.
    if (0 != grahaDignity.state) {
      String dignityState =
          GrahaDignity.getStateLabel(mContext, grahaDignity);
      dignityStateTxt = mThemeUtils.formatRedText(dignityState);
    }

    CombustionState combustionStatus =
        (CombustionState) DignityUtils.combustionStates.get(planetDetails.house);
    String combustionStatusTxt =
        DignityUtils.getCombustionLabel(mContext, combustionStatus);
    // Only the combusted state is highlighted and gets an icon. In every other state the row keeps
    // the layout's default icon.
    if (CombustionState.kCombusted.equals(combustionStatus)) {
      combustionStatusTxt = mThemeUtils.formatRedText(combustionStatusTxt);

      dignityIconResId = R.mipmap.icon_dorrotec_asta;
    }

    String dignityStatusTxt = null;
    // The dignity text is joined in only when the combustion state is defined. Otherwise the row
    // shows the combustion text alone, and any dignity text is dropped.
    if (!CombustionState.kUndefined.equals(combustionStatus)
        && null != dignityStateTxt) {
      dignityStatusTxt = StringUtils.concat(
          dignityStateTxt, ", ", combustionStatusTxt);
    } else {
      dignityStatusTxt = combustionStatusTxt;
    }

    // The row is added only when the combustion label is non-empty. If it is empty, the whole
    // strength row is skipped, even when a dignity state exists.
    if (!combustionStatusTxt.isEmpty()) {
      infoValueTextView.setText(CompatUtils2.fromHtml(dignityStatusTxt));
      if (0 != dignityIconResId) {
        iconImageView.setImageResource(dignityIconResId);
      }

      mPlanetInfoLayout.addView(infoRow);
    }
  }

  /**
   * Sets all the Cardviews for each graha.
   */
  private void setGrahaInformationCardview(Graha grahaType) {
    // The graha's position comes from the dorrotec planetPositions map. Every row below reads this same
    // object.
    PlanetPosition planetDetails = (PlanetPosition) mDorrotec.planetPositions.get(grahaType);

    // Include the row for current planet's longitude.
    includeGrahaLongitudeRow(planetDetails);

    includeGrahaLatitudeSharaRow(planetDetails);

    // Include the row about planet's speed.
    includeGrahaSpeedRow(planetDetails);

    // Include the row for current planet's nakshatra.
    includeGrahaNakshatraRow(planetDetails);

    // Include the row for current planet's motion (retrograde or direct).
    includeGrahaMotionRow(planetDetails);

    // Include the row for current planet's strength, and combustion status.
    includeGrahaStrengthRow(planetDetails, grahaType);

    // Include the row for current planet's lord.
    includeGrahaNakshatraLordRow(planetDetails);

    // Include the row about current planet's relationship with the rasi that it
    // resides in.
    includeGrahaResidingRelationshipRow(planetDetails, grahaType);

    includeGrahaRightAscensionRow(planetDetails);
    includeGrahaDeclinationRow(planetDetails);

    // Include the row about planet's raw longitude value.
    includeGrahaRawLongitudeRow(planetDetails);
  }

  /**
   * Adds card view's title row.
   */
  public void addCardViewTitleRow(String titleTxt) {
    LayoutInflater inflater =
        (LayoutInflater) mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
    LinearLayout infoRow =
        (LinearLayout) inflater.inflate(R.layout.planetary_details_title,
            null, false);

    // The title layout uses a different id from the detail rows.
    TextView infoTitleTextView =
        (TextView) infoRow.findViewById(R.id.textview_planet_info_title);
    infoTitleTextView.setText(titleTxt);

    // Make sure that the title is displayed at the center of the cardview.
    infoTitleTextView.setGravity(Gravity.CENTER);

    mPlanetInfoLayout.addView(infoRow);
  }

  /**
   * Draws placeholder rows in graha information table, with titles only.
   */
  public void drawGrahaInfoPlaceHolderRows() {
    LayoutInflater inflater =
        (LayoutInflater) mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

    // This draws eleven title-only rows, one for each row type setGrahaInformationCardview can
    // add. A new row type needs both a new include call and a new branch here.
    for (int rowIndex = 0; rowIndex < 11; rowIndex++) {
      LinearLayout infoRow =
          (LinearLayout) inflater.inflate(
              R.layout.planetary_details_single_item, null, false);

      TextView infoTextView =
          (TextView) infoRow.findViewById(R.id.textview_planetary_info_title);

      if (0 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_longitude_title);
      } else if (1 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_latitude_title);
      } else if (2 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_speed_title);
      } else if (3 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_nakshatra_title);
      } else if (4 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_motion_title);
      } else if (5 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_planet_state_title);
      } else if (6 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_house_landlord_relationship_title);
      } else if (7 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_nakshatra_lord_title);
      } else if (8 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_right_ascension_title);
      } else if (9 == rowIndex) {
        infoTextView.setText(R.string.dorrotec_info_declination_title);
      } else {
        infoTextView.setText(R.string.dorrotec_info_raw_longitude_title);
      }

      mPlanetInfoLayout.addView(infoRow);
    }
  }

  /**
   * Draw rows in graha information table that are populated with value.
   */
  public void drawGrahaInformationRows() {
    // Clearing first keeps a redraw from appending a second copy of every row.
    mPlanetInfoLayout.removeAllViews();

    Graha grahaType = getGrahaFromPagePosition();

    // Whether a graha is hidden depends on the dorrotec's date, so the same page can show values on
    // one date and only placeholders on another.
    if (AstroUtils.isGrahaExcluded(mDorrotec.dateTime.date, grahaType)) {
      // No data to show for this graha, only draw the placeholder rows.
      drawGrahaInfoPlaceHolderRows();
      return;
    }

    // Include all the details of the currently swiped planet.
    setGrahaInformationCardview(grahaType);

    // Graha 13 is followed by the details of graha 15, and graha 14 by the
    // details of graha 16.
    if (13 == grahaType.value) {
      // The second card is built from a newly created Graha. A title row separates it from the
      // first graha's rows in the same layout.
      grahaType = new Graha(15);
      addCardViewTitleRow(Graha.getName(mContext, grahaType));

      // Now, include all the details of the following graha as well.
      setGrahaInformationCardview(grahaType);
    } else if (14 == grahaType.value) {
      grahaType = new Graha(16);
      addCardViewTitleRow(Graha.getName(mContext, grahaType));

      // Now, include all the details of the following graha as well.
      setGrahaInformationCardview(grahaType);
    }
  }

  /**
   * Returns the graha corresponding to the corresponding viewpager-index.
   */
  public Graha getGrahaFromPagePosition() {
    // mPagePosition is the pager index. The pager adapter's 13 pages map positions 0 to 12 through
    // the same grahaIndex table.
    return (Graha) Graha.grahaIndex.get(mPagePosition);
  }

  /**
   * Convenience getter for {@link #mPlanetaryPositionsHolder}'s view.
   * Returns holder fragment's view.
   */
  public View getView() {
    return mPlanetaryPositionsHolder.getFragmentHolderView();
  }

  /**
   * Rows are added in code rather than from a layout, so callers use this to ask the container to
   * measure and lay out again.
   */
  public void requestLayout() {
    mPlanetInfoLayout.requestLayout();
  }
}
