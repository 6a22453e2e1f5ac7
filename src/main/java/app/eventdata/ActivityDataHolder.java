/*
 * Bundles an activity with the settings singleton fetched for it at construction, and offers a
 * seconds-per-day constant for day arithmetic.
 */
package app.eventdata;

import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;

public final class ActivityDataHolder {
    /**
     * 86400 is 24 × 60 × 60.
     */
    public static final Long SECONDS_PER_DAY = 86400L;

    public final DpActivity activity;
    public final DpSettings settings;


    public ActivityDataHolder(DpActivity activity) {
        this.activity = activity;
        this.settings = DpSettings.getSingletonInstance(activity);
    }
}
