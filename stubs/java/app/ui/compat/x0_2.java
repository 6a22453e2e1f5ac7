/*
 * Stand-in for app.ui.compat.x0_2, an obfuscated Runnable of the Firebase libraries that
 * dispatches on its kind. Kind 24 fetches the Firebase Messaging registration token into a
 * task completion source.
 */
package app.ui.compat;

import com.google.firebase.messaging.FirebaseMessaging;

import eb.i_2;

public final class x0_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public x0_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                i_2 source = (i_2) arg;
                try {
                    source.b(((FirebaseMessaging) target).blockingGetToken());
                } catch (Exception e) {
                    source.c(e);
                }
                break;
            }
            default:
                throw new IllegalStateException("x0_2 kind " + kind + " is not known");
        }
    }
}
