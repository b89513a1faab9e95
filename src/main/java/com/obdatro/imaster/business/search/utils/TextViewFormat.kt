/*
 * Renders numbers and states into search-result TextViews. formatRate turns a nullable rate into a
 * signed percentage whose color follows the sign, with its digits produced by format. setAdd
 * switches a button between its added and not-added text, background and color. format rounds half
 * up to a fixed number of decimals without grouping separators.
 */
package com.obdatro.imaster.business.search.utils

import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.obdatro.imaster.business.search.R

import java.math.RoundingMode
import java.text.DecimalFormat

class TextViewFormat {

    companion object {

        /**
         * 收益率
         */
        @JvmStatic
        fun formatRate(textView: TextView, data: Double?, keepNum: Int = 2) {
            // A null rate shows "--" in the same grey as a zero rate.
            if (data == null) {
                textView.text = "--"
                textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_999999, null))
            } else {
                // With keepNum 2, 3.14159 becomes "3.14" and is shown as "+3.14%"; a negative
                // value keeps the minus that format produces, so -0.5 shows as "-0.50%".
                var strData = format(data, keepNum)
                if (data > 0) {
                    textView.text = "+$strData%"
                    textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_eb4a38, null))
                } else if (data < 0) {
                    textView.text = "$strData%"
                    textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.bg_12b370, null))
                } else {
                    textView.text = "$strData%"
                    textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_999999, null))
                }
            }
        }

        @JvmStatic
        fun setAdd(textView: TextView, isAdd: Boolean, unAddStr: String, addStr: String) {
            // The not-added state uses the same color resource that formatRate gives to positive
            // rates.
            if (isAdd) {
                textView.text = addStr
                textView.setBackgroundResource(R.drawable.bg_search_item_button_added)
                textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_999999, null))
            } else {
                textView.text = unAddStr
                textView.setBackgroundResource(R.drawable.bg_search_item_button_unadd)
                textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.color_eb4a38, null))
            }
        }

        fun format(data: Double, keepNum: Int): String {
            // A DecimalFormat built this way uses the default locale's symbols, so the decimal
            // separator can differ by locale.
            var format = DecimalFormat()
            // A negative keepNum is clamped to 0, so -1 gives whole numbers such as "3".
            var digit = if (keepNum < 0) 0 else keepNum

            // Equal minimum and maximum fix the decimal count, so 5.0 with two digits prints
            // "5.00" with its trailing zeros.
            format.maximumFractionDigits = digit
            format.minimumFractionDigits = digit
            // 避免出现类似"1,000.00"的数据
            format.isGroupingUsed = false
            // HALF_UP rounds ties away from zero instead of DecimalFormat's default HALF_EVEN.
            format.roundingMode = RoundingMode.HALF_UP

            return format.format(data)
        }

    }
}
