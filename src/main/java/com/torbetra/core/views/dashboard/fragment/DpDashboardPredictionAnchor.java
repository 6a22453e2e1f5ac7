/*
 * Builds the zodiac prediction dashboard as a card grid by overriding DpDashboard hooks.
 * initializeCardPosition queues twelve LanvomexFeature tags. insertSingleCardIntoList turns one
 * tag into a DpCardMetaInfo holding two string resources, a mipmap icon and a Destination, and
 * appends it to the shared card list. setCardViews wraps that list in a DpDashboardCardAdapter,
 * marks it compact, sizes the grid by orientation and only then attaches the adapter to the
 * recycler view. onResume reports a screen view each time the fragment returns to the foreground.
 */
package com.torbetra.core.views.dashboard.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.dashboard.adapter.DpDashboardCardAdapter;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;
import com.torbetra.core.views.models.dashboard.DpDashboardViewType;

import app.widget.AnalyticsLogger;
import app.analytics.ChartInput;
import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;
import app.constants.Destination;
import app.web.WebIconManager;
import app.web.WebIconTask;

import java.util.HashMap;

import logging.ErrorLogger;

public final class DpDashboardPredictionAnchor extends DpDashboard {

    /**
     * Number of grid columns. It starts at 3, and checkOrientation rewrites it to 3 in portrait or
     * 6 in landscape before the GridLayoutManager is built from it.
     */
    private int mCardColumnCount = 3;

    @Override
    public int getMCardColumnCount() {
        return this.mCardColumnCount;
    }

    @Override
    public void setMCardColumnCount(int mCardColumnCount) {
        this.mCardColumnCount = mCardColumnCount;
    }

    /**
     * Value reported through getMFragmentViewCacheKey. It differs from the key in
     * DpDashboardRegionalCalendars, so each dashboard reports its own key.
     */
    private String mFragmentViewCacheKey = "kFragmentAnchorPrediction";

    @Override
    public String getMFragmentViewCacheKey() {
        return this.mFragmentViewCacheKey;
    }

