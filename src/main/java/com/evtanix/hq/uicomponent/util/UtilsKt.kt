/*
 * Holds shared helpers for the quote screens. It covers opening a single-stock page, where the
 * stock list is saved for the title bar before the goto action is dispatched. It also covers
 * number, percent and sign formatting, theme colour mapping, bounds-checked array reads, shrinking
 * text to fit a width, packing a time into bit fields, placing popups, and reading a JSON list
 * from stored preferences.
 */
@file:JvmName("UtilsKt")

package com.evtanix.hq.uicomponent.util

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evtanix.android.framework.provider.ui.IHXUiManager
import com.evtanix.android.framework.provider.ui.IHXUiManagerService
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.app.event.struct.TitleLabelListStruct
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.StockUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

/**
 * The pattern gives one decimal place and no forced leading zero. It is only applied to quotients
 * of at least 1, for example 123456 / 10000 = 12.3456, which formats as 12.3.
 */
val dataOneFormat = DecimalFormat("#.0")

/**
 * 跳转到单票
 */
fun jumpToSingleStockPage(
    stocks: List<EQBasicStockInfo>, chosenIndex: Int, frameId: Int
) {
    // An index outside 0..size-1 returns without doing anything, so an empty list never navigates.
    if (chosenIndex < 0 || chosenIndex > stocks.size - 1) {
        return
    }
    val stockInfo = stocks[chosenIndex]
    // The whole list and the chosen index are saved before navigating, while the goto parameter
    // carries only the chosen stock's name, code and market.
    addInfoToTitleBar(stocks, chosenIndex)
    val action = EQGotoUnknownFrameAction.createForMarket(frameId, stockInfo.mMarket)
    val param = EQGotoParam(
        1,
        EQBasicStockInfo(stockInfo.name, stockInfo.code, stockInfo.mMarket)

    )
    param.dispatchToAll()
    action.setParam(param)
    HqCoreUtils.gotoAction(action)
}

/*
* 获取最近交易日
* */
fun getLatestTradeDay(): String {
    // On a trade day this returns today's date string; otherwise it returns the trade date string
    // that the manager reports.
    return if (WeituoDateTimeManager.getInstance().isTradeDay(true))
        WeituoDateTimeManager.getInstance().getCurrentDateString(true, true)
    else WeituoDateTimeManager.getInstance().getTradeDateString(true, true)
}

fun getUiManager(): IHXUiManager? {
    val service =
        Router.getService(IHXUiManagerService::class.java)
    // Returns null when no IHXUiManagerService is registered.
    return service?.curUiManager
}

/**
 * 设置信息到跳转单票头部参数
 */
fun addInfoToTitleBar(
    stocks: List<EQBasicStockInfo>, currentIndex: Int
) {
    val titleLabelListStruct = TitleLabelListStruct()
    // The three lists are filled in the same order as stocks, so position i in each list describes
    // the same stock.
    val nameList = com.evtanix.lib.utils.data.List()
    val codeList = com.evtanix.lib.utils.data.List()
    val marketList = com.evtanix.lib.utils.data.List()
    stocks.forEach {
        nameList.add(it.name)
        codeList.add(it.code)
        marketList.add(it.mMarket)
    }
    titleLabelListStruct.stockListIndex = currentIndex
    titleLabelListStruct.stockNameList = nameList
    titleLabelListStruct.stockCodeList = codeList
    titleLabelListStruct.stockMarketIdList = marketList
    //一定要是相邻的市场才可以换股
    titleLabelListStruct.isSameMarket = StockUtils.isAllAdjacentEqual(marketList)
    HqCoreUtils.saveTitleLabelList(titleLabelListStruct)
}


/**
 * 返回将传入数字按规定格式转成以万为单位的数字字符串
 *
 * @param srcNum
 * 原始字符串
 * @return 格式化后的字符串
 */
fun formatOneNumberStr(srcNum: String): String {
    var result = srcNum
    // Empty or non-numeric input is returned unchanged, and any exception below also leaves the
    // original text.
    if (TextUtils.isEmpty(srcNum) || !RegexUtils.isNumber(srcNum)) {
        return result
    }
    try {
        val v: Double = srcNum.toDouble()
        // Values below 10000, including negatives, are truncated to an integer: 9999.9 gives 9999.
        // For example, 123456 gives 12.3万 and 250000000 gives 2.5亿.
        result = if (v < 10000) {
            v.toInt().toString()
        } else if (v < 100000000) {
            dataOneFormat.format(v / 10000) + "万"
        } else {
            dataOneFormat.format(v / 100000000) + "亿"
        }
    } catch (ignore: Exception) {
    }

    return result
}

/**
 * 获取数组指定index的颜色，可用时直接返回颜色值 ， 不可用时返回黑色
 * @param index 数组索引
 * @param datas 数组
 * @return  Color Value
 */
