/*
 * Builds an analytics client bound to the application context, or to the given context when
 * getApplicationContext returns null.
 */
package app.settings.analytics;

import android.content.Context;

import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.measurement.l3_2;

import pc.ContextHolder;

// Holds the analytics client together with the app settings.
public final class AnalyticsHelper {

  public final l3_2 analytics;

  public final DpSettings settings;

  public AnalyticsHelper(Context context) {
    Context nullableContext = context.getApplicationContext();
    if (nullableContext == null) {
      nullableContext = context;
    }
    analytics = new l3_2(new ContextHolder(nullableContext));
    // Settings are fetched with the caller's context, not the application one.
    settings = DpSettings.getSingletonInstance(context);
  }

}
