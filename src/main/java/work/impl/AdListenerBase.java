/*
 * Final RequestBuilder subclass that only forwards the worker class to its superclass constructor.
 */
package work.impl;

public final class AdListenerBase extends RequestBuilder
{
    public AdListenerBase(Class workerClass)
    {
        super(workerClass);
    }
}