fun getColorAt(index: Int, datas: IntArray?): Int {
    var colorValue = Color.BLACK
    // If datas is null or index is not below its size, the result is Color.BLACK.
    if (null == datas || datas.size <= index) {
        return colorValue
    } else {
        colorValue = datas[index]
        return colorValue
    }
}

fun getFitTextSize(text: String?, width: Float, textSize: Float, paint: Paint?): Float {
    // Shrinks the text size in steps of 0.5 until it fits.
    return getFitTextSize(text, width, textSize, paint, 0.5f)
}

@Throws(JSONException::class)
fun getJSONObjectByStr(jsonObject: JSONObject?, key: String): JSONObject {
    if (null == jsonObject) {
        throw JSONException("json object can not be null, the key is $key")
    }
    // optString yields an empty string for a missing key, so a missing key and an empty value both
    // raise JSONException. Text that is not a JSON object makes the constructor throw as well.
    val jsonString = jsonObject.optString(key)
    if (TextUtils.isEmpty(jsonString)) {
        throw JSONException("receive json object don't have key $key")
    }
    return JSONObject(jsonString)
}


/**
 * 获取指定位置的view padding 的值（包括left padding 和 right padding）
 *
 * @param position 指定位置
 * @return padding值
 */
fun getPaddingLR(context: Context, position: Int, columnCount: Int, firstVisibleColumnNum: Int): Int {
    // The first visible column, the last column and column 0 get the 16dp offset, and every other
    // column gets 8dp.
    if (position == firstVisibleColumnNum || position == columnCount - 1 || position == 0) {
        return context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_16)
    }
    return context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_8)

}

/**
 * 根据传入的value获取最终显示在表格中的数值
 * 去掉 % 后保留两位小数，再补回 %
 *
 * @param value
 * 原始值
 * @return 格式化后的值
 */
fun getPercentValue(value: String?): String {
    var percentText = value
    if (TextUtils.isEmpty(percentText)) {
        return "--"
    }
    val signValue = '%'
    // Only a trailing % turns stripping on, but replace then removes every % in the text. For
    // example, 12.345% becomes 12.345, then 12.35 after HALF_UP rounding, then 12.35% again.
    val removeSymbol = percentText!!.endsWith(signValue.toString() + "")
    if (removeSymbol) {
        percentText = percentText.replace(signValue.toString() + "", "")
    }
    // Text that is still not numeric after stripping is returned as is, with its % restored if one
    // was removed.
    if (RegexUtils.isNumber(percentText)) {
        val bd = BigDecimal.valueOf(percentText!!.toDouble())
        percentText = bd.setScale(
            2,
            BigDecimal.ROUND_HALF_UP
        ).toString()
    }
    return percentText + if (removeSymbol) signValue.toString() else ""
}

/**
 * 转换颜色
 *
 * @param serColor 后台返回的颜色
 * @return 合理的颜色值
 */
fun getTransformedColor(serColor: Int, context: Context?): Int {
    var color = serColor
    if (context != null) {
        // Black and white both return the dark text colour at once. Red, green, cyan, gray and
        // -172 are replaced with theme colours, any other value passes through, and a null context
        // returns the input unchanged.
        if (color == Color.BLACK) {
            return ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color)
        } else if (color == Color.WHITE) {
            return ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color)
        } else if (color == Color.RED) {
            //红色，更新成新的颜色
            color = ThemeManager.getColor(context, R.color.hx_hangqing_color_red_FF2436)
        } else if (color == Color.GREEN) {
            //绿色更新成新的绿色
            color = ThemeManager.getColor(context, R.color.hx_hangqing_color_green_07AB4B)
        } else if (color == Color.CYAN) {
            color = ThemeManager.getColor(context, R.color.hx_hangqing_fenshi_new_blue)
        } else if (color == Color.GRAY) {
            color = ThemeManager.getColor(context, R.color.hx_hangqing_text_gray_color)
        } else if (color == -172) {
            color = ThemeManager.getColor(context, R.color.hx_hangqing_new_yellow)
        }
    }
    return color
}

/**
 * 获取数组指定index的值，可用时直接返回值 ， 不可用时返回空字符串
 * @param index 数组索引
 * @param datas 数组
 * @return  value
 */
fun getValueAt(index: Int, datas: Array<String?>?): String {
    // A null array, an index at or beyond the size, or a null entry all give an empty string.
    return if (null == datas || datas.size <= index) {
        ""
    } else {
        val value = datas[index]
        value ?: ""
    }
}

/**
 * Returns the index of the first match, or -1 when the array is null, empty or lacks the target.
 */
fun integerArrayIndexOf(array: IntArray?, target: Int): Int {
    if (null == array || array.isEmpty()) {
        return -1
    }
    for (i in array.indices) {
        if (array[i] == target) {
            return i
        }
    }
    return -1
}

