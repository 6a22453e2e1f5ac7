package app.welroro;

import android.content.Context;

import com.torbetra.core.views.settings.DpSettings;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

@SuppressWarnings("serial")
public final class GeoLocation implements Serializable {
    /**
     * Hemisphere specification values for latitude.
     */
    public static final String[] southNorth = {"S", "N"};

    /**
     * Hemisphere specification values for longitude.
     */
    public static final String[] eastWest = {"E","W"};

    public int geoId;
    public double longitude;
    public double latitude;
    public double elevation;
    public String olsonTz;
    public double tzOffset;
    public String city;
    public String state;
    public String country;

    /**
     * The latitude degrees and others are split up to display formatted
     * value (degrees|minutes|seconds|hemisphere) to app-user when editing
     * coordinates in input form.
     */
    public String latDeg;
    public String latSec;
    public String latMin;
    public String latHem;

    /**
     * The longitude degrees and others are split up to display formatted
     * value (degrees|minutes|seconds|hemisphere) to app-user when editing
     * coordinates in input form.
     */
    public String lonDeg;
    public String lonSec;
    public String lonMin;
    public String lonHem;

    /**
     * The entire latitude (degrees|minutes|seconds|hemisphere), and longitude
     * (degrees|minutes|seconds|hemisphere) texts, compared in equals and
     * hashCode.
     */
    public String latText;
    public String lonText;

    /**
     * The split parts and latText/lonText stay null here, so equals and hashCode build the texts
     * as "null|null|null|null".
     */
    public GeoLocation() {
        geoId = 0;
        latitude = 0;
        longitude = 0;
        elevation = 0;
        olsonTz = "";
        tzOffset = 0;
        city = "";
        state = "";
        country = "";
    }

    /**
     * All values come from the saved settings, and then the split parts and texts are derived from
     * latitude and longitude.
     */
    public GeoLocation(Context context) {
        DpSettings settings = DpSettings.getSingletonInstance(context);

        geoId = settings.getDpGeoId();
        latitude = settings.getCityLatitude();
        longitude = settings.getCityLongitude();
        elevation = settings.getCityElevation();
        olsonTz = settings.getOlsonTz();
        tzOffset = settings.getCityTzOffset();
        city = settings.getCity();
        state = settings.getState();
        country = settings.getCountry();

        splitLatitude();
        splitLongitude();
    }

    @Override
    public boolean equals(Object object) {
        // Check for condition where object might be null.
        if (!(object instanceof GeoLocation)) {
            return false;
        }

        GeoLocation locationData = (GeoLocation)object;
        // Elevation is compared after truncation to int, so 12.9 and 12.1 match. tzOffset is
        // compared as two-decimal text: 5.5 becomes "5.50".
        boolean elevationA = (int)elevation == (int)locationData.elevation;
        DecimalFormat hourFormat = new DecimalFormat("#.00");
        String tzOffsetA = hourFormat.format(tzOffset);
        String tzOffsetB = hourFormat.format(locationData.tzOffset);

        // Texts are filled only when null, both on this object and on the other one. After editing
        // the split parts, reset latText and lonText to null, or they keep their old values.
        if (latText == null) {
            fillLatText(this);
        }

        if (lonText == null) {
            fillLonText(this);
        }

        if (locationData.latText == null) {
            fillLatText(locationData);
        }

        if (locationData.lonText == null) {
            fillLonText(locationData);
        }

        // Latitude and longitude doubles are compared only through their whole-second DMS text, so
        // positions within the same second are equal.
        return (latText.equals(locationData.latText)
                && lonText.equals(locationData.lonText)
                && elevationA
                && tzOffsetA.equals(tzOffsetB)
                && olsonTz.equals(locationData.olsonTz)
                && city.equals(locationData.city)
                && state.equals(locationData.state)
                && country.equals(locationData.country));
    }

    /**
     * Built from the same components as equals, with elevation truncated and tzOffset formatted
     * the same way, so equal objects hash equally; keep both methods in step.
     */
    @Override
    public int hashCode() {
        if (latText == null) {
            fillLatText(this);
        }

        if (lonText == null) {
            fillLonText(this);
        }

        int hashcode = 0;

        hashcode += latText.hashCode() + lonText.hashCode() + (int)elevation;

        DecimalFormat hourFormat = new DecimalFormat("#.00");
        String tzOffsetStr = hourFormat.format(tzOffset);
        hashcode += tzOffsetStr.hashCode();
        hashcode += olsonTz.hashCode();

        hashcode += city.hashCode();
        hashcode += state.hashCode();
        hashcode += country.hashCode();

        return hashcode + 37;
    }

    /**
     * Fields are joined with '|' in this order and end with a trailing '|'. Text fields must not
     * contain '|', or fromStorageString misreads them. 12.5 is written as "12.50000000".
     */
    public String toStorageString() {
        String geoId = Integer.toString(this.geoId);
        String latitude = String.format(Locale.US,"%.8f", this.latitude);
        String longitude = String.format(Locale.US,"%.8f", this.longitude);
        String elevation = String.format(Locale.US,"%.2f", this.elevation);
        String tzOffset = String.format(Locale.US,"%.2f", this.tzOffset);

        return (geoId + "|"
                + latitude + "|"
                + longitude + "|"
                + elevation + "|"
                + olsonTz + "|"
                + tzOffset + "|"
                + city + "|"
                + state + "|"
                + country + "|");
    }

