package webservices;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the app's content services: city search (dp-city-search.php), lyrics (lyrics.php),
 * rashi predictions (dp-prediction.php), event meta data (event-meta-data.php), web icons
 * (web-icon.php and the icon images), event images, and the remote config that carries the
 * dashboard promotion. Each reply is built from the request and the data files in
 * stubs/webservices: cities.txt, lyrics.json, predictions.json, events.json, web-icons.txt,
 * remote-config.json.
 */
public final class ContentService {

    static final String ICON_PATH = "/api/images/web-icons/icons/";
    static final String EVENT_IMAGE_PATH = "/api/images/events/";

    private final File dir;

    ContentService(File dir) {
        this.dir = dir;
    }

    private List<String[]> table(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\\|", -1));
            }
        }
        return rows;
    }

    private JSONObject json(String name) throws Exception {
        return new JSONObject(Files.readString(new File(dir, name).toPath(), StandardCharsets.UTF_8));
    }

    /** Lower case without accents, so "zurich" finds "Zürich". */
    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT).trim();
    }

    /**
     * GET ?search=text. "text" matches the start of a city name (then any word of it); text after a
     * comma must start the state or country. Up to 20 cities, those whose name starts with the text
     * first, as {"geonames":[...]}.
     */
    void searchCities(WebServicesServer.Call call) throws Exception {
        String search = call.query().getOrDefault("search", "");
        String[] terms = fold(search).split("\\s*,\\s*");
        List<String[]> first = new ArrayList<>();
        List<String[]> later = new ArrayList<>();
        if (!terms[0].isEmpty()) {
            for (String[] c : table("cities.txt")) {
                String name = fold(c[1]);
                boolean starts = name.startsWith(terms[0]);
                if (!starts && !(" " + name).contains(" " + terms[0])) {
                    continue;
                }
                boolean placeMatches = true;
                for (int i = 1; i < terms.length; i++) {
                    placeMatches &= fold(c[2]).startsWith(terms[i]) || fold(c[3]).startsWith(terms[i]);
                }
                if (placeMatches) {
                    (starts ? first : later).add(c);
                }
            }
        }
        first.addAll(later);
        JSONArray found = new JSONArray();
        for (String[] c : first.subList(0, Math.min(20, first.size()))) {
            found.put(new JSONObject()
                    .put("dpcity_id", c[0]).put("city_name", c[1]).put("city_state", c[2])
                    .put("cntry_name", c[3]).put("city_lat", c[4]).put("city_long", c[5])
                    .put("city_elevation", c[6]).put("city_olson", c[7]));
        }
        call.json(200, new JSONObject().put("geonames", found), null);
    }

    /** The entry for the app's language, else Hindi, else the first one held. */
    private static JSONObject inLanguage(JSONObject byLanguage, String language) throws Exception {
        if (byLanguage.has(language)) {
            return byLanguage.getJSONObject(language);
        }
        if (byLanguage.has("hi")) {
            return byLanguage.getJSONObject("hi");
        }
        return byLanguage.getJSONObject(byLanguage.keys().next());
    }

    /**
     * POST dp_payload {lyrics-category, lyrics-subcategory, lyrics-id, lyrics-timestamp,
     * app-language}: 404 for lyrics not held, 304 when the app's lyrics-timestamp is already the
     * text's, else 200 {"post_response": text} with the header lyrics-timestamp.
     */
    void lyrics(WebServicesServer.Call call) throws Exception {
        JSONObject p = call.payload();
        String category = p.optString("lyrics-category");
        long id = p.optLong("lyrics-id", -1);
        long known = p.optLong("lyrics-timestamp", 0);
        JSONArray entries = json("lyrics.json").getJSONArray("entries");
        for (int i = 0; i < entries.length(); i++) {
            JSONObject e = entries.getJSONObject(i);
            if (!e.getString("category").equals(category) || e.getLong("id") != id) {
                continue;
            }
            long timestamp = e.getLong("timestamp");
            if (known >= timestamp) {
                call.status(304);
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("lyrics-timestamp", String.valueOf(timestamp));
            JSONObject text = inLanguage(e.getJSONObject("text"), p.optString("app-language"));
            call.json(200, new JSONObject().put("post_response", text), headers);
            return;
        }
        call.text(404, "no lyrics " + category + "/" + id);
    }

    /** First and last day of the daily, weekly (Sunday to Saturday, the app's weeks), monthly or yearly period. */
    static LocalDate[] period(String type, LocalDate date) {
        switch (type) {
            case "daily":
                return new LocalDate[] {date, date};
            case "weekly":
                LocalDate sunday = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
                return new LocalDate[] {sunday, sunday.plusDays(6)};
            case "monthly":
                return new LocalDate[] {date.withDayOfMonth(1), date.with(TemporalAdjusters.lastDayOfMonth())};
            case "yearly":
                return new LocalDate[] {date.withDayOfYear(1), date.with(TemporalAdjusters.lastDayOfYear())};
            default:
                return null;
        }
    }

    /**
     * POST dp_payload {rashi (1-12), prediction-type, yyyymmdd-date, prediction-timestamp,
     * app-language}. The text of a period is put together from predictions.json, one passage per
     * area chosen by rashi and period; it is published when its period starts (its timestamp), so a
     * period that starts after today gets 204, and an app that holds that timestamp gets 304.
     */
    void prediction(WebServicesServer.Call call) throws Exception {
        JSONObject p = call.payload();
        int rashi = p.optInt("rashi", -1);
        LocalDate date;
        try {
            date = LocalDate.parse(p.optString("yyyymmdd-date"));
        } catch (DateTimeParseException e) {
            date = null;
        }
        LocalDate[] period = date == null ? null : period(p.optString("prediction-type"), date);
        if (rashi < 1 || rashi > 12 || period == null) {
            call.text(400, "rashi 1-12, prediction-type and yyyymmdd-date needed");
            return;
        }
        // A period is published once it has started somewhere (UTC+14 reaches each date first).
        if (period[0].isAfter(LocalDate.now(ZoneOffset.ofHours(14)))) {
            call.status(204);
            return;
        }
        long published = period[0].atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        if (p.optLong("prediction-timestamp", 0) == published) {
            call.status(304);
            return;
        }
        String language = p.optString("app-language");
        JSONObject data = json("predictions.json");
        JSONArray areas = data.getJSONArray("areas");
        JSONArray prediction = new JSONArray();
        for (int a = 0; a < areas.length(); a++) {
            JSONObject area = areas.getJSONObject(a);
            JSONArray texts = inLanguageArray(area.getJSONObject("texts"), language);
            int pick = Math.floorMod((int) (period[0].toEpochDay() * 31 + rashi * 7 + a * 13), texts.length());
            prediction.put(new JSONObject()
                    .put("title", inLanguageString(area.getJSONObject("title"), language))
                    .put("description", texts.getString(pick)));
        }
        JSONObject lord = data.getJSONArray("rashi_lords").getJSONObject(rashi - 1);
        JSONObject mantra = data.getJSONObject("mantras").getJSONObject(lord.getString("lord"));
        // Days of the period whose weekday is ruled by the rashi's lord are auspicious, those of
        // the weekday opposite it (3 days on) are not.
        DayOfWeek good = DayOfWeek.of(lord.getInt("weekday"));
        DayOfWeek bad = good.plus(3);
        StringBuilder auspicious = new StringBuilder();
        StringBuilder inauspicious = new StringBuilder();
        for (LocalDate d = period[0]; !d.isAfter(period[1]) && d.isBefore(period[0].plusDays(31)); d = d.plusDays(1)) {
            StringBuilder target = d.getDayOfWeek() == good ? auspicious : d.getDayOfWeek() == bad ? inauspicious : null;
            if (target != null) {
                target.append(target.length() == 0 ? "" : ", ").append(d);
            }
        }
        JSONObject response = new JSONObject()
                .put("prediction_open", period[0].toString())
                .put("prediction_close", period[1].toString())
                .put("prediction_date", date.toString())
                .put("prediction", prediction)
                .put("remedies", new JSONObject()
                        .put("title", inLanguageString(data.getJSONObject("remedies_title"), language))
                        .put("description", inLanguageString(lord.getJSONObject("remedy"), language)))
                .put("remedies_mantra", new JSONObject()
                        .put("hi_mantra", mantra.getJSONArray("hi"))
                        .put("en_mantra", mantra.getJSONArray("en")))
                .put("auspicious_days", auspicious.toString())
                .put("inauspicious_days", inauspicious.toString());
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("prediction-timestamp", String.valueOf(published));
        call.json(200, new JSONObject().put("post_response", response), headers);
    }

    private static JSONArray inLanguageArray(JSONObject byLanguage, String language) throws Exception {
        return byLanguage.has(language) ? byLanguage.getJSONArray(language) : byLanguage.getJSONArray("en");
    }

    private static String inLanguageString(JSONObject byLanguage, String language) throws Exception {
        return byLanguage.has(language) ? byLanguage.getString(language) : byLanguage.getString("en");
    }

    /**
     * POST dp_payload {event-code, app-language, image-timestamp, description-timestamp,
     * highlights-timestamp}: 404 for an event not held, 304 when all three timestamps are the
     * server's, else 200 with all parts and their timestamps (the app keeps the parts whose
     * timestamp changed).
     */
    void eventMetaData(WebServicesServer.Call call) throws Exception {
        JSONObject p = call.payload();
        long code = p.optLong("event-code", -1);
        JSONArray events = json("events.json").getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.getJSONObject(i);
            if (e.getLong("code") != code) {
                continue;
            }
            JSONObject text = inLanguage(e.getJSONObject("text"), p.optString("app-language"));
            long image = e.getLong("image-timestamp");
            long description = text.getLong("description-timestamp");
            long highlights = text.getLong("highlights-timestamp");
            if (p.optLong("image-timestamp") == image
                    && p.optLong("description-timestamp") == description
                    && p.optLong("highlights-timestamp") == highlights) {
                call.status(304);
                return;
            }
            JSONObject response = new JSONObject()
                    .put("image-timestamp", image)
                    .put("description-timestamp", description)
                    .put("highlights-timestamp", highlights)
                    .put("image-web-url", EVENT_IMAGE_PATH + code + ".png")
                    .put("event-highlights", text.getString("highlights"))
                    .put("event-description", text.getString("description"));
            call.json(200, new JSONObject().put("post_response", response), null);
            return;
        }
        call.text(404, "no meta data for event " + code);
    }

    /** GET /api/images/events/CODE.png: the event's colour from events.json as a PNG. */
    void eventImage(WebServicesServer.Call call) throws Exception {
        String name = call.exchange.getRequestURI().getPath().substring(EVENT_IMAGE_PATH.length());
        JSONArray events = json("events.json").getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.getJSONObject(i);
            if ((e.getLong("code") + ".png").equals(name)) {
                int rgb = Integer.parseInt(e.getString("colour").substring(1), 16);
                call.send(200, "image/png", DocumentService.png(160, 90, rgb, true), null);
                return;
            }
        }
        call.text(404, "no image " + name);
    }

    /**
     * POST dp_payload {theme, icon-type, client-modification-timestamp, group | code}. The icons of
     * the group (or the one icon) from web-icons.txt: 404 when none, 304 when none is newer than the
     * app's timestamp, else 200 {"post_response": {code: "{...icon json...}"}}; each icon's
     * url-common-prefix is the path of its image for this theme and type.
     */
    void webIcons(WebServicesServer.Call call) throws Exception {
        JSONObject p = call.payload();
        String group = p.optString("group");
        String code = p.optString("code");
        String theme = p.optString("theme", "classic");
        String type = p.optString("icon-type", "opaque");
        long known = p.optLong("client-modification-timestamp", 0);
        JSONObject icons = new JSONObject();
        boolean any = false;
        for (String[] icon : table("web-icons.txt")) {
            if (!(group.isEmpty() ? icon[0].equals(code) : icon[1].equals(group))) {
                continue;
            }
            any = true;
            long modified = Long.parseLong(icon[4]);
            if (modified <= known) {
                continue;
            }
            icons.put(icon[0], new JSONObject()
                    .put("code", icon[0])
                    .put("group", icon[1])
                    .put("icon-name", icon[2])
                    .put("url-common-prefix", ICON_PATH + theme + "/" + type + "/" + icon[2])
                    .put("modification-timestamp", String.valueOf(modified))
                    .toString());
        }
        if (!any) {
            call.text(404, "no web icons for " + (group.isEmpty() ? "code " + code : "group " + group));
        } else if (icons.length() == 0) {
            call.status(304);
        } else {
            call.json(200, new JSONObject().put("post_response", icons), null);
        }
    }

    /**
     * GET /api/images/web-icons/icons/THEME/TYPE/NAME: the icon's colour from web-icons.txt as a
     * PNG; "transparent" icons keep a clear border, "modern" ones are drawn darker.
     */
    void iconImage(WebServicesServer.Call call) throws Exception {
        String[] parts = call.exchange.getRequestURI().getPath().substring(ICON_PATH.length()).split("/");
        if (parts.length == 3) {
            for (String[] icon : table("web-icons.txt")) {
                if (icon[2].equals(parts[2])) {
                    int rgb = Integer.parseInt(icon[3].substring(1), 16);
                    if ("modern".equals(parts[0])) {
                        rgb = (rgb >> 1) & 0x7f7f7f;
                    }
                    call.send(200, "image/png", DocumentService.png(96, 96, rgb, !"transparent".equals(parts[1])), null);
                    return;
                }
            }
        }
        call.text(404, "no icon " + call.exchange.getRequestURI().getPath());
    }

    /**
     * GET: the remote config values; "dp_app_promotion" holds the promotion of
     * remote-config.json whose from/to dates include today, or promotion_required false.
     */
    void remoteConfig(WebServicesServer.Call call) throws Exception {
        JSONArray promotions = json("remote-config.json").getJSONArray("promotions");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JSONObject data = new JSONObject().put("promotion_required", false);
        for (int i = 0; i < promotions.length(); i++) {
            JSONObject promo = promotions.getJSONObject(i);
            if (!today.isBefore(LocalDate.parse(promo.getString("from")))
                    && !today.isAfter(LocalDate.parse(promo.getString("to")))) {
                data = new JSONObject(promo.toString());
                data.remove("from");
                data.remove("to");
                data.put("promotion_required", true);
                String icon = data.optString("promotion_icon");
                if (icon.startsWith("/")) {
                    data.put("promotion_icon", call.origin() + icon);
                }
                break;
            }
        }
        JSONObject values = new JSONObject().put("dp_app_promotion",
                new JSONObject().put("promotion_data", data).toString());
        call.json(200, values, null);
    }
}
