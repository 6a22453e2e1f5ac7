/*
 * Stand-in for graphics.ItemAttributes, the AndroidX font matching attributes (weight and italic of a font entry) as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package graphics;

public interface ItemAttributes {
    boolean isItemChecked(Object item);

    int getItemId(Object item);
}
