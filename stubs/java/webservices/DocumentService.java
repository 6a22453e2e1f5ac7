package webservices;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the document services: the horoscope-match PDF
 * (horoscope-match-post.php), the calendar PDFs (portal-calendar.php, portal-festivals.php,
 * example-almanac-calendar.php: a create POST, then a GET that fetches) and the iCal export
 * (grid-calendar-ical.php). Documents are built from what the request carries; also writes the
 * small PNGs the icon and image routes serve.
 */
public final class DocumentService {

    /** Calendar PDFs made by a create POST, by cookie geo id, language and calendar type. */
    private final Map<String, byte[]> calendars = new HashMap<>();

    private static final String[] PERSON_FIELDS = {
            "name", "date", "time", "city", "state", "country", "latitude", "longitude",
            "elevation", "olson_timezone", "timezone_offset", "ayanamsha"};

    /**
     * POST dp_payload with dorrotec_* and second_dorrotec_* fields of both charts: a one-page PDF
     * listing both, with the days between the two birth dates.
     */
    void matchPdf(WebServicesServer.Call call) throws Exception {
        JSONObject p = call.payload();
        if (p.optString("dorrotec_date").isEmpty() || p.optString("second_dorrotec_date").isEmpty()) {
            call.text(400, "both charts needed");
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add("Horoscope match");
        lines.add("Language: " + call.cookies().getOrDefault("dkplanguage", "en"));
        String[] prefixes = {"dorrotec_", "second_dorrotec_"};
        for (int i = 0; i < 2; i++) {
            lines.add("");
            lines.add(i == 0 ? "First person" : "Second person");
            for (String field : PERSON_FIELDS) {
                lines.add("  " + field.replace('_', ' ') + ": " + p.optString(prefixes[i] + field));
            }
        }
        try {
            long days = Math.abs(LocalDate.parse(p.getString("dorrotec_date")).toEpochDay()
                    - LocalDate.parse(p.getString("second_dorrotec_date")).toEpochDay());
            lines.add("");
            lines.add("Days between the birth dates: " + days);
        } catch (Exception e) {
            // Dates in another form are listed only.
        }
        call.send(200, "application/pdf", pdf(lines), null);
    }

    private static String calendarKey(WebServicesServer.Call call, String calendarType) {
        Map<String, String> cookies = call.cookies();
        return cookies.getOrDefault("dkpgeonameid", "") + "|"
                + cookies.getOrDefault("dkplanguage", "") + "|"
                + call.exchange.getRequestURI().getPath() + "|" + calendarType;
    }

    /**
     * POST dp_payload {calendar_type, pdf_context: create} makes this year's calendar PDF for the
     * cookie's place and language; GET ?calendar=TYPE with the same cookie fetches it (404 before).
     */
    void calendarPdf(WebServicesServer.Call call) throws Exception {
        if ("GET".equals(call.method)) {
            byte[] pdf;
            synchronized (calendars) {
                pdf = calendars.get(calendarKey(call, call.query().getOrDefault("calendar", "")));
            }
            if (pdf == null) {
                call.text(404, "no calendar created");
            } else {
                call.send(200, "application/pdf", pdf, null);
            }
            return;
        }
        JSONObject p = call.payload();
        String type = p.optString("calendar_type");
        if (!"create".equals(p.optString("pdf_context")) || type.isEmpty()) {
            call.text(400, "calendar_type and pdf_context create needed");
            return;
        }
        Map<String, String> cookies = call.cookies();
        int year = Year.now().getValue();
        List<String> lines = new ArrayList<>();
        lines.add(type + " calendar " + year);
        lines.add("Place id " + cookies.getOrDefault("dkpgeonameid", "") + ", language "
                + cookies.getOrDefault("dkplanguage", "") + ", school "
                + cookies.getOrDefault("dkpschoolname", ""));
        for (int m = 1; m <= 12; m++) {
            LocalDate first = LocalDate.of(year, m, 1);
            lines.add(first.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ": "
                    + first.lengthOfMonth() + " days, begins on "
                    + first.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        }
        synchronized (calendars) {
            calendars.put(calendarKey(call, type), pdf(lines));
        }
        call.json(200, new JSONObject().put("post_response", "created"), null);
    }

    private static LocalDate parseDate(String text) {
        for (String pattern : new String[] {"yyyy-MM-dd", "dd/MM/yyyy", "yyyyMMdd", "dd-MM-yyyy"}) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern, Locale.US));
            } catch (Exception e) {
                // Try the next form.
            }
        }
        return null;
    }

    /**
     * POST dp_payload {calendar_type, export_range, date_from, date_to}: an iCalendar file with one
     * all-day event per day of the range (at most 366).
     */
    void ical(WebServicesServer.Call call) throws Exception {
        JSONObject p = call.payload();
        LocalDate from = parseDate(p.optString("date_from"));
        LocalDate to = parseDate(p.optString("date_to"));
        if (from == null || to == null || to.isBefore(from) || from.plusDays(366).isBefore(to)) {
            call.text(400, "date_from and date_to needed, at most 366 days apart");
            return;
        }
        DateTimeFormatter ics = DateTimeFormatter.BASIC_ISO_DATE;
        StringBuilder sb = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//web services stand-in//EN\r\n");
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            sb.append("BEGIN:VEVENT\r\nUID:").append(d.format(ics)).append('-')
                    .append(p.optString("calendar_type")).append("@stand-in\r\n")
                    .append("DTSTART;VALUE=DATE:").append(d.format(ics)).append("\r\n")
                    .append("DTEND;VALUE=DATE:").append(d.plusDays(1).format(ics)).append("\r\n")
                    .append("SUMMARY:").append(p.optString("calendar_type")).append(' ')
                    .append(d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                    .append(' ').append(d).append("\r\nEND:VEVENT\r\n");
        }
        sb.append("END:VCALENDAR\r\n");
        call.send(200, "text/calendar; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    /** A one-page PDF (Helvetica 11 pt) of the lines; characters outside Latin-1 show as '?'. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
        for (String line : lines.subList(0, Math.min(lines.size(), 54))) {
            StringBuilder esc = new StringBuilder();
            for (char c : line.toCharArray()) {
                if (c == '(' || c == ')' || c == '\\') {
                    esc.append('\\');
                }
                esc.append(c < 256 ? c : '?');
            }
            text.append('(').append(esc).append(") Tj T*\n");
        }
        text.append("ET\n");
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] == null) {
                write(out, "<< /Length " + content.length + " >>\nstream\n");
                out.write(content, 0, content.length);
                write(out, "endstream\n");
            } else {
                write(out, objects[i] + "\n");
            }
            write(out, "endobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(out, String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        write(out, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n"
                + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    /** An RGBA PNG in one colour; unfilled, only the inscribed disc is painted. */
    static byte[] png(int width, int height, int rgb, boolean filled) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double rx = width / 2.0, ry = height / 2.0;
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                double dx = (x + 0.5 - rx) / rx, dy = (y + 0.5 - ry) / ry;
                boolean inside = filled || dx * dx + dy * dy <= 1.0;
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
                raw.write(inside ? 0xff : 0);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 6, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
