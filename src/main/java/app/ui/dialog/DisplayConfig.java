package app.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;

import app.welroro.DorrotecPart;

/**
 * Which of the two anchor charts the dorrotec pager shows: "primary" or "secondary" in portrait
 * (the spinner last used picks it), "conjoined" (both) in landscape.
 */
public final class DisplayConfig {
    public Object layout = "primary";
    public Object division = DorrotecPart.kDivision;

    /**
     * Landscape always shows both charts; back in portrait a "conjoined" layout returns to the
     * primary chart and a single chart stays as it was.
     */
    public final void updateLayout(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_PORTRAIT != orientation) {
            layout = "conjoined";
        }
        else if ("conjoined".equals(layout)) {
            layout = "primary";
        }
    }
}