    @Override
    public void setMFragmentViewCacheKey(String mFragmentViewCacheKey) {
        this.mFragmentViewCacheKey = mFragmentViewCacheKey;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setDashboardCardViewType() {
        // The adapter gets the ordinal of kCompactCardView as a plain int. This call needs the
        // adapter that setCardViews creates just before it.
        this.getMDashboardAdapter().setMCardViewType$app_release(DpDashboardViewType.kCompactCardView.ordinal());
    }

    @Override
    public void setCardViews() {
        // A new adapter is built around the current card list on every call, replacing any earlier
        // one. The view type is set on it right away, before it is attached.
        this.setMDashboardAdapter(new DpDashboardCardAdapter(this, this.getMDashboardCardList()));
        this.setDashboardCardViewType();
        // The layout manager is installed from the current configuration before the adapter is
        // attached, so the first layout already uses the right column count.
        checkOrientation(getResources().getConfiguration().orientation);
        this.getMFragmentBinding().recyclerView.setAdapter(this.getMDashboardAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so coming back to this screen from
        // another one logs another screen view. The class string is a literal and does not follow
        // a rename of the class.
        HashMap<String, String> screenViewParams = new HashMap<>();
        screenViewParams.put("screen_class", "DpDashboardPredictionAnchor");
        screenViewParams.put(
            "screen_name",
            getString(R.string.analytics_screen_anchor_prediction)
        );
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity; during onResume it is attached.
        AnalyticsLogger.logScreenView(requireActivity(), screenViewParams);
    }

    private static final void loadWebIcons(DpDashboardPredictionAnchor dashboard) {
        WebIconManager mWebIconAPIMngr = dashboard.getMWebIconAPIMngr();
        ChartInput mChartInput = dashboard.getMWebIconGroup();
        AsyncTaskBase webIconTask = new WebIconTask(mWebIconAPIMngr);
        webIconTask.setFragment(dashboard);
        try {
            webIconTask.execute(mChartInput);
        }
        catch (Exception e) {
            ErrorLogger.logError(e, e);
        }
    }

    private static final void refreshWebIcons(DpDashboardPredictionAnchor dashboard) {
        dashboard.getMWebIconAPIMngr().loadTimestampsAndRefresh(dashboard.getMWebIconGroup(), dashboard);
    }

    @Override
    public void checkOrientation(int screenMode) {
        // Only portrait and landscape are handled. Any other value, such as ORIENTATION_UNDEFINED,
        // leaves the current layout manager and column count as they are.
        switch (screenMode) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Sets the grid manager depending on the orientation
                this.setMCardColumnCount(3);
                // Worked example: a fresh GridLayoutManager gives each item one span, so twelve
                // cards fill 3 columns by 4 rows here, and 6 columns by 2 rows in the landscape
                // branch below.
                this.setMLayoutManager(
                    new GridLayoutManager(
                        /*context=*/this.getActivity(),
                        /*spanCount=*/this.getMCardColumnCount()
                    )
                );
                // A new manager replaces the old one, so a rotation rebuilds the grid with the new
                // span count rather than reusing the previous manager.
                this.getMFragmentBinding().recyclerView.setLayoutManager(this.getMLayoutManager());
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                this.setMCardColumnCount(6);
                this.setMLayoutManager(
                    new GridLayoutManager(
                        /*context=*/this.getActivity(),
                        /*spanCount=*/this.getMCardColumnCount()
                    )
                );
                this.getMFragmentBinding().recyclerView.setLayoutManager(this.getMLayoutManager());
                // setPadding takes raw pixels, so this 30-pixel top gap changes in visible size
                // with screen density.
                this.getMFragmentBinding().recyclerView.setPadding(0, 30, 0, 0);
                break;
        }
    }

    @Override
    public void initializeCardPosition() {
        // The twelve tags, kMesha through kMeena, are queued in this order, and their count
        // matches the twelve cases handled by insertSingleCardIntoList.
        this.getMCardPositionList().add(LanvomexFeature.kMesha);
        this.getMCardPositionList().add(LanvomexFeature.kVrishabha);
        this.getMCardPositionList().add(LanvomexFeature.kMithuna);
        this.getMCardPositionList().add(LanvomexFeature.kKarka);
        this.getMCardPositionList().add(LanvomexFeature.kSimha);
        this.getMCardPositionList().add(LanvomexFeature.kKanya);
        this.getMCardPositionList().add(LanvomexFeature.kTula);
        this.getMCardPositionList().add(LanvomexFeature.kVrishchika);
        this.getMCardPositionList().add(LanvomexFeature.kDhanu);
        this.getMCardPositionList().add(LanvomexFeature.kMakara);
        this.getMCardPositionList().add(LanvomexFeature.kKumbha);
        this.getMCardPositionList().add(LanvomexFeature.kMeena);
    }

    @Override
    public void insertSingleCardIntoList(@NonNull LanvomexFeature cardTag) {
        // cardItem stays null when the ordinal matches none of the cases, so an unknown tag adds
        // nothing rather than failing.
        DpCardMetaInfo cardItem = null;

        // The case labels are enum ordinals, so they depend on the declaration order of
        // LanvomexFeature. Inserting or reordering constants ahead of these shifts the numbers,
        // and cards then vanish or get another feature's content.
        switch (cardTag.ordinal()) {
            case 52:
                // Each case passes a title resource, a zodiac name resource, a mipmap icon, a
                // Destination and the incoming tag itself, so every card keeps the tag it was
                // built from.
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_mesha_rashi_title),
                    this.getString(R.string.anchor_aries_zodiac_title),
                    R.mipmap.icon_prediction_rashi_mesha,
                    Destination.kMeshaRashi,
                    cardTag
                );
                break;
            case 53:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_vrishabha_rashi_title),
                    this.getString(R.string.anchor_taurus_zodiac_title),
                    R.mipmap.icon_prediction_rashi_vrishabha,
                    Destination.kVrishabhaRashi,
                    cardTag
                );
                break;
            case 54:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_mithuna_rashi_title),
                    this.getString(R.string.anchor_gemini_zodiac_title),
                    R.mipmap.icon_prediction_rashi_mithuna,
                    Destination.kMithunaRashi,
                    cardTag
                );
                break;
            case 55:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_karka_rashi_title),
                    this.getString(R.string.anchor_cancer_zodiac_title),
                    R.mipmap.icon_prediction_rashi_karka,
                    Destination.kKarkaRashi,
                    cardTag
                );
                break;
            case 56:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_simha_rashi_title),
                    this.getString(R.string.anchor_leo_zodiac_title),
                    R.mipmap.icon_prediction_rashi_simha,
                    Destination.kSimhaRashi,
                    cardTag
                );
                break;
            case 57:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_kanya_rashi_title),
                    this.getString(R.string.anchor_virgo_zodiac_title),
                    R.mipmap.icon_prediction_rashi_kanya,
                    Destination.kKanyaRashi,
                    cardTag
                );
                break;
            case 58:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_tula_rashi_title),
                    this.getString(R.string.anchor_libra_zodiac_title),
                    R.mipmap.icon_prediction_rashi_tula,
                    Destination.kTulaRashi,
                    cardTag
                );
                break;
            case 59:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_vrishchika_rashi_title),
                    this.getString(R.string.anchor_scorpio_zodiac_title),
                    R.mipmap.icon_prediction_rashi_vrishchika,
                    Destination.kVrishchikaRashi,
                    cardTag
                );
                break;
            case 60:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_dhanu_rashi_title),
                    this.getString(R.string.anchor_sagittarius_zodiac_title),
                    R.mipmap.icon_prediction_rashi_dhanu,
                    Destination.kDhanuRashi,
                    cardTag
                );
                break;
            case 61:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_makara_rashi_title),
                    this.getString(R.string.anchor_capricorn_zodiac_title),
                    R.mipmap.icon_prediction_rashi_makara,
                    Destination.kMakaraRashi,
                    cardTag
                );
                break;
            case 62:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_kumbha_rashi_title),
                    this.getString(R.string.anchor_aquarius_zodiac_title),
                    R.mipmap.icon_prediction_rashi_kumbha,
                    Destination.kKumbhaRashi,
                    cardTag
                );
                break;
            case 63:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_meena_rashi_title),
                    this.getString(R.string.anchor_pisces_zodiac_title),
                    R.mipmap.icon_prediction_rashi_meena,
                    Destination.kMeenaRashi,
                    cardTag
                );
                break;
        }
        // A tag whose ordinal is outside 52 to 63 arrives here with a null item and is dropped
        // without error. A matched card is appended after those from earlier calls.
        if (cardItem != null) {
            this.getMDashboardCardList().add(cardItem);
        }
    }

    @Override
    public @NonNull ScreenRoute getCardIconGroup() {
        // A fixed value for this dashboard: it reports kZodiac, while the regional calendars
        // dashboard reports kRegionalCalendars.
        return ScreenRoute.kZodiac;
    }

}
