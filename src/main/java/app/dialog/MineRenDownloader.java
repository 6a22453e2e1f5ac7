/*
 * Supplies the folder name, download URL and file name of a calendar PDF to its download base
 * class, and picks one of four outcomes from the network state and whether the saved file exists.
 * Online without a file, it starts a MineRenTask at once. Online with a file, it asks the user,
 * and the Yes and No buttons return through DialogClickListener to re-download or to open the
 * copy. Offline, it opens the copy or shows a no-internet dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import app.mineren.MineRenTask;
import app.mineren.PdfDownloadContext;
import app.support.CompatUtils;
import app.ui.common.ItemState;
import dialogs.DialogUtils;

import java.io.File;

public class MineRenDownloader extends PdfDownloadContext {

    public MineRenDownloader(Context context) {
        // The context must be an Activity or this cast throws ClassCastException; the dialogs
        // below are built on the base class's activity field.
        super((Activity)context);
    }

    @Override
    public String getFolderName() {
        return "hindu_calendar";
    }

    @Override
    public String getUrl() {
        return "https://www.example-almanac.example/ajax/pdf/calendar/example-almanac-calendar.php";
    }

    @Override
    public String getFileName() {
        return "examplealmanac_hindu_calendar.pdf";
    }

    /**
     * Download the calendar PDF, open the local copy, or ask the user
     * which to do, depending on network and file availability.
     */
    public final void showDownloadDialog() {
        final File file = getPdfFile(getFileName());
        final boolean fileExists = file.exists();
        boolean networkAvailable = CompatUtils.isNetworkAvailable(context);

        if (networkAvailable) {
            if (!fileExists) {
                new MineRenTask(this, context).execute(this.getUrl());
            } else {
                // Show dialog to user requesting whether to confirm downloading of calendar.
                AlertDialog.Builder builder;
                final DpSettings settings = DpSettings.getSingletonInstance(activity);
                // Only the Classic theme, matched ignoring case, gets the classic alert style;
                // every other theme uses the default builder.
                if (settings.getAppTheme().equalsIgnoreCase("Classic")) {
                    builder = new AlertDialog.Builder(activity, R.style.DpAlertDialogClassicStyle);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }

                // Both listeners hold this downloader, which is the type DialogClickListener casts
                // to for cReloadFile and cViewFile, so the cast there succeeds.
                builder.setTitle(R.string.calendar_pdf_download_confirmation_title)
                        .setMessage(R.string.calendar_pdf_download_confirmation_message)

                        .setPositiveButton(R.string.common_string_yes,
                                new DialogClickListener(DialogClickListener.DefaultAction
                                        .cReloadFile, this))

                        .setNegativeButton(R.string.common_string_no,
                                new DialogClickListener(DialogClickListener.DefaultAction
                                        .cViewFile, this))

                        .setIcon(R.mipmap.icon_hm_download_pdf)
                        .show();
            }
        } else {
            if (fileExists) {
                // Offline with a saved copy, the existing file is opened without any prompt.
                openPdf(getFileName());
            } else {
                ItemState dialogInfo = new ItemState();
                dialogInfo.description = context.getString(R.string.dorrotec_match_pdf_no_internet_message);
                DialogUtils.showDialog(activity, dialogInfo);
            }
        }
    }
}
