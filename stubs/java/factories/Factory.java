// Stand-in for the dependency-injection Factory (dagger.internal.Factory, a Provider) that eventreminder/EventReminderDao implements in its merged factory role.
package factories;

import providers.Provider;

public interface Factory extends Provider {
}
