/*
 * Builds and shows the per-date notes popup and loads one day's notes. loadEventsForDate turns a
 * date into a one-day range of formatted timestamps, queries NoteDataSource and picks that day's
 * list. showPopupMenu inflates the menu under the theme's popup style and passes clicks to a
 * NotesPopupListener, which reads activity and launcher from this object. launcher must be set
 * before an add item is clicked.
 */
package notes.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.torbetra.core.R;
import com.torbetra.core.daily_planner.database.DpPlannerRosterDatabase;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;

import androidx.activity.result.ActivityResultLauncher;

import app.notes.NoteDataSource;
import app.notes.NoteEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Provides popup menu for notes.
 */
public final class NotesPopupMenu {
  public final DpActivity baseActivity;
  public final NoteDataSource fetcher;
  public final SimpleDateFormat dateFormat;

  public final DpActivity activity;
  public ActivityResultLauncher launcher;

  public NotesPopupMenu(DpActivity activity) {
    this.activity = activity;
    this.baseActivity = activity;
    this.fetcher = new NoteDataSource(activity);
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    DpPlannerRosterDatabase.getInstance(activity);
  }

  /**
   * Loads the entries for the whole day of given date,
   * and returns them as a {@link ArrayList} (empty when the day has none).
   */
  public ArrayList loadEventsForDate(GregorianCalendar date) {
    // The date is cloned so that the field resets below do not change the caller's calendar.
    GregorianCalendar beginDayCalendar = (GregorianCalendar) date.clone();
    beginDayCalendar.set(GregorianCalendar.MILLISECOND, 0);
    beginDayCalendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
    beginDayCalendar.set(GregorianCalendar.MINUTE, 0);
    beginDayCalendar.set(GregorianCalendar.SECOND, 0);
    // Midnight of the date in milliseconds, used as the key that picks that day's list from the
    // grouped result.
    final long kEpochTimeForDate = beginDayCalendar.getTime().getTime();

    GregorianCalendar endDayCalendar = (GregorianCalendar) beginDayCalendar.clone();
    // Next midnight, so the range spans exactly one calendar day, even across the end of a month
    // or year.
    endDayCalendar.add(GregorianCalendar.DATE, 1);

    String beginTime = dateFormat.format(beginDayCalendar.getTime());
    String endTime = dateFormat.format(endDayCalendar.getTime());

    // A day with no notes yields a new empty list, never null.
    return (ArrayList) fetcher.getNotesByDateRange(beginTime, endTime)
        .get(kEpochTimeForDate, new ArrayList<NoteEntry>());
  }

  /**
   * Shows the popup menu with given view as host and given date text.
   */
  public void showPopupMenu(View menuHostView, int numberOfEvents, String dateText) {
    Context themedContext = this.baseActivity;
    DpSettings.getSingletonInstance(themedContext);
    TypedValue typedValue = new TypedValue();
    // Resolves the theme's popupMenuStyle attribute; the resource id left in typedValue.data
    // styles the wrapper below.
    themedContext.getTheme().resolveAttribute(R.attr.popupMenuStyle, typedValue, true);
    ContextThemeWrapper contextThemeWrapper =
            new ContextThemeWrapper(themedContext, typedValue.data);

    PopupMenu popup = new PopupMenu(contextThemeWrapper, menuHostView);
    popup.getMenuInflater().inflate(R.menu.notes_popup_menu, popup.getMenu());

    // With no events, the show-notes item is hidden so it cannot be chosen.
    if (numberOfEvents == 0) {
      popup.getMenu().findItem(R.id.action_show_notes).setVisible(false);
    }

    popup.setOnMenuItemClickListener(new NotesPopupListener(this, dateText));

    popup.show();
  }
}
