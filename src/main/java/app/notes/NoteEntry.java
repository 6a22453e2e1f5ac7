/*
 * Holds one note from the notes table read by NotesDatabase. setDateTime splits the note's
 * date_time text into year, month, day, hour and minute.
 */
package app.notes;

import app.model.BaseRecord;

import java.util.StringTokenizer;

public final class NoteEntry extends BaseRecord {

    public long googleCalId = 0;
    public long googleCalEventId = 0;
    public boolean reminder = false;
    public String description;
    public int year = 0;
    public int month = 0;
    public int day = 0;
    /**
     * hour and minute stay -1, and the date fields stay 0, until setDateTime runs.
     */
    public int hour = -1;
    public int minute = -1;
    public String dateTime = "";
    public String title;

    /**
     * Expects a date part and a time part separated by whitespace, each split on '-', '/', ':' or
     * '.'. A value with no time part throws ArrayIndexOutOfBoundsException, a value with too few
     * numbers throws NoSuchElementException, and a non-numeric part throws NumberFormatException.
     * Fields are assigned in order, so any parts set before the failing one keep their new values.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
        String[] dateAndTime = this.dateTime.split("\\s+");
        StringTokenizer stringTokenizer = new StringTokenizer(dateAndTime[0], "-/:." , false);
        this.year =  Integer.parseInt(stringTokenizer.nextToken(), 10);
        this.month = Integer.parseInt(stringTokenizer.nextToken(), 10);
        this.day = Integer.parseInt(stringTokenizer.nextToken(), 10);
        stringTokenizer = new StringTokenizer(dateAndTime[1], "-/:." , false);
        this.hour = Integer.parseInt(stringTokenizer.nextToken(), 10);
        this.minute = Integer.parseInt(stringTokenizer.nextToken(), 10);
    }
}
