package com.torbetra.core.views.view_model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.t0_2;

import com.google.android.gms.internal.ads.yw;

import java.util.List;

/**
 * Handles communication between activities and fragments.
 *
 */
public class DpPostman extends ViewModel {

    /**
     * Fetched once in the constructor and final; every method below posts to or exposes this same
     * object.
     */
    private final f0_2<List<Object>> mLetterBox;

    public DpPostman(t0_2 savedStateHandle) {
        mLetterBox = savedStateHandle.b();
    }

    /**
     * Returned typed as its supertype d0_2 rather than as f0_2.
     */
    public d0_2<List<Object>> receivePostForPeers() {
        return mLetterBox;
    }

    public void discardStalePosts() {
        // Sent through the same call as deliverPostToPeers, so receivers get the kUndefined post
        // like any other post.
        List<Object> message = yw.s(DpPost.kUndefined);
        mLetterBox.i(message);
    }

    public void deliverPostToPeers(List<Object> message) {
        mLetterBox.i(message);
    }

    public void schedulePostToPeers(List<Object> message) {
        mLetterBox.g(message);
    }

}
