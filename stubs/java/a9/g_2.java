/*
 * Stand-in for a9.g_2, an obfuscated class of the Firebase / AndroidX libraries that dispatches
 * on its kind. Kind 12 is the Firebase Messaging "subscribe to topic" continuation: run on the
 * topics subscriber, it subscribes to the topic. i() is the commit-content listener call of the
 * input connection wrapper: this stand-in takes no committed content.
 */
package a9;

import android.os.Bundle;

import com.google.firebase.messaging.TopicsSubscriber;

import tasks.SuccessContinuation;
import tasks.Task;

public final class g_2 implements SuccessContinuation {
    public final int kind;
    public final Object arg;

    public g_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Task then(Object result) {
        switch (kind) {
            case 12:
                return ((TopicsSubscriber) result).subscribeToTopic((String) arg);
            default:
                throw new IllegalStateException("g_2 kind " + kind + " is no continuation");
        }
    }

    /** onCommitContent: false, the content is left to the input connection. */
    public boolean i(Object info, int flags, Bundle opts) {
        return false;
    }
}
