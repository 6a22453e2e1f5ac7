/*
 * Lays out and paints an astrological chart on a View, leaving cell geometry to subclasses. The
 * constructor sizes the chart from the screen and its orientation. It then calls computeLayout,
 * computeSizes and computePositions in that order, so positions can use the reference lines and
 * mark sizes already set. Each frame, onDraw has the subclass draw its grid, labels every entry in
 * numberPoints (and rashiPoints when the setting asks), then has the subclass draw planets and its
 * centre. The canvas field is set at the start of onDraw, and the subclass draw methods read it
 * from there.
 */
package app.dial;

import app.astro.Bhava;
import app.astro.Graha;
import app.astro.Rashi;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import device.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseChartView extends View {
    public Canvas canvas;
    public final Context context;
    public int chartHeight;
    public final int chartWidth;
    public float centerX, quarterX, leftX, threeQuarterX, rightX, insetLeftX, insetRightX;
    public float centerY, quarterY, topY, threeQuarterY, bottomY, insetTopY, insetBottomY;
    public float gridGap;
    public int lagnaRashi;
    public float markGap, markSize;
    /**
     * Text anchors filled by computePositions, one per cell; index i belongs to the i-th cell in
     * onDraw and drawPlanets.
     */
    public final ArrayList<ChartPoint> numberPoints;
    public final Paint paint;
    public final int primaryColor, tertiaryColor, secondaryColor;
    /**
     * Parallel to numberPoints: onDraw reads the same index here when rashi labels are shown.
     */
    public final ArrayList<ChartPoint> rashiPoints;
    public HashMap<Rashi, ArrayList<Graha>> rashiResidentMap;
    public int selectedHouse;
    public final int screenHeight, screenWidth;
    public float textSize;

    public BaseChartView(Context ctx) {
        super(ctx);
        context = ctx;
        numberPoints = new ArrayList<>();
        rashiPoints = new ArrayList<>();
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean isLandscape = getResources().getConfiguration().orientation == 2;
        DeviceUtils.getInstance();
        Activity activity = (Activity) ctx;
        HashMap screenSize = DeviceUtils.getScreenSize(activity);
        Object widthValue = screenSize.get("width");
        Object heightValue = screenSize.get("height");
        // A missing entry yields 0, which makes every size derived from it zero.
        screenWidth = widthValue != null ? ((Integer) widthValue).intValue() : 0;
        screenHeight = heightValue != null ? ((Integer) heightValue).intValue() : 0;
        // Landscape gives the chart half the screen width; the height follows at about two thirds
        // of the width, e.g. 1080 px wide gives (int) 720.36 = 720.
        chartWidth = isLandscape ? (int) (screenWidth * 0.5d) : screenWidth;
        chartHeight = (int) (chartWidth * 0.667d);
        // In landscape the height is also capped at three quarters of the screen height: a
        // 2000x1000 screen gives 1000x667, under the 750 cap.
        if (getResources().getConfiguration().orientation == 2) {
            int maxHeight = (int) (screenHeight * 0.75d);
            if (chartHeight > maxHeight) {
                chartHeight = maxHeight;
            }
        }
        computeLayout();
        // Set before computeSizes so a subclass may replace it; the Paint built below takes the
        // final value.
        textSize = chartWidth / 30.0f;
        computeSizes();
        computePositions();
        DpSettings.getSingletonInstance(ctx);
        TypedValue typedValue = new TypedValue();
        ctx.getTheme().resolveAttribute(com.torbetra.core.R.attr.dorrotecChartPrimaryColor, typedValue, true);
        primaryColor = typedValue.data;
        TypedValue typedValue2 = new TypedValue();
        ctx.getTheme().resolveAttribute(com.torbetra.core.R.attr.dorrotecChartTertiaryColor, typedValue2, true);
        tertiaryColor = typedValue2.data;
        TypedValue typedValue3 = new TypedValue();
        ctx.getTheme().resolveAttribute(com.torbetra.core.R.attr.dorrotecChartSecondaryColor, typedValue3, true);
        secondaryColor = typedValue3.data;
        Paint chartPaint = new Paint();
        paint = chartPaint;
        chartPaint.setColor(primaryColor);
        chartPaint.setAntiAlias(true);
        chartPaint.setTextSize(textSize);
        chartPaint.setStyle(Paint.Style.STROKE);
        // The tertiary shadow applies to everything drawn with this Paint, text included.
        chartPaint.setShadowLayer(2.0f, 1.0f, 1.0f, tertiaryColor);
        chartPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, 0));
    }

    public abstract void computePositions();

    /**
     * Sets the reference lines used by computePositions and drawGrid. Subclasses may call super
     * and then replace values, since this runs before computePositions.
     */
    public void computeLayout() {
        int orientation = getResources().getConfiguration().orientation;
        int marginX;
        int marginY;
        // Landscape uses a 12 dp side margin and a sixth of it vertically; portrait uses 2 dp on
        // both.
        if (2 == orientation) {
            marginX = DeviceUtils.dpToPx(context, 12);
            marginY = marginX / 6;
        } else {
            marginX = DeviceUtils.dpToPx(context, 2);
            marginY = marginX;
        }
        centerX = chartWidth / 2.0f;
        quarterX = chartWidth / 4.0f;
        leftX = marginX;
        threeQuarterX = chartWidth - quarterX;
        rightX = chartWidth - leftX;
        centerY = chartHeight / 2.0f;
        quarterY = chartHeight / 4.0f;
        topY = marginY;
        threeQuarterY = chartHeight - quarterY;
        bottomY = chartHeight - topY;
        // chartWidth * 7 is integer arithmetic before the float division; 1080 wide gives 315 here
        // and 765 for insetRightX.
        insetLeftX = chartWidth * 7 / 24.0f;
        insetRightX = chartWidth * 17 / 24.0f;
        insetTopY = chartHeight * 7 / 24.5f;
        insetBottomY = chartHeight * 18 / 25.0f;
        if (2 == getResources().getConfiguration().orientation) {
            insetTopY = chartHeight * 6 / 22.0f;
            insetBottomY = chartHeight * 16 / 22.0f;
        }
    }

    public abstract void computeSizes();

    public void drawCenter() {
    }

    public abstract void drawGrid();

    public abstract void drawPlanets(int firstRashi);

    public int getChartHeight() {
        return chartHeight;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawGrid();
        paint.setStyle(Paint.Style.FILL);
        // Labels count from the lagna: with lagnaRashi 5, cells 0..11 read 5, 6, ..., 12, 1, ...,
        // 4, wrapping through the modulo.
        int rashiIndex = lagnaRashi - 1;
        int size = numberPoints.size();
        Context context = this.context;
        DpDorrotecSettings singletonInstance = DpDorrotecSettings.getSingletonInstance(context);
        for (int house = 0; house < size; house++) {
            int number = (rashiIndex % 12) + 1;
            String briefText = Bhava.toText(context, new Bhava(number));
            ChartPoint chartPoint = (ChartPoint) numberPoints.get(house);
            canvas.drawText(briefText, chartPoint.posX, chartPoint.posY, paint);
            if (singletonInstance.shouldDisplayChartRashi()) {
                // These chart types label each cell by its position instead of the lagna-based count
                String briefing = Rashi.getBriefing(context, new Rashi((this instanceof FixedRashiChartView || (this instanceof DiamondChartView)) ? house + 1 : number));
                ChartPoint chartPoint2 = (ChartPoint) rashiPoints.get(house);
                paint.setColor(tertiaryColor);
                canvas.drawText(briefing, chartPoint2.posX, chartPoint2.posY, paint);
            }
            // Reset after each cell so the next house number is not drawn in the tertiary colour.
            paint.setColor(primaryColor);
            rashiIndex++;
        }
        // drawPlanets gets selectedHouse as the rashi its first cell starts from; primary and
        // STROKE are restored afterwards for drawCenter and the next frame.
        paint.setColor(secondaryColor);
        drawPlanets(selectedHouse);
        paint.setColor(primaryColor);
        paint.setStyle(Paint.Style.STROKE);
        drawCenter();
    }

    /**
     * DiamondChartView's drawPlanets calls get on this map with no null check, so it must be set
     * before the first draw.
     */
    public void setRashiResidentMap(HashMap<Rashi, ArrayList<Graha>> hashMap) {
        rashiResidentMap = hashMap;
    }
}
