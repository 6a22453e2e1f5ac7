/*
 * Keeps one LiveData message slot, which the SavedStateHandle restores under "kLetterBox". List
 * items database updates reach every peer observing this ViewModel through it: senders replace the
 * held List<Object>, and observers read it from receivePostForPeers.
 */
package com.torbetra.core.views.view_model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.internal.ads.yw;

import java.util.List;

/**
 * Handles communication of list items DB updates to subscribed peers.
 *
 */
public class DpListItemsDBPostman extends ViewModel {

    private final MutableLiveData<List<Object>> mLetterBox;

    public DpListItemsDBPostman(SavedStateHandle savedStateHandle) {
        mLetterBox = savedStateHandle.getLiveData("kLetterBox");
    }

    public LiveData<List<Object>> receivePostForPeers() {
        return mLetterBox;
    }

    public void discardStalePosts() {
        List<Object> message = yw.s(DpPost.kUndefined);
        mLetterBox.setValue(message);
    }

    public void deliverPostToPeers(List<Object> message) {
        mLetterBox.setValue(message);
    }

    /**
     * postValue hands the value to the main thread later, so it may be called from any thread,
     * while setValue in the methods above must run on the main thread.
     */
    public void schedulePostToPeers(List<Object> message) {
        mLetterBox.postValue(message);
    }

}
