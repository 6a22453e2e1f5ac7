package com.torbetra.core.views.widgets.progressbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import app.ui.common.ItemState;

/**
 * The progress dialog of a cloud list sync: shown by onPreExecute with the state's description
 * (cancelable when the state is visible), advanced by onProgress against setMaxProgress, and
 * dismissed by onPostExecute. A task that never calls onPreExecute shows nothing.
 */
public final class DpProgressBar {
    private ProgressDialog mDialog;
    private int mMaxProgress;

    public DpProgressBar(Context context) {
    }

    public void onPreExecute(Activity activity, ItemState state) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mDialog = new ProgressDialog(activity);
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.setMessage(state.description);
        mDialog.setCancelable(state.visible);
        mDialog.setIndeterminate(mMaxProgress <= 0);
        mDialog.show();
    }

    public void setMaxProgress(Integer maxProgress) {
        mMaxProgress = (maxProgress == null) ? 0 : maxProgress;
        if (mDialog != null && mMaxProgress > 0) {
            mDialog.setIndeterminate(false);
            mDialog.setMax(mMaxProgress);
        }
    }

    public void onProgress(Integer progress) {
        if (mDialog != null && progress != null) {
            mDialog.setProgress(progress);
        }
    }

    public void onPostExecute(Integer result) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
