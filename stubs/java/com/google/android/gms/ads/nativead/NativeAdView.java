/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAdView: the root of a native ad's
 * layout. setNativeAd writes the ad's text assets into the asset views the layout registered and
 * puts the plain "Ad" placeholder into the media view, or into the ad view itself when the
 * layout registered no headline view.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdPlaceholder;

import ads.NativeAdData;

public class NativeAdView extends FrameLayout {
    private NativeAdData nativeAd;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View advertiserView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public NativeAdData getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAdData ad) {
        nativeAd = ad;
        setText(headlineView, ad.getHeadline());
        setText(bodyView, ad.getBody());
        setText(callToActionView, ad.getCallToAction());
        setText(advertiserView, ad.getAdvertiser());
        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView.addView(AdPlaceholder.create(getContext()));
        } else if (headlineView == null) {
            addView(AdPlaceholder.create(getContext()));
        }
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
