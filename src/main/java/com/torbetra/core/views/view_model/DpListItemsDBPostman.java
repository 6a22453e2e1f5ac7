package com.torbetra.core.views.view_model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.t0_2;

import com.google.android.gms.internal.ads.yw;

import java.util.List;

/**
 * Handles communication of list items DB updates to subscribed peers.
 *
 */
public class DpListItemsDBPostman extends ViewModel {

    /**
     * Kept as a ViewModel class of its own, even though its body matches DpPostman. A
     * ViewModelProvider keys instances by class, so list-item posts get their own letter box.
     */
    private final f0_2<List<Object>> mLetterBox;

    public DpListItemsDBPostman(t0_2 savedStateHandle) {
        mLetterBox = savedStateHandle.b();
    }

    public d0_2<List<Object>> receivePostForPeers() {
        return mLetterBox;
    }

    public void discardStalePosts() {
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
