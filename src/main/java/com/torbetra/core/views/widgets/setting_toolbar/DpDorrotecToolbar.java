package com.torbetra.core.views.widgets.setting_toolbar;

import app.astro.Ayanamsha;
import app.astro.Rashi;
import dorrotec.DorrotecPagerFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.planetary_positions.fragment.DpPlanetaryPositionsPager;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import java.util.Random;

/**
 * Toolbar for displaying Astrological tools such as Chart Type
 * configuration and selector for current date/time.
 */
public class DpDorrotecToolbar extends DpToolbar {
	private final DpDorrotecSettings mDorrotecSettings;
	/**
	 * This is the ayanamsha shown and preselected by the toolbar. It starts as Chitra Paksha until
	 * it is set through the dialog, resetToolbarAyanamsha or setToolbarAyanamsha.
	 */
	private Ayanamsha mToolbarAyanamsha = Ayanamsha.kAyanamshaChitraPaksha;

	public DpDorrotecToolbar(Context context) {
		super(context);

		// The shared settings instance is used, so changes made here are seen by every reader of
		// DpDorrotecSettings.
		mDorrotecSettings = DpDorrotecSettings.getSingletonInstance(mContext);
	}

	/**
	 * Return resource ID for current Ayanamsha Type radio button.
	 */
	private int getAyanamshaRadioButtonId(){
		int radioButtonId;
		switch(mToolbarAyanamsha){
		case kAyanamshaChitraPaksha:
			radioButtonId = R.id.radio_button_ayanamsha_chitrapaksha;
			break;
		case kAyanamshaBVRamana:
			radioButtonId = R.id.radio_button_ayanamsha_b_v_raman;
			break;
		case kAyanamshaKrishnamurtiPaddhati:
			radioButtonId = R.id.radio_button_ayanamsha_krishnamurti;
			break;
		case kAyanamshaTropical:
			radioButtonId = R.id.radio_button_ayanamsha_tropical;
			break;
		default:
			radioButtonId = 0;
		}
		return radioButtonId;
	}

	/**
	 * Return resource ID for current chart type radio button.
	 */
	private int getChartTypeRadioButtonId(){
		int radioButtonId;
		String chartType = mDorrotecSettings.getDorrotecChartStyle();
		// A style that matches none of the cases preselects the north chart in the dialog.
		switch(chartType){
			case "south_chart":
				radioButtonId = R.id.radio_button_south_chart;
				break;
			case "east_chart":
				radioButtonId = R.id.radio_button_east_chart;
				break;
			case "north_chart":
			default:
				radioButtonId = R.id.radio_button_north_chart;
				break;
		}
		return radioButtonId;
	}

	/**
	 * Return resource ID for current Longitude Style radio
	 * button.
	 */
	private int getLongitudeStyleRadioButtonId() {
		int radioButtonId;
		String longitudeStyle = mDorrotecSettings.getDorrotecLongitudeFormat();
		switch(longitudeStyle){
			case "longitude_deg_min_sec":
				radioButtonId = R.id.radio_button_longitude_deg_min_sec;
				break;
			case "longitude_deg_rashi_icon_min_sec":
				radioButtonId = R.id.radio_button_longitude_deg_rashi_icon_min_sec;
				break;
			case "longitude_deg_rashi_min_sec":
				radioButtonId = R.id.radio_button_longitude_deg_rashi_min_sec;
				break;
			case "longitude_hour_min_sec":
				radioButtonId = R.id.radio_button_longitude_hour_min_sec;
				break;
			case "longitude_raw_deg":
				radioButtonId = R.id.radio_button_longitude_raw_deg;
				break;
			default:
				radioButtonId = 0;
		}
		return radioButtonId;
	}

	/**
	 * Handle click events for ok button displayed in the
	 * Ayanamsha Dialog.
	 */
	private void handleAyanamshaOk(Dialog mAyanamshaDialog, RadioGroup mAyanamshaRadioGroup,
								   int initialAyanamshaButtonId, TextView textView, View v){
		// The dialog is dismissed before the selection is compared, so it closes whether or not
		// anything changed.
		mAyanamshaDialog.dismiss();

		// Pressing OK with the preselected button still checked changes nothing. Settings, toolbar
		// text and pages are left as they were.
		int newAyanamshaButtonId = mAyanamshaRadioGroup.getCheckedRadioButtonId();
		if(newAyanamshaButtonId == initialAyanamshaButtonId){
			return;
		}

		// This must run before the toolbar text is set, because setDorrotecAyanamshaToolbarText
		// reads mToolbarAyanamsha, which is updated here.
		setDorrotecAyanamshaType(newAyanamshaButtonId);
		setDorrotecAyanamshaToolbarText(textView);
		if(mPagerFragment instanceof DorrotecPagerFragment){
			DorrotecPagerFragment dorrotecPagerFragment = (DorrotecPagerFragment) mPagerFragment;
			// The fragment's input ayanamsha is rebuilt from the label held in its settings. It is
			// the only change here that passes true to notifyDorrotecChanged; the toggles pass
			// false.
			String astroAyanamshaType = dorrotecPagerFragment.dorrotecSettings.getAstroAyanamshaType();
			dorrotecPagerFragment.dorrotecState.data.ayanamsha = Ayanamsha.fromLabel(astroAyanamshaType);
			dorrotecPagerFragment.notifyDorrotecChanged("dorrotec-ayanamsha-changed", true);
		}
		else if(mPagerFragment instanceof DpPlanetaryPositionsPager){
			((DpPlanetaryPositionsPager) mPagerFragment).updatePagesForAyanamshaChange();
		}
	}

