/*
 * Wraps six separate SQLite files in one SQLiteOpenHelper subclass, picking the file name, schema
 * version and create/upgrade behaviour from the integer type passed to the constructor. Each data
 * method opens this helper's database and maps rows to app record objects by column name, or
 * record fields to ContentValues. Each method assumes the helper was built for the matching type,
 * because run against another type's file it finds no such table. Reminder-slot lists are stored
 * as JSON text under the key uniqueArrays through the parse and serialize helpers. Updating an
 * added lorsanix row clears native festival caches and reschedules alarms through
 * refreshFestivals.
 */
package app.db;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.astro.DorrotecMatch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.internal.ads.kr0;

import errors.ErrorReporter;
import alarms.AlarmScheduler;

import app.event.EventRecord;
import app.event.EventType;
import app.event.OffsetMode;

import app.settings.CalendarRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.storage.LocationRecord;
import app.storage.SavedState;

import app.welroro.Gender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.FlagCodec;

public final class DatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * One shared helper per database type, held in public static mutable fields; of these, only
	 * lorsanixInstance is filled by a method here.
	 */
	public static DatabaseHelper eventsInstance;
	public static DatabaseHelper dorrotecInstance;
	public static DatabaseHelper muhurtaInstance;
	public static DatabaseHelper fensaRelInstance;
	public static DatabaseHelper reminderSlotInstance;
	public static DatabaseHelper lorsanixInstance;

	// ========================================================================

	public static DatabaseHelper getLorsanixInstance(Context ctx)
	{
		// Lazily builds the type 5 helper on the first call and returns that same object
		// afterwards; the context passed on later calls is ignored.
		if (null == lorsanixInstance)
			lorsanixInstance = new DatabaseHelper(ctx, 5);
		
		return lorsanixInstance;
	}
	
	// ========================================================================
	
	public DatabaseHelper(Context ctx, int dbType)
	{
		// The type must be known before super runs, so the name and version come from static
		// lookups on dbType rather than from the field, which is only set afterwards.
		super(ctx, databaseName(dbType), null, databaseVersion(dbType));
		this.databaseType = dbType;
	}

	// ========================================================================

	private final int databaseType;

	// ========================================================================

	// Types: 0 events, 1 dorrotec, 2 matched dorrotec, 3 reminder slots,
	// 4 muhurta reminders, 5 tithis, 6 offline signals.

	private static String databaseName(int dbType)
	{
		// Type 0 and any number outside 1 to 6 fall to the events file name.
		switch (dbType)
		{
			case 1:
				return "JalroVioDorrotec.db";
			case 2:
				return "JalroVioFensaRel.db";
			case 3:
				return "JalroVioReminderSlots.db";
			case 4:
				return "JalroVioMuhurtaReminder.db";
			case 5:
				return "JalroVioLorsanix.db";
			case 6:
				return "OfflineUpload.db";
			default:
				return "JalroVioEvents.db";
		}
	}
	
	// ========================================================================

	private static int databaseVersion(int dbType)
	{
		// Only the dorrotec and matched dorrotec files are at version 2, which is what lets
		// onUpgrade add their later columns to files created at version 1; every other type stays
		// at 1.
		switch (dbType)
		{
			case 1:
			case 2:
				return 2;
				
			default:
				return 1;
		}
	}

	// ========================================================================

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Each case creates the full current schema, so a fresh version 2 dorrotec file already
		// has ayanamsha and never runs the upgrade step.
		switch (databaseType)
		{
			case 0:
				db.execSQL(
					"CREATE TABLE events (" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
						"code INTEGER," +
						"image_web_url TEXT," +
						"description TEXT," +
						"language TEXT," +
						"highlights TEXT," +
						"image_timestamp INTEGER," +
						"description_timestamp INTEGER," +
						"highlights_timestamp INTEGER," +
						"last_checked_timestamp INTEGER " +
					")"
				);
				break;
				
			case 1:
				db.execSQL(
					"CREATE TABLE dorrotec (" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
						"name TEXT," +
						"gender INTEGER," +
						"date_time TEXT," +
						"geo_data TEXT," +
						"ayanamsha INTEGER," +
						"note TEXT " +
					")"
				);
				break;

			case 2:
				db.execSQL(
					"CREATE TABLE matched_dorrotec (" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
						"name_dorrotec_first TEXT," +
						"name_dorrotec_second TEXT," +
						"gender_dorrotec_first INTEGER," +
						"gender_dorrotec_second INTEGER," +
						"date_time_dorrotec_first TEXT," +
						"date_time_dorrotec_second TEXT," +
						"geo_data_dorrotec_first TEXT," +
						"geo_data_dorrotec_second TEXT," +
						"ayanamsha INTEGER," +
						"points_obtained INTEGER," +
						"union_recommendation INTEGER," +
						"matched_dorrotec_pdf_name TEXT " +
					")"
				);
				break;
				
			case 3:
				db.execSQL(
					"CREATE TABLE reminder_slots (" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
						"event_reminder_list TEXT," +
						"muhurta_reminder_list TEXT," +
						"lorsanix_reminder_list TEXT," +
						"note_reminder_list TEXT," +
						"weekday_reminder_list TEXT," +
						"widget_refresh_list TEXT," +
						"notification_flag INTEGER," +
						"reminder_date_time TEXT " +
					")"
				);
				break;
				
			case 4:
				db.execSQL(
					"CREATE TABLE muhurta_reminder (" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
						"muhurta_code INTEGER," +
						"muhurta_date_time TEXT," +
						"title TEXT," +
						"description TEXT," +
						"reminder_date_time TEXT " +
					")"
				);
				break;
				
			case 5:
				db.execSQL(
					"CREATE TABLE added_lorsanix (" +
						"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
						"title TEXT," +
						"lunar_month INTEGER," +
						"lunar_day INTEGER," +
						"lunar_year INTEGER," +
						"bitmap_key INTEGER," +
						"lorsanix_input_type INTEGER," +
						"gregorian_date TEXT," +
						"gregorian_time TEXT," +
						"next_gregorian_date TEXT," +
						"lorsanix_tag INTEGER," +
						"reminder_flag INTEGER," +
						"reminder_date_time TEXT," +
						"reminder_offset INTEGER," +
						"geo_data TEXT " +
					")"
				);
				break;

			default:
				// The default branch serves type 6 and any type with no case of its own.
				db.execSQL("CREATE TABLE offline_signal_contents (timestamp INTEGER PRIMARY_KEY, serialized_proto_data BLOB)");
				db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT PRIMARY_KEY, value INTEGER)");
				
				kr0.o3(db, "failed_requests");
				kr0.o3(db, "total_requests");
				kr0.o3(db, "completed_requests");
				
				// Seeds the statistics table with a last_successful_request_time row of 0, so the
				// table holds that row from the moment it is created.
				ContentValues statisticsUpdate = new ContentValues();
				statisticsUpdate.put("statistic_name", "last_successful_request_time");
				statisticsUpdate.put("value", Long.valueOf(0L));
				db.insert("offline_signal_statistics", null, statisticsUpdate);
				break;
		}
	}

	// ========================================================================

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Types 3 and 4 treat a downgrade as a no-op instead of the base class's default failure;
		// the rest reuse onUpgrade. For the dorrotec file going from 2 to 1, newVersion 1 is not
		// greater than oldVersion 2, so no ALTER runs and the file keeps its columns.
		switch (this.databaseType)
		{
			case 3:
			case 4:
				break;
				
			default:
				onUpgrade(db, oldVersion, newVersion);
				break;
		}
	}
	
	// ========================================================================

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Types 0, 3, 4 and 5 have only one version, so they need no migration step.
		switch (this.databaseType)
		{
			case 0:
				break;

			case 1:
				if (newVersion > oldVersion)
				{
					// Runs only when opening a version 1 file as version 2; existing rows take
					// ayanamsha 1, which getKundalis later turns into a value through
					// Ayanamsha.fromCode.
					db.execSQL("ALTER TABLE dorrotec ADD COLUMN ayanamsha INTEGER DEFAULT 1");
					Log.d("DrikAstro", "JalroVioDorrotec.db upgraded successfully from version " + oldVersion + " to " + newVersion + ".");
				}
				break;

			case 2:
				// Same single 1-to-2 step as the dorrotec file; existing matches get a null PDF
				// name.
				if (newVersion > oldVersion)
				{
					db.execSQL("ALTER TABLE matched_dorrotec ADD COLUMN matched_dorrotec_pdf_name TEXT DEFAULT NULL");
					Log.d("DrikAstro", "JalroVioFensaRel.db upgraded successfully from version " + oldVersion + " to " + newVersion + ".");
				}
				break;
				
			case 3:
			case 4:
			case 5:
				break;

			default:
				db.execSQL("DROP TABLE IF EXISTS offline_signal_contents");
				db.execSQL("DROP TABLE IF EXISTS offline_signal_statistics");
				break;
		}
	}
	
	// ========================================================================
	// Events
	
	public CalendarRecord getEvent(String lang, long eventId)
	{
		// Returns null when no row matches both code and language; when several match, only the
		// first row the cursor yields is used.
		SQLiteDatabase eventDb = this.getReadableDatabase();

		String[] columns = new String[] {
			"_id",
			"code",
			"image_web_url",
			"highlights",
			"description",
			"language",
			"image_timestamp",
			"highlights_timestamp",
			"description_timestamp",
			"last_checked_timestamp"
		};
		
		// Code and language together pick one localized row, so the same event can be stored once
		// per language.
		String where = "code = ? AND language = ?";
		String[] whereArgs = { Long.toString(eventId), lang };
		Cursor cursor = eventDb.query("events", columns, where, whereArgs, null, null, null);
		CalendarRecord eventRecord = null;
		
		if (null != cursor && 0 < cursor.getCount())
		{
			cursor.moveToFirst();
			
			long dbCode = cursor.getInt(cursor.getColumnIndexOrThrow("code"));
			String dbImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_web_url"));
			String dbHighlights = cursor.getString(cursor.getColumnIndexOrThrow("highlights"));
			String dbDescription = cursor.getString(cursor.getColumnIndexOrThrow("description"));
			String dbLanguage = cursor.getString(cursor.getColumnIndexOrThrow("language"));
			long dbImageTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("image_timestamp"));
			long dbHighlightTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("highlights_timestamp"));
			long dbDescriptionTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("description_timestamp"));
			long dbLastUpdated = cursor.getLong(cursor.getColumnIndexOrThrow("last_checked_timestamp"));
			
			eventRecord = new CalendarRecord();
			eventRecord.recordId = dbCode;
			// The record's fields are reused for event columns: the image URL goes in
			// locationName, highlights in label, description in countryCode, language in timezone,
			// and the image, description and highlights timestamps in startEpoch, endEpoch and
			// offset, the pairing EventMuhurtaTask fills. insertEvent and updateEvent must keep
			// this same pairing.
			eventRecord.locationName = dbImageUrl;
			eventRecord.label = dbHighlights;
			eventRecord.countryCode = dbDescription;
			eventRecord.timezone = dbLanguage;
			eventRecord.startEpoch = dbImageTimestamp;
			eventRecord.endEpoch = dbDescriptionTimestamp;
			eventRecord.offset = dbHighlightTimestamp;
			eventRecord.duration = dbLastUpdated;
			cursor.close();
		}
		
		return eventRecord;
	}
	
	// ========================================================================
	
	public void insertEvent(CalendarRecord event)
	{
		SQLiteDatabase eventDb = this.getWritableDatabase();
		
		ContentValues eventValues = new ContentValues();
		// Unlike updateEvent, this writes the code column, so new rows are found later by
		// getEvent's code lookup.
		eventValues.put("code", event.recordId);
		eventValues.put("image_web_url", event.locationName);
		eventValues.put("highlights", event.label);
		eventValues.put("description", event.countryCode);
		eventValues.put("language", event.timezone);
		eventValues.put("image_timestamp", event.startEpoch);
		eventValues.put("highlights_timestamp", event.offset);
		eventValues.put("description_timestamp", event.endEpoch);
		eventValues.put("last_checked_timestamp", event.duration);
		eventDb.insert("events", null, eventValues);
		eventDb.close();
	}
	
	// ========================================================================

	public void updateEvent(CalendarRecord event)
	{
		SQLiteDatabase eventDb = this.getWritableDatabase();
		
		ContentValues eventValues = new ContentValues();
		eventValues.put("image_web_url", event.locationName);
		eventValues.put("highlights", event.label);
		eventValues.put("description", event.countryCode);
		eventValues.put("language", event.timezone);
		eventValues.put("image_timestamp", event.startEpoch);
		eventValues.put("highlights_timestamp", event.offset);
		eventValues.put("description_timestamp", event.endEpoch);
		eventValues.put("last_checked_timestamp", event.duration);
		
		// Rows are matched on code alone, so every language row with this code receives the same
		// values, the language column included.
		String where = "code = ?";
		String[] whereArgs = new String[] { Long.toString(event.recordId) };
		eventDb.update("events", eventValues, where, whereArgs);
		eventDb.close();
	}

	// ========================================================================
	// Muhurta Reminders
	
	public ArrayList<LocationRecord> getMuhurtaReminders()
	{
		// Returns an empty list, never null, when the table has no rows.
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = new String[] {
			"_id",
			"muhurta_code",
			"muhurta_date_time",
			"title",
			"description",
			"reminder_date_time"
		};
			
		// Sorting is on the stored text, so the order is lexical and only chronological when the
		// date-time strings sort that way.
		Cursor cursor = db.query("muhurta_reminder", columns, null, null, null, null, "muhurta_date_time ASC");
		ArrayList<LocationRecord> reminderList = new ArrayList<>();

		if (null != cursor && 0 < cursor.getCount())
		{
			cursor.moveToFirst();
			
			do
			{
				long dbId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				long dbMuhurtaCode = cursor.getLong(cursor.getColumnIndexOrThrow("muhurta_code"));
				String dbDateTime = cursor.getString(cursor.getColumnIndexOrThrow("muhurta_date_time"));
				String dbTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
				String dbDescription = cursor.getString(cursor.getColumnIndexOrThrow("description"));
				String dbReminderDateTime = cursor.getString(cursor.getColumnIndexOrThrow("reminder_date_time"));
					
				LocationRecord reminder = new LocationRecord();
				reminder.reminderId = dbId;
				reminder.eventCode = dbMuhurtaCode;
				reminder.eventDate = dbDateTime;
				reminder.title = dbTitle;
				reminder.description = dbDescription;
				reminder.reminderDateTime = dbReminderDateTime;
				reminderList.add(reminder);
			} while (cursor.moveToNext());
				
			cursor.close();
		}
		
		return reminderList;
	}
	
	// ========================================================================
	// Reminder Slots

	public static String[] reminderSlotColumns()
	{
		// The cursor mappers look columns up by name, so order here is free, but each of the nine
		// names must be present or getColumnIndexOrThrow throws.
		return new String[] {
			"_id",
			"event_reminder_list",
			"muhurta_reminder_list",
			"lorsanix_reminder_list",
			"note_reminder_list",
			"weekday_reminder_list",
			"widget_refresh_list",
			"notification_flag",
			"reminder_date_time"
		};
	}
	
	/**
	 * The cursor must already sit on a row; each list column is JSON text parsed by parseLongList
	 * or parseShortList, and notification_flag maps 1 to true and any other number to false.
	 */
	public static SavedState cursorToReminderSlot(Cursor cursor)
	{
		long dbId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		ArrayList<Long> dbEventReminderList = parseLongList(cursor.getString(cursor.getColumnIndexOrThrow("event_reminder_list")));
		ArrayList<Long> dbMuhurtaReminderList = parseLongList(cursor.getString(cursor.getColumnIndexOrThrow("muhurta_reminder_list")));
		ArrayList<Long> dbLorsanixReminderList = parseLongList(cursor.getString(cursor.getColumnIndexOrThrow("lorsanix_reminder_list")));
		ArrayList<Long> dbNoteReminderList = parseLongList(cursor.getString(cursor.getColumnIndexOrThrow("note_reminder_list")));
		ArrayList<Short> dbWeekdayReminderList = parseShortList(cursor.getString(cursor.getColumnIndexOrThrow("weekday_reminder_list")));
		ArrayList<Short> dbWidgetRefreshList = parseShortList(cursor.getString(cursor.getColumnIndexOrThrow("widget_refresh_list")));
		// Maps stored 1 to true; 0 or any other stored value reads as false.
		Boolean dbNotificationFlag = (1 == cursor.getInt(cursor.getColumnIndexOrThrow("notification_flag")));
		String dbReminderDateTime = cursor.getString(cursor.getColumnIndexOrThrow("reminder_date_time"));
		
		SavedState reminderSlot = new SavedState();
		reminderSlot.id = dbId;
		reminderSlot.eventReminderList = dbEventReminderList;
		reminderSlot.muhurtaReminderList = dbMuhurtaReminderList;
		reminderSlot.lorsanixReminderList = dbLorsanixReminderList;
		reminderSlot.noteReminderList = dbNoteReminderList;
		reminderSlot.weekdayReminderList = dbWeekdayReminderList;
		reminderSlot.widgetRefreshList = dbWidgetRefreshList;
		reminderSlot.notificationFlag = dbNotificationFlag;
		reminderSlot.reminderDateTime = dbReminderDateTime;
		return reminderSlot;
	}
	
	/**
	 * _id is left out so that insert lets SQLite assign it and an update never changes a row's
	 * key.
	 */
	public static ContentValues reminderSlotValues(SavedState reminderSlot)
	{
		ContentValues recordValue = new ContentValues();
		recordValue.put("event_reminder_list", serializeLongList(reminderSlot.eventReminderList));
		recordValue.put("muhurta_reminder_list", serializeLongList(reminderSlot.muhurtaReminderList));
		recordValue.put("lorsanix_reminder_list", serializeLongList(reminderSlot.lorsanixReminderList));
		recordValue.put("note_reminder_list", serializeLongList(reminderSlot.noteReminderList));
		recordValue.put("weekday_reminder_list", serializeShortList(reminderSlot.weekdayReminderList));
		recordValue.put("widget_refresh_list", serializeShortList(reminderSlot.widgetRefreshList));
		// The boolean becomes 1 or 0 so that cursorToReminderSlot's 1 == test reads it back the
		// same way.
		recordValue.put("notification_flag", (true == reminderSlot.notificationFlag) ? 1 : 0);
		recordValue.put("reminder_date_time", reminderSlot.reminderDateTime);
		return recordValue;
	}
	
	// ========================================================================
	
	public long insertNewReminderSlot(SavedState reminderSlot)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues recordValue = reminderSlotValues(reminderSlot);
		// SQLiteDatabase.insert returns -1 on failure, and that value is then written into the
		// record's id as well as returned.
		long id = db.insert("reminder_slots", null, recordValue);
		reminderSlot.id = id;
		db.close();
		
		return id;
	}
	
	// ========================================================================
	
	public ArrayList<SavedState> getReminderSlots()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		
		String[] columns = reminderSlotColumns();
		// Ordered by the text of reminder_date_time, so slots come back in lexical order of that
		// string.
		String orderBy = "reminder_date_time ASC";
		Cursor cursor = db.query("reminder_slots", columns, null, null, null, null, orderBy);
		ArrayList<SavedState> slotList = new ArrayList<>();
		
		if (null != cursor && 0 < cursor.getCount())
		{
			cursor.moveToFirst();
			
			do
			{
				slotList.add(cursorToReminderSlot(cursor));
			} while (cursor.moveToNext());
			
			cursor.close();
		}
		
		return slotList;
	}
	
	// ========================================================================
	
	public SavedState getReminderSlotByDateTime(String dateTime)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		String[] columns = reminderSlotColumns();
		// Matches the exact stored string; returns null when no slot has that date-time, and only
		// the first slot when several share it.
		String where = "reminder_date_time = ?";
		String[] whereArgs = new String[] { dateTime };
		Cursor cursor = db.query("reminder_slots", columns, where, whereArgs, null, null, null);
		SavedState reminderSlot = null;
		
		if (null != cursor && 0 < cursor.getCount())
		{
			cursor.moveToFirst();
			reminderSlot = cursorToReminderSlot(cursor);
			cursor.close();
		}
		
		return reminderSlot;
	}
	
	// ========================================================================
	
	public void updateReminderSlot(SavedState reminderSlot)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		// Only the notification flag is written; the list columns change one at a time through
		// updateReminderSlotList.
		ContentValues recordValue = new ContentValues();
		recordValue.put("notification_flag", (reminderSlot.notificationFlag) ? 1 : 0);
		String where = "_id = ?";
		String[] whereArgs = new String[] { Long.toString(reminderSlot.id) };
		db.update("reminder_slots", recordValue, where, whereArgs);
		db.close();
	}
	
	// ========================================================================
	
	public int deleteReminderSlot(long id)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		String where = "_id = ?";
		String[] whereArgs = new String[] { Long.toString(id) };
		// Returns how many rows were removed: 0 for an unknown id, at most 1 since _id is the
		// primary key.
		int deleted = db.delete("reminder_slots", where, whereArgs);
		db.close();
		return deleted;
	}
	
	// ========================================================================
	
	public long updateReminderSlotList(Long id, String columnName, String dataList)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues recordValue = new ContentValues();
		// The column name is used as given, so the caller must pass one of the list column names
		// from reminderSlotColumns, with the value built by serializeLongList or
		// serializeShortList so that cursorToReminderSlot can parse it back.
		recordValue.put(columnName, dataList);
		String where = "_id = ?";
		String[] whereArgs = new String[] { Long.toString(id) };
		int wasUpdatd = db.update("reminder_slots", recordValue, where, whereArgs);
		db.close();
		
		return wasUpdatd;
	}
	
	// ========================================================================
	// Added Tithis
	
	public static void refreshFestivals(Context appCtx)
	{
		try
		{
			// Clears four native cache groups by name so the festival data built from the changed
			// lorsanix rows is computed again.
			DaNativeInterface nativeKernel = new DaNativeInterface(appCtx);
			nativeKernel.deleteCachedFiles("month_festivals");
			nativeKernel.deleteCachedFiles("padded_month_festivals");
			nativeKernel.deleteCachedFiles("dainika_panchangam");
			nativeKernel.deleteCachedFiles("month_festival_collection");
		}
		
		catch (UnsatisfiedLinkError e)
		{
			// When the native library cannot be linked, the error is reported and swallowed, and
			// the alarms below are still scheduled.
			ErrorReporter.report();
		}
		
		AlarmScheduler.schedule(appCtx, 3);
		AlarmScheduler.schedule(appCtx, 5);
	}
	
	/**
	 * Reads one added_lorsanix row at the cursor's current position; the cursor must include every
	 * column listed in addedLorsanixColumns.
	 */
	public static EventRecord cursorToAddedLorsanix(Cursor cursor)
	{
		long dbId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		String dbTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		int dbLunarDay = cursor.getInt(cursor.getColumnIndexOrThrow("lunar_day"));
		int dbLunarMonth = cursor.getInt(cursor.getColumnIndexOrThrow("lunar_month"));
		int dbLunarYear = cursor.getInt(cursor.getColumnIndexOrThrow("lunar_year"));
		long dbBitmapKey = cursor.getLong(cursor.getColumnIndexOrThrow("bitmap_key"));
		int dbInputTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("lorsanix_input_type"));
		String dbDate = cursor.getString(cursor.getColumnIndexOrThrow("gregorian_date"));
		String dbTime = cursor.getString(cursor.getColumnIndexOrThrow("gregorian_time"));
		String dbNextDate = cursor.getString(cursor.getColumnIndexOrThrow("next_gregorian_date"));
		int dbLorsanixTag = cursor.getInt(cursor.getColumnIndexOrThrow("lorsanix_tag"));
		int dbReminderFlag = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_flag"));
		String dbReminderDateTime = cursor.getString(cursor.getColumnIndexOrThrow("reminder_date_time"));
		int dbReminderOffset = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_offset"));
		String dbGeoData = cursor.getString(cursor.getColumnIndexOrThrow("geo_data"));
		
		// The record's fields carry the lorsanix columns: localId the id,
		// repeatCount, reminderMinutes and reminderTime the lunar month, day and year, timestamp
		// the bitmap key, alertCount the input type, notes the next Gregorian date, type the tag,
		// allDay the reminder flag, time the reminder date-time, offset the reminder offset and
		// metadata the place.
		EventRecord addedLorsanix = new EventRecord();
		addedLorsanix.localId = dbId;
		addedLorsanix.title = dbTitle;
		addedLorsanix.reminderMinutes = dbLunarDay;
		addedLorsanix.repeatCount = dbLunarMonth;
		addedLorsanix.reminderTime = dbLunarYear;
		addedLorsanix.timestamp = dbBitmapKey;
		// The stored number is an index into FlagCodec.values(3), written by FlagCodec.ordinal in
		// updateLorsanix; reordering those options changes the meaning of existing rows, and an index
		// past the end throws.
		addedLorsanix.alertCount = FlagCodec.values(3)[dbInputTypeId];
		
		addedLorsanix.calendarDate.date = dbDate;
		// The time column holds hours and minutes, so seconds are appended here: "06:30" becomes
		// "06:30:00". A null or empty time leaves calendarDate.time unset.
		if (null != dbTime && !dbTime.isEmpty())
			addedLorsanix.calendarDate.time = dbTime + ":00";
			
		addedLorsanix.notes = dbNextDate;
		addedLorsanix.type = EventType.fromValue(dbLorsanixTag);
		addedLorsanix.allDay = (1 == dbReminderFlag);
		addedLorsanix.time = dbReminderDateTime;
		// The stored offset is used as an index into OffsetMode.values(), while updateLorsanix
		// writes offset.value, so a row round-trips only while each constant's value equals its
		// position; an index past the end throws.
		addedLorsanix.offset = OffsetMode.values()[dbReminderOffset];
			
		// Geo data is read back only for input type 3, and updateLorsanix writes it only for that
		// type, so rows of other types keep whatever geo_data they already had.
		if (3 == addedLorsanix.alertCount)
			addedLorsanix.addNote(dbGeoData);

		return addedLorsanix;
	}
	
	/**
	 * Same name-based lookup rule as reminderSlotColumns: all fifteen names must be present for
	 * cursorToAddedLorsanix.
	 */
	public static String[] addedLorsanixColumns()
	{
		return new String[] {
			"_id",
			"title",
			"lunar_day",
			"lunar_month",
			"lunar_year",
			"bitmap_key",
			"lorsanix_input_type",
			"gregorian_date",
			"gregorian_time",
			"next_gregorian_date",
			"lorsanix_tag",
			"reminder_flag",
			"reminder_date_time",
			"reminder_offset",
			"geo_data"
		};
	}
	
	// ========================================================================
	
	public ArrayList<EventRecord> getTithis()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		
		String[] columns = addedLorsanixColumns();
		// With an autoincrement key, ascending _id returns rows in the order they were inserted;
		// an empty table gives an empty list.
		String orderBy = "_id ASC";
		Cursor cursor = db.query("added_lorsanix", columns, null, null, null, null, orderBy);
		ArrayList<EventRecord> lorsanixList = new ArrayList<>();
		
		if (null != cursor && 0 < cursor.getCount())
		{
			cursor.moveToFirst();
			
			do
			{
				EventRecord addedLorsanix = cursorToAddedLorsanix(cursor);
				lorsanixList.add(addedLorsanix);
			} while (cursor.moveToNext());
			
			cursor.close();
		}
		
		return lorsanixList;
	}

	// ========================================================================
	
	public void updateLorsanix(Context appCtx, EventRecord addedLorsanix)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("title", addedLorsanix.title);
		values.put("lunar_month", addedLorsanix.repeatCount);
		values.put("lunar_day", addedLorsanix.reminderMinutes);
		values.put("lunar_year", addedLorsanix.reminderTime);
		values.put("bitmap_key", addedLorsanix.timestamp);
		values.put("lorsanix_input_type", FlagCodec.ordinal(addedLorsanix.alertCount));
		values.put("gregorian_date", addedLorsanix.calendarDate.date);
		// The time column keeps hours and minutes only; seconds appended on read are dropped here.
		String gregorianTime = addedLorsanix.calendarDate.time;
		// A time with two colons is cut at the last one, so "06:30:00" is stored as "06:30";
		// "06:30" has one colon and is stored unchanged.
		if (null != gregorianTime && gregorianTime.indexOf(':') != gregorianTime.lastIndexOf(':'))
			gregorianTime = gregorianTime.substring(0, gregorianTime.lastIndexOf(':'));
		values.put("gregorian_time", gregorianTime);
		values.put("next_gregorian_date", addedLorsanix.notes);
		values.put("lorsanix_tag", addedLorsanix.type.toValue());
		// The boolean is stored as 1 or 0, matching the 1 == check in cursorToAddedLorsanix.
		values.put("reminder_flag", addedLorsanix.allDay);
		values.put("reminder_date_time", addedLorsanix.time);
		values.put("reminder_offset", addedLorsanix.offset.value);
			
		if (3 == addedLorsanix.alertCount)
			values.put("geo_data", addedLorsanix.metadata.toStorageString());
				
		String where = "_id = ?";
		String[] whereArgs = new String[] { Long.toString(addedLorsanix.localId) };
		// The row is found by localId; when no row has that id, nothing changes and the caches and
		// alarms are left alone.
		int count = db.update("added_lorsanix", values, where, whereArgs);
		
		// The database is closed only after refreshFestivals returns, so the refresh runs while
		// this connection is still open.
		if (0 < count)
			refreshFestivals(appCtx);
		
		db.close();
	}
	
	// ========================================================================
	
	public static ArrayList<Long> parseLongList(String in)
	{
		// Expects text like {"uniqueArrays":[5,9]}, which yields [5, 9]; malformed JSON is
		// reported and gives back whatever was added before the failure, an empty list if it
		// failed on parsing.
		ArrayList<Long> out = new ArrayList<Long>();

		try
		{
			JSONObject jsonObject = new JSONObject(in);
			JSONArray listValues = jsonObject.optJSONArray("uniqueArrays");
			// A JSON object without the uniqueArrays key makes requireNonNull throw
			// NullPointerException, which the JSONException catch does not cover, so it reaches
			// the caller.
			listValues = Objects.requireNonNull(listValues);
			
			for (int i = 0, e = listValues.length(); i < e; ++i)
			{
				// optLong gives 0 for an entry that is not a number instead of throwing.
				long v = listValues.optLong(i);
				out.add(Long.valueOf(v));
			}
		}
		
		catch (JSONException e)
		{
			ErrorReporter.report();
		}
		
		return out;
	}
	
	// ========================================================================
	
	public static ArrayList<Short> parseShortList(String in)
	{
		ArrayList<Short> out = new ArrayList<Short>();

		try
		{
			JSONObject jsonObject = new JSONObject(in);
			JSONArray listValues = jsonObject.optJSONArray("uniqueArrays");
			listValues = Objects.requireNonNull(listValues);
			
			for (int i = 0, e = listValues.length(); i < e; ++i)
			{
				// The int is narrowed to short, so values outside -32768 to 32767 wrap: 40000 is
				// stored in the list as -25536.
				short v = (short)listValues.optInt(i);
				out.add(Short.valueOf(v));
			}
		}
		
		catch (JSONException e)
		{
			ErrorReporter.report();
		}
		
		return out;
	}
	
	// ========================================================================
	
	public static String serializeLongList(List<Long> inList)
	{
		// [5, 9] becomes {"uniqueArrays":[5,9]}, the shape parseLongList reads; the result stays
		// null only if the JSON step throws.
		String out = null;
		JSONObject jsonObject = new JSONObject();
		
		try
		{
			JSONArray listValues = new JSONArray(inList);
			jsonObject.put("uniqueArrays", listValues);
			out = jsonObject.toString();
		}
		
		catch (JSONException e)
		{
			ErrorReporter.report();
		}
		
		return out;
	}

	// ========================================================================
	
	public static String serializeShortList(List<Short> inList)
	{
		// Same wrapper shape as serializeLongList, so parseShortList reads its output; null is
		// returned only if the JSON step throws.
		String out = null;
		JSONObject jsonObject = new JSONObject();

		try
		{
			JSONArray listValues = new JSONArray(inList);
			jsonObject.put("uniqueArrays", listValues);
			out = jsonObject.toString();
		}
		
		catch (JSONException e)
		{
			ErrorReporter.report();
		}
		
		return out;
	}
	
	// ========================================================================
	
	public ArrayList<DorrotecMatch> getMatchedKundalis()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		
		String[] columns = new String[] {
			"_id",
			"name_dorrotec_first",
			"name_dorrotec_second",
			"gender_dorrotec_first",
			"gender_dorrotec_second",
			"date_time_dorrotec_first",
			"date_time_dorrotec_second",
			"geo_data_dorrotec_first",
			"geo_data_dorrotec_second",
			"ayanamsha",
			"points_obtained",
			"union_recommendation",
			"matched_dorrotec_pdf_name"
		};
		// Matches are sorted by the text of the first person's date-time, so the order is lexical.
		String orderBy = "date_time_dorrotec_first ASC";
		Cursor cursor = db.query("matched_dorrotec", columns, null, null, null, null, orderBy);
		ArrayList<DorrotecMatch> dorrotecMatch = new ArrayList<>();
		
		if (null != cursor && 0 < cursor.getCount())
		{
			cursor.moveToFirst();
			
			do
			{
				DorrotecMatch dorrotecMatchObj = new DorrotecMatch();
				
				// Fetching the data from the database cursor.
				
				long dorrotecMatchId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				String dorrotecFirstName = cursor.getString(cursor.getColumnIndexOrThrow("name_dorrotec_first"));
				String dorrotecSecondName = cursor.getString(cursor.getColumnIndexOrThrow("name_dorrotec_second"));
				int dorrotecFirstGender = cursor.getInt(cursor.getColumnIndexOrThrow("gender_dorrotec_first"));
				int dorrotecSecondGender = cursor.getInt(cursor.getColumnIndexOrThrow("gender_dorrotec_second"));
				String dorrotecFirstDateTime = cursor.getString(cursor.getColumnIndexOrThrow("date_time_dorrotec_first"));
				String dorrotecSecondDateTime = cursor.getString(cursor.getColumnIndexOrThrow("date_time_dorrotec_second"));
				String dorrotecFirstGeoData = cursor.getString(cursor.getColumnIndexOrThrow("geo_data_dorrotec_first"));
				String dorrotecSecondGeoData = cursor.getString(cursor.getColumnIndexOrThrow("geo_data_dorrotec_second"));
				int dorrotecFirstAyanamsha = cursor.getInt(cursor.getColumnIndexOrThrow("ayanamsha"));
				int pointsObtained = cursor.getInt(cursor.getColumnIndexOrThrow("points_obtained"));
				int unionRecommendation = cursor.getInt(cursor.getColumnIndexOrThrow("union_recommendation"));
				String dorrotecPdfName = cursor.getString(cursor.getColumnIndexOrThrow("matched_dorrotec_pdf_name"));

				// Setting the respective dorrotec object values from cursor.
				
				DorrotecData firstDorrotec = new DorrotecData();
				DorrotecData secondDorrotec = new DorrotecData();
				
				dorrotecMatchObj.localId = dorrotecMatchId;
				dorrotecMatchObj.firstIndex = pointsObtained;
				dorrotecMatchObj.secondIndex = unionRecommendation;
				dorrotecMatchObj.pdfName = dorrotecPdfName;
				
				firstDorrotec.setName(dorrotecFirstName);
				// Gender is stored as a position in Gender.values(); a stored number past the end
				// throws ArrayIndexOutOfBoundsException.
				firstDorrotec.gender = Gender.values()[dorrotecFirstGender];
				firstDorrotec.setDateTime(dorrotecFirstDateTime);
				firstDorrotec.addNote(dorrotecFirstGeoData);
				firstDorrotec.ayanamsha = Ayanamsha.fromCode(dorrotecFirstAyanamsha);
				
				secondDorrotec.setName(dorrotecSecondName);
				secondDorrotec.gender = Gender.values()[dorrotecSecondGender];
				secondDorrotec.setDateTime(dorrotecSecondDateTime);
				secondDorrotec.addNote(dorrotecSecondGeoData);
				// The table has a single ayanamsha column, so both people in a match get the same
				// value from it.
				secondDorrotec.ayanamsha = Ayanamsha.fromCode(dorrotecFirstAyanamsha);
				
				// People are keyed 1 and 2 in persons, matching the first and second column sets
				// of the row.
				dorrotecMatchObj.persons.put(1, firstDorrotec);
				dorrotecMatchObj.persons.put(2, secondDorrotec);
				dorrotecMatch.add(dorrotecMatchObj);
			} while(cursor.moveToNext());
				
			cursor.close();	
		}
		
		return dorrotecMatch;
	}


	// ========================================================================

	public ArrayList<DorrotecData> getKundalis()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		
		String[] columns = new String[] {
			"_id",
			"name",
			"gender",
			"note",
			"date_time",
			"geo_data",
			"ayanamsha",
		};
		// Sorted by the text of date_time, so the order is lexical; an empty table returns an
		// empty list.
		String orderBy = "date_time ASC";
		Cursor cursor = db.query("dorrotec", columns, null, null, null, null, orderBy);
		ArrayList<DorrotecData> dorrotec = new ArrayList<>();
		
		if (null != cursor && 0 < cursor.getCount())
		{
			cursor.moveToFirst();
			
			do
			{
				DorrotecData dorrotecObj = new DorrotecData();
				
				// Fetching the data from the database cursor.
				
				long dorrotecId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				String dorrotecName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
				int dorrotecGender = cursor.getInt(cursor.getColumnIndexOrThrow("gender"));
				String dorrotecNote = cursor.getString(cursor.getColumnIndexOrThrow("note"));
				String dorrotecDateTime = cursor.getString(cursor.getColumnIndexOrThrow("date_time"));
				String dorrotecGeoData = cursor.getString(cursor.getColumnIndexOrThrow("geo_data"));
				int dorrotecFirstAyanamsha = cursor.getInt(cursor.getColumnIndexOrThrow("ayanamsha"));

				// Setting the respective dorrotec object values from cursor.

				dorrotecObj.localId = dorrotecId;
				dorrotecObj.setName(dorrotecName);
				// As with matches, gender is an index into Gender.values() and must stay within
				// its range.
				dorrotecObj.gender = Gender.values()[dorrotecGender];
				dorrotecObj.note = dorrotecNote;
				dorrotecObj.setDateTime(dorrotecDateTime);
				dorrotecObj.addNote(dorrotecGeoData);
				dorrotecObj.ayanamsha = Ayanamsha.fromCode(dorrotecFirstAyanamsha);
				dorrotec.add(dorrotecObj);
			} while(cursor.moveToNext());
				
			cursor.close();	
		}
		
		return dorrotec;
	}
	// ========================================================================
}

// EOF
