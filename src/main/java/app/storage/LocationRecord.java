package app.storage;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class LocationRecord implements Serializable {
    public int olsonHour;
    public String latitudeHem;
    public String longitudeHem;
    public String elevation;
    public String latitudeDeg;
    /**
     * Both timestamps start at -1 until they are assigned.
     */
    public long updatedAt = -1;
    public long createdAt = -1;
}
