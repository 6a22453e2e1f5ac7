/*
 * Binder interface for loading an ad request and for querying loading state, adapter name and
 * response id.
 */
package ads.client.ipc;

import android.os.IInterface;

public interface AdLoaderInterface extends IInterface {
  void loadAd(AdRequestInfoParcel request);

  void loadAdWithSource(AdRequestInfoParcel request, int source);

  String getMediationAdapterClassName();

  boolean isLoading();

  String getResponseId();
}
