/*
 * Works out default pixel widths for the fixed first column and the scrolling columns of a query
 * table, sized to the screen width when the adapter is built. The table then asks for each
 * column's width, and a column whose header cell's "cellColumnWidth" value is a multiple of the
 * first header cell's value gets that many default widths.
 */
package com.evtanix.hq.uicomponent.etf.adapter

import android.content.Context
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.plat.android.R

abstract class HqETFCommonQueryAdapter(private val context: Context) : HXCommonQueryAdapter(context) {

    /**
     * Width in pixels of each scrolling column; the init block sets it once, and the table later
     * reads it.
     */
    private var mDefaultColumnWidth = 0
    /**
     * Width in pixels of the fixed first column; it is read from resources and never rescaled.
     */
    private var mDefaultFixColumnWidth = 0

    // 始终执行的代码块，模拟构造函数
    init {
        // This runs inside the constructor and calls the open getWindowWidth, so a subclass
        // override runs before that subclass's own properties are set and must not rely on them.
        fitColumnWidth()
    }

    private fun fitColumnWidth() {
        val windowWidth = getWindowWidth()

        // 获取表格列宽尺寸
        mDefaultColumnWidth = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_90).toInt()
        mDefaultFixColumnWidth = HXUISystemDimensHelper.getDimensionFromRes(context, R.dimen.hxui_dp_92).toInt()

        // 重新计算表格列宽
        if (windowWidth > 0) {

            // The screen width less the fixed column is split into 3 columns, or into 4 once the
            // screen can hold four default widths. For example, with defaults of 270 and 276 px:
            // at 1080 px, 1080 < 3*270+276=1086, so (1080-276)/3=268; at 1440 px, 1440 >= 1356, so
            // (1440-276)/4=291. A width of 0 or less keeps the resource defaults.
            mDefaultColumnWidth =
                if(windowWidth > 3 * mDefaultColumnWidth + mDefaultFixColumnWidth && windowWidth < 4 * mDefaultColumnWidth + mDefaultFixColumnWidth){
                    (windowWidth - mDefaultFixColumnWidth) / 3
                } else if(windowWidth >= 4 * mDefaultColumnWidth + mDefaultFixColumnWidth){
                    (windowWidth - mDefaultFixColumnWidth) / 4
                } else{
                    (windowWidth - mDefaultFixColumnWidth) / 3
                }
        }
    }

    /**
     * Row 0 is the header row. A missing cell or a missing key counts as 0, which turns the
     * scaling off.
     */
    override fun getColumnWidth(column: Int): Int {
        val queryModel: HXQueryModel? = this.queryModel
        if (queryModel != null) {
            val cellConfig: Cell? = queryModel.getCell(0, 0)
            val configCount: Int = cellConfig?.getInt("cellColumnWidth") ?: 0
            val cellCurrent: Cell? = queryModel.getCell(0, column)
            val countCurrent: Int = cellCurrent?.getInt("cellColumnWidth") ?: 0
            // Scaling applies only when 1 <= configCount < countCurrent, and the ratio uses
            // integer division. For example, config 2 and current 5 give 5/2=2, so the column gets
            // two default widths.
            if (configCount in 1 until countCurrent) {
                return (countCurrent / configCount) * getColumnWidthCustom(column)
            }
        }
        return getColumnWidthCustom(column)
    }

    /**
     * Applies the same header-based scaling as getColumnWidth, but multiplies the fixed-column
     * default instead.
     */
    override fun getFixColumnWidth(column: Int): Int {
        val queryModel: HXQueryModel? = this.queryModel
        if (queryModel != null) {
            val cellConfig: Cell? = queryModel.getCell(0, 0)
            val configCount: Int = cellConfig?.getInt("cellColumnWidth") ?: 0
            val cellCurrent: Cell? = queryModel.getCell(0, column)
            val countCurrent: Int = cellCurrent?.getInt("cellColumnWidth") ?: 0
            if (configCount in 1 until countCurrent) {
                return (countCurrent / configCount) * getFixColumnWidthCustom(column)
            }
        }
        return getFixColumnWidthCustom(column)
    }
    private fun getColumnWidthCustom(column: Int): Int {
        return mDefaultColumnWidth
    }

    private fun getFixColumnWidthCustom(column: Int): Int {
        return mDefaultFixColumnWidth
    }

    /**
     * 获取屏幕宽度
     */
    open fun getWindowWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

}
