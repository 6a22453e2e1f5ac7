/*
 * Binds saved match pairs to list cards and routes taps on the card and its edit, delete and PDF
 * icons to their actions. populateListItemRecyclerView fills each card's title, result icon,
 * points and both birth-detail layouts, and sets the PDF icon. setListItemActionViews makes the
 * card visible and attaches the card, delete and edit listeners, while prepareRecyclerViewSplash
 * hides the card. Edit and delete first gate on the pair's cloudId, the network and the cloud
 * sign-in state. Delete then confirms in a dialog and passes the pair to the holder's database
 * manager, and edit opens the confirmation form. The public static on...Click methods forward to
 * the private wrappers for callers that hold an adapter reference.
 */
package com.torbetra.core.views.dorrotec_match.adapter;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.astro.DorrotecMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import codec.FlagCodec;
import app.constants.RequestCode;
import app.form.FormFieldHolder;
import astro.AstroUtils;
import app.dorrotec.labels.DorrotecLabelProvider;
import app.welroro.DateTimeValue;
import app.welroro.Gender;
import app.welroro.GeoLocation;
import permissions.PermissionUtils;
import app.reminder.state.ReminderState;
import app.support.CompatUtils;
import app.support.CompatUtils2;
import ads.client.ipc.StringUtils;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.adapter.DpListAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;
import com.torbetra.core.views.common.recycler_view.dorrotec_match.DpDorrotecMatchListRecyclerView;
import com.torbetra.core.views.dorrotec.utils.DpDorrotecViewUtils;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchConfirmation;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchResultActivity;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchListHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Adapter for the saved dorrotec match list. Each row binds one DorrotecMatch from mRecyclerViewItems
 * with card, edit, delete and PDF actions. The holder fragment must be a DpDorrotecMatchListHolder,
 * because several handlers cast to it.
 */
public class DpDorrotecMatchListRecyclerViewAdapter extends DpListAdapter {

    /**
     * Fills the per-person birth-detail layouts on every card; built once from mContext in the
     * constructor.
     */
    private final DpDorrotecViewUtils mDorrotecViewUtils;
    /**
     * Computes the result string list from both charts when a card is tapped.
     */
    private final DorrotecLabelProvider mDorrotecMatchUtils;
    /**
     * Read once in the constructor, so a permission change while this adapter exists does not
     * alter PDF icon visibility for pairs without a pdfName.
     */
    private final boolean mExternalStorageGranted;

    /**
     * mContext, mSettings, mHolderFragment and the other helpers used below are inherited from
     * DpListAdapter and are ready once super returns.
     */
    public DpDorrotecMatchListRecyclerViewAdapter(DpHolderFragment holderFragment) {
        super(holderFragment);

        mDorrotecMatchUtils = new DorrotecLabelProvider(mContext);
        // The permission name is looked up in PermissionUtils.kManifestStoragePermissions under
        // the grid-PDF request code and cast to String, and the grant result is compared with
        // PERMISSION_GRANTED.
        mExternalStorageGranted = PackageManager.PERMISSION_GRANTED == mContext.checkCallingOrSelfPermission(
                (String) PermissionUtils.kManifestStoragePermissions.get(RequestCode.kWriteExternalStorageGridPDF)
        );
        mDorrotecViewUtils = new DpDorrotecViewUtils(mContext);
    }

    /**
     * Passes the pair at itemIdx to the holder's database manager through queueCommand; this
     * method does not touch mRecyclerViewItems itself.
     */
    private void deleteDorrotecPairFromSQLite(int itemIdx) {
        ((DpDorrotecMatchListHolder) mHolderFragment).getListItemDBManager()
                .queueCommand((DorrotecMatch) mRecyclerViewItems.get(itemIdx));
    }

