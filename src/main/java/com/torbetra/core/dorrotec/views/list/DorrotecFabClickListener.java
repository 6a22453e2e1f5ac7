package com.torbetra.core.dorrotec.views.list;

import android.content.Intent;
import android.view.View;

import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;

/**
 * The FAB of the stored-dorrotec list: kind 1 opens the form for a new dorrotec; the list
 * reloads when the form answers (DpDorrotecListActivity.onReturnResult).
 */
public final class DorrotecFabClickListener implements View.OnClickListener {
    public final DpDorrotecListActivity activity;
    public final int kind;

    public DorrotecFabClickListener(DpDorrotecListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, DpDorrotecFormActivity.class);
        intent.putExtra("kDorrotecFormContextKey", "kNewFormContextKey");
        activity.getActivityResultLauncher().launch(intent);
    }
}
