package com.torbetra.core.reminders.cloud_messaging.database;

import androidx.room.RoomDatabase;

import daldemex.DaldeMexDao;

/**
 * Singleton class responsible for providing access to diary entires. Should not be confused with
 * alarm reminders.
 */
public abstract class DpFCMDiaryDB extends RoomDatabase
{
  public abstract DaldeMexDao diaryDao();

  /**
   * Shared instance; volatile so a value written by one thread is seen by others.
   */
  public static volatile DpFCMDiaryDB instance;
}
