/*
 * Mutable holder of one item's view, texts and flags, which starts visible, unselected and with
 * enabled false.
 */
package app.ui.common;

import android.view.View;

public final class ItemState {
    public View anchorView = null;
    public String name = "";
    public String description = "";
    public boolean visible = true;
    public boolean selected = false;
    public Boolean enabled = false;
}
