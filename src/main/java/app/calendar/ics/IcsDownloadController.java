/*
 * Starts an iCal export download and reports its outcome to analytics. The caller must set
 * exportParams and fileName before calling startDownload, because the background task reads both
 * fields from this object. startDownload checks connectivity and either runs IcsDownloadTask or
 * shows a no-internet dialog. The task calls trackIcalDownload back once it has saved the file.
 */
package app.calendar.ics;

import okhttp3.Response;

import android.app.Activity;
import android.content.Context;

import app.support.CompatUtils;
import app.ui.common.ItemState;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import java.util.HashMap;

import dialogs.DialogUtils;

import app.widget.AnalyticsLogger;

public final class IcsDownloadController {

    public static final Integer HTTP_OK = 200;
    public final Context context;
    public final DpSettings settings;
    public final Activity activity;
    public HashMap exportParams;
    public String fileName;

    public IcsDownloadController(final Context context) {
        this.context = context;
        settings = DpSettings.getSingletonInstance(context);
        // The cast requires the given context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    public final void trackIcalDownload(Response response,
        HashMap exportParams)
    {

        final String fullAPIUrl =
            "https://www.almanac-site.example/ajax/ical/grid-calendar-ical.php";
        final String defaultURL = "https://www.almanac-site.example";

        // Stripping the host leaves the relative path /ajax/ical/grid-calendar-ical.php, which is
        // logged as api_url while the full URL is the key for the title lookup.
        final String apiURL =
            fullAPIUrl.replace(defaultURL, "");
        final String apiTitle = (String) AnalyticsLogger.apiTitles.get(fullAPIUrl);

        final HashMap<String, String> eventMap = new HashMap<>();

        // API Object
        eventMap.put("api_url", apiURL);
        eventMap.put("api_title", apiTitle);

        // The status code is logged as text, for example "200"; the calendar type and range come
        // from the map passed in, not from the exportParams field.
        eventMap.put("ical_response",
            String.valueOf(response.code()));
        eventMap.put("ical_calendar_type", (String) exportParams.get(
            "calendar_type"));
        eventMap.put("ical_export_range", (String) exportParams.get(
            "export_range"));

        AnalyticsLogger.logEvent(context, eventMap);

    }

    public final void startDownload() {

        Context appContext = this.context;
        if (CompatUtils.isNetworkAvailable(appContext)) {
            final IcsDownloadTask asyncTask = new IcsDownloadTask(this, appContext);
            asyncTask.execute();
        } else {
            final ItemState dialogState = new ItemState();
            dialogState.description =
                appContext.getString(R.string.string_no_internet_error);
            DialogUtils.showDialog(activity, dialogState);
        }
    }
}
