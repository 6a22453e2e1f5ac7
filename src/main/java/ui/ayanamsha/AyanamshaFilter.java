/*
 * Narrows the adapter's full name list (secondaryItems) into the list it shows (items).
 * performFiltering builds a fresh list of matches, and publishResults swaps that list in and
 * redraws.
 */
package ui.ayanamsha;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Narrows an AyanamshaListAdapter to the names that contain the typed text, ignoring case; empty
 * text shows the full list again.
 */
public final class AyanamshaFilter extends Filter {
    public final AyanamshaListAdapter adapter;

    public AyanamshaFilter(AyanamshaListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint becomes "", which every name contains, so clearing the text brings
        // back all names. Trimming keeps surrounding spaces from blocking a match, and Locale.ROOT
        // keeps matching the same under any device language.
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<String> matches = new ArrayList<>();
        for (String name : adapter.secondaryItems) {
            if (name.toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(name);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // secondaryItems is never changed here, so each new search filters the full list again,
        // not the last result.
        adapter.items = (ArrayList<String>) results.values;
        adapter.notifyDataSetChanged();
    }
}
