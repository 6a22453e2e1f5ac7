/*
 * Shows a list of calendar items as rows with a colored strip and a display name, in a layout used
 * for spinner items. getView reuses the row it is given, or inflates a new one. It then converts
 * the item's decimal color string into an opaque color for the strip.
 */
package com.torbetra.core.views.notes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;

import app.calendar.GoogleCalendarItem;

import java.util.ArrayList;

public class DpGoogleCalListAdapter extends BaseAdapter 
{
    @NonNull
    private final ArrayList<GoogleCalendarItem> mGoogleCalList;
    @NonNull
    private final Context mContext;

    public DpGoogleCalListAdapter(@NonNull Context context, @NonNull ArrayList<GoogleCalendarItem> googleCalList)
    {
        this.mContext = context;
        this.mGoogleCalList = googleCalList;
    }

    @Override
    public int getCount() 
    {
        return mGoogleCalList.size();
    }

    @Override
    public Object getItem(int position) 
    { 
        return mGoogleCalList.get(position);
    }

    @Override
    public long getItemId(int position) 
    { 
        // The row position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View spinnerListItem, ViewGroup parent) 
    {
        // A null view means there is nothing to recycle, so a new row is inflated from the
        // spinner-item layout.
        if (null == spinnerListItem) 
        {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            spinnerListItem = layoutInflater.inflate(R.layout.sync_email_spinner_items,parent,false);
        }

        int alpha = 0xff000000;

        GoogleCalendarItem calendar = mGoogleCalList.get(position);
        View colorView = spinnerListItem.findViewById(R.id.view_left_color);

        // The color string is parsed as a decimal int, and the alpha byte is added to make it
        // opaque. For example, "16711680" (0xFF0000) plus 0xff000000 gives 0xFFFF0000, which is
        // opaque red. A null or non-decimal string makes Integer.parseInt throw
        // NumberFormatException.
        colorView.setBackgroundColor(Integer.parseInt(calendar.color,10) + alpha);
        TextView textView= (TextView)spinnerListItem.findViewById(R.id.textview_spinner_items);

        textView.setText(calendar.displayName);
        return spinnerListItem;
    }
}
