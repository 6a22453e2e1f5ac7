package app.dasha;

import com.torbetra.core.dorrotec.views.dasha.DpDashaListActivity;

public final class DashaActivityHolder {
  public final DpDashaListActivity activity;

  /**
   * The activity is kept as given; the final field is set only here.
   */
  public DashaActivityHolder(DpDashaListActivity dpDashaListActivity) {
    this.activity = dpDashaListActivity;
  }
}
