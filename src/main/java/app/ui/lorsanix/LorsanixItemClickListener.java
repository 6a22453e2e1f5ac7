/*
 * Click listener bound to one adapter position, where kind chooses which static adapter handler
 * gets the adapter, position and clicked view: 0 is the card, 1 the delete icon and 2 the edit
 * icon.
 */
package app.ui.lorsanix;

import android.view.View;

import com.torbetra.core.views.user_lorsanix.adapter.DpLorsanixListRecyclerViewAdapter;

public final class LorsanixItemClickListener implements View.OnClickListener {
    public final int kind;
    public final DpLorsanixListRecyclerViewAdapter adapter;
    public final int pos;
    public LorsanixItemClickListener(DpLorsanixListRecyclerViewAdapter adapter, int pos, int kind) {
	this.kind = kind;
	this.adapter = adapter;
	this.pos = pos;
    }

    @Override
    public void onClick(final View v) {
    	switch (kind) {

    	case 0:
	    DpLorsanixListRecyclerViewAdapter.onCardClick(adapter, pos, v);
    	    break;

    	case 1:
	    DpLorsanixListRecyclerViewAdapter.onDeleteIconClick(adapter, pos, v);
    	    break;

    	case 2:
	    DpLorsanixListRecyclerViewAdapter.onEditIconClick(adapter, pos, v);
    	    break;

    	// Every other kind, including a negative one, goes to the upload icon handler.
    	default:
	    DpLorsanixListRecyclerViewAdapter.onUploadIconClick(adapter, pos, v);
    	}
    }
}
