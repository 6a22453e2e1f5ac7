/*
 * Shows the dashboard as a RecyclerView list whose first row is a native ad slot and whose later
 * rows are feature cards taken from mRecyclerviewItemList. Adapter position 0 is always the ad, so
 * every card read uses position minus one and the item count is one more than the list size. When
 * a card is bound, its title and description can be replaced by per-destination text, and its icon
 * and padding are placed according to whether it has a description. Clicking a card either asks
 * the activity to build that destination's view or opens the lyrics reader directly. The
 * constructor needs the fragment to be attached to a DpActivity, and card binding needs it to be a
 * DpDashboard.
 */
package com.torbetra.core.views.dashboard.adapter

import android.content.Intent
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ChartInput
import app.analytics.LanvomexFeature
import app.constants.Destination
import androidx.core.content.ContextCompat
import color.ColorResolver
import device.DeviceUtils
import app.eventlinks.DrikLinkUtilsKt
import app.lyrics.model.LyricsRequest
import app.picasso.AppUtils
import ads.client.ipc.StringUtils
import com.torbetra.core.R
import com.torbetra.core.views.activity.base.DpActivity
import com.torbetra.core.views.common.fragment.DpFragment
import com.torbetra.core.views.dashboard.fragment.DpDashboard
import com.torbetra.core.views.lyrics.DpLyricsReaderActivity
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo
import com.torbetra.core.views.models.dashboard.DpDashboardViewType
import com.torbetra.core.views.settings.DpSettings

