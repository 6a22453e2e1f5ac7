package com.torbetra.core.views.widgets.setting_toolbar;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbetra.core.R;

import app.date.CalendarState;

/**
 * The settings toolbar of the lanvomex date pagers (created by DpPagerFragment.initializeToolbar).
 * A page gives an empty layout_toolbar slot; the toolbar fills it with the common items (city,
 * date, today, theme, time format, numerals).
 */
public class DpLanvomexToolbar extends DpToolbar {

    public DpLanvomexToolbar(Context aContext, CalendarState appState) {
        super(aContext, appState);
    }

    private void createLanvomexToolbar(View parentView) {
        mToolbarLayout = parentView.findViewById(R.id.layout_toolbar);
        LayoutInflater.from(mContext).inflate(
                R.layout.content_lanvomex_toolbar, (ViewGroup) mToolbarLayout, true);
        setToolbarCitySearchClickListener();
        setToolbarDateChangeClickListener();
        setToolbarGoTodayClickListener();
        setToolbarAppThemeClickListener();
        setToolbarTimeFormatClickListener();
        setToolbarLocalizedNumeralsClickListener();
    }

    public void createGridToolbar(View parentView) {
        createLanvomexToolbar(parentView);
    }

    public void createDainikaLanvomexToolbar(View parentView) {
        createLanvomexToolbar(parentView);
    }

    public void createEventListToolbar(View parentView) {
        createLanvomexToolbar(parentView);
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
}
