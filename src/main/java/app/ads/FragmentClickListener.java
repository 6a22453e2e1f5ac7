/*
 * Routes a view click to one of two static handlers on DpAdsFreeSubscriptionFragment, passing the
 * stored fragment and the clicked view; the kind fixed at construction picks which handler runs.
 */
package app.ads;

import android.view.View;

import com.torbetra.core.views.ads.fragment.DpAdsFreeSubscriptionFragment;

public final class FragmentClickListener implements View.OnClickListener {

    // Selects the fragment handler that runs on click:
    // 0 -> onCloseClicked, anything else -> onCancelClicked.
    public final int kind;

    public final DpAdsFreeSubscriptionFragment fragment;

    /**
     * Arguments are stored as given, with no check on kind, so 1, 7 or -1 all act the same.
     */
    public FragmentClickListener(DpAdsFreeSubscriptionFragment fragment,
                                 int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DpAdsFreeSubscriptionFragment.onCloseClicked(fragment, view);
                break;
            default:
                DpAdsFreeSubscriptionFragment.onCancelClicked(fragment, view);
                break;
        }
    }
}
