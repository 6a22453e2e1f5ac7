/*
 * Finds, styles and fills the spinner pair on one pager page. Mode 0 gives division spinners; any
 * other value gives graha spinners. setupSpinners looks up the views and gives them a rounded
 * border, then calls populateSpinners, which tags each spinner and fills it from the stored anchor
 * list. The second spinner is only handled in landscape. Each populate method turns an index map
 * into localized labels, selects the row that matches the stored value and installs an adapter
 * bound back to this controller, whose styleItem adds a graha icon in mode 1.
 */
package dorrotec.spinner;

import app.astro.Graha;
import app.astro.Division;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.grid.drawables.ThemeDrawables;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import dorrotec.DorrotecPagerFragment;

/**
 * Controller for dorrotec spinners (graha and division selection)
 */
public final class DorrotecSpinnerController extends DorrotecSpinnerBase {
    // 0: division spinners, 1: graha spinners
    public final int mode;

    /**
     * Counters start at zero so that each spinner's first selection event counts as 1, which the
     * listeners skip.
     */
    public DorrotecSpinnerController(DorrotecPagerFragment fragment, int mode) {
        this.mode = mode;
        firstChangeCount = 0;
        secondChangeCount = 0;
        this.fragment = fragment;
        themeHelper = new ThemeDrawables(fragment.requireContext());
        settings = DpDorrotecSettings.getSingletonInstance(fragment.requireContext());
    }

    @Override
    public final void styleItem(View view, int position, int color) {
        // Only mode 1 decorates rows. Mode 0 and any other value leave the row as the adapter
        // styled it, even though populateSpinners fills graha spinners for every non-zero mode.
        switch (mode) {
            case 1:
                TextView textView = (TextView) view;
                // The row position is used as the key into Graha.grahaIndex.
                Graha graha = (Graha) Graha.grahaIndex.get(position);

                Object graphicObj = Graha.grahaSymbolIcons.get(graha);
                // A graha with no icon entry gets resource id 0.
                int graphicsId = graphicObj != null ? (int) graphicObj : 0;
                Drawable drawable = themeHelper.getTintedIconDrawable(graphicsId, R.attr.colorPrimary);
                // mutate() gives this drawable its own state, so the color filter below does not
                // change other drawables loaded from the same resource.
                Drawable scaledDrawable = ThemeDrawables.scaleBitmapDrawable(
                    15, fragment.requireContext(), drawable.mutate()
                );
                // SRC_IN keeps the icon's shape and replaces its pixels with the color from the
                // adapter, so that color overrides the colorPrimary tint.
                PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                scaledDrawable.setColorFilter(filter);

                // The icon is placed before the text, 20 pixels from it.
                textView.setCompoundDrawablesWithIntrinsicBounds(scaledDrawable, null, null, null);
                textView.setCompoundDrawablePadding(20);
                break;
            default:
                break;
        }
    }

    public final void populateGrahaSpinner(Spinner spinner, Graha selectedGraha) {
        final DorrotecPagerFragment context = fragment;
        final DpDorrotecSettings s = DpDorrotecSettings.getSingletonInstance(context.requireContext());

        boolean showModernGrahas = s.isDorrotecModernGrahaEnabled();
        String grahaNaming = s.getAstroStringsType();

        // Western names are used when the strings type equals "dorrotec_strings_western", ignoring
        // case; any other value gives Sanskrit names.
        HashMap<Graha, Integer> grahaMap = grahaNaming.equalsIgnoreCase("dorrotec_strings_western") ?
            Graha.westernNames : Graha.sanskritNames;

        ArrayList<String> grahaList = new ArrayList<>();
        int selectedIndex = 0;
        int uclaId = 0;

        // Entries come in the map's iteration order. uclaId only advances for kept entries, so it
        // is always the row index. Example: if ids 10 to 12 are hidden, the next kept graha takes
        // the row right after the last graha placed before them.
        for (Map.Entry<Integer, Graha> entry : Graha.grahaIndex.entrySet()) {
            Graha g = entry.getValue();
            int id = g.value;

            // Skip modern grahas (10-12) if not enabled
            if ((id == 10 || id == 11 || id == 12) && !showModernGrahas) {
                continue;
            }

            Object gObj = grahaMap.get(g);
            int grahaVal = gObj != null ? (int) gObj : 0;
            grahaList.add(uclaId, context.requireContext().getString(grahaVal));
            // Matching is by value. If no kept graha matches, for example a hidden modern graha,
            // row 0 stays selected.
            if (g.value == selectedGraha.value) {
                selectedIndex = uclaId;
            }

            uclaId++;
        }

        DorrotecSpinnerAdapter grahaAdapter = new DorrotecSpinnerAdapter(context.requireContext(), grahaList);
        grahaAdapter.binder = this;
        // The adapter is installed before the selection so that selectedIndex is within the new
        // rows.
        spinner.setAdapter(grahaAdapter);
        spinner.setSelection(selectedIndex);
    }

