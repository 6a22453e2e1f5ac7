package app.dial;

import app.astro.Graha;
import app.astro.Rashi;
import app.picasso.AppUtils;

import android.content.Context;
import android.graphics.Paint;

import java.util.ArrayList;

import logging.ErrorLogger;

/**
 * The south style chart: a grid of fourths whose twelve outer cells each hold one rashi in a fixed
 * place, Meena in the top left corner and then clockwise from Mesha. Point k of numberPoints and
 * rashiPoints belongs to the cell of rashi k + 1.
 */
public final class FixedRashiChartView extends BaseChartView {
    /** Row and column of the cell of rashi 1 to 12. */
    private static final int[][] kCells = {
            {0, 1}, {0, 2}, {0, 3}, {1, 3}, {2, 3}, {3, 3},
            {3, 2}, {3, 1}, {3, 0}, {2, 0}, {1, 0}, {0, 0}};

    public FixedRashiChartView(Context context) {
        super(context);
    }

    @Override
    public final void computeLayout() {
        super.computeLayout();
        // The quarter fields hold the first and third grid lines.
        quarterX = leftX + (rightX - leftX) / 4.0f;
        threeQuarterX = rightX - (rightX - leftX) / 4.0f;
        quarterY = topY + (bottomY - topY) / 4.0f;
        threeQuarterY = bottomY - (bottomY - topY) / 4.0f;
    }

    @Override
    public final void computeSizes() {
        float size = chartWidth / 32.0f;
        textSize = size;
        markSize = 2.0f * size;
        markGap = size / 2.0f;
    }

    @Override
    public final void computePositions() {
        float cellWidth = (rightX - leftX) / 4.0f;
        float cellHeight = (bottomY - topY) / 4.0f;
        for (int[] cell : kCells) {
            float cellLeft = leftX + cell[1] * cellWidth;
            float cellTop = topY + cell[0] * cellHeight;
            ErrorLogger.addPoint(cellLeft + markGap, cellTop + markGap + textSize, numberPoints);
            rashiPoints.add(new ChartPoint(cellLeft + cellWidth - markSize, cellTop + cellHeight - markGap));
        }
    }

    @Override
    public final void drawGrid() {
        Paint paint = new Paint();
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(primaryColor);
        float middleX = (leftX + rightX) / 2.0f;
        float middleY = (topY + bottomY) / 2.0f;
        canvas.drawRect(leftX, topY, rightX, bottomY, paint);
        canvas.drawRect(quarterX, quarterY, threeQuarterX, threeQuarterY, paint);
        canvas.drawLine(leftX, quarterY, quarterX, quarterY, paint);
        canvas.drawLine(threeQuarterX, quarterY, rightX, quarterY, paint);
        canvas.drawLine(leftX, middleY, quarterX, middleY, paint);
        canvas.drawLine(threeQuarterX, middleY, rightX, middleY, paint);
        canvas.drawLine(leftX, threeQuarterY, quarterX, threeQuarterY, paint);
        canvas.drawLine(threeQuarterX, threeQuarterY, rightX, threeQuarterY, paint);
        canvas.drawLine(quarterX, topY, quarterX, quarterY, paint);
        canvas.drawLine(quarterX, threeQuarterY, quarterX, bottomY, paint);
        canvas.drawLine(middleX, topY, middleX, quarterY, paint);
        canvas.drawLine(middleX, threeQuarterY, middleX, bottomY, paint);
        canvas.drawLine(threeQuarterX, topY, threeQuarterX, quarterY, paint);
        canvas.drawLine(threeQuarterX, threeQuarterY, threeQuarterX, bottomY, paint);
    }

    @Override
    public final void drawPlanets(int firstRashi) {
        // Cell k shows rashi (firstRashi - 1 + k) % 12 + 1; with firstRashi 1 each rashi sits in its
        // own cell. Residents run three to a line below the house number.
        int size = numberPoints.size();
        float cellWidth = (rightX - leftX) / 4.0f;
        for (int house = 0; house < size; house++) {
            int rashi = (firstRashi - 1 + house) % 12 + 1;
            ArrayList<Graha> residents = rashiResidentMap.get(new Rashi(rashi));
            if (residents == null) continue;
            ChartPoint anchor = numberPoints.get(house);
            int slot = 0;
            for (Graha graha : residents) {
                if (!AppUtils.isGrahaVisible(context, graha, residents.size())) continue;
                float x = anchor.posX + (slot % 3) * (cellWidth / 3.2f);
                float y = anchor.posY + (slot / 3 + 1) * (textSize + markGap);
                paint.setColor(Graha.getBackgroundColor(context, graha));
                canvas.drawText(Graha.getBriefName(context, graha), x, y, paint);
                slot++;
            }
        }
    }
}
