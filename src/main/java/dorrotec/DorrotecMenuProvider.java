/*
 * Builds the dorrotec fragment's toolbar menu by inflating three resources into one menu and
 * letting the fragment adjust the result. Only the dorrotec list item is handled, by switching the
 * parent activity to the list destination.
 */
package dorrotec;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.torbetra.core.R;

import app.constants.Destination;

import androidx.core.view.MenuProvider;

public final class DorrotecMenuProvider implements MenuProvider {
  public final DorrotecPagerFragment fragment;

  public DorrotecMenuProvider(DorrotecPagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.drik_lanvomex_date_options,    menu);
    menuInflater.inflate(R.menu.drik_lanvomex_dorrotec_options, menu);
    menuInflater.inflate(R.menu.drik_lanvomex_toolbar_option,  menu);

    // All three inflations finish before this call, so the fragment sees every item.
    fragment.handleLanvomexToolbarMenuItem(menu);
  }

  /**
   * Nothing changes at prepare time, and the menu stays as onCreateMenu built it.
   */
  @Override public void onPrepareMenu(Menu menu) { }

  @Override
  public boolean onMenuItemSelected(MenuItem menuItem) {
    // Handle item selection.
    int menuItemId = menuItem.getItemId();

    // Only the dorrotec list item is handled here. Returning false leaves other items to the rest
    // of the menu handling.
    if (R.id.action_dorrotec_list == menuItemId) {
      DorrotecPagerFragment.getParentActivity(fragment).buildActivityView(Destination.kDorrotecList);
      return true;
    }
    return false;
  }

  @Override public void onMenuClosed(Menu menu) { }
}
