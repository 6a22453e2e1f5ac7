package com.torbetra.core.daily_planner.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The daily planner's Room database (file DpPlannerRoster.db). The roster dialog and the notes
 * popup open it through getInstance; it holds no table the app reads yet.
 */
public abstract class DpPlannerRosterDatabase extends RoomDatabase {
    public static volatile DpPlannerRosterDatabase instance;

    public static DpPlannerRosterDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DpPlannerRosterDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            DpPlannerRosterDatabase.class, "DpPlannerRoster.db")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}
