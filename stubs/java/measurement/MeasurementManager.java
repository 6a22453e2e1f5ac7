/*
 * Stand-in for measurement.MeasurementManager, the Firebase Analytics measurement service as
 * app.fensarel.DispatchingCallable names it. The app never runs that code, so a call fails plainly.
 */
package measurement;

public class MeasurementManager {
    /** The app instance of one app id. */
    public static class Instance {
        public String getAppInstanceId() {
            throw new UnsupportedOperationException("Instance.getAppInstanceId");
        }
    }

    /** One log level. */
    public static class LogLevel {
        public void write(String message) {
            throw new UnsupportedOperationException("LogLevel.write");
        }
    }

    /** The service's log. */
    public static class Logger {
        public LogLevel warning;
    }

    public MeasurementStore store;

    public static void checkInitialized(Object component) {
        throw new UnsupportedOperationException("MeasurementManager.checkInitialized");
    }

    public void ensureInitialized() {
        throw new UnsupportedOperationException("MeasurementManager.ensureInitialized");
    }

    public ConsentSettings consentFor(String appId) {
        throw new UnsupportedOperationException("MeasurementManager.consentFor");
    }

    public Instance instanceFor(AppInfo appInfo) {
        throw new UnsupportedOperationException("MeasurementManager.instanceFor");
    }

    public Logger log() {
        throw new UnsupportedOperationException("MeasurementManager.log");
    }
}
