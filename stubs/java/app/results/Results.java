/*
 * Stand-in for the Kotlin standard library's Result.exceptionOrNull (imported as
 * app.results.Results; Java cannot name the library's mangled method): the exception of a failed
 * kotlin.Result value, or null for a success.
 */
package app.results;

import kotlin.Result;

public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
