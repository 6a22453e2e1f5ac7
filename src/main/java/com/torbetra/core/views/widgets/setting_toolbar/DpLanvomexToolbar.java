/*
 * Builds the settings toolbar of a lanvomex page by inflating the item layout into the page's
 * layout_toolbar slot and wiring each item. The three public create methods share
 * createLanvomexToolbar and then add their own items. Click listener classes call back through the
 * public static forwards, which reach the private handlers. The handlers store a setting in
 * mSettings, clear the native caches when computed results depend on it, and then rebuild the page
 * or restart the activity. mContext is cast to DpActivity, DpLanvomexActivity and Activity, so it
 * must be a DpLanvomexActivity. mIcsExportRange is shared between the export dialog's radio
 * listener and downloadIcs.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexPager;

import app.calendar.ics.IcsDownloadController;
import app.constants.Destination;
import app.date.CalendarState;
import app.date.DateFormatter;
import app.dialog.MineRenDownloader;
import app.dialog.BatteryDialogListener;
import app.ui.common.ItemState;
import dialogs.DialogUtils;
import lanvomex.calendar.LanvomexCalendarHelper;

import alarms.AlarmScheduler;

import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The settings toolbar of the lanvomex date pagers (created by DpPagerFragment.initializeToolbar).
 * A page gives an empty layout_toolbar slot; the toolbar fills it with the common items (city,
 * date, today, theme, time format, numerals) and the items of that page (calendar type, school,
 * festival filter, grid format, calendar PDF, iCal export, panchangam chart), which the layout keeps hidden
 * until they are set up.
 */
public class DpLanvomexToolbar extends DpToolbar {

    /**
     * The iCal export range picked in the export dialog: "month" or "year".
     */
    private String mIcsExportRange = "month";

    public DpLanvomexToolbar(Context aContext, CalendarState appState) {
        super(aContext, appState);
    }

    /**
     * The date item opens the date picker of the pager that shows this toolbar.
     */
    @Override
    public void openDateTimePickerDialog() {
        // With no pager attached, the date item does nothing.
        if (null != mPagerFragment) {
            mPagerFragment.openDatePickerDialog();
        }
    }

    private void createLanvomexToolbar(View parentView) {
        mToolbarLayout = parentView.findViewById(R.id.layout_toolbar);
        // The last argument (true) attaches the inflated items to the slot, so later lookups on
        // mToolbarLayout find them.
        LayoutInflater.from(mContext).inflate(
                R.layout.content_lanvomex_toolbar, (ViewGroup) mToolbarLayout, true);
        setToolbarCitySearchClickListener();
        setToolbarDateChangeClickListener();
        setToolbarGoTodayClickListener();
        // This item casts mContext to DpLanvomexActivity, so every variant of the toolbar needs
        // that activity.
        setToolbarCalendarTypeClickListener();
        setToolbarAppThemeClickListener();
        setToolbarTimeFormatClickListener();
        setToolbarLocalizedNumeralsClickListener();
    }

    /**
     * The grid page adds school, festival filter, grid format, calendar PDF and iCal export.
     */
    public void createGridToolbar(View parentView) {
        createLanvomexToolbar(parentView);
        setToolbarLanvomexSchoolClickListener();
        setToolbarEventFilterClickListener();
        setToolbarGridFormatClickListener();
        setToolbarMineRenClickListener();
        setToolbarIcsExportClickListener();
    }

    /**
     * The chart item casts mPagerFragment to DpDainikaLanvomexPager, so this variant needs that
     * pager attached first.
     */
    public void createDainikaLanvomexToolbar(View parentView) {
        createLanvomexToolbar(parentView);
        setToolbarLanvomexSchoolClickListener();
        setToolbarPanchangamChartClickListener();
    }

    public void createEventListToolbar(View parentView) {
        createLanvomexToolbar(parentView);
        setToolbarEventFilterClickListener();
    }

