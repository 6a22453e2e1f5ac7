/*
 * Appends query parameters for location, date or year, and campaign tracking to a base URL,
 * reading most values from DpSettings. buildUrl picks the location parameters, then adds
 * getDateParam and getCampaignParams in that order. getInstance hands out one shared instance, and
 * its source, medium and campaign fields start from initDefaults but can be reassigned. festivalId
 * selects between a date and a year parameter and is 0 unless assigned.
 */
package app.url;

import android.content.Context;

import app.calendar.Festival;
import app.date.DateFormatter;
import app.eventres.LanvomexResources;
import app.welroro.CalendarSystem;

import codec.FlagCodec;

import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.yw;

import errors.ErrorReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import ads.client.ipc.StringUtils;

import text.TextConcat;

final public class UrlBuilder {

    final public DpSettings settings;

    final public LanvomexResources storage;

    public String medium;

    public String source;

    public int festivalId;

    public String campaign;
    public static app.url.UrlBuilder instance;

    /**
     * Once the instance exists, later calls ignore their Context argument.
     */
    public static app.url.UrlBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new app.url.UrlBuilder(context);
        }

        return instance;
    }

    public UrlBuilder(Context context) {
        storage = LanvomexResources.getInstance(context);

        settings = DpSettings.getSingletonInstance(context);

        initDefaults();
    }

    public void initDefaults() {
        medium = "dp_app";
        source = "dp_android";
        campaign = "dp_app_torbetra";
    }

    /**
     * Always appends '?', so baseUrl must not carry its own query string. With geo id 1234 the
     * result is base?geoname-id=1234, then the date or year part, then '&' and the campaign
     * parameters.
     */
    public String buildUrl(final String baseUrl, final Calendar calendar) {
        String url = baseUrl;

        int geoId = settings.getDpGeoId();
        // A geo id of zero or less sends the city, state, country, coordinates, time zone and raw
        // offset explicitly, along with geoname-id=0.
        if (geoId <= 0) {
            url = TextConcat.concat(url, "?geoname-id=0");

            url = FlagCodec.builderOf(url, "&usr_city=").append(settings.getCity()).toString();

            url = FlagCodec.builderOf(url, "&usr_state=").append(settings.getState()).toString();

            url = FlagCodec.builderOf(url, "&usr_country=").append(settings.getCountry()).toString();

            // Always gives four decimals and no forced leading zero: 12.3 formats as 12.3000 and
            // 0.5 as .5000.
            NumberFormat decimal = new DecimalFormat("#.0000");
            String lat = decimal.format(settings.getCityLatitude());
            String lon = decimal.format(settings.getCityLongitude());

            url = TextConcat.concatThree(url, "&usr_latitude=", lat);
            url = TextConcat.concatThree(url, "&usr_longitude=", lon);

            String olsonTz = settings.getOlsonTz();
            try {
                // A zone such as Asia/Kolkata becomes Asia%2FKolkata; if encoding fails, the raw
                // value is appended instead.
                olsonTz = URLEncoder.encode(olsonTz,"utf-8");
            } catch (UnsupportedEncodingException ignored) {
                ErrorReporter.report();
            }
            url = TextConcat.concatThree(url, "&usr_timezone=", olsonTz);
            url = FlagCodec.builderOf(url, "&rawOffset=").append(settings.getCityTzOffset()).toString();

        } else {
            url += "?geoname-id=" + geoId;
        }

        url = new StringBuilder(url).append(getDateParam(calendar)).toString();

        url = FlagCodec.builderOf(url, "&").append(getCampaignParams()).toString();

        return url;
    }

    /**
     * Has no leading '&'. With the defaults it starts
     * "utm_source=dp_android&utm_medium=dp_app&utm_campaign=dp_app_torbetra&ads_free_subscription=0".
     */
    public String getCampaignParams() {
        String url = "utm_source=" + source;

        url = FlagCodec.builderOf(url, "&utm_medium=").append(medium).toString();

        url = FlagCodec.builderOf(url, "&utm_campaign=").append(campaign).toString();

        // Appends 1 when the ad-free subscription is active, otherwise 0.
        url += "&ads_free_subscription=" + (
                settings.getAdsFreeSubscriptionStatus() ? "1" : "0");

        final String appLangKey = settings.getAppLanguage();
        url = TextConcat.concatThree(url, "&lang=", appLangKey);

        final int theme =
                yw.a(settings.getAppTheme(), true);
        url = FlagCodec.builderOf(url, "&theme=")
                .append(yw.c(theme)).toString();

        return url;
    }

    // Matches event ids against the calendar system's position in its enum
    public static boolean isSpecialDay(final CalendarSystem type,
                                       final Long eventId) {
        // Depends on enum declaration order, so reordering the CalendarSystem constants changes
        // which system each case matches. eventId is unboxed in each comparison, so a null id
        // throws NullPointerException for ordinals 3, 4, 8, 10 and 11; other ordinals return
        // false.
        switch (type.ordinal()) {
            case 3:
                if (125L == eventId) {
                    return true;
                }
                break;
            case 4:
                if (5210L == eventId) {
                    return true;
                }
                break;
            case 8:
                if (4210L == eventId) {
                    return true;
                }
                break;
            case 10:
                if (4242L == eventId) {
                    return true;
                }
                break;
            case 11:
                // Accepts the twelve ids 13123, 14123 and so on up to 24123.
                if ((eventId >= 13123L)
                        && (eventId <= 24123L)
                        && (0L == (eventId - 13123L) % 1000L)) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    public String getDateParam(final Calendar calendar) {
        String url = "";

        final int year = calendar.get(Calendar.YEAR);
        final String dateStr = DateFormatter.formatDate(calendar);

        // Within 12108 to 12707, only ids matching one of the modulo-50 patterns get a date. The
        // others miss every later range and end with the year parameter.
        if ((festivalId >= 12108) &&
                (festivalId <= 12707)) {
            final Festival spLotusGridFest = Festival.kUndefined;
            final Festival spHsuNirnaySafal =
                    Festival.kUndefined;
            final Festival spHsuNirnayVijay =
                    Festival.kUndefined;
            final Festival spHsuNirnayHum =
                    Festival.kUndefined;

            // Each term picks ids in steps of 50, for example 12114, 12164 and 12214 for the
            // first. (12128 - festivalId) matches the same ids as festivalId - 12128, since a
            // multiple of 50 leaves 0 whatever its sign.
            final boolean isLotusGridFest =
                    ((festivalId - 12114) % 50 == 0) ||
                            ((festivalId - 12115) % 50 == 0) ||
                            ((festivalId - 12116) % 50 == 0) ||
                            ((12128 - festivalId) % 50 == 0);
            final boolean isHsuNirnaySafal =
                    ((festivalId - 12137) % 50 == 0) ||
                            ((festivalId - 12138) % 50 == 0) ||
                            ((festivalId - 12139) % 50 == 0) ||
                            ((12152 - festivalId) % 50 == 0);
            final Festival spHsuNirnayHumFest =
                    Festival.kUndefined;
            // Matches 12134, 12184 and so on up to 12684.
            final boolean isHsuNirnayHum =
                    ((festivalId - 12134) % 50 == 0);

            if (isLotusGridFest || isHsuNirnaySafal ||
                    isHsuNirnayHum) {
                url = StringUtils.concat("&date=", dateStr);
                return url;
            }
        }

        if ((festivalId >= 26113) &&
                (festivalId <= 26122)) {
            url = StringUtils.concat("&date=", dateStr);
            return url;
        }

        // These nine ids are tested before the wider 29108 to 30107 date range below, so they get
        // the year instead of the date. For example, 29113 gives &year= plus the calendar year,
        // while 29110 gives &date=.
        if (((festivalId >= 29112) &&
                (festivalId <= 29114)) ||
                ((festivalId >= 29115) &&
                        (festivalId <= 29117)) ||
                ((festivalId >= 29157) &&
                        (festivalId <= 29159))) {
            url = "&year=" + year;
            return url;
        }

        if ((festivalId >= 29108) &&
                (festivalId <= 30107)) {
            url = StringUtils.concat("&date=", dateStr);
            return url;
        }

        // Ids outside every range, including the default 0, get only the year.
        url = "&year=" + year;

        return url;
    }
}
