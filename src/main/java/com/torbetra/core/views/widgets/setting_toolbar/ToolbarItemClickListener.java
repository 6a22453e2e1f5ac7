/*
 * Serves as a shared click listener for Dorrotec and Lanvomex toolbar items. Each constructor
 * fixes kind and fills extra with its own object type, and onClick casts back to that type before
 * forwarding to the matching static handler. The toolbar field is typed DpToolbar, so it can hold
 * either toolbar.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexPager;

public final class ToolbarItemClickListener implements View.OnClickListener {
    public final DpToolbar toolbar;
    public final TextView view;
    public final String text;
    public final int kind;

    public final String subText;
    /**
     * An ImageView under kind 0, and a DpDainikaLanvomexPager under kind 1.
     */
    public final Object extra;

    public ToolbarItemClickListener(
            DpLanvomexToolbar toolbar, TextView view,
            String text, DpDainikaLanvomexPager pagerView, String subText) {
        // Kind 1 marks the Lanvomex form, whose extra is always the pager given here.
        kind = 1;
        this.toolbar = toolbar;
        this.view = view;
        this.text = text;
        extra = pagerView;
        this.subText = subText;
    }

    public ToolbarItemClickListener(
            DpDorrotecToolbar toolbar, String text, String subText,
            TextView view, ImageView imageView) {
        kind = 0;
        this.toolbar = toolbar;
        this.text = text;
        this.subText = subText;
        this.view = view;
        extra = imageView;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is only set by the Dorrotec constructor, so its casts to DpDorrotecToolbar and
        // ImageView hold. Every other value uses the Lanvomex casts.
        switch (kind) {
            case 0:
                DpDorrotecToolbar.onDorrotecItemClicked(
                        (DpDorrotecToolbar) toolbar,
                        text, subText, this.view, (ImageView) extra, view);
                return;
            default:
                // The Lanvomex handler takes the stored TextView before the text, unlike the
                // Dorrotec one, which takes the text and subText first.
                DpLanvomexToolbar.onLanvomexItemClicked(
                        (DpLanvomexToolbar) toolbar,
                        this.view, text, (DpDainikaLanvomexPager) extra, subText, view);
        }
    }
}
