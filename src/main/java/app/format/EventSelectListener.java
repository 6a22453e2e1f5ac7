/*
 * Callback that receives the event type picked from the event popup menu.
 */
package app.format;

public interface EventSelectListener {
  void onEventSelect(int eventType);
}
