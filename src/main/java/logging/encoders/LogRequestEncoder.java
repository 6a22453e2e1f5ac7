/*
 * Writes a LogRequest as a single entry, its logRequests field under the key logRequest.
 */
package logging.encoders;

import java.io.IOException;

/**
 * Encoder for {@link LogRequest}
 */

public final class LogRequestEncoder implements qd.d_2 {

  public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

  public static final qd.c_2 KEY_LOG_REQUEST =
      qd.c_2.a("logRequest");

  @Override
  public void a(Object value, Object ctx) throws IOException {
    LogRequest logRequest = (LogRequest) value;
    qd.e_2 context = (qd.e_2) ctx;
    // The value must also be a LogRequestBase, since logRequests is read through this cast.
    context.a(KEY_LOG_REQUEST, ((LogRequestBase) logRequest).logRequests);
  }
}
