package io;

import android.content.Context;
import android.widget.LinearLayout;

import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import java.util.ArrayList;
import java.util.HashMap;

import app.astro.Graha;
import app.astro.Rashi;
import app.dial.BaseChartView;
import app.dial.DiamondChartView;
import app.dial.DialView;
import app.dial.FixedRashiChartView;

/**
 * Draws one chart into container: data maps each rashi to the grahas in it, selection is the rashi
 * of the anchor (house 1). The chart style setting picks the view: north (houses fixed, rashis
 * counted from the anchor), south (rashis fixed) or east (rashis fixed, diamond corners).
 */
public final class HttpRequest {
    public final Context context;
    public final int kind;
    public LinearLayout container;
    public Object data = new HashMap<Rashi, ArrayList<Graha>>();
    public Rashi selection;

    public HttpRequest(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final void execute() {
        String style = DpDorrotecSettings.getSingletonInstance(context).getDorrotecChartStyle();
        BaseChartView chart;
        if ("south_chart".equals(style)) {
            chart = new FixedRashiChartView(context);
        } else if ("east_chart".equals(style)) {
            chart = new DiamondChartView(context);
        } else {
            chart = new DialView(context);
        }
        chart.setRashiResidentMap((HashMap<Rashi, ArrayList<Graha>>) data);
        int anchorRashi = (null == selection) ? 1 : selection.value;
        if (chart instanceof DialView) {
            chart.lagnaRashi = anchorRashi;
            chart.selectedHouse = anchorRashi;
        } else {
            // Cells hold fixed rashis, so the count of houses starts where the anchor rashi sits.
            chart.lagnaRashi = (13 - anchorRashi) % 12 + 1;
            chart.selectedHouse = 1;
        }
        container.addView(chart, new LinearLayout.LayoutParams(chart.chartWidth, chart.getChartHeight()));
    }
}
