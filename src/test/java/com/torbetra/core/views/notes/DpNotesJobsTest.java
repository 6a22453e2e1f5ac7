/*
 * Exercises the notes screens end to end under Robolectric. Notes are either written through the
 * list's add button and the editor, or inserted straight through the Room note DAO and then opened
 * from their list rows. Each editor's result is handed back to the list with receiveResult and the
 * main looper is idled, and only then do the checks read the database, the reminder slots and the
 * scheduled alarms. A small content provider registered under the calendar authority collects the
 * events the Google Calendar upload writes. List rows exist only after laidOut has given the
 * RecyclerView a size.
 */
package com.torbetra.core.views.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.db.DatabaseHelper;
import app.notes.NoteData;
import app.storage.SavedState;

@RunWith(RobolectricTestRunner.class)
public class DpNotesJobsTest {
    /**
     * The Robolectric application, used to build intents, reach the note DAO and read system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Measure specs of 0 mean unspecified, and the fixed layout box makes the adapter bind its
     * visible rows, so that row views and view holders exist for the checks.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A note written in the editor from the list's button is listed and its reminder booked. */
    @Test
    public void noteWithReminderFromTheListIsListedAndBooked() {
        // Lets the shadow alarm manager report that exact alarms may be scheduled, so the reminder
        // can book one.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        DpNotesListActivity notes =
                Robolectric.buildActivity(DpNotesListActivity.class, new Intent(app, DpNotesListActivity.class))
                        .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The floating button starts the editor for a result, and the test builds the editor
        // itself from that recorded intent.
        notes.findViewById(R.id.fab_jalrovio_app).performClick();
        Intent editorIntent = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(DpNoteEditor.class.getName(), editorIntent.getComponent().getClassName());

        DpNoteEditor editor = Robolectric.buildActivity(DpNoteEditor.class, editorIntent).setup().get();
        ((EditText) editor.findViewById(R.id.edittext_note_title)).setText("Call the priest");
        ((SwitchCompat) editor.findViewById(R.id.switch_note_reminder)).setChecked(true);
        // Tomorrow, so that the time after 23:50 (00:00) is not in the past.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        // The picker callback is called with a null view, as only the date values are needed.
        editor.setDateFromPicker(null, tomorrow.get(java.util.Calendar.YEAR),
                tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        editor.findViewById(R.id.textview_ok_button).performClick();
        // Pressing OK must finish the editor with RESULT_OK and a result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The list only counts the new note once the editor's result is handed back and the looper
        // has run.
        shadowOf(notes).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(notes.findViewById(R.id.recycler_views_holder));
        assertEquals(1, list.getAdapter().getItemCount());

        // The editor's time is the next 10-minute mark; the reminder slot and its alarm are set.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        // The first reminder slot must hold exactly one note id, the new note's, which is then
        // used to check the delete.
        SavedState slot = DatabaseHelper.reminderSlotInstance.getReminderSlots().get(0);
        assertEquals(1, slot.noteReminderList.size());
        long noteId = slot.noteReminderList.get(0);

        // Its row, then deleted through the row's icon and the confirmation.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Call the priest", ((TextView) row.itemView.findViewById(R.id.textview_list_item_title)).getText().toString());
        // The delete icon asks for confirmation, and only the dialog's positive button removes the
        // note, so both the list row and the database row are gone afterwards.
        row.itemView.findViewById(R.id.imageview_list_item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, laidOut(list).getAdapter().getItemCount());
        assertNull(DpJalroVioDB.getInstance(app).noteDao().getNoteById(noteId));
    }

    /** A note "Puja" at 2031-03-04 09:00, without a reminder; its id. */
    private long savedPuja() {
        NoteData note = new NoteData();
        note.title = "Puja";
        note.gregorianDatetime = "2031-03-04 09:00:00";
        // The DAO returns the new row id, which the tests use to read the note back.
        return DpJalroVioDB.getInstance(app).noteDao().insertNote(note);
    }

    private DpNotesListActivity notesList() {
        DpNotesListActivity notes =
                Robolectric.buildActivity(DpNotesListActivity.class, new Intent(app, DpNotesListActivity.class))
                        .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return notes;
    }

    /** Taps the edit icon of the list's row and returns the editor's intent. */
    private Intent editorOfRow(DpNotesListActivity notes, int position) {
        // Lays out the list so the row's view holder exists, taps its edit icon, and takes the
        // intent the list started for a result.
        laidOut(notes.findViewById(R.id.recycler_views_holder)).findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.imageview_list_item_edit).performClick();
        return shadowOf(notes).getNextStartedActivityForResult().intent;
    }

