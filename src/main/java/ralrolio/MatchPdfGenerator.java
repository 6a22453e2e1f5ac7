/*
 * Produces a PDF that compares the two charts of a stored match. exportPdf looks up the match by
 * id and keeps it in the match field. It then opens a PDF saved earlier, starts a MatchPdfTask
 * that posts the JSON from buildPostPayload to getUrl, or shows a no-internet dialog. The task
 * later reads match and matchRepository to record the saved file name, so match must not change
 * until the task finishes. getFileName and getFolderName decide where the file is saved.
 */
package ralrolio;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.astro.DorrotecData;
import app.astro.DorrotecMatch;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;

import app.constants.RequestCode;

import app.ui.common.ItemState;

import java.util.Calendar;

import app.fensarel.FensaRelRepository;

import org.json.JSONObject;

import app.mineren.PdfDownloadContext;

import permissions.PermissionUtils;

import errors.ErrorReporter;

import app.support.CompatUtils;

import dialogs.DialogUtils;

public final class MatchPdfGenerator extends PdfDownloadContext
{

    /**
     * MatchPdfTask also reads this, writing the saved file name through its dao.
     */
    public final FensaRelRepository matchRepository;

    /**
     * exportPdf sets this. getFileName and buildPostPayload dereference it, so they must run
     * after a lookup that found a match.
     */
    public DorrotecMatch match;

    public MatchPdfGenerator(DpActivity activity)
    {

        super(activity);

        this.matchRepository = new FensaRelRepository(activity);

    }


    @Override
    public final String getFileName()
    {

        // Milliseconds keep names distinct for the same pair. For example, names A and B give
        // A_B_ followed by the current millisecond count.
        String fileName =
                Calendar.getInstance().getTimeInMillis()
                + "";

        // A null chart name is concatenated as the text "null", so a file name is still formed.
        DorrotecData firstDorrotec = this.match.getFirstChart();
        DorrotecData secondDorrotec = this.match.getSecondChart();


        String firstDorrotecName = firstDorrotec.name;
        String secondDorrotecName = secondDorrotec.name;

        String mergeFileName = firstDorrotecName
                + "_" + secondDorrotecName + "_" + fileName;

        return (mergeFileName);

    }


    @Override
    public final String getFolderName()
    {

        return ("matched_horoscopes");

    }


    @Override
    public final String getUrl()
    {

        return ("https://www.astro-service.example/ajax/jyotisha/horoscope-match/horoscope-match-post.php");

    }


    public final void exportPdf(long dorrotecId)
    {

        // When no match has this id, match becomes null and nothing else happens.
        this.match = this.matchRepository.findItemById(dorrotecId);

        if (null != this.match)
        {

            // pdfName must be non-null. An empty name means no PDF exists yet, and a name whose
            // file is gone is regenerated instead of opened.
            String pdfFile = this.match.pdfName;

            // Strategy to create and re-display PDF for the same dorrotec
            if (!pdfFile.isEmpty() && this.getPdfFile(pdfFile).exists())
            {

                this.openPdf(pdfFile);

            }
            else if (CompatUtils.isNetworkAvailable(this.context))
            {

                PermissionUtils utils =
                        ((DpActivity) this.activity).getPermissionUtils();

                int version_code = Build.VERSION.SDK_INT;

                // From API 33 (TIRAMISU) the task starts without the write-storage check. Below
                // that it starts only when checkPermission returns true; otherwise nothing is
                // started here.
                if (version_code >= Build.VERSION_CODES.TIRAMISU) {

                    String url = this.getUrl();
                    Context context = this.context;
                    new MatchPdfTask(this, context).execute(url);

                }

                else if (utils.checkPermission(RequestCode.kWriteExternalStorageDorrotecMatchPDF))
                {

                    String url = this.getUrl();
                    Context context = this.context;
                    new MatchPdfTask(this, context).execute(url);

                }

            }
            else
            {

                // Reached only when no saved PDF can be reopened and no network is available.
                ItemState dialogState =
                        new ItemState();

                Context context = this.context;
                Activity activity = this.activity;
                String bodyMessage =
                        context.getString(R.string.dorrotec_match_pdf_no_internet_message);

                dialogState.description = bodyMessage;

                DialogUtils.showDialog(activity, dialogState);

            }

        }

    }


    /**
     * Builds the request body from both charts: the first chart under dorrotec_ keys, the second
     * under second_dorrotec_ keys, plus post_context set to pdf. MatchPdfTask wraps the result
     * under dp_payload.
     */
    public final JSONObject buildPostPayload()
    {

        JSONObject payload = null;

        // These values are read before the try, so a null chart or ayanamsha throws to the caller
        // instead of being reported.
        DorrotecData firstDorrotec = this.match.getFirstChart();
        DorrotecData secondDorrotec = this.match.getSecondChart();

        String firstDorrotecAyanamshaValue =
                firstDorrotec.ayanamsha.label_;

        String secondDorrotecAyanamshaValue =
                secondDorrotec.ayanamsha.label_;

        try
        {

            // Numbers are sent as Double.toString text, so a latitude of 12.5 is sent as "12.5".
            // With org.json, putting a null value removes the key, so a missing city, state or
            // time is left out of the payload rather than sent as null.
            payload = new JSONObject()
                    // First Kundali Details
                    .put("dorrotec_date", firstDorrotec.dateTime.date)
                    .put("dorrotec_time", firstDorrotec.dateTime.time)
                    .put("dorrotec_name", firstDorrotec.name)
                    .put("dorrotec_latitude", Double.toString(firstDorrotec.metadata.latitude))
                    .put("dorrotec_longitude", Double.toString(firstDorrotec.metadata.longitude))
                    .put("dorrotec_elevation", Double.toString(firstDorrotec.metadata.elevation))
                    .put("dorrotec_olson_timezone", firstDorrotec.metadata.olsonTz)
                    .put("dorrotec_timezone_offset", Double.toString(firstDorrotec.metadata.tzOffset))
                    .put("dorrotec_ayanamsha", firstDorrotecAyanamshaValue)
                    .put("dorrotec_city", firstDorrotec.metadata.city)
                    .put("dorrotec_state", firstDorrotec.metadata.state)
                    .put("dorrotec_country", firstDorrotec.metadata.country)
                    // Second Kundali Details
                    .put("second_dorrotec_date", secondDorrotec.dateTime.date)
                    .put("second_dorrotec_time", secondDorrotec.dateTime.time)
                    .put("second_dorrotec_name", secondDorrotec.name)
                    .put("second_dorrotec_latitude", Double.toString(secondDorrotec.metadata.latitude))
                    .put("second_dorrotec_longitude", Double.toString(secondDorrotec.metadata.longitude))
                    .put("second_dorrotec_elevation", Double.toString(secondDorrotec.metadata.elevation))
                    .put("second_dorrotec_olson_timezone", secondDorrotec.metadata.olsonTz)
                    .put("second_dorrotec_timezone_offset", Double.toString(secondDorrotec.metadata.tzOffset))
                    .put("second_dorrotec_ayanamsha", secondDorrotecAyanamshaValue)
                    .put("second_dorrotec_city", secondDorrotec.metadata.city)
                    .put("second_dorrotec_state", secondDorrotec.metadata.state)
                    .put("second_dorrotec_country", secondDorrotec.metadata.country)
                    // Sundry
                    .put("post_context", "pdf");

        }
        catch (Exception exception)
        {

            // Any exception while building leaves payload null, and that null is returned after
            // reporting.
            ErrorReporter.report();

        }

        return (payload);

    }


}
