/*
 * Stand-in for r.f_2, the obfuscated AndroidX browser CustomTabsIntent.Builder: a is the intent
 * being built, d the toolbar colour extras, e the share state; a() builds the CustomTabsIntent.
 */
package r;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.l3_2;

public final class f_2 {
    public final Intent a = new Intent(Intent.ACTION_VIEW);
    public Bundle d;
    public int e;

    public f_2() {
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        a.putExtras(session);
    }

    public l3_2 a() {
        if (d != null) {
            a.putExtras(d);
        }
        a.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", e);
        return new l3_2(a, null);
    }
}
