package app.fab;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 0: touches on the open FAB group stop there, so the chart below does not get them.
 */
public final class FabTouchListener implements View.OnTouchListener {
    public final int kind;
    public final DetailsViewHolder holder;

    public FabTouchListener(int kind, DetailsViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return holder.isExpanded;
    }
}
