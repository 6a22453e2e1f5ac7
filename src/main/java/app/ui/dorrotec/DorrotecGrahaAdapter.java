/*
 * Renders a scrollable set of planet cards into one container, then fills their value rows from
 * the bound chart data. Card building inflates ten labelled rows per card and gives each row a
 * fixed id, tags the card with its code, pairs cards two per horizontal row in landscape, and
 * inserts ad placeholders after two chosen cards. The filling pass walks the position map and
 * finds each card by tag. It writes formatted longitude, latitude, speed, motion, dignity,
 * nakshatra, equatorial and raw values into the rows, hides the dignity row when there is nothing
 * to show, and then asks the activity to load ads into any placeholder tagged with that card's
 * code.
 */
package app.ui.dorrotec;

import app.astro.CombustionState;
import app.astro.Graha;
import app.astro.GrahaDignity;
import app.astro.IntValue;
import app.astro.DorrotecData;
import app.astro.PlanetPosition;
import app.astro.Rashi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.adapter.DpAdapter;

import color.ColorResolver;

import app.citysearch.CoordinateFormatter;
import app.citysearch.LongitudeFormatter;

import app.zalsarix.NakshatraUtils;
import app.support.CompatUtils2;

import ads.client.ipc.StringUtils;

import app.dignity.DignityUtils;

import astro.AstroUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Builds one card per code in GRAHA_ORDER with addGrahaCards, then fills the cards' rows from
 * dorrotec.planetPositions with drawGrahaInformationRows. The cards must be built first, because the fill
 * step finds each card by tag and each row by id.
 */
public final class DorrotecGrahaAdapter extends DpAdapter {

	public final GrahaPositionsListFragment fragment;
	public final LinearLayout positionsContainer;
	/**
	 * Landscape row still waiting for its second card; it carries over between loop iterations in
	 * addGrahaCards, being opened at an even list position and attached at the next odd one.
	 */
	public LinearLayout currentRow;
	public final LayoutInflater inflater;
	public final DorrotecData dorrotec;
	public final LongitudeFormatter dmsFormatter;
	public final CoordinateFormatter decimalFormatter;

	/**
	 * Display order of the 15 card codes; in landscape, a code's index in this list decides
	 * whether it opens a row (even index) or closes one (odd index).
	 */
	public static final ArrayList GRAHA_ORDER;

	static {
		GRAHA_ORDER = new ArrayList();
		GRAHA_ORDER.add(Integer.valueOf(1));
		GRAHA_ORDER.add(Integer.valueOf(2));
		GRAHA_ORDER.add(Integer.valueOf(3));
		GRAHA_ORDER.add(Integer.valueOf(7));
		GRAHA_ORDER.add(Integer.valueOf(4));
		GRAHA_ORDER.add(Integer.valueOf(8));
		GRAHA_ORDER.add(Integer.valueOf(5));
		GRAHA_ORDER.add(Integer.valueOf(9));

		GRAHA_ORDER.add(Integer.valueOf(13));
		GRAHA_ORDER.add(Integer.valueOf(15));
		GRAHA_ORDER.add(Integer.valueOf(14));
		GRAHA_ORDER.add(Integer.valueOf(16));

		GRAHA_ORDER.add(Integer.valueOf(10));
		GRAHA_ORDER.add(Integer.valueOf(11));
		GRAHA_ORDER.add(Integer.valueOf(12));
	}


	public DorrotecGrahaAdapter(GrahaPositionsListFragment fragment) {
		super(fragment);
		this.fragment = fragment;
		this.currentRow = null;
		// Looked up from the fragment's holder view at construction, so that view must already
		// exist when the adapter is created.
		this.positionsContainer = (LinearLayout) this.fragment.getFragmentHolderView()
				.findViewById(R.id.layout_graha_positions_details);
		this.inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.dmsFormatter = new LongitudeFormatter(this.mContext);
		this.decimalFormatter = new CoordinateFormatter(this.mContext);

		// Read once here; drawGrahaInformationRows uses this reference, not a fresh read of the
		// fragment field.
		this.dorrotec = this.fragment.binding;
	}