	/**
	 * Handle click events for cancel button displayed in the
	 * Ayanamsha Dialog.
	 */
	public static void dismissAyanamshaDialog(Dialog mAyanamshaDialog, View v) {
		mAyanamshaDialog.dismiss();
	}

	/**
	 * Prepare and open Ayanamsha Selector Dialog.
	 */
	private void openAyanamshaDialog(DpActivity dinanksha, TextView textView, View v){
		Dialog mAyanamshaDialog = new Dialog(dinanksha);
		mAyanamshaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mAyanamshaDialog.setContentView(R.layout.content_dialog_dorrotec_ayanamsha_layout);
		// Back or a touch outside closes the dialog the same way Cancel does. Nothing is stored.
		mAyanamshaDialog.setCancelable(true);

		// Configure Ayanamsha Radio Group View
		RadioGroup mAyanamshaRadioGroup =  mAyanamshaDialog.findViewById(R.id.radio_group_dorrotec_ayanamsha);
		// The dialog opens with the current choice checked, and this id is kept so that OK can
		// detect an unchanged selection.
		int initialAyanamshaButtonId = getAyanamshaRadioButtonId();
		RadioButton initialAyanamshaButton = mAyanamshaRadioGroup.findViewById(initialAyanamshaButtonId);
		initialAyanamshaButton.setChecked(true);

		// Configure Ok Button View
		TextView mOkButton = mAyanamshaDialog.findViewById(R.id.textview_ok);
		mOkButton.setBackground(mThemeUtils.getButtonBackground());
		mOkButton.setOnClickListener(new DorrotecDialogClickListener(
				this, mAyanamshaDialog, mAyanamshaRadioGroup, initialAyanamshaButtonId, textView, 2));

		// Configure Cancel Button View
		TextView mCancelButton = mAyanamshaDialog.findViewById(R.id.textview_cancel);
		mCancelButton.setBackground(mThemeUtils.getButtonBackground());
		mCancelButton.setOnClickListener(button -> dismissAyanamshaDialog(mAyanamshaDialog, button));

		mAyanamshaDialog.show();
	}

	/**
	 * Handle click events for ok button displayed in the
	 * Chart Type Dialog.
	 */
	private void handleChartTypeOk(Dialog mChartTypeDialog, RadioGroup mChartTypeRadioGroup,
										int initialChartLayoutButtonId, TextView textView, View v){
		mChartTypeDialog.dismiss();

		int newChartLayoutButtonId = mChartTypeRadioGroup.getCheckedRadioButtonId();
		if(newChartLayoutButtonId == initialChartLayoutButtonId)
			return;

		setDorrotecChartType(newChartLayoutButtonId);
		setDorrotecChartToolbarText(textView);

		if(mPagerFragment instanceof DorrotecPagerFragment) {
			DorrotecPagerFragment dorrotecPagerFragment = (DorrotecPagerFragment) mPagerFragment;
			// The display config is invalidated before the refresh so that the redraw uses the
			// newly stored chart style.
			dorrotecPagerFragment.displayConfig.updateLayout(dorrotecPagerFragment.requireContext());
			dorrotecPagerFragment.refreshDorrotecChart();
		}
		else if(mPagerFragment instanceof DpPlanetaryPositionsPager)
			((DpPlanetaryPositionsPager) mPagerFragment).refreshDorrotecChart();
	}

	/**
	 * Handle click events for cancel button displayed in the
	 * Chart Type Dialog.
	 */
	public static void dismissChartTypeDialog(Dialog mChartTypeDialog, View v){
		mChartTypeDialog.dismiss();
	}

	/**
	 * Prepare and open Chart Type Selector Dialog.
	 */
	private void openChartTypeDialog(DpActivity dinanksha, TextView textView, View v){
		Dialog mChartTypeDialog = new Dialog(dinanksha);
		mChartTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mChartTypeDialog.setContentView(R.layout.content_dialog_dorrotec_chart_type_layout);
		mChartTypeDialog.setCancelable(true);

		RadioGroup mChartTypeRadioGroup = mChartTypeDialog.findViewById(R.id.radio_group_dorrotec_chart_type);
		// This keeps the preselected id so that handleChartTypeOk can skip the work when the
		// selection is unchanged.
		int initialChartLayoutButtonId = getChartTypeRadioButtonId();
		RadioButton initialChartLayoutButton = mChartTypeRadioGroup.findViewById(initialChartLayoutButtonId);
		initialChartLayoutButton.setChecked(true);

		TextView mOkButton = mChartTypeDialog.findViewById(R.id.textview_ok);
		mOkButton.setBackground(mThemeUtils.getButtonBackground());
		mOkButton.setOnClickListener(new DorrotecDialogClickListener(
				this, mChartTypeDialog, mChartTypeRadioGroup, initialChartLayoutButtonId, textView, 0));

		TextView mCancelButton = mChartTypeDialog.findViewById(R.id.textview_cancel);
		mCancelButton.setBackground(mThemeUtils.getButtonBackground());
		mCancelButton.setOnClickListener(button -> dismissChartTypeDialog(mChartTypeDialog, button));

		mChartTypeDialog.show();

	}

