/*
 * Shows the focused grid day's events as text in three preview rows and cycles a small gallery of
 * their icons. updateEventsPreviewPane rebuilds everything: it splits the adapter's
 * comma-separated day codes, expands special codes into repository records, spreads the texts over
 * the rows through addSingleEventToPreviewRow, stores each row's "code|id|text" list as its view
 * tag for the popup shown on click, and restarts the gallery. The gallery is one Runnable posted
 * on a main-looper Handler, which onPause, onResume and onDestroy stop or restart. Those lifecycle
 * methods do nothing until the first update creates the Handler.
 */
package com.torbetra.core.views.grid.fragment.preview_pane;

import app.eventres.LanvomexResources;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.grid.fragment.DpGridHolder;

import color.ColorResolver;

import app.format.LorsanixEventUtils;

import app.event.EventRecord;

import app.lorsanix.LorsanixRepository;

import app.picasso.AppUtils;

import app.grid.drawables.ThemeDrawables;

import app.support.CompatUtils2;

import logging.ErrorLogger;

import imageapi.EventImageApiManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Random;

public class DpPreviewPane {
    private final Context mContext;
    private final DpGridHolder mGridHolder;
    private final DpEventsListPopup mEventListPopup;
    private final EventImageApiManager mEventImageAPIMngr;
    private final ThemeDrawables mThemeUtils;
    private final LanvomexResources mRsc;
    private final LorsanixRepository mLorsanixDBMngr;
    private final TextView mFirstPreviewRow;
    private final TextView mSecondPreviewRow;
    private final TextView mThirdPreviewRow;
    /**
     * Icon resource ids of plain events, turned into ImageViews by loadImagesWithPicassoLibrary.
     */
    private ArrayList<Integer> mImagesRscList;
    private ArrayList< String > mImagesUrlList;
    /**
     * Every ImageView the gallery picks from: lorsanix icons added during the update, then the
     * loaded resource icons.
     */
    private ArrayList<ImageView> mPreviewImagesList;
    /**
     * Replaced on every update; null until the first one.
     */
    private Handler mPreviewImagesHandler;
    /**
     * Per-row entries of the form "code|id|text" joined by ","; each becomes its row view's tag.
     */
    private StringBuilder mFirstRowCodes;
    private StringBuilder mSecondRowCodes;
    private StringBuilder mThirdRowCodes;
    /**
     * Per-row text as displayed, with entries after the first separated by ", ".
     */
    private SpannableStringBuilder mFirstRowTextBuffer;
    private SpannableStringBuilder mSecondRowTextBuffer;
    private SpannableStringBuilder mThirdRowTextBuffer;
    /**
     * Each tick shows a randomly chosen gallery drawable and reposts itself after 1500 ms. With no
     * images it shows the placeholder and does not repost, which ends the loop.
     */
    private final Runnable mPreviewImageUpdater = new Runnable() {
        @Override
        public void run() {
            int imageCount = mPreviewImagesList.size();
            ImageView previewPaneImageView = (ImageView)
                    getView().findViewById(R.id.events_preview_icon);
            if (imageCount == 0) {
                previewPaneImageView.setImageResource(R.mipmap.event_list_placeholder);
            } else {
                int imageIdx = (new Random()).nextInt(imageCount);
                Drawable resImage = mPreviewImagesList.get(imageIdx).getDrawable();
                // A gallery ImageView may have no drawable yet; the current image is then kept and
                // the next tick picks again.
                if (resImage != null) {
                    previewPaneImageView.setImageDrawable(resImage);
                }
                mPreviewImagesHandler.postDelayed(this, 1500);
            }
        }
    };

    /**
     * The holder's view must already exist, since the three row views are looked up here and kept
     * for the pane's lifetime.
     */
    public DpPreviewPane(DpGridHolder gridHolder) {
        mGridHolder = gridHolder;
        mContext = mGridHolder.getContext();
        mRsc = LanvomexResources.getInstance(mContext);

        mEventListPopup = new DpEventsListPopup(mContext);
        mEventListPopup.setListItemsFormLauncher(gridHolder.getListItemsFormLauncher());
        mEventImageAPIMngr = new EventImageApiManager(mContext);
        mThemeUtils = mGridHolder.getThemeUtils();
        mLorsanixDBMngr = new LorsanixRepository((DpActivity) gridHolder.requireActivity());

        mFirstPreviewRow = (TextView) getView().findViewById(R.id.first_preview_row);
        mSecondPreviewRow = (TextView) getView().findViewById(R.id.second_preview_row);
        mThirdPreviewRow = (TextView) getView().findViewById(R.id.third_preview_row);

        // Runs after the rows are found, because it looks the same views up again.
        preparePreviewPaneForTextScroll();
    }