    /** A note opened from its row and saved with a new title keeps its time. */
    @Test
    public void editedNoteKeepsItsTime() {
        // Two notes on different days and times, 2031-03-04 09:00 and 2031-03-05 18:30, so each
        // note's own time has to survive its save.
        String[] times = {"09:00", "18:30"};
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            NoteData note = new NoteData();
            note.title = "Puja " + i;
            // The date is built by string concatenation, giving day 04 for i = 0 and day 05 for i
            // = 1.
            note.gregorianDatetime = "2031-03-0" + (4 + i) + " " + times[i] + ":00";
            ids[i] = DpJalroVioDB.getInstance(app).noteDao().insertNote(note);
        }
        DpNotesListActivity notes = notesList();
        // Both rows are edited, so the checks by id hold in whatever order the list shows them.
        for (int i = 0; i < 2; i++) {
            Intent editorIntent = editorOfRow(notes, i);
            DpNoteEditor editor = Robolectric.buildActivity(DpNoteEditor.class, editorIntent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) editor.findViewById(R.id.edittext_note_title)).setText("Edited");
            editor.findViewById(R.id.textview_ok_button).performClick();
            shadowOf(notes).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 2; i++) {
            NoteData saved = DpJalroVioDB.getInstance(app).noteDao().getNoteById(ids[i]);
            assertEquals("Edited", saved.title);
            assertEquals("2031-03-0" + (4 + i) + " " + times[i] + ":00", saved.gregorianDatetime);
        }
    }

    /** A note without a reminder, opened from its row and saved with the reminder on, is booked. */
    @Test
    public void editedNoteWithReminderTurnedOnIsBooked() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        long id = savedPuja();
        DpNotesListActivity notes = notesList();
        Intent editorIntent = editorOfRow(notes, 0);
        DpNoteEditor editor = Robolectric.buildActivity(DpNoteEditor.class, editorIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((SwitchCompat) editor.findViewById(R.id.switch_note_reminder)).setChecked(true);
        editor.findViewById(R.id.textview_ok_button).performClick();
        shadowOf(notes).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        List<SavedState> slots = DatabaseHelper.reminderSlotInstance.getReminderSlots();
        assertEquals(1, slots.size());
        // Exactly one slot, listing only this note's id.
        assertEquals(List.of(id), slots.get(0).noteReminderList);
    }

    /** A note being edited when its screen is re-created is saved as the same note, not a new one. */
    @Test
    public void editedNoteSurvivesRecreation() {
        long id = savedPuja();
        DpNotesListActivity notes = notesList();
        Intent editorIntent = editorOfRow(notes, 0);
        ActivityController<DpNoteEditor> controller =
                Robolectric.buildActivity(DpNoteEditor.class, editorIntent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar months are zero-based, so 2 is March and the note moves to 2031-03-06.
        controller.get().setDateFromPicker(null, 2031, 2, 6);
        Spinner time = controller.get().findViewById(R.id.spinner_note_time);
        // Selects the "10:30" entry by its position in the time spinner's adapter.
        time.setSelection(((ArrayAdapter<String>) time.getAdapter()).getPosition("10:30"));
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the editor and builds it again, as on a configuration change, after
        // the date and time were changed.
        DpNoteEditor editor = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.edittext_note_title)).setText("Edited");
        editor.findViewById(R.id.textview_ok_button).performClick();
        shadowOf(notes).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // One list item means the save updated the existing note instead of adding a second one.
        assertEquals(1, laidOut(notes.findViewById(R.id.recycler_views_holder)).getAdapter().getItemCount());
        NoteData saved = DpJalroVioDB.getInstance(app).noteDao().getNoteById(id);
        assertEquals("Edited", saved.title);
        // The date and time chosen before the recreation are the ones stored.
        assertEquals("2031-03-06 10:30:00", saved.gregorianDatetime);
    }

    /** "Upload all to Google Calendar" puts each pending note on the device's writable calendar. */
    @Test
    public void notesUploadedToTheDeviceCalendar() throws Exception {
        // Registers DeviceCalendar under CalendarContract.AUTHORITY so the upload's calendar
        // queries and inserts reach it, and grants the calendar permissions to the app.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        NoteData note = new NoteData();
        note.title = "Ekadashi fast";
        note.gregorianDatetime = "2031-03-04 06:30:00";
        long noteId = DpJalroVioDB.getInstance(app).noteDao().insertNote(note);

        DpNotesListActivity notes =
                Robolectric.buildActivity(DpNotesListActivity.class, new Intent(app, DpNotesListActivity.class))
                        .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // clickMenuItem returns whether the activity handled the item.
        assertTrue(shadowOf(notes).clickMenuItem(R.id.action_list_upload_all_google_calendar));
        // Blocks on the upload's future until it finishes, and requires it to yield 200.
        assertEquals(200, notes.getGoogleCalManager().calendarTask.get());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calendar.events.size());
        assertEquals("Ekadashi fast", calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        // The stored event id is 1 because the provider's insert appends the event count, which is
        // 1 after the first insert.
        assertEquals(1, (long) DpJalroVioDB.getInstance(app).noteDao().getNoteById(noteId).googleCalEventId);
    }

    /** The device's calendar provider: one writable calendar that keeps the events inserted. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * The inserted events, kept in the order they arrive.
         */
        final List<ContentValues> events = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Every query, whatever its URI or selection, returns one row with only an _ID column
         * holding 7, so any calendar lookup finds one calendar.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor calendars = new MatrixCursor(new String[] {CalendarContract.Calendars._ID});
            calendars.addRow(new Object[] {7L});
            return calendars;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            events.add(values);
            // The returned URI ends in the 1-based count of inserted events.
            return ContentUris.withAppendedId(uri, events.size());
        }

        /**
         * The other operations change nothing and report no type or affected rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
