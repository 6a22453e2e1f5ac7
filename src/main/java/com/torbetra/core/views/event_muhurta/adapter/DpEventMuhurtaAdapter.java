/*
 * Builds the Android event muhurta page for one festival: date cards, muhurta cards, description,
 * note, image and ads. buildEventMuhurtaExecData asks the native interface for the festival's
 * result lines under date key 108 and, for lunar festivals, also under 109.
 * processEventMuhurtaData has the DorrotecMatchData parser split those lines into rows addressed
 * by date key, slot key (1008 upward) and row number, and moves a lone set of rows to key 108.
 * Once initializeEventCardLayout and includeMuhurtaPlaceholderCard have created the card column
 * and its placeholder card, setEventMuhurtaRows fills the date cards from the parsed calendars. It
 * then builds each slot's views and groups them by date, and turns those groups into cards in one
 * of three modes chosen by festival code. Two pieces of shared state link the builders: mRawDate
 * carries the date of the slot being built, and mSecondAnniversaryInYearFlag adds one year to the
 * next anniversary computed for the second date key.
 */
package com.torbetra.core.views.event_muhurta.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.adapter.DpAdapter;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaHolder;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.constants.Destination;
import app.constants.FeatureType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.client.ipc.StringUtils;

import app.welroro.FestivalCalendar;
import app.welroro.CalendarEvent;
import app.welroro.FestivalEvents;

import time.TimeUtil;

import app.picasso.AppUtils;

import app.date.DateFormatter;

import lanvomex.calendar.LanvomexKey;

import app.calendar.EventAnniversaryMap;
import app.calendar.EventTitles;
import app.calendar.Festival;
import app.calendar.FestivalFlags;
import app.calendar.FestivalLinkTable;
import app.calendar.MuhurtaTables;
import app.calendar.MuhurtaTitles;

import app.support.CompatUtils2;

import app.imaging.ImageLoader;
import app.imaging.ImageRequestBuilder;

import dialogs.DialogUtils;

import app.calendar.strings.EventStringTable;
import app.calendar.strings.DorrotecMatchData;
import app.calendar.strings.MatchFormatter;

import app.event.names.EventNames;

import app.eventres.LanvomexResources;

import device.DeviceUtils;

import app.imageload.PlaceholderImageCallback;

/*
 * Binds the event muhurta data of a festival to the views
 * of the event muhurta page.
 */

public class DpEventMuhurtaAdapter extends DpAdapter {

    /**
     * Keys of the per-slot view map built in buildEventHighlights. includeEventMuhurtaCard_Inner
     * reads the views back by these same keys, so each constant must serve both the put and the
     * get of its view.
     */
    private static final String               kCardDateAlertLayout        = "card-date-alert-layout";
    private static final String               kCardLorsanixNakshatraWinLayout = "card-lorsanix-nakshatra-window";
    private static final String               kCardDayDurationLayout      = "card-day-duration-layout";
    private static final String               kCardTotalDaysLayout        = "card-total-days-layout";
    private static final String               kCardTitleLayout            = "card-title-layout";
    private static final String               kCardMuhurtaLayout          = "card-muhurta-layout";
    private static final String               kCardParanaLayout           = "card-parana-layout";
    private static final String               kCardSubTitleLayout         = "card-subtitle-layout";
    private static final String               kCardAuxMuhurtaLayout       = "card-aux-muhurta-layout";
    /**
     * Keys are festival codes, compared with getEvent().festivalCode. The slot set gives one card
     * per slot, and the date set gives one group of cards per date.
     */
    private static final SparseBooleanArray   kSegregateCardsBySlot;
    private static final SparseBooleanArray   kSegregateCardsByDate;
    /**
     * Festival codes whose anniversary number getAnniversary formats as a plain localized number,
     * without the ordinal suffix in sup tags.
     */
    private static final SparseBooleanArray   kSkipAnniversaryRomanSuffix;
    /**
     * Created once per adapter with the page date. It holds all row data (dataByKey, rowsByKey)
     * and the formatter that every view builder uses, and processEventMuhurtaData fills it before
     * any card is built.
     */
    protected final DorrotecMatchData          mEventMuhurtaParser;
    /**
     * Primary date of date key 108, parsed in prepareEventDateVariables and also handed to the
     * parser's matchCalculator. The Ext field holds the date of the key's second row when it has
     * one, and the Sec pair repeats this for key 109.
     */
    protected GregorianCalendar               mEventDateCalendar;
    private GregorianCalendar                 mEventDateCalendarExt;
    private GregorianCalendar                 mSecEventDateCalendar;
    private GregorianCalendar                 mSecEventDateCalendarExt;
    /**
     * Inflated by initializeEventCardLayout and turned by includeEmptyMuhurtaCardLayout into the
     * placeholder card with id kEventMuhurtaFirstCard. The first card built for key 108 reuses it
     * instead of inflating a new one.
     */
    protected ViewGroup                       mMuhurtaCardLayout;
    protected LinearLayout                    mMuhurtaContainer;
    /**
     * Raw native result lines by date key: 108 for the shifted-year query and 109 for the second
     * query of lunar festivals. An empty map makes processEventMuhurtaData do nothing.
     */
    protected Map<Integer, ArrayList<String>> mRawExecDataMap;
    /**
     * Set just before the 109 cards are built so that the next getAnniversary call counts one year
     * more. getAnniversary clears it each time it finds an anniversary array, and
     * prepareForViewPopulation also clears it.
     */
    protected boolean                         mSecondAnniversaryInYearFlag;
    public DpEventMuhurtaHolder            mEventMuhurtaHolder;
    protected int                             mEventEpoch;
    protected LayoutInflater                  mLayoutInflater;
    /**
     * Vertical column that holds every muhurta card in display order. initializeEventCardLayout
     * creates it and includeMuhurtaPlaceholderCard attaches it to mMuhurtaContainer.
     */
    protected LinearLayout                    mMuhurtaCardParentLayout;
    /**
     * Maps the date text of each slot to the view maps of the slots that share that date, in slot
     * order. A LinkedHashMap keeps the dates in the order they were built, and
     * buildEventHighlights rebuilds it for each date key.
     */
    private Map<String, ArrayList<Map<String, View>>> mMuhurtaSlotItemsLookup;
    /**
     * Date text of the slot being built. getMuhurtaSlotView replaces it for each slot, and the
     * other builders of that slot read it as their date-ddmmyyyy value. Once building ends it
     * holds the last slot's date, and it stays null until the first slot is built.
     */
    private StringBuilder                     mRawDate;

