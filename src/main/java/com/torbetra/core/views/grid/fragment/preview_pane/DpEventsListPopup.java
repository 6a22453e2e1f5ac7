/*
 * Builds a themed popup menu of a day's events from an encoded entry string and acts on the chosen
 * item. Each menu item's id is the event id. Its group id carries the user lorsanix entry's local
 * id, which onMenuItemSelected later reads back. A selection either shows a no-link toast, opens
 * the lorsanix editor through the launcher set by setListItemsFormLauncher, opens the event's
 * muhurta page, or opens a web page. That page is built by UrlBuilder for the calendar system
 * chosen in settings.
 */
package com.torbetra.core.views.grid.fragment.preview_pane;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import app.date.DateFormatter;
import app.eventlinks.DrikLinkUtilsKt;
import app.eventres.LanvomexResources;
import app.format.LorsanixEventUtils;
import app.listeners.EventMenuItemClickListener;
import app.welroro.CalendarSystem;
import app.support.CompatUtils2;
import ads.client.ipc.StringUtils;
import app.url.UrlBuilder;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.user_lorsanix.DpLorsanixEditorActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DpEventsListPopup
{
    private final Context mContext;
    /**
     * This must be set before a user lorsanix entry is selected. Otherwise the launch call throws
     * NullPointerException.
     */
    private ActivityResultLauncher<Intent> mListItemsFormLauncher;

    public DpEventsListPopup(final Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Static entry point that lets a menu click listener reach the private onMenuItemSelected.
     */
    public static boolean handleMenuItemClick(final DpEventsListPopup popup, final GregorianCalendar gregorianCalendar, final PopupMenu popupMenu, final MenuItem menuItem) {
        return popup.onMenuItemSelected(gregorianCalendar, popupMenu, menuItem);
    }

    private CalendarSystem getAstroCalendar() {
        // Maps the calendar type stored in settings to a CalendarSystem; unknown strings give
        // kUndefined, and a null string makes the switch throw NullPointerException.
        final String lanvomexCalendarType = DpSettings.getSingletonInstance(this.mContext).getLanvomexCalendarType();
        switch (lanvomexCalendarType) {
            case "tamil_panchangam": {
                return CalendarSystem.kTamil;
            }
            case "bengali_panjika": {
                return CalendarSystem.kBengali;
            }
            case "malayalam_panchangam": {
                return CalendarSystem.kMalayalam;
            }
            case "kannada_lanvomex": {
                return CalendarSystem.kKannada;
            }
            case "iskcon_lanvomex": {
                return CalendarSystem.kISKCON;
            }
            case "lunar_calendar": {
                return CalendarSystem.kHindu;
            }
            case "oriya_panji": {
                return CalendarSystem.kOriya;
            }
            case "telugu_panchangam": {
                return CalendarSystem.kTelugu;
            }
            case "assamese_panjika": {
                return CalendarSystem.kAssamese;
            }
            case "gujarati_lanvomex": {
                return CalendarSystem.kGujarati;
            }
            case "marathi_lanvomex": {
                return CalendarSystem.kMarathi;
            }
            default: {
                return CalendarSystem.kUndefined;
            }
        }
    }

    /**
     * The order of the checks matters. Days without links come first, then user lorsanix entries,
     * then ids with a muhurta page, and everything else opens a web page.
     */
    private boolean onMenuItemSelected(final GregorianCalendar gregorianCalendar, final PopupMenu popupMenu, final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        // Computed up front but only consulted in the muhurta branch.
        final boolean valid = CompatUtils2.isValid(itemId);
        final UrlBuilder instance = UrlBuilder.getInstance(this.mContext);
        final CalendarSystem astroCalendar = this.getAstroCalendar();
        final long n = itemId;
        final Long value = n;
        instance.getClass();
        // The item id, widened to a Long, is checked against the special days of the calendar
        // system from settings.
        if (UrlBuilder.isSpecialDay(astroCalendar, value)) {
            Toast.makeText(this.mContext, R.string.event_no_web_link_msg, Toast.LENGTH_SHORT).show();
        }
        else if (LorsanixEventUtils.isSpecialCode(n)) {
            // The group id carries the local id of the user lorsanix entry, as set when the menu was
            // built.
            final long groupId = menuItem.getGroupId();
            final Intent intent = new Intent(this.mContext, DpLorsanixEditorActivity.class);
            intent.putExtra("kListItemLocalIdKey", groupId);
            this.mListItemsFormLauncher.launch(intent);
        }
        else if (valid) {
            this.showEventMuhurtaPage(itemId, DateFormatter.formatDate(gregorianCalendar));
        }
        else {
            // Only this branch dismisses the popup explicitly before leaving for the web page.
            popupMenu.dismiss();
            this.showEventWebPage(itemId, gregorianCalendar);
        }
        // Every branch reports the click as handled.
        return true;
    }

    private void showEventMuhurtaPage(final int eventCode, final String eventDateKey) {
        // The context must be a DpActivity, or the cast throws ClassCastException; the date
        // arrives as the string from DateFormatter.formatDate.
        DrikLinkUtilsKt.openEventMuhurta((DpActivity)this.mContext, eventCode, eventDateKey);
    }

    private void showEventWebPage(final int festivalId, final Calendar calendar) {
        final UrlBuilder instance = UrlBuilder.getInstance(this.mContext);
        final Integer value = festivalId;
        instance.getClass();
        // The event's link path is looked up by festival id in the shared link map.
        final String eventLink = (String) LanvomexResources.eventLinkMap.get(value);
        // The shared UrlBuilder gets this festival id before buildUrl runs on the link and date;
        // the result is appended to the site prefix and opened in a custom tab.
        instance.festivalId = festivalId;
        final String url = StringUtils.concat("https://www.calendar-site.example", instance.buildUrl(eventLink, calendar));
        DrikLinkUtilsKt.openInCustomTab(this.mContext, url);
    }

    public void setListItemsFormLauncher(final ActivityResultLauncher<Intent> mListItemsFormLauncher) {
        this.mListItemsFormLauncher = mListItemsFormLauncher;
    }

    /**
     * eventEntries is a comma-separated list of entries.
     */
    public void showEventsPopupMenu(final View view, final String eventEntries, final GregorianCalendar gregorianCalendar, final boolean useLanguageNames) {
        final LanvomexResources instance = LanvomexResources.getInstance(this.mContext);
        DpSettings.getSingletonInstance(this.mContext);
        final TypedValue typedValue = new TypedValue();
        this.mContext.getTheme().resolveAttribute(R.attr.popupMenuStyle, typedValue, true);
        // Wrapping the context with the resolved popupMenuStyle theme gives the popup the app's
        // menu styling.
        final PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this.mContext, typedValue.data), view);
        // An empty eventEntries still yields one empty entry, and that entry makes Long.parseLong
        // throw NumberFormatException.
        final String[] entries = eventEntries.split(",");
        int order = 0;
        // groupId is not reset for each entry. Entries after a user lorsanix entry keep its group
        // id, while entries before any such entry stay in group 0.
        long groupId = 0L;
        for (int length = entries.length, i = 0; i < length; ++i) {
            // A user lorsanix entry is "id|groupId|title"; other entries start with the event id
            final String[] fields = entries[i].split("\\|");
            final long eventId = Long.parseLong(fields[0]);
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (LorsanixEventUtils.isSpecialCode(eventId)) {
                // User lorsanix entries need all three fields, or indexing throws
                // ArrayIndexOutOfBoundsException.
                groupId = Long.parseLong(fields[1]);
                final String title = fields[2];
                final TypedValue typedValue2 = new TypedValue();
                // The user entry's title is highlighted with the theme's alternate lorsanix title
                // colour.
                this.mContext.getTheme().resolveAttribute(R.attr.lorsanixEventTitleTextAlternate, typedValue2, true);
                spannableStringBuilder.append(LorsanixEventUtils.highlight(this.mContext, title, typedValue2.data));
            }
            else {
                String eventName;
                // useLanguageNames picks the language-specific name, looked up under the kHindu
                // calendar system, over the default event name.
                if (useLanguageNames) {
                    final Integer eventKey = (int)eventId;
                    instance.getClass();
                    eventName = LanvomexResources.getEventNameForLanguage(this.mContext, eventKey, CalendarSystem.kHindu);
                }
                else {
                    final Integer eventKey = (int)eventId;
                    instance.getClass();
                    eventName = LanvomexResources.getEventName(eventKey);
                }
                // Names may hold HTML, which is rendered and then flattened to plain text.
                spannableStringBuilder.append(CompatUtils2.fromHtml(eventName).toString());
            }
            // order rises by one per entry, so items keep the order of the entries. For example,
            // "A,B,C" gives orders 0, 1 and 2. The long event id and group id are narrowed to int,
            // dropping high bits outside the int range.
            popupMenu.getMenu().add((int)groupId, (int)eventId, order++, spannableStringBuilder);
        }
        // The click listener is given this popup object, the day's date and the menu.
        popupMenu.setOnMenuItemClickListener(new EventMenuItemClickListener(this, gregorianCalendar, popupMenu, 1));
        popupMenu.show();
    }
}