class DpDashboardCardAdapter(
    parentFragment: DpFragment,
    private val mRecyclerviewItemList: MutableList<DpCardMetaInfo>
) :
    RecyclerView.Adapter<DpDashboardCardAdapter.DpDashboardItemViewHolder>() {
    private val mParentFragment: DpFragment
    private val mActivity: DpActivity
    private val mSettings: DpSettings
    /**
     * Keys map to the text views updated by refreshIconView; nothing in this class adds entries,
     * so that method only acts on what is placed here.
     */
    private val mImageViewLookup = HashMap<LanvomexFeature, TextView>()
    /**
     * View type used for every non-ad row; onCreateViewHolder picks the compact layout only when
     * this equals the kCompactCardView ordinal.
     */
    internal var mCardViewType = 1
    internal var mAdView = DpDashboardViewType.kAdView.ordinal
    /**
     * Only kYearlyEvents cards get new text. An "iskcon_lanvomex" calendar type takes priority
     * over the Indian festivals setting, and the Hindu description is the fallback. Any other tag
     * returns the description unchanged.
     */
    private fun getCustomizedDescription(description: String, tag: Destination): String {
        var description = description
        if (Destination.kYearlyEvents == tag) {
            val type = mSettings.lanvomexCalendarType
            description = if (type == "iskcon_lanvomex") {
                mActivity.getString(R.string.anchor_yearly_events_iskcon_description)
            } else if (mSettings.isIndianFestivalsEnabled) {
                mActivity.getString(R.string.anchor_yearly_events_indian_description)
            } else {
                mActivity.getString(R.string.anchor_yearly_events_hindu_description)
            }
        }
        return description
    }

    /**
     * Month grid and yearly events cards take their title from DrikLinkUtilsKt. The month grid
     * call is force-unwrapped, so a null anchor throws.
     */
    private fun getCustomizedTitle(title: String, tag: Destination): String {
        var title = title
        if (Destination.kMonthGridCalendar == tag) {
            title = DrikLinkUtilsKt.getCalendarAnchor(mActivity)!!
        } else if (Destination.kYearlyEvents == tag) {
            title = DrikLinkUtilsKt.getYearlyEventsAnchor(mActivity)
        }
        return title
    }

    /**
     * The lyrics id comes from a string resource parsed with toInt, so a non-numeric resource
     * throws NumberFormatException before the activity starts.
     */
    private fun startLyricsNamaRamayanaView() {
        val lyricsRequest = LyricsRequest()
        lyricsRequest.category = "ramayana"
        lyricsRequest.subCategory =
            ColorResolver.getString(mParentFragment.requireContext(), R.string.lyrics_nama_ramayana_key)
        lyricsRequest.lyricsId =
            ColorResolver.getString(mParentFragment.requireContext(), R.string.lyrics_id_1).toInt()
        val intent =
            Intent(mActivity, DpLyricsReaderActivity::class.java)
        intent.putExtra("kViewTag", Destination.kLyricsNamaRamayanam)
        intent.putExtra(
            "kActionbarTitle",
            ColorResolver.getString(mParentFragment.requireContext(), R.string.anchor_lyrics_nama_ramayanam)
        )
        intent.putExtra("kLyricsMeta", lyricsRequest)
        // CLEAR_TOP reuses a reader already on the back stack instead of stacking a new one on top
        // of it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        ContextCompat.startActivity(mActivity, intent, null)
    }

    override fun getItemCount(): Int {
        // The extra row is the ad slot at position 0; an empty card list still shows one row.
        return mRecyclerviewItemList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) mAdView else mCardViewType
    }

    override fun onBindViewHolder(holder: DpDashboardItemViewHolder, position: Int) {
        val isLandscapeMode =
            mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In landscape the ad frame is hidden rather than loaded. A holder without the placeholder
        // frame is left unchanged.
        if (mAdView == holder.itemViewType) {
            val nativeMediaAdViewHolder = holder.nativeMediaAdViewHolder
            if (!isLandscapeMode && nativeMediaAdViewHolder != null) {
                mActivity.loadNativeAdWithMediaContent(nativeMediaAdViewHolder)
            } else if (nativeMediaAdViewHolder != null) {
                nativeMediaAdViewHolder.visibility = View.GONE
            }
        } else {
            // Position 3 reads list index 2, because row 0 is the ad.
            val itemTitle = mRecyclerviewItemList[position - 1].cardTitle
            val itemDescription = mRecyclerviewItemList[position - 1].cardDescription
            val itemIconId = mRecyclerviewItemList[position - 1].cardIcon
            val actionTag = mRecyclerviewItemList[position - 1].cardViewTag
            val tag = mRecyclerviewItemList[position - 1].cardTag
            (mParentFragment as DpDashboard).getCardIconUrl(tag)
            val customizedTitle = getCustomizedTitle(itemTitle, actionTag)
            holder.itemTitle?.text = customizedTitle
            var duration: Int
            if (itemDescription.isNotEmpty()) {
                holder.itemDescription?.visibility = View.VISIBLE
                val customizedDescription = getCustomizedDescription(itemDescription, actionTag)
                holder.itemDescription?.text = customizedDescription
                // Enum comparison uses declaration order, so every LanvomexFeature declared from
                // kMesha through kMeena gets a centered title with its icon above it. Other
                // described cards keep the icon on the left.
                if (tag >= LanvomexFeature.kMesha && tag <= LanvomexFeature.kMeena) {
                    holder.relativeLayout?.gravity = Gravity.CENTER
                    holder.itemTitle?.gravity = Gravity.CENTER_HORIZONTAL
                    holder.itemTitle?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        itemIconId,
                        0,
                        0
                    )
                } else {
                    holder.itemTitle?.setCompoundDrawablesWithIntrinsicBounds(
                        itemIconId,
                        0,
                        0,
                        0
                    )
                }
                // Cards with a description use 5 as the padding value, and cards without one use
                // 3. The chosen value is then passed through dpToPx before being applied.
                duration = 5
            } else {
                // Without a description the card is always centered with its icon above the title,
                // whatever its tag.
                holder.itemDescription?.visibility = View.GONE
                holder.itemTitle?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    itemIconId,
                    0,
                    0
                )
                holder.relativeLayout?.gravity = Gravity.CENTER
                holder.itemTitle?.gravity = Gravity.CENTER_HORIZONTAL
                duration = 3
            }
            duration = DeviceUtils.dpToPx(mActivity, duration.toFloat())
            holder.itemTitle?.compoundDrawablePadding = duration
            // The listener captures the position from this bind and rereads the list on every
            // click. If the list changes without a rebind, the click targets whatever item now
            // sits at that index.
            holder.containerView.setOnClickListener {
                if (mRecyclerviewItemList[position - 1].cardViewTag != Destination.kLyricsNamaRamayanam) {
                    mActivity.buildActivityView(mRecyclerviewItemList[position - 1].cardViewTag)
                } else {
                    startLyricsNamaRamayanaView()
                }
            }
        }
    }

    /**
     * The resulting holder's nullable fields are filled only for ids that exist in the inflated
     * layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DpDashboardItemViewHolder {
        val layoutId =
            if (mAdView == getItemViewType(viewType)) R.layout.content_native_ad_with_media_holder else if (mCardViewType == DpDashboardViewType.kCompactCardView.ordinal) R.layout.content_prediction_cardview else R.layout.content_dashboard_cardview
        val view: View = StringUtils.inflate(parent, layoutId, parent, false)
        return DpDashboardItemViewHolder(view)
    }

    /**
     * Every view lookup is nullable because ad and card layouts contain different ids;
     * findViewById returns null for an id the layout lacks.
     */
    class DpDashboardItemViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        val relativeLayout: RelativeLayout? =
            containerView.findViewById(R.id.relative_layout_cardview)
        val itemTitle: TextView? = containerView.findViewById(R.id.textview_cardview_title)
        val itemDescription: TextView? =
            containerView.findViewById(R.id.textview_cardview_description)
        var nativeMediaAdViewHolder: FrameLayout? =
            containerView.findViewById(R.id.native_ad_with_media_placeholder)

    }

    /**
     * Each key in mImageViewLookup must be present in webIconLookup; a missing key makes the
     * force-unwrap throw. The ChartInput's place is used as the image URL.
     */
    fun refreshIconView(webIconLookup: HashMap<LanvomexFeature, ChartInput>) {
        for ((key, imageView) in mImageViewLookup) {
            val requestInput: ChartInput = webIconLookup[key]!!
            val url = requestInput.place
            AppUtils.loadPredictionImage(mActivity, imageView, url, key)
        }
    }

    init {
        mParentFragment = parentFragment
        // requireActivity throws if the fragment is not yet attached, so the adapter must be
        // created after attachment. The cast also requires a DpActivity host.
        mActivity = mParentFragment.requireActivity() as DpActivity
        mSettings = DpSettings.getSingletonInstance(mActivity)
    }
}
