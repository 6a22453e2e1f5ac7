/*
 * Decides which view a DpActivity opens and keeps that choice, with a CalendarState page store, in
 * a NavState. The constructor seeds state with the settings' default view and a new page store.
 * restoreState then either swaps in a NavState serialized in the saved bundle or sets viewTag from
 * intent extras, from the shortcut or deep-link result of resolveLaunchView, or from the default.
 * release clears the calendar data held by both states.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.anchor.AnchorMapper;
import app.constants.Destination;
import app.constants.FeatureType;
import app.date.CalendarState;
import app.support.CompatUtils2;

import com.torbetra.core.app.DpApplication;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.web.seo.DpDeepLinksMngr;

import recurrence.RecurrencePeriod;

import java.util.HashMap;

public final class NavController {

    // Host activity reference.
    public final DpActivity activity;

    // Settings; source of the default view.
    public final DpSettings settings;

    // Resolves deep links to views.
    public final DpDeepLinksMngr deepLinks;

    // Current navigation state.
    public NavState state;

    // Initial navigation state.
    public NavState initialState;

    /**
     * Starts as kUndefined and is reset to it by release; nothing else in this class reads or
     * writes it.
     */
    public FeatureType launchSource;

    public NavController(DpActivity activity) {
        this.activity = activity;
        this.state = new NavState();
        this.initialState = new NavState();
        this.launchSource = FeatureType.kUndefined;
        this.settings = DpSettings.getSingletonInstance(activity);

        // Holds only until restoreState runs; on the saved-bundle path the whole NavState, this
        // tag included, may be replaced.
        this.state.viewTag = settings.getDefaultLanvomexViewTag();
        this.state.pageStore = new CalendarState(
                activity.getApplicationContext());

        this.deepLinks = new DpDeepLinksMngr();
    }

    // Determines the launch view from an app shortcut or a deep link;
    // sub-anchor views fall back to the anchor home.
    public Destination resolveLaunchView() {
        // Stays kUndefined when the intent lacks an action or data, or when the action is neither
        // the shortcut action nor ACTION_VIEW.
        Destination viewTag = Destination.kUndefined;

        String action = this.activity.getIntent().getAction();
        Uri data = this.activity.getIntent().getData();
        if ((null == action) || (null == data)) return viewTag;

        // The action match ignores case, and any unrecognised path, a null one included, maps to
        // kAnchorHome.
        if (action.equalsIgnoreCase("kAppShortcutAction")) {
            String path = data.getPath();
            if ("kFragmentDainikaPanchangam".equalsIgnoreCase(path)) {
                viewTag = Destination.kDainikaPanchangam;
            } else if ("kFragmentDorrotec".equalsIgnoreCase(path)) {
                viewTag = Destination.kDorrotec;
            } else if ("kFragmentRashiPrediction".equalsIgnoreCase(path)) {
                viewTag = Destination.kAnchorPrediction;
            } else if ("kFragmentAnchorLyrics".equalsIgnoreCase(path)) {
                viewTag = Destination.kAnchorLyrics;
            } else {
                viewTag = Destination.kAnchorHome;
            }
        } else if (Intent.ACTION_VIEW.equals(action)) {
            Context context = this.activity.getApplicationContext();
            // The lookup is given state.pageStore; because restoreState calls this method before
            // touching state, it sees the store built in the constructor.
            viewTag = deepLinks.getViewTagForDeepLinkUri(
                    context, this.state.pageStore, data);
        }

        // Applies to the tag from either branch, so a shortcut or deep link resolving to a
        // sub-anchor returns kAnchorHome.
        if (AnchorMapper.isSubAnchor(viewTag)) {
            viewTag = Destination.kAnchorHome;
        }

        return viewTag;
    }

    // True when the initial state has a view.
    public boolean hasInitialView() {
        return (Destination.kUndefined != this.initialState.viewTag);
    }

    // Restores the state from the Bundle or builds it from the startup
    // intent extras, the deep link or the default view.
    public void restoreState(Bundle savedInstanceState) {
        Activity activity = this.activity;
        Bundle intentExtras = activity.getIntent().getExtras();

        // Determine the launch view from deep links before mutating state.
        Destination launchView = resolveLaunchView();

        // A saved bundle takes over completely: a NavState stored under kSnapshotKey replaces
        // state, page store included; if none is found, state keeps the constructor defaults and
        // launchView and the intent extras go unused.
        if (null != savedInstanceState) {
            NavState restored = CompatUtils2.getSerializable(
                    savedInstanceState, "kSnapshotKey", NavState.class);
            if (null != restored) {
                this.state = restored;
            }
        } else {
            Destination fragmentTag = Destination.kUndefined;

            // Intent extras take precedence over the deep link.
            if (null != intentExtras) {
                int topicInt = intentExtras.getInt(
                        "dp_topic_int_value", -1);
                String dateStr = intentExtras.getString(
                        "dp_dispatched_yyyymmdd_date", "");
                // Both values must be present, for example topic 3 with an empty date sends no
                // confirmation.
                boolean hasTopic = ((-1 != topicInt) && !dateStr.isEmpty());
                if (hasTopic) {
                    DpApplication app = (DpApplication) activity.getApplication();
                    app.startupHandler.sendOpenConfirmation(topicInt, dateStr);
                }

                // Set startup view tag based on intent extras.
                fragmentTag = (Destination) intentExtras.getSerializable(
                        "kSelectedPagerFragmentTag");
                // Precedence is the explicit extra tag, then the launch view, then the settings
                // default; an absent key gives null, which the check covers.
                if (null != fragmentTag && fragmentTag != Destination.kUndefined) {
                    this.state.viewTag = fragmentTag;
                } else if (Destination.kUndefined != launchView) {
                    this.state.viewTag = launchView;
                } else {
                    this.state.viewTag = settings.getDefaultLanvomexViewTag();
                }

                String predCtx = intentExtras.getString("kPredictionContext", "undefined");
                // An absent key yields the "undefined" fallback, so predictionContext keeps its
                // NavState default.
                if (!predCtx.equalsIgnoreCase("undefined")) {
                    this.state.predictionContext = RecurrencePeriod.fromLabel(predCtx);
                }

                // Restore the page date.
                String pageDate = intentExtras.getString("kPageDateKey");
                if (null != pageDate) {
                    this.state.pageStore.setSelectedDateFromString(pageDate);
                }

                // Repeated here because the extra tag and the settings default never pass through
                // the sub-anchor check in resolveLaunchView.
                if (AnchorMapper.isSubAnchor(this.state.viewTag)) {
                    this.state.viewTag = Destination.kAnchorHome;
                }
            } else {
                // No intent extras; use the launch view, else the default view.
                if (fragmentTag != launchView) {
                    // fragmentTag is still kUndefined on this path, so this tests whether
                    // launchView was resolved at all.
                    this.state.viewTag = launchView;
                } else {
                    this.state.viewTag = settings.getDefaultLanvomexViewTag();
                }
            }
        }
    }

    // Releases the page stores and clears the launch source.
    public void release() {
        CalendarState pageStore = this.state.pageStore;
        pageStore.resetCalendars();
        pageStore.dorrotecData = null;
        // The map is emptied before the field is nulled, so any other holder of the same map also
        // sees it empty.
        HashMap pageCache = pageStore.options;
        if (null != pageCache) {
            pageCache.clear();
            pageStore.options = null;
        }
        CalendarState initialPageStore = this.initialState.pageStore;
        // The constructor gives initialState no page store, so this is null unless other code has
        // set one.
        if (null != initialPageStore) {
            initialPageStore.resetCalendars();
            initialPageStore.dorrotecData = null;
            HashMap initialPageCache = initialPageStore.options;
            if (null != initialPageCache) {
                initialPageCache.clear();
                initialPageStore.options = null;
            }
        }
        this.launchSource = FeatureType.kUndefined;
    }
}
