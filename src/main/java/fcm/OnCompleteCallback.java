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
        // Any event other than the token registration and the topic subscription is handled as
        // the unsubscribe result.
        switch(this.event_) {
            case FcmManager.EVENT_REGISTRATION:
                this.caller_.onRegistrationComplete(task);
                break;

            case FcmManager.EVENT_SUBSCRIPTION:
                this.caller_.onSubscribedToTheAll(task);
                break;

            default:
                this.caller_.onUnsubscribedFromTheAll(task);
                break;
        }
    }

    public final int event_;
    public final FcmManager caller_;
}
