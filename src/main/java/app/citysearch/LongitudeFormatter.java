/*
 * Turns a longitude in degrees into display labels as SpannableStrings, in a style chosen by a
 * stored setting. formatLongitude splits the value into degree, minute and second parts, keeps
 * them in public fields, passes their digits through localizeNumerals, and then builds a map of
 * two labels under the keys "deg-rashi-min-sec" and "deg-rashi-min-sec-ext", one with whole
 * seconds and one with two-decimal seconds. The rashi styles go through formatRashiLabels, which
 * reads those fields. When an icon is wanted, applyRashiIcon covers an "@" placeholder with a
 * tinted drawable. Because the working state lives in fields, each formatLongitude call overwrites
 * the previous one, and calls from several threads would mix their parts.
 */
package app.citysearch;

import app.astro.Rashi;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import app.support.CompatUtils2;

import app.notes.footer.FooterNotes;

public final class LongitudeFormatter {

    /**
     * The icon starts at 40 by 40 pixels. These public fields can be changed before formatting,
     * since applyRashiIcon reads them on every call.
     */
    public LongitudeFormatter(Context context) {
        this.context = context;
        this.numerals = FooterNotes.getInstance(context);
        this.settings = DpDorrotecSettings.getSingletonInstance(context);
        this.iconHeight = 40;
        this.iconWidth = 40;
    }

    /**
     * Reads the part texts that formatLongitude stores in fields, so it only gives meaningful
     * labels after that method has run. With hasIcon the rashi is written as an "@" placeholder
     * that applyRashiIcon then covers with an image; without it, the rashi briefing text is shown
     * in bold.
     */
    public HashMap<String, SpannableString> formatRashiLabels(boolean hasIcon) {
        String rashiSymbol = (hasIcon) ? "@" : rashiName;
        String labelText = String.format(Locale.US,
                "%s&#176; <strong>%s</strong> %s&#8242; %s&#8243;",
                rashiNumber, rashiSymbol, minutesText, secondsText);
        String labelTextExt = String.format(Locale.US,
                "%s&#176; <strong>%s</strong> %s&#8242; %s&#8243;",
                rashiNumber, rashiSymbol, minutesText, secondsExtText);
        // fromHtml turns the numeric entities into the degree, prime and double prime signs, and
        // turns the strong tag into bold styling.
        SpannableString labelSpan = new SpannableString(CompatUtils2.fromHtml(labelText));
        SpannableString labelSpanExt = new SpannableString(CompatUtils2.fromHtml(labelTextExt));
        // Each label gets its own call, so each one carries its own ImageSpan and tinted drawable.
        if (hasIcon) {
            applyRashiIcon(labelSpan, rashi);
            applyRashiIcon(labelSpanExt, rashi);
        }

        HashMap<String, SpannableString> labelsMap = new HashMap<>();
        // The "-ext" key holds the two-decimal seconds label (secondsText) and the plain key holds
        // the whole-second label (secondsExtText). For seconds of 21.6 these show "21.60" and
        // "21".
        labelsMap.put("deg-rashi-min-sec-ext", labelSpan);
        labelsMap.put("deg-rashi-min-sec", labelSpanExt);
        return labelsMap;
    }

