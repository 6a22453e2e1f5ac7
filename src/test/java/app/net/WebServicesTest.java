/*
 * Calls each web endpoint family with OkHttp against a WebServicesServer started for every test on
 * a free port; WebServices.PROPERTY makes WebServices.url send app URLs there. The post, get and
 * imex helpers pass every URL through WebServices.url. post wraps the payload as a dp_payload JSON
 * body, and imex sends the form the sync endpoints take. Several tests put new fields into one
 * request object and send it again, so each later call carries every field put before it.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import webservices.WebServicesServer;

/**
 * Each endpoint family, called the way its task class calls it (OkHttp, the URL the task names
 * passed through WebServices.url), against the stand-in server on 127.0.0.1. The task classes
 * themselves do not compile yet (see the web part's report).
 */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    private WebServicesServer server;
    private OkHttpClient client;

    @Before
    public void startServer() throws Exception {
        server = WebServicesServer.start(0);
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
        // Every request goes through RetryInterceptor, with a 10 s connect timeout and a 20 s read
        // timeout.
        client = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor())
                .connectTimeout(10L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).build();
    }

    @After
    public void stopServer() {
        System.clearProperty(WebServices.PROPERTY);
        server.stop();
    }

    /**
     * The payload is nested under the key dp_payload in a UTF-8 JSON body. A Cookie header is
     * added only when cookie is not null.
     */
    private Response post(String url, JSONObject payload, String cookie) throws Exception {
        Request.Builder builder = new Request.Builder()
                .method("POST", RequestBody.create(new JSONObject().put("dp_payload", payload).toString(),
                        MediaType.parse("application/json; charset=utf-8")))
                .url(WebServices.url(url));
        if (cookie != null) {
            builder.addHeader("Cookie", cookie);
        }
        return client.newCall(builder.build()).execute();
    }

    private Response get(String url) throws Exception {
        return client.newCall(new Request.Builder().url(WebServices.url(url)).build()).execute();
    }

    /**
     * Reads the whole body as one JSON object, which consumes it, so a response can be parsed this
     * way only once.
     */
    private static JSONObject json(Response response) throws Exception {
        return new JSONObject(response.body().string());
    }

    /** With the setting unset, URLs keep their hosts; set, only *.example hosts move. */
    @Test
    public void settingMovesOnlyTheAppsOwnHosts() {
        assertEquals("http://127.0.0.1:" + server.port() + "/api/lyrics/lyrics.php?x=1",
                WebServices.url("https://service.example/api/lyrics/lyrics.php?x=1"));
        assertEquals("https://www.example.com/a", WebServices.url("https://www.example.com/a"));
        // Clearing the property in the middle of the test shows the same URL returned unchanged;
        // the @After clear then has nothing left to remove.
        System.clearProperty(WebServices.PROPERTY);
        assertEquals("https://service.example/api/lyrics/lyrics.php",
                WebServices.url("https://service.example/api/lyrics/lyrics.php"));
    }

    /** The text typed into city search, URL-encoded as DpCitySearchActivity sends it. */
    @Test
    public void citySearchFindsTypedCity() throws Exception {
        // Uri.encode turns the space into %20, so the query reads search=new%20york.
        Response response = get("https://www.citysearch.example/ajax/geo/app/dp-city-search.php?search="
                + Uri.encode("new york"));
        JSONArray cities = json(response).getJSONArray("geonames");
        assertEquals(1, cities.length());
        assertEquals("New York City", cities.getJSONObject(0).getString("city_name"));
        assertEquals("America/New_York", cities.getJSONObject(0).getString("city_olson"));

        // Three plain letters bring back Zürich as the first result.
        cities = json(get("https://www.citysearch.example/ajax/geo/app/dp-city-search.php?search="
                + Uri.encode("zur"))).getJSONArray("geonames");
        assertEquals("Zürich", cities.getJSONObject(0).getString("city_name"));
    }

    /** LyricsLoadTask: 200 with lyrics-timestamp, then 304 for that timestamp, 404 for none held. */
    @Test
    public void lyricsFetchedThenNotModified() throws Exception {
        JSONObject request = new JSONObject().put("lyrics-category", "aarti").put("lyrics-id", 1)
                .put("lyrics-timestamp", 0).put("app-language", "en");
        Response response = post("https://service.example/api/lyrics/lyrics.php", request, null);
        assertEquals(200, response.code());
        // The timestamp comes back in a response header, not in the JSON body, and the next
        // request has to echo it.
        String timestamp = response.header("lyrics-timestamp");
        assertEquals("Shri Ganesha Aarti", json(response).getJSONObject("post_response").getString("title"));

        request.put("lyrics-timestamp", Long.parseLong(timestamp));
        assertEquals(304, post("https://service.example/api/lyrics/lyrics.php", request, null).code());
        // The request still carries the timestamp from the 304 call; only lyrics-id changes, to
        // one the server holds nothing for.
        request.put("lyrics-id", 99);
        assertEquals(404, post("https://service.example/api/lyrics/lyrics.php", request, null).code());
    }

    /** PredictionFetchTask: the week's text with its timestamp, 304 when held, 204 when not out. */
    @Test
    public void predictionOfThePeriod() throws Exception {
        // The date is taken in UTC so the requested period does not depend on the test machine's
        // zone.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JSONObject request = new JSONObject().put("rashi", 5).put("prediction-type", "weekly")
                .put("yyyymmdd-date", today.toString()).put("prediction-timestamp", 0)
                .put("app-language", "en");
        String url = "https://www.prediction-service.example/dp-api/prediction/dp-prediction.php";
        Response response = post(url, request, null);
        assertEquals(200, response.code());
        long published = Long.parseLong(response.header("prediction-timestamp"));
        JSONObject text = json(response).getJSONObject("post_response");
        // The weekly period opens on a Sunday and closes six days later: an open of 2024-03-03
        // closes on 2024-03-09.
        LocalDate open = LocalDate.parse(text.getString("prediction_open"));
        assertEquals(DayOfWeek.SUNDAY, open.getDayOfWeek());
        assertEquals(open.plusDays(6).toString(), text.getString("prediction_close"));
        assertEquals(4, text.getJSONArray("prediction").length());

        // JSONObject.put returns the same object, so this sends the whole request with only the
        // published timestamp replaced.
        assertEquals(304, post(url, request.put("prediction-timestamp", published), null).code());
        // A date 14 days ahead falls in a period with no prediction yet, so the answer is 204 with
        // no body.
        request.put("yyyymmdd-date", today.plusDays(14).toString());
        assertEquals(204, post(url, request, null).code());
    }

    /** EventMuhurtaTask: parts and timestamps, the image they name, 304 once all are held. */
    @Test
    public void eventMetaDataAndImage() throws Exception {
        String url = "https://www.calendar-service.example/api/muhurta/event-meta-data.php";
        JSONObject request = new JSONObject().put("event-code", "6281").put("app-language", "hi")
                .put("image-timestamp", 0).put("description-timestamp", 0).put("highlights-timestamp", 0);
        JSONObject meta = json(post(url, request, null)).getJSONObject("post_response");
        // The Hindi description must contain the expected Devanagari text, which confirms
        // app-language hi was used.
        assertTrue(meta.getString("event-description").contains("दीपावली"));
        // image-web-url is a path on the almanac-app host, and the get helper sends it on to the
        // local server.
        Response image = get("https://www.almanac-app.example" + meta.getString("image-web-url"));
        assertEquals("image/png", image.header("Content-Type"));

        // With all three timestamps set to the server's own values, nothing is newer and the
        // server answers 304.
        request.put("image-timestamp", meta.getLong("image-timestamp"))
                .put("description-timestamp", meta.getLong("description-timestamp"))
                .put("highlights-timestamp", meta.getLong("highlights-timestamp"));
        assertEquals(304, post(url, request, null).code());
        // The request keeps the current timestamps, so the 404 comes only from the changed
        // event-code.
        assertEquals(404, post(url, request.put("event-code", "1"), null).code());
    }

    /** WebIconTask: a group's icons with image paths; 304 when none is newer. */
    @Test
    public void webIconsOfAGroup() throws Exception {
        String url = "https://www.webicons.example/api/images/web-icons/web-icon.php";
        JSONObject request = new JSONObject().put("theme", "classic").put("icon-type", "transparent")
                .put("group", "home").put("client-modification-timestamp", 0);
        JSONObject icons = json(post(url, request, null)).getJSONObject("post_response");
        // Each icon under its key is a JSON string, not a nested object, so it is parsed a second
        // time.
        JSONObject icon = new JSONObject(icons.getString("401"));
        assertEquals("home", icon.getString("group"));
        byte[] png = get("https://www.webicons.example" + icon.getString("url-common-prefix")).body().bytes();
        // Index 1 of the PNG file signature is the letter P, so this checks that the body is a PNG
        // image.
        assertEquals('P', png[1]);

        request.put("client-modification-timestamp", icon.getLong("modification-timestamp"));
        assertEquals(304, post(url, request, null).code());
    }

    /** MatchPdfTask: the PDF lists both posted charts. */
    @Test
    public void matchPdfFromPostedCharts() throws Exception {
        JSONObject match = new JSONObject()
                .put("dorrotec_name", "Asha").put("dorrotec_date", "1990-05-01").put("dorrotec_time", "06:30")
                .put("second_dorrotec_name", "Ravi").put("second_dorrotec_date", "1988-11-20")
                .put("second_dorrotec_time", "21:15").put("post_context", "pdf");
        Response response = post(
                "https://www.astro-service.example/ajax/jyotisha/horoscope-match/horoscope-match-post.php",
                match, "dkplanguage=en");
        // ISO-8859-1 maps each byte to one char, so binary PDF bytes survive and the text checks
        // can run on the whole file.
        String pdf = new String(response.body().bytes(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("(  name: Asha)") && pdf.contains("(  name: Ravi)"));
        // 1988-11-20 to 1989-11-20 is 365 days and on to 1990-05-01 another 162, which makes 527.
        assertTrue(pdf.contains("Days between the birth dates: 527"));
    }

    /** MineRenTask: the GET finds the calendar only after the create POST with the same cookie. */
    @Test
    public void calendarPdfCreatedThenFetched() throws Exception {
        String url = "https://www.pdf-portal.example/ajax/pdf/calendar/portal-calendar.php";
        String cookie = "dkpgeonameid=1253894; dkplanguage=en";
        // The same fetch request is sent before and after the create call. Only the create POST,
        // carrying the same cookie, changes the answer from 404 to a PDF.
        Request fetch = new Request.Builder().addHeader("Cookie", cookie)
                .url(WebServices.url(url + "?calendar=amanta")).build();
        assertEquals(404, client.newCall(fetch).execute().code());
        JSONObject create = new JSONObject().put("calendar_type", "amanta").put("pdf_context", "create");
        assertEquals(200, post(url, create, cookie).code());
        Response pdf = client.newCall(fetch).execute();
        assertEquals("application/pdf", pdf.header("Content-Type"));
    }

    /**
     * GoogleSignInTask then CloudSyncTask: upload-all returns the row-id pairs, download-all the
     * rows under the download keys, a delete comes back trashed, a wrong session gets 401.
     */
    @Test
    public void cloudListRoundTrip() throws Exception {
        Response signIn = client.newCall(new Request.Builder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .method("POST", new FormBody.Builder().add("authentication-code", "code-asha@example.org")
                        .add("registration-token", "tok-1").build())
                .url(WebServices.url("https://www.signin-service.example/ajax/google-auth/google-signin-token.php"))
                .build()).execute();
        // Sign-in returns the sub id and the session id as response headers. Every imex call below
        // sends both.
        String sub = signIn.header("google-sub-id");
        String session = signIn.header("drik-session-id");
        String url = "https://sync.example/api/lorsanix/lorsanix-imex.php";

        JSONArray items = new JSONArray()
                .put(new JSONObject().put("lorsanix_id", 7).put("lorsanix_cloud_id", 0)
                        .put("lorsanix_title", "Grandma's tithi").put("lorsanix_lunar_day", 11)
                        .put("lorsanix_input_type", 1))
                .put(new JSONObject().put("lorsanix_id", 8).put("lorsanix_cloud_id", 0)
                        .put("lorsanix_title", "Fast").put("lorsanix_lunar_day", 4));
        JSONArray pairs = json(imex(url, sub, session, "upload-all", items.toString(), ""))
                .getJSONArray("response_imex_json");
        // Each upload pair links the local lorsanix_id (7) to the id the server gave the row, and
        // that id is kept as cloudId.
        assertEquals(7, pairs.getJSONObject(0).getLong("row_tagged_id"));
        long cloudId = pairs.getJSONObject(0).getLong("row_db_primary_id");

        Response download = imex(url, sub, session, "download-all", "", "");
        // The download-all header counts both uploaded rows.
        assertEquals("2", download.header("total-modified-cloud-list-items"));
        JSONObject row = json(download).getJSONArray("response_imex_json").getJSONObject(0);
        // Downloaded rows carry the server id under lorsanix_id and the title under title, not
        // lorsanix_title.
        assertEquals(cloudId, row.getLong("lorsanix_id"));
        assertEquals("Grandma's tithi", row.getString("title"));
        assertEquals(1, row.getInt("lorsanix_input_type"));

        // The cutoff is formatted before the delete, one second back, so the delete's change is
        // newer than it and the filtered download returns the row.
        String since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - 1000));
        // A delete names a row by both its local id and its cloud id.
        JSONArray delete = new JSONArray().put(new JSONObject().put("lorsanix_id", 7).put("lorsanix_cloud_id", cloudId));
        assertEquals(-101, json(imex(url, sub, session, "delete", delete.toString(), ""))
                .getJSONArray("response_imex_json").getJSONObject(0).getInt("drik_cloud_database_status"));
        JSONArray changed = json(imex(url, sub, session, "download-all", "", since)).getJSONArray("response_imex_json");
        assertEquals(1, changed.getJSONObject(0).getInt("trash_bit"));

        // A session id other than the one sign-in returned gets 401 even with the right sub id.
        assertEquals(401, imex(url, sub, "stale-session", "download-all", "", "").code());
    }

    /**
     * Every command sends the session, the sub and the last-sync time. download-all adds batch
     * size 100 and batch 1 instead of a JSON dump, and the other commands send the dump.
     */
    private Response imex(String url, String sub, String session, String command, String dump, String since)
            throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("drik-session-id", session)
                .add("google-sub-id", sub).add("cloud-last-sync-timestamp", since)
                .add("list-item-imex-cmd", command);
        if ("download-all".equals(command)) {
            form.add("sync-batch-size", "100").add("sync-batch-number", "1");
        } else {
            form.add("list-item-json-dump", dump);
        }
        return client.newCall(new Request.Builder().method("POST", form.build())
                .url(WebServices.url(url)).build()).execute();
    }

    /** A chart born before year 1000 comes back in the shape DorrotecDaoImpl undoes. */
    @Test
    public void chartYearBefore1000KeptAsOffset() throws Exception {
        // An empty registration token is sent; this test needs only the sub and session headers.
        Response signIn = client.newCall(new Request.Builder()
                .method("POST", new FormBody.Builder().add("authentication-code", "code-ravi").add("registration-token", "").build())
                .url(WebServices.url("https://www.signin-service.example/ajax/google-auth/google-signin-token.php"))
                .build()).execute();
        String sub = signIn.header("google-sub-id");
        String session = signIn.header("drik-session-id");
        String url = "https://cloud.example/api/dorrotec/dorrotec-imex.php";
        JSONArray charts = new JSONArray().put(new JSONObject().put("dorrotec_id", 3)
                .put("dorrotec_name", "Aryabhata").put("dorrotec_date", "0476-03-21").put("dorrotec_time", "06:00"));
        imex(url, sub, session, "upload-all", charts.toString(), "");
        JSONObject row = json(imex(url, sub, session, "download-all", "", ""))
                .getJSONArray("response_imex_json").getJSONObject(0);
        // Year 476 comes back as year 1000 with the same month, day and time. datetime_offset
        // holds the shift: 1000 - 476 = 524.
        assertEquals("1000-03-21 06:00", row.getString("datetime"));
        assertEquals(524, row.getInt("datetime_offset"));
    }

    /** RegistrationSyncTask then DiarySyncTask: the diary takes posts only for a registered token. */
    @Test
    public void pushRegistrationAndDiary() throws Exception {
        String diaryUrl = "https://api.example/dp-api/cloud-messaging/dp-fcm-diary.php";
        String registrationUrl = "https://api.example/dp-api/cloud-messaging/dp-fcm-registration.php";
        JSONObject diary = new JSONObject().put("fcm-command", "delivery").put("registration-token", "tok-2")
                .put("topic", 5).put("delivery-count", 1);
        // The diary refuses a post for tok-2 before any registration exists.
        assertEquals(404, post(diaryUrl, diary, null).code());

        post(registrationUrl, new JSONObject().put("fcm-command", "registration")
                .put("registration-token", "tok-1").put("app-language", "hi"), null);
        // token-update swaps expired tok-1 for tok-2. The assert shows tok-2 keeps the
        // app-language that tok-1 was registered with.
        post(registrationUrl, new JSONObject().put("fcm-command", "token-update")
                .put("registration-token", "tok-2").put("expired-registration-token", "tok-1"), null);
        assertEquals("hi", server.push.registrations.get("tok-2").getString("app-language"));
        assertEquals(200, post(diaryUrl, diary, null).code());
        // server.push is read directly to count diary entries; only the post made after the
        // registration is stored.
        assertEquals(1, server.push.diary.size());
    }

    /** The dashboard promotion config: the promotion in force, its icon on this server. */
    @Test
    public void remoteConfigCarriesPromotion() throws Exception {
        JSONObject values = json(get("https://config.example/api/config/remote-config.php"));
        // dp_app_promotion is a JSON string inside the config, so it is parsed again to reach
        // promotion_data.
        JSONObject promotion = new JSONObject(values.getString("dp_app_promotion"))
                .getJSONObject("promotion_data");
        assertTrue(promotion.getBoolean("promotion_required"));
        assertNotEquals("", promotion.getString("promotion_app_package"));
        // The icon URL is requested through the get helper, which sends it to the local server,
        // and it must answer 200.
        assertEquals(200, get(promotion.getString("promotion_icon")).code());
    }
}
