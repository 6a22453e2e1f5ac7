/*
 * Abstract holder fragment that lists records in a RecyclerView and fills it through a staged
 * state machine kept in mPopulationState. onViewCreated creates two main-looper handlers, the
 * layout manager and the adapter, subscribes to mPostman posts and starts population. Date
 * preparation runs at once, then building the event data and loading reminders each run in a later
 * main-thread message, each runnable advancing the state and calling beginViewPopulation again
 * until kPopulationDone resets it. Midnight and reminder-database posts refresh the adapter
 * outside that cycle, and onDestroy removes any pending runnables.
 */
package com.torbetra.core.views.common.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.widget.AnalyticsLogger;
import app.constants.Destination;
import app.sync.SyncAdapterBase;
import app.eventlinks.FabScrollListener;
import app.model.BaseRecord;
import app.lorsanix.LorsanixRepository;

import java.util.HashMap;
import java.util.List;

public abstract class DpRecycleViewsHolder extends DpHolderFragment {
    /**
     * Deferred step for kPopulateEventsData: refreshes the adapter's raw data, then moves to the
     * reminder stage and re-enters the state machine.
     */
    private final Runnable mRecyclerViewsDataPopulator = new Runnable() {
        @Override
        public void run() {
            mRecycleViewAdapter.updateNDKRawData();
            mPopulationState = DpPopulationState.kPopulateEventReminderData;
            beginViewPopulation();
        }
    };
    /**
     * Deferred reminder step: reloads the reminder collection, marks population done and re-enters
     * the state machine to finish.
     */
    public Runnable mRecyclerViewsReminderPopulator = new Runnable() {
        @Override
        public void run() {
            mRecycleViewAdapter.updateReminderCollection();
            mPopulationState = DpPopulationState.kPopulationDone;
            beginViewPopulation();
        }
    };
    protected Destination mFragmentViewTag;
    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mLayoutManager;
    protected DpRecyclerViewsAdapter mRecycleViewAdapter;
    protected Handler mRecyclerViewsDataHandler;
    protected Handler mRecyclerViewsReminderHandler;

