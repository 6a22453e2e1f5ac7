/*
 * Stand-in for eb.h_2, the obfuscated Play services Task (j isSuccessful, h getResult, l
 * addOnCompleteListener, k/m onSuccessTask): implemented by tasks.Task.
 */
package eb;

import java.util.concurrent.Executor;

import tasks.Task;

public interface h_2 {
    boolean j();

    Object h();

    Task l(Object listener);

    Task k(Executor executor, Object successContinuation);

    Task m(Object successContinuation);
}
