/*
 * Stand-in for we.i0_2, the image loader's obfuscated thread factory (Picasso's): background
 * daemon threads named Picasso-Idle.
 */
package we;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class i0_2 implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            r.run();
        }, "Picasso-Idle");
        thread.setDaemon(true);
        return thread;
    }
}
