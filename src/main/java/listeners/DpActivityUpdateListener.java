package listeners;

import java.util.List;

/**
 * What an activity that shows pager fragments hears from outside them: device date or time
 * changes, and list-item database posts (element 0 is the post's action).
 */
public interface DpActivityUpdateListener {

  void handleDeviceDateTimeUpdateReceiver();

  void handleListItemsDatabaseUpdate(List<Object> data);
}
