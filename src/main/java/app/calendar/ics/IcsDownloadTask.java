/*
 * Downloads the exported iCal file in the background and hands it to a calendar app. onPreExecute
 * shows a progress dialog. doInBackground posts the export parameters with preference cookies,
 * writes a successful body to a file under the app root path and returns a non-null string.
 * onPostExecute dismisses the dialog and either shows an error dialog for a null result or opens a
 * chooser on the saved file. The controller it is given supplies exportParams, fileName, context
 * and activity to every stage.
 */
package app.calendar.ics;

import app.net.WebServices;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.support.CompatUtils;
import app.ui.common.ItemState;
import app.ui.compat.ProgressDialog;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.settings.DpSettings;

import errors.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import time.TimeUtil;

import dialogs.DialogUtils;
import logging.ErrorLogger;

/**
 * Asynchronous task which downloads the exported iCal file and offers to
 * open it.
 *
 */

public final class IcsDownloadTask extends AsyncTaskBase {

    public final IcsDownloadController request;
    public final Context context;
    public final DpSettings settings;
    /**
     * Created in onPreExecute and dismissed in onPostExecute if it is still showing.
     */
    public ProgressDialog dialog;

    /**
     * Creates an IcsDownloadTask which handles the downloading of ical data.
     *
     * @param panchangaRequest holds reference to data fields for execution.
     */
    public IcsDownloadTask(final IcsDownloadController panchangaRequest, final Context
        context) {
        this.context = context;
        request = panchangaRequest;
        settings = DpSettings.getSingletonInstance(context);
    }

    /**
     * Builds a Cookie header from the saved geo id, language, school and time format, for example
     * dkpgeonameid=123; dkplanguage=en; dkpschoolname=x; dkptimeformat=24hour. A time format other
     * than the three listed cases becomes null, which string concatenation writes as the text
     * null.
     */
    public final String addCookies() {

        String cookieValue = "";

        int geoId = settings.getDpGeoId();
        String language = settings.getAppLanguage();
        String school = settings.getLanvomexSchool();
        String timeFormat = settings.getLanvomexTimeFormat();

        // Maps stored preference values to the spelling used in the cookie, so 24_plus becomes
        // 24plushour.
        switch (timeFormat) {
            case "24_hour":
                timeFormat = "24hour";
                break;
            case "24_plus":
                timeFormat = "24plushour";
                break;
            case "12_hour":
                timeFormat = "12hour";
                break;
            default:
                timeFormat = null;
                break;
        }

        cookieValue += "dkpgeonameid="; //dkpgeonameid=
        cookieValue += geoId;
        cookieValue += "; ";
        cookieValue += "dkplanguage="; //dkplanguage=
        cookieValue += language;
        cookieValue += "; ";
        cookieValue += "dkpschoolname="; //dkpschoolname=
        cookieValue += school;
        cookieValue += "; ";
        cookieValue += "dkptimeformat="; //dkptimeformat=
        cookieValue += timeFormat;

        return cookieValue;
    }

