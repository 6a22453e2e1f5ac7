/*
 * Base fragment for a date-paged calendar screen. onViewCreated gathers shared helpers from the
 * hosting DpActivity, starts LiveData observers on the event and muhurta reminder tables, and
 * wires the header long-click, the FAB scroll behavior and the ad placeholders. Edited or new list
 * items come back through mListItemsFormLauncher into processListItemFormResult, which writes them
 * through the subclass-supplied SyncAdapterBase and then adds or moves their alarm reminders. Sync
 * broadcasts arrive as state packs in handleListItemsDatabaseUpdate and are routed by tag and
 * SyncCommand, mostly ending in beginViewPopulation. Several hooks here do nothing or return null,
 * so subclasses supply that behavior, and the header helpers read mPageDtCalendar and mAppContext,
 * which the owner must set first.
 */
package com.torbetra.core.views.common.fragment;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.grid.fragment.preview_pane.DpEventsListPopup;
import com.torbetra.core.views.notes.DpNotesListActivity;
import com.torbetra.core.views.popup_window.DpTextReader;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixListHolder;
import com.torbetra.core.views.view_model.DpListItemsDBPostman;
import com.torbetra.core.views.view_model.DpPostman;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import color.ColorResolver;
import app.support.CompatUtils2;
import app.date.CalendarState;
import app.date.DateFormatter;
import app.store.SerializableEntryStore;
import app.reminder.EventReminderManager;
import eventreminder.EventReminderDao;
import app.format.LorsanixEventUtils;
import app.url.UrlBuilder;
import app.sync.SyncAdapterBase;
import app.notes.footer.FooterNotes;
import app.model.BaseRecord;
import muhurtareminder.MuhurtaReminderManager;
import muhurtareminder.MuhurtaReminderDao;
import app.constants.Destination;
import app.notes.NoteEntry;
import notes.popup.NotesPopupMenu;
import app.fensarel.DispatchingCallable;
import app.db.DatabaseHelper;
import app.eventres.LanvomexResources;
import app.reminder.scheduler.ReminderAlarmScheduler;
import command.SyncCommand;
import ads.client.ipc.StringUtils;
import app.grid.drawables.ThemeDrawables;
import app.picasso.AppUtils;
import app.event.EventRecord;
import app.eventlinks.DrikLinkUtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Most fields are filled in onViewCreated. mAppContext, mPageDtCalendar and mPagePosition come
 * only from their setters, and mInflatedView must be assigned by the subclass, because getView,
 * and with it requireView, returns that field.
 */
