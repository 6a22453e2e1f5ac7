package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.mineren.MineRenTask;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Must be a MineRenDownloader for cViewFile and cReloadFile, and an Activity for any other
     * action, or onClick throws ClassCastException.
     */
    public final Object expected;

    public final int action;

    protected class DefaultAction {
        protected static final int cReloadFile = 0;
        protected static final int cViewFile = 1;
    }

    /**
     * Constructor to initialize dialog's click action with
     * an instance of Activity or MineRenDownloader.
     */
    public DialogClickListener(int action, Object expected) {
        this.action = action;
        this.expected = expected;
    }

    @Override
    public void onClick(DialogInterface dialog, int type) {

        // The clicked button type is ignored; the action chosen at construction decides what
        // happens, and every branch dismisses the dialog.
        switch (action) {

            // MineRenDownloader action handling.
            case DefaultAction.cViewFile: {
                MineRenDownloader downloader = ((MineRenDownloader) expected);
                downloader.openPdf(downloader.getFileName());
                dialog.dismiss();
                break;
            }

            case DefaultAction.cReloadFile: {
                MineRenDownloader downloader = ((MineRenDownloader) expected);
                new MineRenTask(downloader, downloader.context).execute(downloader.getUrl());
                dialog.dismiss();
                break;
            }

            // Open the application's settings page.
            default: {
                Activity currentActivity = (Activity)expected;
                // The settings screen expects a package: URI that names this app. NEW_TASK lets it
                // open as its own task.
                Uri uri = Uri.fromParts("package", currentActivity.getPackageName(), null);
                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentActivity.startActivity(appSettingsIntent);
                dialog.dismiss();
                break;
            }
        }
    }
}
