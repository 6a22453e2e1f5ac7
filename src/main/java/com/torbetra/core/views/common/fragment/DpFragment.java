package com.torbetra.core.views.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.notes.footer.FooterNotes;
import app.grid.drawables.ThemeDrawables;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.util.Objects;

public class DpFragment extends Fragment {
    // C. Following field hold a reference to the Activity that hosts the fragment
    protected DpActivity mParentActivity;
    protected DpSettings mSettings;
    protected ThemeDrawables mThemeUtils;
    protected FooterNotes mLocalizerUtils;
    protected boolean mLandscapeFlag;

    /**
     * registerForActivityResult must be called before the fragment is created, so the launcher is
     * set up in a field initializer rather than in a lifecycle method.
     */
    protected ActivityResultLauncher<Intent> mActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            pResult -> dispatchActivityResult(this, pResult));

    protected static void dispatchActivityResult(final DpFragment pIncumbent,
                                                 final ActivityResult pResult) {
        // Only RESULT_OK results that carry an Intent reach performActionOnActivityResult.
        // Cancelled results and results without data are dropped.
        if (Activity.RESULT_OK == pResult.getResultCode()) {
            final Intent lResult = pResult.getData();
            if (null != lResult) {
                // The request code travels as the "kRequestCode" extra. It is -1 when the extra is
                // absent, so subclasses must tolerate -1.
                final int lRequestCode = lResult.getIntExtra("kRequestCode", -1);

                pIncumbent.performActionOnActivityResult(lRequestCode, lResult);
            }
        }
    }

    public ActivityResultLauncher<Intent> getActivityResultLauncher() {
        return mActivityResultLauncher;
    }

    public ThemeDrawables getThemeUtils() {
        return mThemeUtils;
    }

    public DpSettings getSettings() {
        return mSettings;
    }

    public FooterNotes getLocalizerUtils() {
        return mLocalizerUtils;
    }

    @Override
    public void onDestroy() {
        // C. Let the container activity know that the fragment is being destroyed.
        if (null != mParentActivity) {
            mParentActivity.fragmentOnDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View pRootView, @Nullable Bundle pSavedInstanceState) {
        super.onViewCreated(pRootView, pSavedInstanceState);

        // The flag reflects the orientation at view creation only.
        final int lLayoutId = getResources().getConfiguration().orientation;
        mLandscapeFlag = Configuration.ORIENTATION_LANDSCAPE == lLayoutId;
        mThemeUtils = new ThemeDrawables(getContext());
        mSettings = DpSettings.getSingletonInstance(getContext());
        mLocalizerUtils = FooterNotes.getInstance(getContext());

        // C. Whenever a fragment is created, add a reference to the parent activity so that it can
        // request the loading of banner ad.
        mParentActivity = (DpActivity) getActivity();
        Objects.requireNonNull(mParentActivity);
        // requireView is valid here because the view exists by the time onViewCreated runs.
        mParentActivity.loadBannerAd(requireView());
    }

    /**
     * No-op hook for subclasses. It receives the request code from dispatchActivityResult,
     * possibly -1.
     */
    public void performActionOnActivityResult(final int pRequestCode,
                                               Intent pResultIntent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // C. Let the activity know that the fragment has been resumed.
        if (null != mParentActivity) {
            mParentActivity.fragmentOnResume();
        }
    }

    // Helper method to show native advanced ad and associate it with fragment's layout.
    public void showNativeAdvancedAdUnit() {
        // C. Before associating NativeAd with layout, check if its placeholder is available. here
        // we are checking with both the NativeAd. For some fragments, only one kind of native ad
        // might be present hence calling code should take that into consideration.
        View lNativeAdWithMediaPlaceHolder = requireView()
                .findViewById(R.id.native_ad_with_media_placeholder);
        if (null != lNativeAdWithMediaPlaceHolder) {
            mParentActivity.loadNativeAdWithMediaContent(lNativeAdWithMediaPlaceHolder);
        }
        View lNativeAdPlaceHolder = requireView()
                .findViewById(R.id.native_ad_placeholder);
        if (null != lNativeAdPlaceHolder) {
            mParentActivity.loadNativeAd(lNativeAdPlaceHolder);
        }
    }

    /**
     * No-op hook for subclasses.
     */
    public void handleWebServerResponse(Integer pResponseCode) {
    }
}
