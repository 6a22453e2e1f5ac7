/*
 * One click listener class serves several DpTimeFormatSelector views: the type given at
 * construction picks which static selector handler runs, and each handler gets the selector, the
 * activity and the clicked view.
 */
package ui.timeformat;

import android.app.Activity;
import android.view.View;

import com.torbetra.core.views.widgets.datetime.DpTimeFormatSelector;

public final class TimeFormatClickListener implements View.OnClickListener {
  public final int type;
  public final DpTimeFormatSelector selector;
  public final Activity activity;

  public TimeFormatClickListener(DpTimeFormatSelector selector, Activity activity, int type) {
    this.type = type;
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0:
        DpTimeFormatSelector.onPrimaryClick(selector, activity, view);
        break;
      case 1:
        DpTimeFormatSelector.onSecondaryClick(selector, activity, view);
        break;
      // Any type other than 0 or 1 falls through to the default handler.
      default:
        DpTimeFormatSelector.onDefaultClick(selector, activity, view);
        break;
    }
  }
}
