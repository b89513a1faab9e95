/*
 * Adapts keyed value lists to table columns: each TabListHead is one column, and its ids choose
 * which lists in mData supply the cell text. The row count comes from the list under key 4. Column
 * 0 shows the lists under keys 55 and 4 in its name and code views, and every other column joins
 * its ids' values with a slash. The host view assigns mHeads, mData and mColorData directly, then
 * triggers a refresh, and forwards row clicks to itemClickAction.
 */
package com.evtanix.hq.uicomponent.view.stocklist

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.util.getPaddingLR
import com.evtanix.hq.uicomponent.util.getTransformedColor
import com.evtanix.hq.uicomponent.view.SortItemWithAutoScaleTextView
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.zenvivo.android.b2c.libandroid.HXTableAdapter

class TabListAdapter(mContext: Context) : HXTableAdapter(mContext) {

    /**
     * TabList replaces these fields as a whole rather than changing them in place; heads index
     * columns, while both maps index rows by position within each list.
     */
    var mHeads = listOf<TabListHead>()
    var mData = mapOf<Int, List<String>>()
    var mColorData = mapOf<Int, List<Int>>()

    var calculateWidth: (column: Int) -> Int = { _ ->
        HXUISystemDimensHelper.getDimensionPixelSize(mContext, R.dimen.hxui_dp_80)
    }

    override fun getColumnCount(): Int {
        return mHeads.size
    }

    override fun getColumnWidth(columnNumber: Int): Int {
        // Single-id columns are 80dp wide; columns that join several ids are 120dp wide to fit the
        // combined text.
        return if (mHeads[columnNumber].ids.size == 1) {
            HXUISystemDimensHelper.getDimensionPixelSize(mContext, R.dimen.hxui_dp_80)
        } else {
            HXUISystemDimensHelper.getDimensionPixelSize(mContext, R.dimen.hxui_dp_120)
        }
    }

    override fun getDataCount(): Int {
        // Every other non-empty list must hold at least this many entries, since binding reads
        // them by row index without a bounds check. If there is no list under key 4, there are
        // zero rows.
        return mData[4]?.size ?: 0
    }

    override fun getFirstVisibleColumnNum(): Int {
        // Index of the last column, which is also passed to getPaddingLR when padding cells and
        // titles; with no heads it is -1.
        return columnCount - 1
    }

    override fun getTableContentItemHeight(): Int {
        return mContext.resources.getDimensionPixelSize(R.dimen.hxui_dp_52)
    }

    override fun getTableTitleHeight(): Int {
        return mContext.resources.getDimensionPixelSize(R.dimen.hxui_dp_40)
    }

    fun itemClickAction(itemNum: Int) {
        // An absent or empty list gives an empty string for that field, so the jump is still
        // built, with blank values.
        val code = mData[4]?.takeIf { it.isNotEmpty() }?.get(itemNum).orEmpty()
        val name = mData[55]?.takeIf { it.isNotEmpty() }?.get(itemNum).orEmpty()
        val stockmatchcode =
            mData[34338]?.takeIf { it.isNotEmpty() }?.get(itemNum)
                .orEmpty()

        // The value under key 34338 goes both into the market jump and into the stock info
        // attached as its parameter.
        val action = EQGotoUnknownFrameAction.createForMarket(2210, stockmatchcode)
        action.setParam(
            EQGotoParam(
                1,
                EQBasicStockInfo(name, code, stockmatchcode)
            )
        )

        HqCoreUtils.gotoAction(action)
    }

    override fun onBindContentColumnView(parent: ViewGroup, columnView: View, colunmNum: Int, itemPosition: Int) {
        // Column 0 uses the name layout with two text views; other columns are single TextViews,
        // matching onCreateContentColumnView.
        if (colunmNum == 0) {
            //添加股票名字和股票代码
            columnView.findViewById<TextView>(R.id.tv_name).text =
                mData[55]?.takeIf { it.isNotEmpty() }?.get(itemPosition) ?: "--"
            columnView.findViewById<TextView>(R.id.tv_code).text =
                mData[4]?.takeIf { it.isNotEmpty() }?.get(itemPosition) ?: "--"
        } else {
            val strb = StringBuilder()
            mHeads[colunmNum].ids.forEach {
                //将ids对应的信息合并
                if (strb.isNotBlank()) {
                    strb.append("/")
                }
                var content = mData[it]?.takeIf { it.isNotEmpty() }?.get(itemPosition)
                if (content == null) {
                    strb.append("--")
                } else {
                    // 字段34304的非正数值显示为亏损
                    if (it == 34304 && RegexUtils.isNumber(content) && content.toFloat() <= 0) {
                        content = "亏损"
                    }
                    strb.append(content)
                }
            }
            (columnView as TextView).apply {
                text = strb
                //需要变绿变红
                if (mHeads[colunmNum].changeColor && mHeads[colunmNum].ids.isNotEmpty()) {
                    // Only the first id's color list is used, and its raw value goes through
                    // getTransformedColor. If that list has no entry, setTextColor is not called
                    // here.
                    mColorData[mHeads[colunmNum].ids[0]]?.takeIf { it.isNotEmpty() }?.get(itemPosition)
                        ?.let {
                            setTextColor(getTransformedColor(it, mContext))
                        }
                }
            }
        }
    }

    override fun onCreateContentColumnView(parent: ViewGroup, columnNum: Int): View {
        parent.setBackgroundResource(0)
        // Column 0 gets start padding from getPaddingLR and a fixed 8dp end gap; other columns get
        // only end padding. The title views use the same split, so headings line up with cells.
        val paddingLR = getPaddingLR(mContext, columnNum, columnCount, firstVisibleColumnNum)
        val specPaddingLR = mContext.resources.getDimensionPixelOffset(R.dimen.hxui_dp_8)
        val view: View
        if (columnNum == 0) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hx_hangqing_bankuai_prosperity_list_name, parent, false)
            view.setPadding(paddingLR, 0, specPaddingLR, 0)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hx_hangqing_bankuai_prosperity_list_item, parent, false)
            view.setPadding(0, 0, paddingLR, 0)
        }
        return view
    }

    override fun onCreateTitleColumnView(parent: ViewGroup, columnNum: Int): View {
        val view = SortItemWithAutoScaleTextView(parent.context)
        val layoutParams: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        val t = view.mTextView
        val verticalGravity = Gravity.CENTER_VERTICAL
        val horizontalGravity = if (columnNum == 0) Gravity.START else Gravity.END
        val gravity: Int = verticalGravity or horizontalGravity
        t.gravity = gravity

        val padding = getPaddingLR(mContext, columnNum, columnCount, firstVisibleColumnNum)
        val specPaddingLR  = mContext.resources.getDimensionPixelOffset(R.dimen.hxui_dp_8)
        if (columnNum == 0) {
            view.setPadding(padding, 0, specPaddingLR, 0)
        } else {
            view.setPadding(0, 0, padding, 0)
        }
        // The sort indicator is hidden; these titles are plain labels.
        view.mSorView.visibility = android.view.View.GONE

        view.mTextView.text = mHeads[columnNum].title
        view.layoutParams = layoutParams
        view.mTextView.setTextColor(
            ThemeManager.getColor(
                parent.context,
                R.color.hx_base_text_light_color
            )
        )
        view.mTextView.defaultTextSize =
            parent.context.resources.getDimensionPixelSize(
                R.dimen.hxui_dp_14
            ).toFloat()
        return view
    }

}
