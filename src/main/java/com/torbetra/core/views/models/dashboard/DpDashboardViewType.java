package com.torbetra.core.views.models.dashboard;

/**
 * Constant order fixes each ordinal, so reordering changes ordinal() values.
 */
public enum DpDashboardViewType {
    // Denotes the ad view in dashboard list.
    kAdView,

    // Denotes the dashboard card view in dashboard list.
    kCardView,

    // Denotes the dashboard compact card view in dashboard list.
    kCompactCardView,
}
