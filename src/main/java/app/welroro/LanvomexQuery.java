/*
 * Turns caller-filled public fields into one request string of key=value parameters. Callers set
 * the fields and then call buildQueryString. It walks the fields in a fixed order and adds a
 * parameter only when its field is set: non-zero, non-null, or for dashaDivision not kUndefined.
 * input-bitmap is the exception and is always added last. Int fields are decoded through
 * FlagCodec.ordinal, and enum fields through their ordinal or constant, into fixed strings.
 * primaryLocation supplies geo-data, datetime, ayanamsha and date-type, and secondaryLocation adds
 * a second entry to those lists.
 */
package app.welroro;

import android.content.Context;

import com.torbetra.core.views.settings.DpSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import app.astro.DashaLevel;
import app.astro.Division;
import app.astro.ChartHolder;
import app.astro.Graha;
import app.astro.DorrotecData;
import app.calendar.Festival;
import codec.FlagCodec;
import alarms.AlarmScheduler;
import ads.client.ipc.StringUtils;

public final class LanvomexQuery
{
	/**
	 * Used by formatLocation to fetch the DpSettings singleton; the constructor also passes it to
	 * the default DorrotecData.
	 */
	public final Context context;
	/**
	 * Joined with commas into personalized-events; a non-null empty list still sends the
	 * parameter, with an empty value.
	 */
	public ArrayList personalizedEvents;
	/**
	 * Always sent, as the final input-bitmap parameter, including its default 0.
	 */
	public long bitmapKey;
	/**
	 * Read only when serviceGroup decodes to ordinal 1.
	 */
	public MuhurtaType lanvomexType;
	public CalendarSystem calendar;
	public UpavasaCalendar upavasaCalendar;
	public GroupCalendar groupCalendar;
	public ArrayList grahas;
	public ArrayList divisions;
	/**
	 * If null, geo-data, the datetime list, da-ayanamsha and date-type are all omitted; calcMode 2
	 * switches to birth- keys.
	 */
	public DorrotecData primaryLocation;
	/**
	 * Optional second entry for geo-data, the point datetime list and da-ayanamsha.
	 */
	public DorrotecData secondaryLocation;
	public Graha graha;
	public Division dorrotecDivision;
	public DorrotecPart dorrotecPart;
	/**
	 * kUndefined and kMahaDasha send point datetimes, while other levels send a from/to range
	 * taken from the primary location's chart.
	 */
	public DashaLevel dashaDivision;
	public Festival eventId;
	public int eventsType;
	public int serviceName;
	/**
	 * Zero omits both service-group and service-name; any other value is decoded through
	 * FlagCodec.ordinal.
	 */
	public int serviceGroup;
	public int dorrotecType;
	public int dorrotecHeart;
	/**
	 * These int fields follow one pattern: zero omits the parameter, and any other value goes
	 * through FlagCodec.ordinal and a switch. Each field has its own fallback for unlisted
	 * ordinals, which is sometimes null or empty.
	 */
	public int sunriseSnapshot;
	public int pakshiType;
	public int timeFormat;
	public int daSchool;
	public int daClock;
	public int arithmeticType;
	public int datasetType;
	public int planetaryType;

	/**
	 * Only primaryLocation and dashaDivision get defaults. Every other object field starts null
	 * and is skipped by buildQueryString. lanvomexType has no default, so it must be set before
	 * building for service-group ordinal 1.
	 */
	public LanvomexQuery(Context context)
	{
		this.context = context;

		// Initialize with valid defaults.
		primaryLocation = new DorrotecData(context);
		dashaDivision = DashaLevel.kUndefined;
	}

	/**
	 * Wraps the value in parentheses, so ("input-bitmap", "42") gives input-bitmap=(42); a null
	 * value returns null rather than a bare key.
	 */
	public static String formatParameter(String key, String value)
	{
		String formatted = null;

		if (value != null)
		{
			formatted = key + "=" + "(";
			formatted = StringUtils.concat(formatted, value) + ")";
		}

		return formatted;
	}

