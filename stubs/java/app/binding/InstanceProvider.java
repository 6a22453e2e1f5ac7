/*
 * Stand-in for the Play Core component provider (imported as app.binding.InstanceProvider): hands
 * out the instance it was built with.
 */
package app.binding;

public final class InstanceProvider {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    public Object get() {
        return instance;
    }
}
