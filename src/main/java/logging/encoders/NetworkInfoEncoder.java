/*
 * Writes a NetworkInfo as two keyed entries, networkType then mobileSubtype, through the context's
 * a method.
 */
package logging.encoders;

import java.io.IOException;

/**
 * Encoder for {@link NetworkInfo}
 */

public final class NetworkInfoEncoder implements qd.d_2 {

  public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

  public static final qd.c_2 KEY_NETWORK_TYPE =
      qd.c_2.a("networkType");

  public static final qd.c_2 KEY_MOBILE_SUBTYPE =
      qd.c_2.a("mobileSubtype");

  @Override
  public void a(Object value, Object ctx) throws IOException {
    NetworkInfo networkInfo = (NetworkInfo) value;
    qd.e_2 context = (qd.e_2) ctx;
    // Any NetworkInfo that is not a NetworkInfoImpl fails this cast with ClassCastException.
    NetworkInfoImpl networkInfoImpl = (NetworkInfoImpl) networkInfo;
    context.a(KEY_NETWORK_TYPE, networkInfoImpl.networkType);
    context.a(KEY_MOBILE_SUBTYPE, networkInfoImpl.mobileSubtype);
  }
}
