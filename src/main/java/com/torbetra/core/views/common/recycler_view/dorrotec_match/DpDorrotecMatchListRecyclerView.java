/*
 * Keeps the views of a saved match card, found once when the holder is made, so each bind only
 * fills them. The final fields tie a holder to the same views across recycling.
 */
package com.torbetra.core.views.common.recycler_view.dorrotec_match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Row of the saved match list (dorrotec_match_list_card_item): both persons, the result icon, the
 * guna points and the delete, edit and PDF icons.
 */
public class DpDorrotecMatchListRecyclerView extends DpRecyclerView {
    public final View mCardView;
    public final TextView mCardTitleView;
    public final ImageView mDorrotecMatchResultImageView;
    public final TextView mObtainedPointsView;
    /**
     * The two person layouts are typed as LinearLayout, so both person sections of the row must be
     * LinearLayouts or the lookup throws ClassCastException.
     */
    public final LinearLayout mFirstDorrotecLayout;
    public final LinearLayout mSecondDorrotecLayout;
    public final ImageView mDownloadPDFImageView;
    public final ImageView mDeleteDorrotecMatchImageView;
    public final ImageView mEditDorrotecMatchImageView;

    public DpDorrotecMatchListRecyclerView(@NonNull View itemView) {
        super(itemView);
        // Ids are resolved in the subtree of itemView. cardview_list_item is also the id the
        // dorrotec list row looks up, but each holder searches only its own inflated row.
        mCardView = itemView.findViewById(R.id.cardview_list_item);
        mCardTitleView = itemView.findViewById(R.id.textview_match_card_title);
        mDorrotecMatchResultImageView = itemView.findViewById(R.id.imageview_match_result);
        mObtainedPointsView = itemView.findViewById(R.id.textview_match_obtained_points);
        mFirstDorrotecLayout = itemView.findViewById(R.id.layout_first_person_details);
        mSecondDorrotecLayout = itemView.findViewById(R.id.layout_second_person_details);
        mDownloadPDFImageView = itemView.findViewById(R.id.imageview_match_pdf);
        mDeleteDorrotecMatchImageView = itemView.findViewById(R.id.imageview_list_item_delete);
        mEditDorrotecMatchImageView = itemView.findViewById(R.id.imageview_list_item_edit);
    }
}
