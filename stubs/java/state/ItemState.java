/*
 * Stand-in for state.ItemState, a font entry of the AndroidX font loader (weight as id, italic as checked) as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package state;

public class ItemState {
    public boolean checked;
    public int id;
}
