/*
 * Turns raw event lines of the form "id = data" into SparseArray maps of localized display text
 * for an Android calendar view. buildEventFields is the entry point: it decodes the element id,
 * looks up the element's name through buildStringResource, then dispatches on the id. It hands
 * single times to buildTimeSlot, time windows to buildRange and formatMuhurtaWindow, and indexed
 * names to buildIndexedItem or buildFromIntArray, both of which finish in appendRangeEnd. The
 * mutable fields calendar, useRangeSpan, keepRangeLabel, skipTimeSuffix and use24PlusFormat change
 * the output of most of these methods, so callers set them before formatting. Within a result map,
 * 114 holds formatted text, 116 an optional past-midnight tooltip, and 120 the value shown for the
 * element.
 */
package lanvomex;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import app.date.DateFormatter;
import app.grid.drawables.ThemeDrawables;
import app.obrelin.LanvomexElementNames;
import app.zalsarix.ElementValueResIds;
import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LanvomexEventFormatter {

    // Regular expressions.
    public final Pattern hexPattern;
    /**
     * Matches "H:mm d.m.yyyy" with '.', '-' or '/' as date separators and a 19xx or 20xx year;
     * buildTimeSlot uses it to detect a time followed by a date in 24-hour mode.
     */
    public final Pattern dateTimePattern;
    /**
     * Matches only the date part; buildRange uses it to find the dates at each end of a window.
     */
    public final Pattern datePattern;
    /**
     * Maps lowercase hex keys to resolved unit names; replaceMuhurtaKeys lowercases each match
     * before the lookup, so the keys must stay lowercase.
     */
    public final HashMap muhurtaNames;
    /**
     * Alternation of every key in muhurtaNames, matched case-insensitively, with the key in group
     * 1.
     */
    public final Pattern muhurtaPattern;
    public final LanvomexResources constants;
    public final FooterNotes textTranslator;
    public final ThemeDrawables stringResolver;
    public final Context context;
    public final DpSettings settings;
    /**
     * Used only to format the Julian date in buildEventFields.
     */
    public final DateFormatter julianHelper;
    /**
     * Fallback date for buildTimeSlot when a time carries no date; it is cloned there before the
     * day is advanced, so it is never changed here.
     */
    public GregorianCalendar calendar;
    /**
     * When true, Gregorian dates include the year and a time with a date goes through
     * formatDateTime instead of "time, date".
     */
    public boolean useRangeSpan;
    /**
     * When true, buildRange keeps the start date even if it equals the end date.
     */
    public boolean keepRangeLabel;
    /**
     * Set by each buildEventFields call before dispatch; case 817561662 and case 817561676 return
     * null data while it is 1001.
     */
    public Integer currentEventId;
    /**
     * When true, a time of 24 hours or more is not wrapped in parentheses; the tooltip under key
     * 116 is still produced.
     */
    public boolean skipTimeSuffix;

    /**
     * When true, buildTimeSlot returns the time unchanged apart from numeral localization, and the
     * 12-hour and 24-hour branches in buildEventFields are bypassed.
     */
    public boolean use24PlusFormat;

    /**
     * Resolves the shared singletons once and compiles all patterns, so a formatter is cheap to
     * reuse for many event lines. The calendar passed in is kept by reference, not copied.
     */
    public LanvomexEventFormatter(Context context, GregorianCalendar calendar) {
        this.context = context;
        this.calendar = calendar;
        this.stringResolver = new ThemeDrawables(context);
        this.constants = LanvomexResources.getInstance(context);
        this.textTranslator = FooterNotes.getInstance(context);
        this.settings = DpSettings.getSingletonInstance(context);
        this.julianHelper = new DateFormatter(context);
        this.useRangeSpan = false;
        this.currentEventId = 0;

        // Initialise regular expressions;
        // hex keys inside duration strings are replaced by the
        // localized names of their time units.
        String eventHexID_regex = "0[xX][0-9a-fA-F]+";
        // Hour is 0–23 with an optional leading zero and minutes are 00–59, followed by a single
        // space and a d.m.yyyy date.
        String h_reg = "([01]?[0-9]|2[0-3]):[0-5][0-9] "         // h:m
                + "(0?[1-9]|[12][0-9]|3[01])[.\\-/]"             // d.
                + "(0?[1-9]|1[012])[.\\-/]"                      // m
                + "((19|20)\\d\\d)";                              // yyyy
        String d_reg = "(0?[1-9]|[12][0-9]|3[01])[.\\-/]"        // d.
                + "(0?[1-9]|1[012])[.\\-/]"                      // m
                + "((19|20)\\d\\d)";                              // yyyy
        // Matches a whole "0x…" token; callers test matches() so that only a string made entirely
        // of one hex id is treated as a label.
        this.hexPattern = Pattern.compile(eventHexID_regex);
        this.dateTimePattern = Pattern.compile(h_reg);
        this.datePattern = Pattern.compile(d_reg);
        this.muhurtaNames = new HashMap();
        this.muhurtaNames.put("0x20bb000b",
                this.stringResolver.getColoredString(R.string.muhurta_hours));
        this.muhurtaNames.put("0x20bb000c",
                this.stringResolver.getColoredString(R.string.muhurta_minutes));
        this.muhurtaNames.put("0x20bb000d",
                this.stringResolver.getColoredString(R.string.muhurta_seconds));
        this.muhurtaNames.put("0x20bb000e",
                this.stringResolver.getColoredString(R.string.muhurta_hour));
        this.muhurtaNames.put("0x20bb000f",
                this.stringResolver.getColoredString(R.string.muhurta_minute));
        this.muhurtaNames.put("0x20bb0010",
                this.stringResolver.getColoredString(R.string.muhurta_second));
        // Built from the keys present at this point, so a key added to muhurtaNames later would
        // never be matched.
        this.muhurtaPattern = Pattern.compile("(" + TextUtils.join("|", this.muhurtaNames.keySet()) + ")",Pattern.CASE_INSENSITIVE);
        this.keepRangeLabel = false;
        this.skipTimeSuffix = false;
        this.use24PlusFormat = false;
    }

    /** Formats Gregorian date to [MMM dd, YYYY] format. */
    public final String formatGregorianDate(String date_str) {
        // Delimiters are not returned and runs of them collapse, so "05-03-yyyy" and "05/03/yyyy"
        // both give day, month and year tokens in that order.
        StringTokenizer st = new StringTokenizer(date_str, "-/:.", false);

        String d_str = st.nextToken();
        // The 1-based month becomes a 0-based index, so "03" selects gregorianMonthNamesShort[2];
        // a month outside 1..12 would index out of range.
        int m_idx = Integer.parseInt(st.nextToken(), 10) - 1;
        String y_str = st.nextToken();
        d_str = this.textTranslator.localizeNumerals(d_str);
        String m_str = this.constants.gregorianMonthNamesShort[m_idx];
        y_str = this.textTranslator.localizeNumerals(y_str);

        // Without useRangeSpan the year is dropped, for example "<Mar> 05" instead of "<Mar> 05,
        // yyyy".
        if (this.useRangeSpan) {
            return m_str + " " + d_str + ", " + y_str;
        } else {
            return m_str + " "+ d_str;
        }
    }

    /** Formats Shaka date into [MMM dd, YYYY] format. */
    public final String formatShakaDate(String date_str, boolean correctMonth) {
        StringBuilder sb = new StringBuilder();
        // Expects day, month and year in that order, separated by '-', ':', '/' or '.'.
        String[] toks = date_str.trim().split("[-:/.]");
        String d_str = toks[0];
        d_str = this.textTranslator.localizeNumerals(d_str);
        String y_str = toks[2];
        y_str = this.textTranslator.localizeNumerals(y_str);
        int m_idx = Integer.parseInt(toks[1], 10);
        // With correctMonth set, month 5 becomes 6 and month 12 wraps to 1, which then selects
        // lunarMonthNames[0].
        if (correctMonth) {
            // Move to the following month, wrapping 12 around to 1.
            m_idx = (12 == m_idx )? 1: m_idx + 1;
        }

        String msg = String.format(
                "%s %s, %s",
                this.constants.lunarMonthNames[m_idx - 1],
                d_str,
                y_str);
        // The Shaka era abbreviation is appended after a space to the "month day, year" text.
        return sb.append(msg)
                .append(" ")
                .append(this.context.getString(R.string.lanvomex_element_samvata_briefed_shaka))
                .toString();
    }

    /**
     * Formats one time value into a map with the display text under 114 and, in the default mode
     * only, a past-midnight tooltip under 116. Branches are taken in priority order:
     * use24PlusFormat, then the "24_hour" setting, then "12_hour", then a default that accepts
     * hours of 24 or more. Only tokens[0] is read, as the date parts for a time that has no date
     * of its own.
     */
    public final SparseArray buildTimeSlot(String time_str, String[]... tokens) {
        String new_time_str = null;
        SparseArray s = new SparseArray();

        // This path skips all parsing and never sets key 116.
        if (this.use24PlusFormat) {
            new_time_str = time_str;
            s.put(114,
                    this.textTranslator.localizeNumerals(new_time_str));
            return s;
        }

        String fmt = this.settings.getLanvomexTimeFormat();
        if (fmt.equalsIgnoreCase("24_hour")) {
            SparseArray s24 = new SparseArray();

            // find() rather than matches(), so any text containing "H:mm d.m.yyyy" is split on
            // single spaces into time and date.
            Matcher m_dateTime = this.dateTimePattern.matcher(time_str);
            if (m_dateTime.find()) {
                // `time_str` has time followed by date.
                String[] dateTime = time_str.split(" ");
                String time = this.textTranslator.localizeNumerals(dateTime[0]);
                String date = this.formatGregorianDate(dateTime[1]);
                if (this.useRangeSpan) {
                    time_str = this.formatDateTime(time, date);
                } else {
                    time_str = time + ", " + date;
                }
            } else {
                time_str = this.textTranslator.localizeNumerals(time_str);
            }
            s24.put(114, time_str);
            return s24;
        }
        else if (fmt.equalsIgnoreCase("12_hour")) {
            SparseArray s12 = new SparseArray();

            // Expects "time marker" or "time marker date"; with three tokens the date is the third
            // one, and any other count must still have a second token.
            String[] time_toks = time_str.split(" ");
            int toks_len = time_toks.length;
            String t_str = this.textTranslator.localizeNumerals(time_toks[0]);
            if (3 == toks_len) {
                // `time_str` has time followed by date.
                String date = this.formatGregorianDate(time_toks[2]);
                t_str += " " + time_toks[1];
                if (this.useRangeSpan) {
                    time_str = this.formatDateTime(t_str, date);
                } else {
                    time_str = t_str + ", " + date;
                }
            } else {
                time_str = t_str + " " + time_toks[1];
            }
            // Replaces the AM/PM marker tokens after the date has been joined, so a marker is
            // translated wherever it ended up.
            time_str = this.replaceAmPm(time_str);
            s12.put(114, time_str);

            return s12;
        }

        SparseArray s_default = new SparseArray();

        // Default mode: "H:mm date" uses its own date; a bare time takes its date from tokens[0]
        // or, failing that, from the calendar field.
        String[] time_el = time_str.split("\\s+");
        String[] date_el = null;
        String d_str;
        Calendar cal;
        boolean useDateTime = false;
        if (time_el.length >= 2) {
            // `time_str` has time followed by date.
            time_str = time_el[0];
            d_str = time_el[1];
            cal = DateFormatter.parseCalendar(d_str);
            useDateTime = true;
        } else {
            if (tokens.length > 0) {
                date_el = tokens[0];
            }
            if (null != date_el) {
                d_str = TextUtils.join("/", date_el);
                cal = DateFormatter.parseCalendar(d_str);
            } else {
                d_str = DateFormatter.formatDate(this.calendar);
                // Cloned so that advancing the day below for times past midnight does not move the
                // shared calendar.
                cal = (GregorianCalendar) this.calendar.clone();
            }
        }
        String local_time_str = this.textTranslator.localizeNumerals(time_str);
        String[] toks = time_str.split(":");
        // Only the hour is parsed; the minute text is kept as a string because it may carry a '+'.
        int hour = Integer.parseInt(toks[0], 10);

        String suffix = null;
        // For example "25:40" becomes "01" and "40", and the calendar moves one day forward,
        // rolling the month and year as needed, to give the date shown in the tooltip.
        if (hour >= 24) {
            // Time exceeds 24 hour marker.
            hour = hour - 24;
            String t_str = String.format(
                    Locale.US,
                    "%02d",
                    hour);
            String m_str = toks[1].replace("+", "");
            // Every branch above assigns cal, so this guards only against parseCalendar returning
            // null.
            Objects.requireNonNull(cal);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            int d = cal.get(Calendar.DAY_OF_MONTH);
            int m = cal.get(Calendar.MONTH);
            int y = cal.get(Calendar.YEAR);

            t_str = this.textTranslator.localizeNumerals(t_str);
            m_str = this.textTranslator.localizeNumerals(m_str);
            String d_ = Integer.toString(d);
            d_ = this.textTranslator.localizeNumerals(d_);
            // Calendar.MONTH is already 0-based, so it indexes gregorianMonthNamesShort directly.
            String mt_str = this.constants.gregorianMonthNamesShort[m];
            String y_str = Integer.toString(y);
            y_str = this.textTranslator.localizeNumerals(y_str);

            // Tooltip shows the time past midnight with the date
            // of the following day.
            String format = this.context.getString(R.string.event_24_plus_tooltip_format);
            // The tooltip format takes five arguments: hour, minute, month name, day and year, all
            // localized.
            suffix = String.format(
                    Locale.US,
                    format,
                    t_str,
                    m_str,
                    mt_str,
                    d_,
                    y_str);
            // The display text keeps the original hour (e.g. "25:40") and, unless skipTimeSuffix
            // is set, is wrapped as " (25:40)".
            if (!this.skipTimeSuffix) {
                local_time_str = " (" + local_time_str + ")";
            }
        }

        // Only a date taken from time_str itself is shown alongside the time; a date from tokens
        // or the calendar is used only for the tooltip.
        s_default.put(114, useDateTime
                ? this.formatDateTime(local_time_str, this.formatGregorianDate(d_str))
                : local_time_str);
        // Stays null unless the hour was 24 or more.
        s_default.put(116, suffix);

        return s_default;
    }

    /**
     * Replaces the two marker tokens wherever they occur with the localized AM and PM strings.
     */
    public final String replaceAmPm(String time) {
        return time.replace("0x10000001",
                this.context.getString(R.string.time_format_am))
            .replace("0x10000002",
                    this.context.getString(R.string.time_format_pm));
    }

    /**
     * Formats date-time to [<code>{time_str} on {date_str}</code>] format.
     */
    public final String formatDateTime(String time_str, String date_str) {
        // The format string fixes the order of the four arguments, so a translation can reorder
        // time, "on", date and the hours word.
        String format = this.context.getString(R.string.event_datetime_moment);
        String on_str = this.stringResolver.getColoredString(R.string.string_on);
        String hours_str = this.stringResolver.getColoredString(R.string.string_hours);
        return String.format(
                Locale.US,
                format,
                time_str,
                on_str,
                date_str,
                hours_str);
    }

    /**
     * Only ndays chooses between singular and plural; n_str is what is shown, so a caller may pass
     * "365.24" with 365 and get the plural form.
     */
    public final String formatDays(int ndays, String n_str) {
        StringBuilder sb = new StringBuilder();
        String days_str;

        n_str = this.textTranslator.localizeNumerals(n_str);
        sb.append(n_str)
                .append(" ");
        days_str = (1 == ndays)?
                this.context.getString(R.string.string_day):
                this.context.getString(R.string.string_days);
        return sb.append(days_str)
                .toString();
    }

    /** Defines `SparseArray` containing Lanvomex element data. */
    public final SparseArray buildLanvomexItem(Integer item_id, String[] name_list) {
        // item_id is 1-based, so name_list[item_id - 1] is its name.
        String this_el = name_list[item_id - 1];
        int nlist_len = name_list.length;
        // The next index wraps around the list: with 27 names, item 5 gives 6 and item 27 gives 27
        // % 27 + 1 = 1.
        Integer next_el_idx = Integer.valueOf(item_id % nlist_len + 1);
        String next_el = name_list[next_el_idx - 1];

        SparseArray s = new SparseArray();
        String id_str = Integer.toString(item_id);
        id_str = this.textTranslator.localizeNumerals(id_str);
        // Keys: 113 raw id, 115 localized id, 114 name, 118 next index, 117 next name; 116 starts
        // null and appendRangeEnd may fill it.
        s.put(113, item_id);
        s.put(115,
                id_str);
        s.put(114,
                this_el);
        s.put(118,
                next_el_idx);
        s.put(117,
                next_el);
        s.put(116, null);

        return s;
    }

    /** Formats string to [`{item} upto {time}`] format. */
    public final String formatUpto(String item, int flvid_upto, String time_str) {
        // flvid_upto is a resource id resolved through stringResolver, so callers can choose the
        // "upto", "from" or another connecting word.
        String upto_str = this.stringResolver.getColoredString(flvid_upto);
        String format = this.context.getString(R.string.event_moment_upto_format);
        return String.format(Locale.US, format, item, upto_str, time_str);
    }

    /** Formats string to [`{time} to {time}`] format. */
    public final String formatMuhurtaWindow(String start_time,
                                       String end_time,
                                       String upto_td) {
        String to_ = this.stringResolver.getColoredString(R.string.string_to);
        Configuration config = this.context.getResources().getConfiguration();
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean orientationLandscape = (2 == config.orientation );
        boolean isTablet = this.context.getResources().getBoolean(R.bool.isTablet);

        // Remaining time is appended only in portrait orientation
        // on non-tablet devices.
        if ((null != upto_td)
                && !orientationLandscape
                && !isTablet) {
            to_ = to_ + upto_td;
        }

        String res_str = this.context.getString(R.string.event_muhurta_window);
        return String.format(Locale.US, res_str, start_time, to_, end_time);
    }

    /** Defines string resources for elements as map. */
    public final SparseArray buildStringResource(Integer element_id) {
        SparseArray s = new SparseArray();
        int res_id;
        String el_name = "";

        // A result of 0 means no name resource is known, and the element name is then left as the
        // initial empty value.
        res_id = LanvomexElementNames.elementNames.get(element_id);
        if (res_id != 0) {
            el_name = this.context.getString(res_id);
        }
        // The same name goes under both 111 and 112.
        s.put(111, el_name);
        s.put(112, el_name);

        return s;
    }

    /** Returns name of string resource for element. */
    public final String decodeLabel(String hexID) {
        // Integer.decode accepts the "0x" prefix, so the hex ids used as labels resolve to the
        // same element table as decimal ids.
        Integer element_id = Integer.decode(hexID);

        return (String) this.buildStringResource(element_id).get(111);
    }

    /** Creates string resource-ID to text element map. */
    public final SparseArray buildEventFields(String event, Integer eventID) {
        // Must be set before the switch, since case 817561662 and case 817561676 read it.
        this.currentEventId = eventID;

        SparseArray s = new SparseArray();

        String elemID_str;
        Integer element_id;
        SparseArray element_res;
        String[] line_tokens;
        String data_text;

        // Only the text between the first and second '=' is used as data, so data containing '='
        // would be cut short.
        line_tokens = event.split("=");
        elemID_str = line_tokens[0].trim();
        // The left side may be decimal or "0x"-prefixed hex; the switch below compares the decoded
        // value.
        element_id = Integer.decode(elemID_str);
        element_res = this.buildStringResource(element_id);
        // A line without '=' keeps this empty map as its element data.
        SparseArray element_data = new SparseArray();

        // Element data follows the `=` sign.
        if (line_tokens.length > 1) {
            data_text = line_tokens[1].trim();
            element_data = new SparseArray();
            switch (element_id) {
                case 817561603:
                case 817561604:
                case 817561605:
                case 817561707: {
                    // Look-up name of samvatsara with its number.
                    String[] sam_names = this.constants.samvatsaraNames;
                    // Data is "number [year]"; a negative year is shifted into the 60-name cycle,
                    // so -3 becomes 57 and selects sam_names[56].
                    String[] measure_toks = data_text.split("\\s+");
                    String sam_str = this.textTranslator.localizeNumerals(measure_toks[0]);
                    if (measure_toks.length > 1) {
                        String yr_str = measure_toks[1];
                        if (null != yr_str) {
                            int yr = Integer.parseInt(yr_str.trim(), 10);
                            int samvt_num = (yr < 0)? yr + 60: yr;
                            sam_str = sam_str + " " + sam_names[samvt_num - 1];
                        }
                    }
                    // Key 115 keeps only the localized number, while 120 gets the number followed
                    // by the cycle name.
                    element_data.put(115,
                            this.textTranslator.localizeNumerals(measure_toks[0]));
                    element_data.put(120, sam_str);
                    break;
                }

                case 817561606:
                case 817561607:
                case 817561708:
                case 817561722:
                    element_data = buildIndexedItem(data_text, this.constants.lorsanixNames);
                    break;

                case 817561608:
                    element_data.put(120, this.decodeLabel(data_text));
                    element_data.put(113, Integer.decode(data_text));
                    break;

                case 817561609:
                case 817561610:
                case 817561611: {
                    String[] _segments = data_text.split(";");
                    // Only the first ';' segment is formatted; all segments are kept under 130 for
                    // later use.
                    element_data.put(120, (String) this.buildTimeSlot(_segments[0]).get(114));
                    element_data.put(130, _segments);
                    break;
                }

                case 817561612:
                case 817561702: {
                    String time_fmt = this.settings.getLanvomexTimeFormat();
                    String time_text;
                    // True only when use24PlusFormat is off and the setting is "12_hour"; the data
                    // must then be "time marker" with at least two tokens.
                    boolean is_greg = "12_hour".equalsIgnoreCase(
                                        this.use24PlusFormat
                                                ? "24_plus"
                                                : time_fmt);
                    if (is_greg) {
                        String[] day_str = data_text.split("\\s+");
                        time_text = this.replaceAmPm(
                                this.textTranslator.localizeNumerals(day_str[0]) + " " + day_str[1]);
                    } else {
                        time_text = this.textTranslator.localizeNumerals(data_text);
                    }
                    // Data is split on ';' only for key 130; time_text above is built from the
                    // whole data text.
                    String[] _segments = data_text.split(";");
                    element_data.put(120, time_text);
                    element_data.put(130, _segments);
                    break;
                }

                case 817561613:
                case 817561614: {
                    String p_kulA = null;
                    String[] _segments = data_text.split(";");
                    String mas_appr_met = _segments[0];
                    element_data = new SparseArray();
                    String met_nm;
                    Matcher muhurta = this.hexPattern.matcher(mas_appr_met);
                    // A first segment made only of a hex id becomes a decoded label with no
                    // tooltip; anything else is formatted as a time, and its past-midnight tooltip
                    // goes under 116.
                    if (muhurta.matches()) {
                        // Prepare for analysing `matchResult`.
                        muhurta.reset();
                        // String contains only a hex label ID.
                        met_nm = muhurta.find() ? this.decodeLabel(mas_appr_met) : null;
                    } else {
                        met_nm = (String) this.buildTimeSlot(mas_appr_met).get(114);
                        p_kulA = (String) this.buildTimeSlot(mas_appr_met).get(116);
                    }
                    element_data.put(120, met_nm);
                    element_data.put(116, p_kulA);
                    element_data.put(130, _segments);
                    break;
                }

                case 817561615:
                case 817561616:
                case 817561617:
                case 817561723:
                case 817561769:
                    element_data = buildIndexedItem(data_text, this.constants.nakshatraNames);
                    break;

                case 817561618:
                case 817561619:
                case 817561724:
                    element_data = buildIndexedItem(data_text, this.constants.yogaNames);
                    break;

                case 817561620:
                case 817561621:
                case 817561622:
                case 817561725:
                    element_data = buildIndexedItem(data_text, this.constants.karanaNames);
                    break;

                case 817561623:
                case 817561624:
                case 817561767:
                case 817561768:
                    element_data = buildIndexedItem(data_text, this.constants.zodiacNames);
                    break;

                case 817561625:
                case 817561626:
                case 817561627:
                case 817561628: {
                    String window_str = null;
                    boolean isLabel = false;
                    Matcher markers = this.hexPattern.matcher(data_text);
                    // A whole-string hex id is shown as its decoded label and skips time
                    // formatting.
                    if (markers.matches()) {
                        // Prepare for analysing `matchResult`.
                        markers.reset();
                        if (markers.find()) {
                            // String contains only a hex label ID.
                            window_str = this.decodeLabel(data_text);
                            isLabel = true;
                        }
                    }

                    if (!isLabel) {
                        String fmt = this.settings.getLanvomexTimeFormat();
                        if (this.use24PlusFormat) {
                            fmt = "24_plus";
                        }
                        // 24-hour and default data are "start token end", using tokens 0 and 2;
                        // 12-hour data is "start marker token end marker", using tokens 0, 1, 3
                        // and 4.
                        if ("24_hour".equalsIgnoreCase(fmt)) {
                            String[] day_str = data_text.split(" ");
                            window_str = this.formatMuhurtaWindow(
                                    this.textTranslator.localizeNumerals(day_str[0]),
                                    this.textTranslator.localizeNumerals(day_str[2]),
                                    null);
                        } else if ("12_hour".equalsIgnoreCase(fmt)) {
                            String[] day_str = data_text.split(" ");
                            String t1 = this.textTranslator.localizeNumerals(day_str[0]);
                            String t2 = this.textTranslator.localizeNumerals(day_str[3]);
                            window_str = this.replaceAmPm(this.formatMuhurtaWindow(
                                    t1 + " " + day_str[1],
                                    t2 + " " + day_str[4],
                                    null));
                        } else {
                            String[] day_str = data_text.split(" ");
                            window_str = this.formatMuhurtaWindow(
                                    this.textTranslator.localizeNumerals(day_str[0]),
                                    this.textTranslator.localizeNumerals(day_str[2]),
                                    null);
                        }
                    }
                    element_data.put(120, window_str);
                    break;
                }

                case 817561629:
                case 817561630:
                case 817561631:
                case 817561667:
                case 817561668:
                case 817561669:
                case 817561670:
                case 817561677:
                case 817561678:
                case 817561679:
                case 817561680:
                case 817561681:
                case 817561682:
                case 817561683:
                case 817561684:
                case 817561685:
                case 817561686:
                case 817561687:
                case 817561696:
                case 817561697:
                case 817561698:
                case 817561699:
                case 817561700:
                case 817561701:
                case 817561705:
                case 817561755:
                case 817561756:
                case 817561757: {
                    // buildRange gives the window text under 114 and the start and end tooltips
                    // under 401 and 402, which are copied to the same keys here.
                    String range_str = (String) this.buildRange(data_text).get(114);
                    String start_inf = (String) this.buildRange(data_text).get(401);
                    String end_inf = (String) this.buildRange(data_text).get(402);
                    element_data.put(120, range_str);
                    element_data.put(401, start_inf);
                    element_data.put(402, end_inf);
                    break;
                }

                case 817561638:
                case 817561639: {
                    // Lunar month name, flagged when a label follows
                    // the month number.
                    String[] lm_names = this.constants.lunarMonthNames;
                    element_data = new SparseArray();
                    String[] lm_toks = data_text.split("\\s+");
                    // Data is "month [label]"; a month of 5 selects lm_names[4], and any second
                    // token is decoded as a label, appended in parentheses and flagged true under
                    // 121.
                    int lm_num = Integer.parseInt(lm_toks[0].trim(), 10);
                    String lm_name = lm_names[lm_num - 1];
                    element_data.put(121, Boolean.FALSE);
                    if (lm_toks.length > 1) {
                        String is_leap = lm_toks[1];
                        if (null != is_leap) {
                            is_leap = is_leap.trim();
                            lm_name = lm_name + " (" + this.decodeLabel(is_leap) + ")";
                            element_data.put(121, Boolean.TRUE);
                        }
                    }
                    element_data.put(120, lm_name);
                    element_data.put(113, lm_num);
                    break;
                }

                case 817561640:
                case 817561641:
                case 817561642:
                case 817561643:
                case 817561689:
                    // The parsed number is used directly as the index into rituNames and is also
                    // stored under 113.
                    element_data.put(120,
                            this.constants.rituNames[Integer.parseInt(data_text, 10)]);
                    element_data.put(113, Integer.parseInt(data_text, 10));
                    break;

                case 817561644:
                    element_data = buildIndexedItem(data_text, this.constants.homahutiNames);
                    break;

                case 817561645:
                    element_data = buildIndexedItem(data_text, this.constants.agnivasaNames);
                    break;

                case 817561646:
                    element_data = buildIndexedItem(data_text, this.constants.bhadravasaNames);
                    break;

                case 817561648:
                    element_data = buildIndexedItem(data_text, this.constants.anandadiYogaNames);
                    break;

                case 817561649:
                    element_data = buildIndexedItem(data_text, this.constants.tamilYogaNames);
                    break;

                case 817561662:
                case 817561676:
                    element_data.put(120,
                            1001 == this.currentEventId.intValue() ? null : data_text);
                    break;

                case 817561665:
                case 817561666:
                    // Localizes the numeric tokens and swaps unit keys for their names.
                    element_data.put(120, this.replaceMuhurtaKeys(data_text));
                    break;

                case 817561671:
                    // Weekday numbers are 1-based, so 1 selects weekdayLocalNames[0].
                    element_data.put(120,
                            this.constants.weekdayLocalNames[Integer.parseInt(data_text, 10) - 1]);
                    element_data.put(113, Integer.parseInt(data_text, 10));
                    break;

                case 817561672:
                case 817561754: {
                    // Last token holds the element number, first one
                    // the day number and an optional middle one the
                    // end time.
                    String[] nak_name = this.constants.nakshatraNames;
                    // For example "3;18:20;12" gives nakshatra 12, day 3 and end time "18:20",
                    // while "3;12" has no end time.
                    String[] nrzt_tokens = data_text.split(";");
                    int nrzt_len = nrzt_tokens.length;
                    element_data = this.buildLanvomexItem(
                            Integer.parseInt(nrzt_tokens[nrzt_len - 1].trim(), 10), nak_name);

                    // buildLanvomexItem always leaves 116 null, so this picks the name from 114.
                    String item_str = (null != element_data.get(116))
                            ? (String) element_data.get(116)
                            : (String) element_data.get(114);
                    String day_id = nrzt_tokens[0];
                    element_data.put(115, this.textTranslator.localizeNumerals(day_id));
                    element_data.put(113, Integer.parseInt(day_id, 10));
                    element_data.put(120, item_str);

                    // Any token count other than two reads the middle token as an end time, and
                    // 120 becomes "name upto time".
                    if (2 != nrzt_len) {
                        String end_str = nrzt_tokens[1].trim();
                        String end_time = (String) this.buildTimeSlot(end_str).get(114);
                        String end_inf = (String) this.buildTimeSlot(end_str).get(116);
                        element_data.put(119, end_time);
                        element_data.put(116, end_inf);
                        element_data.put(120,
                                this.formatUpto(item_str, R.string.string_upto, end_time));
                    }
                    break;
                }

                case 817561690:
                case 817561691:
                case 817561692:
                case 817561693:
                    element_data = buildIndexedItem(data_text, this.constants.dishaNames);
                    break;

                case 817561703:
                case 817561704:
                    // Key 122 is set true here and in cases 817561726 and 817561727, with the data
                    // passed through as is.
                    element_data.put(122, Boolean.TRUE);
                    element_data.put(120, data_text);
                    break;

                case 817561711: {
                    float tropY = Float.parseFloat(data_text);
                    // The float keeps the fraction for display while the truncated int picks
                    // singular or plural, so "365.24" gives 365 days.
                    int ltY = (int) (Double.parseDouble(data_text));
                    element_data.put(120, this.formatDays(ltY, Float.toString(tropY)));
                    element_data.put(113, ltY);
                    break;
                }

                case 817561712:
                case 817561715: {
                    int nDays = Integer.parseInt(data_text, 10);
                    element_data.put(120,
                            this.formatDays(nDays, data_text));
                    element_data.put(113, nDays);
                    break;
                }

                case 817561713: {
                    // The split skips a separator that directly follows another one, so in
                    // "12/03/-44" the '-' stays with the year and the third token "-44" marks BCE.
                    boolean BCE = data_text.split("(?<![-:/.])[-:/.]")[2].startsWith("-");
                    HashMap options = new HashMap();
                    options.put("avoid-weekday", Boolean.TRUE);
                    String date_str = this.julianHelper.formatDateWithOptions(data_text, options);
                    String era_str = BCE
                            ? this.context.getString(R.string.string_julian_epoch_suffix_bce)
                            : this.context.getString(R.string.string_julian_epoch_suffix_ce);
                    element_data.put(120, date_str + " " + era_str);
                    break;
                }

                case 817561714: {
                    int nYrs = Integer.parseInt(data_text, 10);
                    // Exactly 1 takes the singular word and every other count, including 0, takes
                    // the plural.
                    String yr_str = (1 == nYrs)
                            ? this.context.getString(R.string.string_year)
                            : this.context.getString(R.string.string_years);
                    element_data.put(120,
                            this.textTranslator.localizeNumerals(data_text) + " " + yr_str);
                    element_data.put(113, nYrs);
                    break;
                }

                case 817561716:
                    element_data.put(120,
                            this.formatShakaDate(data_text, false));
                    break;

                case 817561717:
                    element_data.put(120,
                            this.formatShakaDate(data_text, true));
                    break;

                case 817561726: {
                    String[] data_tokens = data_text.split(";");
                    // Only the first ';' token is formatted as a time, while key 130 keeps all of
                    // them.
                    String time_text = (String) this.buildTimeSlot(data_tokens[0]).get(114);
                    element_data.put(122, Boolean.TRUE);
                    element_data.put(120, time_text);
                    element_data.put(130, data_tokens);
                    break;
                }

                case 817561727: {
                    String[] data_tokens = data_text.split(";");
                    element_data.put(122, Boolean.TRUE);
                    // The display text is left empty and only the raw tokens under 130 are kept.
                    element_data.put(120, "");
                    element_data.put(130, data_tokens);
                    break;
                }

                case 817561728:
                    // These cases map a decoded id to a resource through a SparseIntArray table
                    // instead of a string array.
                    element_data = buildFromIntArray(data_text, ElementValueResIds.shivavasaResIds);
                    break;

                case 817561736:
                    element_data = buildFromIntArray(data_text, ElementValueResIds.jeevanamaResIds);
                    break;

                case 817561741:
                    element_data = buildFromIntArray(data_text, ElementValueResIds.netramaResIds);
                    break;

                case 817561758:
                    element_data = buildFromIntArray(data_text, ElementValueResIds.kumbhaChakraResIds);
                    break;

                case 817561771:
                    element_data = buildFromIntArray(data_text, ElementValueResIds.baanaResIds);
                    break;

                default:
                    // Any unlisted id shows its data with localized numerals.
                    element_data.put(120, this.textTranslator.localizeNumerals(data_text));
                    break;
            }
        }

        // The outer map keeps the id, the name map, the data map and the original line under 108,
        // 109, 110 and 131.
        s.put(108, element_id);
        s.put(109, element_res);
        s.put(110, element_data);
        s.put(131, event);

        return s;
    }

    /**
     * Construct a time window with start and expiry time.
     *
     * @param data_text string containing window specification
     */
    public final SparseArray buildRange(String data_text, String[]... tokens) {
        SparseArray s = new SparseArray();

        Matcher muhurta = this.hexPattern.matcher(data_text);
        // A data string that is only a hex id returns just the decoded label, with no 401 or 402
        // entries.
        if (muhurta.matches()) {
            // Prepare for analysing `matchResult`.
            muhurta.reset();
            if (muhurta.find()) {
                // String contains only a hex label ID.
                s.put(114, this.decodeLabel(data_text));
                return s;
            }
        }

        // The text must contain the separator token, otherwise toks[1] does not exist.
        String[] toks = data_text.split("0x20bb0011");
        String t_str = toks[0].trim();
        String end_str = toks[1].trim();

        // Look for `dd/mm/yyyy` substrings in both ends.
        ArrayList t_dates = new ArrayList();
        ArrayList end_dates = new ArrayList();
        Matcher mdate = this.datePattern.matcher(t_str);
        while (mdate.find()) {
            t_dates.add(mdate.group());
        }
        mdate = this.datePattern.matcher(end_str);
        while (mdate.find()) {
            end_dates.add(mdate.group());
        }

        // For example "06:10 12/4/yyyy <sep> 07:00 12/4/yyyy" drops the start date, so the window
        // reads as a start time and a dated end; keepRangeLabel keeps both dates.
        if (!this.keepRangeLabel && (!t_dates.isEmpty())
                && !end_dates.isEmpty()) {
            // Drop the start date when both ends share it.
            String t_date = (String) t_dates.get(0);
            if (t_date.equalsIgnoreCase((String) end_dates.get(0))) {
                t_str = t_str.replace(t_date, " ")
                        .trim();
            }
        }
        String t_str_fmt = (String) this.buildTimeSlot(t_str, tokens).get(114);
        String t_str_inf = (String) this.buildTimeSlot(t_str, tokens).get(116);
        String end_str_fmt;
        String end_str_inf;
        // An end made only of a hex id is a label, such as a named end point, and has no tooltip.
        if (this.hexPattern.matcher(end_str).matches()) {
            // End is given as a hex label ID.
            end_str_fmt = this.decodeLabel(end_str);
            end_str_inf = null;
        } else {
            end_str_fmt = (String) this.buildTimeSlot(end_str, tokens).get(114);
            end_str_inf = (String) this.buildTimeSlot(end_str, tokens).get(116);
        }

        // Passing "" means the "to" word gets nothing appended, whatever the orientation.
        s.put(114, this.formatMuhurtaWindow(t_str_fmt, end_str_fmt, ""));
        s.put(401, t_str_inf);
        s.put(402, end_str_inf);

        return s;
    }

    /**
     * Localizes the numerals in tokens 0, 2 and 4, which the layout treats as numbers, then
     * replaces every unit key with its name from muhurtaNames. Joining on single spaces also
     * collapses runs of whitespace.
     */
    public final String replaceMuhurtaKeys(String data_text) {
        String[] htok = data_text.split("\\s+");
        htok[0] = this.textTranslator.localizeNumerals(htok[0]);
        if (htok.length > 2) {
            htok[2] = this.textTranslator.localizeNumerals(htok[2]);
        }
        if (htok.length > 4) {
            htok[4] = this.textTranslator.localizeNumerals(htok[4]);
        }
        data_text = TextUtils.join(" ", htok);

        Matcher muhurta = this.muhurtaPattern.matcher(data_text);
        StringBuffer sb = new StringBuffer();
        while (muhurta.find()) {
            // Matching ignores case, so the key is lowercased to fit the keys of muhurtaNames.
            String key = Objects.requireNonNull(muhurta.group(1)).toLowerCase();
            String muhurtaName = (String) Objects.requireNonNull(this.muhurtaNames.get(key));
            muhurta.appendReplacement(sb, muhurtaName);
        }
        muhurta.appendTail(sb);

        return sb.toString();
    }

    /**
     * Reads optional trailing ';' tokens after an element value and rewrites s in place. A second
     * token other than "-1" is the end: a window becomes "from …", a hex label removes the
     * next-element keys, and a time becomes "upto …". A three-token list then stores its third
     * token raw under 123 and localized under 124.
     */
    public final void appendRangeEnd(String[] ptok, SparseArray s) {
        int nv_toks = ptok.length;

        // Second token, if present, marks the end of the element.
        if (nv_toks >= 2 && !ptok[1].trim().equals("-1")) {
            String end = ptok[1].trim();
            String[] alt_toks = end.split("\\s+");
            nv_toks = alt_toks.length;
            String end_str;
            String inf;
            int stringID;
            // A multi-token end containing the separator token is a full window, formatted by
            // buildRange.
            if (nv_toks > 2 && end.contains("0x20bb0011")) {
                // Element string represents a time span.
                end_str = (String) this.buildRange(end).get(114);
                inf = (String) this.buildRange(end).get(401);
                // Only the "en" language uses the "from" word; every other language uses dp_dummy.
                stringID = !this.settings.getAppLanguage().equalsIgnoreCase("en")
                        ? R.string.dp_dummy
                        : R.string.string_from;
            } else {
                Matcher muhurta = this.hexPattern.matcher(end);
                if (muhurta.matches()) {
                    // Prepare for analysing `matchResult`.
                    muhurta.reset();
                    if (muhurta.find()) {
                        // End is given as a hex label ID.
                        end_str = this.decodeLabel(end);
                        // A labelled end drops the next-element keys 118 and 117 set by
                        // buildLanvomexItem.
                        s.remove(118);
                        s.remove(117);
                        inf = null;
                    } else {
                        inf = null;
                        end_str = null;
                    }
                } else {
                    end_str = (String) this.buildTimeSlot(end).get(114);
                    inf = (String) this.buildTimeSlot(end).get(116);
                }
                // Both the label and the plain-time ends are joined with the "upto" word.
                stringID = R.string.string_upto;
            }

            // Wraps the current value under 120, keeping the bare end under 119 and its tooltip
            // under 116.
            String feti = this.formatUpto((String) s.get(120), stringID, end_str);
            s.put(119, end_str);
            s.put(120, feti);
            s.put(116, inf);
            // From here the length and tokens of the end string are used, so the third-token check
            // below reads the end's own third word.
            ptok = alt_toks;
        }

        // Reached with the original list when it has exactly three ';' tokens and the second is
        // "-1", or with a three-word end.
        if (3 == nv_toks) {
            String neTime = ptok[2];
            neTime = this.textTranslator.localizeNumerals(neTime);
            s.put(123, ptok[2]);
            s.put(124, neTime);
        }
    }

    /**
     * Data is "index[;end[;extra]]": for example "5;18:20" gives constants[4] under 120, the next
     * name under 117, and "name upto 18:20" after appendRangeEnd.
     */
    public final SparseArray buildIndexedItem(String data_text, String[] constants) {
        String[] nv_toks = data_text.split(";");
        SparseArray s = this.buildLanvomexItem(Integer.parseInt(nv_toks[0].trim(), 10),
                constants);
        s.put(130, nv_toks);
        // buildLanvomexItem always sets 116 to null, so 120 starts as the plain name from 114.
        data_text = null == s.get(116)
                ? (String) s.get(114)
                : (String) s.get(116);
        s.put(120, data_text);
        this.appendRangeEnd(nv_toks, s);
        return s;
    }

    /**
     * The first ';' token is decoded (decimal or "0x" hex) and looked up in the SparseIntArray; a
     * key missing from the table gives 0, so every id used must be present. The rest of the tokens
     * go through appendRangeEnd just as in buildIndexedItem.
     */
    public final SparseArray buildFromIntArray(String data_text,
                                          SparseIntArray constataRes) {
        SparseArray elementRes = new SparseArray();
        String data_value;

        String[] nv_toks = data_text.split(";");
        int element_id = Integer.decode(nv_toks[0]);
        int res_id;
        res_id = constataRes.get(element_id);
        data_value = this.context.getString(res_id);

        elementRes.put(130, nv_toks);
        elementRes.put(113, element_id);
        elementRes.put(120, data_value);
        this.appendRangeEnd(nv_toks, elementRes);
        return elementRes;
    }
}