	/**
	 * Handle click event for Graha List button.
	 */
	private void onGrahaListClick(View v) {
		// The graha list opens only for the dorrotec pager. On the planetary positions pager the
		// click does nothing.
		if(mPagerFragment instanceof DorrotecPagerFragment){
			((DorrotecPagerFragment) mPagerFragment).openGrahaPositionsList();
		}
	}

	/**
	 * Handle click events for ok button displayed in the
	 * Longitude Format Dialog.
	 */
	private void handleLongitudeFormatOk(Dialog mLongitudeFormatDialog,
										 RadioGroup mLongitudeFormatRadioGroup,
										 int initialLongitudeFormatButtonId, TextView textView, View v){
		mLongitudeFormatDialog.dismiss();

		int newLongitudeFormatButtonId = mLongitudeFormatRadioGroup.getCheckedRadioButtonId();
		if(newLongitudeFormatButtonId == initialLongitudeFormatButtonId){
			return;
		}

		// Settings are written before the button text is rebuilt, because the text is read back
		// from settings.
		setLongitudeStyleType(newLongitudeFormatButtonId);
		setDorrotecLongitudeStyleToolbarText(textView);
		if(mPagerFragment instanceof DorrotecPagerFragment){
			((DorrotecPagerFragment) mPagerFragment).notifyLongitudeFormatChanged();
		}
		else if(mPagerFragment instanceof DpPlanetaryPositionsPager){
			((DpPlanetaryPositionsPager) mPagerFragment).updatePagerForLongitudeStyleChange();
		}
	}

	/**
	 * Handle click events for cancel button displayed in the
	 * Longitude Format Dialog.
	 */
	public static void dismissLongitudeFormatDialog(Dialog mLongitudeFormatDialog, View v) {
		mLongitudeFormatDialog.dismiss();
	}

	/**
	 * Prepare and open Longitude Format Selector Dialog.
	 */
	private void openLongitudeFormatDialog(DpActivity dinanksha, TextView textView, View v){
		Dialog mLongitudeFormatDialog = new Dialog(dinanksha);
		mLongitudeFormatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mLongitudeFormatDialog.setContentView(R.layout.content_dialog_dorrotec_longitude_format_layout);
		mLongitudeFormatDialog.setCancelable(true);

		// Configure Longitude Format Radio Group View
		RadioGroup mLongitudeFormatRadioGroup = mLongitudeFormatDialog.findViewById(R.id.radio_group_dorrotec_longitude_style);
		// This keeps the preselected id so that handleLongitudeFormatOk can skip the work when the
		// selection is unchanged.
		int initialLongitudeFormatButtonId = getLongitudeStyleRadioButtonId();
		RadioButton initialLongitudeFormatButton = mLongitudeFormatRadioGroup.findViewById(initialLongitudeFormatButtonId);
		initialLongitudeFormatButton.setChecked(true);

		// Configure Ok Button View
		TextView mOkButton = mLongitudeFormatDialog.findViewById(R.id.textview_ok);
		mOkButton.setBackground(mThemeUtils.getButtonBackground());
		mOkButton.setOnClickListener(new DorrotecDialogClickListener(
				this, mLongitudeFormatDialog, mLongitudeFormatRadioGroup, initialLongitudeFormatButtonId, textView, 1));

		// Configure Cancel Button View
		TextView mCancelButton = mLongitudeFormatDialog.findViewById(R.id.textview_cancel);
		mCancelButton.setBackground(mThemeUtils.getButtonBackground());
		mCancelButton.setOnClickListener(button -> dismissLongitudeFormatDialog(mLongitudeFormatDialog, button));

		mLongitudeFormatDialog.show();
	}

	/**
	 * Handle click event for modern planets visibility button.
	 * It toggles visibility of modern planets in the Dorrotec.
	 */
	private void onModernPlanetsClick(TextView textView, View v) {
		// This toggles the stored flag, then redraws the button text and icon from the new value.
		boolean visibility = !mDorrotecSettings.isDorrotecModernGrahaEnabled();
		mDorrotecSettings.setDorrotecModernGrahaVisibility(visibility);
		setDorrotecModernPlanetsToolbarText(textView);

		if(mPagerFragment instanceof DorrotecPagerFragment){
			DorrotecPagerFragment dorrotecPagerFragment = (DorrotecPagerFragment) mPagerFragment;
			// The selector items are reloaded before notifying, because modern graha visibility
			// changes which items it lists.
			dorrotecPagerFragment.primarySelector.populateSpinners();
			dorrotecPagerFragment.notifyDorrotecChanged("dorrotec-modern-graha-visibility-changed", false);
		}
		else if(mPagerFragment instanceof DpPlanetaryPositionsPager){
			DpPlanetaryPositionsPager mPlanetaryPositionsPager = (DpPlanetaryPositionsPager) mPagerFragment;
			mPlanetaryPositionsPager.updateFragmentsForModernGrahaVisibilityChange();
		}
	}

