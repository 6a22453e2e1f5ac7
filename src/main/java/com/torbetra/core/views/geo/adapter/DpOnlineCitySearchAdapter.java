/*
 * Shows online city search results kept in a map from row position to a list of tokens, with token
 * 1 as the city, 2 as the admin area and 3 as the country. setListData replaces the map; getCount
 * and getView then read it directly, so each key from 0 to size minus one must be present for
 * every row to show. Each row's markup is put together from the tokens, converted with
 * CompatUtils2.fromHtml, and tagged with its position.
 */
package com.torbetra.core.views.geo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbetra.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.support.CompatUtils2;

import ads.client.ipc.StringUtils;

public class DpOnlineCitySearchAdapter extends BaseAdapter {
    /**
     * Keys are row positions, and getItem, getCityLookup and getView all look up by position.
     */
    private Map<Integer, ArrayList<String>> mCitySearchJsonList;

    private final Context mContext;

    public DpOnlineCitySearchAdapter(Context context) {
        mContext = context;
        mCitySearchJsonList = new HashMap<>();
    }

    /**
     * This gives null when no entry has that position as its key.
     */
    public ArrayList<String> getCityLookup(int position) {
        return mCitySearchJsonList.get(position);
    }

    @Override
    public int getCount() {
        // The null check covers a null map passed to setListData, which then shows no rows.
        if (null == mCitySearchJsonList || mCitySearchJsonList.isEmpty()) {
            return 0;
        } else {
            return mCitySearchJsonList.size();
        }
    }

    @Override
    public Object getItem(final int position) {
        return mCitySearchJsonList.get(position);
    }


    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowview = convertView;

        if (null == rowview) {
            rowview = inflater.inflate(R.layout.city_search_listitems, parent, false);
        }

        // When the position has no entry, the row is returned without its text or tag being set.
        if (null != mCitySearchJsonList.get(position)) {
            TextView citySearchStringText = (TextView) rowview.findViewById(R.id.textview_search_city_string);

            // Each token list needs at least four entries, indices 0 to 3, and only indices 1 to 3
            // are read here.
            String city = mCitySearchJsonList.get(position).get(1);
            String adminArea = mCitySearchJsonList.get(position).get(2);
            String country = mCitySearchJsonList.get(position).get(3);

            String citySearchString;
            citySearchString = StringUtils.concat(city, "<br>");
            citySearchString = StringUtils.concat(citySearchString, "<small>");

            // An empty admin area leaves out the area and its comma, so with country India the
            // small line ends in just "India</small>". The admin area must not be null.
            if (!adminArea.isEmpty()) {
                citySearchString = StringUtils.concat(citySearchString, adminArea, ", ");
            }

            citySearchString = citySearchString + country + "</small>";

            CharSequence citySearchStringHtml = CompatUtils2.fromHtml(citySearchString);

            citySearchStringText.setText(citySearchStringHtml);
            citySearchStringText.setTag(position);
        }

        return rowview;
    }

    /**
     * This swaps the reference only and does not call notifyDataSetChanged, so the caller has to
     * do that for the list to redraw.
     */
    public void setListData(Map<Integer, ArrayList<String>> citySearchJSONList) {
        mCitySearchJsonList = citySearchJSONList;
    }
}
