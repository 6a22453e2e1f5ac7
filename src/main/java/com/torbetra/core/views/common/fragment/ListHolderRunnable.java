/*
 * When run, calls one static DpListHolder task with the bound holder: kind 0 calls
 * flushPendingCommands, and any other kind calls runDatabasePopulation.
 */
package com.torbetra.core.views.common.fragment;

/**
 * Runnable that runs a DpListHolder task; `kind` selects the task.
 */
public final class ListHolderRunnable implements Runnable {

  public final int kind;

  public final DpListHolder holder;

  public ListHolderRunnable(DpListHolder holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public void run() {
    DpListHolder h = this.holder;
    switch (this.kind) {
      case 0:
        DpListHolder.flushPendingCommands(h);
        break;
      default:
        DpListHolder.runDatabasePopulation(h);
        break;
    }
  }
}
