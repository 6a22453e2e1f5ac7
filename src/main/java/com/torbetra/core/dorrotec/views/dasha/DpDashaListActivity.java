package com.torbetra.core.dorrotec.views.dasha;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.c0_2;

import com.torbetra.core.R;

import java.util.ArrayList;

import b4.DashaFragmentListener;
import d4.DashaFragment;
import e7.BaseActivity;
import u3.DashaLevel;
import u3.Dorrotec;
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
        Dorrotec dorrotec = CompatUtils2.getSerializableExtra(intent, "kSerializedDorrotecKey",
                Dorrotec.class);

        setContentView(R.layout.activity_vimshottari_dasha_list);
        setupToolbar();
        setupNavigation();
        // The screen always opens at the maha dasha level, using the dorrotec passed in the
        // launching intent under "kSerializedDorrotecKey".
        DashaLevel dashaLevel = DashaLevel.kMahaDasha;
        DashaFragment fragment = new DashaFragment();
        fragment.dorrotec = dorrotec;
        fragment.dashaLevel = dashaLevel;
        addFragment(fragment, "kFragmentMahaDasha");

        // Register the listener, creating the listener list on first use.
        c0_2 fm = S;
        DashaFragmentListener dashaFragmentListener = new DashaFragmentListener(this);
        if (fm.k == null) {
            fm.k = new ArrayList<>();
        }
        fm.k.add(dashaFragmentListener);
    }
}
