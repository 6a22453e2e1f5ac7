package drawertoggle;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torbetra.core.R;

/**
 * The toolbar's drawer toggle of the navigation-drawer activities, with the app's open and close
 * descriptions.
 */
public class ActionBarDrawerToggleCompat extends ActionBarDrawerToggle {

  public ActionBarDrawerToggleCompat(Activity activity, DrawerLayout drawerLayout,
                                     Toolbar toolbar) {
    super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open,
        R.string.navigation_drawer_close);
  }
}
