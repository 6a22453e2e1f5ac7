/*
 * Draws a random recursive tree of short strokes on a shared canvas, shifting the origin along
 * each stroke and filling a rectangle at each tip when fill is on; paint and len must be set
 * before drawBranch.
 */
package app.lanvomex;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class BranchRenderer {
    public final Context ctx;
    public final Canvas canvas;
    public float len = 0.0f;
    public float tchance = 0.6f;
    public boolean fill = true;
    public Paint paint;
    public int fcolor = 0;
    public int canvas_w = 0;

    public BranchRenderer(Canvas canvas, Context ctx) {
        this.canvas = canvas;
        this.ctx = ctx;
    }

    public final void drawBranch(int day) {
        boolean landscape = (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // day counts forks, not strokes: a non-forking stroke recurses with the same day, so 10
        // forks end a landscape path and 8 a portrait one.
        if (day < (landscape ? 10 : 8)) {
            Path path = new Path();
            path.moveTo(0, 0);                     // move to start of this branch
            path.lineTo(0, -len / 10);             // move to end of this branch
            canvas.drawPath(path, paint);
            path.close();

            canvas.translate(0, -len / 10);
            // Tilt is (0.1 - r*0.2)*40 for r in [0,1), a wobble from just above -4 up to 4
            // degrees.
            canvas.rotate((float) (-(Math.random() * 0.2) + 0.1) * 40);
            if (Math.random() < tchance) {
                // -12 then +24 sets the two children at -12 and +12 degrees, both scaled to 70%.
                canvas.rotate(-12); // rotate to angle of first new branch
                canvas.scale(0.7f, 0.7f);
                canvas.save();
                drawBranch(day + 1);
                canvas.restore();
                canvas.rotate(24);  // rotate to angle of second new branch
                canvas.save();
                drawBranch(day + 1);
                canvas.restore();
            } else {
                drawBranch(day);
            }
        } else { // end of Branch
            if (fill) {
                int h = (canvas_w == 50) ? 14 : 300;
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(fcolor);
                canvas.drawRect(0, 0, canvas_w, h, paint);
            }
        }
    }
}
