/*
 * Stand-in for the AndroidX transition ViewUtilsBase (imported as app.viewprop.ViewPropertyBase),
 * the base of app.transition.ViewAlphaCompat; the subclass holds all the behaviour.
 */
package app.viewprop;

public abstract class ViewPropertyBase {
}
