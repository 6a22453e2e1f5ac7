/*
 * Stand-in for the Google sign-in screen (com.google.android.gms.auth.api.signin.internal.
 * SignInHubActivity). It shows nothing: it signs in the account that the setting
 * "torbetra.signin.account" names (a system property, else a string in the shared preferences
 * file "torbetra.signin"; the value is the account's email, and "torbetra.signin.name" may give
 * its display name) and returns RESULT_OK with it; with no account set it returns
 * RESULT_CANCELED. The account's token is "standin-auth-" and the email, which the app's own
 * code sends to its sign-in server (the web-services stand-in).
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

public class SignInHubActivity extends Activity {
    public static final String SETTING_ACCOUNT = "torbetra.signin.account";
    public static final String SETTING_NAME = "torbetra.signin.name";
    public static final String EXTRA_ID = "standin.signin.id";
    public static final String EXTRA_DISPLAY_NAME = "standin.signin.display_name";
    public static final String EXTRA_TOKEN = "standin.signin.token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = setting(this, SETTING_ACCOUNT);
        if (TextUtils.isEmpty(email)) {
            setResult(RESULT_CANCELED);
        } else {
            String name = setting(this, SETTING_NAME);
            Intent data = new Intent();
            data.putExtra(EXTRA_ID, email);
            String localPart = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            data.putExtra(EXTRA_DISPLAY_NAME, TextUtils.isEmpty(name) ? localPart : name);
            data.putExtra(EXTRA_TOKEN, "standin-auth-" + email);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static String setting(Context context, String key) {
        String value = System.getProperty(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        SharedPreferences prefs = context.getSharedPreferences("torbetra.signin", Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }
}
