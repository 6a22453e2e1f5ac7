package com.torbetra.core.views.prediction.fragment;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torbetra.core.R;
import com.torbetra.core.views.prediction.adapter.DpDailyPredictionAdapter;

import color.ColorResolver;

import app.constants.Destination;

import app.date.CalendarState;

import app.prediction.RashiUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Daily prediction custom {@link androidx.fragment.app.Fragment} implementation
 * to show information belonging to a single day in {@link
 * com.torbetra.core.views.prediction.adapter.DpPredictionPagerAdapter}.
 *
 * <p>Provides a handler for some additional NDK data fetching.</p>
 */
public class DpDailyPredictionHolder extends DpPredictionHolder {

    private RelativeLayout mPredictionDecoratedCardLayout;
    private DpDailyPredictionAdapter mDailyPredictionAdapter;

    /**
     * Null until fetchAddonDataFromNDK runs, which is why onDestroy checks it.
     */
    private Handler mChandrabalamaDataHandler;

    // Runnable to populate chandrabalama data.
    private final Runnable mChandrabalamaPopulator = new Runnable() {
        @Override
        public void run() {
            // Order matters: the view update reads the buffer this call replaces, and throws if
            // the buffer was never filled.
            mDailyPredictionAdapter.updateChandrabalamaDataNDK();
            mDailyPredictionAdapter.setRashiChandrabalamaView();
        }
    };

    /**
     * Creates a new instance of the fragment and sets the given parameters on
     * the returned object.
     *
     * @param state the astro app context from the root {@link
     *              com.torbetra.core.views.activity.base.DpActivity}
     * @param dateCalendar the (day) date for which to display the prediction
     * @param position the position of the fragment in the pager
     * @return a pager fragment to display the prediction for the given date
     */
    public static DpDailyPredictionHolder newInstance(CalendarState state,
                                                      GregorianCalendar dateCalendar,
                                                      int position) {
        DpDailyPredictionHolder holderFragment =
                new DpDailyPredictionHolder();
        holderFragment.setDrikAstroAppContext(state);
        holderFragment.setPageDateCalendar(dateCalendar);
        holderFragment.setPagePosition(position);
        return holderFragment;
    }

    /**
     * Starts the runnable to obtain chandrabalama data on the main thread.
     */
    @Override
    public void fetchAddonDataFromNDK() {
        // Start handler to obtain chandrabalama data.
        mChandrabalamaDataHandler = new Handler(Looper.getMainLooper());
        // The main looper is used because the runnable writes to views. A new handler replaces any
        // previous one on each call.
        mChandrabalamaDataHandler.post(mChandrabalamaPopulator);
    }

    /**
     * Gets the text view for displaying rashiphala description content in the
     * current prediction view.
     *
     * @return text view showing rashiphala description for currently selected
     * Rashi
     */
    @Override
    public TextView getRashiphalaContentTextView() {
        // Valid only after initializeDecoratedCardView; before that the card layout is null.
        return (TextView) mPredictionDecoratedCardLayout
                .findViewById(R.id.textview_rashiphal_card);
    }

    /**
     * Sets the view for the decorated card with Rashiphala description.
     */
    @Override
    public void initializeDecoratedCardView() {
        // Inflated with no parent and then added by hand. With a null root, the layout_ attributes
        // of the card's root element are not applied.
        View decoratedCardLayout = mLayoutInflater.inflate(
                R.layout.content_prediction_decorated_card, null, false);
        mPredictionDecoratedCardLayout = (RelativeLayout) decoratedCardLayout;

        // requireView throws IllegalStateException if the fragment view does not exist yet.
        LinearLayout layout = requireView().findViewById(R.id.layout_core_content_placeholder);
        layout.addView(mPredictionDecoratedCardLayout);
    }

