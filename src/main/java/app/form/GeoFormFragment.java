package app.form;

import app.astro.DorrotecData;
import app.base.DbTransactionManager;
import app.fensarel.FormPresenter;
import app.welroro.GeoLocation;

import android.widget.EditText;

import com.torbetra.core.views.geo.widgets.DpLatitudePickerDialog;
import com.torbetra.core.views.geo.widgets.DpLongitudePickerDialog;

import java.util.Locale;

import dorrotec.form.DorrotecFormFragment;

/**
 * Methods to initialize and query location data fields from the form.
 */
public final class GeoFormFragment extends DbTransactionManager {
    /**
     * The edit text for searching city.
     */
    public EditText cityField;

    /**
     * The edit text for inputting state.
     */
    public EditText stateField;

    /**
     * The edit text for inputting country name.
     */
    public EditText countryField;

    /**
     * The edit text for selection of latitude degrees (picker).
     */
    public EditText latDegField;

    /**
     * The edit text for selection of latitude minutes (picker).
     */
    public EditText latMinField;

    /**
     * The edit text for selection of latitude seconds (picker).
     */
    public EditText latSecField;

    /**
     * The edit text for selection of latitude hemisphere (picker).
     */
    public EditText latHemField;

    /**
     * The edit text for selection of longitude degrees (picker).
     */
    public EditText lonDegField;

    /**
     * The edit text for selection of longitude minutes (picker).
     */
    public EditText lonMinField;

    /**
     * The edit text for selection of longitude seconds (picker).
     */
    public EditText lonSecField;

    /**
     * The edit text for selection of longitude hemisphere (picker).
     */
    public EditText lonHemField;

    /**
     * The edit text for selection of Olson time zone code.
     */
    public EditText olsonField;

    /**
     * The time zone offset of the loaded location.
     */
    public double tzOffset;

    /**
     * The elevation of the loaded location.
     */
    public double elevation;

    /**
     * The presenter must be a FormPresenter whose owner is a DorrotecFormFragment, because both
     * picker methods cast to these types.
     */
    public GeoFormFragment(FormPresenter presenter) {
        super(presenter);
    }

    /**
     * Fills every location field from the list item's geoLocation. Its split parts must be
     * non-null, because setLatitude and setLongitude call equals on them. tzOffset and elevation
     * have no field and are kept on this object.
     */
    public final void loadFrom(DorrotecData listData) {
        GeoLocation location = listData.metadata;

        cityField.setText(location.city);
        stateField.setText(location.state);
        countryField.setText(location.country);
        setLatitude(location.latDeg,
                   location.latMin,
                   location.latSec,
                   location.latHem);
        setLongitude(location.lonDeg,
                    location.lonMin,
                    location.lonSec,
                    location.lonHem);
        olsonField.setText(location.olsonTz);
        tzOffset = location.tzOffset;
        elevation = location.elevation;
    }

    /**
     * Set latitude degrees, minutes, seconds and hemisphere to the form.
     */
    public final void setLatitude(String latDeg,
                                  String latMin,
                                  String latSec,
                                  String latHem) {
        // If degrees, minutes or seconds is empty, all four fields are cleared, hemisphere
        // included, rather than showing a partial value.
        if ((latDeg.equals(""))
                || (latMin.equals(""))
                || (latSec.equals(""))) {
            latDegField.setText("");
            latMinField.setText("");
            latSecField.setText("");
            latHemField.setText("");
        } else {
            // Each part must parse as a base-10 int, or NumberFormatException is thrown. %02d pads
            // to at least two digits: "7" becomes "07" and "123" stays "123". Locale.US keeps the
            // digits ASCII.
            latDegField.setText(
                    String.format(Locale.US,
                                  "%02d",
                                  Integer.parseInt(latDeg,10)));
            latMinField.setText(
                    String.format(Locale.US,
                                  "%02d",
                                  Integer.parseInt(latMin,10)));
            latSecField.setText(
                    String.format(Locale.US,
                                  "%02d",
                                  Integer.parseInt(latSec,10)));
            latHemField.setText(latHem);
        }
    }

    /**
     * Set longitude degrees, minutes, seconds and hemisphere to the form.
     */
    public final void setLongitude(String lonDeg,
                                   String lonMin,
                                   String lonSec,
                                   String lonHem) {
        // Same rules as setLatitude: one empty part clears all four longitude fields.
        if ((lonDeg.equals(""))
                || (lonMin.equals(""))
                || (lonSec.equals(""))) {
            lonDegField.setText("");
            lonMinField.setText("");
            lonSecField.setText("");
            lonHemField.setText("");
        } else {
            lonDegField.setText(
                    String.format(Locale.US,
                                  "%02d",
                                  Integer.parseInt(lonDeg,10)));
            lonMinField.setText(
                    String.format(Locale.US,
                                  "%02d",
                                  Integer.parseInt(lonMin,10)));
            lonSecField.setText(
                    String.format(Locale.US,
                                  "%02d",
                                  Integer.parseInt(lonSec,10)));
            lonHemField.setText(lonHem);
        }
    }

    /**
     * Utility method to ensure that parsed int is less than or equal to a given value.
     */
    public static boolean isAtMost(int value,
                         String str) {
        // Throws NumberFormatException for empty or non-numeric text. isAtMost(59, "60") is false
        // and isAtMost(59, "59") is true.
        return Integer.parseInt(str,10) <= value;
    }

    /**
     * Open latitude picker dialog.
     */
    public final void openLatitudePicker() {
        // Extract the data from the dorrotec list item for rendering the dialog.
        DorrotecData dorrotecInfo = ((DorrotecFormFragment)((FormPresenter)presenter).owner).listItem;
        // This is the owner's list item itself, so the writes below change that item before the
        // dialog reads it.
        GeoLocation geoLocation = dorrotecInfo.metadata;

        // Copy the current latitude fields of the form into the list item
        // so that the dialog starts from them.
        geoLocation.latDeg = latDegField.getText().toString();
        geoLocation.latMin = latMinField.getText().toString();
        geoLocation.latSec = latSecField.getText().toString();
        geoLocation.latHem = latHemField.getText().toString();

        // The listener created here calls setLatitude when the dialog reports a value, which
        // writes the picked parts back into the fields.
        DpLatitudePickerDialog latitudePickerDialog
            = new DpLatitudePickerDialog(getFormContext(),
                                         new CoordinateSetListener(this),
                                         dorrotecInfo);
        latitudePickerDialog.show();
    }

    /**
     * Open longitude picker dialog.
     */
    public final void openLongitudePicker() {
        // Extract the data from the dorrotec list item for rendering the dialog.
        DorrotecData dorrotecInfo = ((DorrotecFormFragment)((FormPresenter)presenter).owner).listItem;
        // Same as the latitude path: the list item's longitude parts are overwritten from the form
        // before the dialog opens.
        GeoLocation geoLocation = dorrotecInfo.metadata;

        // Copy the current longitude fields of the form into the list item
        // so that the dialog starts from them.
        geoLocation.lonDeg = lonDegField.getText().toString();
        geoLocation.lonMin = lonMinField.getText().toString();
        geoLocation.lonSec = lonSecField.getText().toString();
        geoLocation.lonHem = lonHemField.getText().toString();

        (new DpLongitudePickerDialog(getFormContext(),
                                            new CoordinateSetListener(this),
                                            dorrotecInfo)).show();
    }
}
