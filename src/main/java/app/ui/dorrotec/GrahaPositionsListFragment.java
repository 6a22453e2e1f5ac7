/*
 * Fragment that shows a list of graha positions inside a holder layout. onViewCreated creates the
 * presenter and starts beginViewPopulation, a small state machine that adds cards, changes state
 * and re-enters itself. onResume logs a screen-view analytics event.
 */
package app.ui.dorrotec;

import app.astro.DorrotecData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.widget.AnalyticsLogger;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.google.android.gms.internal.ads.yw;

import java.util.HashMap;


public class GrahaPositionsListFragment extends DpHolderFragment {
    public DorrotecData binding;
    public DorrotecGrahaAdapter presenter;

    @Override
    public final void beginViewPopulation() {
        // Dispatches on the position of the current state in its enum.
        switch (this.mPopulationState.ordinal()) {
            // Adds the cards, moves to kPopulationDone and re-enters, so the branch for that
            // state's ordinal runs in the same call.
            case 0:
                this.presenter.addGrahaCards();
                this.mPopulationState = DpPopulationState.kPopulationDone;
                beginViewPopulation();
                return;
            case 18:
                // Draws the information rows and resets the state to kPopulationBegin without
                // recursing.
                this.presenter.drawGrahaInformationRows();
                this.mPopulationState = DpPopulationState.kPopulationBegin;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        this.mInflatedView = inflater.inflate(R.layout.content_dorrotec_graha_positions_list_holder, container, false);
        return this.mInflatedView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap analyticsAttribs = yw.t("screen_class", "DpGrahaPositionsListHolder");
        // screen_name comes from a string resource, so it follows the active locale.
        analyticsAttribs.put("screen_name", getString(R.string.analytics_screen_graha_position_list));
        AnalyticsLogger.logScreenView(requireActivity(), analyticsAttribs);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before population starts, because both active branches call
        // into it.
        this.presenter = new DorrotecGrahaAdapter(this);
        beginViewPopulation();
        // The hosting activity must have a view with id toolbar.
        if (this.mLandscapeFlag) {
            ((Toolbar) requireActivity().findViewById(R.id.toolbar)).setVisibility(View.GONE);
        }
    }
}
