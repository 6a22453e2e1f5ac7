/*
 * Runs an event search and lists each match as a tappable row. The query set in newInstance
 * travels in the arguments Bundle and is read back in onViewCreated. It is passed to
 * EventSearchProvider, and each returned array becomes an inflated row. The page date is a copy of
 * the context's current date, formatted once and shared by every row's click handler.
 */
package com.torbetra.core.views.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import app.date.CalendarState;
import app.date.DateFormatter;
import app.eventlinks.DrikLinkUtilsKt;
import app.search.EventSearchProvider;
import app.support.CompatUtils2;

/**
 * The events whose name, lunar month or description match what the user searched for (argument
 * "kSearchQuery"); a festival's result opens its page for the current date.
 */
public class DpAppSearchResultsHolder extends DpHolderFragment {

    public static DpAppSearchResultsHolder newInstance(CalendarState appContext, String query) {
        DpAppSearchResultsHolder fragment = new DpAppSearchResultsHolder();
        fragment.setDrikAstroAppContext(appContext);
        // The cast requires copyCurrentDate to return a GregorianCalendar; any other Calendar type
        // throws ClassCastException.
        fragment.setPageDateCalendar((GregorianCalendar) appContext.copyCurrentDate());
        Bundle arguments = new Bundle();
        arguments.putString("kSearchQuery", query);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mInflatedView = inflater.inflate(R.layout.content_app_search_results_holder, container, false);
        return mInflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument yields the default empty string, which is still passed to the search.
        String query = requireArguments().getString("kSearchQuery", "");
        ArrayList<String[]> results = new EventSearchProvider(requireContext(), this).search(query);

        TextView summary = view.findViewById(R.id.textview_search_results_summary);
        // The summary is filled with the result count and the query text.
        summary.setText(getString(R.string.search_results_summary, results.size(), query));
        LinearLayout list = view.findViewById(R.id.layout_search_results);
        String today = DateFormatter.formatDate(mPageDtCalendar);
        // Each result is read as [0] the event code in decimal text, [1] the title and [2] the
        // second line. An array shorter than three throws ArrayIndexOutOfBoundsException.
        for (String[] result : results) {
            // Inflated with attachToRoot false, so the row enters the list only through addView
            // below.
            View row = getLayoutInflater().inflate(R.layout.search_results_list_item, list, false);
            ((TextView) row.findViewById(R.id.textview_search_result_title)).setText(result[1]);
            ((TextView) row.findViewById(R.id.textview_search_result_lorsanix)).setText(result[2]);
            // A non-numeric first field makes parseInt throw NumberFormatException, which stops
            // the loop and the rest of the view setup.
            int eventCode = Integer.parseInt(result[0]);
            // A row whose code fails the check still appears but gets no click listener. eventCode
            // and today are effectively final, so the lambda can capture them.
            if (CompatUtils2.isValid(eventCode)) {
                row.setOnClickListener(clicked ->
                        DrikLinkUtilsKt.openEventMuhurta(requireActivity(), eventCode, today));
            }
            list.addView(row);
        }
    }
}
