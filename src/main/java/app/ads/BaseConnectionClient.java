/*
 * Abstract base for remote-service clients that adds nothing: its constructor passes the context,
 * looper, actions and both connection listeners straight to RemoteServiceClient.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

import connection.ConnectionErrorListener;
import connection.ConnectionStateCallbacks;
import connection.RemoteServiceClient;

public abstract class BaseConnectionClient extends RemoteServiceClient {

    public BaseConnectionClient(
	Context context,
	Looper looper,
	int actions,
	ConnectionStateCallbacks connectionCallbacks,
	ConnectionErrorListener connectionFailedListener
    ) {
	super(context, looper, actions, connectionCallbacks, connectionFailedListener);
    }
}