    public void fromStorageString(String geoLocationString) {
        // split keeps empty tokens, so the trailing '|' adds one empty token, which is not read.
        String[] tokenList = geoLocationString.split("\\|", -1);
        int index = 0;
        geoId = Integer.parseInt(tokenList[index++],10);
        latitude = Double.parseDouble(tokenList[index++]);
        longitude = Double.parseDouble(tokenList[index++]);
        elevation = Double.parseDouble(tokenList[index++]);
        olsonTz = tokenList[index++];
        tzOffset = Double.parseDouble(tokenList[index++]);
        city = tokenList[index++];
        state = tokenList[index++];
        country = tokenList[index++];

        splitLatitude();
        splitLongitude();
    }

    /**
     * The order differs from the storage string: names come before coordinates. Numbers pass
     * through float, so only about seven significant digits survive.
     */
    public void fromList(ArrayList<String> tokens) {
        int index = 0;
        geoId = Integer.parseInt(tokens.get(index++), 10);
        city = tokens.get(index++);
        state = tokens.get(index++);
        country = tokens.get(index++);
        latitude = Float.parseFloat(tokens.get(index++));
        longitude = Float.parseFloat(tokens.get(index++));
        elevation = Float.parseFloat(tokens.get(index++));
        olsonTz = tokens.get(index++);
        tzOffset = Float.parseFloat(tokens.get(index++));
        splitLatitude();
        splitLongitude();
    }

    /**
     * Convert a latitude/longitude-component from (degrees, minutes, seconds,
     * hemisphere) to a formatted decimal value.
     *
     * @param degrees Degree part in units of degree.
     * @param minutes Minute part in units of minute.
     * @param seconds Second part in units of second.
     * @param hemisphere S, N, E or W.
     */
    public static String formatCoordinate(String degrees,
                                           String minutes,
                                           String seconds,
                                           String hemisphere) {
        // "12", "30", "36", "S" gives 12 + 0.5 + 0.01 = 12.51, which is returned as
        // "-12.51000000". Only an exact "W" or "S" flips the sign.
        double min = Integer.parseInt(minutes,10) / 60d;
        double sec = Integer.parseInt(seconds, 10) / 3600d;
        double degree = Integer.parseInt(degrees, 10) + min + sec;
        double coordinate = (hemisphere.equals("W") || hemisphere.equals("S")) ? -Math.abs(degree) :
                degree;

        return String.format(Locale.US,"%.8f", coordinate);
    }

    /**
     * Convert a float to (degree|minutes|seconds|hemisphere) format string.
     */
    public static String formatDms(float fractionDegrees, String direction) {
        String result = "";

        // Get the whole degrees from the decimal degrees.
        result += String.format(Locale.US,"%02d",
                                (int)fractionDegrees) + "|";

        // Parts are truncated, not rounded: 12.75 with "N" gives "12|45|00|N". The input must be
        // non-negative, because the cast and % both keep the sign.
        float fractionMinutes = fractionDegrees % 1;
        fractionMinutes = fractionMinutes * 60;
        result += String.format(Locale.US,"%02d",
                                (int)fractionMinutes) + "|";

        // Get seconds from the decimal minutes.
        float fractionSeconds = fractionMinutes % 1;
        fractionSeconds = fractionSeconds * 60;
        result += String.format(Locale.US,"%02d",
                                (int)fractionSeconds) + "|";
        result += direction;

        return result;
    }

    /**
     * Split latitude into its various (degrees|minutes|seconds|hemisphere)
     * component part.
     */
    public final void splitLatitude() {
        // Get the float value from the double location-latitude-value.
        float fractionDegrees = Float.parseFloat(Double.toString(latitude));
        String direction = "N";

        // The sign is moved into the hemisphere; zero counts as N.
        if (fractionDegrees < 0) {
            fractionDegrees = -fractionDegrees;
            direction = "S";
        }

        // latText is rebuilt here, so equals sees the new value after every split.
        latText = formatDms(fractionDegrees, direction);
        String[] tokens = latText.split("\\|");
        latDeg = tokens[0];
        latMin = tokens[1];
        latSec = tokens[2];
        latHem = tokens[3];
    }

    /**
     * Split longitude into its various (degrees|minutes|seconds|hemisphere)
     * component part.
     */
    public final void splitLongitude() {
        // Get the float value from the double location-longitude-value.
        float fractionDegrees = Float.parseFloat(Double.toString(longitude));
        String direction = "E";

        // A negative longitude becomes W; zero counts as E.
        if (fractionDegrees<0) {
            fractionDegrees = -fractionDegrees;
            direction = "W";
        }

        lonText = formatDms(fractionDegrees, direction);

        String[] tokens = lonText.split("\\|");
        lonDeg = tokens[0];
        lonMin = tokens[1];
        lonSec = tokens[2];
        lonHem = tokens[3];
    }

    /**
     * Set and save the combined (latDeg|latMin|latSec|latHem) component.
     */
    public static void fillLatText(GeoLocation locationData) {
        // Rebuilt from the parts as they currently stand; a null part appears as "null".
        locationData.latText = locationData.latDeg + "|" + locationData.latMin
                              + "|" + locationData.latSec
                              + "|" + locationData.latHem;
    }

    /**
     * Set and save the combined (lonDeg|lonMin|lonSec|lonHem) component.
     */
    public static void fillLonText(GeoLocation locationData) {
        locationData.lonText = locationData.lonDeg + "|" + locationData.lonMin
                              + "|" + locationData.lonSec
                              + "|" + locationData.lonHem;
    }
}
