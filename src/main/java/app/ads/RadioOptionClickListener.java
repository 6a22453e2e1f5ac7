/*
 * Routes a click to one of two static subscription-selection handlers on
 * DpAdsFreeSubscriptionFragment, forwarding the two layouts, the two radio buttons and the clicked
 * view in a fixed order. The kind chosen at construction decides whether the yearly or the monthly
 * handler runs, and the listener keeps no other state.
 */
package app.ads;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.torbetra.core.views.ads.fragment.DpAdsFreeSubscriptionFragment;

public final class RadioOptionClickListener implements View.OnClickListener {

    // Selects the fragment handler that runs on click:
    // 0 -> selectYearlySubscription, anything else -> selectMonthlySubscription.
    public final int kind;

    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RadioButton firstButton;
    public final RadioButton secondButton;

    /**
     * Parameters map in order to firstLayout, secondLayout, firstButton and secondButton, and both
     * handlers receive them in that same order, so swapping arguments here swaps what each handler
     * is given.
     */
    public RadioOptionClickListener(RelativeLayout layout1,
                                    RelativeLayout layout2,
                                    RadioButton button1,
                                    RadioButton button2,
                                    int kind) {
        this.kind = kind;
        this.firstLayout = layout1;
        this.secondLayout = layout2;
        this.firstButton = button1;
        this.secondButton = button2;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DpAdsFreeSubscriptionFragment.selectYearlySubscription(firstLayout, secondLayout, firstButton, secondButton, view);
                break;
            default:
                DpAdsFreeSubscriptionFragment.selectMonthlySubscription(firstLayout, secondLayout, firstButton, secondButton, view);
                break;
        }
    }
}
