/*
 * Plain mutable holder for one event's fields; its boxed timestamp may be null.
 */
package app.eventlinks;

public final class EventRecord {
  public int code;
  public String name;
  public String dateKey;
  public String description;
  public Long timestamp;
}
