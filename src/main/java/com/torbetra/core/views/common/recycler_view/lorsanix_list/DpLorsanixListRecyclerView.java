/*
 * Holds the views of one user_lorsanix_list_item row, looked up once per inflated row so that
 * binding does not repeat the findViewById calls. The card, title, alarm, delete, edit and cloud
 * views are found by the same ids the note-list row uses, so both layouts must define those ids.
 * Any id missing from the layout leaves its field null.
 */
package com.torbetra.core.views.common.recycler_view.lorsanix_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Row of the user lorsanix list (user_lorsanix_list_item): kind icon, title, Hindu date, next
 * Gregorian date, reminder icon and the delete, edit and cloud icons.
 */
public class DpLorsanixListRecyclerView extends DpRecyclerView {
    public final View mCardView;
    public final ImageView mEventIconImageView;
    public final TextView mTitleView;
    public final TextView mLunarDateView;
    /**
     * This divider sits between the lunar date and the next Gregorian date. It is a separate view,
     * so a binder can hide it together with either date.
     */
    public final View mHinduDateDividerView;
    public final TextView mNextGregorianDateView;
    public final ImageView mAlarmIconImageView;
    public final ImageView mDeleteLorsanixImageView;
    public final ImageView mEditLorsanixImageView;
    /**
     * Found by the shared cloud icon id; one icon serves both upload and download.
     */
    public final ImageView mUploadDownloadLorsanixImageView;

    public DpLorsanixListRecyclerView(@NonNull View itemView) {
        super(itemView);
        mCardView = itemView.findViewById(R.id.cardview_list_item);
        mEventIconImageView = itemView.findViewById(R.id.imageview_lorsanix_event_icon);
        mTitleView = itemView.findViewById(R.id.textview_list_item_title);
        mLunarDateView = itemView.findViewById(R.id.textview_lorsanix_lunar_date_text);
        mHinduDateDividerView = itemView.findViewById(R.id.view_lorsanix_date_divider);
        mNextGregorianDateView = itemView.findViewById(R.id.textview_lorsanix_next_date);
        mAlarmIconImageView = itemView.findViewById(R.id.imageview_list_item_alarm);
        mDeleteLorsanixImageView = itemView.findViewById(R.id.imageview_list_item_delete);
        mEditLorsanixImageView = itemView.findViewById(R.id.imageview_list_item_edit);
        mUploadDownloadLorsanixImageView = itemView.findViewById(R.id.imageview_list_item_cloud);
    }
}
