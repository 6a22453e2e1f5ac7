// Stand-in for the dependency-injection Factory (dagger.internal.Factory) that app/lyrics/db/StackFrameBuilder implements in its merged factory role.
package factory;

import source.ValueSource;

public interface InstanceFactory extends ValueSource {
}
