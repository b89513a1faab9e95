/*
 * Sizes each table column to fit its widest content. The header and every cell of the current
 * query model are measured with one shared paint, and the widest text plus right padding becomes
 * the width. With no model or no rows, measuring returns -1 and both width overrides use the base
 * adapter's widths.
 */
package com.evtanix.component.wt.bondtransaction.info.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.TextView
import com.evtanix.component.wt.bondtransaction.getCellValue
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.plat.android.R
import kotlin.math.max

/**
 * 信息查询基础Table列表适配器
 * 按列内容测量适合的列宽
 */
open class HXUIBondTradingInfoQueryAdapter(
    context: Context,
    headerRes: Int,
    idsRes: Int,
    keyRes: Int = -1
) : HXUIBondTradingCommonQueryAdapter(
    context,
    headerRes,
    idsRes,
    keyRes = keyRes
) {

    var headers: List<String> = context.resources.getStringArray(headerRes).toList()
    var ids =  context.resources.getStringArray(idsRes).toList()
    /**
     * With keyRes left at -1, keys stays empty, so every column is read with an empty key.
     */
    var keys = if (keyRes == -1) emptyList<String>() else context.resources.getStringArray(keyRes).toList()

    private val paddingRight by lazy { context.resources.getDimension(R.dimen.hxui_dp_10).toInt() }
    /**
     * Copying the cell layout's paint keeps typeface and flags like the drawn cells; only the text
     * size is replaced.
     */
    private val measurePaint = Paint().apply {
        val textView = LayoutInflater.from(context).inflate(R.layout.hx_base_view_table_cell, null).findViewById<TextView>(R.id.tv_col1)
        set(textView.paint)
        val hxTextSize = context.resources.getDimension(R.dimen.hxui_dp_16)
        textSize = hxTextSize
    }

    /**
     * 测量column列显示的最大宽度
     */
    fun measureColumnWidth(column: Int): Int {
        // ids must cover the column; a column out of range throws here, while headers and keys
        // fall back to defaults.
        val id = ids[column]
        val key = keys.getOrElse(column) { "" }
        var maxWidth = measurePaint.measureText(headers.getOrNull(column) ?: "")
        val model = queryModel ?: return -1
        if (model.rowCount <= 0) {
            return -1
        }
        for (rowIndex in 0 until model.rowCount) {
            maxWidth = max(maxWidth, measurePaint.measureText(model.getCellValue(id, rowIndex, key)))
        }
        return maxWidth.toInt() + paddingRight
    }

    override fun getColumnWidth(column: Int): Int {
        val width = measureColumnWidth(column)
        return if (width == -1) super.getColumnWidth(column) else width
    }

    override fun getFixColumnWidth(column: Int): Int {
        val width = measureColumnWidth(column)
        return if (width == -1) super.getFixColumnWidth(column) else width
    }
}
