/*
 * Holds a date as d/m/y text, a time whose seconds are reset to 00, and a fixed calendar type, and
 * converts to and from a y-m-d display string. The constructor reports a date or time whose first
 * three tokens are not integers rather than rejecting it. setDateTime reads the same form that
 * formatDisplay writes.
 */
package app.welroro;

import java.io.Serializable;
import java.util.StringTokenizer;

import codec.FlagCodec;
import errors.ErrorReporter;
import ads.client.ipc.StringUtils;

public final class DateTimeValue implements Serializable
{
	public String date;
	public String time;
	public final int calendarType;

	public DateTimeValue()
	{
		date = "";
		time = "";
		calendarType = 2;
	}

	public DateTimeValue(String date, String time, int calendarType)
	{
		this.calendarType = calendarType;
		this.date = date;

		// setTime drops the last three characters and adds ":00", so 10:30:45 is stored as
		// 10:30:00; the time needs at least three characters.
		this.setTime(time);

		// Examine the date/time for malformation.
		try
		{
			StringTokenizer dateTokenizer =
				new StringTokenizer(this.date, "-/:.", false);
			
			// Only parsing matters here: a missing or non-integer token throws, and the catch
			// reports it while keeping the stored value.
			Integer.parseInt(dateTokenizer.nextToken(), 10);
			Integer.parseInt(dateTokenizer.nextToken(), 10);
			Integer.parseInt(dateTokenizer.nextToken(), 10);
		}
		catch (Exception exception) {
			ErrorReporter.report();
		}

		try
		{
			StringTokenizer timeTokenizer =
				new StringTokenizer(this.time, "-/:.", false);
			
			Integer.parseInt(timeTokenizer.nextToken(), 10);
			Integer.parseInt(timeTokenizer.nextToken(), 10);
			Integer.parseInt(timeTokenizer.nextToken(), 10);
		}
		catch (Exception exception) {
			ErrorReporter.report();
		}
	}

	public final String formatDisplay()
	{
		String formatted = null;

		String[] dateTokens;
		dateTokens = this.date.split("/");

		// Reverses d/m/y, so 21/03/2024 with 10:30:00 gives 2024-03-21 10:30:00. A date with fewer
		// than three parts, such as the empty default, throws.
		formatted = dateTokens[2] + "-";
		formatted += dateTokens[1] + "-";
		formatted += dateTokens[0] + " ";
		formatted += this.time;

		return formatted;
	}

	public final void setDateTime(String dateTime)
	{
		String[] tokens;
		tokens = dateTime.split(" ");

		String dateString = tokens[0];

		this.setTime(tokens[1]);

		int isEra = 0;
		// The leading minus is stripped before splitting on '-', because otherwise it would
		// produce an empty first token. It is then put back on the year, so -0500-03-21 06:15:30
		// gives 21/03/-0500 and 06:15:00.
		if ('-' == dateString.charAt(0))
		{
			isEra = 1;
			dateString = dateString.substring(1);
		}

		tokens = dateString.split("-");
		if (isEra != 0)
		{
			tokens[0] = "-" + tokens[0];
		}

		this.date = tokens[2] + "/" + tokens[1] + "/" + tokens[0];
	}

	public final void setTime(String time)
	{
		// Reset the seconds part to zero.
		this.time = time.substring(0, time.length() - 3);
		this.time = StringUtils.concat(this.time, ":00");
	}

	@Override
	public final boolean equals(Object object)
	{
		boolean areEqual = false;

		if (object instanceof DateTimeValue)
		{
			DateTimeValue dateTimeValue = (DateTimeValue) object;
			areEqual = (this.calendarType == dateTimeValue.calendarType) &&
				(this.date.equals(dateTimeValue.date)) &&
				(this.time.equals(dateTimeValue.time));
		}

		return areEqual;
	}

	@Override
	public final int hashCode()
	{
		int hash = FlagCodec.ordinal(this.calendarType);
		hash += this.date.hashCode();
		hash += this.time.hashCode();
		return 39 + hash;
	}
}