	/**
	 * Handle click event for Rahu Type button.
	 * It toggles Rahu Type being displayed in the Dorrotec chart.
	 */
	private void onRahuTypeClick(String rahuType, View v) {
		// The toggle is decided from the value captured at registration, case-insensitively. Any
		// value other than the true-rahu key switches to the true-rahu key.
		if(rahuType.equalsIgnoreCase("drawing_chart_true_rahu")){
			rahuType = "drawing_chart_rahu";
		}
		else{
			rahuType = "drawing_chart_true_rahu";
		}
		mDorrotecSettings.setDorrotecRahuType(rahuType);
		// The click listener captured the old rahu type when it was registered, so it is
		// registered again here to bind the newly stored value. Without this, every later click
		// would flip from the same starting value and the button would stop toggling.
		setDorrotecRahuTypeClickListener();

		if(mPagerFragment instanceof DorrotecPagerFragment){
			DorrotecPagerFragment dorrotecPagerFragment = (DorrotecPagerFragment) mPagerFragment;
			dorrotecPagerFragment.notifyDorrotecChanged("dorrotec-rahu-type-changed", false);
		}
		else if(mPagerFragment instanceof DpPlanetaryPositionsPager){
			DpPlanetaryPositionsPager mPlanetaryPositionsPager = (DpPlanetaryPositionsPager) mPagerFragment;
			mPlanetaryPositionsPager.refreshOnRahuTypeChange();
		}
	}

	/**
	 * Handle click event for Rashi Visibility button.
	 * It toggles Rashi visibility in the Dorrotec chart and shows
	 * a randomly picked Rashi icon on the button.
	 */
	private void onRashiVisibilityClick(String rashiVisible, String rashiHidden,
										TextView textView, ImageView imageView, View v){
		Random rand = new Random();
		// nextInt(12) returns 0 to 11, so rashiCode is 1 to 12. For example, 0 gives 1 and 11
		// gives 12. The icon is picked at random on every click, independent of the visibility
		// state.
		int rashiCode = rand.nextInt(12) + 1;
		Rashi rashi = new Rashi(rashiCode);
		int chartRashiIconResourceId = Rashi.getIcon(rashi);

		// The setting is flipped first, and the label is then chosen from the new value. When
		// visible, it shows the "visible" text.
		boolean visibility = !mDorrotecSettings.shouldDisplayChartRashi();
		mDorrotecSettings.setChartRashiVisibility(visibility);

		textView.setText(visibility ? rashiVisible : rashiHidden);
		imageView.setImageResource(chartRashiIconResourceId);

		if(mPagerFragment instanceof DorrotecPagerFragment) {
			DorrotecPagerFragment dorrotecPagerFragment = (DorrotecPagerFragment) mPagerFragment;
			// The chart config is invalidated before the refresh so that the redrawn chart
			// reflects the new rashi visibility.
			dorrotecPagerFragment.displayConfig.updateLayout(dorrotecPagerFragment.requireContext());
			dorrotecPagerFragment.refreshDorrotecChart();
		}
		else if(mPagerFragment instanceof DpPlanetaryPositionsPager)
			((DpPlanetaryPositionsPager) mPagerFragment).refreshDorrotecChart();
	}

	/**
	 * Handle click event for string type button, which toggles
	 * between Vedic and Western astrological strings.
	 */
	private void onStringTypeClick(TextView textView, View v) {
		String stringType = mDorrotecSettings.getAstroStringsType();
		// Only a vedic value, matched case-insensitively, switches to western. Any other stored
		// value, including an unknown one, switches to vedic.
		stringType = stringType.equalsIgnoreCase("dorrotec_strings_vedic")?
				"dorrotec_strings_western" : "dorrotec_strings_vedic";
		mDorrotecSettings.setAstroStringsType(stringType);
		setDorrotecStringTypeToolbarText(textView, stringType);
		if(mPagerFragment instanceof DorrotecPagerFragment){
			DorrotecPagerFragment dorrotecPagerFragment = (DorrotecPagerFragment) mPagerFragment;
			// The selector items are reloaded and the spinner listeners set again before
			// notifying, because the string set they display has changed.
			dorrotecPagerFragment.primarySelector.populateSpinners();
			dorrotecPagerFragment.setSpinnerListeners();
			dorrotecPagerFragment.notifyDorrotecChanged("dorrotec-string-resources-changed", false);
		}
		else if(mPagerFragment instanceof DpPlanetaryPositionsPager) {
			((DpPlanetaryPositionsPager) mPagerFragment).refreshOnLocaleChange();
		}
	}

	/**
	 * Create and configure View object for the Ayanamsha Type button
	 * in the toolbar.
	 */
	private void setDorrotecAyanamshaClickListener(){
		final DpActivity dinanksha = (DpActivity) mContext;
		final TextView textView = mToolbarLayout.findViewById(R.id.textview_dorrotec_ayanamsha);
		setDorrotecAyanamshaToolbarText(textView);
		textView.setBackground(getItemBackgroundDrawable());
		textView.setOnClickListener(new DorrotecToolbarClickListener(this, dinanksha, textView, 2));
	}

