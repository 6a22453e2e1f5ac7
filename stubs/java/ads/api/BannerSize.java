/*
 * Stand-in for the Google Mobile Ads AdSize (imported as ads.api.BannerSize): a size in dp.
 */
package ads.api;

import android.content.Context;

public final class BannerSize {
    /** The standard 320 x 50 dp banner. */
    public static final BannerSize STANDARD = new BannerSize(320, 50);

    private final int widthDp;
    private final int heightDp;

    public BannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidth() {
        return widthDp;
    }

    public int getHeight() {
        return heightDp;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
