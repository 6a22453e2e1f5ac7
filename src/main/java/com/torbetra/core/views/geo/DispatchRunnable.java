/*
 * Runs one of two deferred actions picked by an integer kind: 0 refreshes a city search task's
 * results, and any other value runs DpCityAddActivity's deferred spinner population.
 */
package com.torbetra.core.views.geo;

// Composite lambda for dispatching polymorphic Runnable.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must match the kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((DpCitySearchActivity.DpGeoDataJSON) target).updateSearchResults();
                break;
            default:
                DpCityAddActivity.populateSpinnersDeferred((DpCityAddActivity) target);
                break;
        }
    }
}
