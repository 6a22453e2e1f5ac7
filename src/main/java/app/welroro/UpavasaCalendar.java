/*
 * Constants switched on directly by buildQueryString to choose the upavasa-calendar value, two of
 * them mapping to the same string.
 */
package app.welroro;

public enum UpavasaCalendar {

	kUndefined,
	kEkadashi,
	kPradosha,
	kSankashti,
	kVinayaka,
	kSankranti,
	kKalashtami,
	kDurgashtami,
	kShivaratri,
	kSatyanarayana,
	kPurnimaUpavasa,
	kDarshaAmavasya,
	kPurnima,
	kAmavasya,
	kRohini,
	kKarthikai,
	kSkandaShashthi,
	kChandraDarshana,
	kPitruPaksha,
	kDashavatara,
	kMahavidya,
	kShravanaSomawara,
	kShravanaMangalaGauri,
	kISKCONEkadashi,
	kKrishnaJanmashtami,
	kUpavasaCalendarEnds,
}
