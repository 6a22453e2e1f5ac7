/*
 * Forwards each observed list, together with the bound holder, to a static DpListHolder handler:
 * kind 0 goes to handleAuthPost and any other kind to handleListItemsDatabasePost.
 */
package com.torbetra.core.views.common.fragment;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Forwards observed list changes to DpListHolder; `kind` selects which
 * handler receives the list.
 */
public final class ListHolderObserver implements Observer {

  public final int kind;

  public final DpListHolder holder;

  public ListHolderObserver(DpListHolder holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public void onChanged(Object value) {
    List list = (List) value;
    switch (this.kind) {
      case 0:
        DpListHolder.handleAuthPost(this.holder, list);
        break;
      default:
        DpListHolder.handleListItemsDatabasePost(this.holder, list);
        break;
    }
  }
}