	public final void addGrahaCards() {
		Iterator it = DorrotecGrahaAdapter.GRAHA_ORDER.iterator();
		while (it.hasNext()) {
			// Card layout
			int code = ((Integer) it.next()).intValue();
			View cardView = this.inflater.inflate(R.layout.dorrotec_graha_positions_list_item,
					null, false);
			LinearLayout cardLayout = (LinearLayout) cardView
					.findViewById(R.id.layout_dorrotec_planetary_positions_card);
			Graha graha = new Graha(code);

			// Extract elements to be customized.
			TextView bigTitleView = (TextView) cardView.findViewById(R.id.textview_dorrotec_card_big_title);
			TextView smallTitleView = (TextView) cardView.findViewById(R.id.textview_dorrotec_card_small_title);
			ImageView symbolIcon = (ImageView) cardView.findViewById(R.id.imageview_dorrotec_graha_symbol_icon);
			ImageView grahaIcon = (ImageView) cardView.findViewById(R.id.imageview_dorrotec_graha_icon);

			// Set texts with localized values.
			String bigTitle = this.mContext.getString(Graha.westernDorrotecNames.get(graha) == null
					? 0 : Graha.westernDorrotecNames.get(graha));
			String smallTitle = this.mContext.getString(Graha.dorrotecNames.get(graha) == null
					? 0 : Graha.dorrotecNames.get(graha));
			bigTitleView.setText(bigTitle);
			smallTitleView.setText(smallTitle);

			// Set symbol icons.
			int symbolIconResId = 1 == graha.value
					? R.mipmap.icon_graha_lagna
					: (Graha.grahaSymbolIcons.get(graha) == null ? 0 : Graha.grahaSymbolIcons.get(graha));
			// The symbol is tinted with the theme's primary color; 30 is passed through unchanged
			// to AstroUtils.getTintedIcon.
			Drawable symbolDrawable = AstroUtils.getTintedIcon(symbolIconResId,
					this.mThemeUtils.getPrimaryColor(), 30, this.mContext);
			symbolIcon.setImageDrawable(symbolDrawable);

			// Set Graha icons
			if (1 != graha.value) {
				int imageIconResId = Graha.grahaIcons.get(graha) == null ? 0 : Graha.grahaIcons.get(graha);
				grahaIcon.setImageResource(imageIconResId);
			}

			// Inflate rows with their ids.
			for (int index = 0; index < 10; ++index) {
				LinearLayout card = (LinearLayout) this.inflater.inflate(R.layout.dorrotec_graha_bhava_card_row_layout,
						null, false);
				TextView rowHeader = (TextView) card.findViewById(R.id.textview_dorrotec_graha_bhava_table_header_cell);
				int tagId = 0;
				if (0 == index) {
					rowHeader.setText(R.string.dorrotec_info_longitude_title);
					tagId = R.id.kGrahaLongitudeRow;

				} else if (1 == index) {
					rowHeader.setText(R.string.dorrotec_info_latitude_title);
					tagId = R.id.kGrahaLatitudeRow;

				} else if (2 == index) {
					rowHeader.setText(R.string.dorrotec_info_speed_title);
					tagId = R.id.kGrahaSpeedRow;

				} else if (3 == index) {
					rowHeader.setText(R.string.dorrotec_info_motion_title);
					tagId = R.id.kGrahaMotionRow;

				} else if (4 == index) {
					rowHeader.setText(R.string.dorrotec_info_planet_state_title);
					tagId = R.id.kGrahaDignitiesRow;

				} else if (5 == index) {
					rowHeader.setText(R.string.dorrotec_info_nakshatra_title);
					tagId = R.id.kGrahaNakshatraRow;

				} else if (6 == index) {
					rowHeader.setText(R.string.dorrotec_info_nakshatra_lord_title);
					tagId = R.id.kGrahaNakshatraLordRow;

				} else if (7 == index) {
					rowHeader.setText(R.string.dorrotec_info_raw_longitude_title);
					tagId = R.id.kGrahaRawLongitudeRow;

				} else if (8 == index) {
					rowHeader.setText(R.string.dorrotec_info_right_ascension_title);
					tagId = R.id.kGrahaRightAscensionRow;

				} else {
					rowHeader.setText(R.string.dorrotec_info_declination_title);
					tagId = R.id.kGrahaDeclinationRow;
				}

				card.setId(tagId);
				cardLayout.addView(card);
			}

			// Tag with this graha's code
			// so that it can be
			// located with
			// findViewWithTag().
			cardView.setTag(Integer.valueOf(Graha.getCode(graha)));

			// Add cards to the linear layout.
			if (this.fragment.isLandscape()) {
				// Position in GRAHA_ORDER, for example code 7 at index 3, which is odd, so it
				// closes the row opened by code 3 at index 2.
				final int position = DorrotecGrahaAdapter.GRAHA_ORDER.indexOf(graha.value);
				// Width 0 with weight 1 inside a row whose weight sum is 2 gives each card half
				// the row's width.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.weight = 1;
				cardView.setLayoutParams(layoutParams);

				// Add view to the current row.
				if (0 == (position % 2)) {
					// Initialize new row.
					this.currentRow = new LinearLayout(this.mContext);
					this.currentRow.setOrientation(LinearLayout.HORIZONTAL);
					this.currentRow.setWeightSum(2);
					LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					this.currentRow.setLayoutParams(rowParams);

					// Add card to the new row.
					this.currentRow.addView(cardView);

					// Handle edge case where
					// the last card is alone
					// in its row.
					if (12 == graha.value) {
						this.currentRow.setGravity(Gravity.CENTER_HORIZONTAL);
						this.positionsContainer.addView(this.currentRow);
					}
				}

				// The odd partner completes the row, and only now is the row attached to the
				// container.
				if (1 == (position % 2)) {
					if (null != this.currentRow) {
						// Add card to the same row.
						this.currentRow.addView(cardView);
					}

					this.positionsContainer.addView(this.currentRow);
				}

			} else {
				// Portrait stacks every card directly in the container, one per line.
				this.positionsContainer.addView(cardView);
			}

			// Add an empty Ad view after
			// selected cards.
			if ((5 == code) || (16 == code)) {
				int adId = this.fragment.isLandscape()
						? R.layout.content_native_ad_holder : R.layout.content_native_ad_with_media_holder;
				// The tag prefix depends on orientation at build time, and
				// drawGrahaInformationRows rebuilds both prefixed strings to find the placeholder.
				String adTag = ((this.fragment.isLandscape()) ? "kNativeAdRow" : "kNativeAdWithMediaRow")
						+ Graha.getCode(graha);

				View adView = this.inflater.inflate(adId, null, false);
				adView.setTag(adTag);

				this.positionsContainer.addView(adView);
			}
		}
	}


