/*
 * Holds one message_diary row: a topic with delivery and open counts and their timestamps, all
 * starting at zero.
 */
package daldemex;

public final class DiaryEntry {
  public long   topic;

  public int delivery_count;
  public Long delivery_timestamp;
  public int open_count;
  public Long open_timestamp;

  public DiaryEntry () {
    topic              = 0L;
    delivery_count     = 0;
    delivery_timestamp = 0L;
    open_count         = 0;
    open_timestamp     = 0L;
  }
}