fun isNumeric(s: String): Boolean {
    // Accepts an optional sign, digits and an optional fraction, so .5, 5. and 1e3 are rejected.
    // The Regex is compiled on every call.
    return Regex("^[-+]?\\d+(\\.\\d+)?$").matches(s)
}

/**
 * 将时间戳按位打包为日期值（年-1900、月、日、时、分）
 */
fun parseFormatStampTime2ZZDate(timeMillis: Long): Long {
    // Uses the default time zone. Bit layout: minute in bits 0-5, hour in 6-10, day in 11-15,
    // month in 16-19 and year-1900 in 20-27; each mask clips overflow. For example, hour 9 and
    // minute 30 give (9 shl 6) or 30 = 606.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeMillis
    val year = calendar[Calendar.YEAR] - 1900
    // Calendar.MONTH is zero-based, so 1 is added to store the months as 1 to 12.
    val month = calendar[Calendar.MONTH] + 1
    var retValue = (calendar[Calendar.DAY_OF_MONTH] shl 11) and 0x0000F800
    retValue = retValue or ((year shl 20) and 0x0FF00000)
    retValue = retValue or ((month shl 16) and 0x000F0000)
    retValue = retValue or ((calendar[Calendar.HOUR_OF_DAY] shl 6) and 0x000007C0)
    retValue = retValue or (calendar[Calendar.MINUTE] and 0x0000003F)
    return retValue.toLong()
}

fun showAsDropDown(popupWindow: PopupWindow, anchor: View, offX: Int, offY: Int) {
    // Dismissing first keeps a popup that is already showing from staying at its old position.
    if (popupWindow.isShowing) {
        popupWindow.dismiss()
    }
    // On API level N only, the popup is positioned from the anchor's screen coordinates: offX is
    // added to the anchor's left edge, and offY is added to its bottom edge (top plus height).
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
        popupWindow.showAsDropDown(anchor, offX, offY)
    } else {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        popupWindow.showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            location[0] + offX,
            location[1] + anchor.height + offY
        )
    }
}

fun String?.toDoubleSafety(defaultValue: Double = 0.0): Double {
    // Null, empty and -- return defaultValue; unparsable text is logged and also returns
    // defaultValue.
    if (this.isNullOrEmpty() || this == "--") {
        return defaultValue
    }

    return try {
        this.toDouble()
    } catch (e: NumberFormatException) {
        Logger.printStackTrace(e)
        defaultValue
    }
}

fun transferToShowText(text: String): String {
    val trimmed = text.trim()
    // The check uses the trimmed text, but the untrimmed original is returned when it passes.
    return if (trimmed.isBlank() || trimmed.equals("null", ignoreCase = true)) "--"
    else text
}

fun getFitTextSize(
    text: String?,
    width: Float,
    textSize: Float,
    paint: Paint?,
    declinedSize: Float
): Float {

    // A null text or paint, or a zero size or step, gives 0.
    if (text == null || textSize == 0.0f || paint == null || declinedSize == 0.0f) {
        return 0.0F
    }
    var currentTextSize = textSize
    // Each pass sets paint.textSize, so the paint is left at the last size tried. The loop can end
    // at zero or below: starting at 1.0 with step 0.3 it stops at -0.2.
    while (currentTextSize > 0) {
        paint.textSize = currentTextSize
        val currentTextWidth = paint.measureText(text)
        if (currentTextWidth <= width) {
            break
        }
        currentTextSize -= declinedSize
    }
    return currentTextSize
}

fun signValue(value: String?, sb: StringBuffer): String {
    // The caller's buffer is cleared and reused, and a null value returns an empty string.
    sb.setLength(0)
    if (value != null) {
        try {
            // The leading sign is dropped here and recomputed below from the parsed value, so
            // -3.2% stays -3.2%, 5 becomes +5 and -0.00% loses its sign.
            if (value.startsWith("+") || value.startsWith("-")) {
                val splitValue = value.substring(1)
                sb.append(splitValue)
            } else {
                sb.append(value)
            }
            var f: Float
            f = if (value.endsWith("%")) {
                val valueArr = value.split("%").toTypedArray()
                valueArr[0].toFloat()
            } else {
                value.toFloat()
            }
            // Magnitudes within 1e-7 of zero get no sign, and any parse failure above resets the
            // buffer to the raw value.
            sb.insert(0, if (f > 0.0000001f) "+" else if (f < -0.0000001f) "-" else "")
        } catch (ignor: Throwable) {
            sb.setLength(0)
            sb.append(value)
        }
    }
    return sb.toString()
}

inline fun <reified T : Any> getListFormSP(spname: String, spkey: String): List<T> {
    val listStr =
        HQSPConfig.getString(spname, spkey) ?: return ArrayList()
    val gson = Gson()
    // Because T is reified, the TypeToken keeps the real element type, so Gson builds objects of
    // type T rather than generic maps.
    val listType = object : TypeToken<List<T>>() {}.type
    return gson.fromJson<List<T>>(listStr, listType)
}
