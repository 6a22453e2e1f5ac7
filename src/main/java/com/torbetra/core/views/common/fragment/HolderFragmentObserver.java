/*
 * Routes LiveData list updates and activity results to static handlers of DpHolderFragment,
 * passing the fragment bound at construction. As an observer, kind 0 goes to
 * onMuhurtaReminderDatabaseChanged and any other value to onEventReminderDatabaseChanged. As an
 * activity result callback it ignores kind and always calls handleListItemFormResult.
 */
package com.torbetra.core.views.common.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Forwards observed list changes and activity results to DpHolderFragment.
 * `kind` selects which list handler receives the change.
 */
public final class HolderFragmentObserver implements Observer, ActivityResultCallback {

  public final int kind;

  public final DpHolderFragment fragment;

  public HolderFragmentObserver(DpHolderFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onChanged(Object value) {
    List holder = (List) value;
    switch (this.kind) {
      case 0:
        DpHolderFragment.onMuhurtaReminderDatabaseChanged(this.fragment, holder);
        break;
      default:
        DpHolderFragment.onEventReminderDatabaseChanged(this.fragment, holder);
        break;
    }
  }

  @Override
  public void onActivityResult(Object value) {
    DpHolderFragment.handleListItemFormResult(this.fragment, (ActivityResult) value);
  }
}
