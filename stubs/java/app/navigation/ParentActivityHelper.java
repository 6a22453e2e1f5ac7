/*
 * Stand-in for AndroidX core's NavUtils.Api16Impl (imported as app.navigation.ParentActivityHelper),
 * called by app.picasso.AppUtils.getParentActivityIntent: the platform's own parent intent.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

public final class ParentActivityHelper {
    private ParentActivityHelper() {
    }

    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }
}
