/*
 * Successful result carrying the output data given to it. Equality requires the exact Success
 * class and equal output data.
 */
package work.impl;

public final class Success extends WorkResult
{
    public final WorkData outputData;

    /**
     * The data is stored as given. A null value makes equals and hashCode throw later.
     */
    public Success(WorkData outputData_)
    {
        outputData = outputData_;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other)
        {
            return true;
        }
        if(other != null && Success.class == other.getClass())
        {
            return outputData.equals(((Success) other).outputData);
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // The class-name seed keeps this formula distinct from Failure's. The hash is 31 times the
        // name hash plus the data hash.
        int result = Success.class.getName().hashCode();
        result = 31 * result + outputData.hashCode();
        return result;
    }

    @Override
    public final String toString()
    {
        return ("Success {" + "mOutputData=" + outputData + '}');
    }
}
