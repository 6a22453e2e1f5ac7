package app.navigation;

import app.constants.Destination;
import app.date.CalendarState;
import app.signin.SignInState;
import recurrence.RecurrencePeriod;

import java.io.Serializable;

// Navigation state; saved to and restored from the instance state bundle.
public final class NavState implements Serializable {

    /**
     * Serialized with the rest of the state into the saved bundle.
     */
    public int index;

    // Page store for the pager; holds the selected page date.
    public CalendarState pageStore;

    public SignInState dateContext;

    // View to show.
    public Destination viewTag;

    // Prediction context passed in the intent extras.
    public RecurrencePeriod predictionContext;

    /**
     * Defaults leave pageStore null; NavController fills it for the current state but not for the
     * initial one. Every field type must be serializable for the bundle snapshot to work.
     */
    public NavState() {
        index = 0;
        pageStore = null;
        dateContext = null;
        viewTag = Destination.kUndefined;
        predictionContext = RecurrencePeriod.kUndefined;
    }
}
