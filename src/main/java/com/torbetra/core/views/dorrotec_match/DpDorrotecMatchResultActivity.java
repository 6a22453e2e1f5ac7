/*
 * Hosts a DpDorrotecMatchPager fragment. The pair id and the string data list are taken from saved
 * state when the activity is recreated, and from the launching intent otherwise. A
 * MatchPdfGenerator is built in onCreate and exposed through getPDFManager. When storage
 * permission for the match PDF is granted, the PDF task runs with that generator; when it is
 * denied, a long toast is shown.
 */
package com.torbetra.core.views.dorrotec_match;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchPager;

import app.constants.RequestCode;

import java.util.ArrayList;

import app.mineren.PdfDownloadContext;

import ralrolio.MatchPdfGenerator;

import ralrolio.MatchPdfTask;

public class DpDorrotecMatchResultActivity extends DpActivity {
    private long mDorrotecPairId;
    private ArrayList<String> mAshtaKutaDataList;
    private MatchPdfGenerator mPDFMngr;

    public MatchPdfGenerator getPDFManager() {
        return mPDFMngr;
    }

    @Override
    public void handleRequestedPermissionUserResponse(
            RequestCode activitySpecificRequestCode, boolean isGranted) {
        // Responses for any other request code are ignored here.
        if (RequestCode.kWriteExternalStorageDorrotecMatchPDF == activitySpecificRequestCode) {
            if (isGranted) {
                PdfDownloadContext pdfManager = mPDFMngr;
                // The generator is used as a PdfDownloadContext, and its own context is passed to
                // the task along with a fixed endpoint string.
                new MatchPdfTask(pdfManager, pdfManager.context)
                        .execute("https://www.astro-service.example/ajax/jyotisha/horoscope-match/horoscope-match-post.php");
            } else {
                final String string = getString(R.string.pdf_storage_permission_denied_message);
                Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper);
        loadBannerAd();

        Configuration configuration = getResources().getConfiguration();
        // The title is set only when not in landscape, so landscape keeps the toolbar's existing
        // title.
        if(Configuration.ORIENTATION_LANDSCAPE != configuration.orientation) {
            updateToolbarTitle(getString(R.string.title_dorrotec_match_result));
        }

        // A missing id becomes -1 both here and from the intent; the list may be null if neither
        // source holds it.
        if (null != savedInstanceState) {
            mDorrotecPairId = savedInstanceState.getLong("kListItemLocalIdKey", -1);
            mAshtaKutaDataList = savedInstanceState.getStringArrayList("kFensaRelDataKey");
        } else {
            mDorrotecPairId = getIntent().getLongExtra("kListItemLocalIdKey", -1);
            mAshtaKutaDataList = getIntent().getStringArrayListExtra("kFensaRelDataKey");
        }
        mPDFMngr = new MatchPdfGenerator(this);
        DpDorrotecMatchPager fragment = new DpDorrotecMatchPager();
        fragment.setDorrotecPairId(mDorrotecPairId);
        fragment.setFensaRelData(mAshtaKutaDataList);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace runs on every onCreate, including recreation, so a new pager is installed each
        // time with the restored values.
        fragmentTransaction.replace(R.id.fragment_wrapper_container, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Both values are saved so a recreated activity passes the same pair and data to its new
        // fragment.
        savedInstanceState.putLong("kListItemLocalIdKey", mDorrotecPairId);
        savedInstanceState.putStringArrayList("kFensaRelDataKey", mAshtaKutaDataList);
    }
}
