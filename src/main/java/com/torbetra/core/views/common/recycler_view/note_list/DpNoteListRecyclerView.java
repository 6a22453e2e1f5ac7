/*
 * Holds the views of one notes_list_item row, found once when the row is inflated. The card,
 * title, alarm, delete, edit and cloud views share their ids with the lorsanix row. The
 * description, its divider, the date-time and the calendar icon have ids of their own. A layout
 * without one of these ids leaves that field null.
 */
package com.torbetra.core.views.common.recycler_view.note_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Row of the notes list (notes_list_item): title, description, date-time, reminder icon and the
 * delete, edit, cloud and device-calendar icons.
 */
public class DpNoteListRecyclerView extends DpRecyclerView {
    public final View mCardView;
    public final TextView mTitleView;
    public final TextView mDescriptionView;
    /**
     * A separate view, so that a binder can hide the divider together with an empty description.
     */
    public final View mDescriptionDividerView;
    public final TextView mDateTimeView;
    public final ImageView mAlarmIconImageView;
    public final ImageView mDeleteNoteImageView;
    public final ImageView mEditNoteImageView;
    public final ImageView mUploadDownloadNoteImageView;
    /**
     * The only view that is found by a note-specific icon id, rather than by the list-item ids
     * shared with the lorsanix row.
     */
    public final ImageView mUploadGoogleCalendarImageView;

    public DpNoteListRecyclerView(@NonNull View itemView) {
        super(itemView);
        mCardView = itemView.findViewById(R.id.cardview_list_item);
        mTitleView = itemView.findViewById(R.id.textview_list_item_title);
        mDescriptionView = itemView.findViewById(R.id.textview_note_description);
        mDescriptionDividerView = itemView.findViewById(R.id.view_note_description_divider);
        mDateTimeView = itemView.findViewById(R.id.textview_note_date_time);
        mAlarmIconImageView = itemView.findViewById(R.id.imageview_list_item_alarm);
        mDeleteNoteImageView = itemView.findViewById(R.id.imageview_list_item_delete);
        mEditNoteImageView = itemView.findViewById(R.id.imageview_list_item_edit);
        mUploadDownloadNoteImageView = itemView.findViewById(R.id.imageview_list_item_cloud);
        mUploadGoogleCalendarImageView = itemView.findViewById(R.id.imageview_note_google_calendar);
    }
}
