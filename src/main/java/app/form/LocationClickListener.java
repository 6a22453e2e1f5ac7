package app.form;

import android.content.Intent;
import android.view.View;

import app.citysearch.AdvanceOptionsPanel;
import app.fensarel.FormPresenter;

import com.torbetra.core.views.geo.DpCitySearchActivity;
import com.torbetra.core.views.geo.DpOlsonTimeZoneActivity;

/**
 * The class to observe and respond to clicks to the city name and
 * coordinate edit text views which accept only a pre-defined set of
 * location data from the user.
 */
public final class LocationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The action is fixed at construction, so one listener always performs one kind of action.
        switch (action) {
            case Action.kOpenSearchCity: {
                // Open search city activity.
                Intent searchCityActivity = new Intent(form.getFormContext(),
                                                       DpCitySearchActivity.class);
                // Both city-search cases send the same extra key and value; keep them identical if
                // either changes.
                searchCityActivity.putExtra("kLaunchedActivityKey",
                                            "kFragmentDorrotecMatch");
                ((FormPresenter) form.presenter).startActivityForResult(searchCityActivity);
                break;
            }

            // Same launch as kOpenSearchCity, but clicks are ignored while the advanced options
            // panel is shown.
            case Action.kOpenAdvancedPanel: {
                // Respond to user click only if advanced options panel not shown.
                if (!((AdvanceOptionsPanel) form.mAdvancePanel).advancedShown) {
                    Intent searchCityActivity = new Intent(form.getFormContext(),
                                                           DpCitySearchActivity.class);
                    searchCityActivity.putExtra("kLaunchedActivityKey",
                                                "kFragmentDorrotecMatch");
                    ((FormPresenter) form.presenter).startActivityForResult(searchCityActivity);
                }
                break;
            }

            // No launch extra is attached to the time zone activity.
            case Action.kOpenOlson: {
                // Open an activity to pick Olson time zone code.
                Intent olsonTzActivity = new Intent(form.getFormContext(),
                                                    DpOlsonTimeZoneActivity.class);
                ((FormPresenter) form.presenter).startActivityForResult(olsonTzActivity);
                break;
            }

            // All four latitude actions open the same picker, which is seeded from all four
            // latitude fields.
            case Action.kOpenEditLatitude0: {
                form.openLatitudePicker();
                break;
            }

            case Action.kOpenEditLatitude1: {
                form.openLatitudePicker();
                break;
            }

            case Action.kOpenEditLatitude2: {
                form.openLatitudePicker();
                break;
            }

            case Action.kOpenEditLatitude3: {
                form.openLatitudePicker();
                break;
            }

            case Action.kOpenEditLongitude0: {
                form.openLongitudePicker();
                break;
            }

            case Action.kOpenEditLongitude1: {
                form.openLongitudePicker();
                break;
            }

            case Action.kOpenEditLongitude2: {
                form.openLongitudePicker();
                break;
            }

            // Any value outside 0 to 10 also falls through here and opens the longitude picker.
            case Action.kOpenEditLongitude3:
            default: {
                form.openLongitudePicker();
                break;
            }
        }
    }

    /**
     * The owning form this click listener is associated with.
     */
    public final GeoFormFragment form;

    /**
     * The action to take in response to the user tapping on views to
     * edit location data.
     */
    public final int action;

    /**
     * A scoped set of actions in response to the user clicking on
     * location data fields.
     */
    private class Action {
        /**
         * Constants run consecutively from 0 to 10. Because this class is private, code outside
         * this listener cannot name them and passes the plain int instead.
         */
        public static final int kOpenSearchCity = 0;
        public static final int kOpenAdvancedPanel = kOpenSearchCity + 1;
        public static final int kOpenOlson = kOpenAdvancedPanel + 1;
        public static final int kOpenEditLatitude0 = kOpenOlson + 1;
        public static final int kOpenEditLatitude1 = kOpenEditLatitude0 + 1;
        public static final int kOpenEditLatitude2 = kOpenEditLatitude1 + 1;
        public static final int kOpenEditLatitude3 = kOpenEditLatitude2 + 1;
        public static final int kOpenEditLongitude0 = kOpenEditLatitude3 + 1;
        public static final int kOpenEditLongitude1 = kOpenEditLongitude0 + 1;
        public static final int kOpenEditLongitude2 = kOpenEditLongitude1 + 1;
        public static final int kOpenEditLongitude3 = kOpenEditLongitude2 + 1;
    }

    /**
     * action should be one of the Action values; form supplies the context, the presenter and the
     * pickers.
     */
    public LocationClickListener(GeoFormFragment form, int action) {
        this.action = action;
        this.form = form;
    }
}
