package app.event;

/**
 * Enumeration representing planner offset mode.
 */
public enum OffsetMode {
  kOffsetZero(0),
  kOffsetOneDay(1),
  kOffsetTwoDays(2);

  /**
   * Each stored value matches its name: zero, one, two.
   */
  public final int value;

  OffsetMode(int value) {
    this.value = value;
  }
}
