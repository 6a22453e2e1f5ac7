/*
 * Every action takes the same path on a long press: it resets the fragment to the current date and
 * time and shows a short toast saying so. Returning true consumes the press, so no click follows.
 */
package dorrotec;

import android.view.View;
import android.widget.Toast;

import com.torbetra.core.R;

public final class DorrotecLongClickListener implements View.OnLongClickListener {
  public final int             action;
  public final DorrotecPagerFragment fragment;

  public DorrotecLongClickListener(DorrotecPagerFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public final boolean onLongClick(View v) {
    switch(action) {
      case 0:
      case 1:
      default:
        fragment.setCurrentDateTime();

        String currentDateTimeGotoMessage =
          fragment.getString(R.string.goto_current_datetime_info_string);

        Toast.makeText(fragment.getContext(), currentDateTimeGotoMessage, Toast.LENGTH_SHORT).show();
    }

    return true; // Indicating event was handled.
  }
}
