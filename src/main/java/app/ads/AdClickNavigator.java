/*
 * Routes an ad click URL. When the web view's g.E flag or the config's z flag is set, handleClick
 * either hands the URL to the web view or pings each configured template with the URL in it.
 * shouldHandleNavigation returns true when neither flag is set, or when forceOpen is set.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.yo;
import com.google.android.gms.internal.ads.zq;

import java.util.Collections;
import java.util.List;

public final class AdClickNavigator {
    public final yo urlConfig;
    public final Context context;
    public final br adWebView;
    public boolean forceOpen;

    public AdClickNavigator(Context context, br adWebView) {
	this.context = context;
	this.adWebView = adWebView;
	urlConfig = new yo(Collections.emptyList(), false);
    }

    public void handleClick(String url) {
	if ((this.adWebView != null
	     && ((zq) this.adWebView).g.E)
	    || this.urlConfig.z) {
	    // A null URL becomes empty so that Uri.encode and replace below get a string rather than
	    // null.
	    if (url == null) { url = ""; }
	    if (this.adWebView != null) {
		((zq) this.adWebView).a(url, null, 3);
	    } else if (this.urlConfig.z) {
		List<String> urls = this.urlConfig.A;
		if (urls != null) {
		    for (String _urlTemplate : urls) {
			if (!TextUtils.isEmpty(_urlTemplate)) {
			    // Example: template "x?u={NAVIGATION_URL}" with url "a b" becomes "x?u=a%20b",
			    // because Uri.encode turns the space into %20.
			    String urlTemplate = _urlTemplate.replace("{NAVIGATION_URL}", Uri.encode(url));
			    AppContainer.instance.csiDispatcher.pingUrl(this.context, "", urlTemplate);
			}
		    }
		}
	    }
	}
    }

    public boolean shouldHandleNavigation() {
	return ((this.adWebView == null
		 || !((zq) this.adWebView).g.E)
		&& !this.urlConfig.z) || this.forceOpen;
    }
}
