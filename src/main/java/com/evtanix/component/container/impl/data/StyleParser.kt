/*
 * Converts a style JSON object into a GroupStyle, LinearScrollGroupCellStyle or CellStyle. Each
 * public entry point creates a fresh style and runs it through small parsers. Each parser reads
 * one key and returns early when that key is absent, so missing keys keep the style's constructor
 * defaults. Group styles share applyGroupStyle, while cell styles take only margin and background
 * settings. Sizes go through parseDimension, which reads a plain number as is or a "dp"-suffixed
 * number converted with SizeUtils. Colors come from Color.parseColor or from a color resource
 * looked up by name.
 */
package com.evtanix.component.container.impl.data

import android.content.res.Resources
import android.graphics.Color
import com.evtanix.component.container.core.CellStyle
import com.evtanix.component.container.core.GroupStyle
import com.evtanix.component.container.impl.container.cell.LinearScrollGroupCellStyle
import com.evtanix.component.container.util.Logger
import com.evtanix.lib.utils.AppUtils
import com.evtanix.lib.utils.SizeUtils
import com.evtanix.lib.utils.Utils
import org.json.JSONObject

object StyleParser {

    const val TAG = "StyleParser"

    fun parseGroupStyle(data: JSONObject): GroupStyle {
        val groupStyle = GroupStyle()
        applyGroupStyle(groupStyle, data)
        return groupStyle
    }

    /**
     * Shared group fields are applied first, then the item width and height that only this style
     * type carries.
     */
    fun parseLinearScrollStyle(data: JSONObject): LinearScrollGroupCellStyle {
        val groupStyle = LinearScrollGroupCellStyle()
        applyGroupStyle(groupStyle, data)
        parseItemWidth(groupStyle, data)
        parseItemHeight(groupStyle, data)
        return groupStyle
    }

    fun parseCellStyle(data: JSONObject): CellStyle {
        val cellStyle = CellStyle()
        parseMargin(cellStyle, data, "margin")
        parseBgColor(cellStyle, data, "bgColor")
        parseBgColorRes(cellStyle, data, "bgColorRes")
        return cellStyle
    }

    /**
     * Returns the same instance it was given, after applying every optional group key in turn.
     */
    private fun applyGroupStyle(groupStyle: GroupStyle, data: JSONObject): GroupStyle {
        parseVisibility(groupStyle, data)
        parseSpanSize(groupStyle, data)
        parseMargin(groupStyle, data, "margin")
        parsePadding(groupStyle, data, "padding")
        parseRadius(groupStyle, data)
        parseVGap(groupStyle, data)
        parseHGap(groupStyle, data)
        parseBgColor(groupStyle, data, "bgColor")
        parseBgColorRes(groupStyle, data, "bgColorRes")
        return groupStyle
    }

    /**
     * Anything other than exactly "visible", such as "gone", "VISIBLE" or "", disables the style.
     */
    private fun parseVisibility(groupStyle: GroupStyle, data: JSONObject) {
        if (!data.has("visibility")) {
            return
        }
        val visibility = data.optString("visibility")
        groupStyle.enabled = visibility == "visible"
    }

    private fun parseSpanSize(groupStyle: GroupStyle, data: JSONObject) {
        if (!data.has("spanSize")) {
            return
        }
        val spanSize = data.optString("spanSize")
        // "3" becomes 3, while "2.7" truncates to 2. NaN converts to 0, so an unparsable value
        // fails the 1..5 check and leaves the column count unchanged. A "dp" value is converted to
        // pixels before the range check.
        val columnCount = parseDimension(spanSize, Float.NaN).toInt()
        if (columnCount !in 1..5) {
            return
        }
        groupStyle.setColumnCount(columnCount)
    }

