/*
 * Formats a degree value as HTML text: degrees, a north or south sign, minutes and seconds, each
 * two digits wide and passed through FooterNotes to localize the numerals.
 */
package app.citysearch;

import android.content.Context;

import app.notes.footer.FooterNotes;

import com.torbetra.core.R;

import java.util.Locale;

public final class CoordinateFormatter {

    public final FooterNotes digitFormatter;
    public final Context    context;

    /**
     * A negative value takes the south sign and is made positive; zero and above take the north
     * sign.
     */
    public final String formatCoordinate(final double absCoordinateDegrees) {
        String signText;
        double coordinate;

        coordinate = absCoordinateDegrees;
        if (coordinate < 0.0) {
            signText = context.getString(R.string.city_lat_sign_south);
            coordinate = Math.abs(coordinate);
        } else {
            signText = context.getString(R.string.city_lat_sign_north);
        }

        // Each part is cut off, not rounded. Example: -12.75 becomes 12.75, giving 12 degrees, 45
        // minutes and 0 seconds, shown as 12, 45 and 00.
        int degrees = (int) coordinate;
        final double residualArcMinutes = (coordinate - degrees) * 60.0;
        final int arcMinutes = (int) residualArcMinutes;
        final int arcSeconds = (int) ((residualArcMinutes - arcMinutes)
                * 60.0);

        // Degrees are reduced modulo 30, so 45 is shown as 15.
        degrees = (degrees % 30);
        String degreeText = String.format(Locale.US,"%02d", degrees);
        String minuteText = String.format(Locale.US,"%02d", arcMinutes);
        String secondText = String.format(Locale.US,"%02d", arcSeconds);

        degreeText = digitFormatter.localizeNumerals(degreeText);
        minuteText = digitFormatter.localizeNumerals(minuteText);
        secondText = digitFormatter.localizeNumerals(secondText);

        // Degree, prime and double prime are HTML entities, and the sign is in strong tags, so the
        // text is meant for HTML rendering; the string ends with a space.
        return String.format("%s&#176; <strong>%s</strong> %s&#8242; %s&#8243; ",
                degreeText,
                signText,
                minuteText,
                secondText
        );
    }

    public CoordinateFormatter(Context c) {
        this.context = c;
        digitFormatter = FooterNotes.getInstance(context);
    }
}
