/*
 * Routes item clicks to one of two static handlers, chosen by listenerType.
 */
package com.torbetra.core.views.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.torbetra.core.views.language.DpLanguageSelectionActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Type 0 sends clicks to DpGridHolder.onGridCellClick; any other value sends them to
     * DpLanguageSelectionActivity.onLanguageItemClick.
     */
    public final int listenerType;
    /**
     * Cast to the class matching listenerType on each click, so a mismatched target throws
     * ClassCastException.
     */
    public final Object target;

    public ItemClickListener(int listenerType, Object target) {
        this.listenerType = listenerType;
        this.target = target;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        switch (this.listenerType) {
            default: {
                DpLanguageSelectionActivity.onLanguageItemClick((DpLanguageSelectionActivity) this.target, adapterView, view, position, id);
                break;
            }
            case 0: {
                DpGridHolder.onGridCellClick((DpGridHolder) this.target, adapterView, view, position, id);
                break;
            }
        }
    }
}
