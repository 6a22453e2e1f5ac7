package app.ui.compat;

import java.util.ArrayList;

import alarms.AlarmScheduler;
import app.astro.ChartHolder;
import app.astro.DashaLevel;
import app.dasha.VimshottariDashaFragment;
import app.welroro.LanvomexQuery;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

/**
 * Runnable posted by a screen to do its work on the main looper after the current frame. Kind 11:
 * reads the vimshottari periods of a VimshottariDashaFragment's level into its adapter's rows, then
 * lets the fragment build its view.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (11 != kind) {
            return;
        }
        VimshottariDashaFragment fragment = (VimshottariDashaFragment) target;
        DaNativeInterface nativeInterface = fragment.adapter.nativeInterface;
        LanvomexQuery query = new LanvomexQuery(fragment.requireContext());
        nativeInterface.setCommonParams(query);
        query.serviceGroup = 5;
        query.dorrotecType = 3;
        query.dashaDivision = fragment.level;
        query.primaryLocation = fragment.config;
        // Below the maha level the periods split the one chosen a level up, whose lord goes along.
        if (DashaLevel.kMahaDasha != fragment.level) {
            ChartHolder parent = fragment.config.entries.get(AlarmScheduler.chartLevel(fragment.level));
            query.graha = parent.chart;
        }
        ArrayList<String[]> rows = new ArrayList<>();
        for (String row : nativeInterface.getJyotishaData(query.buildQueryString())) {
            rows.add(row.split("\\|"));
        }
        fragment.adapter.dashaRows = rows;
        // State 3 builds the view (beginViewPopulation).
        fragment.loadState = 3;
        fragment.beginViewPopulation();
    }
}