    private fun parseMargin(
        cellStyle: CellStyle, data: JSONObject,
        keyName: String,
    ) {
        // Accepts either a JSON array of four entries or a string shaped like "[4, 8dp, 4, 8dp]".
        if (!data.has(keyName)) {
            return
        }
        val margin = data.optJSONArray(keyName)
        if (margin != null) {
            // A wrong length logs and leaves all four sides untouched. Within a correct-length
            // array, an unparsable entry becomes 0 rather than being skipped.
            if (margin.length() != 4) {
                Logger.warn(
                    TAG, "{${data}} $keyName length should be 4.\n" +
                            "Example: [left, top, right, bottom]\n" +
                            "Now length is ${margin.length()}: $margin"
                )
                return
            }
            // Entries are read in left, top, right, bottom order. A numeric element such as 8
            // comes back from optString as "8".
            cellStyle.setLeft(parseDimension(margin.optString(0), 0f).toInt())
            cellStyle.setTop(parseDimension(margin.optString(1), 0f).toInt())
            cellStyle.setRight(parseDimension(margin.optString(2), 0f).toInt())
            cellStyle.setBottom(parseDimension(margin.optString(3), 0f).toInt())
        } else {
            val marginStr = data.optString(keyName)
            // A string without surrounding brackets is rejected here, before parseMarginArray
            // attempts a split.
            if (marginStr.isEmpty() || !marginStr.startsWith("[") || !marginStr.endsWith("]")) {
                Logger.warn(
                    TAG, "{${data}} $keyName should be JsonArray or " +
                            "'[left, top, right, bottom]'.\n" +
                            "Now is String: $marginStr"
                )
                return
            }
            parseMarginArray(cellStyle, data, keyName, marginStr)
        }
    }

    /**
     * Takes the same two input shapes as parseMargin. The four values are written to item width,
     * item height, vertical gap and horizontal gap, in that order.
     */
    private fun parsePadding(
        cellStyle: GroupStyle, data: JSONObject,
        keyName: String,
    ) {
        if (!data.has(keyName)) {
            return
        }
        val margin = data.optJSONArray(keyName)
        if (margin != null) {
            if (margin.length() != 4) {
                Logger.warn(
                    TAG, "{${data}} $keyName length should be 4.\n" +
                            "Example: [left, top, right, bottom]\n" +
                            "Now length is ${margin.length()}: $margin"
                )
                return
            }
            cellStyle.setItemWidth(parseDimension(margin.optString(0), 0f).toInt())
            cellStyle.setItemHeight(parseDimension(margin.optString(1), 0f).toInt())
            cellStyle.setVerticalGap(parseDimension(margin.optString(2), 0f).toInt())
            cellStyle.setHorizontalGap(parseDimension(margin.optString(3), 0f).toInt())
        } else {
            val marginStr = data.optString(keyName)
            if (marginStr.isEmpty() || !marginStr.startsWith("[") || !marginStr.endsWith("]")) {
                Logger.warn(
                    TAG, "{${data}} $keyName should be JsonArray or " +
                            "'[left, top, right, bottom]'.\n" +
                            "Now is String: $marginStr"
                )
                return
            }
            parsePaddingArray(cellStyle, data, keyName, marginStr)
        }
    }

    private fun parseMarginArray(
        cellStyle: CellStyle, data: JSONObject,
        keyName: String,
        marginStr: String?,
    ) {
        // Removes every bracket, then splits on commas. For example, "[4,8,4,8]" gives four parts,
        // "[4,8]" gives two and is logged, and "[]" gives one empty part.
        val margin = marginStr?.replace("[", "")?.replace("]", "")?.split(",")
        if (margin?.size == 4) {
            cellStyle.setLeft(parseDimension(margin[0], 0f).toInt())
            cellStyle.setTop(parseDimension(margin[1], 0f).toInt())
            cellStyle.setRight(parseDimension(margin[2], 0f).toInt())
            cellStyle.setBottom(parseDimension(margin[3], 0f).toInt())
        } else {
            Logger.warn(
                TAG, "{${data}} $keyName length should be 4.\n" +
                        "Example: [left, top, right, bottom]\n" +
                        "Now length is ${margin?.size}"
            )
        }
    }

    private fun parsePaddingArray(
        cellStyle: GroupStyle, data: JSONObject,
        keyName: String,
        marginStr: String?,
    ) {
        // Same splitting as parseMarginArray, feeding the four GroupStyle setters used in
        // parsePadding.
        val margin = marginStr?.replace("[", "")?.replace("]", "")?.split(",")
        if (margin?.size == 4) {
            cellStyle.setItemWidth(parseDimension(margin[0], 0f).toInt())
            cellStyle.setItemHeight(parseDimension(margin[1], 0f).toInt())
            cellStyle.setVerticalGap(parseDimension(margin[2], 0f).toInt())
            cellStyle.setHorizontalGap(parseDimension(margin[3], 0f).toInt())
        } else {
            Logger.warn(
                TAG, "{${data}} $keyName length should be 4.\n" +
                        "Example: [left, top, right, bottom]\n" +
                        "Now length is ${margin?.size}"
            )
        }
    }

