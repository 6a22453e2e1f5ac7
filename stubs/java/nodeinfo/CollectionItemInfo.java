/*
 * Stand-in for nodeinfo.CollectionItemInfo, the AndroidX AccessibilityNodeInfoCompat.CollectionItemInfoCompat as the ViewPager2 library code merged into app.viewpager names it. The app never
 * runs that code, so a call fails plainly.
 */
package nodeinfo;

public class CollectionItemInfo {
    public static CollectionItemInfo obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan,
                                            boolean heading, boolean selected) {
        throw new UnsupportedOperationException("CollectionItemInfo.obtain");
    }
}
