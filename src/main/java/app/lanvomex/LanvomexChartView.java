/*
 * Renders one day's chart as a custom Android View. setChartVariables copies minute positions,
 * HH:MM strings and names out of a map into public fields. onDraw then draws, in order: the two
 * sky bands and the sun symbols, a time axis chosen by the user's clock-type setting, five rows of
 * arrows and labels, the row titles, a random scribble and a branch. The drawing helpers do not
 * take a canvas or paint as arguments. They draw into the shared `canvas`, `paint`, `rowY` and
 * `textColorRes` fields, so onDraw must set `rowY` before calling them for each row.
 */
package app.lanvomex;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import app.date.CalendarState;
import app.notes.footer.FooterNotes;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;

/**
 * Draws one day as a chart: sunrise at leftX, sunset at midX and the next sunrise at rightX, with
 * a time axis at baseY and one row each for Lorsanix, Nakshatra, Yoga, Karana and weekday. Minute
 * values map to x as leftX + minutes * pixelsPerMinute. context, settings, appContext and the
 * layout fields must be set before the first draw, since onDraw dereferences them.
 */
public final class LanvomexChartView extends View {
        /**
         * Passed to ContextCompat.getColor by every drawing helper and to FooterNotes.getInstance.
         * The constructor does not assign it, so a caller must set it before the first draw.
         */
        public Context context;
        public DpSettings settings;
        public CalendarState appContext;
        /**
         * Reassigned at the start of every onDraw pass. Every helper draws into this field, so
         * calling a helper outside onDraw uses the previous pass's canvas, or null before the
         * first pass.
         */
        public Canvas canvas;
        /**
         * Shared, mutable paint that several helpers restyle and recolor. Each helper therefore
         * sets the stroke, style and color it needs before drawing, and later code must not rely
         * on what the previous helper left behind.
         */
        public Paint paint;
        public Typeface typeface;
        public float textSize;
        public float leftX;
        public float midX;
        public float rightX;
        public int chartHeight;
        public float baseY;
        /**
         * Vertical offset in pixels of the current row below baseY. onDraw sets it to 90 and adds
         * 90 for each later row, giving 90, 180, 270, 360 and 450. All bar, arrow, dashed-line and
         * label helpers read it.
         */
        public int rowY;
        /**
         * Color resource id used by the left, mid and right label helpers. onDraw switches it to
         * red only while drawing the weekday label, then sets it back.
         */
        public int textColorRes;

        public int labelHeight;
        public int labelOffset;
        public int labelSpacing;
        public float originX;  // Starting point of the horizontal numerals.
        public int edgeMargin;  // Minimum white space at the edge of a label.
        public int minLabelGap;  /* Min time gap in minutes before the next sunrise, below which
                                    the right label is not drawn.*/
        // Sunrise and Sunset - Horizontal Numerals (Time).
        public int sunriseHour;
        /**
         * Minute position of sunrise on the scale. onDraw uses it only as the start of the weekday
         * label span.
         */
        public int sunriseMins;
        public int sunsetMins;
        /**
         * Right end of the minute scale. Row ends at or beyond this value are clamped to it, and
         * the end arrows and right labels measure their room against it.
         */
        public int nextSunriseMins;
        public float segmentWidth;  // Each time slot of the horizontal legend.
        /**
         * Scale for every minute-to-x conversion. For example, with leftX 100 and pixelsPerMinute
         * 0.5, minute 600 lands at x = 100 + 300 = 400.
         */
        public float pixelsPerMinute;

        /**
         * Texts drawn by onDraw: sunriseHHMM above the sun at leftX, nextSunriseHHMM above the sun
         * at rightX, and sunsetHHMM below the half sun at midX.
         */
        public String sunriseHHMM;
        public String sunsetHHMM;
        public String nextSunriseHHMM;

        // Lorsanix.
        public int lorsanixMins;
        /**
         * With lorsanixMins, these fields describe one row as drawSegment reads it. lorsanixName
         * labels the span from leftX to lorsanixMins, and lorsanixHHMM marks that boundary.
         * skippedLorsanixName labels the span up to skippedLorsanixMins, with 0 meaning that span
         * is absent. tailedLorsanixName labels the rest of the row up to the next sunrise.
         */
        public String lorsanixTitle;
        public String lorsanixHHMM;
        public String lorsanixName;
        public int skippedLorsanixMins;
        public String skippedLorsanixHHMM;
        public String skippedLorsanixName;
        public String tailedLorsanixName;

        // Nakshatra.
        public int nakshatraMins;
        /**
         * Same row layout as the Lorsanix fields, passed through drawSegment: the name up to
         * nakshatraMins, the skipped name up to skippedNakshatraMins (0 meaning absent), and the
         * tailed name for the remainder.
         */
        public String nakshatraTitle;
        public String nakshatraHHMM;
        public String nakshatraName;
        public int skippedNakshatraMins;
        public String skippedNakshatraHHMM;
        public String skippedNakshatraName;
        public String tailedNakshatraName;

        // Yoga.
        public int yogaMins;
        /**
         * Same row layout as the Lorsanix fields for the Yoga row, drawn by drawSegment. A zero
         * skippedYogaMins drops the middle span.
         */
        public String yogaTitle;
        public String yogaHHMM;
        public String yogaName;
        public int skippedYogaMins;
        public String skippedYogaHHMM;
        public String skippedYogaName;
        public String tailedYogaName;

