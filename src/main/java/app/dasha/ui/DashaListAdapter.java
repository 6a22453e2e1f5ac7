/*
 * Binds rows of dasha periods into list items, taking the level, config and screen state from the
 * owning VimshottariDashaFragment and the theme helper from the hosting DpDashaListActivity. Each
 * row is a String array whose label code, start and end text and running flag drive getView. Dates
 * are reformatted and joined by a coloured "at" word, and the running row gets a highlighted card
 * and icon. The label gets its planet name, icon and colours from the Graha lookup maps. dashaRows
 * is set from outside, and pendingSelection is applied once to the fragment's list view by the
 * next bound item.
 */
package app.dasha.ui;

import app.astro.DashaLevel;
import app.astro.Graha;
import app.astro.IntValue;
import app.astro.DorrotecData;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.dasha.DpDashaListActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import color.ColorResolver;
import app.dasha.VimshottariDashaFragment;
import app.date.DateFormatter;
import alarms.AlarmScheduler;
import app.ads.ViewClickListener;
import app.support.CompatUtils2;
import app.grid.drawables.ThemeDrawables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Populates the list of Dasha entries.
 */
public final class DashaListAdapter extends BaseAdapter {
  public final Context context;
  public final DashaLevel dashaType;
  public final ThemeDrawables themeUtils;
  public final DateFormatter dateFormatter;
  public final DorrotecData listView;
  public final DaNativeInterface nativeInterface;
  public final VimshottariDashaFragment screenState;

  /**
   * Raw list of String[] rows. Index 1 is the label code, 2 and 3 are whitespace-separated start
   * and end text, and 4 is "1" for the running period; until it is set and non-empty the adapter
   * reports no rows.
   */
  public ArrayList dashaRows;
  public String title;
  /**
   * Position to select on the next getView, with -1 meaning none; as an int field it starts at 0,
   * so the first bound item selects the top row before the value is reset to -1.
   */
  public int pendingSelection;
  public long lastItemId;
  public static final int DEFAULT_SELECTION = 0;

  /**
   * The context must be a DpDashaListActivity or the cast for the theme helper throws
   * ClassCastException; level, config and fragment are read once here, so later reassignment of
   * those fragment fields is not seen.
   */
  public DashaListAdapter(VimshottariDashaFragment fragment,
                   Context context) {
    this.context = context;

    this.lastItemId = 0L;
    screenState = fragment;
    listView = fragment.config;
    dashaType = fragment.level;
    nativeInterface = new DaNativeInterface(context);
    dateFormatter = new DateFormatter(context);
    themeUtils = ((DpDashaListActivity) context).getThemeUtils();
  }

  @Override
  public int getCount() {
    // Returns nine whenever dashaRows holds any element, whatever its actual size, so getView is
    // asked for positions 0 to 8 and the list must supply at least nine rows.
    int dashaRowsCount = 0;
    if (dashaRows != null && dashaRows.size() != 0) {
      dashaRowsCount = 9;
    }
    return dashaRowsCount;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int highlightColor;
    View view = convertView;
    String[] dashaRow = (String[]) dashaRows.get(position);

    // A recycled convertView is reused as is, and every visual property below is set in both
    // branches of each check, so no colour or visibility carries over from the row it showed
    // before.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.dorrotec_dasha_list_item, null);
    }

    String label = dashaRow[1];
    // Each date field is split on whitespace; token 1 is rewritten by formatDateWithOptions and
    // token 0 goes after the coloured "at" word, so each field needs at least two tokens.
    String[] startDate = (dashaRow[2].split("\\s+"));
    String[] endDate = (dashaRow[3].split("\\s+"));

    HashMap<String, Boolean> options = new HashMap<>();
    options.put("short-weekday", true);
    options.put("suffix-weekday", true);

    startDate[1] = dateFormatter.formatDateWithOptions(startDate[1], options);
    endDate[1] = dateFormatter.formatDateWithOptions(endDate[1], options);

    TextView dashaLabelTextView =
        view.findViewById(R.id.textview_dasha_label);

    TextView dashaStartDateTextView =
        view.findViewById(R.id.textview_dasha_start_date);

    TextView dashaEndDateTextView =
        view.findViewById(R.id.textview_dasha_end_date);

    ImageView dashaIconImageView =
        view.findViewById(R.id.imageview_graha_icon);

    int dashaRunningBackgroundColor = themeUtils.resolveColorAttr(
        R.attr.dorrotecDashaRunningBackground);

    int dashaRunningTextColor = themeUtils.resolveColorAttr(
        R.attr.dorrotecDashaRunningTextColor);

    int dashaPendingTextColor = themeUtils.resolveColorAttr(
        R.attr.cardRowTitleColor);

