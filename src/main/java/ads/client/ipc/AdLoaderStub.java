/*
 * Server side of the ad loader binder interface: a4 maps transaction codes 1 to 5 onto the
 * abstract AdLoaderInterface methods that subclasses supply. Codes that take arguments read them
 * from the parcel before calling the method. Query codes call the method first, then write the
 * no-exception marker followed by the result.
 */
package ads.client.ipc;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ua_2;
import com.google.android.gms.internal.ads.va_2;

public abstract class AdLoaderStub extends ua_2 implements AdLoaderInterface {
  public AdLoaderStub() {
    super("com.google.android.gms.ads.internal.client.IAdLoader");
  }

  @Override
  public final boolean a4(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        AdRequestInfoParcel loadAdRequest =
            (AdRequestInfoParcel) va_2.a(data, AdRequestInfoParcel.CREATOR);
        va_2.b(data);
        loadAd(loadAdRequest);
        reply.writeNoException();
        break;
      case 2:
        String adapterClassName = getMediationAdapterClassName();
        reply.writeNoException();
        reply.writeString(adapterClassName);
        break;
      case 3:
        // Booleans cross the binder as an int, 1 while loading and 0 otherwise.
        int isLoading = isLoading() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(isLoading);
        break;
      case 4:
        String responseId = getResponseId();
        reply.writeNoException();
        reply.writeString(responseId);
        break;
      case 5:
        AdRequestInfoParcel loadAdRequest2 =
            (AdRequestInfoParcel) va_2.a(data, AdRequestInfoParcel.CREATOR);
        // The source int is read after the request parcel, so the caller must write them in that
        // order.
        int source = data.readInt();
        va_2.b(data);
        loadAdWithSource(loadAdRequest2, source);
        reply.writeNoException();
        break;
      default:
        return false;
    }
    return true;
  }
}