    /**
     * Posts are keyed by their first element; both reminder database keys go to the same handler,
     * and any other key is ignored.
     */
    private void dispatchPostToHolder(List<?> extraList) {
        String postEvent = (String) extraList.get(0);
        if (postEvent.equals("mid-night-switch")) {
            handleMidnightSwitchOver();
        } else if (postEvent.equals("event-reminder-db-updated")
                || postEvent.equals("muhurta-reminder-db-updated")) {
            handleReminderDatabaseUpdate(postEvent);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void beginViewPopulation() {
        // Stages run in this order: kPopulationBegin, kPopulateGregorianDates,
        // kPopulateEventsData, then, after a posted runnable, kPopulateEventReminderData, then,
        // after another, kPopulationDone, which returns to kPopulationBegin for the next pass.
        switch (mPopulationState) {
            case kPopulateEventReminderData:
                mRecycleViewAdapter.processRecyclerViewsDataList();
                mRecycleViewAdapter.insertNativeAdsViews();
                mRecycleViewAdapter.notifyDataSetChanged();
                // Reminders load in a later main-thread message, so the data and ads from this
                // notify are shown first.
                fetchRecyclerViewsRemindersAsynchronously();
                break;
            case kPopulationBegin:
                // Only portrait installs the time format listener; this class's version is empty.
                if (!mLandscapeFlag) {
                    setTimeFormatSelectorListener();
                }
                mRecycleViewAdapter.resetEmptyListMessageVisibility();
                // The two synchronous stages recurse directly; only the event data and reminder
                // stages hand off through the handlers.
                mPopulationState = DpPopulationState.kPopulateGregorianDates;
                beginViewPopulation();
                break;
            case kPopulateGregorianDates:
                mRecycleViewAdapter.prepareForViewPopulation();
                mRecycleViewAdapter.notifyDataSetChanged();

                mPopulationState = DpPopulationState.kPopulateEventsData;
                beginViewPopulation();
                break;
            case kPopulateEventsData:
                // Needs mRecyclerViewsDataHandler, which onViewCreated creates before its first
                // beginViewPopulation call.
                buildRecyclerViewsDataAsynchronously();
                break;
            case kPopulationDone:
                mRecycleViewAdapter.checkAndSetEmptyListMessage();
                mRecycleViewAdapter.notifyDataSetChanged();

                // Reset so that the next beginViewPopulation call starts a full pass.
                mPopulationState = DpPopulationState.kPopulationBegin;
                break;
        }
    }

    public void buildRecyclerViewsDataAsynchronously() {
        mRecyclerViewsDataHandler.post(mRecyclerViewsDataPopulator);
    }

    public void fetchRecyclerViewsRemindersAsynchronously() {
        mRecyclerViewsReminderHandler.post(mRecyclerViewsReminderPopulator);
    }

    public abstract HashMap<String, String> getAnalyticsScreenViewMeta();

    public Destination getFragmentViewTag() {
        return mFragmentViewTag;
    }

    @Override
    public SyncAdapterBase getListItemDBManager(BaseRecord baseRecord) {
        // Builds a new repository from mActivity on each call; the record argument is not used.
        return new LorsanixRepository(mActivity);
    }

    @SuppressWarnings("rawtypes")
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        return null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Listener method for MidNight Switch Over broadcasts from {@link mPostman}.
     * The method refreshes the recycler view and adjust the recycler view
     * listing to ensure highlighting of the latest running date record.
     */
    public void handleMidnightSwitchOver() {
        mRecycleViewAdapter.resetRunningDate();
        mRecycleViewAdapter.notifyDataSetChanged();
    }

    /**
     * Listener method for Reminder Database Updated broadcasts from {@link mPostman}. The method
     * queries reminder data from reminder db and subsequently update the records in recycler view.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void handleReminderDatabaseUpdate(String updateEvent) {
        // updateEvent is not read, so both reminder keys cause the same full reload and redraw.
        mRecycleViewAdapter.updateReminderCollection();
        mRecycleViewAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        mInflatedView = inflater.inflate(
                R.layout.content_recyclable_list_holder, container, false);
        return mInflatedView;
    }

    @Override
    public void onDestroy() {
        // Pending runnables are removed so a step queued before destruction does not run on the
        // destroyed fragment.
        if (null != mRecyclerViewsDataHandler) {
            mRecyclerViewsDataHandler.removeCallbacks(mRecyclerViewsDataPopulator);
        }

        if (null != mRecyclerViewsReminderHandler) {
            mRecyclerViewsReminderHandler.removeCallbacks(mRecyclerViewsReminderPopulator);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume logs a screen view with the metadata the subclass supplies.
        HashMap<String, String> viewParams = this.getAnalyticsScreenViewMeta();
        AnalyticsLogger.logScreenView(this.requireActivity(), viewParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both handlers post to the main looper, so the deferred steps run on the UI thread after
        // the current message finishes.
        mRecyclerViewsDataHandler = new Handler(Looper.getMainLooper());
        mRecyclerViewsReminderHandler = new Handler(Looper.getMainLooper());

        mRecyclerView = requireView().findViewById(R.id.recycler_views_holder);
        mRecyclerView.setHasFixedSize(false /* mHasFixedSize */);

        // Landscape uses a two-column grid; GridLayoutManager extends LinearLayoutManager, so it
        // fits mLayoutManager.
        if (mLandscapeFlag) {
            mLayoutManager = new GridLayoutManager(getActivity(), 2 /* span count */);
        } else {
            mLayoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
        }

        // This hook runs before the layout manager and adapter are set; it is empty in this class.
        this.setRecyclerViewDividerItemDecoration();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecycleViewAdapter = this.getRecyclerListAdapter();
        mRecyclerView.setAdapter(mRecycleViewAdapter);

        // Subscribing before population starts lets posts sent during population reach
        // dispatchPostToHolder.
        this.registerForPostDeliveryNotifications();
        this.beginViewPopulation();
    }

    public void registerForPostDeliveryNotifications() {
        if (null != mPostman) {
            mPostman.receivePostForPeers().observe(this.getViewLifecycleOwner(),
                    this::dispatchPostToHolder);
        }
    }

    public void setFragmentViewTag(Destination fragmentViewTag) {
        mFragmentViewTag = fragmentViewTag;
    }

    public void setRecyclerViewDividerItemDecoration() {
    }

    @Override
    public void setScrollChangeListener() {
        // The RecyclerView is looked up in this fragment's view first, then in the activity; the
        // FAB scroll listener is added only when both views are found.
        FloatingActionButton fab = this.requireActivity().findViewById(R.id.fab_jalrovio_app);

        RecyclerView recyclerView = requireView().findViewById(R.id.recycler_views_holder);
        if (null == recyclerView) {
            recyclerView = this.requireActivity().findViewById(R.id.recycler_views_holder);
        }

        if (null != recyclerView && null != fab) {
            mUtils.getClass();
            FabScrollListener fabScrollListener = new FabScrollListener(fab);
            recyclerView.addOnScrollListener(fabScrollListener);
        }
    }

    public void setTimeFormatSelectorListener() {
    }
}
