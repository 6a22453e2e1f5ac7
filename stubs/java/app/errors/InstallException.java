/*
 * Stand-in for the Play Core InstallException (imported as app.errors.InstallException): a failed
 * update request and its error code (-9: the API is not available).
 */
package app.errors;

public final class InstallException extends Exception {
    public final int errorCode;

    public InstallException(int errorCode, int kind) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
