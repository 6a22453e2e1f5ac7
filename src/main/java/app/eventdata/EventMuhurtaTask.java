/*
 * Keeps one event's cached content in step with a web service by running the request in the
 * background and applying the reply afterwards. The constructor loads the stored record for the
 * event code and app language, or builds an empty one with zero timestamps. doInBackground posts
 * the three stored timestamps and returns the raw reply body, or an empty string; on a 304 reply
 * it only stamps the check time. onPostExecute compares the returned timestamps with the stored
 * ones, refreshes whichever of image, highlights and description changed, saves the record and
 * hands the changed values to the holder.
 */
package app.eventdata;

import app.net.WebServices;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;

import app.db.DatabaseHelper;
import app.grid.drawables.ThemeDrawables;
import app.settings.CalendarRecord;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaHolder;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.yw;

import errors.ErrorReporter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import we.y_2;

/**
 * An asynchronous task that will query our web-server to sync latest event content.
 */


public final class EventMuhurtaTask extends AsyncTaskBase {

    /**
     * Set by the constructor when no stored record exists, so onPostExecute inserts the record
     * instead of updating it.
     */
    public boolean isNewEntry = false;


    public final DpEventMuhurtaHolder holder;
    public final String appLanguage;
    public final DpSettings settings;
    /**
     * The record's generic fields are reused: startEpoch, offset and endEpoch hold the image,
     * highlights and description timestamps, locationName the image path, label the highlights,
     * countryCode the themed description, duration the last check time in epoch seconds, and
     * timezone the app language.
     */
    public final CalendarRecord eventEntry;
    public final DatabaseHelper database;


    public EventMuhurtaTask(DpEventMuhurtaHolder holder, long eventCode) {

        this.mContext = holder.getContext();
        this.holder = holder;
        this.settings = DpSettings.getSingletonInstance(holder.getActivity());
        this.appLanguage = settings.getAppLanguage();

        Context context = this.mContext;
        // Lazily creates the shared events database on first use; later tasks reuse the same
        // static instance.
        if (DatabaseHelper.eventsInstance == null) {
            DatabaseHelper.eventsInstance = new DatabaseHelper(context, 0);
        }
        this.database = DatabaseHelper.eventsInstance;

        CalendarRecord entry = this.database.getEvent(this.appLanguage, eventCode);
        // A missing record gets zero timestamps, so the first request reports 0 for each content
        // kind and any nonzero reply timestamp counts as a change.
        if (null == entry) {
            this.isNewEntry = true;

            // Create new entry object.
            entry = new CalendarRecord();
            entry.recordId = eventCode;
            entry.timezone = this.appLanguage;
            entry.startEpoch = 0L;
            entry.endEpoch = 0L;
            entry.offset = 0L;
        }
        this.eventEntry = entry;
    }


    /**
     * Recolours the description HTML: each h2 element becomes strong text in the theme's primary
     * colour, then each em element keeps its tag but takes the emphasis colour. For example "<h2
     * class=a>Puja</h2>" becomes "<strong>", the coloured form of "Puja", then "</strong>". The
     * patterns are non-greedy and, lacking the DOTALL flag, do not match elements whose content
     * spans a line break.
     */
    public final String applyThemeMarkup(String eventDescription) {

        ThemeDrawables themeUtils = this.holder.getThemeUtils();

        // Handle h2 tags.
        Pattern hTag = Pattern.compile("<h2.*?>(.+?)</h2>");
        Matcher matcher = hTag.matcher(eventDescription);
        StringBuffer sb = new StringBuffer();

        while (matcher.find()) {
            // group(1) holds at least one character whenever find succeeds, so requireNonNull does
            // not throw here.
            String matchedString = matcher.group(1);
            matchedString = "<strong>" +
                    themeUtils.formatColoredText(
                            R.attr.colorPrimary,
                            Objects.requireNonNull(matchedString)) +
                    "</strong>";

            // quoteReplacement keeps any $ or backslash in the coloured text literal instead of
            // letting appendReplacement read it as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(matchedString));
        }

        // appendTail adds the text after the last match; with no match the whole input is copied
        // unchanged.
        eventDescription = matcher.appendTail(sb).toString();


        // Handle em tags.
        Pattern eTag = Pattern.compile("<em.*?>(.+?)</em>");
        // The em pass scans the output of the h2 pass, not the original text.
        matcher = eTag.matcher(eventDescription);
        sb = new StringBuffer();

        while (matcher.find()) {
            String matchedString = matcher.group(1);
            matchedString = "<em>" +
                    themeUtils.formatColoredText(
                            R.attr.emphasisTextColor,
                            Objects.requireNonNull(matchedString)) +
                    "</em>";

            matcher.appendReplacement(sb, Matcher.quoteReplacement(matchedString));
        }

        eventDescription = matcher.appendTail(sb).toString();

        return eventDescription;
    }


