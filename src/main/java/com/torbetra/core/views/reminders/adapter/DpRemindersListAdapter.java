/*
 * Turns reminder records into dated, zebra-striped list rows with month headers, and files each
 * reminder in a shared grouping collection keyed by event code and date.
 * processRecyclerViewsDataList walks mReminderList once, grouping each record before it builds
 * that record's row. It also records anchor positions: the first row dated today, or, while no
 * such row has been found, the position just after each earlier-dated row. The holder fragment
 * sets the order of calls: it resets the empty message, processes the rows, calls
 * launchZombieReminders and then checkAndSetEmptyListMessage. disableAllEventReminders clears the
 * collections and asks the holder to run its population sequence again.
 */
package com.torbetra.core.views.reminders.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListItem;
import com.torbetra.core.views.event_list.base.adapter.DpEventListRecyclerViewsAdapter;
import com.torbetra.core.views.settings.DpSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.storage.LocationRecord;

import app.date.DateUtils;
import app.date.DateFormatter;

import app.dialog.MissedAlarmDialogListener;

import collection.ReminderGroup;

public class DpRemindersListAdapter
    extends DpEventListRecyclerViewsAdapter {

  /**
   * Source records for processRecyclerViewsDataList; when this list is empty,
   * checkAndSetEmptyListMessage shows the no-reminders text.
   */
  protected ArrayList<LocationRecord> mReminderList = new ArrayList<>();
  /**
   * Missed reminders handed to the dialog listener in launchZombieReminders; when the list is
   * empty, no dialog is built.
   */
  protected ArrayList<LocationRecord> mZombieList = new ArrayList<>();
  protected final SimpleDateFormat mSqLiteDatetimeFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
  /**
   * Date-only pattern used to parse eventDate when grouping; Locale.US keeps the parsed digits
   * independent of the device locale.
   */
  protected final SimpleDateFormat mSQLLiteDateFormat =
      new SimpleDateFormat("yyyy-MM-dd", Locale.US);

  public DpRemindersListAdapter(DpHolderFragment parentView) {
    super(parentView);
  }

  @Override
  public void resetEmptyListMessageVisibility() {
    // Only hides the message; checkAndSetEmptyListMessage is what makes it visible again.
    TextView dText = getView().findViewById(R.id.textview_list_empty_message);
    dText.setVisibility(View.GONE);
  }

  @Override
  public boolean shouldDisplayGroupHeader(int position) {
    // The header flag read here is set in processRecyclerViewsDataList when a row's month differs
    // from the one before it.
    DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
    return item.getShowHeaderFlag();
  }

  /**
   * Subclasses override this to supply the row title; the base null is stored on the row
   * unchanged.
   */
  public SpannableStringBuilder getReminderTitle(LocationRecord reminder) {
    // Returns null by default.
    return null;
  }

  /**
   * Each reminder is filed under its event code and then under the millisecond time of its
   * eventDate, parsed with the date-only pattern, so one event's reminders on the same day share a
   * time key.
   */
  private void addEventReminderInCollection(LocationRecord reminder) {
    long eventCode = reminder.eventCode;

    String rDateTimeStr = reminder.eventDate;
    Date rDate = DateFormatter.parseDate(mSQLLiteDateFormat, rDateTimeStr);
    long rDtTime = rDate.getTime();

    // Reminders whose eventCode gives the same int key share one ReminderGroup.
    ReminderGroup extRem = mReminderCollection.get((int) eventCode);
    if (null != extRem) {
      extRem.add(rDtTime, reminder);
    } else {
      ReminderGroup nReminder = new ReminderGroup();
      nReminder.add(rDtTime, reminder);
      mReminderCollection.put((int) eventCode, nReminder);
    }
  }

  @Override
  public void processRecyclerViewsDataList() {
    
    // Both anchors go back to -1, meaning not found, before each rebuild.
    mListAnchorPosition = -1;
    mListAnchorPositionExt = -1;
    // This 10-character placeholder makes the first substring call valid and gives the first
    // reminder something other than a real date to compare against.
    String uDtStr = "dd-mm-yyyy";
    int mIndex = -1;
    // last group id seen; a header is shown whenever it changes.
    int lGroupId = 0;

    for (LocationRecord reminder : mReminderList) {

      addEventReminderInCollection(reminder);

      // eventDate must be at least 10 characters. For example, "2024-03-05 06:30:00" gives
      // "2024-03-05".
      String rDateStr = reminder.eventDate.substring(0, 10);
      // The date shows only when it differs from the previous reminder's; for "2024-03-05
      // 06:30:00" followed by "2024-03-05 18:00:00", only the first row shows it.
      boolean showRDate = !uDtStr.substring(0, 10).equals(rDateStr);

      uDtStr = reminder.eventDate;
      mIndex += 1;

      int listZebraColor;
      // Even indices get the main zebra colour and odd ones the alternate, so rows 0, 1 and 2 read
      // main, alternate, main.
      if (mIndex % 2 == 0) {
        listZebraColor = R.attr.listZebraBackgroundColor;
      } else {
        listZebraColor = R.attr.listZebraBackgroundColorAlternate;
      }

      String rDate = mDtFormatter.isoToDisplayDate(uDtStr);
      boolean runningDate = false;
      if (rDate.equalsIgnoreCase(mTodayDDMMYYYYDt)) {
        runningDate = true;
        // Only the first row dated today becomes the anchor; size() before the add further down is
        // the index this row will take.
        if (-1 == mListAnchorPosition) {
          mListAnchorPosition = mRecyclerViewItems.size();
        }
      }
      Long eventCode = reminder.eventCode;
      
      DpEventListItem listItem = new DpEventListItem();
      listItem.setEventDDMMYYYYDate(rDate);
      listItem.setEventSpannableTitle(getReminderTitle(reminder));
      listItem.setEventShowDateFlag(showRDate);
      listItem.setEventCode(eventCode);
      listItem.setViewBackgroundColor(listZebraColor);
      listItem.setRunningDateFlag(runningDate);
      listItem.setCustomObject(reminder);
      // A header is flagged whenever the field selected by Calendar.MONTH differs from the last
      // value recorded in lGroupId.
      int groupId = DateFormatter.parseDateField(Calendar.MONTH, rDate);
      if (groupId != lGroupId) {
        listItem.setShowHeaderFlag(true);
        lGroupId = groupId;
      }
      mRecyclerViewItems.add(listItem);
      // While the page year is the current year and no row for today exists yet, each row dated
      // before today moves the extended anchor to just past itself. With rows on the 3rd and 5th
      // and today the 4th, adding the 3rd at index 0 sets it to 1.
      if ((mTodayYYYYDt == mPageYYYYDt)
          && (-1 == mListAnchorPosition)
          && DateUtils.isBefore(rDate, mTodayDDMMYYYYDt)) {
        mListAnchorPositionExt = mRecyclerViewItems.size();
      }
    }
  }

  @Override
  public void checkAndSetEmptyListMessage() {
    // Never hides the message; hiding is left to resetEmptyListMessageVisibility.
    if (mReminderList.isEmpty()) {
      TextView mEmptyText =
          getView().findViewById(R.id.textview_list_empty_message);
      mEmptyText.setText(mContext.getString(R.string.list_no_reminders_message));
      mEmptyText.setVisibility(View.VISIBLE);
    }
  }

  public void launchZombieReminders() {
    if (!mZombieList.isEmpty()) {
      Activity anchorActivity = (Activity) mContext;
      DpSettings dpSettings = DpSettings.getSingletonInstance(mContext);
      String appTheme = dpSettings.getAppTheme();
      AlertDialog.Builder builder;
      // The "Classic" theme, matched case-insensitively, gets the classic dialog style; every
      // other theme uses the default builder.
      if (appTheme.equalsIgnoreCase("Classic")) {
        builder = new AlertDialog.Builder(anchorActivity, R.style.DpAlertDialogClassicStyle);
      } else {
        builder = new AlertDialog.Builder(anchorActivity);
      }
      // Not cancelable, so the dialog closes only through its two buttons, which both report to
      // the listener holding mZombieList.
      builder.setCancelable(false);
      MissedAlarmDialogListener dialogClickListener =
          new MissedAlarmDialogListener(
              dpSettings, anchorActivity, mZombieList, mContext);

      builder.setTitle(R.string.zombie_reminder_alert_message_title)
          .setMessage(R.string.zombie_muhurta_alarms_message)
          .setPositiveButton(R.string.zombie_muhurta_alarms_check, dialogClickListener)
          .setNegativeButton(R.string.zombie_reminder_dialog_button_cancel, dialogClickListener);
      // Create the Alert dialog.
      AlertDialog alertDialog = builder.create();
      // Show the Alert Dialog.
      alertDialog.show();
    }
  }

  /**
   * Clears the reminder list, the rows and the grouping collection so the rebuild starts from
   * empty; mZombieList is left as it is.
   */
  public void disableAllEventReminders() {
    mReminderList.clear();
    mRecyclerViewItems.clear();
    mReminderCollection.clear();
    String mMessage = mContext.getString(R.string.event_all_reminders_disabled);
    Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
    // Re-enters the holder's population state machine from whatever state it is in.
    mHolderFragment.beginViewPopulation();
  }
}
