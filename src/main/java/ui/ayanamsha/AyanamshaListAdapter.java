/*
 * Shows a list of ayanamsha names as single-text rows in an Android list view. Count, item and row
 * text all come from items, while secondaryItems holds a copy taken at construction.
 */
package ui.ayanamsha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbetra.core.R;

import java.util.ArrayList;

/**
 * A list adapter for ayanamsha list items
 */

final public class AyanamshaListAdapter extends BaseAdapter
{
    public Context context;
    public ArrayList<String> items;
    /**
     * A separate copy, so later changes to items, which is the caller's own list, leave it as it
     * was.
     */
    public ArrayList<String> secondaryItems;

    /**
     * items is the list shown; secondaryItems keeps the full list that AyanamshaFilter narrows.
     */
    public AyanamshaListAdapter(Context context, ArrayList<String> items)
    {
        this.context = context;
        this.items = items;
        this.secondaryItems = new ArrayList<>(items);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift whenever items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused when one is passed in; otherwise a new row is inflated without
        // attaching it, leaving attachment to the parent list.
        if(null == convertView)
        {

            convertView = layoutInflater.inflate(R.layout.ayanamsha_listitems,
                    parent, false);
        }

        TextView nameTextView = (TextView)convertView.findViewById(
                R.id.text_ayanamsha_name);

        nameTextView.setText(items.get(position));
        // The tag is rewritten on every bind, so a recycled row always carries its current
        // position.
        nameTextView.setTag(position);

        return convertView;
    }
}
