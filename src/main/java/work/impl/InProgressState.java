/*
 * Marker state for work still running; it passes 0 to VariantBase and prints as IN_PROGRESS.
 */
package work.impl;

public final class InProgressState extends common.VariantBase
{
    public InProgressState()
    {
        super(0);
    }

    @Override
    public final String toString()
    {
        return "IN_PROGRESS";
    }
}
