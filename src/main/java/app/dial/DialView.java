/*
 * Draws a twelve-house chart on a canvas: a curved outline with two stepped diagonals, then short
 * graha labels placed around twelve house anchors. computeSizes derives markSize, markGap, gridGap
 * and the unit fields from textSize. computePositions combines markSize and markGap with the
 * inherited layout coordinates (centerX, quarterY, rightX and so on) to build rashiPoints and
 * numberPoints. drawGrid paints the background and lines. drawPlanets walks the houses starting
 * from the lagna and reads numberPoints and the unit fields. Sizes must therefore be computed
 * before positions, and positions before planets; otherwise the anchors and offsets come from
 * stale or zero values.
 */
package app.dial;

import app.astro.Graha;
import app.astro.Rashi;
import device.DeviceUtils;
import app.picasso.AppUtils;
import logging.ErrorLogger;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;

public final class DialView extends BaseChartView {

    /**
     * Each unit field is gridGap times the multiplier in its name, and each is read only by
     * drawPlanets as a label offset. Keeping them as fields means the multiplications happen once
     * per computeSizes instead of once per label.
     */
    public float unitTenth;
    public float unitQuarter;
    public float unitHalf;
    public float unitPoint65;
    public float unitThreeQuarter;
    public float unitPoint8;
    public float unitOneAndQuarter;
    public float unitOneAndHalf;
    public float unitOneAndThreeQuarter;
    public float unitTwoAndQuarter;
    public float unitTwoAndThreeQuarter;
    public float unitFiveAndQuarter;

    public DialView(Context context) {
        super(context);
    }

