/*
 * Shows a full-screen popup with an HTML title and description, plus a seek bar that scales the
 * description's text size. The popup displays itself, centred on the anchor view, as soon as it is
 * constructed. Any dismissal clears the activity's launch source when it equals this popup's tag,
 * and a local flag keeps that reset from running twice.
 */
package com.torbetra.core.views.popup_window

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import com.torbetra.core.R
import com.torbetra.core.views.activity.base.DpActivity
import app.constants.FeatureType
import app.support.CompatUtils2

class DpTextReader(activity: DpActivity,
                   anchorView: View?,
                   title: String?,
                   description: String?,
                   popupTag: FeatureType) :
    PopupWindow(
        (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.popup_text_reader_layout, null),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT) {

    init {

        val themeUtils = activity.themeUtils

        val DEFAULT_ELEVATION = 5.0f

        elevation = DEFAULT_ELEVATION

        // The close button sets this before calling dismiss, so the dismiss listener skips
        // repeating the launch-source reset.
        var isDismissed = false

        contentView.run {
            val closeButton: ImageButton = findViewById(R.id.imageview_close)
            closeButton.background = themeUtils.createPressedStateDrawable(R.attr.lanvomexHeaderBackground,
                R.attr.colorTransparent)
            isOutsideTouchable = false
            this@DpTextReader.isFocusable = true
            closeButton.setOnClickListener {
                isDismissed = true

                val appStateMngr = activity.appStateMngr
                // Clears the launch source only if it still names this popup, leaving another
                // feature's value untouched.
                if (appStateMngr.launchSource == popupTag) {
                    appStateMngr.launchSource = FeatureType.kUndefined
                }

                this@DpTextReader.dismiss()
            }
        }

        val titleText: TextView = contentView.findViewById(R.id.title_text)

        val descriptionText: TextView = contentView.findViewById(R.id.description_text)

        val textSizeSeekBar: SeekBar = contentView.findViewById(R.id.text_size_seekbar)
        val zoomPercentageText: TextView = contentView.findViewById(R.id.text_zoom_percentage)

        // Both strings are parsed as HTML, so any markup in them renders as styling.
        titleText.text = CompatUtils2.fromHtml(title)
        descriptionText.text = CompatUtils2.fromHtml(description)

        val DEFAULT_ZOOM_PERCENTAGE = "100%"
        val DEFAULT_ZOOM_VALUE = 100
        val MAX_ZOOM_VALUE = 2

        var zoomValue = DEFAULT_ZOOM_PERCENTAGE

        zoomPercentageText.text = zoomValue

        // The seek bar range is 0 to 200, and the thumb starts at 100, the 100% mark.
        textSizeSeekBar.max = DEFAULT_ZOOM_VALUE * MAX_ZOOM_VALUE
        textSizeSeekBar.progress = DEFAULT_ZOOM_VALUE

        textSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // For example, progress 150 shows "150%" and sets the description to 30sp, while
                // progress 0 gives 0sp; the title never changes size.
                zoomValue = "$progress%"
                zoomPercentageText.text = zoomValue
                // A progress of 100 gives a text size of 20sp
                descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (progress.toFloat()/5))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        // The popup is shown from the constructor, and the dismiss listener is attached only after
        // it is shown.
        this.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
        this.setOnDismissListener {
            // This runs for dismissals other than the close button and performs the same reset
            // that the button does.
            if (!isDismissed) {
                val appStateMngr = activity.appStateMngr
                if (appStateMngr.launchSource == popupTag) {
                    appStateMngr.launchSource = FeatureType.kUndefined
                }

                isDismissed = true
            }
        }
    }
}
