/*
 * Implements c21.e to turn one async result into the next. Type 0 reads a JSON settings response,
 * stores new app settings and runs change listeners, then reports success to target and context.
 * Other types run an lp request, guarded by a restriction check and flags, with a fallback and a
 * mapping step. context is an ft0 for type 0 and an Executor otherwise; target is an at0 or an so0
 * to match.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Binder;

import com.google.android.gms.internal.ads.at0;
import com.google.android.gms.internal.ads.c21;
import com.google.android.gms.internal.ads.cf_2;
import com.google.android.gms.internal.ads.ea_2;
import com.google.android.gms.internal.ads.ft0;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.k21;
import com.google.android.gms.internal.ads.ke0;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.ads.r11;
import com.google.android.gms.internal.ads.s21;
import com.google.android.gms.internal.ads.so0;
import com.google.android.gms.internal.ads.xe0;
import com.google.android.gms.internal.ads.yd0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ads.client.ipc.FlagRegistry;

import adutil.AdSettingsStore;
import adutil.CsiDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultTransformer implements c21 {
    public final int type;
    public final Object context;
    public final Object target;

    public ResultTransformer(Object context, int type, Object target) {
	this.type = type;
	this.context = context;
	this.target = target;
    }

    @Override public async.PendingResult e(Object obj) throws JSONException {
	switch (this.type) {

        case 0: {
	    JSONObject jsonObject = (JSONObject) obj;
	    // A missing isSuccessful counts as false, so nothing is stored, but target is still told
	    // false below.
	    boolean isSuccessful = jsonObject.optBoolean("isSuccessful", false);
	    if (isSuccessful) {
		// getString throws JSONException if the key is absent, and e passes it on.
		String appSettingsJson = jsonObject.getString("appSettingsJson");
		AppContainer container = AppContainer.instance;
		AdSettingsStore settingsStore = container.settingsProvider.getSettingsStore();
		settingsStore.ensureLoaded();
		synchronized (settingsStore.lock) {
		    container.clock.getClass();
		    long currentTimeMillis = System.currentTimeMillis();
		    // The same JSON, or null, only refreshes timestamp f. A new string replaces the
		    // settings, is saved when an editor exists, and listeners run, all under the lock.
		    if (appSettingsJson == null || appSettingsJson.equals(settingsStore.appSettings.e)) {
			settingsStore.appSettings.f = currentTimeMillis;
		    } else {
			settingsStore.appSettings = new gs(appSettingsJson, currentTimeMillis);
			SharedPreferences.Editor editor = settingsStore.editor;
			if (editor != null) {
			    editor.putString("app_settings_json", appSettingsJson);
			    settingsStore.editor.putLong("app_settings_last_update_ms", currentTimeMillis);
			    settingsStore.editor.apply();
			}
			settingsStore.onAppSettingsUpdated();
			// Listeners run in list order while the lock is still held.
			Iterator<Runnable> it = ((ArrayList<Runnable>) settingsStore.changeListeners).iterator();
			while (it.hasNext()) {
			    it.next().run();
			}
		    }
		}
	    }
	    ((at0) this.target).i0(isSuccessful);
	    ((ft0) this.context).b(((at0) this.target).l());
	    return kr0.g3(null);
        }
        default:
	    so0 requestHandler = (so0) this.target;
	    lp request = (lp) obj;
            requestHandler.getClass();
	    String requestName = request.C;
	    CsiDispatcher dispatcher = AppContainer.instance.csiDispatcher;
	    async.PendingResult future;
            // Restricted request names get the result kr0.X2 builds from xe0(1) and never reach
            // the handler.
            if (CsiDispatcher.isRestricted(requestName)) {
		future = kr0.X2(new xe0(1));
            } else {
                // Flag I6 picks the path: true submits an ea_2 task to the handler's C executor,
                // and false passes the request to handler D directly.
                if ((Boolean) FlagRegistry.instance.flagReader.a(cf_2.I6)) {
                    s21 executor = (s21) requestHandler.C;
                    ea_2 task = new ea_2(requestHandler, 7, request);
                    future = ((r11) executor).b(task);
                } else {
                    future = ((ke0) requestHandler.D).c(request);
                }
            }
	    // The Binder calling UID is read here, on the thread running e, and handed to the yd0
	    // fallback.
	    int callingUid = Binder.getCallingUid();
	    k21 chain = k21.r(future);
	    // Flag J4 goes to M3 as a count of seconds, with scheduler A. A Throwable from the chain
	    // goes to yd0 on executor B, and the result is then mapped by ResultMapper on context's
	    // executor.
	    long timeoutSeconds = ((Integer) FlagRegistry.instance.flagReader.a(cf_2.J4)).intValue();
	    ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) requestHandler.A;
	    return kr0.K3(kr0.N2((k21)kr0.M3(chain, timeoutSeconds, TimeUnit.SECONDS, scheduledExecutorService), Throwable.class, new yd0(requestHandler, request, callingUid, 1), (s21) requestHandler.B), new transform.ResultMapper(2, request), (Executor) this.context);
	}
    }
}
