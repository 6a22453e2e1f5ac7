/*
 * A single shared one-argument function that turns a constraint controller into its runtime simple
 * class name, used by WorkConstraintsTracker to build its log message.
 */
package app.constraints;

import if_.l_2;

import sc.h_2;

/**
 * Maps a constraint controller to its simple class name.
 */
public final class SimpleNameFunction extends jf.i_2 implements l_2 {
    public static final SimpleNameFunction INSTANCE = new SimpleNameFunction(1);

    public SimpleNameFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object h(Object obj) {
        u2.d_2 it = (u2.d_2) obj;
        h_2.h(it, "it");
        return it.getClass().getSimpleName();
    }
}
