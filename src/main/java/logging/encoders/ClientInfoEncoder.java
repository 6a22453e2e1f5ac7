/*
 * Writes a ClientInfo as two keyed entries, clientType then androidClientInfo, by passing each
 * field with its key constant to the context's a method.
 */
package logging.encoders;

import java.io.IOException;

/**
 * Encoder for {@link ClientInfo}
 */

public final class ClientInfoEncoder implements qd.d_2 {

  public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

  public static final qd.c_2 KEY_CLIENT_TYPE =
      qd.c_2.a("clientType");

  public static final qd.c_2 KEY_ANDROID_CLIENT_INFO =
      qd.c_2.a("androidClientInfo");

  @Override
  public void a(Object value, Object ctx) throws IOException {
    ClientInfo clientInfo = (ClientInfo) value;
    qd.e_2 context = (qd.e_2) ctx;
    // The value must be a ClientInfoImpl; any other ClientInfo implementation fails this cast with
    // ClassCastException.
    ClientInfoImpl clientInfoImpl = (ClientInfoImpl) clientInfo;
    context.a(KEY_CLIENT_TYPE, clientInfoImpl.clientType);
    context.a(KEY_ANDROID_CLIENT_INFO, clientInfoImpl.androidClientInfo);
  }
}
