package app.model;

import java.io.Serializable;

import app.welroro.GeoLocation;

public abstract class BaseRecord implements Serializable {
	public long createdTime;
	public long updatedTime;
	public GeoLocation metadata;
	public String title;
	public String subtitle;

	/**
	 * The no-argument constructor leaves no reference field null.
	 */
	public BaseRecord() {
		createdTime = 0;
		updatedTime = 0;
		metadata = new GeoLocation();
		title = "";
		subtitle = "";
	}

	/**
	 * Needs metadata to be non-null, which the int constructor does not provide.
	 */
	public final void addNote(String note) {
		metadata.fromStorageString(note);
	}

	// Leaves every field at its default value
	public BaseRecord(int i) {}
}
