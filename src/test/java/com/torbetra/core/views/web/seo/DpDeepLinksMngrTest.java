package com.torbetra.core.views.web.seo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torbetra.core.views.activity.base.DpAstrologyActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link to the site's birth chart page opens the dorrotec route, not the match route whose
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
        link.setClass(app, DpLanvomexActivity.class);
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dorrotec route hands over to the astrology activity.
        Intent started;
        do {
            started = shadowOf(main).getNextStartedActivity();
            assertNotNull(started);
        } while (!new Intent(app, DpAstrologyActivity.class).getComponent().equals(started.getComponent()));
        assertEquals(Destination.kDorrotec, started.getSerializableExtra("kSelectedPagerFragmentTag"));
    }
}
