/*
 * Stand-in for tasks.IntCallback, an int callback of the library code merged into app.viewpager.DelayedTask. The
 * app never runs that code, so a call fails plainly.
 */
package tasks;

public interface IntCallback {
    void call(int value);
}
