/*
 * Gives each muhurta type a fixed integer code in value, separate from its ordinal. Apart from
 * kMuhurtaNone at 0, the codes run without gaps from 0x6C to 0x103 in declaration order. They are
 * grouped as 16 Choghadiya, 24 Hora, 30 DoGhati, 16 GowriPanchangam, 16 PanchakaRahita, 20
 * PanjikaYoga, 12 Lagna and 18 JainPachchakkhana entries. Within a group, the nth entry's code is
 * the group's first code plus n minus one.
 */
package lanvomex.muhurta;

/**
 * Allowed values for the muhurta type.
 */

public enum MuhurtaType
{
    /**
     * Ordinal and value are both 0 here, but they diverge from the next constant on.
     * kChoghadiyaFirst has ordinal 1 and value 0x6C, so the two must not be used interchangeably.
     */
    kMuhurtaNone (0),
    kChoghadiyaFirst (0x6C),
    kChoghadiyaSecond (0x6D),
    kChoghadiyaThird (0x6E),
    kChoghadiyaFourth (0x6F),
    kChoghadiyaFifth (0x70),
    kChoghadiyaSixth (0x71),
    kChoghadiyaSeventh (0x72),
    kChoghadiyaEighth (0x73),
    kChoghadiyaNinth (0x74),
    kChoghadiyaTenth (0x75),
    kChoghadiyaEleventh (0x76),
    kChoghadiyaTwelfth (0x77),
    kChoghadiyaThirteenth (0x78),
    kChoghadiyaFourteenth (0x79),
    kChoghadiyaFifteenth (0x7A),
    kChoghadiyaSixteenth (0x7B),
    /**
     * Hora codes start right after the last Choghadiya code, 0x7B; for example, kHoraTenth is 0x7C
     * plus 9, which is 0x85.
     */
    kHoraFirst (0x7C),
    kHoraSecond (0x7D),
    kHoraThird (0x7E),
    kHoraFourth (0x7F),
    kHoraFifth (0x80),
    kHoraSixth (0x81),
    kHoraSeventh (0x82),
    kHoraEighth (0x83),
    kHoraNinth (0x84),
    kHoraTenth (0x85),
    kHoraEleventh (0x86),
    kHoraTwelfth (0x87),
    kHoraThirteenth (0x88),
    kHoraFourteenth (0x89),
    kHoraFifteenth (0x8A),
    kHoraSixteenth (0x8B),
    kHoraSeventeenth (0x8C),
    kHoraEighteenth (0x8D),
    kHoraNineteenth (0x8E),
    kHoraTwentieth (0x8F),
    kHoraTwentyFirst (0x90),
    kHoraTwentySecond (0x91),
    kHoraTwentyThird (0x92),
    kHoraTwentyFourth (0x93),
    /**
     * DoGhati takes thirty consecutive codes, 0x94 through 0xB1.
     */
    kDoGhatiFirst (0x94),
    kDoGhatiSecond (0x95),
    kDoGhatiThird (0x96),
    kDoGhatiFourth (0x97),
    kDoGhatiFifth (0x98),
    kDoGhatiSixth (0x99),
    kDoGhatiSeventh (0x9A),
    kDoGhatiEighth (0x9B),
    kDoGhatiNinth (0x9C),
    kDoGhatiTenth (0x9D),
    kDoGhatiEleventh (0x9E),
    kDoGhatiTwelfth (0x9F),
    kDoGhatiThirteenth (0xA0),
    kDoGhatiFourteenth (0xA1),
    kDoGhatiFifteenth (0xA2),
    kDoGhatiSixteenth (0xA3),
    kDoGhatiSeventeenth (0xA4),
    kDoGhatiEighteenth (0xA5),
    kDoGhatiNineteenth (0xA6),
    kDoGhatiTwentieth (0xA7),
    kDoGhatiTwentyFirst (0xA8),
    kDoGhatiTwentySecond (0xA9),
    kDoGhatiTwentyThird (0xAA),
    kDoGhatiTwentyFourth (0xAB),
    kDoGhatiTwentyFifth (0xAC),
    kDoGhatiTwentySixth (0xAD),
    kDoGhatiTwentySeventh (0xAE),
    kDoGhatiTwentyEighth (0xAF),
    kDoGhatiTwentyNinth (0xB0),
    kDoGhatiThirtieth (0xB1),
    /**
     * The GowriPanchangam and PanchakaRahita groups each take sixteen codes: 0xB2 to 0xC1 and 0xC2
     * to 0xD1.
     */
    kGowriPanchangamFirst (0xB2),
    kGowriPanchangamSecond (0xB3),
    kGowriPanchangamThird (0xB4),
    kGowriPanchangamFourth (0xB5),
    kGowriPanchangamFifth (0xB6),
    kGowriPanchangamSixth (0xB7),
    kGowriPanchangamSeventh (0xB8),
    kGowriPanchangamEighth (0xB9),
    kGowriPanchangamNinth (0xBA),
    kGowriPanchangamTenth (0xBB),
    kGowriPanchangamEleventh (0xBC),
    kGowriPanchangamTwelfth (0xBD),
    kGowriPanchangamThirteenth (0xBE),
    kGowriPanchangamFourteenth (0xBF),
    kGowriPanchangamFifteenth (0xC0),
    kGowriPanchangamSixteenth (0xC1),
    kPanchakaRahitaFirst (0xC2),
    kPanchakaRahitaSecond (0xC3),
    kPanchakaRahitaThird (0xC4),
    kPanchakaRahitaFourth (0xC5),
    kPanchakaRahitaFifth (0xC6),
    kPanchakaRahitaSixth (0xC7),
    kPanchakaRahitaSeventh (0xC8),
    kPanchakaRahitaEighth (0xC9),
    kPanchakaRahitaNinth (0xCA),
    kPanchakaRahitaTenth (0xCB),
    kPanchakaRahitaEleventh (0xCC),
    kPanchakaRahitaTwelfth (0xCD),
    kPanchakaRahitaThirteenth (0xCE),
    kPanchakaRahitaFourteenth (0xCF),
    kPanchakaRahitaFifteenth (0xD0),
    kPanchakaRahitaSixteenth (0xD1),
    /**
     * PanjikaYoga takes twenty codes, 0xD2 to 0xE5, followed by twelve Lagna codes from 0xE6 to
     * 0xF1.
     */
    kPanjikaYogaFirst (0xD2),
    kPanjikaYogaSecond (0xD3),
    kPanjikaYogaThird (0xD4),
    kPanjikaYogaFourth (0xD5),
    kPanjikaYogaFifth (0xD6),
    kPanjikaYogaSixth (0xD7),
    kPanjikaYogaSeventh (0xD8),
    kPanjikaYogaEighth (0xD9),
    kPanjikaYogaNinth (0xDA),
    kPanjikaYogaTenth (0xDB),
    kPanjikaYogaEleventh (0xDC),
    kPanjikaYogaTwelfth (0xDD),
    kPanjikaYogaThirteenth (0xDE),
    kPanjikaYogaFourteenth (0xDF),
    kPanjikaYogaFifteenth (0xE0),
    kPanjikaYogaSixteenth (0xE1),
    kPanjikaYogaSeventeenth (0xE2),
    kPanjikaYogaEighteenth (0xE3),
    kPanjikaYogaNineteenth (0xE4),
    kPanjikaYogaTwentieth (0xE5),
    kLagnaFirst (0xE6),
    kLagnaSecond (0xE7),
    kLagnaThird (0xE8),
    kLagnaFourth (0xE9),
    kLagnaFifth (0xEA),
    kLagnaSixth (0xEB),
    kLagnaSeventh (0xEC),
    kLagnaEighth (0xED),
    kLagnaNinth (0xEE),
    kLagnaTenth (0xEF),
    kLagnaEleventh (0xF0),
    kLagnaTwelfth (0xF1),
    /**
     * From kJainPachchakkhanaFifteenth on, the codes exceed 0xFF and no longer fit in one unsigned
     * byte; value is an int, which holds them.
     */
    kJainPachchakkhanaFirst (0xF2),
    kJainPachchakkhanaSecond (0xF3),
    kJainPachchakkhanaThird (0xF4),
    kJainPachchakkhanaFourth (0xF5),
    kJainPachchakkhanaFifth (0xF6),
    kJainPachchakkhanaSixth (0xF7),
    kJainPachchakkhanaSeventh (0xF8),
    kJainPachchakkhanaEighth (0xF9),
    kJainPachchakkhanaNinth (0xFA),
    kJainPachchakkhanaTenth (0xFB),
    kJainPachchakkhanaEleventh (0xFC),
    kJainPachchakkhanaTwelfth (0xFD),
    kJainPachchakkhanaThirteenth (0xFE),
    kJainPachchakkhanaFourteenth (0xFF),
    kJainPachchakkhanaFifteenth (0x100),
    kJainPachchakkhanaSixteenth (0x101),
    kJainPachchakkhanaSeventeenth (0x102),
    kJainPachchakkhanaEighteenth (0x103);

    /**
     * Set once by the constructor and independent of declaration position, so reordering constants
     * changes their ordinals but not their codes.
     */
    public final int value;

    MuhurtaType(int value)
    {
        this.value = value;
    }
}
