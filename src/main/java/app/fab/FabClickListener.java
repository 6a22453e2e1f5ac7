/*
 * Routes each click in the dorrotec FAB menu by the kind fixed at construction, acting through the
 * shared DetailsViewHolder and its fragment. Every case except 0 and the default closes the menu
 * first, either here or inside saveDorrotec, then saves, resets the fragment, launches city search
 * or switches the activity to the list.
 */
package app.fab;

import android.content.Intent;
import android.view.View;

import com.torbetra.core.views.geo.DpCitySearchActivity;

import app.constants.Destination;
import dorrotec.DorrotecPagerFragment;

/**
 * Clicks of the dorrotec FAB menu: 0 the button, 1 save, 2 close (back to a dorrotec for now), 3
 * location, 4 other dorrotec (the list), 5 edit.
 */
public final class FabClickListener implements View.OnClickListener {
    public final DetailsViewHolder holder;
    public final int kind;

    public FabClickListener(DetailsViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DorrotecPagerFragment fragment = holder.fragment;
        // Any kind other than 0 to 4 lands in the default branch and asks the fragment for an
        // edit, without collapsing the menu here.
        switch (kind) {
            case 0:
                holder.toggle();
                break;
            case 1:
                holder.saveDorrotec();
                break;
            case 2:
                holder.collapseFabMenu();
                fragment.resetToDefaultDorrotec();
                break;
            case 3:
                // Collapsing clears isExpanded, so FabTouchListener stops consuming touches on the
                // group.
                holder.collapseFabMenu();
                Intent intent = new Intent(holder.activity, DpCitySearchActivity.class);
                intent.putExtra("kLaunchedActivityKey", "kFragmentDorrotec");
                fragment.citySearchLauncher.launch(intent);
                break;
            case 4:
                holder.collapseFabMenu();
                DorrotecPagerFragment.getParentActivity(fragment).buildActivityView(Destination.kDorrotecList);
                break;
            default:
                DorrotecPagerFragment.requestEdit(fragment);
                break;
        }
    }
}
