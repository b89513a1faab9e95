/*
 * Binds cells of the shared query table. Each cell fills two text slots from cellData1 and
 * cellData2 in one text color, and first-column cells can also carry an icon resource id under
 * cellImage. A null or blank text hides its TextView and a null icon hides the ImageView, so rows
 * without that data show nothing in the slot. The color comes from the cell's cellTextColorKey and
 * falls back to the theme's dark text color when it is absent or equals colorUnset.
 */
package com.evtanix.component.wt.margintransaction.feature.adapter

import android.content.Context
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.CommonCellViewHolder
import com.evtanix.component.base.page.query.v3.common.CommonFirstCellViewHolder
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.margintransaction.feature.CellKeyConstant
import com.evtanix.component.wt.margintransaction.feature.ColorConstant
import com.evtanix.plat.android.R

open class TransactionCommonQueryAdapter(val context: Context) :
    HXCommonQueryAdapter(context) {
    override fun bindCommonCellView(
        viewHolder: CommonCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        // Reads through the adapter's own getCell, whereas the first-column binder asks queryModel
        // directly; both look the cell up by row and column, and a missing cell leaves the holder
        // untouched.
        val cell = getCell(row, column)
        if (cell != null) {
            //单元格文字颜色
            val textColor = cell.getInt(CellKeyConstant.cellTextColorKey, null)
                ?: ThemeManager.getColor(context, R.color.hx_base_text_dark_color)
            // colorUnset (-1) also maps to the theme color here. The first-column binder maps it
            // the same way.
            val textColorValue =
                if (textColor == ColorConstant.colorUnset) ThemeManager.getColor(context, R.color.hx_base_text_dark_color) else textColor

            val value1 = cell.getString("cellData1")
            // Blank text hides the view rather than showing an empty slot; for example, a
            // cellData2 of "  " leaves only col1 visible.
            if (value1.isNullOrBlank()) {
                viewHolder.col1TextView?.visibility = View.GONE
            } else {
                // VISIBLE is set again because a reused holder may have been hidden while binding
                // an earlier row.
                viewHolder.col1TextView?.visibility = View.VISIBLE
                viewHolder.col1TextView?.text = value1
                viewHolder.col1TextView?.setTextColor(textColorValue)
            }
            val value2 = cell.getString("cellData2")
            if (value2.isNullOrBlank()) {
                viewHolder.col2TextView?.visibility = View.GONE
            } else {
                viewHolder.col2TextView?.visibility = View.VISIBLE
                viewHolder.col2TextView?.text = value2
                viewHolder.col2TextView?.setTextColor(textColorValue)
            }
        }
    }

    override fun bindCommonFirstCellView(
        viewHolder: CommonFirstCellViewHolder,
        row: Int,
        column: Int,
        queryModel: HXQueryModel
    ) {
        // Row and column here address the first column, which carries the optional icon in
        // addition to the two text slots.
        val cell = queryModel.getCell(row, column)
        if (cell != null) {
            //单元格文字颜色
            val textColor = cell.getInt(CellKeyConstant.cellTextColorKey, null)?.takeIf { it != ColorConstant.colorUnset }
                ?: ThemeManager.getColor(context, R.color.hx_base_text_dark_color)

            //单元格数据1
            val value1 = cell.getString("cellData1")
            if (value1.isNullOrBlank()) {
                viewHolder.col1TextView?.visibility = View.GONE
            } else {
                viewHolder.col1TextView?.visibility = View.VISIBLE
                viewHolder.col1TextView?.text = value1
                viewHolder.col1TextView?.setTextColor(textColor)
            }

            //单元格数据2
            val value2 = cell.getString("cellData2")
            if (value2.isNullOrBlank()) {
                viewHolder.col2TextView?.visibility = View.GONE
            } else {
                viewHolder.col2TextView?.visibility = View.VISIBLE
                viewHolder.col2TextView?.text = value2
                viewHolder.col2TextView?.setTextColor(textColor)
            }

            //图片
            val resImage = cell.getInt("cellImage", null)
            if (resImage == null) {
                //不能设置null给资源，否则异常
                viewHolder.iconImageView?.visibility = View.GONE
            } else {
                viewHolder.iconImageView?.visibility = View.VISIBLE
                // The stored Int is used as a drawable resource id, so it must come from the app's
                // resources.
                viewHolder.iconImageView?.setImageResource(resImage)
            }
        }
    }
}
