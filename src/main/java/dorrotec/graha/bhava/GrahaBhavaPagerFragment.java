/*
 * Fragment that pages through graha bhava cards with a ViewPager2 and a scrollable TabLayout.
 * setViewPagerAdapter attaches a DorrotecPagerAdapter, and setPagerActivityCreatedAddon then
 * builds the tabs and subscribes to peer posts. setupTabs relies on that adapter and on mViewPager
 * having been set, so it has to run after setViewPagerAdapter. handleDorrotecPost reacts to
 * settings posts by rebuilding the tabs or by inserting or removing three pages.
 */
package dorrotec.graha.bhava;

import post.PostObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.astro.DorrotecData;
import app.dorrotec.ui.DorrotecPagerAdapter;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.GregorianCalendar;
import java.util.List;

import dorrotec.cache.DorrotecHelper;

public class GrahaBhavaPagerFragment extends DpPagerFragment {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void setViewPagerAdapter() {
        // requireView throws if the view has not been created, so this must run after
        // onCreateView.
        View parentView = this.requireView();

        this.mViewPager = parentView.findViewById(
                R.id.layout_graha_bhava_cards_pager
        );
        this.mPagerAdapter = new DorrotecPagerAdapter(
                this, this.mAppContext
        );

        this.mViewPager.setAdapter(this.mPagerAdapter);
    }

    @Override
    public final @NonNull
    GregorianCalendar getFirstPageDate() {
        // The first page shows whatever date mAppContext.copySelectedDate returns.
        return this.mAppContext.copySelectedDate();
    }

    @Override
    public final @Nullable
    View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle bundle
    ) {
        return inflater.inflate(
                R.layout.content_dorrotec_graha_bhava_cards_pager_fragment,
                container,
                false
        );
    }

    @Override
    public final void setPagerActivityCreatedAddon() {
        // Tabs are built before the observer is registered, so a refresh post can only arrive once
        // setupTabs has run at least once.
        this.setupTabs();

        {   // Register fragment to receive posts from peers.
            this.mPostman.receivePostForPeers().observe(
                    this.getViewLifecycleOwner(),
                    new PostObserver(5, this)
            );
        }
    }

    @Override
    public final void setPageExpansionAnimation() {
        return;
    }

    @Override
    public final void setPageSelectedAction() {
        return;
    }

    public final void setupTabs() {
        // This throws ClassCastException if the adapter is not the DorrotecPagerAdapter created in
        // setViewPagerAdapter.
        DorrotecPagerAdapter pagerAdapter = (DorrotecPagerAdapter) this.mPagerAdapter;

        View parentView = this.requireView();
        TabLayout pagerTabLayout = parentView.findViewById(
                R.id.tab_layout_graha_bhava_pager
        );
        // Scrollable mode lets the tabs overflow the screen width instead of being squeezed to
        // fit.
        pagerTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The third argument is the TabLayoutMediator tab configuration strategy, so
        // PostObserver(6, pagerAdapter) sets the text of each tab from the adapter; attach then
        // creates one tab for each adapter item and keeps tabs and pages in step.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                pagerTabLayout, this.mViewPager,
                new PostObserver(6, pagerAdapter)
        );
        tabLayoutMediator.attach();

        // Set listener to sync tab state and pager state.
        final TabLayout.OnTabSelectedListener tabSyncListener =
                new PagerTabSyncListener(this, pagerTabLayout);
        pagerTabLayout.addOnTabSelectedListener(tabSyncListener);
    }

    // Field accessors.

    public static ViewPager2 getViewPager2(GrahaBhavaPagerFragment fragment) {
        // Static accessor that lets PagerTabSyncListener reach the protected mViewPager.
        return fragment.mViewPager;
    }

    public DorrotecData dataManager;

    public DorrotecHelper dataProvider;

    public int selectedPosition;

    //
    // Post receiver addon methods.
    //

    public static void handleDorrotecPost(
            GrahaBhavaPagerFragment fragment, List<String> invokeArgs
    ) {
        // The first argument is the post key; an empty list makes get(0) throw
        // IndexOutOfBoundsException, and keys not matched below are ignored.
        final String invokeKey = invokeArgs.get(0);

        if (invokeKey.equals("dorrotec-full-refresh")
                || invokeKey.equals("dorrotec-string-resources-changed")
                || invokeKey.equals("dorrotec-rahu-type-changed")) {
            // A full refresh, changed strings or a changed rahu type all rebuild the tabs so their
            // titles follow the new settings.
            fragment.setupTabs();
        } else if (invokeKey.equals(
                "dorrotec-modern-graha-visibility-changed"
        )) {
            DpDorrotecSettings settings = DpDorrotecSettings.getSingletonInstance(
                    fragment.getContext()
            );
            // Modern graha pages sit at adapter positions 10, 11 and 12, so three items starting
            // at position 10 are inserted or removed to match the current setting.
            if (settings.isDorrotecModernGrahaEnabled()) {
                fragment.mPagerAdapter.notifyItemRangeInserted(10, 3);
            } else {
                fragment.mPagerAdapter.notifyItemRangeRemoved(10, 3);
            }
        }
    }
}
