/*
 * Lists time zone strings that can be narrowed by a case-insensitive substring search, with each
 * row showing only the text before '|'. The constructor makes the given list both the search
 * source and the displayed list. The filter builds matches from the source on a worker thread, and
 * publishResults swaps them in on the UI thread and refreshes the view. Rows are tagged with their
 * position, so any reader of the tag has to map it through the same filtered list.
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

public class DpOlsonTimeZoneAdapter extends BaseAdapter implements Filterable {
    /**
     * This is held by reference and never changed here, and each filter pass searches it in full.
     */
    private ArrayList<String> mOriginalList;
    private ArrayList<String> mTemporaryList;

    private Context mContext;

    public DpOlsonTimeZoneAdapter(Context context, ArrayList<String> mTimeZoneList) {
        mContext = context;
        mOriginalList = mTimeZoneList;
        mTemporaryList = mOriginalList;
    }

    @Override
    public int getCount() {
        return mTemporaryList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                mTemporaryList = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<String> filteredArrayList = new ArrayList<>();

                // A null or empty constraint returns the source list itself, so clearing the
                // search restores every time zone.
                if (null == constraint || 0 == constraint.length()) {
                    filterResults.values = mOriginalList;
                    filterResults.count = mOriginalList.size();
                } else {
                    String searchStr = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalList.size(); i++) {
                        // The match covers the whole entry, including any text after '|' that is
                        // never displayed.
                        String dataNames = mOriginalList.get(i);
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
    public Object getItem(int position) {
        return mTemporaryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow the filtered order and not the source
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = convertView;

        if (null == rowView) {
            rowView = new View(mContext);
            rowView = inflater.inflate(R.layout.olson_time_zone_listitems, parent, false);
        }

        TextView mTimeZoneSearchStringText = (TextView) rowView.findViewById(R.id.textview_timezone_search_string);

        // Only the display part before '|' is shown
        String hiddenValues = mTemporaryList.get(position);
        // An entry with no '|' is not a problem here: split returns the whole string at index 0,
        // so it is shown as it is.
        String[] hiddenValuesList = hiddenValues.split("\\|");
        String timeZoneSearchString = hiddenValuesList[0];

        CharSequence timeZoneSearchStringHtml = CompatUtils2.fromHtml(timeZoneSearchString);

        mTimeZoneSearchStringText.setText(timeZoneSearchStringHtml);

        // The tag is the index in the filtered list, not in the source. For example, with two
        // matches the second row is tagged 1, whatever its place in the full list.
        mTimeZoneSearchStringText.setTag(position);

        return rowView;
    }
}
