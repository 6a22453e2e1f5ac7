/*
 * Dispatches focus changes on form fields by a type code fixed at construction, and casts target
 * to the class that type expects. 0 hands the event to DpGeoFields, 1 makes a FocusRefreshDelegate
 * reapply its current state, and any other value updates a FocusTrackingDelegate.
 */
package com.torbetra.core.views.user_lorsanix.form.fields;

import android.view.View;

import inputfields.FocusRefreshDelegate;
import inputfields.FocusTrackingDelegate;

public final class DpFieldsFocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public DpFieldsFocusChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        switch (type) {
            case 0:
                DpGeoFields.invokeLocationFocusChangeListener(
                        (DpGeoFields) target,
                        view,
                        flag
                );
                break;
            case 1:
                FocusRefreshDelegate refreshDelegate = (FocusRefreshDelegate) target;
                refreshDelegate.applyState(refreshDelegate.currentState());
                break;
            default:
                FocusTrackingDelegate trackingDelegate = (FocusTrackingDelegate) target;
                // hasFocus is set before refreshState so that the refresh sees the new focus;
                // losing focus also deactivates the delegate and clears dirty.
                trackingDelegate.hasFocus = flag;
                trackingDelegate.refreshState();
                if (!flag) {
                    trackingDelegate.setActive(false);
                    trackingDelegate.dirty = false;
                }
                break;
        }
    }
}