    CardView dashaCardView = view.findViewById(R.id.card_view_dasha);
    ImageView dashaRunningImageView =
        view.findViewById(R.id.imageview_dasha_running);
    // dashaRow[4] is parsed as base 10; "1" selects the running look, any other number the normal
    // look, and non-numeric text throws NumberFormatException.
    if (1 == Integer.parseInt(dashaRow[4], 10)) {
      dashaCardView.setBackgroundColor(dashaRunningBackgroundColor);
      dashaRunningImageView.setVisibility(View.VISIBLE);
      dashaStartDateTextView.setTextColor(dashaRunningTextColor);
      dashaEndDateTextView.setTextColor(dashaRunningTextColor);
      highlightColor = R.attr.timeJoinerFocusedColor;
    } else {
      dashaCardView.setBackgroundColor(Color.TRANSPARENT);
      dashaRunningImageView.setVisibility(View.GONE);
      dashaStartDateTextView.setTextColor(dashaPendingTextColor);
      dashaEndDateTextView.setTextColor(dashaPendingTextColor);
      highlightColor = R.attr.timeJoinerColor;
    }

    // The attribute chosen above colours the localized "at" word; the result is formatted into
    // both date lines and then passed through CompatUtils2.fromHtml before display.
    String coloredAt = themeUtils
        .formatColoredText(highlightColor, context.getString(R.string.string_at));

    String startDateTime = String.format(Locale.US,
        context.getString(R.string.event_moment_upto_format),
        startDate[1], coloredAt, startDate[0]);

    String endDateTime = String.format(Locale.US,
        context.getString(R.string.event_moment_upto_format),
        endDate[1], coloredAt, endDate[0]);

    // Label text is the level name, a space, then the Sanskrit planet name looked up from the
    // code; a missing map entry falls back to resource id 0.
    String graha = AlarmScheduler.getDashaLevelName(context, dashaType) + " ";

    Graha dashaGraha = Graha.grahaFromCodeString(label);
    Integer grahaId = (Integer) Graha.sanskritNames.get(dashaGraha);
    String grahaString = context.getString(grahaId == null ? 0 :
        grahaId.intValue());
    graha += grahaString;

    // Long.decode accepts decimal, 0x hex and leading-zero octal, and the same label string is
    // also read as a Graha code for the colour and icon lookups.
    Long dayCode = Long.decode(label);
    IntValue dashaLord = Graha.grahaFromCodeString(label);
    int dashaListItemLabelBackgroundColor;

    // Outside the classic theme, values 3 and 5 get a light gray label background
    String appTheme = DpSettings.getSingletonInstance(context).getAppTheme();
    if (!appTheme.equals("Classic") &&
        (dashaLord.value == 3 || dashaLord.value == 5)) {
      dashaListItemLabelBackgroundColor = ColorResolver.getColor(context,
          R.color.theme_universal_muhurta_label_light_gray_background);
    } else {
      Integer backgroundColorId =
          (Integer) Graha.lightBackgroundColors.get(dashaLord);
      dashaListItemLabelBackgroundColor = ColorResolver.getColor(context,
          backgroundColorId == null ? 0 : backgroundColorId.intValue());
    }

    // These codes take the dark label text colour
    int dayCodeValue = dayCode.intValue();
    if (dayCodeValue == -1879048189 || dayCodeValue == -1879048187 ||
        dayCodeValue == -1879048184) {
      dashaLabelTextView.setTextColor(
          ColorResolver.getColor(context, R.color.muhurta_names_text_color_dark));
    } else {
      dashaLabelTextView.setTextColor(
          ColorResolver.getColor(context, R.color.muhurta_names_text_color));
    }

    RelativeLayout dashaLabelLayout =
        view.findViewById(R.id.layout_listitem_dasha_label_with_icon);
    dashaLabelLayout.setBackgroundColor(dashaListItemLabelBackgroundColor);

    Integer dashaGrahaIcon = (Integer) Graha.grahaIcons.get(dashaLord);
    int dashaGrahaIconId = dashaGrahaIcon == null ?
        0 : dashaGrahaIcon;

    dashaIconImageView.setImageResource(dashaGrahaIconId);

    dashaLabelTextView.setText(graha);
    dashaStartDateTextView.setText(CompatUtils2.fromHtml(startDateTime));
    dashaEndDateTextView.setText(CompatUtils2.fromHtml(endDateTime));

    // Maintain selection position
    if (-1 != pendingSelection) {
      screenState.dashaListView.setSelection(pendingSelection);
      pendingSelection = -1;
    }

    // Prana level rows hide the arrow and drop any click listener left on a recycled view; other
    // levels get a ViewClickListener carrying this adapter and the row's data.
    if (dashaType.equals(DashaLevel.kPranaDasha)) {
      ImageView arrowImageView =
        view.findViewById(R.id.imageview_arrow_right);
      arrowImageView.setVisibility(View.GONE);
      view.setOnClickListener(null);
    } else {
      view.setOnClickListener(new ViewClickListener(this, 3, dashaRow));
    }

    // Set theme-specific background
    view.setBackground(themeUtils.getContentBackground());

    return view;
  }
}
