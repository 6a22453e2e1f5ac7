/*
 * Stand-in for eb.i_2, the obfuscated Play services TaskCompletionSource: a is its task.
 */
package eb;

import tasks.Task;

public class i_2 {
    public final Task a = new Task();

    public void b(Object result) {
        a.setResult(result);
    }

    public void c(Exception e) {
        a.setException(e);
    }
}