	/**
	 * Configure Ayanamsha Type button text in the toolbar when
	 * the toolbar is created at first or Ayanamsha Type is changed
	 * via the selector dialog.
	 */
	private void setDorrotecAyanamshaToolbarText(TextView textView){
		String ayanamshaString;
		switch(mToolbarAyanamsha){
			case kAyanamshaChitraPaksha:
				ayanamshaString = mContext.getString(R.string.dorrotec_toolbar_string_ayanamsha_chitrapaksha);
				break;
			case kAyanamshaBVRamana:
				ayanamshaString = mContext.getString(R.string.dorrotec_toolbar_string_ayanamsha_bvramana);
				break;
			case kAyanamshaKrishnamurtiPaddhati:
				ayanamshaString = mContext.getString(R.string.dorrotec_toolbar_string_ayanamsha_krishnamurti);
				break;
			case kAyanamshaTropical:
				ayanamshaString = mContext.getString(R.string.dorrotec_toolbar_string_ayanamsha_tropical);
				break;
			default:
				ayanamshaString = null;
		}
		textView.setText(ayanamshaString);
		textView.setBackground(getItemBackgroundDrawable());
	}

	/**
	 * Preferences setter for Ayanamsha type via selector dialog.
	 */
	private void setDorrotecAyanamshaType(int ayanamshaCode){
		String ayanamshaConstant;
		// The radio button id is mapped to the label string that is both stored in settings and
		// parsed into mToolbarAyanamsha, so both always hold the same choice.
		if(R.id.radio_button_ayanamsha_chitrapaksha == ayanamshaCode){
			ayanamshaConstant = "chitra-paksha";
		}
		else if(R.id.radio_button_ayanamsha_b_v_raman == ayanamshaCode){
			ayanamshaConstant = "bv-ramana";
		}
		else if(R.id.radio_button_ayanamsha_krishnamurti == ayanamshaCode){
			ayanamshaConstant = "krishnamurthi-paddhati";
		}
		else if(R.id.radio_button_ayanamsha_tropical == ayanamshaCode){
			ayanamshaConstant = "tropical";
		}
		else{
			ayanamshaConstant = "";
		}

		// The field and the stored setting are updated together, so the toolbar and the
		// preferences agree after OK.
		mToolbarAyanamsha = Ayanamsha.fromLabel(ayanamshaConstant);
		mDorrotecSettings.setAstroAyanamshaType(ayanamshaConstant);
	}

	/**
	 * Create and configure View object for Graha List
	 * button in the toolbar.
	 */
	public void setDorrotecGrahaListClickListener(){
		TextView textView = mToolbarLayout.findViewById(R.id.textview_dorrotec_planets);
		textView.setBackground(getItemBackgroundDrawable());
		textView.setOnClickListener(v -> onGrahaListClick(v));
	}

	/**
	 * Create and configure View object for Chart Type button in
	 * the toolbar.
	 */
	private void setDorrotecChartTypeClickListener(){
		final DpActivity dinanksha = (DpActivity) mContext;
		final TextView textView = mToolbarLayout.findViewById(R.id.textview_dorrotec_chart_type);
		// The background is applied inside setDorrotecChartToolbarText, so it is not set again
		// here.
		setDorrotecChartToolbarText(textView);
		textView.setOnClickListener(new DorrotecToolbarClickListener(this, dinanksha, textView, 0));
	}

	/**
	 * Configure Chart Type button text in the toolbar when
	 * the toolbar is created at first or Chart Type is changed
	 * via the selector dialog.
	 */
	private void setDorrotecChartToolbarText(TextView textView){
		String chartLayout = mDorrotecSettings.getDorrotecChartStyle();
		String chartToolbarText;
		int chartToolbarIconResourceId = 0;
		// The Classic theme uses the coloured icons. Every other theme uses the gray variants. The
		// comparison ignores case.
		boolean isThemeClassic = mSettings.getAppTheme().equalsIgnoreCase("Classic");

		// A style other than the three listed leaves the text null and the icon id 0, so the
		// button shows neither text nor a top icon.
		switch(chartLayout){
			case "east_chart":
				chartToolbarIconResourceId = isThemeClassic?
						R.mipmap.icon_dorrotec_toolbar_east_chart
						: R.mipmap.icon_dorrotec_toolbar_east_chart_gray;
				chartToolbarText = mContext.getString(R.string.dorrotec_toolbar_string_east_chart);
				break;
			case "south_chart":
				chartToolbarIconResourceId = isThemeClassic?
						R.mipmap.icon_dorrotec_toolbar_south_chart
						: R.mipmap.icon_dorrotec_toolbar_south_chart_gray;
				chartToolbarText = mContext.getString(R.string.dorrotec_toolbar_string_south_chart);
				break;
			case "north_chart":
				chartToolbarIconResourceId = isThemeClassic?
						R.mipmap.icon_dorrotec_toolbar_north_chart
						: R.mipmap.icon_dorrotec_toolbar_north_chart_gray;
				chartToolbarText = mContext.getString(R.string.dorrotec_toolbar_string_north_chart);
				break;
			default:
				chartToolbarText = null;
		}
		textView.setText(chartToolbarText);
		// The icon goes in the top position. An id of 0 means no drawable at that position.
		textView.setCompoundDrawablesWithIntrinsicBounds(0,
				chartToolbarIconResourceId, 0, 0);
		textView.setBackground(getItemBackgroundDrawable());
	}

