/*
 * Routes popup menu clicks to one of three handlers, chosen by the type given at construction.
 * Type 0 turns an event menu item into an event-type number for the host's select listener. Type 1
 * passes the item to DpActivity's action bar handling. Any other type sends it to a lyrics
 * reader's language selection.
 */
package app.format;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.lyrics.DpLyricsReaderActivity;

import shared.EventMenuHost;

public final class EventMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final int type;
  /**
   * Its runtime class must match type: an EventMenuHost for 0, a DpActivity for 1, and a
   * DpLyricsReaderActivity otherwise, or the cast in onMenuItemClick throws ClassCastException.
   */
  public final Object target;

  public EventMenuListener(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    switch (this.type) {
      case 0:
        {
          EventMenuHost host = (EventMenuHost) this.target;
          int itemId = menuItem.getItemId();
          // Anniversary and unknown items map to 0
          int eventType = 0;
          if (R.id.item_event_anniversary != itemId) {
            if (R.id.item_event_birthday == itemId) {
              eventType = 1;
            } else if (R.id.item_event_shraddha == itemId) {
              eventType = 2;
            } else if (R.id.item_event_upavasa == itemId) {
              eventType = 3;
            } else if (R.id.item_event_utsava == itemId) {
              eventType = 4;
            }
          }
          ((EventSelectListener) host.selectListener).onEventSelect(eventType);
          // Reports the click as handled for every item id, including unknown ones.
          return true;
        }
      case 1:
        return DpActivity.forwardActionBarMenuItemClick((DpActivity) this.target, menuItem);
      default:
        return ((DpLyricsReaderActivity) this.target).selectLanguage(menuItem);
    }
  }
}
