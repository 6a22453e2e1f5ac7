package app.details;

import android.view.View;

/**
 * The rows of a collapsible details block, hidden together by AnimationHandler (any kind but 0
 * and 1) once the block's hide animation on animatedView has ended.
 */
public final class DetailsViewHolder {
    public View detailsTitle;
    public View detailsSubtitle;
    public View detailsValue;
    public View detailsFooter;
    public View detailsDivider;
    public View detailsNote;
    public View detailsContainer;
    public View animatedView;
}
