/*
 * Adjusts the accessibility events and node info a DrawerLayout reports. Window-state events are
 * consumed instead of passed on. Node info is built either directly by the wrapped delegate or
 * from a copy whose properties are moved onto the real node. In both cases the node is labelled
 * with the DrawerLayout class and stripped of focus. Events from children reach the delegate only
 * when DrawerLayout.h0 is set or the child passes DrawerLayout.m.
 */
package ui.drawer;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.WeakHashMap;

import nodeinfo.AccessibilityActionWrapper;
import nodeinfo.NodeInfoWrapper;

import viewcompat.AccessibilityDelegateBase;
import viewcompat.LayoutDirectionHelper;
import viewcompat.ViewParentHelper;
import viewcompat.ViewSupport;

public final class DrawerAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Reused on each node-info call to carry the screen bounds from the copy to the real node.
     */
    public final Rect boundsRect = new Rect();
    public final DrawerLayout drawerLayout;

    public DrawerAccessibilityDelegate(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        int eventType = event.getEventType();
        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
        if (eventType != 32) {
            return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
        }
        event.getText();
        DrawerLayout drawerLayout = this.drawerLayout;
        View openedView = drawerLayout.h();
        if (openedView != null) {
            int gravity = drawerLayout.k(openedView);
            WeakHashMap viewMap = ViewSupport.viewMap;
            int layoutDirection = LayoutDirectionHelper.getLayoutDirection(drawerLayout);
            Gravity.getAbsoluteGravity(gravity, layoutDirection);
        }
        // For window-state changes, true is returned without calling the delegate, so its default
        // population never runs.
        return true;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Events from the host report the DrawerLayout class name.
        event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        View view;
        AccessibilityNodeInfo superNodeInfo = info.nodeInfo;
        if (DrawerLayout.h0) {
            this.delegate.onInitializeAccessibilityNodeInfo(host, superNodeInfo);
        } else {
            // The delegate fills a copy, and only the properties copied below reach the real node,
            // so anything else the delegate sets is left out.
            AccessibilityNodeInfo superNodeInfo2 = AccessibilityNodeInfo.obtain(superNodeInfo);
            this.delegate.onInitializeAccessibilityNodeInfo(host, superNodeInfo2);

            // The node is re-pointed at the host itself, with -1 clearing any virtual ids, and its
            // parent is set only when the accessibility parent is a View.
            info.virtualDescendantId = -1;
            superNodeInfo.setSource(host);
            WeakHashMap viewMap = ViewSupport.viewMap;
            ViewParent parentForAccessibility = ViewParentHelper.getParentForAccessibility(host);
            if ((parentForAccessibility instanceof View)) {
                info.parentVirtualDescendantId = -1;
                superNodeInfo.setParent((View) parentForAccessibility);
            }

            Rect rect = this.boundsRect;
            superNodeInfo2.getBoundsInScreen(rect);
            superNodeInfo.setBoundsInScreen(rect);
            superNodeInfo.setVisibleToUser(superNodeInfo2.isVisibleToUser());
            superNodeInfo.setPackageName(superNodeInfo2.getPackageName());
            info.setClassName(superNodeInfo2.getClassName());
            superNodeInfo.setContentDescription(superNodeInfo2.getContentDescription());
            superNodeInfo.setEnabled(superNodeInfo2.isEnabled());
            superNodeInfo.setFocused(superNodeInfo2.isFocused());
            superNodeInfo.setAccessibilityFocused(superNodeInfo2.isAccessibilityFocused());
            superNodeInfo.setSelected(superNodeInfo2.isSelected());
            info.addAction(superNodeInfo2.getActions());

            // The host must be a ViewGroup; only children passing DrawerLayout.m are added as node
            // children.
            ViewGroup viewGroup = (ViewGroup) host;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i += 1) {
                view = viewGroup.getChildAt(i);
                if (DrawerLayout.m(view)) {
                    superNodeInfo.addChild(view);
                }
            }
        }

        // This runs on both paths, so the node is never focusable and lacks the focus and
        // clear-focus actions whatever the delegate set.
        info.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        superNodeInfo.setFocusable(false);
        superNodeInfo.setFocused(false);
        superNodeInfo.removeAction(
                (AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionWrapper.ACTION_FOCUS.action);
        superNodeInfo.removeAction(
                (AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionWrapper.ACTION_CLEAR_FOCUS.action);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        if (DrawerLayout.h0 || DrawerLayout.m(child)) {
            return delegate.onRequestSendAccessibilityEvent(host, child, event);
        }
        // Events from any other child are dropped.
        return false;
    }
}
