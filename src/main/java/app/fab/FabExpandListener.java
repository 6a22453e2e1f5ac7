/*
 * Closes the open FAB menu when the dimmed expand view is tapped, through collapseFabMenu on the
 * shared holder, which hides the group and the expand view and clears isExpanded.
 */
package app.fab;

import android.view.View;
import android.view.ViewGroup;

import com.torbetra.core.views.settings.DpSettings;

/**
 * A tap on the dimmed expand view behind the open FAB menu closes the menu.
 */
public final class FabExpandListener implements View.OnClickListener {
    public final DetailsViewHolder holder;
    public final ViewGroup cardAdUnit;
    public final ViewGroup bannerAdUnit;
    public final DpSettings settings;
    public final boolean isLandscape;

    public FabExpandListener(DetailsViewHolder holder, ViewGroup cardAdUnit, ViewGroup bannerAdUnit,
                             DpSettings settings, boolean isLandscape) {
        this.holder = holder;
        this.cardAdUnit = cardAdUnit;
        this.bannerAdUnit = bannerAdUnit;
        this.settings = settings;
        this.isLandscape = isLandscape;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used, because the holder already holds both views to hide;
        // clearing isExpanded lets touches pass through FabTouchListener again.
        holder.collapseFabMenu();
    }
}
