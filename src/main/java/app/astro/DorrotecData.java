/*
 * Holds one chart record's editable fields on top of BaseRecord, with a reflective toString that
 * prints every field declared here and two setters that change their input before storing it. The
 * Context constructor sets the inherited ids, location and timestamps; the no-argument one leaves
 * them to BaseRecord.
 */
package app.astro;

import android.content.Context;

import app.model.BaseRecord;
import app.welroro.DateTimeValue;
import app.welroro.Gender;
import app.welroro.GeoLocation;

import errors.ErrorReporter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class DorrotecData extends BaseRecord {
    public HashMap planetPositions;
    public String name = null;
    public Gender gender = Gender.kMale;
    public String note = "";
    public String heartData = "";
    public Ayanamsha ayanamsha = Ayanamsha.kAyanamshaNone;
    public int calcMode = 1;
    public String groupTag = "";
    public String dorrotecTag = "";
    public DateTimeValue dateTime = new DateTimeValue();
    /**
     * The dasha period chosen at each level, keyed by that level. Insertion order is kept, so
     * iteration follows the order in which entries were put.
     */
    public final LinkedHashMap<DashaLevel, ChartHolder> entries = new LinkedHashMap<>();

    public DorrotecData() { }

    public DorrotecData(Context context) {
        // Sets both ids to 0 and both timestamps to empty, and builds the location from the given
        // Context.
        super(0);
        localId = 0L;
        cloudId = 0L;
        metadata = new GeoLocation(context);
        creationTimestamp = "";
        modificationTimestamp = "";
    }

    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        final String newLine = System.getProperty("line.separator");

        buffer.append(DorrotecData.class.getName())
                .append(" Object {")
                .append(newLine);

        // getDeclaredFields returns only fields declared in this class, not those inherited from
        // BaseRecord, and Java does not fix their order, so the printed order can vary.
        Field[] fields = DorrotecData.class.getDeclaredFields();
        for (Field field: fields) {
            buffer.append(" ");

            try {
                // The name and ": " are appended before field.get runs, so if it throws, that line
                // ends with no value after the error is reported.
                buffer.append(field.getName())
                        .append(": ")
                        .append(field.get(this));
            } catch (IllegalAccessException e) {
                ErrorReporter.report();
            }

            buffer.append(newLine);
        }

        buffer.append("}");

        return buffer.toString();
    }

    public final void setDateTime(String data) {
        this.dateTime.setDateTime(data);
    }

    public final void setName(String name) {
        // Every hyphen becomes a space, so "a-b-c" is stored as "a b c"; null is stored unchanged.
        this.name = (name == null) ? null : name.replace("-", " ");
    }
}
