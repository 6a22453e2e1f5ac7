/*
 * Stand-in for nodeinfo.NodeAction, the AndroidX AccessibilityNodeInfoCompat.AccessibilityActionCompat as the ViewPager2 library code merged into app.viewpager names it. The app never
 * runs that code, so a call fails plainly.
 */
package nodeinfo;

public class NodeAction {
    public final int id;

    public NodeAction(int id) {
        this.id = id;
    }
}
