/*
 * Runs the cloud flow end to end under Robolectric. A local WebServicesServer is started on a free
 * port, and its base URL and the account to sign in with are passed through system properties;
 * tearDown clears these properties and stops the server. Sign-in starts from the drawer header,
 * the sign-in activity's result is fed back into the main activity, and waitFor polls until the
 * background work is done. Uploads are checked by counting server rows per account sub and table
 * prefix. Downloads are checked by deleting the database file, signing in again and reading the
 * items back.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixListHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;

import app.astro.DorrotecData;
import app.event.EventRecord;
import app.event.EventType;
import app.auth.AuthAccount;
import app.auth.DorrotecDaoImpl;
import app.constants.Destination;
import app.lorsanix.LorsanixRepository;
import app.model.BaseRecord;
import app.notes.NoteDataSource;
import app.notes.NoteEntry;
import app.welroro.GeoLocation;
import webservices.WebServicesServer;

/**
 * Signs in from the drawer header (the sign-in stand-in names the account), uploads a kundali and a
 * note to the cloud stand-in, then on a fresh database signs in again and downloads both.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSignInSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the tests that start a server set this field; it stays null in the cancelled-sign-in
     * test, so tearDown checks it before stopping.
     */
    private WebServicesServer server;

    @After
    public void tearDown() {
        // System properties are global to the JVM, so they are cleared after every test, even a
        // failed one, to keep a later test from picking up this server address or account.
        System.clearProperty("torbetra.webservices");
        System.clearProperty(SignInHubActivity.SETTING_ACCOUNT);
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls up to 2500 times with a 10 ms sleep, about 25 seconds in all, and idles the main
        // looper each time so callbacks posted from background threads can run. The final assert
        // checks the condition again, so a timeout fails with the given message.
        for (int i = 0; i < 2500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private DpLanvomexActivity startMain() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        return Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
    }

    /** Taps the drawer header's sign-in row and answers the sign-in screen it launches. */
    private static AuthAccount signInFromDrawer(DpLanvomexActivity main) throws InterruptedException {
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        drawer.getHeaderView(0).findViewById(R.id.layout_app_signin).performClick();
        // The click leads to an IntentSender launch request, so the test waits for that request
        // before it reads the request code.
        waitFor("no sign-in screen launched", () -> shadowOf(main).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        // The built hub activity produces a sign-in result. Its result code and intent are handed
        // to the main activity under the original request code, as if the launched screen had
        // returned.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class).setup().get();
        shadowOf(main).callOnActivityResult(request.requestCode, shadowOf(hub).getResultCode(),
                shadowOf(hub).getResultIntent());
        CloudSignInManager manager = main.getAuthManager();
        // The wait needs both conditions: the in-progress flag cleared and a current account
        // stored in the repository.
        waitFor("sign-in did not finish", () -> !manager.account.inProgress
                && manager.accountRepository.getCurrentAccount() != null);
        // One more idle lets UI work posted with the result run, such as the drawer header text
        // that the caller reads.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.accountRepository.getCurrentAccount();
    }

    /**
     * Builds a kundali with a fixed birth date and time and a place with coordinates and a time
     * zone. The place becomes the kundali's metadata, and its city is checked after the download.
     */
    private static DorrotecData kundali(String name) {
        DorrotecData kundali = new DorrotecData();
        kundali.name = name;
        kundali.dateTime.date = "14/03/1990";
        kundali.dateTime.time = "06:45:00";
        GeoLocation place = new GeoLocation();
        place.city = "Ujjain";
        place.country = "India";
        place.latitude = 23.18;
        place.longitude = 75.78;
        place.olsonTz = "Asia/Kolkata";
        place.tzOffset = 5.5;
        kundali.metadata = place;
        return kundali;
    }

    @Test
    public void signInUploadThenFreshInstallDownloads() throws Exception {
        // Port 0 lets the server pick a free port, and baseUrl() carries that port into the
        // property the app reads.
        server = WebServicesServer.start(0);
        System.setProperty("torbetra.webservices", server.baseUrl());
        System.setProperty(SignInHubActivity.SETTING_ACCOUNT, "asha@example.com");

        DpLanvomexActivity main = startMain();
        // A kundali saved before signing in, uploaded by the list's upload-all.
        DorrotecDaoImpl kundalis = new DorrotecDaoImpl(main);
        // The kundali is inserted before sign-in, so the later server count of one shows that
        // uploadAll sent it exactly once.
        kundalis.insertListItem(kundali("Asha"), false);

        AuthAccount account = signInFromDrawer(main);
        // A non-empty serverSessionId shows that the server accepted the sign-in, not only the
        // local account step.
        assertFalse(account.serverSessionId.isEmpty());
        assertTrue(main.isSignedInOnCloud());
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        TextView email = drawer.getHeaderView(0).findViewById(R.id.textview_logged_in_user_email_id);
        assertEquals("asha@example.com", email.getText().toString());

        kundalis.syncer.uploadAll();
        // The upload is treated as done only when the syncer has cleared uploadTask and the server
        // holds exactly one row under the dorrotec_ prefix for this account's sub.
        waitFor("kundali not uploaded", () -> kundalis.syncer.uploadTask == null
                && server.cloud.rows(account.sub, "dorrotec_").size() == 1);
        // A note saved while signed in goes to the cloud as a single-item insert.
        NoteDataSource notes = new NoteDataSource(main);
        NoteEntry note = new NoteEntry();
        note.title = "Ekadashi fast";
        note.description = "Break the fast after sunrise";
        note.setDateTime("2024-05-19 07:30:00");
        notes.insertListItem(note, false);
        // No uploadAll is called for the note, so this wait depends on the insert itself sending
        // it; only the server's row count is polled.
        waitFor("note not uploaded", () -> server.cloud.rows(account.sub, "note_").size() == 1);

        // A fresh install: an empty database, and the same account signs in again.
        DpJalroVioDB.getInstance(app).close();
        DpJalroVioDB.instance = null;
        // The instance is closed and the static field cleared before the file is deleted. The next
        // startMain therefore begins with an empty store, so everything read afterwards must have
        // come from the server.
        app.deleteDatabase("DpJalroVio.db");
        DpLanvomexActivity fresh = startMain();
        assertFalse(fresh.isSignedInOnCloud());
        // The fresh activity has no cloud sign-in after the wipe. Signing in again with the same
        // account must give the same sub, which is the key the server rows are stored under.
        assertEquals(account.sub, signInFromDrawer(fresh).sub);

        DorrotecDaoImpl freshKundalis = new DorrotecDaoImpl(fresh);
        freshKundalis.syncer.downloadAll();
        waitFor("kundalis not downloaded", () -> freshKundalis.syncer.downloadTask == null);
        // Exactly one item of type 1 means the download restored the kundali without duplicating
        // it.
        LinkedHashMap<Long, DorrotecData> downloaded = freshKundalis.getItemsByType(1);
        assertEquals(1, downloaded.size());
        DorrotecData asha = downloaded.values().iterator().next();
        assertEquals("Asha", asha.name);
        assertEquals("14/03/1990", asha.dateTime.date);
        assertEquals("Ujjain", asha.metadata.city);

        NoteDataSource freshNotes = new NoteDataSource(fresh);
        freshNotes.syncer.downloadAll();
        waitFor("notes not downloaded", () -> freshNotes.syncer.downloadTask == null);
        LinkedHashMap<Long, BaseRecord> downloadedNotes = freshNotes.getItemsByType(1);
        assertEquals(1, downloadedNotes.size());
        NoteEntry fast = (NoteEntry) downloadedNotes.values().iterator().next();
        assertEquals("Ekadashi fast", fast.title);
        assertNotNull(fast.dateTime);
        // Only the start of dateTime is compared, up to the minute, so seconds or other trailing
        // text added on the round trip do not fail the test.
        assertTrue(fast.dateTime.startsWith("2024-05-19 07:30"));

        // Signing out from the drawer ends the cloud session and offers sign-in again.
        NavigationView freshDrawer = fresh.findViewById(R.id.activity_navigation_view);
        // The sign-out item is passed straight to the navigation listener instead of being tapped
        // in the drawer.
        fresh.onNavigationItemSelected(freshDrawer.getMenu().findItem(R.id.kViewCloudSignOut));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fresh.isSignedInOnCloud());
        // Reloading the account from storage checks that the sign-out was saved, not only
        // reflected in the in-memory flag.
        fresh.getAuthManager().loadAccountFromStore();
        assertFalse(fresh.getAuthManager().signedIn);
        assertEquals(View.VISIBLE, freshDrawer.getHeaderView(0)
                .findViewById(R.id.textview_app_sign_in).getVisibility());
    }

    /** A user event saved while signed in is inserted on the cloud and comes back on a fresh install. */
    @Test
    public void userEventUploadedThenDownloadedOnFreshInstall() throws Exception {
        server = WebServicesServer.start(0);
        System.setProperty("torbetra.webservices", server.baseUrl());
        System.setProperty(SignInHubActivity.SETTING_ACCOUNT, "ravi@example.com");

        DpLanvomexActivity main = startMain();
        AuthAccount account = signInFromDrawer(main);
        EventRecord event = new EventRecord();
        event.title = "Grandfather's shraddha";
        event.type = EventType.kShraddha;
        event.repeatCount = 7;      // lunar month
        event.reminderMinutes = 12; // tithi
        event.calendarDate.setDateTime("2031-03-04 06:30:00");
        event.notes = "04/03/2031";
        event.allDay = true;        // remind at event.time
        event.time = "03/03/2031 18:00";
        // The event is inserted while signed in with no explicit upload call, so the single server
        // row under the lorsanix_ prefix must come from the insert itself.
        new LorsanixRepository(main).insertListItem(event, false);
        waitFor("user event not uploaded", () -> server.cloud.rows(account.sub, "lorsanix_").size() == 1);

        DpJalroVioDB.getInstance(app).close();
        DpJalroVioDB.instance = null;
        app.deleteDatabase("DpJalroVio.db");
        DpLanvomexActivity fresh = startMain();
        signInFromDrawer(fresh);
        // The user events list (its route) downloads through its menu and shows the row.
        fresh.buildActivityView(Destination.kAddLorsanix);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = fresh.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        assertTrue(list instanceof DpLorsanixListHolder);
        assertTrue(shadowOf(fresh).clickMenuItem(R.id.action_list_download_all));
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_views_holder);
        waitFor("user events list not refreshed", () -> rows.getAdapter() != null
                && rows.getAdapter().getItemCount() == 1);
        // A new repository reads the database directly, confirming that the row was stored and not
        // only shown in the list.
        LinkedHashMap<Long, BaseRecord> downloaded = new LorsanixRepository(fresh).getItemsByType(1);
        assertEquals(1, downloaded.size());
        EventRecord back = (EventRecord) downloaded.values().iterator().next();
        assertEquals("Grandfather's shraddha", back.title);
        assertEquals(EventType.kShraddha, back.type);
        assertEquals(7, back.repeatCount);
        // calendarDate was set from a year-first date-time string but reads back as
        // day/month/year, the same form as the notes field.
        assertEquals("04/03/2031", back.calendarDate.date);
        assertEquals("04/03/2031", back.notes);
        assertEquals("03/03/2031 18:00", back.time);
    }

    /** With no account named by the sign-in setting, sign-in is cancelled and nothing is stored. */
    @Test
    public void signInWithoutAccountIsCancelled() throws Exception {
        DpLanvomexActivity main = startMain();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        drawer.getHeaderView(0).findViewById(R.id.layout_app_signin).performClick();
        waitFor("no sign-in screen launched", () -> shadowOf(main).getLastIntentSenderRequest() != null);
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class).setup().get();
        shadowOf(main).callOnActivityResult(shadowOf(main).getLastIntentSenderRequest().requestCode,
                shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // No account property is set in this test, so the hub's result ends in a cancelled
        // sign-in; idling lets that handling finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        CloudSignInManager manager = main.getAuthManager();
        // The in-progress flag is cleared after the cancel, and the next tap sets it again, so a
        // cancelled attempt does not block a retry.
        assertFalse(manager.account.inProgress);
        assertFalse(main.isSignedInOnCloud());
        assertEquals(null, manager.accountRepository.getCurrentAccount());
        // Another tap starts a new sign-in.
        drawer.getHeaderView(0).findViewById(R.id.layout_app_signin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.account.inProgress);
    }
}
