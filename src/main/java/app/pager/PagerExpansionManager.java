package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.torbetra.core.views.activity.base.DpActivity;

/**
 * Collapses and expands the bars around a date pager (app toolbar, banner, settings toolbar) when
 * the pager's floating button gives the pages the whole screen or takes it back.
 */
public final class PagerExpansionManager {

    public void collapseAppToolbar(Toolbar toolbar) {
        toolbar.setVisibility(View.GONE);
    }

    public void expandAppToolbar(Toolbar toolbar) {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void collapseBanner(DpActivity activity, ViewGroup bannerLayout) {
        bannerLayout.setVisibility(View.GONE);
    }

    /**
     * The banner comes back only for users without the ads-free subscription.
     */
    public void expandBanner(DpActivity activity, ViewGroup bannerLayout) {
        if (!activity.isUserHasActiveAdsFreeSubscription()) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void collapseView(View view) {
        view.setVisibility(View.GONE);
    }

    public void expandView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
