/*
 * Stand-in for the Play In-App Review ReviewException (imported as errors.ReviewException): a
 * review request that failed, with its error code (-1: the Play Store is not available).
 */
package errors;

public final class ReviewException extends Exception {
    public final int errorCode;

    public ReviewException(int errorCode, int kind) {
        super("Review Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