    /**
     * The dialog appears only when neither check below stops the tap. A user who is signed in on
     * the device but not on the cloud gets the reauthorization toast, and anyone else gets the
     * delete-needs-authorization toast.
     */
    private void handleClickOnDeleteIcon(int itemIdx) {
        DorrotecMatch dorrotecPair = (DorrotecMatch) mRecyclerViewItems.get(itemIdx);
        // requireActivity throws IllegalStateException if the fragment is not attached, and the
        // cast requires the host to be a DpActivity.
        DpActivity dpActivity = (DpActivity) mHolderFragment.requireActivity();
        // A pair with cloudId > 0 needs a network and a cloud sign-in before delete. A pair
        // with cloudId 0 skips both checks and goes straight to the dialog. A negative
        // cloudId skips the network check but still needs a cloud sign-in.
        if ((dorrotecPair.cloudId > 0) && (!CompatUtils.isNetworkAvailable(mContext))) {
            ((DpDorrotecMatchListHolder) mHolderFragment)
                    .showNoInternetDialogForCloudOperations();
        }
        else if (!dpActivity.isSignedInOnCloud() && (0 != dorrotecPair.cloudId)) {
            if (dpActivity.isSignedInOnDevice()) {
                Toast.makeText(mContext, R.string.auth_drik_reauthorization_message,
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, R.string.cloud_dorrotec_match_delete_needs_authorization_message,
                        Toast.LENGTH_LONG).show();
            }
        }
        else {
            AlertDialog.Builder alertDialog;

            // The Classic theme gets its own dialog style; any other theme name uses the
            // activity's default dialog theme. The comparison ignores case.
            if (mSettings.getAppTheme().equalsIgnoreCase("Classic")) {
                alertDialog = new AlertDialog.Builder(dpActivity, R.style.DpAlertDialogClassicStyle);
            } else {
                alertDialog = new AlertDialog.Builder(dpActivity);
            }
            alertDialog.setTitle(R.string.dorrotec_match_delete_dialog_title);
            alertDialog.setMessage(R.string.dorrotec_match_delete_confirmation_message);
            // itemIdx is captured when the dialog is built, so OK acts on whatever pair sits at
            // that index when the button is pressed.
            alertDialog.setPositiveButton(android.R.string.ok,
                    (dialog, which) -> deleteConfirmed(
                            itemIdx, dialog, which));
            alertDialog.setNegativeButton(android.R.string.cancel,
                    (dialog, which) -> deleteCancelled(dialog, which));
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.show();
        }
    }

    /**
     * Uses the same cloudId, network and sign-in gate as delete, with an edit-specific toast, then
     * opens DpDorrotecMatchConfirmation in edit mode.
     */
    private void handleClickOnEditIcon(int itemIdx) {
        DorrotecMatch dorrotecPair = (DorrotecMatch) mRecyclerViewItems.get(itemIdx);
        DpActivity dpActivity = (DpActivity) mHolderFragment.requireActivity();
        if ((dorrotecPair.cloudId > 0) && (!CompatUtils.isNetworkAvailable(mContext))) {
            ((DpDorrotecMatchListHolder) mHolderFragment)
                    .showNoInternetDialogForCloudOperations();
        }
        else if (!dpActivity.isSignedInOnCloud() && (0 != dorrotecPair.cloudId)) {
            if (dpActivity.isSignedInOnDevice()) {
                Toast.makeText(mContext, R.string.auth_drik_reauthorization_message,
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, R.string.cloud_dorrotec_match_edit_needs_authorization_message,
                        Toast.LENGTH_LONG).show();
            }
        }
        else {
            Intent dorrotecMatchEditActivity = new Intent(mContext, DpDorrotecMatchConfirmation.class);
            dorrotecMatchEditActivity.putExtra("kDorrotecFormContextKey", "kEditMatchFormContextKey");
            // Each chart is wrapped in a ReminderState; retryCount is set to 1 on the first
            // wrapper and 2 on the second before both travel as extras.
            ReminderState firstHoroscope = new ReminderState(dorrotecPair.getFirstChart());
            firstHoroscope.retryCount = 1;

            ReminderState secondHoroscope = new ReminderState(dorrotecPair.getSecondChart());
            secondHoroscope.retryCount = 2;

            dorrotecMatchEditActivity.putExtra("kFirstDorrotecFormDataKey", firstHoroscope);
            dorrotecMatchEditActivity.putExtra("kSecondDorrotecFormDataKey", secondHoroscope);
            // The result screen and the PDF export use the same local id.
            dorrotecMatchEditActivity.putExtra("kListItemLocalIdKey", dorrotecPair.localId);
            // Launched through the launcher the holder fragment provides, the same launcher the
            // card tap uses.
            mHolderFragment.getListItemsFormLauncher().launch(dorrotecMatchEditActivity);
        }
    }

