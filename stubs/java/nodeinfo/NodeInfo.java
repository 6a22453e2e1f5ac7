/*
 * Stand-in for nodeinfo.NodeInfo, the AndroidX AccessibilityNodeInfoCompat as the ViewPager2 library code merged into app.viewpager names it. The app never
 * runs that code, so a call fails plainly.
 */
package nodeinfo;

public class NodeInfo {
    public void setCollectionItemInfo(Object info) {
        throw new UnsupportedOperationException("NodeInfo.setCollectionItemInfo");
    }
}