    public void onDestroy() {
        if (mPreviewImagesHandler != null) {
            mPreviewImagesHandler.removeCallbacks(mPreviewImageUpdater);
        }
    }

    /**
     * Removes the pending tick so the gallery stops while the pane is hidden.
     */
    public void onPause() {
        if (mPreviewImagesHandler != null) {
            mPreviewImagesHandler.removeCallbacks(mPreviewImageUpdater);
        }
    }

    public void onResume() {
        if (mPreviewImagesHandler != null) {
            // Posts at once rather than delayed, so the gallery shows an image as soon as the pane
            // resumes.
            mPreviewImagesHandler.post(mPreviewImageUpdater);
        }
    }

    /**
     * Set click listener for preview pane image, opening the year events listing.
     */
    public void setPreviewPaneImageClickListener() {
        ImageView previewImageView;
        previewImageView = (ImageView) getView().findViewById(R.id.events_preview_icon);
        // The clicked image view itself is passed so its tint can be changed.
        previewImageView.setOnClickListener(v -> onPreviewImageClick(previewImageView, v));
    }

    /**
     * Rebuilds the rows and gallery from scratch for the day the grid adapter has focused,
     * discarding all state from the previous call.
     */
    public void updateEventsPreviewPane() {
        String selectedDayEvents = mGridHolder.getGridAdapter().getFocusedDayEvents();

        // A tick still pending on the old handler would post itself to the new handler, so without
        // this removal two loops would run at once.
        if (mPreviewImagesHandler != null) {
            mPreviewImagesHandler.removeCallbacks(mPreviewImageUpdater);
        }
        mPreviewImagesHandler = new Handler(Looper.getMainLooper());

        mImagesRscList = new ArrayList<>();
        mImagesUrlList = new ArrayList<>();
        mPreviewImagesList = new ArrayList<>();

        mFirstPreviewRow.setText("");
        mSecondPreviewRow.setText("");
        mThirdPreviewRow.setText("");

        mFirstRowCodes = new StringBuilder();
        mSecondRowCodes = new StringBuilder();
        mThirdRowCodes = new StringBuilder();
        mFirstRowTextBuffer = new SpannableStringBuilder();
        mSecondRowTextBuffer = new SpannableStringBuilder();
        mThirdRowTextBuffer = new SpannableStringBuilder();

        int lorsanixEventIndex;
        // An empty string means no events: the rows stay blank and unclickable, and the gallery
        // shows the placeholder because its list is empty.
        if (!selectedDayEvents.equals("")) {
            String[] extraDayEvents = selectedDayEvents.split(",");
            // Counts every row entry, whether a plain event or an expanded record. The first three
            // entries therefore get one row each and later ones are balanced. A special code with
            // no records adds nothing.
            lorsanixEventIndex = 0;
            for (String eventWithTime : extraDayEvents) {
                // Each entry must be a decimal number; Long.parseLong throws NumberFormatException
                // otherwise, which ends the update.
                Long parentCode = Long.parseLong(eventWithTime, 10);
                // A special code expands into one row entry per record from listBySub, each with
                // its event time and lorsanix icon.
                if (LorsanixEventUtils.isSpecialCode(parentCode)) {
                    /* Handle originating code. */
                    ArrayList<EventRecord> lorsanixEvents =
                            mLorsanixDBMngr.listBySub(parentCode);
                    for (EventRecord e : lorsanixEvents) {
                        /* Prepare SpannableStringBuilder for lorsanix calendar events. */
                        SpannableStringBuilder lorsanixSpan = new SpannableStringBuilder();
                        lorsanixSpan.append(LorsanixEventUtils.highlight(mContext, e.title, 0));
                        // The popup reads the second field of a row code as the local id of the
                        // user event (kept in localId), which opens its editor.
                        addSingleEventToPreviewRow(lorsanixEventIndex, parentCode, e.localId, lorsanixSpan);

                        int imageId;
                        imageId = LorsanixEventUtils.getLorsanixIconRes(e.type);
                        ImageView drawableOnlyImage = new ImageView(mContext);
                        drawableOnlyImage.setImageResource(imageId);
                        // Lorsanix icons go straight into the gallery list, ahead of the resource
                        // icons added later in loadImagesWithPicassoLibrary.
                        mPreviewImagesList.add(drawableOnlyImage);
                        ++lorsanixEventIndex;
                    }

                } else {
                    SpannableStringBuilder eventNameSpan = new SpannableStringBuilder();

                    eventNameSpan.append(mRsc.getEventName(parentCode.intValue()));
                    // Plain events are no user events, so their row code uses 0 for that field.
                    addSingleEventToPreviewRow(lorsanixEventIndex, parentCode, 0L, eventNameSpan);

                    ++lorsanixEventIndex;

                    int eventIconId;
                    try {
                        // Any failure of the icon lookup is logged and the placeholder icon is
                        // used instead, so the event's name still shows.
                        eventIconId = mRsc.getEventIconId(parentCode);
                    } catch (Exception ex) {
                        ErrorLogger.logError(ex, ex);
                        eventIconId = R.mipmap.event_list_placeholder;
                    }
                    mImagesRscList.add(eventIconId);
                }
            }

            // A row whose buffer stayed empty loses its background and click listener here.
            buildSinglePreviewRow(mFirstPreviewRow, mFirstRowTextBuffer, mFirstRowCodes);
            buildSinglePreviewRow(mSecondPreviewRow, mSecondRowTextBuffer, mSecondRowCodes);
            buildSinglePreviewRow(mThirdPreviewRow, mThirdRowTextBuffer, mThirdRowCodes);

        } else {
            mFirstPreviewRow.setBackgroundResource(0);
            mSecondPreviewRow.setBackgroundResource(0);
            mThirdPreviewRow.setBackgroundResource(0);
            mFirstPreviewRow.setOnClickListener(null);
            mSecondPreviewRow.setOnClickListener(null);
            mThirdPreviewRow.setOnClickListener(null);
        }
        animatePreviewPaneImageGallery();
    }

