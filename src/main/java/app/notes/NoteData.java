/*
 * Holds one note_table row in boxed fields, filled by NoteDao.getNoteById. As an Interval,
 * getLower returns cloudId and getUpper returns noteId.
 */
package app.notes;

import app.model.Interval;

public final class NoteData implements Interval {
    @Override
    public Long getLower() {
        return cloudId;
    }

    @Override
    public Long getUpper() {
        return noteId;
    }

    /**
     * A fresh instance has noteId null but cloudId 0L, so getUpper returns null while getLower
     * returns 0.
     */
    public Long noteId = null;
    public Long cloudId = 0L;
    public Short localSub = 0;
    public String title = "";
    public String description = "";
    public String gregorianDatetime = "";
    public String noteLocalTag = "";
    public Boolean reminderFlag = false;
    public Integer googleCalId = 0;
    public Integer googleCalEventId = 0;
    public Short trashBit = 0;
    public String modificationTimestamp = null;
    public String creationTimestamp = null;
}
