/*
 * Lists city strings that can be narrowed by a case-insensitive substring search. The constructor
 * makes the given list both the search source and the displayed list. Each filter pass builds a
 * new list from the source, and publishResults swaps it in as the displayed list and refreshes the
 * view. getCount, getItem and getView all read the displayed list, so a position always refers to
 * the current filter result.
 */
package com.torbetra.core.views.geo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torbetra.core.R;

import java.util.ArrayList;

import app.support.CompatUtils2;

public class DpCitySearchAdapter extends BaseAdapter implements Filterable {
    /**
     * This is held by reference and never changed here, and each filter pass searches it in full,
     * so a narrower search still starts from every entry.
     */
    private final ArrayList<String> originalList;
    private ArrayList<String> temporaryList;

    private final Context mContext;

    public DpCitySearchAdapter(Context mContext, ArrayList<String> mCityLookup) {
        this.mContext = mContext;
        originalList = mCityLookup;
        temporaryList = originalList;
    }

    @Override
    public int getCount() {
        return temporaryList.size();
    }

    @Override
    public Filter getFilter() {
        // Android's Filter runs performFiltering on a worker thread and publishResults on the UI
        // thread, so the displayed list is only replaced on the UI thread.
        return new Filter() {
            @Override
            public void publishResults(final CharSequence constraint, final FilterResults results) {
                temporaryList = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(final CharSequence constraint) {
                final FilterResults filterResults = new FilterResults();
                final ArrayList<String> filteredArrayList = new ArrayList<>();

                // A null or empty constraint hands back the source list itself, which brings back
                // every entry.
                if (null == constraint || 0 == constraint.length()) {
                    filterResults.values = originalList;
                    filterResults.count = originalList.size();
                } else {
                    final String searchStr = constraint.toString().toLowerCase();
                    for (int i = 0; i < originalList.size(); i++) {
                        // The whole entry is matched, including its tag after '|', so a constraint
                        // found only in the tag still keeps the row.
                        final String dataNames = originalList.get(i);
                        // Entry and constraint are both lowercased, so case does not matter.
                        if (dataNames.toLowerCase().contains(searchStr)) {
                            filteredArrayList.add(dataNames);
                        }
                    }
                    filterResults.values = filteredArrayList;
                    filterResults.count = filteredArrayList.size();
                }

                return filterResults;
            }
        };
    }

    @Override
    public Object getItem(final int position) {
        return temporaryList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the position in the current filtered list, so the same entry can get a
        // different id after a new search.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowview = convertView;

        if (null == rowview) {
            rowview = inflater.inflate(R.layout.city_search_listitems, parent, false);
        }

        final TextView citySearchStringText = rowview
                .findViewById(R.id.textview_search_city_string);

        // Each entry holds the display text and its tag, separated by '|'
        final String hiddenValues = temporaryList.get(position);
        final String[] hiddenValuesList = hiddenValues.split("\\|");
        final String citySearchString = hiddenValuesList[0];
        // Every entry needs non-empty text after '|'. split drops trailing empty strings, so an
        // entry like "Paris|", or one with no '|', gives one element and this index throws.
        final String hiddenTag = hiddenValuesList[1];

        final CharSequence citySearchStringHtml = CompatUtils2.fromHtml(citySearchString);

        citySearchStringText.setText(citySearchStringHtml);
        citySearchStringText.setTag(hiddenTag);

        return rowview;
    }
}
