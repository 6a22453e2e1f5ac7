/*
 * A serializable record of one chart's inputs, read and written directly through its public
 * fields.
 */
package app.analytics;

import java.io.Serializable;

public final class ChartInput implements Serializable {
    public Long createdTime;
    public LanvomexFeature chartType;
    public Long modifiedTime;
    public String name;
    public String place;
    public int month;
    public int day;
    public ScreenRoute ayanamsha;

    public ChartInput() {
        this.chartType = LanvomexFeature.kUndefined;
        this.name = "";
        this.place = "";
        // Month and day start at 1 rather than 0, and both times at a non-null 0, so this
        // constructor never leaves a field null.
        this.month = 1;
        this.day = 1;
        this.ayanamsha = ScreenRoute.kUndefined;
        this.modifiedTime = this.createdTime = 0L;
    }

    // Leaves every field at its Java default.
    public ChartInput(int ignored) {}
}