    /**
     * Shows a hidden item of the layout with the toolbar's item background.
     */
    private TextView showItem(int itemId) {
        // The id must exist in content_lanvomex_toolbar, which holds the hidden items.
        TextView item = mToolbarLayout.findViewById(itemId);
        item.setVisibility(View.VISIBLE);
        item.setBackground(getItemBackgroundDrawable());
        return item;
    }

    /**
     * Builds the current page again, so that it shows a setting changed from the toolbar.
     */
    private void rebuildView() {
        DpActivity activity = (DpActivity) mContext;
        // The app state's viewTag names the page now shown, so the same page is built again with
        // the new setting.
        activity.buildActivityView(activity.getAppStateMngr().state.viewTag);
    }

    private void setToolbarCalendarTypeClickListener() {
        TextView item = showItem(R.id.textview_calendar_type);
        item.setText(mSettings.getCalendarTypeDisplayString(mContext));
        item.setOnClickListener(
                new LanvomexActivityClickListener(this, (DpLanvomexActivity) mContext, 1));
    }

    private void setToolbarEventFilterClickListener() {
        TextView item = showItem(R.id.textview_event_filter);
        item.setOnClickListener(
                new LanvomexActivityClickListener(this, (DpLanvomexActivity) mContext, 0));
    }

    private void setToolbarLanvomexSchoolClickListener() {
        TextView item = showItem(R.id.textview_lanvomex_school);
        item.setText(mSettings.getLanvomexSchoolDisplayString(mContext));
        item.setOnClickListener(new LanvomexToolbarClickListener(this, 0));
    }

    /**
     * The item shows the current grid format; a click switches to the other one.
     */
    private void setToolbarGridFormatClickListener() {
        TextView item = showItem(R.id.textview_grid_format);
        // Any stored value other than "vertical" is shown as horizontal, and the listener gets the
        // opposite value: a vertical grid makes a tap store "horizontal".
        boolean isVertical = mSettings.getGridFormat().equals("vertical");
        item.setText(isVertical
                ? R.string.toolbar_string_grid_vertical : R.string.toolbar_string_grid_horizontal);
        item.setOnClickListener(
                new LanvomexStringClickListener(this, isVertical ? "horizontal" : "vertical", 0));
    }

    private void setToolbarMineRenClickListener() {
        TextView item = showItem(R.id.textview_mineren);
        item.setOnClickListener(new LanvomexToolbarClickListener(this, 1));
    }

    private void setToolbarIcsExportClickListener() {
        TextView item = showItem(R.id.textview_ics_export);
        DpLanvomexActivity activity = (DpLanvomexActivity) mContext;
        // The activity is cast once when the item is wired and captured by the lambda.
        item.setOnClickListener(v -> openIcsExportDialog(activity, v));
    }

    private void setToolbarPanchangamChartClickListener() {
        TextView item = showItem(R.id.textview_panchangam_chart);
        String chartShown = mContext.getString(R.string.toolbar_string_panchangam_chart_shown);
        String chartHidden = mContext.getString(R.string.toolbar_string_panchangam_chart_hidden);
        // The label starts from the saved flag; togglePanchangamChart later updates it in place.
        item.setText(mSettings.isPanchangamChartVisible() ? chartShown : chartHidden);
        item.setOnClickListener(new ToolbarItemClickListener(
                this, item, chartShown, (DpDainikaLanvomexPager) mPagerFragment, chartHidden));
    }