    /**
     * Initializes the progress bar view.
     */
    @Override
    public void initializeProgressBarView() {

        int progressBarColor = ColorResolver.getColor(requireContext(), R.color.theme_universal_white_focused_text);
        // Depends on the decorated card already being inflated, since the bar lives inside it.
        mCircularProgressBar = (ProgressBar) mPredictionDecoratedCardLayout
                .findViewById(R.id.progressbar_circle_decorated_cardview);

        // SRC_IN keeps the spinner's shape and replaces its color with the resolved one.
        mCircularProgressBar.getIndeterminateDrawable().setColorFilter(
                new PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Clean up handlers.
     */
    @Override
    public void onDestroy() {
        if (null != mChandrabalamaDataHandler) {
            // Drops a pending populator so it does not write to views of a destroyed fragment.
            mChandrabalamaDataHandler.removeCallbacks(mChandrabalamaPopulator);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Create a new custom adapter to display chandrabalama details.
        mDailyPredictionAdapter = new DpDailyPredictionAdapter(this);
    }

    /**
     * Prepares the card elements which wrap the Rashiphala text content. Sets
     * card colors, Rashi icons and underlines the chandrabalama label.
     */
    @Override
    public void preparePredictionDecoratedCard() {
        // Prepare background color values.
        boolean isClassicTheme = mSettings.getAppTheme().equalsIgnoreCase("Classic");
        int outerCardBackgroundColor;
        int innerCardBackgroundColor;
        // Classic and Dark rotate through fixed card color pairs. Other themes take the theme's
        // primary colors.
        if (isClassicTheme || mSettings.getAppTheme().equalsIgnoreCase("Dark")) {
            List<List<Integer>> rashiCardColors = RashiUtils.cardColorPairs;
            // Day d uses pair d % size. With 7 pairs, for example, day 15 uses pair 1, so adjacent
            // days differ.
            int colorIndex = mPageDtCalendar.get(Calendar.DAY_OF_MONTH) % rashiCardColors.size();
            int outerCardColorId = rashiCardColors.get(colorIndex).get(0);
            int innerCardColorId = rashiCardColors.get(colorIndex).get(1);
            outerCardBackgroundColor  = ColorResolver.getColor(requireContext(), outerCardColorId);
            innerCardBackgroundColor = ColorResolver.getColor(requireContext(), innerCardColorId);
        } else {
            outerCardBackgroundColor = mThemeUtils.getPrimaryColor();
            // Resolve the theme's dark primary color.
            TypedValue typedValue = new TypedValue();
            mThemeUtils.context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            // With resolveRefs true, data holds the color only when colorPrimaryDark resolves to a
            // color value.
            innerCardBackgroundColor = typedValue.data;
        }

        // Set background colors.
        CardView outerCard = mPredictionDecoratedCardLayout.findViewById(R.id.cardview_rashiphala_outer_card);
        outerCard.setCardBackgroundColor(outerCardBackgroundColor);
        CardView innerCard = mPredictionDecoratedCardLayout.findViewById(R.id.layout_rashiphala_inner_card);
        innerCard.setCardBackgroundColor(innerCardBackgroundColor);

        // Set Rashi icon.
        Destination rashiView = mViewTag;
        // Tags that are not a single rashi keep 0, which leaves both icons without an image. A
        // null tag throws NullPointerException at the switch.
        int rashiIconId = 0;
        switch (rashiView) {
            case kMeshaRashi:
                rashiIconId = R.drawable.icon_mesha;
                break;
            case kVrishabhaRashi:
                rashiIconId = R.drawable.icon_vrishabha;
                break;
            case kMithunaRashi:
                rashiIconId = R.drawable.icon_mithuna;
                break;
            case kKarkaRashi:
                rashiIconId = R.drawable.icon_karka;
                break;
            case kSimhaRashi:
                rashiIconId = R.drawable.icon_simha;
                break;
            case kKanyaRashi:
                rashiIconId = R.drawable.icon_kanya;
                break;
            case kTulaRashi:
                rashiIconId = R.drawable.icon_tula;
                break;
            case kVrishchikaRashi:
                rashiIconId = R.drawable.icon_vrishchika;
                break;
            case kDhanuRashi:
                rashiIconId = R.drawable.icon_dhanu;
                break;
            case kMakaraRashi:
                rashiIconId = R.drawable.icon_makara;
                break;
            case kKumbhaRashi:
                rashiIconId = R.drawable.icon_kumbha;
                break;
            case kMeenaRashi:
                rashiIconId = R.drawable.icon_meena;
                break;
        }

        ImageView rashiTopIcon = mPredictionDecoratedCardLayout.findViewById(R.id.imageview_rashi_top);
        ImageView rashiBottomIcon = mPredictionDecoratedCardLayout.findViewById(R.id.imageview_rashi_bottom);
        rashiTopIcon.setImageResource(rashiIconId);
        rashiBottomIcon.setImageResource(rashiIconId);

        TextView chandrabalamaLabelView = mPredictionDecoratedCardLayout.findViewById(R.id.textview_chandrabalama);
        // The adapter also sets this flag; OR-ing an already set flag has no effect.
        chandrabalamaLabelView.setPaintFlags(chandrabalamaLabelView.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Sets the "coming soon" content text view for the prediction content.
     */
    @Override
    public void setPredictionComingSoonView() {
        TextView comingSoonTextView = mPredictionDecoratedCardLayout.findViewById(R.id.textview_prediction_coming_soon);
        comingSoonTextView.setVisibility(View.VISIBLE);
        comingSoonTextView.setText(R.string.prediction_coming_soon_message);
    }
}
