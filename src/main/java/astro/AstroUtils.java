package astro;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.torbetra.core.R;

import java.util.Arrays;
import java.util.HashMap;

import app.calendar.ChannelGroup;
import app.calendar.FestivalChannel;

/**
 * App-wide helpers imported as astro.AstroUtils.
 */
public final class AstroUtils {

    private AstroUtils() {
    }

    /** Notification channel group and channel names, by group and channel; filled at start. */
    private static final HashMap<ChannelGroup, String> sChannelGroupNames = new HashMap<>();
    private static final HashMap<FestivalChannel, String> sChannelNames = new HashMap<>();

    /**
     * Fills the channel group names (the application calls it before it creates the groups).
     */
    public static void initialize(Context context) {
        for (ChannelGroup group : ChannelGroup.values()) {
            sChannelGroupNames.put(group, nameOfSlug(group.channelName, "-channel-group"));
        }
    }

    /**
     * Fills the channel names (the application calls it before it creates the channels).
     */
    public static void initializeData(Context context) {
        for (FestivalChannel channel : FestivalChannel.values()) {
            sChannelNames.put(channel, FestivalChannel.kDrikUpdates == channel
                    ? context.getString(R.string.fcm_drik_updates_channel_name)
                    : nameOfSlug(channel.channelSlug, "-channel"));
        }
    }

    public static String getChannelGroupName(Context context, ChannelGroup group) {
        return sChannelGroupNames.get(group);
    }

    public static String getChannelName(Context context, FestivalChannel channel) {
        return sChannelNames.get(channel);
    }

    /** "vinayaka-chaturthi-channel" without "-channel" gives "Vinayaka Chaturthi". */
    private static String nameOfSlug(String slug, String suffix) {
        String base = slug.endsWith(suffix) ? slug.substring(0, slug.length() - suffix.length()) : slug;
        StringBuilder name = new StringBuilder();
        for (String word : base.split("-")) {
            if (word.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    /**
     * 64 characters, one per push channel read from the right: channel id n is at index 64 - n,
     * '0' when the user has turned that notification channel off, else '1'.
     */
    public static String getChannelBitmap(Context context) {
        char[] bits = new char[64];
        Arrays.fill(bits, '1');
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (FestivalChannel channel : FestivalChannel.values()) {
                if (channel.channelId < 1 || channel.channelId > 64) {
                    continue;
                }
                NotificationChannel nc = manager.getNotificationChannel(channel.channelSlug);
                if (nc != null && nc.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    bits[64 - channel.channelId] = '0';
                }
            }
        }
        return new String(bits);
    }

    /**
     * 32 characters, one per channel group read from the right: group id g is at index 32 - g,
     * '0' when the user has blocked that channel group, else '1'.
     */
    public static String getGroupBitmap(Context context) {
        char[] bits = new char[32];
        Arrays.fill(bits, '1');
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            for (ChannelGroup group : ChannelGroup.values()) {
                if (group.groupId < 1) {
                    continue;
                }
                NotificationChannelGroup ncg = manager.getNotificationChannelGroup(group.channelName);
                if (ncg != null && ncg.isBlocked()) {
                    bits[32 - group.groupId] = '0';
                }
            }
        }
        return new String(bits);
    }

    /** Years for which the outer-graha series behind yama (graha 12) hold. */
    public static final int kYamaFirstYear = 1800;
    public static final int kYamaLastYear = 2399;

    /**
     * Whether graha can't be shown for a chart dated date ("dd/MM/yyyy"): yama outside the years
     * of its series.
     */
    public static boolean isGrahaExcluded(String date, app.astro.Graha graha) {
        if (null == graha || 12 != graha.value) {
            return false;
        }
        String[] parts = date.split("/");
        int year = Integer.parseInt(parts[parts.length - 1].trim(), 10);
        return year < kYamaFirstYear || year > kYamaLastYear;
    }

    /** Rahu and Ketu (13, 14) become true Rahu and Ketu (15, 16) when the setting asks for them. */
    public static app.astro.Graha resolveGraha(Context context, app.astro.Graha graha) {
        String rahuType = com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings
                .getSingletonInstance(context).getDorrotecRahuType();
        if ("drawing_chart_true_rahu".equals(rahuType) && (13 == graha.value || 14 == graha.value)) {
            return new app.astro.Graha(graha.value + 2);
        }
        return graha;
    }

    /** Degrees as d°mm'ss", with a minus sign for negative values. */
    public static String formatDegrees(double degrees) {
        long seconds = Math.round(Math.abs(degrees) * 3600.0);
        return String.format(java.util.Locale.US, "%s%d\u00B0%02d'%02d\"", degrees < 0 ? "-" : "",
                seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** The names of the grahas whose codes are given, joined by commas. */
    public static String formatAspects(Context context, String[] grahaCodes) {
        StringBuilder names = new StringBuilder();
        for (String code : grahaCodes) {
            app.astro.Graha graha = app.astro.Graha.grahaFromCodeString(code);
            if (null == graha) continue;
            if (names.length() > 0) names.append(", ");
            names.append(app.astro.Graha.getName(context, graha));
        }
        return names.toString();
    }

    /** A value with six decimals, its digits in the numerals the settings ask for. */
    public static String formatDouble(double value, app.notes.footer.FooterNotes localizer) {
        return localizer.localizeNumerals(String.format(java.util.Locale.US, "%.6f", value));
    }

    /** A time-zone offset in hours ("5.5", "-3.75") as "+05:30" or "-03:45". */
    public static String formatOffset(String hours) {
        double offset = Double.parseDouble(hours);
        long minutes = Math.round(Math.abs(offset) * 60.0);
        return String.format(java.util.Locale.US, "%s%02d:%02d", offset < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    /** The icon resId tinted with color, for an icon of sizeDp. */
    public static android.graphics.drawable.Drawable getTintedIcon(int resId, int color, int sizeDp, Context context) {
        android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, resId).mutate();
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, size, size);
        icon.setTint(color);
        return icon;
    }
    /**
     * The verses "1", "2", ... of an aarti's lyrics as HTML: each verse's lines "1", "2", ... one a
     * line, then the refrain block after each verse (a blank line when there is none).
     */
    public static void appendLyrics(org.json.JSONObject lyrics, StringBuilder builder, StringBuilder refrain) {
        if (lyrics == null) return;
        for (int i = 1; i <= lyrics.length(); i++) {
            org.json.JSONObject verse = lyrics.optJSONObject(Integer.toString(i));
            if (verse == null) {
                builder.append(lyrics.optString(Integer.toString(i))).append("<br>");
            } else {
                for (int line = 1; line <= verse.length(); line++) {
                    builder.append(verse.optString(Integer.toString(line))).append("<br>");
                }
            }
            if (refrain != null) {
                builder.append(refrain);
            } else {
                builder.append("<br>");
            }
        }
    }
}
