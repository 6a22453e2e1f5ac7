package fcm;

import eb.c_2;
import eb.h_2;

public final class OnCompleteCallback implements c_2 {

    public OnCompleteCallback(FcmManager caller, int event) {
        this.event_ = event;
        this.caller_ = caller;
    }

    @Override
    public void g(h_2 task) {
        // Only EVENT_REGISTRATION gets its own branch; any other event value is handled as the
        // unsubscribe result.
        switch(this.event_) {
            case FcmManager.EVENT_REGISTRATION:
                this.caller_.onRegistrationComplete(task);
                break;

            default:
                this.caller_.onUnsubscribedFromTheAll(task);
                break;
        }
    }

    public final int event_;
    public final FcmManager caller_;
}
