package dorrotec;

import app.astro.DorrotecData;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.support.CompatUtils2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two roles for the pager fragment: it observes tagged messages and receives activity
 * results.
 */
public final class DorrotecResultHandler implements Observer, ActivityResultCallback<ActivityResult> {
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
  public final void onActivityResult(ActivityResult result) {
    // -1 is Activity.RESULT_OK.
    if (-1 == result.getResultCode()) {
      Intent intent = result.getData();
      if (intent != null) {
        // A result without a request code reads as -1, matches no branch and is dropped.
        int requestCode = intent.getIntExtra("kRequestCode", -1);
        if (7 == requestCode) {
          ArrayList<String> cityGeoData = intent.getStringArrayListExtra("kCityGeoDataArrayKey");
          fragment.dorrotecState.data.metadata.fromList(cityGeoData);
          fragment.updateGeoDetails();

          // After a location change the id is reset to -1 and the place name cleared before the
          // name and buttons are redrawn.
          DorrotecData data = fragment.dorrotecState.data;
          data.localId = -1L;
          data.setName(null);

          fragment.updateNameAndButtons();
          fragment.notifyDorrotecChanged("dorrotec-geo-data-changed", true);
        } else if (1 == requestCode) {
          // The form returns 1 for an edited dorrotec, 2 for an opened one and 3 for a new one.
          DorrotecData dorrotec =
            (DorrotecData) CompatUtils2.getSerializableExtra(intent, "kSerializedListItemKey", DorrotecData.class);
          // The store is updated before the fragment loads the returned dorrotec.
          fragment.dorrotecStore.updateListItem(dorrotec, true);
          fragment.refreshDorrotec(dorrotec);
        } else if ((2 == requestCode) || (3 == requestCode)) {
          DorrotecData dorrotec =
            (DorrotecData) CompatUtils2.getSerializableExtra(intent, "kSerializedListItemKey", DorrotecData.class);
          fragment.dorrotecStore.insertListItem(dorrotec, true);
          fragment.refreshDorrotec(dorrotec);
        }
      }
    }
  }
}
