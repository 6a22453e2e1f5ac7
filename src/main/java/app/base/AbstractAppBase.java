/*
 * Declares an abstract class that adds no members to g_2, so it can only be extended, not
 * instantiated.
 */
package app.base;

import na.g_2;

public abstract class AbstractAppBase extends g_2 {}
