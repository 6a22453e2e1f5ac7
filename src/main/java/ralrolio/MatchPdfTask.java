package ralrolio;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;

import com.torbetra.core.R;


import app.ui.common.ItemState;

import okhttp3.Response;

import app.fensarel.FormPresenter;

import org.json.JSONObject;

import app.mineren.BaseDownloadTask;
import app.mineren.PdfDownloadContext;



import dialogs.DialogUtils;
import logging.ErrorLogger;

/**
 * Posts both charts of a match, saves the returned PDF, then stores its file name on the matched
 * dorrotec record.
 */
public final class MatchPdfTask extends BaseDownloadTask {


    /**
     * @param matchPdfGenerator generator that supplies the payload and receives the PDF
     * @param context           context used for resources
     */
    public MatchPdfTask(PdfDownloadContext matchPdfGenerator,
                        Context context) {

        super(matchPdfGenerator, context);

    }


    /**
     * Posts the match payload and saves the returned PDF.
     *
     * @param urlString URL to post the payload to
     * @return 109 when the download failed, 108 when the PDF was saved
     */
    @Override
    public final Object doInBackground(Object urlString) {

        String url = (String) urlString;

        PdfDownloadContext generator = this.host;

        // This stays 109 if anything below throws, and onPostExecute shows that as a download
        // error.
        int downloadStatus = 109;

        try {

            String languageParam = "dkplanguage=" + settings.getAppLanguage();

            JSONObject payload = ((MatchPdfGenerator) generator).buildPostPayload();

            // The payload is wrapped under dp_payload, and the language goes as a separate
            // parameter.
            Response response = BaseDownloadTask.postJsonRequest(
                    new JSONObject().put("dp_payload", payload).toString(), languageParam, url);

            downloadStatus = saveResponse(response);

            // Analytics are logged only after the PDF was saved.
            generator.trackResponse(response);

        } catch (Exception exception) {

            ErrorLogger.logError(exception, exception);

        }

        return downloadStatus;

    }


    /**
     * Post Execute
     *
     * @param result download status returned by the background work
     */
    @Override
    public final void onPostExecute(Object result) {

        Integer downloadStatus = (Integer) result;

        super.dismissProgress();

        // With the activity gone or being recreated, no dialog is shown and the record is not
        // updated.
        if (this.activity == null
                || this.activity.isFinishing()
                || this.activity.isChangingConfigurations()) {

            return;

        }

        // 109 marks a failed download
        if (109 == downloadStatus.intValue()) {

            String bodyMessage =
                    this.activity.getString(R.string.string_file_download_error);

            ItemState dialogState =
                    new ItemState();

            dialogState.description = bodyMessage;

            DialogUtils.showDialog(this.activity, dialogState);

        } else {

            MatchPdfGenerator matchPdfTask =
                    (MatchPdfGenerator) this.host;

            String pdfFile = this.fileName;

            Long matchId = matchPdfTask.match.localId;

            FormPresenter fensaRelDao = matchPdfTask.matchRepository.dao;

            // Store the PDF file name on the matched dorrotec record
            ((RoomDatabase) fensaRelDao.owner).assertNotSuspendingTransaction();
            SupportSQLiteStatement statement =
                    ((SharedSQLiteStatement) fensaRelDao.locationSection).acquire();
            // Parameter 1 is the file name and parameter 2 the match id. Nulls are bound as SQL
            // NULL.
            if (pdfFile == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, pdfFile);
            }
            if (matchId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, matchId);
            }
            // The update runs in its own transaction, and the statement is released even if it
            // throws.
            try {
                ((RoomDatabase) fensaRelDao.owner).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) fensaRelDao.owner).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) fensaRelDao.owner).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) fensaRelDao.locationSection).release(statement);
            }

            // The PDF is opened only after its file name is stored, so the next generatePdf call
            // can reuse it.
            matchPdfTask.openPdf(pdfFile);

        }

    }


    /**
     * Pre Execute
     *
     * @param urlString URL the payload will be posted to
     */
    @Override
    public final void onPreExecute(Object urlString) {

        // Progress shows before the background work starts. The dialog is anchored to the
        // rendering view.
        super.showProgress((String) urlString);

        ItemState dialogState = new ItemState();
        dialogState.anchorView = this.progressView;
        dialogState.description = this.context.getString(R.string.dorrotec_match_pdf_create_msg);

        this.progressDialog = DialogUtils.createProgressDialog(this.host.activity, dialogState);
        this.progressDialog.show();

    }

}
