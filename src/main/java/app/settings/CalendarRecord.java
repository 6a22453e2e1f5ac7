package app.settings;

import java.io.Serializable;

/**
 * Serializable holder of a labelled record's id, epoch range, offset, duration and location;
 * recordId starts at -1, other numbers at 0 and strings empty.
 */
public final class CalendarRecord implements Serializable {

	public Long recordId = -1L;
	public String label = "";

	public Long startEpoch = 0L;
	public Long endEpoch = 0L;
	public Long offset = 0L;
	public Long duration = 0L;

	public String locationName = "";
	public String timezone = "";
	public String countryCode= "";

}
