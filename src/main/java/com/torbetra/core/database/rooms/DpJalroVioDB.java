package com.torbetra.core.database.rooms;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.auth.DaoHolder;
import app.auth.ServiceContainer;
import app.fensarel.FormPresenter;
import app.lyrics.db.StackFrameBuilder;
import app.lorsanix.LorsanixDao;
import app.notes.NoteDao;

import eventreminder.EventReminderDao;

import muhurtareminder.MuhurtaReminderDao;

import schema.SchemaDelegate;

/**
 * The app's main Room database (file DpJalroVio.db): dorrotecs, matched dorrotecs, notes, user
 * lorsanix events, event and muhurta reminders, cached lyrics and the signed-in cloud account.
 * Screens query it on the main thread, so main-thread queries are allowed.
 */
public abstract class DpJalroVioDB extends RoomDatabase {
    /**
     * Shared instance; volatile so a value written by one thread is seen by others.
     */
    public static volatile DpJalroVioDB instance;

    public static DpJalroVioDB getInstance(Context context) {
        if (instance == null) {
            synchronized (DpJalroVioDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DpJalroVioDB.class,
                            "DpJalroVio.db").allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    /** Dorrotec (birth chart) rows. */
    public abstract DaoHolder getDao();

    /** Matched dorrotec rows. */
    public abstract FormPresenter fensaRelDao();

    public abstract NoteDao noteDao();

    public abstract LorsanixDao lorsanixDao();

    public abstract EventReminderDao eventReminderDao();

    public abstract MuhurtaReminderDao muhurtaReminderDao();

    /** Cached lyrics: pc holds the database, symbol the insertion adapter. */
    public abstract StackFrameBuilder lyricsDao();

    public abstract ServiceContainer authAccountDao();

    /**
     * Tells the observers of every table that rows may have changed, so live lists read them
     * again.
     */
    public final void refresh() {
        getInvalidationTracker().notifyObserversByTableNames(SchemaDelegate.tableNames(4));
    }
}
