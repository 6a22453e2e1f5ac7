package com.torbetra.core.views.common.recycler_view.dainika_muhurta;

/**
 * One row of a daily muhurta list, built from a native row "begin;end|hexCode|running[|critical]":
 * its slot index, label code, time window, critical moment, and for a single moment (a row that
 * shows one moment under its muhurta) the string resource of its label.
 */
public class DpDainikaMuhurtaListItem {
    /**
     * Field positions in a native row split at '|'.
     */
    public static final int kMuhurtaWindowIdx = 0;
    public static final int kLabelHexIdx = 1;
    public static final int kRunningMuhurtaHintIdx = 2;
    public static final int kCriticalMomentIdx = 3;

    private int mSlotIndex;
    private int mMuhurtaHexCode;
    private String mMuhurtaWindow;
    private String mMuhurtaCriticalMoment;
    private int mMuhurtaLabelRscId;
    private boolean mRunningSlotFlag;
    private boolean mSingleMomentFlag;

    public int getSlotIndex() {
        return mSlotIndex;
    }

    public void setSlotIndex(int slotIndex) {
        mSlotIndex = slotIndex;
    }

    public int getMuhurtaHexCode() {
        return mMuhurtaHexCode;
    }

    public void setMuhurtaHexCode(int muhurtaHexCode) {
        mMuhurtaHexCode = muhurtaHexCode;
    }

    public String getMuhurtaWindow() {
        return mMuhurtaWindow;
    }

    public void setMuhurtaWindow(String muhurtaWindow) {
        mMuhurtaWindow = muhurtaWindow;
    }

    public String getMuhurtaCriticalMoment() {
        return mMuhurtaCriticalMoment;
    }

    public void setMuhurtaCriticalMoment(String muhurtaCriticalMoment) {
        mMuhurtaCriticalMoment = muhurtaCriticalMoment;
    }

    public int getMuhurtaLabelRscId() {
        return mMuhurtaLabelRscId;
    }

    public void setMuhurtaLabelRscId(int muhurtaLabelRscId) {
        mMuhurtaLabelRscId = muhurtaLabelRscId;
    }

    public void setRunningSlotFlag() {
        mRunningSlotFlag = true;
    }

    public boolean isSingleMoment() {
        return mSingleMomentFlag;
    }

    public void setSingleMomentFlag() {
        mSingleMomentFlag = true;
    }
}