	/**
	 * Preferences setter for Chart Style type via selector dialog.
	 * Called when a changed selection is confirmed on Chart Type Dialog.
	 */
	private void setDorrotecChartType(int chartLayoutButtonCode){
		String chartLayoutString = null;
		if(R.id.radio_button_north_chart == chartLayoutButtonCode){
			chartLayoutString = "north_chart";
		}
		else if(R.id.radio_button_south_chart == chartLayoutButtonCode){
			chartLayoutString = "south_chart";
		}
		else if(R.id.radio_button_east_chart == chartLayoutButtonCode){
			chartLayoutString = "east_chart";
		}
		// This is called only after a changed selection is confirmed. The stored string is what
		// getChartTypeRadioButtonId and setDorrotecChartToolbarText switch on.
		mDorrotecSettings.setDorrotecChartStyle(chartLayoutString);
	}

	/**
	 * Create and configure View object for Longitude Format
	 * button in the toolbar.
	 */
	private void setDorrotecLongitudeFormatClickListener(){
		final DpActivity dinanksha = (DpActivity) mContext;
		final TextView textView = mToolbarLayout.findViewById(R.id.textview_dorrotec_longitude_style);
		// The longitude icon is fixed per theme here and is not changed when the format changes.
		// Only the text is refreshed.
		int longitudeStyleIconResourceId = mSettings.getAppTheme().equalsIgnoreCase("Classic")?
				R.drawable.icon_longitude_format_classic : R.drawable.icon_longitude_format_modern;
		textView.setCompoundDrawablesWithIntrinsicBounds(0,
				longitudeStyleIconResourceId, 0, 0);
		setDorrotecLongitudeStyleToolbarText(textView);
		textView.setBackground(getItemBackgroundDrawable());
		textView.setOnClickListener(new DorrotecToolbarClickListener(this, dinanksha, textView, 1));
	}

	/**
	 * Configure Longitude Format button text in the toolbar when
	 * the toolbar is created at first or Longitude Format Type is changed
	 * via the Longitude Format Style selector dialog.
	 */
	private void setDorrotecLongitudeStyleToolbarText(TextView textView){
		String longitudeStyle = mDorrotecSettings.getDorrotecLongitudeFormat();
		String longitudeStyleToolbarText;
		switch(longitudeStyle){
			case "longitude_deg_min_sec":
				longitudeStyleToolbarText =
						mContext.getString(R.string.dorrotec_toolbar_string_longitude_deg_min_sec);
				break;
			case "longitude_deg_rashi_icon_min_sec":
				longitudeStyleToolbarText =
						mContext.getString(R.string.dorrotec_toolbar_string_longitude_deg_rashi_icon_min_sec);
				break;
			case "longitude_deg_rashi_min_sec":
				longitudeStyleToolbarText =
						mContext.getString(R.string.dorrotec_toolbar_string_longitude_deg_rashi_min_sec);
				break;
			case "longitude_hour_min_sec":
				longitudeStyleToolbarText =
						mContext.getString(R.string.dorrotec_toolbar_string_longitude_hour_min_sec);
				break;
			case "longitude_raw_deg":
				longitudeStyleToolbarText =
						mContext.getString(R.string.dorrotec_toolbar_string_longitude_raw_deg);
				break;
			default:
				longitudeStyleToolbarText = null;
		}
		textView.setText(longitudeStyleToolbarText);
		textView.setBackground(getItemBackgroundDrawable());
	}

	/**
	 * Preferences setter for Longitude Format via selector dialog.
	 * Called when a changed selection is confirmed on Longitude Format Dialog.
	 */
	private void setLongitudeStyleType(int longitudeStyleButtonId) {
		String longitudeStyleConstant = null;
		if (R.id.radio_button_longitude_raw_deg == longitudeStyleButtonId) {
			longitudeStyleConstant = "longitude_raw_deg";
		} else if (R.id.radio_button_longitude_deg_min_sec == longitudeStyleButtonId) {
			longitudeStyleConstant = "longitude_deg_min_sec";
		} else if (R.id.radio_button_longitude_deg_rashi_min_sec == longitudeStyleButtonId) {
			longitudeStyleConstant = "longitude_deg_rashi_min_sec";
		} else if (R.id.radio_button_longitude_deg_rashi_icon_min_sec == longitudeStyleButtonId) {
			longitudeStyleConstant = "longitude_deg_rashi_icon_min_sec";
		} else if (R.id.radio_button_longitude_hour_min_sec == longitudeStyleButtonId) {
			longitudeStyleConstant = "longitude_hour_min_sec";
		}

		// The stored string must match the cases in getLongitudeStyleRadioButtonId and
		// setDorrotecLongitudeStyleToolbarText, or the dialog and the button will not reflect it.
		mDorrotecSettings.setDorrotecLongitudeFormat(longitudeStyleConstant);
	}

	/**
	 * Create and configure View object for the Modern Planets
	 * button in the toolbar.
	 */
	private void setDorrotecModernPlanetsClickListener(){
		final TextView textView = mToolbarLayout.findViewById(R.id.textview_planets);
		// The text, icon and background are all applied by setDorrotecModernPlanetsToolbarText.
		setDorrotecModernPlanetsToolbarText(textView);
		textView.setOnClickListener(new DorrotecTextClickListener(this, textView, 0));
	}

