/*
 * Shows a tabbed view pager of lyrics lists, built by DpLyricsListPagerAdapter for a given
 * Destination. newInstance sets the Destination and CalendarState. setViewPagerAdapter reads the
 * lateinit tag, so the tag must be set first. setPagerActivityCreatedAddon loads a banner ad and
 * links tabs to pages through a TabLayoutMediator. It also picks fixed or scrollable tabs by page
 * count and orientation. Back navigation goes to the divine-names menu for the six divine-names
 * destinations and to the lyrics menu for all others.
 */
package com.torbetra.core.views.lyrics.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbetra.core.R
import com.torbetra.core.views.activity.base.DpLanvomexActivity
import com.torbetra.core.views.common.fragment.DpPagerFragment
import com.torbetra.core.views.lyrics.adapter.DpLyricsListPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import app.constants.Destination
import app.date.CalendarState

class DpLyricsListPager : DpPagerFragment() {

    /**
     * Reading it before newInstance sets it throws UninitializedPropertyAccessException.
     */
    private lateinit var mFragmentViewTag: Destination
    /**
     * Set only in setTabsForLyrics, and onConfigurationChanged also reads it, so tabs must be set
     * up before any configuration change reaches this fragment.
     */
    private lateinit var mTabLayout: TabLayout

    companion object {
        @JvmStatic
        fun newInstance(
            appContext: CalendarState?,
            viewTag: Destination
        ): DpLyricsListPager {
            val fragment = DpLyricsListPager()
            fragment.setAppContext(appContext)
            fragment.setFragmentViewTag(viewTag)
            return fragment
        }
    }

    private fun setFragmentViewTag(fragmentViewTag: Destination) {
        mFragmentViewTag = fragmentViewTag
    }

    // -----------------------------------------------------------------------------------------
    // routine to set tabs for divine lyrics list items
    // -----------------------------------------------------------------------------------------
    private fun setTabsForLyrics() {
        mTabLayout = requireView().findViewById(R.id.tab_layout_lyrics)
        // Two or fewer pages always use fixed tabs, and three use fixed tabs only in landscape.
        // Otherwise the layout's own tab mode stays, e.g. three pages in portrait.
        val numberOfPages = mPagerAdapter.itemCount
        if (numberOfPages <= 2) {
            mTabLayout.tabMode = TabLayout.MODE_FIXED
        } else if (numberOfPages <= 3 && Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            mTabLayout.tabMode = TabLayout.MODE_FIXED
        }
        // The cast assumes setViewPagerAdapter has already installed a DpLyricsListPagerAdapter,
        // and each tab takes its title from that adapter.
        val tabLayoutMediator = TabLayoutMediator(
            mTabLayout, mViewPager
        ) { tab: Tab, position: Int ->
            val textLabel =
                (mPagerAdapter as DpLyricsListPagerAdapter).getPageTitle(position)
            tab.text = textLabel
        }
        // Attaching needs mViewPager to already have its adapter, or the mediator cannot build the
        // tabs.
        tabLayoutMediator.attach()

        // keep view pager in sync with tab selection
        mTabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab) {}
            override fun onTabSelected(tab: Tab) {

                // directly set view pager position to tab layout selection
                val selectedTabPosition = mTabLayout.selectedTabPosition
                // Moves the pager to the selected tab's index. The mediator handles the reverse
                // direction, from swipe to tab.
                mViewPager.currentItem = selectedTabPosition
            }

            override fun onTabUnselected(tab: Tab) {}
        })
    }

    override fun currentPageIndex(): Int {
        // Reports page 0 whatever the pager's actual position is.
        return 0
    }

    fun onBackPressed(): Boolean {
        val activity = mParentActivity as DpLanvomexActivity
        // Every tag outside these six divine-names destinations returns to the lyrics menu.
        if (mFragmentViewTag != Destination.kLyricsDeitiesNames1000 &&
            mFragmentViewTag != Destination.kLyricsDeitiesNames108 &&
            mFragmentViewTag != Destination.kLyricsDeitiesNames32 &&
            mFragmentViewTag != Destination.kLyricsDeitiesNames24 &&
            mFragmentViewTag != Destination.kLyricsDeitiesNames21 &&
            mFragmentViewTag != Destination.kLyricsDeitiesNames12
        ) {
            activity.buildActivityView( // default to lyrics menu
                Destination.kAnchorLyrics
            )
            return true // successfully navigated back to parent menu
        }
        activity.buildActivityView( // navigate to divine names menu
            Destination.kAnchorDeitiesNames
        )
        return true // successfully navigated back to parent menu
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // adjust tab mode to page count and orientation
        val numberOfPages = mPagerAdapter.itemCount
        // Resetting to scrollable first lets a return to portrait undo the landscape fixed mode.
        // Unlike setTabsForLyrics, this means two pages in portrait become scrollable after a
        // rotation.
        mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        if (numberOfPages <= 3 && Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            mTabLayout.tabMode = TabLayout.MODE_FIXED
        }
    }

    override fun getPageShiftDelta(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.content_lyrics_pager_fragment,
            container,
            false
        )
    }

    override fun setPageExpansionAnimation() {
        // empty
    }

    override fun setPageSelectedAction() {
        // empty
    }

    override fun setPagerActivityCreatedAddon() {
        // requireView is valid here because the view already exists, and the ad loads before the
        // tabs are set up.
        mParentActivity.loadBannerAd(requireView())

        // set tabs for lyrics
        setTabsForLyrics()
    }

    /**
     * Opens on the first page without a scroll animation.
     */
    override fun setPagerContext() {

        // set default view
        mViewPager.setCurrentItem(0, false)
    }

    override fun setViewPagerAdapter() {
        mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder)
        // Receives this fragment, mAppContext and the context. The tag is passed on the next line,
        // before the adapter reaches the pager.
        mPagerAdapter = DpLyricsListPagerAdapter(
            this, mAppContext, context
        )
        (mPagerAdapter as DpLyricsListPagerAdapter).setFragmentViewTag(mFragmentViewTag)
        // Attached only after the tag is passed, so pages built from this adapter can use it.
        mViewPager.adapter = mPagerAdapter
    }
}
