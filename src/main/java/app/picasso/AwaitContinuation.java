/*
 * Continuation tied to a DeferredJob that reports the job's own failure, its root cause or
 * FailedState cause, before falling back to the parent's cancellation exception.
 */
package app.picasso;

import app.continuation.Continuation;

public final class AwaitContinuation extends EventExtraMap {
    public final Job job;

    public AwaitContinuation(Continuation continuation, DeferredJob deferredJob) {
        super(1, continuation);
        this.job = deferredJob;
    }

    @Override
    public final Throwable getFailureCause(Job parent) {
        Object state = this.job.getState();
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState) state).getRootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        // The stored cause is returned as it is.
        if (state instanceof FailedState) {
            return ((FailedState) state).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String getName() {
        return "AwaitContinuation";
    }
}
