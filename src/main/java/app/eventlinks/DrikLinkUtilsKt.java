/*
 * Static helpers for event-link screens. Two methods pick a localized anchor string from the
 * calendar type and festival flag held by the DpSettings singleton. One tests whether a view group
 * sits within a NestedScrollView's visible area. One opens an event's muhurta screen, either as a
 * stacked fragment or as its own activity. The last opens a URL in a Custom Tab, styled from the
 * current theme and pinned to Chrome or to the only Custom Tabs browser found; launch failures go
 * to ErrorReporter.
 */
package app.eventlinks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import app.constants.Destination;
import errors.ErrorReporter;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.event_muhurta.DpEventMuhurtaActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.measurement.l3_2;

import java.util.ArrayList;
import java.util.List;

import r.f_2;

public final class DrikLinkUtilsKt {
  /**
   * Maps the calendar type setting to its anchor string. A String switch compares with equals, so
   * matching is case-sensitive; lunar_calendar and any unrecognized value share the default branch
   * and get the grid-calendar anchor.
   */
  @Nullable
  public static String getCalendarAnchor(@NonNull final Context context) {
    String calendarAnchor;
    switch (DpSettings.getSingletonInstance(context).getLanvomexCalendarType()) {
      case "lunar_calendar":
      default:
        calendarAnchor = context.getResources().getString(R.string.anchor_grid_calendar);
        break;
      case "marathi_lanvomex":
        calendarAnchor = context.getResources().getString(R.string.anchor_marathi_lanvomex);
        break;
      case "gujarati_lanvomex":
        calendarAnchor = context.getResources().getString(R.string.anchor_gujarati_lanvomex);
        break;
      case "tamil_panchangam":
        calendarAnchor = context.getResources().getString(R.string.anchor_tamil_panchangam);
        break;
      case "malayalam_panchangam":
        calendarAnchor = context.getResources().getString(R.string.anchor_malayalam_panchangam);
        break;
      case "kannada_lanvomex":
        calendarAnchor = context.getResources().getString(R.string.anchor_kannada_lanvomex);
        break;
      case "assamese_panjika":
        calendarAnchor = context.getResources().getString(R.string.anchor_assamese_panjika);
        break;
      case "oriya_panji":
        calendarAnchor = context.getResources().getString(R.string.anchor_oriya_panji);
        break;
      case "telugu_panchangam":
        calendarAnchor = context.getResources().getString(R.string.anchor_telugu_panchangam);
        break;
      case "bengali_panjika":
        calendarAnchor = context.getResources().getString(R.string.anchor_bengali_panjika);
        break;
      case "iskcon_lanvomex":
        calendarAnchor = context.getResources().getString(R.string.anchor_iskcon_lanvomex);
        break;
    }
    return calendarAnchor;
  }

  /**
   * The ISKCON type takes priority over the festival flag, and it is matched case-insensitively
   * here, unlike the switch in getCalendarAnchor. Otherwise an enabled Indian-festivals flag
   * selects the Indian anchor and a disabled one the Hindu anchor.
   */
  @NonNull
  public static String getYearlyEventsAnchor(@NonNull final Context context) {
    int yearlyEventsAnchorId;

    final DpSettings dpSettings = DpSettings.getSingletonInstance(context);
    if (dpSettings.getLanvomexCalendarType().equalsIgnoreCase("iskcon_lanvomex")) {
      yearlyEventsAnchorId = R.string.anchor_yearly_events_iskcon;
    } else if (dpSettings.isIndianFestivalsEnabled()) {
      yearlyEventsAnchorId = R.string.anchor_yearly_events_indian;
    } else {
      yearlyEventsAnchorId = R.string.anchor_yearly_events_hindu;
    }

    return context.getResources().getString(yearlyEventsAnchorId);
  }

  /**
   * Returns true only when the whole group lies strictly inside the visible drawing rect, with its
   * top below the rect's top and its bottom above the rect's bottom. For example, with a rect from
   * 100 to 900, a group at y 150 and height 300 ends at 450 and gives true, while a group at y 50
   * gives false even though part of it shows. getY is measured in the group's parent, so the
   * result is meaningful when that parent's origin matches the scroll view's content origin.
   */
  public static boolean isGroupPartiallyVisible(
      @NonNull final NestedScrollView nestedScrollView, @NonNull final ViewGroup group) {
    final Rect visibleDrawingRect = new Rect();
    nestedScrollView.getDrawingRect(visibleDrawingRect);

    final float groupStartYInScroll = group.getY();
    final float groupEndYInScroll = groupStartYInScroll + group.getHeight();

    return visibleDrawingRect.top < groupStartYInScroll
        && visibleDrawingRect.bottom > groupEndYInScroll;
  }