    private fun parseBgColor(
        cellStyle: CellStyle, data: JSONObject,
        keyName: String,
    ) {
        if (!data.has(keyName)) {
            return
        }
        val bgColor = data.optString(keyName)
        // An empty or unrecognised color yields null, and that null is still passed to
        // setBackgroundColor.
        val bgColorInt = parseColor(bgColor)
        cellStyle.setBackgroundColor(bgColorInt)
    }

    private fun parseBgColorRes(
        cellStyle: CellStyle,
        data: JSONObject,
        keyName: String,
    ) {
        if (!data.has(keyName)) {
            return
        }
        val colorName = data.optString(keyName)
        // Only an empty name gives null. For an unknown name, getIdentifier returns 0, and that 0
        // is what gets stored.
        val resId = getColorResId(colorName)
        cellStyle.setBackgroundColorRes(resId)
    }

    private fun getColorResId(colorString: String): Int? {
        if (colorString.isEmpty()) {
            return null
        }
        return try {
            // The name is looked up as a "color" resource in the running app's own package.
            Utils.getApp().resources.getIdentifier(
                colorString,
                "color",
                AppUtils.getAppPackageName()
            )
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    private fun parseRadius(groupStyle: GroupStyle, data: JSONObject) {
        if (!data.has("radius")) {
            return
        }
        val radius = data.optString("radius")
        // The NaN default marks a failed parse, so an empty or invalid radius keeps the previous
        // value.
        val radiusValue = parseDimension(radius, Float.NaN)
        if (radiusValue.isNaN()) {
            return
        }
        groupStyle.radius = radiusValue
    }

    private fun parseVGap(groupStyle: GroupStyle, data: JSONObject) {
        if (!data.has("vGap")) {
            return
        }
        val vGap = data.optString("vGap")
        val vGapValue = parseDimension(vGap, Float.NaN)
        if (vGapValue.isNaN()) {
            return
        }
        // vGap is stored as dividerWidth, and below, hGap is stored as borderWidth, with the same
        // NaN guard.
        groupStyle.dividerWidth = vGapValue
    }

    private fun parseHGap(groupStyle: GroupStyle, data: JSONObject) {
        if (!data.has("hGap")) {
            return
        }
        val hGap = data.optString("hGap")
        val hGapValue = parseDimension(hGap, Float.NaN)
        if (hGapValue.isNaN()) {
            return
        }
        groupStyle.borderWidth = hGapValue
    }

    private fun parseItemWidth(groupStyle: LinearScrollGroupCellStyle, data: JSONObject) {
        if (!data.has("itemWidth")) {
            return
        }
        val itemWidth = data.optString("itemWidth")
        // Unlike radius and the gaps, there is no NaN check here, so an invalid width is passed on
        // as NaN. parseItemHeight behaves the same way.
        val itemWidthValue = parseDimension(itemWidth, Float.NaN)
        groupStyle.setWidth(itemWidthValue)
    }

    private fun parseItemHeight(groupStyle: LinearScrollGroupCellStyle, data: JSONObject) {
        if (!data.has("itemHeight")) {
            return
        }
        val itemHeight = data.optString("itemHeight")
        val itemHeightValue = parseDimension(itemHeight, Float.NaN)
        groupStyle.setHeight(itemHeightValue)
    }

    /**
     * "12" gives 12f, and "12dp" gives the SizeUtils pixel value of 12 as a Float. "12px", "dp"
     * alone and "" all fall back to defaultValue.
     */
    private fun parseDimension(sourceValue: String, defaultValue: Float): Float {
        if (sourceValue.isEmpty()) {
            return defaultValue
        }
        return if (sourceValue.endsWith("dp")) {
            val dpValue = sourceValue.substring(0, sourceValue.length - 2).toFloatOrNull()
            dpToPx(dpValue)?.toFloat() ?: defaultValue
        } else {
            sourceValue.toFloatOrNull() ?: defaultValue
        }
    }

    private fun dpToPx(dpValue: Float?): Int? {
        // A null input, from a dp prefix that is not a number, stays null so parseDimension can
        // use its default.
        return dpValue?.run { SizeUtils.dp2px(this) }
    }

    private fun parseColor(colorString: String): Int? {
        if (colorString.isEmpty()) {
            return null
        }
        return try {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for unknown input, which becomes null here.
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

}
