/*
 * Fragment that shows the graha bhava cards. onCreateView inflates the holder layout, and
 * onViewCreated then creates a DorrotecGrahaBhavaAdapter, runs the population state machine and
 * subscribes to peer posts for the life of the view. One call to beginViewPopulation builds the
 * card rows, binds their values and resets the state, so the adapter must exist before it runs.
 * The three cloud list handlers do nothing here.
 */
package dorrotec.graha.bhava;

import post.PostObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.astro.DorrotecData;
import app.dorrotec.ui.DorrotecGrahaBhavaAdapter;
import app.model.BaseRecord;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;

import dorrotec.cache.DorrotecHelper;

public class GrahaBhavaCardsFragment extends DpHolderFragment {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final @Nullable View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle bundle
    ) {

        // The inflated view is kept in mInflatedView as well as returned, so the base class can
        // reach it later.
        return (mInflatedView = inflater.inflate(
                R.layout.content_dorrotec_graha_bhava_cards_holder,
                container,
                false
        ));
    }

    //
    // Subscriber implementation
    //

    @Override
    public final void handleCloudListItemInsert(BaseRecord itemRecord) {}

    @Override
    public final void handleCloudListItemUpdate(BaseRecord itemRecord) {}

    @Override
    public final void handleCloudListItemDelete(BaseRecord itemRecord) {}

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The adapter has to be set before beginViewPopulation, because the first state calls
        // viewPopulator.buildCardRows.
        viewPopulator = new DorrotecGrahaBhavaAdapter(this);
        beginViewPopulation();

        // The observer is tied to the view lifecycle owner, so it stops receiving posts when the
        // view is destroyed, not when the fragment is.
        mPostman.receivePostForPeers().observe(
                this.getViewLifecycleOwner(), new PostObserver(4, this)
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    //
    // Fragment stateful view populator implementation.
    //

    /**
     * Advances the population state machine, recursing until population is
     * done.
     */
    @Override
    public final void beginViewPopulation() {
        // Trace from kPopulationBegin: rows are built and the state becomes
        // kPopulatePlanetaryData1; values are bound and the state becomes kPopulationDone; then
        // the state returns to kPopulationBegin. That is three nested calls in all, and any state
        // not listed here falls through the switch with no action.
        switch (mPopulationState) {
            case kPopulationBegin: {
                this.viewPopulator.buildCardRows();
                mPopulationState = DpPopulationState.kPopulatePlanetaryData1;
                beginViewPopulation();
                break;
            }

            case kPopulatePlanetaryData1: {
                this.viewPopulator.bindCardValues();
                mPopulationState = DpPopulationState.kPopulationDone;
                beginViewPopulation();
                break;
            }

            case kPopulationDone: {
                // Reset so that the next population starts from the beginning.
                mPopulationState = DpPopulationState.kPopulationBegin;
                break;
            }
        }
    }

    //
    // Properties.
    //

    // Data manager and view populator.

    public DorrotecData dataManager;
    public DorrotecHelper dataProvider;

    public DorrotecGrahaBhavaAdapter viewPopulator;

    public int pendingCount;
}
