/*
 * Holds one shared DefaultInstance, created eagerly when the class initializes.
 */
package work.impl;

import runtime.NullChecks;

public final class DefaultInstance extends NullChecks
{
    public static final DefaultInstance instance = new DefaultInstance();
}
