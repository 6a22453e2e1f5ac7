/*
 * Shows and applies the time-format choice of a page. setTimeFormatToolbarClickListener wires the
 * page item with a TimeFormatClickListener of kind 0, and the dialog's OK and Cancel get kinds 1
 * and 2. The static onPrimaryClick, onSecondaryClick and onDefaultClick entry points call the
 * private handlers. showTimeFormatDialog fills the dialog, radio group and initial id that the
 * other two read, so it must run first. On a changed choice, the redraw goes to the holder
 * fragment if one was set, else to a daily recycle pager, else the whole activity is recreated.
 */
package com.torbetra.core.views.widgets.datetime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexHolder;
import com.torbetra.core.views.settings.DpSettings;

import ui.timeformat.TimeFormatClickListener;

/**
 * The time-format item of a page: a tap opens the 12-hour / 24-hour / 24-plus choice; OK stores
 * the choice, drops the cached native results and has the page (or its peers) drawn again.
 */
public class DpTimeFormatSelector {
    private final Context mContext;
    private final DpSettings mSettings;
    /**
     * Optional redraw targets set after construction; when both are unset, a changed format
     * recreates the activity.
     */
    private DpDainikaLanvomexHolder mHolderFragment;
    private DpPagerFragment mPagerFragment;

    private Dialog mTimeFormatDialog;
    private RadioGroup mRadioGroup;
    /**
     * The radio button id checked when the dialog opened, compared on OK to detect a change.
     */
    private int mInitialRadioButtonId;

    public DpTimeFormatSelector(Context context) {
        mContext = context;
        mSettings = DpSettings.getSingletonInstance(context);
    }

    public void setHolderFragment(DpDainikaLanvomexHolder holderFragment) {
        mHolderFragment = holderFragment;
    }

    public void setPagerFragment(DpPagerFragment pagerFragment) {
        mPagerFragment = pagerFragment;
    }

    /**
     * Wires the time-format item of parentView, if it has one.
     */
    public void setTimeFormatToolbarClickListener(Activity activity, View parentView) {
        TextView timeFormatView = parentView.findViewById(R.id.textview_time_format_selector);
        if (null != timeFormatView) {
            timeFormatView.setOnClickListener(new TimeFormatClickListener(this, activity, 0));
        }
    }

    public static void onPrimaryClick(DpTimeFormatSelector selector, Activity activity, View view) {
        selector.showTimeFormatDialog(activity);
    }

    public static void onSecondaryClick(DpTimeFormatSelector selector, Activity activity, View view) {
        selector.applyTimeFormatSelection(activity);
    }

    public static void onDefaultClick(DpTimeFormatSelector selector, Activity activity, View view) {
        // Needs a dialog from an earlier showTimeFormatDialog call.
        selector.mTimeFormatDialog.dismiss();
    }

    private void showTimeFormatDialog(Activity activity) {
        mTimeFormatDialog = new Dialog(activity);
        mTimeFormatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTimeFormatDialog.setContentView(R.layout.content_dialog_time_format_selector_layout);
        mTimeFormatDialog.setCancelable(true);
        mRadioGroup = mTimeFormatDialog.findViewById(R.id.radio_group_time_format);

        // Any stored value other than "12_hour" or "24_plus" opens with 24-hour checked.
        switch (mSettings.getLanvomexTimeFormat()) {
            case "12_hour":
                mInitialRadioButtonId = R.id.radio_button_12_hour_format;
                break;
            case "24_plus":
                mInitialRadioButtonId = R.id.radio_button_24_plus_hour_format;
                break;
            default:
                mInitialRadioButtonId = R.id.radio_button_24_hour_format;
                break;
        }
        ((RadioButton) mRadioGroup.findViewById(mInitialRadioButtonId)).setChecked(true);

        mTimeFormatDialog.findViewById(R.id.textview_ok)
                .setOnClickListener(new TimeFormatClickListener(this, activity, 1));
        mTimeFormatDialog.findViewById(R.id.textview_cancel)
                .setOnClickListener(new TimeFormatClickListener(this, activity, 2));
        mTimeFormatDialog.show();
    }

    private void applyTimeFormatSelection(Activity activity) {
        mTimeFormatDialog.dismiss();
        int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
        // OK without a change only closes the dialog, with no settings write, cache reset or
        // redraw.
        if (checkedRadioButtonId == mInitialRadioButtonId) {
            return;
        }

        // Any id other than the 12-hour and 24-plus buttons maps to "24_hour".
        String timeFormat = "24_hour";
        if (R.id.radio_button_12_hour_format == checkedRadioButtonId) {
            timeFormat = "12_hour";
        } else if (R.id.radio_button_24_plus_hour_format == checkedRadioButtonId) {
            timeFormat = "24_plus";
        }
        mSettings.setLanvomexTimeFormat(timeFormat);
        // Results cached in the old format must not be shown again.
        new DaNativeInterface(mContext).initialize();

        // The holder fragment takes precedence over the pager when both are set.
        if (null != mHolderFragment) {
            mHolderFragment.sendMessageToPeerFragments();
        } else if (mPagerFragment instanceof DpRecycleViewsDailyPager) {
            ((DpRecycleViewsDailyPager) mPagerFragment).sendMessageToPeerFragments();
        } else {
            // With no fragment to notify, recreating the activity rebuilds every view in the new
            // format.
            activity.recreate();
        }
    }
}
