/*
 * Stand-in for the Kotlin standard library's ResultKt.createFailure (imported as
 * app.failures.Failures by the coroutine code merged into app.picasso.AppUtils): the boxed
 * failure of a kotlin.Result.
 */
package app.failures;

public final class Failures {
    private Failures() {
    }

    public static Object create(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
