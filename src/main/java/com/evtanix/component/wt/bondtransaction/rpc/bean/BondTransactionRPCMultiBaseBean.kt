/*
 * Holds protobuf rows decoded from byte strings and serves them to a table-like caller as per-cell
 * strings and per-cell color ints. Subclasses set the column order, decode rows in parseRows and
 * build string maps in resolveStringRows. Both caches hold one map per row, keyed by column name.
 * getStringValue and getIntValue turn a column index into a name through getColumnName before the
 * lookup. The caches are checked only by size, so setRows does not clear them.
 */
package com.evtanix.component.wt.bondtransaction.rpc.bean

import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

abstract class BondTransactionRPCMultiBaseBean<T> {

    /**
     * Parsed rows; their count is the length each cache is compared against.
     */
    private var beans: List<T> = listOf()

    private var stringRows: List<Map<String, String>> = listOf()

    private var intRows: List<Map<String, Int>> = listOf()

    /**
     * Gives the column order for index lookups; while it is empty, getColumnName yields an empty
     * name for every index.
     */
    private var columnNames: List<String> = listOf()

    /**
     * Builds one color map per row; every position column gets the dark theme color.
     */
    open fun resolveIntRows(): List<Map<String, Int>> {
        // The cache is rebuilt only when its length differs from the row count. The maps carry
        // just the twenty listed keys, so getIntValue gives -1 for any other column name.
        if (intRows.size != getRowCount()) {
            val color = getDarkColor()
            intRows = (0 until getRowCount()).map {
                mutableMapOf(
                    "fund_account" to color,
                    "stock_holder" to color,
                    "user_id" to color,
                    "symbol" to color,
                    "symbol_name" to color,
                    "exchange_id" to color,
                    "quantity_buy_today" to color,
                    "quantity_buy_frozen_today" to color,
                    "quantity_sell_today" to color,
                    "quantity_sell_frozen_today" to color,
                    "quantity_available" to color,
                    "quantity_current" to color,
                    "last_price" to color,
                    "cost_price" to color,
                    "float_profit" to color,
                    "quantity_frozen" to color,
                    "market_capitalisation" to color,
                    "ratio_profit" to color,
                    "position_string" to color,
                    "bid_price" to color,
                )
            }
        }
        return intRows
    }

    abstract fun resolveStringRows(): List<Map<String, String>>

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseRows(byteArr: List<ByteString>)

    open fun getHeaderNames(): List<String> {
        return columnNames
    }

    fun getRowCount(): Int {
        return beans.size
    }

    @ColorInt
    fun getDarkColor(): Int {
        return HexinUtils.getThemeColorWithDefault(
            Utils.getContext(), Color.BLACK,
            R.attr.hxui_color_transform_dark
        )
    }

    /**
     * Returns an empty string for a row outside the list, or when the row map lacks the name that
     * getColumnName produced.
     */
    fun getStringValue(row: Int, column: Int): String {
        val rows = resolveStringRows()
        return if (row !in rows.indices) {
            ""
        } else {
            val rowMap = rows[row]
            rowMap[getColumnName(column)].orEmpty()
        }
    }

    /**
     * Same lookup for colors, with -1 as the fallback for a missing row or name.
     */
    fun getIntValue(row: Int, column: Int): Int {
        val rows = resolveIntRows()
        return if (row !in rows.indices) {
            -1
        } else {
            val rowMap = rows[row]
            rowMap[getColumnName(column)] ?: -1
        }
    }

    /**
     * Reads the stored string rows directly, without resolving them; returns null when there are
     * none or the last map has no position_string entry.
     */
    fun getPositionString(): String? {
        return stringRows.lastOrNull()?.get("position_string")
    }

    open fun getColumnName(column: Int): String {
        return columnNames.getOrElse(column) { "" }
    }

    fun getRows(): List<T> {
        return beans
    }

    fun setRows(beans: List<T>) {
        this.beans = beans
    }

    fun getStringRows(): List<Map<String, String>> {
        return stringRows
    }

    fun setStringRows(stringRows: List<Map<String, String>>) {
        this.stringRows = stringRows
    }

    fun getIntRows(): List<Map<String, Int>> {
        return intRows
    }

    fun setIntRows(intRows: List<Map<String, Int>>) {
        this.intRows = intRows
    }

    fun getColumnNames(): List<String> {
        return columnNames
    }

    fun setColumnNames(columnNames: List<String>) {
        this.columnNames = columnNames
    }
}
