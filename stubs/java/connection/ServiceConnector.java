/*
 * Stand-in for the Play Core service connection manager (imported as
 * connection.ServiceConnector): the requests waiting for the Play Store service and the handler
 * they run on. The stand-ins never make one, since there is no Play Store here.
 */
package connection;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import logging.PlayLogger;

public final class ServiceConnector {
    public final Object lock = new Object();
    public final Set pendingSources = new HashSet();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayLogger logger;
    private Handler handler;

    public ServiceConnector(PlayLogger logger) {
        this.logger = logger;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
