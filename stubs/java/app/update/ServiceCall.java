/*
 * Stand-in for the Play Core in-app update remote calls (imported as app.update.ServiceCall),
 * which dispatch on their kind: 0 requests the update info of a package, 1 completes a
 * downloaded update, 2 runs another call once the service connection is up. With no Play Store
 * service (UpdateService.binding is null here) a call ends its task with error -9.
 */
package app.update;

import app.binding.ServiceBinding;
import app.errors.InstallException;
import tasks.TaskSource;

public final class ServiceCall implements Runnable {
    public final int kind;
    public final Object owner;
    public final TaskSource source;
    public final Object argument;

    public ServiceCall(UpdateService service, TaskSource source, String packageName, TaskSource result) {
        this.kind = 0;
        this.owner = service;
        this.source = source;
        this.argument = packageName;
    }

    public ServiceCall(UpdateService service, TaskSource source, TaskSource result, String packageName, int kind) {
        this.kind = kind;
        this.owner = service;
        this.source = source;
        this.argument = packageName;
    }

    public ServiceCall(ServiceBinding binding, TaskSource source, TaskSource result, ServiceCall call, int kind) {
        this.kind = kind;
        this.owner = binding;
        this.source = source;
        this.argument = call;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((ServiceCall) argument).run();
            return;
        }
        source.trySetException(new InstallException(-9, kind));
    }
}
