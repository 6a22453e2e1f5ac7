package app.welroro;

/**
 * The part of a dorrotec analysis a jyotisha query asks for, sent as dorrotec-part by ordinal.
 */
public enum DorrotecPart {
    kUndefined,
    kShadaBala,
    kBhavaBala,
    kShadaWithBhavaBala,
    kAshtakaVarga,
    kProminentYoga,
    kPanchangam,
    kDivision,
    kDorrotecReading
}
