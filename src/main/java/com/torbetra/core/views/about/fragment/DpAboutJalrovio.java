/*
 * Builds the about screen. Once the layout is inflated, onViewCreated adds one title/value row per
 * version detail to the layout_about_app container through setAppVersionDetails, gives the fourth
 * row a top margin, and fills the about text with HTML that has tappable links. onResume logs a
 * screen view each time the fragment returns to the foreground.
 */
package com.torbetra.core.views.about.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpFragment;
import com.google.android.gms.internal.ads.yw;

import app.support.CompatUtils2;

import java.util.HashMap;

import app.upgrade.DataMigrator;

import device.DeviceUtils;

import app.widget.AnalyticsLogger;

public class DpAboutJalrovio extends DpFragment {

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.content_about_fragment, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    HashMap<String, String> screenParams = yw.t("screen_class", "DpAboutJalrovio");
    // The screen_name entry is added to the map built just above, so the logged parameters carry
    // both the class and the localized screen name.
    screenParams.put(
        "screen_name",
        getString(R.string.analytics_screen_about_app));
    AnalyticsLogger.logScreenView(requireActivity(), screenParams);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The migrator is constructed and its reference discarded, so only its constructor's work
    // matters here; the cast throws ClassCastException if the host activity is not a DpActivity.
    new DataMigrator((DpActivity) requireActivity());

    // Get app version details.
    String strAppVersion = DeviceUtils.getAppVersion(requireContext());
    long appVersionCode = DeviceUtils.getAppVersionCode(requireContext());

    // Set app version details to view.
    setAppVersionDetails(
        getString(R.string.string_app_version),
        strAppVersion,
        Typeface.BOLD
    );
    // Rows appear in call order because each call appends to the end of the container.
    setAppVersionDetails(
        getString(R.string.string_app_version_code),
        Long.toString(appVersionCode),
        Typeface.BOLD
    );
    setAppVersionDetails(getString(R.string.string_app_release_date),
        "Thu, Apr 18, 2024",
        Typeface.NORMAL
    );
    View dpAstroVersion = setAppVersionDetails(
        getString(R.string.string_drik_astro_version),
        "4.5.0",
        Typeface.BOLD
    );
    // Set top margin to create vertical space.
    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    // setMargins takes raw pixels, not dp, so the visible gap changes with screen density.
    params.setMargins(0, 20, 0, 0);
    // LinearLayout params are used because the row's parent container is a LinearLayout.
    dpAstroVersion.setLayoutParams(params);
    setAppVersionDetails(getString(R.string.string_drik_astro_release_date),
        "Wed, Nov 16, 2022",
        Typeface.NORMAL
    );

    // Set hyperlink and convert to HTML.
    TextView aboutDrikAppInfo = getView().findViewById(R.id.text_about_drik_lanvomex);
    // setText replaces any earlier text, so this must run before the append on the next line.
    aboutDrikAppInfo.setText(CompatUtils2.fromHtml(getString(R.string.about_jalrovio)));
    aboutDrikAppInfo.append(Html.fromHtml("<br><b>Patched by:&nbsp;</b>" +
        "<font color=\"Blue\"><a href=https://t.me/sample_user_channel>sample_user</a></font> 👻"));
    // Without LinkMovementMethod the anchor text renders but does not respond to taps.
    aboutDrikAppInfo.setMovementMethod(LinkMovementMethod.getInstance());
    aboutDrikAppInfo.setGravity(Gravity.CENTER_HORIZONTAL);
  }

  /**
   * Inflates one title/value row, appends it to layout_about_app and returns it so the caller can
   * adjust it; requireView throws if the fragment's view does not exist yet.
   */
  private View setAppVersionDetails(String title, String detail, int style) {
    LinearLayout parentLayout = requireView().findViewById(R.id.layout_about_app);
    LayoutInflater viewInflater = (LayoutInflater) requireContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    // With a null root, layout_* attributes on the row's XML root are ignored and addView assigns
    // default params.
    View aboutAppVersionDetails = viewInflater.inflate(R.layout.about_app_version_layout, null);
    TextView appVersionTitle = aboutAppVersionDetails.findViewById(
        R.id.textview_version_title);
    TextView appVersionDetail = aboutAppVersionDetails.findViewById(
        R.id.textview_version_value);
    appVersionTitle.setText(title);
    appVersionDetail.setText(detail);
    // A null typeface with a style keeps the default font family and only applies bold or normal.
    appVersionDetail.setTypeface(null, style);
    parentLayout.addView(aboutAppVersionDetails);
    return aboutAppVersionDetails;
  }
}