    @Override
    public final Object doInBackground(Object o) {

        StringBuilder responseSB = new StringBuilder();

        DpEventMuhurtaHolder holder = this.holder;

        try {
            // Build the request.
            String appVersion, deviceDensity, jsonStringData;
            int apiTheme;

            appVersion = DeviceUtils.getAppVersion(this.mContext);
            deviceDensity = DeviceUtils.getDeviceDensity(this.mContext);
            apiTheme = yw.a(this.settings.getAppTheme(), true);

            // The server gets the three stored timestamps to compare against its own; its reply
            // then decides which parts need refreshing.
            long imageTimestamp = this.eventEntry.startEpoch;
            long descriptionTimestamp = this.eventEntry.endEpoch;
            long highlightsTimestamp = this.eventEntry.offset;

            MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

            JSONObject jsonObject = new JSONObject()
                    .put("event-code", String.valueOf(this.eventEntry.recordId))
                    .put("app-language", this.appLanguage)
                    .put("device-platform", "android")
                    .put("app-version", appVersion)
                    .put("device-density", deviceDensity)
                    .put("image-timestamp", imageTimestamp)
                    .put("description-timestamp", descriptionTimestamp)
                    .put("highlights-timestamp", highlightsTimestamp)
                    .put("theme", yw.c(apiTheme));

            // The fields are nested under a "dp_payload" key, so the body has the shape
            // {"dp_payload":{"event-code":...,"theme":...}}.
            JSONObject payloadObject = new JSONObject()
                    .put("dp_payload", jsonObject);

            jsonStringData = payloadObject.toString();

            RequestBody body = RequestBody.create(jsonStringData, MEDIA_TYPE_JSON);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.method("POST", body);
            requestBuilder.url(WebServices.url("https://www.calendar-service.example/api/muhurta/event-meta-data.php"));

            Request request = requestBuilder.build();

            // Execute the request.
            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            // A stalled connect fails after 30 seconds and a stalled read after 60, throwing into
            // the catch block below.
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);

            final OkHttpClient client = clientBuilder.build();

            // try-with-resources closes the response, and with it the body stream, whether the
            // block ends normally or by exception.
            try (Response clientResponse = client.newCall(request).execute()) {

            // Inspect the HTTP status code.
            final int responseCode = clientResponse.code();

            // Collect response body.
            if (200 == responseCode) {
                ResponseBody responseBody = clientResponse.body();
                if (responseBody != null) {
                    InputStream inputStream = responseBody.byteStream();
                    InputStreamReader streamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                    // The reader's buffer holds 8 characters. readLine drops line terminators, so
                    // the collected reply is the body with its line breaks removed, which JSON
                    // parsing tolerates since no whitespace is needed between tokens.
                    BufferedReader reader = new BufferedReader(streamReader, 8);

                    String line;
                    while (null != (line = reader.readLine())) {
                        responseSB.append(line);
                    }
                }

            } else if (304 == responseCode) {

                // Store the time of this check.
                this.eventEntry.duration = new Date().getTime() / 1000L;
                // A 304 reply means nothing changed: only the check time is saved and the result
                // stays empty, so onPostExecute does nothing.
                database.updateEvent(this.eventEntry);
            }

            // Log the request to the web server.
            if (holder.isAdded()) {
                // Logging happens for any status code, but only while the holder is still added.
                holder.logRequestToWebServer(clientResponse, this.eventEntry.recordId);
            }
            }

        } catch (Exception e) {
            // Any failure, including timeouts and JSON building errors, is reported and whatever
            // text was collected so far, often empty, is returned.
            ErrorReporter.report();
        }