    @Override
    public final void computePositions() {
        // Only the first number anchor uses these locals. With textSize 20 (markSize 40, markGap
        // 10) that anchor is (centerX - 10, centerY - 30).
        float x = centerX - markGap;
        float y = centerY - markSize + markGap;
        // Twelve rashi positions, each passed together with the list it belongs to. The landscape
        // block below picks entries 2, 4, 8 and 10 by position, so reordering these calls changes
        // which points get shifted. Several x values start from an absolute markGap or from rightX
        // rather than leftX, so they hug the view edges, not the chart rectangle.
        ErrorLogger.addPoint(markGap * 2 + (centerX - markSize), quarterY - markSize + markGap, rashiPoints);
        ErrorLogger.addPoint(markGap * 2 + (markSize * 2 + leftX), topY + markSize - markGap * 2, rashiPoints);
        ErrorLogger.addPoint(markGap, quarterY - markGap, rashiPoints);
        ErrorLogger.addPoint(markSize * 2 - markGap, centerY + markGap, rashiPoints);
        ErrorLogger.addPoint(markGap, threeQuarterY - markGap, rashiPoints);
        ErrorLogger.addPoint(markGap * 2 + (markSize * 2 + leftX), bottomY - markGap, rashiPoints);
        ErrorLogger.addPoint(markGap * 2 + (centerX - markSize), bottomY - markSize - markGap, rashiPoints);
        ErrorLogger.addPoint(markGap * 2 + (markSize * 2 + centerX), bottomY - markGap, rashiPoints);
        ErrorLogger.addPoint(rightX - markSize - markGap, threeQuarterY - markGap, rashiPoints);
        ErrorLogger.addPoint(rightX - markSize * 2 - markGap * 2, centerY + markGap, rashiPoints);
        ErrorLogger.addPoint(rightX - markSize - markGap, quarterY - markGap, rashiPoints);
        ErrorLogger.addPoint(markGap * 2 + (markSize * 2 + centerX), topY + markSize - markGap * 2, rashiPoints);
        // Entry k of numberPoints becomes the anchor for house k+1 in drawPlanets, which adds a
        // per-house offset to it. The order of these calls therefore ties each anchor to a house,
        // starting with house 1 just above the centre.
        ErrorLogger.addPoint(x, y, numberPoints);
        ErrorLogger.addPoint(quarterX - markGap, quarterY - markSize + markGap, numberPoints);
        ErrorLogger.addPoint(quarterX - markSize - markGap, quarterY + markGap, numberPoints);
        ErrorLogger.addPoint(centerX - markSize - markGap, centerY + markGap, numberPoints);
        ErrorLogger.addPoint(quarterX - markSize - markGap, threeQuarterY + markGap, numberPoints);
        ErrorLogger.addPoint(quarterX - markGap, threeQuarterY + markSize, numberPoints);
        ErrorLogger.addPoint(centerX - markGap, centerY + markSize, numberPoints);
        ErrorLogger.addPoint(threeQuarterX - markGap, threeQuarterY + markSize, numberPoints);
        ErrorLogger.addPoint(threeQuarterX + markSize - markGap, threeQuarterY + markGap, numberPoints);
        ErrorLogger.addPoint(centerX + markSize, centerY + markGap, numberPoints);
        ErrorLogger.addPoint(threeQuarterX + markSize - markGap, quarterY + markGap, numberPoints);
        // The twelfth anchor is appended with add directly. It keeps the second anchor's y and
        // uses threeQuarterX where the second uses quarterX.
        numberPoints.add(new ChartPoint(threeQuarterX - markGap, quarterY - markSize + markGap));

        // In landscape, shift these rashi points horizontally by the text size.
        int orientation = getResources().getConfiguration().orientation;
        // Entries 2 and 4 start near the left edge (x = markGap) and move right, while entries 8
        // and 10 start at rightX - markSize - markGap and move left, so all four step toward the
        // middle. The sum is truncated to int. For example, posX 10 with textSize 20 becomes 30.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ChartPoint num = rashiPoints.get(2);
            num.posX = (int) (num.posX + textSize);

            num = rashiPoints.get(4);
            num.posX = (int) (num.posX + textSize);

            num = rashiPoints.get(8);
            num.posX = (int) (num.posX - textSize);

            num = rashiPoints.get(10);
            num.posX = (int) (num.posX - textSize);
        }
    }

    @Override
    public final void computeSizes() {
        // Every other size derives from textSize. With textSize 20: markSize 40, markGap 40 / 4 =
        // 10, gridGap 30.
        markSize = textSize * 2;
        markGap = markSize / 4;
        gridGap = textSize * 1.5f;

        // Continuing textSize 20 (gridGap 30): unitTenth 3, unitQuarter 7.5, unitHalf 15,
        // unitPoint65 19.5, unitThreeQuarter 22.5, unitPoint8 24, unitOneAndQuarter 37.5,
        // unitOneAndHalf 45, unitOneAndThreeQuarter 52.5, unitTwoAndQuarter 67.5,
        // unitTwoAndThreeQuarter 82.5, unitFiveAndQuarter 157.5.
        unitTenth = gridGap * 0.1f;
        unitQuarter = gridGap * 0.25f;
        unitHalf = gridGap * 0.5f;
        unitPoint65 = gridGap * 0.65f;
        unitThreeQuarter = gridGap * 0.75f;
        unitPoint8 = gridGap * 0.8f;
        unitOneAndQuarter = gridGap * 1.25f;
        unitOneAndHalf = gridGap * 1.5f;
        unitOneAndThreeQuarter = gridGap * 1.75f;
        unitTwoAndQuarter = gridGap * 2.25f;
        unitTwoAndThreeQuarter = gridGap * 2.75f;
        unitFiveAndQuarter = gridGap * 5.25f;
    }

    @Override
    public final void drawGrid() {
        paint.setAntiAlias(true);
        paint.setColor(primaryColor);
        // Setting the colour here matters because the shared paint is otherwise left at the last
        // graha colour that drawPlanets used. The fill covers the whole chart rectangle, and
        // everything after is drawn on top of it.
        canvas.drawRect(leftX, topY, rightX, bottomY, paint);

        // The outline visits eight anchors clockwise on screen: top-centre, inset top-right,
        // right-centre, inset bottom-right, bottom-centre, inset bottom-left, left-centre, inset
        // top-left, and then back to top-centre. Each leg between neighbouring anchors is two
        // quadTo calls. They meet at a point whose coordinates come from yw.g applied to the two
        // anchors' coordinates.
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Every control point sits dia away from its anchor, so dia sets how far the curves bow.
        // For example, chartWidth 550 gives dia 50.
        float dia = chartWidth / 11.0F;

        // The first control point lies straight below the top-centre anchor, so the curve leaves
        // that anchor heading into the chart. The same pattern repeats at each edge-centre anchor,
        // with its control point offset inward.
        path.moveTo(centerX, topY);
        path.quadTo(centerX, topY + dia, yw.g(insetRightX, centerX, 2.0F, centerX), yw.g(insetTopY, topY, 2.0F, topY));

        // At the inset corners, the control point lies dia outward along one axis (here above the
        // corner). This makes the outline approach each corner from outside before it turns toward
        // the next edge.
        path.quadTo(insetRightX, insetTopY - dia, insetRightX, insetTopY);
        path.quadTo(insetRightX + dia, insetTopY, yw.g(rightX, insetRightX, 2.0F, insetRightX), yw.g(centerY, insetTopY, 2.0F, insetTopY));

        // At right-centre, both the arriving and the leaving curves use the same control point,
        // rightX - dia. The outline therefore touches the edge and turns back symmetrically.
        path.quadTo(rightX - dia, centerY, rightX, centerY);
        path.quadTo(rightX - dia, centerY, yw.g(insetRightX, rightX, 2.0F, rightX), yw.g(insetBottomY, centerY, 2.0F, centerY));

        path.quadTo(insetRightX + dia, insetBottomY, insetRightX, insetBottomY);
        path.quadTo(insetRightX, insetBottomY + dia, yw.g(insetRightX, centerX, 2.0F, centerX), yw.g(bottomY, insetBottomY, 2.0F, insetBottomY));

        path.quadTo(centerX, bottomY - dia, centerX, bottomY);
        path.quadTo(centerX, bottomY - dia, yw.g(centerX, insetLeftX, 2.0F, insetLeftX), yw.g(bottomY, insetBottomY, 2.0F, insetBottomY));

        path.quadTo(insetLeftX, insetBottomY + dia, insetLeftX, insetBottomY);
        path.quadTo(insetLeftX - dia, insetBottomY, yw.g(insetLeftX, leftX, 2.0F, leftX), yw.g(insetBottomY, centerY, 2.0F, centerY));

        path.quadTo(leftX + dia, centerY, leftX, centerY);
        path.quadTo(leftX + dia, centerY, yw.g(insetLeftX, leftX, 2.0F, leftX), yw.g(centerY, insetTopY, 2.0F, insetTopY));

        path.quadTo(insetLeftX - dia, insetTopY, insetLeftX, insetTopY);
        path.quadTo(insetLeftX, insetTopY - dia, yw.g(centerX, insetLeftX, 2.0F, insetLeftX), yw.g(insetTopY, topY, 2.0F, topY));

        // The last curve ends exactly at the starting anchor, so close() adds no visible segment.
        // It only marks the contour as closed, which joins the first and last strokes.
        path.quadTo(centerX, dia + topY, centerX, topY);
        path.close();

        // A separate Paint carries the stroke style, so the outline does not change the shared
        // paint that the background fill and the labels rely on.
        Paint tp = new Paint();
        // The same pixel width is reused for the outline and every divider line below.
        float width = DeviceUtils.dpToPx(context, 1);

        tp.setStrokeWidth(width);
        tp.setColor(primaryColor);
        tp.setStyle(Paint.Style.STROKE);
        tp.setStrokeJoin(Paint.Join.ROUND);
        tp.setStrokeCap(Paint.Cap.ROUND);
        tp.setDither(true);
        canvas.drawPath(path, tp);

        // The dividers use a second fresh paint with default style, coloured like the outline. The
        // four dots drawn at the end use the same paint.
        tp = new Paint();
        // Both values are whole pixels. For example, textSize 21.5 gives sizeX 21 and, by integer
        // division, offsetX 10.
        int sizeX = (int) textSize;
        int offsetX = sizeX / 2;
        tp.setColor(primaryColor);
        tp.setStrokeWidth(width);
        // Two stepped diagonals cross the chart. The first runs from the top-left corner to
        // (centerX - sizeX, centerY - sizeX), drops to the centre row, crosses it to centerX +
        // sizeX, drops again, then heads to the bottom-right corner. The second goes from the
        // bottom-left to the top-right, stepping through the centre column the opposite way.
        canvas.drawLine(leftX, topY, centerX - sizeX, centerY - sizeX, tp);

        tp.setStrokeWidth(width);
        canvas.drawLine(centerX - sizeX, centerY - sizeX, centerX - sizeX, centerY, tp);
        canvas.drawLine(centerX - sizeX, centerY, centerX + sizeX, centerY, tp);
        canvas.drawLine(centerX + sizeX, centerY, centerX + sizeX, centerY + sizeX, tp);

        tp.setStrokeWidth(width);
        canvas.drawLine(centerX + sizeX, centerY + sizeX, rightX, bottomY, tp);

        // The second diagonal's steps run along y = centerY + sizeX, then up the vertical x =
        // centerX, then along y = centerY - sizeX. Together with the first diagonal's steps, this
        // boxes in the centre square.
        canvas.drawLine(leftX, bottomY, centerX - sizeX, centerY + sizeX, tp);

        tp.setStrokeWidth(width);
        canvas.drawLine(centerX - sizeX, centerY + sizeX, centerX, centerY + sizeX, tp);
        canvas.drawLine(centerX, centerY + sizeX, centerX, centerY - sizeX, tp);
        canvas.drawLine(centerX, centerY - sizeX, centerX + sizeX, centerY - sizeX, tp);

        tp.setStrokeWidth(width);
        // The second diagonal ends at the top-right corner, mirroring the first diagonal's start
        // at the top-left.
        canvas.drawLine(centerX + sizeX, centerY - sizeX, rightX, topY, tp);

        // Four dots of radius 2 pixels sit at the corners of a square of half side offsetX around
        // the centre, inside the stepped crossing. The radius is in raw pixels, not scaled with
        // width or textSize.
        canvas.drawCircle(centerX - offsetX, centerY - offsetX, 2, tp);
        canvas.drawCircle(centerX + offsetX, centerY - offsetX, 2, tp);
        canvas.drawCircle(centerX - offsetX, centerY + offsetX, 2, tp);
        canvas.drawCircle(centerX + offsetX, centerY + offsetX, 2, tp);
    }

    /**
     * Labels every visible graha in each house. A house's rashi is counted forward from the lagna.
     * Each graha is given a slot number, and a per-house table turns that slot into an offset from
     * the house's number anchor.
     */
    @Override
    public final void drawPlanets(int lagna) {
        // House i shows rashi ((lagna - 1 + i - 1) % 12) + 1. For example, lagna 11 gives house 1
        // rashi 11, house 2 rashi 12, house 3 rashi 1, and so on up to house 12 rashi 10. The wrap
        // relies on lagna being at least 1: Java's % keeps the sign, so lagna 0 would give house 1
        // rashi 0.
        int rashiIndex = lagna - 1;
        // The number of houses walked equals the number of anchors. If computePositions has not
        // filled numberPoints, nothing is drawn.
        int numLines = numberPoints.size();
        for (int i = 1; i <= numLines; i++) {
            int rashiNumber = rashiIndex % 12 + 1;
            rashiIndex++;

            Rashi rashi = new Rashi(rashiNumber);
            // The lookup key is a freshly built Rashi, so a hit depends on Rashi equality
            // comparing the number. A missing entry means that rashi holds no grahas, and the
            // house draws nothing.
            ArrayList<Graha> grahas = rashiResidentMap.get(rashi);
            if (grahas == null) continue;

            // The total count, hidden grahas included, is what the visibility check receives for
            // every graha in the house.
            int gosynCount = grahas.size();
            ChartPoint offset = null;
            int gosynSkipCount = 0;
            // Grahas are walked from last to first, and each hidden one raises gosynSkipCount. A
            // visible graha's slot is therefore its position plus the number of hidden grahas
            // after it. Example: with three grahas and the third hidden, the second takes slot 3,
            // the first takes slot 2, and slot 1 stays empty.
            for (int j = gosynCount; j > 0; j--) {
                Graha grahaCode = grahas.get(j - 1);
                boolean isVisible = AppUtils.isGrahaVisible(context, grahaCode, gosynCount);
                if (!isVisible) {
                    gosynSkipCount++;
                    continue;
                }
                float x = 0, y = 0;
                // Houses that share a case share the same slot table. Any slot past a table's last
                // case leaves x and y at 0, so that label is drawn on the anchor itself. Houses 1,
                // 2 and 12 have twelve slots; houses 3, 4, 5, 6 and 8 have ten; houses 7, 9, 10
                // and 11 have eight.
                switch (i) {
                    // House 1 labels sit at or above the anchor (every y is zero or negative) and
                    // spread to both sides. With textSize 20, slot 2 is x = 30 and y = -30 - 20 =
                    // -50.
                    case 1:
                        switch (j + gosynSkipCount) {
                            case 1:
                                y = -gridGap;
                                break;
                            case 2:
                                x = gridGap;
                                y = -gridGap - (2 * markGap);
                                break;
                            case 3:
                                x = -gridGap;
                                y = -gridGap - (2 * markGap);
                                break;
                            case 4:
                                y = -unitOneAndThreeQuarter - (2 * markGap);
                                break;
                            case 5:
                                x = gridGap + (2 * markGap);
                                y = -unitOneAndThreeQuarter - (2 * markGap);
                                break;
                            case 6:
                                x = -gridGap - (2 * markGap);
                                y = -unitOneAndThreeQuarter - (2 * markGap);
                                break;
                            case 7:
                                x = -unitOneAndHalf;
                                y = -unitHalf;
                                break;
                            case 8:
                                x = gridGap;
                                y = -unitHalf;
                                break;
                            case 9:
                                x = unitTwoAndQuarter;
                                y = -unitOneAndHalf;
                                break;
                            case 10:
                                x = -unitQuarter;
                                y = -unitTwoAndThreeQuarter;
                                break;
                            case 11:
                                x = unitTwoAndQuarter;
                                y = -unitTwoAndThreeQuarter;
                                break;
                            case 12:
                                x = -unitQuarter;
                                y = -unitOneAndHalf;
                                break;
                        }
                        offset = new ChartPoint(x, y);
                        break;

                    // Houses 2 and 12 use identical offsets. Their anchors differ only in x
                    // (quarterX versus threeQuarterX), so both houses get the same layout.
                    case 2:
                    case 12:
                        switch (j + gosynSkipCount) {
                            case 1:
                                y = -gridGap;
                                break;
                            case 2:
                                x = -gridGap;
                                y = -unitHalf;
                                break;
                            case 3:
                                x = gridGap;
                                y = -unitHalf;
                                break;
                            case 4:
                                x = gridGap;
                                y = -unitOneAndHalf;
                                break;
                            case 5:
                                x = unitTwoAndQuarter;
                                y = -unitOneAndQuarter;
                                break;
                            case 6:
                                x = -unitTwoAndQuarter;
                                y = -unitPoint8;
                                break;
                            case 7:
                                x = -gridGap * 3;
                                y = -unitOneAndHalf;
                                break;
                            case 8:
                                x = unitHalf;
                                y = -unitTenth;
                                break;
                            case 9:
                                x = unitOneAndQuarter;
                                y = -unitPoint8;
                                break;
                            case 10:
                                x = -unitHalf;
                                y = -unitPoint8;
                                break;
                            case 11:
                                x = unitTwoAndQuarter;
                                y = -unitOneAndHalf;
                                break;
                            case 12:
                                x = -unitHalf;
                                y = -unitOneAndHalf;
                                break;
                        }
                        offset = new ChartPoint(x, y);
                        break;

                    // Houses 3 and 5 use the same offsets, placing labels mostly to the left of
                    // the anchor. Slots 1 to 8 have negative x; slots 9 and 10 match the last two
                    // slots of houses 4, 6 and 8.
                    case 3:
                    case 5:
                        switch (j + gosynSkipCount) {
                            case 1:
                                x = -unitOneAndQuarter;
                                y = -unitHalf;
                                break;
                            case 2:
                                x = -unitTwoAndThreeQuarter;
                                y = unitQuarter;
                                break;
                            case 3:
                                x = -unitTwoAndQuarter;
                                y = -unitOneAndQuarter;
                                break;
                            case 4:
                                x = -unitOneAndQuarter;
                                y = unitQuarter;
                                break;
                            case 5:
                                x = -unitTwoAndThreeQuarter;
                                y = gridGap;
                                break;
                            case 6:
                                x = -unitTwoAndThreeQuarter;
                                y = -gridGap - gridGap;
                                break;
                            case 7:
                                x = -unitTwoAndThreeQuarter;
                                y = unitOneAndThreeQuarter;
                                break;
                            case 8:
                                x = -unitOneAndQuarter;
                                y = gridGap;
                                break;
                            case 9:
                                x = unitTwoAndQuarter;
                                y = -unitOneAndHalf;
                                break;
                            case 10:
                                x = -unitHalf;
                                y = -unitOneAndHalf;
                                break;
                        }
                        offset = new ChartPoint(x, y);
                        break;

                    // House 4 stacks labels leftward in three rows (y = 0 and ± unitThreeQuarter
                    // or ± unitOneAndHalf) at x offsets from -unitOneAndHalf out to
                    // -unitFiveAndQuarter.
                    case 4:
                        switch (j + gosynSkipCount) {
                            case 1:
                                x = -unitOneAndHalf;
                                break;
                            case 2:
                                x = -unitTwoAndThreeQuarter;
                                y = -unitThreeQuarter;
                                break;
                            case 3:
                                x = -unitTwoAndThreeQuarter;
                                y = unitThreeQuarter;
                                break;
                            case 4:
                                x = -gridGap * 4;
                                break;
                            case 5:
                                x = -gridGap * 4;
                                y = -unitOneAndHalf;
                                break;
                            case 6:
                                x = -gridGap * 4;
                                y = unitOneAndHalf;
                                break;
                            case 7:
                                x = -unitFiveAndQuarter;
                                y = -unitThreeQuarter;
                                break;
                            case 8:
                                x = -unitFiveAndQuarter;
                                y = unitThreeQuarter;
                                break;
                            case 9:
                                x = unitTwoAndQuarter;
                                y = -unitOneAndHalf;
                                break;
                            case 10:
                                x = -unitHalf;
                                y = -unitOneAndHalf;
                                break;
                        }
                        offset = new ChartPoint(x, y);
                        break;

                    // Slots 1 to 7 here are the house 2/12 offsets with y negated, so labels go
                    // below the anchor instead of above. Slots 8 to 10 have their own values.
                    case 6:
                    case 8:
                        switch (j + gosynSkipCount) {
                            case 1:
                                y = gridGap;
                                break;
                            case 2:
                                x = -gridGap;
                                y = unitHalf;
                                break;
                            case 3:
                                x = gridGap;
                                y = unitHalf;
                                break;
                            case 4:
                                x = gridGap;
                                y = unitOneAndHalf;
                                break;
                            case 5:
                                x = unitTwoAndQuarter;
                                y = unitOneAndQuarter;
                                break;
                            case 6:
                                x = -unitTwoAndQuarter;
                                y = unitPoint8;
                                break;
                            case 7:
                                x = -gridGap * 3;
                                y = unitOneAndHalf;
                                break;
                            case 8:
                                y = -unitPoint65;
                                break;
                            case 9:
                                x = unitTwoAndQuarter;
                                y = -unitOneAndHalf;
                                break;
                            case 10:
                                x = -unitHalf;
                                y = -unitOneAndHalf;
                                break;
                        }
                        offset = new ChartPoint(x, y);
                        break;

                    // Slots 1 to 6 are house 1's offsets with y negated, so labels fall below the
                    // anchor. Slots 7 and 8 have their own values.
                    case 7:
                        switch (j + gosynSkipCount) {
                            case 1:
                                y = gridGap;
                                break;
                            case 2:
                                x = gridGap;
                                y = gridGap + (2 * markGap);
                                break;
                            case 3:
                                x = -gridGap;
                                y = gridGap + (2 * markGap);
                                break;
                            case 4:
                                y = unitOneAndThreeQuarter + (2 * markGap);
                                break;
                            case 5:
                                x = gridGap + (2 * markGap);
                                y = unitOneAndThreeQuarter + (2 * markGap);
                                break;
                            case 6:
                                x = -gridGap - (2 * markGap);
                                y = unitOneAndThreeQuarter + (2 * markGap);
                                break;
                            case 7:
                                x = -gridGap;
                                y = unitQuarter;
                                break;
                            case 8:
                                x = gridGap;
                                y = unitQuarter;
                                break;
                        }
                        offset = new ChartPoint(x, y);
                        break;

                    // Slots 1 to 8 are the house 3/5 offsets with x negated and then moved left by
                    // 1.5 markGap. With textSize 20 (markGap 10), slot 1 is x = 37.5 - 15 = 22.5,
                    // y = -15.
                    case 9:
                    case 11:
                        switch (j + gosynSkipCount) {
                            case 1:
                                x = unitOneAndQuarter - (markGap * 1.5f);
                                y = -unitHalf;
                                break;
                            case 2:
                                x = unitTwoAndThreeQuarter - (markGap * 1.5f);
                                y = unitQuarter;
                                break;
                            case 3:
                                x = unitTwoAndQuarter - (markGap * 1.5f);
                                y = -unitOneAndQuarter;
                                break;
                            case 4:
                                x = unitOneAndQuarter - (markGap * 1.5f);
                                y = unitQuarter;
                                break;
                            case 5:
                                x = unitTwoAndThreeQuarter - (markGap * 1.5f);
                                y = gridGap;
                                break;
                            case 6:
                                x = unitTwoAndThreeQuarter - (markGap * 1.5f);
                                y = -gridGap - gridGap;
                                break;
                            case 7:
                                x = unitTwoAndThreeQuarter - (markGap * 1.5f);
                                y = unitOneAndThreeQuarter;
                                break;
                            case 8:
                                x = unitOneAndQuarter - (markGap * 1.5f);
                                y = gridGap;
                                break;
                        }
                        offset = new ChartPoint(x, y);
                        break;

                    // Slots 1 to 8 are house 4's offsets with x negated and then moved left by 2
                    // markGap. With textSize 20, slot 1 is x = 45 - 20 = 25, y = 0.
                    case 10:
                        switch (j + gosynSkipCount) {
                            case 1:
                                x = unitOneAndHalf - (markGap * 2);
                                break;
                            case 2:
                                x = unitTwoAndThreeQuarter - (markGap * 2);
                                y = -unitThreeQuarter;
                                break;
                            case 3:
                                x = unitTwoAndThreeQuarter - (markGap * 2);
                                y = unitThreeQuarter;
                                break;
                            case 4:
                                x = gridGap * 4 - (markGap * 2);
                                break;
                            case 5:
                                x = gridGap * 4 - (markGap * 2);
                                y = -unitOneAndHalf;
                                break;
                            case 6:
                                x = gridGap * 4 - (markGap * 2);
                                y = unitOneAndHalf;
                                break;
                            case 7:
                                x = unitFiveAndQuarter - (markGap * 2);
                                y = -unitThreeQuarter;
                                break;
                            case 8:
                                x = unitFiveAndQuarter - (markGap * 2);
                                y = unitThreeQuarter;
                                break;
                        }
                        offset = new ChartPoint(x, y);
                        break;
                }

                // Each label is the graha's short name, drawn in the colour
                // Graha.getBackgroundColor returns for it.
                String code = Graha.getBriefName(context, grahaCode);
                int color = Graha.getBackgroundColor(context, grahaCode);
                // House i's anchor is numberPoints entry i - 1. The label's position is the anchor
                // plus the slot offset, added as whole numbers.
                ChartPoint num = numberPoints.get(i - 1);
                int xTop = num.posX + offset.posX;
                int yTop = num.posY + offset.posY;

                // The shared paint keeps this colour after the loop ends. drawGrid resets it to
                // primaryColor before its next fill.
                paint.setColor(color);
                canvas.drawText(code, xTop, yTop, paint);
            }
        }
    }
}
