package dorrotec;

import app.astro.DorrotecData;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.support.CompatUtils2;

import result.LaunchResult;
import result.LaunchResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two roles for the pager fragment: it observes tagged messages and receives activity
 * results.
 */
public final class DorrotecResultHandler implements Observer, LaunchResultCallback {
  public final DorrotecPagerFragment fragment;

  public DorrotecResultHandler(DorrotecPagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object o) {
    // The message is a list whose first element is a String tag. Only "dorrotec-full-refresh"
    // reloads, other tags are ignored, and an empty list throws here.
    List msgIn = (List) o;
    if (((String) msgIn.get(0)).equals("dorrotec-full-refresh")) {
      fragment.reloadDorrotec();
    }
  }

  @Override
  public final void onActivityResult(Object o) {
    LaunchResult result = (LaunchResult) o;
    // -1 is Activity.RESULT_OK.
    if (-1 == result.resultCode) {
      Intent intent = result.data;
      if (intent != null) {
        // A result without a request code reads as -1, matches no branch and is dropped.
        int requestCode = intent.getIntExtra("kRequestCode", -1);
        if (7 == requestCode) {
          ArrayList<String> cityGeoData = intent.getStringArrayListExtra("kCityGeoDataArrayKey");
          fragment.dorrotecState.data.geoLocation.setGeoData(cityGeoData);
          fragment.updateGeoViews();

          // After a location change the id is reset to -1 and the place name cleared before the
          // name and buttons are redrawn.
          DorrotecData data = fragment.dorrotecState.data;
          data.id = -1L;
          data.setPlaceName(null);

          fragment.updateNameAndButtons();
          fragment.notifyDorrotecChanged("dorrotec-geo-data-changed", true);
        } else if (2 == requestCode) {
          DorrotecData dorrotec =
            (DorrotecData) CompatUtils2.getSerializableExtra(intent, "kSerializedListItemKey", DorrotecData.class);
          // The store is updated before the fragment loads the returned dorrotec.
          fragment.dorrotecStore.updateDorrotec(dorrotec, true);
          fragment.loadDorrotec(dorrotec);
        } else if (1 == requestCode) {
          DorrotecData dorrotec =
            (DorrotecData) CompatUtils2.getSerializableExtra(intent, "kSerializedListItemKey", DorrotecData.class);
          fragment.dorrotecStore.addDorrotec(dorrotec, true);
          fragment.loadDorrotec(dorrotec);
        }
      }
    }
  }
}
