/*
 * Failure result whose output data is always WorkData.EMPTY. Equality requires the exact Failure
 * class and equal output data, and hashCode is built from the same two parts.
 */
package work.impl;

public final class Failure extends WorkResult
{
    public final WorkData outputData;
    public Failure()
    {
        super();
        WorkData emptyData = WorkData.EMPTY;
        outputData = emptyData;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other)
        {
            return true;
        }
        if(other != null && Failure.class == other.getClass())
        {
            return outputData.equals(((Failure) other).outputData);
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Seeding the hash with the class name gives Failure a different starting value from
        // Success, even when both carry equal output data. The result is 31 times the name hash
        // plus the data hash.
        int result = Failure.class.getName().hashCode();
        result = 31 * result + outputData.hashCode();
        return result;
    }

    @Override
    public final String toString()
    {
        return "Failure {" + "mOutputData=" + outputData + '}';
    }
}
