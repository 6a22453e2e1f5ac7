/*
 * Builds the pancha pakshi settings toolbar inside the pager's toolbar layout and lets the user
 * pick one of five pakshis from a radio dialog. The stored pakshi type is read back through
 * DaNativeInterface.getPanchaPakshiParams and turned into a dialog position through the parallel
 * arrays, so the toolbar label and the pre-checked radio button match what is stored. Confirming
 * the dialog with a different pakshi writes the new type to shared preferences and refreshes the
 * label. When the pager is a DpRecycleViewsDailyPager, it also rebuilds that pager's lists and
 * timers. The static methods take the toolbar as an argument and forward to its private instance
 * methods.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.utils.ToolbarClickListener;
import com.torbetra.core.views.event_list.base.adapter.DialogClickListener;
import com.torbetra.core.views.pancha_pakshi.utils.DpPanchaPakshiUtils;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import app.ads.ViewClickListener;
import app.date.CalendarState;

/**
 * The settings toolbar of the pancha pakshi pager: the pakshi whose activities the pages show,
 * then city, today and time format. The chosen pakshi is kept where
 * DaNativeInterface.getPanchaPakshiParams reads it.
 */
public class DpPanchaPakshiToolbar extends DpToolbar {
    /**
     * The radio buttons in dialog order, and the pakshi codes and LanvomexQuery.pakshiType values
     * they stand for.
     */
    private static final int[] kPakshiRadioButtonIds = {
            R.id.radio_button_pakshi_vulture, R.id.radio_button_pakshi_owl,
            R.id.radio_button_pakshi_crow, R.id.radio_button_pakshi_cock,
            R.id.radio_button_pakshi_peacock};
    /**
     * Entry i of all three arrays describes the same pakshi, so they must keep the same length and
     * order. For example, index 1 is the owl radio button, code 0x2000A002 and type 4.
     */
    private static final int[] kPakshiCodes = {
            0x2000A001, 0x2000A002, 0x2000A003, 0x2000A004, 0x2000A005};
    private static final int[] kPakshiTypes = {6, 4, 3, 2, 5};

    public DpPanchaPakshiToolbar(Context aContext, CalendarState appState) {
        super(aContext, appState);
    }

    public void createPanchaPakshiToolbar(View parentView) {
        // mToolbarLayout must be set before the four setters run, since each looks up its views
        // inside it. Passing true to inflate attaches the inflated items to that layout.
        mToolbarLayout = parentView.findViewById(R.id.layout_toolbar);
        LayoutInflater.from(mContext).inflate(
                R.layout.content_pancha_pakshi_toolbar, (ViewGroup) mToolbarLayout, true);
        setToolbarPakshiClickListener();
        setToolbarCitySearchClickListener();
        setToolbarGoTodayClickListener();
        setToolbarTimeFormatClickListener();
    }

    private void setToolbarPakshiClickListener() {
        TextView pakshiTextView = mToolbarLayout.findViewById(R.id.textview_pakshi_selector);
        // An unknown stored type falls back to index 0, so the label then shows the vulture.
        int index = getSelectedPakshiIndex();
        pakshiTextView.setText(DpPanchaPakshiUtils.getPanchaPakshiLabel(mContext, kPakshiCodes[index]));
        pakshiTextView.setBackground(getItemBackgroundDrawable());
        pakshiTextView.setOnClickListener(new ViewClickListener(this, 14, (DpActivity) mContext));
    }

    /**
     * The dialog position of the stored pakshi.
     */
    private int getSelectedPakshiIndex() {
        // The stored type is read again on each call, so the label and the dialog use the value
        // current at that moment. A stored 3 matches kPakshiTypes[2] and returns 2 (crow), while a
        // stored 7 matches nothing and returns 0.
        int pakshiType = new DaNativeInterface(mContext).getPanchaPakshiParams();
        for (int i = 0; i < kPakshiTypes.length; i++) {
            if (kPakshiTypes[i] == pakshiType) {
                return i;
            }
        }
        return 0;
    }

    private void showPakshiDialog(DpActivity activity) {
        Dialog pakshiDialog = new Dialog(activity);
        pakshiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pakshiDialog.setContentView(R.layout.content_dialog_pancha_pakshi_selector_layout);
        pakshiDialog.setCancelable(true);
        RadioGroup radioGroup = pakshiDialog.findViewById(R.id.radio_group_pancha_pakshi);
        // selectedIndex is also handed to DialogClickListener, so confirming can tell whether the
        // choice changed.
        int selectedIndex = getSelectedPakshiIndex();
        RadioButton radioButton = radioGroup.findViewById(kPakshiRadioButtonIds[selectedIndex]);
        radioButton.setChecked(true);

        TextView okTextView = pakshiDialog.findViewById(R.id.textview_ok);
        StateListDrawable okBackground = mThemeUtils.getButtonBackground();
        okTextView.setBackground(okBackground);
        okTextView.setOnClickListener(
                new DialogClickListener(this, pakshiDialog, radioGroup, selectedIndex, activity, 1));

        TextView cancelTextView = pakshiDialog.findViewById(R.id.textview_cancel);
        StateListDrawable cancelBackground = mThemeUtils.getButtonBackground();
        cancelTextView.setBackground(cancelBackground);
        cancelTextView.setOnClickListener(new ToolbarClickListener(pakshiDialog, 4));

        pakshiDialog.show();
    }

    /**
     * A new pakshi is stored and the pages and the running pakshi activity are computed again.
     */
    private void applyPakshiSelection(Dialog dialog, RadioGroup radioGroup, int initialIndex) {
        // The dialog is dismissed before any check, so confirming an unchanged choice still closes
        // it.
        dialog.dismiss();
        int checkedId = radioGroup.getCheckedRadioButtonId();
        for (int i = 0; i < kPakshiRadioButtonIds.length; i++) {
            // The i != initialIndex test skips the write and the reload when the already stored
            // pakshi is confirmed. With initialIndex 2, confirming the crow again does nothing.
            if (kPakshiRadioButtonIds[i] == checkedId && i != initialIndex) {
                mContext.getSharedPreferences(DaNativeInterface.kPanchaPakshiPreferences,
                        Context.MODE_PRIVATE).edit()
                        .putInt(DaNativeInterface.kPanchaPakshiTypeKey, kPakshiTypes[i]).apply();
                // Reading the stored type again relabels the toolbar with the new pakshi.
                setToolbarPakshiClickListener();
                // Pagers of any other type keep their current data; only the label changes.
                if (mPagerFragment instanceof DpRecycleViewsDailyPager) {
                    DpRecycleViewsDailyPager pager = (DpRecycleViewsDailyPager) mPagerFragment;
                    pager.resetListViewData();
                    pager.resetTimersOnDateTimeUpdate();
                }
            }
        }
    }

    public static void onToolbarOptionClick(DpPanchaPakshiToolbar toolbar, DpActivity activity,
            View view) {
        toolbar.showPakshiDialog(activity);
    }

    public static void onOptionSelectionConfirmed(DpPanchaPakshiToolbar toolbar, Dialog dialog,
            RadioGroup radioGroup, int initialIndex, DpActivity activity, View view) {
        toolbar.applyPakshiSelection(dialog, radioGroup, initialIndex);
    }

    /**
     * Cancel of the pakshi dialog: only dismisses.
     */
    public static void onDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
