/*
 * Pairs each logging type with one shared encoder instance through the builder's a method. The
 * interface and its implementation class map to the same encoder, so a value is covered under
 * whichever of the two types it is looked up by. Six encoders are registered, each under two
 * classes.
 */
package logging.encoders;

/**
 * Registry for the defined encoders
 */
public final class EncoderRegistry {

  public static final EncoderRegistry INSTANCE = new EncoderRegistry();

  /**
   * Registers an encoder for each logging class
   *
   * @param builder Builder to use
   */
  public void configure(rd.a_2 builder) {

    // The builder must be an sd.d_2, or this cast throws ClassCastException before anything is
    // registered.
    sd.d_2 encoderBuilder = (sd.d_2) builder;

    LogRequestEncoder logRequestEncoder = LogRequestEncoder.INSTANCE;

    encoderBuilder.a(LogRequest.class, logRequestEncoder);
    encoderBuilder.a(LogRequestBase.class, logRequestEncoder);

    LogEventGroupEncoder logEventGroupEncoder = LogEventGroupEncoder.INSTANCE;

    encoderBuilder.a(LogEventGroup.class, logEventGroupEncoder);
    encoderBuilder.a(LogEventGroupData.class, logEventGroupEncoder);

    ClientInfoEncoder clientInfoEncoder = ClientInfoEncoder.INSTANCE;

    encoderBuilder.a(ClientInfo.class, clientInfoEncoder);
    encoderBuilder.a(ClientInfoImpl.class, clientInfoEncoder);

    AndroidClientInfoEncoder androidClientInfoEncoder = AndroidClientInfoEncoder.INSTANCE;

    encoderBuilder.a(AndroidClientInfoBase.class, androidClientInfoEncoder);
    encoderBuilder.a(AndroidClientInfo.class, androidClientInfoEncoder);

    LogEventEncoder logEventEncoder = LogEventEncoder.INSTANCE;

    encoderBuilder.a(LogEvent.class, logEventEncoder);
    encoderBuilder.a(LogEventData.class, logEventEncoder);

    NetworkInfoEncoder networkInfoEncoder = NetworkInfoEncoder.INSTANCE;

    encoderBuilder.a(NetworkInfo.class, networkInfoEncoder);
    encoderBuilder.a(NetworkInfoImpl.class, networkInfoEncoder);
  }
}
