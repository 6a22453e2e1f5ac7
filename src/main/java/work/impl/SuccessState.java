/*
 * Marker state for finished work; it passes 0 to VariantBase and prints as SUCCESS.
 */
package work.impl;

public final class SuccessState extends common.VariantBase
{
    public SuccessState()
    {
        super(0);
    }

    @Override
    public final String toString()
    {
        return "SUCCESS";
    }
}
