/*
 * Drag callback for a drawer. It clamps horizontal drags and keeps the vertical position fixed.
 * Each position becomes an open fraction, which also sets visibility. On release, the view settles
 * fully shown or hidden based on velocity and that fraction. The viewDragHelper field is assigned
 * from outside and must be set before the capture, state and release methods run.
 */
package ui.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.internal.measurement.m3_2;

import app.ui.compat.TaskRunnable;

import dragging.DragHelper;

public final class DrawerDragCallback extends m3_2 {
    public final TaskRunnable peekRunnable;
    public final DrawerLayout drawerLayout;
    public final int edgeGravity;
    public DragHelper viewDragHelper;

    public DrawerDragCallback(DrawerLayout drawerLayout, int edgeGravity) {
        this.drawerLayout = drawerLayout;
        this.peekRunnable = new TaskRunnable(6, this);
        this.edgeGravity = edgeGravity;
    }

    @Override
    public final int a(View child, int left) {
        // When b(3, child) holds, left is kept in [-width, 0], so width 300 turns -400 into -300
        // and 50 into 0. Otherwise left is kept in [layoutWidth - width, layoutWidth], so 1080 and
        // 300 give [780, 1080].
        if (this.drawerLayout.b(3, child)) {
            return Math.max(-child.getWidth(), Math.min(left, 0));
        }
        int max = this.drawerLayout.getWidth();
        return Math.max(max - child.getWidth(), Math.min(left, max));
    }

    @Override
    public final int b(View child, int top) {
        // Returning the current top means vertical movement never changes the view.
        return child.getTop();
    }

    @Override
    public final int c(View child) {
        if (DrawerLayout.p(child)) {
            return child.getWidth();
        }
        return 0;
    }

    @Override
    public final void e(int activePointerId, int captureChildEdges) {
        View toCapture = null;
        // Bit 1 of the first argument picks f(3), otherwise f(5); the view is captured only when
        // it exists and j returns 0.
        if ((activePointerId & 1) == 1) {
            toCapture = this.drawerLayout.f(3);
        } else {
            toCapture = this.drawerLayout.f(5);
        }

        if (toCapture != null && this.drawerLayout.j(toCapture) == 0) {
            this.viewDragHelper.captureChildView(captureChildEdges, toCapture);
        }
    }

    @Override
    public final void f() {
        this.drawerLayout.postDelayed(this.peekRunnable, 160L);
    }

    @Override
    public final void i(int state, View changedView) {
        ((DrawerLayoutParams) changedView.getLayoutParams()).isPeeking = false;
        // The side passed to f is the opposite of edgeGravity, matching Gravity.LEFT (3) and
        // Gravity.RIGHT (5): 3 gives 5, and any other value gives 3.
        boolean isLeftEdge = this.edgeGravity == 3;
        int viewToClose = 3;
        if (isLeftEdge) {
            viewToClose = 5;
        }

        View viewToClose2 = this.drawerLayout.f(viewToClose);
        if (viewToClose2 != null) {
            this.drawerLayout.c(viewToClose2, true);
        }
    }

    @Override
    public final void j(int state) {
        this.drawerLayout.y(state, this.viewDragHelper.capturedView);
    }

    @Override
    public final void k(View changedView, int left, int top) {
        float childWidth = changedView.getWidth();
        float offset;
        if (this.drawerLayout.b(3, changedView)) {
            offset = left + childWidth;
        } else {
            offset = this.drawerLayout.getWidth() - left;
        }
        // With width 300 at left -150, the fraction is (-150 + 300) / 300 = 0.5. On the other
        // side, layout width 1080 and left 930 give 150 / 300 = 0.5. At exactly 0 the view becomes
        // 4 (View.INVISIBLE), otherwise 0 (View.VISIBLE).
        float offsetWidth = offset / childWidth;
        this.drawerLayout.v(changedView, offsetWidth);
        int visibility = 0;
        if (offsetWidth == 0.0F) {
            visibility = 4;
        }
        changedView.setVisibility(visibility);
        this.drawerLayout.invalidate();
    }

    @Override
    public final void l(View releasedChild, float xvel, float yvel) {
        DrawerLayout drawerLayout = this.drawerLayout;

        float childWidth = ((DrawerLayoutParams) releasedChild.getLayoutParams()).onScreen;
        int width = releasedChild.getWidth();

        int finalLeft = 0;
        boolean drawerOpenRight = drawerLayout.b(3, releasedChild);
        // A velocity toward the shown side, or zero velocity with onScreen above 0.5, settles at 0
        // or layoutWidth - width. Anything else, including zero velocity at exactly 0.5, settles
        // fully off screen.
        if (drawerOpenRight) {
            if (xvel > 0.0F || (xvel == 0.0F && childWidth > 0.5F)) {
                finalLeft = 0;
            } else {
                finalLeft = -width;
            }
        } else {
            int drawerLayoutWidth = drawerLayout.getWidth();
            if (xvel < 0.0F || (xvel == 0.0F && childWidth > 0.5F)) {
                finalLeft = drawerLayoutWidth - width;
            } else {
                finalLeft = drawerLayoutWidth;
            }
        }

        this.viewDragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop());
        this.drawerLayout.invalidate();
    }

    @Override
    public final boolean n(int pointerId, View child) {
        DrawerLayout drawerLayout = this.drawerLayout;
        return DrawerLayout.p(child) && drawerLayout.b(this.edgeGravity, child) && drawerLayout.j(child) == 0;
    }
}
