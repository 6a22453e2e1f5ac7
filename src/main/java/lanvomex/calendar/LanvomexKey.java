/*
 * Lists thirteen lanvomex keys, kKeyNone first and then twelve named ones, with ordinals following
 * declaration order.
 */
package lanvomex.calendar;

/**
 * Allowed values for lanvomex key
 */

public enum LanvomexKey
{
    kKeyNone,
    kKeyChoghadiya,
    kKeyHora,
    kKeyDainikaPanchangam,
    kKeyLagna,
    kKeyGowriPanchangam,
    kKeyChandrabalama,
    kKeyTarabalama,
    kKeyPanchakaRahita,
    kKeyDoGhatiMuhurta,
    kKeyPanjikaYoga,
    kKeyJainPachchakkhana,
    kKeyPanchaPakshi
}
