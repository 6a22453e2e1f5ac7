/*
 * Stand-in for lazy.LazyValue, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package lazy;

public class LazyValue {
    public Object value;
    public LazyValue() {}
    public <T> T get() { throw new UnsupportedOperationException("LazyValue.get"); }
}
