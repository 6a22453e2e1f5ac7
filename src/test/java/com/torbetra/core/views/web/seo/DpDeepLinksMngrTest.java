/*
 * Starts DpLanvomexActivity with view intents for site links and checks where each lands. The
 * checks cover the astrology hand-off for the birth chart path, resolution through the manifest
 * for a browsable link, the route chosen when a browser extra is present, and the selected date
 * parsed from the query. Each test sets the same two DpSettings flags before building the
 * activity, and then idles the main looper so the link has been handled before any assertion.
 */
package com.torbetra.core.views.web.seo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Browser;

import com.torbetra.core.views.activity.base.DpAstrologyActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

/**
 * A link to the site, resolved by the package manager, opens the main screen on the linked page
 * and date; a link to the birth chart page opens the dorrotec route, not the match route whose
 * "/jyotisha" prefix it shares.
 */
@RunWith(RobolectricTestRunner.class)
public class DpDeepLinksMngrTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void janmaDorrotecLinkOpensTheDorrotecRoute() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.calendar-site.example/jyotisha/dorrotec/janma-dorrotec.html"));
        // setClass sends the intent straight to the activity, skipping resolution. Only the second
        // test resolves a link through the package manager.
        link.setClass(app, DpLanvomexActivity.class);
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dorrotec route hands over to the astrology activity.
        Intent started;
        // Started activities are drained until one targets DpAstrologyActivity. assertNotNull ends
        // the loop with a failure if the queue empties first.
        do {
            started = shadowOf(main).getNextStartedActivity();
            assertNotNull(started);
        } while (!new Intent(app, DpAstrologyActivity.class).getComponent().equals(started.getComponent()));
        // The route travels as a serializable extra under kSelectedPagerFragmentTag.
        assertEquals(Destination.kDorrotec, started.getSerializableExtra("kSelectedPagerFragmentTag"));
    }

    @Test
    public void siteLinkResolvesToTheMainScreenOnTheLinkedDay() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.calendar-site.example/lanvomex/day-lanvomex.html?date=15/08/2025"));
        // Web links match an activity's view filter only with the BROWSABLE category, and
        // resolveActivity returns null when no filter matches.
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo resolved = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity for the link", resolved);
        // The activity is chosen by the manifest's filters, not named by the intent.
        assertEquals(DpLanvomexActivity.class.getName(), resolved.activityInfo.name);
        DpLanvomexActivity main = Robolectric.buildActivity(
                DpLanvomexActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Destination.kDainikaPanchangam, main.getAppStateMngr().state.viewTag);
        // The date query parameter, formatted back with the same dd/MM/yyyy pattern, must come out
        // as "15/08/2025".
        assertEquals("15/08/2025", new SimpleDateFormat("dd/MM/yyyy").format(
                main.getAppStateMngr().state.pageStore.copySelectedDate().getTime()));
    }

    /** A browser hands the link over with its own extra; the linked page still opens. */
    @Test
    public void browserLinkWithExtrasOpensTheLinkedPage() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.calendar-site.example/muhurat/choghadiya.html"));
        link.setClass(app, DpLanvomexActivity.class);
        // This extra names the app that sent the link. The route is still taken from the path,
        // which leads to choghadiya.
        link.putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome");
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Destination.kChoghadiyaMuhurta, main.getAppStateMngr().state.viewTag);
    }

    /** A link whose year is left empty opens on its date, as if the year were absent. */
    @Test
    public void emptyYearLinkOpensOnTheLinkedDay() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.calendar-site.example/lanvomex/day-lanvomex.html?year=&date=15/08/2025"));
        link.setClass(app, DpLanvomexActivity.class);
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15/08/2025", new SimpleDateFormat("dd/MM/yyyy").format(
                main.getAppStateMngr().state.pageStore.copySelectedDate().getTime()));
    }
}