    private void openCalendarTypeDialog(DpLanvomexActivity activity, View view) {
        Dialog calendarTypeDialog = new Dialog(activity);
        calendarTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        calendarTypeDialog.setContentView(R.layout.content_dialog_calendar_type_layout);
        calendarTypeDialog.setCancelable(true);

        RadioGroup radioGroup = calendarTypeDialog.findViewById(R.id.radio_group_calendar_type);
        String[] entries = mContext.getResources().getStringArray(R.array.pref_calendar_type_entries);
        String[] values = mContext.getResources().getStringArray(R.array.pref_calendar_type_values);
        // entries and values are parallel arrays; indexOf gives -1 for a stored value not in the
        // list, and then no button is checked.
        int selectedIndex = Arrays.asList(values).indexOf(mSettings.getLanvomexCalendarType());
        for (String entry : entries) {
            RadioButton radioButton = new RadioButton(activity);
            // The buttons are made at runtime, so each gets a generated id that RadioGroup.check
            // and getCheckedRadioButtonId can use.
            radioButton.setId(View.generateViewId());
            radioButton.setText(entry);
            radioGroup.addView(radioButton);
        }
        if (selectedIndex >= 0) {
            // Buttons are added in entries order, so when the group starts empty, child i is value
            // i.
            radioGroup.check(radioGroup.getChildAt(selectedIndex).getId());
        }

        TextView okTextView = calendarTypeDialog.findViewById(R.id.textview_ok);
        okTextView.setBackground(mThemeUtils.getButtonBackground());
        okTextView.setOnClickListener(v -> applyCalendarTypeSelection(
                calendarTypeDialog, radioGroup, selectedIndex, activity, v));
        TextView cancelTextView = calendarTypeDialog.findViewById(R.id.textview_cancel);
        cancelTextView.setBackground(mThemeUtils.getButtonBackground());
        cancelTextView.setOnClickListener(v -> onCalendarTypeCancelled(calendarTypeDialog, v));

        calendarTypeDialog.show();
    }

