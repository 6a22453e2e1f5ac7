/*
 * Carries values chosen in the latitude and longitude picker dialogs back to the form. Each
 * callback turns the integer degrees, minutes and seconds into decimal strings and passes them,
 * with the hemisphere unchanged, to the form's matching setter. The view argument is unused.
 */
package app.form;

import android.view.View;

import com.torbetra.core.views.geo.widgets.DpLatitudePickerDialog;
import com.torbetra.core.views.geo.widgets.DpLongitudePickerDialog;

public final class CoordinateSetListener implements DpLatitudePickerDialog.OnLatitudeSetListener,
                                              DpLongitudePickerDialog.OnLongitudeSetListener {
    public final GeoFormFragment form;

    public CoordinateSetListener(GeoFormFragment form) {
        this.form = form;
    }

    @Override
    public final void onLatitudeSet(View view,
                              int degrees,
                              int minutes,
                              int seconds,
                              String hemisphere) {
        // For example, degrees 5 arrives here as "5", and setLatitude then shows it as "05".
        form.setLatitude(Integer.toString(degrees),
                        Integer.toString(minutes),
                        Integer.toString(seconds),
                        hemisphere);
    }

    @Override
    public final void onLongitudeSet(View view,
                               int degrees,
                               int minutes,
                               int seconds,
                               String hemisphere) {
        form.setLongitude(Integer.toString(degrees),
                         Integer.toString(minutes),
                         Integer.toString(seconds),
                         hemisphere);
    }
}
