/*
 * Stand-in for app.support.ObjectProvider, the Dagger/javax.inject Provider as the consent SDK code merged into app.support names it.
 */
package app.support;

import source.ValueSource;

public interface ObjectProvider extends ValueSource {
}
