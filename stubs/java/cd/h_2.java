/*
 * Stand-in for cd.h_2, the obfuscated Firebase direct executor: runs each task at once on the
 * calling thread.
 */
package cd;

import java.util.concurrent.Executor;

public enum h_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
