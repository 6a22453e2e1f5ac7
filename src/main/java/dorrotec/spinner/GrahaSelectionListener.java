package dorrotec.spinner;

import app.astro.Graha;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.ArrayList;

import app.ui.dialog.DisplayConfig;

import astro.AstroUtils;

/**
 * Selection listener for the graha (planet) spinners.
 */
public final class GrahaSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DorrotecSpinnerController controller;
    public final boolean isSecondSpinner;
    public final Spinner spinner;
    public final DisplayConfig anchorState;

    public GrahaSelectionListener(DorrotecSpinnerController controller, boolean isSecondSpinner, Spinner spinner, DisplayConfig anchorState) {
        this.controller = controller;
        this.isSecondSpinner = isSecondSpinner;
        this.spinner = spinner;
        this.anchorState = anchorState;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Get the currently selected graha from settings
        ArrayList<Graha> grahas = controller.settings.getDorrotecAnchorGrahaList();
        // Taken before the change so a rejected choice can be rolled back.
        Graha currentGraha = isSecondSpinner ? grahas.get(1) : grahas.get(0);

        // Find the position of the currently selected graha
        Object indexObj = Graha.indexByGraha.get(currentGraha);
        // A graha missing from indexByGraha rolls back to row 0.
        int selectedUclaId = indexObj != null ? (int) indexObj : 0;

        // Update the adapter's selection
        DorrotecSpinnerAdapter adapter = (DorrotecSpinnerAdapter) parent.getAdapter();
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        // The first selection of each spinner comes from its initial setup and is ignored
        String tag = (String) spinner.getTag();
        boolean isFirstSpinner = tag.equalsIgnoreCase("dorrotec-spinner-first");
        boolean isSecondOne = tag.equalsIgnoreCase("dorrotec-spinner-second");
        boolean shouldExecute = (isFirstSpinner && ++controller.firstChangeCount > 1)
            || (isSecondOne && ++controller.secondChangeCount > 1);

        if (shouldExecute) {
            // Look up the newly selected graha
            Graha selectedGraha = (Graha) Graha.grahaIndex.get(position);
            ArrayList<Graha> newGrahas = controller.settings.getDorrotecAnchorGrahaList();
            boolean isSecond = tag.equalsIgnoreCase("dorrotec-spinner-second");

            // Update the appropriate graha anchor
            if (isSecond) {
                newGrahas.set(1, selectedGraha);
                anchorState.layout = "secondary";
            } else {
                newGrahas.set(0, selectedGraha);
                anchorState.layout = "primary";
            }

            // Reject the change if either anchor graha is excluded for this chart
            String chartId = controller.fragment.dorrotecState.data.dateTime.date;
            Graha firstGraha = newGrahas.get(0);
            Graha secondGraha = newGrahas.get(1);

            // The pair is saved only when neither anchor graha is excluded for this chart.
            if (!AstroUtils.isGrahaExcluded(chartId, firstGraha) && !AstroUtils.isGrahaExcluded(chartId, secondGraha)) {
                controller.settings.setChartAnchorGraha(newGrahas);
                controller.fragment.notifySpinnerItemChanged();
            } else {
                // Restore previous selection and show error
                spinner.setSelection(selectedUclaId);
                // The error is always reported with Graha 12.
                controller.fragment.showYamaGrahaYearError(new Graha(12));
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
    }
}
