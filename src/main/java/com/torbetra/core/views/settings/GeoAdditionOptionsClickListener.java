/*
 * Routes a click to one of two static handlers on DpGeoAdditionOptionsPreferenceFragment, picked
 * by the variant fixed at construction, so one listener class serves both option views.
 */
package com.torbetra.core.views.settings;

import android.view.View;

public final class GeoAdditionOptionsClickListener implements View.OnClickListener {
    public final int variant;

    public final DpGeoAdditionOptionsPreferenceFragment fragment;

    public GeoAdditionOptionsClickListener(DpGeoAdditionOptionsPreferenceFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        DpGeoAdditionOptionsPreferenceFragment fragment = this.fragment;
        // Variant 0 calls onFirstOptionClicked; every other value, negative ones included, falls
        // to onSecondOptionClicked.
        switch (variant) {
            case 0:
                DpGeoAdditionOptionsPreferenceFragment.onFirstOptionClicked(fragment, view);
                return;
            default:
                DpGeoAdditionOptionsPreferenceFragment.onSecondOptionClicked(fragment, view);
                return;
        }
    }
}
