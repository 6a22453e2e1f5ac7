package app.search;

import android.content.Context;

import ads.client.ipc.StringUtils;

import app.search.api.ReminderSlot;
import app.search.db.EventSearchDb;
import app.ui.compat.ProgressDialog;

import com.torbetra.core.views.search.fragment.DpAppSearchResultsHolder;

import java.util.ArrayList;

// Full-text search over the events database.
public final class EventSearchProvider implements ReminderSlot {

    public ProgressDialog dialog;

    // Events database that runs the queries.
    public final EventSearchDb searchDb;

    public final Context context;

    // Search results holder provided during initialization.
    public final DpAppSearchResultsHolder resultsHolder;

    public EventSearchProvider(
            Context context, DpAppSearchResultsHolder resultsHolder) {
        this.context = context;
        this.resultsHolder = resultsHolder;
        searchDb = new EventSearchDb(context);
        // Registers this provider to receive callbacks from the database.
        searchDb.listener = this;
    }

    // Matches the query followed by "*" against event titles and
    // descriptions; description matches come first.
    public ArrayList search(String query) {
        String[] columns = {"docid", "event_title", "event_lorsanix", "event_description"};
        // The appended "*" makes this a prefix match, so "diw" becomes "diw*".
        String[] selectionArgs = {StringUtils.concat(query, "*")};
        ArrayList titleResults =
                searchDb.queryEvents("event_title MATCH ?", selectionArgs, columns);
        ArrayList searchResults =
                searchDb.queryEvents("event_description MATCH ?", selectionArgs, columns);
        // Description matches come first, then title matches. An event matching both columns
        // appears twice.
        searchResults.addAll(titleResults);
        return searchResults;
    }
}