        // Karana.
        public int karanaMins;
        /**
         * Unlike the other rows, the Karana row is drawn inline in onDraw because it can have
         * three boundaries: karanaMins, extraKaranaMins and skippedKaranaMins.
         */
        public String karanaTitle;
        public String karanaHHMM;
        public String karanaName;
        public int skippedKaranaMins;
        public String skippedKaranaHHMM;
        public String skippedKaranaName;
        public String tailedKaranaName;
        /**
         * If extraKaranaMins is at or past nextSunriseMins, onDraw treats the second span as
         * running to the next sunrise and draws no tail.
         */
        public int extraKaranaMins;
        public String extraKaranaHHMM;
        public String extraKaranaName;

        // Weekday
        public String weekdayTitle;
        public String weekdayName;

        /**
         * Only forwards the context to View. The public `context` field stays null until a caller
         * sets it.
         */
        public LanvomexChartView(Context context) {
            super(context);
        }

        /**
         * appContext is read in onDraw to find the selected date's weekday, so it must be set
         * before the first draw.
         */
        public void setAppContext(CalendarState x) {
            appContext = x;
        }

        /**
         * Returns the externally assigned height. Nothing in this class computes chartHeight;
         * onDraw only uses it as the height of the sky bands.
         */
        public int getChartHeight() {
            return chartHeight;
        }

        /**
         * Only stores values and requests no redraw. Each Integer key is unboxed, so a missing key
         * throws NullPointerException and a value of the wrong type throws ClassCastException. A
         * missing String key leaves its field null, which later makes measureText throw for that
         * text.
         */
        public void setChartVariables(Map<String, Object> variables) {
            // Store the values we received.
            // Sunrise and Sunset.
            sunriseHour = (Integer) variables.get("kSunriseHour");
            // The keys must match the names the map's producer used exactly; a misspelt key reads
            // as null.
            sunriseMins = (Integer) variables.get("kSunriseMins");
            sunsetMins = (Integer) variables.get("kSunsetMins");
            nextSunriseMins = (Integer) variables.get("kNextSunriseMins");
            sunriseHHMM = (String) variables.get("kSunriseHHMM");
            sunsetHHMM = (String) variables.get("kSunsetHHMM");
            nextSunriseHHMM = (String) variables.get("kNextSunriseHHMM");  // The next sunrise.
        
            // Lorsanix.
            lorsanixMins = (Integer) variables.get("kLorsanixMins");
            lorsanixTitle = (String) variables.get("kLorsanixTitle");
            lorsanixHHMM = (String) variables.get("kLorsanixHHMM");
            lorsanixName = (String) variables.get("kLorsanixName");
            skippedLorsanixMins = (Integer) variables.get("kSkippedLorsanixMins");
            skippedLorsanixHHMM = (String) variables.get("kSkippedLorsanixHHMM");
            skippedLorsanixName = (String) variables.get("kSkippedLorsanixName");
            tailedLorsanixName = (String) variables.get("kTailedLorsanixName");
            
            // Nakshatra.
            nakshatraMins = (Integer) variables.get("kNakshatraMins");
            nakshatraTitle = (String) variables.get("kNakshatraTitle");
            nakshatraHHMM = (String) variables.get("kNakshatraHHMM");
            nakshatraName = (String) variables.get("kNakshatraName");
            skippedNakshatraMins = (Integer) variables.get("kSkippedNakshatraMins");
            skippedNakshatraHHMM = (String) variables.get("kSkippedNakshatraHHMM");
            skippedNakshatraName = (String) variables.get("kSkippedNakshatraName");
            tailedNakshatraName = (String) variables.get("kTailedNakshatraName");

            // Yoga.
            yogaMins = (Integer) variables.get("kYogaMins");
            yogaTitle = (String) variables.get("kYogaTitle");
            yogaHHMM = (String) variables.get("kYogaHHMM");
            yogaName = (String) variables.get("kYogaName");
            skippedYogaMins = (Integer) variables.get("kSkippedYogaMins");
            skippedYogaHHMM = (String) variables.get("kSkippedYogaHHMM");
            skippedYogaName = (String) variables.get("kSkippedYogaName");
            tailedYogaName = (String) variables.get("kTailedYogaName");

            // Karana.
            karanaMins = (Integer) variables.get("kKaranaMins");
            karanaTitle = (String) variables.get("kKaranaTitle");
            karanaHHMM = (String) variables.get("kKaranaHHMM");
            karanaName = (String) variables.get("kKaranaName");
            skippedKaranaMins = (Integer) variables.get("kSkippedKaranaMins");
            skippedKaranaHHMM = (String) variables.get("kSkippedKaranaHHMM");
            skippedKaranaName = (String) variables.get("kSkippedKaranaName");
            tailedKaranaName = (String) variables.get("kTailedKaranaName");
            extraKaranaMins = (Integer) variables.get("kExtraKaranaMins");
            extraKaranaHHMM = (String) variables.get("kExtraKaranaHHMM");
            extraKaranaName = (String) variables.get("kExtraKaranaName");
    
            // Weekday.
            weekdayTitle = (String) variables.get("kWeekdayTitle");
            weekdayName = (String) variables.get("kWeekdayName");
            
            // Dosha.
            JSONArray jsonDoshaIntervals = (JSONArray)variables.get("kDoshaIntervals");
        
            boolean avoidLanvomexShuddhi = (Boolean)
                variables.get("kAvoidLanvomexShuddhi");
        }

