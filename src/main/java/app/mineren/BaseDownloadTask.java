/*
 * Shared base for tasks that download a file over HTTP into app storage while showing progress. A
 * subclass calls showProgress before its work to build the progress view and start a looping
 * animation, sends its request with postJsonRequest, and passes the response to saveResponse.
 * saveResponse writes the file under the host's folder and name and publishes percentages that
 * onProgress displays. dismissProgress closes whatever dialog the subclass stored in
 * progressDialog.
 */
package app.mineren;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.settings.DpSettings;

import app.ui.compat.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.net.WebServices;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import time.TimeUtil;

import codec.FlagCodec;

public abstract class BaseDownloadTask extends AsyncTaskBase {
  public final Context context;
  public final PdfDownloadContext host;
  public final Activity activity;
  public String fileName;
  public final DpSettings settings;
  public View progressView;
  public ProgressBar progressBar;
  public TextView percentageText;
  public ObjectAnimator progressAnimator;
  public ProgressDialog progressDialog;

  public BaseDownloadTask(PdfDownloadContext host, Context appContext) {
    this.context = appContext;
    this.host = host;
    this.fileName = "";
    this.activity = host.activity;
    this.settings = DpSettings.getSingletonInstance(appContext);
  }

  public void dismissProgress() {
    Activity activity = host.activity;
    // The dialog is dismissed only when the activity is null or still live, never while it is
    // finishing or being recreated for a configuration change.
    if (activity == null || (!activity.isFinishing() && !activity.isChangingConfigurations())) {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  // Returns 108 when the file was saved, 109 otherwise.
  public final int saveResponse(Response response) throws IOException {
    int status;
    if (200 == response.code() && response.body() != null) {
      ResponseBody responseBody = response.body();
      long fileSize = responseBody.contentLength();
      InputStream inputStream = responseBody.byteStream();
      // The file is written to root path, "/", folder name, then "/" and the host's file name,
      // which is the same path PdfDownloadContext.getPdfFile builds when opening it.
      StringBuilder pathBuilder = FlagCodec.builderOf(TimeUtil.getRootPath(context), "/");
      String filePath = pathBuilder.append(host.getFolderName()).toString();
      File folder = new File(filePath);
      if (!folder.exists()) {
        folder.mkdirs();
      }
      fileName = host.getFileName();
      File outputFile = new File(filePath, "/" + fileName);
      FileOutputStream fos = new FileOutputStream(outputFile);
      byte[] buffer = new byte[1048576]; // 1MB buffer
      int bytes = 0;
      int totalBytesRead = 0;
      // The loop stops when read returns 0 or -1, and a read may fill less than the 1 MB buffer,
      // so only bytes are written each pass.
      while ((bytes = inputStream.read(buffer)) > 0) {
        totalBytesRead += bytes;
        fos.write(buffer, 0, bytes);
        // For a 3 MB body, one 1 MB read publishes 1048576 / 3145728 * 100 = 33.3, truncated to
        // 33.
        publishProgress((int) (totalBytesRead / (float) fileSize * 100));
      }
      fos.close();
      status = 108;
    } else {
      status = 109;
    }

    return status;
  }

  public static Response postJsonRequest(String requestBody, String cookie, String urlPath)
      throws IOException {
    // Sends the JSON text as a POST with the given Cookie header to WebServices.url(urlPath) on a
    // fresh client and blocks until the response arrives, so it must run off the main thread, and
    // the caller must close the response.
    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    RequestBody res = RequestBody.create(requestBody, mediaType);
    Request.Builder reqBuilder = new Request.Builder();
    reqBuilder.method("POST", res);
    reqBuilder.addHeader("Cookie", cookie);
    reqBuilder.url(WebServices.url(urlPath));
    Request request = reqBuilder.build();
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    // These timeouts apply only to this POST. The fetch in MineRenTask uses a client with
    // default settings.
    clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
    clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
    OkHttpClient client = clientBuilder.build();
    Response response = client.newCall(request).execute();
    return response;
  }

  @Override
  public final void onProgress(Object o) {
    Integer percentage = (Integer) o;
    super.onProgress(percentage);
    // Ending and cancelling the animator stops the looping animation before the bar switches to a
    // determinate 0 to 100 scale, and a value of 42 then shows as 42%. This needs showProgress to
    // have run first, because it creates the animator, bar and text view.
    progressAnimator.end();
    progressAnimator.cancel();
    progressBar.setIndeterminate(false);
    progressBar.setMax(100);
    progressBar.setProgress(percentage.intValue());
    String text = percentage + "%";
    percentageText.setText(text);
  }

  public void showProgress(String urlPath) {
    super.onPreExecute(urlPath);

    progressView = host.activity.getLayoutInflater().inflate(R.layout.progress_bar_percentage,
        /*root=*/null);
    progressBar = progressView.findViewById(R.id.circularProgressbar);
    // The drawable level sweeps Android's 0 to 10000 range every 500 ms and repeats until the
    // first progress update stops it.
    progressAnimator =
        ObjectAnimator.ofInt(progressBar.getProgressDrawable(), "level", 0, 10000);
    progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
    progressAnimator.setDuration(500L);
    progressAnimator.start();
    percentageText = progressView.findViewById(R.id.progress_percentage);
  }

  @Override
  public final void onBackgroundError(Exception e) {
    e.printStackTrace();
  }
}
