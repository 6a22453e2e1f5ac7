/*
 * Checked exception for ad failures, with a message and optionally the underlying cause.
 */
package ads;

public final class AdException extends Exception {
    public AdException(String msg) { super(msg); }
    public AdException(String msg, Throwable cause) { super(msg, cause); }
}
