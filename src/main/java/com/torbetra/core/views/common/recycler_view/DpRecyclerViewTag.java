package com.torbetra.core.views.common.recycler_view;

/**
 * Row kinds of the app's recycler lists. A row's view type is the kind's number, its ordinal, so
 * that values()[viewType] gives the kind back.
 */
public enum DpRecyclerViewTag {
    kFirstHeader,
    kSecondHeader,
    kThirdHeader,
    kFooter,
    kDisplayAd,
    kPlaceholder,
    kCore;

    public int getNumVal() {
        return ordinal();
    }
}
