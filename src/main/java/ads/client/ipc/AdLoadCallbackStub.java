/*
 * Receives ad-load callbacks over binder and passes them to a LoadCallback. a4 decodes transaction
 * code 1 as a successful load and code 2 as a failure that carries an AdRequestParcel. For those
 * two codes it writes the no-exception marker to the reply and returns true. Any other code
 * returns false without touching the reply.
 */
package ads.client.ipc;

import android.os.Parcel;

import callbacks.LoadCallback;

import com.google.android.gms.internal.ads.ua_2;
import com.google.android.gms.internal.ads.va_2;

public final class AdLoadCallbackStub extends ua_2 implements AdLoadCallbackInterface {
  public final LoadCallback loadCallback;
  public final Object adObject;

  public AdLoadCallbackStub(LoadCallback loadCallback, Object adObject) {
    super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    this.loadCallback = loadCallback;
    this.adObject = adObject;
  }

  @Override
  public final boolean a4(int code, Parcel data, Parcel reply) {
    if (code != 1) {
      if (code != 2) {
        return false;
      }
      AdRequestParcel adRequestError = (AdRequestParcel) va_2.a(data, AdRequestParcel.CREATOR);
      va_2.b(data);
      onAdFailedToLoad(adRequestError);
    } else {
      onAdLoaded();
    }
    reply.writeNoException();
    return true;
  }

  @Override
  public final void onAdLoaded() {
    LoadCallback callback = loadCallback;
    if (callback != null) {
      Object object = adObject;
      // A load is reported only when both the callback and the ad object given at construction are
      // non-null, and the callback receives that ad object, not anything read from the parcel.
      if (object != null) {
        callback.onLoaded(object);
      }
    }
  }

  @Override
  public final void onAdFailedToLoad(AdRequestParcel adRequestError) {
    LoadCallback callback = loadCallback;
    if (callback != null) {
      callback.onFailedToLoad(adRequestError.unwrap());
    }
  }
}
