/*
 * Serializable base record with local and cloud ids, GeoLocation metadata and creation and
 * modification timestamps; the no-argument constructor zeroes the ids, empties the timestamps and
 * creates the metadata.
 */
package app.model;

import java.io.Serializable;

import app.welroro.GeoLocation;

public abstract class BaseRecord implements Serializable {
	public long localId;
	public long cloudId;
	public GeoLocation metadata;
	public String creationTimestamp;
	public String modificationTimestamp;

	public BaseRecord() {
		localId = 0;
		cloudId = 0;
		metadata = new GeoLocation();
		creationTimestamp = "";
		modificationTimestamp = "";
	}

	public final void addNote(String note) {
		metadata.fromStorageString(note);
	}

	// Leaves every field at its default value
	public BaseRecord(int i) {}
}
