/*
 * Keeps nine untyped Object slots that constructors and methods fill and then cast to unrelated
 * types. Each method works only on an instance whose slots hold the types it casts to, and a
 * non-null slot of another type fails with ClassCastException at the cast. The DpJalroVioDB
 * constructor fills the slots as the auth account DAO: the database, an insert adapter, a
 * PersonDao and six AuthAccountUpdateQuery variants. Other methods read the same slots as
 * process-info properties, settings sources, OM SDK session inputs, ad-request collaborators, or
 * LazyValue providers for DateTimeInfo.
 */
package app.auth;

import jobs.DateTimeInfo;
import jobs.TaskScheduler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.google.android.gms.internal.ads.at0;
import com.google.android.gms.internal.ads.et0;
import com.google.android.gms.internal.ads.hf_2;
import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.ie0;
import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.jh0;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.ll;
import com.google.android.gms.internal.ads.ob0;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.s11;
import com.google.android.gms.internal.ads.st0;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.ut0;
import com.google.android.gms.internal.ads.vt0;
import com.google.android.gms.internal.ads.ws;
import com.google.android.gms.internal.ads.wt0;
import com.google.android.gms.internal.ads.z00;
import com.google.android.gms.internal.ads.zt0;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import crashreport.AdLoadCallbackInterface;
import crashreport.MappingList;

import app.ads.AppContainer;

import strings.StringConcat;

import adsession.OmidAdSessionContext;

import settings.Settings;
import settings.SettingsJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import providers.ValueSource;

import codec.FlagCodec;

import shared.InsertAdapter;
import shared.PersonDao;

import lazy.LazyValue;
import backends.BackendLookup;
import eventstore.EventStore;
import eventstore.HealthMetricsStore;
import sync.SyncGuard;
import time.TimeSource;

/**
 * As a ValueSource, get() reads every slot as a LazyValue and builds a DateTimeInfo from them.
 */
public final class ServiceContainer implements ValueSource {
    // General-purpose slots; the names follow their use as the auth account DAO.
    public Object setStatusQuery;
    public Object noteSyncQuery;
    public Object database;
    public Object insertAdapter;
    public Object updateAdapter;
    public Object clearStatusQuery;
    public Object clearSessionQuery;
    public Object dorrotecSyncQuery;
    public Object lorsanixSyncQuery;

    /**
     * Any capacity other than 7 starts setStatusQuery as an empty map and noteSyncQuery as an
     * empty list. With 7, every slot stays null.
     */
    public ServiceContainer(int capacity) {
        if (capacity != 7) {
            this.setStatusQuery = Collections.emptyMap();
            this.noteSyncQuery = Collections.emptyList();
        }
    }

    /**
     * Variants 0 to 5 of AuthAccountUpdateQuery are: clear status, set status, clear session, then
     * the dorrotec, lorsanix and note sync timestamps.
     */
    public ServiceContainer(DpJalroVioDB db) {
        this.database = db;
        // Both adapters receive this container before the six query slots below are assigned, so
        // those slots are still null while the adapters are being built.
        this.insertAdapter = new InsertAdapter(this, db, 11);
        this.updateAdapter = new PersonDao(this, db, 5);
        this.clearStatusQuery = new AuthAccountUpdateQuery(db, 0);
        this.setStatusQuery = new AuthAccountUpdateQuery(db, 1);
        this.clearSessionQuery = new AuthAccountUpdateQuery(db, 2);
        this.dorrotecSyncQuery = new AuthAccountUpdateQuery(db, 3);
        this.lorsanixSyncQuery = new AuthAccountUpdateQuery(db, 4);
        this.noteSyncQuery = new AuthAccountUpdateQuery(db, 5);
    }

    /**
     * Leaves all nine slots null.
     */
    public ServiceContainer() {}

    /**
     * The message is built on every call, but it is logged only when the shared tag is loggable at
     * DEBUG.
     */
    public static void logJson(String title, JSONObject details) {
        String line = new StringBuilder(title).append(details.toString()).toString();
        if (Log.isLoggable("\ud83d\udc7b", Log.DEBUG)) {
            Log.d("\ud83d\udc7b", line, null);
        }
    }