        return responseSB.toString();
    }


    @Override
    public final void onPostExecute(Object result) {

        String responseString = (String) result;

        // An empty reply, from a non-200 status, an empty body or a failure, skips all processing.
        if (!responseString.isEmpty()) {
            // Parse and store the new event content.
            DpEventMuhurtaHolder holder = this.holder;
            Activity activity = holder.getActivity();

            // Results are dropped if the activity is finishing or being recreated; a null activity
            // does not stop processing.
            if ((null != activity) && (activity.isFinishing() ||
                    activity.isChangingConfigurations())) {
                return;
            }

            try {
                // Read the results from the JSON string.
                HashMap<String, String> eventContentMap = new HashMap<>();
                boolean contentUpdated = false;

                JSONObject jsonObject = new JSONObject(responseString);
                // A missing key here or below throws JSONException, which is reported before any
                // database call, so nothing is saved.
                jsonObject = jsonObject.getJSONObject("post_response");

                long highlightsTimestamp = jsonObject.getLong("highlights-timestamp");
                long imageTimestamp = jsonObject.getLong("image-timestamp");
                long descriptionTimestamp = jsonObject.getLong("description-timestamp");

                String hostName = "https://www.calendar-service.example";

                // Each content kind is refreshed only when its returned timestamp differs from the
                // stored one, whether newer or older.
                if (imageTimestamp != this.eventEntry.startEpoch) {
                    contentUpdated = true;
                    this.eventEntry.startEpoch = imageTimestamp;

                    this.eventEntry.locationName = jsonObject.getString("image-web-url");
                    // The cache key is the fixed host prefix followed by the returned image path,
                    // so the same path always maps to the same entry.
                    String cacheKey = hostName + this.eventEntry.locationName;

                    final y_2 imageCache = y_2.d();

                    // Clear the old cached image and download the newer one into cache.
                    imageCache.e(cacheKey);

                    we.e0_2 imageBuilder = imageCache.f(cacheKey);
                    imageBuilder.g();
                    imageBuilder.c();

                    // The map collects only the changed parts, keyed by content kind, so the
                    // holder receives just what changed.
                    eventContentMap.put("event-image-url", this.eventEntry.locationName);
                }

                if (highlightsTimestamp != this.eventEntry.offset) {
                    contentUpdated = true;

                    this.eventEntry.offset = highlightsTimestamp;
                    this.eventEntry.label = jsonObject.getString("event-highlights");

                    eventContentMap.put("event-highlights", this.eventEntry.label);
                }

                // The else branch returns only when none of the three timestamps changed; a
                // description change skips it, and an earlier image or highlights change falls
                // through to the save.
                if (descriptionTimestamp != this.eventEntry.endEpoch) {
                    contentUpdated = true;

                    this.eventEntry.endEpoch = descriptionTimestamp;

                    String eventDescription = jsonObject.getString("event-description");
                    // The themed HTML, not the raw reply text, is what gets stored and sent to the
                    // holder.
                    eventDescription = applyThemeMarkup(eventDescription);

                    this.eventEntry.countryCode = eventDescription;

                    eventContentMap.put("event-description", this.eventEntry.countryCode);

                } else if (!contentUpdated) {
                    // No news means good news, so no need to parse.
                    return;
                }

                // Update the date stored on the record.
                this.eventEntry.duration = new Date().getTime() / 1000L;

                // Example: stored image 100, highlights 200 and description 300 with a reply of
                // 100, 250 and 300 refresh only the highlights, so the saved record has offset 250
                // and the map holds just "event-highlights".
                if (this.isNewEntry) {
                    database.insertEvent(this.eventEntry);
                } else {
                    database.updateEvent(this.eventEntry);
                }

                // The holder receives the map only after the record has been written.
                holder.updateEventData(eventContentMap);

            } catch (JSONException | java.io.IOException e) {
                e.printStackTrace();
                ErrorReporter.report();
            }

        }
    }
}
