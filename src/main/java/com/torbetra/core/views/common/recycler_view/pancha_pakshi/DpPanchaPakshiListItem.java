package com.torbetra.core.views.common.recycler_view.pancha_pakshi;

import android.view.View;

import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One pancha pakshi activity. A main activity (one yama of the day or night) carries its paksha,
 * day/night, ruling and dying pakshi and the list of its sub activities; a sub activity carries
 * its relationship to the chosen pakshi, its effect and a star count. The muhurta hex code is the
 * activity code.
 */
public class DpPanchaPakshiListItem extends DpDainikaMuhurtaListItem {
    public final List<DpPanchaPakshiListItem> mRecyclerSubActivityItems = new ArrayList<>();

    private String mTimeDuration;
    private int mPakshiHexCode;
    private int mPakshaHexCode;
    private int mDinamanaRatrimanaHexCode;
    private int mRulingPakshi;
    private int mDyingPakshi;
    private int mRelationship;
    private int mEffect;
    private int mStarCount;
    private boolean mSubActivityVisibilityFlag;

    /**
     * The window "begin 0x20bb0011 end", as the native row gives it.
     */
    public void setTimeInterval(String timeInterval) {
        setMuhurtaWindow(timeInterval);
    }

    public String getMuhurtaWindowRaw() {
        return getMuhurtaWindow();
    }

    public String getTimeDuration() {
        return mTimeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        mTimeDuration = timeDuration;
    }

    public int getPakshiHexCode() {
        return mPakshiHexCode;
    }

    public void setPakshiHexCode(int pakshiHexCode) {
        mPakshiHexCode = pakshiHexCode;
    }

    public void setPakshiActivityHexCode(int activityHexCode) {
        setMuhurtaHexCode(activityHexCode);
    }

    public int getPakshaHexCode() {
        return mPakshaHexCode;
    }

    public void setPakshaHexCode(int pakshaHexCode) {
        mPakshaHexCode = pakshaHexCode;
    }

    public int getDinamanaRatrimanaHexCode() {
        return mDinamanaRatrimanaHexCode;
    }

    public void setDinamanaRatrimanaHexCode(int dinamanaRatrimanaHexCode) {
        mDinamanaRatrimanaHexCode = dinamanaRatrimanaHexCode;
    }

    public int getRulingPakshi() {
        return mRulingPakshi;
    }

    public void setRulingPakshi(int rulingPakshi) {
        mRulingPakshi = rulingPakshi;
    }

    public int getDyingPakshi() {
        return mDyingPakshi;
    }

    public void setDyingPakshi(int dyingPakshi) {
        mDyingPakshi = dyingPakshi;
    }

    public int getRelationship() {
        return mRelationship;
    }

    public void setRelationship(int relationship) {
        mRelationship = relationship;
    }

    public int getEffect() {
        return mEffect;
    }

    public void setEffect(int effect) {
        mEffect = effect;
    }

    public int getStarCount() {
        return mStarCount;
    }

    public void setStarCount(int starCount) {
        mStarCount = starCount;
    }

    /**
     * Sub activities start collapsed; each card tap flips them.
     */
    public int getSubActivityVisibility() {
        return mSubActivityVisibilityFlag ? View.VISIBLE : View.GONE;
    }

    public void toggleSubActivityVisibilityFlag() {
        mSubActivityVisibilityFlag = !mSubActivityVisibilityFlag;
    }
}