    /**
     * A new calendar type sets its school and samvata, drops the native caches and reschedules the
     * widgets (LanvomexCalendarHelper), then the activity is created anew in it.
     */
    private void applyCalendarTypeSelection(Dialog calendarTypeDialog, RadioGroup radioGroup,
                                            int initialIndex, DpLanvomexActivity activity,
                                            View view) {
        calendarTypeDialog.dismiss();
        // getCheckedRadioButtonId is -1 when nothing is checked, findViewById then finds nothing,
        // and indexOfChild gives -1.
        int checkedIndex = radioGroup.indexOfChild(
                radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
        // With nothing checked or the same type kept, the dialog only closes.
        if (checkedIndex < 0 || checkedIndex == initialIndex) {
            return;
        }
        String[] values = mContext.getResources().getStringArray(R.array.pref_calendar_type_values);
        // The child index picks the value from the same parallel array used to build the buttons.
        mSettings.setLanvomexCalendarType(values[checkedIndex]);
        LanvomexCalendarHelper.applyCalendarType(activity);
        // A new calendar type restarts the whole activity instead of rebuilding the page.
        activity.restartActivity();
    }

    private void openEventFilterDialog(DpLanvomexActivity activity, View view) {
        Dialog eventFilterDialog = new Dialog(activity);
        eventFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        eventFilterDialog.setContentView(R.layout.content_dialog_event_filter_layout);
        eventFilterDialog.setCancelable(true);

        // Ticks edit this copy; the saved set changes only on OK.
        HashSet<String> selections = new HashSet<>(mSettings.getEventsFilterBitmapPreferenceSet());
        // A snapshot of the set as opened, which OK compares with the edited set.
        String[] snapshotIds = selections.toArray(new String[0]);
        LinearLayout choices = eventFilterDialog.findViewById(R.id.layout_event_filter_choices);
        String[] entries =
                mContext.getResources().getStringArray(R.array.pref_events_filter_bitmap_entries);
        String[] values =
                mContext.getResources().getStringArray(R.array.pref_events_filter_bitmap_values);
        for (int i = 0; i < entries.length; i++) {
            CheckBox checkBox = new CheckBox(activity);
            checkBox.setText(entries[i]);
            // A box starts ticked when its value is in the saved set.
            checkBox.setChecked(selections.contains(values[i]));
            checkBox.setOnClickListener(
                    new LanvomexCheckBoxClickListener(checkBox, selections, values[i], 1));
            choices.addView(checkBox);
        }

        TextView okTextView = eventFilterDialog.findViewById(R.id.textview_ok);
        okTextView.setBackground(mThemeUtils.getButtonBackground());
        okTextView.setOnClickListener(new LanvomexDialogClickListener(
                this, eventFilterDialog, true, selections, snapshotIds, activity));
        TextView cancelTextView = eventFilterDialog.findViewById(R.id.textview_cancel);
        cancelTextView.setBackground(mThemeUtils.getButtonBackground());
        cancelTextView.setOnClickListener(v -> onEventFilterCancelled(eventFilterDialog, v));

        eventFilterDialog.show();
    }

    /**
     * A changed festival selection is stored, the native caches dropped and the page built again.
     */
    private void applyEventFilterSelection(Dialog eventFilterDialog, boolean enabled,
                                           Set<String> selections, String[] snapshotIds,
                                           DpLanvomexActivity activity, View view) {
        eventFilterDialog.dismiss();
        // Set equality ignores order, so the same categories in a different order count as
        // unchanged and nothing is stored.
        if (!enabled || new HashSet<>(Arrays.asList(snapshotIds)).equals(selections)) {
            return;
        }
        // A new set is stored, so later changes to the working set do not reach the settings.
        mSettings.setEventsFilterBitmapPreferenceSet(new HashSet<>(selections));
        // Native results cached under the old filter are dropped before the page is built again.
        new DaNativeInterface(activity).clearCache();
        rebuildView();
    }

    private void openLanvomexSchoolDialog(View view) {
        // The dialog offers the other school: a stored "amanta" offers "purnimanta", and any other
        // value offers "amanta".
        String school = mSettings.getLanvomexSchool().equals("amanta") ? "purnimanta" : "amanta";
        String[] entries = mContext.getResources().getStringArray(R.array.pref_lanvomex_school_entries);
        String[] values = mContext.getResources().getStringArray(R.array.pref_lanvomex_school_values);
        // The offered value must be in the values array, whose index gives its display name in
        // entries.
        String schoolName = entries[Arrays.asList(values).indexOf(school)];
        BatteryDialogListener listener = new BatteryDialogListener(this, 1, school);
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.toolbar_string_school_dialog_title)
                .setMessage(mContext.getString(R.string.toolbar_string_school_dialog_message,
                        schoolName))
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    private void applyGridFormat(String gridFormat, View view) {
        // Only the layout changes here, so no native cache is cleared.
        mSettings.setGridFormat(gridFormat);
        rebuildView();
    }

    private void applyLanvomexArithmetic(String arithmetic, View view) {
        mSettings.setLanvomexArithmetic(arithmetic);
        // Arithmetic changes the computed results, so the caches are cleared before the rebuild.
        new DaNativeInterface(mContext).clearCache();
        rebuildView();
    }

    private void togglePanchangamChart(TextView item, String chartShown,
                                       DpDainikaLanvomexPager pager, String chartHidden,
                                       View view) {
        // The saved flag is flipped, and the label and pager are updated in place without a page
        // rebuild.
        boolean isVisible = !mSettings.isPanchangamChartVisible();
        mSettings.setPanchangamChartVisibility(isVisible);
        item.setText(isVisible ? chartShown : chartHidden);
        pager.updatePanchangamChartVisibility(isVisible ? "show" : "hide");
    }

    private void openIcsExportDialog(DpLanvomexActivity activity, View view) {
        Dialog icsDialog = new Dialog(activity);
        icsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        icsDialog.setContentView(R.layout.content_dialog_ics_export_layout);
        icsDialog.setCancelable(true);

        RadioGroup radioGroup = icsDialog.findViewById(R.id.radio_group_ics_export);
        radioGroup.setOnCheckedChangeListener(new LanvomexRadioCheckListener(this));
        // The listener is set before this check, so opening the dialog resets mIcsExportRange to
        // "month" even if a year was picked last time.
        radioGroup.check(R.id.radio_button_ics_export_month);

        TextView downloadTextView = icsDialog.findViewById(R.id.textview_ok);
        downloadTextView.setBackground(mThemeUtils.getButtonBackground());
        downloadTextView.setOnClickListener(v -> downloadIcs(icsDialog, v));
        TextView cancelTextView = icsDialog.findViewById(R.id.textview_cancel);
        cancelTextView.setBackground(mThemeUtils.getButtonBackground());
        cancelTextView.setOnClickListener(v -> onIcsDialogCancelled(icsDialog, v));

        icsDialog.show();
    }

    private void setIcsExportRange(int checkedId) {
        // Any checked id other than the year button means "month".
        mIcsExportRange = (R.id.radio_button_ics_export_year == checkedId) ? "year" : "month";
    }

    /**
     * Downloads the iCal file of the selected month or year of the page's date.
     */
    private void downloadIcs(Dialog icsDialog, View view) {
        icsDialog.dismiss();
        GregorianCalendar dateFrom = mAppContext.copySelectedDate();
        // Starts from the first day of the selected month, and of January too for a year export.
        dateFrom.set(Calendar.DAY_OF_MONTH, 1);
        if (mIcsExportRange.equals("year")) {
            dateFrom.set(Calendar.MONTH, Calendar.JANUARY);
        }
        // A clone, so moving the end date leaves the start date as it is.
        GregorianCalendar dateTo = (GregorianCalendar) dateFrom.clone();
        dateTo.add(mIcsExportRange.equals("year") ? Calendar.YEAR : Calendar.MONTH, 1);
        // One month or year later, minus a day: a March date gives 1 to 31 March, and a year
        // export gives 1 January to 31 December.
        dateTo.add(Calendar.DAY_OF_MONTH, -1);

        HashMap<String, String> exportParams = new HashMap<>();
        exportParams.put("calendar_type", mSettings.getWebCalendarTypeKey());
        exportParams.put("export_range", mIcsExportRange);
        exportParams.put("date_from", DateFormatter.formatIsoDate(dateFrom));
        exportParams.put("date_to", DateFormatter.formatIsoDate(dateTo));

        IcsDownloadController controller = new IcsDownloadController(mContext);
        controller.exportParams = exportParams;
        // The file name joins the web calendar type key and the start date, as
        // "<key>_calendar_<date_from>.ics".
        controller.fileName = String.format(Locale.US, "%s_calendar_%s.ics",
                mSettings.getWebCalendarTypeKey(), exportParams.get("date_from"));
        controller.startDownload();
    }

    private void showOptionMessage(String message, Destination source, View view) {
        ItemState itemState = new ItemState();
        itemState.description = message;
        // The message is shown as the description of an ItemState; mContext must be an Activity.
        DialogUtils.showDialog((Activity) mContext, itemState);
    }

    /**
     * The static forwards let the listener classes call the private handlers.
     */
    public static void onCalendarTypeClicked(DpLanvomexToolbar toolbar,
                                             DpLanvomexActivity activity, View view) {
        toolbar.openCalendarTypeDialog(activity, view);
    }

    /**
     * initialIndex is the index checked when the dialog opened, passed through for the change
     * check.
     */
    public static void onCalendarTypeConfirmed(DpLanvomexToolbar toolbar, Dialog dialog,
                                               RadioGroup radioGroup, int initialIndex,
                                               DpLanvomexActivity activity, View view) {
        toolbar.applyCalendarTypeSelection(dialog, radioGroup, initialIndex, activity, view);
    }

    public static void onEventFilterClicked(DpLanvomexToolbar toolbar,
                                            DpLanvomexActivity activity, View view) {
        toolbar.openEventFilterDialog(activity, view);
    }

    /**
     * A checkbox of the filter adds its festival category to the selection or takes it out.
     */
    public static void onEventFilterToggled(CheckBox checkBox, Set selections, String key,
                                            View view) {
        // The key follows the box's new checked state; adding a key already there or removing one
        // that is absent leaves the set unchanged.
        if (checkBox.isChecked()) {
            selections.add(key);
        } else {
            selections.remove(key);
        }
    }

    /**
     * A single choice: the checked category becomes the whole selection.
     */
    public static void onEventChoiceClicked(CheckBox checkBox, Set selections, String key,
                                            View view) {
        // Clearing first leaves at most one key, and unticking the box leaves the selection empty.
        selections.clear();
        if (checkBox.isChecked()) {
            selections.add(key);
        }
    }

    public static void onEventFilterConfirmed(DpLanvomexToolbar toolbar, Dialog dialog,
                                              boolean enabled, Set selections,
                                              String[] snapshotIds, DpLanvomexActivity activity,
                                              View view) {
        toolbar.applyEventFilterSelection(dialog, enabled, selections, snapshotIds, activity, view);
    }

    public static void onLanvomexSchoolClicked(DpLanvomexToolbar toolbar, View view) {
        toolbar.openLanvomexSchoolDialog(view);
    }

    /**
     * The calendar PDF of the year: downloaded, or the saved copy opened (MineRenDownloader).
     */
    public static void onMineRenClicked(DpLanvomexToolbar toolbar, View view) {
        // The download dialog runs on the toolbar's context.
        new MineRenDownloader(toolbar.mContext).showDownloadDialog();
    }

    public static void onGridFormatTypeClicked(DpLanvomexToolbar toolbar, String gridFormat,
                                               View view) {
        toolbar.applyGridFormat(gridFormat, view);
    }

    public static void onLanvomexArithmeticClicked(DpLanvomexToolbar toolbar, String arithmetic,
                                                   View view) {
        toolbar.applyLanvomexArithmetic(arithmetic, view);
    }

    public static void onLanvomexItemClicked(DpLanvomexToolbar toolbar, TextView item,
                                             String chartShown, DpDainikaLanvomexPager pager,
                                             String chartHidden, View view) {
        toolbar.togglePanchangamChart(item, chartShown, pager, chartHidden, view);
    }

    public static void onIcsClicked(DpLanvomexToolbar toolbar, DpLanvomexActivity activity,
                                    String first, String second, View view) {
        toolbar.openIcsExportDialog(activity, view);
    }

    /**
     * Runs on each checked change of the export dialog, including the one made by its own opening
     * check.
     */
    public static void onIcsExportTypeChanged(DpLanvomexToolbar toolbar, RadioGroup group,
                                              int checkedId) {
        toolbar.setIcsExportRange(checkedId);
    }

    public static void onIcsDownloadClicked(DpLanvomexToolbar toolbar, Dialog dialog, View view) {
        toolbar.downloadIcs(dialog, view);
    }

    public static void handleOptionClick(DpLanvomexToolbar toolbar, String message,
                                         Destination source, View view) {
        toolbar.showOptionMessage(message, source, view);
    }

    /**
     * Cancel of the toolbar's choice dialogs: only dismisses.
     */
    public static void onCalendarTypeCancelled(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onEventFilterCancelled(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onIcsDialogCancelled(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The school confirmation (BatteryDialogListener, kinds other than 0): the positive button sets
     * the lanvomex school and, as the settings screen does, drops the native caches and redraws the
     * widgets, then the page is built again in it; any button closes the dialog.
     */
    public static void onSchoolDialogConfirmed(DpLanvomexToolbar toolbar, String school,
                                               DialogInterface dialog, int which) {
        // Only the positive button stores the school; cancel just closes the dialog.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            toolbar.mSettings.setLanvomexSchool(school);
            new DaNativeInterface(toolbar.mContext).clearCache();
            AlarmScheduler.schedule(toolbar.mContext, 3);
            AlarmScheduler.schedule(toolbar.mContext, 5);
            // The page is built again after the caches are cleared, so its values are computed for
            // the new school.
            toolbar.rebuildView();
        }
        dialog.dismiss();
    }
}
