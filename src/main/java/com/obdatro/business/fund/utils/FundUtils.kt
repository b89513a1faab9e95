package com.obdatro.business.fund.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Drawable

import com.obdatro.business.fund.R

object FundUtils {

    /**
     * Fourteen start/end color pairs for left-to-right gradients. Rows 0 to 6 serve
     * getDrawableByPb and rows 7 to 13 serve getRightDrawableByPb, one row per percentile band, in
     * the same band order.
     */
    private val pbBgColors = arrayOf<IntArray>(
        intArrayOf(Color.parseColor("#FCD39A"), Color.parseColor("#FFE5C2")),
        intArrayOf(Color.parseColor("#FFE5C2"), Color.parseColor("#FFF4E6")),
        intArrayOf(Color.parseColor("#FFF4E6"), Color.parseColor("#FFF4E6")),
        intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
        intArrayOf(Color.parseColor("#FFF4F0"), Color.parseColor("#FFF8F5")),
        intArrayOf(Color.parseColor("#FFC6B8"), Color.parseColor("#FFD9CF")),
        intArrayOf(Color.parseColor("#F77763"), Color.parseColor("#FAA598")),
        intArrayOf(Color.parseColor("#FFE5C2"), Color.parseColor("#FFFFFF")),
        intArrayOf(Color.parseColor("#FFF4E6"), Color.parseColor("#FFFFFF")),
        intArrayOf(Color.parseColor("#FFF4E6"), Color.parseColor("#FFFFFF")),
        intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
        intArrayOf(Color.parseColor("#FFF8F5"), Color.parseColor("#FFFFFF")),
        intArrayOf(Color.parseColor("#FFD9CF"), Color.parseColor("#FFFFFF")),
        intArrayOf(Color.parseColor("#FAA598"), Color.parseColor("#FFFFFF"))
    )

    fun getDrawableByPb(
        pbPercentile: Float
    ): Drawable {
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT

        // Bands: exactly 0 takes the same row as the 50-to-70 band. The bands up to 20, 20 to 30
        // and 30 to 50 include their upper bound, while 70, 80 and 90 each open the next band.
        // Example: 50.0 gets row 2, 65.0 gets row 3 and 70.0 gets row 4. Negative values fall into
        // the first band, and NaN matches no branch, so the drawable is returned without colors.
        if (pbPercentile == 0.0f) {
            drawable.colors = pbBgColors.get(3)
        } else if (pbPercentile <= 20.0f) {
            drawable.colors = pbBgColors.get(0)
        } else if (pbPercentile <= 30.0f) {
            drawable.colors = pbBgColors.get(1)
        } else if (pbPercentile <= 50.0f) {
            drawable.colors = pbBgColors.get(2)
        } else if (pbPercentile < 70.0f) {
            drawable.colors = pbBgColors.get(3)
        } else if (pbPercentile < 80.0f) {
            drawable.colors = pbBgColors.get(4)
        } else if (pbPercentile < 90.0f) {
            drawable.colors = pbBgColors.get(5)
        } else if (pbPercentile >= 90.0f) {
            drawable.colors = pbBgColors.get(6)
        }

        return drawable;
    }

    fun getRightDrawableByPb(
        pbPercentile: Float
    ): Drawable {
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // Uses the same bands as getDrawableByPb, shifted to rows 7 to 13, with 0 again sharing
        // the 50-to-70 row (10).
        if (pbPercentile == 0.0f) {
            drawable.colors = pbBgColors.get(10)
        } else if (pbPercentile <= 20.0f) {
            drawable.colors = pbBgColors.get(7)
        } else if (pbPercentile <= 30.0f) {
            drawable.colors = pbBgColors.get(8)
        } else if (pbPercentile <= 50.0f) {
            drawable.colors = pbBgColors.get(9)
        } else if (pbPercentile < 70.0f) {
            drawable.colors = pbBgColors.get(10)
        } else if (pbPercentile < 80.0f) {
            drawable.colors = pbBgColors.get(11)
        } else if (pbPercentile < 90.0f) {
            drawable.colors = pbBgColors.get(12)
        } else if (pbPercentile >= 90.0f) {
            drawable.colors = pbBgColors.get(13)
        }

        return drawable;
    }

    /**
     * 0 means high to low and 1 means low to high, the same codes getOrderIcon uses; any other
     * value, such as the unsorted 2, gives an empty string.
     */
    fun getOrderRule(sortType: Int): String {
        return if (sortType == 0) {
            "从高到低"
        } else 
            if (1 == sortType) {
                 "从低到高"
        } else {
            ""
        }
    }

    @JvmStatic
    fun formatString(str: String?): String {
        return if (str.isNullOrEmpty()) {
            "--"
        } else str

    }

    @JvmStatic
    fun getColorByNum(num: String?): Int {
        // Returns a color resource id, not a resolved color, so it still has to be resolved
        // against resources.
        val color: Int = if (num.isNullOrEmpty()) {
            R.color.color_999999
        } else {
            // Example: "-0.5" picks the fall color and "0.00" the flat color; non-numeric text
            // throws here.
            val value = num.toDouble()
            if (value > 0) {
                //大于0表示涨
                R.color.color_eb4a38
            } else if (value < 0) {
                //小于0表示跌
                R.color.color_12b370
            } else {
                //等于0表示平
                R.color.color_666666
            }
        }
        return color
    }

    /**
     * 精确到百分之
     */
    @JvmStatic
    @JvmOverloads
    fun formatNumPercent(num: String?, keepNum: Int = 2): String {
        // The input is treated as a fraction: "0.1234" is multiplied to 12.34, passed with keepNum
        // to NumberUtils, and then "%" is appended. JvmOverloads also gives Java callers a
        // one-argument form with keepNum 2.
        return if (num.isNullOrEmpty()) {
            "--"
        } else NumberUtils.format(num.toDouble() * 100, keepNum, true) + "%"

    }

    @JvmStatic
    @JvmOverloads
    fun formatNum(num: String?, keepNum: Int = 2): String {
        // Unlike formatNumPercent, the text goes to NumberUtils unscaled and without being parsed
        // here.
        return if (num.isNullOrEmpty()) {
            "--"
        } else NumberUtils.format(num, keepNum, true)
    }

    /**
     * 精确到百分之
     */
    @JvmStatic
    fun formatNumSignalPercent(num: String?, keepNum: Int): String {
        return if (num.isNullOrEmpty()) {
            "--"
        } else {
            val value = num.toDouble() * 100
            var str: String = NumberUtils.format(value, keepNum, true) + "%"
            // Only positive values get a plus sign added here; zero gets none.
            if (value > 0) {
                str = "+$str"
            }
            str
        }
    }

    @JvmStatic
    fun formatToChinese(num: String?): String {
        val zeroStr = "--"
        // Follows the same "--" rule; otherwise the parsed value goes to
        // NumberUtils.formatToChinese with two places.
        return if (num.isNullOrEmpty()) {
            zeroStr
        } else NumberUtils.formatToChinese(num.toDouble(), 2, true)
    }

    /**
     * 0 and 1 map to the down and up arrows; every other value, including the 2 that
     * FundScrollHeaderManager uses to clear a column, gets the unsorted icon.
     */
    fun getOrderIcon(sortType: Int): Int {
        return if (sortType == 0) {
            R.drawable.market_sort_down_icon
        } else if (1 == sortType) {
            R.drawable.market_sort_up_icon
        } else {
            R.drawable.market_sort_un_icon
        }
    }
}
