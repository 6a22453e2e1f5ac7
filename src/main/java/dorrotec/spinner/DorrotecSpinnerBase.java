/*
 * Shared state for a spinner controller: the fragment and its settings, the two spinners, and a
 * per-spinner count of selection events. It also declares styleItem, which the adapter calls for
 * every row it draws.
 */
package dorrotec.spinner;

import android.view.View;
import android.widget.Spinner;

import app.grid.drawables.ThemeDrawables;

import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import dorrotec.DorrotecPagerFragment;

/**
 * Base class for dorrotec spinner components
 */
public abstract class DorrotecSpinnerBase {
    public DorrotecPagerFragment fragment;
    public DpDorrotecSettings settings;
    public ThemeDrawables themeHelper;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    public int firstChangeCount;
    public int secondChangeCount;

    public abstract void styleItem(View view, int position, int color);
}