	/**
	 * Configure Modern Planets button text in the toolbar when
	 * the toolbar is created at first or visibility of Modern
	 * Planets is toggled.
	 */
	private void setDorrotecModernPlanetsToolbarText(TextView textView){
		boolean isThemeClassic = mSettings.getAppTheme().equalsIgnoreCase("Classic");
		int modernPlanetIconResourceId;
		String modernPlanetString;
		if(mDorrotecSettings.isDorrotecModernGrahaEnabled()){
			modernPlanetIconResourceId = isThemeClassic?
					R.mipmap.icon_dorrotec_toolbar_modern_planets_visible
					: R.mipmap.icon_dorrotec_toolbar_modern_planets_visible_gray;
			modernPlanetString = mContext.getString(R.string.dorrotec_toolbar_string_show_modern_planets);
		}
		else{
			modernPlanetIconResourceId = isThemeClassic?
					R.mipmap.icon_dorrotec_toolbar_modern_planets_hidden
					: R.mipmap.icon_dorrotec_toolbar_modern_planets_hidden_gray;
			modernPlanetString = mContext.getString(R.string.dorrotec_toolbar_string_hide_modern_planets);
		}
		textView.setText(modernPlanetString);
		textView.setCompoundDrawablesWithIntrinsicBounds(0,
				modernPlanetIconResourceId, 0, 0);
		textView.setBackground(getItemBackgroundDrawable());
	}

	/**
	 * Create and configure View object for Rahu Type button
	 * in the toolbar.
	 */
	private void setDorrotecRahuTypeClickListener() {
		TextView textView = mToolbarLayout.findViewById(R.id.textview_dorrotec_rahu_type);
		String rahuTypeString = mDorrotecSettings.getDorrotecRahuType();
		String rahuTypeText = null;
		if(rahuTypeString.equalsIgnoreCase("drawing_chart_true_rahu")){
			rahuTypeText = mContext.getString(R.string.dorrotec_toolbar_string_rahu_type_true);
		}
		else if(rahuTypeString.equalsIgnoreCase("drawing_chart_rahu")){
			rahuTypeText = mContext.getString(R.string.dorrotec_toolbar_string_rahu_type_mean);
		}
		textView.setText(rahuTypeText);
		textView.setCompoundDrawablesWithIntrinsicBounds(0,
				R.mipmap.icon_dorrotec_toolbar_rahu, 0, 0);
		textView.setBackground(getItemBackgroundDrawable());

		// rahuTypeString is fixed for this listener. onRahuTypeClick calls this method again after
		// each change, which replaces the listener with one holding the new value.
		textView.setOnClickListener(v -> onRahuTypeClick(rahuTypeString, v));
	}

	/**
	 * Create and configure View objects for Rashi Visibility
	 * button in the toolbar.
	 */
	private void setDorrotecRashiVisibilityClickListener(){
		LinearLayout linearLayout = mToolbarLayout.findViewById(
				R.id.layout_dorrotec_rashi_visibility);
		final TextView textView = linearLayout.findViewById(R.id.textview_dorrotec_rashi_visibility);
		final ImageView imageView = linearLayout.findViewById(R.id.imageview_dorrotec_rashi_visibility);

		String rashi_visible = mContext.getString(
				R.string.dorrotec_toolbar_string_rashi_visible);
		String rashi_hidden = mContext.getString(
				R.string.dorrotec_toolbar_string_rashi_hidden);
		// The label reflects the stored visibility when the toolbar is built. The icon is only
		// replaced on the first click.
		String button_text = mDorrotecSettings.shouldDisplayChartRashi()?
				rashi_visible : rashi_hidden;
		textView.setText(button_text);
		linearLayout.setBackground(getItemBackgroundDrawable());
		// The rashi icon is tinted with the theme's button text colour only outside the Classic
		// theme. In Classic it keeps its own colours.
		if(!mSettings.getAppTheme().equalsIgnoreCase("Classic")){
			imageView.setColorFilter(mThemeUtils.resolveColorAttr(R.attr.buttonTextColor));
		}

		linearLayout.setOnClickListener(v ->
				onRashiVisibilityClick(rashi_visible, rashi_hidden, textView, imageView, v));
	}

	/**
	 * Create and configure View object for String Type button in the
	 * toolbar.
	 */
	private void setDorrotecStringTypeClickListener(){
		final TextView textView = mToolbarLayout.findViewById(R.id.textview_dorrotec_string_type);
		String stringType = mDorrotecSettings.getAstroStringsType();
		setDorrotecStringTypeToolbarText(textView, stringType);
		textView.setOnClickListener(new DorrotecTextClickListener(this, textView, 1));
	}

	/**
	 * Configure String Type button text in the toolbar when
	 * the toolbar is created at first or String Type selection
	 * is toggled.
	 */
	private void setDorrotecStringTypeToolbarText(TextView textView, String stringType){
		int stringTypeButtonIcon = mSettings.getAppTheme().equalsIgnoreCase("Classic")?
				R.drawable.dorrotec_chart_icon_classic : R.drawable.dorrotec_chart_icon_modern;
		// Any string type other than vedic, compared case-insensitively, shows the western label.
		String stringTypeButtonText = stringType.equalsIgnoreCase("dorrotec_strings_vedic")?
				mContext.getString(R.string.dorrotec_toolbar_string_type_vedic) :
				mContext.getString(R.string.dorrotec_toolbar_string_type_western);
		textView.setText(stringTypeButtonText);
		textView.setCompoundDrawablesWithIntrinsicBounds(0, stringTypeButtonIcon, 0, 0);
		textView.setBackground(getItemBackgroundDrawable());
	}

