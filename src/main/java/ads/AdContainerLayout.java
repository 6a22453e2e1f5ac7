/*
 * Puts ad content in a relative layout and hands each touch it sees to a TouchHandler. The handler
 * is built for the hosting activity and carries the two URLs and the referrer URL given at
 * construction.
 */
package ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import adutil.TouchHandler;

public final class AdContainerLayout extends RelativeLayout {

    public final TouchHandler touchHandler;
    /**
     * Starts false. While true, touches are no longer handed to the handler, but children still
     * get them because interception is never claimed.
     */
    public boolean touchBlocked;

    public AdContainerLayout(Activity activity, String url1, String url2, String referrerUrl) {
        super(activity);
        this.touchHandler = new TouchHandler(activity);
        this.touchHandler.firstUrl = url1;
        this.touchHandler.secondUrl = url2;
        this.touchHandler.referrerUrl = referrerUrl;
    }

    // Passes touches to the touch handler unless blocked; never intercepts them.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.touchBlocked) {
            this.touchHandler.handleTouch(ev);
        }
        return false;
    }
}
