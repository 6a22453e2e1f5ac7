/*
 * Hosts a DashaFragment for the Dorrotec read from the launching intent. The fragment is added
 * under the tag kFragmentMahaDasha, and a DashaFragmentListener is then registered on the fragment
 * manager's back stack.
 */
package com.torbetra.core.dorrotec.views;

import android.os.Bundle;

import com.torbetra.core.R;

import d4.DashaFragment;
import k4.BaseActivity;
import v3.DashaType;
import v3.Dorrotec;
import z3.DashaFragmentListener;

/**
 * Shows the dasha list for the dorrotec passed in the intent, starting at the maha dasha level.
 */
public class DpDashaListActivity extends BaseActivity {
  public final static int defaultIndex = 0;
  public int selectedIndex;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // selectedIndex starts at 0 on every creation, including recreation.
    selectedIndex = defaultIndex;

    // getSerializableExtra gives null when the extra is absent, and the fragment receives that
    // value unchecked.
    Dorrotec dorrotec =
        (Dorrotec) getIntent().getSerializableExtra("kSerializedDorrotecKey");
    setContentView(R.layout.activity_vimshottari_dasha_list);

    setupToolbar();
    configureTitleBar();

    DashaFragment dashaFragment = new DashaFragment();
    dashaFragment.dorrotec = dorrotec;
    dashaFragment.dashaType = DashaType.kMahaDasha;
    DpDashaListActivity.this.addFragment(dashaFragment, "kFragmentMahaDasha");

    DpDashaListActivity.this.fragmentManager.addOnBackStackChangedListener(
        new DashaFragmentListener(
            DpDashaListActivity.this));
  }

  @Override
  public void onResume() {
    super.onResume();
    getString(R.string.analytics_screen_vimshottari_dasha_list);
  }

}
