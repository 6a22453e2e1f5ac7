/*
 * Stand-in for com.facebook.ads.AudienceNetworkActivity, the Facebook Audience Network ad activity (its super-call accessors) as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class AudienceNetworkActivity extends Activity {
    private static UnsupportedOperationException none(String name) {
        return new UnsupportedOperationException("AudienceNetworkActivity." + name);
    }

    public static void access$001(AudienceNetworkActivity a, Bundle b) { throw none("onCreate"); }
    public static void access$101(AudienceNetworkActivity a) { throw none("onStart"); }
    public static void access$201(AudienceNetworkActivity a) { throw none("onPause"); }
    public static void access$301(AudienceNetworkActivity a) { throw none("onResume"); }
    public static void access$401(AudienceNetworkActivity a) { throw none("onStop"); }
    public static void access$501(AudienceNetworkActivity a, Bundle b) { throw none("onSaveInstanceState"); }
    public static void access$601(AudienceNetworkActivity a) { throw none("finish"); }
    public static void access$701(AudienceNetworkActivity a) { throw none("onDestroy"); }
    public static void access$801(AudienceNetworkActivity a) { throw none("onBackPressed"); }
    public static void access$901(AudienceNetworkActivity a, Configuration c) { throw none("onConfigurationChanged"); }
    public static boolean access$1001(AudienceNetworkActivity a, MotionEvent e) { throw none("onTouchEvent"); }
    public static void access$1101(AudienceNetworkActivity a, int r, int c, Intent i) { throw none("onActivityResult"); }
    public static void access$1201(AudienceNetworkActivity a, String s, FileDescriptor f, PrintWriter w, String[] args) { throw none("dump"); }
}
