/*
 * Reads and writes rows of note_table in the Room style. getNoteById maps a single row into a
 * NoteData, while insertNote and updateNote each write inside a transaction. The instance built
 * from a DpJalroVioDB fills the fields with the database, an InsertAdapter, a PersonDao and five
 * NoteQuery statements. Those statements use selectors 0 to 4: delete by id, delete by cloud_id,
 * delete by note_local_tag, clear a local tag, and set cloud_id and local_sub. logNoAdsFallback is
 * static: it builds a Bundle from an action and a flow name, passes it to qs.k, and uses no
 * instance state.
 */
package app.notes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.ck0;
import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.gc1;
import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.mb0;
import com.google.android.gms.internal.ads.oh1;
import com.google.android.gms.internal.ads.qh1;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.rl0;
import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.ads.ug0;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.wh1;
import com.google.android.gms.internal.ads.zp0;
import com.google.android.material.datepicker.MaterialCalendar;

import ads.client.ipc.o2_2;
import ads.client.ipc.o_2;

import n.s_2;


import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import shared.InsertAdapter;
import shared.PersonDao;

/**
 * The constructors store unrelated objects in the same fields. getNoteById, insertNote and
 * updateNote cast these fields, so those methods only work on an instance built from a
 * DpJalroVioDB.
 */
public final class NoteDao {
    /**
     * getNoteById, insertNote and updateNote cast this to RoomDatabase, so a ClassCastException
     * follows if it holds anything else when they are called.
     */
    public final Object database;
    public final Object clearLocalTagStatement;
    public final Object insertAdapter;
    public final Object updateAdapter;
    public final Object deleteByIdStatement;
    public final Object deleteByCloudIdStatement;
    public final Object deleteByLocalTagStatement;
    /**
     * Not final because the seven-argument constructor never assigns it, so in that instance it
     * stays null.
     */
    public Object updateCloudIdStatement;

    // Reads the calendar style attributes.
    public NoteDao(Context context) {
        // The resolved style attribute's data is used as the style resource for reading the
        // fb.a_2.p attribute set. The indices below refer to positions in that set.
        TypedArray array = context.obtainStyledAttributes(kr0.A(context, MaterialCalendar.class.getCanonicalName(),
                R.attr.materialCalendarStyle).data, fb.a_2.p);
        // Each of these fields receives s_2.b applied to the resource id at a fixed index.
        // getResourceId returns the default 0 when that index is unset.
        database = s_2.b(context, array.getResourceId(4, 0));
        clearLocalTagStatement = s_2.b(context, array.getResourceId(2, 0));
        insertAdapter = s_2.b(context, array.getResourceId(3, 0));
        updateAdapter = s_2.b(context, array.getResourceId(5, 0));
        // The color state list read from index 7 is held here only until its default color is
        // copied into the Paint below.
        ColorStateList colors = gc1.a(context, array, 7);
        deleteByIdStatement = s_2.b(context, array.getResourceId(9, 0));
        deleteByCloudIdStatement = s_2.b(context, array.getResourceId(8, 0));
        deleteByLocalTagStatement = s_2.b(context, array.getResourceId(10, 0));
        Paint paint = new Paint();
        updateCloudIdStatement = paint;
        paint.setColor(colors.getDefaultColor());
        // Recycling must come last, because the TypedArray must not be read after recycle.
        array.recycle();
    }

    // Prepares the adapters and statements for note_table.
    public NoteDao(DpJalroVioDB database) {
        this.database = database;
        // insertNote casts insertAdapter to InsertAdapter and updateNote casts updateAdapter to
        // PersonDao, so those two types must stay paired with these fields.
        insertAdapter = new InsertAdapter(this, database, 14);
        updateAdapter = new PersonDao(this, database, 8);
        deleteByIdStatement = new NoteQuery(database, 0);
        deleteByCloudIdStatement = new NoteQuery(database, 1);
        deleteByLocalTagStatement = new NoteQuery(database, 2);
        clearLocalTagStatement = new NoteQuery(database, 3);
        // Selector 4 has no case in NoteQuery.createQuery, so it gets the default UPDATE that sets
        // cloud_id and local_sub for a given id.
        updateCloudIdStatement = new NoteQuery(database, 4);
    }

    // Wires the providers of the given component.
    public NoteDao(dx component, Context context, String value) {
        // The order of assignment matters, because later steps read fields set earlier.
        // updateAdapter and deleteByIdStatement feed zp0 and the second sy;
        // deleteByCloudIdStatement and deleteByLocalTagStatement feed the first sy; and
        // clearLocalTagStatement must exist before updateCloudIdStatement is built. Each (wh1)
        // cast throws ClassCastException unless the value is a wh1.
        insertAdapter = this;
        this.database = component;
        updateAdapter = qh1.a(context);
        deleteByIdStatement = qh1.a(value);
        wh1 sharedProvider = component.i0;
        this.deleteByCloudIdStatement = new zp0((wh1) updateAdapter, sharedProvider, component.j0);
        deleteByLocalTagStatement = oh1.b(new rl0(sharedProvider, 12));
        wh1 componentProvider = component.h;
        qh1 factory = component.z;
        mb0 constantProvider = b60.C;
        vw commonProvider = component.e;
        clearLocalTagStatement = oh1.b(new sy((wh1) updateAdapter, componentProvider, factory,
                (wh1) this.deleteByCloudIdStatement, (wh1) deleteByLocalTagStatement, constantProvider,
                commonProvider, 8));
        wh1 extraProvider = component.E;
        this.updateCloudIdStatement = oh1.b(new sy(factory, (wh1) updateAdapter, (wh1) deleteByIdStatement,
                (wh1) clearLocalTagStatement, (wh1) deleteByLocalTagStatement, commonProvider, extraProvider, 9));
    }

