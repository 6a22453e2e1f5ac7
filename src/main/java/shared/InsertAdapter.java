/*
 * Builds and fills the Room INSERT statements for all of the app's tables in one class. An integer
 * kind selects both the SQL text in insertSql and the field-by-field binding in bindEntity, so the
 * two switch statements must list the same kinds, with the same columns in the same order. Room
 * calls createQuery to get the statement's SQL, then calls bind for each entity it inserts.
 * PersonDao reuses insertSql and bindEntity to build its UPDATE statements, so changing a column
 * list or its binding order here changes updates as well as inserts. The null-aware helpers
 * bindLong and bindText turn absent values into SQL NULL.
 */
package shared;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.auth.AuthAccount;
import app.auth.UserProfileRecord;
import app.fensarel.FensaRel;
import app.lorsanix.LorsanixEntity;
import app.lyrics.db.LyricsEntity;
import app.notes.NoteData;
import app.prediction.PredictionText;
import app.webicon.db.WebIconEntity;

import daldemex.DiaryEntry;

import eventreminder.EventReminder;

import muhurtareminder.MuhurtaReminder;

/**
 * The insertion adapter of every Room table of the app, picked by kind: 1 event reminders,
 * 2 muhurta reminders, 3 lyrics, 4 dorrotecs, 5 message diary, 8 web icons, 10 prediction texts, 11 auth
 * accounts, 13 matched dorrotecs, 14 notes, 18 lorsanix. The owner is the DAO that holds it.
 * Column order in each INSERT matches the order bind writes.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    public final Object owner;
    /**
     * Selects the table and is fixed at construction, so one adapter instance serves exactly one
     * table. The valid values are 1, 2, 3, 4, 5, 8, 10, 11, 13, 14 and 18; any other value makes
     * both createQuery and bind throw IllegalStateException.
     */
    public final int kind;

    /**
     * The database goes to Room's base class, which prepares the statement from createQuery
     * against it.
     */
    public InsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // The SQL depends only on kind, so every insert through this adapter uses the same
        // statement text.
        return insertSql(kind);
    }

    /**
     * This method is static and package-private so that PersonDao can derive an UPDATE from the
     * same text. PersonDao takes the first backticked name as the table and the text inside the
     * first parentheses as the column list. Any new entry must keep the table name first and the
     * column list in the first pair of parentheses.
     */
    static String insertSql(int kind) {
        switch (kind) {
            case 1:
                // With OR ABORT, a row whose primary key already exists makes the insert fail with
                // a constraint error and leaves the stored row unchanged.
                return "INSERT OR ABORT INTO `events_reminder_table` (`id`,`event_code`,`title`,`description`,`event_date`,`reminder_date_time`) VALUES (?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `muhurta_reminder_table` (`id`,`muhurta_code`,`title`,`description`,`muhurta_date_time`,`reminder_date_time`) VALUES (?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `lyrics_table` (`lyrics_category`,`lyrics_sub_category`,`lyrics_id`,`youtube_id`,`lyrics_text`,`language`,`lyrics_timestamp`,`last_poll_timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `dorrotec_table` (`id`,`cloud_id`,`local_sub`,`name`,`gender`,`birth_datetime`,`datetime_offset`,`ayanamsha`,`geo_data`,`image`,`dorrotec_tag`,`trash_bit`,`group_tag`,`note`,`modification_timestamp`,`creation_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR ABORT INTO `message_diary` (`topic`,`delivery_count`,`delivery_timestamp`,`open_count`,`open_timestamp`) VALUES (?,?,?,?,?)";
            case 8:
                // Web icons and prediction texts (kind 10) use OR REPLACE instead, so inserting a
                // row with an existing key deletes the stored row and writes the new one in its
                // place.
                return "INSERT OR REPLACE INTO `web_icon` (`icon_code`,`icon_name`,`icon_group`,`icon_type`,`theme`,`icon_web_url`,`icon_timestamp`,`last_poll_timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `prediction_text` (`date`,`rashi`,`prediction_type`,`prediction_text`,`language`,`prediction_timestamp`,`last_poll_timestamp`) VALUES (?,?,?,?,?,?,?)";
            case 11:
                return "INSERT OR ABORT INTO `auth_account_table` (`id`,`sub`,`email`,`name`,`status`,`picture_uri`,`server_session_id`,`last_cloud_dorrotec_sync_timestamp`,`last_cloud_lorsanix_sync_timestamp`,`last_cloud_note_sync_timestamp`,`creation_timestamp`,`modification_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 13:
                return "INSERT OR ABORT INTO `matched_dorrotec_table` (`id`,`cloud_id`,`local_sub`,`name_dorrotec_first`,`name_dorrotec_second`,`gender_dorrotec_first`,`gender_dorrotec_second`,`datetime_dorrotec_first`,`datetime_dorrotec_second`,`geo_data_dorrotec_first`,`geo_data_dorrotec_second`,`ayanamsha`,`points_obtained`,`union_recommendation`,`matched_dorrotec_pdf_name`,`matched_dorrotec_local_tag`,`modification_timestamp`,`creation_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 14:
                return "INSERT OR ABORT INTO `note_table` (`id`,`cloud_id`,`local_sub`,`title`,`description`,`gregorian_datetime`,`note_local_tag`,`reminder_flag`,`google_cal_id`,`google_cal_event_id`,`trash_bit`,`modification_timestamp`,`creation_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 18:
                return "INSERT OR ABORT INTO `lorsanix_table` (`id`,`cloud_id`,`local_sub`,`title`,`description`,`lunar_month`,`lunar_day`,`lunar_year`,`bitmap_key`,`lorsanix_input_type`,`gregorian_datetime`,`next_gregorian_date`,`lorsanix_tag`,`lorsanix_local_tag`,`reminder_flag`,`reminder_datetime`,`reminder_offset`,`geo_data`,`trash_bit`,`modification_timestamp`,`creation_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // An unknown kind fails here, as soon as Room asks for the SQL, before any row is
                // written.
                throw new IllegalStateException("No insertion adapter of kind " + kind);
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // SQLite parameter indexes start at 1, so the first column of the INSERT goes to index 1.
        bindEntity(kind, statement, entity, 1);
    }

    /**
     * Writes the entity's columns from index first on, in the INSERT column order of the kind;
     * PersonDao uses the same order for its SET part. Returns the next free index.
     */
    static int bindEntity(int kind, SupportSQLiteStatement s, Object entity, int first) {
        // i advances once per column written, so the return value is first plus the column count.
        // For example, kind 5 starting at 1 binds indexes 1 to 5 and returns 6; PersonDao binds
        // its WHERE key at that index.
        int i = first;
        switch (kind) {
            case 1: {
                // Each case casts to its entity class, so an entity that does not match the kind
                // throws ClassCastException before anything is bound.
                EventReminder e = (EventReminder) entity;
                // Fields passed straight to the bindLong and bindText helpers are bound as SQL
                // NULL when they are null.
                bindLong(s, i++, e.id);
                bindLong(s, i++, e.eventCode);
                bindText(s, i++, e.title);
                bindText(s, i++, e.description);
                bindText(s, i++, e.eventDate);
                bindText(s, i++, e.reminderDateTime);
                break;
            }
            case 2: {
                MuhurtaReminder e = (MuhurtaReminder) entity;
                bindLong(s, i++, e.id);
                bindLong(s, i++, e.muhurtaCode);
                bindText(s, i++, e.title);
                bindText(s, i++, e.description);
                bindText(s, i++, e.muhurtaDateTime);
                bindText(s, i++, e.reminderDateTime);
                break;
            }
            case 3: {
                LyricsEntity e = (LyricsEntity) entity;
                bindText(s, i++, e.category);
                bindText(s, i++, e.subCategory);
                // lyricsId goes directly to statement.bindLong, so it is always bound as a number
                // and never as NULL.
                s.bindLong(i++, e.lyricsId);
                bindText(s, i++, e.youtubeId);
                bindText(s, i++, e.lyricsText);
                bindText(s, i++, e.language);
                bindLong(s, i++, e.lyricsTimestamp);
                bindLong(s, i++, e.lastPollTimestamp);
                break;
            }
            case 4: {
                UserProfileRecord e = (UserProfileRecord) entity;
                bindLong(s, i++, e.id);
                bindLong(s, i++, e.cloudId);
                // Nullable numeric fields are widened to Long only when they are present, so a
                // null becomes SQL NULL instead of throwing on unboxing. The same pattern recurs
                // in the cases below.
                bindLong(s, i++, e.localSub == null ? null : Long.valueOf(e.localSub));
                bindText(s, i++, e.name);
                bindLong(s, i++, e.gender == null ? null : Long.valueOf(e.gender));
                bindText(s, i++, e.birthDatetime);
                bindLong(s, i++, e.datetimeOffset == null ? null : Long.valueOf(e.datetimeOffset));
                bindText(s, i++, e.ayanamsha);
                bindText(s, i++, e.geoData);
                bindText(s, i++, e.image);
                bindText(s, i++, e.dorrotecTag);
                bindLong(s, i++, e.trashBit == null ? null : Long.valueOf(e.trashBit));
                bindText(s, i++, e.groupTag);
                bindText(s, i++, e.note);
                bindText(s, i++, e.modificationTimestamp);
                bindText(s, i++, e.creationTimestamp);
                break;
            }
            case 5: {
                DiaryEntry e = (DiaryEntry) entity;
                // topic and the two counts are bound directly as numbers; only the two timestamps
                // may be NULL.
                s.bindLong(i++, e.topic);
                s.bindLong(i++, e.delivery_count);
                bindLong(s, i++, e.delivery_timestamp);
                s.bindLong(i++, e.open_count);
                bindLong(s, i++, e.open_timestamp);
                break;
            }
            case 8: {
                WebIconEntity e = (WebIconEntity) entity;
                // iconCode is bound directly, so it is never NULL. iconCode, theme and iconType
                // are also the three key columns PersonDao matches for web icons.
                s.bindLong(i++, e.iconCode);
                bindText(s, i++, e.iconName);
                bindText(s, i++, e.iconGroup);
                bindText(s, i++, e.iconType);
                bindText(s, i++, e.theme);
                bindText(s, i++, e.iconWebUrl);
                bindLong(s, i++, e.iconTimestamp);
                bindLong(s, i++, e.lastPollTimestamp);
                break;
            }
            case 10: {
                PredictionText e = (PredictionText) entity;
                bindText(s, i++, e.date);
                // rashi is bound directly as a number; it is one of the four columns PersonDao
                // uses as the key for prediction texts.
                s.bindLong(i++, e.rashi);
                bindText(s, i++, e.predictionType);
                bindText(s, i++, e.predictionText);
                bindText(s, i++, e.language);
                bindLong(s, i++, e.predictionTimestamp);
                bindLong(s, i++, e.lastPollTimestamp);
                break;
            }
            case 11: {
                AuthAccount e = (AuthAccount) entity;
                // The account id is widened to Long, or bound as NULL when it is absent.
                bindLong(s, i++, e.id == null ? null : Long.valueOf(e.id));
                bindText(s, i++, e.sub);
                bindText(s, i++, e.email);
                bindText(s, i++, e.name);
                bindLong(s, i++, e.status == null ? null : Long.valueOf(e.status));
                bindText(s, i++, e.pictureUri);
                bindText(s, i++, e.serverSessionId);
                bindText(s, i++, e.lastCloudDorrotecSyncTimestamp);
                bindText(s, i++, e.lastCloudLorsanixSyncTimestamp);
                bindText(s, i++, e.lastCloudNoteSyncTimestamp);
                bindText(s, i++, e.creationTimestamp);
                bindText(s, i++, e.modificationTimestamp);
                break;
            }
            case 13: {
                FensaRel e = (FensaRel) entity;
                bindLong(s, i++, e.id);
                bindLong(s, i++, e.cloudId);
                bindLong(s, i++, e.localSub == null ? null : Long.valueOf(e.localSub));
                bindText(s, i++, e.nameFirst);
                bindText(s, i++, e.nameSecond);
                bindLong(s, i++, e.genderFirst == null ? null : Long.valueOf(e.genderFirst));
                bindLong(s, i++, e.genderSecond == null ? null : Long.valueOf(e.genderSecond));
                bindText(s, i++, e.datetimeFirst);
                bindText(s, i++, e.datetimeSecond);
                bindText(s, i++, e.geoDataFirst);
                bindText(s, i++, e.geoDataSecond);
                bindText(s, i++, e.ayanamsha);
                bindLong(s, i++, e.pointsObtained == null ? null : Long.valueOf(e.pointsObtained));
                bindLong(s, i++, e.unionRecommendation == null ? null : Long.valueOf(e.unionRecommendation));
                bindText(s, i++, e.pdfName);
                bindText(s, i++, e.localTag);
                bindText(s, i++, e.modificationTimestamp);
                bindText(s, i++, e.creationTimestamp);
                break;
            }
            case 14: {
                NoteData e = (NoteData) entity;
                // noteId fills the table's id column; PersonDao also uses it as the WHERE key for
                // notes.
                bindLong(s, i++, e.noteId);
                bindLong(s, i++, e.cloudId);
                bindLong(s, i++, e.localSub == null ? null : Long.valueOf(e.localSub));
                bindText(s, i++, e.title);
                bindText(s, i++, e.description);
                bindText(s, i++, e.gregorianDatetime);
                bindText(s, i++, e.noteLocalTag);
                // A Boolean flag is stored as 1 for true, 0 for false, and NULL when unset;
                // reminderFlag in case 18 follows the same rule.
                bindLong(s, i++, e.reminderFlag == null ? null : Long.valueOf(e.reminderFlag ? 1 : 0));
                bindLong(s, i++, e.googleCalId == null ? null : Long.valueOf(e.googleCalId));
                bindLong(s, i++, e.googleCalEventId == null ? null : Long.valueOf(e.googleCalEventId));
                bindLong(s, i++, e.trashBit == null ? null : Long.valueOf(e.trashBit));
                bindText(s, i++, e.modificationTimestamp);
                bindText(s, i++, e.creationTimestamp);
                break;
            }
            case 18: {
                LorsanixEntity e = (LorsanixEntity) entity;
                bindLong(s, i++, e.id);
                bindLong(s, i++, e.cloudId);
                bindLong(s, i++, e.localSub == null ? null : Long.valueOf(e.localSub));
                bindText(s, i++, e.title);
                bindText(s, i++, e.description);
                bindLong(s, i++, e.lunarMonth == null ? null : Long.valueOf(e.lunarMonth));
                bindLong(s, i++, e.lunarDay == null ? null : Long.valueOf(e.lunarDay));
                bindLong(s, i++, e.lunarYear == null ? null : Long.valueOf(e.lunarYear));
                bindLong(s, i++, e.bitmapKey == null ? null : Long.valueOf(e.bitmapKey));
                bindLong(s, i++, e.lorsanixInputType == null ? null : Long.valueOf(e.lorsanixInputType));
                bindText(s, i++, e.gregorianDatetime);
                bindText(s, i++, e.nextGregorianDate);
                bindText(s, i++, e.lorsanixTag);
                bindText(s, i++, e.lorsanixLocalTag);
                bindLong(s, i++, e.reminderFlag == null ? null : Long.valueOf(e.reminderFlag ? 1 : 0));
                bindText(s, i++, e.reminderDatetime);
                bindLong(s, i++, e.reminderOffset == null ? null : Long.valueOf(e.reminderOffset));
                bindText(s, i++, e.geoData);
                bindLong(s, i++, e.trashBit == null ? null : Long.valueOf(e.trashBit));
                bindText(s, i++, e.modificationTimestamp);
                bindText(s, i++, e.creationTimestamp);
                break;
            }
            default:
                // This repeats the check in insertSql, so bind also fails on an unknown kind and
                // never binds a partial row.
                throw new IllegalStateException("No insertion adapter of kind " + kind);
        }
        // This is the first index after the last column written. It equals the number of columns
        // plus first, and PersonDao relies on this to place its key values.
        return i;
    }

    /**
     * A null value binds SQL NULL; anything else is unboxed to a long. PersonDao calls this helper
     * for its key values too.
     */
    static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * A null string binds SQL NULL instead of being passed to bindString.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
