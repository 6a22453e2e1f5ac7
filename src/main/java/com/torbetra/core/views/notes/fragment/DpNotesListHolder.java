/*
 * A fragment that lists notes: all of them through the base list holder, or only one date's notes
 * when the activity intent carries a date string. onViewCreated registers the options menu and
 * creates the NoteDataSource. It then reads the date, wires the FAB and search box, and, for a
 * cloud-signed-in account that has never synced, posts the cloud importer to the main thread. The
 * menu starts a calendar upload task or a bulk cloud upload or download. Each bulk action is gated
 * by network and sign-in state.
 */
package com.torbetra.core.views.notes.fragment;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpListHolder;
import com.torbetra.core.views.notes.DpNoteEditor;
import com.torbetra.core.views.notes.adapter.DpNotesListRecyclerViewAdapter;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.calendar.ActivityComponents;
import app.calendar.GoogleCalendarUploadTask;

import app.notes.NoteDataSource;

import app.notes.NoteEntry;

import app.constants.RequestCode;

import app.model.BaseRecord;

import app.sync.SyncAdapterBase;

import app.auth.ServiceContainer;

import command.SyncCommand;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.date.CalendarState;
import app.date.DateFormatter;

import app.support.CompatUtils;



/**
 * Holder fragment to display notes in a list, optionally for a
 * particular date.
 */

public class DpNotesListHolder extends DpListHolder
{
    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public DpNotesListHolder()
    {
    }

    /**
     * Create a new instance of DpNotesListHolder for the given app
     * context and date.
     *
     * @param  calendarState  app context to set on the fragment.
     * @param  startDateCalendar  Gregorian date of the page.
     *
     * @return  instantiated notes list holder fragment.
     */
    public static DpNotesListHolder newInstance(CalendarState calendarState,
                                                GregorianCalendar startDateCalendar)
    {
        // The calendar state and page date are set through setters on the new instance.
        DpNotesListHolder notesListHolder = new DpNotesListHolder();
        notesListHolder.setDrikAstroAppContext(calendarState);
        notesListHolder.setPageDateCalendar(startDateCalendar);
        return notesListHolder;
    }

    private void updateMenuProvider()
    {
        // Registered with the view lifecycle owner at CREATED, so the menu goes away when the
        // fragment's view is destroyed. It must run after the view exists, as it does from
        // onViewCreated.
        MenuProvider menuProvider = new MenuProvider()
        {
            @Override
            public void onCreateMenu(@NonNull Menu menu,
                                     @NonNull MenuInflater menuInflater)
            {
                menuInflater.inflate(R.menu.drik_lanvomex_list_items_options, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item)
            {
                // Each handled item returns true. Any other item returns false so other menu
                // providers can take it.
                if (R.id.action_list_upload_all_google_calendar == item.getItemId())
                {
                    ActivityComponents calendarTaskLauncher;
                    calendarTaskLauncher = mActivity.getGoogleCalManager();

                    // Without calendar access the user is asked for it; the activity starts the
                    // upload when it is granted.
                    if (! calendarTaskLauncher.permissionUtils.checkPermission(RequestCode.kReadGoogleCalendars))
                        return true;

                    /* Start the upload only if no upload task exists yet. */
                    if (null == calendarTaskLauncher.calendarTask)
                    {
                        // The task is stored on the shared component, so taps while it exists
                        // start nothing new.
                        calendarTaskLauncher.calendarTask = new GoogleCalendarUploadTask(calendarTaskLauncher.activity);
                        calendarTaskLauncher.calendarTask.execute(SyncCommand.kUploadAllGoogle);
                    }
                    return true;
                }
                else if (R.id.action_list_upload_all == item.getItemId())
                {
                    DpNotesListHolder.this.uploadAllLocalNotesOnCloud();
                    return true;
                }
                else if (R.id.action_list_download_all == item.getItemId())
                {
                    DpNotesListHolder.this.downloadAllCloudNotesOnDevice();
                    return true;
                }
                return false;
            }
        };
        mActivity.addMenuProvider(menuProvider,getViewLifecycleOwner(),Lifecycle.State.CREATED);
    }

    /**
     * Null means list all notes. Otherwise it is the date string from the intent, parsed by
     * DateFormatter.parseCalendar in date mode.
     */
    private String mNotesDDMMYYYYDate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             @SuppressWarnings("unused") Bundle savedInstanceState) 
    {
        View returnView = inflater.inflate(R.layout.content_notes_list_holder, container, false);
        // The inflated view is also kept in the mInflatedView field.
        mInflatedView = returnView;
        return returnView;
    }

