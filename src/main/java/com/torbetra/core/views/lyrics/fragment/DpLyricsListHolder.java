/*
 * Shows one page of the lyrics pager as a ListView filled by a DpLyricsListAdapter. onCreateView
 * inflates the layout. onViewCreated then looks up the list, builds the adapter over this
 * fragment, attaches it, loads its data and refreshes it. Each resume logs a screen-view analytics
 * event. The Destination tag must be set through setFragmentViewTag before getFragmentViewTag is
 * read; the pager adapter does this right after newInstance.
 */
package com.torbetra.core.views.lyrics.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.constants.Destination;
import app.widget.AnalyticsLogger;
import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.lyrics.adapter.DpLyricsListAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DpLyricsListHolder extends DpHolderFragment {

    public static final Companion Companion = new Companion();

    /******************************************************************** init START ****/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflatedView = inflater.inflate(R.layout.content_lyrics_list_holder, container, false);
        return mInflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = requireContext();

        // This must run before setListViewAdapter, which throws if the list view is still null.
        mLyricsListView = requireView().findViewById(R.id.lyrics_list_view);

        setListViewAdapter();
        // The data is prepared after the adapter is attached, and notifyDataSetChanged makes the
        // list redraw with it.
        mLyricsAdapter.prepareLyricsData();
        mLyricsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setScrollChangeListener() {
        // Do nothing as not required
    }

    /******************************************************************** init END ******/


    private Context mContext;
    private DpLyricsListAdapter mLyricsAdapter;
    private ListView mLyricsListView;
    private Destination mFragmentViewTag;

    /**
     * Throws UninitializedPropertyAccessException when no tag has been set. The trailing throw
     * null is never reached, because the call before it always throws.
     */
    public final Destination getFragmentViewTag() {
        Destination destination = mFragmentViewTag;
        if (destination != null)
            return destination;
        else
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentViewTag");
            throw null;
    }

    public final void setFragmentViewTag(Destination destination) {
        // A null tag is rejected here, so after a successful call getFragmentViewTag returns a
        // value.
        Intrinsics.checkNotNullParameter(destination, "viewTag");
        mFragmentViewTag = destination;
    }

    public final ListView getLyricsListView() {
        ListView listView = mLyricsListView;
        if (listView != null)
            return listView;
        else
            Intrinsics.throwUninitializedPropertyAccessException("mLyricsListView");
            throw null;
    }

    /**
     * A new adapter is created on each call, so a recreated view gets a fresh adapter bound to
     * this fragment.
     */
    private void setListViewAdapter() {
        mLyricsAdapter = new DpLyricsListAdapter(this);
        ListView mLyricsListView = this.mLyricsListView;
        if (mLyricsListView != null) {
            mLyricsListView.setAdapter(mLyricsAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mLyricsListView");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Log Analytics Event.
        HashMap eventDataMap = new HashMap();

        // screen_class is a fixed literal, so renaming the class does not change the logged value.
        eventDataMap.put("screen_class", "DpLyricsListHolder");
        eventDataMap.put("screen_name", getString(R.string.analytics_screen_lyrics_list));

        AnalyticsLogger.logScreenView(requireActivity(), eventDataMap);
    }

    public static final DpLyricsListHolder newInstance(int pagePosition) {
        return Companion.newInstance(pagePosition);
    }

    public static final class Companion {
        /**
         * @return A new instance of fragment {@link DpLyricsListHolder}
         */
        public final DpLyricsListHolder newInstance(int pagePosition) {
            DpLyricsListHolder holderFragment = new DpLyricsListHolder();
            // The page position is the only state set here; the caller supplies the tag
            // afterwards.
            holderFragment.setPagePosition(pagePosition);
            return holderFragment;
        }

        private Companion() {
        }

    }

}
