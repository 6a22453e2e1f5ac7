/*
 * Adapts binder-side ad listener callbacks onto the AdEventListener held in a final field. Each
 * forwarding method does nothing when that listener is null. Several callbacks map to differently
 * named listener methods, such as the left-app event to onAdLeftApplication and the recorded
 * impression to onAdImpression. The empty, error and swipe callbacks are not forwarded.
 */
package ads.client.ipc;

import adevents.AdEventListener;

public final class AdListenerBridge extends AdListenerBase {
  public final AdEventListener adListener;

  public AdListenerBridge(AdEventListener adListener) {
    this.adListener = adListener;
  }

  @Override
  public final void onAdEmpty() {
  }

  @Override
  public final void onAdLoadedEvent() {
    AdEventListener listener = adListener;
    if (listener != null) {
      listener.onAdLoaded();
    }
  }

  @Override
  public final void onAdLoadedResult(AdRequestParcel adRequest) {
    AdEventListener listener = adListener;
    if (listener != null) {
      // The parcel is unwrapped before forwarding, so the listener sees the unwrapped result, not
      // the IPC parcel.
      listener.onAdResult(adRequest.unwrap());
    }
  }

  @Override
  public final void onAdError(int errorCode) {
  }

  @Override
  public final void onAdImpressionRecorded() {
    AdEventListener listener = adListener;
    if (listener != null) {
      listener.onAdImpression();
    }
  }

  @Override
  public final void onAdClosed() {
    AdEventListener listener = adListener;
    if (listener != null) {
      listener.onAdClosed();
    }
  }

  @Override
  public final void onAdOpened() {
    AdEventListener listener = adListener;
    if (listener != null) {
      listener.onAdOpened();
    }
  }

  @Override
  public final void onAdLeftApp() {
    AdEventListener listener = adListener;
    if (listener != null) {
      listener.onAdLeftApplication();
    }
  }

  @Override
  public final void onAdSwipeEvent() {
  }
}