    @Override
    public void onViewCreated(View view, Bundle inState)
    {
        // The base class finishes its view setup before this fragment adds its own pieces.
        super.onViewCreated(view,inState);
        this.updateMenuProvider();

        mListItemsDBMngr = new NoteDataSource(mActivity);
        // Reset on every view creation, so an intent without the extra lists all notes.
        mNotesDDMMYYYYDate = null;
        /* Retrieve arguments here. */
        Bundle b = mActivity.getIntent().getExtras();

        if (null != b)
            mNotesDDMMYYYYDate = b.getString("kSerializedDDMMYYYYDateKey");

        mTextReaderPopup = null;
        mRecyclerViewListSearchBox = (EditText)requireView().findViewById(R.id.edittext_note_search);
        // LinkedHashMap keeps items in the order they are added.
        mItemList = new LinkedHashMap<>();
        setFabOnClickListener();
        setListSearchListener();

        // The first-time cloud import is considered only for an account signed in on the cloud.
        if (mActivity.isSignedInOnCloud())
        {
            String strSyncDateTime = null;

            /* Read the last cloud note sync timestamp of the
             * signed-in account. */
            ServiceContainer accountDao = mActivity.getAuthManager().accountRepository.dao;
            // Raw Room query with no bind arguments, reading the sync timestamp from rows whose
            // status is '1'. Only the first row is used.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT last_cloud_note_sync_timestamp FROM auth_account_table WHERE status = '1'", 0);
            ((RoomDatabase) accountDao.database).assertNotSuspendingTransaction();
            // Runs without cancellation support and without copying the cursor.
            Cursor cursor = DBUtil.query((RoomDatabase) accountDao.database, query, false, null);

            try
            {
                // An empty result or a NULL column leaves the timestamp null, which counts as
                // never synced.
                if (cursor.moveToFirst() && ! cursor.isNull(0))
                    strSyncDateTime = cursor.getString(0);
            }
            finally
            {
                // The cursor is closed and the query released back to Room's pool even if reading
                // fails.
                cursor.close();
                query.release();
            }

            // No recorded sync means the cloud importer is posted to the main looper, so it runs
            // after onViewCreated returns.
            if (null == strSyncDateTime || strSyncDateTime.isEmpty())
            {
                mCloudListItemsHandler = new Handler(Looper.getMainLooper());
                mCloudListItemsHandler.post(mCloudListItemsImporter);
            }
        }
    }

    private void onFabClicked(View view)
    {
        Intent intent = new Intent(requireContext(), DpNoteEditor.class);
        // No extra is passed, so the editor opens without an existing note.
        mListItemsFormLauncher.launch(intent);
    }

    public void setFabOnClickListener()
    {
        FloatingActionButton fab = requireView().findViewById(R.id.fab_jalrovio_app);
        fab.setOnClickListener(view -> onFabClicked(view));
    }

    /**
     * The record is ignored. The same data source serves every item.
     */
    @NonNull
    @Override
    public SyncAdapterBase getListItemDBManager(@SuppressWarnings("unused") @NonNull BaseRecord listItem)
    {
        return mListItemsDBMngr;
    }

    @Override
    public String getListItemTitle(@NonNull BaseRecord listItem)
    {
        return ((NoteEntry) listItem).title;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter()
    {
        DpNotesListRecyclerViewAdapter adapter;
        adapter = new DpNotesListRecyclerViewAdapter(this);
        return adapter;
    }

    /**
     * In date mode, only the first batch loads notes; later calls just advance the batch counter
     * and add nothing. For example, call 1 (batch 1) fills the list and call 2 (batch 2) adds
     * nothing. Status is always 0 in date mode, while the all-notes mode defers to the base class.
     */
    @Override
    public int fetchListItemsFromDatabase()
    {
        int status = 0;

        if (null != mNotesDDMMYYYYDate)
        {
            if (1 == mDBBatchNumber)
            {
                GregorianCalendar gregorianCalendar;
                gregorianCalendar = (GregorianCalendar) DateFormatter.parseCalendar(mNotesDDMMYYYYDate);
                NoteEntry noteItem;
                HashMap<Long, BaseRecord> notesList = new LinkedHashMap<>();

                for (Object item : mNotesManager.loadEventsForDate(gregorianCalendar))
                {
                    noteItem = (NoteEntry) item;
                    // Keyed by localId, so of two notes with the same localId only the
                    // later one is kept. LinkedHashMap keeps the order the manager returned.
                    notesList.put(noteItem.localId, noteItem);
                }
                // Merged into the shared item map, so an existing key is overwritten in place and
                // keeps its position.
                mItemList.putAll(notesList);
            }

            mDBBatchNumber++;
        }
        else
            status = super.fetchListItemsFromDatabase();

        return status;
    }

    /**
     * Checks the network first, then cloud sign-in, then device sign-in, as the per-note upload
     * does, but uploads everything through the syncer.
     */
    private void uploadAllLocalNotesOnCloud()
    {
        if (! CompatUtils.isNetworkAvailable(this.requireContext()))
            this.showNoInternetDialogForCloudOperations();
        else if (mActivity.isSignedInOnCloud())
            mListItemsDBMngr.syncer.uploadAll();
        else if (mActivity.isSignedInOnDevice())
            Toast.makeText(this.requireContext(),
                           R.string.auth_drik_reauthorization_message, 
                           Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this.requireContext(),
                           R.string.cloud_note_upload_needs_authorization_message, 
                           Toast.LENGTH_LONG).show();
    }


    /**
     * Uses the same gating as the bulk upload, with a download-specific message when not signed in
     * at all.
     */
    private void downloadAllCloudNotesOnDevice()
    {
        if (! CompatUtils.isNetworkAvailable(this.requireContext()))
            this.showNoInternetDialogForCloudOperations();
        else if (mActivity.isSignedInOnCloud())
            mListItemsDBMngr.syncer.downloadAll();
        else if (mActivity.isSignedInOnDevice())
            Toast.makeText(this.requireContext(),
                           R.string.auth_drik_reauthorization_message, 
                           Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this.requireContext(),
                           R.string.cloud_note_download_needs_authorization_message, 
                           Toast.LENGTH_LONG).show();
    }

    /**
     * Get analytics screen view hit Meta information for the note list screen.
     *
     * @return Analytics screen view hit Meta information for the note list screen.
     */
    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta()
    {
        HashMap<String, String> metaInfo = yw.t("screen_class",
                                                "DpNotesListHolder");
        // The screen name comes from a localized resource, so it follows the app language.
        metaInfo.put("screen_name",
                     this.getString(R.string.analytics_screen_note_list));
        return  metaInfo;
    }

    /** app.popup.ClickDispatcher kind 14: the FAB. */
    public static void onFabClicked(DpNotesListHolder holder, View view) { holder.onFabClicked(view); }
}
