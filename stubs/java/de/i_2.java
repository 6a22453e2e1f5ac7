/*
 * Stand-in for de.i_2, an obfuscated Firebase continuation that dispatches on its kind. Kind 3
 * ends a chain with a null result (the defaults having been stored).
 */
package de;

import tasks.SuccessContinuation;
import tasks.Task;

public final class i_2 implements SuccessContinuation {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        switch (kind) {
            case 3:
                return Task.forResult(null);
            default:
                throw new IllegalStateException("i_2 kind " + kind + " is not known");
        }
    }
}
