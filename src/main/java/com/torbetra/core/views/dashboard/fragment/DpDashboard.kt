/*
 * Shows a grid of feature cards that the user can reorder by dragging, and remembers that order.
 * On view creation it reads a saved list of feature tags, or fills a default list, and turns each
 * tag into a card through insertSingleCardIntoList. It then hands the cards to
 * DpDashboardCardAdapter and attaches a GridLayoutManager and an ItemTouchHelper. On every drag
 * step the tag list and the card list are changed in step, and the tag list is written back. The
 * column count follows screen orientation, and a web icon map is loaded at start and loaded again
 * when the server answers with HTTP 200.
 */
package com.torbetra.core.views.dashboard.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.torbetra.core.R
import com.torbetra.core.views.activity.base.DpActivity
import com.torbetra.core.views.common.fragment.DpFragment
import com.torbetra.core.views.dashboard.adapter.DpDashboardCardAdapter
import com.torbetra.core.views.dashboard.utils.DpDashboardUtils
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo
import com.torbetra.core.views.models.dashboard.DpDashboardViewType
import com.torbetra.core.views.settings.DpSettings
import com.google.android.gms.internal.ads.yw

import app.widget.AnalyticsLogger
import app.ui.holder.ListHolder
import app.constants.Destination
import app.web.WebIconManager
import app.analytics.ChartInput
import app.analytics.LanvomexFeature
import app.analytics.ScreenRoute

import java.net.HttpURLConnection
import java.util.Collections

/**
 * Open members let a subclass change the cache key, default order, icon group, card view type and
 * icon color while reusing the drag, save and layout logic.
 */
open class DpDashboard : DpFragment() {

    /**
     * Combined with kDragLeftRight in the touch callback, so a card can be dragged in all four
     * directions across the grid.
     */
    val kDragUpDown = ItemTouchHelper.UP or ItemTouchHelper.DOWN
    val kDragLeftRight = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    /**
     * Key under which the tag order is saved and read back; a subclass with its own key keeps a
     * separate saved order.
     */
    open var mFragmentViewCacheKey = "kFragmentHome"
    /**
     * Stays -1 until checkOrientation sets it to 2 or 4; getSpanSize reads it at call time to size
     * full-width items.
     */
    open var mCardColumnCount = -1
    lateinit var mDashboardAdapter: DpDashboardCardAdapter
    lateinit var mWebIconAPIMngr: WebIconManager
    /**
     * Every feature tag in display order, including tags that produce no card; this is the list
     * that gets saved, so it can be longer than mDashboardCardList.
     */
    lateinit var mCardPositionList: ArrayList<LanvomexFeature>
    /**
     * Cards actually shown, built from mCardPositionList in its order.
     */
    lateinit var mDashboardCardList: ArrayList<DpCardMetaInfo>
    lateinit var mLayoutManager: GridLayoutManager
    /**
     * Request fields for the icon map; onViewCreated fills them before the first load, and the
     * same object is reused for the reload in handleWebServerResponse.
     */
    val mWebIconGroup: ChartInput = ChartInput()
    /**
     * Tag-to-icon data; replaced whole on a successful server response and read by getCardIconUrl.
     */
    lateinit var mWebIconLookup: HashMap<LanvomexFeature, ChartInput>

    private var mView: View? = null
    private var mDrikActivity: DpActivity? = null
    private var mIconColor: Int = 0
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var mBinding: ListHolder? = null

    /**
     * Reading this before onCreateView or after onDestroyView throws, so checkOrientation and the
     * touch helper setup must run while the view is alive.
     */
    val mFragmentBinding: ListHolder
        get() = mBinding!!

