/*
 * Binds the two text lines of common query table cells, plus the icon of first cells, from keys of
 * the cell model. Both bind methods pick a text colour the same way. They hide any text line whose
 * value is blank and show it otherwise, so the layout collapses around missing lines. Visibility
 * is set in both directions because cell views are recycled.
 */
package com.evtanix.component.wt.transaction.common.adapter

import android.content.Context
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonCellViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.plat.android.R

open class TransactionCommonQueryAdapter(private val context: Context) :
    HXCommonQueryAdapter(context) {
    override fun bindCommonCellView(
        viewHolder: CommonCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        // A missing cell returns early and leaves the recycled view showing whatever it held
        // before.
        val cell = getCell(row, column) ?: return
        // A missing "cell_text_color_int" and the value -1 both fall back to the theme's dark text
        // colour; any other int is used as the colour.
        val textColor: Int =
            cell.getInt("cell_text_color_int", null)?.let { color ->
                (if (color == -1) ThemeManager.getColor(
                    context,
                    R.color.hx_base_text_dark_color
                ) else color)
            } ?: ThemeManager.getColor(context, R.color.hx_base_text_dark_color)

        val text1 = cell.getString("cellData1")
        if (text1.isNullOrBlank()) {
            viewHolder.col1TextView?.visibility = View.GONE
        } else {
            viewHolder.col1TextView?.visibility = View.VISIBLE
            viewHolder.col1TextView?.text = text1
            // Colour is set only on shown lines; a hidden line keeps its old colour until it is
            // shown again, when it is reset here.
            viewHolder.col1TextView?.setTextColor(textColor)
        }

        val text2 = cell.getString("cellData2")
        if (text2.isNullOrBlank()) {
            viewHolder.col2TextView?.visibility = View.GONE
        } else {
            viewHolder.col2TextView?.visibility = View.VISIBLE
            viewHolder.col2TextView?.text = text2
            viewHolder.col2TextView?.setTextColor(textColor)
        }
    }

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        // Unlike body cells, which go through getCell, first cells are read directly from the
        // passed queryModel.
        val cell = queryModel.getCell(row, column) ?: return
        val textColor: Int = cell.getInt("cell_text_color_int", null)?.let {
            if (it == -1) {
                ThemeManager.getColor(
                    context,
                    R.color.hx_base_text_dark_color
                )
            } else it
        } ?: ThemeManager.getColor(
            context,
            R.color.hx_base_text_dark_color
        )
        val text1 = cell.getString("cellData1")
        if (text1.isNullOrBlank()) {
            viewHolder.col1TextView?.visibility = View.GONE
        } else {
            viewHolder.col1TextView?.visibility = View.VISIBLE
            viewHolder.col1TextView?.text = text1
            viewHolder.col1TextView?.setTextColor(textColor)
        }

        val text2 = cell.getString("cellData2")
        if (text2.isNullOrBlank()) {
            viewHolder.col2TextView?.visibility = View.GONE
        } else {
            viewHolder.col2TextView?.visibility = View.VISIBLE
            viewHolder.col2TextView?.text = text2
            viewHolder.col2TextView?.setTextColor(textColor)
        }

        // Treated as a drawable resource id; when it is absent the view is hidden so that a
        // recycled icon does not linger.
        val cellImage: Int? = cell.getInt("cellImage", null)
        if (cellImage != null) {
            viewHolder.iconImageView?.visibility = View.VISIBLE
            viewHolder.iconImageView?.setImageResource(cellImage)
        } else {
            viewHolder.iconImageView?.visibility = View.GONE
        }
    }

    fun getAdapterContext(): Context {
        return context
    }

}
