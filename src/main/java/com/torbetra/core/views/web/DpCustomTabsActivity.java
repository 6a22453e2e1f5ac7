/*
 * Works out one web address from the starting intent's extras, opens it in a Chrome Custom Tab,
 * and closes itself when it resumes. onCreate reads the extras into fields and, when both a topic
 * and a dispatch date arrived, sends an open confirmation through the application's startup
 * handler. It then opens the priority URL if one was given. Otherwise getFormattedWebPageUrl
 * builds the address from the event code, web URL and event date, tagging it with push campaign
 * values through UrlBuilder. onResume also logs a screen view.
 */
package com.torbetra.core.views.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbetra.core.R;
import com.torbetra.core.app.DpApplication;
import com.torbetra.core.views.activity.base.DpActivity;
import com.google.android.gms.internal.ads.yw;

import app.eventlinks.DrikLinkUtilsKt;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.DateFormatter;

import app.url.UrlBuilder;

import app.eventres.LanvomexResources;

import app.widget.AnalyticsLogger;

/**
 * Show web pages in Chrome Custom Tab.
 *
 */
public class DpCustomTabsActivity extends DpActivity {

    private int mEventCode;
    private String mWebURL;
    private String mPriorityWebPageURL;
    private String mEventDDMMYYYYDate;
    private String mAppPlatform;
    private int mTopic;
    private String mTopicDispatchedDate;
    private UrlBuilder mLinkUtils;

    /* Class lifecycle methods */

    public void includeContentViewLayout() {
        setContentView(R.layout.activity_webview_page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLinkUtils = UrlBuilder.getInstance(this.getApplicationContext());

        String startupUrl;
        mEventCode = 0;
        mWebURL = "";
        mPriorityWebPageURL = "";
        mEventDDMMYYYYDate = "";

        // Without extras no URL is opened, yet onResume still finishes the activity.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();

            mEventCode = data.getInt("kEventCode", 0);
            mWebURL = data.getString("kWebPageURL", "");
            mPriorityWebPageURL = data.getString("kPriorityWebPageURL", "");
            mEventDDMMYYYYDate = data.getString("kEventDateKey", "");
            mAppPlatform = data.getString("fcm_platform", "");
            // -1 marks a missing topic; both the open confirmation and the fcm-topic parameter
            // test for it.
            mTopic = data.getInt("dp_topic_int_value", -1);
            mTopicDispatchedDate = data.getString("dp_dispatched_yyyymmdd_date", "");

            if ((-1 != mTopic) && !mTopicDispatchedDate.isEmpty()) {
                DpApplication application = (DpApplication)getApplication();
                application.startupHandler.sendOpenConfirmation(mTopic, mTopicDispatchedDate);
            }

            // A non-empty priority URL always wins, and the event code, web URL and event date are
            // then ignored.
            startupUrl = (!mPriorityWebPageURL.isEmpty()) ?
                    getFormattedPriorityURL() : getFormattedWebPageUrl();

            DrikLinkUtilsKt.openInCustomTab(this, startupUrl);
        }
    }

    @Override
    public void onResume() {
        // This activity is no longer needed once the tab is open, so finish()!
        finish();

        // finish() only asks for the activity to be closed, so super.onResume and the screen-view
        // log below still run.
        super.onResume();

        /* Log visit to this activity. */
        HashMap<String, String> screenLog = yw.t("screen_class", "DpCustomTabsActivity");
        screenLog.put("screen_name",
                this.getString(R.string.analytics_screen_web_view));
        AnalyticsLogger.logScreenView(DpCustomTabsActivity.this, screenLog);
    }

    /* Class helper methods */

    public String getFormattedWebPageUrl() {
        String url;
        // Three cases in order: a non-zero event code, else a non-empty web URL, else the bare
        // site base.
        if (0 != mEventCode) {
            // With no event date, today's date from the default calendar is used.
            GregorianCalendar calendar = !TextUtils.isEmpty(mEventDDMMYYYYDate) ?
                    (GregorianCalendar)DateFormatter.parseCalendar(mEventDDMMYYYYDate) :
                    (GregorianCalendar)Calendar.getInstance();
            mLinkUtils.medium = "dp_push";
            mLinkUtils.source = "dp_android";
            mLinkUtils.campaign = "dp_push_messaging";

            if (mWebURL.equals("")) {
                // With no web URL, the page path is looked up in eventLinkMap by event code,
                // expanded for the date by buildUrl and joined to the site base.
                String eventLink = (String) LanvomexResources.eventLinkMap.get(mEventCode);
                mLinkUtils.festivalId = mEventCode;
                url = "https://www.calendar-site.example" +
                        mLinkUtils.buildUrl(eventLink, calendar);
            } else {
                url = mWebURL;
            }
            // Each branch that sets medium, source and campaign calls initDefaults once its URL is
            // built.
            mLinkUtils.initDefaults();
        } else if (!TextUtils.isEmpty(mWebURL)) {
            if (!TextUtils.isEmpty(mEventDDMMYYYYDate)) {
                GregorianCalendar calendar = (GregorianCalendar)DateFormatter.
                        parseCalendar(mEventDDMMYYYYDate);
                mLinkUtils.medium = "dp_push";
                mLinkUtils.source = "dp_android";
                mLinkUtils.campaign = "dp_push_messaging";
                url = mLinkUtils.buildUrl(mWebURL, calendar);
                mLinkUtils.initDefaults();
            } else {
                mLinkUtils.medium = "dp_push";
                mLinkUtils.source = "dp_android";
                mLinkUtils.campaign = "dp_push_messaging";
                // Without a date, only the campaign parameters are added, after a '?'.
                url = mWebURL + "?" + mLinkUtils.getCampaignParams();
                mLinkUtils.initDefaults();
            }
        } else {
            url = "https://www.calendar-site.example";
        }

        return url;
    }

    /**
     * Each present value is appended with '&', so the priority URL is expected to already hold a
     * query. With topic 7 and platform "android", "…/p?a=1" becomes
     * "…/p?a=1&fcm-topic=7&fcm-platform=android".
     */
    private String getFormattedPriorityURL() {
        String formattedUrl = mPriorityWebPageURL;

        if (-1 != mTopic) {
            formattedUrl += "&fcm-topic=" + mTopic;
        }

        if (!mAppPlatform.isEmpty()) {
            formattedUrl += "&fcm-platform=" + mAppPlatform;
        }

        if (!mTopicDispatchedDate.isEmpty()) {
            formattedUrl += "&fcm-delivery-date=" + mTopicDispatchedDate;
        }

        return formattedUrl;
    }
}
