/*
 * Reacts to back-stack changes in a Dasha list activity by retitling whichever Vimshottari list
 * now fills the wrapper container with that list's level.
 */
package app.dasha;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.dasha.DpDashaListActivity;


public final class DashaActivityHolder implements FragmentManager.OnBackStackChangedListener {
  public final DpDashaListActivity activity;

  public DashaActivityHolder(DpDashaListActivity dpDashaListActivity) {
    this.activity = dpDashaListActivity;
  }

  /** The list now on top retitles the screen with its level. */
  @Override
  public void onBackStackChanged() {
    Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_wrapper_container);
    // A fragment without a view yet is skipped, so only a list with a live view updates its title.
    if (top instanceof VimshottariDashaFragment && null != top.getView()) {
      VimshottariDashaFragment list = (VimshottariDashaFragment) top;
      list.updateTitleBar(list.level);
    }
  }
}
