/*
 * Builds two birth records in code, sends them to the match confirmation activity, and reads the
 * match it returns in its result intent. The returned rows are checked by position: rows 3 to 10
 * hold the eight kuta entries, each a ";"-separated string whose first field is a hex id and whose
 * fourth field is the points. The match is then saved so that the result activity can load it by
 * local id, and its PDF button is polled until the stored item carries a file name. A second test
 * calls the label provider directly with two identical birth records.
 */
package com.torbetra.core.views.dorrotec_match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torbetra.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.astro.DorrotecMatch;
import app.dorrotec.labels.DorrotecLabelProvider;
import app.fensarel.FensaRelRepository;
import app.net.WebServices;
import app.reminder.state.ReminderState;
import app.welroro.Gender;
import webservices.WebServicesServer;

/**
 * Two kundalis are matched on the confirmation screen: the eight kuta rows come back with their
 * points and the total, the saved match opens on the result screen, and its PDF icon fetches the
 * report from the stand-in server and stores its file name on the match. The kuta rules are checked
 * on a pair with one moon: everything agrees but the nadi, so it is not recommended.
 */
@RunWith(RobolectricTestRunner.class)
public class DpDorrotecMatchFlowTest {

    /**
     * Fresh for each test: it is started in startServer and stopped in stopServer, and its base
     * URL is held in a system property in between.
     */
    private WebServicesServer server;

    @Before
    public void startServer() throws Exception {
        server = WebServicesServer.start(0);
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(WebServices.PROPERTY);
    }

    /**
     * Every record uses the same ayanamsha, country and time zone, so only the name, gender, date,
     * city and coordinates differ between calls.
     */
    private static DorrotecData person(String name, Gender gender, String dateTime, String city,
                                       double latitude, double longitude) {
        DorrotecData data = new DorrotecData();
        data.setName(name);
        data.gender = gender;
        data.setDateTime(dateTime);
        data.ayanamsha = Ayanamsha.kAyanamshaChitraPaksha;
        data.metadata.city = city;
        data.metadata.country = "India";
        data.metadata.latitude = latitude;
        data.metadata.longitude = longitude;
        data.metadata.olsonTz = "Asia/Kolkata";
        data.metadata.tzOffset = 5.5;
        // Called only after the decimal latitude and longitude are assigned, in that order.
        data.metadata.splitLatitude();
        data.metadata.splitLongitude();
        return data;
    }

    private static ReminderState form(DorrotecData data, int order) {
        ReminderState state = new ReminderState(data);
        // The two records are given 1 and 2 here, one per extra key.
        state.retryCount = order;
        return state;
    }

    @Test
    public void matchGivesKutaScoresSummaryAndPdf() throws Exception {
        Intent confirm = new Intent();
        confirm.putExtra("kFirstDorrotecFormDataKey",
                form(person("Ravi", Gender.kMale, "1990-08-15 10:30:00", "New Delhi", 28.61, 77.21), 1));
        confirm.putExtra("kSecondDorrotecFormDataKey",
                form(person("Sita", Gender.kFemale, "1992-03-02 06:15:00", "Mumbai", 19.07, 72.88), 2));
        DpDorrotecMatchConfirmation confirmation =
                Robolectric.buildActivity(DpDorrotecMatchConfirmation.class, confirm).setup().get();
        confirmation.findViewById(R.id.layout_submit_button_container).performClick();

        Intent answer = shadowOf(confirmation).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).getResultCode());
        assertEquals(4, answer.getIntExtra("kRequestCode", 0));
        DorrotecMatch match = (DorrotecMatch) answer.getSerializableExtra("kSerializedListItemKey");
        ArrayList<String> rows = (ArrayList<String>) match.items;
        // Three leading rows plus the eight kuta rows make eleven.
        assertEquals(11, rows.size());
        double total = 0;
        for (int k = 0; k < 8; k++) {
            String[] row = rows.get(3 + k).split(";");
            // Long.decode is used because the hex text 0x80000030 is 2147483696, too large for
            // Integer.decode. intValue keeps the low 32 bits, which equal the int literal, so the
            // k-th row must carry 0x80000030 + k.
            assertEquals(0x80000030 + k, Long.decode(row[0]).intValue());
            double points = Double.parseDouble(row[3]);
            // Kuta k may give at most k + 1 points, so the eight maxima are 1 to 8 and sum to 36.
            assertTrue(row[3], points >= 0 && points <= k + 1);
            total += points;
        }
        // firstIndex holds the rounded total of the eight points, and secondIndex holds the number
        // before the first "|" of row 0.
        assertEquals(Math.round(total), match.firstIndex);
        assertEquals(Integer.parseInt(rows.get(0).split("\\|")[0]), match.secondIndex);

        // Stored first, so the result activity, given only the rows and the local id, can find the
        // same match.
        new FensaRelRepository(confirmation).insertListItem(match, false);
        Intent show = new Intent();
        show.putStringArrayListExtra("kFensaRelDataKey", rows);
        show.putExtra("kListItemLocalIdKey", match.localId);
        DpDorrotecMatchResultActivity result =
                Robolectric.buildActivity(DpDorrotecMatchResultActivity.class, show).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String points = ((TextView) result.findViewById(R.id.textview_match_points)).getText().toString();
        assertTrue(points, points.contains(Integer.toString(match.firstIndex)));

        result.findViewById(R.id.imageview_download_pdf).performClick();
        String pdfName = "";
        // Polls for up to 1000 rounds of 25 ms, about 25 seconds, re-reading the stored match each
        // round until its PDF name is set; a null name counts as empty.
        for (int i = 0; i < 1000 && pdfName.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            String stored = new FensaRelRepository(result).findItemById(match.localId).pdfName;
            pdfName = stored == null ? "" : stored;
        }
        assertFalse(pdfName.isEmpty());
        File pdf = result.getPDFManager().getPdfFile(pdfName);
        assertTrue(pdf.exists());
        // ISO-8859-1 maps each byte to one character, so the file's first four bytes are compared
        // directly with the PDF header "%PDF".
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void sameMoonAgreesOnAllButNadiAndIsNotRecommended() {
        // Both records share the same date, time and place, so both have the same moon.
        DorrotecData one = person("A", Gender.kMale, "1991-01-20 04:00:00", "Pune", 18.52, 73.86);
        DorrotecData two = person("B", Gender.kFemale, "1991-01-20 04:00:00", "Pune", 18.52, 73.86);
        ArrayList rows = new DorrotecLabelProvider(RuntimeEnvironment.getApplication())
                .getJyotishaData(one, two);

        // The first seven kutas get full points and the eighth gets none: 1 + 2 + ... + 7 = 28,
        // the summary total checked below.
        double[] expected = {1, 2, 3, 4, 5, 6, 7, 0};
        for (int k = 0; k < 8; k++) {
            assertEquals(expected[k], Double.parseDouble(((String) rows.get(3 + k)).split(";")[3]), 0);
        }
        String[] summary = ((String) rows.get(1)).split(";");
        assertEquals("28", summary[0]);
        assertEquals(0x8000003F, Long.decode(summary[2]).intValue());
        // Row 0's leading field is the value that the flow test compares with secondIndex.
        assertEquals("0", ((String) rows.get(0)).split("\\|")[0]);
    }
}
