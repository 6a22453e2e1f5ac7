package dorrotec.match;

import android.view.View;

import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchListRecyclerViewAdapter;

/**
 * Handles one action of a dorrotec match card. The position is fixed when the listener is built, so
 * it must be rebuilt if the list shifts.
 */
public final class DorrotecMatchClickListener implements View.OnClickListener {
  public final int type;
  public final DpDorrotecMatchListRecyclerViewAdapter host;
  public final int position;

  public DorrotecMatchClickListener(DpDorrotecMatchListRecyclerViewAdapter aHost, int aPosition,
      int type) {
    this.type = type;
    this.host = aHost;
    this.position = aPosition;
  }

  @Override
  public final void onClick(View view) {
    // 0 is a card click and 1 is delete. Any other value is treated as edit.
    switch (this.type) {
      case 0:
        DpDorrotecMatchListRecyclerViewAdapter.onFensaRelCardClick(this.host,
            this.position, view);
        break;
      case 1:
        DpDorrotecMatchListRecyclerViewAdapter.onDeleteIconClick(this.host,
            this.position, view);
        break;
      default:
        DpDorrotecMatchListRecyclerViewAdapter.onEditIconClick(this.host,
            this.position, view);
        break;
    }
  }
}
