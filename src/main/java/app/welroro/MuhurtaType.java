package app.welroro;

/**
 * Enumeration of muhurta time representation types.
 */
public enum MuhurtaType {
    /**
     * These constants have no explicit codes, so reordering them changes their ordinal values.
     */
    kMuhurtaNone,
    kChoghadiya,
    kHora,
    kDoGhatiMuhurta,
    kDayGowriPanchangam,
    kPanchakaRahita,
    kPanjikaYoga,
    kLagnaTable,
    kUdayaLagnaBeginMoment,
    kJainPachchakkhana,
    kPanchaPakshi
}
