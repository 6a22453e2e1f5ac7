/*
 * Creates a new x2.x_2 on each get call from the application and the dependency that the two
 * providers currently supply, together with the background executor stored in ExecutorHolder,
 * which is first passed to kr0.y0.
 */
package app.support;

import android.app.Application;

import com.google.android.gms.internal.ads.kr0;

public final class ServiceFactory implements ObjectFactory {
    public final ObjectProvider applicationProvider;
    public final ObjectProvider dataProvider;

    public ServiceFactory(BoundProvider applicationProvider, BoundProvider dataProvider) {
        this.applicationProvider = applicationProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public final x2.x_2 get() {
        Application application = (Application) this.applicationProvider.get();
        ServiceDependency dependency = (ServiceDependency) this.dataProvider.get();
        // Every instance built here receives whatever executor ExecutorHolder holds at the time of
        // the call, rather than one of its own.
        BackgroundExecutor backgroundExecutor = ExecutorHolder.backgroundExecutor;
        kr0.y0(backgroundExecutor);
        return new x2.x_2(application, dependency, backgroundExecutor, 24, 0);
    }
}
