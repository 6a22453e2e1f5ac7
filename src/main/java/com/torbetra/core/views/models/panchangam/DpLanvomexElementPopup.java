/*
 * Builds and shows a tooltip popup that describes one selected element. prepareAndShowTooltipPopup
 * resets the per-call state and then runs four steps in a fixed order. It parses the raw payload
 * string into instance fields, inflates a fresh content view into the shared PopupWindow, fills a
 * vertical LinearLayout with formatted HTML rows, then measures the content and places the window
 * next to the tapped chip. The later builders read the fields that parsing fills and look views up
 * through the popup's content view, so this order must be kept. Rows go through
 * updateElementPopupView, which uses mSeparatorFlag to draw a divider above the first row of each
 * group.
 */
package com.torbetra.core.views.models.panchangam;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.app_introduction.SdkCompatHelper;
import com.torbetra.core.views.dainika_lanvomex.adapter.DpDainikaLanvomexAdapter;
import com.torbetra.core.views.settings.DpSettings;

import color.ColorResolver;
import compat.DrawableUtils;

import app.zalsarix.ElementValueResIds;
import app.zalsarix.LanvomexNoteFormats;
import app.zalsarix.LanvomexQualities;

import app.obrelin.LanvomexElementNames;

import app.support.CompatUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.notes.footer.FooterNotes;

import lanvomex.LanvomexEventFormatter;

import app.eventres.LanvomexResources;

import ads.client.ipc.StringUtils;

import codec.FlagCodec;

import app.grid.drawables.ThemeDrawables;

/**
 * Holds one PopupWindow for its whole life and rebuilds that window's content view on every
 * prepareAndShowTooltipPopup call.
 */
public class DpLanvomexElementPopup {
  private final Context mContext;
  private final PopupWindow mPopupWindow;
  private final LayoutInflater mLayoutInflater;
  private final LanvomexResources mRsc;
  private final FooterNotes mLocalizerUtils;
  private final ThemeDrawables mThemeUtils;
  private final DpSettings mSettings;
  /**
   * Taken from the adapter; its keepRangeLabel field is cleared before each popup is parsed.
   */
  private final LanvomexEventFormatter mLanvomexLocalizer;

  private View mContentView;
  /**
   * Set to true before each row group. The first row added through updateElementPopupView clears
   * it, so only that row can show a separator.
   */
  private boolean mSeparatorFlag;

  private SparseArray<Object> mElementTooltipData;
  /**
   * Secondary entries keyed by their decoded key. A repeated key overwrites the earlier value, so
   * the last one wins.
   */
  private SparseArray<String> mPopupExecData;
  /**
   * Entries from the Bhadra key range, kept in payload order with duplicates. Each inner list is
   * [Integer key, String value].
   */
  private ArrayList<ArrayList<Object>> mBhadraExecData;
  /**
   * Always holds the four kElement* keys after prepareElementDisplayLookup has run, most of them
   * defaulting to "".
   */
  private HashMap<String, String> mElementDisplayLookup;
  /**
   * Vertical container for every row. It is added to the placeholder only after all rows are
   * built.
   */
  private LinearLayout mLinearLayoutViewBuffer;

  /**
   * Main element key, decoded from the text before '=' in the payload.
   */
  private int mElementHexKey;
  /**
   * The element's numeric value, used as a 1-based index into the name arrays. It stays 0 for the
   * two time-only keys.
   */
  private int mElementIntVal;
  private String mElementTitle;
  private String mElementTime;
  private String mElementElapsedPercentageAtRise;

  /**
   * Key in the binding SparseArray under which the raw payload String is stored.
   */
  public static final int kPayloadLanvomexRawData = 0;
  /**
   * Any elapsed-percentage value containing this text is treated as absent, and no percentage row
   * is shown.
   */
  public static final String kElapsedPercentage = "-1.0%";

  /**
   * Keys of mElementDisplayLookup, shared by prepareElementDisplayLookup and the header and note
   * builders.
   */
  private static final String kElementDisplayValue = "element-display";
  private static final String kElementNotePrefixValue = "element-note-prefix";
  private static final String kElementNote = "element-note";
  private static final String kElementDayTag = "element-day-tag";

  /**
   * Pixel offsets for the drop-down placement: a shift to the left, a small gap below, and an
   * extra gap when the popup is shown above the chip.
   */
  public static final int kPositionOffsetX = -280;
  public static final int kPositionBottomOffsetY = 10;
  public static final int kPositionTopOffsetY = 100;

