/*
 * Handles a choice in one of the division spinners. It first marks the chosen row in the adapter.
 * Then, unless the event is that spinner's first selection, it writes a Division built from the
 * row position into slot 0 or 1 of the stored anchor division list, chosen by the spinner's tag,
 * and asks the fragment to refresh. The controller's change counters, which the graha listener
 * also increments, decide which event is the first.
 */
package dorrotec.spinner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import app.astro.Division;

import com.torbetra.core.R;

import color.ColorResolver;

import java.util.ArrayList;

import app.ui.dialog.DisplayConfig;

/**
 * Selection listener for the division spinners.
 */
public final class DivisionSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DorrotecSpinnerController controller;
    public final Spinner spinner;
    /**
     * Receives "primary" or "secondary" to record which of the two spinners made the change.
     */
    public final DisplayConfig anchorState;

    public DivisionSelectionListener(DorrotecSpinnerController controller, Spinner spinner, DisplayConfig anchorState) {
        this.controller = controller;
        this.spinner = spinner;
        this.anchorState = anchorState;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DorrotecSpinnerAdapter adapter = (DorrotecSpinnerAdapter) parent.getAdapter();
        // getDropDownView highlights the row at selectedPosition, so this is set before the redraw
        // request.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        String tag = (String) spinner.getTag();
        boolean isFirstSpinner = tag.equalsIgnoreCase("dorrotec-spinner-first");
        boolean isSecondSpinner = tag.equalsIgnoreCase("dorrotec-spinner-second");
        // The first selection of each spinner comes from its initial setup and is ignored
        boolean shouldExecute = (isFirstSpinner && ++controller.firstChangeCount > 1)
            || (isSecondSpinner && ++controller.secondChangeCount > 1);

        if (shouldExecute) {
            // The row position is used directly as the division value.
            Division selectedDivision = new Division(position);
            ArrayList<Division> divisions = controller.settings.getDorrotecAnchorDivisionList();
            boolean isSecond = tag.equalsIgnoreCase("dorrotec-spinner-second");

            if (isSecond) {
                // The list from settings must hold at least two entries for index 1 to exist.
                divisions.set(1, selectedDivision);
                anchorState.layout = "secondary";
            } else {
                divisions.set(0, selectedDivision);
                anchorState.layout = "primary";
            }

            // The whole list is written back, so the other spinner's division is kept unchanged.
            // The fragment is notified and its tab titles are rebuilt.
            controller.settings.setDorrotecDivision(divisions);
            controller.fragment.notifySpinnerItemChanged();
            controller.fragment.setTabTitles();
        }

        ((TextView) parent.getChildAt(0)).setTextColor(
            ColorResolver.getColor(controller.fragment.requireContext(), R.color.theme_classic_off_white_radio_selected_text_color)
        );
        ((TextView) parent.getChildAt(0)).setTextSize(25F);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
    }
}
