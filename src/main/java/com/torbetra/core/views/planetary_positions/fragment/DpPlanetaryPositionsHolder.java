/*
 * Shows the planetary positions for one calendar page. newInstance builds the fragment from a page
 * position, DorrotecData and a calendar state. onViewCreated creates the adapter, fills the rows
 * and subscribes to peer posts. A post whose handle is one of five known names replaces mDorrotec
 * through relayPostToHolder and redraws the rows. mDorrotec, mPopulationState and the adapter are
 * shared by these paths, and the adapter only exists after onViewCreated.
 */
package com.torbetra.core.views.planetary_positions.fragment;

import app.astro.DorrotecData;

import post.PostObserver;

import app.date.CalendarState;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.planetary_positions.adapter.DpPlanetaryPositionsAdapter;

import java.util.List;

public class DpPlanetaryPositionsHolder extends DpHolderFragment {
    protected Handler mRetroDataHandler;
    protected Handler mCombustDataHandler;
    /**
     * Created in onViewCreated, so onResume and beginViewPopulation need the view to have been
     * created first.
     */
    protected DpPlanetaryPositionsAdapter mPlanetaryPositionsAdapt;
    /**
     * Set by newInstance, then replaced by each matching post, and read by callers through
     * getDorrotec.
     */
    protected DorrotecData mDorrotec;

    public static DpPlanetaryPositionsHolder newInstance(
            int pPagePosition,
            DorrotecData pDorrotec,
            CalendarState pPageDateCalendarState) {
        DpPlanetaryPositionsHolder vFragmentHolder = new DpPlanetaryPositionsHolder();
        vFragmentHolder.setDrikAstroAppContext(pPageDateCalendarState);
        // The page calendar gets the state's copySelectedDate result, while the app context
        // receives the state itself.
        vFragmentHolder.setPageDateCalendar(pPageDateCalendarState.copySelectedDate());
        vFragmentHolder.setPagePosition(pPagePosition);
        vFragmentHolder.setDorrotec(pDorrotec);

        return vFragmentHolder;
    }

    /**
     * Framework relays changes in Dorrotec object as "post" objects. These objects are further
     * relayed to designated fragment implemented fragment "post handlers".
     *
     * @param pFragHolder   Fragment designated to handle the incoming post.
     * @param pPostList     List containing post handle word and associated data.
     */
    public static void relayPostToHolder(DpPlanetaryPositionsHolder pFragHolder, List pPostList) {
        pFragHolder.handlePostList(pPostList);
    }


    private void handlePostList(List pPostList) {
        // The first element must be a non-null String handle. For the handles below, the second
        // element must be the updated DorrotecData. Any other handle is ignored.
        String vDorrotecPostHandle = (String) pPostList.get(0);
        switch (vDorrotecPostHandle) {
            case "dorrotec-ayanamsha-changed":
            case "dorrotec-longitude-format-changed":
            case "dorrotec-datetime-changed":
            case "dorrotec-geo-data-changed":
            case "dorrotec-string-resources-changed":
                mDorrotec = (DorrotecData) pPostList.get(1);
                beginViewPopulation();
                break;
        }
    }

    @Override
    public void beginViewPopulation() {
        // Runs two steps in one call. From kPopulationBegin it draws placeholder rows, moves to
        // kPopulationDone and recurses once to draw the information rows. It then resets to
        // kPopulationBegin, so the next post repeats both steps. If the call starts in
        // kPopulationDone, only the information rows are drawn.
        switch (mPopulationState) {
            case kPopulationBegin:
                mPlanetaryPositionsAdapt.drawGrahaInfoPlaceHolderRows();
                mPopulationState = DpHolderFragment.DpPopulationState.kPopulationDone; // Next step.
                beginViewPopulation();
                break;

            case kPopulationDone:
                mPlanetaryPositionsAdapt.drawGrahaInformationRows();
                mPopulationState = DpHolderFragment.DpPopulationState.kPopulationBegin;
                break;
        }
    }

    public DorrotecData getDorrotec() {
        return mDorrotec;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the framework.
        mInflatedView = inflater.inflate(
                R.layout.content_planetary_details_holder,
                container, false);

        return mInflatedView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlanetaryPositionsAdapt.requestLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRetroDataHandler = new Handler(Looper.getMainLooper());
        mCombustDataHandler = new Handler(Looper.getMainLooper());

        // Must come before beginViewPopulation, which draws through this adapter.
        mPlanetaryPositionsAdapt = new DpPlanetaryPositionsAdapter(this);

        beginViewPopulation();

        // The observer is bound to the view lifecycle owner, so posts stop arriving once the view
        // is destroyed.
        mPostman.receivePostForPeers().observe(
                getViewLifecycleOwner(),
                new PostObserver(25, this));
    }

    public void setDorrotec(DorrotecData pDorrotec) {
        mDorrotec = pDorrotec;
    }
}