    /**
     * Builds no state of its own; everything the result screen needs is passed as extras.
     */
    private void handleClickOnFensaRelCardview(int itemIdx) {
        DorrotecMatch dorrotecPair = (DorrotecMatch) mRecyclerViewItems.get(itemIdx);
        DorrotecData firstHoroscope = dorrotecPair.getFirstChart();
        DorrotecData secondHoroscope = dorrotecPair.getSecondChart();
        // Match result strings are computed from both charts on every tap, not read from storage.
        // DpDorrotecMatchSummaryAdapter parses entries 0 and 1 of this list.
        ArrayList<String> dorrotecMatchingResult = mDorrotecMatchUtils
                .getJyotishaData(firstHoroscope, secondHoroscope);

        // The result list goes under kFensaRelDataKey, the same key DpDorrotecMatchPagerAdapter
        // puts in every page's bundle.
        Intent detailsActivity = new Intent(mContext, DpDorrotecMatchResultActivity.class);
        detailsActivity.putExtra("kFensaRelDataKey", dorrotecMatchingResult);
        detailsActivity.putExtra("kListItemLocalIdKey", dorrotecPair.localId);
        mHolderFragment.getListItemsFormLauncher().launch(detailsActivity);
    }

    private void handleClickOnUploadIcon(int itemIdx) {
        DpActivity dpActivity = (DpActivity) mHolderFragment.requireActivity();
        // Upload always checks the network first, whatever cloudId is, unlike edit and delete.
        if (!CompatUtils.isNetworkAvailable(mContext)) {
            ((DpDorrotecMatchListHolder) mHolderFragment)
                    .showNoInternetDialogForCloudOperations();
        }
        else if (dpActivity.isSignedInOnCloud()) {
            // The pair is looked up only after the network and sign-in checks pass;
            // uploadItemIfOnline on the holder's database manager takes it from there.
            DorrotecMatch dorrotecPair = (DorrotecMatch) mRecyclerViewItems.get(itemIdx);
            ((DpDorrotecMatchListHolder)mHolderFragment).getListItemDBManager()
                    .uploadItemIfOnline(dorrotecPair);
        }
        else if(dpActivity.isSignedInOnDevice()) {
            Toast.makeText(mContext, R.string.auth_drik_reauthorization_message,
                    Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(mContext, R.string.cloud_dorrotec_match_upload_needs_authorization_message,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The pair is handed to the database manager before the dialog is dismissed.
     */
    private void deleteConfirmed(int itemIdx, DialogInterface dialog, int which) {
        deleteDorrotecPairFromSQLite(itemIdx);
        dialog.dismiss();
    }

    /**
     * Static because it uses no adapter state.
     */
    public static void deleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The export is keyed by the pair's local id and goes through the PDF manager the holder
     * fragment owns.
     */
    private void dorrotecPairPdfClicked(DorrotecMatch dorrotecPair, View view) {
        ((DpDorrotecMatchListHolder) mHolderFragment)
                .getDorrotecMatchPDFMngr().exportPdf(dorrotecPair.localId);
    }

    /**
     * These three wrappers give the lambdas and the static dispatchers one (index, view)
     * signature.
     */
    private void fensaRelCardClicked(int idx, View view) {
        handleClickOnFensaRelCardview(idx);
    }

    private void deleteIconClicked(int idx, View view) {
        handleClickOnDeleteIcon(idx);
    }

    private void editIconClicked(int idx, View view) {
        handleClickOnEditIcon(idx);
    }

    /**
     * Rows are recycled, so the GONE branch is needed: without it a reused row from a pair that
     * showed the icon would keep showing it.
     */
    private void setDorrotecPairPdfClickListener(DpRecyclerView recyclerView,
                                                DorrotecMatch dorrotecPair) {
        DpDorrotecMatchListRecyclerView viewHolder = (DpDorrotecMatchListRecyclerView)recyclerView;

        // A non-empty pdfName shows the PDF icon even without storage permission. Otherwise the
        // icon depends on the permission read at construction.
        if ((null != dorrotecPair.pdfName) && !dorrotecPair.pdfName.isEmpty()) {
            viewHolder.mDownloadPDFImageView.setVisibility(View.VISIBLE);

            viewHolder.mDownloadPDFImageView.setOnClickListener(
                    view -> dorrotecPairPdfClicked(dorrotecPair, view));
        }
        else if (mExternalStorageGranted) {
            viewHolder.mDownloadPDFImageView.setVisibility(View.VISIBLE);

            viewHolder.mDownloadPDFImageView.setOnClickListener(
                    view -> dorrotecPairPdfClicked(dorrotecPair, view));
        }
        else {
            viewHolder.mDownloadPDFImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same card layout and holder class as getInflatedRecyclerView, so the casts in
     * prepareRecyclerViewSplash and setListItemActionViews hold for both kinds of row.
     */
    @Override
    public RecyclerView.ViewHolder getInflatedPlaceholderView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View placeHolderView = layoutInflater.inflate(
                R.layout.dorrotec_match_list_card_item, parent, false);
        return new DpDorrotecMatchListRecyclerView(placeHolderView);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedRecyclerView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View placeHolderView = layoutInflater.inflate(
                R.layout.dorrotec_match_list_card_item, parent, false);
        return new DpDorrotecMatchListRecyclerView(placeHolderView);
    }

    /**
     * Fills content only; the card, edit and delete listeners are set in setListItemActionViews,
     * while the PDF icon and its listener are set here at the end.
     */
    @Override
    public void populateListItemRecyclerView(DpRecyclerView recyclerView,
                                             int itemIdx) {
        DorrotecMatch dorrotecPair = (DorrotecMatch) mRecyclerViewItems.get(itemIdx);
        DpDorrotecMatchListRecyclerView viewHolder = (DpDorrotecMatchListRecyclerView)recyclerView;

        DorrotecData firstHoroscope = dorrotecPair.getFirstChart();
        DorrotecData secondHoroscope = dorrotecPair.getSecondChart();

        // Both names are wrapped in bold tags
        // and rendered as HTML, giving e.g. "<b>A</b> and <b>B</b>".
        String firstDorrotecName = firstHoroscope.name;
        String secondDorrotecName = secondHoroscope.name;
        String andString = mContext.getString(R.string.string_and);

        firstDorrotecName = "<b>" + firstDorrotecName + "</b>";
        secondDorrotecName = "<b>" + secondDorrotecName + "</b>";
        String matchDorrotecTitle =
                firstDorrotecName + " " + andString + " " + secondDorrotecName;

        viewHolder.mCardTitleView.setText(CompatUtils2.fromHtml(matchDorrotecTitle));

        // secondIndex 1 picks the good-alliance icon; any other value, such as 0 or 2, picks the
        // bad one.
        int matchingResultDrawableId = 1 == dorrotecPair.secondIndex ?
                R.mipmap.icon_hm_very_good_alliance_match_result :
                R.mipmap.icon_hm_bad_alliance_match_result;
        viewHolder.mDorrotecMatchResultImageView.setImageResource(matchingResultDrawableId);

        // firstIndex is shown as the total points: with 24 the text becomes the localized title, "
        // - " and "24" in the app's numerals.
        String obtainedGunaMilanPoints = Integer.toString(dorrotecPair.firstIndex);
        obtainedGunaMilanPoints = mLocalizerUtils
                .localizeNumerals(obtainedGunaMilanPoints);
        String finalPointsTitle = mContext.getString(R.string.total_guna_milan_title);

        String finalPointsText = StringUtils.concat(finalPointsTitle, " - ",
                obtainedGunaMilanPoints);
        viewHolder.mObtainedPointsView.setText(finalPointsText);

        // The landscape flag is what the layout helper receives as its tablet flag.
        boolean isTablet = mHolderFragment.isLandscape();

        // Update first horoscope birth details.
        mDorrotecViewUtils.preparePersonalizedInfoLayouts(
                viewHolder.mFirstDorrotecLayout, firstHoroscope, isTablet);

        // Update second horoscope birth details.
        mDorrotecViewUtils.preparePersonalizedInfoLayouts(
                viewHolder.mSecondDorrotecLayout, secondHoroscope, isTablet);

        setDorrotecPairPdfClickListener(recyclerView, dorrotecPair);
    }

    /**
     * Fills one person's layout with name, gender icon, location, coordinates, timezone, ayanamsha
     * and date-time. layoutView must contain all eight ids, since findViewById returns null for a
     * missing one and the setters below would then throw.
     */
    public void preparePersonalizedInfoLayouts(View layoutView, DorrotecData dorrotec) {
        TextView dorrotecNameView = (TextView) layoutView.findViewById(R.id.textview_dorrotec_name);
        TextView locationView = (TextView) layoutView.findViewById(R.id.textview_location_value);
        TextView latitudeView = (TextView) layoutView.findViewById(R.id.textview_geo_latitude_value);
        TextView longitudeView = (TextView) layoutView.findViewById(R.id.textview_geo_longitude_value);
        TextView timezoneView = (TextView) layoutView.findViewById(R.id.textview_geo_timezone_value);
        LinearLayout ayanamshaLayout = (LinearLayout) layoutView.findViewById(R.id.layout_ayanamsha);
        TextView ayanamshaView = (TextView) layoutView.findViewById(R.id.textview_ayanamsha_value);
        TextView dateTimeView = (TextView) layoutView.findViewById(R.id.textview_dorrotec_date_time);

        dorrotecNameView.setText(dorrotec.name);
        Gender gender = dorrotec.gender;
        // Any gender other than kMale or kFemale, null included, keeps the default person icon.
        int androidResource = R.drawable.icon_person_default;
        if (Gender.kMale == gender) {
            androidResource = R.mipmap.icon_hm_male;
        } else if (Gender.kFemale == gender) {
            androidResource = R.mipmap.icon_hm_female;
        }
        // The icon goes on the left side; setCompoundDrawablePadding takes pixels, so the gap is
        // 20 px whatever the screen density.
        dorrotecNameView.setCompoundDrawablesWithIntrinsicBounds(androidResource, 0, 0, 0);
        dorrotecNameView.setCompoundDrawablePadding(20);

        GeoLocation geoLocation = dorrotec.metadata;
        int geoId = geoLocation.geoId;

        String locationName = mLocalizerUtils.getLocationNameFrom(geoId, dorrotec);
        // Locale.US keeps the dot as the decimal separator before localizeNumerals runs. For
        // example latitude 28.6139 becomes "28.61, " and longitude 77.209 becomes "77.21".
        String latitude = (new StringBuilder(String.format(Locale.US, "%.2f", geoLocation.latitude))).append(", ").toString();
        String longitude = String.format(Locale.US, "%.2f", geoLocation.longitude);

        // Double.toString gives the raw text, e.g. 5.5 becomes "5.5", which
        // AstroUtils.formatOffset then formats.
        String tzOffset = Double.toString(geoLocation.tzOffset);
        String formattedTzOffset = AstroUtils.formatOffset(tzOffset);

        // Only the formatted offset is localized; the Olson zone name is shown as stored.
        String timezone = geoLocation.olsonTz + ", " + mLocalizerUtils.localizeNumerals(formattedTzOffset);

        locationView.setText(locationName);
        latitudeView.setText(mLocalizerUtils.localizeNumerals(latitude));
        longitudeView.setText(mLocalizerUtils.localizeNumerals(longitude));
        timezoneView.setText(timezone);

        Ayanamsha ayanamsha = dorrotec.ayanamsha;

        boolean showAyanamsha;
        // In portrait, kAyanamshaNone and kAyanamshaChitraPaksha hide the ayanamsha row. In
        // landscape the row is always shown, and in portrait it is shown for any other ayanamsha.
        if (!this.mHolderFragment.isLandscape() && (ayanamsha == Ayanamsha.kAyanamshaNone || ayanamsha == Ayanamsha.kAyanamshaChitraPaksha)) {
            showAyanamsha = false;
        } else {
            showAyanamsha = true;
        }

        if (!showAyanamsha) {
            ayanamshaLayout.setVisibility(View.GONE);
        } else {
            ayanamshaLayout.setVisibility(View.VISIBLE);
            int ayanamshaLabel = FormFieldHolder.ayanamshaLabel(ayanamsha);
            ayanamshaView.setText(mContext.getString(ayanamshaLabel));
        }

        DateTimeValue dateTimeValue = dorrotec.dateTime;
        String date = dateTimeValue.date;
        String time = dateTimeValue.time;

        HashMap<String, Boolean> fmtOptions = new HashMap<>();
        fmtOptions.put("short-weekday", true);
        // Only a date string of exactly 10 characters goes through formatDateWithOptions; any
        // other length is shown as stored.
        if (10 == date.length()) {
            date = mDtFormatter.formatDateWithOptions(date, fmtOptions);
        }

        String formattedTime = mDtFormatter.formatTimeString(mContext, time);
        // The final text is the date, then the localized "at" word and a space, then the formatted
        // time.
        StringBuilder dateBuilder = FlagCodec.builderOf(date, " ");
        StringBuilder dateTimeBuilder =
                dateBuilder.append(mContext.getString(R.string.string_at)).append(" ");
        String dateTimeText = dateTimeBuilder.append(formattedTime).toString();
        dateTimeView.setText(dateTimeText);
    }

    /**
     * Hides the card body for a placeholder row; setListItemActionViews sets it back to VISIBLE.
     */
    @Override
    public void prepareRecyclerViewSplash(RecyclerView.ViewHolder viewHolder, int idx) {
        DpDorrotecMatchListRecyclerView recyclerHolder =
                (DpDorrotecMatchListRecyclerView)viewHolder;
        recyclerHolder.mCardView.setVisibility(View.GONE);
    }

    /**
     * Each listener captures itemIdx, so they are replaced on every call and a recycled holder
     * never keeps the listeners of its previous position.
     */
    @Override
    public void setListItemActionViews(DpRecyclerView recyclerView, int itemIdx) {
        DpDorrotecMatchListRecyclerView recyclerHolder =
                (DpDorrotecMatchListRecyclerView)recyclerView;
        recyclerHolder.mCardView.setVisibility(View.VISIBLE);

        recyclerHolder.mCardView.setOnClickListener(
                view -> fensaRelCardClicked(itemIdx, view));

        // Delete and edit icons get state-list drawables from mThemeUtils, so their look can
        // follow the view's state.
        StateListDrawable deleteIconDrawable =
                mThemeUtils.getTransparentIconDrawable(R.drawable.icon_delete);
        recyclerHolder.mDeleteDorrotecMatchImageView.setImageDrawable(deleteIconDrawable);
        recyclerHolder.mDeleteDorrotecMatchImageView.setOnClickListener(
                view -> deleteIconClicked(itemIdx, view));

        StateListDrawable editIconDrawable =
                mThemeUtils.getTransparentIconDrawable(R.drawable.icon_edit);
        recyclerHolder.mEditDorrotecMatchImageView.setImageDrawable(editIconDrawable);
        recyclerHolder.mEditDorrotecMatchImageView.setOnClickListener(
                view -> editIconClicked(itemIdx, view));
    }

    /** ViewClickListener kind 11: a match card's PDF icon. */
    public static void onDorrotecPairPdfClick(DpDorrotecMatchListRecyclerViewAdapter adapter, DorrotecMatch match, View view) {
        adapter.dorrotecPairPdfClicked(match, view);
    }

    /** DorrotecMatchClickListener kinds 0, 1 and 2: the card, its delete and its edit icon. */
    public static void onFensaRelCardClick(DpDorrotecMatchListRecyclerViewAdapter adapter, int idx, View view) {
        // Like onDeleteIconClick and onEditIconClick, this only forwards the index and view to the
        // private wrapper.
        adapter.fensaRelCardClicked(idx, view);
    }

    public static void onDeleteIconClick(DpDorrotecMatchListRecyclerViewAdapter adapter, int idx, View view) {
        adapter.deleteIconClicked(idx, view);
    }

    public static void onEditIconClick(DpDorrotecMatchListRecyclerViewAdapter adapter, int idx, View view) {
        adapter.editIconClicked(idx, view);
    }
}
