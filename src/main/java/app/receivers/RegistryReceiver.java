/*
 * Gives every subclass of this abstract broadcast receiver one static SparseArray registry and a
 * static counter that starts at 1.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class RegistryReceiver extends BroadcastReceiver {
    public static final SparseArray registry = new SparseArray<>();

    public static int counter = 1;
}