    public final void populateDivisionSpinner(Spinner spinner, Division division) {
        final DorrotecPagerFragment context = fragment;
        ArrayList<String> divisionList = new ArrayList<>();
        int selectedIndex = 0;
        int uclaId = 0;

        // One entry per division: "title - label"
        for (Map.Entry<Division, Integer> entry : Division.titleResIds.entrySet()) {
            Division div = entry.getKey();
            int sanskritId = entry.getValue();

            Object labelResObj = Division.labelResIds.get(div);
            int tylabelRaId = labelResObj != null ? (int) labelResObj : 0;
            String tylabele = context.requireContext().getString(tylabelRaId);
            String pariccheda = context.requireContext().getString(sanskritId) + " - " + tylabele;

            divisionList.add(uclaId, pariccheda);
            // Matched by value; with no match, row 0 stays selected.
            if (div.value == division.value) {
                selectedIndex = uclaId;
            }
            uclaId++;
        }

        DorrotecSpinnerAdapter divaAdapter = new DorrotecSpinnerAdapter(context.requireContext(), divisionList);
        divaAdapter.binder = this;
        spinner.setAdapter(divaAdapter);
        spinner.setSelection(selectedIndex);
    }

    /**
     * Needs the spinners assigned by setupSpinners. In portrait secondSpinner is neither tagged
     * nor filled, and may be null.
     */
    public final void populateSpinners() {
        final DorrotecPagerFragment context = fragment;
        final DpDorrotecSettings s = settings;

        // default comes first in the source, but the switch still sends only 0 to the division
        // branch; every other mode fills graha spinners.
        switch (mode) {
            default:
                // In landscape the anchor list must hold two entries.
                ArrayList<Graha> grahas = s.getDorrotecAnchorGrahaList();
                firstSpinner.setTag("dorrotec-spinner-first");
                populateGrahaSpinner(firstSpinner, grahas.get(0));

                if (context.isLandscape()) {
                    secondSpinner.setTag("dorrotec-spinner-second");
                    populateGrahaSpinner(secondSpinner, grahas.get(1));
                }
                break;
            case 0:
                ArrayList<Division> chakras = s.getDorrotecAnchorDivisionList();
                firstSpinner.setTag("dorrotec-spinner-first");
                populateDivisionSpinner(firstSpinner, chakras.get(0));

                if (context.isLandscape()) {
                    secondSpinner.setTag("dorrotec-spinner-second");
                    populateDivisionSpinner(secondSpinner, chakras.get(1));
                }
                break;
        }
    }

    /**
     * requireView throws if the fragment has no view yet, so this must run after the fragment's
     * view exists.
     */
    public final void setupSpinners() {
        ThemeDrawables helper = themeHelper;
        final DorrotecPagerFragment context = fragment;

        switch (mode) {
            default:
                firstSpinner = context.requireView().findViewById(R.id.spinner_graha);
                // The same drawable instance is set as the background of both spinners.
                GradientDrawable spinnerBorder = helper.createRoundedDrawable(
                    R.attr.dorrotecSpinnerSelectedBorder,
                    R.attr.dorrotecSpinnerSelectedBackground,
                    2,
                    2.0F
                );
                firstSpinner.setBackground(spinnerBorder);

                if (context.isLandscape()) {
                    secondSpinner = context.requireView().findViewById(R.id.spinner_graha_ext);
                    secondSpinner.setBackground(spinnerBorder);
                }

                // The views must be assigned before populateSpinners, which tags and fills them.
                populateSpinners();
                break;
            case 0:
                firstSpinner = context.requireView().findViewById(R.id.spinner_division);
                spinnerBorder = helper.createRoundedDrawable(
                    R.attr.dorrotecSpinnerSelectedBorder,
                    R.attr.dorrotecSpinnerSelectedBackground,
                    2,
                    2.0F
                );
                firstSpinner.setBackground(spinnerBorder);

                if (context.isLandscape()) {
                    secondSpinner = context.requireView().findViewById(R.id.spinner_division_ext);
                    secondSpinner.setBackground(spinnerBorder);
                }

                populateSpinners();
                break;
        }
    }
}
