/*
 * Renders a query table with four fixed columns, where each cell shows up to two text lines and
 * first-column cells may also show an icon. Both bind methods read keys from the cell: the text,
 * per-line color overrides and per-line hide flags. Hiding a line needs both the adapter-wide
 * supportHide switch and that cell's flag; setTextOrHide then swaps in a masked string resource.
 * First-column cells always use the double-line layout returned by the overridden hook.
 */
package com.evtanix.component.wt.hkstockconnect.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonCellViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

open class HxBaseFourColumnQueryAdapter(context: Context) : HxBaseIconQueryAdapter(context) {
    companion object {
        const val COLUMN_FOUR = 4
        const val COLUMN_THREE = 3
        const val CELL_DATA2_SUPPORT_HIDE_KEY = "cellData2SupportHide"
        const val CELL_DATA1_SUPPORT_HIDE_KEY = "cellData1SupportHide"
    }

    /**
     * Reports four as both the column count and the fixed column count, matching the width divisor
     * below.
     */
    override fun getColumnCount(): Int {
        return COLUMN_FOUR
    }

    override fun getFixColumnCount(): Int {
        return COLUMN_FOUR
    }

    /**
     * Integer division, so a 1080 px screen gives 270 px per column and any remainder is dropped.
     */
    override fun getFixColumnWidth(column: Int): Int {
        return  ScreenUtils.getScreenWidth() / COLUMN_FOUR
    }

    // When set, cells flagged as hideable show a masked placeholder instead of their value
    var supportHide = false

    /**
     * Colors are resource ids. The cell's cellTextColor wins, then the row's rowTextColor, then
     * the default dark text color. When getCell returns null, no view is touched.
     */
    override fun bindCommonCellView(
        viewHolder: CommonCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        var textColor: Int
        val cell = getCell(row, column)

        if (cell != null) {
            textColor = cell.getInt("cellTextColor", null)
                ?: (queryModel.getRow(row)?.getInt("rowTextColor", null)
                    ?: R.color.hx_base_text_dark_color)

            cell.getString("cellData1").let {
                // Null or blank text removes the line with GONE, so a cell holding only cellData1
                // collapses to one line.
                if (it != null && it.isNotBlank()) {
                    viewHolder.col1TextView?.visibility = View.VISIBLE
                    setTextOrHide(
                        viewHolder.col1TextView,
                        supportHide && cell.getBoolean(CELL_DATA1_SUPPORT_HIDE_KEY) == true,
                        it
                    )
                    viewHolder.col1TextView?.setTextColorResource(textColor)
                } else {
                    viewHolder.col1TextView?.visibility = View.GONE
                }
            }
            cell.getString("cellData2").let {
                // cellTextColor2 overwrites textColor only after the first line is already
                // colored, so it affects the second line alone.
                val color2 = cell.getInt("cellTextColor2", null)
                if (color2 != null) {
                    textColor = color2
                }
                if (it != null && it.isNotBlank()) {
                    viewHolder.col2TextView?.visibility = View.VISIBLE
                    setTextOrHide(
                        viewHolder.col2TextView,
                        supportHide && cell.getBoolean(CELL_DATA2_SUPPORT_HIDE_KEY) == true,
                        it
                    )
                    viewHolder.col2TextView?.setTextColorResource(textColor)
                } else {
                    viewHolder.col2TextView?.visibility = View.GONE
                }
            }
        }
    }

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {

        // Without a cell, the method returns before changing any view.
        val cell = queryModel.getCell(row, column) ?: return

        var textColor = cell.getInt("cellTextColor", null)
            ?: (queryModel.getRow(row)?.getInt("rowTextColor", null)
                ?: R.color.hx_base_text_dark_color)

        cell.getString("cellData1").let {
            if (it != null && it.isNotBlank()) {
                viewHolder.col1TextView?.visibility = View.VISIBLE
                setTextOrHide(
                    viewHolder.col1TextView,
                    supportHide && cell.getBoolean(CELL_DATA1_SUPPORT_HIDE_KEY) == true,
                    it
                )
                viewHolder.col1TextView?.setTextColorResource(textColor)
            } else {
                viewHolder.col1TextView?.visibility = View.GONE
            }
        }

        // Same ordering as in bindCommonCellView: the override is applied after line one is
        // colored, so only line two uses it.
        val color2 = cell.getInt("cellTextColor2", null)
        if (color2 != null) {
            textColor = color2
        }
        cell.getString("cellData2").let {
            if (it != null && it.isNotBlank()) {
                viewHolder.col2TextView?.visibility = View.VISIBLE
                setTextOrHide(
                    viewHolder.col2TextView,
                    supportHide && cell.getBoolean(CELL_DATA2_SUPPORT_HIDE_KEY) == true,
                    it
                )
                viewHolder.col2TextView?.setTextColorResource(textColor)
            } else {
                viewHolder.col2TextView?.visibility = View.GONE
            }
        }

        // cellImage is a drawable resource id; when it is absent, the icon is removed from the
        // layout with GONE.
        cell.getInt("cellImage", null).let { id ->
            if (id != null) {
                viewHolder.iconImageView?.visibility = View.VISIBLE
                viewHolder.iconImageView?.setImageResource(id)
            } else {
                viewHolder.iconImageView?.visibility = View.GONE
            }
        }
    }

    /**
     * When hidden, data is ignored and the fixed masked string is shown; otherwise data is set as
     * given, including null.
     */
    fun setTextOrHide(textView: TextView?, isHide: Boolean, data: String?) {
        if (isHide) {
            textView?.text = StringUtils.getString(R.string.hx_wt_hkstockconnect_holding_assets_security_value)
        } else {
            textView?.text = data
        }
    }

    /**
     * Returns the same double-line layout for every row and column, whatever the arguments.
     */
    override fun getCustomTableFirstCellLayoutRes(
        row: Int,
        column: Int,
        parent: ViewGroup,
        rowHolder: HXUITableView.RowHolder,
        queryModel: HXQueryModel
    ): Int? {
        return R.layout.hx_wt_hkstockconnect_table_double_line_cell_view
    }
}
