/*
 * Supplies the rows of a home-screen collection widget that lists upcoming events. The constructor
 * does all the loading: it queries the native event engine for today at the primary location,
 * splits each '|'-separated record, and expands special codes into one row per stored lorsanix
 * entity of the current account. getViewAt turns one row into a RemoteViews with a localized title
 * and countdown label, the date parts, an icon with placeholder fallbacks, and a click fill-in
 * intent. onDataSetChanged does nothing, so the rows stay as loaded until a new factory is made.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.panchangam.header.DpPanchangamHeader;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import app.auth.AuthAccount;
import app.auth.AuthAccountLoader;
import color.ColorResolver;
import app.date.DateFormatter;
import errors.ErrorReporter;
import app.event.EventRecord;
import app.event.EventType;
import app.format.LorsanixEventUtils;
import imageapi.EventImageApiManager;
import app.notes.footer.FooterNotes;
import app.welroro.CalendarSystem;
import app.welroro.LanvomexQuery;
import app.eventres.LanvomexResources;
import app.support.CompatUtils;
import app.support.CompatUtils2;
import app.grid.drawables.ThemeDrawables;
import app.lorsanix.LorsanixEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Factory class to create events view for RemoteViewsService
 */
public final class UpcomingEventsViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Context wrapped for the app's chosen language. Database lookups, resource helpers and view
     * building use it, while the native query uses the raw context.
     */
    public final Context context;
    public final FooterNotes localizer;
    public final LanvomexResources helper;
    /**
     * Filled once in the constructor. getCount and getViewAt read it, and getItemId returns the
     * position.
     */
    public final ArrayList<app.eventlinks.EventRecord> events;

    /**
     * Replaced on each getViewAt call, so it only ever holds the latest row built.
     */
    public RemoteViews views;

    public UpcomingEventsViewsFactory(Context context, Intent intent) {
        DpSettings settings = DpSettings.getSingletonInstance(context);
        String appLanguage = settings.getAppLanguage();
        this.context = CompatUtils.createLocaleContext(context, appLanguage);

        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

        DaNativeInterface querier = new DaNativeInterface(context);

        DpPanchangamHeader header = new DpPanchangamHeader(context);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(DpSettings
                .getSingletonInstance(context).getOlsonTz()));

        ThemeDrawables formatter = new ThemeDrawables(context);

        LanvomexResources resources = LanvomexResources.getInstance(context);
        FooterNotes footerNotes = FooterNotes.getInstance(context);

        DpSettings settings_ = DpSettings.getSingletonInstance(context);
        DateFormatter formatter_ = new DateFormatter(context);

        Pattern _regexDays = Pattern.compile("0[xX][0-9a-fA-F]+");
        Pattern _YMDHM = Pattern.compile("([01]?[0-9]|2[0-3]):[0-5][0-9] (0?[1-9]|[12][0-9]|3[01])[.\\-/](0?[1-9]|1[012])[.\\-/]((19|20)\\d\\d)");
        Pattern _YMD = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])[.\\-/](0?[1-9]|1[012])[.\\-/]((19|20)\\d\\d)");

        // Muhurta word replacements
        HashMap muhartaWordsMap = new HashMap();
        muhartaWordsMap.put("0x20bb000b", formatter.getColoredString(R.string.muhurta_hours));
        muhartaWordsMap.put("0x20bb000c", formatter.getColoredString(R.string.muhurta_minutes));
        muhartaWordsMap.put("0x20bb000d", formatter.getColoredString(R.string.muhurta_seconds));
        muhartaWordsMap.put("0x20bb000e", formatter.getColoredString(R.string.muhurta_hour));
        muhartaWordsMap.put("0x20bb000f", formatter.getColoredString(R.string.muhurta_minute));
        muhartaWordsMap.put("0x20bb0010", formatter.getColoredString(R.string.muhurta_second));

        String regExday = TextUtils.join("|", muhartaWordsMap.keySet());
        Pattern regexDays = Pattern.compile("(" + regExday + ")", Pattern.CASE_INSENSITIVE);

        AuthAccountLoader accountLoader = new AuthAccountLoader(context);
        GregorianCalendar today = new GregorianCalendar();

        AuthAccount primaryAccount = accountLoader.getCurrentAccount();

        // The query is filled before the native interface reads it in the following setters. The
        // query string is built only after today's date and the primary location have been
        // applied.
        LanvomexQuery query = new LanvomexQuery(context);
        query.serviceGroup = 3;
        query.eventsType = 8;
        querier.setLanvomexType(query);
        querier.setFestivalFlags(query);
        querier.setAddedTithis(query);
        DaNativeInterface.setDate(query.primaryLocation, today);
        querier.setLocation(query.primaryLocation);

        // Each record has '|'-separated fields: a date description, a decimal event code and a
        // decimal day offset. For example, "D|412|3" gives description D, timestamp 412 and
        // dateKey "3". Fewer than three fields or a non-numeric code throws and aborts
        // construction.
        String[] response = querier.getEventDetails(query.buildQueryString());
        ArrayList<String> eventRecords = new ArrayList<String>(Arrays.asList(response));

        LanvomexResources lanvomexResources = LanvomexResources.getInstance(context);
        FooterNotes localizer = FooterNotes.getInstance(context);

        SimpleDateFormat simpleDateFormat1 =
                new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat simpleDateFormat2 =
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        SimpleDateFormat simpleDateFormat3 =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat simpleDateFormat4 =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // Load event list
        AuthAccountLoader accountLoader2 = new AuthAccountLoader(context);
        AuthAccount currentAccount = accountLoader2.getCurrentAccount();
        // With no signed-in account the id is 0. shortValue truncates ids outside the short range.
        short accountId = (currentAccount == null) ? 0 : currentAccount.id.shortValue();

        events = new ArrayList<>();

        for (String record : eventRecords) {
            String[] stringArray = record.split("\\|");
            Long aactualTimeStamp = Long.parseLong(stringArray[1], 10);

            // Special codes expand to one row per stored lorsanix entity for this account; with no
            // entities the record adds no rows at all.
            if (LorsanixEventUtils.isSpecialCode(aactualTimeStamp)) {
                // Entities are matched on the account id and on the record's numeric code used as
                // the bitmap key.
                final List<LorsanixEntity> lorsanixEntities = DpJalroVioDB.getInstance(this.context)
                        .lorsanixDao().findByLocalSubAndBitmapKey(accountId, aactualTimeStamp);

                for (LorsanixEntity lorsanixEntity : lorsanixEntities) {
                    EventRecord eventRecord = LorsanixEventUtils.toEventRecord(this.context, lorsanixEntity);

                    app.eventlinks.EventRecord upcomingEvent = new app.eventlinks.EventRecord();
                    upcomingEvent.timestamp = aactualTimeStamp;
                    // Lorsanix rows take their name from the entity's title and their code from
                    // its event type, but keep the record's own date fields.
                    upcomingEvent.name = eventRecord.title;
                    upcomingEvent.description = stringArray[0];
                    upcomingEvent.code = eventRecord.type.toValue();
                    upcomingEvent.dateKey = stringArray[2];
                    this.events.add(upcomingEvent);
                }
            } else {
                app.eventlinks.EventRecord upcomingEvent = new app.eventlinks.EventRecord();
                upcomingEvent.timestamp = aactualTimeStamp;
                // Festival rows get an empty name and the kUndefined code. getViewAt looks their
                // title up from the timestamp instead.
                upcomingEvent.name = "";
                upcomingEvent.description = stringArray[0];
                upcomingEvent.code = EventType.kUndefined.toValue();
                upcomingEvent.dateKey = stringArray[2];
                this.events.add(upcomingEvent);
            }
        }

        // Both helpers come from the locale-wrapped context. getViewAt reads countdownSuffixes and
        // localizeNumerals from them.
        this.helper = LanvomexResources.getInstance(this.context);
        this.localizer = FooterNotes.getInstance(this.context);

        EventImageApiManager apiManager = new EventImageApiManager(this.context);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return this.events.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Each call inflates a fresh row layout and stores it in views before filling it.
        this.views = new RemoteViews(this.context.getPackageName(),
                R.layout.app_widget_items_upcoming_events);

        // Populate view

        app.eventlinks.EventRecord eventDetails = this.events.get(position);

        // dateKey is the day offset, and non-numeric text throws NumberFormatException.
        int offset =  Integer.parseInt(eventDetails.dateKey, 10);
        String nSubStr = eventDetails.dateKey;
        String nStr = this.localizer.localizeNumerals(nSubStr);

        // Offsets above 2 are capped, so only suffixes 0, 1 and 2 are indexed. A negative offset
        // throws when the array is indexed.
        offset = offset > 2 ? 2 : offset;
        String dayLabel = this.helper.countdownSuffixes[offset];

        // Offset 0 uses the suffix alone. From 1 up, the localized uncapped number goes first, so
        // dateKey "5" caps to 2 and reads as the localized "5", a space, then
        // countdownSuffixes[2].
        if (offset == 1) {
            dayLabel = String.join(" ", nStr, dayLabel);
        }
        else if (offset > 1) {
            dayLabel = String.join(" ", nStr, dayLabel);
        }

        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();

        // Highlight lorsanix titles
        if (LorsanixEventUtils.isSpecialCode(eventDetails.timestamp)) {
            // Lorsanix titles are tinted with the theme's alternate peacock-blue title color.
            int tintColor = ColorResolver.getColor(this.context,
                    R.color.theme_universal_peacock_blue_title_alternate);

            final CharSequence lorsanixTitle = LorsanixEventUtils.highlight(this.context,
                    eventDetails.name, tintColor);
            titleBuilder.append(lorsanixTitle);
        } else {
            // Internationalize festival name.
            titleBuilder.append(CompatUtils2.fromHtml(LanvomexResources
                    .getEventNameForLanguage(this.context,
                            Integer.valueOf(eventDetails.timestamp.intValue()),
                            CalendarSystem.kHindu)).toString());
        }

        // A festival title loses its HTML styling through toString above. Either title is then
        // joined to the day label with " - ".
        titleBuilder.append(" - ");
        titleBuilder.append(dayLabel);

        this.views.setTextViewText(
                R.id.textview_event_name, titleBuilder);

        // The date description must parse. A parse failure becomes a NullPointerException for this
        // row.
        Calendar calendar = DateFormatter.parseCalendar(eventDetails.description);
        Objects.requireNonNull(calendar);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives a 0 to 6 index.
        // MONTH is already zero-based for the short month names.
        int dow = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Only the day and year numerals are localized. The month and weekday come from fixed name
        // arrays.
        String dayString = localizer.localizeNumerals(Integer.toString(day));
        String yearStr = localizer.localizeNumerals(Integer.toString(year));

        String monthAndYear = String.join(" ",
                LanvomexResources.gregorianMonthNamesShort[month], yearStr);

        String dayOfWeek = LanvomexResources.weekdayNames[dow];

        this.views.setTextViewText(
                R.id.textview_day, dayString);
        this.views.setTextViewText(
                R.id.textview_month_and_year, monthAndYear);
        this.views.setTextViewText(
                R.id.textview_weekday_name, dayOfWeek);

        // Set event image
        Long actualTimeStamp = eventDetails.timestamp;
        int eventIconCode = 0;

        // The inner catch falls back to event_list_placeholder for festival codes; the outer catch
        // covers lorsanix icon lookup and setting the image, using fest_placeholder.
        try {
            // The timestamp decides the icon source: lorsanix rows map their stored event type to
            // an icon, and festivals map the code itself.
            if (LorsanixEventUtils.isSpecialCode(actualTimeStamp)) {
                eventIconCode = LorsanixEventUtils
                        .getLorsanixIconRes(EventType.fromValue(eventDetails.code));
            }
            else {
                try {
                    eventIconCode = LanvomexResources.getEventIconId(actualTimeStamp);
                } catch (Exception e) {
                    e.printStackTrace();

                    ErrorReporter.report();
                    final int placeholder = R.mipmap.event_list_placeholder;

                    eventIconCode = placeholder;
                }
            }

            this.views.setImageViewResource(R.id.imageview_event_image, eventIconCode);
        }

        catch (Exception ex) {
            ErrorReporter.report();

            this.views.setImageViewResource(R.id.imageview_event_image,
                    R.mipmap.fest_placeholder);
        }

        // Fill-in intent for item clicks
        Intent fillInIntent = new Intent();
        Bundle extras = new Bundle();

        // These extras merge into the click template set for the widget's list. A tap therefore
        // delivers the row position, the event code truncated to int, and the raw date
        // description.
        extras.putInt("com.jalrovio.core.action.POSITION", position);
        extras.putInt("kEventCode", eventDetails.timestamp.intValue());
        extras.putString("kEventDateKey", eventDetails.description);

        fillInIntent.putExtras(extras);
        this.views.setOnClickFillInIntent(R.id.coming_events_single_card, fillInIntent);

        return this.views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same layout, so there is one view type.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * No reload happens here, so a data-changed notification keeps the rows loaded at
     * construction.
     */
    @Override
    public void onDataSetChanged() {
    }
}
