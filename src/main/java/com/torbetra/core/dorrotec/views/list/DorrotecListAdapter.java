/*
 * Backs the list view with whatever list `items` currently holds, so the count, the items and the
 * rows all follow the filtered list that DorrotecSearchWatcher swaps in before it calls
 * notifyDataSetChanged. Rows reuse the platform's two-line layout, and tapping a row ends the list
 * activity with a RESULT_OK answer that carries the tapped item.
 */
package com.torbetra.core.dorrotec.views.list;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


import java.util.ArrayList;

import app.astro.DorrotecData;

/**
 * The rows of the stored-dorrotec list: name, then birth date, time and place. A tap hands the
 * dorrotec back to the screen that opened the list (request code 8, as the form reads a saved
 * dorrotec).
 */
public final class DorrotecListAdapter extends BaseAdapter {
    public final DpDorrotecListActivity activity;
    /**
     * This field is not final because the search watcher replaces it with a new list of matches,
     * which it builds from activity.kundalis.
     */
    public ArrayList<DorrotecData> items;

    public DorrotecListAdapter(DpDorrotecListActivity activity, ArrayList<DorrotecData> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).localId;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when none is handed in for reuse. A reused row is filled
            // again below, so it never shows the item it held before.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        DorrotecData dorrotec = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(dorrotec.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                dorrotec.dateTime.date + " " + dorrotec.dateTime.time + ", " + dorrotec.metadata.city);
        // The listener is set on every bind. This replaces the listener a reused row had, which
        // pointed at its earlier item, so a tap always returns the item shown at this position.
        convertView.setOnClickListener(view -> {
            Intent result = new Intent();
            result.putExtra("kRequestCode", 8);
            result.putExtra("kSerializedListItemKey", dorrotec);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        });
        return convertView;
    }
}
