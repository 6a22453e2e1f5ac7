/*
 * Error state that carries its Throwable and prints as FAILURE followed by the cause's message in
 * parentheses.
 */
package work.impl;

public final class ErrorState extends common.VariantBase
{
    public final Throwable cause;
    public ErrorState(Throwable cause_)
    {
        super(0);
        cause = cause_;
    }

    @Override
    public final String toString()
    {
        // A cause with no message prints as "FAILURE (null)"; a null cause throws here.
        String message = cause.getMessage();
        return "FAILURE (" + message + ")";
    }
}