	/**
	 * Values a and b give key=(a);(b), with ';' only between items, and an empty vector gives just
	 * key=. Every element must be a String or the cast throws.
	 */
	public static String formatList(String key, Vector values)
	{
		String formatted = key + "=";

		int valueCount = values.size();

		for (int valueIndex = 0; valueIndex < valueCount; ++valueIndex)
		{
			formatted += "(";
			formatted = new StringBuilder(formatted).append((String) values.get(valueIndex)).
				toString() + ")";

			if (valueIndex < (valueCount - 1))
				formatted += ";";
		}

		return formatted;
	}

	/**
	 * Date 21/03/2024, time 06:15:00 and calendarType 2 give 21/03/2024,06:15:00. A raw
	 * calendarType of 3 adds /0/0 after the date, and a null time leaves the date alone.
	 */
	public static String formatDateTime(DateTimeValue dateTime)
	{
		String formatted = dateTime.date;

		if (3 == dateTime.calendarType)
			formatted += "/0/0";

		if (dateTime.time != null)
			formatted = StringUtils.concat(formatted + ",", dateTime.time);

		return formatted;
	}

	/**
	 * Produces latitude,longitude,elevation,olsonTz,tzOffset from the location's metadata.
	 * Elevation is sent as 0.0 unless DpSettings enables geo elevation, so there are always five
	 * fields.
	 */
	public final String formatLocation(DorrotecData location)
	{
		DpSettings dpSettings;
		dpSettings = DpSettings.getSingletonInstance(this.context);
		GeoLocation geoData;
		geoData = location.metadata;

		double elevation = 0.0;

		if (dpSettings.isGeoElevationEnabled())
			elevation = geoData.elevation;

		String formatted;
		formatted = new StringBuilder(String.valueOf(geoData.latitude) + ",").
			append(String.valueOf(geoData.longitude)).toString();
		formatted = new StringBuilder(formatted + ",").
			append(String.valueOf(elevation)).toString();
		formatted = new StringBuilder(formatted + ",").
			append(geoData.olsonTz).toString();
		formatted = new StringBuilder(formatted + ",").
			append(geoData.tzOffset).toString();

		return formatted;
	}