	/**
	 * Configure all items of the toolbar.
	 */
	public void createDorrotecToolbar(View parentView){
		// mToolbarLayout must be assigned first, because every setter below looks up its views
		// inside it.
		mToolbarLayout = parentView.findViewById(R.id.layout_toolbar);
		setToolbarDateChangeClickListener();
		setDorrotecChartTypeClickListener();
		setDorrotecAyanamshaClickListener();
		setDorrotecRahuTypeClickListener();
		setDorrotecRashiVisibilityClickListener();
		setDorrotecGrahaListClickListener();
		setDorrotecModernPlanetsClickListener();
		setDorrotecStringTypeClickListener();
		setDorrotecLongitudeFormatClickListener();
		setToolbarAppThemeClickListener();
		setToolbarLocalizedNumeralsClickListener();
	}

	/**
	 * Return background drawable for toolbar items.
	 */
	@Override
	public Drawable getItemBackgroundDrawable(){
		// Toolbar items use a selector built from the item background and toolbar background theme
		// attributes.
		return mThemeUtils.createPressedStateDrawable(
				R.attr.dorrotecToolbarItemBackground,
				R.attr.dorrotecToolbarBackground);
	}

	@Override
	public void openDateTimePickerDialog(){
		// The date-time picker is delegated to whichever pager hosts the toolbar. Any other host
		// type makes this a no-op.
		if(mPagerFragment instanceof DorrotecPagerFragment){
			((DorrotecPagerFragment) mPagerFragment).openDateTimePickerDialog(0);
		}
		else if(mPagerFragment instanceof DpPlanetaryPositionsPager){
			((DpPlanetaryPositionsPager) mPagerFragment).openDateTimePickerDialog(0);
		}
	}

	/**
	 * Reset ayanamsha type on the toolbar.
	 */
	public void resetToolbarAyanamsha(Ayanamsha ayanamsha){
		// Unlike setToolbarAyanamsha, this re-runs the listener setup, which also refreshes the
		// button text from the new value.
		mToolbarAyanamsha = ayanamsha;
		setDorrotecAyanamshaClickListener();
	}

	/**
	 * Set ayanamsha type without refreshing the toolbar item.
	 */
	public void setToolbarAyanamsha(Ayanamsha ayanamsha){
		// Only the field changes. The button text keeps showing the previous ayanamsha until
		// setDorrotecAyanamshaToolbarText runs again, for example on the next OK in the dialog or
		// on resetToolbarAyanamsha.
		mToolbarAyanamsha = ayanamsha;
	}

	/**
	 * The static forwards let the listener classes call the private handlers.
	 */
	public static void openChartTypeDialog(DpDorrotecToolbar self, DpActivity activity,
										   TextView textView, View v) {
		self.openChartTypeDialog(activity, textView, v);
	}

	public static void openLongitudeFormatDialog(DpDorrotecToolbar self, DpActivity activity,
												 TextView textView, View v) {
		self.openLongitudeFormatDialog(activity, textView, v);
	}

	public static void openAyanamshaDialog(DpDorrotecToolbar self, DpActivity activity,
										   TextView textView, View v) {
		self.openAyanamshaDialog(activity, textView, v);
	}

	public static void handleChartTypeOk(DpDorrotecToolbar self, Dialog dialog, RadioGroup group,
										 int initialButtonId, TextView textView, View v) {
		self.handleChartTypeOk(dialog, group, initialButtonId, textView, v);
	}

	public static void handleLongitudeFormatOk(DpDorrotecToolbar self, Dialog dialog,
											   RadioGroup group, int initialButtonId,
											   TextView textView, View v) {
		self.handleLongitudeFormatOk(dialog, group, initialButtonId, textView, v);
	}

	public static void handleAyanamshaOk(DpDorrotecToolbar self, Dialog dialog, RadioGroup group,
										 int initialButtonId, TextView textView, View v) {
		self.handleAyanamshaOk(dialog, group, initialButtonId, textView, v);
	}

	public static void onModernPlanetsClick(DpDorrotecToolbar self, TextView textView, View v) {
		self.onModernPlanetsClick(textView, v);
	}

	public static void onStringTypeClick(DpDorrotecToolbar self, TextView textView, View v) {
		self.onStringTypeClick(textView, v);
	}

	public static void onRahuTypeClick(DpDorrotecToolbar self, String rahuType, View v) {
		self.onRahuTypeClick(rahuType, v);
	}

	public static void onGrahaListClick(DpDorrotecToolbar self, View v) {
		self.onGrahaListClick(v);
	}

	public static void onDorrotecItemClicked(DpDorrotecToolbar self, String rashiVisible,
											 String rashiHidden, TextView textView,
											 ImageView imageView, View v) {
		self.onRashiVisibilityClick(rashiVisible, rashiHidden, textView, imageView, v);
	}
}
