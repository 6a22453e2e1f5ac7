package com.torbetra.core.views.user_lorsanix;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.user_lorsanix.adapter.DpLorsanixEditorPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import app.event.EventRecord;

import com.google.android.material.tabs.TabLayoutMediator;

import app.lorsanix.LorsanixRepository;

import codec.FlagCodec;

/**
 * Editor screen for adding or editing one lorsanix, with two pager pages. Which page opens first is
 * derived from the record's alertCount.
 */
public class DpLorsanixEditorActivity extends DpActivity {

    private EventRecord mLorsanixMeta;
    private ViewPager2 mViewPager;
    private String mSerializedDate;
    private int mTabPosition;
    private DpLorsanixEditorPagerAdapter mPagerAdapter;

    /* Activity lifecycle methods -- start */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Order below matters. checkForActivityIntent must run before setViewPagerAdapter, because
        // the adapter constructor reads getLorsanix and getSerializedDate. setTabLayout needs both
        // mViewPager and mTabPosition.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorsanix_editor);

        // Load Banner Ad.
        loadBannerAd();

        // Set title.
        updateToolbarTitle(getString(R.string.string_title_add_lorsanix));

        // Check for whether this is an edit intent.
        checkForActivityIntent();

        // Set view pager.
        setViewPagerAdapter();

        // Set tab layout.
        setTabLayout();

        setButtonListeners();
    }

    /* Activity lifecycle methods -- end */

    public EventRecord getLorsanix() {
        return mLorsanixMeta;
    }

    /**
     * Null when the launching intent carried no date extra; the pager adapter then leaves that key
     * out of the fragment arguments.
     */
    public String getSerializedDate() {
        return mSerializedDate;
    }

    /* Utility methods - start */

    public void setViewPagerAdapter() {

        mViewPager = findViewById(
                R.id.view_pager_user_lorsanix_form_container);
        mPagerAdapter = new DpLorsanixEditorPagerAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
    }

    public void setTabLayout() {

        TabLayout tabLayout = findViewById(
                R.id.tab_user_lorsanix_form_container);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Select the tab matching the lorsanix's date type.
        mViewPager.setCurrentItem(mTabPosition, false);

        // View pager - tab linking.
        new TabLayoutMediator(tabLayout, mViewPager,
                (tab, position)
                -> tab.setText(mPagerAdapter.getPageTitle(position))).attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the layout's selected position rather than the tab argument to pick the
                // page.
                int position = tabLayout.getSelectedTabPosition();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setButtonListeners() {

        TextView cancelButton = findViewById(R.id.textview_cancel_button);
        StateListDrawable ripple = mThemeUtils.getButtonBackground();
        cancelButton.setBackground(ripple);
        // Cancel closes the screen without submitting either page.
        cancelButton.setOnClickListener(l -> finish());

        TextView okButton = findViewById(R.id.textview_ok_button);
        ripple = mThemeUtils.getButtonBackground();
        okButton.setBackground(ripple);
        okButton.setOnClickListener(l -> {
            // Submits only the page currently shown; the adapter throws if that page's fragment is
            // not in its map.
            int position = mViewPager.getCurrentItem();
            mPagerAdapter.handleFormSubmitButtonClick(position);
        });
    }

    public void checkForActivityIntent() {

        mSerializedDate = getIntent().getStringExtra(
                "kSerializedDDMMYYYYDateKey");

        // Defaults to -1, and only ids above 0 are looked up, so a missing extra opens a new
        // lorsanix.
        long lorsanixLocalId = getIntent().getLongExtra(
                "kListItemLocalIdKey", -1L);

        // Check for new lorsanix or edit lorsanix.
        if (lorsanixLocalId > 0) {

            // The lorsanix is an existing list item.
            LorsanixRepository lorsanixListDB = new LorsanixRepository(this);
            mLorsanixMeta = (EventRecord) lorsanixListDB.findItemById(lorsanixLocalId);
        }

        // Covers both a new lorsanix and an id for which no record was loaded, so mLorsanixMeta is
        // non-null from here on.
        if (null == mLorsanixMeta) {
            mLorsanixMeta = new EventRecord();
        }

        // Must come out as 0 or 1, the only pages the adapter has; a fresh EventRecord also goes
        // through this.
        mTabPosition = FlagCodec.ordinal(mLorsanixMeta.alertCount) - 1;
    }

    /* Utility methods - end */
}