        /**
         * Draw the clock chart.
         */
        @Override
        public final void onDraw(Canvas canvas) {
            // Drawing order matters because later strokes cover earlier ones. The backgrounds come
            // first, then the axis, rows, titles and decorations.
            super.onDraw(canvas);
            // Stores the canvas so the helper methods, which take no canvas argument, draw into
            // this pass's canvas.
            this.canvas = canvas;

            // Draw solar arcs.
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            // Bright dawn sky.
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_background_light_gray));  // Bright Sky
            // The day band runs from sunrise (leftX) to sunset (midX). The next rectangle fills
            // the night band from midX to the next sunrise (rightX).
            this.canvas.drawRect(leftX, 0, midX, chartHeight, paint);
            // Dark dusk sky.
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_background_medium_light_gray));
            this.canvas.drawRect(midX, 0, rightX, chartHeight, paint);
            // Write the day's sunrise.
            drawSunSymbol(leftX, sunriseHHMM);
            // Write tomorrow's sunrise.
            drawSunSymbol(rightX, nextSunriseHHMM);
            // Write the sunset.
            float lineY = baseY;
            // A fresh Paint keeps the stroke settings that drawSunSymbol left in the shared paint
            // out of this fill.
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_yellow)); // Sun
            // A 54 px square centred on (midX, baseY). A sweep from 0 to 180 degrees runs
            // clockwise in Android's y-down coordinates, so only the lower half-disc below the
            // axis is filled. drawSunSymbol instead sweeps -180 to draw the upper half.
            RectF rect = new RectF(midX - 27, lineY - 27, midX + 27, lineY + 27);
            this.canvas.drawArc(rect, 0, 180, false, paint);
            paint = new Paint();
            paint.setStrokeWidth (2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon_alpha));  // Vertical line
            // The vertical marker spans 40 px above and 40 px below the axis.
            int midX_int = (int) midX;
            int y1 = (int) (baseY + 40);
            int y2 = (int) (baseY - 40);
            this.canvas.drawLine (midX_int, y1, midX_int, y2, paint);
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            // drawArrow puts the tip 9 px past its end point, so this arrow points down with its
            // tip at baseY + 49.
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_arrow_brown_light));  // Arrow
            // The sunset arrow points downwards.
            drawArrow(midX_int, y2, midX_int, y1, 9);
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon));  // Text
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
            paint.setTextSize(textSize);
            // Centres the sunset text on midX, with the baseline 32 px below the marker's lower
            // end (baseY + 72).
            Rect bounds = measureText(sunsetHHMM);
            this.canvas.drawText(sunsetHHMM, midX_int - bounds.width()/2,
                y1 + 32, paint);
    
            // Draw the horizontal legend, based upon the user's time format preference.
            String clockType = settings.getLanvomexClockType();

            // In this mode the day half and the night half are each cut into 30 equal units.
            // Minute values 0–30 fall in the day half and 31–60 in the night half, so each half
            // keeps its own unit width.
            if (clockType.equalsIgnoreCase("vedic")) {
                // Sunrise to sunset and sunset to the next sunrise are divided into 30 parts each.
                FooterNotes footerNotes = FooterNotes.getInstance(context);
                paint.setStrokeWidth (4);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ContextCompat.getColor(context, R.color.theme_universal_black));
                Paint textPaint = new Paint();
                textPaint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
                textPaint.setTextSize(textSize);
                textPaint.setColor(ContextCompat.getColor(context,
                    R.color.theme_universal_chart_text_dark_gray));
                // Width of one unit in each half. For example, with leftX 100, midX 400 and rightX
                // 1000, deltaLeft is 10 px and deltaRight is 20 px.
                float deltaLeft = (float) (midX - leftX)/30f;
                float deltaRight = (float) (rightX - midX)/30f;
                float leftVsRight_MidPoint = (float) 30; // Mid point between left and right.
                // A half that is much narrower than the other one gets fewer labels.
                int startText_LeftHalf = ((deltaLeft * 2.5 < deltaRight)) ? 1 : 0;
                // A half whose unit is less than 1/2.5 of the other half's unit gets sparse
                // labels. For example, with deltaLeft 10 and deltaRight 30, 10 × 2.5 = 25 < 30, so
                // startText_LeftHalf is 1 and the left half is thinned.
                int startText_RightHalf = ((deltaRight * 2.5 < deltaLeft)) ? 1 : 0;
                int lastMinutes = 60;
                // The loop runs from 0 to 60 inclusive, 61 ticks in all, so both the sunrise and
                // the next-sunrise ends get a tick.
                for (int minutes = 0; minutes < lastMinutes + 1; minutes++) {
                    float x;
                    // x is piecewise and measured from originX. For minutes up to 30 it is minutes
                    // × deltaLeft. Above 30 it adds (minutes − 30) × deltaRight to the 30 day
                    // units. With units of 10 and 20, minute 40 gives 300 + 200 = 500.
                    if( minutes > leftVsRight_MidPoint )
                        x = (leftVsRight_MidPoint * deltaLeft) + (minutes - leftVsRight_MidPoint) * deltaRight;
                    else
                        x = minutes * deltaLeft;
                    // Length of the axis piece drawn to the right of this tick. Minute 30 already
                    // uses deltaRight because 30 is not below 30. At minute 60 the piece reaches
                    // one unit past the last tick.
                    float minuteDelta = (minutes < leftVsRight_MidPoint) ? deltaLeft : deltaRight ;
                    int y1_int = (int) baseY;

                    this.canvas.drawLine((int) (originX + x), (int) (baseY + 10), (int) (originX + x), (int) (baseY - 10), paint);
                    this.canvas.drawLine((int) (originX + x), y1_int , (int) (originX + x + minuteDelta), y1_int, paint);

                    // Only even ticks get labels. If the left half is thinned, its only labels are
                    // at 0, 16 and 30. If the right half is thinned, its only labels are at 46 and
                    // 60. Otherwise every even tick in that half is labelled.
                    if ((minutes % 2 == 0) &&
                        ((minutes == 0) || 16 == minutes || leftVsRight_MidPoint == minutes ||
                        startText_LeftHalf == 0 || minutes >= leftVsRight_MidPoint) &&
                        ((46 == minutes) || (60 == minutes) ||
                        startText_RightHalf == 0 || minutes <= leftVsRight_MidPoint))
                    {
                        // The label is sunriseHour plus the unit count with no wrap. For example,
                        // sunriseHour 6 at minute 30 shows 36, run through the localized numerals.
                        int delta = sunriseHour  ;
                        delta += minutes;
                        String tmpString = String.valueOf(delta);
                        tmpString = footerNotes.localizeNumerals(tmpString);
                        // Measure the text so that it can be centered.
                        bounds = measureText(tmpString);
                        // Centres the number on the tick with its baseline 40 px below the axis,
                        // the same offset the clock mode uses.
                        this.canvas.drawText(tmpString, (int) (originX + x - bounds.width() / 2), (int) (baseY + 40), textPaint);  // Horizontal timeline.
                    }
                }
            }
            else {
                // If we are not using the "Vedic" clock type, we display the time increments,
                // 1 by 1, from sunrise until the next sunrise.
                paint.setStrokeWidth (4);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ContextCompat.getColor(context, R.color.theme_universal_black));
                Paint textPaint = new Paint();
                textPaint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
                textPaint.setTextSize(textSize);
                textPaint.setColor(ContextCompat.getColor(context, R.color.theme_universal_chart_text_dark_gray));
                String config_time = settings.getLanvomexTimeFormat();
                FooterNotes footerNotes = FooterNotes.getInstance(context);
                // Draw all 26 intervals.
                for (int counter = 1; counter <= 26; counter++ ) {
                    // Draw the hour hashes.
                    this.canvas.drawLine((int) (originX+(segmentWidth*(counter-1))), (int) (baseY+10), (int) (originX+(segmentWidth*(counter-1))), (int) (baseY-10), paint);  // Horizontal timeline.
                    // Each pass draws a tick at originX + segmentWidth × (counter − 1) and the
                    // axis piece to the next tick. That makes 26 ticks and 26 pieces, starting
                    // from the sunrise hour.
                    this.canvas.drawLine((int) (originX+(segmentWidth*(counter-1))), (int) baseY , (int) (originX+(segmentWidth*counter)), (int) baseY, paint);
            
                    // Draw the legend number.
                    int delta = sunriseHour+counter-1;
                    // Chooses how the hour is shown. Take sunriseHour 6 and counter 21, so delta =
                    // 26. "24_plus" keeps 26, "24_hour" wraps it to 2, and any other value gives
                    // 12-hour form: 26 % 12 = 2, while 12 or 24 wrap to 0 and become 12.
                    if (!"24_plus".equals(config_time)) {
                        if ("24_hour".equals(config_time)) {
                            delta %= 24;
                        } else {
                            delta %= 12;
                            delta = ((delta == 0) ? 12 : delta);
                        }
                    }
                    String tmpString = String.valueOf(delta);
                    tmpString = footerNotes.localizeNumerals(tmpString);
                    // Measure the text so that it can be centered.
                    bounds = measureText(tmpString);

                    // Centres the hour text on the tick at baseY + 40.
                    this.canvas.drawText(tmpString,
                        (int)(originX + ((segmentWidth*(counter-1)))-bounds.width()/2),
                        (int)(baseY+40), textPaint);  // Horizontal timeline.
                }
            }

            paint.setStrokeWidth(4);
            // Horizontal line.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon_alpha));

            // Draw labels and show the info.
            rowY = 90;
            // Lorsanix.
            drawSegment(lorsanixMins, lorsanixHHMM, lorsanixName,
                skippedLorsanixMins, skippedLorsanixHHMM, skippedLorsanixName, tailedLorsanixName);
            // Nakshatra.
            rowY += 90;
            // Each row sits 90 px below the previous one. These offsets must match the fixed +90 …
            // +450 used for the row titles further down.
            drawSegment(nakshatraMins, nakshatraHHMM, nakshatraName,
                skippedNakshatraMins, skippedNakshatraHHMM, skippedNakshatraName,
                tailedNakshatraName);
            // Yoga.
            rowY += 90;
            drawSegment(yogaMins, yogaHHMM, yogaName,
                skippedYogaMins, skippedYogaHHMM, skippedYogaName, tailedYogaName);
            // Karana.
            rowY += 90;
            // Local copies are used because the code below clamps or reuses them for the next
            // span's start, and the fields must keep the received values.
            int extraMins = extraKaranaMins;
            int skippedMins = skippedKaranaMins;
            // Draw the head (beginning) segment.
            drawSegmentBar(karanaMins,false);
            drawDashedLine(karanaMins);
            drawCenteredLabel(karanaMins, karanaHHMM);
            drawLeftLabel(karanaMins, karanaName);
            // This flag becomes true when the second span already runs to the next sunrise. In
            // that case the closing end arrow and right label are skipped.
            boolean drawRightLabel = false;
            // Draw the second Karana.
            if( extraMins >= nextSunriseMins ) {
                // No second Karana, draw till the next sunrise.
                drawRightLabel = true;
                drawEndArrow(karanaMins);
                // Clamping makes the mid label and any third span stop at the next sunrise instead
                // of running past rightX.
                extraMins = nextSunriseMins;
            }
            else {
                // There is a second Karana.
                drawDoubleArrow(karanaMins, extraMins);
                drawDashedLine(extraMins);
                drawCenteredLabel(extraMins, extraKaranaHHMM);
            }
            // Centres extraKaranaName between karanaMins and extraMins. When there is no second
            // Karana, extraMins is the next sunrise.
            drawMidLabel(extraKaranaName, karanaMins, extraMins);
            // Draw the third Karana, if it exists.
            if (skippedMins != 0) {
                // A nonzero skippedKaranaMins adds a third span starting where the second ended.
                drawDoubleArrow(extraMins, skippedMins);
                drawDashedLine(skippedMins);
                drawCenteredLabel(skippedMins, skippedKaranaHHMM);
                drawMidLabel(skippedKaranaName, extraMins, skippedMins);
            } else {
                // With no third span, the tail starts where the second span ended.
                skippedMins = extraMins;
            }
            // Draw the end (last) Karana.
            if (drawRightLabel == false) {
                // Draws the arrow from the last boundary to rightX and the tailed name over the
                // remaining space.
                drawEndArrow(skippedMins);
                drawRightLabel(skippedMins, tailedKaranaName);
            }
            // Weekday.
            rowY += 90;
            // Get today's weekday; Tuesday and Saturday are shown in red.
            Calendar cal = appContext.copySelectedDate();
            // Calendar.DAY_OF_WEEK counts from SUNDAY = 1, so 3 is Tuesday and 7 is Saturday, the
            // two days shown in red.
            int weekday = cal.get(Calendar.DAY_OF_WEEK);
            if ((3 == weekday)||(7 == weekday)) {
                this.textColorRes = R.color.theme_universal_red_background;
            }
            // The weekday label spans the whole day, from sunrise to the next sunrise. The color
            // is reset right after, so later labels are not red.
            drawMidLabel(weekdayName, sunriseMins, nextSunriseMins);
            this.textColorRes = R.color.theme_universal_white_focused_text;
            // Horizontal line.
            drawDoubleArrow(0,nextSunriseMins);

            // Write row titles.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_white_focused_text));
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_text_brown_medium));
            // Titles start at x = 0, 8 px below each row line, at the same 90 px steps used for
            // rowY above.
            this.canvas.drawText(lorsanixTitle, 0, baseY + 90 + 8, paint);
            this.canvas.drawText(nakshatraTitle, 0, baseY + 180 + 8, paint);
            this.canvas.drawText(yogaTitle, 0, baseY + 270 + 8, paint);
            this.canvas.drawText(karanaTitle, 0, baseY + 360 + 8, paint);
            this.canvas.drawText(weekdayTitle, 0, baseY + 450 + 8, paint);

            // Draw a scribble.
            Paint scribblePaint = new Paint();
            scribblePaint.setStrokeWidth(3);
            scribblePaint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_text_dark_gray));
            scribblePaint.setStyle(Paint.Style.STROKE);
            // This is not dependent on orientation.
            float minX = midX - segmentWidth*2;
            float maxX = midX + segmentWidth*1;
            float minY = baseY - 16;
            float maxY = 16;
            // Math.random() is in [0, 1), so count is an integer from 1 to 5, nearly always 2 to
            // 5. It is redrawn at random on every draw pass.
            float count = (float) Math.ceil(Math.random() * (4) + 1);
            Path path = new Path();
            for (int scrollCounter = 1; scrollCounter <= count; scrollCounter++) {
                // Each scribble starts at a random point: x between midX − 2 segments and midX + 1
                // segment, y between 16 and baseY − 16.
                float startX = (float) (Math.random() * (maxX - minX) + minX);
                float startY = (float) (Math.random() * (minY - maxY) + maxY);
                
                // Each scribble is two quadratic curves, 12 px each, forming a 24 px wave. All
                // scribbles go into one Path that is stroked once.
                path.moveTo(startX, startY);
                path.quadTo(startX, startY + 12, startX + 12, startY);
                path.quadTo(startX + 12, startY + 12, startX + 24, startY);
            }
            this.canvas.drawPath(path, scribblePaint);
            path.close();
            // Draw a tree branch.
        Canvas branchCanvas = this.canvas;
        BranchRenderer br = new BranchRenderer(branchCanvas, context);
        // A random start between leftX and rightX, chosen anew on every draw. In portrait
        // orientation it is halved, pulling it toward the left edge.
        float begX = (float) (Math.random() * (rightX - leftX) + leftX);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            begX /= 2.0f;
        }
        float begY = baseY;
        br.fcolor = ContextCompat.getColor(context, R.color.theme_green_primary);
        int branchColor = ContextCompat.getColor(context, R.color.theme_classic_brown_text_primary);
        br.paint = new Paint();
        br.paint.setStrokeWidth(10);
        br.paint.setStyle(Paint.Style.STROKE);
        br.paint.setColor(branchColor);
        if (0.5F >= 0.3) {
            br.tchance = 0.5F;
        }
        br.fill = true;
        br.canvas_w = 8;
        br.len = begY;
        // Moves the canvas origin to (begX, baseY) before drawBranch runs, so everything drawn
        // after this point in the pass is offset by that amount.
        branchCanvas.translate(begX, begY);
        // A random width in [1, 6) replaces the width of 10 set a few statements earlier.
        float strokeWidth = (float) (Math.random() * 5 + 1.0);
        br.paint.setStrokeWidth(strokeWidth);
        br.paint.setStrokeJoin(Paint.Join.ROUND);
        br.drawBranch(0);

        }  // End of onDraw.

        /**
         * Builds an equilateral triangle centred on (endX, endY), with one corner arrowSize past
         * the end along the start→end direction and the others 120 degrees around. For example,
         * start (0,0), end (10,0) and size 9 give corners at (19,0) and (5.5, ±7.79). It fills the
         * triangle with the shared paint, so the caller sets the color.
         */
        public final void drawArrow(int startX, int startY, int endX, int endY, int arrowSize) {
            Path path = new Path();
            float angle = (float) Math.atan2(endY - startY, endX - startX);
            path.moveTo((float) (endX + arrowSize * Math.cos(angle)),
                        (float) (endY + arrowSize * Math.sin(angle)));

            // The other two corners are 120 degrees apart.
            float secondAngle = angle + 2.0943952F;
            path.lineTo((float) (endX + arrowSize * Math.cos(secondAngle)),
                        (float) (endY + arrowSize * Math.sin(secondAngle)));

            double thirdAngle = secondAngle + 2.0943952F;
            path.lineTo((float) (endX + arrowSize * Math.cos(thirdAngle)),
                        (float) (endY + arrowSize * Math.sin(thirdAngle)));
            path.close();
            this.canvas.drawPath(path, paint);
        }

        /**
         * Uses its own Paint carrying only the typeface and text size, so the result does not
         * depend on the shared paint's state. A null string throws at length().
         */
        public final Rect measureText(String inputText) {
            // Measure a string.
            Paint mPaint = new Paint();
            Rect bounds = new Rect();
            mPaint.setTypeface(typeface);
            mPaint.setTextSize(textSize);
            mPaint.getTextBounds(inputText, 0, inputText.length(), bounds);
            return bounds;
        }

        /**
         * Centres the text on the minute's x, 38 px below the current row line. The shared paint
         * stays set to fill and dark gray afterwards.
         */
        public final void drawCenteredLabel(int labelPoint, String inputText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_text_dark_gray));
            Rect bounds = measureText(inputText);
            float x = this.leftX + labelPoint * this.pixelsPerMinute - bounds.width()/2;
            float y = this.baseY + this.rowY + 38;
            this.canvas.drawText(inputText, x, y, paint);
        }

        /**
         * Draws the name for the span from leftX to tokenColon, but only if that span, less
         * edgeMargin, is wider than the text plus 8 px padding on each side.
         */
        public final void drawLeftLabel(int tokenColon, String inputText) {
            // Draw a left label.
            Rect bounds = measureText(inputText);
            int minimumLabelWidth = bounds.width() + 2*8;  // Padding of 8 on either side.
            // For example, with tokenColon 300, pixelsPerMinute 0.5 and edgeMargin 10, the room is
            // 150 − 10 = 140 px, so text up to 123 px wide fits.
            if ((tokenColon * this.pixelsPerMinute - this.edgeMargin) > minimumLabelWidth ) {
                // Enough space for a label.
                paint.setStrokeWidth(0);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ContextCompat.getColor(context, this.textColorRes));
                // tokenColon / 2 is integer division. Subtracting half the padded width places the
                // text's centre 8 px left of the span's midpoint.
                float x = this.leftX + (tokenColon/2) * this.pixelsPerMinute - minimumLabelWidth/2;
                this.canvas.drawText(inputText, x, this.baseY + this.rowY + 38, paint);
            }
        }

        /**
         * Draws a name centred between two minute positions, using the same padded-width test as
         * the left label.
         */
        public final void drawMidLabel(String inputText, int beginMinutes, int endMinutes) {
            // Draw a label between two points.
            Rect bounds = measureText(inputText);
            int minimumLabelWidth = bounds.width() + 2*8;  // Padding of 8 on either side.
            // The room test measures from leftX to endMinutes, not across the begin–end span.
            if (((endMinutes) * this.pixelsPerMinute - this.edgeMargin) > minimumLabelWidth ) {
                // Enough space for a label.
                int halfSpan = (endMinutes - beginMinutes);
                halfSpan /= 2;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ContextCompat.getColor(context, this.textColorRes));
                int labelX = (int) (this.leftX + ((halfSpan + beginMinutes) * this.pixelsPerMinute) - minimumLabelWidth/2);
                this.canvas.drawText(inputText, labelX, this.baseY + this.rowY + 38, paint);
            }
        }

        /**
         * Draws the tailed name over the space between tokenColon and rightX.
         */
        public final void drawRightLabel(int tokenColon, String inputText) {
            // Draw a right label.
            if ((this.nextSunriseMins - tokenColon) < minLabelGap) {
                return;  // We need to be to the left of the next sunrise by this much, to draw the label.
            }
            Rect bounds = measureText(inputText);
            int minimumLabelWidth = bounds.width() + 2*8;  // Padding of 8 on either side.
            // Room is the pixel distance from the minute's x to rightX, less edgeMargin. It must
            // exceed the text width plus 16.
            if (((this.rightX - this.leftX - tokenColon * this.pixelsPerMinute ) - this.edgeMargin) > minimumLabelWidth) {
                // Enough space for a label.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ContextCompat.getColor(context, textColorRes));
                // Centres the padded label over the remaining stretch up to rightX.
                float x = (this.leftX + tokenColon * this.pixelsPerMinute + ((this.rightX - this.leftX - tokenColon * this.pixelsPerMinute) / 2) - minimumLabelWidth / 2.0F);
                this.canvas.drawText(inputText, x, this.baseY + this.rowY + 38, paint);
            }
        }

        /**
         * Draws the row line from leftX. When needEndArrow is false, the line stops 10 px short of
         * beginMinutes and gets an arrowhead whose tip lands exactly on that minute. When it is
         * true, the line runs to rightX with no arrowhead.
         */
        public final void drawSegmentBar(int beginMinutes, boolean needEndArrow) {
            paint.setStrokeWidth(4);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon_alpha));

            // Draw horizontal line.
            int barStartX = (int) this.leftX;
            // The 10 px gap leaves room for the arrowhead: drawArrow's tip reaches 10 px past this
            // end, back to the minute's x.
            int barEndX =  (int) (beginMinutes * this.pixelsPerMinute + this.leftX - 10);// Leave a 10 pixels gap.
            this.canvas.drawLine(barStartX, (int) (this.baseY + this.rowY), barEndX, (int) (this.baseY + this.rowY), paint);
            if (needEndArrow == false) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ContextCompat.getColor(context,
                    R.color.theme_universal_chart_arrow_brown_light));

                // Draw the arrow at the right.
                if ((beginMinutes * this.pixelsPerMinute) > 20) {  // Draw arrow only if there's a segment.

                    // Skipped when the span is 20 px or less, so very short spans get no
                    // arrowhead.
                    this.drawArrow((int) this.leftX, (int)(this.baseY + this.rowY),
                                (int) (this.leftX + beginMinutes*this.pixelsPerMinute - 10),
                                (int) (this.baseY + this.rowY), 10);
                }
            } else {
                // Draw till end of the line, without the arrow.
                int tailStartX = (int) (this.leftX + beginMinutes * this.pixelsPerMinute - 10);
                // Starts 10 px before the minute's x so it joins the part drawn above without a
                // gap.
                this.canvas.drawLine(tailStartX, (int) (this.baseY + this.rowY), (int) this.rightX, (int) (this.baseY + this.rowY), paint);
            }
        }  // drawSegmentBar.

        /**
         * Draw a line with arrowheads at both ends.
         */
        public final void drawDoubleArrow(int beginMinutes, int endMinutes) {
            paint.setStrokeWidth(4);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon_alpha));

            // Draw the line.
            int x1 = (int) (this.leftX + beginMinutes * this.pixelsPerMinute);
            int y = (int) (this.baseY + this.rowY);
            // Both tips land on the boundaries. The right arrow ends at x2, so its tip reaches
            // endMinutes. The left arrow runs from end + 10 toward begin + 10, so its tip lands on
            // beginMinutes.
            int x2 = (int) (this.leftX + endMinutes * this.pixelsPerMinute - 10);  // Leave a 10 pixels gap.
            this.canvas.drawLine(x1, y, x2, y, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_arrow_brown_light));
            // Point the arrowhead to the right.
            this.drawArrow(x1, y, x2, y, 10);
            // Point the arrowhead to the left.
            this.drawArrow((int) (this.leftX + endMinutes * this.pixelsPerMinute + 10), y,
                    (int) (this.leftX + beginMinutes * this.pixelsPerMinute + 10), y, 10);
        }

        /**
         * Draws the tail from 10 px right of beginMinutes to rightX, with a left-pointing
         * arrowhead whose tip lands on beginMinutes.
         */
        public final void drawEndArrow(int beginMinutes) {
            paint.setStrokeWidth(4);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon_alpha));

            int beginPoint =  (int) (this.leftX + beginMinutes * this.pixelsPerMinute + 10);  // Margin of 10 pixels.
            int y = (int) (this.baseY + this.rowY);
            int endPoint = (int) this.rightX;
            this.canvas.drawLine(beginPoint, y, endPoint, y, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_arrow_brown_light));

            // The room check uses nextSunriseMins × pixelsPerMinute rather than rightX. The
            // arrowhead is skipped when 20 px or less remain.
            if ((this.nextSunriseMins - beginMinutes)*this.pixelsPerMinute > 20) {  // Draw the arrow only if there's place for it.
                int x1 = (int) (this.rightX);
                int y1 = (int) (this.baseY + this.rowY);
                int x2 = (int) (this.leftX + beginMinutes*this.pixelsPerMinute + 10);
                int y2 = (int) (this.baseY + this.rowY);
                this.drawArrow(x1, y1, x2, y2, 10);
            }
        }

        /**
         * Draw a segment of the chart.
         */
        public final void drawSegment(int beginMinutes, String beginHHMM, String lorsanixName,
                int middleMinutes, String middleinHHMMFormat,String skippedName, String tailedName) {
        
            // When the row's first boundary is at or past the next sunrise, it is clamped there.
            // The bar then spans the whole row with no boundary marker, and the check at the end
            // of this method skips the tail.
            if (this.nextSunriseMins <= beginMinutes) {
                beginMinutes = this.nextSunriseMins;
                drawSegmentBar(beginMinutes, true);  // From sunrise to the time after the last sunrise.
            } else {
                drawSegmentBar(beginMinutes, false);
                drawDashedLine(beginMinutes);
                drawCenteredLabel(beginMinutes, beginHHMM);
            }
        
            // Always called. With the clamp above, the name is centred across the full row.
            drawLeftLabel(beginMinutes, lorsanixName);
        
            // A middleMinutes of 0 means there is no second span. The marker, time and skipped
            // name are drawn only when it is nonzero.
            if (middleMinutes != 0) {
                drawDoubleArrow(beginMinutes, middleMinutes);
                drawDashedLine(middleMinutes);
                drawCenteredLabel(middleMinutes, middleinHHMMFormat);
                drawMidLabel(skippedName, beginMinutes, middleMinutes);
            }
            else {
                // There's no 'middle' element of the data, copy beginMinutes to middleMinutes.
                middleMinutes = beginMinutes;
            }

            // Skipped for a clamped row, since nothing remains after the next sunrise.
            if (beginMinutes < this.nextSunriseMins) {
                drawEndArrow(middleMinutes);
                drawRightLabel(middleMinutes, tailedName);
            }
        }
    
        /**
         * Draw a partial dashed line.
         */
        public final void drawDashedLine(int labelPoint) {
            // Draws a vertical dashed line at the minute's x, from the current row line up to the
            // axis at baseY, linking the boundary to the time scale.
            Paint dashedPaint = new Paint();
            dashedPaint.setStrokeWidth(2);
            dashedPaint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon_alpha_light));
            dashedPaint.setStyle(Paint.Style.STROKE);

            // An 8 pixels wide dash, followed by an 8 pixels wide gap.
            dashedPaint.setPathEffect(new DashPathEffect(new float[]{ 8, 8 }, 0));
            // The x uses the same minute-to-pixel mapping as the bars, so the dash lines up with
            // the arrow tips.
            int beginPoint =  (int) (this.leftX + labelPoint * this.pixelsPerMinute);
            int y1 = (int) (this.baseY + this.rowY);
            int y2 = (int) this.baseY;
            this.canvas.drawLine(beginPoint, y1, beginPoint, y2, dashedPaint);
        }

        /**
         * Draw the sunrise symbol.
         *
         * @param x     x-coordinate of the symbol.
         */
        public final void drawSunSymbol(float x, String inputText) {
            // Draws the sunrise symbol at x: the upper half-disc, an 80 px vertical marker with an
            // upward arrow, and the text above. It replaces the shared paint several times, so
            // afterwards the shared paint is the text paint.
            float y = this.baseY;
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_yellow)); // Sun
            RectF rect = new RectF(x - 27, y - 27, x + 27, y + 27);
            // A sweep of −180 degrees runs counter-clockwise from 3 o'clock through 12 o'clock,
            // filling the half above the axis.
            this.canvas.drawArc(rect, 0, -180, false, paint);
            paint = new Paint();
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon_alpha));    // Vertical line
            int x_int = (int) x;
            int endPt = (int) (y + 40);
            int begPt = (int) (y - 40);
            this.canvas.drawLine(x_int, endPt, x_int, begPt, paint);
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_arrow_brown_light));  // Arrow
            paint.setStyle(Paint.Style.FILL);
            // The arrow runs from baseY + 40 up to baseY − 40, so its tip is at baseY − 49.
            this.drawArrow(x_int, endPt, x_int, begPt, 9);
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(context,
                R.color.theme_universal_chart_line_maroon));  // Text
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
            paint.setTextSize(textSize);
            Rect bounds = measureText(inputText);
            // Centres the text on x with its baseline 16 px above the marker's top (baseY − 56),
            // just clear of the arrow tip.
            this.canvas.drawText(inputText, x_int - bounds.width()/2, begPt - 16, paint);
        }
    }  // End of LanvomexChartView class.
