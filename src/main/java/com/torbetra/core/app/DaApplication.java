/*
 * Sets up app-wide services once, when the process starts. A chain of d.f.a objects is built
 * around one shared persistentStore and handed to the static u.a. Remote Config then gets its
 * settings and two defaults, which are turned into strings and wrapped in JSON, and a fetch is
 * requested whose success triggers activation. Last, c0.a is called once with the context alone
 * and then once for each of four channel ids read from string resources.
 */
package com.torbetra.core.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import c.u.c0;

import com.torbetra.core.R;
import com.torbetra.core.utils.version.VersionUtils;

import d.d.b.b.b.i_2;
import d.d.b.b.k.e0;
import d.d.b.b.k.h_2;
import d.d.b.b.k.j_2;
import d.d.c.r.e_2;
import d.d.c.r.f_2;
import d.d.c.r.k_2;
import d.e.a.a;
import d.f.a.b0;
import d.f.a.n;
import d.f.a.u;
import d.f.a.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DaApplication extends Application {

    public i_2 tokenProvider;

    public i_2 getTokenProvider() {
        return null;
    }

    @Override
    public void onCreate() {
        // The platform's own setup runs first, before anything here uses the application context.
        super.onCreate();
        Context context = getApplicationContext();

        // The second argument is Integer.MAX_VALUE widened to long, which is 2147483647.
        a callbackTimeout = new a(this, (long) Integer.MAX_VALUE);
        n persistentStore = new n(context);
        w configuration = new w();
        // The same persistentStore instance is shared by b0, the dispatcher and the u built below,
        // so they all work on one store.
        b0 cacheClearingStrategyForInTimeZoneInstance = new b0(persistentStore);
        d.f.a.i_2 dispatcher = new d.f.a.i_2(context, configuration,
            u.p, callbackTimeout, persistentStore,
            cacheClearingStrategyForInTimeZoneInstance);
        u.a(new u(context, dispatcher,
            persistentStore, null,
            u.f_2.a, null, cacheClearingStrategyForInTimeZoneInstance,
            null, false, false));

        // Initialize Remote Config.
        String appVersionInformation = VersionUtils.getVersionName(this);
        f_2 firebaseRemoteConfig = f_2.b();
        k_2 remoteConfigSettings = new k_2(new k_2.b_2(), null);
        d.d.b.b.d.r.e_2.a(firebaseRemoteConfig.b,
            new e_2(firebaseRemoteConfig, remoteConfigSettings));

        // dp_update_required defaults to false, and dp_update_latest_version defaults to the
        // installed version name.
        Map<String, Object> defaults = new HashMap<String, Object>();
        defaults.put("dp_update_required", false);
        defaults.put("dp_update_latest_version", appVersionInformation);

        // Remote Config keeps its defaults as strings.
        Map<String, String> stringDefaults = new HashMap<String, String>();
        // Byte arrays become text through new String, using the platform charset. Other values use
        // toString, so false is stored as "false".
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
            } else {
                stringDefaults.put(entry.getKey(), value.toString());
            }
        }
        // A labeled block lets a JSON failure skip applying the defaults while the fetch below
        // still runs.
        applyDefaults:
        {
            d.d.c.r.p.f_2 defaultsContainer;
            try {
                d.d.c.r.p.f_2.b_2 containerBuilder = d.d.c.r.p.f_2.a();
                containerBuilder.a = new JSONObject(stringDefaults);
                defaultsContainer = containerBuilder.a();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                d.d.b.b.d.r.e_2.b((Object) null);
                break applyDefaults;
            }
            // The built container is passed to firebaseRemoteConfig.e.a, and listeners are
            // attached to the task it returns.
            h_2<d.d.c.r.p.f_2> defaultsTask = firebaseRemoteConfig.e.a(defaultsContainer);
            ((e0) defaultsTask).a(j_2.a, d.d.c.r.a.a);
        }

        // Fetch data for the remote configuration.
        long cacheExpiration = 720L;
        // The value 720 is passed to firebaseRemoteConfig.a(long), which returns the fetch task.
        h_2<Void> fetchTask = firebaseRemoteConfig.a(cacheExpiration);
        ((e0<Void>) fetchTask).a(j_2.a, callback -> {
            // Only a successful fetch leads to the firebaseRemoteConfig.a() call. On failure this
            // callback does nothing.
            if (callback.isSuccessful()) {
                // Data has been fetched successfully, activate them.
                firebaseRemoteConfig.a();
            }
        });

        // Create notification channels.
        String dailyPanchangaChannelId =
            getString(R.string.pushed_reminders_channel_id);
        String ekadashiPushedNotificationsChannelId =
            getString(R.string.pushed_notification_ekadashi_channel_id);
        String sankashtiPushedNotificationsChannelId =
            getString(R.string.pushed_notification_sankashti_channel_id);
        String pradoshaPushedNotificationsChannelId =
            getString(R.string.pushed_notification_pradosha_channel_id);
        // The context-only call is made once, before the four calls that pass a channel id.
        c0.a(getBaseContext());
        c0.a(
            getBaseContext(),
            dailyPanchangaChannelId
        );
        c0.a(
            getBaseContext(),
            ekadashiPushedNotificationsChannelId
        );
        c0.a(
            getBaseContext(),
            sankashtiPushedNotificationsChannelId
        );
        c0.a(
            getBaseContext(),
            pradoshaPushedNotificationsChannelId
        );
    }
}
