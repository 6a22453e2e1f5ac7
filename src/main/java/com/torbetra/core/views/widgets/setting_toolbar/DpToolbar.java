/*
 * Base for the settings toolbars: it sets up the shared toolbar rows (city search, date change, go
 * to today, theme, time format, localized numerals) inside mToolbarLayout and runs the settings
 * dialogs behind them. Each setToolbar…ClickListener method styles a row and attaches a listener.
 * The private handlers write DpSettings and then refresh alarms, fragments or the whole activity,
 * and the public static forward methods expose them to other classes. mToolbarLayout is not
 * assigned in this class, so it must be set before any row method, hideToolbar or isToolbarVisible
 * runs.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.common.fragment.HolderClickListener;
import com.torbetra.core.views.geo.DpCitySearchActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import alarms.AlarmScheduler;
import app.date.CalendarState;
import device.DeviceUtils;
import app.grid.drawables.ThemeDrawables;
import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;

import java.util.Calendar;

public abstract class DpToolbar {
    protected final DpSettings mSettings;
    protected final Context mContext;
    protected final Activity mActivity;
    protected final FooterNotes mLocalizerUtils;
    protected final ThemeDrawables mThemeUtils;
    protected final LanvomexResources mRsc;
    protected View mToolbarLayout;
    protected CalendarState mAppContext;
    protected DpPagerFragment mPagerFragment;

    /**
     * The context must be an Activity because it is cast to one. The resource, settings and
     * localizer instances and the theme drawables are fetched here and kept in final fields;
     * mAppContext stays unset.
     */
    public DpToolbar(Context aContext) {
        mContext = aContext;
        mActivity = (Activity) aContext;
        mRsc = LanvomexResources.getInstance(aContext);
        mSettings = DpSettings.getSingletonInstance(aContext);
        mLocalizerUtils = FooterNotes.getInstance(aContext);
        mThemeUtils = new ThemeDrawables(aContext);
    }

    /**
     * Only this constructor sets mAppContext, which setToolbarGoTodayClickListener and goToToday
     * read for the current date.
     */
    public DpToolbar(Context aContext, CalendarState appState) {
        this(aContext);
        mAppContext = appState;
    }

    /**
     * The date change row reaches this through onDateChangeClicked, so in this base class tapping
     * that row does nothing.
     */
    public void openDateTimePickerDialog() {
        // Override the method.
    }
    public void hideToolbar() {
        mToolbarLayout.setVisibility(View.GONE);
    }

    public Drawable getItemBackgroundDrawable() {
        return mThemeUtils.getContentBackground();
    }

    public View getToolbarView() {
        return mToolbarLayout;
    }

    /**
     * Reads the view's actual visibility, which can differ from the stored setting that
     * showHideToolbar applies.
     */
    public boolean isToolbarVisible() {
        return mToolbarLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Applies the stored preference, so a toolbar hidden by hideToolbar reappears here if the
     * setting says visible.
     */
    public void showHideToolbar() {
        if (mSettings.isToolbarVisible()) {
            mToolbarLayout.setVisibility(View.VISIBLE);
        } else {
            mToolbarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment that goToToday and the time format apply step act on; it may be left null.
     */
    public void setFragment(DpPagerFragment pagerFragment) {
        mPagerFragment = pagerFragment;
    }

    public void setToolbarCitySearchClickListener() {
        TextView cityChangeTextView = mToolbarLayout.findViewById(R.id.textview_city_search);
        StateListDrawable contentBackground = mThemeUtils.getContentBackground();
        mThemeUtils.getClass();
        cityChangeTextView.setBackground(contentBackground);
        // The kind value picks the action inside ToolbarClickListener: this row uses 1, the date
        // row 2 and the go-today row 0.
        cityChangeTextView.setOnClickListener(new ToolbarClickListener(this, 1));
    }

    public void setToolbarDateChangeClickListener() {
        TextView dateChangeTextView = mToolbarLayout.findViewById(R.id.textview_change_date);
        Drawable contentBackground = getItemBackgroundDrawable();
        mThemeUtils.getClass();
        dateChangeTextView.setBackground(contentBackground);
        dateChangeTextView.setOnClickListener(new ToolbarClickListener(this, 2));
    }

    public void setToolbarAppThemeClickListener() {
        // Casts mContext to DpActivity, so this row needs a DpActivity host; the listener is given
        // that activity.
        DpActivity activity = (DpActivity) mContext;
        TextView changeAppThemeTextView = mToolbarLayout.findViewById(R.id.textview_change_theme);
        Drawable contentBackground = getItemBackgroundDrawable();
        mThemeUtils.getClass();
        changeAppThemeTextView.setBackground(contentBackground);
        changeAppThemeTextView.setOnClickListener(new ToolbarActivityClickListener(this, activity, 1));
    }

    public void setToolbarTimeFormatClickListener() {
        DpActivity activity = (DpActivity) mContext;
        TextView timeFormatTextView = mToolbarLayout.findViewById(R.id.textview_time_format_selector);
        Drawable contentBackground = getItemBackgroundDrawable();
        mThemeUtils.getClass();
        timeFormatTextView.setBackground(contentBackground);
        timeFormatTextView.setOnClickListener(new ToolbarActivityClickListener(this, activity, 0));
    }

    public void setToolbarLocalizedNumeralsClickListener() {
        LinearLayout localizedNumeralLayout =
                mToolbarLayout.findViewById(R.id.layout_lanvomex_localized_numeral);

        String currentLanguage = mSettings.getAppLanguage();
        // The language codes "en" and "ta" hide the whole row, so nothing else is set up or
        // attached for them.
        if (currentLanguage.equals("en")
                || currentLanguage.equals("ta")) {
            localizedNumeralLayout.setVisibility(View.GONE);
        } else {
            TextView localizedNumeralLabelTextView =
                    mToolbarLayout.findViewById(R.id.textview_local_numerals);

            TextView localizedNumeralTextView =
                    mToolbarLayout.findViewById(R.id.textview_localized_numeral);

            Drawable contentBackground = getItemBackgroundDrawable();
            int currentOrientation = mContext.getResources().getConfiguration().orientation;

            mThemeUtils.getClass();
            localizedNumeralLayout.setBackground(contentBackground);

            // The label is narrowed to 60 dp only in portrait; in landscape its width is left
            // unchanged.
            if (Configuration.ORIENTATION_PORTRAIT == currentOrientation) {
                localizedNumeralLabelTextView.getLayoutParams().width =
                        DeviceUtils.dpToPx(mContext, 60);
            }

            // The label and the sample text show the current mode: regional strings when the
            // setting is enabled, English ones when it is not.
            boolean localizedNumeralsEnabled = mSettings.isLocalizedNumeralsEnabled();
            String localeNumeralLabel;
            String localizedNumeral;
            if (localizedNumeralsEnabled) {
                localeNumeralLabel = mContext.getResources().getString(
                        R.string.localized_numerals_regional);
                localizedNumeral = mContext.getResources().getString(
                        R.string.localized_numeral_regional_string);
            } else {
                localeNumeralLabel = mContext.getResources().getString(
                        R.string.localized_numerals_english);
                localizedNumeral = mContext.getResources().getString(
                        R.string.localized_numeral_english_string);
            }

            localizedNumeralTextView.setText(localizedNumeral);
            localizedNumeralLabelTextView.setText(localeNumeralLabel);
            // The flag captured here is the setting at setup time; toggleLocalizedNumerals writes
            // its inverse rather than rereading the setting.
            localizedNumeralLayout.setOnClickListener(
                    new HolderClickListener(1, this,
                                            localizedNumeralsEnabled));
        }
    }

    public void setToolbarGoTodayClickListener() {
        LinearLayout goTodayLayout =
                mToolbarLayout.findViewById(R.id.layout_lanvomex_go_today);

        TextView monthNameTextView = mToolbarLayout.findViewById(R.id.textview_month);
        TextView dateTextView = mToolbarLayout.findViewById(R.id.textview_date);
        // Calendar.MONTH is zero-based, so it indexes the short name array directly: in March it
        // is 2 and picks the third entry. The day, for example 7, becomes "7" before passing
        // through localizeNumerals.
        Calendar calendar = mAppContext.copyCurrentDate();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int calendarMonth = calendar.get(Calendar.MONTH);
        String dateStr = mLocalizerUtils.localizeNumerals(Integer.toString(currentDay));

        mRsc.getClass();
        monthNameTextView.setText(LanvomexResources.gregorianMonthNamesShort[calendarMonth]);
        dateTextView.setText(dateStr);

        StateListDrawable contentBackground = mThemeUtils.getContentBackground();
        mThemeUtils.getClass();
        goTodayLayout.setBackground(contentBackground);

        goTodayLayout.setOnClickListener(new ToolbarClickListener(this, 0));
    }

    /**
     * Maps the stored format string to its radio id and is the inverse of setLanvomexTimeFormat:
     * "24_plus" gives radio_button_24_plus_hour_format. Any value other than the three listed
     * leaves 0, which is not a valid resource id.
     */
    private int getTimeFormatRadioButtonId() {
        int radioButtonId = 0;
        String timeFormat = mSettings.getLanvomexTimeFormat();
        switch (timeFormat) {
            case "12_hour":
                radioButtonId = R.id.radio_button_12_hour_format;
                break;
            case "24_hour":
                radioButtonId = R.id.radio_button_24_hour_format;
                break;
            case "24_plus":
                radioButtonId = R.id.radio_button_24_plus_hour_format;
                break;
        }

        return radioButtonId;
    }

    /**
     * Starts from the classic button, so "Classic" and any unlisted name both check it. The names
     * are matched case-sensitively.
     */
    private int getAppThemeRadioButtonId() {
        String appTheme = mSettings.getAppTheme();
        int radioButtonId = R.id.radio_button_theme_classic;

        switch (appTheme) {
            case "Red":
                radioButtonId = R.id.radio_button_theme_red;
                break;
            case "Blue":
                radioButtonId = R.id.radio_button_theme_blue;
                break;
            case "Dark":
                radioButtonId = R.id.radio_button_theme_dark;
                break;
            case "Green":
                radioButtonId = R.id.radio_button_theme_green;
                break;
        }

        return radioButtonId;
    }

    /**
     * Inverse of getTimeFormatRadioButtonId; an id other than the three buttons stores an empty
     * string.
     */
    private void setLanvomexTimeFormat(int radioButtonId) {
        int checkedRadioButtonId = radioButtonId;
        String timeFormat = "";
        if (R.id.radio_button_24_hour_format == checkedRadioButtonId) {
            timeFormat = "24_hour";
        } else if (R.id.radio_button_12_hour_format == checkedRadioButtonId) {
            timeFormat = "12_hour";
        } else if (R.id.radio_button_24_plus_hour_format == checkedRadioButtonId) {
            timeFormat = "24_plus";
        }

        mSettings.setLanvomexTimeFormat(timeFormat);
    }

    /**
     * An id that matches none of the five theme buttons leaves appTheme null, and that null is
     * passed to setAppTheme.
     */
    private void setAppTheme(int radioButtonId) {
        int checkedRadioButtonId = radioButtonId;
        String appTheme = null;
        if (R.id.radio_button_theme_red == checkedRadioButtonId) {
            appTheme = "Red";
        } else if (R.id.radio_button_theme_blue == checkedRadioButtonId) {
            appTheme = "Blue";
        } else if (R.id.radio_button_theme_green == checkedRadioButtonId) {
            appTheme = "Green";
        } else if (R.id.radio_button_theme_classic == checkedRadioButtonId) {
            appTheme = "Classic";
        } else if (R.id.radio_button_theme_dark == checkedRadioButtonId) {
            appTheme = "Dark";
        }

        mSettings.setAppTheme(appTheme);
    }

    /**
     * Delegates to openDateTimePickerDialog, so subclasses decide what the date row does.
     */
    private void onDateChangeClicked(View changeButtonTextView) {
        openDateTimePickerDialog();
    }

    private void openCitySearch(View button) {
        // Starts the city search screen from mContext, which is an Activity here, so no new-task
        // flag is needed.
        Intent citySearch = new Intent(mContext, DpCitySearchActivity.class);
        mContext.startActivity(citySearch);
    }

    private void goToToday(View layout) {
        // Calendar.MONTH is zero-based and is passed on unchanged: a state on day 5 of the third
        // month passes month 2 and day 5.
        Calendar calendar = mAppContext.copyCurrentDate();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Without an attached pager fragment, the click does nothing.
        if (null != mPagerFragment) {
            mPagerFragment.setDatePickerDate(year, month, day);
        }
    }

    private void applyTimeFormatSelection(
            Dialog timeFormatDialog, RadioGroup radioGroup,
            int initialSelectedRadioButton, DpActivity activity, View button) {
        // Dismissed first, so the dialog closes whether or not anything changed.
        timeFormatDialog.dismiss();
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        // Only a different choice is applied. If the dialog opened on 12-hour and 12-hour is
        // confirmed, the ids match and only the dismiss happens. Picking 24-hour stores "24_hour"
        // and runs the refresh steps.
        if (checkedRadioButtonId != initialSelectedRadioButton) {
            setLanvomexTimeFormat(checkedRadioButtonId);

            // After the new format is saved, the native interface is initialized again and alarm
            // kinds 3 and 2 are rescheduled.
            DaNativeInterface daNativeInterface = new DaNativeInterface(activity);
            daNativeInterface.initialize();
            AlarmScheduler.schedule(activity, 3);
            AlarmScheduler.schedule(activity, 2);

            // A daily pager is refreshed by messaging its peer fragments. Any other fragment, or
            // none at all (instanceof is false for null), leads to a full activity restart.
            if (mPagerFragment instanceof DpRecycleViewsDailyPager) {
                DpRecycleViewsDailyPager fragment =
                        (DpRecycleViewsDailyPager) mPagerFragment;
                fragment.sendMessageToPeerFragments();
            } else {
                activity.restartActivity();
            }
        }
    }

    private void toggleLocalizedNumerals(
            boolean enabled, View button) {
        // Writes the inverse of the flag captured when the listener was built, not of a fresh
        // read, then reschedules alarm kinds 3, 2 and 5.
        mSettings.setLocalizedNumerals(!enabled);
        AlarmScheduler.schedule(mContext, 3);
        AlarmScheduler.schedule(mContext, 2);
        AlarmScheduler.schedule(mContext, 5);

        // mContext must be a DpActivity; the current view is rebuilt from the view tag held in the
        // app state.
        DpActivity dpActivity = (DpActivity) mContext;
        dpActivity.buildActivityView(dpActivity.getAppStateMngr().state.viewTag);
    }

    private void applyAppThemeSelection(
            Dialog appThemeDialog, RadioGroup radioGroup,
            int initialSelectedRadioButton, DpActivity activity,
            View button) {
        // Follows the same pattern as the time format dialog: always dismiss, then store, apply
        // and restart only when the checked id differs from the one at opening.
        appThemeDialog.dismiss();
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId != initialSelectedRadioButton) {
            setAppTheme(checkedRadioButtonId);
            mThemeUtils.applyAppTheme();
            activity.restartActivity();
        }
    }

    private void showTimeFormatDialog(
            DpActivity activity, View button) {
        Dialog timeFormatDialog = new Dialog(activity);
        // The title bar request must come before setContentView, because window features have to
        // be requested before content is added.
        timeFormatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeFormatDialog.setContentView(R.layout.content_dialog_time_format_selector_layout);
        // Back closes the dialog like Cancel, with nothing saved.
        timeFormatDialog.setCancelable(true);
        RadioGroup radioGroup =
                timeFormatDialog.findViewById(R.id.radio_group_time_format);
        // The id checked at opening is kept and handed to the OK listener, which compares it with
        // the final choice.
        int selectedRadioButton = getTimeFormatRadioButtonId();
        RadioButton radioButton = radioGroup.findViewById(selectedRadioButton);
        radioButton.setChecked(true);

        TextView okTextView = timeFormatDialog.findViewById(R.id.textview_ok);
        StateListDrawable contentBackground = mThemeUtils.getButtonBackground();
        mThemeUtils.getClass();
        okTextView.setBackground(contentBackground);
        // AppThemeDialogClickListener serves both dialogs; here it gets kind 1, while
        // showAppThemeDialog passes 0.
        okTextView.setOnClickListener(
                new AppThemeDialogClickListener(
                        this, timeFormatDialog, radioGroup, selectedRadioButton, activity, 1));

        TextView cancelTextView = timeFormatDialog.findViewById(R.id.textview_cancel);
        StateListDrawable contentBackground2 = mThemeUtils.getButtonBackground();
        mThemeUtils.getClass();
        cancelTextView.setBackground(contentBackground2);
        // Cancel only dismisses; no setting is written.
        cancelTextView.setOnClickListener(v -> forwardTimeFormatDismiss(timeFormatDialog, v));

        timeFormatDialog.show();
    }

    private void showAppThemeDialog(DpActivity activity, View button) {
        Dialog appThemeDialog = new Dialog(activity);
        appThemeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appThemeDialog.setContentView(R.layout.content_dialog_app_theme_layout);
        appThemeDialog.setCancelable(true);
        RadioGroup radioGroup =
                appThemeDialog.findViewById(R.id.radio_group_app_theme);
        int selectedRadioButton = getAppThemeRadioButtonId();
        RadioButton radioButton = radioGroup.findViewById(selectedRadioButton);
        radioButton.setChecked(true);

        TextView okTextView = appThemeDialog.findViewById(R.id.textview_ok);
        StateListDrawable contentBackground = mThemeUtils.getButtonBackground();
        mThemeUtils.getClass();
        okTextView.setBackground(contentBackground);
        okTextView.setOnClickListener(
                new AppThemeDialogClickListener(
                        this, appThemeDialog, radioGroup, selectedRadioButton, activity, 0));

        TextView cancelTextView = appThemeDialog.findViewById(R.id.textview_cancel);
        StateListDrawable contentBackground2 = mThemeUtils.getButtonBackground();
        mThemeUtils.getClass();
        cancelTextView.setBackground(contentBackground2);
        cancelTextView.setOnClickListener(v -> forwardAppThemeDismiss(appThemeDialog, v));

        appThemeDialog.show();
    }

    private static void dismissTimeFormatDialog(Dialog timeFormatDialog, View button) {
        timeFormatDialog.dismiss();
    }

    /**
     * These static forwards give other classes access to the private handlers; each passes its
     * arguments to the matching instance method.
     */
    public static void forwardDateChangeClick(DpToolbar self, View changeButtonTextView) {
        self.onDateChangeClicked(changeButtonTextView);
    }

    public static void forwardCitySearchClick(DpToolbar self, View button) {
        self.openCitySearch(button);
    }

    public static void forwardGoTodayClick(DpToolbar self, View layout) {
        self.goToToday(layout);
    }

    public static void forwardLocalizedNumeralsClick(
            DpToolbar self, boolean enabled, View button) {
        self.toggleLocalizedNumerals(enabled, button);
    }

    public static void forwardTimeFormatApply(
            DpToolbar self, Dialog timeFormatDialog, RadioGroup radioGroup,
            int initialSelectedRadioButton, DpActivity activity, View button) {
        self.applyTimeFormatSelection(
                timeFormatDialog, radioGroup, initialSelectedRadioButton, activity, button);
    }

    /**
     * The dismiss forwards need no toolbar, so they take only the dialog and the clicked view.
     */
    public static void forwardTimeFormatDismiss(Dialog timeFormatDialog, View button) {
        dismissTimeFormatDialog(timeFormatDialog, button);
    }

    public static void forwardAppThemeApply(
            DpToolbar self, Dialog appThemeDialog, RadioGroup radioGroup,
            int initialSelectedRadioButton, DpActivity activity, View button) {
        self.applyAppThemeSelection(
                appThemeDialog, radioGroup, initialSelectedRadioButton, activity, button);
    }

    public static void forwardTimeFormatClick(
            DpToolbar self, DpActivity activity, View button) {
        self.showTimeFormatDialog(activity, button);
    }

    public static void forwardAppThemeDismiss(Dialog appThemeDialog, View button) {
        dismissDialog(appThemeDialog, button);
    }

    private static void dismissDialog(Dialog appThemeDialog, View button) {
        appThemeDialog.dismiss();
    }

    public static void forwardAppThemeClick(
            DpToolbar self, DpActivity activity, View button) {
        self.showAppThemeDialog(activity, button);
    }
}