    /**
     * Each event is stored as "code|id|text" in its row's code string, id being the local id of a
     * user event; entries in one row are joined by ",".
     */
    private void addSingleEventToPreviewRow(int slotId,
                                            Long parentEventId,
                                            Long eventId,
                                            SpannableStringBuilder eventText) {
        // The text part keeps the span's raw markup, while the row displays it rendered through
        // CompatUtils2.fromHtml.
        StringBuilder eventCodeData = new StringBuilder();
        eventCodeData.append(parentEventId); /* code  */
        eventCodeData.append("|");
        eventCodeData.append(eventId);       /* id    */
        eventCodeData.append("|");
        eventCodeData.append(eventText.toString()); /* html  */

        // Slots 0 to 2 each hold the first entry of their row, so they need no separator.
        switch (slotId) {
            case 0:
                mFirstRowTextBuffer.append(CompatUtils2.fromHtml(eventText.toString()));
                mFirstRowCodes.append(eventCodeData);
                break;

            case 1:
                mSecondRowTextBuffer.append(CompatUtils2.fromHtml(eventText.toString()));
                mSecondRowCodes.append(eventCodeData);
                break;

            case 2:
                mThirdRowTextBuffer.append(CompatUtils2.fromHtml(eventText.toString()));
                mThirdRowCodes.append(eventCodeData);
                break;

            default:
                // Later slots go to the row whose displayed text is shortest, counting earlier ",
                // " separators. Ties go to the first row, then the second. Example: rows "Aa",
                // "Bbbb" and "C" have lengths 2, 4 and 1, so slot 3 goes to the third row, which
                // becomes "C, X".
                int row1Len = mFirstRowTextBuffer.length();
                int row2Len = mSecondRowTextBuffer.length();
                int row3Len = mThirdRowTextBuffer.length();
                /* separation is needed only for the default scenario. */
                if (row1Len <= row2Len && row1Len <= row3Len) {
                    mFirstRowTextBuffer.append(", ");
                    mFirstRowTextBuffer.append(CompatUtils2.fromHtml(eventText.toString()));
                    mFirstRowCodes.append(",");
                    mFirstRowCodes.append(eventCodeData);

                } else if (row2Len <= row1Len && row2Len <= row3Len) {
                    mSecondRowTextBuffer.append(", ");
                    mSecondRowTextBuffer.append(CompatUtils2.fromHtml(eventText.toString()));
                    mSecondRowCodes.append(",");
                    mSecondRowCodes.append(eventCodeData);

                } else {
                    mThirdRowTextBuffer.append(", ");
                    mThirdRowTextBuffer.append(CompatUtils2.fromHtml(eventText.toString()));
                    mThirdRowCodes.append(",");
                    mThirdRowCodes.append(eventCodeData);
                }
        }
    }
    
