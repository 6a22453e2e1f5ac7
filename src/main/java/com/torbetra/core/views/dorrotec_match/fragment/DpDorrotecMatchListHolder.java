/*
 * A list screen for stored dorrotec matches, built on the DpListHolder hooks. onViewCreated
 * registers the options menu, fills the inherited search box, item map and database manager
 * fields, and creates a MatchPdfGenerator. It then wires the FAB and the search listener and
 * observes a Room live query on matched_dorrotec_table. An emission starts view population only
 * while mPopulationState is kPopulationBegin. The same FensaRelRepository backs every list item,
 * and MatchPdfGenerator locates PDFs for the delete hook.
 */
package com.torbetra.core.views.dorrotec_match.fragment;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.astro.DorrotecMatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpListHolder;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchConfirmation;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchResultActivity;
import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchListRecyclerViewAdapter;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.BaseRecord;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.sync.SyncAdapterBase;

import ralrolio.MatchPdfGenerator;

import app.date.CalendarState;

import app.fensarel.DispatchingCallable;
import app.fensarel.FormPresenter;
import app.fensarel.FensaRelRepository;

import app.reminder.state.ReminderState;


/**
 * List of stored dorrotec matches. Inserting an item opens the confirmation screen, updating a
 * matched item opens its result, and deleting it also removes its PDF.
 */
public class DpDorrotecMatchListHolder extends DpListHolder {
    /**
     * This is null until onViewCreated runs, so getDorrotecMatchPDFMngr and the delete hook depend
     * on the view having been created.
     */
    private MatchPdfGenerator mPdfMngr;

    /**
     * A single CalendarState supplies both the app context and the page date, so it must be
     * non-null.
     */
    public static DpDorrotecMatchListHolder
    newInstance(CalendarState currentDateState) {
        DpDorrotecMatchListHolder dorrotecMatchList = new DpDorrotecMatchListHolder();
        dorrotecMatchList.setDrikAstroAppContext(currentDateState);
        dorrotecMatchList.setPageDateCalendar(currentDateState.copySelectedDate());

        return dorrotecMatchList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateMenuProvider();
        mTextReaderPopup = null;

        mRecyclerViewListSearchBox = requireView()
            .findViewById(R.id.edittext_dorrotec_name_search);
        // A LinkedHashMap keeps list items in insertion order, and it starts empty on every view
        // creation.
        mItemList = new LinkedHashMap<>();
        // One repository serves every record. getListItemDBManager returns it whatever listItem is
        // passed.
        mListItemsDBMngr = new FensaRelRepository(mActivity);
        mPdfMngr = new MatchPdfGenerator(mActivity);

        // findViewById here needs the inflated view, which exists by now because this runs inside
        // onViewCreated.
        setFabOnClickListener();

        setListSearchListener();

        // The cast relies on mListItemsDBMngr being the FensaRelRepository assigned above. Its dao
        // provides both the Room owner for the tracker and the callable that runs the query.
        FormPresenter formPresenter =
            ((FensaRelRepository) mListItemsDBMngr).dao;
        // The live data re-runs this query whenever matched_dorrotec_table changes. Each emission
        // only acts as a trigger.
        RoomSQLiteQuery allItemsQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM matched_dorrotec_table", 0);

        // Starts the list population once the stored matches are loaded.
        ((RoomDatabase) formPresenter.owner).getInvalidationTracker()
            .createLiveData(
                new String[]{"matched_dorrotec_table"},
                new DispatchingCallable(formPresenter, 0, allItemsQuery))
            .observe(
                getViewLifecycleOwner(),
                this::beginPopulationIfPending
            );
    }

    @Override
    public SyncAdapterBase getListItemDBManager(BaseRecord listItem) {
        return mListItemsDBMngr;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        // Each call builds a new adapter bound to this holder.
        return new DpDorrotecMatchListRecyclerViewAdapter(this);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        // The view is stored in the inherited mInflatedView field as well as returned.
        mInflatedView = inflater.inflate(
            R.layout.content_dorrotec_match_list_holder, container, false);
        return mInflatedView;
    }

    @Override
    public void handleDeviceListItemInsert(BaseRecord deviceItemRecord) {
        // The confirmation screen is launched before the base insert handling runs. The record
        // must be a DorrotecMatch, or the cast in showDorrotecMatchConfirmation throws.
        showDorrotecMatchConfirmation(deviceItemRecord);
        super.handleDeviceListItemInsert(deviceItemRecord);
    }

