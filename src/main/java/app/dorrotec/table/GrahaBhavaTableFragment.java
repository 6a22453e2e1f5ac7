/*
 * Shows a graha or bhava details table. It builds a fixed header row whose columns depend on the
 * page position, then asks GrahaBhavaTableAdapter to fill the rows. Population runs once when the
 * view is created and again each time the peer post channel emits. Each run goes through
 * beginViewPopulation, with the state reset to kPopulationBegin first.
 */
package app.dorrotec.table;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.astro.DorrotecData;
import app.dorrotec.adapter.GrahaBhavaTableAdapter;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;

import device.DeviceUtils;

import dorrotec.cache.DorrotecHelper;

/**
 * Fragment for graha data table holder.
 *
 */

public class GrahaBhavaTableFragment extends DpHolderFragment {

    public static final int DEFAULT_VALUE = 0;

    public GrahaBhavaTableAdapter tableBuilder;
    public LayoutInflater inflater;
    public LinearLayout headerContainer;
    public LinearLayout headerRow;
    /**
     * Screen width from DeviceUtils, or 0 when the size map has no width entry; header cell widths
     * are percentages of it, so 0 gives zero-width cells.
     */
    public int tableWidth;
    public DorrotecData tableAdapter;
    public DorrotecHelper dataStore;

    /**
     * Holds kPopulationBegin between population passes so that the next call populates again.
     */
    public DpPopulationState populationState;

    /**
     * Begins population state of the fragment.
     */
    @Override
    public final void beginViewPopulation() {
        // Starting from kPopulationBegin, one call populates, sets kPopulationDone and recurses
        // once; the recursive call sees kPopulationDone and resets to kPopulationBegin. So
        // populate runs once per call and the state ends at kPopulationBegin, ready for the next
        // trigger. Switching on a null state throws, which is why onViewCreated sets the state
        // first.
        switch (populationState) {
            case kPopulationBegin: {
                tableBuilder.populate();
                populationState = DpPopulationState.kPopulationDone;
                beginViewPopulation();
                break;
            }

            case kPopulationDone: {
                populationState = DpPopulationState.kPopulationBegin;
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflatedView = inflater.inflate(R.layout.content_dorrotec_graha_bhava_table_holder, container, false);
        return mInflatedView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // rowsHolder belongs to the adapter created in onViewCreated, which runs before onResume;
        // requesting layout makes the rows measure and lay out again when the page returns.
        tableBuilder.rowsHolder.requestLayout();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tableBuilder = new GrahaBhavaTableAdapter(this);
        inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        requireContext();
        Object dpWidth = DeviceUtils.getInstance().getScreenSize(requireActivity()).get("width");
        tableWidth = (dpWidth != null ? (Integer) dpWidth : 0);
        headerContainer = requireView().findViewById(R.id.layout_graha_bhava_table_header);
        // Page positions other than 0 and 2 get the six bhava columns, whose widths add up to 100
        // percent of tableWidth; positions 0 and 2 get the nine graha columns.
        if (mPagePosition != 0 && 2 != mPagePosition) {
            final int kCellPadding = DeviceUtils.dpToPx(requireContext(), 5);
            int[] cellPaddings = new int[]{kCellPadding, kCellPadding, kCellPadding, kCellPadding};
            headerRow = new LinearLayout(requireContext());
            headerRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams headerRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerRow.setLayoutParams(headerRowParams);
            addHeaderCell(getString(R.string.dorrotec_bhava_details_table_bhava_title), 9, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_bhava_details_table_resident_title), 26, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_bhava_details_table_owner_title), 13, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_bhava_details_table_rashi_title), 13, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_bhava_details_table_qualities_title), 17, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_bhava_details_table_aspected_title), 22, cellPaddings);
            headerContainer.addView(headerRow);
            // A border view under the header row separates it from the table rows.
            View headerBorder = inflater.inflate(
                R.layout.dorrotec_graha_bhava_table_header_border, null, false);
            headerContainer.addView(headerBorder);
        } else {
            final int kCellPadding = DeviceUtils.dpToPx(requireContext(), 5);
            int[] cellPaddings = new int[]{kCellPadding, kCellPadding, kCellPadding, kCellPadding};
            headerRow = new LinearLayout(requireContext());
            headerRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams headerRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerRow.setLayoutParams(headerRowParams);
            // These nine contributions add up to 153 percent, so the graha header is about one and
            // a half times tableWidth.
            addHeaderCell(getString(R.string.dorrotec_graha_details_table_graha_title), 18, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_graha_details_table_longitude_title), 17, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_info_nakshatra_title), 25, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_info_nakshatra_lord_title), 16, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_graha_details_table_ruler_title), 13, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_graha_details_table_is_in_title), 10, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_graha_details_table_bhava_owner_title), 14, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_graha_details_table_relationship_title), 20, cellPaddings);
            addHeaderCell(getString(R.string.dorrotec_graha_details_table_dignities_title), 20, cellPaddings);
            headerContainer.addView(headerRow);
            View headerBorder = inflater.inflate(
                R.layout.dorrotec_graha_bhava_table_header_border, null, false);
            headerContainer.addView(headerBorder);
        }

        // The state is set to kPopulationBegin before each call so that beginViewPopulation
        // populates instead of only toggling the state.
        populationState = DpPopulationState.kPopulationBegin;
        beginViewPopulation();

        // Each post from peers repopulates the table; observing with the view lifecycle owner
        // stops these updates once the view is destroyed.
        mPostman.receivePostForPeers().observe(getViewLifecycleOwner(), value -> {
            populationState = DpPopulationState.kPopulationBegin;
            beginViewPopulation();
        });
    }

    /**
     * Inflates one header cell, centres and pads its title, and sizes it to widthContribution
     * percent of tableWidth before appending it to headerRow, so headerRow must already exist.
     */
    public final void addHeaderCell(final String title, final int widthContribution, final int[] cellPaddings) {
        LinearLayout cell = (LinearLayout) inflater.inflate(
            R.layout.dorrotec_graha_bhava_table_header_cell_layout, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final TextView titleTextView = (TextView) (cell.findViewById(
            R.id.textview_dorrotec_graha_bhava_table_header_cell));
        // 17 is Gravity.CENTER, which centres the title both horizontally and vertically.
        titleTextView.setGravity(17);
        titleTextView.setPadding(cellPaddings[0], cellPaddings[1], cellPaddings[2], cellPaddings[3]);
        titleTextView.setText(title);
        // Cell width is a percentage of the table width.
        params.width = tableWidth * widthContribution / 100;
        titleTextView.setLayoutParams(params);
        // The inner layout wraps the title's width and matches the height of its parent cell.
        cell.findViewById(R.id.layout_dorrotec_graha_bhava_table_header_cell).setLayoutParams(
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        headerRow.addView(cell);
    }
}
