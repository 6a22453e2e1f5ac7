package time;

import android.content.Context;
import android.os.Build;
import android.os.Trace;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Clock, timestamp and storage-path helpers.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * The current UTC time as "yyyy-MM-dd HH:mm:ss", the form of every creation, modification and
     * sync timestamp the app stores and sends to the cloud.
     */
    public static String currentTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * True when a local date-time "yyyy-MM-dd HH:mm:ss" lies before the current instant; text in
     * another form counts as past.
     */
    public static boolean isPastTime(Context context, String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            return format.parse(dateTime).before(new Date());
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    /**
     * The current instant.
     */
    public static Date getCurrentDate(Context context) {
        return new Date();
    }

    /**
     * The folder under which downloads (calendar PDFs, iCal files) are kept: the app's external
     * files folder, or its internal one when no external storage is mounted.
     */
    public static String getRootPath(Context context) {
        File folder = context.getExternalFilesDir(null);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        return folder.getAbsolutePath();
    }

    /**
     * A moment given in seconds since the epoch, as date and time in the city's time zone, with
     * the hours in the user's time format.
     */
    public static String formatTime(Context context, int epochSeconds) {
        DpSettings settings = DpSettings.getSingletonInstance(context);
        String pattern = settings.getLanvomexTimeFormat().equals("12_hour")
                ? " dd MMM yyyy, hh:mm a" : " dd MMM yyyy, HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(settings.getOlsonTz()));
        return format.format(new Date(epochSeconds * 1000L));
    }

    /**
     * The ordinal suffix of a number: 1st, 2nd, 3rd, 4th ... 11th, 12th, 13th ... 21st.
     */
    public static String getOrdinalSuffix(Context context, int number) {
        int lastTwo = Math.abs(number) % 100;
        int last = lastTwo % 10;
        int suffixId;
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffixId = R.string.ordinal_suffix_th;
        } else if (last == 1) {
            suffixId = R.string.ordinal_suffix_st;
        } else if (last == 2) {
            suffixId = R.string.ordinal_suffix_nd;
        } else if (last == 3) {
            suffixId = R.string.ordinal_suffix_rd;
        } else {
            suffixId = R.string.ordinal_suffix_th;
        }
        return context.getString(suffixId);
    }

    /**
     * Whether a system trace is being recorded, so that trace sections are worth writing.
     */
    public static boolean isTraceEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled();
    }

    /**
     * A billing log entry: the event reason, the operation (2 is the purchase flow) and the
     * result the event ended with.
     */
    public static String createLogEntry(int reason, int operation, billingapi.BillingOutcome outcome) {
        return "billing event " + reason + " (operation " + operation + "): " + outcome;
    }
}