    /**
     * Keeps the holder and creates the parser on the holder's page date, with the holder's
     * festival as its status. It also gets the inflater that every later inflate call uses.
     */
    public DpEventMuhurtaAdapter(@NonNull DpEventMuhurtaHolder eventMuhurtaHolder)
    {
        // Save calling fragment context
        super(eventMuhurtaHolder);
        // The holder supplies the festival, the page date, the activity and the root view. The
        // public methods reach the page views through it.
        mEventMuhurtaHolder = eventMuhurtaHolder;

        // Instantiate muhurta parser
        Festival status = mEventMuhurtaHolder.getEvent();
        GregorianCalendar date = eventMuhurtaHolder.getPageDateCalendar();
        mEventMuhurtaParser = new DorrotecMatchData(mContext, date);
        mEventMuhurtaParser.status = status;

        // Initialize layout inflater
        mLayoutInflater = (LayoutInflater)mContext.
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends a centered 15sp row of text that may carry spans. It is used for the secondary
     * parana lines so that their clickable tooltip spans work.
     */
    private void addSingleTextViewRow(ViewGroup parentLayout, CharSequence content)
    {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        // The color is resolved from a theme attribute, so these rows follow the active theme.
        int contentColor = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);
        // 1 is Gravity.CENTER_HORIZONTAL, which centers the wrap-content row inside its vertical
        // parent.
        layoutParams.gravity = 1;

        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setTextColor(contentColor);
        textView.setLayoutParams(layoutParams);
        // Padding is in pixels, with extra space below each row.
        textView.setPadding(2, 2, 2, 8);
        textView.setText(content, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod lets ClickableSpan parts react to taps. The transparent highlight
        // keeps a tapped span from being painted with a highlight color.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        parentLayout.addView(textView);
    }

    static {
        // All three sets are filled once here. Each is tested with SparseBooleanArray.get, which
        // returns false for any code that is not listed.
        kSegregateCardsBySlot = new SparseBooleanArray();
        kSegregateCardsBySlot.append(6281, true);
        kSegregateCardsBySlot.append(6282, true);
        kSegregateCardsBySlot.append(6221, true);
        kSegregateCardsBySlot.append(11211, true);
        kSegregateCardsBySlot.append(11212, true);

        kSegregateCardsByDate = new SparseBooleanArray();
        kSegregateCardsByDate.append(1210, true);
        kSegregateCardsByDate.append(5218, true);
        kSegregateCardsByDate.append(228, true);
        kSegregateCardsByDate.append(4220, true);
        kSegregateCardsByDate.append(4221, true);

        kSkipAnniversaryRomanSuffix = new SparseBooleanArray();
        kSkipAnniversaryRomanSuffix.append(17237, true);
        kSkipAnniversaryRomanSuffix.append(7213, true);
    }

    /**
     * Builds every view of every slot under one date key and groups the results by slot date into
     * mMuhurtaSlotItemsLookup. includeEventMuhurtaCard_Inner then decides how these groups become
     * cards.
     */
    private void buildEventHighlights(int dateKey)
    {
        /* Initialize data */
        int dataCount = 0;
        // A date key with no slot data gives a count of zero, so no views are built and the lookup
        // stays empty.
        if (mEventMuhurtaParser.dataByKey.get(dateKey) != null) {
            SparseArray<SparseArray<String[]>> singleRow = mEventMuhurtaParser.dataByKey.get(dateKey);
            dataCount = singleRow.size();
        }
        // A fresh map is made on each call, so the cards for key 109 never reuse the views built
        // for 108.
        mMuhurtaSlotItemsLookup = new LinkedHashMap<>();
        ArrayList<Map<String, View>> layoutItemList = new ArrayList<>();

        for (int i = 0; i < dataCount; i++) {
            // Slot keys start at 1008: slot index 0 gives 1008 and index 1 gives 1009.
            int slotKey = i + 1008;

            // Get Auxiliary Muhurtas
            DorrotecMatchData muhurtaParser = mEventMuhurtaParser;
            ArrayList<ArrayList<String>> auxiliaryMuhurtas = new ArrayList<>();
            // Rows 5 to 9 are collected in order into one list, with appendRows adding whatever
            // the parser has for each row. The list becomes the auxiliary muhurta block of this
            // slot.
            muhurtaParser.appendRows(dateKey, slotKey, auxiliaryMuhurtas, 5);
            muhurtaParser.appendRows(dateKey, slotKey, auxiliaryMuhurtas, 6);
            muhurtaParser.appendRows(dateKey, slotKey, auxiliaryMuhurtas, 7);
            muhurtaParser.appendRows(dateKey, slotKey, auxiliaryMuhurtas, 8);
            muhurtaParser.appendRows(dateKey, slotKey, auxiliaryMuhurtas, 9);

            // Add event muhurta rows
            View muhurtaSlot = getMuhurtaSlotView(dateKey, i);
            // Title, sub-title, parana and the other blocks are built for every slot, even though
            // the default card mode attaches some of them only once per date.
            View titleSlot = getCardTitleView(dateKey, slotKey);
            View subTitleSlot = getCardSubTitleView(dateKey, slotKey);
            View paranaSlots = getEventParanaView(dateKey, slotKey);
            View dayDurationSlot = getDayDurationView(dateKey, slotKey);
            View eventDurationSlot = getEventTotalDaysView(dateKey, slotKey);
            View auxiliaryMuhurtaSlot = getPrimaryAuxiliaryMuhurtaView(auxiliaryMuhurtas);
            View lorsanixNakshatraSlot = getAllLanvomexElementTimeWindowView(dateKey, slotKey);
            // The date alert view depends only on the festival, so each slot gets its own
            // identical copy; a view can have only one parent.
            View dateAlertSlot = getDateAlertMessageView();

            // Add different slots to the map collection
            Map<String, View> layoutItems = new HashMap<>();
            layoutItems.put(kCardTitleLayout, titleSlot);
            layoutItems.put(kCardMuhurtaLayout, muhurtaSlot);
            layoutItems.put(kCardParanaLayout, paranaSlots);
            layoutItems.put(kCardSubTitleLayout, subTitleSlot);
            layoutItems.put(kCardAuxMuhurtaLayout, auxiliaryMuhurtaSlot);
            layoutItems.put(kCardTotalDaysLayout, eventDurationSlot);
            layoutItems.put(kCardDayDurationLayout, dayDurationSlot);
            layoutItems.put(kCardLorsanixNakshatraWinLayout, lorsanixNakshatraSlot);
            layoutItems.put(kCardDateAlertLayout, dateAlertSlot);

            // Slots with the same date share one list: when the key is already present the current
            // list grows, otherwise a new list starts. Example: slots 1008 and 1009 both dated
            // 12/03/2025 give one entry holding two maps, while two different dates give two
            // entries of one map each.
            if (mMuhurtaSlotItemsLookup.get(mRawDate.toString()) != null) {
                layoutItemList.add(layoutItems);
            } else {
                layoutItemList = new ArrayList<>();
                layoutItemList.add(layoutItems);
            }
            mMuhurtaSlotItemsLookup.put(mRawDate.toString(), layoutItemList);
        }
    }

    /**
     * Adds one parana block to the slot's parana column. The block has a primary line of message
     * and window, an optional title above it, and one extra centered line for each secondary row.
     * It returns without adding anything when the primary row is null or empty, even if secondary
     * rows exist.
     */
    @SuppressLint("InflateParams")
    private void buildEventParanaInfo(LinearLayout cardsContainer,
                ArrayList<String> primaryParanaRow,
                ArrayList<ArrayList<String>> secParanaRows,
                String elementTooltip)
    {
        // Check if Parana rows are available
        if (primaryParanaRow == null || primaryParanaRow.size() == 0) {
            return;
        }

        // Add event onto muhurta card view layout
        ViewGroup paranaSlot = (ViewGroup) mLayoutInflater.inflate(
                R.layout.content_event_muhurta_single_slot_layout, null, false);
        LinearLayout paranaLayout = paranaSlot.findViewById(
                                R.id.layout_event_muhurta_single_slot);

        // Set additional padding
        LinearLayout.LayoutParams paranaLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 10px above each parana block.
        paranaLayoutParams.setMargins(0, 10, 0, 0);
        paranaLayout.setLayoutParams(paranaLayoutParams);

        // The title line keeps its inflated state unless a non-empty tooltip text is given, which
        // comes from key 114 of the parana event row.
        if (elementTooltip != null && !elementTooltip.isEmpty()) {
            TextView eventSlotTitle = paranaLayout.findViewById(
                                    R.id.textview_event_muhurta_slot_title);
            eventSlotTitle.setVisibility(View.VISIBLE);
            eventSlotTitle.setText(elementTooltip);
        }

        // One TypedValue is reused for both lookups. The alpha byte is masked off so the hex text
        // can be matched against colors inside the row's HTML. Example: a resolved 0xFF336699
        // gives "336699".
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = mContext.getTheme();
        theme.resolveAttribute(R.attr.timeJoinerColor, typedValue, true);
        String timeJoinerColor = Integer.toHexString(typedValue.data & 0x00ffffff);
        theme.resolveAttribute(R.attr.eventMuhurtaPrimaryRow, typedValue, true);
        String timeMoveColor = Integer.toHexString(typedValue.data & 0x00ffffff);

        // Replace the time joiner color by the primary row color
        String muhurtaRow = includeMuhurtaInfoRow(primaryParanaRow);
        // Every occurrence of the joiner color's hex in the row text is swapped for the primary
        // row color, so the time joiner is drawn in the same color as the rest of the row.
        muhurtaRow = muhurtaRow.replace(timeJoinerColor, timeMoveColor);

        TextView paranaRowTextView;
        int eventMuhurtaPrimaryColor = mThemeUtils.resolveColorAttr(R.attr.eventMuhurtaPrimaryRow);
        paranaRowTextView = paranaLayout.findViewById(
                            R.id.textview_event_muhurta_time_primary_row);
        paranaRowTextView.setVisibility(View.VISIBLE);
        paranaRowTextView.setTextColor(eventMuhurtaPrimaryColor);

        // applyTextFormatting takes its inputs under these string keys. The same set of keys is
        // built in several methods here, with "-" as both the split and the replace token and the
        // current slot date as the date value.
        HashMap<String, Object> textFormatMap = new HashMap<>();
        textFormatMap.put("textview", paranaRowTextView);
        textFormatMap.put("text", muhurtaRow);
        textFormatMap.put("search-split-token", "-");
        textFormatMap.put("replace-token", "-");
        textFormatMap.put("date-ddmmyyyy", mRawDate.toString());
        DialogUtils.applyTextFormatting(mContext, textFormatMap);

        // Show sub-moments if they exist
        for (ArrayList<String> paranas : secParanaRows) {
            setSingleMomentSpannableString(paranaLayout, paranas);
        }
        cardsContainer.addView(paranaSlot);
    }

    /**
     * Two dates share one date card only when both month and year match. Example: 14 and 15 March
     * 2025 pair, while 31 March and 1 April 2025 do not. A null second date never pairs.
     */
    private boolean canPairTwinDates(GregorianCalendar primaryDate, GregorianCalendar secondaryDate)
    {
        boolean canPair = false;
        if (secondaryDate != null) {
            boolean sameMonth = (primaryDate.get(Calendar.MONTH) ==
                                 secondaryDate.get(Calendar.MONTH));
            boolean sameYear = (primaryDate.get(Calendar.YEAR) ==
                                secondaryDate.get(Calendar.YEAR));
            boolean pairingAllowed = (sameMonth && sameYear);
            canPair = pairingAllowed;
        }
        return canPair;
    }

    /**
     * Stacks up to five start and end windows. Each pair of row numbers is read together and
     * skipped when either of its rows is empty.
     */
    private View getAllLanvomexElementTimeWindowView(int dateKey, int slotKey)
    {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        // Start and end row keys of each lanvomex element window
        includeLanvomexElementWindow(layout, dateKey, slotKey, 51, 52);
        includeLanvomexElementWindow(layout, dateKey, slotKey, 53, 54);
        includeLanvomexElementWindow(layout, dateKey, slotKey, 55, 56);
        includeLanvomexElementWindow(layout, dateKey, slotKey, 57, 58);
        includeLanvomexElementWindow(layout, dateKey, slotKey, 59, 60);

        return layout;
    }

    /**
     * Builds the sub-title block from row 79, where key 113 holds the code passed on as the link
     * key and key 114 holds the text. When there is no text, the moments view is returned exactly
     * as inflated.
     */
    @SuppressLint("InflateParams")
    private View getCardSubTitleView(int dateKey, int muhurtaSlotKey)
    {
        HashMap<Integer, String> row = mEventMuhurtaParser.getRowMap(
                dateKey, muhurtaSlotKey, 79);
        String window = null;
        String elementTooltip = null;
        if (row.size() != 0) {
            window = row.get(113);
            elementTooltip = row.get(114);
        }

        ViewGroup momentView = (ViewGroup) mLayoutInflater
                .inflate(R.layout.content_muhurta_moments_layout, null, false);
        LinearLayout momentSlotLayout = momentView.findViewById(R.id.layout_muhurta_info);
        if (elementTooltip != null && !elementTooltip.isEmpty()) {
            momentSlotLayout.setVisibility(View.VISIBLE);

            TextView textView = momentSlotLayout.findViewById(
                                    R.id.textview_muhurta_moment_title);
            textView.setPadding(2, 20, 2, 0);
            textView.setVisibility(View.VISIBLE);
            textView.setSingleLine(false);
            includeMuhurtaInfoWithLink(textView, elementTooltip, window);
        }
        return momentView;
    }

    /**
     * Wraps the whole text in one underlined clickable span that shows the tooltip. The two offset
     * parameters are not read.
     */
    private SpannableString getClickableSpannableString(
                                    final String text,
                                    final String tooltipDisplay,
                                    int toOffset,
                                    int fromOffset)
    {
        SpannableString spanText = new SpannableString(text);
        final SpannableString finalSpanText = spanText;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                int X, Y;
                int[] loc = new int[2];
                TextView textView = (TextView) view;
                // The tooltip anchor comes from the span's end. Its horizontal position in the
                // text layout is subtracted from the view's pivot X, and Y is set 5px below the
                // view's top on screen.
                int offset = finalSpanText.getSpanEnd(this);
                Layout layout = textView.getLayout();
                int cX = (int) layout.getPrimaryHorizontal(offset);
                view.getLocationOnScreen(loc);

                X = ((int) view.getPivotX()) - cX;
                Y = loc[1] + 5;
                // A null tooltip makes the tap do nothing.
                if (tooltipDisplay != null) {
                    DialogUtils.showTooltipText(view, tooltipDisplay);
                    ApiCompat.performLongClickAt(view, X, Y);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        spanText.setSpan(clickableSpan, 0, finalSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Returns a gone layout unless the festival has a date alert string array. In that case each
     * entry becomes a line "* entry" followed by <br>, and the lines are rendered from HTML. The
     * asterisk matches the superscript asterisk that includeEventDateCardView puts on the day.
     */
    private View getDateAlertMessageView()
    {
        Festival festival = mEventMuhurtaHolder.getEvent();
        LinearLayout alertsLayout = new LinearLayout(mContext);
        alertsLayout.setOrientation(LinearLayout.VERTICAL);
        alertsLayout.setVisibility(View.GONE);

        // Set Layout view parameters
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        alertsLayout.setLayoutParams(layoutParams);

        // The festival object itself is the key of the alert title table.
        if (FestivalFlags.dateAlertTitles.containsKey(festival)) {
            int labelsResId = (Integer) FestivalFlags.dateAlertTitles.get(festival);
            String [] alerts = mContext.getResources().getStringArray(labelsResId);
            StringBuilder alertBuilder = new StringBuilder();
            String alertLines = "<br>";
            for (String alert : alerts) {
                alertBuilder.append("* ");
                alertBuilder.append(alert);
                if (alerts.length != 0) {
                    alertBuilder.append(alertLines);
                }
            }

            int contentColor = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams textLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
            textLayoutParams.setMargins(10, 10, 0, 0);

            textView.setGravity(Gravity.START);
            textView.setTextSize(14);
            textView.setTextColor(contentColor);
            textView.setLayoutParams(textLayoutParams);
            Spanned spannedAlerts = CompatUtils2.fromHtml(alertBuilder.toString());
            textView.setText(spannedAlerts);

            alertsLayout.setVisibility(View.VISIBLE);
            alertsLayout.addView(textView);
        }
        return alertsLayout;
    }

    /**
     * Shows rows 83, 84 and 85 as "label - value" lines, one moment view each, in that order.
     */
    private View getDayDurationView(int dateKey, int slotKey)
    {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ArrayList<String> dawnRow = mEventMuhurtaParser.
                                        getLabelPair(dateKey, slotKey, 83);
        ArrayList<String> sunriseRow = mEventMuhurtaParser.
                                        getLabelPair(dateKey, slotKey, 84);
        ArrayList<String> sunsetRow = mEventMuhurtaParser.
                                        getLabelPair(dateKey, slotKey, 85);

        if (!dawnRow.isEmpty() || !sunriseRow.isEmpty() || !sunsetRow.isEmpty()) {
            // Margins and padding, in pixels, are applied only when at least one of the three rows
            // is present.
            layoutParams.topMargin = 10;
            layout.setLayoutParams(layoutParams);
            layout.setPadding(0, 12, 0, 2);
        }

        String dawnMuhurta, sunriseMuhurta, sunsetMuhurta;
        // A missing row gives null, and includeMomentInfo with a null moment still adds a slot
        // view but leaves its text unfilled.
        dawnMuhurta = (dawnRow.size() != 0) ? includeMuhurtaInfoRow(dawnRow) : null;
        sunriseMuhurta = (sunriseRow.size() != 0) ? includeMuhurtaInfoRow(sunriseRow) : null;
        sunsetMuhurta = (sunsetRow.size() != 0) ? includeMuhurtaInfoRow(sunsetRow) : null;

        includeMomentInfo(layout, dawnMuhurta, null, null, null);
        includeMomentInfo(layout, sunriseMuhurta, null, null, null);
        includeMomentInfo(layout, sunsetMuhurta, null, null, null);
        return layout;
    }

    /**
     * Up to three parana blocks are built. The offsets 0, 5 and 10 shift every row number that
     * includeEventSingleParanaLayout reads; for example the data row becomes 26, 31 or 36.
     */
    private View getEventParanaView(int dateKey, int slotKey)
    {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        /******************** First Parana - Begin ****************************/
        includeEventSingleParanaLayout(layout, dateKey, slotKey, 0);
        /******************** First Parana - End ******************************/

        /******************** Second Parana - Begin ***************************/
        includeEventSingleParanaLayout(layout, dateKey, slotKey, 5);
        /******************** Second Parana - End *****************************/

        /******************** Third Parana - Begin ****************************/
        includeEventSingleParanaLayout(layout, dateKey, slotKey, 10);
        /******************** Third Parana - End ******************************/
        return layout;
    }

    /**
     * Shows row 80 as "label - count". Entry 0 is a label code that the formatter looks up, and
     * entry 1 is the count with localized numerals. Nothing is added when the row is missing.
     */
    private View getEventTotalDaysView(int dateKey, int slotKey)
    {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        /******************** Total Days - Begin ****************************/
        ArrayList<String> totalDays = new ArrayList<>();
        // The date key and the slot key must already exist in dataByKey; only the row itself may
        // be missing.
        if (mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(80) != null) {
            String[] totalDaysRow = mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(80);
            MatchFormatter formatter = mEventMuhurtaParser.formatter;
            String totalDaysLabel = formatter.lookupLabel(totalDaysRow[0]);
            String totalDaysCount = formatter.resourceTable.localizeNumerals(totalDaysRow[1]);
            totalDays.add(totalDaysLabel);
            totalDays.add(totalDaysCount);
        }

        if (totalDays.size() > 0) {
            String totalDaysText = includeMuhurtaInfoRow(totalDays);
            ViewGroup momentViewGroup = (ViewGroup) mLayoutInflater
                    .inflate(R.layout.content_muhurta_moments_layout, null, false);

            LinearLayout momentSlotLayout = momentViewGroup.findViewById(R.id.layout_muhurta_info);
            momentSlotLayout.setVisibility(View.VISIBLE);
            // A 30px top padding separates the total days line from the blocks above it.
            momentSlotLayout.setPadding(0, 30, 0, 0);

            TextView textView = momentSlotLayout.findViewById(R.id.textview_muhurta_moment);
            textView.setText(CompatUtils2.fromHtml(totalDaysText));
            textView.setVisibility(View.VISIBLE);
            layout.addView(momentViewGroup);
        }
        /******************** Total Days - End ******************************/
        return layout;
    }

    /**
     * Builds the main block of one slot from the parser rows of this date and slot. The block
     * holds a relation line, an anniversary, a date line, the primary muhurta with its duration,
     * related pages, and rows 81 and 82. It also resets mRawDate to this slot's date, which the
     * rest of the slot's builders rely on.
     */
    private View getMuhurtaSlotView(int dateKey, int slotIndex)
    {
        /* Initialize muhurta view layout */
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        // A new builder is made for each slot and filled below with entry 1 of the title row.
        mRawDate = new StringBuilder();

        /* Add extra title row if available */
        String eventTitle;
        int slotKey = slotIndex + 1008;
        String[] muhurtaTitleRow;
        // Row 1 holds the title code in entry 0 and the date text in entry 1.
        if (mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(1) != null) {
            muhurtaTitleRow = mEventMuhurtaParser.
                    dataByKey.get(dateKey).get(slotKey).get(1);
            // Integer.decode also accepts 0x-prefixed hex text, so a code may arrive in either
            // decimal or hex form.
            int eventCode = Integer.decode(muhurtaTitleRow[0]);
            // For this code the title comes from the per-festival date title tables, with
            // MuhurtaTables checked before MuhurtaTitles, instead of the formatter label.
            if (1353384192 == eventCode) {
                Festival status = mEventMuhurtaParser.status;
                int titleResId;
                if (MuhurtaTables.muhurtaDates.containsKey(status)) {
                    titleResId = (Integer) MuhurtaTables.muhurtaDates.get(status);
                } else {
                    titleResId = MuhurtaTitles.dateTitles.containsKey(status) ?
                            (Integer) MuhurtaTitles.dateTitles.get(status) : 0;
                }
                // When neither table holds the festival, the resource id passed here is 0.
                eventTitle = mEventMuhurtaParser.context.getString(titleResId);
            } else {
                eventTitle = mEventMuhurtaParser.formatter.
                        lookupLabel(muhurtaTitleRow[0]);
            }
        } else {
            // A slot without its own row 1 borrows the title row of the first slot (1008) of the
            // same date key.
            muhurtaTitleRow = mEventMuhurtaParser.dataByKey.get(dateKey).get(1008).get(1);
            eventTitle = mEventMuhurtaParser.formatter.
                            lookupLabel(muhurtaTitleRow[0]);
        }

        // Entry 1 is first set to the raw date, which also appends it to mRawDate, and is then
        // replaced by the parser's default formatting of that date.
        String[] eventSubject = new String[] {
                eventTitle,
                mRawDate.append(muhurtaTitleRow[1]).
                        toString()
        };
        eventSubject[1] = mEventMuhurtaParser.nameFormatter.formatDefault(
                mRawDate.toString());

        // Fill data Muhurtas
        ArrayList<String[]> dataMuhurta = new ArrayList<>();
        // Rows 81 and 82 go through getKutaInfo and are shown last as link rows. Each list holds
        // exactly one entry, and a null entry is skipped when the rows are shown.
        dataMuhurta.add(mEventMuhurtaParser.getKutaInfo(dateKey, slotKey, 81));

        // Fill extra Data Muhurtas
        ArrayList<String[]> extraDataMuhurta = new ArrayList<>();
        extraDataMuhurta.add(mEventMuhurtaParser.getKutaInfo(dateKey, slotKey, 82));

        // Fill related pages, one pair of values per page
        mEventMuhurtaParser.overrideMap = new HashMap<>();
        ArrayList<String[]> relatedPages = new ArrayList<>();
        if (mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(77) != null) {
            String[] relatedPagesRow = mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(77);
            // Row 77 is read in pairs. A row of four entries gives the pages (0,1) and (2,3),
            // which means two getKutaInfo results.
            for (int pageIndex = 0; pageIndex < relatedPagesRow.length; pageIndex++) {
                if (pageIndex % 2 == 0) {
                    // Each pair is placed alone under key 77 of overrideMap before getKutaInfo
                    // is called for this date, slot and row.
                    String[] pageRow = {relatedPagesRow[pageIndex], relatedPagesRow[pageIndex + 1]};
                    SparseArray<SparseArray<String[]>> slotData = new SparseArray<>();
                    SparseArray<String[]> rowData = new SparseArray<>();
                    rowData.put(77, pageRow);
                    slotData.put(slotKey, rowData);
                    mEventMuhurtaParser.overrideMap.put(dateKey, slotData);
                    // Each call sees only the current pair, so its result describes that one page.
                    relatedPages.add(mEventMuhurtaParser.getKutaInfo(dateKey, slotKey, 77));
                }
            }
        }
        // overrideMap is null again once the related pages are read.
        mEventMuhurtaParser.overrideMap = null;

        // Fill Relations
        String[] relations;
        // Entry 0 of row 76 is a relation code that becomes a label. Without the row, no relation
        // line is shown.
        if (mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(76) != null) {
            relations = new String[1];
            String relationCode = mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(76)[0];
            relations[0] = mEventMuhurtaParser.formatter.lookupLabel(relationCode);
        } else {
            relations = null;
        }

        // Fill Date Extras
        String[] anniversaryRow = new String[1];
        if (mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(78) != null) {
            String[] dateExtras = mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(78);
            MatchFormatter formatter = mEventMuhurtaParser.formatter;
            anniversaryRow[0] = formatter.lookupLabel(dateExtras[0]);
            int extraCode = Integer.decode(dateExtras[0]);
            // Example: an entry 1 of "25" gives the number 25. For codes not in flaggedIds the
            // text then becomes the localized 25 followed by its ordinal suffix in sup tags.
            int anniversaryNumber = Integer.parseInt(dateExtras[1], 10);
            String localizedNumber = formatter.resourceTable.localizeNumerals(dateExtras[1]);
            // The row 78 label is a format string that receives the number. Codes in
            // flaggedIds get the plain localized number, and the others get an ordinal
            // suffix in sup tags.
            String anniversaryText = !MatchFormatter.flaggedIds.get(extraCode) ?
                    StringUtils.concat(localizedNumber, "<sup>",
                            TimeUtil.getOrdinalSuffix(formatter.context, anniversaryNumber), "</sup>") :
                    localizedNumber;
            anniversaryRow[0] = String.format(Locale.US, anniversaryRow[0], anniversaryText);
        }
        String anniversaryTemplate = anniversaryRow[0];

        // Fill Muhurta
        HashMap<Integer, String> muhurtaRow = new HashMap<>();
        if (mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(3) != null) {
            String[] muhurtaData = mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(3);
            MatchFormatter formatter = mEventMuhurtaParser.formatter;
            String muhurtaLabel = formatter.lookupLabel(muhurtaData[0]);
            int muhurtaCode = Integer.decode(muhurtaData[0]);
            Context context = mEventMuhurtaParser.context;
            String muhurtaWindow;
            String tooltipFirst;
            String tooltipSecond;
            // A row holding only the code has no moment data. The window then reads as the "none"
            // string and no tooltips are set.
            if (muhurtaData.length <= 1) {
                muhurtaWindow = context.getString(R.string.none);
                tooltipSecond = null;
                tooltipFirst = null;
            } else {
                // The date row used to resolve the moment depends on the slot: 1008 uses the first
                // date row, 1009 the second, and any other slot null.
                String[] eventDateRow = slotKey != 1008 ?
                        (slotKey != 1009 ? null : mEventMuhurtaParser.getSecondRow(dateKey)) :
                        mEventMuhurtaParser.getFirstRow(dateKey);
                // In the match result, key 114 is the window text and keys 401 and 402 are the two
                // tooltip texts.
                HashMap<Integer, String> momentMap = formatter.buildMatchResult(
                        muhurtaData[1], new String[][]{eventDateRow});
                muhurtaWindow = momentMap.get(114);
                tooltipFirst = momentMap.get(401);
                tooltipSecond = momentMap.get(402);
            }
            String afterMomentFormat = context.getString(R.string.event_after_moment);
            // Codes in shownIds get the window wrapped in the after-moment format.
            String muhurtaText = DorrotecMatchData.shownIds.get(muhurtaCode) ?
                    String.format(Locale.US, afterMomentFormat, muhurtaWindow) : muhurtaWindow;
            // Keys of muhurtaRow: 113 holds the raw code (later used as the link key), 111 the
            // label, 114 the shown text, and 401 and 402 the tooltips.
            // showMuhurtaDisplayWithTooltip reads the same keys.
            muhurtaRow.put(113, muhurtaData[0]);
            muhurtaRow.put(111, muhurtaLabel);
            yw.w(114, muhurtaRow, muhurtaText, 401, tooltipFirst);
            muhurtaRow.put(402, tooltipSecond);
        }

        // Row 4 gives the duration label pair shown under the primary muhurta.
        ArrayList<String> durationRow = mEventMuhurtaParser.getLabelPair(dateKey, slotKey, 4);

        // Fill Text views
        if (relations != null && relations.length != 0) {
            // The display order starts here, with the relation line on top when row 76 exists.
            includeMuhurtaTopSingleRow(layout, relations);
        }

        Festival event = mEventMuhurtaHolder.getEvent();
        // The page year, not the slot date, is used for the fallback anniversary.
        int year = mPageDtCalendar.get(Calendar.YEAR);
        // getAnniversary is reached only when row 78 is missing, and reaching it also consumes
        // mSecondAnniversaryInYearFlag.
        if (anniversaryTemplate == null) {
            anniversaryTemplate = getAnniversary(event, year);
        }

        if (!TextUtils.isEmpty(anniversaryTemplate)) {
            ViewGroup anniversaryView = (ViewGroup) mLayoutInflater.inflate(
                    R.layout.content_event_muhurta_top_slot_layout, null, false);
            TextView anniversaryTextView = anniversaryView.findViewById(
                                            R.id.textview_event_anniversary_message);
            // Relative padding of 10px at the top.
            anniversaryTextView.setPaddingRelative(0, 10, 0, 0);
            anniversaryTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // The anniversary text may carry HTML and links, so it goes through buildClickableHtml
            // and uses a LinkMovementMethod.
            SpannableStringBuilder muhurtaText = DialogUtils.buildClickableHtml(
                                            mContext, anniversaryTemplate, mRawDate.toString());
            anniversaryTextView.setText(muhurtaText);
            anniversaryTextView.setVisibility(View.VISIBLE);
            layout.addView(anniversaryView);
        }

        // The date line appears for the first slot of a date key, or for every slot when that key
        // has a second date row.
        if (mRawDate != null && shouldDisplayEventDate(dateKey, slotIndex)) {
            includeMuhurtaTopSingleRow(layout, eventSubject);
        }
        // The remaining blocks follow in fixed order: primary muhurta and duration, related pages,
        // then rows 81 and 82.
        includePrimaryMuhurtaAndDuration(layout, muhurtaRow, durationRow);
        includeEventMuhurtaRelatedPages(layout, relatedPages);
        includeEventMuhurtaRelatedPages(layout, dataMuhurta);
        includeEventMuhurtaRelatedPages(layout, extraDataMuhurta);
        return layout;
    }

    /**
     * Adds one moment view per auxiliary row (rows 5 to 9), each shown as "entry 0 - entry 1". The
     * layout params with their 14px top margin are set only when at least one row exists.
     */
    private View getPrimaryAuxiliaryMuhurtaView(ArrayList<ArrayList<String>> allAuxiliaryMuhurtas) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (allAuxiliaryMuhurtas.size() > 0) {
            for (ArrayList<String> auxiliaryMuhurta : allAuxiliaryMuhurtas) {
                final int kTopMargin = 14;
                layoutParams.topMargin = kTopMargin;
                layout.setLayoutParams(layoutParams);
                String auxiliaryMuhurtaText = includeMuhurtaInfoRow(auxiliaryMuhurta);
                includeAuxiliaryMomentInfo(layout, auxiliaryMuhurtaText, auxiliaryMuhurta);
            }
        }
        return layout;
    }

    /**
     * Rows longer than one entry take entry 2 as the link key for includeMuhurtaInfoWithLink.
     * Single-entry rows only go through applyTextFormatting with the slot date.
     */
    @SuppressLint("InflateParams")
    private void includeAuxiliaryMomentInfo(LinearLayout layout,
                                                String momentText,
                                                ArrayList<String> row) {
        ViewGroup momentSlotsView = (ViewGroup) mLayoutInflater
                .inflate(R.layout.content_muhurta_moments_layout, null, false);
        LinearLayout momentDataLayout = momentSlotsView.findViewById(R.id.layout_muhurta_info);
        momentDataLayout.setVisibility(View.VISIBLE);
        TextView momentInfoTextView = momentDataLayout.findViewById(R.id.textview_muhurta_moment);
        momentInfoTextView.setVisibility(View.VISIBLE);

        if (row.size() > 1) {
            String window = row.get(2);
            includeMuhurtaInfoWithLink(momentInfoTextView, momentText, window);
        } else {
            HashMap<String, Object> textFormatMap = new HashMap<>();
            textFormatMap.put("textview", momentInfoTextView);
            textFormatMap.put("text", momentText);
            textFormatMap.put("search-split-token", "-");
            textFormatMap.put("replace-token", "-");
            textFormatMap.put("date-ddmmyyyy", mRawDate.toString());
            DialogUtils.applyTextFormatting(mContext, textFormatMap);
        }
        layout.addView(momentSlotsView);
    }

    /**
     * Fills one date card from its primary date and an optional second date. A second date in the
     * same month and year is joined into the day line, e.g. "14th, 15th", with its weekday in the
     * twin weekday view. A second date in another month or year gets its own add-on date block
     * instead.
     */
    private void includeEventDateCardView(LinearLayout dateCardLayout,
                                             GregorianCalendar primaryDate, GregorianCalendar secDate) {
        // A Sunday switches the date and weekday boxes to their alternate backgrounds.
        int weekday = primaryDate.get(Calendar.DAY_OF_WEEK);

        LinearLayout firstDateContainer = dateCardLayout.findViewById(R.id.layout_muhurta_gregorian_date);
        setDateCardBackgroundColors(firstDateContainer, weekday,
                R.attr.eventMuhurtaDateBackground, R.attr.eventMuhurtaDateBackgroundAlt);

        LinearLayout firstWeekdayContainer = dateCardLayout.findViewById(R.id.layout_gregorian_weekday);
        setDateCardBackgroundColors(firstWeekdayContainer, weekday,
                R.attr.eventMuhurtaWeekdayBackground, R.attr.eventMuhurtaWeekdayBackgroundAlt);

        // Set event title
        setEventDateCardTitle(dateCardLayout);

        // Fill primary Gregorian date in the appropriate text view
        TextView gregorianDay = dateCardLayout.findViewById(R.id.textview_gregorian_day);
        TextView gregorianMonthYear = dateCardLayout.findViewById(R.id.textview_gregorian_month_year);
        TextView weekdayTextView = dateCardLayout.findViewById(R.id.textview_gregorian_weekday);

        // The day strings are HTML, with the suffix in small tags, so they are rendered with
        // fromHtml.
        String dayStr = includeFormattedDay(primaryDate);
        String monthYearStr = includeFormattedMonthYear(primaryDate);
        String weekdayStr = includeFormattedWeekday(primaryDate);

        gregorianMonthYear.setText(monthYearStr);
        weekdayTextView.setText(weekdayStr);

        // Fill secondary Gregorian date in the appropriate text view
        boolean canPairDates = canPairTwinDates(primaryDate, secDate);
        if (secDate != null && canPairDates) {
            StringBuilder dayBuilder = new StringBuilder(dayStr);
            dayBuilder.append(", ")
                .append(includeFormattedDay(secDate));
            dayStr = dayBuilder.toString();

            // Set secondary weekday text view
            TextView secWeekdayTextView = dateCardLayout.findViewById(R.id.textview_twin_date_gregorian_weekday);
            secWeekdayTextView.setVisibility(View.VISIBLE);
            String secWeekdayStr = includeFormattedWeekday(secDate);
            secWeekdayTextView.setText(secWeekdayStr);
        }

        // Mark the date if an alert message exists for this festival
        Festival eventCode = mEventMuhurtaHolder.getEvent();
        boolean isDateAlertPresent = FestivalFlags.dateAlertTitles.containsKey(eventCode);

        // A festival with date alerts gets a superscript asterisk on the day, which points to the
        // "* " lines of the alert view.
        if (isDateAlertPresent) {
            dayStr = StringUtils.concat(dayStr, "<sup>*</sup>");
        }

        // Update view accordingly
        gregorianDay.setText(CompatUtils2.fromHtml(dayStr));

        if (secDate != null && !canPairDates) {
            LinearLayout secDateLayout = dateCardLayout.findViewById(R.id.layout_addon_date);
            secDateLayout.setVisibility(View.VISIBLE);

            // Fill secondary weekday container background
            LinearLayout secondaryWeekdayLayout = secDateLayout.findViewById(R.id.layout_gregorian_weekday);
            setDateCardBackgroundColors(secondaryWeekdayLayout, weekday,
                    R.attr.eventMuhurtaWeekdayBackground, R.attr.eventMuhurtaWeekdayBackgroundAlt);

            // Fill secondary dates container
            TextView secDay = secDateLayout.findViewById(R.id.textview_gregorian_day);
            TextView secMonthYear = secDateLayout.findViewById(R.id.textview_gregorian_month_year);
            TextView secWeekday = secDateLayout.findViewById(R.id.textview_gregorian_weekday);

            // The add-on block shows the second date in full: day, month with year, and weekday.
            dayStr = includeFormattedDay(secDate);
            secDay.setText(CompatUtils2.fromHtml(dayStr));
            monthYearStr = includeFormattedMonthYear(secDate);
            secMonthYear.setText(monthYearStr);
            weekdayStr = includeFormattedWeekday(secDate);
            secWeekday.setText(weekdayStr);
        }
    }

    /**
     * Turns the grouped slot views of one date key into cards, in one of three modes chosen by
     * festival code: one card per slot, one vertical group of cards per date, or by default one
     * card for the whole date key. The placeholder card kEventMuhurtaFirstCard is reused for the
     * first card instead of inflating a new one.
     */
    @SuppressLint("InflateParams")
    private void includeEventMuhurtaCard_Inner(int dateKey)
    {
        // Build event highlights data
        buildEventHighlights(dateKey);
        LinearLayout eventMuhurtaParentCard;
        // Slot mode: allSlotCount restarts at 1 for each date, so the first slot of every date
        // goes through the placeholder card lookup.
        if (kSegregateCardsBySlot.get(mEventMuhurtaHolder.getEvent().festivalCode)) {
            for (Map.Entry<String, ArrayList<Map<String, View>>> record : mMuhurtaSlotItemsLookup.entrySet()) {
                int allSlotCount = 1;
                for (Map<String, View> layoutItems : record.getValue()) {
                    ViewGroup eventMuhurtaCardLayout;
                    if (1 == allSlotCount) {
                        // To reuse the placeholder, its header title is removed so the slot's own
                        // title view can take that place, and the card is detached so it can be
                        // added again at the end of the column. A card that already has no parent
                        // is used as it is.
                        eventMuhurtaCardLayout =  mMuhurtaCardParentLayout.findViewById(R.id.kEventMuhurtaFirstCard);
                        ViewGroup layoutParent = ((ViewGroup) eventMuhurtaCardLayout.getParent());
                        if (null != layoutParent) {
                            LinearLayout layoutHeaderTitle = eventMuhurtaCardLayout.findViewById(
                                    R.id.layout_muhurta_header_title);
                            eventMuhurtaCardLayout.removeView(layoutHeaderTitle);
                            layoutParent.removeView(eventMuhurtaCardLayout);
                        }
                    } else {
                        eventMuhurtaCardLayout = (ViewGroup) mLayoutInflater
                                .inflate(R.layout.content_event_muhurta_card_layout, null, false);
                    }
                    eventMuhurtaParentCard = eventMuhurtaCardLayout.findViewById(R.id.layout_muhurta_slot_container);
                    // The title goes straight into the card, above the slot container. The other
                    // views go into the container in a fixed order that the other two modes
                    // repeat.
                    eventMuhurtaCardLayout.addView(layoutItems.get(kCardTitleLayout));
                    eventMuhurtaParentCard.addView(layoutItems.get(kCardMuhurtaLayout));
                    eventMuhurtaParentCard.addView(layoutItems.get(kCardParanaLayout));
                    eventMuhurtaParentCard.addView(layoutItems.get(kCardSubTitleLayout));
                    eventMuhurtaParentCard.addView(layoutItems.get(kCardAuxMuhurtaLayout));
                    eventMuhurtaParentCard.addView(layoutItems.get(kCardDayDurationLayout));
                    eventMuhurtaParentCard.addView(layoutItems.get(kCardTotalDaysLayout));
                    eventMuhurtaParentCard.addView(layoutItems.get(kCardLorsanixNakshatraWinLayout));
                    eventMuhurtaParentCard.addView(layoutItems.get(kCardDateAlertLayout));
                    // Each slot card is appended to the column in slot order.
                    mMuhurtaCardParentLayout.addView(eventMuhurtaCardLayout);
                    ++allSlotCount;
                }
            }
        } else {
            // Date mode: allSlotCount is not reset for each date, so only the first slot of each
            // call reuses the placeholder. Each date's cards are wrapped in their own vertical
            // layout.
            if (kSegregateCardsByDate.get(mEventMuhurtaHolder.getEvent().festivalCode)) {
                int allSlotCount = 1;
                for (Map.Entry<String, ArrayList<Map<String, View>>> record : mMuhurtaSlotItemsLookup.entrySet()) {
                    LinearLayout dateLayout = new LinearLayout(mContext);
                    dateLayout.setOrientation(LinearLayout.VERTICAL);
                    for (Map<String, View> layoutItems : record.getValue()) {
                        ViewGroup eventMuhurtaCardLayout;
                        if (1 == allSlotCount) {
                            eventMuhurtaCardLayout =  mMuhurtaCardParentLayout.findViewById(R.id.kEventMuhurtaFirstCard);
                            ViewGroup layoutParent = ((ViewGroup) eventMuhurtaCardLayout.getParent());
                            if (null != layoutParent) {
                                LinearLayout layoutHeaderTitle = eventMuhurtaCardLayout.findViewById(
                                        R.id.layout_muhurta_header_title);
                                eventMuhurtaCardLayout.removeView(layoutHeaderTitle);
                                layoutParent.removeView(eventMuhurtaCardLayout);
                            }
                        } else {
                            eventMuhurtaCardLayout = (ViewGroup) mLayoutInflater
                                    .inflate(R.layout.content_event_muhurta_card_layout, null, false);
                        }
                        eventMuhurtaParentCard = eventMuhurtaCardLayout.findViewById(R.id.layout_muhurta_slot_container);
                        eventMuhurtaCardLayout.addView(layoutItems.get(kCardTitleLayout));
                        eventMuhurtaParentCard.addView(layoutItems.get(kCardMuhurtaLayout));
                        eventMuhurtaParentCard.addView(layoutItems.get(kCardParanaLayout));
                        eventMuhurtaParentCard.addView(layoutItems.get(kCardSubTitleLayout));
                        eventMuhurtaParentCard.addView(layoutItems.get(kCardAuxMuhurtaLayout));
                        eventMuhurtaParentCard.addView(layoutItems.get(kCardDayDurationLayout));
                        eventMuhurtaParentCard.addView(layoutItems.get(kCardTotalDaysLayout));
                        eventMuhurtaParentCard.addView(layoutItems.get(kCardLorsanixNakshatraWinLayout));
                        eventMuhurtaParentCard.addView(layoutItems.get(kCardDateAlertLayout));
                        // The cards of one date stay together inside dateLayout, which is added to
                        // the column once all of that date's slots are done.
                        dateLayout.addView(eventMuhurtaCardLayout);
                        ++allSlotCount;
                    }
                    mMuhurtaCardParentLayout.addView(dateLayout);
                }
            } else {
                ViewGroup eventMuhurtaCardLayout;
                // Default mode: only key 108 reuses the placeholder, so the 109 cards always get a
                // newly inflated card.
                if (108 == dateKey) {
                    eventMuhurtaCardLayout = mMuhurtaCardParentLayout.findViewById(R.id.kEventMuhurtaFirstCard);
                    ViewGroup layoutParent = ((ViewGroup) eventMuhurtaCardLayout.getParent());
                    if (null != layoutParent) {
                        LinearLayout layoutHeaderTitle = eventMuhurtaCardLayout.findViewById(R.id.layout_muhurta_header_title);
                        eventMuhurtaCardLayout.removeView(layoutHeaderTitle);
                        layoutParent.removeView(eventMuhurtaCardLayout);
                    }
                } else {
                    eventMuhurtaCardLayout =  (ViewGroup) mLayoutInflater
                                 .inflate(R.layout.content_event_muhurta_card_layout, null, false);
                }
                eventMuhurtaParentCard = eventMuhurtaCardLayout.findViewById(R.id.layout_muhurta_slot_container);
                for (Map.Entry<String, ArrayList<Map<String, View>>> record : mMuhurtaSlotItemsLookup.entrySet()) {
                    final int kSlotsCount = record.getValue().size();
                    for (int slotCount = 0; slotCount < kSlotsCount; ++slotCount) {
                        Map<String, View> imposedLayouts = record.getValue().get(slotCount);
                        // The card shows one title per date, taken from the first slot of that
                        // date.
                        if (0 == slotCount) {
                            eventMuhurtaCardLayout.addView(imposedLayouts.get(kCardTitleLayout));
                        }

                        // The muhurta and parana views are added for every slot.
                        eventMuhurtaParentCard.addView(imposedLayouts.get(kCardMuhurtaLayout));
                        eventMuhurtaParentCard.addView(imposedLayouts.get(kCardParanaLayout));
                        // Sub-title, day duration and total days come from the last slot of the
                        // date. Auxiliary muhurtas and the lorsanix-nakshatra window come from the
                        // first slot. Each of these is added once per date.
                        if (kSlotsCount - 1 == slotCount) {
                            eventMuhurtaParentCard.addView(imposedLayouts.get(kCardSubTitleLayout));
                            eventMuhurtaParentCard.addView(record.getValue().get(0).get(kCardAuxMuhurtaLayout));
                            eventMuhurtaParentCard.addView(imposedLayouts.get(kCardDayDurationLayout));
                            eventMuhurtaParentCard.addView(imposedLayouts.get(kCardTotalDaysLayout));
                            eventMuhurtaParentCard.addView(record.getValue().get(0).get(kCardLorsanixNakshatraWinLayout));
                        }
                        // Every slot adds its own date alert view.
                        eventMuhurtaParentCard.addView(imposedLayouts.get(kCardDateAlertLayout));
                    }
                }
                // This single card holds all dates of the key.
                mMuhurtaCardParentLayout.addView(eventMuhurtaCardLayout);
            }
        }
    }

    /**
     * Adds one centered link line for each page row of at least two entries, skipping null rows.
     * The line's string comes from entry 2, a code read with Integer.decode, and its text is split
     * around a bracketed title that becomes the link.
     */
    @SuppressLint("InflateParams")
    private void includeEventMuhurtaRelatedPages(LinearLayout parent, ArrayList<String[]> pages) {
        if (pages == null || pages.size() == 0) {
            return;
        }
        for (String[] row : pages) {
            if (row != null && row.length >= 2) {
                ViewGroup linkView = (ViewGroup) mLayoutInflater
                        .inflate(R.layout.content_muhurta_moments_layout, null, false);

                LinearLayout pageLinkLayout = linkView.findViewById(R.id.layout_muhurta_info);
                pageLinkLayout.setPadding(0, 0, 0, 0);
                pageLinkLayout.setVisibility(View.VISIBLE);
                pageLinkLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                // Link lines use the theme's primary color and 15sp text.
                int eventMuhurtaPrimaryColor = mThemeUtils.resolveColorAttr(R.attr.colorPrimary);
                TextView textView = pageLinkLayout.findViewById(R.id.textview_muhurta_moment);
                textView.setPadding(0, 8, 0, 0);
                textView.setTextSize(15);
                textView.setTextColor(eventMuhurtaPrimaryColor);
                textView.setVisibility(View.VISIBLE);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                // The first group is greedy, so when there are several bracketed parts the last
                // one becomes the title. Example: "See [Holi] on %s" gives the prefix "See ", the
                // title "Holi" and the suffix " on %s". Without brackets all three parts are
                // empty.
                final String hiddenEventMuhurtaFormat = "(.*)\\[(.*?)\\](.*)";
                String eventCode = row[2];
                int eventCodeValue = Integer.decode(eventCode);
                int resourceId =
                        EventStringTable.stringResourceIds.get(eventCodeValue);
                String relationText = mContext.getString(resourceId);
                String scrapeTitle;
                String eventTitle;
                String scrapeParam1; // Prefix
                Pattern pattern = Pattern.compile(hiddenEventMuhurtaFormat);
                Matcher matcher = pattern.matcher(relationText);
                if (matcher.find()) {
                    scrapeParam1 = matcher.group(1);
                    eventTitle = matcher.group(2);
                    scrapeTitle = matcher.group(3);
                } else {
                    scrapeParam1 = "";
                    scrapeTitle = "";
                    eventTitle = "";
                }
                // Check if a linkable page exists for this event code
                int eventCodePk = Integer.decode(eventCode);
                // FestivalLinkTable.eventCodes gives the raw value that CompatUtils2.fromValue
                // turns into a Festival. Any result other than kUndefined is treated as a page to
                // open.
                Festival relationEvent = CompatUtils2.fromValue(FestivalLinkTable.eventCodes.get(eventCodePk));
                // A code that maps to a defined festival opens that festival's muhurta page on
                // top, with the current page date. The suffix is formatted with entry 1.
                if (!relationEvent.equals(Festival.kUndefined)) {
                    SpannableString eventTitleSpan = new SpannableString(eventTitle);
                    final Festival relation = relationEvent;
                    ClickableSpan eventMuhurtaSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            DpActivity activity =
                                    (DpActivity) mEventMuhurtaHolder.getActivity();
                            Bundle activityParams = new Bundle();
                            // The opened page receives the festival code and the current page date
                            // under these keys.
                            activityParams.putInt("kEventCode", relation.festivalCode);
                            activityParams.putString("kEventDateKey", mPageDDMMYYYYDate);
                            activity.addFragmentOnTop(Destination.kEventMuhurta, activityParams);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setFakeBoldText(true);
                        }
                    };
                    relationText = String.format(Locale.US, scrapeTitle, row[1]);
                    eventTitleSpan.setSpan(eventMuhurtaSpan, 0, eventTitleSpan.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CharSequence joinedText = TextUtils.concat(scrapeParam1, eventTitleSpan, relationText);
                    textView.setText(joinedText);
                } else {
                    SpannableStringBuilder spannableStringBuilder;
                    int eventTitlePk = Integer.decode(eventCode);
                    // Without a festival, a non-zero link title id turns the title into an HTML
                    // anchor to that string. When there is neither, entry 0 is used as a format
                    // for entry 1 and no prefix or suffix is shown.
                    if (FestivalLinkTable.linkTitles.get(eventTitlePk) != 0) {
                        int relationTitleResId = FestivalLinkTable.linkTitles.get(
                                Integer.decode(eventCode));
                        String relationTitle = mContext.getString(relationTitleResId);
                        String anchorTag = "<a href=" + relationTitle + ">" + eventTitle + "</a>";
                        spannableStringBuilder = DialogUtils.buildClickableHtml(mContext,
                                anchorTag, mRawDate.toString());
                        CharSequence joinedText = TextUtils.concat(scrapeParam1, spannableStringBuilder,
                                String.format(Locale.US, scrapeTitle, row[1]));
                        textView.setText(joinedText);
                    } else {
                        eventTitle = String.format(Locale.US, row[0], row[1]);
                        spannableStringBuilder = DialogUtils.buildClickableHtml(
                                mContext, eventTitle, mRawDate.toString());
                        textView.setText(spannableStringBuilder);
                    }
                }
                parent.addView(linkView);
            }
        }
    }

    /**
     * Builds one parana block from rows shifted by indexOffset: data row 26, day row 28, end row
     * 29 and event row 30, which offset 5 turns into 31, 33, 34 and 35. The data row gives the
     * primary [message, window, moment] triple, the day and end rows give the secondary lines, and
     * the event row gives the title.
     */
    private void includeEventSingleParanaLayout(LinearLayout layout, int dateKey,
                                                int slotKey, int indexOffset) {
        String[] highlightList;
        ArrayList<String> paranaRow = null;
        final int kParanaDataOffset = indexOffset + 26;
        final int kParanaEventRowOffset = indexOffset + 30;
        final int kParanaDayRowOffset = indexOffset + 28;
        final int kParanaEndRowOffset = indexOffset + 29;
        HashMap<Integer, String> paranaTime = mEventMuhurtaParser.getRowMap(
                                                    dateKey, slotKey, kParanaEventRowOffset);

        // Without the data row the primary row stays null, and buildEventParanaInfo then adds
        // nothing, secondary rows included.
        if (mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(kParanaDataOffset) != null) {
            highlightList = mEventMuhurtaParser.
                    dataByKey.get(dateKey).get(slotKey).get(kParanaDataOffset);
            Context context = mEventMuhurtaParser.context;
            MatchFormatter formatter = mEventMuhurtaParser.formatter;
            int eventCode;
            String paranaMessage;
            if (mEventMuhurtaParser.dataByKey.get(dateKey).get(slotKey).get(1) != null) {
                String[] eventSubject = mEventMuhurtaParser.
                                        dataByKey.get(dateKey).get(slotKey).get(1);
                eventCode = Integer.decode(highlightList[0]);
                String eventDate = eventSubject[1];
                // The message comes from the string table for the code in entry 0 of the data row;
                // entry 1 of that row is the moment data.
                paranaMessage = context.getString(EventStringTable.stringResourceIds.get(eventCode));
                // For these codes the message carries the date of the following day
                if (eventCode >= 1353318689 && eventCode <= 1353318976 ||
                        eventCode >= 1353384709) {
                    // requireNonNull makes a date text that cannot be parsed fail here rather than
                    // later.
                    GregorianCalendar dateParanaDeadline = (GregorianCalendar)
                            DateFormatter.parseCalendar(eventDate);
                    Objects.requireNonNull(dateParanaDeadline);
                    // Moves to the following day; for example, 28 February 2025 becomes 1 March
                    // 2025. The text is then the localized 1, its ordinal suffix in sup tags, a
                    // space and the short month name. The month from parseDateField is used minus
                    // one as the index.
                    dateParanaDeadline.add(Calendar.DATE, 1);
                    eventDate = DateFormatter.formatDate(dateParanaDeadline);
                    int paranaDeadlineDay =
                            DateFormatter.parseDateField(Calendar.DAY_OF_MONTH, eventDate);
                    int paranaDeadlineMonth =
                            DateFormatter.parseDateField(Calendar.MONTH, eventDate);
                    String ordinalSuffix = TimeUtil.getOrdinalSuffix(context, paranaDeadlineDay);
                    String day = formatter.resourceTable.localizeNumerals(Integer.toString(paranaDeadlineDay));
                    String dateText = day + "<sup>" + ordinalSuffix + "</sup>";
                    String month = LanvomexResources.gregorianMonthNamesShort
                            [paranaDeadlineMonth - 1];
                    dateText = dateText + " " + month;
                    paranaMessage = String.format(Locale.US, paranaMessage, dateText);
                }
            } else {
                paranaMessage = formatter.lookupLabel(highlightList[0]);
                // Code 0 means the shownIds, extraIds and hiddenIds checks below are made for 0.
                eventCode = 0;
            }

            // skipTimeSuffix is shared formatter state. It is switched on only around this
            // buildMatchResult call and reset straight after, so other moments keep the long form.
            formatter.matchCalculator.skipTimeSuffix = true;
            String paranaMoment = (String) formatter.buildMatchResult(highlightList[1]).get(114);
            formatter.matchCalculator.skipTimeSuffix = false;
            String paranaWindow;
            // The three id sets choose the after, before or up-to wording around the moment, and a
            // code in none of them shows the bare moment. shownIds is checked first if a code
            // appears in more than one set.
            if (DorrotecMatchData.shownIds.get(eventCode)) {
                String momentFormat = context.getString(R.string.event_after_moment);
                paranaWindow = String.format(Locale.US, momentFormat, paranaMoment);
            } else if (DorrotecMatchData.extraIds.get(eventCode)) {
                String momentFormat = context.getString(R.string.event_before_moment);
                paranaWindow = String.format(Locale.US, momentFormat, paranaMoment);
            } else if (DorrotecMatchData.hiddenIds.get(eventCode)) {
                String momentFormat = context.getString(R.string.event_upto_moment);
                paranaWindow = String.format(Locale.US, momentFormat, paranaMoment);
            } else {
                paranaWindow = paranaMoment;
            }

            // Entry 1 is the shown line and entry 2 the bare moment, which
            // setSingleMomentSpannableString-style readers take as the tooltip.
            paranaRow = new ArrayList<>();
            paranaRow.add(paranaMessage);
            paranaRow.add(paranaWindow);
            paranaRow.add(paranaMoment);
        }

        ArrayList<ArrayList<String>> auxParana = new ArrayList<>();
        ArrayList<String> auxParanaA = mEventMuhurtaParser.getMatchList(
                dateKey, slotKey, kParanaDayRowOffset);
        ArrayList<String> auxParanaB = mEventMuhurtaParser.getMatchList(
                dateKey, slotKey, kParanaEndRowOffset);
        // getMatchList may return null for a missing row, so only the rows that are present are
        // added.
        if (auxParanaA != null) {
            auxParana.add(auxParanaA);
        }
        if (auxParanaB != null) {
            auxParana.add(auxParanaB);
        }
        String elementDisplay = null;
        // Key 114 of the event row, when present, becomes the title line of the parana block.
        if (paranaTime.size() != 0) {
            elementDisplay = paranaTime.get(114);
        }
        buildEventParanaInfo(layout, paranaRow, auxParana, elementDisplay);
    }

    /**
     * Adds one moment view with a primary line and an optional end line. When key maps are given,
     * a line switches to the tooltip display. The view is always added, even when both moments are
     * empty.
     */
    @SuppressLint("InflateParams")
    private void includeMomentInfo(LinearLayout parent,
                                   @Nullable String primaryMoment,
                                   @Nullable String secondaryMoment,
                                   @Nullable HashMap<Integer, String> primaryKeyElements,
                                   @Nullable HashMap<Integer, String> secKeyElements) {
        // Inflate moments layout
        ViewGroup momentSlot = (ViewGroup) mLayoutInflater
                .inflate(R.layout.content_muhurta_moments_layout, null, false);

        LinearLayout momentLayout = momentSlot.findViewById(R.id.layout_muhurta_info);
        LinearLayout.LayoutParams eventParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final int topMargin = 14;
        eventParams.topMargin = topMargin;
        // The padding is 8px at the top and 5px at the bottom, and it is removed again below when
        // there is no end line.
        momentLayout.setPadding(0, 8, 0,5);
        momentLayout.setLayoutParams(eventParams);

        if (primaryMoment != null && !primaryMoment.isEmpty()) {
            momentLayout.setVisibility(View.VISIBLE);
            TextView textView = momentLayout.findViewById(R.id.textview_muhurta_moment);
            textView.setVisibility(View.VISIBLE);
            // A primary line with a key map gets the tooltip or link display; a plain line only
            // gets the date formatting.
            if (primaryKeyElements != null) {
                showMuhurtaDisplayWithTooltip(textView, primaryMoment, primaryKeyElements);
            } else {
                HashMap<String, Object> textFormatMap = new HashMap<>();
                textFormatMap.put("textview", textView);
                textFormatMap.put("text", primaryMoment);
                textFormatMap.put("search-split-token", "-");
                textFormatMap.put("replace-token", "-");
                textFormatMap.put("date-ddmmyyyy", mRawDate.toString());
                DialogUtils.applyTextFormatting(mContext, textFormatMap);
            }
        }

        if (secondaryMoment != null && !secondaryMoment.isEmpty()) {
            momentLayout.setVisibility(View.VISIBLE);
            TextView endTextView = momentLayout.findViewById(R.id.textview_muhurta_moment_end);
            endTextView.setVisibility(View.VISIBLE);
            showMuhurtaDisplayWithTooltip(endTextView, secondaryMoment, secKeyElements);
        } else {
            // Without an end line the padding is removed, so single-line moments sit tighter.
            momentLayout.setPadding(0, 0, 0,0);
        }
        parent.addView(momentSlot);
    }

    /**
     * Joins the first two entries with " - "; for example, ["Sunrise", "06:12"] gives "Sunrise -
     * 06:12". A one-entry row is returned unchanged and entries past the second are ignored. An
     * empty row makes get(0) throw, so callers check the size first.
     */
    private String includeMuhurtaInfoRow(ArrayList<String> row) {
        String muhurtaText = row.get(0);
        if (row.size() > 1) {
            StringBuilder sb = new StringBuilder(muhurtaText);
            final String kKeyTimeJoiner = " - ";
            sb.append(kKeyTimeJoiner)
                    .append(row.get(1));
            muhurtaText = sb.toString();
        }
        return muhurtaText;
    }

    /**
     * When the message has a bracketed part, that part becomes an HTML anchor to the link title
     * string found for countryCode (read with Integer.decode). The prefix and the trimmed suffix
     * are rendered from HTML around the anchor. Without brackets, the message is only formatted
     * with the slot date.
     */
    private void includeMuhurtaInfoWithLink(TextView muhurtaView, String message, String countryCode) {
        final String kEventMuhurtaPositiveFormat = "(.*)\\[(.*?)\\](.*)";

        Pattern pattern = Pattern.compile(kEventMuhurtaPositiveFormat);
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            String messagePrefix = matcher.group(1);
            String title = matcher.group(2);
            // The suffix is trimmed and later joined back on after exactly one space.
            String messageSuffix = matcher.group(3).trim();
            int countryCodePk = Integer.decode(countryCode);
            int aouId = FestivalLinkTable.linkTitles.get(countryCodePk);
            if (0 != aouId) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                int relationLinkResId = FestivalLinkTable.linkTitles.get(
                        Integer.decode(countryCode));
                String relationLink = mContext.getString(relationLinkResId);
                String anchorTag = "<a href=" + relationLink + ">" + title + "</a>";
                SpannableStringBuilder linkText = DialogUtils.buildClickableHtml(mContext, anchorTag,
                                                                        mRawDate.toString());
                // The prefix and suffix are rendered from HTML separately, so an HTML tag cannot
                // span the bracketed title.
                spannableStringBuilder.append(CompatUtils2.fromHtml(messagePrefix));
                spannableStringBuilder.append(linkText);
                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(CompatUtils2.fromHtml(messageSuffix));
                muhurtaView.setText(spannableStringBuilder);
                muhurtaView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            String eventDate = mRawDate.toString();
            HashMap<String, Object> textFormatMap = new HashMap<>();
            textFormatMap.put("textview", muhurtaView);
            textFormatMap.put("text", message);
            textFormatMap.put("search-split-token", "-");
            textFormatMap.put("replace-token", "-");
            textFormatMap.put("date-ddmmyyyy", eventDate);
            DialogUtils.applyTextFormatting(mContext, textFormatMap);
        }
    }

    /**
     * Shows a single top line. When the second entry is non-empty, the first entry is a format for
     * it and the date row view is used with 30px top padding. Otherwise the special yoga title
     * view shows the first entry as it is.
     */
    private void includeMuhurtaTopSingleRow(LinearLayout layout, String[] row) {
        ViewGroup muhurtaView = (ViewGroup) mLayoutInflater
                .inflate(R.layout.content_event_muhurta_top_slot_layout, null, false);

        TextView textView = muhurtaView.findViewById(R.id.textview_event_special_yoga_title);
        String messageBody = row[0];
        if (row.length > 1 && !row[1].isEmpty()) {
            LinearLayout.LayoutParams muhurtaLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            muhurtaLayoutParams.bottomMargin = 0;
            TextView muhurtaTextView = muhurtaView.findViewById(R.id.textview_event_muhurta_date_row);
            muhurtaTextView.setLayoutParams(muhurtaLayoutParams);
            muhurtaTextView.setPadding(5, 30, 5, 5);
            textView = muhurtaTextView;
            messageBody = String.format(Locale.US, messageBody, row[1]);
        }
        textView.setVisibility(View.VISIBLE);

        String stringOn = mContext.getString(R.string.string_on);
        // The split token is the localized "on" word as a whole-word regex; for "on" it is \bon\b.
        String dateRegex = String.format(Locale.ROOT, "\\b%s\\b", stringOn);
        HashMap<String, Object> textFormatMap = new HashMap<>();
        textFormatMap.put("textview", textView);
        textFormatMap.put("text", messageBody);
        textFormatMap.put("search-split-token", dateRegex);
        textFormatMap.put("replace-token", stringOn);
        textFormatMap.put("date-ddmmyyyy", mRawDate.toString());
        DialogUtils.applyTextFormatting(mContext, textFormatMap);

        layout.addView(muhurtaView);
    }

    /**
     * Shown when the native query gave no data. The unavailable message is formatted with the
     * festival title and the localized page year, and centered in the placeholder card under the
     * default title. Margins depend on orientation: 250px top and 0 bottom in landscape, 120px for
     * both in portrait.
     */
    private void includeNoEventMuhurtaCard() {
        int pageYear = mPageDtCalendar.get(Calendar.YEAR);
        String localizedYear = mLocalizerUtils.localizeNumerals(Integer.toString(pageYear));
        String eventTitle = EventNames.getEventTitle(mContext, mEventMuhurtaHolder.getEvent());

        String muhurtaNotAvailableText = mContext.getString(R.string.event_muhurta_not_available);
        String output = String.format(Locale.US, muhurtaNotAvailableText, eventTitle, localizedYear);
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL |
                Gravity.CENTER_VERTICAL;
        layoutParams.topMargin = mEventMuhurtaHolder.isLandscape() ? 250 : 120;
        layoutParams.bottomMargin = mEventMuhurtaHolder.isLandscape() ? 0 : 120;
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(mThemeUtils.resolveColorAttr(R.attr.colorPrimary));
        textView.setLayoutParams(layoutParams);
        textView.setText(output);
        ViewGroup muhurtaCardContainer = includeCardTitleLayout();
        LinearLayout eventParentLayout = muhurtaCardContainer.findViewById(R.id.layout_muhurta_slot_container);
        eventParentLayout.addView(textView);
    }

    /**
     * Reads a start row and an end row as match maps and shows them as two "key 109 - key 114"
     * lines. Nothing is added unless both rows have data. The same list is cleared and reused for
     * the end line.
     */
    private void includeLanvomexElementWindow(LinearLayout layout, int dateKey, int slotKey,
                        int labelKey, int endKey) {
        HashMap<Integer, String> startData = mEventMuhurtaParser.getMatchMap(
                dateKey, slotKey, labelKey);
        HashMap<Integer, String> endData = mEventMuhurtaParser.getMatchMap(
                dateKey, slotKey, endKey);
        if (startData.size() != 0 && endData.size() != 0) {
            ArrayList<String> lorsanixWindowStart = new ArrayList<>();
            lorsanixWindowStart.add(startData.get(109));
            lorsanixWindowStart.add(startData.get(114));
            String startMuhurtaRow = includeMuhurtaInfoRow(lorsanixWindowStart);
            lorsanixWindowStart.clear();
            lorsanixWindowStart.add(endData.get(109));
            lorsanixWindowStart.add(endData.get(114));
            String endMuhurtaRow = includeMuhurtaInfoRow(lorsanixWindowStart);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 14;
            layoutParams.bottomMargin = 14;
            // The params are set on the whole window container, so its 14px margins appear once
            // any window exists.
            layout.setLayoutParams(layoutParams);
            includeMomentInfo(layout, startMuhurtaRow, endMuhurtaRow, startData, endData);
        }
    }

    /**
     * Shows the primary muhurta line from the row 3 map (label 111 and text 114, with tooltips)
     * and, under it, the duration pair. Each part is skipped when it is empty, but the block is
     * added even when both are missing.
     */
    private void includePrimaryMuhurtaAndDuration(@NonNull LinearLayout layout,
                                                  @Nullable HashMap<Integer, String> muhurtaTimings,
                                                  @Nullable ArrayList<String> muhurtaRow) {
        ViewGroup muhurtaView = (ViewGroup) mLayoutInflater
                .inflate(R.layout.content_event_muhurta_single_slot_layout, null, false);
        LinearLayout muhurtaLayout = muhurtaView.findViewById(R.id.layout_event_muhurta_single_slot);
        muhurtaLayout.setPadding(0, 0, 0, 0);
        // Zero padding and a transparent background keep the primary muhurta block from standing
        // out from the card behind it.
        muhurtaLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));