    /**
     * Stores the seven arguments as given, without wrapping or checking them.
     */
    public NoteDao(ug0 owner, o2_2 firstService, o2_2 secondService, o2_2 thirdService, hl listener,
                   o2_2 fourthService, o2_2 fifthService) {
        this.database = owner;
        this.insertAdapter = firstService;
        this.updateAdapter = secondService;
        this.deleteByIdStatement = thirdService;
        this.deleteByCloudIdStatement = listener;
        this.deleteByLocalTagStatement = fourthService;
        this.clearLocalTagStatement = fifthService;
    }

    /**
     * Needs no NoteDao instance. It reads the shared o_2.f object on every call, so if that object
     * is null, the field access on the next lines throws NullPointerException.
     */
    public static void logNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        o_2 instance = o_2.f;
        qs util = instance.a;
        String name = instance.d.z;
        qs.k(context, name, bundle, new ck0(5, util));
    }

    /**
     * The query matches only a row with this id whose note_local_tag is the empty string. A tagged
     * row gives null even when the id exists, and so does an id with no row.
     */
    public NoteData getNoteById(long id) {
        // The 1 is the number of bind arguments. The acquired query comes from a shared pool and
        // is handed back by release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_table Where id = ?  AND note_local_tag = ''", 1);
        query.bindLong(1, id);
        RoomDatabase db = (RoomDatabase) this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        NoteData note;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
            // these columns, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            int localTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note_local_tag");
            int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            int googleCalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_id");
            int googleCalEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_event_id");
            int trashBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int modificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // Only the first row is read. If the cursor is empty, note stays null and null is
            // returned.
            boolean moveToFirst = cursor.moveToFirst();
            note = null;
            if (moveToFirst) {
                note = new NoteData();
                // Each column is checked with isNull so that SQL NULL becomes a Java null rather
                // than 0 or an empty value.
                note.noteId = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                note.cloudId = cursor.isNull(cloudIdIndex) ? null : Long.valueOf(cursor.getLong(cloudIdIndex));
                note.localSub = cursor.isNull(localSubIndex) ? null : Short.valueOf(cursor.getShort(localSubIndex));
                note.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                note.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                note.gregorianDatetime = cursor.isNull(datetimeIndex) ? null : cursor.getString(datetimeIndex);
                note.noteLocalTag = cursor.isNull(localTagIndex) ? null : cursor.getString(localTagIndex);
                Integer reminder;
                if (cursor.isNull(reminderIndex)) {
                    reminder = null;
                } else {
                    reminder = cursor.getInt(reminderIndex);
                }
                // Any non-zero stored value maps to true; for example, 2 gives true and 0 gives
                // false.
                note.reminderFlag = reminder == null ? null : Boolean.valueOf(reminder.intValue() != 0);
                note.googleCalId = cursor.isNull(googleCalIdIndex) ? null
                        : Integer.valueOf(cursor.getInt(googleCalIdIndex));
                note.googleCalEventId = cursor.isNull(googleCalEventIdIndex) ? null
                        : Integer.valueOf(cursor.getInt(googleCalEventIdIndex));
                note.trashBit = cursor.isNull(trashBitIndex) ? null : Short.valueOf(cursor.getShort(trashBitIndex));
                note.modificationTimestamp = cursor.isNull(modificationIndex) ? null
                        : cursor.getString(modificationIndex);
                note.creationTimestamp = !cursor.isNull(creationIndex) ? cursor.getString(creationIndex) : null;
            }
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled query returned
            // on every path.
            cursor.close();
            query.release();
        }
        return note;
    }

    /**
     * If insertAndReturnId throws, the transaction ends without being marked successful, so it is
     * rolled back and the exception reaches the caller.
     */
    public long insertNote(NoteData note) {
        RoomDatabase db = (RoomDatabase) this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long rowId;
        try {
            // setTransactionSuccessful is reached only when the insert returns, while
            // endTransaction in the finally block runs either way. Returns the new row id.
            rowId = ((InsertAdapter) insertAdapter).insertAndReturnId(note);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return rowId;
    }

    /**
     * The caller gets the int from handle only after the transaction commits. On failure the
     * transaction is rolled back and the exception propagates.
     */
    public int updateNote(NoteData note) {
        RoomDatabase db = (RoomDatabase) this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        int updatedRows;
        try {
            // Same pattern as insertNote: setTransactionSuccessful is skipped when the update
            // throws, and endTransaction always runs.
            updatedRows = ((PersonDao) updateAdapter).handle(note);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return updatedRows;
    }
}