    /**
     * Returns an empty string both when the text does not parse as a JSON object and when the
     * object has no request_id.
     */
    public static final String extractRequestId(String json) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            return "";
        }
        return object.optString("request_id", "");
    }

    /**
     * Each required slot that is null adds its name to missing. For example, when only pid and
     * processName are absent, the exception reads "Missing required properties: pid processName".
     * lorsanixSyncQuery and noteSyncQuery are not checked and may be null.
     */
    public final AdLoadCallbackInterface buildProcessInfo() {
        String missing;
        if ((Integer) this.database == null) {
            missing = " pid";
        } else {
            missing = "";
        }
        if ((String) this.insertAdapter == null) {
            missing = missing.concat(" processName");
        }
        if ((Integer) this.updateAdapter == null) {
            missing = StringConcat.join(missing, " reasonCode");
        }
        if ((Integer) this.clearStatusQuery == null) {
            missing = StringConcat.join(missing, " importance");
        }
        if ((Long) this.setStatusQuery == null) {
            missing = StringConcat.join(missing, " pss");
        }
        if ((Long) this.clearSessionQuery == null) {
            missing = StringConcat.join(missing, " rss");
        }
        if ((Long) this.dorrotecSyncQuery == null) {
            missing = StringConcat.join(missing, " timestamp");
        }
        // The result is built only when missing is still empty. The slots are passed in the order
        // pid, processName, reasonCode, importance, pss, rss, timestamp, then the two unchecked
        // slots.
        if (missing.isEmpty()) {
            return new AdLoadCallbackInterface((Integer) this.database, (String) this.insertAdapter, (Integer) this.updateAdapter, (Integer) this.clearStatusQuery, (Long) this.setStatusQuery, (Long) this.clearSessionQuery, (Long) this.dorrotecSyncQuery, (String) this.lorsanixSyncQuery, (MappingList) this.noteSyncQuery);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Returns null in four cases: when FlagCodec.matches(2, flags) is true, when no cached JSON
     * exists, when parsing yields null, or when the settings have expired. An exception thrown
     * before the return is logged and also yields null.
     */
    public final Settings loadCachedSettings(int flags) {
        Settings cached = null;
        Settings parsed;
        Exception e;
        try {
            if (FlagCodec.matches(2, flags)) {
                return cached;
            }

            // setStatusQuery is read as the cache reader and updateAdapter as the parser, so this
            // method needs both slots set to SettingsJson.
            JSONObject object = ((SettingsJson) setStatusQuery).readCached();
            if (object == null) {
                if (Log.isLoggable("\ud83d\udc7b", Log.DEBUG)) {
                    Log.d("\ud83d\udc7b", "No cached settings data found.", null);
                }
                return cached;
            }
            parsed = ((SettingsJson) updateAdapter).parse(object);
            if (parsed == null) {
                Log.e("\ud83d\udc7b", "Failed to parse cached settings data.", null);
                return cached;
            }

            logJson("Loaded cached settings: ", object);
            ((hl) clearStatusQuery).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // Expiry is ignored when FlagCodec.matches(3, flags) is true. Otherwise,
            // expiresAtMillis 1000 with a current time of 2000 returns null. When the two times
            // are equal, the settings still count as valid.
            if (!FlagCodec.matches(3, flags) && parsed.expiresAtMillis < currentTimeMillis) {
                if (Log.isLoggable("\ud83d\udc7b", Log.VERBOSE)) {
                    Log.v("\ud83d\udc7b", "Cached settings have expired.", null);
                }
                return cached;
            }

            try {
                if (Log.isLoggable("\ud83d\udc7b", Log.VERBOSE)) {
                    Log.v("\ud83d\udc7b", "Returning cached settings.", null);
                }
                return parsed;
            } catch (Exception e1) {
                e = e1;
                cached = parsed;
            }
        } catch (Exception e1) {
            e = e1;
        }
        Log.e("\ud83d\udc7b", "Failed to get cached settings", e);
        return cached;
    }

    public final Settings getSettings() {
        // lorsanixSyncQuery must hold an AtomicReference. Whatever Settings it currently holds is
        // returned, or null.
        return (Settings) ((AtomicReference) lorsanixSyncQuery).get();
    }

    /**
     * Reads six slots as session inputs. Throws when the version is empty or when the OM SDK is
     * not active. Returns null, without throwing, when the impression owner, the creative type or
     * a needed video-events owner cannot be parsed.
     */
    public final Object createOmidSession() {
        String version = (String) insertAdapter;
        ih0 creativeType = (ih0) clearStatusQuery;
        String videoOwner = (String) setStatusQuery;
        WebView view = (WebView) clearSessionQuery;
        String customData = (String) dorrotecSyncQuery;
        jh0 jsHolderRef = (jh0) noteSyncQuery;
        vt0 session = null;
        if (TextUtils.isEmpty("Google")) {
            throw new IllegalArgumentException("Name is null or empty");
        } else if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Version is null or empty");
        } else {
            hf_2 partner = new hf_2("Google", version, 3);
            zt0 impOwner = ob0.z("javascript");
            wt0 creative = ob0.v(creativeType.z);
            zt0 noneOwner = zt0.NONE;
            if (impOwner == noneOwner) {
                ts.g("Omid html session error; Unable to parse impression owner: javascript");
            } else if (creative == null) {
                ts.g("Omid html session error; Unable to parse creative type: " + creativeType);
            } else {
                zt0 videoOwnerType = ob0.z(videoOwner);
                // A video creative needs a known video-events owner. Any other creative type
                // accepts NONE.
                if (creative == wt0.VIDEO && videoOwnerType == noneOwner) {
                    ts.g("Omid html session error; Video events owner unknown for video creative: " + videoOwner);
                } else {
                    OmidAdSessionContext adContext = new OmidAdSessionContext(partner, view, customData, ut0.HTML);
                    oo impression = oo.F(creative, ob0.x(jsHolderRef.z), impOwner, videoOwnerType);
                    // The context and impression are already built when this check runs, so they
                    // are created even when it throws.
                    if (!st0.a.z) {
                        throw new IllegalStateException("Method called before OM SDK activation");
                    }

                    session = new vt0(impression, adContext);
                }
            }
            return session;
        }
    }

    /**
     * Starts a task from the context in insertAdapter and builds a loader from database and
     * updateAdapter. The nested kr0.K3 calls use setStatusQuery as the Executor for three steps
     * built from z00 with the ad unit and request, the normalizer, and ie0 bound to this
     * container. The resulting s11 is also passed to kr0.b3 with dorrotecSyncQuery and the task
     * before it is returned.
     */
    public final s11 fetchAdResponse(String adUnitId, String adRequest) {
        at0 task = kr0.S((Context) this.insertAdapter, 11);
        task.f();
        oo omid = AppContainer.instance.jsEngineFactory;
        kw adConfig = (kw) this.database;
        jl loader = omid.a((Context) this.insertAdapter, (ws) this.updateAdapter, adConfig.d());
        hl hlExecutor = il.b;
        ll normalizer = loader.a("google.afma.response.normalize", hlExecutor, hlExecutor);
        s11 result = kr0.K3(kr0.K3(kr0.K3(kr0.g3(""), new z00(this, adUnitId, adRequest, 2), (Executor) this.setStatusQuery), new ie0(0, normalizer), (Executor) this.setStatusQuery), new ie0(12, this), (Executor) this.setStatusQuery);
        kr0.b3(result, (et0) this.dorrotecSyncQuery, task, false);
        return result;
    }

    public final String updateAdTypes(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.getJSONArray("ad_types");
            // The array is replaced by a one-element array holding clearSessionQuery only when its
            // first entry is exactly "unknown". An empty array or a missing ad_types key throws
            // JSONException, and the input is then returned unchanged.
            if (jsonArray != null && "unknown".equals(jsonArray.getString(0))) {
                object.put("ad_types", new JSONArray().put((String) this.clearSessionQuery));
            }

            return object.toString();
        } catch (JSONException e) {
            ts.g("Failed to update the ad types for rendering. " + e.toString());
            return json;
        }
    }

    @Override
    public final Object get() {
        // Every slot must hold a LazyValue. All nine are resolved on each call, and each call
        // builds a new DateTimeInfo.
        Context context = (Context) ((LazyValue) this.database).get();
        return new DateTimeInfo(context, (BackendLookup) ((LazyValue) this.insertAdapter).get(), (EventStore) ((LazyValue) this.updateAdapter).get(), (TaskScheduler) ((LazyValue) this.clearStatusQuery).get(), (Executor) ((LazyValue) this.setStatusQuery).get(), (SyncGuard) ((LazyValue) this.clearSessionQuery).get(), (TimeSource) ((LazyValue) this.dorrotecSyncQuery).get(), (TimeSource) ((LazyValue) this.lorsanixSyncQuery).get(), (HealthMetricsStore) ((LazyValue) this.noteSyncQuery).get());
    }
}