        if (muhurtaTimings != null && muhurtaTimings.size() != 0) {
            LinearLayout.LayoutParams muhurtaLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are 30px above and 8px below, and they apply only when a primary
            // muhurta exists.
            final int kTopMargin = 30;
            final int kBottomMargin = 8;
            muhurtaLayoutParams.topMargin = kTopMargin;
            muhurtaLayoutParams.bottomMargin = kBottomMargin;
            muhurtaLayout.setLayoutParams(muhurtaLayoutParams);

            TextView textView = muhurtaLayout.findViewById
                    (R.id.textview_event_muhurta_slot_title);
            textView.setVisibility(View.VISIBLE);
            textView.setSingleLine(false);
            ArrayList<String> muhurtaParts = new ArrayList<>();
            muhurtaParts.add(muhurtaTimings.get(111));
            muhurtaParts.add(muhurtaTimings.get(114));
            String muhurtaString = includeMuhurtaInfoRow(muhurtaParts);
            showMuhurtaDisplayWithTooltip(textView, muhurtaString, muhurtaTimings);
        }

        if (muhurtaRow != null && muhurtaRow.size() != 0) {
            String muhurtaText = includeMuhurtaInfoRow(muhurtaRow);
            TextView textView = muhurtaLayout.findViewById(
                    R.id.textview_event_muhurta_time_primary_row);
            textView.setVisibility(View.VISIBLE);
            textView.setText(CompatUtils2.fromHtml(muhurtaText));
        }
        layout.addView(muhurtaView);
    }

    /**
     * Parses the date rows of the parsed data into calendars: the first row of key 108, its second
     * row when hasExtraRow says so, and the same two rows for 109 when the parser holds more than
     * one date key. It is called only when data exists.
     */
    private void prepareEventDateVariables()
    {
        String[] primaryDateRow = mEventMuhurtaParser.getFirstRow(108);
        // Entries 0, 1 and 2 are joined with slashes; for example, "12", "03", "2025" give
        // "12/03/2025" for DateFormatter.parseCalendar.
        String primaryDate = primaryDateRow[0] + "/" + primaryDateRow[1] + "/" + primaryDateRow[2];
        mEventDateCalendar = (GregorianCalendar) DateFormatter.parseCalendar(primaryDate);
        mEventMuhurtaParser.matchCalculator.calendar = mEventDateCalendar;

        if (mEventMuhurtaParser.hasExtraRow(108)) {
            String[] additionalDateRow = mEventMuhurtaParser.
                    getSecondRow(108);
            String additionalDate = additionalDateRow[0] + "/" + additionalDateRow[1] + "/" +
                    additionalDateRow[2];
            mEventDateCalendarExt = (GregorianCalendar) DateFormatter.parseCalendar(additionalDate);
        }

        // The second key's dates are parsed only when the parser holds more than one date key.
        if (mEventMuhurtaParser.hasMultipleRows()) {
            String[] secPrimaryDateRow = mEventMuhurtaParser.
                    getFirstRow(109);
            String secPrimaryDate = secPrimaryDateRow[0] + "/" +
                                        secPrimaryDateRow[1] + "/" +
                                        secPrimaryDateRow[2];
            mSecEventDateCalendar = (GregorianCalendar) DateFormatter.parseCalendar(secPrimaryDate);

            if (mEventMuhurtaParser.hasExtraRow(109)) {
                String[] secAdditionalDateRow = mEventMuhurtaParser.
                        getSecondRow(109);
                String secAdditionalDate = secAdditionalDateRow[0] + "/" +
                        secAdditionalDateRow[1] + "/" +
                        secAdditionalDateRow[2];
                mSecEventDateCalendarExt = (GregorianCalendar) DateFormatter.parseCalendar(secAdditionalDate);
            }
        }
    }

    private void setEventDateCardTitle(LinearLayout dateCardLayout) {

        // Fill event title in the appropriate text view
        TextView eventTitleTextView = dateCardLayout.findViewById(R.id.textview_muhurta_date_title);
        String eventTitle = EventNames.getEventTitle(mContext, mEventMuhurtaHolder.getEvent());
        eventTitleTextView.setText(eventTitle);
    }

    /**
     * Shows the text reader FAB. Tapping it records the event muhurta feature as the launch source
     * and opens the reader with the given name and description.
     */
    private void setFabIconClickListener(String eventName, String eventDescription) {
        View fragmentView = getView();
        FloatingActionButton fab = fragmentView.findViewById(R.id.fab_jalrovio_app);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(view -> {
            ((DpActivity) mEventMuhurtaHolder.requireActivity()).getAppStateMngr().launchSource =
                    FeatureType.kEventMuhurta;
            mEventMuhurtaHolder.launchTextReader(eventName, eventDescription);
        });

        mEventMuhurtaHolder.handleFabIconVisibilityOnScroll(fab);

        // Launch the text reader directly if it was the active destination
        if (mEventMuhurtaHolder.isAdded()) {
            DpActivity activity =
                    (DpActivity) mEventMuhurtaHolder.requireActivity();
            if (activity.getAppStateMngr().launchSource.equals(FeatureType.kEventMuhurta)) {
                mEventMuhurtaHolder.launchTextReader(eventName, eventDescription);
            }
        }
    }

    /**
     * Four-part display from showMuhurtaDisplayWithTooltip: part 0 plain, part 1 clickable with
     * the first tooltip, part 2 trimmed and rendered from HTML, and part 3 clickable with the
     * second tooltip. A single space goes on each side of part 2.
     */
    private void setMuhurtaDoublePlusMomentSpannableString(TextView textView, String[] textData,
                                                           String elementTooltipFirst,
                                                           String elementTooltipSecond) {
        String first = textData[0];
        String second = textData[1];
        SpannableString secondString = getClickableSpannableString(second, elementTooltipFirst, 0, 0);
        String third = textData[2].trim();
        SpannableString thirdString = new SpannableString(CompatUtils2.fromHtml(third));
        String fourth = textData[3];
        SpannableString fourthString = getClickableSpannableString(fourth, elementTooltipSecond, 0, 0);
        CharSequence muhurtaTextSpannable = TextUtils.concat(first, secondString, " ", thirdString, " ", fourthString);
        textView.setText(muhurtaTextSpannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Two- or three-part display: part 0 from HTML, part 1 clickable, and part 2 from HTML after a
     * space when it exists. The tooltip shown on a tap is the first non-null of elementTooltip,
     * the first mid tooltip and the second mid tooltip.
     */
    private void setMuhurtaSinglePlusMomentSpannableString(TextView textView, String[] textData,
                                                           final String elementTooltip,
                                                           final String elementTooltipFirst,
                                                           final String elementTooltipSecond) {
        String first = textData[0];
        SpannableString firstString = new SpannableString(CompatUtils2.fromHtml(first));
        String second = textData[1];
        SpannableString secondString = new SpannableString(second);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                String tooltipText = null;

                if (null != elementTooltip) {
                    tooltipText = elementTooltip;
                } else if (elementTooltipFirst != null) {
                    tooltipText = elementTooltipFirst;
                } else if (elementTooltipSecond != null) {
                    tooltipText = elementTooltipSecond;
                }

                if (tooltipText != null) {
                    DialogUtils.showTooltipText(view, tooltipText);
                    view.performLongClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        secondString.setSpan(clickableSpan, 0, secondString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textData.length > 2) {
            String third = textData[2];
            SpannableString thirdString = new SpannableString(CompatUtils2.fromHtml(third));
            CharSequence muhurtaTextSpannable = TextUtils.concat(firstString, secondString, " ", thirdString);
            textView.setText(muhurtaTextSpannable, TextView.BufferType.SPANNABLE);
        } else {
            CharSequence muhurtaTextSpannable = TextUtils.concat(firstString, secondString);
            textView.setText(muhurtaTextSpannable, TextView.BufferType.SPANNABLE);
        }
    }

    private void setLanvomexValueTextColor(TextView textView) {
        int contentTextColor = textView.getCurrentTextColor();
        textView.setTextColor(contentTextColor);
    }

    /**
     * Turns one secondary parana row into a centered line. A window containing " (" is split at
     * the brackets, and only the bracketed part is kept, as a clickable span with entry 2 as its
     * tooltip; for example, "06:10 (30:10)" splits into "06:10 " and "30:10" and shows entry 0 -
     * 30:10. Other rows are joined as label - window, and a one-entry row is shown on its own.
     */
    private void setSingleMomentSpannableString(ViewGroup layoutParent,
                                                ArrayList<String> textDataWindow) {
        CharSequence paranaElement = null;
        if (textDataWindow.size() > 1 && textDataWindow.get(1) != null) {
            String windowText = textDataWindow.get(1);
            if (windowText.contains(" (")) {
                String[] subMoment = windowText.split("(\\()|(\\))");
                String elementTooltip = textDataWindow.get(2);
                SpannableString elementTooltipText =
                        getClickableSpannableString(subMoment[1], elementTooltip, 5, 0);
                paranaElement = TextUtils.concat(textDataWindow.get(0), " - ", elementTooltipText);
            } else {
                String muhurtaText = includeMuhurtaInfoRow(textDataWindow);
                paranaElement = muhurtaText;
            }
        } else if (1 == textDataWindow.size() && textDataWindow.get(0) != null) {
            paranaElement = textDataWindow.get(0);
        }
        if (null != paranaElement) {
            addSingleTextViewRow(layoutParent, paranaElement);
        }
    }

    /**
     * True for the first slot, or for every slot when the date key has a second date row.
     */
    private boolean shouldDisplayEventDate(int dateKey, int slotIndex)
    {
        boolean shouldDisplay = false;
        boolean hasMultipleEventDates = mEventMuhurtaParser.hasExtraRow(dateKey);
        if (0 == slotIndex || hasMultipleEventDates) {
            shouldDisplay = true;
        }
        return shouldDisplay;
    }

    /**
     * Picks one of three displays. With the 24-plus time format setting and text containing " (",
     * the text is split at the brackets into clickable tooltip parts. Otherwise it uses the link
     * display when key 113 is present, or plain date formatting when it is not.
     */
    private void showMuhurtaDisplayWithTooltip(TextView targetView, String displayTimings,
                                                HashMap<Integer, String> muhurtaElements) {
        String windowBegin = muhurtaElements.get(113);
        String tooltipBegin = muhurtaElements.get(116);
        String tooltipMidFirst = muhurtaElements.get(401);
        String tooltipMidSecond = muhurtaElements.get(402);
        String timeFormat = mSettings.getLanvomexTimeFormat();
        // The setting value is compared with "24_plus" ignoring case.
        boolean show24plusFormat = (displayTimings.contains(" (") &&
                                    timeFormat.equalsIgnoreCase("24_plus"));
        if (!show24plusFormat) {
            if (windowBegin != null) {
                includeMuhurtaInfoWithLink(targetView, displayTimings, windowBegin);
            } else {
                String eventDate = mRawDate.toString();
                HashMap<String, Object> textFormatMap = new HashMap<>();
                textFormatMap.put("textview", targetView);
                textFormatMap.put("text", displayTimings);
                textFormatMap.put("search-split-token", "-");
                textFormatMap.put("replace-token", "-");
                textFormatMap.put("date-ddmmyyyy", eventDate);
                DialogUtils.applyTextFormatting(mContext, textFormatMap);
            }
        } else {
            // Data processing for showing Muhurta information with tooltips
            String[] muhurtaTimings = displayTimings.split("(\\()|(\\))");
            // Example: "A - 25:10 (01:10) to 26:00 (02:00)" splits into four parts, so both
            // bracketed times get tooltips. Two or three parts use the single display, and one
            // part leaves the text as it was.
            if (muhurtaTimings.length > 3) {
                setMuhurtaDoublePlusMomentSpannableString(targetView, muhurtaTimings,
                        tooltipMidFirst, tooltipMidSecond);
            } else if (muhurtaTimings.length >= 2) {
                setMuhurtaSinglePlusMomentSpannableString(targetView, muhurtaTimings,
                        tooltipBegin, tooltipMidFirst, tooltipMidSecond);
            }
            // The movement method and transparent highlight are set for the split display even
            // when no part count matched.
            targetView.setMovementMethod(LinkMovementMethod.getInstance());
            targetView.setHighlightColor(Color.TRANSPARENT);
        }
        setLanvomexValueTextColor(targetView);
    }

    /**
     * In landscape with a single date key, the placeholder card gets a minimum height of 260dp.
     */
    public void adjustMuhurtaCardHeight()
    {
        if (mEventMuhurtaHolder.isLandscape() && !mEventMuhurtaParser.hasMultipleRows()) {
            int dipHeight = 260;
            // dpToPx converts the dp value to pixels for the current screen density.
            int cardMinimumHeight = DeviceUtils.dpToPx(mContext, dipHeight);
            View view = mMuhurtaCardParentLayout.findViewById(R.id.kEventMuhurtaFirstCard);
            ViewGroup eventMuhurtaCardInnerLayout = (ViewGroup) view;
            CardView eventMuhurtaCardView =
                    eventMuhurtaCardInnerLayout.findViewById(R.id.cardview_event_muhurta);
            eventMuhurtaCardView.setMinimumHeight(cardMinimumHeight);
        }
    }

    /**
     * Landscape with a single date only: the date box height follows the festival image height
     * less 8dp, and the weekday box gets a 60px top margin. The weekday box's params are cast to
     * RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
     */
    public void adjustSingleDateCardAlignment(LinearLayout dateCardLayout) {
        if (mEventMuhurtaHolder.isLandscape() && !mEventMuhurtaParser.hasMultipleRows()) {
            // Set height of date card
            LinearLayout primaryDateLayout = dateCardLayout.findViewById(R.id.layout_muhurta_gregorian_date);
            LinearLayout primaryWeekdayLayout = dateCardLayout.findViewById(R.id.layout_gregorian_weekday);
            ImageView imageView = getView().findViewById(R.id.imageview_festival);
            // Get festival image height.
            // Reduce the divider height from the actual recognized height
            int dividerHeight = 8;
            int dividerDeviation = DeviceUtils.dpToPx(mContext, dividerHeight);
            primaryDateLayout.getLayoutParams().height = imageView.getHeight() - dividerDeviation;

            // Add top margin to the weekday layout
            int dateTopMargin = 60;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    primaryWeekdayLayout.getLayoutParams();
            layoutParams.setMargins(0, dateTopMargin, 0, 0);
        }
    }

    /**
     * Landscape with two date keys only: the two cards sit side by side with equal weight and 12px
     * inner margins. The image above them gets a fixed height of 267dp and a 20px top margin.
     */
    public void adjustTwinDateCardsAlignment(LinearLayout primaryDateCard,
                                             LinearLayout secondaryDateCard) {
        if (mEventMuhurtaHolder.isLandscape() && mEventMuhurtaParser.hasMultipleRows()) {
            // Set height of date card
            View view = getView();
            LinearLayout primaryDateImageLayout =
                    view.findViewById(R.id.layout_event_date_image_container);
            // The container holding the image and the date cards becomes vertical and the cards'
            // own parent becomes horizontal, which puts the two cards in one row under the image.
            primaryDateImageLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout secondaryDateLayout = (LinearLayout) primaryDateCard.getParent();
            secondaryDateLayout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout primaryDateLayout = primaryDateCard.findViewById(R.id.layout_muhurta_gregorian_date);
            LinearLayout secondaryDateInnerDateLayout = secondaryDateCard.
                    findViewById(R.id.layout_muhurta_gregorian_date);
            // Give both date cards the height of the taller one once they are measured
            secondaryDateLayout.post(() -> {
                // post defers this read until after a layout pass, when the measured heights are
                // set.
                int primaryDateCardHeight = primaryDateLayout.getMeasuredHeight();
                int secDateCardHeight = secondaryDateInnerDateLayout.getMeasuredHeight();
                if (primaryDateCardHeight < secDateCardHeight) {
                    primaryDateLayout.setMinimumHeight(secDateCardHeight);
                } else {
                    secondaryDateInnerDateLayout.setMinimumHeight(primaryDateCardHeight);
                }
            });

            // Effectively alter alignment of two date cards
            LinearLayout.LayoutParams primaryLayoutParam = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT);
            primaryLayoutParam.weight = 1;
            final int kRightMargin = 12;
            primaryLayoutParam.rightMargin = kRightMargin;
            primaryDateCard.setLayoutParams(primaryLayoutParam);
            LinearLayout.LayoutParams secondaryLayoutParam = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT);
            secondaryLayoutParam.weight = 1;
            final int kLeftMargin = 12;
            secondaryLayoutParam.leftMargin = kLeftMargin;
            secondaryDateCard.setLayoutParams(secondaryLayoutParam);

            // Auto wrap content for date information box
            LinearLayout dateInfoContainer = getView().findViewById(R.id.include_date_layout);
            LinearLayout.LayoutParams dateLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The date info box wraps its content instead of keeping a fixed height.
            dateInfoContainer.setLayoutParams(dateLayoutParams);

            // Adjust height of the image
            int DIPImageHeight = 267;
            int imageHeight = DeviceUtils.dpToPx(mContext, DIPImageHeight);
            ImageView eventImage = getView().findViewById(R.id.imageview_festival);
            LinearLayout.LayoutParams eventImageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            final int kTopMargin = 20;
            eventImageParams.topMargin = kTopMargin;
            eventImageParams.gravity = Gravity.CENTER_HORIZONTAL |
                    Gravity.CENTER_VERTICAL;
            eventImageParams.height = imageHeight;
            eventImage.setLayoutParams(eventImageParams);
            // adjustViewBounds keeps the image's aspect ratio within the fixed height.
            eventImage.setAdjustViewBounds(true);
        }
    }

    /**
     * Method to build the raw event Muhurta data from the native interface
     */
    public void buildEventMuhurtaExecData() {
        /* Prepare the command to invoke */
        Festival eventCode = mEventMuhurtaHolder.getEvent();
        // The value in the festival entry's lorsanix field is added to the page year before the first
        // query. getExecCmdDateCalendar returns a clone, so the page calendar itself is unchanged.
        GregorianCalendar execCmdCal = getExecCmdDateCalendar();
        // The year shift is read from FestivalEvents first and then from FestivalCalendar. A
        // festival in neither keeps the page year.
        int fixedEndYear = 0;
        if (FestivalEvents.events.containsKey(eventCode)) {
            fixedEndYear = FestivalEvents.events.get(eventCode).lorsanix;
        } else if (FestivalCalendar.festivals.containsKey(eventCode)) {
            fixedEndYear = ((CalendarEvent) FestivalCalendar.festivals.get(eventCode)).lorsanix;
        }

        execCmdCal.add(GregorianCalendar.YEAR, fixedEndYear);
        // The native interface returns result lines for the shifted date, or null when there is
        // nothing.
        String[] fixedMatchData = mNativeInterface.getEventDetailsForDate(execCmdCal, eventCode);

        mRawExecDataMap = new HashMap<>();

        // Key 108 is stored only for a non-null result with at least one line.
        if (fixedMatchData != null && fixedMatchData.length >= 1) {
            mRawExecDataMap.put(108,
                    new ArrayList<>(Arrays.asList(fixedMatchData)));
        }

        // The lunar flag decides whether a second query is made. A festival found in neither table
        // returns here, after key 108 has already been stored.
        boolean include5YearMuhurta = false;
        if (FestivalEvents.events.containsKey(eventCode)) {
            include5YearMuhurta = FestivalEvents.events.get(eventCode).isLunar;
        } else if (FestivalCalendar.festivals.containsKey(eventCode)) {
            include5YearMuhurta = ((CalendarEvent) FestivalCalendar.festivals.get(eventCode)).isLunar;
        } else {
            return;
        }

        /* Prepare secondary Muhurta data */
        final int kYear2 = 1;
        if (include5YearMuhurta) {
            // The second query uses a fresh clone, so it runs for the page year without the shift.
            execCmdCal = getExecCmdDateCalendar();
            fixedMatchData = mNativeInterface.getEventDetailsForDate(execCmdCal, eventCode);

            // Key 109 needs at least two lines, that is more than kYear2.
            if (fixedMatchData != null && fixedMatchData.length > kYear2) {
                mRawExecDataMap.put(109,
                        new ArrayList<>(Arrays.asList(fixedMatchData)));
            }
        }
    }

    /**
     * Build the anniversary message of an event for the given year
     *
     * @param eventCode Event whose anniversary strings are used
     * @param year      Year of the page
     * @return          Formatted anniversary message, or an empty string
     */
    public String getAnniversary(Festival eventCode, int year)
    {
        Context context = mContext;
        int eventStringId;
        // The string array id is looked up in EventAnniversaryMap, then EventTitles, then the
        // FestivalFlags alert titles. An id of 0 means there is no array and the result is empty.
        if (EventAnniversaryMap.anniversaryTitles.containsKey(eventCode)) {
            eventStringId = EventAnniversaryMap.anniversaryTitles.get(eventCode);
        } else if (EventTitles.anniversaryArrays.containsKey(eventCode)) {
            eventStringId = (Integer) EventTitles.anniversaryArrays.get(eventCode);
        } else if (FestivalFlags.alertTitles.containsKey(eventCode)) {
            eventStringId = (Integer) FestivalFlags.alertTitles.get(eventCode);
        } else {
            eventStringId = 0;
        }
        String[] eventStrings = new String[0];
        if (eventStringId != 0) {
            eventStrings = context.getResources().getStringArray(eventStringId);
        }
        if (eventStrings.length != 0) {
            boolean flagAnniversary;
            // flagAnniversary decides what is added to the year difference: flagged festivals add
            // 0 and the others add 1.
            if (EventAnniversaryMap.anniversaryFlags.containsKey(eventCode)) {
                flagAnniversary = EventAnniversaryMap.anniversaryFlags.get(eventCode);
            } else {
                flagAnniversary = FestivalFlags.enabledFlags.containsKey(eventCode) &&
                        (Boolean) FestivalFlags.enabledFlags.get(eventCode);
            }
            int multipleMuhurtaFlag = (flagAnniversary ? 0 : 1);
            // Example: with page year 2025 and mEventEpoch 2000, this gives 25 for flagged
            // festivals and 26 for the others.
            int annivYear = year - mEventEpoch + multipleMuhurtaFlag;
            // The second-anniversary flag adds one more year once, since it is cleared right
            // after.
            if (mSecondAnniversaryInYearFlag) {
                ++annivYear;
            }
            mSecondAnniversaryInYearFlag = false; // Reset flag
            // The number is localized only after the arithmetic is done.
            String annivYearStr = mLocalizerUtils.localizeNumerals(Integer.toString(annivYear));

            // For year 0, entry 1 of the array is returned as fixed text when it is non-empty.
            // Otherwise entry 0 is a format that receives the number, with or without an ordinal
            // suffix in sup tags.
            if (annivYear == 0 && !TextUtils.isEmpty(eventStrings[1])) {
                return eventStrings[1];
            } else if (!TextUtils.isEmpty(eventStrings[0])) {
                // Codes in kSkipAnniversaryRomanSuffix get the plain localized number.
                if (kSkipAnniversaryRomanSuffix.get(eventCode.festivalCode)) {
                    return String.format(Locale.US, eventStrings[0], annivYearStr);
                } else {
                    String formattedAnniv = StringUtils.concat(annivYearStr, "<sup>",
                                                        TimeUtil.getOrdinalSuffix(mContext, annivYear),
                                                        "</sup>");
                    return String.format(Locale.US, eventStrings[0], formattedAnniv);
                }
            }
        }
        // An empty result makes getMuhurtaSlotView skip the anniversary line.
        return "";
    }

    /**
     * Inflates the card title. For a real date and slot, key 114 of row 2 gives the title. With 0
     * for either key, or no row, the title falls back through the festival title tables in order,
     * then an ekadashi-based parana format, and finally the festival name.
     */
    @SuppressLint("InflateParams")
    public View getCardTitleView(int dateKey, int muhurtaSlotKey)
    {
        ViewGroup eventTitleLayout = (ViewGroup) mLayoutInflater.
                inflate(R.layout.content_event_muhurta_single_slot_title_layout, null, false);
        LinearLayout titleLayout = eventTitleLayout.findViewById(R.id.layout_muhurta_header_title);
        TextView textView = titleLayout.findViewById(R.id.textview_muhurta_header_title);
        String title = null;
        // Keys 0, 0 come from includeCardTitleLayout and always lead to the fallbacks.
        if (dateKey != 0 && muhurtaSlotKey != 0) {
            HashMap<Integer, String> titleRow = mEventMuhurtaParser.getRowMap(
                    dateKey, muhurtaSlotKey, 2);
            if (titleRow.size() != 0) {
                title = titleRow.get(114);
            }
        }
        if (null == title) {
            Context context = mContext;
            Festival indexedTitle = mEventMuhurtaHolder.getEvent();
            if (EventAnniversaryMap.cardTitles.containsKey(indexedTitle)) {
                title = context.getString(EventAnniversaryMap.cardTitles.get(indexedTitle));
            } else {
                if (EventTitles.cardTitles.containsKey(indexedTitle)) {
                    title = context.getString((Integer) EventTitles.cardTitles.get(indexedTitle));
                } else {
                    if (MuhurtaTitles.punyaKalaTitles.containsKey(indexedTitle)) {
                        title = context.getString((Integer) MuhurtaTitles.punyaKalaTitles.get(indexedTitle));
                    } else {
                        if (MuhurtaTables.muhurtaTitles.containsKey(indexedTitle)) {
                            title = context.getString((Integer) MuhurtaTables.muhurtaTitles.get(indexedTitle));
                        } else if (FestivalCalendar.festivals.containsKey(indexedTitle) &&
                                 ((CalendarEvent) FestivalCalendar.festivals.get(indexedTitle)).offsetYears != 0) {
                            // A non-zero offsetYears value is passed to
                            // EventNames.getEkadashiName, and the resulting name fills the parana
                            // title format.
                            int ekadashiId = ((CalendarEvent) FestivalCalendar.festivals.get(indexedTitle)).offsetYears;
                            String ekadashiName = EventNames.getEkadashiName(context, ekadashiId);
                            title = context.getString(R.string.event_muhurta_title_parana_format);
                            title = String.format(Locale.US, title, ekadashiName);
                        } else {
                            // As a last resort, the festival's name.
                            title = EventNames.getEventName(context, indexedTitle);
                        }
                    }
                }
            }
        }
        textView.setText(title);
        // The header layout is returned rather than the inflated root, and callers add it to a
        // card.
        return titleLayout;
    }

    /**
     * Method to fetch execution calendar object for event Muhurta data
     *
     * @return  GregorianCalendar object for execution
     */
    public GregorianCalendar getExecCmdDateCalendar()
    {
        // Returns a clone, so callers can shift its year without changing the page calendar.
        return (GregorianCalendar) mPageDtCalendar.clone();
    }

    /**
     * Get root view of the adapter
     *
     * @return Root view of the adapter
     */
    public View getView()
    {
        return mEventMuhurtaHolder.getFragmentHolderView();
    }

    /**
     * Adds the default festival title (keys 0, 0) to the placeholder card and returns that card.
     * It needs includeEmptyMuhurtaCardLayout to have given the card its id first.
     */
    public ViewGroup includeCardTitleLayout() {
        ViewGroup eventMuhurtaCardPlaceholder = mMuhurtaCardParentLayout.findViewById(R.id.kEventMuhurtaFirstCard);
        View cardTitle = getCardTitleView(0, 0);
        eventMuhurtaCardPlaceholder.addView(cardTitle);
        return eventMuhurtaCardPlaceholder;
    }

    /**
     * Gives the card from initializeEventCardLayout a header and the id kEventMuhurtaFirstCard,
     * and adds it as the first child of the card column. Every later placeholder lookup finds the
     * card by that id.
     */
    @SuppressLint("InflateParams")
    public void includeEmptyMuhurtaCardLayout() {
        ViewGroup eventMuhurtaCardPlaceholderHeader = (ViewGroup) mLayoutInflater.
                inflate(R.layout.content_event_muhurta_single_slot_title_layout, null, false);
        LinearLayout eventMuhurtaCardHeaderLayout =
                eventMuhurtaCardPlaceholderHeader.findViewById(R.id.layout_muhurta_header_title);
        mMuhurtaCardLayout.addView(eventMuhurtaCardHeaderLayout);
        mMuhurtaCardLayout.setId(R.id.kEventMuhurtaFirstCard);
        mMuhurtaCardParentLayout.addView(mMuhurtaCardLayout);
    }

    /**
     * Method to build view of date card using calendar dates and event flag
     */
    public void includeEventDateCard() {

        // Festivals in specialDayFlags never show a second date on their date cards.
        if (MuhurtaTables.specialDayFlags.containsKey(mEventMuhurtaHolder.getEvent())) {
            mEventDateCalendarExt = null;
            mSecEventDateCalendarExt = null;
        }

        // Fill dates data
        LinearLayout primaryDateCard  = getView().findViewById(R.id.layout_event_muhurta_primary_date);
        LinearLayout secondaryDateCard = getView().findViewById(R.id.layout_event_muhurta_secondary_date);

        // An empty dataByKey means the native query gave nothing, and the card then shows only the
        // title and the no-date text.
        if (mEventMuhurtaParser.dataByKey.size() != 0) {
            // Fill dates in the appropriate card views
            includeEventDateCardView(primaryDateCard, mEventDateCalendar, mEventDateCalendarExt);

            if (mEventMuhurtaParser.hasMultipleRows()) {
                secondaryDateCard.setVisibility(View.VISIBLE);
                // measure(0, 0) passes unspecified measure specs, measuring the now-visible card
                // before it is filled.
                secondaryDateCard.measure(0, 0);
                includeEventDateCardView(secondaryDateCard, mSecEventDateCalendar, mSecEventDateCalendarExt);
            }
            // Both alignment methods check the orientation and the number of date keys themselves,
            // so only the one that matches changes anything.
            adjustSingleDateCardAlignment(primaryDateCard);
            adjustTwinDateCardsAlignment(primaryDateCard, secondaryDateCard);
            updateEventDateImageBackgroundColor(mEventDateCalendar);
        } else {

            // Set event title
            includeEventNoDateCard(primaryDateCard);
        }
    }

    /**
     * Loads the festival image at the placeholder drawable's intrinsic width, showing the
     * placeholder until the image arrives.
     */
    public void includeEventImageCard(String eventImageUrl) {

        // Fill event image
        ImageView imageView = getView().findViewById(R.id.imageview_festival);
        int placeholderDimension =
                mContext.getDrawable(AppUtils.getEventImagePlaceholder(mContext)).getIntrinsicWidth();
        ImageRequestBuilder requestBuilder = ImageLoader.get().load(eventImageUrl);
        requestBuilder.setTargetWidth(placeholderDimension);
        requestBuilder.placeholder(R.mipmap.event_image_placeholder);
        PlaceholderImageCallback callback =
                new PlaceholderImageCallback(imageView, R.mipmap.event_image_placeholder, 0);
        requestBuilder.into(imageView, callback);
    }

    /**
     * Method to build view for event Muhurta card using executive data
     */
    public void includeEventMuhurtaCard() {
        // Key 108 is always built first. When there is a second date key, the second-anniversary
        // flag is set just before the 109 cards so that their anniversary counts one year more.
        if (mEventMuhurtaParser.dataByKey.size() != 0) {
            int startKey = 108;
            includeEventMuhurtaCard_Inner(startKey);

            if (mEventMuhurtaParser.hasMultipleRows()) {
                mSecondAnniversaryInYearFlag = true;
                startKey = 109;
                includeEventMuhurtaCard_Inner(startKey);
            }
        } else {
            includeNoEventMuhurtaCard();
        }
        // Runs in every case, including the no-data card.
        adjustMuhurtaCardHeight();
    }

    /**
     * Hides the big date block and shows the title and the no-date text. Alignment still follows
     * the landscape single-date rule.
     */
    public void includeEventNoDateCard(LinearLayout dateCardLayout) {
        RelativeLayout bigDateLayout = dateCardLayout.findViewById(R.id.layout_event_big_date);
        bigDateLayout.setVisibility(View.GONE);
        setEventDateCardTitle(dateCardLayout);
        TextView textView = dateCardLayout.findViewById(R.id.textview_event_date_none);
        textView.setVisibility(View.VISIBLE);
        adjustSingleDateCardAlignment(dateCardLayout);
    }

    /**
     * Example: day 5 gives the localized 5 followed by its ordinal suffix in small tags, meant to
     * be rendered with fromHtml.
     */
    public String includeFormattedDay(GregorianCalendar dateCalendar) {
        int day = dateCalendar.get(Calendar.DAY_OF_MONTH);
        String dayOrdinalSuffix = TimeUtil.getOrdinalSuffix(mContext, day);
        String dayStr = StringUtils.concat("<small>" + dayOrdinalSuffix, "</small>");
        dayStr = mLocalizerUtils.localizeNumerals(Integer.toString(day)) + dayStr;
        return dayStr;
    }

    /**
     * Calendar.MONTH is zero-based and indexes the month names directly. The year is padded to
     * four digits before it is localized; for example, 987 becomes 0987.
     */
    public String includeFormattedMonthYear(GregorianCalendar dateCalendar) {
        int monthIndex = dateCalendar.get(Calendar.MONTH);
        String month = LanvomexResources.gregorianMonthNames[monthIndex];
        int year = dateCalendar.get(Calendar.YEAR);
        String yearStr = String.format(Locale.US, "%04d", year);
        yearStr = mLocalizerUtils.localizeNumerals(yearStr);
        return StringUtils.concat(month, " ", yearStr);
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, so one is subtracted to get the array index.
     */
    public String includeFormattedWeekday(GregorianCalendar dateCalendar) {
        int weekday = dateCalendar.get(Calendar.DAY_OF_WEEK);
        return LanvomexResources.weekdayNamesHybrid[weekday - 1];
    }

    /**
     * Needs initializeEventCardLayout to have run first. It attaches the whole card column to the
     * page container.
     */
    public void includeMuhurtaPlaceholderCard() {
        includeEmptyMuhurtaCardLayout();
        mMuhurtaContainer.addView(mMuhurtaCardParentLayout);
    }

    @SuppressLint("InflateParams")
    public void initializeEventCardLayout() {
        // Must run before any card is built, because it creates the card column and the card that
        // becomes the placeholder.
        mMuhurtaContainer = getView().findViewById(R.id.layout_muhurta_card_container);
        mMuhurtaCardParentLayout = new LinearLayout(mContext);
        mMuhurtaCardParentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams dataLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mMuhurtaCardParentLayout.setLayoutParams(dataLayoutParams);
        // Inflated without a parent; includeEmptyMuhurtaCardLayout later turns it into the
        // placeholder card.
        mMuhurtaCardLayout = (ViewGroup) mLayoutInflater.
                                    inflate(R.layout.content_event_muhurta_card_layout,
                                            null, false);
    }

    /**
     * Works only with an attached activity. Each ad slot is filled only when its placeholder view
     * exists, and the media ad has a separate landscape variant.
     */
    public void insertNativeAdsViews() {
        DpActivity activity = (DpActivity) mEventMuhurtaHolder.getActivity();
        if (activity != null) {
            View nativeAdPlaceholder = getView().findViewById(R.id.native_ad_placeholder);
            if (nativeAdPlaceholder != null) {
                activity.loadNativeAd(nativeAdPlaceholder);
            }
            View nativeAdWithMediaContentPlaceholder =
                    getView().findViewById(R.id.native_ad_with_media_placeholder);
            if (nativeAdWithMediaContentPlaceholder != null) {
                if (mEventMuhurtaHolder.isLandscape()) {
                    activity.loadLandscapeNativeAdWithMediaContent(nativeAdWithMediaContentPlaceholder);
                } else {
                    activity.loadNativeAdWithMediaContent(nativeAdWithMediaContentPlaceholder);
                }
            }
        }
    }

    /**
     * Clears the second-anniversary flag before a new population pass.
     */
    public void prepareForViewPopulation() {
        mSecondAnniversaryInYearFlag = false;
    }

    /**
     * Method to process event Muhurta/Festival/parana data
     */
    public void processEventMuhurtaData() {

        // Needs buildEventMuhurtaExecData to have run first. An empty map means there is no query
        // data, and nothing is parsed.
        if (mRawExecDataMap.size() == 0) {
            return;
        }

        // Process fixed Muhurta data
        ArrayList<String> eventMatchData = mRawExecDataMap.get(108);
        String stringDateTime = DateFormatter.formatDate(mPageDtCalendar);
        mEventMuhurtaParser.place = stringDateTime;
        mEventMuhurtaParser.parseRows(eventMatchData, 108);

        /* Process secondary Muhurta data */
        if (mRawExecDataMap.containsKey(109)) {
            ArrayList<String> secMatchData =
                   mRawExecDataMap.get(109);
            mEventMuhurtaParser.parseRows(secMatchData, 109);
            HashMap<Integer, ArrayList<String>> rowsMap = mEventMuhurtaParser.rowsByKey;
            // When only one row set remains after both parses, the keys are renumbered from 108 in
            // iteration order. A lone 109 set therefore becomes 108, which is the key the card and
            // date code read first.
            if (1 == rowsMap.size()) {
                int dataIndex = 0;
                int allMuhurtaIndex = 0;
                // The entries are walked on a copy, so removing and re-putting them changes the
                // map, not the walk.
                for (Map.Entry<Integer, ArrayList<String>> auxMuhurta : new ArrayList<>(rowsMap.entrySet())) {
                    int entryKey = auxMuhurta.getKey();
                    ArrayList<String> entryData= auxMuhurta.getValue();
                    // Each entry is removed before it is put back, so it ends up under its new
                    // key; with a single entry, 109 simply moves to 108.
                    rowsMap.remove(entryKey);
                    entryKey = allMuhurtaIndex + 108;
                    rowsMap.put(entryKey, entryData);
                    ++allMuhurtaIndex;
                }

                HashMap<Integer, SparseArray<SparseArray<String[]>>> muhurtaDataByKey;
                muhurtaDataByKey = mEventMuhurtaParser.dataByKey;
                // dataByKey is renumbered the same way, so rows and data keep matching keys.
                for (Map.Entry<Integer, SparseArray<SparseArray<String[]>>> auxMuhurta : new ArrayList<>(muhurtaDataByKey.entrySet())) {
                    int entryKey = auxMuhurta.getKey();
                    SparseArray<SparseArray<String[]>> entryData= auxMuhurta.getValue();
                    muhurtaDataByKey.remove(entryKey);
                    entryKey = dataIndex + 108;
                    muhurtaDataByKey.put(entryKey, entryData);
                    ++dataIndex;
                }
            }
        }

        /* Proceed only if a match is available */
        if (mEventMuhurtaParser.dataByKey.size() != 0) {
            // The date calendars are needed by the date card, and they are parsed only when some
            // data exists.
            prepareEventDateVariables();
        }
    }

    /**
     * Sundays use the alternate color and all other days the primary one. Both are theme
     * attributes resolved at the time of the call.
     */
    public void setDateCardBackgroundColors(View dateCard, int weekday,
                                               int colorPrimary, int colorAlternate) {
        int backgroundColorPrimary = mThemeUtils.resolveColorAttr(colorPrimary);
        int backgroundColorAlternate = mThemeUtils.resolveColorAttr(colorAlternate);
        int backgroundColor = (Calendar.SUNDAY == weekday) ? backgroundColorAlternate :
                backgroundColorPrimary;
        dateCard.setBackgroundColor(backgroundColor);
    }

    /**
     * Set event description view with data
     *
     * @param muhurtaKeyDescription Event description
     */
    public void setEventDescription(String muhurtaKeyDescription) {
        String localizedYearStr = Integer.toString(mPageDtCalendar.get(Calendar.YEAR));
        localizedYearStr = mLocalizerUtils.localizeNumerals(localizedYearStr);
        Context context = mContext;
        Festival eventCode = mEventMuhurtaHolder.getEvent();
        // A title in MuhurtaTables.eventTitles takes priority over the festival name.
        String eventTitle = MuhurtaTables.eventTitles.containsKey(eventCode) ?
                                        context.getString((Integer) MuhurtaTables.eventTitles.get(eventCode)) :
                                        EventNames.getEventName(context, eventCode);
        // The FAB title is the localized year followed by the event title, e.g. "2025 " plus the
        // title.
        String fabOptionDescription = StringUtils.concat(localizedYearStr, " ", eventTitle);
        eventCode = mEventMuhurtaHolder.getEvent();
        String yearTag = "_LANVOMEX_YEAR_";
        String monthTag = "_LANVOMEX_MONTH_";
        // _LANVOMEX_YEAR_ always becomes the localized page year. _LANVOMEX_MONTH_ is replaced
        // only for festivals in eventIcons.
        if (muhurtaKeyDescription.contains(yearTag)) {
            // Every occurrence of the year tag is replaced.
            muhurtaKeyDescription =
                    muhurtaKeyDescription.replace(yearTag, localizedYearStr);
        }
        // The link date is the page date until a slot has been built; after that it is the last
        // slot's date.
        String dateMmDdYyyy = mPageDDMMYYYYDate;
        if (mRawDate != null) {
            dateMmDdYyyy = mRawDate.toString();
            // Replace the month tag when eventIcons contains the muhurta code
            if (EventNames.eventIcons.containsKey(eventCode)) {
                LanvomexResources resources = LanvomexResources.getInstance(mContext);
                int month = DateFormatter.parseDateField(Calendar.MONTH, mRawDate.toString());
                // The month from parseDateField is used minus one as the index into the month
                // names.
                String monthName = LanvomexResources.gregorianMonthNames[month - 1];
                muhurtaKeyDescription = muhurtaKeyDescription.contains(monthTag) ?
                                            muhurtaKeyDescription.replace(monthTag, monthName) :
                                            muhurtaKeyDescription;
            }
        }

        SpannableStringBuilder spannableStringBuilder = DialogUtils.
                buildClickableHtml(mContext, muhurtaKeyDescription, dateMmDdYyyy);
        // The description card is made visible even when the description is empty.
        CardView descriptionCardView = getView().findViewById(R.id.cardview_muhurta_description);
        descriptionCardView.setVisibility(View.VISIBLE);
        TextView textView = getView().findViewById(R.id.textview_muhurta_description);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
        // An empty description gets no FAB listener.
        boolean structuredText = !muhurtaKeyDescription.isEmpty();
        if (structuredText) {
            setFabIconClickListener(fabOptionDescription, muhurtaKeyDescription);
        }
    }

    public void setEventHighlightsInfo(String festivalDescription) {}

    /**
     * The date card comes first, then the muhurta cards. The card column must already exist before
     * this is called.
     */
    public void setEventMuhurtaRows() {
        includeEventDateCard();
        includeEventMuhurtaCard();
    }

    public void setMuhurtaNote() {
        // Format Muhurta note string retrieved from resources
        TextView textView = getView().findViewById(R.id.textview_muhurta_note);
        // The footer text is requested with kKeyNone and shown as it is returned.
        Spanned muhurtaNote = mLocalizerUtils.getFooterText(mContext,
                LanvomexKey.kKeyNone);
        textView.setVisibility(View.VISIBLE);
        textView.setText(muhurtaNote);
    }

    /**
     * Method to update background color of the date image layout
     */
    public void updateEventDateImageBackgroundColor(GregorianCalendar calendar) {
        // Uses the same Sunday rule as the date boxes, with the date card background attributes.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        LinearLayout dateBackgroundLayout = getView().findViewById(R.id.layout_date_image_background);
        setDateCardBackgroundColors(dateBackgroundLayout, weekday, R.attr.eventMuhurtaDateCardBackground,
                R.attr.eventMuhurtaSundayDateCardBackground);
    }
}