    /**
     * Covers the first "@" in labelSpan with the icon for the rashi argument, not the field. The
     * text must contain an "@": with none, indexOf gives -1 and setSpan throws.
     */
    public void applyRashiIcon(SpannableString labelSpan, Rashi rashi) {
        int rashiIconId = Rashi.getIcon(rashi);
        DpSettings.getSingletonInstance(context);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, a theme reference is followed, so data holds the final
        // color value.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int primaryColor = typedValue.data;
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        Drawable rashiIcon = ContextCompat.getDrawable(context, rashiIconId);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(primaryColor, mode);
        Objects.requireNonNull(rashiIcon);
        // mutate gives this drawable its own state, so the SRC_IN tint does not spread to other
        // drawables loaded from the same resource.
        Drawable mutatedIcon = rashiIcon.mutate();
        Objects.requireNonNull(mutatedIcon);
        mutatedIcon.setColorFilter(colorFilter);
        // ImageSpan sizes and draws the drawable from its bounds, and a new drawable's bounds are
        // empty, so this call is what makes the icon visible.
        mutatedIcon.setBounds(0, 0, iconWidth, iconHeight);
        ImageSpan iconSpan;
        // DynamicDrawableSpan.ALIGN_CENTER exists only from API 29. Older versions fall back to
        // the single-argument constructor's bottom alignment.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            iconSpan = new ImageSpan(mutatedIcon,
                    DynamicDrawableSpan.ALIGN_CENTER);
        } else {
            iconSpan = new ImageSpan(mutatedIcon);
        }
        int atCharIndex = labelSpan.toString().indexOf("@");
        // The span covers exactly the one placeholder character.
        labelSpan.setSpan(iconSpan, atCharIndex, atCharIndex + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Splits a longitude into degrees, minutes and seconds, then formats it in the style chosen in
     * the dorrotec settings. Example: 123.456 gives degrees 123, minutes 27 and seconds 21.6.
     */
    public HashMap<String, SpannableString> formatLongitude(double longitude) {
        this.longitude = longitude;
        // The int cast truncates toward zero. 123.456 gives 123, while -10.5 gives -10 with a
        // fraction of -0.5, so the minutes and seconds also come out negative.
        int degrees = (int) this.longitude;
        fraction = this.longitude - degrees;
        this.degrees = Integer.toString(degrees);

        double minutesTemp = fraction * 60.0;
        minutes = (int) minutesTemp;
        // Continuing the 123.456 example: the fraction 0.456 times 60 is 27.36, giving minutes 27,
        // and 0.36 times 60 gives about 21.6 seconds.
        seconds = (minutesTemp - minutes) * 60.0;
        // Separate formatting for seconds and seconds-ext
        // in order to preserve significant leading zero of e.g. '07.25'.
        double seconds2dec = Double.parseDouble(String.format(
                Locale.US, "%.2f", seconds));
        // Seconds are rounded to two places first, then zero-padded to width 5: 7.254 becomes 7.25
        // and then "07.25". Rounding does not carry into minutes, so 59.996 shows as "60.00".
        secondsText = String.format(Locale.US, "%05.2f", seconds2dec);
        // The int cast truncates, so 21.6 seconds gives "21" here.
        secondsExtText = String.format(Locale.US, "%02d", (int) seconds);

        minutesText = String.format(Locale.US, "%02d", minutes);

        // Works on the int degrees: 123 % 30 is 3, shown as "03".
        rashiNumber = String.format(Locale.US, "%02d", degrees % 30);
        rashi = Rashi.fromDegrees(this.longitude);
        rashiName = Rashi.getBriefing(context, rashi);

        // Localize numbers.
        rashiNumber = numerals.localizeNumerals(rashiNumber);
        // Every part was formatted with Locale.US, so localizeNumerals always receives ASCII
        // digits and a '.' decimal separator.
        this.degrees = numerals.localizeNumerals(this.degrees);
        secondsText = numerals.localizeNumerals(secondsText);
        secondsExtText = numerals.localizeNumerals(secondsExtText);
        minutesText = numerals.localizeNumerals(minutesText);

        SpannableString labelSpan;
        SpannableString labelExtSpan;
        String labelText;
        // A switch on a String throws NullPointerException if this setting comes back null.
        String longitudeFormat = settings.getDorrotecLongitudeFormat();
        HashMap<String, SpannableString> longitudeMap = null;
        switch (longitudeFormat) {
            case "longitude_raw_deg": {
                // 10 to the power 4 is 10000, so 123.456789 becomes round(1234567.89) = 1234568,
                // which divides back to 123.4568.
                double roundArg = Math.pow(10, FOUR_DECIMAL_PLACE);
                double degRounded = Math.round(longitude * roundArg) / roundArg;
                labelText = numerals.localizeNumerals(
                        Double.toString(degRounded)) + "&#176;";
                labelSpan = new SpannableString(CompatUtils2.fromHtml(labelText));
                longitudeMap = new HashMap<>();
                longitudeMap.put("deg-rashi-min-sec", labelSpan);
                // Both keys share one span because this style has no separate seconds variant.
                longitudeMap.put("deg-rashi-min-sec-ext", labelSpan);
                break;
            }
            case "longitude_deg_min_sec": {
                labelText = String.format(Locale.US,
                        "%s&#176; %s&#8242; %s&#8243;",
                        this.degrees, minutesText, secondsText);
                String labelTextExt = String.format(
                        "%s&#176; %s&#8242; %s&#8243;",
                        this.degrees, minutesText, secondsExtText);

                labelSpan = new SpannableString(CompatUtils2.fromHtml(labelText));
                labelExtSpan = new SpannableString(CompatUtils2.fromHtml(labelTextExt));

                longitudeMap = new HashMap<>();
                longitudeMap.put("deg-rashi-min-sec-ext", labelSpan);
                longitudeMap.put("deg-rashi-min-sec", labelExtSpan);
                break;
            }
            case "longitude_deg_rashi_icon_min_sec":
                // Any format value not matched above falls to the default case, which shows the
                // rashi as bold text instead of an icon.
                longitudeMap = formatRashiLabels(true);
                break;
            case "longitude_hour_min_sec": {
                // Uses 15 degrees per hour (360 over 24). 123.456 gives 8.2304 hours, so 8h;
                // 0.2304 times 60 is 13.824, so 13m; 0.824 times 60 is 49.44, so the label reads
                // "08h 13m 49s".
                double hrsDouble = longitude / 15;
                int hourInt = (int) hrsDouble;
                double minDouble = (hrsDouble - hourInt) * 60;
                int minInt = (int) minDouble;
                double secDouble = (minDouble - minInt) * 60;
                int secInt = (int) secDouble;
                String labelTextFormat = "%02dh %02dm %02ds";
                String labelTextExtFormat = "%02dh %02dm %02.2fs";
                // "#.00" always keeps two decimals but drops a leading zero, so 5.5 gives "5.50"
                // and 0.5 gives ".50". Double.valueOf parses either one, and %02.2f then prints
                // 5.50 with no zero padding, because the text is already wider than 2.
                String seconds2decText = new DecimalFormat("#.00",
                        new DecimalFormatSymbols(Locale.US)
                ).format(secDouble);
                labelText = String.format(Locale.US, labelTextFormat,
                        hourInt, minInt, secInt
                );
                String labelTextExt = String.format(Locale.US, labelTextExtFormat,
                        hourInt, minInt, Double.valueOf(seconds2decText)
                );

                labelText = numerals.localizeNumerals(labelText);
                labelTextExt = numerals.localizeNumerals(labelTextExt);
                SpannableString labelSpanExt;
                labelSpan = new SpannableString(CompatUtils2.fromHtml(labelText));
                labelSpanExt = new SpannableString(CompatUtils2.fromHtml(labelTextExt));

                longitudeMap = new HashMap<>();
                // In this style the plain key gets whole seconds and the "-ext" key gets
                // two-decimal seconds.
                longitudeMap.put("deg-rashi-min-sec", labelSpan);
                longitudeMap.put("deg-rashi-min-sec-ext", labelSpanExt);
                break;
            }
            default:
                longitudeMap = formatRashiLabels(false);
        }
        return longitudeMap;
    }

    public final Context context;
    /**
     * The fields from here to rashi are the working state of the latest formatLongitude call, read
     * afterwards by formatRashiLabels.
     */
    public double longitude;
    public double fraction;
    public int minutes;
    public double seconds;
    public String degrees;
    public String rashiName;
    public String rashiNumber;
    public String minutesText;
    public String secondsText;
    public String secondsExtText;
    /**
     * Width and height in pixels, passed to setBounds in applyRashiIcon.
     */
    public int iconWidth;
    public int iconHeight;
    private final static int FOUR_DECIMAL_PLACE = 4;
    public final DpDorrotecSettings settings;
    public final FooterNotes numerals;
    public Rashi rashi;
}
