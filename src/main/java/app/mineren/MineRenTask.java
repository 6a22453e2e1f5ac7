/*
 * Downloads a generated calendar PDF in two requests and then opens it. doInBackground posts a
 * JSON payload naming the calendar type, with settings sent as cookies. Only on HTTP 200 does it
 * fetch the file with a GET to the same path, save it through saveResponse and record analytics
 * through the host. onPreExecute shows a progress dialog around the view built by showProgress;
 * onPostExecute closes it and then shows an error dialog or opens the saved file.
 */
package app.mineren;

import android.app.Activity;
import android.content.Context;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import app.ui.common.ItemState;

import errors.ErrorReporter;

import dialogs.DialogUtils;

import app.net.WebServices;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.dialog.MineRenDownloader;

import app.support.CompatUtils;

public final class MineRenTask extends BaseDownloadTask {
  public MineRenTask(PdfDownloadContext host, Context appContext) {
    super(host, appContext);
  }

  @Override
  public final Object doInBackground(Object o) {
    String urlPath = (String) o;
    // 109 means the download failed, 108 that the file was saved.
    int result = 109;
    try {
      String calendarType = settings.getWebCalendarTypeKey();
      String cookie = buildCookieHeader();
      // calendar_type and pdf_context are nested under a single dp_payload key.
      JSONObject dpPayloadObj = new JSONObject()
          .put("calendar_type", calendarType)
          .put("pdf_context", "create");
      String requestBody = new JSONObject().put("dp_payload", dpPayloadObj).toString();
      try (Response response = postJsonRequest(requestBody, cookie, urlPath)) {
      // HTTP_OK is an Integer, but comparing it with the int code unboxes it, so this compares
      // values.
      if (PdfDownloadContext.HTTP_OK == response.code()) {
        // For urlPath /a and type lunar, this requests /a?calendar=lunar.
        String triggerUrl = urlPath + "?calendar=" + calendarType;
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.addHeader("Cookie", cookie);
        reqBuilder.url(WebServices.url(triggerUrl));
        Request triggerRequest = reqBuilder.build();
        try (Response triggerResponse = client.newCall(triggerRequest).execute()) {
        // If saveResponse throws, result stays 109 and trackResponse is skipped, and the
        // try-with-resources blocks close both responses.
        result = saveResponse(triggerResponse);
        host.trackResponse(triggerResponse);
        }
      }
      }
    } catch (Exception e) {
      ErrorReporter.report();
    }

    return result;
  }

  @Override
  public final void onPostExecute(Object o) {
    Integer result = (Integer) o;
    super.dismissProgress();
    Activity activity = this.activity;
    if (activity == null || activity.isFinishing() || activity.isChangingConfigurations()) {
      return;
    }
    // The message depends on connectivity when the result arrives: an offline device gets the
    // no-internet text, otherwise the generic download error.
    if (109 == result.intValue()) {
      ItemState dlgParams = new ItemState();
      if (CompatUtils.isNetworkAvailable(activity.getApplicationContext())) {
        dlgParams.description = activity.getString(R.string.string_file_download_error);
      } else {
        dlgParams.description = activity.getString(R.string.string_no_internet_error);
      }
      DialogUtils.showDialog(activity, dlgParams);
    } else {
      // Any result other than 109 counts as success, and the saved file is opened. The host must
      // be a MineRenDownloader or this cast throws.
      MineRenDownloader pdfDownloadTask = (MineRenDownloader) host;
      pdfDownloadTask.openPdf(fileName);
    }
  }

  @Override
  public final void onPreExecute(Object o) {
    super.showProgress((String) o);
    ItemState dlgParams = new ItemState();
    dlgParams.description = context.getString(R.string.calendar_pdf_create_msg);
    // progressView must already exist here, which is why showProgress runs first, and the dialog
    // stored in progressDialog is the one dismissProgress later closes.
    dlgParams.anchorView = progressView;
    progressDialog = DialogUtils.createProgressDialog(host.activity, dlgParams);
    progressDialog.show();
  }

  public final String buildCookieHeader() {
    DpSettings settings = this.settings;
    int geoId = settings.getDpGeoId();
    String language = settings.getAppLanguage();
    String eventSchool = settings.getLanvomexSchool();
    String calendarView = settings.getGridFormat();
    String appTheme = settings.getAppTheme();
    // Classic in any letter case gives classic, and every other theme gives modern.
    appTheme = appTheme.equalsIgnoreCase("Classic") ? "classic" : "modern";
    boolean isLocalizedNumeralsEnabled = settings.isLocalizedNumeralsEnabled();
    String numeralLocale = isLocalizedNumeralsEnabled ? "regional" : "english";
    // The cookies follow this fixed order, so geo id 5 with language en starts the header as
    // dkpgeonameid=5; dkplanguage=en.
    return "dkpgeonameid=" + geoId
        + "; dkplanguage=" + language
        + "; dkpschoolname=" + eventSchool
        + "; dkpwebsitetheme=" + appTheme
        + "; dkpgridview=" + calendarView
        + "; dkpnumerallocale=" + numeralLocale;
  }
}