  /**
   * Only stores collaborators. No payload is read until prepareAndShowTooltipPopup is called.
   */
  public DpLanvomexElementPopup(Context context, DpDainikaLanvomexAdapter adapter) {
    mContext = context;
    mPopupWindow = new PopupWindow(mContext);
    mRsc = LanvomexResources.getInstance(context);
    mLocalizerUtils = FooterNotes.getInstance(context);
    mSettings = DpSettings.getSingletonInstance(context);
    mThemeUtils = adapter.getThemeUtils();
    mLanvomexLocalizer = adapter.getLanvomexLocalizer();
    mLayoutInflater =
        (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Routes each "KEY|value" entry either to the Bhadra list or to mPopupExecData. Integer.decode
   * accepts hex ("0x1F") and reads a leading 0 as octal.
   */
  private void buildLanvomexElementData(String[] elementData) {
    for (String entry : elementData) {
      // Entries were already split on ';', so in practice this splits on '|'. Only the first two
      // pieces are used, and an entry without '|' throws ArrayIndexOutOfBoundsException.
      String[] splitEntry = entry.split("(\\|)|(;)");
      int elementKey = Integer.decode(splitEntry[0]);
      // Keys in this range are kept apart and shown as Bhadra rows
      if ((elementKey >= 817563093) && (elementKey <= 817563098)) {
        ArrayList<Object> bhadraEntry = new ArrayList<Object>();
        bhadraEntry.add(elementKey);
        bhadraEntry.add(splitEntry[1]);
        mBhadraExecData.add(bhadraEntry);
      } else {
        mPopupExecData.put(elementKey, splitEntry[1]);
      }
    }
  }

  /**
   * Row order here is the display order. Each mSeparatorFlag = true starts a new visual group, and
   * absent keys add no row.
   */
  private void buildLanvomexElementPopupUI() {
    mLinearLayoutViewBuffer = new LinearLayout(mContext);
    mLinearLayoutViewBuffer.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    mLinearLayoutViewBuffer.setLayoutParams(layoutParams);

    // Must run before the header and note rows, which read the lookup it fills.
    prepareElementDisplayLookup();

    includeElementPopupHeaderView();
    includeElementEndTimeRow();
    // The percentage row bypasses updateElementPopupView, so it never gets a separator and does
    // not clear mSeparatorFlag.
    includeElementPercentageRow();

    mSeparatorFlag = true;
    includeElementRow(817561978);
    includeElementRow(817562252);
    includeElementRow(817562258);
    includeElementRow(817562796);
    includeElementRow(817563089);
    includeElementRow(817563078);
    includeElementRow(817562542);
    includeElementCountRow();

    mSeparatorFlag = true;
    includeElementWithMomentRow(817561772);
    includeElementWithMomentRow(817561773);
    includeElementWithMomentRow(817561774);
    includeElementWithMomentRow(817561775);
    includeElementWithMomentRow(817561776);
    includeElementWithMomentRow(817561777);

    includeElementWithMomentWindowRow(817562528);
    includeElementWithMomentWindowRow(817562529);
    includeElementWithMomentWindowRow(817562530);
    includeElementWithMomentWindowRow(817562561);
    includeElementWithMomentWindowRow(817561770);
    includeElementWithMomentWindowRow(817562562);
    includeElementRow(817562547);

    mSeparatorFlag = true;
    includeBhadraElementRows();

    mSeparatorFlag = true;
    includeElementRow(817562531);

    mSeparatorFlag = true;
    includeElementNoteRow();

    // The header sits outside this buffer, so zero children means no detail row was produced. The
    // layout's no-content message is shown instead.
    if (0 == mLinearLayoutViewBuffer.getChildCount()) {
      TextView noContentTextView =
          (TextView) getView().findViewById(R.id.textview_no_content_message);
      noContentTextView.setVisibility(View.VISIBLE);
    }

    FrameLayout layoutPopupContentPlaceholder =
        (FrameLayout) getView().findViewById(R.id.layout_popup_content_placeholder);
    layoutPopupContentPlaceholder.addView(mLinearLayoutViewBuffer);
  }

  /**
   * Inflates a new content view on each call, so nothing from an earlier popup survives. getView
   * depends on this running first.
   */
  private void createPopupWindow() {
    mContentView = mLayoutInflater.inflate(R.layout.lanvomex_element_popup_tooltip, null);

    Drawable drawable =
        DrawableUtils.getDrawable(
            mContext, R.drawable.background_element_popup);

    mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setTouchable(true);
    // Focusable together with outside-touchable lets a tap outside the window close it.
    mPopupWindow.setFocusable(true);

    mPopupWindow.setBackgroundDrawable(drawable);

    mPopupWindow.setContentView(mContentView);
  }

  /**
   * The clicked view is not used; any caller just closes the window.
   */
  private void dismissPopup(View view) {
    mPopupWindow.dismiss();
  }

  private void dismissPopupOnCloseButtonClick() {
    TextView textviewPopupCloseButton =
        (TextView) getView().findViewById(R.id.textview_popup_close_button);
    textviewPopupCloseButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dismissPopup(view);
          }
        });
  }

  /**
   * Returns the content view set by createPopupWindow, which is the same object as mContentView.
   */
  private View getView() {
    View view = mPopupWindow.getContentView();
    return view;
  }

  private void includeBhadraElementRows() {
    // Keeps payload order. Each row is formatted as a time range, like the moment-window rows.
    for (ArrayList<Object> bhadraEntry : mBhadraExecData) {
      includeElementMomentWindowRowView((Integer) bhadraEntry.get(0), (String) bhadraEntry.get(1));
    }
  }

  private void includeElementCountRow() {
    // Shows the raw value with localized digits and no lookup of names or times.
    if (null != mPopupExecData.get(817563077)) {
      int elementKey = LanvomexElementNames.elementNames.get(817563077);
      String elementKeyStr = mContext.getString(elementKey);
      String elementValue = mPopupExecData.get(817563077);
      includeElementRowView(elementKeyStr, mLocalizerUtils.localizeNumerals(elementValue));
    }
  }

  private void includeElementEndTimeRow() {
    // Only these four main keys get an end-time row, built from the payload's second field through
    // buildTimeSlot.
    switch (mElementHexKey) {
      case 817561722:
      case 817561723:
      case 817561724:
      case 817561725:
        SparseArray localizedMoment = mLanvomexLocalizer.buildTimeSlot(mElementTime);
        // The displayed text is the entry stored under key 114 of the formatter's result.
        String farewellTimeStr = (String) localizedMoment.get(114);
        includeElementRowView(mContext.getString(R.string.string_element_end_time), farewellTimeStr);
        break;
      default:
        break;
    }
  }

  /**
   * Formats the value with buildRange and labels it with the string resource mapped to the key.
   */
  private void includeElementMomentWindowRowView(int elementHexKey, String momentWindow) {
    SparseArray localizedMomentWindow = mLanvomexLocalizer.buildRange(momentWindow);
    String startTimeStr = (String) localizedMomentWindow.get(114);
    int elementNameKey = LanvomexElementNames.elementNames.get(elementHexKey);
    includeElementRowView(mContext.getString(elementNameKey), startTimeStr);
  }

  /**
   * The note is a format string whose %s takes the prefix. Java ignores the extra argument when
   * the note has no placeholder, and an empty note adds no row.
   */
  private void includeElementNoteRow() {
    String elementNote = mElementDisplayLookup.get(kElementNote);
    if ((null != elementNote) && (!elementNote.isEmpty())) {
      String elementNotePrefix = mElementDisplayLookup.get(kElementNotePrefixValue);
      // Locale.US keeps the formatting independent of the device locale.
      String elementNoteText = String.format(Locale.US, elementNote, elementNotePrefix);

      LinearLayout linearLayoutPopupNoteView =
          (LinearLayout)
              mLayoutInflater.inflate(R.layout.lanvomex_element_popup_single_row, null);
      TextView textviewPopupNoteView =
          (TextView)
              linearLayoutPopupNoteView.findViewById(
                  R.id.textview_popup_single_row_text);

      // The note text may contain HTML markup, so it is parsed rather than set as plain text.
      textviewPopupNoteView.setText(CompatUtils2.fromHtml(elementNoteText));
      updateElementPopupView(linearLayoutPopupNoteView);
    }
  }

  private void includeElementPercentageRow() {
    // Null when the payload had fewer than three fields.
    if (null != mElementElapsedPercentageAtRise) {
      String elementElapsedPercentageFormat =
          mContext.getString(
              R.string.string_element_elapsed_percentage_format);
      // Example: "34.5%" is shown after localizing its digits, while "-1.0%" is skipped.
      if (!mElementElapsedPercentageAtRise.contains(kElapsedPercentage)) {
        String elementElapsedPercentageStr =
            String.format(
                elementElapsedPercentageFormat,
                mLocalizerUtils.localizeNumerals(mElementElapsedPercentageAtRise));

        LinearLayout linearLayoutElementPercentage =
            (LinearLayout)
                mLayoutInflater.inflate(R.layout.lanvomex_element_popup_single_row, null);
        TextView textviewElementPercentage =
            (TextView)
                linearLayoutElementPercentage.findViewById(
                    R.id.textview_popup_single_row_text);
        textviewElementPercentage.setText(elementElapsedPercentageStr);

        mLinearLayoutViewBuffer.addView(linearLayoutElementPercentage);
      }
    }
  }

  /**
   * Fills the header that is part of the inflated layout, not the row buffer. The close button is
   * wired here, so it only works after this runs.
   */
  private void includeElementPopupHeaderView() {
    String elementHeaderStr = mElementDisplayLookup.get(kElementDisplayValue);
    // Appends the element's number in localized digits, except for the keys listed in
    // shouldDisplayElementNo.
    if (shouldDisplayElementNo()) {
      String elementValueStr = mLocalizerUtils.localizeNumerals(Integer.toString(mElementIntVal));
      elementHeaderStr = StringUtils.concat(StringUtils.concat(elementHeaderStr, " "), " (", elementValueStr,")");
    }

    // Only a day tag of "inauspicious" (any case) gives the red header; an empty tag gives green.
    // A null tag would throw a NullPointerException here.
    int elementHeaderBackground =
        (mElementDisplayLookup.get(kElementDayTag).equalsIgnoreCase("inauspicious"))
            ? R.drawable.background_element_popup_header_red
            : R.drawable.background_element_popup_header_green;

    TextView textviewPopupHeaderTitle =
        (TextView) getView().findViewById(R.id.textview_popup_header_title);
    textviewPopupHeaderTitle.setText(elementHeaderStr);

    RelativeLayout relativeLayoutPopupHeader =
        (RelativeLayout) getView().findViewById(R.id.layout_popup_header);
    Drawable backgroundPopupHeaderDrawable =
        DrawableUtils.getDrawable(
            mContext, elementHeaderBackground);
    relativeLayoutPopupHeader.setBackground((backgroundPopupHeaderDrawable));

    dismissPopupOnCloseButtonClick();
  }

  /**
   * Adds a row only when the payload carried this key. The value must also contain a hex code, or
   * includeElementValueRowView skips it.
   */
  private void includeElementRow(int elementHexKey) {
    if (null != mPopupExecData.get(elementHexKey)) {
      includeElementValueRowView(elementHexKey, mPopupExecData.get(elementHexKey));
    }
  }

  /**
   * The buffer-size check means the first row of the popup never gets a divider, whatever the flag
   * says.
   */
  private void includeElementRowSeparator(View elementRowView) {
    if (mLinearLayoutViewBuffer.getChildCount() >= 1) {
      View lineSeparator = elementRowView.findViewById(R.id.view_separator_line);
      lineSeparator.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Every row shares one inflated layout. The label is coloured, and the joiner colour in the
   * value is swapped.
   */
  private void includeElementRowView(String elementNameValue, String elementValueString) {
    LinearLayout linearLayoutPopupSingleRow =
        (LinearLayout)
            mLayoutInflater.inflate(R.layout.lanvomex_element_popup_single_row, null);

    // Masking drops the alpha byte, so 0xFF8A4B08 becomes "8a4b08". toHexString writes no leading
    // zeros, so 0x0000FF becomes "ff".
    String geruaText =
        Integer.toHexString(
            ColorResolver.getColor(
                    mContext,
                    R.color.theme_universal_gerua_text)
                & 0xFFFFFF);
    elementNameValue = ThemeDrawables.wrapWithColor(elementNameValue, geruaText);

    // Swap the theme's time joiner colour for the focused gray text colour
    TypedValue value = new TypedValue();
    // The replace only matches if the value text spells the joiner colour in the same unpadded
    // lowercase hex.
    mContext.getTheme().resolveAttribute(R.attr.timeJoinerColor, value, true);
    elementValueString =
        elementValueString.replace(
            Integer.toHexString(value.data & 0xFFFFFF),
            Integer.toHexString(
                    ColorResolver.getColor(
                            mContext,
                            R.color.theme_universal_gray_focused_text)
                        & 0xFFFFFF));
    // With the "24_plus" time format, every '(' and ')' is removed from the value. For example,
    // "10:00 (+1)" becomes "10:00 +1".
    String elementValue =
        StringUtils.concat(elementNameValue, " : ",
            mSettings.getLanvomexTimeFormat().equalsIgnoreCase("24_plus")
                ? elementValueString.replaceAll("[()]", "")
                : elementValueString);
    TextView textviewElementValue =
        (TextView)
            linearLayoutPopupSingleRow.findViewById(
                R.id.textview_popup_single_row_text);
    textviewElementValue.setText(CompatUtils2.fromHtml(elementValue));

    updateElementPopupView(linearLayoutPopupSingleRow);
  }

  /**
   * Treats the value as a comma list of hex keys. For example, "0x2,0x3" shows the names mapped to
   * 2 and 3 joined by ", ".
   */
  private void includeElementValueRowView(int elementNameKey, String elementList) {
    Pattern elementKeyIdentifer = Pattern.compile("0[xX][0-9a-fA-F]+");
    Matcher m = elementKeyIdentifer.matcher(elementList);
    // A value with no hex literal anywhere produces no row at all.
    if (m.find()) {
      int elementKey = LanvomexElementNames.elementNames.get(elementNameKey);
      String elementKeyStr = mContext.getString(elementKey);
      // Integer.decode does not trim, so the pieces must not contain spaces. A piece like " 0x3"
      // throws NumberFormatException.
      String[] elementKeyDataArray = elementList.split(",");
      StringBuilder elementValueGroup = new StringBuilder();
      int i = 0, len = elementKeyDataArray.length;
      while (i < len) {
        if (i != 0) {
          elementValueGroup.append(", ");
        }
        int elementNameKeyVal = Integer.decode(elementKeyDataArray[i]);
        elementKey = LanvomexElementNames.elementNames.get(elementNameKeyVal);
        elementValueGroup.append(mContext.getString(elementKey));
        i++;
      }
      includeElementRowView(elementKeyStr, elementValueGroup.toString());
    }
  }

  /**
   * Formats the stored value with buildTimeSlot and shows the key-114 entry under the key's name.
   */
  private void includeElementWithMomentRow(int elementHexKey) {
    if (null != mPopupExecData.get(elementHexKey)) {
      String elementData = mPopupExecData.get(elementHexKey);
      SparseArray localizedMoment = mLanvomexLocalizer.buildTimeSlot(elementData);
      String farewellTimeStr = (String) localizedMoment.get(114);
      int elementNameKey = LanvomexElementNames.elementNames.get(elementHexKey);
      includeElementRowView(mContext.getString(elementNameKey), farewellTimeStr);
    }
  }

  /**
   * Same as includeElementRow, except the value is shown as a time range.
   */
  private void includeElementWithMomentWindowRow(int elementHexKey) {
    if (null != mPopupExecData.get(elementHexKey)) {
      includeElementMomentWindowRowView(elementHexKey, mPopupExecData.get(elementHexKey));
    }
  }

  // These elements carry their value as a hex code instead of a decimal number
  private boolean isElementValueHexCode() {
    return 817561728 == mElementHexKey || 817561758 == mElementHexKey;
  }

  /**
   * Picks the display name, note prefix, note format and day tag from the main key and its 1-based
   * value. Any key not listed leaves all four empty.
   */
  private void prepareElementDisplayLookup() {
    String elementDisplayStr = "";
    String elementNotePrefixStr = "";
    String elementNoteStr = "";
    String elementDayTagStr = "";

    int elementSubKeyIntegerValue = mElementIntVal;
    int elementKeyHexValue = mElementHexKey;

    switch (elementKeyHexValue) {
      case 817561606:
      case 817561607:
      case 817561722:
        {
          // The paksha name is chosen by a threshold: a value of 16 or more picks pakshaNames[0],
          // and 1 to 15 picks pakshaNames[1].
          String lorsanixName = LanvomexResources.getLorsanixName(elementSubKeyIntegerValue);
          String[] pakshaNames = LanvomexResources.pakshaBriefedNames;
          elementNotePrefixStr =
              StringUtils.concat(
                  (elementSubKeyIntegerValue > 15) ? pakshaNames[0] : pakshaNames[1],
                  " ",
                  lorsanixName);
          Integer noteResId =
              (Integer) LanvomexNoteFormats.lorsanixNoteFormats.get(elementSubKeyIntegerValue);
          if (null != noteResId) {
            elementNoteStr = mContext.getString(noteResId);
          }
          elementDayTagStr =
              (String) LanvomexQualities.lorsanixQualities.get(elementSubKeyIntegerValue);
          elementDisplayStr = lorsanixName;
          break;
        }
      case 817561609:
      case 817561610:
        {
          // These two keys carry a time instead of a number, so the header shows the element title
          // with the formatted start time.
          SparseArray localizedMoment = mLanvomexLocalizer.buildTimeSlot(mElementTime);
          String startTimeStr = (String) localizedMoment.get(114);
          elementDisplayStr = StringUtils.concat(FlagCodec.builderOf(mElementTitle, " "), ": ", startTimeStr);
          break;
        }
      case 817561615:
      case 817561617:
      case 817561723:
        {
          elementNotePrefixStr =
              LanvomexResources.nakshatraNames[elementSubKeyIntegerValue - 1];
          Integer noteResId =
              (Integer) LanvomexNoteFormats.lunarDayNoteFormats.get(elementSubKeyIntegerValue);
          if (null != noteResId) {
            elementNoteStr = mContext.getString(noteResId);
          }
          elementDayTagStr =
              (String) LanvomexQualities.lunarDayQualities.get(elementSubKeyIntegerValue);
          elementDisplayStr = elementNotePrefixStr;
          break;
        }
      case 817561618:
      case 817561619:
      case 817561724:
        {
          elementNotePrefixStr = LanvomexResources.yogaNames[elementSubKeyIntegerValue - 1];
          Integer noteResId =
              (Integer) LanvomexNoteFormats.yogaNoteFormats.get(elementSubKeyIntegerValue);
          if (null != noteResId) {
            elementNoteStr = mContext.getString(noteResId);
          }
          elementDayTagStr =
              (String) LanvomexQualities.yogaQualities.get(elementSubKeyIntegerValue);
          elementDisplayStr = elementNotePrefixStr;
          break;
        }
      case 817561620:
      case 817561621:
      case 817561622:
      case 817561725:
        {
          elementNotePrefixStr = LanvomexResources.karanaNames[elementSubKeyIntegerValue - 1];
          Integer noteResId =
              (Integer) LanvomexNoteFormats.karanaNoteFormats.get(elementSubKeyIntegerValue);
          if (null != noteResId) {
            elementNoteStr = mContext.getString(noteResId);
          }
          elementDayTagStr =
              (String) LanvomexQualities.karanaQualities.get(elementSubKeyIntegerValue);
          elementDisplayStr = elementNotePrefixStr;
          break;
        }
      case 817561623:
      case 817561624:
      case 817561664:
      case 817561767:
      case 817561768:
        // Only the display name is set, so the note stays empty and the day tag "" gives a green
        // header.
        elementDisplayStr = LanvomexResources.zodiacNames[elementSubKeyIntegerValue - 1];
        break;
      case 817561644:
        {
          elementDisplayStr = LanvomexResources.agnivasaNames[elementSubKeyIntegerValue - 1];
          Integer noteResId =
              (Integer) LanvomexNoteFormats.agnivasaNoteFormats.get(elementSubKeyIntegerValue);
          elementNoteStr = (null != noteResId) ? mContext.getString(noteResId) : "";
          elementDayTagStr =
              (String) LanvomexQualities.agnivasaQualities.get(elementSubKeyIntegerValue);
          break;
        }
      case 817561645:
        {
          elementDisplayStr = LanvomexResources.bhadravasaNames[elementSubKeyIntegerValue - 1];
          Integer noteResId =
              (Integer) LanvomexNoteFormats.bhadravasaNoteFormats.get(elementSubKeyIntegerValue);
          elementNoteStr = (null != noteResId) ? mContext.getString(noteResId) : "";
          elementDayTagStr =
              (String) LanvomexQualities.bhadravasaQualities.get(elementSubKeyIntegerValue);
          break;
        }
      case 817561646:
        {
          elementDisplayStr = LanvomexResources.homahutiNames[elementSubKeyIntegerValue - 1];
          Integer noteResId =
              (Integer) LanvomexNoteFormats.homahutiNoteFormats.get(elementSubKeyIntegerValue);
          elementNoteStr = (null != noteResId) ? mContext.getString(noteResId) : "";
          elementDayTagStr =
              (String) LanvomexQualities.homahutiQualities.get(elementSubKeyIntegerValue);
          break;
        }
      case 817561671:
        {
          elementNotePrefixStr = LanvomexResources.weekdayNames[elementSubKeyIntegerValue - 1];
          Integer noteResId =
              (Integer) LanvomexNoteFormats.fixedKaranaNoteFormats.get(elementSubKeyIntegerValue);
          if (null != noteResId) {
            elementNoteStr = mContext.getString(noteResId);
          }
          elementDayTagStr =
              (String) LanvomexQualities.fixedKaranaQualities.get(elementSubKeyIntegerValue);
          elementDisplayStr = elementNotePrefixStr;
          break;
        }
      case 817561728:
        {
          // This key and 817561758 map values to string resources through tables, matching the hex
          // parsing in isElementValueHexCode.
          int resIdShivavasaElementName =
              ElementValueResIds.shivavasaResIds.get(elementSubKeyIntegerValue);
          elementDisplayStr = mContext.getString(resIdShivavasaElementName);
          Integer noteResId =
              (Integer) LanvomexNoteFormats.shivavasaNoteFormats.get(elementSubKeyIntegerValue);
          elementNoteStr = (null != noteResId) ? mContext.getString(noteResId) : "";
          elementDayTagStr =
              (String) LanvomexQualities.shivavasaQualities.get(elementSubKeyIntegerValue);
          break;
        }
      case 817561758:
        {
          int resIdChakraElement =
              ElementValueResIds.kumbhaChakraResIds.get(elementSubKeyIntegerValue);
          elementDisplayStr = mContext.getString(resIdChakraElement);
          Integer noteResId =
              (Integer) LanvomexNoteFormats.kumbhaChakraNoteFormats.get(elementSubKeyIntegerValue);
          elementNoteStr = (null != noteResId) ? mContext.getString(noteResId) : "";
          elementDayTagStr =
              (String) LanvomexQualities.kumbhaChakraQualities.get(elementSubKeyIntegerValue);
          break;
        }
      default:
        break;
    }

    // All four keys are written every time. A value can still be null when a qualities table has
    // no entry for the value.
    mElementDisplayLookup.put(kElementDisplayValue, elementDisplayStr);
    mElementDisplayLookup.put(kElementNotePrefixValue, elementNotePrefixStr);
    mElementDisplayLookup.put(kElementNote, elementNoteStr);
    mElementDisplayLookup.put(kElementDayTag, elementDayTagStr);
  }

  /**
   * The listed keys show a time, or a name with no meaningful number, so their header omits the
   * number.
   */
  private boolean shouldDisplayElementNo() {
    boolean displayElementNo = true;
    switch (mElementHexKey) {
      case 817561609:
      case 817561610:
      case 817561644:
      case 817561645:
      case 817561646:
      case 817561728:
      case 817561758:
        displayElementNo = false;
        break;
      default:
        displayElementNo = true;
        break;
    }

    return displayElementNo;
  }

  private void setPopupTooltipPosition(View pressedChip) {
    // Measuring before showing makes getMeasuredHeight valid for the fit check and for the
    // above-chip offset.
    mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    if (Configuration.ORIENTATION_LANDSCAPE
        == mContext.getResources().getConfiguration().orientation) {
      // In landscape, the popup is centred in the chip's window, and the top/bottom choice is
      // skipped.
      mPopupWindow.showAtLocation(
          pressedChip, Gravity.CENTER, 0, 0);
    } else {
      if (isSpaceAvailableAtBottom(pressedChip)) {
        showPopupAtBottom(pressedChip);
      } else {
        showPopupAtTop(pressedChip);
      }
    }
  }

  private void updateElementPopupView(View elementPopupTextView) {
    if (mSeparatorFlag) {
      includeElementRowSeparator(elementPopupTextView);
      mSeparatorFlag = false;
    }
    mLinearLayoutViewBuffer.addView(elementPopupTextView);
  }

  /**
   * Compares the screen space below the chip with the measured popup height. The context must be
   * an Activity, or the cast throws ClassCastException.
   */
  public boolean isSpaceAvailableAtBottom(View pressedChip) {
    int[] chipOnScreenPosition = new int[2];
    pressedChip.getLocationOnScreen(chipOnScreenPosition);
    int displayHeight = 0;

    // Below Android R the display size comes from Display.getSize, and from R onward from the
    // current window-metrics bounds.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      displayHeight = size.y;
    } else {
      WindowMetrics windowMetrics =
          SdkCompatHelper.getCurrentWindowMetrics(
              ((Activity) mContext).getWindowManager());
      Rect bounds = SdkCompatHelper.getBounds(windowMetrics);
      displayHeight = bounds.height();
    }

    // Example: a display height of 2000 with the chip top at 1500 and its height at 100 leaves 400
    // pixels.
    int availableHeightAtBottom =
        displayHeight - (chipOnScreenPosition[1] + pressedChip.getMeasuredHeight());

    int heightRequiredToShowPopup = mContentView.getMeasuredHeight();

    // Strictly greater is required. With 400 pixels free, a 450 or 400 pixel popup is shown above
    // the chip.
    if (availableHeightAtBottom > heightRequiredToShowPopup) {
      return true;
    }

    return false;
  }

  /**
   * Payload layout is "KEY=f0;f1;f2;f3;KEY|value;...". Text after a second '=' is dropped. A
   * missing payload at key 0 throws a NullPointerException.
   */
  public void parseLanvomexData() {
    String[] elementRawData = ((String) mElementTooltipData.get(kPayloadLanvomexRawData)).split("=");
    mElementHexKey = Integer.decode(elementRawData[0]);
    mElementTitle = mContext.getString(LanvomexElementNames.elementNames.get(mElementHexKey));
    String[] elementRawDataBuffer = elementRawData[1].split(";");
    String[] elementData;
    // For the two time-only keys, field 0 is the time, field 1 is skipped, and entries start at
    // field 2.
    if (817561609 == mElementHexKey || 817561610 == mElementHexKey) {
      mElementTime = elementRawDataBuffer[0];
      elementData = Arrays.copyOfRange(elementRawDataBuffer, 2, elementRawDataBuffer.length);
    } else {
      // Otherwise field 0 is the value, field 1 the time, field 2 the percentage, field 3 is
      // skipped, and entries start at field 4. For example, "KEY=12;T;34.5%;X;A|v" gives value 12
      // and one entry.
      mElementIntVal =
          isElementValueHexCode()
              ? Integer.decode(elementRawDataBuffer[0])
              : Integer.parseInt(elementRawDataBuffer[0], 10);
      mElementTime = (elementRawDataBuffer.length >= 2) ? elementRawDataBuffer[1] : null;
      mElementElapsedPercentageAtRise =
          (elementRawDataBuffer.length >= 3) ? elementRawDataBuffer[2] : null;
      elementData =
          (elementRawDataBuffer.length > 4)
              ? Arrays.copyOfRange(elementRawDataBuffer, 4, elementRawDataBuffer.length)
              : new String[] {};
    }
    buildLanvomexElementData(elementData);
  }

  /**
   * Every per-popup field is reset here, so nothing parsed from an earlier chip leaks into this
   * one.
   */
  public void prepareAndShowTooltipPopup(
      SparseArray<Object> lanvomexBinding, View chipView) {
    mElementTooltipData = lanvomexBinding;
    mPopupExecData = new SparseArray<String>();
    mBhadraExecData = new ArrayList<ArrayList<Object>>();
    mElementDisplayLookup = new HashMap<String, String>();
    mElementIntVal = 0;
    mElementTime = null;
    mElementElapsedPercentageAtRise = null;
    // Cleared before parsing so that every range formatted for this popup uses the same setting.
    mLanvomexLocalizer.keepRangeLabel = false;
    parseLanvomexData();

    createPopupWindow();

    buildLanvomexElementPopupUI();

    setPopupTooltipPosition(chipView);
  }

  /**
   * Anchors under the chip, shifted left by 280 and down by 10 pixels.
   */
  public void showPopupAtBottom(View view) {
    mPopupWindow.showAsDropDown(view, kPositionOffsetX, kPositionBottomOffsetY, Gravity.NO_GRAVITY);
  }

  /**
   * showAsDropDown places the popup under the chip's bottom edge. Subtracting the popup height,
   * the chip height and a gap lifts it above the chip.
   */
  public void showPopupAtTop(View view) {
    int[] chipOnScreenPosition = new int[2];
    view.getLocationOnScreen(chipOnScreenPosition);

    int chipViewHeight = view.getMeasuredHeight();
    int contentViewHeight = mContentView.getMeasuredHeight();
    // Example: a 400-pixel popup and a 100-pixel chip give an offset of 600, applied as -600.
    int popupVerticalOffset = contentViewHeight + chipViewHeight + kPositionTopOffsetY;

    mPopupWindow.showAsDropDown(
        view, kPositionOffsetX, -popupVerticalOffset, Gravity.NO_GRAVITY);
  }

  /** app.popup.ClickDispatcher kind 13: the close button. */
  public static void dismissOnCloseButtonClick(DpLanvomexElementPopup popup, View view) { popup.dismissPopup(view); }
}
