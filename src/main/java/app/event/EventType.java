/*
 * Lists event kinds, each with a text label, and converts between them and integer codes 1 to 5,
 * with kUndefined as 0.
 */
package app.event;

/**
 * Defines local event type.
 */
public enum EventType {
  kUndefined(""),
  kAnniversary("anniversary"),
  kBirthday("birthday"),
  kShraddha("shraddha"),
  kUpavasa("upavasa"),
  kUtsava("utsava");

  public final String label;

  EventType(String label) {
    this.label = label;
  }

  /**
   * Any code outside 1 to 5, including 0 and negatives, falls through to kUndefined.
   */
  public static EventType fromValue(int value) {
    EventType result = EventType.kUndefined;
    switch (value) {
      case 1:
        result = EventType.kAnniversary;
        break;
      case 2:
        result = EventType.kBirthday;
        break;
      case 3:
        result = EventType.kShraddha;
        break;
      case 4:
        result = EventType.kUpavasa;
        break;
      case 5:
        result = EventType.kUtsava;
        break;
      default:
        break;
    }
    return result;
  }

  public final int toValue() {
    // Switches on the label, not the ordinal; kUndefined's empty label matches no case and reaches
    // the return of 0.
    switch (this.label) {
      case "anniversary": return 1;
      case "birthday": return 2;
      case "shraddha": return 3;
      case "upavasa": return 4;
      case "utsava": return 5;
    }
    return 0;
  }
}
