package app.reminder.state;

import app.astro.DorrotecData;

import java.io.Serializable;

/**
 * Serializable reminder state kept for a single event.
 */
public final class ReminderState implements Serializable {
    /**
     * The counter and flags start cleared; the constructor sets only the event.
     */
    public int retryCount = 0;
    public boolean enabled = false;
    public boolean dismissed = false;
    public DorrotecData event;

    public ReminderState(DorrotecData event){
        this.event = event;
    }
}
