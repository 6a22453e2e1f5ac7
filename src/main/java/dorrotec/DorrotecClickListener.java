package dorrotec;

import android.content.Intent;
import android.view.View;

import com.torbetra.core.views.geo.DpCitySearchActivity;

/**
 * One class serves several views. action picks the behaviour, and any value outside 0 to 3 (the
 * edit icon) asks to edit the dorrotec.
 */
public final class DorrotecClickListener implements View.OnClickListener {
  public final int             action;
  public final DorrotecPagerFragment fragment;

  public DorrotecClickListener(DorrotecPagerFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public final void onClick(View v) {
    switch(action) {
      case 0:  fragment.openDateTimePickerDialog(0); break;
      case 1:  fragment.openDateTimePickerDialog(1); break;
      case 2:  fragment.fabMenu.toggle(); break;
      case 3:
        Intent intent = new Intent(fragment.getActivity(), DpCitySearchActivity.class);
        // Tells the city search screen which fragment launched it. Its result comes back through
        // citySearchLauncher.
        intent.putExtra("kLaunchedActivityKey", "kFragmentDorrotec");
        fragment.citySearchLauncher.launch(intent);
        break;
      default: DorrotecPagerFragment.requestEdit(fragment);
    }
  }
}