    private void showDorrotecMatchConfirmation(BaseRecord deviceItemRecord) {
        DorrotecMatch dorrotecMatchRecord = (DorrotecMatch) deviceItemRecord;

        Intent kmConfirmationIntent =
            new Intent(requireContext(), DpDorrotecMatchConfirmation.class);
        // This context value marks an edit of a stored match. The FAB path sends
        // kNewMatchFormContextKey instead.
        kmConfirmationIntent.putExtra(
            "kDorrotecFormContextKey",
            "kEditMatchFormContextKey");

        ReminderState firstDorrotecForm =
            new ReminderState(dorrotecMatchRecord.getFirstChart());
        // retryCount marks which chart of the pair each form holds: 1 for the first and 2 for
        // the second.
        firstDorrotecForm.retryCount = 1;
        ReminderState secondDorrotecForm =
            new ReminderState(dorrotecMatchRecord.getSecondChart());
        secondDorrotecForm.retryCount = 2;

        kmConfirmationIntent.putExtra(
            "kFirstDorrotecFormDataKey", firstDorrotecForm);
        kmConfirmationIntent.putExtra(
            "kSecondDorrotecFormDataKey", secondDorrotecForm);

        // The stored record's localId travels under kListItemLocalIdKey, the same key the result
        // activity receives below.
        kmConfirmationIntent.putExtra(
            "kListItemLocalIdKey",
            dorrotecMatchRecord.localId);

        // This goes through the activity result launcher, so its result comes back to the
        // launcher's callback. The result activity below is started with plain startActivity.
        mListItemsFormLauncher.launch(kmConfirmationIntent);
    }

    @Override
    public void handleDeviceListItemUpdate(BaseRecord deviceItemRecord) {
        showDorrotecMatchResult(deviceItemRecord);
        super.handleDeviceListItemUpdate(deviceItemRecord);
    }

    private void showDorrotecMatchResult(BaseRecord deviceItemRecord) {
        DorrotecMatch dorrotecMatchRecord = (DorrotecMatch) deviceItemRecord;

        // An unmatched record opens nothing, yet handleDeviceListItemUpdate still runs the base
        // update afterwards.
        if (dorrotecMatchRecord.matched) {
            Intent kmResultIntent =
                new Intent(requireContext(),
                    DpDorrotecMatchResultActivity.class);

            // items is sent under kFensaRelDataKey, the key that the kuta, ashta kuta and summary
            // holders read from their arguments.
            kmResultIntent.putExtra(
                "kFensaRelDataKey",
                dorrotecMatchRecord.items);

            kmResultIntent.putExtra(
                "kListItemLocalIdKey",
                dorrotecMatchRecord.localId);

            startActivity(kmResultIntent);
        }
    }

    @Override
    public void handleDeviceListItemDelete(BaseRecord deviceItemRecord) {
        // The base deletion runs first. The PDF cleanup after it needs only the record's pdfName.
        super.handleDeviceListItemDelete(deviceItemRecord);

        // The match PDF is found by pdfName and removed only if it exists. A failed delete is not
        // reported.
        String matchTitle = ((DorrotecMatch) deviceItemRecord).pdfName;
        File matchPdfFile = mPdfMngr.getPdfFile(matchTitle);
        if (matchPdfFile.exists()) {
            matchPdfFile.delete();
        }
    }

    /**
     * The View parameter lets this method serve as a View.OnClickListener method reference and be
     * called from handleFabClick.
     */
    private void launchNewMatchForm(View v) {
        Intent kmFormIntent =
            new Intent(getContext(), DpDorrotecFormActivity.class);
        kmFormIntent.putExtra(
            "kDorrotecFormContextKey",
            "kNewMatchFormContextKey");
        mListItemsFormLauncher.launch(kmFormIntent);
    }

    private void setFabOnClickListener() {
        FloatingActionButton createReminderFab =
            requireView().findViewById(R.id.fab_jalrovio_app);

        createReminderFab.setOnClickListener(this::launchNewMatchForm);
    }

    private void updateMenuProvider() {
        // The provider is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and added again on the next onViewCreated. Returning false from
        // onMenuItemSelected consumes no item, which leaves selections to other handlers.
        mActivity.addMenuProvider(
            new MenuProvider() {
                @Override
                public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                    menuInflater.inflate(
                        R.menu.drik_lanvomex_dorrotec_match_options, menu);
                }

                @Override
                public void onPrepareMenu(Menu menu) {
                }

                @Override
                public boolean onMenuItemSelected(MenuItem menuItem) {
                    return false;
                }

                @Override
                public void onMenuClosed(Menu menu) {
                }
            },
            getViewLifecycleOwner(),
            Lifecycle.State.CREATED);
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // A new map is built on each call and returned to the base class rather than logged here.
        HashMap<String, String> viewProperties =
            yw.t(
                "screen_class",
                "DpDorrotecMatchListHolder");
        viewProperties.put(
            "screen_name",
            getString(R.string.analytics_screen_dorrotec_match_list));

        return viewProperties;
    }

    private void beginPopulationIfPending(Object recordList) {
        // Any other state ignores the emission. For example, a row insert re-runs the query, but
        // nothing happens here unless population is still at kPopulationBegin.
        if (DpHolderFragment.DpPopulationState.kPopulationBegin == mPopulationState) {
            beginViewPopulation();
        }
    }

    @Override
    public String getListItemTitle(BaseRecord listItem) {
        return "";
    }

    public MatchPdfGenerator getDorrotecMatchPDFMngr() {
        return mPdfMngr;
    }

    /** ClickDispatcher kind 11: the FAB opens a new match form. */
    public static void handleFabClick(DpDorrotecMatchListHolder holder, View view) {
        // This follows the same path as the FAB listener that setFabOnClickListener installs.
        holder.launchNewMatchForm(view);
    }
}