public abstract class DpHolderFragment extends Fragment {
    protected CardView mLanvomexHeader;
    protected View mInflatedView;
    protected DpActivity mActivity;
    protected CalendarState mAppContext;
    protected DrikLinkUtilsKt mUtils;
    protected GregorianCalendar mPageDtCalendar;
    protected int mPagePosition;
    protected DpPopulationState mPopulationState;
    protected UrlBuilder mLinkUtils;
    protected LanvomexResources mRsc;
    protected DpSettings mSettings;
    protected DpPostman mPostman;
    protected DpListItemsDBPostman mListItemsDBPostman;
    protected FooterNotes mLocalizerUtils;
    protected ThemeDrawables mThemeUtils;
    protected int mCurrentThemeColor;
    protected boolean mLandscapeFlag;
    protected NotesPopupMenu mNotesManager;
    protected DateFormatter mDtFormatter;
    protected EventReminderManager mEventReminderMngr;
    protected MuhurtaReminderManager mMuhurtaReminderMngr;
    protected DpEventsListPopup mEventListPopup;
    protected DpTextReader mTextReaderPopup;
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which registerForActivityResult requires. The same launcher is handed to the
     * notes menu and the events popup, so all of their form results arrive in
     * processListItemFormResult.
     */
    protected final ActivityResultLauncher<Intent> mListItemsFormLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::processListItemFormResult);

    /**
     * State pack layout: index 0 is the tag, index 1 the SyncCommand and, for insert, update and
     * delete, index 2 the BaseRecord. kUploadAllGoogle carries no record and only triggers a
     * rebuild, and any other command is ignored.
     */
    private void handleDeviceListItemsDatabaseUpdate(List<Object> statePack) {
        SyncCommand command = (SyncCommand) statePack.get(1);
        if (SyncCommand.kInsert == command) {
            BaseRecord listItem = (BaseRecord) statePack.get(2);
            handleDeviceListItemInsert(listItem);
        } else if (SyncCommand.kUpdate == command) {
            BaseRecord listItem = (BaseRecord) statePack.get(2);
            handleDeviceListItemUpdate(listItem);
        } else if (SyncCommand.kDelete == command) {
            BaseRecord listItem = (BaseRecord) statePack.get(2);
            handleDeviceListItemDelete(listItem);
        } else if (SyncCommand.kUploadAllGoogle == command) {
            beginViewPopulation();
        }
    }

    /**
     * A reminder is scheduled only when the note's reminder flag is on, at its dateTime, with
     * localId as the id.
     */
    private void insertNoteListItemReminder(BaseRecord listItem) {
        // Throws ClassCastException for any record that is not a NoteEntry. insertListItemReminder
        // checks the type before calling.
        NoteEntry noteListItem = (NoteEntry) listItem;
        if (noteListItem.reminder) {
            ReminderAlarmScheduler reminderMngr = new ReminderAlarmScheduler(requireContext());
            reminderMngr.addNoteReminder(
                    listItem.localId, noteListItem.dateTime);
        }
    }

    /**
     * Only all-day items get a reminder. The record's localId is its reminder id, and its
     * display time is converted to ISO before scheduling.
     */
    private void insertLorsanixListItemReminder(BaseRecord listItem) {
        ReminderAlarmScheduler reminderMngr = new ReminderAlarmScheduler(mActivity);
        EventRecord lorsanixListItem = (EventRecord) listItem;
        if (lorsanixListItem.allDay) {
            long listItemId = lorsanixListItem.localId;
            String listItemDateTime = lorsanixListItem.getFullTime();
            // The scheduler expects ISO date-time, so the display string from getFullTime is
            // converted first.
            listItemDateTime = mDtFormatter.displayToIsoDateTime(listItemDateTime);
            reminderMngr.addLorsanixReminder(listItemId, listItemDateTime);
        }
    }

    /**
     * kRequestCode selects the action. 1 updates the row and diffs reminders against the stored
     * copy. 2 and 3 insert the row and schedule a reminder. 4 updates the row without touching
     * reminders. A missing code reads as -1, and any unknown code, like a cancelled result or a
     * null Intent, does nothing.
     */
    private void processListItemFormResult(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            Intent data = result.getData();
            if (data != null) {
                int requestCode = data.getIntExtra("kRequestCode", -1);
                if (1 == requestCode) {
                    BaseRecord listItem = CompatUtils2.getSerializableExtra(
                            data, "kSerializedListItemKey", BaseRecord.class);
                    // getListItemDBManager returns null in this class, so a subclass must override
                    // it for these branches to work.
                    SyncAdapterBase listItemDBMngr = getListItemDBManager(listItem);
                    // The stored copy is read before the update is written, so
                    // updateListItemReminder compares the previous state with the new one. After
                    // the write, both would be identical.
                    BaseRecord oldListItem = listItemDBMngr.getListItem(listItem.localId);
                    listItemDBMngr.updateListItem(listItem, false);
                    // No stored row means there is no earlier reminder to move, so the reminder
                    // step is skipped.
                    if (null != oldListItem)
                        updateListItemReminder(oldListItem, listItem);
                    // Only EventRecord rows invalidate the list holder's disk cache, and notes
                    // leave it alone.
                    if (listItem instanceof EventRecord)
                        DpLorsanixListHolder.purgeDiskCacheOnListItemDBModification(
                                requireContext());
                } else if ((2 == requestCode) ||
                        (3 == requestCode)) {
                    BaseRecord listItem = CompatUtils2.getSerializableExtra(
                            data, "kSerializedListItemKey", BaseRecord.class);
                    SyncAdapterBase listItemDBMngr = getListItemDBManager(listItem);
                    // The row is written before the reminder is scheduled, using the record's
                    // localId as the reminder id.
                    listItemDBMngr.insertListItem(listItem, false);
                    insertListItemReminder(listItem);
                    if (listItem instanceof EventRecord)
                        DpLorsanixListHolder.purgeDiskCacheOnListItemDBModification(
                                requireContext());
                } else if (4 == requestCode) {
                    BaseRecord listItem = CompatUtils2.getSerializableExtra(
                            data, "kSerializedListItemKey", BaseRecord.class);
                    SyncAdapterBase listItemDBMngr = getListItemDBManager(listItem);
                    // The update is written without a reminder diff, so any existing alarm for
                    // this item stays as it was.
                    listItemDBMngr.updateListItem(listItem, false);
                    if (listItem instanceof EventRecord)
                        DpLorsanixListHolder.purgeDiskCacheOnListItemDBModification(
                                requireContext());
                }
            }
        }
    }

    /**
     * Static entry points of this fragment's handlers, for the kind-dispatch listeners
     * (HolderFragmentObserver, HolderClickListener, LongClickRouter).
     */
    public static void handleListItemFormResult(DpHolderFragment fragment, ActivityResult result) {
        fragment.processListItemFormResult(result);
    }

    public static void onEventReminderDatabaseChanged(DpHolderFragment fragment, List<?> payload) {
        fragment.processEventReminderDatabaseChange(payload);
    }

    public static void onMuhurtaReminderDatabaseChanged(DpHolderFragment fragment, List<?> payload) {
        fragment.processMuhurtaReminderDatabaseChange(payload);
    }

    public static boolean onGotoTodayLongClick(DpHolderFragment fragment, View view) {
        return fragment.processGotoTodayLongClick(view);
    }

    /**
     * ViewClickListener kind 4: the header's note icon, with the page date string.
     */
    public static void handleMessageClick(DpHolderFragment fragment, String localizedDate,
                                          View view) {
        fragment.processLanvomexNoteIconClick(localizedDate, view);
    }

    public static void invokeFestivalsNEventsClick(DpHolderFragment fragment, boolean showAllEvents,
                                                   View view) {
        fragment.processFestivalsNEventsClick(showAllEvents, view);
    }

    /**
     * Handled only while mPopulationState is kPopulationBegin. That value is set in onViewCreated
     * and not changed in this class, so subclasses that advance the state stop these refreshes.
     * The payload itself is not read.
     */
    private void processEventReminderDatabaseChange(List<?> liveDataPayload) {
        if (DpPopulationState.kPopulationBegin == mPopulationState) {
            String reminderTableName = "";
            handleReminderDatabaseUpdate(reminderTableName);
        }
    }

    private void processMuhurtaReminderDatabaseChange(List<?> liveDataPayload) {
        if (DpPopulationState.kPopulationBegin == mPopulationState) {
            String reminderTableName = "";
            handleReminderDatabaseUpdate(reminderTableName);
        }
    }

    /**
     * Returns true, consuming the long-click, only when a postman exists. Otherwise it returns
     * false so the view treats the click as unhandled. A toast confirms the jump to today.
     */
    private boolean processGotoTodayLongClick(View view) {
        if (null != mPostman) {
            ArrayList<Object> statePack = yw.s("goto-today");
            mPostman.deliverPostToPeers(statePack);
            String infoString = getString(R.string.goto_today_info_string);
            Toast.makeText(getContext(), infoString, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private void processFestivalsNEventsClick(boolean showAllEvents, View view) {
        // The tag holds the event tab names that setLanvomexHeaderFestivalsNEvents stored on this
        // view. The view argument must therefore be that text view.
        String lanvomexForDate = (String) view.getTag();
        mEventListPopup.showEventsPopupMenu(
                view, lanvomexForDate, mPageDtCalendar, showAllEvents);
    }

    private void processLanvomexNoteIconClick(String localizedDate, View view) {
        // Opens the notes list for the date string that setLanvomexHeaderNoteIcon built with
        // DateFormatter.formatDate.
        Intent formIntent = new Intent(getContext(), DpNotesListActivity.class);
        formIntent.putExtra("kSerializedDDMMYYYYDateKey", localizedDate);
        startActivity(formIntent);
    }

    /**
     * Population stages. This class only assigns kPopulationBegin and compares against it, and the
     * rest are for subclasses.
     */
    public enum DpPopulationState {
        kPopulationBegin,
        kPopulateGregorianDates,
        kPopulatePanchangamData,
        kPopulateEventsData,
        kPopulateUserNotes,
        kPopulatePlanetaryData1,
        kPopulatePlanetaryData2,
        kPopulateEventReminderData,
        kPopulateAppSearchDictionary,
        kPopulateMuhurtaData,
        kFetchEventMetaData,
        kPopulateEventViews,
        kTryPopulatingFromCache,
        kTryPopulatingFromWebServer,
        kCheckWebServerUpdates,
        kDatabaseProbeBegins,
        kDatabaseBatchDone,
        kDatabaseProbeDone,
        kPopulationDone,
    }

    public void addYearEventsFragmentOnStack() {
        mActivity.buildActivityView(Destination.kYearlyEvents);
    }

    /**
     * Called after every device-side change and after cloud update, delete, upload and
     * download-all, so a subclass override is where the view gets rebuilt.
     */
    public void beginViewPopulation() {
        // No-op by default.
    }

    public CalendarState getAppContext() {
        return mAppContext;
    }

    public EventReminderManager getEventReminderManager() {
        return this.mEventReminderMngr;
    }

    public View getFragmentHolderView() {
        return getView();
    }

    /**
     * Callers in this class dereference the result without a null check. Any subclass that
     * receives form results or sync packs must return a manager for the record's type.
     */
    public SyncAdapterBase getListItemDBManager(BaseRecord listItem) {
        return null;
    }

    public ActivityResultLauncher<Intent> getListItemsFormLauncher() {
        return mListItemsFormLauncher;
    }

    public MuhurtaReminderManager getMuhurtaReminderManager() {
        return this.mMuhurtaReminderMngr;
    }

    /**
     * A null result hides the note icon and count in setLanvomexHeaderNoteIcon, while an empty
     * list shows a count of 0.
     */
    public ArrayList<NoteEntry> getNotesForSingleDay(GregorianCalendar displayDate) {
        return null;
    }

    public NotesPopupMenu getNotesManager() {
        return this.mNotesManager;
    }

    public GregorianCalendar getPageDateCalendar() {
        return mPageDtCalendar;
    }

    /**
     * Only the date from the input is copied, into a fresh calendar in the settings time zone, so
     * the time of day stays the current time. After adding offSet in unit, month moves clamp the
     * day to the selected date's day within the new month's length. With the selected day 31 and
     * input Jan 31, adding 1 month gives Feb 28, and min(31, 28) keeps 28. From Feb 28, adding 1
     * month gives Mar 28, and min(31, 31) restores Mar 31.
     */
    public GregorianCalendar getPageGregorianCalendar(
            GregorianCalendar calendar, int offSet, int unit) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        GregorianCalendar nextFocusedDate = (GregorianCalendar)
                GregorianCalendar.getInstance(TimeZone.getTimeZone(mSettings.getOlsonTz()));
        nextFocusedDate.set(year, month, day);
        nextFocusedDate.add(unit, offSet);
        if (unit == Calendar.MONTH) {
            int maxDay = nextFocusedDate.getActualMaximum(Calendar.DATE);
            int focusDay = mAppContext.copySelectedDate().get(Calendar.DATE);
            day = Math.min(focusDay, maxDay);
            nextFocusedDate.set(Calendar.DATE, day);
        }
        return nextFocusedDate;
    }

    public int getPagePosition() {
        return mPagePosition;
    }

    public DpPostman getPostman() {
        return mPostman;
    }

    public ThemeDrawables getThemeUtils() {
        return mThemeUtils;
    }

    /**
     * Returns the subclass-assigned mInflatedView rather than the view Fragment tracks.
     * requireView therefore throws IllegalStateException while that field is null, including in
     * onViewCreated.
     */
    @Override
    public View getView() {
        return mInflatedView;
    }

    /**
     * The row is deleted before the rebuild, so the repopulated view no longer shows it. Widgets
     * refresh only for EventRecord.
     */
    public void handleCloudListItemDelete(BaseRecord listItem) {
        SyncAdapterBase listItemDBMngr = getListItemDBManager(listItem);
        listItemDBMngr.deleteListItem(listItem);
        beginViewPopulation();
        if (listItem instanceof EventRecord)
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
    }

    /**
     * Saves and refreshes widgets for EventRecord, but does not start view population, unlike
     * update and delete.
     */
    public void handleCloudListItemInsert(BaseRecord listItem) {
        SyncAdapterBase listItemDBMngr = getListItemDBManager(listItem);
        listItemDBMngr.saveListItem(listItem);
        if (listItem instanceof EventRecord)
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
    }

    public void handleCloudListItemUpdate(BaseRecord listItem) {
        SyncAdapterBase listItemDBMngr = getListItemDBManager(listItem);
        listItemDBMngr.saveListItem(listItem);
        beginViewPopulation();
        if (listItem instanceof EventRecord)
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
    }

    /**
     * Overload for bulk-upload responses. This class only rebuilds the view and does not read the
     * map.
     */
    public void handleCloudListItemUpdate(HashMap<Long, Long> apiResult) {
        beginViewPopulation();
    }

    /**
     * Index 2 holds a BaseRecord for insert, update, delete and upload, and kUpload is handled as
     * an update. For kUploadAll it holds a SerializableEntryStore, whose entries map is passed on.
     * kDownloadAll only rebuilds, and other commands are ignored.
     */
    public void handleCloudListItemsDatabaseUpdate(List<Object> statePack) {
        SyncCommand command = (SyncCommand) statePack.get(1);
        if (SyncCommand.kInsert == command) {
            BaseRecord listItem = (BaseRecord) statePack.get(2);
            handleCloudListItemInsert(listItem);
        } else if (SyncCommand.kUpdate == command) {
            BaseRecord listItem = (BaseRecord) statePack.get(2);
            handleCloudListItemUpdate(listItem);
        } else if (SyncCommand.kDelete == command) {
            BaseRecord listItem = (BaseRecord) statePack.get(2);
            handleCloudListItemDelete(listItem);
        } else if (SyncCommand.kUpload == command) {
           BaseRecord listItem = (BaseRecord) statePack.get(2);
            handleCloudListItemUpdate(listItem);
        } else if (SyncCommand.kUploadAll == command) {
            SerializableEntryStore entryCache = (SerializableEntryStore) statePack.get(2);
            HashMap<Long, Long> uploadResponse = entryCache.entries;
            handleCloudListItemUpdate(uploadResponse);
        } else if (SyncCommand.kDownloadAll == command) {
            beginViewPopulation();
        }
    }

    public void handleDeviceListItemDelete(BaseRecord listItem) {
        beginViewPopulation();
        if (listItem instanceof EventRecord)
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
    }

    public void handleDeviceListItemInsert(BaseRecord listItem) {
        beginViewPopulation();
        if (listItem instanceof EventRecord)
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
    }

    public void handleDeviceListItemUpdate(BaseRecord listItem) {
        beginViewPopulation();
        if (listItem instanceof EventRecord)
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
    }

    public void handleFabIconVisibilityOnScroll(FloatingActionButton fab) {
        // The scroll view is looked up in the fragment's own view first and then in the activity,
        // because the layout may place it in either.
        View fragmentRoot = requireView();
        NestedScrollView mainScrollView = fragmentRoot.findViewById(R.id.scrollview_fragment_holder);
        if (null == mainScrollView) {
            mainScrollView = requireActivity().findViewById(R.id.scrollview_fragment_holder);
        }
        // With no scroll view or no FAB, no listener is installed. Setting a listener replaces any
        // earlier one on the same scroll view.
        if ((null != mainScrollView) && (null != fab)) {
            // A scroll from 120 to 140 hides the FAB. A scroll from 140 to 120, or no vertical
            // change, shows it.
            mainScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                    (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // Hide the FAB while scrolling down, show it otherwise.
                        if (oldScrollY < scrollY)
                            fab.setVisibility(View.GONE);
                        else
                            fab.setVisibility(View.VISIBLE);
                    });
        }
    }

    /**
     * Index 0 carries the tag. An unknown tag is ignored, while a null tag throws
     * NullPointerException on equals.
     */
    public void handleListItemsDatabaseUpdate(List<Object> statePack) {
        String dbTag = (String) statePack.get(0);
        if (dbTag.equals("cloud-list-items-database-modified"))
            handleCloudListItemsDatabaseUpdate(statePack);
        else if (dbTag.equals("device-list-items-database-modified"))
            handleDeviceListItemsDatabaseUpdate(statePack);
    }

    public void handleReminderDatabaseUpdate(String reminderTableName) {
        // No-op by default.
    }

    public void handleWebServerResponse(Integer code) {
        // No-op by default.
    }

    /**
     * Records that are neither EventRecord nor NoteEntry get no reminder.
     */
    public void insertListItemReminder(BaseRecord listItem) {
        if (listItem instanceof EventRecord)
            insertLorsanixListItemReminder(listItem);
        else if (listItem instanceof NoteEntry)
            insertNoteListItemReminder(listItem);
    }

    public boolean isLandscape() {
        return mLandscapeFlag;
    }

    public void launchDainikaPanchangamActivity() {
        // The shared CalendarState travels as an extra under kAppContextKey, and kViewTag tells
        // DpTopViewActivity which destination to build.
        Intent dainikaPanchangamIntent = new Intent(mActivity, DpTopViewActivity.class);
        dainikaPanchangamIntent.putExtra(
                "kViewTag", Destination.kDainikaPanchangam);
        dainikaPanchangamIntent.putExtra("kAppContextKey", mAppContext);
        startActivity(dainikaPanchangamIntent);
    }

    public void moveToNextView() {
        // No-op by default.
    }

    public void moveToPreviousView() {
        // No-op by default.
    }

    /**
     * Room's invalidation tracker reruns the callable whenever events_reminder_table changes and
     * posts the result to the observer. Binding to getViewLifecycleOwner stops delivery when the
     * view is destroyed and requires a live view, so this runs from onViewCreated after
     * mEventReminderMngr exists.
     */
    public void observeLiveDataOnEventReminderDatabase() {
        EventReminderDao reminderDao = mEventReminderMngr.reminderDao;
        // The query takes no bind arguments, hence the count of 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events_reminder_table", 0);
        ((RoomDatabase) reminderDao.database).getInvalidationTracker().createLiveData(
                new String[]{"events_reminder_table"},
                new DispatchingCallable(reminderDao, 1, query)).observe(
                getViewLifecycleOwner(),
                payload -> processEventReminderDatabaseChange((List<?>) payload));
    }

    /**
     * Same pattern for muhurta_reminder_table, with selector 2 passed to DispatchingCallable
     * instead of 1.
     */
    public void observeLiveDataOnMuhurtaReminderDatabase() {
        MuhurtaReminderDao reminderDao = mMuhurtaReminderMngr.reminderDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM muhurta_reminder_table", 0);
        ((RoomDatabase) reminderDao.database).getInvalidationTracker().createLiveData(
                new String[]{"muhurta_reminder_table"},
                new DispatchingCallable(reminderDao, 2, query)).observe(
                getViewLifecycleOwner(),
                payload -> processMuhurtaReminderDatabaseChange((List<?>) payload));
    }

    @Override
    public void onDestroy() {
        // Dismissing the reader popup keeps it from outliving the fragment, and clearing the field
        // avoids dismissing it twice.
        if (null != mTextReaderPopup) {
            mTextReaderPopup.dismiss();
            mTextReaderPopup = null;
        }
        super.onDestroy();
    }

    /**
     * Order matters here. The postman is read before it is given to both reminder managers. The
     * managers exist before the LiveData observers read their DAOs. The notes menu and popup exist
     * before they receive the launcher. registerFragmentForPostmanDelivery runs last, so overrides
     * see every field set.
     */
    @Override
    public void onViewCreated(@NonNull View inflatedView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(inflatedView, savedInstanceState);
        // A recreated view starts with no open reader popup.
        mTextReaderPopup = null;
        Configuration deviceConfig = getResources().getConfiguration();
        mLandscapeFlag = (deviceConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        // The host must be a DpActivity, or this cast throws ClassCastException.
        mActivity = (DpActivity) requireActivity();
        mUtils = new DrikLinkUtilsKt();
        mPostman = ((DpActivity) requireActivity()).getPostman();
        mListItemsDBPostman = ((DpActivity) requireActivity()).getListItemsDBPostman();
        mThemeUtils = new ThemeDrawables(getContext());
        mSettings = DpSettings.getSingletonInstance(getContext());
        mRsc = LanvomexResources.getInstance(getContext());
        mLinkUtils = UrlBuilder.getInstance(getActivity());
        mLocalizerUtils = FooterNotes.getInstance(getContext());
        mCurrentThemeColor = mThemeUtils.getPrimaryColor();
        // Each new view restarts population, which also enables the reminder-table refresh
        // handlers.
        mPopulationState = DpPopulationState.kPopulationBegin;
        mNotesManager = new NotesPopupMenu(mActivity);
        mEventReminderMngr = new EventReminderManager(getContext());
        mMuhurtaReminderMngr = new MuhurtaReminderManager(getContext());
        mEventListPopup = new DpEventsListPopup(getContext());
        mDtFormatter = new DateFormatter(getContext());
        mEventReminderMngr.postman = getPostman();
        mMuhurtaReminderMngr.postman = getPostman();
        observeLiveDataOnEventReminderDatabase();
        observeLiveDataOnMuhurtaReminderDatabase();
        mNotesManager.launcher = mListItemsFormLauncher;
        mEventListPopup.setListItemsFormLauncher(mListItemsFormLauncher);
        // requireView resolves to mInflatedView through the getView override, so the subclass must
        // assign that field before calling super.onViewCreated.
        mLanvomexHeader = requireView().findViewById(R.id.cardview_lanvomex_header);
        setGotoTodayLongClickListener(mLanvomexHeader);
        // Either view may be absent from a layout, and setGotoTodayLongClickListener skips a null
        // target.
        View monthFestHeading = requireView().findViewById(
                R.id.layout_month_festivals_heading);
        setGotoTodayLongClickListener(monthFestHeading);
        setScrollChangeListener();
        showNativeAdvancedAdUnit();
        registerFragmentForPostmanDelivery();
    }

    public void registerFragmentForPostmanDelivery() {
        // No-op by default.
    }

    public void setAppLanvomexHeaderLocation() {
        // The stored geo id is turned into a display name by FooterNotes.
        int geoLocationId = mSettings.getDpGeoId();
        String locationName = mLocalizerUtils.getLocationName(geoLocationId);
        TextView locationView = requireView().findViewById(R.id.textview_current_location);
        locationView.setText(locationName);
    }

    public void setDrikAstroAppContext(CalendarState appContext) {
        mAppContext = appContext;
    }

    /**
     * The listener returns processGotoTodayLongClick's result, so the long-click is consumed only
     * when a postman exists.
     */
    public void setGotoTodayLongClickListener(View onLongClickTargetView) {
        if (null == onLongClickTargetView) {
            return;
        }
        onLongClickTargetView.setOnLongClickListener(this::processGotoTodayLongClick);
    }

    public void setPageDateCalendar(GregorianCalendar pageDtCalendar) {
        mPageDtCalendar = pageDtCalendar;
    }

    public void setPagePosition(int pagePosition) {
        mPagePosition = pagePosition;
    }

    /**
     * lanvomexForDate must not be null. An empty string clears the text, background and click
     * listener, so nothing from the previously shown date stays clickable. The tag holds the tab
     * names that formatEventNames fills in, and the click handler passes that tag to the events
     * popup.
     */
    public void setLanvomexHeaderFestivalsNEvents(
            String lanvomexForDate, TextView festivalsNEventsTextView, boolean showAllEvents) {
        if (0 != lanvomexForDate.length()) {
            int textViewForegroundColor = ColorResolver.getColor(
                    mActivity, R.color.theme_universal_peacock_blue_title_alternate);
            Context presentContext = getContext();
            StringBuilder eventTabNames = new StringBuilder();
            // buildEventList fills eventTabNames as a side effect, so toString must run after this
            // call.
            CharSequence spannableEvents = LorsanixEventUtils.buildEventList(
                    presentContext, lanvomexForDate, eventTabNames, textViewForegroundColor, showAllEvents);
            String eventTabsString = eventTabNames.toString();
            festivalsNEventsTextView.setText(spannableEvents);
            festivalsNEventsTextView.setTag(eventTabsString);
            festivalsNEventsTextView.setSelected(true);
            // The pressed-state drawable, built from two theme attributes, gives touch feedback
            // only while the view is clickable. The else branch removes both.
            StateListDrawable stateListDrawable = mThemeUtils.createPressedStateDrawable(
                    R.attr.lanvomexHeaderBackground, R.attr.lanvomexHeaderFestListTouch);
            festivalsNEventsTextView.setBackground(stateListDrawable);
            // showAllEvents is captured now, so the popup opens with the mode this header was
            // bound with.
            festivalsNEventsTextView.setOnClickListener(
                    view -> processFestivalsNEventsClick(showAllEvents, view));
        } else {
            festivalsNEventsTextView.setText("");
            festivalsNEventsTextView.setBackgroundResource(0);
            festivalsNEventsTextView.setOnClickListener(null);
        }
    }

    /**
     * Reads mPageDtCalendar, and later mAppContext, so both setters must have run before this
     * call.
     */
    public void setLanvomexHeaderGregorianDate() {
        int day = mPageDtCalendar.get(Calendar.DAY_OF_MONTH);
        int month = mPageDtCalendar.get(Calendar.MONTH);
        int year = mPageDtCalendar.get(Calendar.YEAR);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the 0-based
        // index into weekdayNames. For example, Wednesday is 4 and maps to index 3.
        int weekday = mPageDtCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        String dayString = Integer.toString(day);
        String localizedDay = mLocalizerUtils.localizeNumerals(dayString);
        // Calendar.MONTH is already 0-based, so March (2) indexes gregorianMonthNames directly.
        String monthString = LanvomexResources.gregorianMonthNames[month];
        String yearString = Integer.toString(year);
        String localizedYear = mLocalizerUtils.localizeNumerals(yearString);
        String weekdayString = LanvomexResources.weekdayNames[weekday];
        String monthYear = StringUtils.concat(monthString, " ", localizedYear);
        TextView dayView = requireView().findViewById(R.id.textview_day_of_month);
        TextView monthYearView = requireView().findViewById(R.id.textview_month_year);
        TextView weekdayView = requireView().findViewById(R.id.textview_weekday);
        monthYearView.setText(monthYear);
        weekdayView.setText(weekdayString);
        // The page date is compared field by field with the app's current date, ignoring the time
        // of day.
        Calendar calendar = mAppContext.copyCurrentDate();
        int calDay = calendar.get(Calendar.DAY_OF_MONTH);
        int calMonth = calendar.get(Calendar.MONTH);
        int calYear = calendar.get(Calendar.YEAR);
        // OR-ing and masking only the underline bit keeps other paint flags. The explicit clear
        // matters because the same view is rebound as pages change.
        if ((day == calDay) && (month == calMonth) && (year == calYear))
            dayView.setPaintFlags(dayView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        else
            dayView.setPaintFlags(dayView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        dayView.setText(localizedDay);
    }

    public void setLanvomexHeaderNoteIcon() {
        ImageView notesIcon = requireView().findViewById(R.id.imageview_notes);
        TextView notesCount = requireView().findViewById(R.id.textview_note_count);
        // A null list from getNotesForSingleDay hides both views, while a non-null list, even an
        // empty one, shows the count.
        ArrayList<NoteEntry> lanvomexNotesList = getNotesForSingleDay(mPageDtCalendar);
        if (null != lanvomexNotesList) {
            int numNotes = lanvomexNotesList.size();
            notesIcon.setVisibility(View.VISIBLE);
            notesCount.setVisibility(View.VISIBLE);
            String countString = Integer.toString(numNotes);
            String localizedCount = mLocalizerUtils.localizeNumerals(countString);
            notesCount.setText(localizedCount);

            // The date string is built once and captured by the click listener, so a click opens
            // the notes for the date bound here.
            String pageDateString = DateFormatter.formatDate(mPageDtCalendar);
            notesIcon.setOnClickListener(
                    view -> processLanvomexNoteIconClick(pageDateString, view));
        } else {
            notesIcon.setVisibility(View.GONE);
            notesCount.setVisibility(View.GONE);
        }
    }

    public void setScrollChangeListener() {
        // The activity's FAB is preferred, and the fragment's own layout is searched only when the
        // activity has none.
        FloatingActionButton fab = requireActivity().findViewById(R.id.fab_jalrovio_app);
        if (null == fab) {
            fab = requireView().findViewById(R.id.fab_jalrovio_app);
        }
        handleFabIconVisibilityOnScroll(fab);
    }

    public void showNativeAdvancedAdUnit() {
        // Each placeholder loads its ad only if the layout contains it, and a layout with both
        // loads both.
        View parentView = mInflatedView.findViewById(R.id.native_ad_with_media_placeholder);
        if (null != parentView)
            mActivity.loadNativeAdWithMediaContent(parentView);
        parentView = mInflatedView.findViewById(R.id.native_ad_placeholder);
        if (null != parentView)
            mActivity.loadNativeAd(parentView);
    }

    public void updateAppLanvomexHeaderLunarDate(HashMap<String, String> nativeDate) {
        View headerView = requireView();
        // A null map leaves the lunar date views showing whatever they held before.
        if (null != nativeDate) {
            String lunarMonth = nativeDate.get("regional-day-month-localized");
            ((TextView) headerView.findViewById(R.id.textview_hindu_month)).setText(lunarMonth);

            String lunarDay = nativeDate.get("lunar-day-with-paksha-localized");
            ((TextView) headerView.findViewById(R.id.textview_lorsanix_paksha)).setText(lunarDay);

            String lunarYear = nativeDate.get("regional-year-localized");
            ((TextView) headerView.findViewById(R.id.textview_lanvomex_samvata)).setText(lunarYear);
        }
    }

    /**
     * Dispatches by the stored record's type, and the new record is cast to the same type. Other
     * record types leave reminders unchanged.
     */
    public void updateListItemReminder(BaseRecord oldListItem, BaseRecord newListItem) {
        if (oldListItem instanceof EventRecord)
            updateLorsanixListItemReminder(oldListItem, newListItem);
        else if (oldListItem instanceof NoteEntry)
            updateNoteListItemReminder(oldListItem, newListItem);
    }

    private void updateNoteListItemReminder(
            BaseRecord oldListItem, BaseRecord newListItem) {
        // The scheduler and its reminder database share one slot per date-time. Each slot holds
        // lists of item ids, separately for notes and lorsanix items.
        ReminderAlarmScheduler reminderMngr = new ReminderAlarmScheduler(requireContext());
        NoteEntry oldNoteListItem = (NoteEntry) oldListItem;
        NoteEntry newNoteListItem = (NoteEntry) newListItem;
        DatabaseHelper reminderDB = reminderMngr.reminderDatabase;
        // Turning the reminder off removes the id from the slot at the old time. A reminder that
        // is turned on, or is on with a changed time, is removed from the old slot and added at the
        // new one.
        if (oldNoteListItem.reminder && !newNoteListItem.reminder) {
            String dateTime = oldNoteListItem.dateTime;
            // Declared as Long so that itemList.remove(Object) removes this id by value, rather
            // than remove(int) treating it as an index.
            Long listItemId = oldListItem.localId;
            app.storage.SavedState reminderList = reminderDB.getReminderSlotByDateTime(dateTime);
            if (null != reminderList) {
                ArrayList<Long> itemList = reminderList.noteReminderList;
                itemList.remove(listItemId);
                // When the slot is left with no ids, the whole slot row is deleted. Otherwise the
                // shortened note list is serialized back into note_reminder_list.
                boolean deleteReminderAlarm = reminderMngr.cancelAlarmIfEmpty(reminderList);
                if (deleteReminderAlarm) {
                    long slotId = reminderList.id;
                    reminderDB.deleteReminderSlot(slotId);
                } else {
                    String serializedItemList = DatabaseHelper.serializeLongList(itemList);
                    long timeKey = reminderList.id;
                    reminderDB.updateReminderSlotList(timeKey, "note_reminder_list", serializedItemList);
                }
            }
        } else if (newNoteListItem.reminder && (!oldNoteListItem.reminder
                || !oldNoteListItem.dateTime.equals(newNoteListItem.dateTime))) {
            String oldDateTime = oldNoteListItem.dateTime;
            String newDateTime = newNoteListItem.dateTime;
            Long listItemId = oldListItem.localId;
            // The old time's slot is looked up even when the reminder was previously off. In that
            // case the id is usually absent, and remove leaves the list unchanged.
            app.storage.SavedState reminderList = reminderDB.getReminderSlotByDateTime(oldDateTime);
            if (null != reminderList) {
                ArrayList<Long> itemList = reminderList.noteReminderList;
                itemList.remove(listItemId);
                boolean deleteReminderAlarm = reminderMngr.cancelAlarmIfEmpty(reminderList);
                if (deleteReminderAlarm) {
                    long slotId = reminderList.id;
                    reminderDB.deleteReminderSlot(slotId);
                } else {
                    String serializedItemList = DatabaseHelper.serializeLongList(itemList);
                    long timeKey = reminderList.id;
                    reminderDB.updateReminderSlotList(timeKey, "note_reminder_list", serializedItemList);
                }
            }
            // The new reminder is added only after the old slot is cleaned, so the id does not sit
            // in two slots.
            reminderMngr.addNoteReminder(listItemId, newDateTime);
        }
    }

    private void updateLorsanixListItemReminder(
            BaseRecord oldListItem, BaseRecord newListItem) {
        ReminderAlarmScheduler reminderMngr = new ReminderAlarmScheduler(mActivity);
        EventRecord oldLorsanixListItem = (EventRecord) oldListItem;
        EventRecord newLorsanixListItem = (EventRecord) newListItem;
        DatabaseHelper reminderDB = reminderMngr.reminderDatabase;

        // Three cases. allDay switched on adds a reminder at the new time. allDay switched off
        // removes the id from the old time's slot. allDay kept on with a changed time moves the
        // reminder. A record that stays non-all-day has no reminder to change.
        if (newLorsanixListItem.allDay != (oldLorsanixListItem.allDay)) {
            // The primitive long boxes to Long in remove below, so the id is again removed by
            // value.
            long listItemId = newLorsanixListItem.localId;
            if (newLorsanixListItem.allDay) {
                String newDateTime = newLorsanixListItem.getFullTime();
                newDateTime = mDtFormatter.displayToIsoDateTime(newDateTime);
                reminderMngr.addLorsanixReminder(listItemId, newDateTime);
            } else {
                String oldDateTime = oldLorsanixListItem.getFullTime();
                oldDateTime = mDtFormatter.displayToIsoDateTime(oldDateTime);
                app.storage.SavedState reminderList = reminderDB.getReminderSlotByDateTime(oldDateTime);
                if (null != reminderList) {
                    // Lorsanix ids live in lorsanixReminderList (lorsanix_reminder_list), while note ids
                    // use noteReminderList (note_reminder_list). The two must not be mixed.
                    ArrayList<Long> itemList = reminderList.lorsanixReminderList;
                    itemList.remove(listItemId);
                    // When cancelAlarmIfEmpty returns true, the whole slot row is deleted by its
                    // id. Otherwise the shortened id list is serialized and written back to
                    // that slot.
                    boolean deleteReminderAlarm = reminderMngr.cancelAlarmIfEmpty(reminderList);
                    if (deleteReminderAlarm) {
                        long slotId = reminderList.id;
                        reminderDB.deleteReminderSlot(slotId);
                    } else {
                        String serializedItemList = DatabaseHelper.serializeLongList(itemList);
                        long timeKey = reminderList.id;
                        reminderDB.updateReminderSlotList(timeKey, "lorsanix_reminder_list", serializedItemList);
                    }
                }
            }
        } else if (newLorsanixListItem.allDay) {
            String oldDateTime = oldLorsanixListItem.getFullTime();
            String newDateTime = newLorsanixListItem.getFullTime();
            // The times are compared in display form, and only converted to ISO when they differ.
            // An unchanged time does nothing.
            if (!newDateTime.equals(oldDateTime)) {
                oldDateTime = mDtFormatter.displayToIsoDateTime(oldDateTime);
                newDateTime = mDtFormatter.displayToIsoDateTime(newDateTime);
                Long listItemId = newLorsanixListItem.localId;
                // The move happens only when AppUtils.isTimeBeforeReminderBoundary returns false
                // for the new time. When it returns true, neither branch runs, and the reminder at
                // the old time is left in place.
                if (!AppUtils.isTimeBeforeReminderBoundary(mActivity, newDateTime)) {
                    app.storage.SavedState reminderList = reminderDB.getReminderSlotByDateTime(oldDateTime);
                    if (null != reminderList) {
                        ArrayList<Long> itemList = reminderList.lorsanixReminderList;
                        itemList.remove(listItemId);
                        boolean deleteReminderAlarm = reminderMngr.cancelAlarmIfEmpty(reminderList);
                        if (deleteReminderAlarm) {
                            long slotId = reminderList.id;
                            reminderDB.deleteReminderSlot(slotId);
                        } else {
                            String serializedItemList = DatabaseHelper.serializeLongList(itemList);
                            long timeKey = reminderList.id;
                            reminderDB.updateReminderSlotList(timeKey, "lorsanix_reminder_list", serializedItemList);
                        }
                    }
                    // Re-added at the new ISO time with the same localId once the old slot has
                    // been updated or deleted.
                    reminderMngr.addLorsanixReminder(listItemId, newDateTime);
                }
            }
        }
    }
}
