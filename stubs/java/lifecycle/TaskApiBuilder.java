/*
 * Stand-in for the Play services TaskApiCall.Builder (imported as lifecycle.TaskApiBuilder): a
 * remote call and the features it needs.
 */
package lifecycle;

import features.ParcelableFeature;

public final class TaskApiBuilder {
    /** A built call. */
    public static final class TaskApiCall {
        public final Object remoteCall;
        public final ParcelableFeature[] features;
        public final boolean autoResolve;
        public final int methodKey;

        TaskApiCall(TaskApiBuilder builder) {
            this.remoteCall = builder.remoteCall;
            this.features = builder.features;
            this.autoResolve = builder.autoResolve;
            this.methodKey = builder.methodKey;
        }
    }

    public ParcelableFeature[] features;
    public Object remoteCall;
    public boolean autoResolve = true;
    public int methodKey;

    public TaskApiCall build() {
        if (remoteCall == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return new TaskApiCall(this);
    }
}