    @Override
    public final Object doInBackground(final Object params) {
        String serverURL = (String) params;
        String responseType = null;

        // Any exception from building the request, the network call or the file writing lands in
        // the catch below, leaving the result null so onPostExecute shows an error dialog.
        try {
            final String cookie = addCookies();
            String type = (String) request.exportParams.get("calendar_type");
            String range =(String) request.exportParams.get("export_range");
            String dateFrom = (String) request.exportParams.get("date_from");
            String dateTo = (String) request.exportParams.get("date_to");


            final MediaType jsonMediaType = MediaType.parse("application/json; " +
                "charset=utf-8");
            // The body nests the four export values under dp_payload, as
            // {"dp_payload":{"calendar_type":..,"export_range":..,"date_from":..,"date_to":..}}; a
            // key missing from the map yields null, and JSONObject.put with a null value leaves
            // that key out.
            final RequestBody requestBody = RequestBody.create(
                new JSONObject()
                    .put("dp_payload", new JSONObject()
                        .put("calendar_type", type)
                        .put("export_range", range)
                        .put("date_from", dateFrom)
                        .put("date_to", dateTo))
                    .toString(),
                jsonMediaType);
            Request icsDownloadRequest = new Request.Builder()
                .method("POST", requestBody)
                .addHeader("Cookie", cookie)
                .url(WebServices.url("https://www.almanac-site.example/ajax/ical/grid-calendar-ical.php"))
                .build();

            // A fresh client per run waits up to 30 seconds to connect and up to 60 seconds
            // between reads of the file.
            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60, TimeUnit.SECONDS);
            final OkHttpClient client = clientBuilder.build();
            // try-with-resources closes the response, and with it the body stream, after the file
            // is written.
            try (Response icsDownloadResponse = client.newCall(icsDownloadRequest).execute()) {
            // Only status 200 with a body writes a file; any other status returns null and leads
            // to the download error dialog.
            if (IcsDownloadController.HTTP_OK.intValue() ==
                icsDownloadResponse.code())
            {
                final ResponseBody responseBody = icsDownloadResponse.body();
                if (responseBody != null) {
                    final InputStream responseInputStream =
                        responseBody.byteStream();

                    String path = TimeUtil.getRootPath(context) +
                        "/hindu_calendar/ical";
                    File outputDirectory = new File(path);
                    // mkdirs creates the ical folder and any missing parents on the first export.
                    if (!outputDirectory.exists()) {
                        outputDirectory.mkdirs();
                    }

                    // onPostExecute rebuilds this same path from the root path and fileName, so
                    // the two must stay in step.
                    File file = new File(path, "/" + request.fileName);

                    FileOutputStream fileOutputStream =
                        new FileOutputStream(file);
                    int len;
                    // Copies in 1 MiB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[1048576];
                    while ((len = responseInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.close();

                    // Analytics is logged only after the file has been fully written and closed.
                    request.trackIcalDownload(icsDownloadResponse, request.exportParams);

                    // The stream's toString value only serves as a non-null marker of success;
                    // onPostExecute does not read its text.
                    responseType = fileOutputStream.toString();
                }
            }
            }
        } catch (Exception ex) {
            ErrorReporter.report();
        }

        return responseType;
    }

    @Override
    public final void onPostExecute(final Object result) {
        String response = (String) result;
        // Work is skipped when the activity is finishing or changing configuration, so a closing
        // window is not touched; with no activity it still proceeds.
        if (request.activity == null || request.activity != null && !(
            request.activity.isFinishing() ||
                request.activity.isChangingConfigurations()))
        {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            final Activity activity = request.activity;

            if (response == null && activity != null) {
                final ItemState dialogState = new ItemState();
                // The network is checked again here to tell a lost connection apart from a server
                // or file failure.
                if (!CompatUtils.isNetworkAvailable(
                    activity.getApplicationContext()))
                {
                    dialogState.description =
                        activity.getString(R.string.string_no_internet_error);
                } else {
                    dialogState.description =
                        activity.getString(R.string.string_file_download_error);
                }

                DialogUtils.showDialog(activity, dialogState);
            } else {
                try {
                    final Intent iCalIntent =
                        new Intent(Intent.ACTION_VIEW);
                    iCalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(TimeUtil.getRootPath(request.context),
                        "hindu_calendar/ical/" + request.fileName);

                    Uri apkUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        apkUri = FileProvider.getUriForFile(request.context,
                            activity.getApplicationContext()
                                .getPackageName() + ".provider", file);
                        iCalIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        iCalIntent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        apkUri = Uri.fromFile(file);
                    }
                    // The text/calendar type lets the chooser offer apps that import iCal files.
                    iCalIntent.setDataAndType(apkUri, "text/calendar");
                    activity.startActivity(Intent.createChooser(iCalIntent,
                        "Choose"));
                } catch (Exception ex) {
                    ErrorLogger.logError(ex, ex);
                }
            }
        }
    }

    @Override
    public final void onBackgroundError(final Exception e) {
        e.printStackTrace();
    }

    @Override
    public final void onPreExecute(final Object params) {
        // The progress dialog is built on request.activity, so the controller must have been
        // created from an Activity.
        super.onPreExecute((String) params);

        final ItemState dialogState = new ItemState();
        dialogState.description =
            context.getString(R.string.calendar_ics_create_msg);
        dialog = DialogUtils.createProgressDialog(request.activity, dialogState);
        dialog.show();
    }
}
