/*
 * Draws a twelve-house chart as a rectangle split into a three-by-three grid, with each corner
 * cell cut by a diagonal into two triangles and the middle cell holding a bitmap. computeLayout
 * moves the base quarter lines to thirds, computeSizes scales text and marks from the width, and
 * computePositions places house and rashi anchors in one fixed cell order. drawPlanets walks that
 * same order, stacking each rashi's graha names from the cell anchor and wrapping them into extra
 * columns whose direction depends on the house.
 */
package app.dial;

import app.astro.Graha;
import app.astro.Rashi;
import app.picasso.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.util.ArrayList;

import logging.ErrorLogger;

public final class DiamondChartView extends BaseChartView {
    public DiamondChartView(Context context) {
        super(context);
    }

    @Override
    public final void computePositions() {
        float gap = markGap;
        float size = markSize;
        // With width 1080, quarterX is 360, gap 16.875 and size 67.5, so the inner-left anchors
        // sit at 376.875 and 309.375, either side of the left vertical line.
        float innerLeftX = quarterX + gap;
        float innerLeftShiftedX = quarterX + gap - size;
        float outerLeftX = leftX + gap;
        float innerRightX = threeQuarterX + gap;
        float outerRightShiftedX = rightX + gap - size;
        float topTextY = gap * 2.0f + topY;
        float topBelowY = topY + size;
        float middleY = quarterY + size;
        float bottomTextY = gap * 2.0f + threeQuarterY;
        float bottomBelowY = threeQuarterY + size;
        ErrorLogger.addPoint(innerLeftX, topTextY, numberPoints);
        ErrorLogger.addPoint(innerLeftShiftedX, topTextY, numberPoints);
        ErrorLogger.addPoint(outerLeftX, topBelowY, numberPoints);
        ErrorLogger.addPoint(outerLeftX, middleY, numberPoints);
        ErrorLogger.addPoint(outerLeftX, bottomTextY, numberPoints);
        ErrorLogger.addPoint(innerLeftShiftedX, bottomBelowY, numberPoints);
        ErrorLogger.addPoint(innerLeftX, bottomBelowY, numberPoints);
        ErrorLogger.addPoint(innerRightX, bottomBelowY, numberPoints);
        ErrorLogger.addPoint(outerRightShiftedX, bottomTextY, numberPoints);
        ErrorLogger.addPoint(innerRightX, middleY, numberPoints);
        ErrorLogger.addPoint(outerRightShiftedX, topBelowY, numberPoints);
        ErrorLogger.addPoint(innerRightX, topTextY, numberPoints);
        // Rashi labels sit offset from the house numbers
        float rashiOffsetY = quarterY - markSize * 1.3f;
        // E.g. quarterX 360 gives 360 / 1.7 - 67.5 ≈ 144.3; shifted cells subtract 1.5 times that,
        // and two cells add 1.3 times it.
        float rashiOffsetX = quarterX / 1.7f - markSize;
        float leftShift = 1.5f * rashiOffsetX;
        float wideShift = 1.3f * rashiOffsetX;
        // Same order as numberPoints, so onDraw pairs each rashi label with its house number.
        rashiPoints.add(new ChartPoint(innerLeftX + rashiOffsetX, topBelowY + rashiOffsetY));
        rashiPoints.add(new ChartPoint(innerLeftShiftedX - leftShift, topTextY));
        rashiPoints.add(new ChartPoint(outerLeftX + rashiOffsetX, topBelowY + rashiOffsetY));
        rashiPoints.add(new ChartPoint(outerLeftX + rashiOffsetX, middleY + rashiOffsetY));
        rashiPoints.add(new ChartPoint(outerLeftX + wideShift, bottomTextY));
        rashiPoints.add(new ChartPoint(innerLeftShiftedX - leftShift, bottomBelowY + rashiOffsetY));
        rashiPoints.add(new ChartPoint(innerLeftX + rashiOffsetX, bottomBelowY + rashiOffsetY));
        rashiPoints.add(new ChartPoint(innerRightX + rashiOffsetX, bottomBelowY + rashiOffsetY));
        rashiPoints.add(new ChartPoint(outerRightShiftedX - leftShift, bottomTextY));
        rashiPoints.add(new ChartPoint(innerRightX + rashiOffsetX, middleY + rashiOffsetY));
        rashiPoints.add(new ChartPoint(outerRightShiftedX - leftShift, topBelowY + rashiOffsetY));
        rashiPoints.add(new ChartPoint(innerRightX + wideShift, topTextY));
    }

    @Override
    public final void computeLayout() {
        super.computeLayout();
        quarterX = chartWidth / 3.0f;
        threeQuarterX = chartWidth - (chartWidth / 3.0f);
        quarterY = chartHeight / 3.0f;
        threeQuarterY = chartHeight - (chartHeight / 3.0f);
    }

