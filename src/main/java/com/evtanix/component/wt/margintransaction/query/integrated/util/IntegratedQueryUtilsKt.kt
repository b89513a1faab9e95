/*
 * Turns colon-separated item strings into ItemStruct rows and draws them as themed name and value
 * rows inside a LinearLayout, with optional grey gaps and divider lines. parseItemList produces
 * the list that renderItems consumes, and renderItems rebuilds the container from scratch on each
 * call. One item, matched by its fixed label, is shown as a percentage whose color depends on its
 * range. navigateToFrame is a separate helper that opens a routed page by its numeric id.
 */
package com.evtanix.component.wt.margintransaction.query.integrated.util

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R

import kotlin.math.ceil
import kotlin.math.floor

/**
 *  @描述          综合查询util
 */
const val SPACER_FLAG = "-1"
/**
 * Splits each entry on ':' and keeps it only when the split gives exactly three parts, read as
 * spacer flag, label and value. For example, "-1:Cash:100" gives ItemStruct("-1", "Cash", "100"),
 * while an entry with two or four parts is dropped without notice. The result can be shorter than
 * the input, or empty.
 */
fun parseItemList(defaultArr: Array<out String>): ArrayList<ItemStruct> {
    val itemInfoList = ArrayList<ItemStruct>(defaultArr.size)
    for (strItem in defaultArr) {
        val splitStrings = StringUtils.split(strItem, ":")
        if (splitStrings != null && splitStrings.size == 3) {
            itemInfoList.add(ItemStruct(splitStrings[0], splitStrings[1], splitStrings[2]))
        }
    }
    return itemInfoList
}

/**
 * A null list returns before anything is cleared, so the container keeps its old rows. A null
 * container still inflates every row but attaches nothing.
 */
fun renderItems(context: Context, itemInfoList: List<ItemStruct>?, content: LinearLayout?) {
    if (itemInfoList == null) {
        return
    }
    content?.removeAllViews()
    for (i in itemInfoList.indices) {
        val itemInfo = itemInfoList.get(i)
        // Inflated without a parent, so the layout params passed to addView below decide the row
        // size.
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.view_integrated_query_item_view, null) as RelativeLayout
        itemView.setBackgroundColor(ThemeManager.getColor(context, R.color.transparent))
        val mItemName = itemView.findViewById<TextView>(R.id.name)
        mItemName.text = itemInfo.dataName
        mItemName.setTextColor(ThemeManager.getColor(context, R.color.text_dark_color))
        val mItemValue = itemView.findViewById<TextView>(R.id.value)
        mItemValue.text = itemInfo.dataValue
        mItemValue.setTextColor(ThemeManager.getColor(context, R.color.new_black))
        if (TextUtils.equals(itemInfo.dataName, "维持担保比例")
            && !TextUtils.equals(itemInfo.dataValue, "--")
        ) {
            val rateValue: Double = (itemInfo.dataValue?.toDouble() ?: 0.0) * 100
            // Blue needs the floor above 300, and red needs the ceiling at or below 150. For
            // example, 150.0 gives red, 150.4 has a ceiling of 151 and stays black, 300.9 has a
            // floor of 300 and stays black, and 301.0 gives blue.
            val ceilRate = ceil(rateValue).toInt()
            val floorRate = floor(rateValue).toInt()
            mItemValue.text = RateFormatHelper.format2(rateValue) + "%"
            if (floorRate > 300) {
                mItemValue.setTextColor(
                    ThemeManager.getColor(
                        context, R.color.hx_wt_margin_transaction_new_blue
                    )
                )
            } else if (ceilRate <= 150) {
                mItemValue.setTextColor(
                    ThemeManager.getColor(context, R.color.hxui_common_color_red)
                )
            } else {
                mItemValue.setTextColor(
                    ThemeManager.getColor(context, R.color.new_black)
                )
            }
        }
        val line2 = itemView.findViewById<TextView>(R.id.line2)
        line2.setBackgroundColor(ThemeManager.getColor(context, R.color.list_divide_color))
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(
                R.dimen.hxui_dp_45
            )
        )
        val line1 = itemView.findViewById<TextView>(R.id.line1)
        // Only the first row shows its top divider, so stacked rows do not draw doubled lines;
        // line2 is colored on every row.
        if (i == 0) {
            line1.setBackgroundColor(ThemeManager.getColor(context, R.color.list_divide_color))
            line1.visibility = View.VISIBLE
        }
        // When the space value equals SPACER_FLAG, a 10dp gap is inserted above this row, not
        // below it.
        if (TextUtils.equals(itemInfo.space, SPACER_FLAG)) {
            val spaceParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(
                    R.dimen.hxui_dp_10
                )
            )
            val space = TextView(context)
            space.width = ViewGroup.LayoutParams.MATCH_PARENT
            space.height = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
            space.setBackgroundColor(ThemeManager.getColor(context, R.color.hxui_color_23))
            content?.addView(space, spaceParams)
        }
        // Each row is added 45dp high and full width.
        content?.addView(itemView, params)
    }
}

/**
 * Builds a router frame request for the given page id and navigates at once, with no extras
 * attached.
 */
fun navigateToFrame(context: Context, frameId: Int) {
    HXRouterHelper.newFrameRequest(context).setPathId(frameId).navigation()
}