    /**
     * Appends one card for the tag, and the order of calls sets the order of cards. Tags with no
     * branch, and kRemoveAds, add nothing, which is how the card list ends up shorter than the tag
     * list. A tag passed twice yields two cards.
     */
    open fun insertSingleCardIntoList(cardTag: LanvomexFeature) {

        when (cardTag) {

            // Each branch follows one pattern: title and description strings, a mipmap icon, the
            // Destination opened on click, and the tag itself so a drag can find the card's place
            // in mCardPositionList.
            LanvomexFeature.kHinduCalendar -> {

                val cardTitle = getString(R.string.anchor_grid_calendar)
                val cardDescription = getString(R.string.anchor_grid_calendar_description)
                val cardOnClickSchema = Destination.kMonthGridCalendar
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_month_calendar,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kDainikaLanvomex -> {

                val cardTitle = getString(R.string.anchor_dainika_panchangam)
                val cardDescription = getString(R.string.anchor_dainika_panchangam_description)
                val cardOnClickSchema = Destination.kDainikaPanchangam
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_lanvomex,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kHinduFestivals -> {

                val cardTitle = getString(R.string.anchor_yearly_events_hindu)
                val cardDescription =
                    getString(R.string.anchor_yearly_events_hindu_description)
                val cardOnClickSchema = Destination.kYearlyEvents
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_kalash,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kDainikaMuhurta -> {
                val cardTitle = getString(R.string.anchor_dainika_muhurta)
                val cardDescription =
                    getString(R.string.anchor_dainika_muhurta_description)
                val cardOnClickSchema = Destination.kDailyMuhurtaPage
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_muhurat,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kDorrotec -> {

                val cardTitle = getString(R.string.anchor_dorrotec)
                val cardDescription = getString(R.string.anchor_dorrotec_description)
                val cardOnClickSchema = Destination.kDorrotec
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_dorrotec,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kJyotisha -> {

                val cardTitle = getString(R.string.anchor_jyotisha)
                val cardDescription = getString(R.string.anchor_jyotisha_description)
                val cardOnClickSchema = Destination.kAnchorJyotisha
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_dorrotec,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kFestivalCollection -> {

                val cardTitle = getString(R.string.anchor_group_events)
                val cardDescription =
                    getString(R.string.anchor_group_events_description)
                val cardOnClickSchema = Destination.kAnchorGroupEvents
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_hindu_events,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kVrataCollection -> {

                val cardTitle = getString(R.string.anchor_vrata_collection)
                val cardDescription =
                    getString(R.string.anchor_vrata_collection_description)
                val cardOnClickSchema = Destination.kAnchorVrataCollection
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_upavas,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kRegionalCalendars -> {

                val cardTitle = getString(R.string.anchor_regional_calendars)
                val cardDescription =
                    getString(R.string.anchor_calendar_collection_description)
                val cardOnClickSchema = Destination.kAnchorRegionalCalendars
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_calendar,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kVedicRashiphal -> {

                val cardTitle = getString(R.string.anchor_prediction)
                val cardDescription =
                    getString(R.string.anchor_prediction_description)
                val cardOnClickSchema = Destination.kAnchorPrediction
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_rashichakra,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kAddLorsanix -> {

                val cardTitle = getString(R.string.anchor_add_lorsanix)
                val cardDescription = getString(R.string.anchor_add_lorsanix_description)
                val cardOnClickSchema = Destination.kAddLorsanix
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_add_lorsanix,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kVedicTime -> {

                val cardTitle = getString(R.string.anchor_vedic_time)
                val cardDescription = getString(R.string.anchor_vedic_time_description)
                val cardOnClickSchema = Destination.kVedicTime
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_vedic_time,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kDevotionalLyrics -> {

                val cardTitle = getString(R.string.anchor_lyrics)
                val cardDescription = getString(R.string.anchor_lyrics_description)
                val cardOnClickSchema = Destination.kAnchorLyrics
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_devotional_lyrics,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kRemoveAds -> {

                val cardTitle = getString(R.string.anchor_remove_ads)
                val cardDescription = getString(R.string.anchor_remove_ads_description)
                val cardOnClickSchema = Destination.kRemoveAds
                // The remove-ads card is built but not added to the list.
                DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_remove_ads,
                    cardOnClickSchema,
                    cardTag
                )

            }

            LanvomexFeature.kSettings -> {

                val cardTitle = getString(R.string.anchor_settings)
                val cardDescription = getString(R.string.anchor_settings_description)
                val cardOnClickSchema = Destination.kSettings
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_settings,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            LanvomexFeature.kLanvomexInfo -> {

                val cardTitle = getString(R.string.anchor_lanvomex_info)
                val cardDescription = getString(R.string.anchor_lanvomex_info_description)
                val cardOnClickSchema = Destination.kAnchorLanvomexInfo
                mDashboardCardList.add(DpCardMetaInfo(
                    cardTitle,
                    cardDescription,
                    R.mipmap.dashboard_about,
                    cardOnClickSchema,
                    cardTag
                ))

            }

            else -> {
            }

        }

    }

    /**
     * Returns the place field of the tag's icon entry, or null when the current map has no entry
     * for that tag.
     */
    open fun getCardIconUrl(iconTag: LanvomexFeature): String? {

        var cardIconUrl: String? = null
        val webIconData = mWebIconLookup[iconTag]
        if (webIconData != null) {

            cardIconUrl = webIconData.place
        }

        return cardIconUrl

    }

    /**
     * The cast is unchecked for the generic key and value types, so an entry of another type would
     * only fail where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadWebIconMap(): HashMap<LanvomexFeature, ChartInput> =
        mWebIconAPIMngr.loadIconMap(mWebIconGroup) as HashMap<LanvomexFeature, ChartInput>

    /**
     * onViewCreated stores this route in mWebIconGroup before the first icon load, so an override
     * selects which icon group is fetched.
     */
    open fun getCardIconGroup(): ScreenRoute {
        return ScreenRoute.kHome
    }

    /**
     * Order matters: the adapter must exist before its view type is set, and before the layout
     * manager created by checkOrientation is paired with it on the recycler view.
     */
    open fun setCardViews() {

        mDashboardAdapter = DpDashboardCardAdapter(this, mDashboardCardList)
        setDashboardCardViewType()
        checkOrientation(resources.configuration.orientation)
        mFragmentBinding.recyclerView.adapter = mDashboardAdapter

    }

    private fun setCardTouchHelper() {
        // Drag in all four directions and swipe in none; the zero swipe flag means onSwiped is not
        // reached by swiping.
        val touchHelperCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.SimpleCallback(
            kDragLeftRight or kDragUpDown, 0
        ) {

            // Any non-idle state, here a drag, starts the wobble on the picked item; release
            // reports the idle state, and clearView stops the animation.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

                    val animation = AnimationUtils.loadAnimation(context, R.anim.wobble_effect)

                    viewHolder?.itemView?.startAnimation(animation)
                }

            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
            ): Int {
                // Adapter position 0 gets no flags, so the first item can never be picked up;
                // every other item gets the callback's drag directions.
                val position = viewHolder.bindingAdapterPosition
                return if (position == 0) {
                    0
                } else {
                    makeMovementFlags(
                        getDragDirs(recyclerView, viewHolder),
                        getSwipeDirs(recyclerView, viewHolder)
                    )
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Dropping onto an item of another view type is refused, so cards only trade
                // places with items of their own type.
                if (source.itemViewType != target.itemViewType) {
                    return false
                }

                val fromPosition = source.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                // List indices trail adapter positions by one.
                if (fromPosition < toPosition) {
                    // Moving down, for example from adapter position 2 to 5: i runs 1 to 3, and
                    // the swaps (1,2), (2,3), (3,4) carry the card from list index 1 to 4, one
                    // neighbour at a time.
                    for (i in fromPosition - 1 until toPosition - 1) {
                        Collections.swap(mDashboardCardList, i, i + 1)
                        // Both lists are swapped in lockstep so the stored feature order always
                        // matches what is shown. The position list also holds tags that have no
                        // card, so the swap is made at the two cards' own tags.
                        swapCardPositions(mDashboardCardList[i].cardTag, mDashboardCardList[i + 1].cardTag)
                    }
                } else {
                    // Moving up, for example from adapter position 5 to 2: i runs 4, 3, 2, and the
                    // swaps (4,3), (3,2), (2,1) carry the card from list index 4 to 1.
                    for (i in fromPosition - 1 downTo toPosition) {
                        Collections.swap(mDashboardCardList, i, i - 1)
                        swapCardPositions(mDashboardCardList[i].cardTag, mDashboardCardList[i - 1].cardTag)
                    }
                }

                // Saved on each onMove call, and ItemTouchHelper makes one at each step while the
                // finger moves, so the stored order is current even if the drag is never finished.
                cacheDashboardItemList()

                // Only a move is reported here; the full rebind waits for clearView.
                mDashboardAdapter.notifyItemMoved(fromPosition, toPosition)


                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            // Undoes what the drag applied to the item: the stored previous elevation, the
            // translation and the wobble animation.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                val itemView = viewHolder.itemView
                val tag = itemView.getTag(R.id.item_touch_helper_previous_elevation)
                if (tag is Float) {
                    ViewCompat.setElevation(itemView, tag)
                }

                // Clearing the tag keeps a later drag from restoring a stale elevation.
                itemView.setTag(R.id.item_touch_helper_previous_elevation, null)
                itemView.setTranslationX(0.0f)
                itemView.setTranslationY(0.0f)

                viewHolder.itemView.clearAnimation()

                // RecyclerView throws if its adapter is notified while it computes layout, so the
                // full refresh is skipped then, and also while the list is scrolling.
                if (!recyclerView.isComputingLayout
                    && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    mDashboardAdapter.notifyDataSetChanged()
                }

            }
        }

        // Attaching needs the binding's recycler view, so onViewCreated calls this after
        // setCardViews has set the adapter.
        mItemTouchHelper = ItemTouchHelper(touchHelperCallback)
        mItemTouchHelper!!.attachToRecyclerView(mFragmentBinding.recyclerView)

    }

    /**
     * Swaps the two tags wherever they sit in the full tag list. Each card's tag came from this
     * list, so indexOf finds it; with a repeated tag only its first copy moves.
     */
    private fun swapCardPositions(firstTag: LanvomexFeature, secondTag: LanvomexFeature) {
        Collections.swap(
            mCardPositionList,
            mCardPositionList.indexOf(firstTag),
            mCardPositionList.indexOf(secondTag)
        )
    }

    /**
     * Hook for subclasses; onViewCreated calls it right after mIconColor is resolved from
     * colorPrimary.
     */
    open fun setIconColor() {

    }

    /**
     * The adapter marks cards with this ordinal, and getSpanSize gives one column only to items
     * whose type equals it.
     */
    open fun setDashboardCardViewType() {


        mDashboardAdapter.mCardViewType = DpDashboardViewType.kCardView.ordinal


    }

    /**
     * Writes the whole tag list, including tags with no card, so the next onViewCreated rebuilds
     * the same order and keeps cardless tags where they were.
     */
    open fun cacheDashboardItemList() {

        val cacheKey = mFragmentViewCacheKey

        DpDashboardUtils.serializeSwappedCardPositions(
            mParentActivity,
            cacheKey,
            mCardPositionList
        )

    }

    /**
     * Default order, used only when the saved list is empty; it appends 16 tags with kRemoveAds
     * last, and that tag yields no card.
     */
    open fun initializeCardPosition() {

        mCardPositionList.add(LanvomexFeature.kHinduCalendar)
        mCardPositionList.add(LanvomexFeature.kDainikaLanvomex)
        mCardPositionList.add(LanvomexFeature.kHinduFestivals)
        mCardPositionList.add(LanvomexFeature.kDainikaMuhurta)
        mCardPositionList.add(LanvomexFeature.kDorrotec)
        mCardPositionList.add(LanvomexFeature.kJyotisha)
        mCardPositionList.add(LanvomexFeature.kVedicRashiphal)
        mCardPositionList.add(LanvomexFeature.kDevotionalLyrics)
        mCardPositionList.add(LanvomexFeature.kFestivalCollection)
        mCardPositionList.add(LanvomexFeature.kVrataCollection)
        mCardPositionList.add(LanvomexFeature.kAddLorsanix)
        mCardPositionList.add(LanvomexFeature.kVedicTime)
        mCardPositionList.add(LanvomexFeature.kSettings)
        mCardPositionList.add(LanvomexFeature.kRegionalCalendars)
        mCardPositionList.add(LanvomexFeature.kLanvomexInfo)
        mCardPositionList.add(LanvomexFeature.kRemoveAds)

    }

    /**
     * Landscape gets LANDSCAPE_COLUMN_COUNT (4) columns and every other orientation gets
     * DEFAULT_COLUMN_COUNT (2); each call replaces the layout manager with a new one built with
     * that span count.
     */
    open fun checkOrientation(orientation: Int) {

        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            mCardColumnCount = LANDSCAPE_COLUMN_COUNT
        } else {
            mCardColumnCount = DEFAULT_COLUMN_COUNT
        }
        // A new manager keeps the span lookup that onViewCreated set on the previous one.
        val spanSizeLookup = if (::mLayoutManager.isInitialized) mLayoutManager.spanSizeLookup else null
        mLayoutManager = GridLayoutManager(activity, mCardColumnCount)
        if (spanSizeLookup != null) {
            mLayoutManager.spanSizeLookup = spanSizeLookup
        }
        mFragmentBinding.recyclerView.layoutManager = mLayoutManager

    }

    /**
     * The status must be non-null, since the cast to Int throws on null. Only HTTP 200 reloads the
     * icon map with the same request fields and pushes it to the adapter; any other code keeps the
     * map loaded in onViewCreated.
     */
    override fun handleWebServerResponse(internetStatus: Int?) {
        val responseStatus = internetStatus as Int

        if (HttpURLConnection.HTTP_OK == responseStatus) {

            mWebIconLookup = loadWebIconMap()
            mDashboardAdapter.refreshIconView(mWebIconLookup)
        }

    }

    /**
     * Logs a screen view on every resume, not just the first, with a fixed class name and the
     * localized screen title.
     */
    override fun onResume() {
        super.onResume()

        val params: MutableMap<String, String> = HashMap()
        params["screen_class"] = "DpDashboard"
        params["screen_name"] =
            getString(R.string.analytics_screen_anchor_home)

        AnalyticsLogger.logScreenView(requireActivity(), params)

    }

    /**
     * Order matters: the icon request fields are set before the first map load; the saved tags are
     * read, with defaults filled in when that list is empty; cards are built from them; the
     * adapter, layout manager and touch helper are attached; only then can the span lookup go on
     * mLayoutManager, which checkOrientation created inside setCardViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mWebIconAPIMngr = WebIconManager(requireActivity())
        mWebIconGroup.ayanamsha = getCardIconGroup()
        // The same fixed day value is used for every load.
        mWebIconGroup.day = WEB_ICON_LOOKUP_GROUP_DEFAULT_DAY
        val prefMngr = DpSettings.getSingletonInstance(context)
        mWebIconGroup.month = yw.a(prefMngr.appTheme, false)
        mWebIconLookup = loadWebIconMap()

        mView = requireView()
        mDrikActivity = mParentActivity as DpActivity

        mCardPositionList = DpDashboardUtils
            .getSerializedCardPositions(requireContext(), mFragmentViewCacheKey)

        if (mCardPositionList.isEmpty()) {

            initializeCardPosition()
        }

        // A fresh list each time the view is created, so cards are not duplicated when the view is
        // rebuilt while the fragment lives on.
        mDashboardCardList = ArrayList()
        for (index in mCardPositionList.indices) {

            insertSingleCardIntoList(mCardPositionList[index])
        }

        setCardViews()
        setCardTouchHelper()

        mIconColor = mThemeUtils.resolveColorAttr(R.attr.colorPrimary)
        setIconColor()

        // The lookup is set on this layout manager; checkOrientation carries it over to the
        // managers it creates later.
        mLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {

            // Card items take one column and ad items the whole row, for example 4 of 4 in
            // landscape; any other type gets -1. mCardColumnCount is read on each call, so after a
            // rotation ad rows follow the new count.
            override fun getSpanSize(position: Int): Int {
                var span = -1

                val viewType = mDashboardAdapter.getItemViewType(position)

                if (viewType == mDashboardAdapter.mCardViewType) {
                    span = ONE_COLUMN

                } else if (viewType == mDashboardAdapter.mAdView) {
                    span = mCardColumnCount
                }

                return span

            }
        })

        // Runs last, once the adapter and layout are in place.
        showNativeAdvancedAdUnit()
    }

    /**
     * Finds the recycler view, builds the ListHolder from it and the root, and returns the
     * holder's container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.content_dashboard_fragment, container, false)

        // Look for the recycler view among the root's children.
        var foundView: View? = null
        // findViewById on each direct child also checks that child, so every depth below the root
        // is searched, though not the root view itself.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i).findViewById<View>(R.id.home_dashboard_item_recyclerview)
                if (childView != null) {
                    foundView = childView
                    break
                }
            }
        }

        val recyclerView = foundView as RecyclerView?
        if (recyclerView == null) {
            // Fails at once with the resource name of the missing id.
            val resourceName = view.resources.getResourceName(R.id.home_dashboard_item_recyclerview)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The cast requires the layout's root to be a LinearLayout; any other root type throws.
        mBinding = ListHolder(view as LinearLayout, recyclerView)

        return mFragmentBinding.container
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here, and mFragmentBinding
     * throws until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    /**
     * Reached only when the activity handles the configuration change itself rather than being
     * recreated; the layout manager is rebuilt for the new column count.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        checkOrientation(newConfig.orientation)
    }

    /**
     * Column counts used by checkOrientation and getSpanSize, and the day value put into
     * mWebIconGroup before the icon map loads.
     */
    companion object {

        private const val WEB_ICON_LOOKUP_GROUP_DEFAULT_DAY = 3
        const val LANDSCAPE_COLUMN_COUNT = 4
        const val ONE_COLUMN = 1
        const val DEFAULT_COLUMN_COUNT = 2
    }
}