    private void animatePreviewPaneImageGallery() {
        // This must run first: posting the updater before the resource icons are added would let
        // its first tick see an incomplete or empty list.
        loadImagesWithPicassoLibrary();

        /* Loop through the available images, loading on gallery. */
        mPreviewImagesHandler.post(mPreviewImageUpdater);
    }

    /**
     * Load all preview pane related images using the picasso library.
     */
    private void loadImagesWithPicassoLibrary() {
        ImageView pendingImgView;
        // Each resource id gets a fresh ImageView loaded through AppUtils. The view serves only as
        // a holder whose drawable the gallery reads.
        for (int imageId : mImagesRscList) {
            pendingImgView = new ImageView(mContext);
            AppUtils.loadImageIntoView(mContext, pendingImgView, imageId);
            mPreviewImagesList.add(pendingImgView);
        }
    }

    /**
     * Handle the click for one of the single or multi-event rows in preview pane.
     * @param rowView : View instance holding the event code.
     */
    private void onPreviewRowClick(View rowView) {
        // The tag is the code string set in buildSinglePreviewRow; the popup receives it along
        // with the holder's page date.
        String eventData = (String) rowView.getTag();
        GregorianCalendar pageDateCalenadar = mGridHolder.getPageDateCalendar();

        mEventListPopup.showEventsPopupMenu(rowView, eventData, pageDateCalenadar,
                false);
    }

    /**
     * Handle the click for preview pane images.
     * @param view : Event info view whose drawable image icon is clicked.
     * @param anchorView : Clicked view.
     */
    private void onPreviewImageClick(ImageView view, View anchorView) {
        // The multiply tint stays on the preview image after the click; nothing here removes it.
        view.setColorFilter(ColorResolver.getColor(mContext,
                R.color.preview_pane_image_touch_color), PorterDuff.Mode.MULTIPLY);

        mGridHolder.addYearEventsFragmentOnStack();
    }

    /**
     * Prepare preview pane for text scrolling
     */
    private void preparePreviewPaneForTextScroll() {
        // A TextView runs marquee scrolling only while selected, so each row is selected and made
        // unfocusable here.
        TextView firstPreviewRow = getView().findViewById(R.id.first_preview_row);
        firstPreviewRow.setSelected(true);
        firstPreviewRow.setFocusable(false);

        TextView secondPreviewRow = getView().findViewById(R.id.second_preview_row);
        secondPreviewRow.setSelected(true);
        secondPreviewRow.setFocusable(false);

        TextView thirdPreviewRow = getView().findViewById(R.id.third_preview_row);
        thirdPreviewRow.setSelected(true);
        thirdPreviewRow.setFocusable(false);
    }

    /**
     * Build a single preview row with provided event text data.
     */
    private void buildSinglePreviewRow(TextView rowView,
                                       SpannableStringBuilder rowTextBuffer,
                                       StringBuilder rowCodes) {
        // Only rows that received at least one entry become styled and clickable.
        if (rowTextBuffer.length() != 0) {
            rowView.setTextColor(mThemeUtils.resolveColorAttr(
                    R.attr.gridPreviewPaneTextColor));
            rowView.setText(rowTextBuffer);

            // Pressed-state background built from the theme attributes, giving the row touch
            // feedback.
            StateListDrawable touchSensitiveDrawable =
                    mThemeUtils.createPressedStateDrawable(
                            R.attr.gridPreviewPaneBackgroundColor,
                            R.attr.gridFestListTouchColorAlternate);
            rowView.setBackground(touchSensitiveDrawable);
            /* Save the string with event codes related to this preview text. */
            rowView.setTag(rowCodes.toString());
            // The click opens the events popup for the codes in this row's tag.
            rowView.setOnClickListener(this::onPreviewRowClick);
        } else {
            rowView.setBackgroundResource(0);
            rowView.setOnClickListener(null);
        }
    }

    /**
     * Looks up the holder's current view on every call, rather than caching it.
     */
    private View getView() { return mGridHolder.getView(); }

    /**
     * Static entry points that forward clicks to the private handlers.
     */
    public static void handlePreviewRowClick(DpPreviewPane previewPane, View rowView) {
        previewPane.onPreviewRowClick(rowView);
    }

    public static void handleChartClick(DpPreviewPane previewPane, ImageView imageView, View anchorView) {
        previewPane.onPreviewImageClick(imageView, anchorView);
    }

}