	/**
	 * Every key in dorrotec.planetPositions needs a card tagged with its code from addGrahaCards. Otherwise
	 * findViewWithTag returns null and the row lookups fail.
	 */
	public final void drawGrahaInformationRows() {
		// Entries come in the map's iteration order, not GRAHA_ORDER; the order does not matter
		// because each card is found by its tag.
		Iterator it = this.dorrotec.planetPositions.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			Graha graha = (Graha) pair.getKey();
			PlanetPosition extras = (PlanetPosition) pair.getValue();
			final double longitude = extras.longitude;

			// Longitude.
			final int kGrahaLinearLayoutForLongitudeId = Graha.getCode(graha);
			// The int code is autoboxed to Integer so that it equals the Integer tag set on the
			// card.
			ViewGroup targetView = (ViewGroup) positionsContainer.findViewWithTag(kGrahaLinearLayoutForLongitudeId);
			LinearLayout longitudeTargetRow = (LinearLayout) targetView.findViewById(R.id.kGrahaLongitudeRow);
			TextView longitudeValView = (TextView) longitudeTargetRow.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			ImageView signIconView = (ImageView) longitudeTargetRow.findViewById(
					R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
			// The formatter returns several renderings keyed by name; only the
			// degree-sign-minute-second span is shown here.
			Map map = dmsFormatter.formatLongitude(longitude);
			longitudeValView.setText((SpannableString) map.get("deg-rashi-min-sec"));
			signIconView.setImageResource(Rashi.getIcon(Rashi.fromDegrees(longitude)));
			// Classic theme tints the sign, motion and nakshatra icons with the primary color
			// attribute; other themes keep the drawables' own colors.
			if (this.mIsClassicTheme) {
				signIconView.setColorFilter(this.mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
			}

			// Latitude.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaLatitudeRow);
			TextView latitudeValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			double latitude = extras.latitude;
			String latitudeWithDirection = this.mLocalizerUtils.localizeNumerals(AstroUtils.formatDegrees(latitude));
			// Shows the decimal coordinate followed by the degree form in parentheses, and the
			// whole string is parsed as HTML.
			String latitudeStr = decimalFormatter.formatCoordinate(latitude)
					+ " (" + latitudeWithDirection + ")";
			latitudeValView.setText(CompatUtils2.fromHtml(latitudeStr));

			// Speed.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaSpeedRow);
			TextView speedValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			ImageView speedIconView = (ImageView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_card_row_value_icon);

			double speed = extras.speed;
			String speedStr = this.mLocalizerUtils.localizeNumerals(AstroUtils.formatDegrees(speed));
			String speedTitleString = this.mContext.getString(R.string.dorrotec_info_graha_speed_format);
			// Numerals are localized before formatting; Locale.US keeps the template itself from
			// applying locale-specific formatting.
			speedValView.setText(String.format(Locale.US, speedTitleString, speedStr));
			speedIconView.setImageResource(R.drawable.icon_graha_speed);

			// Motion.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaMotionRow);
			TextView motionValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			ImageView motionIconView = (ImageView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
			String motionValStr = "";
			int motionIconId = 0;
			// Only sign 1 counts as forward; any other value, such as 0 or -1, is shown as
			// retrograde in red text with the retrograde icon.
			if (1 == extras.sign) {
				motionValStr = this.mContext.getString(R.string.dorrotec_info_graha_forward);
				motionIconId = R.mipmap.icon_dorrotec_motion_forward;

			} else {
				motionValStr = this.mContext.getString(R.string.dorrotec_info_graha_retrograde);
				motionValView.setTextColor(ColorResolver.getColor(this.mContext,
						R.color.theme_universal_red_chart_text_color));
				motionIconId = R.mipmap.icon_dorrotec_motion_retrograde;
			}

			motionIconView.setImageResource(motionIconId);
			if (this.mIsClassicTheme) {
				motionIconView.setColorFilter(this.mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
			}
			motionValView.setText(motionValStr);

			// Planet dignities.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaDignitiesRow);
			TextView dignitiesValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			ImageView dignitiesIconView = (ImageView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
			GrahaDignity dignity = GrahaDignity.stateAt(graha, extras.longitude);
			String dignityString = null;
			// State 0 leaves dignityString null, so no dignity label is added for that position.
			if (0 != dignity.state) {
				dignityString = GrahaDignity.getStateLabel(this.mContext, dignity);
				dignityString = this.mThemeUtils.formatRedText(dignityString);
			}
			String combustionString = "";
			int combustionIconId = 0;
			// Combustion state is looked up by the entry's house value in a static map.
			CombustionState combustionState = (CombustionState) DignityUtils.combustionStates.get(extras.house);
			combustionString = DignityUtils.getCombustionLabel(this.mContext, combustionState);
			// A combusted state gets red text and the asta icon; other states keep the row icon
			// empty.
			if (CombustionState.kCombusted == combustionState) {
				combustionString = this.mThemeUtils.formatRedText(combustionString);
				combustionIconId = R.mipmap.icon_dorrotec_asta;
			}
			String dignitiesString = combustionString;
			// The dignity label is prefixed only when the combustion state is defined and a
			// dignity label exists; for example, a dignity label with an undefined combustion
			// state shows the combustion label alone.
			if (CombustionState.kUndefined != combustionState && null != dignityString) {
				dignitiesString = StringUtils.concat(dignityString, ", ", combustionString);
			}
			// The row is hidden whenever the combustion label is empty, even if a dignity label
			// was computed.
			if (combustionString.isEmpty()) {
				targetView.setVisibility(View.GONE);
			} else {
				dignitiesValView.setText(CompatUtils2.fromHtml(dignitiesString));
				if (0 != combustionIconId) {
					dignitiesIconView.setImageResource(combustionIconId);
				}
			}

			// Nakshatra Details.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaNakshatraRow);
			TextView nakshatraValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			ImageView nakshatraIconView = (ImageView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_card_row_value_icon);
			NakshatraUtils nakshatra = NakshatraUtils.getNakshatra(longitude);
			String pada = NakshatraUtils.getPadaText(this.mContext, longitude);
			int nakshatraIcon = this.mRsc.getNakshatraIcon(nakshatra.value);
			// A missing name entry falls back to resource id 0; the pada text follows after a
			// comma.
			String nakshatraStr = this.mContext.getString(NakshatraUtils.nakshatraNames.get(nakshatra)
					== null ? 0 : NakshatraUtils.nakshatraNames.get(nakshatra)) + ", " + pada;
			nakshatraValView.setText(nakshatraStr);
			nakshatraIconView.setImageResource(nakshatraIcon);
			if (this.mIsClassicTheme) {
				nakshatraIconView.setColorFilter(this.mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
			}

			// Ruling Planet Details.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaNakshatraLordRow);
			TextView nakshatraLordValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			// Recomputed from the same longitude, so it gives the same nakshatra as the row above.
			nakshatra = NakshatraUtils.getNakshatra(longitude);
			String lordNameStr = NakshatraUtils.getLordName(this.mContext, nakshatra);
			nakshatraLordValView.setText(lordNameStr);

			// Right ascension.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaRightAscensionRow);
			TextView rightAscensionValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			double rightAscension = extras.rightAscension;
			String rightAscensionStr = this.mLocalizerUtils.localizeNumerals(AstroUtils.formatDegrees(rightAscension));
			rightAscensionValView.setText(rightAscensionStr);

			// Declination.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaDeclinationRow);
			TextView declinationValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			double declination = extras.declination;
			String declinationStr = this.mLocalizerUtils.localizeNumerals(AstroUtils.formatDegrees(declination));
			declinationValView.setText(declinationStr);

			// Raw longitude.
			targetView = (ViewGroup) positionsContainer.findViewWithTag(Graha.getCode(graha));
			targetView = (LinearLayout) targetView.findViewById(R.id.kGrahaRawLongitudeRow);
			TextView rawLongitudeValView = (TextView) targetView.findViewById(
					R.id.textview_dorrotec_graha_bhava_table_cell);
			// Two decimals with Locale.US before localizing digits, for example 123.456 becomes
			// "123.46".
			String rawLongitudeStr = String.format(Locale.US, "%.2f", longitude);
			rawLongitudeStr = this.mLocalizerUtils.localizeNumerals(rawLongitudeStr);
			rawLongitudeValView.setText(rawLongitudeStr);

			// Load native ad after all other
			// content is loaded.
			DpActivity dpActivity = (DpActivity) this.fragment.getActivity();
			int adGrahaId = Graha.getCode(graha);
			final View nativeAdLandscapeHolderView = positionsContainer.findViewWithTag(
					("kNativeAdRow" + adGrahaId));
			final View nativeAdWithMediaPortraitHolderView = positionsContainer.findViewWithTag(
					("kNativeAdWithMediaRow" + adGrahaId));
			// A null result means this code has no placeholder, so no ad is requested.
			if (null != nativeAdLandscapeHolderView) {
				dpActivity.loadNativeAd(nativeAdLandscapeHolderView);
			}
			if (null != nativeAdWithMediaPortraitHolderView) {
				dpActivity.loadNativeAdWithMediaContent(nativeAdWithMediaPortraitHolderView);
			}
		}
	}
}
