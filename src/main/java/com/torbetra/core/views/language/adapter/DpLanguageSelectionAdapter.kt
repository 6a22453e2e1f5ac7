/*
 * Shows each language as a row with its alphabet sample and title, and highlights one chosen row
 * with a set background and text color. Both arrays are read at the same position, so they must be
 * at least as long as languageTitle, which sets the item count. setSelectedPosition only stores
 * the index, and the highlight appears the next time getView draws that row.
 */
package com.torbetra.core.views.language.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torbetra.core.R
import color.ColorResolver

class DpLanguageSelectionAdapter internal constructor(
    private val context: Activity,
    private val languageTitle: Array<String?>,
    private val languageAlphabet: Array<String?>,
) : ArrayAdapter<String?>(context, R.layout.language_selection_row_item, languageTitle) {

    /**
     * -1 means no row is highlighted.
     */
    private var mSelectedPosition = -1

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // Inflates a new row on every call and ignores convertView. Because each row is new,
        // unselected rows keep the layout's default colors without being reset.
        val inflater = context.layoutInflater
        val rowView = inflater.inflate(
            R.layout.language_selection_row_item,
            null, true
        )

        val languageAlphabetView =
            rowView.findViewById<View>(R.id.language_alphabet_textview) as TextView
        val languageTitleView =
            rowView.findViewById<View>(R.id.language_title_textview) as TextView

        languageAlphabetView.text = languageAlphabet[position]
        languageTitleView.text = languageTitle[position]

        if (mSelectedPosition == position) {
            rowView.setBackgroundColor(
                ColorResolver.getColor(context, R.color.theme_classic_henna_focused_background)
            )
            languageTitleView.setTextColor(
                ColorResolver.getColor(context, R.color.theme_classic_off_white_focused_text_secondary)
            )
        }

        return rowView
    }

    fun setSelectedPosition(selectedPosition: Int) {
        mSelectedPosition = selectedPosition
    }
}