	/**
	 * Scalar parameters go through StringUtils.appendParameter with ' ' as the separator, and list
	 * parameters are appended with an explicit trailing space. Reordering these blocks changes the
	 * order of the parameters.
	 */
	public final String buildQueryString()
	{
		String queryString = "";

		// service-group and service-name
		if (this.serviceGroup != 0)
		{
			String serviceGroup = null;

			// Ordinals outside 0 to 4 leave serviceGroup null, and the second switch then also
			// leaves queryParameter null.
			switch (FlagCodec.ordinal(this.serviceGroup))
			{
				case 0:
					serviceGroup = "lanvomex";
					break;

				case 1:
					serviceGroup = "muhurta";
					break;

				case 2:
					serviceGroup = "events";
					break;

				case 3:
					serviceGroup = "planetary";
					break;

				case 4:
					serviceGroup = "jyotisha";
					break;
			}

			queryString =
				StringUtils.appendParameter("service-group", serviceGroup, new StringBuilder(), ' ');

			String queryParameter = null;

			// The service name comes from a different field per group: serviceName, lanvomexType,
			// eventsType, planetaryType or dorrotecType.
			switch (FlagCodec.ordinal(this.serviceGroup))
			{
				case 0:
				{
					// Ordinal 0 and anything above 14 leave the name null, and ordinals 8 and 9
					// both give month-panchangam.
					switch (FlagCodec.ordinal(this.serviceName))
					{
						case 1:
							queryParameter = "sunrise";
							break;

						case 2:
							queryParameter = "sunset";
							break;

						case 3:
							queryParameter = "moonrise";
							break;

						case 4:
							queryParameter = "moonset";
							break;

						case 5:
							queryParameter = "moonsign";
							break;

						case 6:
							queryParameter = "nakshatra";
							break;

						case 7:
							queryParameter = "muhurta-triplet";
							break;

						case 8:
						case 9:
							queryParameter = "month-panchangam";
							break;

						case 10:
							queryParameter = "dainika-panchangam";
							break;

						case 11:
							queryParameter = "gregorian-date";
							break;

						case 12:
							queryParameter = "regional-date";
							break;

						case 13:
							queryParameter = "regional-birthday";
							break;

						case 14:
							queryParameter = "vinchudo";
							break;
					}
				}
				break;

				case 1:
				{
					// This group reads the enum's own ordinal, so a null lanvomexType throws here.
					switch (this.lanvomexType.ordinal())
					{
						// Ordinal 0 and values past 10 leave the name null.
						case 1:
							queryParameter = "choghadiya";
							break;

						case 2:
							queryParameter = "hora";
							break;

						case 3:
							queryParameter = "do-ghati";
							break;

						case 4:
							queryParameter = "gowri-panchangam";
							break;

						case 5:
							queryParameter = "panchaka-rahita";
							break;

						case 6:
							queryParameter = "panjika-yoga";
							break;

						case 7:
							queryParameter = "lagna-table";
							break;

						case 8:
							queryParameter = "udaya-lagna-begin-moment";
							break;

						case 9:
							queryParameter = "jain-pachkhan";
							break;

						case 10:
							queryParameter = "pancha-pakshi";
							break;
					}
				}
				break;

				case 2:
				{
					// Ordinals 0 to 9 map one to one; any other ordinal leaves the name null.
					switch (FlagCodec.ordinal(this.eventsType))
					{
						case 0:
							queryParameter = "yearly-events";
							break;

						case 1:
							queryParameter = "yearly-events-collection";
							break;

						case 2:
							queryParameter = "monthly-events";
							break;

						case 3:
							queryParameter = "monthly-events-collection";
							break;

						case 4:
							queryParameter = "padded-monthly-events";
							break;

						case 5:
							queryParameter = "daily-events";
							break;

						case 6:
							queryParameter = "daily-events-collection";
							break;

						case 7:
							queryParameter = "upcoming-events";
							break;

						case 8:
							queryParameter = "event-details";
							break;

						case 9:
							queryParameter = "group-events";
							break;
					}
				}
				break;

				case 3:
				{
					// Ordinals 0 to 23 each have a name, and anything else leaves it null.
					switch (FlagCodec.ordinal(this.planetaryType))
					{
						case 0:
							queryParameter = "planetary-positions";
							break;

						case 1:
							queryParameter = "planetary-combustion-status";
							break;

						case 2:
							queryParameter = "planetary-stations";
							break;

						case 3:
							queryParameter = "planetary-transits";
							break;

						case 4:
							queryParameter = "moon-combustion";
							break;

						case 5:
							queryParameter = "mercury-combustion";
							break;

						case 6:
							queryParameter = "venus-combustion";
							break;

						case 7:
							queryParameter = "mars-combustion";
							break;

						case 8:
							queryParameter = "jupiter-combustion";
							break;

						case 9:
							queryParameter = "saturn-combustion";
							break;

						case 10:
							queryParameter = "angular-separation";
							break;

						case 11:
							queryParameter = "mercury-stations";
							break;

						case 12:
							queryParameter = "venus-stations";
							break;

						case 13:
							queryParameter = "mars-stations";
							break;

						case 14:
							queryParameter = "jupiter-stations";
							break;

						case 15:
							queryParameter = "saturn-stations";
							break;

						case 16:
							queryParameter = "moon-transits";
							break;

						case 17:
							queryParameter = "sun-transits";
							break;

						case 18:
							queryParameter = "mercury-transits";
							break;

						case 19:
							queryParameter = "venus-transits";
							break;

						case 20:
							queryParameter = "mars-transits";
							break;

						case 21:
							queryParameter = "jupiter-transits";
							break;

						case 22:
							queryParameter = "saturn-transits";
							break;

						case 23:
							queryParameter = "rahu-transits";
							break;
					}
				}
				break;

				case 4:
				{
					// Only ordinals 0 to 5 give a name.
					switch (FlagCodec.ordinal(this.dorrotecType))
					{
						case 0:
							queryParameter = "ashtakuta-milan";
							break;

						case 1:
							queryParameter = "purotham";
							break;

						case 2:
							queryParameter = "vimshottari-dasha";
							break;

						case 3:
							queryParameter = "ashttotari-dasha";
							break;

						case 4:
							queryParameter = "jogini-dasha";
							break;

						case 5:
							queryParameter = "dorrotec-analysis";
							break;
					}
				}
				break;
			}

			// This is appended even when the chosen field gave no name, in which case null is
			// passed to appendParameter.
			queryString =
				StringUtils.appendParameter("service-name", queryParameter, new StringBuilder(queryString), ' ');
		}

		// event-name
		if (this.eventId != null)
		{
			String eventName = null;

			// FestivalEvents.events is checked first; only ids missing there are looked up in
			// FestivalCalendar.festivals, and that entry is cast to CalendarEvent.
			if (FestivalEvents.events.containsKey(this.eventId))
				eventName = FestivalEvents.events.get(this.eventId).type;
			else
				eventName = ((CalendarEvent) FestivalCalendar.festivals.get(this.eventId)).type;

			queryString =
				StringUtils.appendParameter("event-name", eventName, new StringBuilder(queryString), ' ');
		}

		// sunrise-snapshot
		if (this.sunriseSnapshot != 0)
		{
			// Only ordinals 1 and 3 change the default, so every other ordinal, including 2, sends
			// middle-limb.
			String sunriseSnapshot = "middle-limb";

			switch (FlagCodec.ordinal(this.sunriseSnapshot))
			{
				case 1:
					sunriseSnapshot = "edges";
					break;

				case 3:
					sunriseSnapshot = "edges-zero-refraction";
					break;
			}

			queryString =
				StringUtils.appendParameter("sunrise-snapshot", sunriseSnapshot, new StringBuilder(queryString), ' ');
		}

		// geo-data, datetime, da-ayanamsha and date-type
		if (this.primaryLocation != null)
		{
			// geo-data
			Vector geoData = new Vector();

			// The primary location comes first and the secondary second, the same order the point
			// datetime and ayanamsha lists use.
			geoData.add(this.formatLocation(this.primaryLocation));

			if (this.secondaryLocation != null)
				geoData.add(this.formatLocation(this.secondaryLocation));

			String geoDataKey;
			// calcMode 2 renames this key to birth-geo-data, and in the point case it also renames
			// the datetime key.
			if (2 == this.primaryLocation.calcMode)
				geoDataKey = "birth-geo-data";
			else
				geoDataKey = "geo-data";

			// formatList output does not go through appendParameter, so the separating space is
			// added here.
			queryString = new StringBuilder(queryString).append(formatList(geoDataKey, geoData)).
				append(' ').toString();

			// input-datetime | birth-datetime
			Vector dateTime = new Vector();

			String dateTimeKey = "input-datetime";

			// kUndefined is the constructor default, so a query with no dasha level sends the
			// locations' own datetimes.
			if ((DashaLevel.kMahaDasha == this.dashaDivision) ||
				(DashaLevel.kUndefined == this.dashaDivision))
			{
				dateTime.add(formatDateTime(this.primaryLocation.dateTime));

				if (this.secondaryLocation != null)
					dateTime.add(formatDateTime(this.secondaryLocation.dateTime));

				if (2 == this.primaryLocation.calcMode)
					dateTimeKey = "birth-datetime";
			}
			else
			{
				// Other levels send a period instead: the first two entries of the chart stored
				// for the mapped level become from and to, so that chart must exist with at least
				// two DateTimeValue entries. The secondary location is not used here, and the key
				// stays input-datetime even for calcMode 2.
				DashaLevel divisionLevel = AlarmScheduler.chartLevel(this.dashaDivision);

				ChartHolder dashaChart = this.primaryLocation.entries.get(divisionLevel);

				ArrayList dates = dashaChart.entries;

				String from = formatDateTime((DateTimeValue) dates.get(0));
				String to = formatDateTime((DateTimeValue) dates.get(1));

				dateTime.add(from);
				dateTime.add(to);
			}

			queryString = new StringBuilder(queryString).append(formatList(dateTimeKey, dateTime)).
				append(' ').toString();

			// da-ayanamsha
			Vector ayanamsha = new Vector();

			// Each location sends its ayanamsha label_, primary first.
			ayanamsha.add(this.primaryLocation.ayanamsha.label_);

			if (this.secondaryLocation != null)
				ayanamsha.add(this.secondaryLocation.ayanamsha.label_);

			queryString = new StringBuilder(queryString).append(formatList("da-ayanamsha", ayanamsha)).
				append(' ').toString();

			// date-type
			String dateType = "gregorian";

			// This decodes calendarType through FlagCodec.ordinal, whereas formatDateTime tests
			// the raw value against 3; unlisted ordinals send gregorian.
			switch (FlagCodec.ordinal(this.primaryLocation.dateTime.calendarType))
			{
				case 3:
					dateType = "solar";
					break;

				case 2:
					dateType = "lunar";
					break;
			}

			queryString = StringUtils.appendParameter("date-type", dateType, new StringBuilder(queryString), ' ');
		}

		// da-clock, time-format, da-school, et al.
		if (this.daClock != 0)
		{
			String daClock = "modern";

			// Only ordinal 2 gives vedic; every other non-zero value sends modern.
			switch (FlagCodec.ordinal(this.daClock))
			{
				case 2:
					daClock = "vedic";
					break;
			}

			queryString =
				StringUtils.appendParameter("da-clock", daClock, new StringBuilder(queryString), ' ');
		}

		if (this.timeFormat != 0)
		{
			String timeFormat = "hhmm-rounded";

			// Ordinal 3 and anything past 10 fall back to hhmm-rounded.
			switch (FlagCodec.ordinal(this.timeFormat))
			{
				case 1:
					timeFormat = "hhmm";
					break;

				case 4:
					timeFormat = "hhmm-ampm";
					break;

				case 5:
					timeFormat = "hhmmss-ampm";
					break;

				case 6:
					timeFormat = "hhmm-rounded-ampm";
					break;

				case 7:
					timeFormat = "hhmm-plus";
					break;

				case 8:
					timeFormat = "hhmmss-plus";
					break;

				case 9:
					timeFormat = "hhmm-plus-rounded";
					break;

				case 0:
					timeFormat = "raw-moments-uni";
					break;

				case 10:
					timeFormat = "ddmmyyyy-hhmmss-uni";
					break;

				case 2:
					timeFormat = "hhmmss";
					break;
			}

			queryString =
				StringUtils.appendParameter("time-format", timeFormat, new StringBuilder(queryString), ' ');
		}

		if (this.daSchool != 0)
		{
			String daSchool = "amanta";

			// Only ordinal 1 gives purnimanta; every other non-zero value sends amanta.
			switch (FlagCodec.ordinal(this.daSchool))
			{
				case 1:
					daSchool = "purnimanta";
					break;
			}

			queryString =
				StringUtils.appendParameter("da-school", daSchool, new StringBuilder(queryString), ' ');
		}

		// This is compared with kUndefined, not null, so kMahaDasha is sent as maha-dasha here
		// while still using point datetimes above.
		if (DashaLevel.kUndefined != this.dashaDivision)
		{
			String dorrotecDashaDivision = null;

			// Ordinals other than 1 to 5 leave the value null.
			switch (this.dashaDivision.ordinal())
			{
				case 1:
					dorrotecDashaDivision = "maha-dasha";
					break;

				case 2:
					dorrotecDashaDivision = "antara-dasha";
					break;

				case 3:
					dorrotecDashaDivision = "pratyantara-dasha";
					break;

				case 4:
					dorrotecDashaDivision = "sukshma-dasha";
					break;

				case 5:
					dorrotecDashaDivision = "prana-dasha";
					break;
			}

			queryString =
				StringUtils.appendParameter(
					"dorrotec-dasha-division",
					dorrotecDashaDivision,
					new StringBuilder(queryString),
					' ');
		}

		if (this.dorrotecPart != null)
		{
			String dorrotecPart = null;

			// Ordinal 0 and unlisted ordinals yield a null dorrotec-part.
			switch (this.dorrotecPart.ordinal())
			{
				case 7:
					dorrotecPart = "division";
					break;

				case 1:
					dorrotecPart = "shada-bala";
					break;

				case 2:
					dorrotecPart = "bhava-bala";
					break;

				case 3:
					dorrotecPart = "shada-with-bhava-bala";
					break;

				case 4:
					dorrotecPart = "ashtaka-varga";
					break;

				case 5:
					dorrotecPart = "prominent-yoga";
					break;

				case 6:
					dorrotecPart = "panchangam";
					break;

				case 8:
					dorrotecPart = "dorrotec-reading";
					break;
			}

			queryString =
				StringUtils.appendParameter("dorrotec-part", dorrotecPart, new StringBuilder(queryString), ' ');
		}

		// dorrotec-heart, graha-name, dorrotec-division, et al.
		if (this.dorrotecHeart != 0)
		{
			// dorrotecHeart only gates this parameter. The value sent is primaryLocation.heartData,
			// so primaryLocation must be non-null.
			queryString = StringUtils.appendParameter(
				"dorrotec-heart",
				this.primaryLocation.heartData,
				new StringBuilder(queryString),
				' ');
		}

		if (this.graha != null)
		{
			// grahaKeyNames supplies the key for this single graha, and a non-empty grahas list
			// below adds a second graha-name parameter.
			queryString = StringUtils.appendParameter(
				"graha-name",
				Graha.grahaKeyNames.get(this.graha),
				new StringBuilder(queryString),
				' ');
		}

		// Null and empty lists are both skipped, so formatList never gets an empty vector here.
		if ((this.grahas != null) && !this.grahas.isEmpty())
		{
			Vector grahas = new Vector();

			Iterator graphIter = this.grahas.iterator();
			while (graphIter.hasNext())
			{
				Graha graha = (Graha) graphIter.next();
				grahas.add(Graha.grahaKeyNames.get(graha));
			}

			queryString = new StringBuilder(queryString).append(formatList("graha-name", grahas)).
				append(' ').toString();
		}

		// dorrotecDivision and divisions are independent. If both are set, two dorrotec-division
		// parameters are emitted.
		if (this.dorrotecDivision != null)
		{
			queryString = StringUtils.appendParameter(
				"dorrotec-division",
				Division.keys.get(this.dorrotecDivision),
				new StringBuilder(queryString),
				' ');
		}

		if ((this.divisions != null) && !this.divisions.isEmpty())
		{
			Vector divisions = new Vector();

			Iterator divisionIter = this.divisions.iterator();
			while (divisionIter.hasNext())
			{
				Division division = (Division) divisionIter.next();
				// Each division is mapped through Division.keys in list order.
				divisions.add(Division.keys.get(division));
			}

			queryString = new StringBuilder(queryString).append(formatList("dorrotec-division", divisions)).
				append(' ').toString();
		}

		// pakshi-name, da-arithmetic, calendar, et al.
		if (this.pakshiType != 0)
		{
			String pakshiName = "";

			// Unlisted ordinals, including 0, send an empty string rather than null.
			switch (FlagCodec.ordinal(this.pakshiType))
			{
				case 5:
					pakshiName = "vulture";
					break;

				case 4:
					pakshiName = "peacock";
					break;

				case 2:
					pakshiName = "crow";
					break;

				case 3:
					pakshiName = "owl";
					break;

				case 1:
					pakshiName = "cock";
					break;
			}

			queryString =
				StringUtils.appendParameter("pakshi-name", pakshiName, new StringBuilder(queryString), ' ');
		}

		if (this.arithmeticType != 0)
		{
			String arithmeticType = "modern";

			// Ordinals 1 to 3 pick a named method; all others send modern.
			switch (FlagCodec.ordinal(this.arithmeticType))
			{
				case 1:
					arithmeticType = "surya-siddhanta";
					break;

				case 2:
					arithmeticType = "solar-vsop87";
					break;

				case 3:
					arithmeticType = "avoid-solar-vsop87";
					break;
			}

			queryString =
				StringUtils.appendParameter(
					"da-arithmetic",
					arithmeticType,
					new StringBuilder(queryString),
					' ');
		}

		if (this.calendar != null)
		{
			String calendar = null;

			// Cases are listed out of order, but each ordinal from 1 to 15 has one name, while
			// ordinal 0 and anything above 15 leave calendar null.
			switch (this.calendar.ordinal())
			{
				case 1:
					calendar = "hindu";
					break;

				case 2:
					calendar = "indian";
					break;

				case 3:
					calendar = "telugu";
					break;

				case 4:
					calendar = "gujarati";
					break;

				case 5:
					calendar = "kannada";
					break;

				case 10:
					calendar = "bengali";
					break;

				case 6:
					calendar = "marathi";
					break;

				case 8:
					calendar = "tamil";
					break;

				case 15:
					calendar = "assamese";
					break;

				case 7:
					calendar = "jain";
					break;

				case 14:
					calendar = "islamic";
					break;

				case 9:
					calendar = "malayalam";
					break;

				case 11:
					calendar = "oriya";
					break;

				case 12:
					calendar = "nepali";
					break;

				case 13:
					calendar = "iskcon";
					break;
			}

			queryString = StringUtils.appendParameter("calendar", calendar, new StringBuilder(queryString), ' ');
		}

		// upavasa-calendar
		if (this.upavasaCalendar != null)
		{
			String upavasaCalendar = null;

			// This switches on the constant itself. kISKCONEkadashi sends the same ekadashi value
			// as kEkadashi, and kUndefined or kUpavasaCalendarEnds send null.
			switch (this.upavasaCalendar)
			{
			case kEkadashi:
				upavasaCalendar = "ekadashi";
				break;

			case kPradosha:
				upavasaCalendar = "pradosha";
				break;

			case kSankashti:
				upavasaCalendar = "sankashti";
				break;

			case kVinayaka:
				upavasaCalendar = "vinayaka";
				break;

			case kSankranti:
				upavasaCalendar = "sankranti";
				break;

			case kKalashtami:
				upavasaCalendar = "kalashtami";
				break;

			case kDurgashtami:
				upavasaCalendar = "durgashtami";
				break;

			case kShivaratri:
				upavasaCalendar = "shivaratri";
				break;

			case kSatyanarayana:
				upavasaCalendar = "satyanarayana";
				break;

			case kPurnimaUpavasa:
				upavasaCalendar = "purnima-upavasa";
				break;

			case kDarshaAmavasya:
				upavasaCalendar = "darsha-amavasya";
				break;

			case kPurnima:
				upavasaCalendar = "purnima";
				break;

			case kAmavasya:
				upavasaCalendar = "amavasya";
				break;

			case kRohini:
				upavasaCalendar = "rohini";
				break;

			case kKarthikai:
				upavasaCalendar = "karthikai";
				break;

			case kSkandaShashthi:
				upavasaCalendar = "skanda-shashthi";
				break;

			case kChandraDarshana:
				upavasaCalendar = "chandra-darshana";
				break;

			case kPitruPaksha:
				upavasaCalendar = "pitru-paksha";
				break;

			case kDashavatara:
				upavasaCalendar = "dashavatara";
				break;

			case kMahavidya:
				upavasaCalendar = "mahavidya";
				break;

			case kShravanaSomawara:
				upavasaCalendar = "shravana-somawara";
				break;

			case kShravanaMangalaGauri:
				upavasaCalendar = "shravana-mangala-gauri";
				break;

			case kISKCONEkadashi:
				upavasaCalendar = "ekadashi";
				break;

			case kKrishnaJanmashtami:
				upavasaCalendar = "janmashtami";
				break;
			}

			queryString =
				StringUtils.appendParameter("upavasa-calendar", upavasaCalendar, new StringBuilder(queryString), ' ');
		}

		// group-calendar
		if (this.groupCalendar != null)
		{
			String groupCalendar = null;

			// kUndefined and kGroupCalendarEnds have no case and send null.
			switch (this.groupCalendar)
			{
			case kChaitraNavratri:
				groupCalendar = "chaitra-navratri";
				break;

			case kAshadhaNavratri:
				groupCalendar = "ashadha-navratri";
				break;

			case kAshwinaNavratri:
				groupCalendar = "ashwina-navratri";
				break;

			case kMaghaNavratri:
				groupCalendar = "magha-navratri";
				break;

			case kDasara:
				groupCalendar = "dasara";
				break;

			case kDeepavali:
				groupCalendar = "deepavali";
				break;

			case kDurgaPuja:
				groupCalendar = "durga-puja";
				break;

			case kSaraswatiPuja:
				groupCalendar = "saraswati-puja";
				break;

			case kChhathPuja:
				groupCalendar = "chhath-puja";
				break;

			case kMakaraSankranti:
				groupCalendar = "makara-sankranti";
				break;

			// kPitruPaksha is sent as shraddha, not under its own name.
			case kPitruPaksha:
				groupCalendar = "shraddha";
				break;

			case kOnam:
				groupCalendar = "onam";
				break;
			}

			queryString =
				StringUtils.appendParameter("group-calendar", groupCalendar, new StringBuilder(queryString), ' ');
		}

		// lanvomex-dataset
		if (this.datasetType != 0)
		{
			String datasetValue = null;

			// Ordinals 1 to 7 give a dataset name; ordinal 0 and anything above 7 send null.
			switch (FlagCodec.ordinal(this.datasetType))
			{
				case 1:
					datasetValue = "panchaka-rahita";
					break;

				case 2:
					datasetValue = "snapshot";
					break;

				case 3:
					datasetValue = "grid";
					break;

				case 4:
					datasetValue = "xiaomi";
					break;

				case 5:
					datasetValue = "dailyhunt";
					break;

				case 6:
					datasetValue = "microsoft";
					break;

				case 7:
					datasetValue = "iskcon";
					break;
			}

			queryString = StringUtils.appendParameter("lanvomex-dataset", datasetValue, new StringBuilder(queryString), ' ');
		}

		// personalized events
		if (this.personalizedEvents != null)
		{
			String eventType = "";

			// Elements become text through String.valueOf, so a list of 3 and 7 gives 3,7.
			int count = this.personalizedEvents.size();
			for (int i = 0; i < count; ++i)
			{
				eventType =
					new StringBuilder(eventType).append(String.valueOf(this.personalizedEvents.get(i))).toString();
				if (i != (count - 1)) eventType += ",";
			}

			queryString =
				StringUtils.appendParameter("personalized-events", eventType, new StringBuilder(queryString), ' ');
		}

		// input-bitmap
		queryString = new StringBuilder(queryString).
			append(formatParameter("input-bitmap", String.valueOf(this.bitmapKey))).toString();

		// The string ends with the input-bitmap parameter and has no trailing separator, for
		// example input-bitmap=(0) for a fresh query.
		return queryString;
	}
}
