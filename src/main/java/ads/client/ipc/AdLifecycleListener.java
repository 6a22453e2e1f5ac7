/*
 * Binder interface for ad display callbacks: shown, clicked, impression, dismissed, mute change.
 */
package ads.client.ipc;

import android.os.IInterface;

public interface AdLifecycleListener extends IInterface {
  void onVideoMuteChanged(boolean muted);

  void onAdDismissed();

  void onAdImpression();

  void onAdClicked();

  void onAdShown();
}
