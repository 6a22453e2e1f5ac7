/*
 * Stand-in for pf.e_2, the obfuscated Firebase Crashlytics entry point (a() getInstance, b()
 * recordException): the stand-in writes the exception to android.util.Log under "Crashlytics".
 */
package pf;

import android.util.Log;

public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private e_2() {}

    public static e_2 a() {
        return INSTANCE;
    }

    public void b(Throwable throwable) {
        Log.e("Crashlytics", "Recorded exception", throwable);
    }
}
