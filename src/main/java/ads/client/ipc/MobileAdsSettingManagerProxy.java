/*
 * Client side of the mobile ads settings binder interface. Methods that reach the remote side take
 * a parcel from k0 and write their arguments into it. They then pass it to S1 with a transaction
 * code that matches the case of the same number in MobileAdsSettingManagerStub, for example 4 for
 * setMuted. getAdapterList instead uses D1 and reads a reply. Methods with empty bodies or
 * constant returns make no remote call.
 */
package ads.client.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.ta_2;
import com.google.android.gms.internal.ads.va_2;
import com.google.android.gms.internal.ads.wl;
import com.google.android.gms.internal.ads.zj;

import java.util.List;

import wrapper.ObjectWrapper;

public final class MobileAdsSettingManagerProxy extends ta_2 implements AdsSettingManagerInterface {
  public MobileAdsSettingManagerProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
  }

  @Override
  public final void initialize() {
    S1(k0(), 1);
  }

  @Override
  public final void setSettingsParcel(IntPairParcel settingsParcel) {
    Parcel data = k0();
    va_2.c(data, settingsParcel);
    S1(data, 14);
  }

  @Override
  public final void setMuted(boolean muted) {
    Parcel data = k0();
    // The stub decodes any non-zero int as true, so 1 and 0 stand for muted and unmuted.
    data.writeInt(muted ? 1 : 0);
    S1(data, 4);
  }

  @Override
  public final float getVolume() {
    return 0;
  }

  @Override
  public final void refresh() {
  }

  @Override
  public final boolean isMuted() {
    return false;
  }

  @Override
  public final void setAdNetworkContext(ObjectWrapper wrapper, String networkName) {
    Parcel data = k0();
    // The network name is written before the wrapper because the stub's case 6 reads the string
    // first.
    data.writeString(networkName);
    va_2.e(data, wrapper);
    S1(data, 6);
  }

  @Override
  public final void attachContext(ObjectWrapper wrapper, String version) {
  }

  @Override
  public final void initializeWithCallback(ek initCb) {
    Parcel data = k0();
    va_2.e(data, initCb);
    S1(data, 12);
  }

  @Override
  public final void setSecondaryString(String value) {
  }

  @Override
  public final void setPrimaryString(String value) {
  }

  @Override
  public final void setVideoListener(wl onAdListener) {
    Parcel data = k0();
    va_2.e(data, onAdListener);
    S1(data, 11);
  }

  @Override
  public final void setVolume(float volume) {
  }

  @Override
  public final void setFeatureEnabled(boolean enabled) {
  }

  @Override
  public final String getVersionString() {
    return "";
  }

  @Override
  public final void setPluginName(String pluginName) {
    Parcel data = k0();
    data.writeString(pluginName);
    S1(data, 18);
  }

  @Override
  public final void openAdInspector(AdInspectorClosedListener adClosedListener) {
  }

  @Override
  public final List getAdapterList() {
    Parcel reply = D1(k0(), 13);
    // The list is built from the reply before recycle, since a parcel must not be read once it has
    // been recycled.
    List adapterStatusList = reply.createTypedArrayList(zj.CREATOR);
    reply.recycle();
    return adapterStatusList;
  }
}
