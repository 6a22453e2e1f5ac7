package com.torbetra.core.views.common.recycler_view;

/**
 * The list row a reminder is being toggled for (set on a long press, read by the toggle).
 */
public class DpPendingReminder {
    public int mPosition;
}
