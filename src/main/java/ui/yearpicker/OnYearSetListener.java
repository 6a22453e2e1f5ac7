/*
 * Callback that receives the year picked in the year dialog, along with the clicked view.
 */
package ui.yearpicker;

import android.view.View;

public interface OnYearSetListener {
    void onYearSet(View view, int i);
}
