/*
 * Stand-in for common.PageActionTask, ViewPager2's page-forward accessibility command as the ViewPager2 library code merged into app.viewpager names it. The app never
 * runs that code, so a call fails plainly.
 */
package common;

import android.view.View;

import accessibility.ViewCommand;

public class PageActionTask implements ViewCommand {
    public final int kind;
    public final Object target;

    public PageActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPageNavigate(View view) {
        throw new UnsupportedOperationException("PageActionTask.onPageNavigate");
    }
}
