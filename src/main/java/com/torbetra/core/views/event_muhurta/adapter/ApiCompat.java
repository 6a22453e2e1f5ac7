/*
 * Groups static, stateless wrappers, each a single delegation to a platform, ICU or app call on
 * the given argument. Results and side effects are exactly those of the wrapped call. The wrappers
 * cover user unlock state, locale lists, HDR capabilities, ICU date formatting, media crypto
 * patterns, network callbacks, long clicks, IME locales, stopping foreground notifications and the
 * notification-enabled check. No wrapper depends on the state of another, so they can be called in
 * any order.
 */
package com.torbetra.core.views.event_muhurta.adapter;

import android.app.NotificationManager;
import android.app.Service;
import android.content.res.Configuration;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.os.LocaleList;
import android.os.UserManager;
import android.text.Spannable;
import android.view.Display;
import android.view.View;
import android.widget.EditText;

import com.torbetra.core.reminders.DpAlarmNotificationBuilder;
import com.torbetra.core.reminders.DpMissedAlarmNotificationBuilder;

import java.util.Date;
import java.util.Locale;
import java.util.stream.IntStream;


/**
 * Wrappers for newer platform API calls.
 */
public abstract class ApiCompat {

    public static boolean checkUserUnlocked(UserManager um) {
        return um.isUserUnlocked();
    }

    /**
     * The call is made on the LocaleList, so ll must be non-null, while obj may be any object,
     * including null.
     */
    public static boolean localeListEquals(Object obj, LocaleList ll) {
        return ll.equals(obj);
    }

    public static int[] getSupportedHdrTypes(Display.HdrCapabilities hdrCap) {
        return hdrCap.getSupportedHdrTypes();
    }

    /**
     * Yields Unicode code points, so a surrogate pair counts as one value. This differs from
     * charStream, which yields UTF-16 units.
     */
    public static IntStream codePointStream(Spannable sp) {
        return sp.codePoints();
    }

    public static DateFormat getDateFormatForSkeleton(String skeleton, Locale loc) {
        return DateFormat.getInstanceForSkeleton(skeleton, loc);
    }

    /**
     * This ICU context asks the formatter to capitalize output for text that stands on its own. It
     * is applied with setDisplayContext.
     */
    public static DisplayContext getStandaloneDisplayContext() {
        return DisplayContext.CAPITALIZATION_FOR_STANDALONE;
    }

    /**
     * Returns an ICU TimeZone, not java.util.TimeZone, to match the ICU DateFormat passed to
     * setFormatTimeZone.
     */
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    /**
     * Both the encrypt and skip block counts are zero. createCryptoPattern takes explicit counts
     * instead.
     */
    public static MediaCodec.CryptoInfo.Pattern createDefaultCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static LocaleList getDefaultLocales() {
        return LocaleList.getDefault();
    }

    public static LocaleList getConfigurationLocales(Configuration conf) {
        return conf.getLocales();
    }

    public static LocaleList forLanguageTags(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }

    public static Display.HdrCapabilities getHdrCapabilities(Display display) {
        return display.getHdrCapabilities();
    }

    public static String formatDate(DateFormat df, Date date) {
        return df.format(date);
    }

    public static String toLanguageTags(LocaleList ll) {
        return ll.toLanguageTags();
    }

    public static Locale.Category getFormatCategory() {
        return Locale.Category.FORMAT;
    }

    /**
     * Yields UTF-16 code units, so a character outside the basic plane appears as two values.
     */
    public static IntStream charStream(Spannable sp) {
        return sp.chars();
    }

    /**
     * Has no effect. It exists so callers have a method to call when no action is needed.
     */
    public static void noOp() {
        // Do Nothing.
    }

    public static void setConfigurationLocales(Configuration conf,
                                               LocaleList localeList) {
        conf.setLocales(localeList);
    }

    public static void setDisplayContext(DateFormat dateFormat,
                                         DisplayContext context) {
        dateFormat.setContext(context);
    }

    public static void setFormatTimeZone(DateFormat dateFormat, TimeZone tz) {
        dateFormat.setTimeZone(tz);
    }

    public static void setPatternValues(MediaCodec.CryptoInfo.Pattern pattern, int blocksToEncrypt,
                                        int blocksToSkip) {
        pattern.set(blocksToEncrypt, blocksToSkip);
    }

    public static void setCryptoPattern(MediaCodec.CryptoInfo cryptoInfo,
                                        MediaCodec.CryptoInfo.Pattern pattern) {
        cryptoInfo.setPattern(pattern);
    }

    public static void registerDefaultNetworkCallback(
            ConnectivityManager cy, ConnectivityManager.NetworkCallback callback) {
        cy.registerDefaultNetworkCallback(callback);
    }

    public static void setDefaultLocales(LocaleList localeList) {
        LocaleList.setDefault(localeList);
    }

    public static void performLongClickAt(View view, float x, float y) {
        view.performLongClick(x, y);
    }

    public static void setImeHintLocales(EditText editText, LocaleList localeList) {
        editText.setImeHintLocales(localeList);
    }

    public static void stopAlarmForeground(
            DpAlarmNotificationBuilder notificationBuilder) {
        // STOP_FOREGROUND_REMOVE also removes the ongoing alarm notification when the service
        // leaves the foreground.
        notificationBuilder.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static void stopMissedAlarmForeground(
            DpMissedAlarmNotificationBuilder notificationBuilder) {
        // STOP_FOREGROUND_DETACH leaves the missed-alarm notification visible after the service
        // stops being foreground.
        notificationBuilder.stopForeground(Service.STOP_FOREGROUND_DETACH);
    }

    public static boolean checkNotificationsEnabled(NotificationManager nm) {
        return nm.areNotificationsEnabled();
    }
}
