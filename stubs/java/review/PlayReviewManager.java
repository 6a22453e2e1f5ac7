/*
 * Stand-in for the Play In-App Review manager (imported as review.PlayReviewManager). There is no
 * Play Store here, so it has no service connector: every review request fails at once with a
 * ReviewException, and the app's listener hears it.
 */
package review;

import android.content.Context;

import connection.ServiceConnector;
import logging.PlayLogger;

public final class PlayReviewManager {
    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public final String packageName;
    /** The Play Store service connector; null, as the stand-in has no Play Store. */
    public final ServiceConnector connector;

    public PlayReviewManager(Context context) {
        this.packageName = context.getPackageName();
        this.connector = null;
    }
}