    @Override
    public final void computeSizes() {
        float size = chartWidth / 32.0f;
        textSize = size;
        markSize = 2.0f * size;
        markGap = (2.0f * size) / 4.0f;
    }

    @Override
    public final void drawCenter() {
        Bitmap swastika = BitmapFactory.decodeResource(context.getResources(), com.torbetra.core.R.mipmap.icon_dorrotec_swastika);
        canvas.drawBitmap(swastika, (chartWidth - swastika.getWidth()) / 2, (chartHeight - swastika.getHeight()) / 2, paint);
    }

    @Override
    public final void drawGrid() {
        Paint paint = new Paint();
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(primaryColor);
        canvas.drawRect(leftX, topY, rightX, bottomY, paint);
        canvas.drawLine(leftX, quarterY, rightX, quarterY, paint);
        canvas.drawLine(leftX, threeQuarterY, rightX, threeQuarterY, paint);
        canvas.drawLine(quarterX, topY, quarterX, bottomY, paint);
        canvas.drawLine(threeQuarterX, topY, threeQuarterX, bottomY, paint);
        // Each diagonal runs from an outer corner to the nearest inner grid corner, splitting that
        // corner cell in two.
        canvas.drawLine(leftX, topY, quarterX, quarterY, paint);
        canvas.drawLine(threeQuarterX, quarterY, rightX, topY, paint);
        canvas.drawLine(leftX, bottomY, quarterX, threeQuarterY, paint);
        canvas.drawLine(rightX, bottomY, threeQuarterX, threeQuarterY, paint);
    }

    @Override
    public final void drawPlanets(int firstRashi) {
        int rashiIndex = firstRashi - 1;
        int size = numberPoints.size();
        for (int house = 1; house <= size; house++) {
            int rashi = (rashiIndex % 12) + 1;
            rashiIndex++;
            ArrayList residents = (ArrayList) rashiResidentMap.get(new Rashi(rashi));
            if (residents != null) {
                int residentCount = residents.size();
                float offsetY = 0.0f;
                int rowCount = 0;
                float offsetX = 0.0f;
                Context context = this.context;
                // Walks residents from last to first; grahas rejected by isGrahaVisible neither
                // move the offsets nor count toward a column.
                for (int index = residentCount; index >= 1; index--) {
                    Graha graha = (Graha) residents.get(index - 1);
                    if (AppUtils.isGrahaVisible(context, graha, residentCount)) {
                        // Each visible graha first moves down one step of 0.4 markSize + markGap,
                        // so even the first sits below the anchor; with markSize 67.5 and markGap
                        // 16.875 the step is 43.875.
                        offsetY = (float) ((0.4d * markSize) + markGap + offsetY);
                        // After every fourth graha, move to the next column of the house
                        if (4 == (rowCount = rowCount + 1)) {
                            // Houses 2, 6, 9 and 11 wrap left, the rest right, by markSize +
                            // markGap (84.375 in the example); houses 3, 6, 8 and 11 restart 1.5
                            // steps down (65.8125), the rest at the anchor line. In house 1 the
                            // fourth graha thus draws at (84.375, 0).
                            if (house == 2) {
                                offsetX -= markSize + markGap;
                                offsetY = 0.0f;
                            } else if (house == 3) {
                                offsetX += markSize + markGap;
                                offsetY = ((0.4f * markSize) + markGap) * 1.5f;
                            } else if (house == 6 || house == 11) {
                                offsetX -= markSize + markGap;
                                offsetY = ((0.4f * markSize) + markGap) * 1.5f;
                            } else if (house == 8) {
                                offsetX += markSize + markGap;
                                offsetY = ((0.4f * markSize) + markGap) * 1.5f;
                            } else if (house == 9) {
                                offsetX -= markSize + markGap;
                                offsetY = 0.0f;
                            } else {
                                offsetX += markSize + markGap;
                                offsetY = 0.0f;
                            }
                            rowCount = 0;
                        }
                        String briefName = Graha.getBriefName(context, graha);
                        int backgroundColor = Graha.getBackgroundColor(context, graha);
                        ChartPoint chartPoint = (ChartPoint) numberPoints.get(house - 1);
                        int textX = chartPoint.posX + ((int) offsetX);
                        int textY = chartPoint.posY + ((int) offsetY);
                        // These four houses also pull the text left by half a markSize, 33.75 in
                        // the example.
                        if (2 == house || 6 == house || 9 == house || 11 == house) {
                            textX = (int) (textX - (markSize / 2.0f));
                        }
                        // The shared paint keeps this colour until onDraw resets it after this
                        // method returns.
                        paint.setColor(backgroundColor);
                        canvas.drawText(briefName, textX, textY, paint);
                        canvas.save();
                    }
                }
            }
        }
    }
}
