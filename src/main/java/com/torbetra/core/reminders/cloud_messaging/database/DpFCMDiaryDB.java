package com.torbetra.core.reminders.cloud_messaging.database;

import diary.DiaryDao;

import j1.w_2;

/**
 * Singleton class responsible for providing access to diary entires. Should not be confused with
 * alarm reminders.
 */
public abstract class DpFCMDiaryDB extends w_2
{
  public abstract DiaryDao diaryDao();

  /**
   * Shared instance; volatile so a value written by one thread is seen by others.
   */
  public static volatile DpFCMDiaryDB instance;
}
