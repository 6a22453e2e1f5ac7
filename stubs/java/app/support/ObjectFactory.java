/*
 * Stand-in for app.support.ObjectFactory, the Dagger Factory as the consent SDK code merged into app.support names it.
 */
package app.support;

import factory.InstanceFactory;

public interface ObjectFactory extends InstanceFactory {
}
