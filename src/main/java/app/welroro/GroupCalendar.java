/*
 * Constants switched on directly by buildQueryString to choose the group-calendar value.
 */
package app.welroro;

public enum GroupCalendar {

	kUndefined,
	kChaitraNavratri,
	kAshadhaNavratri,
	kAshwinaNavratri,
	kMaghaNavratri,
	kDasara,
	kDeepavali,
	kDurgaPuja,
	kSaraswatiPuja,
	kChhathPuja,
	kMakaraSankranti,
	kPitruPaksha,
	kOnam,
	kGroupCalendarEnds,
}