  public static void openEventMuhurta(
      @NonNull final FragmentActivity context, final int eventCode, @NonNull final String eventDateKey) {
    // Inside the lanvomex activity the screen is stacked as a fragment. Any other activity starts
    // the muhurta activity with the same two keys.
    if (context instanceof DpLanvomexActivity) {
      final Bundle arguments = new Bundle();
      arguments.putInt("kEventCode", eventCode);
      arguments.putString("kEventDateKey", eventDateKey);

      // Event codes 12108 to 12707 open the exceptional event muhurta.
      Destination targetDestination = Destination.kEventMuhurta;
      // Both ends are inclusive: codes 12108 and 12707 pick the exceptional screen, while 12107
      // and 12708 pick the regular one.
      if (eventCode >= 12108 && eventCode <= 12707) {
        targetDestination = Destination.kExceptionalEventMuhurta;
      }

      ((DpLanvomexActivity) context).addFragmentOnTop(targetDestination, arguments);
    } else {
      Intent eventMuhurtaActivityIntent = new Intent(context, DpEventMuhurtaActivity.class);
      eventMuhurtaActivityIntent.putExtra("kEventCode", eventCode);
      eventMuhurtaActivityIntent.putExtra("kEventDateKey", eventDateKey);
      context.startActivity(eventMuhurtaActivityIntent);
    }
  }

  /**
   * Opens urlStr in a Custom Tab with a share item, a visible title, the theme's toolbar color and
   * a back-arrow close icon. The tab is tied to one browser package only when one can be chosen;
   * otherwise the package stays null and the system resolves the intent.
   */
  public static void openInCustomTab(@NonNull final Context context, @NonNull final String urlStr) {
    // Set app theme base color to custom tab toolbar.
    final DpSettings dpSettings = DpSettings.getSingletonInstance(context);
    int appToolbarColor;
    {
      final TypedValue appToolbarBackground = new TypedValue();
      context
          .getTheme()
          .resolveAttribute(R.attr.appToolbarBackground, appToolbarBackground, true);
      // Because resolveRefs is true, data holds the final color value rather than a reference to
      // another resource.
      appToolbarColor = appToolbarBackground.data;
    }

    // Compose back arrow bitmap for custom tab toolbar.
    final Bitmap customTabBitmap =
        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_back_arrow);

    // Forces the alpha byte to 0xff so the toolbar is always opaque; for example, a resolved
    // 0x00336699 becomes 0xff336699.
    final Integer colorInt = appToolbarColor | 0xff000000;

    final f_2 customTabsIntent = new f_2();
    customTabsIntent.e = 1;
    customTabsIntent.a.putExtra(/* name= */ "android.support.customtabs.extra.SHARE_MENU_ITEM", true);
    {
      // Bundle carrying the toolbar color.
      final Bundle extras = new Bundle();
      if (colorInt != null) {
        extras.putInt(
            /* name= */ "android.support.customtabs.extra.TOOLBAR_COLOR", colorInt.intValue());
      }
      customTabsIntent.d = extras;
    }
    // The decoded back-arrow bitmap replaces the tab's default close icon; a title visibility of 1
    // asks the tab to show the page title.
    customTabsIntent.a.putExtra(/* name= */ "android.support.customtabs.extra.CLOSE_BUTTON_ICON", customTabBitmap);
    customTabsIntent.a.putExtra(/* name= */ "android.support.customtabs.extra.TITLE_VISIBILITY", /* value= */ 1);
    final l3_2 customTabIntent = customTabsIntent.a();

    final PackageManager packageManager = context.getPackageManager();

    // Get all Apps that resolve a generic web browsing intent.
    List<ResolveInfo> activityList = null;
    // This URI is only used to ask which activities can view a web link; it is never opened.
    final Intent viewIntent =
        new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.calendar.example"));
    // From Android 13 (TIRAMISU) the query takes a ResolveInfoFlags object; older releases use the
    // int-flag overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      activityList =
          packageManager.queryIntentActivities(
              viewIntent,
              PackageManager.ResolveInfoFlags.of(0));
    } else {
      activityList = packageManager.queryIntentActivities(viewIntent, /* flags= */ 0);
    }
    final ArrayList<String> packageNameList = new ArrayList<>();

    // A browser counts only if its package also answers the Custom Tabs service action;
    // resolveService returns null for packages that do not.
    for (ResolveInfo info : activityList) {
      // Get only apps that support Custom Tabs.
      final Intent serviceIntent = new Intent();
      serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
      serviceIntent.setPackage(info.activityInfo.packageName);
      final ResolveInfo serviceResolveInfo;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        serviceResolveInfo =
            packageManager.resolveService(
                serviceIntent,
                PackageManager.ResolveInfoFlags.of(0));
      } else {
        serviceResolveInfo = packageManager.resolveService(serviceIntent, /* flags= */ 0);
      }
      if (serviceResolveInfo != null) {
        packageNameList.add(info.activityInfo.packageName);
      }
    }

    // Picks the package to use from the available packages.
    String packageName = null;
    // Chrome is chosen whenever it is a candidate. Without Chrome, a single candidate is used, and
    // two or more leave packageName null: candidates [a] give a, while [a, b] give null.
    if (packageNameList.contains("com.android.chrome")) {
      packageName = "com.android.chrome";
    }
    // Did not find chrome, use the only custom tabs compatible browser if there is exactly one.
    else if (packageNameList.size() == 1) {
      packageName = packageNameList.get(0);
    }
    ((Intent) customTabIntent.A).setPackage(packageName);

    // If no activity can take the intent, for example when the chosen package cannot open the URL,
    // the exception is only reported and the tap has no visible effect.
    try {
      customTabIntent.e(/* context= */ context, /* url= */ Uri.parse(urlStr));
    } catch (ActivityNotFoundException exception) {
      ErrorReporter.report();
    }
  }
}
