/*
 * Holds a person row's card, detail and action views, each looked up once when the holder is made.
 * Each is kept in a final field for reuse as the row is recycled.
 */
package com.torbetra.core.views.common.recycler_view.dorrotec_list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Row of the dorrotec list (dorrotec_list_item): the person's details and the delete, edit and
 * cloud icons.
 */
public class DpDorrotecListRecyclerView extends DpRecyclerView {
    public final View mCardView;
    public final View mPersonDetailsLayout;
    public final View mActionButtonsLayout;
    public final ImageView mDeleteDorrotecImageView;
    public final ImageView mEditDorrotecImageView;
    public final ImageView mUploadDownloadDorrotecImageView;

    public DpDorrotecListRecyclerView(@NonNull View itemView) {
        super(itemView);
        // An id the layout lacks leaves its field null, and a view of another class under an
        // ImageView field's id throws ClassCastException.
        mCardView = itemView.findViewById(R.id.cardview_list_item);
        mPersonDetailsLayout = itemView.findViewById(R.id.layout_person_details);
        mActionButtonsLayout = itemView.findViewById(R.id.layout_list_item_actions);
        mDeleteDorrotecImageView = itemView.findViewById(R.id.imageview_delete_dorrotec);
        mEditDorrotecImageView = itemView.findViewById(R.id.imageview_edit_dorrotec);
        mUploadDownloadDorrotecImageView = itemView.findViewById(R.id.imageview_upload_download_dorrotec);
    }
}
