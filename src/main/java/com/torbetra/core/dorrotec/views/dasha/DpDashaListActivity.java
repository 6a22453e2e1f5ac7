package com.torbetra.core.dorrotec.views.dasha;

import android.content.Intent;
import android.os.Bundle;


import com.torbetra.core.R;

import app.astro.DashaLevel;
import app.astro.DorrotecData;
import app.dasha.DashaActivityHolder;
import app.dasha.VimshottariDashaFragment;
import com.torbetra.core.dorrotec.views.BaseActivity;
import app.support.CompatUtils2;

public class DpDashaListActivity extends BaseActivity{
    public static final int defaultDashaIndex = 0;
    public int selectedIndex;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedIndex is reset to defaultDashaIndex (0) every time the activity is created.
        selectedIndex = defaultDashaIndex;

        Intent intent = getIntent();
        DorrotecData dorrotec = CompatUtils2.getSerializableExtra(intent, "kSerializedListItemKey",
                DorrotecData.class);

        setContentView(R.layout.activity_vimshottari_dasha_list);
        setupToolbar();
        setupNavigation();
        // The screen always opens at the maha dasha level, using the dorrotec passed in the
        // launching intent under "kSerializedListItemKey".
        DashaLevel dashaLevel = DashaLevel.kMahaDasha;
        VimshottariDashaFragment fragment = new VimshottariDashaFragment();
        fragment.config = dorrotec;
        fragment.level = dashaLevel;
        addFragment(fragment, "kFragmentMahaDasha");

        // Register the listener that retitles the screen when back returns to a level above.
        getSupportFragmentManager().addOnBackStackChangedListener(new DashaActivityHolder(this));
    }

    /**
     * A period of the list at level was tapped (its dates and lord are in dorrotec.entries): the
     * periods within it open one level down, and back returns to this list.
     */
    public final void onDashaSelected(DorrotecData dorrotec, DashaLevel level) {
        VimshottariDashaFragment fragment = new VimshottariDashaFragment();
        fragment.config = dorrotec;
        fragment.level = DashaLevel.values()[level.ordinal() + 1];
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_wrapper_container, fragment, fragment.level.name())
                .addToBackStack(fragment.level.name())
                .commit();
    }
}
