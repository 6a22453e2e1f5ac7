/*
 * Server side of the mobile ads settings binder interface. a4 takes a transaction code and two
 * parcels and decodes from data the arguments that code expects. It then calls the matching
 * abstract AdsSettingManagerInterface method that a subclass implements, and writes the
 * no-exception marker and any result into reply. Codes 1 to 18 are handled and return true; any
 * other code returns false with reply untouched. The read order in each case fixes the order in
 * which a caller must write, and MobileAdsSettingManagerProxy writes its arguments to match.
 */
package ads.client.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ck;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.ua_2;
import com.google.android.gms.internal.ads.va_2;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.wl;

import java.util.List;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperStub;

public abstract class MobileAdsSettingManagerStub extends ua_2 implements AdsSettingManagerInterface {
  public MobileAdsSettingManagerStub() {
    super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
  }

  @Override
  public final boolean a4(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        initialize();
        reply.writeNoException();
        break;
      case 2:
        float newVolume = data.readFloat();
        va_2.b(data);
        setVolume(newVolume);
        reply.writeNoException();
        break;
      case 3:
        String primaryString = data.readString();
        va_2.b(data);
        setPrimaryString(primaryString);
        reply.writeNoException();
        break;
      case 4:
        // Any non-zero int counts as muted, so 1 and 2 both give true and only 0 gives false.
        boolean muted = data.readInt() != 0;
        va_2.b(data);
        setMuted(muted);
        reply.writeNoException();
        break;
      case 5:
        // Here the binder is read before the version string, the reverse of case 6, so each caller
        // has to follow the order of its own code.
        ObjectWrapper appContext = ObjectWrapperStub.asInterface(data.readStrongBinder());
        String version = data.readString();
        va_2.b(data);
        attachContext(appContext, version);
        reply.writeNoException();
        break;
      case 6:
        String networkName = data.readString();
        ObjectWrapper appContext2 = ObjectWrapperStub.asInterface(data.readStrongBinder());
        va_2.b(data);
        setAdNetworkContext(appContext2, networkName);
        reply.writeNoException();
        break;
      case 7:
        float volume = getVolume();
        reply.writeNoException();
        reply.writeFloat(volume);
        break;
      case 8:
        // The boolean goes back as an int, 1 when muted and 0 otherwise.
        int mutedFlag = isMuted() ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(mutedFlag);
        break;
      case 9:
        String versionString = getVersionString();
        reply.writeNoException();
        reply.writeString(versionString);
        break;
      case 10:
        String secondaryString = data.readString();
        va_2.b(data);
        setSecondaryString(secondaryString);
        reply.writeNoException();
        break;
      case 11:
        wl onAdListener = vl.b4(data.readStrongBinder());
        va_2.b(data);
        setVideoListener(onAdListener);
        reply.writeNoException();
        break;
      case 12:
        IBinder initCb = data.readStrongBinder();
        ek initializationCallback2;
        // A null binder yields a null callback. When queryLocalInterface returns an object of type
        // ek, meaning the callback lives in this process, that object is used directly. Otherwise
        // the binder is wrapped in a new ck built with the same descriptor.
        if (initCb == null) {
          initializationCallback2 = null;
        } else {
          IInterface queryLocalInterface =
              initCb.queryLocalInterface(
                  "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
          if (queryLocalInterface instanceof ek) {
            initializationCallback2 = (ek) queryLocalInterface;
          } else {
            initializationCallback2 =
                new ck(
                    initCb,
                    "com.google.android.gms.ads.internal.initialization.IInitializationCallback",
                    0);
          }
        }
        va_2.b(data);
        initializeWithCallback(initializationCallback2);
        reply.writeNoException();
        break;
      case 13:
        List adapterList = getAdapterList();
        reply.writeNoException();
        // Only the list follows the marker, so a caller reads it back with createTypedArrayList
        // and a matching creator, as getAdapterList in the proxy does.
        reply.writeTypedList(adapterList);
        break;
      case 14:
        IntPairParcel settingsParcel =
            (IntPairParcel) va_2.a(data, IntPairParcel.CREATOR);
        va_2.b(data);
        setSettingsParcel(settingsParcel);
        reply.writeNoException();
        break;
      case 15:
        refresh();
        reply.writeNoException();
        break;
      case 16:
        IBinder listener = data.readStrongBinder();
        AdInspectorClosedListener closedListener;
        // Resolved like case 12: null stays null, a local AdInspectorClosedListener is used as is,
        // and any other binder is wrapped in AdInspectorClosedListenerStub with the
        // inspector-closed descriptor.
        if (listener == null) {
          closedListener = null;
        } else {
          IInterface queryLocalInterface2 =
              listener.queryLocalInterface(
                  "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
          if (queryLocalInterface2 instanceof AdInspectorClosedListener) {
            closedListener = (AdInspectorClosedListener) queryLocalInterface2;
          } else {
            closedListener =
                new AdInspectorClosedListenerStub(
                    listener,
                    "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener",
                    0);
          }
        }
        va_2.b(data);
        openAdInspector(closedListener);
        reply.writeNoException();
        break;
      case 17:
        // Decoded like case 4, so any non-zero int enables the feature.
        boolean enabled = data.readInt() != 0;
        va_2.b(data);
        setFeatureEnabled(enabled);
        reply.writeNoException();
        break;
      case 18:
        String pluginName = data.readString();
        va_2.b(data);
        setPluginName(pluginName);
        reply.writeNoException();
        break;
      default:
        return false;
    }
    return true;
  }
}
