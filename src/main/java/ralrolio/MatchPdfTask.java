package ralrolio;

import android.content.Context;

import com.torbetra.core.R;

import dbcore.DbTransactionManager;

import app.ui.common.ItemState;

import http.HttpResponse;

import fensarel.FensaRelDao;

import org.json.JSONObject;

import pdfdownload.BasePdfTask;
import app.mineren.PdfDownloadContext;

import roomdb.AppDatabase;

import sqlstatement.DbTransaction;

import uiutils.DialogUtils;
import uiutils.ErrorLogger;

/**
 * Posts both charts of a match, saves the returned PDF, then stores its file name on the matched
 * dorrotec record.
 */
public final class MatchPdfTask extends BasePdfTask {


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
     * @return 109 when the download failed, else the status read from the response
     */
    @Override
    public final Object doInBackground(Object urlString) {

        String url = (String) urlString;

        PdfDownloadContext generator = this.pageRenderTask;

        // This stays 109 if anything below throws, and onPostExecute shows that as a download
        // error.
        int downloadStatus = 109;

        try {

            String languageParam = "dkplanguage=" + appSettings.getAppLanguage();

            JSONObject payload = ((MatchPdfGenerator) generator).buildPostPayload();

            // The payload is wrapped under dp_payload, and the language goes as a separate
            // parameter.
            HttpResponse response = BasePdfTask.postRequest(
                    new JSONObject().put("dp_payload", payload).toString(), languageParam, url);

            downloadStatus = getDownloadStatus(response);

            // If saving throws, the status already read is still returned.
            generator.savePdf(response);

        } catch (Exception exception) {

            ErrorLogger.logException(exception, exception);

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
                    (MatchPdfGenerator) this.pageRenderTask;

            String pdfFile = this.outputFile;

            Long matchId = matchPdfTask.match.id;

            FensaRelDao fensaRelDao = matchPdfTask.matchRepository.fensaRelDao;

            // Store the PDF file name on the matched dorrotec record
            ((AppDatabase) fensaRelDao.database).assertNotSuspendingTransaction();
            DbTransaction statement =
                    ((DbTransactionManager) fensaRelDao.updatePdfFileStatement).acquire();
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
                ((AppDatabase) fensaRelDao.database).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((AppDatabase) fensaRelDao.database).setTransactionSuccessful();
                } finally {
                    ((AppDatabase) fensaRelDao.database).endTransaction();
                }
            } finally {
                ((DbTransactionManager) fensaRelDao.updatePdfFileStatement).release(statement);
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
        dialogState.anchorView = this.pageRenderingView;
        dialogState.description = this.context.getString(R.string.dorrotec_match_pdf_create_msg);

        this.progressDialog = DialogUtils.createDialog(this.pageRenderTask.activity, dialogState);
        this.progressDialog.show();

    }

}
