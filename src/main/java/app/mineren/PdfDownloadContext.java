/*
 * Abstract host for a PDF download: subclasses supply the endpoint URL, file name and folder, and
 * this class holds the activity and its application context. getPdfFile resolves the saved file
 * under the app root path, and trackResponse logs the endpoint and response code to analytics.
 * openPdf hands the file to an external viewer.
 */
package app.mineren;

import app.widget.AnalyticsLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.torbetra.core.views.settings.DpSettings;

import logging.ErrorLogger;

import okhttp3.Response;

import java.io.File;
import java.util.HashMap;

import time.TimeUtil;

abstract public class PdfDownloadContext {
  public final Activity activity;
  public final Context context;
  public static final Integer HTTP_OK = 200;

  public PdfDownloadContext(Activity activity) {
    this.activity = activity;
    this.context = activity.getApplicationContext();
  }

  public abstract String getUrl();

  public abstract String getFileName();

  public abstract String getFolderName();

  public final File getPdfFile(String fileName) {
    String rootPath = TimeUtil.getRootPath(context);
    String filePath = getFolderName() + "/" + fileName;
    return new File(rootPath, filePath);
  }

  public final void trackResponse(Response response) {
    // Update analytics.
    String url = getUrl();
    // The analytics path is the URL with the site prefix removed, while the title lookup uses the
    // full URL.
    String apiUrl = url.replace("https://www.pdf-portal.example", "");
    String title = (String) AnalyticsLogger.apiTitles.get(url);
    HashMap<String, String> analyticsData = new HashMap<>();
    analyticsData.put("api_url", apiUrl);
    analyticsData.put("api_title", title);
    analyticsData.put("pdf_response", String.valueOf(response.code()));
    // Only the two calendar endpoints also record the calendar type from settings.
    if (url.equals("https://www.pdf-portal.example/ajax/pdf/calendar/portal-calendar.php")
        || url.equals("https://www.pdf-portal.example/ajax/pdf/calendar/portal-festivals.php")) {
      String calendarType = DpSettings.getSingletonInstance(context).getWebCalendarTypeKey();
      analyticsData.put("pdf_calendar_type", calendarType);
    }
    AnalyticsLogger.logEvent(context, analyticsData);
  }

  @SuppressWarnings("deprecation")
  public final void openPdf(String fileName) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // setFlags replaces any existing flags, so it must come before the addFlags calls below, or
      // they would be lost.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      File file = getPdfFile(fileName);
      Uri uri;
      // From Android N on, exposing a file URI to another app throws, so a FileProvider content
      // URI with the package name plus .provider as authority is used, and read permission is
      // granted to the viewer.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        String appId = activity.getApplicationContext().getPackageName();
        uri = FileProvider.getUriForFile(context, appId + ".provider", file);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else {
        uri = Uri.fromFile(file);
      }
      intent.setDataAndType(uri, "application/pdf");
      activity.startActivity(intent);
    } catch (Exception e) {
      ErrorLogger.logError(e, e);
    }
  }
}
