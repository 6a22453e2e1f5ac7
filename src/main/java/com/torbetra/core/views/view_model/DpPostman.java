/*
 * Passes messages between activities and fragments through a single LiveData slot, which the
 * SavedStateHandle restores under "kLetterBox". Senders replace the held List<Object>, and
 * observers read it from receivePostForPeers. discardStalePosts overwrites the slot so that an
 * observer attaching later is not handed an old post.
 */
package com.torbetra.core.views.view_model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.internal.ads.yw;

import java.util.List;

/**
 * Handles communication between activities and fragments.
 *
 */
public class DpPostman extends ViewModel {

    private final MutableLiveData<List<Object>> mLetterBox;

    public DpPostman(SavedStateHandle savedStateHandle) {
        mLetterBox = savedStateHandle.getLiveData("kLetterBox");
    }

    /**
     * Returned typed as its supertype LiveData rather than as MutableLiveData.
     */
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
     * Unlike deliverPostToPeers, which must run on the main thread, this may be called from any
     * thread. If it is called twice before the main thread runs, only the later message is
     * delivered.
     */
    public void schedulePostToPeers(List<Object> message) {
        mLetterBox.postValue(message);
    }

}
